package com.dalmeto.base.hierarchy.datatable;

import com.dalmeto.base.hierarchy.entityObject.EObjHierarchyUltimateParent;

/**
 * Local home of the hierarchy ultimate parent entity bean.
 */
public interface HierarchyUltimateParentLocalHome extends javax.ejb.EJBLocalHome {

	HierarchyUltimateParentLocal create(EObjHierarchyUltimateParent eObj) throws javax.ejb.CreateException;

	HierarchyUltimateParentLocal findByPrimaryKey(HierarchyUltimateParentKey key) throws javax.ejb.FinderException;
}
