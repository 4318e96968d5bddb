package com.dalmeto.base.constant;

/**
 * Holds only public static final String fields initialised from literals, so every field is a
 * compile-time constant. Java copies such values into each class that refers to them when that
 * class is compiled, so a changed value reaches callers only after they are recompiled.
 */
public class DWLBusinessServicesTransactionName {
	
	/**
	 * Built by joining four string literals at compile time; it is the only value here that does
	 * not end in "_COMPONENT" or "_CONTROLLER".
	 */
	public static final String copyright = "Licensed Materials -- Property of Acme\n" +
										   	"(c) Copyright Acme Corp. 2004, 2006\n" +
										   	"US Government Users Restricted Rights - Use, duplication or disclosure " +
										   	"restricted by GSA ADP Schedule Contract with Acme Corp.";

	/**
	 * Values follow the form operation plus suffix, for example "addHierarchy" + "_COMPONENT"
	 * gives "addHierarchy_COMPONENT", and ADD_HIERARCHY_CONTROLLER pairs with it by swapping only
	 * the suffix.
	 */
	public static final String ADD_HIERARCHY_COMPONENT = "addHierarchy_COMPONENT";

	public static final String ADD_HIERARCHY_CONTROLLER = "addHierarchy_CONTROLLER";

	public static final String ADD_HIERARCHY_NODE_COMPONENT = "addHierarchyNode_COMPONENT";

	public static final String DELETE_HIERARCHY_NODE_COMPONENT = "deleteHierarchyNode_COMPONENT";

	/**
	 * The value is "deleteHierarchyRole_COMPONENT", without the "Entity" that the field name
	 * contains, so code that compares strings must use this value and not a string rebuilt from
	 * the field name.
	 */
	public static final String DELETE_ENTITY_HIERARCHY_ROLE_COMPONENT = "deleteHierarchyRole_COMPONENT";
	
	public static final String ADD_HIERARCHY_NODE_CONTROLLER = "addHierarchyNode_CONTROLLER";

	public static final String ADD_HIERARCHY_ULTIMATE_PARENT_COMPONENT = "addHierarchyUltimateParent_COMPONENT";

	public static final String DELETE_HIERARCHY_ULTIMATE_PARENT_COMPONENT = "deleteHierarchyUltimateParent_COMPONENT";

	public static final String ADD_HIERARCHY_ULTIMATE_PARENT_CONTROLLER = "addHierarchyUltimateParent_CONTROLLER";

	public static final String ADD_HIERARCHY_RELATIONSHIP_COMPONENT = "addHierarchyRelationship_COMPONENT";

	public static final String DELETE_HIERARCHY_RELATIONSHIP_COMPONENT = "deleteHierarchyRelationship_COMPONENT";

	public static final String ADD_HIERARCHY_RELATIONSHIP_CONTROLLER = "addHierarchyRelationship_CONTROLLER";

	public static final String GET_HIERARCHY_ULTIMATE_PARENT_COMPONENT ="getHierarchyUltimateParent_COMPONENT";
	
	public static final String GET_HIERARCHY_ULTIMATE_PARENT_CONTROLLER ="getHierarchyUltimateParent_CONTROLLER";

	/**
	 * The field name reads HIERARCHYS, while the value reads "getAllHierarchiesByEntityId", which
	 * adds "ByEntityId"; the value, not the name, is what any string comparison sees.
	 */
	public static final String GET_ALL_HIERARCHYS_COMPONENT ="getAllHierarchiesByEntityId_COMPONENT";
	
	public static final String GET_ALL_HIERARCHYS_CONTROLLER ="getAllHierarchiesByEntityId_CONTROLLER";

	public static final String GET_HIERARCHY_RELATIONSHIP_COMPONENT ="getHierarchyRelationship_COMPONENT";
	
	public static final String GET_HIERARCHY_RELATIONSHIP_CONTROLLER ="getHierarchyRelationship_CONTROLLER";
	
	public static final String GET_HIERARCHY_NODE_COMPONENT = "getHierarchyNode_COMPONENT";
	
	public static final String GET_HIERARCHY_NODE_CONTROLLER = "getHierarchyNode_CONTROLLER";

	public static final String GET_HIERARCHY_COMPONENT = "getHierarchy_COMPONENT";
	
	public static final String GET_HIERARCHY_CONTROLLER = "getHierarchy_CONTROLLER";

	/**
	 * Holds the same string as GET_ALL_HIERARCHY_NODE_ANCESTORS_COMPONENT further down; equal
	 * compile-time string constants are interned, so the two fields are equal under both equals
	 * and ==, and either field can stand for the other.
	 */
	public static final String GET_ALL_HIERARCHYNODE_ANCESTORS_COMPONENT = "getAllHierarchyNodeAncestors_COMPONENT";
	
