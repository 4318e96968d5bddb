/*
 * Local EJB home for hierarchy relationship beans, matching HierarchyRelBean's ejbCreate and
 * ejbFindByPrimaryKey arguments: an EObjHierarchyRelationship and a HierarchyRelKey.
 */
package com.dalmeto.base.hierarchy.datatable;

import com.dalmeto.base.hierarchy.entityObject.EObjHierarchyRelationship;

/**
 * Local home of the hierarchy relationship entity bean.
 */
public interface HierarchyRelLocalHome extends javax.ejb.EJBLocalHome {

	HierarchyRelLocal create(EObjHierarchyRelationship eObj) throws javax.ejb.CreateException;

	HierarchyRelLocal findByPrimaryKey(HierarchyRelKey key) throws javax.ejb.FinderException;
}
