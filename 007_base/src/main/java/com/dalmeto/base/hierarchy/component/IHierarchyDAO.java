/*
 * Declares the create and update operations for EObjHierarchy entities, each returning an int and
 * allowed to throw any Exception.
 */
package com.dalmeto.base.hierarchy.component;

import com.dalmeto.base.hierarchy.entityObject.EObjHierarchy;

interface IHierarchyDAO {
/**
 * 
 * 
 * @param eObj com.dalmeto.base.hierarchy.entityObject.EObjHierarchy
 */
	int createEObjHierarchy(EObjHierarchy eObj) throws Exception;
/**
 * 
 * 
 * @param eObj com.dalmeto.base.hierarchy.entityObject.EObjHierarchy
 */
	int updateEObjHierarchy(EObjHierarchy eObj) throws Exception;
}