	public static final String GET_ALL_HIERARCHYNODE_ANCESTORS_CONTROLLER = "getAllHierarchyNodeAncestors_CONTROLLER";
	
	/**
	 * The name spells DECENDENTS, but the value spells "Descendents", and the value matches
	 * GET_ALL_HIERARCHY_NODE_DESCENDENTS_COMPONENT, so the two fields are interchangeable in the
	 * same way as the ancestor pair.
	 */
	public static final String GET_ALL_HIERARCHYNODE_DECENDENTS_COMPONENT = "getAllHierarchyNodeDescendents_COMPONENT";
	
	public static final String GET_ALL_HIERARCHYNODE_DECENDENTS_CONTROLLER = "getAllHierarchyNodeDescendents_CONTROLLER";

	public static final String UPDATE_HIERARCHY_COMPONENT = "updateHierarchy_COMPONENT";
	
	public static final String UPDATE_HIERARCHY_CONTROLLER = "updateHierarchy_CONTROLLER";

	public static final String UPDATE_HIERARCHY_NODE_COMPONENT = "updateHierarchyNode_COMPONENT";
	
	public static final String UPDATE_HIERARCHY_NODE_CONTROLLER = "updateHierarchyNode_CONTROLLER";

	public static final String UPDATE_HIERARCHY_ULTIMATE_PARENT_COMPONENT = "updateHierarchyUltimateParent_COMPONENT";
	
	public static final String UPDATE_HIERARCHY_ULTIMATE_PARENT_CONTROLLER = "updateHierarchyUltimateParent_CONTROLLER";

	public static final String UPDATE_HIERARCHY_RELATIONSHIP_COMPONENT = "updateHierarchyRelationship_COMPONENT";
	
	public static final String UPDATE_HIERARCHY_RELATIONSHIP_CONTROLLER = "updateHierarchyRelationship_CONTROLLER";

	/**
	 * These lookups by hierarchy id or node id have only a "_COMPONENT" form, with no
	 * "_CONTROLLER" partner declared in this class.
	 */
	public static final String GET_HIERARCHY_NODES_BY_HIERARCHYID_COMPONENT = "getAllHierarchyNodesByHierarchyId_COMPONENT";
	
	public static final String GET_HIERARCHY_RELATIONSHIPS_BY_NODEID_COMPONENT = "getAllHierarchyRelationshipsByNodeId_COMPONENT";
	
	public static final String GET_HIERARCHY_ULTIMATE_PARENTS_BY_NODEID_COMPONENT = "getAllHierarchyUltimateParentsByNodeId_COMPONENT";
	
	public static final String GET_HIERARCHY_RELATIONSHIPS_BY_HIERARCHYID_COMPONENT = "getAllHierarchyRelationshipsByHierarchyId_COMPONENT";
	
	public static final String GET_ALL_HIERARCHY_NODE_DESCENDENTS_COMPONENT = "getAllHierarchyNodeDescendents_COMPONENT";

	public static final String GET_ALL_HIERARCHY_NODE_ANCESTORS_COMPONENT = "getAllHierarchyNodeAncestors_COMPONENT";

	/**
	 * The value operations have only "_COMPONENT" names, covering add, delete, update, lookup by
	 * key, by category and by entity.
	 */
	public static final String ADD_VALUE_COMPONENT = "addValue_COMPONENT";

	public static final String DELETE_VALUE_COMPONENT = "deleteValue_COMPONENT";
	
	public static final String UPDATE_VALUE_COMPONENT = "updateValue_COMPONENT";
	
	public static final String GET_VALUE_BY_IDPK_COMPONENT = "getValueByIdPK_COMPONENT";
	
	public static final String GET_VALUES_BY_CATEGORY_COMPONENT = "getValuesByCategory_COMPONENT";
	
	public static final String GET_VALUES_BY_ENTITY_COMPONENT = "getValuesByEntity_COMPONENT";
	
	public static final String ADD_ENTITY_HIERARCHY_ROLE_CONTROLLER = "addEntityHierarchyRole_CONTROLLER";
	
	public static final String ADD_ENTITY_HIERARCHY_ROLE_COMPONENT = "addEntityHierarchyRole_COMPONENT";
	
	public static final String UPDATE_ENTITY_HIERARCHY_ROLE_CONTROLLER = "updateEntityHierarchyRole_CONTROLLER";
	
	public static final String UPDATE_ENTITY_HIERARCHY_ROLE_COMPONENT = "updateEntityHierarchyRole_COMPONENT";
	
	/**
	 * Entity role operations have only "_COMPONENT" names, unlike the entity hierarchy role
	 * operations just above, where add, update and get each have both suffixes.
	 */
	public static final String ADD_ENTITY_ROLE_COMPONENT = "addEntityRole_COMPONENT";
	
