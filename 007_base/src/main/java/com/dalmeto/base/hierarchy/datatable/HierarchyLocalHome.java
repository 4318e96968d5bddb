/*
 * Local EJB home for hierarchy beans: create builds one from an EObjHierarchy, and
 * findByPrimaryKey locates one by its HierarchyKey.
 */
package com.dalmeto.base.hierarchy.datatable;

import com.dalmeto.base.hierarchy.entityObject.EObjHierarchy;

/**
 * Local home of the hierarchy entity bean.
 */
public interface HierarchyLocalHome extends javax.ejb.EJBLocalHome {

	HierarchyLocal create(EObjHierarchy eObj) throws javax.ejb.CreateException;

	HierarchyLocal findByPrimaryKey(HierarchyKey key) throws javax.ejb.FinderException;
}
