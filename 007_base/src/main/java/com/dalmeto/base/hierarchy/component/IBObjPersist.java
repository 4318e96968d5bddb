/*
 * Declares one factory method for each of the four hierarchy DAO interfaces used by this package.
 */
package com.dalmeto.base.hierarchy.component;

/**
 * Factory for the hierarchy DAOs.
 */
interface IBObjPersist {
	
	IHierarchyDAO createHierarchyDAO();

	IHierarchyNodeDAO createHierarchyNodeDAO();
	
	IHierarchyRelationshipDAO createHierarchyRelationshipDAO();
	
	IHierarchyUltimateParentDAO createHierarchyUltimateParentDAO();

}
