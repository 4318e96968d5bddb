/*
 * Declares create and update for EObjHierarchyNode entities; each returns an int and may throw any
 * Exception to the caller.
 */
package com.dalmeto.base.hierarchy.component;

import com.dalmeto.base.hierarchy.entityObject.EObjHierarchyNode;

interface IHierarchyNodeDAO {
/**
 * 
 * 
 * @param eObj com.dalmeto.base.hierarchy.entityObject.EObjHierarchyNode
 */
	int createEObjHierarchyNode(EObjHierarchyNode eObj) throws Exception;
/**
 * 
 * 
 * @param eObj com.dalmeto.base.hierarchy.entityObject.EObjHierarchyNode
 */
	int updateEObjHierarchyNode(EObjHierarchyNode eObj) throws Exception;
}
