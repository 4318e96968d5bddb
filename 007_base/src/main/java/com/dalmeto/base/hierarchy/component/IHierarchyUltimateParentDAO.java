/*
 * Declares create and update for EObjHierarchyUltimateParent entities;
 * HierarchyUltimateParentJDBCDAO implements them against HIERARCHYULTPAR, returning what
 * SQLQuery.executeUpdate reports.
 */
package com.dalmeto.base.hierarchy.component;

import com.dalmeto.base.hierarchy.entityObject.EObjHierarchyUltimateParent;

interface IHierarchyUltimateParentDAO {
/**
 * 
 * 
 * @param eObj com.dalmeto.base.hierarchy.entityObject.EObjHierarchyUltimateParent
 */
	int createEObjHierarchyUltimateParent(EObjHierarchyUltimateParent eObj) throws Exception;
/**
 * 
 * 
 * @param eObj com.dalmeto.base.hierarchy.entityObject.EObjHierarchyUltimateParent
 */
	int updateEObjHierarchyUltimateParent(EObjHierarchyUltimateParent eObj) throws Exception;
}
