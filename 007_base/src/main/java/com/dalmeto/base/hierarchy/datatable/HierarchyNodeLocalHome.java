package com.dalmeto.base.hierarchy.datatable;

import com.dalmeto.base.hierarchy.entityObject.EObjHierarchyNode;

/**
 * Local home of the hierarchy node entity bean.
 */
public interface HierarchyNodeLocalHome extends javax.ejb.EJBLocalHome {

	HierarchyNodeLocal create(EObjHierarchyNode eObj) throws javax.ejb.CreateException;

	HierarchyNodeLocal findByPrimaryKey(HierarchyNodeKey key) throws javax.ejb.FinderException;
}
