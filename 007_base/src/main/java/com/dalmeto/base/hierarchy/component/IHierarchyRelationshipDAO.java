/*
 * Declares create and update for EObjHierarchyRelationship entities; HierarchyRelationshipJDBCDAO
 * implements them with an INSERT and a timestamp-checked UPDATE on HIERARCHYREL.
 */
package com.dalmeto.base.hierarchy.component;

import com.dalmeto.base.hierarchy.entityObject.EObjHierarchyRelationship;

interface IHierarchyRelationshipDAO {
	
/**
 * 
 * 
 * @param eObj com.dalmeto.base.hierarchy.entityObject.EObjHierarchyRelationship
 */
	int createEObjHierarchyRelationship(EObjHierarchyRelationship eObj) throws Exception;
	
/**
 * 
 * 
 * @param eObj com.dalmeto.base.hierarchy.entityObject.EObjHierarchyRelationship
 */
	int updateEObjHierarchyRelationship(EObjHierarchyRelationship eObj) throws Exception;
}
