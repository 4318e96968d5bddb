/*
 * Contract of the hierarchy component, which both controllers obtain from DWLClassFactory under
 * the name hierarchy_component. Add and update methods take a business object and return one of
 * the same type. Single gets take string ids plus a DWLControl and return one business object,
 * while the getAll methods return an untyped Vector. Every method may throw Exception, which the
 * controllers catch and report through the response status.
 */
package com.dalmeto.base.hierarchy.interfaces;

import com.dalmeto.base.DWLControl;
import com.dalmeto.base.IDWLComponent;
import com.dalmeto.base.hierarchy.component.DWLEntityHierarchyRoleBObj;
import com.dalmeto.base.hierarchy.component.DWLHierarchyBObj;
import com.dalmeto.base.hierarchy.component.DWLHierarchyNodeBObj;
import com.dalmeto.base.hierarchy.component.DWLHierarchyRelationshipBObj;
import com.dalmeto.base.hierarchy.component.DWLHierarchyUltimateParentBObj;

import java.util.Vector;

/**
 * The hierarchy component as its controller and business objects call it.
 */
public interface IDWLHierarchy extends IDWLComponent {

	/**
	 * DWLHierarchyTxnBean passes the request's business object straight through, after its pre
	 * step has run with validation on.
	 */
	DWLHierarchyBObj addHierarchy(DWLHierarchyBObj hierarchy) throws Exception;

	DWLHierarchyNodeBObj addHierarchyNode(DWLHierarchyNodeBObj node) throws Exception;

	DWLHierarchyRelationshipBObj addHierarchyRelationship(DWLHierarchyRelationshipBObj relationship) throws Exception;

	DWLHierarchyUltimateParentBObj addHierarchyUltimateParent(DWLHierarchyUltimateParentBObj ultimateParent)
			throws Exception;

	DWLHierarchyBObj updateHierarchy(DWLHierarchyBObj hierarchy) throws Exception;

	DWLHierarchyNodeBObj updateHierarchyNode(DWLHierarchyNodeBObj node) throws Exception;

	DWLHierarchyRelationshipBObj updateHierarchyRelationship(DWLHierarchyRelationshipBObj relationship)
			throws Exception;

	DWLHierarchyUltimateParentBObj updateHierarchyUltimateParent(DWLHierarchyUltimateParentBObj ultimateParent)
			throws Exception;

	/**
	 * Ids arrive as strings, unconverted from the finder's parameters, and inquiryLevel and filter
	 * are passed through as given.
	 */
	DWLHierarchyBObj getHierarchy(String hierarchyIdPk, String inquiryLevel, String filter, DWLControl control)
			throws Exception;

	DWLHierarchyNodeBObj getHierarchyNode(String nodeIdPk, DWLControl control) throws Exception;

	DWLHierarchyRelationshipBObj getHierarchyRelationship(String relationshipIdPk, DWLControl control)
			throws Exception;

	DWLHierarchyUltimateParentBObj getHierarchyUltimateParent(String hierarchyUltParId, DWLControl control)
			throws Exception;

	Vector getAllHierarchiesByEntityId(String entityName, String instancePk, String inquiryLevel, String filter,
			DWLControl control) throws Exception;

	Vector getAllHierarchyNodeAncestors(String nodeIdPk, DWLControl control) throws Exception;

	/**
	 * The finder reaches this method through its final else branch rather than a named one.
	 */
	Vector getAllHierarchyNodeDescendents(String nodeIdPk, DWLControl control) throws Exception;

	/**
	 * Neither controller calls this method.
	 */
	Vector getAllHierarchyRelationshipsByChildNodeId(String nodeId, String filter, DWLControl control)
			throws Exception;

	DWLEntityHierarchyRoleBObj addEntityHierarchyRole(DWLEntityHierarchyRoleBObj entityHierarchyRole) throws Exception;

	DWLEntityHierarchyRoleBObj updateEntityHierarchyRole(DWLEntityHierarchyRoleBObj entityHierarchyRole)
			throws Exception;

	DWLEntityHierarchyRoleBObj getEntityHierarchyRole(String entityHierarchyRoleId, DWLControl control)
			throws Exception;

	/**
	 * filter is the second string after nodeId, matching params[1] in the finder.
	 */
	Vector getAllEntityHierarchyRoles(String nodeId, String filter, DWLControl control) throws Exception;

	Vector getAllEntityHierarchyRolesByEntity(String entityName, String instancePK, String hierarchyId, String filter,
			DWLControl control) throws Exception;

	/**
	 * The controllers call none of the four before-image methods.
	 */
	void populateHierarchyBeforeImage(DWLHierarchyBObj hier) throws Exception;

	void populateHierarchyNodeBeforeImage(DWLHierarchyNodeBObj node) throws Exception;

	void populateHierarchyRelationshipBeforeImage(DWLHierarchyRelationshipBObj rel) throws Exception;

	void populateHierarchyUltimateParentBeforeImage(DWLHierarchyUltimateParentBObj up) throws Exception;
}