	public static final String DELETE_ENTITY_ROLE_COMPONENT = "deleteEntityRole_COMPONENT";
	
	public static final String UPDATE_ENTITY_ROLE_COMPONENT = "updateEntityRole_COMPONENT";
	
	public static final String GET_ENTITY_HIERARCHY_ROLE_CONTROLLER = "getEntityHierarchyRole_CONTROLLER";
	
	public static final String GET_ENTITY_HIERARCHY_ROLE_COMPONENT = "getEntityHierarchyRole_COMPONENT";
	
	public static final String GET_ALL_ENTITY_HIERARCHY_ROLES_CONTROLLER = "getAllEntityHierarchyRoles_CONTROLLER";
	
	public static final String GET_ALL_ENTITY_HIERARCHY_ROLES_COMPONENT = "getAllEntityHierarchyRoles_COMPONENT";
	
	public static final String GET_ALL_ENTITY_HIERARCHY_ROLES_BY_ENTITY_CONTROLLER = "getAllEntityHierarchyRolesByEntity_CONTROLLER";
	
	public static final String GET_ALL_ENTITY_HIERARCHY_ROLES_BY_ENTITY_COMPONENT = "getAllEntityHierarchyRolesByEntity_COMPONENT";
	
	public static final String GET_ALL_ENTITY_HIERARCHY_ROLES_BY_PARTYID_COMPONENT = "getAllEntityHierarchyRolesByPartyId_COMPONENT";
	
	public static final String GET_ENTITY_ROLE_COMPONENT = "getEntityRole_COMPONENT";
	
	public static final String GET_ALL_ENTITY_ROLES_BY_CONTEXT_COMPONENT = "getAllEntityRolesByContext_COMPONENT";
	
	/**
	 * The longest value; its operation name lists three criteria, entity name, instance key and
	 * hierarchy id.
	 */
	public static final String GET_ALL_HIERARCHYNODE_BY_ENTITYNAME_INSTANCEPK_HIERARCHYID_COMPONENT = "getAllHierarchyNodesByEntityNameInstancePKHierarchyId_COMPONENT";

	/**
	 * Access date value operations come in "_CONTROLLER" and "_COMPONENT" pairs for add, update,
	 * get and get-all-by-entity.
	 */
	public static final String ADD_ACCESS_DATE_VALUE_CONTROLLER ="addAccessDateValue_CONTROLLER";
	public static final String ADD_ACCESS_DATE_VALUE_COMPONENT ="addAccessDateValue_COMPONENT";

	public static final String UPDATE_ACCESS_DATE_VALUE_CONTROLLER ="updateAccessDateValue_CONTROLLER";
	public static final String UPDATE_ACCESS_DATE_VALUE_COMPONENT ="updateAccessDateValue_COMPONENT";

	public static final String GET_ACCESS_DATE_VALUE_CONTROLLER ="getAccessDateValue_CONTROLLER";
	public static final String GET_ACCESS_DATE_VALUE_COMPONENT ="getAccessDateValue_COMPONENT";

	public static final String GET_ALL_ACCESS_DATE_VALUES_BY_ENTITY_CONTROLLER = "getAllAccessDateValuesByEntity_CONTROLLER";
	public static final String GET_ALL_ACCESS_DATE_VALUES_BY_ENTITY_COMPONENT = "getAllAccessDateValuesByEntity_COMPONENT";

	/**
	 * Delete is the one access date value operation with a "_COMPONENT" name alone.
	 */
	public static final String DELETE_ACCESS_DATE_VALUE_COMPONENT ="deleteAccessDateValue_COMPONENT";
	
	/**
	 * Each of the seven grouping operations has only a "_CONTROLLER" name, with no "_COMPONENT"
	 * form declared here.
	 */
	public static final String ADD_GROUPING_CONTROLLER ="addGrouping_CONTROLLER";
	public static final String GET_GROUPING_BY_GROUP_ID_CONTROLLER ="getGroupingByGroupId_CONTROLLER";
	public static final String GET_ALL_GROUPINGS_BY_ENTITY_ID_CONTROLLER ="getAllGroupingsByEntityId_CONTROLLER";
	public static final String GET_GROUPING_ASSOCIATION_CONTROLLER ="getGroupingAssociation_CONTROLLER";
	public static final String UPDATE_GROUPING_CONTROLLER ="updateGrouping_CONTROLLER";
	public static final String UPDATE_GROUPING_ASSOCIATION_CONTROLLER ="updateGroupingAssociation_CONTROLLER";
	public static final String ADD_GROUPING_ASSOCIATION_CONTROLLER ="addGroupingAssociation_CONTROLLER";
}
