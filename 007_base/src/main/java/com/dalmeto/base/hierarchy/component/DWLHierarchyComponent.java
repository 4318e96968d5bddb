package com.dalmeto.base.hierarchy.component;
import com.dalmeto.base.DWLCommonComponent;
import com.dalmeto.base.DWLControl;
import com.dalmeto.base.DWLPrePostObject;
import com.dalmeto.base.bobj.query.DWLBusinessServicesModuleBObjQueryFactory;
import com.dalmeto.base.codetable.DWLEObjCdHierarchyTp;
import com.dalmeto.base.codetable.DWLEObjCdNodeDesigTp;
import com.dalmeto.base.codetable.helper.DWLCodeTableHelper;
import com.dalmeto.base.entityrole.component.DWLEntityRoleBObj;
import com.dalmeto.base.entityrole.interfaces.IEntityRole;
import com.dalmeto.base.error.DWLStatus;
import com.dalmeto.base.exception.DWLBaseException;
import com.dalmeto.base.exception.DWLReadException;
import com.dalmeto.base.hierarchy.datatable.HierarchyLocalHome;
import com.dalmeto.base.hierarchy.datatable.HierarchyNodeLocalHome;
import com.dalmeto.base.hierarchy.datatable.HierarchyRelLocalHome;
import com.dalmeto.base.hierarchy.datatable.HierarchyUltimateParentLocalHome;
import com.dalmeto.base.hierarchy.interfaces.IDWLHierarchy;
import com.dalmeto.base.util.DWLClassFactory;
import com.dalmeto.base.util.DWLExceptionUtils;
import com.dalmeto.base.util.StringUtils;
import com.dalmeto.bobj.query.BObjQuery;

import java.sql.Timestamp;
import java.util.Vector;
import com.dalmeto.base.exception.DWLDeleteException;
import com.dalmeto.base.DWLCommon;
import com.dalmeto.base.IDWLErrorMessage;
import com.dalmeto.base.error.DWLError;
import com.dalmeto.base.exception.DWLDataInvalidException;
import com.dalmeto.base.exception.DWLUpdateException;
import com.dalmeto.base.hierarchy.datatable.HierarchyNodeKey;
import com.dalmeto.base.hierarchy.datatable.HierarchyNodeLocal;
import com.dalmeto.base.hierarchy.datatable.HierarchyRelKey;
import com.dalmeto.base.hierarchy.datatable.HierarchyRelLocal;
import com.dalmeto.base.hierarchy.datatable.HierarchyUltimateParentKey;
import com.dalmeto.base.hierarchy.datatable.HierarchyUltimateParentLocal;
import com.dalmeto.base.util.DWLFunctionUtils;
import com.dalmeto.base.codetable.DWLEObjCdRoleTp;
import com.dalmeto.base.codetable.DWLEObjCodeTableCommon;
import com.dalmeto.base.util.DWLCommonProperties;
import com.dalmeto.base.util.DWLDateValidator;
import com.dalmeto.bobj.query.BObjQueryException;
import com.dalmeto.common.globalization.util.ResourceBundleHelper;
import com.dalmeto.base.util.ServiceLocator;
import javax.ejb.EJBLocalHome;
import com.dalmeto.base.exception.DWLDuplicateKeyException;
import com.dalmeto.base.hierarchy.datatable.HierarchyKey;
import com.dalmeto.base.hierarchy.datatable.HierarchyLocal;
import com.dalmeto.base.hierarchy.entityObject.EObjHierarchy;
import com.dalmeto.base.hierarchy.entityObject.EObjHierarchyNode;
import javax.ejb.DuplicateKeyException;
import com.dalmeto.base.hierarchy.entityObject.EObjHierarchyRelationship;
import com.dalmeto.base.hierarchy.entityObject.EObjHierarchyUltimateParent;

/**
 * 
 * The hierarchy component is used to handle the hierarchy methods and associated entities.
 *
 */
@SuppressWarnings({"unchecked", "rawtypes"})
public class DWLHierarchyComponent extends DWLCommonComponent
        implements
            IDWLHierarchy {

    public static final String copyright = "Licensed Materials -- Property of Sample Vendor\n(c) Copyright Sample Vendor 2004, 2006\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Sample Vendor.";
    private static final String EXCEPTION_DUPLICATE_KEY = "Exception_Shared_DuplicateKey";
    private static final String EXPEPTION_NO_HIERARCHY_ID_IN_ULTIMATE_PARENT = "Exception_DWLHierarchyComponent_NoHierarchyIdInUltimateParent";
    private static final String EXPEPTION_MISSING_PARENT_ID = "Exception_DWLHierarchyComponent_MissingParentId";
    private static final String EXPEPTION_HIERARCHY_NOT_FOUND = "Exception_DWLHierarchyComponent_HierarchyNotFound";
    // Filter value that selects the *_ACTIVE_QUERY variants. Every filter comparison in this class
    // is case sensitive, so a caller passing "active" falls through to the unfiltered ALL queries
    // instead of getting only current rows.
    public static final String ACTIVE = "ACTIVE";
    private static final String INACTIVE = "INACTIVE";
    private static final String ALL = "ALL";
	// Shared by every instance of the component and created on first use by getBObjQueryFactory.
	// Being volatile, a thread that sees it non-null outside the lock also sees the fully
	// constructed factory.
	protected static volatile DWLBusinessServicesModuleBObjQueryFactory bObjQueryFactory = null;

	// Code table helper used to turn hierarchy type codes and node designation codes into names in
	// the control's language; getCategoryType and getTypeValue build their own helper instead of
	// using this one.
	private DWLCodeTableHelper ctHelper = new DWLCodeTableHelper();

    // Local homes for the four hierarchy tables. Each stays null until one of the init or get
    // methods near the end looks it up; after that this instance reuses the cached home for every
    // save or delete.
    private HierarchyLocalHome hierHome = null;
    private HierarchyNodeLocalHome nodeHome = null;
    private HierarchyRelLocalHome relHome = null;
    private HierarchyUltimateParentLocalHome upHome = null;

    
    /**
     * This method returns a Vector of all Entity Hierarchy Roles of the active
     * hierarchy nodes that the given entity instance has in the given hierarchy.
     *
     * @param entityName Name of the desired Entity.
     * @param instancePK Instance PK of the desired Entity.
     * @param hierarchyId A Hierarchy Pk.
     * @param filter to indicate what type of roles should be returned
     * @param control the control object
     *
     * @return Vector - Returns a Vector of all Entity Hierarchy Roles that are
     *         associated with the entityName instancePK.
     *
     * @throws DWLBaseException when a problem occurs in retrieving entity hierarchy roles.
     */
    public Vector getAllEntityHierarchyRolesByEntity(
            String entityName, String instancePK, String hierarchyId,
            String filter, DWLControl control) throws DWLBaseException {
        // A fresh status for this call; it is given to the pre/post object and to each error
        // report, so errors from this read never land on a caller-owned object.
        DWLStatus status = new DWLStatus();

        // Collects the wrapped roles; it becomes the current object only if execution is not
        // skipped.
        Vector<DWLEntityHierarchyRoleBObj> vecEntityHiearchyRoles = new Vector<DWLEntityHierarchyRoleBObj>();
        // All three keys must be non-blank after trimming, so "  " counts as missing. The filter
        // is not checked here; it is passed through unchanged to the entity role lookup.
        if (((entityName == null) || (entityName.trim().equals("")))
                || ((instancePK == null) || (instancePK.trim().equals("")))
                || ((hierarchyId == null) || (hierarchyId.trim().equals("")))) {

            // Blank input is reported as a read error before preExecute runs, so pre-processing
            // never sees an incomplete request.
            DWLExceptionUtils.throwDWLBaseException(new DWLReadException(),
                    status, 9L, "99",
                    "READERR", "1", control, errHandler);
        }

        // The pre/post object carries the action category, transaction name, inquiry parameters
        // and status that preExecute and postExecute work with; its current object is also what
        // this method finally returns.
        DWLPrePostObject theDWLPrePostObject = new DWLPrePostObject();
        try {
            theDWLPrePostObject.setActionCategoryString("view");
            theDWLPrePostObject
                    .setCurrentTransactionName("getAllEntityHierarchyRolesByEntity_COMPONENT");
            theDWLPrePostObject.setDWLControl(control);
            theDWLPrePostObject
                    .setProcessLevel("Component");
            theDWLPrePostObject.setValidationFlag(false);
            theDWLPrePostObject.setStatus(status);
            theDWLPrePostObject.setInquiryParams(new String[]{entityName,
                    instancePK, hierarchyId, filter});
            // preExecute may set the skip flag and supply its own result as the current object.
            preExecute(theDWLPrePostObject);
            // On a skip, postExecute still runs and whatever preExecute placed as the current
            // object is returned; no node or role lookup happens.
            if (theDWLPrePostObject.isSkipExecutionFlag()) {
                postExecute(theDWLPrePostObject);
                return (Vector<DWLEntityHierarchyRoleBObj>) theDWLPrePostObject
                        .getCurrentObject();
            }
            
            Vector<DWLEntityRoleBObj> vecRoles;

            // Nodes are always read with the ACTIVE filter whatever the caller's filter is, so
            // only currently active nodes contribute roles; the caller's filter applies to the
            // roles themselves. This node read ignores the control's as-of date.
            Vector<DWLHierarchyNodeBObj> vecHierarchyNode = getAllHierarchyNodesByEntityNameInstancePKHierarchyId(
					entityName, instancePK, hierarchyId, ACTIVE, control);
			
			// The entity role component is fetched by its registered name from DWLClassFactory on
			// each call rather than cached.
			IEntityRole roleComponent = (IEntityRole) DWLClassFactory
					.getDWLComponent("entity_role_component");			
			
			DWLHierarchyNodeBObj nodeBObj = null;
			String hierarchyNodeId = null;
			vecRoles = new Vector<DWLEntityRoleBObj>();
			Vector<DWLEntityRoleBObj> vector = null;
			// A null node vector is treated like an empty one, so an entity with no nodes in the
			// hierarchy yields an empty role vector rather than an error.
			for (int i = 0; (vecHierarchyNode != null) && (i < vecHierarchyNode.size()); i++) {
				nodeBObj = (DWLHierarchyNodeBObj) vecHierarchyNode.elementAt(i);
				if (nodeBObj != null) {
					hierarchyNodeId = nodeBObj.getHierarchyNodeId();
					// Roles are looked up by the context name HIERARCHYNODE together with the node
					// id; the two null arguments are passed through as they stand and the caller's
					// filter is forwarded.
					vector = roleComponent.getAllEntityRolesByContext(
							"HIERARCHYNODE", hierarchyNodeId, null,
							null, filter, control);
					// Vector.addAll needs a non-null argument; a null from the role component
					// raises an exception that the generic catch below reports as read error
					// 25401.
					vecRoles.addAll(vector);					
				}
			}            

            // Each entity role is wrapped one to one in a DWLEntityHierarchyRoleBObj, keeping the
            // order in which nodes were read and, within a node, the order the role component
            // returned.
            for (int i = 0; (vecRoles != null) && (i < vecRoles.size()); i++) {
                vecEntityHiearchyRoles
                        .addElement(new DWLEntityHierarchyRoleBObj(
                                (DWLEntityRoleBObj) vecRoles.elementAt(i)));
            }
            // Stored as the current object before postExecute, so post-processing can inspect or
            // replace the vector that is returned at the end.
            theDWLPrePostObject.setCurrentObject(vecEntityHiearchyRoles);
            postExecute(theDWLPrePostObject);
        } catch (DWLBaseException DWLEx) {
            throw DWLEx;
        } catch (Exception ex) {
            DWLExceptionUtils.throwDWLBaseException(ex,
                    new DWLReadException(ex.getMessage()), status,
                    9L, "1045",
                    "READERR",
                    "25401", control, errHandler);
        }
        return (Vector<DWLEntityHierarchyRoleBObj>) theDWLPrePostObject.getCurrentObject();
    }

    /**
	 * This method returns the hierarchies that the given entity takes part in,
	 * with the ultimate parents of their nodes populated.
	 * 
	 * @param entityName         The entity type
	 * @param instancePk         the entity id.
	 * @param inquiryLevel
	 * @param filter             To all active or inactive heirachy nodes.
	 * @param theDWLControl     theDWLControl
	 * @return Vector of DWLHierarchyBObj objects
	 * @throws Exception         throw
	 */
    public Vector getAllHierarchiesByEntityId(String entityName, String instancePk,
			String inquiryLevel, String filter, DWLControl theDWLControl)
			throws Exception {
		DWLPrePostObject theDWLPrePostObject = new DWLPrePostObject();

		DWLStatus status = new DWLStatus();

		// entityName, instancePk and filter must be non-blank; inquiryLevel is not checked and
		// only appears among the inquiry parameters, so it does not change what is returned.
		if (((entityName == null) || (entityName.trim().equals("")))
				|| ((instancePk == null) || (instancePk.trim().equals("")))
				|| ((filter == null) || (filter.trim().equals("")))) {
			DWLExceptionUtils.throwDWLBaseException(new DWLReadException(),
					status, 9L, "99",
					"READERR", "1", theDWLControl,
					errHandler);
		}

		try {
			theDWLPrePostObject.setActionCategoryString("view");
			// This read uses the transaction name getHierarchy_COMPONENT, the same one
			// getHierarchy uses, so pre/post handling keyed on that name runs for both reads.
			theDWLPrePostObject
					.setCurrentTransactionName("getHierarchy_COMPONENT");
			theDWLPrePostObject.setDWLControl(theDWLControl);
			theDWLPrePostObject
					.setProcessLevel("Component");
			theDWLPrePostObject.setValidationFlag(false);
			theDWLPrePostObject.setStatus(status);
			theDWLPrePostObject.setInquiryParams(new String[]{entityName,
					instancePk, inquiryLevel, filter});
			preExecute(theDWLPrePostObject);
			if (theDWLPrePostObject.isSkipExecutionFlag()) {
				postExecute(theDWLPrePostObject);
				return (Vector) theDWLPrePostObject.getCurrentObject();
			}

			Vector vecNodes;
			Vector vecUltimateParents;

			// A non-blank inquire_as_of_date turns this into a point-in-time read and overrides
			// the filter completely.
			String ASOfdate = (String) theDWLControl
					.get("inquire_as_of_date");
			Timestamp tsAsOfDate = null;

			BObjQuery bObjQuery = null;
			if (StringUtils.isNonBlank(ASOfdate)) {
				// getPITHistoryDate turns the as-of string into a Timestamp, which is bound to the
				// third and fourth placeholders of the history query after the entity name and
				// key.
				tsAsOfDate = getPITHistoryDate(ASOfdate, "1045", "600", status,
						theDWLControl);
				bObjQuery = getBObjQueryFactory()
						.createHierarchyBObjQuery(
								"HIERARCHIES_HISTORY_BY_ENTITY_ID_QUERY",
								theDWLControl);
				bObjQuery.setParameter(0, entityName);
				// instancePk must be numeric; new Long throws NumberFormatException for text such
				// as "abc", which the catch below reports as read error 11901.
				bObjQuery.setParameter(1, new Long(instancePk));
				bObjQuery.setParameter(2, tsAsOfDate);
				bObjQuery.setParameter(3, tsAsOfDate);
			} else if (filter.equals(ACTIVE)) {
				bObjQuery = getBObjQueryFactory()
						.createHierarchyBObjQuery(
								"HIERARCHIES_BY_ENTITY_ID_ACTIVE_QUERY",
								theDWLControl);
				bObjQuery.setParameter(0, entityName);
				bObjQuery.setParameter(1, new Long(instancePk));
				bObjQuery.setParameter(2, new Timestamp(System
						.currentTimeMillis()));
			} else if (filter.equals(INACTIVE)) {
				bObjQuery = getBObjQueryFactory()
						.createHierarchyBObjQuery(
								"HIERARCHIES_BY_ENTITY_ID_INACTIVE_QUERY",
								theDWLControl);
				bObjQuery.setParameter(0, entityName);
				bObjQuery.setParameter(1, new Long(instancePk));
				bObjQuery.setParameter(2, new Timestamp(System
						.currentTimeMillis()));
			} else {
				bObjQuery = getBObjQueryFactory()
						.createHierarchyBObjQuery(
								"HIERARCHIES_BY_ENTITY_ID_ALL_QUERY",
								theDWLControl);
				bObjQuery.setParameter(0, entityName);
				bObjQuery.setParameter(1, new Long(instancePk));
			}
			// One DWLHierarchyBObj per hierarchy in which the entity takes part; a null result
			// skips the loop and null becomes the current object.
			Vector vecHierarchyBObj = (Vector) bObjQuery.getResults();
			DWLHierarchyBObj bObj;

			// retrieve the hierarchyTp and hierarchycatType description
			DWLEObjCdHierarchyTp aHierarchyValue;
			String hierarchyType;

			// process each of the values
			for (int i = 0; (vecHierarchyBObj != null)
					&& (i < vecHierarchyBObj.size()); i++) {
				bObj = (DWLHierarchyBObj) vecHierarchyBObj.elementAt(i);
				hierarchyType = bObj.getHierarchyType();
				// The type code is resolved only when present; the type name, category code and
				// category name all come from one CdHierarchyTp row.
				if ((hierarchyType != null) && (!hierarchyType.trim().equals(""))) {
					// The language comes from the control's langId entry, which must be a numeric
					// string because it is parsed with new Long; the type code is parsed the same
					// way.
					aHierarchyValue = (DWLEObjCdHierarchyTp) (Object) ctHelper
							.getCodeTableRecord(new Long(hierarchyType),
									"CdHierarchyTp", new Long(
											(String) theDWLControl
													.get("langId")), null);
					if (aHierarchyValue != null) {
						bObj.setHierarchyValue(aHierarchyValue
								.getname());
						// The category code is optional in the code table row; when it is null
						// HierarchyCatType stays unset while HierarchyCatValue is still copied.
						if (aHierarchyValue.gethier_cat_tp_cd() != null)
							bObj
									.setHierarchyCatType(aHierarchyValue
											.gethier_cat_tp_cd().toString());
						bObj.setHierarchyCatValue(aHierarchyValue
								.gethier_cat_value());
					}
				}

				// populate the ultimate parent of each node of this hierarchy
				vecNodes = getAllHierarchyNodesByHierarchyId(bObj
						.getHierarchyId(), filter, theDWLControl);
				vecUltimateParents = getAllHierarchyUltimateParentsByHierarchyId(
						bObj.getHierarchyId(), filter, theDWLControl);
				DWLHierarchyNodeBObj hierNodeBObj = null;
				// populateUltimateParent adds a node to the hierarchy only when an ultimate parent
				// record names it, so each returned hierarchy holds just its ultimate-parent
				// nodes, not every node.
				for (int j = 0; (vecNodes != null) && (j < vecNodes.size()); j++) {
					hierNodeBObj = (DWLHierarchyNodeBObj) vecNodes
							.elementAt(j);
					populateUltimateParent(hierNodeBObj, bObj,
							vecUltimateParents);
				}
			}
			theDWLPrePostObject.setCurrentObject(vecHierarchyBObj);
			postExecute(theDWLPrePostObject);
		} catch (DWLBaseException baseEx) {
			throw baseEx;
		} catch (Exception ex) {
			DWLExceptionUtils.throwDWLBaseException(ex, new DWLReadException(
					ex.getMessage()), status, 9L,
					"1045", "READERR",
					"11901", theDWLControl, errHandler);
		}
		return (Vector) theDWLPrePostObject.getCurrentObject();
	}

    /**
	 * Returns the given node followed by its ancestors in its hierarchy.
	 * 
	 * The node is read with its relationships and ultimate parents attached.
	 * If the node is the child in any relationship, its ancestors are found from
	 * all nodes, relationships and ultimate parents of the hierarchy.
	 * If the last node in the list is not the ultimate parent of the hierarchy,
	 * the ultimate parent node is added at the end.
	 *  
	 * @param nodeIdPk the id of the node
	 * @param theDWLControl the control object
	 * @return Vector of DWLHierarchyNodeBObj objects
	 * @throws Exception throw;
	 */
    public Vector getAllHierarchyNodeAncestors(String nodeIdPk, DWLControl theDWLControl)
            throws Exception {
        // The pre/post object is created before validation so that its current object can be
        // returned in every path.
        DWLPrePostObject theDWLPrePostObject = new DWLPrePostObject();

        DWLStatus status = new DWLStatus();


        // null / missing checks
        if ((nodeIdPk == null) || (nodeIdPk.trim().equals(""))) {
            DWLExceptionUtils.throwDWLBaseException(new DWLReadException(),
                    status, 9L, "99",
                    "READERR", "1", theDWLControl, errHandler);
        }

        try {
            theDWLPrePostObject.setActionCategoryString("view");
            theDWLPrePostObject
                    .setCurrentTransactionName("getAllHierarchyNodeAncestors_COMPONENT");
            theDWLPrePostObject.setDWLControl(theDWLControl);
            theDWLPrePostObject
                    .setProcessLevel("Component");
            theDWLPrePostObject.setValidationFlag(false);
            theDWLPrePostObject.setStatus(status);
            theDWLPrePostObject.setInquiryParams(new String[]{nodeIdPk});
            preExecute(theDWLPrePostObject);
            if (theDWLPrePostObject.isSkipExecutionFlag()) {
                postExecute(theDWLPrePostObject);
                return (Vector) theDWLPrePostObject.getCurrentObject();
            }

            new DWLHierarchyNodeResultSetProcessor();
            BObjQuery bObjQuery = null;

            String ASOfdate = (String) theDWLControl
                    .get("inquire_as_of_date");
            Timestamp tsAsOfDate = null;

            // An as-of date selects the history node query, bound with the node id and the
            // timestamp twice; otherwise the plain node query by id is used.
            if (StringUtils.isNonBlank(ASOfdate)) {
                tsAsOfDate = getPITHistoryDate(ASOfdate, "1045", "600", status,
                        theDWLControl);
                bObjQuery = getBObjQueryFactory().createHierarchyNodeBObjQuery(
                        "HIERARCHY_HISTORY_NODE_QUERY", theDWLControl);
                bObjQuery.setParameter(0, new Long(nodeIdPk));
                bObjQuery.setParameter(1, tsAsOfDate);
                bObjQuery.setParameter(2, tsAsOfDate);
            } else {
                bObjQuery = getBObjQueryFactory().createHierarchyNodeBObjQuery(
                        "HIERARCHY_NODE_QUERY", theDWLControl);
                bObjQuery.setParameter(0, new Long(nodeIdPk));
            }
            // The node key identifies one node, so one row is expected.
            Vector vecHierarchyNodes = (Vector) bObjQuery.getResults();

            // should be only one entry
            DWLHierarchyNodeBObj hierNodeBObj = null;
            // An empty result makes elementAt(0) throw ArrayIndexOutOfBoundsException, which the
            // generic catch reports as read error 11903; no null check is made.
            hierNodeBObj = (DWLHierarchyNodeBObj) vecHierarchyNodes.elementAt(0);

            // attach all relationships to this node where this node is the parent
            Vector vecRels1 = getAllHierarchyRelationshipsByParentNodeId(
                    hierNodeBObj.getHierarchyNodeId(),
                    ACTIVE, theDWLControl);
            if (vecRels1 != null) {
                // Parent-side relationships are attached first, then child-side ones, so the
                // node's relationship list starts with the relationships it heads.
                for (int j = 0; j < vecRels1.size(); j++) {
                    hierNodeBObj
                            .setDWLHierarchyRelationshipBObj((DWLHierarchyRelationshipBObj) vecRels1
                                    .elementAt(j));
                }
            }
            // attach all relationships to this node where this node is the child
            Vector vecRels2 = getAllHierarchyRelationshipsByChildNodeId(
                    hierNodeBObj.getHierarchyNodeId(),
                    ACTIVE, theDWLControl);
            if (vecRels2 != null) {
                for (int j = 0; j < vecRels2.size(); j++) {
                    hierNodeBObj
                            .setDWLHierarchyRelationshipBObj((DWLHierarchyRelationshipBObj) vecRels2
                                    .elementAt(j));
                }
            }
            // atach the ultimate parent
            Vector vecUltPars = getAllHierarchyUltimateParentsByNodeId(
                    hierNodeBObj.getHierarchyNodeId(),
                    ACTIVE, theDWLControl);
            // A node can carry several ultimate parent records; each one found is attached in
            // query order.
            if (vecUltPars != null) {
                for (int k = 0; k < vecUltPars.size(); k++) {
                    hierNodeBObj
                            .setDWLHierarchyUltimateParentBObj((DWLHierarchyUltimateParentBObj) vecUltPars
                                    .elementAt(k));
                }
            }

            // initialize the nodes list and add the first node to this list
            Vector vecNodes = new Vector();
            vecNodes.addElement(hierNodeBObj);

            // now get the description for the node type codes
            Long nodeDesigationTpCd = hierNodeBObj
                    .getEObjHierarchyNode().getNodeDesignationType();
            if (nodeDesigationTpCd != null) {
                // langId from the control must be numeric; it selects the language of the
                // designation name.
                Long langId = new Long((String) theDWLControl.get("langId"));
                DWLEObjCdNodeDesigTp eObjNodeDesigType = (DWLEObjCdNodeDesigTp) (Object) ctHelper
                        .getCodeTableRecord(nodeDesigationTpCd,
                                "CdNodeDesigTp", langId, null);
                if (eObjNodeDesigType != null) {
                    hierNodeBObj
                            .setNodeDesignationValue(eObjNodeDesigType
                                    .getname());
                }
            }

            // if this node is the child in any relationship, then find the ancestors
            if (vecRels2 != null) {
                Vector vecAncestors = new Vector();
                // All active nodes, relationships and ultimate parents of the node's hierarchy are
                // loaded once and handed to handleAncestor, which matches them purely by id
                // strings.
                Vector vecParentNodes = getAllHierarchyNodesByHierarchyId(
                        hierNodeBObj.getHierarchyId(),
                        ACTIVE, theDWLControl);
                Vector vecParentNodeRels = getAllHierarchyRelationshipsByHierarchyId(
                        hierNodeBObj.getHierarchyId(),
                        ACTIVE, theDWLControl);
                Vector vecParentNodeUltPars = getAllHierarchyUltimateParentsByHierarchyId(
                        hierNodeBObj.getHierarchyId(),
                        ACTIVE, theDWLControl);
                // handleAncestor returns parents depth first: for A a child of B and B a child of
                // C, starting at A it yields [B, C], so vecNodes becomes [A, B, C].
                vecAncestors = handleAncestor(hierNodeBObj, vecParentNodes,
                        vecParentNodeRels, vecParentNodeUltPars);
                // adding all the vector elements into the main nodes vector.
                if (vecAncestors != null) {
                    // Ancestors follow the start node in the order handleAncestor produced them.
                    for (int m = 0; m < vecAncestors.size(); m++) {
                        vecNodes.addElement(vecAncestors.elementAt(m));
                    }
                }
            }

            // is the last node added to the list the ultimate parent ?
            // if not, get that to be node of the Ancestors
            DWLHierarchyNodeBObj theLastParentNode =
                    (DWLHierarchyNodeBObj) vecNodes.elementAt(vecNodes.size() - 1);
            // Only the first ultimate parent record of the hierarchy is consulted, and its node is
            // read fresh through getHierarchyNode with its own relationships and ultimate parents.
            Vector theVecUltPar = getAllHierarchyUltimateParentsByHierarchyId(
                    theLastParentNode.getHierarchyId(),
                    ACTIVE, theDWLControl);
            if ((theVecUltPar != null) && (theVecUltPar.size() > 0)) {
                DWLHierarchyUltimateParentBObj theUltParBObj =
                        (DWLHierarchyUltimateParentBObj) theVecUltPar.elementAt(0);
                DWLHierarchyNodeBObj theUltParNode =
                        getHierarchyNode(theUltParBObj.getHierarchyNodeId(), theDWLControl);
                // Node ids are compared as strings. For [A, B, C] with ultimate parent C nothing
                // is added; with ultimate parent D the result becomes [A, B, C, D], even when D is
                // not linked to C by any relationship.
                if ((theLastParentNode.getHierarchyNodeId().compareTo(
                        theUltParNode.getHierarchyNodeId())) != 0) {
                    vecNodes.addElement(theUltParNode);
                }
            }

            // The assembled list becomes the current object so postExecute can change it before it
            // is returned.
            theDWLPrePostObject.setCurrentObject(vecNodes);
            postExecute(theDWLPrePostObject);
        } catch (DWLBaseException baseEx) {
            throw baseEx;
        } catch (Exception ex) {
            DWLExceptionUtils.throwDWLBaseException(ex, new DWLReadException(
                    ex.getMessage()), status, 9L,
                    "1045", "READERR",
                    "11903", theDWLControl, errHandler);
        }
        return (Vector) theDWLPrePostObject.getCurrentObject();
    }

	//----------------------------------------------------------------------------------------------
	// METHODS SECTION
	//----------------------------------------------------------------------------------------------
	
	/*
	 * Gets all the node descendents of a specific node
	 *
	 * @param nodeIdPk Input.  The Primary Key (ID) of the node whose descendents will be retrieved.
	 * @param theDWLControl Input. This name-value pair list.
	 * Returns Vector. This is the Vector of Hierarchy Nodes.  In addition, each node in the Vector
	 *                 will have all of its relationships and ultimate parents loaded.
	 */
	public Vector getAllHierarchyNodeDescendents(String nodeIdPk, DWLControl theDWLControl) throws Exception {
		// Same overall shape as getAllHierarchyNodeAncestors, walking relationships downward from
		// the node instead of upward.
		DWLPrePostObject theDWLPrePostObject = new DWLPrePostObject();
		DWLStatus status = new DWLStatus();
		// The node id must be non-blank after trimming; a non-numeric id fails inside the try and
		// becomes read error 11903.
		if ((nodeIdPk == null) || (nodeIdPk.trim().equals("")) ) {
			DWLExceptionUtils.throwDWLBaseException(new DWLReadException(), status,
					9L, "99", "READERR",
					"1", theDWLControl, errHandler);
		}
		try {
			theDWLPrePostObject.setActionCategoryString("view");
			theDWLPrePostObject.setCurrentTransactionName("getAllHierarchyNodeDescendents"+"_COMPONENT");
			theDWLPrePostObject.setDWLControl(theDWLControl);
			theDWLPrePostObject.setProcessLevel("Component");
			theDWLPrePostObject.setValidationFlag(false);
			theDWLPrePostObject.setStatus(status);
			theDWLPrePostObject.setInquiryParams(new String[]{nodeIdPk});
			preExecute(theDWLPrePostObject);
			if(theDWLPrePostObject.isSkipExecutionFlag()){
				postExecute(theDWLPrePostObject);
				return (Vector)theDWLPrePostObject.getCurrentObject();
			}
			
			BObjQuery bObjQuery = null;
						
			String asOfDate = (String) theDWLControl.get("inquire_as_of_date");
			Timestamp tsAsOfDate = null;
			// An as-of date selects the history node query; otherwise the node is read by id
			// alone.
			if (StringUtils.isNonBlank(asOfDate)) {
				tsAsOfDate = getPITHistoryDate(asOfDate, "1045", "600", status, theDWLControl);
				bObjQuery = getBObjQueryFactory().createHierarchyNodeBObjQuery("HIERARCHY_HISTORY_NODE_QUERY", theDWLControl);
				bObjQuery.setParameter(0, new Long(nodeIdPk));				
				bObjQuery.setParameter(1, tsAsOfDate);
				bObjQuery.setParameter(2, tsAsOfDate);
			} else {
				bObjQuery = getBObjQueryFactory().createHierarchyNodeBObjQuery("HIERARCHY_NODE_QUERY", theDWLControl);
				bObjQuery.setParameter(0, new Long(nodeIdPk));
			}

			Vector vecHierarchyNodes = (Vector)bObjQuery.getResults();
			// The first row is taken as the node; an empty result throws inside the try and is
			// reported as read error 11903.
			DWLHierarchyNodeBObj hierNodeBObj = (DWLHierarchyNodeBObj)vecHierarchyNodes.elementAt(0);
			
			// Relationships where this node is the parent; this same vector later decides whether
			// the descendant walk runs.
			Vector vecRels1 = getAllHierarchyRelationshipsByParentNodeId(hierNodeBObj.getHierarchyNodeId(), "ACTIVE", theDWLControl);
			if (vecRels1 != null) {
				for(int j=0; j<vecRels1.size(); j++)
					hierNodeBObj.setDWLHierarchyRelationshipBObj(((DWLHierarchyRelationshipBObj)vecRels1.elementAt(j)));
			}
			
			// Get the relationships in which this node is the child
			Vector vecRels2 = getAllHierarchyRelationshipsByChildNodeId(hierNodeBObj.getHierarchyNodeId(), "ACTIVE", theDWLControl);
			if (vecRels2 != null) {
				for(int j=0; j<vecRels2.size(); j++)
					hierNodeBObj.setDWLHierarchyRelationshipBObj(((DWLHierarchyRelationshipBObj)vecRels2.elementAt(j)));
			}
			
			
			// Every ultimate parent record of the node is attached in query order.
			Vector vecUltPars = getAllHierarchyUltimateParentsByNodeId(hierNodeBObj.getHierarchyNodeId(), "ACTIVE", theDWLControl);
			if (vecUltPars != null) {
				for(int k=0; k<vecUltPars.size(); k++)
					hierNodeBObj.setDWLHierarchyUltimateParentBObj(((DWLHierarchyUltimateParentBObj)vecUltPars.elementAt(k)));
			}
			// The result starts with the node itself, followed by its descendants.
			Vector vecNodes = new Vector();
			vecNodes.addElement(hierNodeBObj);
			// See if there are any children
			if (vecRels1 != null)  {
				Vector vecDescs = new Vector();
				// Get all nodes for this hierarchy
				Vector vecChildNodes = getAllHierarchyNodesByHierarchyId(hierNodeBObj.getHierarchyId(), "ACTIVE", theDWLControl);
				// Get all relationships for this hierarchy
				Vector vecChildRels = getAllHierarchyRelationshipsByHierarchyId(hierNodeBObj.getHierarchyId(), "ACTIVE", theDWLControl);
				// Get all ultimate parents for this hierarchy
				Vector vecChildUltPars = getAllHierarchyUltimateParentsByHierarchyId(hierNodeBObj.getHierarchyId(), "ACTIVE", theDWLControl);
				// Handle the descendents
				vecDescs = handleDescendent(hierNodeBObj, vecChildNodes, vecChildRels, vecChildUltPars);
				// For R with children X and Y, in relationship order, and Z under X,
				// handleDescendent returns [X, Z, Y], so the result is [R, X, Z, Y]. A node
				// reached through two parents is listed once per path.
				if (vecDescs != null)  {
					for (int m=0; m<vecDescs.size(); m++) {
						vecNodes.addElement(vecDescs.elementAt(m));
					}
				}
			}
			
			// The node and its descendants become the current object for postExecute and the
			// return value.
			theDWLPrePostObject.setCurrentObject(vecNodes);
			postExecute(theDWLPrePostObject);
		}
		catch(DWLBaseException baseEx){
			throw baseEx;
		}
		catch(Exception ex){
			DWLExceptionUtils.throwDWLBaseException(ex, new DWLReadException(ex.getMessage()), status,
					9L, "1045", "READERR",
					"11903", theDWLControl, errHandler);
		}
		return (Vector)theDWLPrePostObject.getCurrentObject();
	}
	
	/*
	 * Gets all hierarchy nodes for the given hierarchy
	 *
	 * @param hierarchyId Input.  The Primary Key (ID) of the hierarchy for which to look up nodes.
	 * @param filter      Input.  The filter flag.  Can be ACTIVE, INACTIVE or ALL.
	 * @param theDWLControl Input .  name-value list.
	 *
	 * Returns Vector. This is the Vector of Hierarchy Nodes
	 */
	public Vector getAllHierarchyNodesByHierarchyId(String hierarchyId, String filter, DWLControl theDWLControl) throws Exception {
		// Read of every node in one hierarchy; many composite reads in this class build on it.
		DWLPrePostObject theDWLPrePostObject = new DWLPrePostObject();
		DWLStatus status = new DWLStatus();
		// Both the hierarchy id and the filter are required; a blank filter is rejected rather
		// than treated as ALL.
		if (  (hierarchyId == null) || (hierarchyId.trim().equals("")) || (filter == null) || (filter.trim().equals(""))  ) {
			DWLExceptionUtils.throwDWLBaseException(new DWLReadException(), status,
					9L, "99", "READERR",
					"1", theDWLControl, errHandler);
		}
		try {
			theDWLPrePostObject.setActionCategoryString("view");
			theDWLPrePostObject.setCurrentTransactionName("getAllHierarchyNodesByHierarchyId"+"_COMPONENT");
			theDWLPrePostObject.setDWLControl(theDWLControl);
			theDWLPrePostObject.setProcessLevel("Component");
			theDWLPrePostObject.setValidationFlag(false);
			theDWLPrePostObject.setStatus(status);
			theDWLPrePostObject.setInquiryParams(new String[]{hierarchyId,filter});
			preExecute(theDWLPrePostObject);
			if(theDWLPrePostObject.isSkipExecutionFlag()){
				postExecute(theDWLPrePostObject);
				return (Vector)theDWLPrePostObject.getCurrentObject();
			}
			
			BObjQuery bObjQuery = null;
			
			String asOfDate = (String) theDWLControl.get("inquire_as_of_date");
			Timestamp tsAsOfDate = null;
			// An as-of date overrides the filter and is bound twice after the hierarchy id.
			if (StringUtils.isNonBlank(asOfDate)) {
				tsAsOfDate = getPITHistoryDate(asOfDate, "1045", "600", status, theDWLControl);
				bObjQuery = getBObjQueryFactory().createHierarchyNodeBObjQuery("HIERARCHY_NODES_HISTORY_BY_HIERARCHY_ID_QUERY", theDWLControl);
				bObjQuery.setParameter(0, new Long(hierarchyId));
				bObjQuery.setParameter(1, tsAsOfDate);
				bObjQuery.setParameter(2, tsAsOfDate);
			}
			else {
				// Without an as-of date, ACTIVE and INACTIVE bind the current time as the second
				// parameter; any other filter value reads every node of the hierarchy.
				if (filter.equals("ACTIVE")) {
					bObjQuery = getBObjQueryFactory().createHierarchyNodeBObjQuery("HIERARCHY_NODES_BY_HIERARCHY_ID_ACTIVE_QUERY", theDWLControl);   
					bObjQuery.setParameter(0, new Long(hierarchyId));
					bObjQuery.setParameter(1, new Timestamp(System.currentTimeMillis()));
				}
				else if (filter.equals("INACTIVE")) {
					bObjQuery = getBObjQueryFactory().createHierarchyNodeBObjQuery("HIERARCHY_NODES_BY_HIERARCHY_ID_INACTIVE_QUERY", theDWLControl); 
					bObjQuery.setParameter(0, new Long(hierarchyId));
					bObjQuery.setParameter(1, new Timestamp(System.currentTimeMillis()));
				}
				else {
					bObjQuery = getBObjQueryFactory().createHierarchyNodeBObjQuery("HIERARCHY_NODES_BY_HIERARCHY_ID_ALL_QUERY", theDWLControl); 
					bObjQuery.setParameter(0, new Long(hierarchyId));
				}
			}
			
			// The hierarchy id must be numeric, as new Long above would otherwise have failed and
			// been reported as read error 11903.
			Vector vecHierarchyNodes = (Vector)bObjQuery.getResults();

			// Each node gets its designation name from the code table before pre/post processing
			// sees the result; a null vector skips the loop and is returned as is.
			for (int i=0; vecHierarchyNodes != null && i<vecHierarchyNodes.size(); i++) {
				setNodeDesignationValue((DWLHierarchyNodeBObj)vecHierarchyNodes.elementAt(i), theDWLControl);
			}
			theDWLPrePostObject.setCurrentObject(vecHierarchyNodes);
			postExecute(theDWLPrePostObject);
		}
		catch(DWLBaseException baseEx){
			throw baseEx;
		}
		catch(Exception ex){
			DWLExceptionUtils.throwDWLBaseException(ex, new DWLReadException(ex.getMessage()), status,
					9L, "1045", "READERR",
					"11903", theDWLControl, errHandler);
		}
		return (Vector)theDWLPrePostObject.getCurrentObject();
	}
	
	/*
	 * Gets all hierarchy relationships for which the given node is a child node.
	 *
	 * @param nodeId Input.  The Primary Key (ID) of the node whose relationships will be retrieved.
	 * @param filter Input.  The filter flag.  Can be ACTIVE, INACTIVE or ALL.
	 * Returns Vector. This is the Vector of Hierarchy Relationships.
	 */
	public Vector getAllHierarchyRelationshipsByChildNodeId(String nodeId, String filter, DWLControl theDWLControl) throws Exception {
		DWLPrePostObject theDWLPrePostObject = new DWLPrePostObject();
		DWLStatus status = new DWLStatus();
		if ((nodeId == null) || (nodeId.trim().equals("")) || (filter == null) || (filter.trim().equals(""))) {
			DWLExceptionUtils.throwDWLBaseException(new DWLReadException(), status,
					9L, "99", "READERR",
					"1", theDWLControl, errHandler);
		}
		try {
			theDWLPrePostObject.setActionCategoryString("view");
			// The transaction name is the same one used by getAllHierarchyRelationshipsByNodeId
			// and getAllHierarchyRelationshipsByParentNodeId, so pre/post handling keyed on that
			// name cannot tell these three reads apart.
			theDWLPrePostObject.setCurrentTransactionName("getAllHierarchyRelationshipsByNodeId"+"_COMPONENT");
			theDWLPrePostObject.setDWLControl(theDWLControl);
			theDWLPrePostObject.setProcessLevel("Component");
			theDWLPrePostObject.setValidationFlag(false);
			theDWLPrePostObject.setStatus(status);
			theDWLPrePostObject.setInquiryParams(new String[]{nodeId,filter});
			preExecute(theDWLPrePostObject);
			if(theDWLPrePostObject.isSkipExecutionFlag()){
				postExecute(theDWLPrePostObject);
				return (Vector)theDWLPrePostObject.getCurrentObject();
			}
			
			BObjQuery bObjQuery = null;
			
			String asOfDate = (String) theDWLControl.get("inquire_as_of_date");
			Timestamp tsAsOfDate = null;
			// The history query by child node takes the node id and the as-of timestamp twice.
			if (StringUtils.isNonBlank(asOfDate)) {
				tsAsOfDate = getPITHistoryDate(asOfDate, "1045", "600", status, theDWLControl);
				bObjQuery = getBObjQueryFactory().createHierarchyRelationshipBObjQuery("HIERARCHY_RELATIONSHIPS_HISTORY_BY_CHILD_NODE_ID__QUERY", theDWLControl);
				bObjQuery.setParameter(0, new Long(nodeId));
				bObjQuery.setParameter(1, tsAsOfDate);
				bObjQuery.setParameter(2, tsAsOfDate);
			}
			else {
				// ACTIVE and INACTIVE bind the current time after the node id; any other filter
				// reads every relationship with this child.
				if (filter.equals("ACTIVE")) {
					bObjQuery = getBObjQueryFactory().createHierarchyRelationshipBObjQuery("HIERARCHY_RELATIONSHIPS_BY_CHILD_NODE_ID_ACTIVE_QUERY", theDWLControl);
					bObjQuery.setParameter(0, new Long(nodeId));
					bObjQuery.setParameter(1, new Timestamp(System.currentTimeMillis()));

				}
				else if (filter.equals("INACTIVE")) {
					bObjQuery = getBObjQueryFactory().createHierarchyRelationshipBObjQuery("HIERARCHY_RELATIONSHIPS_BY_CHILD_NODE_ID_INACTIVE_QUERY", theDWLControl);
					bObjQuery.setParameter(0, new Long(nodeId));
					bObjQuery.setParameter(1, new Timestamp(System.currentTimeMillis()));

				}
				else {
					bObjQuery = getBObjQueryFactory().createHierarchyRelationshipBObjQuery("HIERARCHY_RELATIONSHIPS_BY_CHILD_NODE_ID_ALL_QUERY", theDWLControl);
					bObjQuery.setParameter(0, new Long(nodeId));
				}
			}
			
			// Results are returned as read; callers such as getHierarchyNode attach them to nodes
			// themselves.
			Vector vecHierarchyRelationships = (Vector)bObjQuery.getResults();
			theDWLPrePostObject.setCurrentObject(vecHierarchyRelationships);
			postExecute(theDWLPrePostObject);
		}
		catch(DWLBaseException baseEx){
			throw baseEx;
		}
		catch(Exception ex){
			DWLExceptionUtils.throwDWLBaseException(ex, new DWLReadException(ex.getMessage()), status,
					9L, "1045", "READERR",
					"11904", theDWLControl, errHandler);
		}
		return (Vector)theDWLPrePostObject.getCurrentObject();
	}
	
	

	/*
	 * Gets all hierarchy relationships for a given hierarchy
	 *
	 * @param hierarchyId Input.  The Primary Key (ID) of the hierarchy
	 * @param filter Input.  The filter flag.  Can be ACTIVE, INACTIVE or ALL.
	 * @param theDWLControl Input .  name-value list.
	 *
	 * Returns Vector. This is the Vector of Hierarchy Relationships.
	 */
	public Vector getAllHierarchyRelationshipsByHierarchyId(String hierarchyId, String filter, DWLControl theDWLControl) throws Exception {
		DWLPrePostObject theDWLPrePostObject = new DWLPrePostObject();
		DWLStatus status = new DWLStatus();
		// Hierarchy id and filter are both required and trimmed before the emptiness test.
		if ((hierarchyId == null) || (hierarchyId.trim().equals("")) || (filter == null) || (filter.trim().equals("")) ) {
			DWLExceptionUtils.throwDWLBaseException(new DWLReadException(), status,
					9L, "99", "READERR",
					"1", theDWLControl, errHandler);
		}
		try {
			theDWLPrePostObject.setActionCategoryString("view");
			theDWLPrePostObject.setCurrentTransactionName("getAllHierarchyRelationshipsByHierarchyId"+"_COMPONENT");
			theDWLPrePostObject.setDWLControl(theDWLControl);
			theDWLPrePostObject.setProcessLevel("Component");
			theDWLPrePostObject.setValidationFlag(false);
			theDWLPrePostObject.setStatus(status);
			theDWLPrePostObject.setInquiryParams(new String[]{hierarchyId, filter});
			preExecute(theDWLPrePostObject);
			if(theDWLPrePostObject.isSkipExecutionFlag()){
				postExecute(theDWLPrePostObject);
				return (Vector)theDWLPrePostObject.getCurrentObject();
			}
			
			BObjQuery bObjQuery = null;
			
			String asOfDate = (String) theDWLControl.get("inquire_as_of_date");
			Timestamp tsAsOfDate = null;
			// Same query selection as the other reads: as-of date first, then ACTIVE, INACTIVE, or
			// all relationships of the hierarchy.
			if (StringUtils.isNonBlank(asOfDate)) {
				tsAsOfDate = getPITHistoryDate(asOfDate, "1045", "600", status, theDWLControl);
				bObjQuery = getBObjQueryFactory().createHierarchyRelationshipBObjQuery("HIERARCHY_RELATIONSHIPS_HISTORY_BY_HIERARCHY_ID_QUERY", theDWLControl);
				bObjQuery.setParameter(0, new Long(hierarchyId));
				bObjQuery.setParameter(1, tsAsOfDate);
				bObjQuery.setParameter(2, tsAsOfDate);
			}
			else {
				// Without an as-of date the ACTIVE and INACTIVE variants bind the current time as
				// the second parameter.
				if (filter.equals("ACTIVE")) {
					bObjQuery = getBObjQueryFactory().createHierarchyRelationshipBObjQuery("HIERARCHY_RELATIONSHIPS_BY_HIERARCHY_ID_ACTIVE_QUERY", theDWLControl);
					bObjQuery.setParameter(0, new Long(hierarchyId));
					bObjQuery.setParameter(1, new Timestamp(System.currentTimeMillis()));
					

				}
				else if (filter.equals("INACTIVE")) {
					bObjQuery = getBObjQueryFactory().createHierarchyRelationshipBObjQuery("HIERARCHY_RELATIONSHIPS_BY_HIERARCHY_ID_INACTIVE_QUERY", theDWLControl);
					bObjQuery.setParameter(0, new Long(hierarchyId));
					bObjQuery.setParameter(1, new Timestamp(System.currentTimeMillis()));
					
				}
				else {
					bObjQuery = getBObjQueryFactory().createHierarchyRelationshipBObjQuery("HIERARCHY_RELATIONSHIPS_BY_HIERARCHY_ID_ALL_QUERY", theDWLControl);
					bObjQuery.setParameter(0, new Long(hierarchyId));
				}
			}
			
			// This full relationship list is what getHierarchy and the ancestor and descendant
			// walks use to attach relationships to nodes in memory.
			Vector vecHierarchyRelationships = (Vector)bObjQuery.getResults();
			theDWLPrePostObject.setCurrentObject(vecHierarchyRelationships);
			postExecute(theDWLPrePostObject);
		}
		catch(DWLBaseException baseEx){
			throw baseEx;
		}
		catch(Exception ex){
			// Failures are reported as relationship read error 11904.
			DWLExceptionUtils.throwDWLBaseException(ex, new DWLReadException(ex.getMessage()), status,
					9L, "1045", "READERR",
					"11904", theDWLControl, errHandler);
		}
		return (Vector)theDWLPrePostObject.getCurrentObject();
	}
	
	/*
	 * Gets all hierarchy relationships in which the given node takes part
	 *
	 * @param nodeId Input.  The Primary Key (ID) of the node whose relationships will be retrieved.
	 * @param filter Input.  The filter flag.  Can be ACTIVE, INACTIVE or ALL.
	 * Returns Vector. This is the Vector of Hierarchy Relationships.
	 */
	public Vector getAllHierarchyRelationshipsByNodeId(String nodeId, String filter, DWLControl theDWLControl) throws Exception {
		DWLPrePostObject theDWLPrePostObject = new DWLPrePostObject();
		DWLStatus status = new DWLStatus();
		
		// Node id and filter are required; the id must also be numeric for the Long conversion
		// below.
		if ((nodeId == null) || (nodeId.trim().equals("")) || (filter == null) || (filter.trim().equals(""))) {
			DWLExceptionUtils.throwDWLBaseException(new DWLReadException(), status,
					9L, "99", "READERR",
					"1", theDWLControl, errHandler);
		}
		try {
			theDWLPrePostObject.setActionCategoryString("view");
			theDWLPrePostObject.setCurrentTransactionName("getAllHierarchyRelationshipsByNodeId"+"_COMPONENT");
			theDWLPrePostObject.setDWLControl(theDWLControl);
			theDWLPrePostObject.setProcessLevel("Component");
			theDWLPrePostObject.setValidationFlag(false);
			theDWLPrePostObject.setStatus(status);
			theDWLPrePostObject.setInquiryParams(new String[]{nodeId, filter});
			preExecute(theDWLPrePostObject);
			if(theDWLPrePostObject.isSkipExecutionFlag()){
				postExecute(theDWLPrePostObject);
				return (Vector)theDWLPrePostObject.getCurrentObject();
			}
			
			BObjQuery bObjQuery = null;
			
			String asOfDate = (String) theDWLControl.get("inquire_as_of_date");
			Timestamp tsAsOfDate = null;
			// The history variant binds the node id once, while the current-data variants below
			// bind it to both of the first two placeholders.
			if (StringUtils.isNonBlank(asOfDate)) {
				tsAsOfDate = getPITHistoryDate(asOfDate, "1045", "600", status, theDWLControl);
				bObjQuery = getBObjQueryFactory().createHierarchyRelationshipBObjQuery("HIERARCHY_RELATIONSHIPS_HISTORY_BY_NODE_ID_QUERY", theDWLControl);
				bObjQuery.setParameter(0, new Long(nodeId));
				bObjQuery.setParameter(1, tsAsOfDate);
				bObjQuery.setParameter(2, tsAsOfDate);
			}
			else {
			
				// ACTIVE and INACTIVE bind the node id twice and the current time third; per the
				// method's description the node may sit on either side of a returned relationship.
				if (filter.equals("ACTIVE")) {
					bObjQuery = getBObjQueryFactory().createHierarchyRelationshipBObjQuery("HIERARCHY_RELATIONSHIPS_BY_NODE_ID_ACTIVE_QUERY", theDWLControl);
					bObjQuery.setParameter(0, new Long(nodeId));
					bObjQuery.setParameter(1, new Long(nodeId));
					bObjQuery.setParameter(2, new Timestamp(System.currentTimeMillis()));

				}
				else if (filter.equals("INACTIVE")) {
					bObjQuery = getBObjQueryFactory().createHierarchyRelationshipBObjQuery("HIERARCHY_RELATIONSHIPS_BY_NODE_ID_INACTIVE_QUERY", theDWLControl);
					bObjQuery.setParameter(0, new Long(nodeId));
					bObjQuery.setParameter(1, new Long(nodeId));
					bObjQuery.setParameter(2, new Timestamp(System.currentTimeMillis()));

				}
				else {
					// The unfiltered variant binds the node id twice and no time.
					bObjQuery = getBObjQueryFactory().createHierarchyRelationshipBObjQuery("HIERARCHY_RELATIONSHIPS_BY_NODE_ID_ALL_QUERY", theDWLControl);
					bObjQuery.setParameter(0, new Long(nodeId));
					bObjQuery.setParameter(1, new Long(nodeId));
				}
			}
			
			// Used with filter ALL by handleHierarchyRelationshipBeforeImage and with the caller's
			// filter by getAllEntityHierarchyNodesByParty.
			Vector vecHierarchyRelationships = (Vector)bObjQuery.getResults();
			theDWLPrePostObject.setCurrentObject(vecHierarchyRelationships);
			postExecute(theDWLPrePostObject);
		}
		catch(DWLBaseException baseEx){
			throw baseEx;
		}
		catch(Exception ex){
			DWLExceptionUtils.throwDWLBaseException(ex, new DWLReadException(ex.getMessage()), status,
					9L, "1045", "READERR",
					"11904", theDWLControl, errHandler);
		}
		return (Vector)theDWLPrePostObject.getCurrentObject();
	}

	/**
	 * This method returns all the active or inactive or all Hierarchy Relationship for the given parent node.
	 * 
	 * @param nodeId Id of the parent node.
	 * @param filter ACTIVE, INACTIVE or ALL
	 * @param theDWLControl control 
	 * @return A Vector of Hierarchy Relationships.
	 * @throws Exception
	 */
	public Vector getAllHierarchyRelationshipsByParentNodeId(String nodeId, String filter, DWLControl theDWLControl)
		throws Exception {
		DWLPrePostObject theDWLPrePostObject = new DWLPrePostObject();
		DWLStatus status = new DWLStatus();
		// Node id and filter are both required; blank values after trimming are rejected before
		// pre-processing.
		if (nodeId == null
			|| nodeId.trim().equals("")
			|| filter == null
			|| filter.trim().equals("")) {
			DWLExceptionUtils.throwDWLBaseException(
				new DWLReadException(),
				status,
				9L,
				"99",
				"READERR",
				"1",
				theDWLControl,
				errHandler);
		}
		try {

			//Initialize theDWLPrePostObject 
			theDWLPrePostObject.setActionCategoryString("view");
			// Shares its transaction name with the child-side and any-side relationship reads.
			theDWLPrePostObject.setCurrentTransactionName("getAllHierarchyRelationshipsByNodeId_COMPONENT");
			theDWLPrePostObject.setDWLControl(theDWLControl);
			theDWLPrePostObject.setProcessLevel("Component");
			theDWLPrePostObject.setValidationFlag(false);
			theDWLPrePostObject.setStatus(status);
			theDWLPrePostObject.setInquiryParams(new String[] { nodeId, filter });
			//Pre Processing
			preExecute(theDWLPrePostObject);

			if (theDWLPrePostObject.isSkipExecutionFlag()) {
				postExecute(theDWLPrePostObject);
				return (Vector) theDWLPrePostObject.getCurrentObject();
			}

			BObjQuery bObjQuery = null;
			String asOfDate = (String) theDWLControl.get("inquire_as_of_date");
			Timestamp tsAsOfDate = null;
			// Query choice mirrors the child-node read, using the parent-node variants of the
			// queries.
			if (StringUtils.isNonBlank(asOfDate)) {
				tsAsOfDate = getPITHistoryDate(asOfDate,"1045","600",status,theDWLControl);
				bObjQuery =
					getBObjQueryFactory().createHierarchyRelationshipBObjQuery(
						"HIERARCHY_RELATIONSHIPS_HISTORY_BY_PARENT_NODE_ID_QUERY", theDWLControl);
				bObjQuery.setParameter(0, new Long(nodeId));
				bObjQuery.setParameter(1, tsAsOfDate);
				bObjQuery.setParameter(2, tsAsOfDate);
			} else if (filter.equals("ACTIVE")) {
				bObjQuery =
					getBObjQueryFactory().createHierarchyRelationshipBObjQuery(
						"HIERARCHY_RELATIONSHIPS_BY_PARENT_NODE_ID_ACTIVE_QUERY", theDWLControl);
				bObjQuery.setParameter(0, new Long(nodeId));
				bObjQuery.setParameter(1, new Timestamp(System.currentTimeMillis()));
			} else if (filter.equals("INACTIVE")) {
				bObjQuery =
					getBObjQueryFactory().createHierarchyRelationshipBObjQuery(
						"HIERARCHY_RELATIONSHIPS_BY_PARENT_NODE_ID_INACTIVE_QUERY", theDWLControl);
				bObjQuery.setParameter(0, new Long(nodeId));
				bObjQuery.setParameter(1, new Timestamp(System.currentTimeMillis()));
			} else {
				bObjQuery =
					getBObjQueryFactory().createHierarchyRelationshipBObjQuery(
						"HIERARCHY_RELATIONSHIPS_BY_PARENT_NODE_ID_ALL_QUERY", theDWLControl);
				bObjQuery.setParameter(0, new Long(nodeId));
			}
			// Callers use this list both to attach relationships to a node and, in
			// getAllHierarchyNodeDescendents, to decide whether to walk children at all.
			Vector vecHierarchyRelationships = (Vector) bObjQuery.getResults();

			theDWLPrePostObject.setCurrentObject(vecHierarchyRelationships);
			//Post Processing
			postExecute(theDWLPrePostObject);

		} catch (DWLBaseException baseEx) {
			throw baseEx;
		} catch (Exception ex) {
			DWLExceptionUtils.throwDWLBaseException(
				ex,
				new DWLReadException(ex.getMessage()),
				status,
				9L,
				"1045",
				"READERR",
				"11904",
				theDWLControl,
				errHandler);
		}
		return (Vector) theDWLPrePostObject.getCurrentObject();
	}

	/**
	 * This method returns all the active or inactive or all Hierarchy Ultimate Parents for the given Hierarchy Id.
	 * 
	 * @param hierarchyId Id of the Hierarchy for which to query.
	 * @param filter ACTIVE, INACTIVE or ALL
	 * @param theDWLControl control 
	 * @return A Vector of Hierarchy Ultimate Parents.
	 * @throws Exception
	 */
	public Vector getAllHierarchyUltimateParentsByHierarchyId(String hierarchyId,String filter,
		DWLControl theDWLControl) throws Exception {
			
			DWLPrePostObject theDWLPrePostObject = new DWLPrePostObject();
			DWLStatus status = new DWLStatus();
			// Hierarchy id and filter are required; blank values are rejected as read errors.
			if (hierarchyId == null
				|| hierarchyId.trim().equals("")
				|| filter == null
				|| filter.trim().equals("")) {
				DWLExceptionUtils.throwDWLBaseException(
					new DWLReadException(),
					status,
					9L,
					"99",
					"READERR",
					"1",
					theDWLControl,
					errHandler);
			}
			try {

				//Initialize theDWLPrePostObject 
				theDWLPrePostObject.setActionCategoryString("view");
				// Uses the node-id variant's transaction name, so pre/post handling keyed on it
				// runs for both ultimate-parent reads.
				theDWLPrePostObject.setCurrentTransactionName("getAllHierarchyUltimateParentsByNodeId_COMPONENT");
				theDWLPrePostObject.setDWLControl(theDWLControl);
				theDWLPrePostObject.setProcessLevel("Component");
				theDWLPrePostObject.setValidationFlag(false);
				theDWLPrePostObject.setStatus(status);
				theDWLPrePostObject.setInquiryParams(new String[] { hierarchyId, filter });
				//Pre Processing
				preExecute(theDWLPrePostObject);

				if (theDWLPrePostObject.isSkipExecutionFlag()) {
					postExecute(theDWLPrePostObject);
					return (Vector) theDWLPrePostObject.getCurrentObject();
				}

				BObjQuery bObjQuery = null;
				String asOfDate = (String) theDWLControl.get("inquire_as_of_date");
				Timestamp tsAsOfDate = null;
				// As-of date first, then ACTIVE, INACTIVE or all ultimate parent records of the
				// hierarchy.
				if (StringUtils.isNonBlank(asOfDate)) {
					tsAsOfDate = getPITHistoryDate(asOfDate,"1045","600",status,theDWLControl);
					bObjQuery =
						getBObjQueryFactory().createHierarchyUltimateParentBObjQuery(
							"HIERARCHY_ULTIMATE_PARENTS_HISTORY_BY_HIERARCHY_ID_QUERY", theDWLControl);
					bObjQuery.setParameter(0, new Long(hierarchyId));
					bObjQuery.setParameter(1, tsAsOfDate);
					bObjQuery.setParameter(2, tsAsOfDate);
				} else if (filter.equals("ACTIVE")) {
					bObjQuery =
						getBObjQueryFactory().createHierarchyUltimateParentBObjQuery(
							"HIERARCHY_ULTIMATE_PARENTS_BY_HIERARCHY_ID_ACTIVE_QUERY", theDWLControl);
					bObjQuery.setParameter(0, new Long(hierarchyId));
					bObjQuery.setParameter(1, new Timestamp(System.currentTimeMillis()));
				} else if (filter.equals("INACTIVE")) {
					bObjQuery =
						getBObjQueryFactory().createHierarchyUltimateParentBObjQuery(
							"HIERARCHY_ULTIMATE_PARENTS_BY_HIERARCHY_ID_INACTIVE_QUERY", theDWLControl);
					bObjQuery.setParameter(0, new Long(hierarchyId));
					bObjQuery.setParameter(1, new Timestamp(System.currentTimeMillis()));
				} else {
					bObjQuery =
						getBObjQueryFactory().createHierarchyUltimateParentBObjQuery(
							"HIERARCHY_ULTIMATE_PARENTS_BY_HIERARCHY_ID_ALL_QUERY", theDWLControl);
					bObjQuery.setParameter(0, new Long(hierarchyId));
				}
				// Callers match these records to nodes by each record's hierarchy node id;
				// getAllHierarchyNodeAncestors uses only the first record.
				Vector vecHierarchyUltimateParents = (Vector) bObjQuery.getResults();

				theDWLPrePostObject.setCurrentObject(vecHierarchyUltimateParents);
				//Post Processing
				postExecute(theDWLPrePostObject);

			} catch (DWLBaseException baseEx) {
				throw baseEx;
			} catch (Exception ex) {
				// Ultimate parent reads report unexpected failures as reason 11905.
				DWLExceptionUtils.throwDWLBaseException(
					ex,
					new DWLReadException(ex.getMessage()),
					status,
					9L,
					"1045",
					"READERR",
					"11905",
					theDWLControl,
					errHandler);
			}
			return (Vector) theDWLPrePostObject.getCurrentObject();
	}

	/**
	 * This method returns all the active or inactive or all Hierarchy Ultimate Parents for the given node Id.
	 * 
	 * @param nodeId Id of the node for which to query.
	 * @param filter ACTIVE, INACTIVE or ALL
	 * @param theDWLControl control 
	 * @return A Vector of Hierarchy Ultimate Parents.
	 * @throws Exception
	 */
	public Vector getAllHierarchyUltimateParentsByNodeId(String nodeId,String filter,
		DWLControl theDWLControl) throws Exception {
			
			DWLPrePostObject theDWLPrePostObject = new DWLPrePostObject();
			DWLStatus status = new DWLStatus();
			// Node id and filter are required and trimmed before the emptiness test.
			if (nodeId == null
				|| nodeId.trim().equals("")
				|| filter == null
				|| filter.trim().equals("")) {
				DWLExceptionUtils.throwDWLBaseException(
					new DWLReadException(),
					status,
					9L,
					"99",
					"READERR",
					"1",
					theDWLControl,
					errHandler);
			}
			try {

				//Initialize theDWLPrePostObject 
				theDWLPrePostObject.setActionCategoryString("view");
				theDWLPrePostObject.setCurrentTransactionName("getAllHierarchyUltimateParentsByNodeId_COMPONENT");
				theDWLPrePostObject.setDWLControl(theDWLControl);
				theDWLPrePostObject.setProcessLevel("Component");
				theDWLPrePostObject.setValidationFlag(false);
				theDWLPrePostObject.setStatus(status);
				theDWLPrePostObject.setInquiryParams(new String[] { nodeId, filter });
				//Pre Processing
				preExecute(theDWLPrePostObject);

				if (theDWLPrePostObject.isSkipExecutionFlag()) {
					postExecute(theDWLPrePostObject);
					return (Vector) theDWLPrePostObject.getCurrentObject();
				}

				BObjQuery bObjQuery = null;
				String asOfDate = (String) theDWLControl.get("inquire_as_of_date");
				Timestamp tsAsOfDate = null;
				// Query choice matches the hierarchy-id variant, keyed on the node instead.
				if (StringUtils.isNonBlank(asOfDate)) {
					tsAsOfDate = getPITHistoryDate(asOfDate,"1045","600",status,theDWLControl);
					bObjQuery =
						getBObjQueryFactory().createHierarchyUltimateParentBObjQuery(
							"HIERARCHY_ULTIMATE_PARENTS_HISTORY_BY_NODE_ID_QUERY", theDWLControl);
					bObjQuery.setParameter(0, new Long(nodeId));
					bObjQuery.setParameter(1, tsAsOfDate);
					bObjQuery.setParameter(2, tsAsOfDate);
				} else if (filter.equals("ACTIVE")) {
					bObjQuery =
						getBObjQueryFactory().createHierarchyUltimateParentBObjQuery(
							"HIERARCHY_ULTIMATE_PARENTS_BY_NODE_ID_ACTIVE_QUERY", theDWLControl);
					bObjQuery.setParameter(0, new Long(nodeId));
					bObjQuery.setParameter(1, new Timestamp(System.currentTimeMillis()));
				} else if (filter.equals("INACTIVE")) {
					bObjQuery =
						getBObjQueryFactory().createHierarchyUltimateParentBObjQuery(
							"HIERARCHY_ULTIMATE_PARENTS_BY_NODE_ID_INACTIVE_QUERY", theDWLControl);
					bObjQuery.setParameter(0, new Long(nodeId));
					bObjQuery.setParameter(1, new Timestamp(System.currentTimeMillis()));
				} else {
					bObjQuery =
						getBObjQueryFactory().createHierarchyUltimateParentBObjQuery(
							"HIERARCHY_ULTIMATE_PARENTS_BY_NODE_ID_ALL_QUERY", theDWLControl);
					bObjQuery.setParameter(0, new Long(nodeId));
				}
				// Used with ALL when before images are built and with ACTIVE when a single node is
				// loaded with its children.
				Vector vecHierarchyUltimateParents = (Vector) bObjQuery.getResults();

				theDWLPrePostObject.setCurrentObject(vecHierarchyUltimateParents);
				//Post Processing
				postExecute(theDWLPrePostObject);

			} catch (DWLBaseException baseEx) {
				throw baseEx;
			} catch (Exception ex) {
				DWLExceptionUtils.throwDWLBaseException(
					ex,
					new DWLReadException(ex.getMessage()),
					status,
					9L,
					"1045",
					"READERR",
					"11905",
					theDWLControl,
					errHandler);
			}
			return (Vector) theDWLPrePostObject.getCurrentObject();
	}

	/**
	 * Delete EntityHierarchyRole.
	 *
	 * @param theEntityHierarchyRoleBObj
	 * @return <code>DWLEntityHierarchyRoleBObj</code> 
	 * the deleted DWLEntityHierarchyRoleBObj
	 * @exception <code>DWLBaseException</code> 
	 */
	public DWLEntityHierarchyRoleBObj deleteEntityHierarchyRole(
		DWLEntityHierarchyRoleBObj theEntityHierarchyRoleBObj)
		throws DWLBaseException {

		DWLPrePostObject theDWLPrePostObject = new DWLPrePostObject();
		// The role's own status is reused when it has one, so errors from this delete accumulate
		// on the object the caller holds; otherwise a new status is made.
		DWLStatus status = (theEntityHierarchyRoleBObj.getStatus() == null)?new DWLStatus():theEntityHierarchyRoleBObj.getStatus();
		
		try {			
			theDWLPrePostObject.setActionCategoryString("delete");
			theDWLPrePostObject.setCurrentObject(theEntityHierarchyRoleBObj);
			theDWLPrePostObject.setCurrentTransactionName("deleteHierarchyRole_COMPONENT");
			theDWLPrePostObject.setDWLControl(theEntityHierarchyRoleBObj.getControl());
			theDWLPrePostObject.setProcessLevel("Component");
			// Validation is switched on for this write, unlike the reads above.
			theDWLPrePostObject.setValidationFlag(true);
			theDWLPrePostObject.setStatus(status);

			//pre processing                
			preExecute(theDWLPrePostObject);

			// When preExecute skips execution the role is returned with only its status set;
			// nothing is deleted.
			if (theDWLPrePostObject.isSkipExecutionFlag()) {
				//cleanup 
				postExecute(theDWLPrePostObject);
				theEntityHierarchyRoleBObj.setStatus(status);
				return theEntityHierarchyRoleBObj;
			}
			// A hierarchy role wraps an entity role; retrieveDWLEntityRoleBObj hands that inner
			// role to the entity role component, which performs the actual delete.
			IEntityRole roleComponent = (IEntityRole) DWLClassFactory.getDWLComponent(
				"entity_role_component");
			roleComponent.deleteEntityRole(theEntityHierarchyRoleBObj.retrieveDWLEntityRoleBObj());
		
			//cleanup 
			postExecute(theDWLPrePostObject);
			theEntityHierarchyRoleBObj.setStatus(status);
		} catch (DWLBaseException ex) {
			throw ex;
		} catch (Exception ex) {
			// Non-DWL failures become a DWLDeleteException with reason 33301 and an empty error
			// type.
			DWLExceptionUtils.throwDWLBaseException(
				ex,
				new DWLDeleteException(ex.getMessage()),
				status,
				9L,
				"1045",
				"",
				"33301",
				theEntityHierarchyRoleBObj.getControl(),
				errHandler);
		}
		return theEntityHierarchyRoleBObj;
	}

	/**
	 * This method returns the DWLEntityHierarchyRoleBObj for the given id.
	 * 
	 * @param entityHierarchyRoleId id of the DWLEntityHierarchyRole to retrieve
	 * @param control control
	 * @return <code>DWLEntityHierarchyRoleBObj</code>
	 * @throws DWLBaseException
	 */
	public DWLEntityHierarchyRoleBObj getEntityHierarchyRole(
		String entityHierarchyRoleId,
		DWLControl control)
		throws DWLBaseException {

		DWLStatus status = new DWLStatus();
		// Created up front but filled only when the entity role is found.
		DWLEntityHierarchyRoleBObj ehRoleBObj = new DWLEntityHierarchyRoleBObj();		
		// A blank id is rejected as a read error before any lookup.
		if (entityHierarchyRoleId == null
			|| entityHierarchyRoleId.trim().equals("")) {
			DWLExceptionUtils.throwDWLBaseException(
				new DWLReadException(),
				status,
				9L,
				"99",
				"READERR",
				"1",
				control,
				errHandler);
		}
		DWLPrePostObject theDWLPrePostObject = new DWLPrePostObject();
		try {
			//Initialize theDWLPrePostObject
			theDWLPrePostObject.setActionCategoryString("view");
			theDWLPrePostObject.setCurrentTransactionName("getEntityHierarchyRole_COMPONENT");
			theDWLPrePostObject.setDWLControl(control);
			theDWLPrePostObject.setProcessLevel("Component");
			theDWLPrePostObject.setValidationFlag(false);
			theDWLPrePostObject.setStatus(status);
			theDWLPrePostObject.setInquiryParams(new String[] { entityHierarchyRoleId });
			//Pre Processing
			preExecute(theDWLPrePostObject);

			if (theDWLPrePostObject.isSkipExecutionFlag()) {
				postExecute(theDWLPrePostObject);
				return (DWLEntityHierarchyRoleBObj)theDWLPrePostObject.getCurrentObject();
			}


			IEntityRole roleComponent =
				(IEntityRole) DWLClassFactory.getDWLComponent(
					"entity_role_component");
			// The role is read through the entity role component by the same id, so a hierarchy
			// role id is an entity role id.
			DWLEntityRoleBObj eRoleBObj = roleComponent.getEntityRole(entityHierarchyRoleId,control);

			// A missing role is recorded as error 25101 in the local status, without throwing and
			// without postExecute; the method then returns the pre/post object's current object,
			// which is null unless preExecute set one.
			if(eRoleBObj == null){
				String[] params = { entityHierarchyRoleId };
				DWLExceptionUtils.addErrorToStatus(status,
						9L,
						"1045",
						"READERR",
						"25101",
						control,
						params,
						errHandler);
			}else{
				// The found entity role is wrapped and becomes the current object before
				// postExecute.
				ehRoleBObj.setDWLEntityRoleBObj(eRoleBObj);
				theDWLPrePostObject.setCurrentObject(ehRoleBObj);
				postExecute(theDWLPrePostObject);
			}
		} catch (DWLBaseException DWLEx) {
			throw DWLEx;
		} catch (Exception ex) {
			// Unexpected failures are reported as read error 25201.
			DWLExceptionUtils.throwDWLBaseException(
				ex,
				new DWLReadException(ex.getMessage()),
				status,
				9L,
				"1045",
				"READERR",
				"25201",
				control,
				errHandler);
		}
		return (DWLEntityHierarchyRoleBObj) theDWLPrePostObject.getCurrentObject();
	}

	// Reads one hierarchy by key with its type names, nodes and ultimate parents. inquiryLevel 0
	// attaches only nodes that have an ultimate parent record; level 1 also loads every
	// relationship and attaches every node, each carrying its relationships and ultimate parents.
	// The filter applies to nodes, relationships and ultimate parents, and an as-of date in the
	// control overrides it in each read.
	public DWLHierarchyBObj getHierarchy(String hierarchyIdPk, String inquiryLevel, String filter, DWLControl theDWLControl) throws Exception {
		DWLPrePostObject theDWLPrePostObject = new DWLPrePostObject();
		DWLStatus status = new DWLStatus();

		// Key, inquiry level and filter are all required after trimming.
		if (hierarchyIdPk == null || hierarchyIdPk.trim().equals("") || inquiryLevel == null || inquiryLevel.trim().equals("") || filter == null || filter.trim().equals("")) {

			DWLExceptionUtils.throwDWLBaseException(new DWLReadException(), status, 9L, "99", "READERR",
					"1", theDWLControl, errHandler);

		}
		// only inquiry levels 0 and 1 are supported
		if (Integer.parseInt(inquiryLevel) < 0 || Integer.parseInt(inquiryLevel) > 1)
		{

			// inquiryLevel is parsed here without trimming, so it must be a plain integer string;
			// a value such as " 1" throws NumberFormatException straight to the caller, while 2 or
			// -1 are rejected with reason 894.
			DWLExceptionUtils.throwDWLBaseException(new DWLReadException(), status, 9L, "1045", "READERR",
					"894", theDWLControl, errHandler);

		}

		try {
			theDWLPrePostObject.setActionCategoryString("view");
			theDWLPrePostObject.setCurrentTransactionName("getHierarchy_COMPONENT");
			theDWLPrePostObject.setDWLControl(theDWLControl);
			theDWLPrePostObject.setProcessLevel("Component");
			theDWLPrePostObject.setValidationFlag(false);
			theDWLPrePostObject.setStatus(status);
			theDWLPrePostObject.setInquiryParams(new String[] { hierarchyIdPk, inquiryLevel, filter });

			// Calling Pre processing
			preExecute(theDWLPrePostObject);

			if (theDWLPrePostObject.isSkipExecutionFlag()) {

				// Calling Post processing (if any)
				postExecute(theDWLPrePostObject);
				return (DWLHierarchyBObj) theDWLPrePostObject.getCurrentObject();
			}

			DWLHierarchyBObj theDWLHierarchyBObj;
			new DWLHierarchyResultSetProcessor();
			BObjQuery bObjQuery = null;
			// If historical data needs to be retrieved.
			String asOfDate = (String) theDWLControl.get("inquire_as_of_date");
			Timestamp tsAsOfDate = null;
			if (StringUtils.isNonBlank(asOfDate)) {
				tsAsOfDate = getPITHistoryDate(asOfDate, "1045", "600", status, theDWLControl);
				// The as-of timestamp fills both date placeholders of the history query after the
				// hierarchy key.
				bObjQuery = getBObjQueryFactory().createHierarchyBObjQuery("HIERARCHY_HISTORY_QUERY", theDWLControl);
				bObjQuery.setParameter(0, new Long(hierarchyIdPk));
				bObjQuery.setParameter(1, tsAsOfDate);
				bObjQuery.setParameter(2, tsAsOfDate);
			}
			else {
				bObjQuery = getBObjQueryFactory().createHierarchyBObjQuery("HIERARCHY_QUERY", theDWLControl);
				bObjQuery.setParameter(0, new Long(hierarchyIdPk));
			}

			// getSingleResult yields null when no hierarchy matches; the method then returns null
			// after postExecute rather than reporting an error.
			theDWLHierarchyBObj = (DWLHierarchyBObj) bObjQuery.getSingleResult();

			if (theDWLHierarchyBObj != null) {
				String hierarchyType = theDWLHierarchyBObj.getHierarchyType();
				if (hierarchyType != null && !hierarchyType.trim().equals("")) {
					DWLEObjCdHierarchyTp aHierarchyValue;
					// Type name and category come from the CdHierarchyTp row in the control's
					// language, exactly as in getAllHierarchiesByEntityId.
					aHierarchyValue = (DWLEObjCdHierarchyTp) ctHelper.getCodeTableRecord(new Long(hierarchyType), "CdHierarchyTp", new Long((String) theDWLControl.get("langId")), null);
					if (aHierarchyValue != null) {
						theDWLHierarchyBObj.setHierarchyValue(aHierarchyValue.getname());
						if (aHierarchyValue.gethier_cat_tp_cd() != null) {
							theDWLHierarchyBObj.setHierarchyCatType(aHierarchyValue.gethier_cat_tp_cd().toString());
						}
						theDWLHierarchyBObj.setHierarchyCatValue(aHierarchyValue.gethier_cat_value());
					}
				}

				Vector vecNodes = null;
				Vector vecRels = null;
				// Fetch all relationships in the hierarchy
				if (Integer.parseInt(inquiryLevel.trim()) >= 1) {
					vecRels = getAllHierarchyRelationshipsByHierarchyId(theDWLHierarchyBObj.getHierarchyId(), filter, theDWLControl);
				}
				// Fetch all nodes in the hierarchy
				vecNodes = getAllHierarchyNodesByHierarchyId(theDWLHierarchyBObj.getHierarchyId(), filter, theDWLControl);
				// Fetch all ultimate parents in the hierarchy
				Vector vecUltPars = getAllHierarchyUltimateParentsByHierarchyId(theDWLHierarchyBObj.getHierarchyId(), filter, theDWLControl);

				// the hierarchy is populated with all the parents always
				//
				// if the Node list is not null, retrieve additional information
				// about the node.
				if (vecNodes != null) {
					DWLHierarchyNodeBObj hierNodeBObj = null;
					for (int i = 0; i < vecNodes.size(); i++) {
						hierNodeBObj = (DWLHierarchyNodeBObj) vecNodes.elementAt(i);
						// At level 1 each node gets its matching relationships and ultimate
						// parents and is added; at level 0 populateUltimateParent adds a node only
						// when an ultimate parent record names it. With nodes A, B, C and one
						// ultimate parent on A, level 0 returns only A, level 1 all three.
						if (Integer.parseInt(inquiryLevel.trim()) >= 1) {
							populateRelationshipsAndUltimateParent(hierNodeBObj, vecRels, vecUltPars);
							// assign all the nodes into the hierarchy
							theDWLHierarchyBObj.setDWLHierarchyNodeBObj((DWLHierarchyNodeBObj) vecNodes.elementAt(i));
						}
						else {
							populateUltimateParent(hierNodeBObj, theDWLHierarchyBObj, vecUltPars);
						}
					}
				}
			}

			theDWLPrePostObject.setCurrentObject(theDWLHierarchyBObj);

			// Call post processing (if any)
			postExecute(theDWLPrePostObject);

		}
		catch (DWLBaseException baseEx) {
			throw baseEx;
		}
		catch (Exception ex) {
			// Unexpected failures are reported as read error 11901, the same code
			// getAllHierarchiesByEntityId uses.
			DWLExceptionUtils.throwDWLBaseException(ex, new DWLReadException(ex.getMessage()), status, 9L, "1045",
					"READERR", "11901", theDWLControl, errHandler);

		}
		return (DWLHierarchyBObj) theDWLPrePostObject.getCurrentObject();
	}

	// Finds the hierarchy that owns the node and reads it at level 1 with filter ALL. An unknown
	// node resolves to a null hierarchy id, which is reported as read error 11921 with the detail
	// HierarchyNode:Id: followed by the node id.
	public DWLHierarchyBObj getHierarchyByNodeId(String nodeIdPk, DWLControl theDWLControl) throws Exception {
		DWLStatus status = new DWLStatus();
		String strHierarchyId = getHierarchyIdByNodeId(nodeIdPk, theDWLControl);
		if (strHierarchyId == null) {
			DWLExceptionUtils.throwDWLBaseException(null, new DWLReadException(), status, 9L, "1045", "READERR",
					"11921", theDWLControl, new String[0], "HierarchyNode:Id:" + nodeIdPk, errHandler);
		}
		return getHierarchy(strHierarchyId, "1", "ALL", theDWLControl);
	}

	// Reads one node by key, resolves its designation name and attaches its relationships on both
	// sides and its ultimate parents; returns null when the key matches nothing.
	public DWLHierarchyNodeBObj getHierarchyNode(String nodeIdPk, DWLControl theDWLControl) throws Exception {
		DWLPrePostObject theDWLPrePostObject = new DWLPrePostObject();
		DWLStatus status = new DWLStatus();

		// The node id must be non-blank; it must also be numeric for the Long conversion inside
		// the try.
		if (nodeIdPk == null || nodeIdPk.trim().equals("")) {

			DWLExceptionUtils.throwDWLBaseException(new DWLReadException(), status, 9L, "99", "READERR",
					"1", theDWLControl, errHandler);

		}

		try {
			theDWLPrePostObject.setActionCategoryString("view");
			theDWLPrePostObject.setCurrentTransactionName("getHierarchyNode_COMPONENT");
			theDWLPrePostObject.setDWLControl(theDWLControl);
			theDWLPrePostObject.setProcessLevel("Component");
			theDWLPrePostObject.setValidationFlag(false);
			theDWLPrePostObject.setStatus(status);
			theDWLPrePostObject.setInquiryParams(new String[] { nodeIdPk });

			// Calling Pre processing
			preExecute(theDWLPrePostObject);

			if (theDWLPrePostObject.isSkipExecutionFlag()) {

				// Calling Post processing (if any)
				postExecute(theDWLPrePostObject);
				return (DWLHierarchyNodeBObj) theDWLPrePostObject.getCurrentObject();
			}

			DWLHierarchyNodeBObj theDWLHierarchyNodeBObj;
			BObjQuery bObjQuery = null;
			// If historical data needs to be retrieved.
			String asOfDate = (String) theDWLControl.get("inquire_as_of_date");
			Timestamp tsAsOfDate = null;
			if (StringUtils.isNonBlank(asOfDate)) {
				tsAsOfDate = getPITHistoryDate(asOfDate, "1045", "600", status, theDWLControl);
				bObjQuery = getBObjQueryFactory().createHierarchyNodeBObjQuery("HIERARCHY_HISTORY_NODE_QUERY", theDWLControl);
				bObjQuery.setParameter(0, new Long(nodeIdPk));
				bObjQuery.setParameter(1, tsAsOfDate);
				bObjQuery.setParameter(2, tsAsOfDate);
			}
			else {
				bObjQuery = getBObjQueryFactory().createHierarchyNodeBObjQuery("HIERARCHY_NODE_QUERY", theDWLControl);
				bObjQuery.setParameter(0, new Long(nodeIdPk));
			}
			// A single result or null; a null node skips all enrichment below.
			theDWLHierarchyNodeBObj = (DWLHierarchyNodeBObj) bObjQuery.getSingleResult();

			if (theDWLHierarchyNodeBObj != null) {
				// Also populate designation value
				setNodeDesignationValue(theDWLHierarchyNodeBObj, theDWLControl);

				// Parent-side relationships are attached before child-side ones, so the node's
				// list starts with the relationships it heads; ACTIVE still yields to an as-of
				// date in the control.
				Vector vecRels1 = getAllHierarchyRelationshipsByParentNodeId(theDWLHierarchyNodeBObj.getHierarchyNodeId(), "ACTIVE", theDWLControl);
				if (vecRels1 != null) {
					for (int j = 0; j < vecRels1.size(); j++) {
						theDWLHierarchyNodeBObj.setDWLHierarchyRelationshipBObj((DWLHierarchyRelationshipBObj) vecRels1.elementAt(j));
					}
				}

				Vector vecRels2 = getAllHierarchyRelationshipsByChildNodeId(theDWLHierarchyNodeBObj.getHierarchyNodeId(), "ACTIVE", theDWLControl);
				if (vecRels2 != null) {
					for (int j = 0; j < vecRels2.size(); j++) {
						theDWLHierarchyNodeBObj.setDWLHierarchyRelationshipBObj((DWLHierarchyRelationshipBObj) vecRels2.elementAt(j));
					}
				}

				// Ultimate parent records naming this node are attached in query order.
				Vector vecUltPars = getAllHierarchyUltimateParentsByNodeId(theDWLHierarchyNodeBObj.getHierarchyNodeId(), "ACTIVE", theDWLControl);
				if (vecUltPars != null) {
					for (int k = 0; k < vecUltPars.size(); k++) {
						theDWLHierarchyNodeBObj.setDWLHierarchyUltimateParentBObj((DWLHierarchyUltimateParentBObj) vecUltPars.elementAt(k));
					}
				}
			}
			theDWLPrePostObject.setCurrentObject(theDWLHierarchyNodeBObj);

			// Call post processing (if any)
			postExecute(theDWLPrePostObject);

		}
		catch (DWLBaseException baseEx) {
			throw baseEx;
		}
		catch (Exception ex) {
			DWLExceptionUtils.throwDWLBaseException(ex, new DWLReadException(ex.getMessage()), status, 9L, "1045",
					"READERR", "11903", theDWLControl, errHandler);

		}

		return (DWLHierarchyNodeBObj) theDWLPrePostObject.getCurrentObject();
	}

	// Builds a short label for a hierarchy piece, used in error details, preferring its database
	// id, then its object reference id, then its description. With the class name prefix, a node
	// with id 42 gives "DWLHierarchyNodeBObj:Id:42" and an unsaved node with reference "N1" gives
	// "DWLHierarchyNodeBObj:ObjectReferenceId:N1".
	static String getHierarchyPieceIdentifier(DWLCommon hierPiece, boolean bPrintObjectName) {
		StringBuffer strBuf = new StringBuffer();
		String sIdPk = null;

		if (bPrintObjectName) {
			String strTemp = hierPiece.getClass().getName();
			// Only the simple class name is kept, by cutting at the last dot of the full name.
			strBuf.append(strTemp.substring(strTemp.lastIndexOf(".") + 1)).append(":");
		}

		// Other DWLCommon subclasses leave the id null and fall through to the reference id step;
		// the description step then yields nothing for them.
		if (hierPiece instanceof DWLHierarchyBObj) {
			sIdPk = ((DWLHierarchyBObj) hierPiece).getHierarchyId();
		}
		else if (hierPiece instanceof DWLHierarchyNodeBObj) {
			sIdPk = ((DWLHierarchyNodeBObj) hierPiece).getHierarchyNodeId();
		}
		else if (hierPiece instanceof DWLHierarchyUltimateParentBObj) {
			sIdPk = ((DWLHierarchyUltimateParentBObj) hierPiece).getHierarchyUltimateParentId();
		}
		else if (hierPiece instanceof DWLHierarchyRelationshipBObj) {
			sIdPk = ((DWLHierarchyRelationshipBObj) hierPiece).getHierarchyRelationshipId();
		}
		if (!isEmpty(sIdPk)) {
			strBuf.append("Id:").append(sIdPk);
		}
		else {

			sIdPk = hierPiece.getObjectReferenceId();
			if (!isEmpty(sIdPk)) {
				strBuf.append("ObjectReferenceId:").append(sIdPk);
			}
			else {

				if (hierPiece instanceof DWLHierarchyBObj) {
					sIdPk = ((DWLHierarchyBObj) hierPiece).getDescription();
				}
				else if (hierPiece instanceof DWLHierarchyNodeBObj) {
					sIdPk = ((DWLHierarchyNodeBObj) hierPiece).getDescription();
				}
				else if (hierPiece instanceof DWLHierarchyUltimateParentBObj) {
					sIdPk = ((DWLHierarchyUltimateParentBObj) hierPiece).getDescription();
				}
				else if (hierPiece instanceof DWLHierarchyRelationshipBObj) {
					sIdPk = ((DWLHierarchyRelationshipBObj) hierPiece).getDescription();
				}
				// When every source is empty the result is just the class prefix, or an empty
				// string without it.
				if (!isEmpty(sIdPk)) {
					strBuf.append("Description:").append(sIdPk);
				}
			}
		}
		return strBuf.toString();
	}

	// Reads one relationship by key, from history when the control has an as-of date; returns null
	// when nothing matches and reports other failures as reason 11904.
	public DWLHierarchyRelationshipBObj getHierarchyRelationship(String relationshipIdPk, DWLControl theDWLControl) throws Exception {
		DWLPrePostObject theDWLPrePostObject = new DWLPrePostObject();
		DWLStatus status = new DWLStatus();

		if (relationshipIdPk == null || relationshipIdPk.trim().equals("")) {
			DWLExceptionUtils.throwDWLBaseException(new DWLReadException(), status, 9L, "99", "READERR",
					"1", theDWLControl, errHandler);
		}

		try {
			theDWLPrePostObject.setActionCategoryString("view");
			theDWLPrePostObject.setCurrentTransactionName("getHierarchyRelationship_COMPONENT");
			theDWLPrePostObject.setDWLControl(theDWLControl);
			theDWLPrePostObject.setProcessLevel("Component");
			theDWLPrePostObject.setValidationFlag(false);
			theDWLPrePostObject.setStatus(status);
			theDWLPrePostObject.setInquiryParams(new String[] { relationshipIdPk });

			// Calling Pre processing
			preExecute(theDWLPrePostObject);

			if (theDWLPrePostObject.isSkipExecutionFlag()) {

				// Calling Post processing (if any)
				postExecute(theDWLPrePostObject);
				return (DWLHierarchyRelationshipBObj) theDWLPrePostObject.getCurrentObject();
			}

			DWLHierarchyRelationshipBObj theDWLHierarchyRelationshipBObj;
			BObjQuery bObjQuery = null;
			// If historical data needs to be retrieved.
			String asOfDate = (String) theDWLControl.get("inquire_as_of_date");
			Timestamp tsAsOfDate = null;
			if (StringUtils.isNonBlank(asOfDate)) {
				tsAsOfDate = getPITHistoryDate(asOfDate, "1045", "600", status, theDWLControl);
				bObjQuery = getBObjQueryFactory().createHierarchyRelationshipBObjQuery("HIERARCHY_RELATIONSHIP_HISTORY_QUERY", theDWLControl);
				bObjQuery.setParameter(0, new Long(relationshipIdPk));
				bObjQuery.setParameter(1, tsAsOfDate);
				bObjQuery.setParameter(2, tsAsOfDate);
			}
			else {
				bObjQuery = getBObjQueryFactory().createHierarchyRelationshipBObjQuery("HIERARCHY_RELATIONSHIP_QUERY", theDWLControl);
				bObjQuery.setParameter(0, new Long(relationshipIdPk));
			}

			// No enrichment is done here; the relationship is returned as the query built it.
			theDWLHierarchyRelationshipBObj = (DWLHierarchyRelationshipBObj) bObjQuery.getSingleResult();
			theDWLPrePostObject.setCurrentObject(theDWLHierarchyRelationshipBObj);

			// Call post processing (if any)
			postExecute(theDWLPrePostObject);

		}
		catch (DWLBaseException baseEx) {
			throw baseEx;
		}
		catch (Exception ex) {
			DWLExceptionUtils.throwDWLBaseException(ex, new DWLReadException(ex.getMessage()), status, 9L, "1045",
					"READERR", "11904", theDWLControl, errHandler);

		}

		return (DWLHierarchyRelationshipBObj) theDWLPrePostObject.getCurrentObject();
	}

	// Reads one ultimate parent record by key, from history when the control has an as-of date;
	// returns null when nothing matches and reports other failures as reason 11905.
	public DWLHierarchyUltimateParentBObj getHierarchyUltimateParent(String hierarchyUltParId, DWLControl theDWLControl) throws Exception {
		DWLPrePostObject theDWLPrePostObject = new DWLPrePostObject();
		DWLStatus status = new DWLStatus();

		if (hierarchyUltParId == null || hierarchyUltParId.trim().equals("")) {

			DWLExceptionUtils.throwDWLBaseException(new DWLReadException(), status, 9L, "99", "READERR",
					"1", theDWLControl, errHandler);

		}

		try {
			theDWLPrePostObject.setActionCategoryString("view");
			theDWLPrePostObject.setCurrentTransactionName("getHierarchyUltimateParent_COMPONENT");
			theDWLPrePostObject.setDWLControl(theDWLControl);
			theDWLPrePostObject.setProcessLevel("Component");
			theDWLPrePostObject.setValidationFlag(false);
			theDWLPrePostObject.setStatus(status);
			theDWLPrePostObject.setInquiryParams(new String[] { hierarchyUltParId });

			// Calling Pre processing
			preExecute(theDWLPrePostObject);

			if (theDWLPrePostObject.isSkipExecutionFlag()) {

				// Calling Post processing (if any)
				postExecute(theDWLPrePostObject);
				return (DWLHierarchyUltimateParentBObj) theDWLPrePostObject.getCurrentObject();
			}

			DWLHierarchyUltimateParentBObj theDWLHierarchyUltimateParentBObj;
			BObjQuery bObjQuery = null;
			// If historical data needs to be retrieved.
			String asOfDate = (String) theDWLControl.get("inquire_as_of_date");
			Timestamp tsAsOfDate = null;
			if (StringUtils.isNonBlank(asOfDate)) {
				tsAsOfDate = getPITHistoryDate(asOfDate, "1045", "600", status, theDWLControl);
				bObjQuery = getBObjQueryFactory().createHierarchyUltimateParentBObjQuery("HIERARCHY_ULTIMATE_PARENT_HISTORY_QUERY", theDWLControl);
				bObjQuery.setParameter(0, new Long(hierarchyUltParId));
				bObjQuery.setParameter(1, tsAsOfDate);
				bObjQuery.setParameter(2, tsAsOfDate);
			}
			else {
				bObjQuery = getBObjQueryFactory().createHierarchyUltimateParentBObjQuery("HIERARCHY_ULTIMATE_PARENT_QUERY", theDWLControl);
				bObjQuery.setParameter(0, new Long(hierarchyUltParId));
			}

			// Returned as read, with no enrichment.
			theDWLHierarchyUltimateParentBObj = (DWLHierarchyUltimateParentBObj) bObjQuery.getSingleResult();
			theDWLPrePostObject.setCurrentObject(theDWLHierarchyUltimateParentBObj);

			// Call post processing (if any)
			postExecute(theDWLPrePostObject);

		}
		catch (DWLBaseException baseEx) {
			throw baseEx;
		}
		catch (Exception ex) {
			DWLExceptionUtils.throwDWLBaseException(ex, new DWLReadException(ex.getMessage()), status, 9L, "1045",
					"READERR", "11905", theDWLControl, errHandler);

		}

		return (DWLHierarchyUltimateParentBObj) theDWLPrePostObject.getCurrentObject();
	}

	// Records one piece's label as the error detail by delegating to the array form with no prefix
	// text.
	static void addError(DWLStatus status, DWLControl theControl, IDWLErrorMessage myErrHandler, String sErrorReasonCode, DWLCommon hierPiece) {
		addError(status, theControl, myErrHandler, sErrorReasonCode, null, new DWLCommon[] { hierPiece });
	}

	// Joins the labels of the non-null pieces with " - " and puts sPreText in front. For a node
	// with id 5 and a relationship with id 7 the detail becomes "DWLHierarchyNodeBObj:Id:5 -
	// DWLHierarchyRelationshipBObj:Id:7".
	static void addError(DWLStatus status, DWLControl theControl, IDWLErrorMessage myErrHandler, String sErrorReasonCode, String sPreText, DWLCommon[] aryHierPieces) {
		StringBuffer strBuf = new StringBuffer();
		for (int idx = 0; idx < aryHierPieces.length; idx++) {
			DWLCommon hierPiece = aryHierPieces[idx];
			if (hierPiece != null) {
				if (strBuf.length() > 0) {
					strBuf.append(" - ");
				}
				strBuf.append(DWLHierarchyComponent.getHierarchyPieceIdentifier(hierPiece, true));
			}
		}
		// The prefix is inserted after joining, so no dash separates it from the first label.
		if (sPreText != null)
			strBuf.insert(0, sPreText);
		addError(status, theControl, myErrHandler, sErrorReasonCode, strBuf.toString());
	}

	// Builds the error through the supplied handler with error type DIERR and no parameters,
	// attaches the detail, adds it to the status and sets the status value to 9, the value
	// handlePiece tests before saving.
	static void addError(DWLStatus status, DWLControl theControl, IDWLErrorMessage myErrHandler, String sErrorReasonCode, String sDetail) {
		DWLError error = myErrHandler.getErrorMessage("1045", "DIERR", sErrorReasonCode, theControl, new String[0]);
		error.setDetail(sDetail);
		status.addError(error);
		status.setStatus(9L);
	}

	/**
	 * Adds an EntityHierarchyRole by adding its entity role through the entity role
	 * component. If a primary key is supplied for the role it is used, otherwise
	 * the primary key is cleared so that a new one is created.
	 * @param entityHierarchyRole DWLEntityHierarchyRoleBObj - The hierarchy role to be persisted
	 * @return DWLEntityHierarchyRoleBObj - The persisted hierarchy role
	 * @throws DWLBaseException
	 */
	public DWLEntityHierarchyRoleBObj addEntityHierarchyRole(DWLEntityHierarchyRoleBObj entityHierarchyRole) throws DWLBaseException {
		// The role's own status is used and, when missing, created and attached to the role, so
		// errors land on the object the caller holds.
		DWLStatus status = entityHierarchyRole.getStatus();
		if(status == null) {
			status = new DWLStatus();
			entityHierarchyRole.setStatus(status);
		}
		DWLPrePostObject theDWLPrePostObject = new DWLPrePostObject();
		String strPluggableID = null;
		try {
			theDWLPrePostObject.setActionCategoryString("add"); 
			theDWLPrePostObject.setCurrentObject(entityHierarchyRole);
			theDWLPrePostObject.setCurrentTransactionName("addEntityHierarchyRole_COMPONENT");
			theDWLPrePostObject.setDWLControl(entityHierarchyRole.getControl());
			theDWLPrePostObject.setProcessLevel("Component");
			theDWLPrePostObject.setValidationFlag(true);
			theDWLPrePostObject.setStatus(status);
			
			preExecute(theDWLPrePostObject);
			// A skipped add still marks the object as added through addRecord after postExecute.
			if (theDWLPrePostObject.isSkipExecutionFlag()) {
				postExecute(theDWLPrePostObject);
				entityHierarchyRole.addRecord();
				entityHierarchyRole.setStatus(status);
				return entityHierarchyRole;
			}
			// A non-empty supplied id from the business object becomes the role's key; otherwise
			// the key is set to null so that the entity role component creates one.
			strPluggableID = getSuppliedIdPKFromBObj(entityHierarchyRole);
			if (strPluggableID != null && strPluggableID.length() > 0)
				entityHierarchyRole.setEntityHierarchyRoleIdPK(strPluggableID);
			else {
				strPluggableID = null;
				entityHierarchyRole.setEntityHierarchyRoleIdPK(null);
			}
			
			// Update the last txid of the entityrole
			entityHierarchyRole.setEntityRoleLastUpdateTxId(theDWLPrePostObject.getDWLControl().getTxnId());
			
			// The entity role component performs the insert; its returned role replaces the one
			// wrapped in the hierarchy role, so a generated key becomes visible through the
			// wrapper.
			IEntityRole entityRoleComp = (IEntityRole) DWLClassFactory.getDWLComponent("entity_role_component");
			entityHierarchyRole.setDWLEntityRoleBObj(entityRoleComp.addEntityRole(entityHierarchyRole.retrieveDWLEntityRoleBObj()));
			
			postExecute(theDWLPrePostObject);
			// addRecord runs after postExecute on the success path, just as on the skip path.
			entityHierarchyRole.addRecord();
			entityHierarchyRole.setStatus(entityHierarchyRole.getStatus());

		} catch (DWLBaseException e) {
			throw e;
		}
		catch (Exception e) {
			// Non-DWL failures become DWLDataInvalidException with error type INSERR and reason
			// 24901.
			DWLExceptionUtils.throwDWLBaseException(e,
				new DWLDataInvalidException(e.getMessage()),
				status, 9L, "1045", "INSERR",
				"24901", entityHierarchyRole.getControl(), errHandler);
		}

		return entityHierarchyRole;
	}

	/**
	 * Adds a Hierarchy into the database through the hierarchy DAO. If a primary
	 * key is supplied for the hierarchy it is used, otherwise the primary key is
	 * cleared so that a new one is created.
	 *
	 * @param hierarchy DWLHierarchyBObj - The Hierarchy to be persisted
	 * @return Hierarchy - The Hierarchy persisted to the DB.
	 * @throws Exception
    */
	public DWLHierarchyBObj addHierarchy(DWLHierarchyBObj hierarchy)
	    throws Exception{

		// A fresh status is used for the add; on an unexpected failure the hierarchy's own status
		// receives the error instead.
		DWLStatus status	= new DWLStatus();
		DWLPrePostObject theDWLPrePostObject = new DWLPrePostObject();
		DWLHierarchyNodeBObj node = null;

		try{
			theDWLPrePostObject.setActionCategoryString("add"); 
			theDWLPrePostObject.setCurrentObject(hierarchy);
			theDWLPrePostObject.setCurrentTransactionName("addHierarchy_COMPONENT");
			theDWLPrePostObject.setDWLControl(hierarchy.getControl());
			theDWLPrePostObject.setProcessLevel("Component");
			theDWLPrePostObject.setValidationFlag(true);
			theDWLPrePostObject.setStatus(status);
			preExecute(theDWLPrePostObject);

			// A skipped add still gets the status and addRecord, so callers see the same outcome
			// shape as a real insert.
			if(theDWLPrePostObject.isSkipExecutionFlag()) {
				postExecute(theDWLPrePostObject);
	 			hierarchy.setStatus(status);
				hierarchy.addRecord();
				return hierarchy;
			}


			// A non-empty supplied id becomes the primary key through
			// DWLFunctionUtils.getLongFromString; an empty or blank one clears the key so that the
			// DAO creates it.
			String strPluggableID = getSuppliedIdPKFromBObj(hierarchy);
			if(isEmpty(strPluggableID)) {
				strPluggableID = null;
				hierarchy.getEObjHierarchy().setHierarchyIdPK(null);
			}
			else{
				hierarchy.getEObjHierarchy().setHierarchyIdPK(DWLFunctionUtils.getLongFromString(getSuppliedIdPKFromBObj(hierarchy)));
			}
			// The primary key holder is cleared once its value has been moved into the entity
			// object.
			hierarchy.setPrimaryKeyBObj(null);
			// The DAO comes from the hierarchy persist factory; a missing factory surfaces as a
			// plain Exception and is reported as insert error 11922.
			IHierarchyDAO hierarchyDAO  =
			  getHierarchyPersistFactory().createHierarchyDAO();
			hierarchyDAO.createEObjHierarchy(hierarchy.getEObjHierarchy());


			postExecute(theDWLPrePostObject);
 			hierarchy.setStatus(status);
			hierarchy.addRecord();
		}
		catch (DWLBaseException baseEx) {
			throw baseEx;
		}
		catch (Exception ex) {
			status = hierarchy.getStatus();
			DWLExceptionUtils.throwDWLBaseException(ex,
					new DWLDataInvalidException(ex.getMessage()), status,
				9L, "1045",
				"INSERR", "11922", hierarchy.getControl(), errHandler);
		}
		return hierarchy;
	}

	// Returns the factory from AbstractHierarchyPersistFactory and turns a null into an Exception
	// without a message, so each caller reports it through its own error code.
	private IBObjPersist getHierarchyPersistFactory() throws Exception {
		IBObjPersist hierarchyFactory = AbstractHierarchyPersistFactory.getBObjPersistFactory();

	    if (hierarchyFactory == null) {
	        throw new Exception();
	    }

	    return hierarchyFactory;
	}

	/**
	 * Adds a Hierarchy Node into the database through the hierarchy node DAO. If a
	 * primary key is supplied for the node it is used, otherwise the primary key is
	 * cleared so that a new one is created.
	 *
	 * @param node DWLHierarchyNodeBObj - represents the node to create in the database.
	 * @return DWLHierarchyNodeBObj - represents the node created to the DB.
	 * @throws Exception
	 */
	public DWLHierarchyNodeBObj addHierarchyNode(DWLHierarchyNodeBObj node) throws Exception{

		// Same steps as addHierarchy for the node table: supplied key or null, cleared key holder,
		// DAO insert, then status and addRecord.
		DWLStatus status	= new DWLStatus();
		DWLPrePostObject theDWLPrePostObject = new DWLPrePostObject();
		try{
			theDWLPrePostObject.setActionCategoryString("add"); 
			theDWLPrePostObject.setCurrentObject(node);
			theDWLPrePostObject.setCurrentTransactionName("addHierarchyNode_COMPONENT");
			theDWLPrePostObject.setDWLControl(node.getControl());
			theDWLPrePostObject.setProcessLevel("Component");
			theDWLPrePostObject.setValidationFlag(true);
			theDWLPrePostObject.setStatus(status);
			preExecute(theDWLPrePostObject);

			if(theDWLPrePostObject.isSkipExecutionFlag()) {
				postExecute(theDWLPrePostObject);
				node.setStatus(status);
				node.addRecord();
				return node;
			}


			// The supplied id, if any, must convert to a Long for the node key.
			String strPluggableID = getSuppliedIdPKFromBObj(node);
			if (isEmpty(strPluggableID)) {
				node.getEObjHierarchyNode().setHierarchyNodeIdPK(null);
				strPluggableID = null;
			}
			else {
				node.getEObjHierarchyNode().setHierarchyNodeIdPK(DWLFunctionUtils.getLongFromString(getSuppliedIdPKFromBObj(node)));
			}
			node.setPrimaryKeyBObj(null);

			IHierarchyNodeDAO hierarchyNodeDAO =
			         getHierarchyPersistFactory().createHierarchyNodeDAO();
			hierarchyNodeDAO.createEObjHierarchyNode(node.getEObjHierarchyNode());
			postExecute(theDWLPrePostObject);
 			node.setStatus(status);
 			node.addRecord();
		}
		catch (DWLBaseException baseEx) {
			throw baseEx;
		}
		catch (Exception ex) {
			ex.printStackTrace(System.out);
			status = node.getStatus();
			// Unexpected failures are printed to standard output and reported on the node's status
			// as insert error 11924.
			DWLExceptionUtils.throwDWLBaseException(ex, 
                    new DWLDataInvalidException(ex.getMessage()), status,
                    9L, 
                    "1045", "INSERR", 
                    "11924", node.getControl(), errHandler);
		}
		return node;
	}


	/**
	 * Adds a Hierarchy Relationship into the database through the hierarchy
	 * relationship DAO. If a primary key is supplied for the relationship it is
	 * used, otherwise the primary key is cleared so that a new one is created.
	 *
	 * @param relationship DWLHierarchyRelationshipBObj - represents the Hierarchy Relationship to create in the database.
	 * @return DWLHierarchyRelationshipBObj - represents the Hierarchy Relationship created to the DB.
	 * @throws Exception
 	 */
	public DWLHierarchyRelationshipBObj addHierarchyRelationship(DWLHierarchyRelationshipBObj relationship) throws Exception{


		// Same steps as addHierarchy for the relationship table.
		DWLStatus status	= new DWLStatus();
		DWLPrePostObject theDWLPrePostObject = new DWLPrePostObject();
		try{
			theDWLPrePostObject.setActionCategoryString("add"); 
			theDWLPrePostObject.setCurrentObject(relationship);
			theDWLPrePostObject.setCurrentTransactionName("addHierarchyRelationship_COMPONENT");
			theDWLPrePostObject.setDWLControl(relationship.getControl());
			theDWLPrePostObject.setProcessLevel("Component");
			theDWLPrePostObject.setValidationFlag(true);
			theDWLPrePostObject.setStatus(status);
			preExecute(theDWLPrePostObject);

			if(theDWLPrePostObject.isSkipExecutionFlag()) 
			{
				postExecute(theDWLPrePostObject);
 				relationship.setStatus(status);
				relationship.addRecord();
				return relationship;
			}

			// A non-empty supplied id becomes the relationship key; otherwise the key is cleared
			// for generation.
			String strPluggableID = getSuppliedIdPKFromBObj(relationship);
			if (isEmpty(strPluggableID)) {
				strPluggableID = null;
				relationship.getEObjHierarchyRelationship().setHierarchyRelIdPK(null);
			}
			else {
				relationship.getEObjHierarchyRelationship().setHierarchyRelIdPK(DWLFunctionUtils.getLongFromString(getSuppliedIdPKFromBObj(relationship)));
			}


			relationship.setPrimaryKeyBObj(null);


			IHierarchyRelationshipDAO hierarchyRelationshipDAO =
			    getHierarchyPersistFactory().createHierarchyRelationshipDAO();
			hierarchyRelationshipDAO.createEObjHierarchyRelationship(relationship.getEObjHierarchyRelationship());

			postExecute(theDWLPrePostObject);
 			relationship.setStatus(status);
			relationship.addRecord();
		}
		catch (DWLBaseException baseEx) {
			throw baseEx;
		}
		catch (Exception ex) {
			ex.printStackTrace(System.out);
			status = relationship.getStatus();
			// Unexpected failures are printed and reported on the relationship's status as insert
			// error 11926.
			DWLExceptionUtils.throwDWLBaseException(ex,  
                    new DWLDataInvalidException(ex.getMessage()), status,
                    9L, 
                    "1045", "INSERR", 
                    "11926", relationship.getControl(), errHandler);
		}
		return relationship;
	}

	/**
	 * Adds a Hierarchy Ultimate Parent into the database through the hierarchy
	 * ultimate parent DAO. If a primary key is supplied for the ultimate parent it
	 * is used, otherwise the primary key is cleared so that a new one is created.
	 *
	 * @param ultimateParent DWLHierarchyUltimateParentBObj - represents the Hierarchy Ultimate Parent to create in the database.
	 * @return DWLHierarchyUltimateParentBObj - represents the Hierarchy Ultimate Parent created to the DB.
	 * @throws Exception
	 */
	public DWLHierarchyUltimateParentBObj addHierarchyUltimateParent(DWLHierarchyUltimateParentBObj ultimateParent) throws Exception{

		// Same steps as addHierarchy for the ultimate parent table.
		DWLStatus status	= new DWLStatus();
		DWLPrePostObject theDWLPrePostObject = new DWLPrePostObject();
		try{
			theDWLPrePostObject.setActionCategoryString("add"); 
			theDWLPrePostObject.setCurrentObject(ultimateParent);
			theDWLPrePostObject.setCurrentTransactionName("addHierarchyUltimateParent_COMPONENT");
			theDWLPrePostObject.setDWLControl(ultimateParent.getControl());
			theDWLPrePostObject.setProcessLevel("Component");
			theDWLPrePostObject.setValidationFlag(true);
			theDWLPrePostObject.setStatus(status);
			preExecute(theDWLPrePostObject);


			if(theDWLPrePostObject.isSkipExecutionFlag()) 
			{
				postExecute(theDWLPrePostObject);
 				ultimateParent.setStatus(status);
				ultimateParent.addRecord();
				return ultimateParent;
			}

			// A non-empty supplied id becomes the record key; otherwise the key is cleared for
			// generation.
			String strPluggableID = getSuppliedIdPKFromBObj(ultimateParent);
			if (isEmpty(strPluggableID)) {
				strPluggableID = null;
				ultimateParent.getEObjHierarchyUltimateParent().setHierarchyUltimateParentIdPK(null);
			}
			else {
				ultimateParent.getEObjHierarchyUltimateParent().setHierarchyUltimateParentIdPK(DWLFunctionUtils.getLongFromString(getSuppliedIdPKFromBObj(ultimateParent)));
			}


			ultimateParent.setPrimaryKeyBObj(null);


			IHierarchyUltimateParentDAO hierarchyUltimateParentDAO =
			    getHierarchyPersistFactory().createHierarchyUltimateParentDAO();
			hierarchyUltimateParentDAO.createEObjHierarchyUltimateParent(ultimateParent.getEObjHierarchyUltimateParent());

			postExecute(theDWLPrePostObject);
 			ultimateParent.setStatus(status);
			ultimateParent.addRecord();
		}
		catch (DWLBaseException baseEx) {
			throw baseEx;
		}
		catch (Exception ex) {
			status = ultimateParent.getStatus();
			// Unexpected failures are reported on the record's status as insert error 11928.
			DWLExceptionUtils.throwDWLBaseException(ex,  
                    new DWLDataInvalidException(ex.getMessage()), status,
                    9L, 
                    "1045", "INSERR", 
                    "11928", ultimateParent.getControl(), errHandler);
		}
		return ultimateParent;
	}

	/**
	 * Deletes a HierarchyNode from the database.
	 * Its hierarchy relationships and ultimate parents are deleted first.
	 * @param theDWLHierarchyNodeBObj - the hierarchyNode to be deleted
	 * @return DWLHierarchyNodeBObj
	 * @exception	DWLBaseException
	 */

	public DWLHierarchyNodeBObj deleteHierarchyNode(DWLHierarchyNodeBObj theDWLHierarchyNodeBObj) 
	throws DWLBaseException{

		DWLPrePostObject theDWLPrePostObject = new DWLPrePostObject();
		// Reuses the node's status when it has one, so errors from this delete land on the
		// caller's object.
		DWLStatus status = theDWLHierarchyNodeBObj.getStatus() == null ? new DWLStatus() : theDWLHierarchyNodeBObj.getStatus();
		try {
			theDWLPrePostObject.setActionCategoryString("delete"); 
			theDWLPrePostObject.setCurrentObject(theDWLHierarchyNodeBObj);
			theDWLPrePostObject.setCurrentTransactionName("deleteHierarchyNode_COMPONENT");
			theDWLPrePostObject.setDWLControl(theDWLHierarchyNodeBObj.getControl());
			theDWLPrePostObject.setProcessLevel("Component");
			theDWLPrePostObject.setValidationFlag(true);
			theDWLPrePostObject.setStatus(status);
			preExecute(theDWLPrePostObject);
			// A skip from preExecute returns the node untouched apart from its status; none of its
			// children are deleted either.
			if (theDWLPrePostObject.isSkipExecutionFlag()) {
				postExecute(theDWLPrePostObject);
	 			theDWLHierarchyNodeBObj.setStatus(status);
				return theDWLHierarchyNodeBObj;
			}

			// Delete child if exists before trying 
			// to remove the node bobj
			
			//hierarchyRelationship
			Vector vecHierarchyRelationships = theDWLHierarchyNodeBObj.getItemsDWLHierarchyRelationshipBObj();
			DWLHierarchyRelationshipBObj hierarchyRelBObj=null;
			// Only relationships attached to the node object are deleted, each through
			// deleteHierarchyRelationship with its own pre/post processing; rows not loaded onto
			// the object are left alone.
			if(vecHierarchyRelationships != null) {
				for(int j=0;j<vecHierarchyRelationships.size();j++){
					hierarchyRelBObj = (DWLHierarchyRelationshipBObj)vecHierarchyRelationships.elementAt(j);
					deleteHierarchyRelationship(hierarchyRelBObj);
				}
			}

			//hierarchyUltimateParents
			Vector vecHierarchyUltimateParents = theDWLHierarchyNodeBObj.getItemsDWLHierarchyUltimateParentBObj();
			DWLHierarchyUltimateParentBObj hierarchyUltimateParentBObj=null;
			// Ultimate parents attached to the node are deleted next, each with its own pre/post
			// step, before the node row itself is removed.
			if(vecHierarchyUltimateParents != null) {
				for(int j=0;j<vecHierarchyUltimateParents.size();j++){
					hierarchyUltimateParentBObj = (DWLHierarchyUltimateParentBObj)vecHierarchyUltimateParents.elementAt(j);
					deleteHierarchyUltimateParent(hierarchyUltimateParentBObj);
				}
			}

			//deletes the object itself
			HierarchyNodeKey pk = new HierarchyNodeKey(theDWLHierarchyNodeBObj.getEObjHierarchyNode().getHierarchyNodeIdPK());
			// The row is located through the node local home by the entity object's key and
			// removed; a missing row makes findByPrimaryKey throw, which becomes delete error
			// 26801.
			HierarchyNodeLocal entity = getHierarchyNodeLocalHome().findByPrimaryKey(pk);
			entity.remove();
			
			postExecute(theDWLPrePostObject);
 			theDWLHierarchyNodeBObj.setStatus(status);
		} catch (DWLBaseException ex) {
			throw ex;
		} catch (Exception ex) {
			DWLExceptionUtils.throwDWLBaseException(ex,
				 new DWLDeleteException(ex.getMessage()), status,
                9L, "1045",
                "", "26801", 
                theDWLHierarchyNodeBObj.getControl(), errHandler);
		}

		return theDWLHierarchyNodeBObj;
	}

	/**
	 * Deletes a Hierarchy Relationship from the database
	 * @param theDWLHierarchyRelationshipBObj - the Hierarchy Relationship to be deleted
	 * @return DWLHierarchyRelationshipBObj
	 * @exception			DWLBaseException
	 */

	public DWLHierarchyRelationshipBObj deleteHierarchyRelationship(DWLHierarchyRelationshipBObj theDWLHierarchyRelationshipBObj) 	throws DWLBaseException {

		DWLPrePostObject theDWLPrePostObject = new DWLPrePostObject();
		DWLStatus status = theDWLHierarchyRelationshipBObj.getStatus() == null ? new DWLStatus() : theDWLHierarchyRelationshipBObj.getStatus();
		try {
			theDWLPrePostObject.setActionCategoryString("delete"); 
			theDWLPrePostObject.setCurrentObject(theDWLHierarchyRelationshipBObj);
			theDWLPrePostObject.setCurrentTransactionName("deleteHierarchyRelationship_COMPONENT");
			theDWLPrePostObject.setDWLControl(theDWLHierarchyRelationshipBObj.getControl());
			theDWLPrePostObject.setProcessLevel("Component");
			theDWLPrePostObject.setValidationFlag(true);
			theDWLPrePostObject.setStatus(status);
			preExecute(theDWLPrePostObject);
			// A skip returns the relationship unchanged apart from its status.
			if (theDWLPrePostObject.isSkipExecutionFlag()) {
				postExecute(theDWLPrePostObject);
	 			theDWLHierarchyRelationshipBObj.setStatus(status);
				return theDWLHierarchyRelationshipBObj;
			}
			
			// Located by the relationship key through the relationship local home and removed;
			// failures become delete error 26901.
			HierarchyRelKey pk = new HierarchyRelKey(theDWLHierarchyRelationshipBObj.getEObjHierarchyRelationship().getHierarchyRelIdPK());
			HierarchyRelLocal entity = getHierarchyRelLocalHome().findByPrimaryKey(pk);
			entity.remove();

			postExecute(theDWLPrePostObject);
 			theDWLHierarchyRelationshipBObj.setStatus(status);
		} catch (DWLBaseException ex) {
			throw ex;
		} catch (Exception ex) {
			DWLExceptionUtils.throwDWLBaseException(ex,
				 new DWLDeleteException(ex.getMessage()), status,
                9L, "1045",
                "", "26901", 
                theDWLHierarchyRelationshipBObj.getControl(), errHandler);
		}
		return theDWLHierarchyRelationshipBObj;
	}

	/**
	 * Deletes a HierarchyUltimateParent from the database
	 * @param theDWLHierarchyUltimateParentBObj - the hierarchyUltimateParent to be deleted
	 * @return DWLHierarchyUltimateParentBObj
	 * @exception			DWLBaseException
	 */

	public DWLHierarchyUltimateParentBObj deleteHierarchyUltimateParent(DWLHierarchyUltimateParentBObj theDWLHierarchyUltimateParentBObj) throws DWLBaseException {

		DWLPrePostObject theDWLPrePostObject = new DWLPrePostObject();
		DWLStatus status = theDWLHierarchyUltimateParentBObj.getStatus() == null ? new DWLStatus() : theDWLHierarchyUltimateParentBObj.getStatus();
		try {
			theDWLPrePostObject.setActionCategoryString("delete"); 
			theDWLPrePostObject.setCurrentObject(theDWLHierarchyUltimateParentBObj);
			theDWLPrePostObject.setCurrentTransactionName("deleteHierarchyUltimateParent_COMPONENT");
			theDWLPrePostObject.setDWLControl(theDWLHierarchyUltimateParentBObj.getControl());
			theDWLPrePostObject.setProcessLevel("Component");
			theDWLPrePostObject.setValidationFlag(true);
			theDWLPrePostObject.setStatus(status);
			preExecute(theDWLPrePostObject);

			// A skip returns the record unchanged apart from its status.
			if (theDWLPrePostObject.isSkipExecutionFlag()) {
				postExecute(theDWLPrePostObject);
	 			theDWLHierarchyUltimateParentBObj.setStatus(status);
				return theDWLHierarchyUltimateParentBObj;
			}

			// Located by its key through the ultimate parent local home and removed; failures
			// become delete error 27001.
			HierarchyUltimateParentKey pk = new HierarchyUltimateParentKey(theDWLHierarchyUltimateParentBObj.getEObjHierarchyUltimateParent().getHierarchyUltimateParentIdPK());
			HierarchyUltimateParentLocal entity = getHierarchyUltimateParentLocalHome().findByPrimaryKey(pk);
			entity.remove();

			postExecute(theDWLPrePostObject);
 			theDWLHierarchyUltimateParentBObj.setStatus(status);
		} catch (DWLBaseException ex) {
			throw ex;
		} catch (Exception ex) {
			DWLExceptionUtils.throwDWLBaseException(ex,
				 new DWLDeleteException(ex.getMessage()), status,
                    9L, "1045",
                    "", "27001", 
                    theDWLHierarchyUltimateParentBObj.getControl(), errHandler);
		}

		return theDWLHierarchyUltimateParentBObj;
	}
	
	/**
	 * Load the BeforeImage for the Hierarchy Node bObject
	 * @param bObjHierarchyNode node to load before image into
	 */
	public void loadBeforeImage(DWLHierarchyNodeBObj bObjHierarchyNode) throws DWLBaseException{
		// When the node has no before image yet it is read fresh by id; a read failure or a
		// missing row is reported as update error 11949 against the node's own status.
		if (bObjHierarchyNode.BeforeImage() == null){						//this bObj has no reference to a before image
			DWLHierarchyNodeBObj beforeImage = null;
			try{
				beforeImage = getHierarchyNode(bObjHierarchyNode.getHierarchyNodeId(), bObjHierarchyNode.getControl());
			}
			catch (Exception e){
				DWLExceptionUtils.throwDWLBaseException(e,  
				    new DWLUpdateException(e.getMessage()), bObjHierarchyNode.getStatus(),
                    9L, 
                    "1045", "UPDERR", 
                    "11949", bObjHierarchyNode.getControl(), errHandler);
			}
			if (beforeImage == null)
				DWLExceptionUtils.throwDWLBaseException(new DWLUpdateException(), 
                        bObjHierarchyNode.getStatus(), 9L, 
                        "1045", "UPDERR", "11949", 
                        bObjHierarchyNode.getControl(), errHandler);
			bObjHierarchyNode.setBeforeImage(beforeImage);
		}

		// Ultimate parent and relationship images are loaded even when the node's own image was
		// already set, which handleHierarchyNodeBeforeImage relies on after it sets node images
		// from one bulk read.
		handleHierarchyUltimateParentBeforeImage(bObjHierarchyNode);
		handleHierarchyRelationshipBeforeImage(bObjHierarchyNode);
	}

	/**
	 * Load the BeforeImage for the Hierarchy  bObject
	 * @param bObjHierarchy hierarchy to load before image into
	 */
	public void loadBeforeImage(DWLHierarchyBObj bObjHierarchy) throws DWLBaseException{
		// The hierarchy's image is read at level 0 with filter ALL, so it holds only nodes that
		// have an ultimate parent; images for the request's own nodes are loaded separately
		// afterwards.
		if (bObjHierarchy.BeforeImage() == null){						//this bObj has no reference to a before image
			DWLHierarchyBObj beforeImage = null;
			try{
				beforeImage = getHierarchy(bObjHierarchy.getHierarchyId(), "0", "ALL", bObjHierarchy.getControl());
			}
			catch (Exception e){
				DWLExceptionUtils.throwDWLBaseException(e,  
                        new DWLUpdateException(e.getMessage()), bObjHierarchy.getStatus(),
                        9L, 
                        "1045", "UPDERR", 
                        "11950", bObjHierarchy.getControl(), errHandler);
			}
			// A null image is reported as update error 11950, as is any read failure above.
			if (beforeImage == null)
				DWLExceptionUtils.throwDWLBaseException(new DWLUpdateException(), 
                        bObjHierarchy.getStatus(), 9L, 
                        "1045", "UPDERR", "11950", 
                        bObjHierarchy.getControl(), errHandler);
			bObjHierarchy.setBeforeImage(beforeImage);
		}
		
		// Node images are loaded even if the hierarchy's image was already present.
		handleHierarchyNodeBeforeImage(bObjHierarchy);
	}
		
	// Treats null and whitespace-only strings as empty; used for ids, reference ids and
	// descriptions throughout.
	private static boolean isEmpty(String obj1) {
		return (obj1 == null || obj1.trim().equals(""));
	}
	
	// Null-safe equality: the same reference, including two nulls, is identical; otherwise equals
	// decides, and a null first argument with a non-null second is not identical.
	private static boolean isIdentical(Object obj1, Object obj2){
		if (obj1 == obj2)
			return true;
		if (obj1 != null) return obj1.equals(obj2);
		return false;
	}

	private static boolean isInvalidWithinParent(String parentStartDate, String parentEndDate, 
		String childStartDate, String childEndDate) 
		throws Exception {	
		
		// Returns true for every compareTimeFrames result other than 5, so only that one result is
		// accepted.
		int ret = DWLDateValidator.compareTimeFrames(parentStartDate, parentEndDate, childStartDate, childEndDate);
		// time frame of child (current) must lie within the bounds of the parent 
		return ret != 5;
	}
	

	private static boolean isTimeFrameConfilct(String startDate1, String endDate1, 
		String startDate2, String endDate2) 
		throws Exception {
			
		// the time frames conflict unless the comparison yields result 1 or 2
		int ret = DWLDateValidator.compareTimeFrames(startDate1, endDate1, startDate2, endDate2);
		// Returns false only for comparison results 1 and 2; every other result counts as a
		// conflict.
		return ret != 2 && ret != 1;
	}

	/**
	* This method populates  the before image of the <code>DWLHierarchyBObj </code>
	* object and of its nodes.
	* @param hier the hierarchy whose before image is populated
	*/
	public void populateHierarchyBeforeImage(DWLHierarchyBObj hier)
		throws Exception {
			// call the getHierarchy method to fetch Hierarchy from db 
			DWLHierarchyBObj beforeImage = getHierarchy(hier.getHierarchyId(), 
				"1", "ALL", hier.getControl());
			
			// set before image
			hier.setBeforeImage(beforeImage);
			// The image comes from getHierarchy at level 1 with filter ALL, so it contains every
			// stored node with relationships and ultimate parents; its nodes are then matched
			// against the request's nodes by id.
			Vector vecNodes = hier.getItemsDWLHierarchyNodeBObj();
			Vector vecNodesBeforeImage = beforeImage.getItemsDWLHierarchyNodeBObj();
	
			// populate the before image for all child DWLHierarchyNodeBObj objects with a matching id
			for (int idx = 0; idx < vecNodes.size(); idx ++) {
				DWLHierarchyNodeBObj node = (DWLHierarchyNodeBObj)vecNodes.elementAt(idx);
				String strId = node.getHierarchyNodeId();
				// nodes without an id have no before image
				if (isEmpty(strId)) continue;
				// Each requested node is compared with every stored node; for 3 requested and 10
				// stored nodes that is 30 id comparisons, and each match hands both nodes to
				// populateNodeBeforeImage.
				for (int idx1 = 0; idx1 < vecNodesBeforeImage.size(); idx1 ++) {
					DWLHierarchyNodeBObj nodeBeforeImage = 
						(DWLHierarchyNodeBObj)vecNodesBeforeImage.elementAt(idx1);			
					String strIdBeforeImage = nodeBeforeImage.getHierarchyNodeId();
					if (strId.equals(strIdBeforeImage))
						populateNodeBeforeImage(node, nodeBeforeImage);
				}
			}
	}
	
		
	/**
	* This method populates  the before image of the <code>DWLHierarchyNodeBObj </code>
	* object.
	* @param node the node whose before image is populated
	*/
	public void populateHierarchyNodeBeforeImage(DWLHierarchyNodeBObj node)
		throws Exception {
		
			// The stored node, with its relationships and ultimate parents, becomes the image, and
			// the request node's children are matched to the stored children by id.
			DWLHierarchyNodeBObj beforeImage = getHierarchyNode(node.getHierarchyNodeId(), node.getControl());

			node.setBeforeImage(beforeImage);
	
			populateNodeBeforeImage(node, beforeImage);
	}
	
	
	/**
	* This method populates  the before image of the <code>DWLHierarchyRelationshipBObj </code>
	* object.
	* @param rel the relationship whose before image is populated
	*/
	public void populateHierarchyRelationshipBeforeImage(DWLHierarchyRelationshipBObj rel)
		throws Exception {
			
			// Only the relationship itself gets an image; a missing row leaves the image null.
			DWLHierarchyRelationshipBObj beforeImage = 
			getHierarchyRelationship(rel.getHierarchyRelationshipId(), rel.getControl());

			rel.setBeforeImage(beforeImage);
			
	}
	
	
	/**
	* This method populates  the before image of the <code>DWLHierarchyUltimateParentBObj </code>
	* object.
	* @param up the ultimate parent whose before image is populated
	*/
	public void populateHierarchyUltimateParentBeforeImage(DWLHierarchyUltimateParentBObj up) 
		throws Exception {			
			// Only the record itself gets an image; a missing row leaves the image null.
			DWLHierarchyUltimateParentBObj beforeImage = 
			getHierarchyUltimateParent(up.getHierarchyUltimateParentId(), up.getControl());

			up.setBeforeImage(beforeImage);
		
	}
	
	/**
	 * This method updates an Entity Hierarchy Role.
	 * 
	 * @param entityHierarchyRole Entity Hierarchy Role object to be updated
	 * @return DWLEntityHierarchyRoleBObj
	 */
	public DWLEntityHierarchyRoleBObj updateEntityHierarchyRole(DWLEntityHierarchyRoleBObj entityHierarchyRole)
	throws DWLBaseException {
	    
	    DWLPrePostObject theDWLPrePostObject = new DWLPrePostObject ();
		// The role's status is used, and created and attached when missing.
		DWLStatus status = entityHierarchyRole.getStatus();
		
		if (status == null) {
			status = new DWLStatus();
			entityHierarchyRole.setStatus(status);
		}

		try {
			theDWLPrePostObject.setActionCategoryString("update");
			theDWLPrePostObject.setCurrentObject(entityHierarchyRole);
			theDWLPrePostObject.setCurrentTransactionName("updateEntityHierarchyRole_COMPONENT");
			theDWLPrePostObject.setDWLControl(entityHierarchyRole.getControl());
			theDWLPrePostObject.setProcessLevel("Component");
			theDWLPrePostObject.setValidationFlag(true);
			theDWLPrePostObject.setStatus(status);	
	
			preExecute(theDWLPrePostObject);
			// A redundant object, as reported by preExecute, is handled like a skip: nothing is
			// sent to the entity role component, but updateRecord still runs.
			if (theDWLPrePostObject.isSkipExecutionFlag() || theDWLPrePostObject.isRedundantObject()) {
				postExecute(theDWLPrePostObject);
				entityHierarchyRole.updateRecord();
				entityHierarchyRole.setStatus(status);
				return entityHierarchyRole;
			}

            // The wrapped entity role's last update transaction id is taken from the control
            // before the update is delegated; the returned role replaces the wrapped one.
            entityHierarchyRole.setEntityRoleLastUpdateTxId(theDWLPrePostObject.getDWLControl().getTxnId());
            IEntityRole roleComp = (IEntityRole)DWLClassFactory.getDWLComponent("entity_role_component");
            entityHierarchyRole.setDWLEntityRoleBObj(roleComp.updateEntityRole(entityHierarchyRole.retrieveDWLEntityRoleBObj()));
            
			postExecute(theDWLPrePostObject);
            entityHierarchyRole.updateRecord();            
			entityHierarchyRole.setStatus(entityHierarchyRole.getStatus());
		} catch (DWLBaseException ex) {
			throw ex;
		} catch (Exception ex) {
			// Update failures here use error type INSERR with reason 25001.
			DWLExceptionUtils.throwDWLBaseException(ex, new DWLDataInvalidException(ex.getMessage()), status,
				9L,
				"1045",
				"INSERR",
				"25001",
				entityHierarchyRole.getControl(),
				errHandler);
		}
		return entityHierarchyRole;
	}
	

	/**
	 This method updates a Hierarchy.
	 * @param hierarchy DWLHierarchy object to be updated
	 * @return DWLHierarchyBObj
	 */
	public DWLHierarchyBObj updateHierarchy(
		DWLHierarchyBObj hierarchy) 
		throws Exception {
			
			Timestamp aTimestamp = null;
			// A fresh status is used; errors from the DAO path are reported on it.
			DWLStatus status = new DWLStatus();
			DWLHierarchyNodeBObj node = null;
			
			DWLPrePostObject theDWLPrePostObject = new DWLPrePostObject ();
			 
			try {
				theDWLPrePostObject.setActionCategoryString("update");
				theDWLPrePostObject.setCurrentObject(hierarchy);
				theDWLPrePostObject.setCurrentTransactionName("updateHierarchy_COMPONENT");
				theDWLPrePostObject.setDWLControl(hierarchy.getControl());
				theDWLPrePostObject.setProcessLevel("Component");
				theDWLPrePostObject.setValidationFlag(true);
				theDWLPrePostObject.setStatus(status);	
		
				preExecute(theDWLPrePostObject);
				// Skip and redundant results short-cut the update; otherwise the hierarchy DAO
				// updates the entity object.
				if (theDWLPrePostObject.isSkipExecutionFlag() || theDWLPrePostObject.isRedundantObject()) {
					postExecute(theDWLPrePostObject);
					hierarchy.updateRecord();
					hierarchy.setStatus(status);
					return hierarchy;
				} 
	
		
				IHierarchyDAO hierarchyDAO = getHierarchyPersistFactory().createHierarchyDAO();		
		
				hierarchyDAO.updateEObjHierarchy(hierarchy.getEObjHierarchy());
				postExecute(theDWLPrePostObject);
				hierarchy.updateRecord();		
				hierarchy.setStatus(status);
			}catch (DWLBaseException ex) {
				throw ex;
			} catch (Exception ex) {
				// Unexpected failures become update error 11923.
				DWLExceptionUtils.throwDWLBaseException(ex, new DWLDataInvalidException(ex.getMessage()), status,
					9L,
					"1045",
					"UPDERR",
					"11923",
					hierarchy.getControl(),
					errHandler);
			}
			return hierarchy;
	}
	
	
	/**
	 This method updates a node of the hierarchy.
	  * @param node the node to be updated
     * @return the updated node
	 *
	 */
	public DWLHierarchyNodeBObj updateHierarchyNode(
		DWLHierarchyNodeBObj node) 
		throws Exception {
		
		// Delegates to the private form with the flag set to true.
		return updateHierarchyNode(node, true);
	}
	
	// Updates the node row through the node DAO. Unlike updateHierarchy, only the skip flag
	// short-cuts here, so a node marked redundant still reaches the DAO; failures are printed and
	// reported on the node's status as update error 11925.
	private DWLHierarchyNodeBObj updateHierarchyNode(DWLHierarchyNodeBObj node, boolean bSkipAddHierRelationship) 
		throws Exception {
			
			DWLStatus status = new DWLStatus();
			DWLPrePostObject theDWLPrePostObject = new DWLPrePostObject ();
			
			try {
				theDWLPrePostObject.setActionCategoryString("update");
				theDWLPrePostObject.setCurrentObject(node);
				theDWLPrePostObject.setCurrentTransactionName("updateHierarchyNode_COMPONENT");
				theDWLPrePostObject.setDWLControl(node.getControl());
				theDWLPrePostObject.setProcessLevel("Component");
				theDWLPrePostObject.setValidationFlag(true);
				theDWLPrePostObject.setStatus(status);	
		
				preExecute(theDWLPrePostObject);
				if (theDWLPrePostObject.isSkipExecutionFlag()) {
					postExecute(theDWLPrePostObject);
					node.setStatus(status);
					node.updateRecord();
					return node;
				}	
				IHierarchyNodeDAO hierarchyNodeDAO = getHierarchyPersistFactory().createHierarchyNodeDAO();		
				
				hierarchyNodeDAO.updateEObjHierarchyNode(node.getEObjHierarchyNode());		
				postExecute(theDWLPrePostObject);
				node.setStatus(status);
				node.updateRecord();
			}catch (DWLBaseException baseEx) {
				throw baseEx;
		} catch (Exception ex) {
			ex.printStackTrace(System.out);
				status = node.getStatus();
				DWLExceptionUtils.throwDWLBaseException(ex, new DWLDataInvalidException(ex.getMessage()), status,
					9L,
					"1045",
					"UPDERR",
					"11925",
					node.getControl(),
					errHandler);
			}
			return node;
	}
	

	/**
	 This method updates a hierarchy relationship 
	 
	  * @param relationship Relationship object to be updated
     * @return DWLHierarchyRelationshipBObj 
	 * @exception Exception
	 */
	public DWLHierarchyRelationshipBObj updateHierarchyRelationship(
		DWLHierarchyRelationshipBObj relationship) 
		throws Exception {
			DWLStatus status = new DWLStatus();
			DWLPrePostObject theDWLPrePostObject = new DWLPrePostObject ();
			
			try {
				theDWLPrePostObject.setActionCategoryString("update");
				theDWLPrePostObject.setCurrentObject(relationship);
				theDWLPrePostObject.setCurrentTransactionName("updateHierarchyRelationship_COMPONENT");
				theDWLPrePostObject.setDWLControl(relationship.getControl());
				theDWLPrePostObject.setProcessLevel("Component");
				theDWLPrePostObject.setValidationFlag(true);
				theDWLPrePostObject.setStatus(status);	
		
				preExecute(theDWLPrePostObject);
				// Only the skip flag short-cuts; a redundant relationship still goes to the DAO.
				if (theDWLPrePostObject.isSkipExecutionFlag()) {
					postExecute(theDWLPrePostObject);
					relationship.setStatus(status);
					relationship.updateRecord();
					return relationship;
				}	
		
				IHierarchyRelationshipDAO hierarchyRelationshipDAO = getHierarchyPersistFactory().createHierarchyRelationshipDAO();		
		
				hierarchyRelationshipDAO.updateEObjHierarchyRelationship(relationship.getEObjHierarchyRelationship());
				postExecute(theDWLPrePostObject);
				relationship.setStatus(status);
				relationship.updateRecord();
			}catch (DWLBaseException baseEx) {
				throw baseEx;
			} catch (Exception ex) {
				ex.printStackTrace(System.out);
				status = relationship.getStatus();
				// Failures are printed and reported on the relationship's status as update error
				// 11927.
				DWLExceptionUtils.throwDWLBaseException(ex, new DWLDataInvalidException(ex.getMessage()), status,
					9L,
					"1045",
					"UPDERR",
					"11927",
					relationship.getControl(),
					errHandler);
			}	
			return relationship;
	}

	/**
	 This method updates a hierarchy ultimate parent
	  * @param ultimateParent Ultimate Parent object to be updated
     * @return DWLHierarchyUltimateParentBObj
	 * @exception Exception
	 */
	public DWLHierarchyUltimateParentBObj updateHierarchyUltimateParent(
		DWLHierarchyUltimateParentBObj ultimateParent) 
		throws Exception {
			Timestamp aTimestamp = null;
			DWLStatus status = new DWLStatus();
			DWLPrePostObject theDWLPrePostObject = new DWLPrePostObject ();
			
			try {
				theDWLPrePostObject.setActionCategoryString("update");
				theDWLPrePostObject.setCurrentObject(ultimateParent);
				theDWLPrePostObject.setCurrentTransactionName("updateHierarchyUltimateParent_COMPONENT");
				theDWLPrePostObject.setDWLControl(ultimateParent.getControl());
				theDWLPrePostObject.setProcessLevel("Component");
				theDWLPrePostObject.setValidationFlag(true);
				theDWLPrePostObject.setStatus(status);	
		
				preExecute(theDWLPrePostObject);
				// Skip and redundant results both short-cut, as in updateHierarchy.
				if (theDWLPrePostObject.isSkipExecutionFlag() || theDWLPrePostObject.isRedundantObject()) {
					postExecute(theDWLPrePostObject);
					ultimateParent.updateRecord();
					ultimateParent.setStatus(status);
					return ultimateParent;
				}	
				IHierarchyUltimateParentDAO hierarchyUltimateParentDAO = getHierarchyPersistFactory().createHierarchyUltimateParentDAO();		
				hierarchyUltimateParentDAO.updateEObjHierarchyUltimateParent(ultimateParent.getEObjHierarchyUltimateParent());
				postExecute(theDWLPrePostObject);
				ultimateParent.updateRecord();
				ultimateParent.setStatus(status);
			}catch (DWLBaseException ex) {
				throw ex;
			} catch (Exception ex) {
				// Unexpected failures become update error 11929.
				DWLExceptionUtils.throwDWLBaseException(ex, new DWLDataInvalidException(ex.getMessage()), status,
					9L,
					"1045",
					"UPDERR",
					"11929",
					ultimateParent.getControl(),
					errHandler);
			}
			return ultimateParent;
	}
	
	// Creates the shared query factory on first use by loading the class named in the property
	// DWLBusinessServices.BObjQueryFactory and instantiating it through its no-argument
	// constructor.
	protected DWLBusinessServicesModuleBObjQueryFactory getBObjQueryFactory() throws BObjQueryException {
			
			// The unlocked check lets later calls return at once; the second check inside the
			// class lock stops two racing threads from both creating a factory.
			if (bObjQueryFactory == null) {
				// bObjQueryFactory was null >> lets give another thread chance to create one
				synchronized(DWLHierarchyComponent.class) {
					// if still null after exit from synchronized block lets create one
					if (bObjQueryFactory == null) {
						try { 
							String className = DWLCommonProperties.getProperty("DWLBusinessServices.BObjQueryFactory");
							Class bObjQueryFactoryClass = Class.forName(className);
							bObjQueryFactory = (DWLBusinessServicesModuleBObjQueryFactory) bObjQueryFactoryClass.newInstance();
						} catch (Exception e) {
							// Any failure, such as an unknown class name or one that is not a
							// query factory, is wrapped in BObjQueryException and the field stays
							// null, so the next call tries again.
							throw new BObjQueryException(e);
						}
					}
				}	
			}
			return bObjQueryFactory;
	}

	// Reads the nodes that represent one entity instance inside one hierarchy. Only hierarchyId is
	// checked for blanks, and the as-of date is not consulted, so the result reflects current data
	// filtered by ACTIVE, INACTIVE or neither.
	private Vector getAllHierarchyNodesByEntityNameInstancePKHierarchyId(
		String entityName, 
		String instancePK, 
		String hierarchyId, 
		String filter,
		DWLControl theDWLControl) 
		throws Exception {
			
			DWLPrePostObject theDWLPrePostObject = new DWLPrePostObject ();
			DWLStatus status = new DWLStatus();
			
			if (hierarchyId == null || hierarchyId.trim().equals("")) {
					DWLExceptionUtils.throwDWLBaseException(new DWLReadException(), status,
					9L,
					"99",
					"READERR",
					"1",
					theDWLControl,
					errHandler);
			}

			try {
				theDWLPrePostObject.setActionCategoryString("view");
				theDWLPrePostObject.setCurrentTransactionName("getAllHierarchyNodesByEntityNameInstancePKHierarchyId_COMPONENT");
				theDWLPrePostObject.setDWLControl(theDWLControl);
				theDWLPrePostObject.setProcessLevel("Component");
				theDWLPrePostObject.setValidationFlag(false);		
				theDWLPrePostObject.setStatus(status);
				theDWLPrePostObject.setInquiryParams(new String[]{entityName, instancePK, hierarchyId, filter});
				preExecute(theDWLPrePostObject);
				if (theDWLPrePostObject.isSkipExecutionFlag()) {
					postExecute(theDWLPrePostObject);
					return (Vector) theDWLPrePostObject.getCurrentObject();
				}		
	
		
				BObjQuery bObjQuery = null;
				// instancePK and hierarchyId are parsed as Long; the ACTIVE and INACTIVE variants
				// add the current time as the fourth parameter, and any other filter reads all
				// matching nodes.
				if (filter.equals("ACTIVE")) {
					bObjQuery = getBObjQueryFactory().createHierarchyNodeBObjQuery ("HIERARCHY_NODES_BY_ENTITY_NAME_INSTANCE_PK_HIERARCHY_ID_ACTIVE_QUERY", theDWLControl);
					bObjQuery.setParameter(0, entityName);
					bObjQuery.setParameter(1, new Long(instancePK));
					bObjQuery.setParameter(2, new Long(hierarchyId));
					bObjQuery.setParameter(3, new Timestamp(System.currentTimeMillis()));                
				} else if (filter.equals("INACTIVE")) {
					bObjQuery = getBObjQueryFactory().createHierarchyNodeBObjQuery ("HIERARCHY_NODES_BY_ENTITY_NAME_INSTANCE_PK_HIERARCHY_ID_INACTIVE_QUERY", theDWLControl);
					bObjQuery.setParameter(0, entityName);
					bObjQuery.setParameter(1, new Long(instancePK));
					bObjQuery.setParameter(2, new Long(hierarchyId));
					bObjQuery.setParameter(3, new Timestamp(System.currentTimeMillis()));                
				} else {
					bObjQuery = getBObjQueryFactory().createHierarchyNodeBObjQuery ("HIERARCHY_NODES_BY_ENTITY_NAME_INSTANCE_PK_HIERARCHY_ID_ALL_QUERY", theDWLControl);
					bObjQuery.setParameter(0, entityName);
					bObjQuery.setParameter(1, new Long(instancePK));
					bObjQuery.setParameter(2, new Long(hierarchyId));
				}
			
				Vector vecHierarchyNodes = (Vector) bObjQuery.getResults();			

				theDWLPrePostObject.setCurrentObject(vecHierarchyNodes);
				postExecute(theDWLPrePostObject);	

			} catch (DWLBaseException baseEx) {
				throw baseEx;
			} catch (Exception ex) {
				// Unexpected failures become read error 11903.
				DWLExceptionUtils.throwDWLBaseException(ex, new DWLReadException(ex.getMessage()), status,
					9L,
					"1045",
					"READERR",
					"11903",
					theDWLControl,
					errHandler);
			}
			return (Vector) theDWLPrePostObject.getCurrentObject();
		}
	
	/**
	 * Returns the role category code of the given role type, or null if none is found.
	 */
	private String getCategoryType(String type, String codeTableName, String langId) throws Exception {
		// Looks up the role type in the given code table and returns its category code as a
		// string; a blank langId or an unknown type gives null. langId is passed as both the third
		// and fourth lookup argument.
		DWLCodeTableHelper ctHelper = new DWLCodeTableHelper();
		if (StringUtils.isNonBlank(langId)) {
			DWLEObjCdRoleTp eObj = (DWLEObjCdRoleTp) (Object) ctHelper.getCodeTableRecord(new Long(type), codeTableName, new Long(langId), new Long(langId));
			if (eObj != null) {
				return DWLFunctionUtils.getStringFromLong(eObj.getrole_cat_cd());
			}
		}
		return null;
	}

	
	/**
	 * This method returns the hierarchy id of the given node id
	 * @param nodeIdPk node id of the hierarchy
	 * @return String hierarchyId
	 */
	private String getHierarchyIdByNodeId(String nodeIdPk, DWLControl theDWLControl)
		throws Exception {
			DWLStatus status = new DWLStatus();
			String strHierarchyId = null;
			
			// An empty node id is reported with reason 9999 and the detail HierarchyNode:Id:
			// followed by the given value.
			if (isEmpty(nodeIdPk)) {
				DWLExceptionUtils.throwDWLBaseException(null, new DWLReadException(), status,
					9L,
					"1045",
					"READERR",
					"9999",
					theDWLControl,
					new String[0], "HierarchyNode:Id:" + nodeIdPk, errHandler);
			}
	
			try {	
				// The result object's hierarchy id is the answer; with no row strHierarchyId stays
				// null and each caller decides how to report it.
				BObjQuery bObjQuery = 
					getBObjQueryFactory().createHierarchyBObjQuery("HIERARCHY_ID_BY_NODE_ID_QUERY", theDWLControl);
				bObjQuery.setParameter(0, new Long(nodeIdPk));
				DWLHierarchyBObj theDWLHierarchyBObj = 
					(DWLHierarchyBObj) bObjQuery.getSingleResult();
					if (theDWLHierarchyBObj != null) {
						strHierarchyId = theDWLHierarchyBObj.getHierarchyId();
				}	
			} catch (Exception ex) {
				// Query failures, including a non-numeric node id, become read error 11921 with
				// the node id in the detail.
				DWLExceptionUtils.throwDWLBaseException(ex, new DWLReadException(ex.getMessage()), status,
					9L,
					"1045",
					"READERR",
					"11921",
					theDWLControl,
					new String[0], "HierarchyNode:Id:" + nodeIdPk, errHandler);
				}
						
			return strHierarchyId;
		}
	
	/**
	 * Returns the status of the given object, creating and setting a new one if it has none.
	 */
	private DWLStatus getInitStatus(DWLCommon hierPiece) {
		DWLStatus status = hierPiece.getStatus();
		if (status == null) {
			status = new DWLStatus();
			// A new status starts at 0 and is attached to the piece, so later errors and the check
			// in handlePiece use the same object.
			status.setStatus(0L);
			hierPiece.setStatus(status);
		}
		return status;
	}


	/**
	 * Returns the name of the given code table type, or null if none is found.
	 */
	private String getTypeValue(String type, String codeTableName, String langId) throws Exception {
		DWLCodeTableHelper ctHelper = new DWLCodeTableHelper();
		if (StringUtils.isNonBlank(langId)) {
			// Unlike getCategoryType, null is passed as the last lookup argument; the row's name
			// is returned.
			DWLEObjCodeTableCommon eObj = ctHelper.getCodeTableRecord(new Long(type), codeTableName, new Long(langId), null);
			if (eObj != null) {
				return eObj.getname();
			}
		}
		return null;
	}

	// For update requests the piece must carry its own database id; a missing one adds error 11931
	// to the piece's status instead of throwing, so the request is rejected at handlePiece's
	// status check unless an earlier step throws. Other DWLCommon types are not checked.
	private void ValidateIfPieceHasNoUpdate(DWLCommon hierPiece) {
        boolean bSetStatus = false;
        if (hierPiece instanceof DWLHierarchyBObj) {
            bSetStatus = isEmpty(((DWLHierarchyBObj) hierPiece).getHierarchyId());
        } else if (hierPiece instanceof DWLHierarchyNodeBObj) {
            bSetStatus = isEmpty(((DWLHierarchyNodeBObj) hierPiece).getHierarchyNodeId());
        } else if (hierPiece instanceof DWLHierarchyUltimateParentBObj) {
            bSetStatus = isEmpty(((DWLHierarchyUltimateParentBObj) hierPiece).getHierarchyUltimateParentId());
        } else if (hierPiece instanceof DWLHierarchyRelationshipBObj) {
            bSetStatus = isEmpty(((DWLHierarchyRelationshipBObj) hierPiece).getHierarchyRelationshipId());
        }
        if (bSetStatus) {
            DWLExceptionUtils.addErrorToStatus(hierPiece.getStatus(),
                    9L, "1045", "DIERR", "11931",
                    hierPiece.getControl(), this.errHandler);
        }
    }

	// Copies the request hierarchy's scalar fields onto the stored hierarchy and merges its nodes:
	// nodes without an id are appended as new, nodes with an id are merged into the stored node
	// with that id, and an id missing from the stored hierarchy adds error 11913 to the request's
	// status.
	private void applyChanges2Hierarchy(DWLHierarchyBObj dest,
			DWLHierarchyBObj src) throws Exception {
		dest.setComponentID(src.getComponentID());
		dest.setHierarchyId(src.getHierarchyId());
		dest.setName(src.getName());
		dest.setStartDate(src.getStartDate());
		dest.setEndDate(src.getEndDate());
		Vector vecNodesRqst = src.getItemsDWLHierarchyNodeBObj();
		// The request must carry a non-null node vector; an empty one merges nothing.
		for (int idx1 = 0; idx1 < vecNodesRqst.size(); idx1++) {
			DWLHierarchyNodeBObj nodeRqst = (DWLHierarchyNodeBObj) vecNodesRqst
					.elementAt(idx1);
			String strId = nodeRqst.getHierarchyNodeId();
			if (isEmpty(strId)) {
				dest.setDWLHierarchyNodeBObj(nodeRqst);
			} else {
				DWLHierarchyNodeBObj nodeWhole = findNodeInHierarchy(dest,
						strId);
				if (nodeWhole == null) {
					DWLExceptionUtils.addErrorToStatus(src.getStatus(),
							9L, "1045", "DIERR", "11913",
							src.getControl(), getHierarchyPieceIdentifier(
									nodeRqst, true), this.errHandler);
				} else {
					applyChanges2HierarchyNode(nodeWhole, nodeRqst);
				}
			}
		}
	}

	// Copies the node's own fields, then merges ultimate parents and relationships the way nodes
	// are merged into a hierarchy, with error 11917 for an unknown ultimate parent id and 11918
	// for an unknown relationship id.
	private void applyChanges2HierarchyNode(DWLHierarchyNodeBObj dest,
			DWLHierarchyNodeBObj src) throws Exception {
		dest.setComponentID(src.getComponentID());
		dest.setHierarchyNodeId(src.getHierarchyNodeId());
		dest.setHierarchyId(src.getHierarchyId());
		dest.setEntityName(src.getEntityName());
		dest.setInstancePK(src.getInstancePK());
		dest.setDescription(src.getDescription());
		dest.setStartDate(src.getStartDate());
		dest.setEndDate(src.getEndDate());
		Vector vecUPsRqst = src.getItemsDWLHierarchyUltimateParentBObj();
		int idx1;
		for (idx1 = 0; idx1 < vecUPsRqst.size(); idx1++) {
			DWLHierarchyUltimateParentBObj upRqst = (DWLHierarchyUltimateParentBObj) vecUPsRqst
					.elementAt(idx1);
			String strId = upRqst.getHierarchyUltimateParentId();
			if (isEmpty(strId)) {
				dest.setDWLHierarchyUltimateParentBObj(upRqst);
			} else {
				DWLHierarchyUltimateParentBObj upWhole = findUltimateParentInHierarchyNode(
						dest, strId);
				if (upWhole == null) {
					DWLExceptionUtils.addErrorToStatus(src.getStatus(),
							9L, "1045", "DIERR", "11917",
							src.getControl(), getHierarchyPieceIdentifier(
									upRqst, true), this.errHandler);
				} else {
					applyChanges2HierarchyUltimateParent(upWhole, upRqst);
				}
			}
		}
		Vector vecRelsRqst = src.getItemsDWLHierarchyRelationshipBObj();
		for (idx1 = 0; idx1 < vecRelsRqst.size(); idx1++) {
			DWLHierarchyRelationshipBObj relRqst = (DWLHierarchyRelationshipBObj) vecRelsRqst
					.elementAt(idx1);
			String strId = relRqst.getHierarchyRelationshipId();
			if (isEmpty(strId)) {
				dest.setDWLHierarchyRelationshipBObj(relRqst);
			} else {
				DWLHierarchyRelationshipBObj relWhole = findRelationshipInHierarchyNode(
						dest, strId);
				if (relWhole == null) {
					DWLExceptionUtils.addErrorToStatus(src.getStatus(),
							9L, "1045", "DIERR", "11918",
							src.getControl(), getHierarchyPieceIdentifier(
									relRqst, true), this.errHandler);
				} else {
					applyChanges2HierarchyRelationship(relWhole, relRqst);
				}
			}
		}
	}

	private void applyChanges2HierarchyRelationship(
			DWLHierarchyRelationshipBObj dest, DWLHierarchyRelationshipBObj src)
			throws Exception {
		// Overwrites the stored relationship's id, both node ids, description and dates with the
		// request's values, so validation later sees the requested state.
		dest.setComponentID(src.getComponentID());
		dest.setHierarchyRelationshipId(src.getHierarchyRelationshipId());
		dest.setParentNodeId(src.getParentNodeId());
		dest.setChildNodeId(src.getChildNodeId());
		dest.setDescription(src.getDescription());
		dest.setStartDate(src.getStartDate());
		dest.setEndDate(src.getEndDate());
	}

	private void applyChanges2HierarchyUltimateParent(
			DWLHierarchyUltimateParentBObj dest,
			DWLHierarchyUltimateParentBObj src) throws Exception {
		// Overwrites the stored ultimate parent's id, node id, description and dates with the
		// request's values.
		dest.setComponentID(src.getComponentID());
		dest.setHierarchyUltimateParentId(src.getHierarchyUltimateParentId());
		dest.setHierarchyNodeId(src.getHierarchyNodeId());
		dest.setDescription(src.getDescription());
		dest.setStartDate(src.getStartDate());
		dest.setEndDate(src.getEndDate());
	}

	// Sets the start date to the current time on each piece being added, meaning one with an empty
	// id, whose entity object has no start date. For a hierarchy this covers its nodes and their
	// relationships and ultimate parents; for a node its own children; for a relationship or
	// ultimate parent only itself.
	private void applyDefaultBehaviors(DWLCommon hierPiece)
			throws Exception {
		boolean bAddTxn = false;
		// One timestamp string is taken at entry, so every defaulted piece in one request gets the
		// same start date.
		String sCurrentTime = DWLFunctionUtils
				.getStringFromTimestamp(new Timestamp(System
						.currentTimeMillis()));
		Vector vecNodes = null;
		Vector vecUPs = null;
		Vector vecRels = null;
		if (hierPiece instanceof DWLHierarchyBObj) {
			bAddTxn = isEmpty(((DWLHierarchyBObj) hierPiece).getHierarchyId());
			if (bAddTxn) {
				if (((DWLHierarchyBObj) hierPiece).getEObjHierarchy()
						.getStartDt() == null) {
					((DWLHierarchyBObj) hierPiece)
							.setStartDate(sCurrentTime);
				}
			}
			vecNodes = ((DWLHierarchyBObj) hierPiece)
					.getItemsDWLHierarchyNodeBObj();
		} else if (hierPiece instanceof DWLHierarchyNodeBObj) {
			vecNodes = new Vector();
			vecNodes.addElement(hierPiece);
		} else if (hierPiece instanceof DWLHierarchyRelationshipBObj) {
			vecRels = new Vector();
			vecRels.addElement(hierPiece);
		} else if (hierPiece instanceof DWLHierarchyUltimateParentBObj) {
			vecUPs = new Vector();
			vecUPs.addElement(hierPiece);
		}
		// vecRels and vecUPs are still null when the piece is a hierarchy or node, so new vectors
		// are made here to gather the children of every node.
		if (vecNodes != null) {
			vecRels = new Vector();
			vecUPs = new Vector();
			DWLHierarchyNodeBObj node = null;
			for (int idx0 = 0; idx0 < vecNodes.size(); idx0++) {
				node = (DWLHierarchyNodeBObj) vecNodes.elementAt(idx0);
				// Pieces that already have an id keep their dates; only additions are defaulted.
				bAddTxn = isEmpty(node.getHierarchyNodeId());
				if (bAddTxn) {
					if (node.getEObjHierarchyNode().getStartDt() == null) {
						node.setStartDate(sCurrentTime);
					}
				}
				vecRels.addAll(node.getItemsDWLHierarchyRelationshipBObj());
				vecUPs.addAll(node
						.getItemsDWLHierarchyUltimateParentBObj());
			}
		}
		if (vecRels != null) {
			DWLHierarchyRelationshipBObj rel = null;
			for (int idx0 = 0; idx0 < vecRels.size(); idx0++) {
				rel = (DWLHierarchyRelationshipBObj) vecRels.elementAt(idx0);
				bAddTxn = isEmpty(rel.getHierarchyRelationshipId());
				if (bAddTxn) {
					if (rel.getEObjHierarchyRelationship().getStartDt() == null) {
						rel.setStartDate(sCurrentTime);
					}
				}
			}
		}
		if (vecUPs != null) {
			DWLHierarchyUltimateParentBObj up = null;
			for (int idx0 = 0; idx0 < vecUPs.size(); idx0++) {
				up = (DWLHierarchyUltimateParentBObj) vecUPs.elementAt(idx0);
				bAddTxn = isEmpty(up.getHierarchyUltimateParentId());
				if (bAddTxn) {
					if (up.getEObjHierarchyUltimateParent().getStartDt() == null) {
						up.setStartDate(sCurrentTime);
					}
				}
			}
		}
	}

	// Merges one request piece into the stored whole hierarchy so it can be validated as a whole:
	// hierarchies through applyChanges2Hierarchy, nodes by id or as new nodes, and ultimate
	// parents and relationships under the nodes they name. Problems are added to the piece's
	// status as errors rather than thrown.
	private void applyRequestOnWholeHierarchy(
			DWLHierarchyBObj wholeHierarchy, DWLCommon hierPiece)
			throws Exception {
		if (hierPiece instanceof DWLHierarchyBObj) {
			applyChanges2Hierarchy(wholeHierarchy,
					(DWLHierarchyBObj) hierPiece);
			return;
		} else if (hierPiece instanceof DWLHierarchyNodeBObj) {
			DWLHierarchyNodeBObj node = (DWLHierarchyNodeBObj) hierPiece;
			String strId = node.getHierarchyNodeId();
			// A node without an id is new and is simply added to the whole hierarchy.
			if (isEmpty(strId)) {
				wholeHierarchy.setDWLHierarchyNodeBObj(node);
			} else {
				DWLHierarchyNodeBObj nodeWhole = findNodeInHierarchy(
						wholeHierarchy, strId);
				if (nodeWhole == null) {
					DWLExceptionUtils.addErrorToStatus(node.getStatus(),
							9L, "1045", "DIERR", "11913",
							node.getControl(), getHierarchyPieceIdentifier(
									node, true), this.errHandler);
				} else {
					applyChanges2HierarchyNode(nodeWhole, node);
				}
			}
			return;
		} else if (hierPiece instanceof DWLHierarchyUltimateParentBObj) {
			DWLHierarchyUltimateParentBObj up = (DWLHierarchyUltimateParentBObj) hierPiece;
			// An ultimate parent must name its node (11932) and that node must be in the stored
			// hierarchy (11913); a new record is then attached to the node, an existing one merged
			// or reported as 11917.
			String strId = up.getHierarchyNodeId();
			if (isEmpty(strId)) {
				DWLExceptionUtils.addErrorToStatus(up.getStatus(),
						9L, "1045", "DIERR", "11932",
						up.getControl(), getHierarchyPieceIdentifier(up,
								true), this.errHandler);
			} else {
				DWLHierarchyNodeBObj node = findNodeInHierarchy(
						wholeHierarchy, strId);
				if (node == null) {
					DWLExceptionUtils.addErrorToStatus(up.getStatus(),
							9L, "1045", "DIERR", "11913",
							up.getControl(), getHierarchyPieceIdentifier(
									up, true), this.errHandler);
				} else {
					strId = up.getHierarchyUltimateParentId();
					if (isEmpty(strId)) {
						node.setDWLHierarchyUltimateParentBObj(up);
					} else {
						DWLHierarchyUltimateParentBObj upWhole = findUltimateParentInHierarchyNode(
								node, strId);
						if (upWhole == null) {
							DWLExceptionUtils.addErrorToStatus(up
									.getStatus(), 9L,
									"1045", "DIERR", "11917", up
											.getControl(),
									getHierarchyPieceIdentifier(up, true),
									this.errHandler);
						} else {
							applyChanges2HierarchyUltimateParent(upWhole, up);
						}
					}
				}
			}
			return;
		} else if (hierPiece instanceof DWLHierarchyRelationshipBObj) {
			DWLHierarchyRelationshipBObj rel = (DWLHierarchyRelationshipBObj) hierPiece;
			// index 0 is the parent node, index 1 the child node
			String[] aryNodeIds = {rel.getParentNodeId(),
					rel.getChildNodeId()};
			// The relationship is processed once per end, so a new relationship is attached to
			// both its parent node and its child node, and an existing one is merged into the copy
			// found on each end's node.
			for (int idx = 0; idx < aryNodeIds.length; idx++) {
				String strId = aryNodeIds[idx];
				if (isEmpty(strId)) {
					// Reason codes depend on the end: a missing node id gives 11935 for the parent
					// and 11936 for the child, an unknown node 11933 or 11934, an unknown
					// relationship id 11937 or 11938.
					String errorReason = (idx == 0) ? "11935" : "11936";
					DWLExceptionUtils.addErrorToStatus(rel.getStatus(),
							9L, "1045", "DIERR",
							errorReason, rel.getControl(),
							getHierarchyPieceIdentifier(rel, true),
							this.errHandler);
				} else {
					DWLHierarchyNodeBObj node = findNodeInHierarchy(
							wholeHierarchy, strId);
					if (node == null) {
						String errorReason = (idx == 0) ? "11933" : "11934";
						DWLExceptionUtils.addErrorToStatus(rel.getStatus(),
								9L, "1045", "DIERR",
								errorReason, rel.getControl(),
								getHierarchyPieceIdentifier(rel, true),
								this.errHandler);
					} else {
						strId = rel.getHierarchyRelationshipId();
						if (isEmpty(strId)) {
							node.setDWLHierarchyRelationshipBObj(rel);
						} else {
							DWLHierarchyRelationshipBObj relWhole = findRelationshipInHierarchyNode(
									node, strId);
							if (relWhole == null) {
								String errorReason = (idx == 0) ? "11937"
										: "11938";
								DWLExceptionUtils.addErrorToStatus(rel
										.getStatus(), 9L,
										"1045", "DIERR", errorReason, rel
												.getControl(),
										getHierarchyPieceIdentifier(rel, true),
										this.errHandler);
							} else {
								applyChanges2HierarchyRelationship(relWhole,
										rel);
							}
						}
					}
				}
			}
		}
		return;
	}

	// Resolves the shared duplicate key message from the common resource bundle, filled with the
	// id and class name passed by the save methods.
	private String buildDupThrowableMessage(String[] errParams) {
		return ResourceBundleHelper
				.resolve("com.dalmeto.base.businessServices.nl.CommonBusinessServicesStrings",
						"Exception_Shared_DuplicateKey", errParams);
	}

	// Works out which stored hierarchy the piece belongs to: a hierarchy's own id, a new node's
	// stated hierarchy id, or for existing nodes, ultimate parents and relationships the hierarchy
	// that owns the named node. Only a hierarchy being added may resolve to null; any other empty
	// result throws with reason 11921 and error type INSERR or UPDERR.
	private String findHierarchyId(DWLCommon hierPiece, boolean bAddTxn)
			throws Exception {
		String strHierarchyId = null;
		boolean bThrowExceptionIfHierarchyNull = true;
		if (hierPiece instanceof DWLHierarchyBObj) {
			strHierarchyId = ((DWLHierarchyBObj) hierPiece).getHierarchyId();
			if (bAddTxn) {
				bThrowExceptionIfHierarchyNull = false;
			}
		} else if (hierPiece instanceof DWLHierarchyNodeBObj) {
			String strNodeId = ((DWLHierarchyNodeBObj) hierPiece)
					.getHierarchyNodeId();
			// A node without an id has no row to look up yet, so its stated hierarchy id is used
			// as given.
			if (isEmpty(strNodeId)) {
				strHierarchyId = ((DWLHierarchyNodeBObj) hierPiece)
						.getHierarchyId();
			} else {
				strHierarchyId = getHierarchyIdByNodeId(strNodeId, hierPiece
						.getControl());
			}
		} else if (hierPiece instanceof DWLHierarchyUltimateParentBObj) {
			String strNodeId = ((DWLHierarchyUltimateParentBObj) hierPiece)
					.getHierarchyNodeId();
			// An ultimate parent without a node id cannot be placed and is rejected with reason
			// 11920.
			if (isEmpty(strNodeId)) {
				String errCode = bAddTxn ? "INSERR" : "UPDERR";
				String reasonCode = "11920";
				DWLExceptionUtils.throwDWLBaseException(
						null,
						new DWLDataInvalidException(
								ResourceBundleHelper
										.resolve(
												"com.dalmeto.base.businessServices.nl.CommonBusinessServicesStrings",
												"Exception_DWLHierarchyComponent_NoHierarchyIdInUltimateParent")),
						hierPiece.getStatus(), 9L, "1045",
						errCode, reasonCode, hierPiece.getControl(),
						new String[0],
						getHierarchyPieceIdentifier(hierPiece, true), this.errHandler);
			}
			strHierarchyId = getHierarchyIdByNodeId(strNodeId, hierPiece
					.getControl());
		} else if (hierPiece instanceof DWLHierarchyRelationshipBObj) {
			String strNodeId = ((DWLHierarchyRelationshipBObj) hierPiece)
					.getParentNodeId();
			// Relationships are placed through their parent node; a missing parent id is rejected
			// with reason 11919.
			if (isEmpty(strNodeId)) {
				String errCode = bAddTxn ? "INSERR" : "UPDERR";
				String reasonCode = "11919";
				DWLExceptionUtils.throwDWLBaseException(
						null,
						new DWLDataInvalidException(
								ResourceBundleHelper
										.resolve(
												"com.dalmeto.base.businessServices.nl.CommonBusinessServicesStrings",
												"Exception_DWLHierarchyComponent_MissingParentId")),
						hierPiece.getStatus(), 9L, "1045",
						errCode, reasonCode, hierPiece.getControl(),
						new String[0],
						getHierarchyPieceIdentifier(hierPiece, true), this.errHandler);
			}
			strHierarchyId = getHierarchyIdByNodeId(strNodeId, hierPiece
					.getControl());
		}
		if (isEmpty(strHierarchyId)) {
			if (!bThrowExceptionIfHierarchyNull) {
				return null;
			}
			String errCode = bAddTxn ? "INSERR" : "UPDERR";
			String reasonCode = "11921";
			DWLExceptionUtils
					.throwDWLBaseException(
							new DWLDataInvalidException(
									ResourceBundleHelper
											.resolve(
													"com.dalmeto.base.businessServices.nl.CommonBusinessServicesStrings",
													"Exception_DWLHierarchyComponent_HierarchyNotFound")),
							hierPiece.getStatus(), 9L,
							"1045", errCode, reasonCode, hierPiece
									.getControl(), this.errHandler);
		}
		return strHierarchyId;
	}

	// Linear search by exact, case-sensitive id; returns the first match or null. The flag is
	// needed because the loop variable still holds the last node when nothing matched.
	private DWLHierarchyNodeBObj findNodeInHierarchy(DWLHierarchyBObj hier,
			String nodeId) {
		boolean bFound = false;
		Vector vecNodes = hier.getItemsDWLHierarchyNodeBObj();
		DWLHierarchyNodeBObj node = null;
		for (int idx2 = 0; idx2 < vecNodes.size(); idx2++) {
			node = (DWLHierarchyNodeBObj) vecNodes.elementAt(idx2);
			if (nodeId.equals(node.getHierarchyNodeId())) {
				bFound = true;
				break;
			}
		}
		return bFound ? node : null;
	}

	// Same search over a node's relationships, returning the first with the given id or null.
	private DWLHierarchyRelationshipBObj findRelationshipInHierarchyNode(
			DWLHierarchyNodeBObj node, String relId) {
		boolean bFound = false;
		Vector vecTemp = node.getItemsDWLHierarchyRelationshipBObj();
		DWLHierarchyRelationshipBObj rel = null;
		for (int idx2 = 0; idx2 < vecTemp.size(); idx2++) {
			rel = (DWLHierarchyRelationshipBObj) vecTemp.elementAt(idx2);
			if (relId.equals(rel.getHierarchyRelationshipId())) {
				bFound = true;
				break;
			}
		}
		return bFound ? rel : null;
	}

	// Same search over a node's ultimate parents, returning the first with the given id or null.
	private DWLHierarchyUltimateParentBObj findUltimateParentInHierarchyNode(
			DWLHierarchyNodeBObj node, String upId) {
		boolean bFound = false;
		Vector vecTemp = node.getItemsDWLHierarchyUltimateParentBObj();
		DWLHierarchyUltimateParentBObj up = null;
		for (int idx2 = 0; idx2 < vecTemp.size(); idx2++) {
			up = (DWLHierarchyUltimateParentBObj) vecTemp.elementAt(idx2);
			if (upId.equals(up.getHierarchyUltimateParentId())) {
				bFound = true;
				break;
			}
		}
		return bFound ? up : null;
	}

	// Recursively collects every ancestor of the node from the preloaded vectors, each parent
	// followed by its own ancestors; no database read happens here. For A under B and B under C it
	// returns [B, C].
	private Vector handleAncestor(DWLHierarchyNodeBObj theNodeBObj, Vector vecNodes, Vector vecRels, Vector vecUltPars)
			throws Exception {
		DWLControl theDWLControl = theNodeBObj.getControl();
		DWLStatus status = new DWLStatus();

		DWLHierarchyNodeBObj theNextLevelNodeBObj = null;
		Vector vecParentNodes = new Vector();
		Vector vecAllParentNodes = new Vector();
		try {
			vecParentNodes = handleNextAncestorLevelNodes(theNodeBObj, vecNodes, vecRels, vecUltPars);
			if (vecParentNodes != null) {
				for (int j = 0; j < vecParentNodes.size(); j++) {
					theNextLevelNodeBObj = (DWLHierarchyNodeBObj) vecParentNodes.elementAt(j);
					vecAllParentNodes.addElement(theNextLevelNodeBObj);
					// collect all ancestors of this parent recursively
					vecAllParentNodes.addAll(handleAncestor(theNextLevelNodeBObj, vecNodes, vecRels, vecUltPars));
				}
			}
		} catch (DWLBaseException baseEx) {
			throw baseEx;
		} catch (Exception ex) {
			// Failures are wrapped as read error 11903 with the node's control.
			DWLExceptionUtils.throwDWLBaseException(ex,
					new DWLReadException(ex.getMessage()), status,
					9L, "1045", "READERR", "11903",
					theDWLControl, new String[0], null, this.errHandler);
		}
		return vecAllParentNodes;
	}

	// Mirror of handleAncestor: each child is followed by its own descendants, collected depth
	// first from the preloaded vectors.
	private Vector handleDescendent(DWLHierarchyNodeBObj theNodeBObj, Vector vecNodes, Vector vecRels, Vector vecUltPars)
			throws Exception {
		DWLControl theDWLControl = theNodeBObj.getControl();
		DWLStatus status = new DWLStatus();
		
		DWLHierarchyNodeBObj theNextLevelNodeBObj = null;
		Vector vecChildNodes = new Vector();
		Vector vecAllChildNodes = new Vector();
		try {
			vecChildNodes = handleNextDescendentLevelNodes(theNodeBObj, vecNodes, vecRels, vecUltPars);
			if (vecChildNodes != null) {
				for (int j = 0; j < vecChildNodes.size(); j++) {
					theNextLevelNodeBObj = (DWLHierarchyNodeBObj) vecChildNodes.elementAt(j);
					vecAllChildNodes.addElement(theNextLevelNodeBObj);
					// collect all descendants of this child recursively
					vecAllChildNodes.addAll(handleDescendent(theNextLevelNodeBObj, vecNodes, vecRels, vecUltPars));
				}
			}
		} catch (DWLBaseException baseEx) {
			throw baseEx;
		} catch (Exception ex) {
			DWLExceptionUtils.throwDWLBaseException(ex,
					new DWLReadException(ex.getMessage()), status,
					9L, "1045", "READERR", "11903",
					theDWLControl, this.errHandler);
		}
		return vecAllChildNodes;
	}

    /**
     * This method handle hierarchy node before image.
     *
     * @param bObjHierarchy DWLHierarchyBObj
     * @throws DWLBaseException
     */
    private void handleHierarchyNodeBeforeImage(DWLHierarchyBObj
                                                bObjHierarchy) throws DWLBaseException {

        // Only nodes with a non-blank id are updates needing before images; new nodes are left
        // out.
        String hierarchyId = bObjHierarchy.getHierarchyId();
        DWLControl control = bObjHierarchy.getControl();
        //create a list to populate only those bobjs that have an
        //assigned primary key (i.e. are being updated)
        Vector updDWLHierarchyNodeList = new Vector();

        Vector vecDWLHierarchyNode = bObjHierarchy.getItemsDWLHierarchyNodeBObj();
        for (int i = 0; i < vecDWLHierarchyNode.size(); i++) {
            DWLHierarchyNodeBObj nodeBObj = (DWLHierarchyNodeBObj)
                vecDWLHierarchyNode.elementAt(i);
            String nodePK = nodeBObj.getHierarchyNodeId();
            if (StringUtils.isNonBlank(nodePK)) {
                updDWLHierarchyNodeList.add(nodeBObj);
            }
        }

        try {
            // With more than one updated node, one read of every node in the hierarchy (filter
            // ALL) replaces a read per node; with exactly one, loadBeforeImage reads that node by
            // id; with none nothing is read.
            if (updDWLHierarchyNodeList.size() > 1) {

                Vector listAllChildrenBeforeImage = getAllHierarchyNodesByHierarchyId(
                    hierarchyId, "ALL", control);

                //match each node with the corresponding entry in the before image list
                //and populate it if found
                for (int idx = 0; idx < updDWLHierarchyNodeList.size(); idx++) {

                    DWLHierarchyNodeBObj bobjUpdate = (DWLHierarchyNodeBObj)
                        updDWLHierarchyNodeList.elementAt(idx);
                    String idPKUpdate = bobjUpdate.getHierarchyNodeId();

                    for (int idxBeforeImage = 0;
                         idxBeforeImage < listAllChildrenBeforeImage.size();
                         idxBeforeImage++) {

                        DWLHierarchyNodeBObj bobjBeforeImage = (DWLHierarchyNodeBObj)
                            listAllChildrenBeforeImage.elementAt(idxBeforeImage);
                        String idBeforeImage = bobjBeforeImage.getHierarchyNodeId();

                        // Ids are matched ignoring case. Once the image is set, loadBeforeImage no
                        // longer reads the node but still loads the images of its ultimate parents
                        // and relationships.
                        if (idPKUpdate.equalsIgnoreCase(idBeforeImage)) {
                            bobjUpdate.setBeforeImage(bobjBeforeImage);
                            loadBeforeImage(bobjUpdate);
                            break;
                        }
                    }
                }
            } else if (updDWLHierarchyNodeList.size() == 1) {
                DWLHierarchyNodeBObj updBobj = (DWLHierarchyNodeBObj)
                    updDWLHierarchyNodeList.elementAt(0);
                loadBeforeImage(updBobj);
            }
        } catch (DWLBaseException e) {
            throw e;
        } catch (Exception e) {
           // Unexpected failures become update error 11949 on the hierarchy's status.
           DWLExceptionUtils.throwDWLBaseException(e,
               new DWLUpdateException(e.getMessage()),
               bObjHierarchy.getStatus(),
               9L,
               "1045",
               "UPDERR",
               "11949",
               bObjHierarchy.getControl(),
               errHandler );

        }
    }

    /**
     * This method handle hierarchy relationship before image.
     *
     * @param bObjHierarchyNode DWLHierarchyNodeBObj
     * @throws DWLBaseException
     */
     private void handleHierarchyRelationshipBeforeImage(
        DWLHierarchyNodeBObj bObjHierarchyNode) throws DWLBaseException {

        // Same pattern for the node's relationships: a bulk read with filter ALL of every
        // relationship touching the node when more than one has an id, a single read otherwise.
        String hierarchyNodeId = bObjHierarchyNode.getHierarchyNodeId();
        DWLControl control = bObjHierarchyNode.getControl();
        //create a list to populate only those bobjs that have an
        //assigned primary key (i.e. are being updated)
        Vector updDWLHierarchyUltimateParentList = new Vector();

        Vector vecDWLHierarchyRelationship = bObjHierarchyNode.getItemsDWLHierarchyRelationshipBObj();
        for (int i = 0; i < vecDWLHierarchyRelationship.size(); i++) {
            DWLHierarchyRelationshipBObj relBObj = (DWLHierarchyRelationshipBObj)
                vecDWLHierarchyRelationship.elementAt(i);
            String upPK = relBObj.getHierarchyRelationshipId();
            if (StringUtils.isNonBlank(upPK)) {
                updDWLHierarchyUltimateParentList.add(relBObj);
            }
        }

        try {
            if (updDWLHierarchyUltimateParentList.size() > 1) {

                Vector listAllChildrenBeforeImage = getAllHierarchyRelationshipsByNodeId(
                    hierarchyNodeId, "ALL", control);

                //match each relationship with the corresponding entry in the before image list
                //and populate it if found
                for (int idx = 0; idx < updDWLHierarchyUltimateParentList.size(); idx++) {

                    DWLHierarchyRelationshipBObj bobjUpdate = (DWLHierarchyRelationshipBObj)
                        updDWLHierarchyUltimateParentList.elementAt(idx);
                    String idPKUpdate = bobjUpdate.getHierarchyRelationshipId();

                    for (int idxBeforeImage = 0;
                         idxBeforeImage < listAllChildrenBeforeImage.size();
                         idxBeforeImage++) {

                        DWLHierarchyRelationshipBObj bobjBeforeImage = (DWLHierarchyRelationshipBObj)
                            listAllChildrenBeforeImage.elementAt(idxBeforeImage);
                        String idBeforeImage = bobjBeforeImage.getHierarchyRelationshipId();

                        // An updated relationship absent from the bulk list keeps no image and
                        // raises no error here.
                        if (idPKUpdate.equalsIgnoreCase(idBeforeImage)) {
                            bobjUpdate.setBeforeImage(bobjBeforeImage);
                            break;
                        }
                    }
                }
            } else if (updDWLHierarchyUltimateParentList.size() == 1) {
                DWLHierarchyRelationshipBObj updBobj = (DWLHierarchyRelationshipBObj)
                    updDWLHierarchyUltimateParentList.elementAt(0);
                DWLHierarchyRelationshipBObj beforeImageBobj =
                    getHierarchyRelationship(
                    updBobj.getHierarchyRelationshipId(), control);
                // In the single-relationship case a missing row is reported as update error 11947.
                if(beforeImageBobj == null) {
                    DWLExceptionUtils.throwDWLBaseException(
                        new DWLUpdateException(),
                        updBobj.getStatus(),
                        9L,
                        "1045",
                        "UPDERR",
                        "11947",
                        updBobj.getControl(),
                        errHandler);
                }
                updBobj.setBeforeImage(beforeImageBobj);
            }

        } catch (DWLBaseException e) {
            throw e;
        } catch (Exception e) {
            DWLExceptionUtils.throwDWLBaseException(e,
                new DWLUpdateException(e.getMessage()),
                bObjHierarchyNode.getStatus(),
                9L,
                "1045",
                "UPDERR",
                "11947",
                bObjHierarchyNode.getControl(),
                errHandler );
        }
    }

    /**
     * This method handle hierarchy ultimate parent beforeImage.
     *
     * @param bObjHierarchyNode DWLHierarchyNodeBObj
     * @throws DWLBaseException
     */
    private void handleHierarchyUltimateParentBeforeImage(
        DWLHierarchyNodeBObj bObjHierarchyNode) throws DWLBaseException {

        // Same pattern for the node's ultimate parents, with update error 11948 when the single
        // record is not found.
        String hierarchyNodeId = bObjHierarchyNode.getHierarchyNodeId();
        DWLControl control = bObjHierarchyNode.getControl();
        //create a list to populate only those bobjs that have an
        //assigned primary key (i.e. are being updated)
        Vector updDWLHierarchyUltimateParentList = new Vector();

        Vector vecDWLHierarchyUltimateParents = bObjHierarchyNode.getItemsDWLHierarchyUltimateParentBObj();
        for (int i = 0; i < vecDWLHierarchyUltimateParents.size(); i++) {
            DWLHierarchyUltimateParentBObj upBObj = (DWLHierarchyUltimateParentBObj)
                vecDWLHierarchyUltimateParents.elementAt(i);
            String upPK = upBObj.getHierarchyUltimateParentId();
            if (StringUtils.isNonBlank(upPK)) {
                updDWLHierarchyUltimateParentList.add(upBObj);
            }
        }

        try {
            if (updDWLHierarchyUltimateParentList.size() > 1) {

                Vector listAllChildrenBeforeImage = getAllHierarchyUltimateParentsByNodeId(
                    hierarchyNodeId, "ALL", control);

                //match each ultimate parent with the corresponding entry in the before image list
                //and populate it if found
                for (int idx = 0; idx < updDWLHierarchyUltimateParentList.size(); idx++) {

                    DWLHierarchyUltimateParentBObj bobjUpdate = (DWLHierarchyUltimateParentBObj)
                        updDWLHierarchyUltimateParentList.elementAt(idx);
                    String idPKUpdate = bobjUpdate.getHierarchyUltimateParentId();

                    for (int idxBeforeImage = 0;
                         idxBeforeImage < listAllChildrenBeforeImage.size();
                         idxBeforeImage++) {

                        DWLHierarchyUltimateParentBObj bobjBeforeImage = (DWLHierarchyUltimateParentBObj)
                            listAllChildrenBeforeImage.elementAt(idxBeforeImage);
                        String idBeforeImage = bobjBeforeImage.getHierarchyUltimateParentId();

                        // Ids are matched ignoring case; the first match sets the image.
                        if (idPKUpdate.equalsIgnoreCase(idBeforeImage)) {
                            bobjUpdate.setBeforeImage(bobjBeforeImage);
                            break;
                        }
                    }
                }
            } else if (updDWLHierarchyUltimateParentList.size() == 1) {
                DWLHierarchyUltimateParentBObj updBobj = (DWLHierarchyUltimateParentBObj)
                    updDWLHierarchyUltimateParentList.elementAt(0);
                DWLHierarchyUltimateParentBObj beforeImageBobj =
                    getHierarchyUltimateParent(updBobj.getHierarchyUltimateParentId(),
                                               control);
                if(beforeImageBobj == null) {
                    DWLExceptionUtils.throwDWLBaseException(
                          new DWLUpdateException(),
                          updBobj.getStatus(),
                          9L,
                          "1045",
                          "UPDERR",
                          "11948",
                          updBobj.getControl(),
                          errHandler);
                }
                updBobj.setBeforeImage(beforeImageBobj);
            }

        } catch (DWLBaseException e) {
            throw e;
        } catch (Exception e) {
            DWLExceptionUtils.throwDWLBaseException(e,
                new DWLUpdateException(e.getMessage()),
                bObjHierarchyNode.getStatus(),
                9L,
                "1045",
                "UPDERR",
                "11948",
                bObjHierarchyNode.getControl(),
                errHandler );
        }
    }

    /**
     * This method handle next ancestor level nodes.
     *
     * @param theNodeBObj hierarchy node object
     * @param vecNodes a vector of hierarchy node object
     * @param vecRels a vector of hierarchy relationship object
     * @param vecUltPars a vector of hierarchy ultimate parent object
     * @return a vector of next ancestor level nodes
     * @exception Exception
     * @exception DWLBaseException
     */
    private Vector handleNextAncestorLevelNodes(
        DWLHierarchyNodeBObj theNodeBObj, Vector vecNodes,
        Vector vecRels, Vector vecUltPars) throws Exception {
        DWLControl theDWLControl = theNodeBObj.getControl();
        DWLStatus status = new DWLStatus();
        Vector vecNextLevelNodes = new Vector();
        try {
            // Scans the preloaded relationships for those whose child is this node and returns
            // each one's parent node, enriched with its relationships and ultimate parents.
            String nodeId = theNodeBObj.getHierarchyNodeId();

            if (vecRels != null) {
                for (int i = 0; i < vecRels.size(); i++) {
                    DWLHierarchyRelationshipBObj theRel = (
                        DWLHierarchyRelationshipBObj) vecRels.elementAt(
                        i);
                    String theParentNodeId = theRel.getParentNodeId();
                    String theChildNodeId = theRel.getChildNodeId();
                    //Only nodes with a child node ID that matches the supplied node's ID
                    //can possibly be an ancestor of the supplied node
                    if (theChildNodeId != null &&
                        !theChildNodeId.trim().equalsIgnoreCase("") &&
                        theChildNodeId.compareTo(nodeId) == 0
                        && vecNodes != null) {
                        // The parent is looked up by exact id in the node list; the first match is
                        // used and the search stops.
                        for (int j = 0; j < vecNodes.size(); j++) {
                            DWLHierarchyNodeBObj theNode = (
                                DWLHierarchyNodeBObj) vecNodes.
                                elementAt(j);
                            String tempNodeId = theNode.
                                getHierarchyNodeId();
                            if (tempNodeId != null &&
                                !tempNodeId.trim().equalsIgnoreCase("")
                                &&
                                tempNodeId.compareTo(theParentNodeId) ==
                                0) {
                                // Enrichment changes the node object held in vecNodes, so the
                                // caller's list sees the added relationships too.
                                populateRelationshipsAndUltimateParent(
                                    theNode, vecRels, vecUltPars);
                                vecNextLevelNodes.addElement(theNode);
                                break;
                            }
                        }
                    }

                }
            }
        } catch (DWLBaseException baseEx) {

            throw baseEx;

        } catch (Exception ex) {

            DWLExceptionUtils.throwDWLBaseException(ex,
                new DWLReadException(ex.getMessage()), status,
                9L,
                "1045",
                "READERR",
                "11903",
                theDWLControl,
                errHandler);

        }
        return vecNextLevelNodes;
    }

    /**
     * This method handle next descendent level nodes.
     *
     * @param theNodeBObj hierarchy node object
     * @param vecNodes a vector of hierarchy node object
     * @param vecRels a vector of hierarchy relationship object
     * @param vecUltPars a vector of hierarchy ultimate parent object
     * @return a vector of next descendent level nodes
     * @exception Exception
     * @exception DWLBaseException
     */


    private Vector handleNextDescendentLevelNodes(
        DWLHierarchyNodeBObj theNodeBObj, Vector vecNodes,
        Vector vecRels, Vector vecUltPars) throws Exception {
        DWLControl theDWLControl = theNodeBObj.getControl();
        DWLStatus status = new DWLStatus();
        Vector vecNextLevelNodes = new Vector();
        try {
            // Scans the preloaded relationships for those whose parent is this node and returns
            // each one's child node, enriched the same way.
            String nodeId = theNodeBObj.getHierarchyNodeId();

            if (vecRels != null) {
                for (int i = 0; i < vecRels.size(); i++) {
                    DWLHierarchyRelationshipBObj theRel = (
                        DWLHierarchyRelationshipBObj) vecRels.elementAt(
                        i);
                    String theParentNodeId = theRel.getParentNodeId();
                    String theChildNodeId = theRel.getChildNodeId();
                    //Only nodes with a parent node ID that matches the supplied node's ID
                    //can possibly be a descendant of the supplied node
                    if (theParentNodeId != null &&
                        !theParentNodeId.trim().equalsIgnoreCase("") &&
                        theParentNodeId.compareTo(nodeId) == 0
                        && vecNodes != null) {
                        // The child is looked up by exact id; the first matching node is taken.
                        for (int j = 0; j < vecNodes.size(); j++) {
                            DWLHierarchyNodeBObj theNode = (
                                DWLHierarchyNodeBObj) vecNodes.
                                elementAt(j);
                            String tempNodeId = theNode.
                                getHierarchyNodeId();
                            if (tempNodeId != null &&
                                !tempNodeId.trim().equalsIgnoreCase("")
                                &&
                                tempNodeId.compareTo(theChildNodeId) ==
                                0) {
                                populateRelationshipsAndUltimateParent(
                                    theNode, vecRels, vecUltPars);
                                vecNextLevelNodes.addElement(theNode);
                                break;
                            }
                        }
                    }

                }
            }
        } catch (DWLBaseException baseEx) {

            throw baseEx;

        } catch (Exception ex) {

            DWLExceptionUtils.throwDWLBaseException(ex,
                new DWLReadException(ex.getMessage()), status,
                9L,
                "1045",
                "READERR",
                "11903",
                theDWLControl,
                errHandler);

        }
        return vecNextLevelNodes;
    }

    /**
     * This method handle a piece of a hierarchy.
     *
     * @param hierPiece piece of a hierarchy
     * @param sTxnName custom hierarchy service name
     * @param bAddTxn whether is add operation
     * @return the piece of a hierarchy
     * @exception DWLBaseException
     */


    private DWLCommon handlePiece(DWLCommon hierPiece, String sTxnName,
                                  boolean bAddTxn) throws DWLBaseException {

        try {
            // The piece's status is created if missing and reset to 0, so errors left from an
            // earlier call do not block this one.
            DWLStatus status = getInitStatus(hierPiece);
            status.setStatus(0L);

            // Update requests must carry the piece's own id; a missing id is recorded as an error,
            // not thrown.
            if(bAddTxn == false)
                ValidateIfPieceHasNoUpdate(hierPiece);

            //Find the hierarchy id this piece belongs to
            String sHierarchyId = findHierarchyId(hierPiece, bAddTxn);

            //Get the whole hierarchy object
            DWLHierarchyBObj wholeHierarchy = null;
            // A new hierarchy has nothing stored, so validation starts from an empty hierarchy
            // holding only its reference id and id; every other request is merged into the stored
            // hierarchy read at level 1 with filter ALL.
            if (hierPiece instanceof DWLHierarchyBObj && bAddTxn) {
                wholeHierarchy = new DWLHierarchyBObj();
                wholeHierarchy.setObjectReferenceId(
                    ( (DWLHierarchyBObj) hierPiece).getObjectReferenceId());
                wholeHierarchy.setHierarchyId(
                    ( (DWLHierarchyBObj) hierPiece).getHierarchyId());
            } else {
                wholeHierarchy = getHierarchy(sHierarchyId,
                                              "1",
                                              "ALL",
                                              hierPiece.getControl());
            }

            //apply default settings
            applyDefaultBehaviors(hierPiece);

            //Apply add txn or edit txn on the whole hierarchy
            applyRequestOnWholeHierarchy(wholeHierarchy, hierPiece);

            //Validate whole hierarchyBObj
            validateWholeHierarchy(wholeHierarchy, hierPiece);

            //If status says there is error, throw it and exit
            status = hierPiece.getStatus();
            // Status 9, set by the error helpers, stops the request before any write; the
            // exception carries the piece's status with every collected error.
            if (status.getStatus() == 9L) {
                DWLDataInvalidException ex =
                    new DWLDataInvalidException();
                ex.setStatus(status);
                throw ex;
            }

            // Each save below runs its own pre/post processing.
            boolean bDoPrePost = true;
            if (hierPiece instanceof DWLHierarchyBObj) {
                saveHierarchy( (DWLHierarchyBObj) hierPiece, sTxnName,
                              bDoPrePost);
            }

            //Call save for every Node (and Child Nodes if Txn is Hierarchy)
            if (hierPiece instanceof DWLHierarchyBObj ||
                hierPiece instanceof DWLHierarchyNodeBObj) {
                Vector vecNodes = null;
                // A hierarchy request saves each of its nodes and a node request saves itself;
                // each save decides add or update from whether a before image is set.
                if (hierPiece instanceof DWLHierarchyBObj) {
                    vecNodes = ( (DWLHierarchyBObj) hierPiece).
                        getItemsDWLHierarchyNodeBObj();
                } //End if Txn is Hierarchy
                else {
                    vecNodes = new Vector();
                    vecNodes.addElement(hierPiece);
                }
                for (int idx = 0; idx < vecNodes.size(); idx++) {
                    DWLHierarchyNodeBObj bObj = (DWLHierarchyNodeBObj)
                        vecNodes.elementAt(idx);
                    //populate hierarchy id
                    if (hierPiece instanceof DWLHierarchyBObj) {
                        // A node naming no hierarchy, or naming it by the hierarchy's object
                        // reference id, gets the hierarchy's id, which for a new hierarchy exists
                        // only after saveHierarchy above. Example: reference id "H1" on the
                        // hierarchy and hierarchy id "H1" on the node become the generated key.
                        String strId = bObj.getHierarchyId();
                        if (isEmpty(strId) ||
                            strId.equals(((DWLHierarchyBObj) hierPiece).
                                         getObjectReferenceId())) {
                            bObj.setHierarchyId( ( (DWLHierarchyBObj) hierPiece).
                                                getHierarchyId());
                        }
                    }

                    saveHierarchyNode(bObj, sTxnName, bDoPrePost);
                }
            }

            //Call save for every UP (and Child Nodes' UP if Txn is Hierarchy)
            if (hierPiece instanceof DWLHierarchyBObj ||
                hierPiece instanceof DWLHierarchyNodeBObj ||
                hierPiece instanceof DWLHierarchyUltimateParentBObj) {
                Vector vecUPs = null;
                // Ultimate parents are saved after nodes, so a new node's id exists by the time it
                // is copied onto them.
                if (hierPiece instanceof DWLHierarchyBObj) {
                    vecUPs = ( (DWLHierarchyBObj) hierPiece).
                        retrieveAllUltimateParents();
                } //End if Txn is Hierarchy
                else if (hierPiece instanceof DWLHierarchyNodeBObj) {
                    vecUPs = ( (DWLHierarchyNodeBObj) hierPiece).
                        getItemsDWLHierarchyUltimateParentBObj();
                } //End if Txn is Node
                else {
                    vecUPs = new Vector();
                    vecUPs.addElement(hierPiece);
                }
                for (int idx = 0; idx < vecUPs.size(); idx++) {
                    DWLHierarchyUltimateParentBObj bObj = (
                        DWLHierarchyUltimateParentBObj) vecUPs.elementAt(idx);

                    //populate hierarchy node Id
                    if (hierPiece instanceof DWLHierarchyNodeBObj) {
                        // For a node request, an ultimate parent naming no node, or naming it by
                        // the node's reference id, gets the node's saved id.
                        String strId = bObj.getHierarchyNodeId();
                        if (isEmpty(strId) ||
                            strId.equals(((DWLHierarchyNodeBObj) hierPiece).
                                         getObjectReferenceId())) {
                            bObj.setHierarchyNodeId( ( (DWLHierarchyNodeBObj)
                                hierPiece).getHierarchyNodeId());
                        }
                    }
                    saveHierarchyUltimateParent(bObj, sTxnName, bDoPrePost);
                }
            }

            //Call save for every Relationship (and Child Nodes' Rels if Txn is Hierarchy)
            if (hierPiece instanceof DWLHierarchyBObj ||
                hierPiece instanceof DWLHierarchyNodeBObj ||
                hierPiece instanceof DWLHierarchyRelationshipBObj) {
                Vector vecRels = null;
                if (hierPiece instanceof DWLHierarchyBObj) {
                    // For a hierarchy request every relationship of every node is saved; node ids
                    // given as object reference ids are first swapped for the saved ids of those
                    // nodes.
                    vecRels = ( (DWLHierarchyBObj) hierPiece).
                        retrieveAllNodeRelationships();

                    /*populate related node ids: a relationship that refers to
                        a node by its object reference id gets that node's
                        hierarchy node id */
                    Vector vecNodes = ( (DWLHierarchyBObj) hierPiece).
                        getItemsDWLHierarchyNodeBObj();
                    for (int i = 0; i < vecRels.size(); i++) {
                        DWLHierarchyRelationshipBObj rel = (
                            DWLHierarchyRelationshipBObj) vecRels.
                            elementAt(i);
                        String strId = rel.getParentNodeId();
                        // Example: parent id "N1" matches the node whose object reference id is
                        // "N1" and is replaced with that node's hierarchy node id, say "501"; ids
                        // matching no reference id are kept as given.
                        if (!isEmpty(strId)) { //populate only if parent id available
                            for (int idx = 0; idx < vecNodes.size();
                                 idx++) {
                                DWLHierarchyNodeBObj bObj = (
                                    DWLHierarchyNodeBObj) vecNodes.
                                    elementAt(idx);
                                if (strId.equals(bObj.
                                    getObjectReferenceId())) {
                                    rel.setParentNodeId(bObj.
                                        getHierarchyNodeId());
                                    break;
                                }
                            }

                        }
                        //set child id
                        strId = rel.getChildNodeId();
                        if (!isEmpty(strId)) { //populate only if child id available
                            for (int idx = 0; idx < vecNodes.size();
                                 idx++) {
                                DWLHierarchyNodeBObj bObj = (
                                    DWLHierarchyNodeBObj) vecNodes.
                                    elementAt(idx);
                                if (strId.equals(bObj.
                                    getObjectReferenceId())) {
                                    rel.setChildNodeId(bObj.
                                        getHierarchyNodeId());
                                    break;
                                }
                            }
                        }
                    }
                } //End if Txn is Hierarchy
                else if (hierPiece instanceof DWLHierarchyNodeBObj) {
                    vecRels = ( (DWLHierarchyNodeBObj) hierPiece).
                        getItemsDWLHierarchyRelationshipBObj();
                }
                //End if Txn is Node
                else {
                    vecRels = new Vector();
                    vecRels.addElement(hierPiece);
                }
                for (int idx = 0; idx < vecRels.size(); idx++) {
                    DWLHierarchyRelationshipBObj bObj = (
                        DWLHierarchyRelationshipBObj) vecRels.elementAt(idx);
                    // For a node request, an empty end or an end naming the node's reference id
                    // becomes the node's own id; when both ends are empty both become the node id.
                    if (hierPiece instanceof DWLHierarchyNodeBObj) {
                        String strId = bObj.getChildNodeId();
                        if (isEmpty(strId) ||
                            strId.equals(((DWLHierarchyNodeBObj) hierPiece).
                                         getObjectReferenceId())) {
                            bObj.setChildNodeId( ( (DWLHierarchyNodeBObj)
                                hierPiece).getHierarchyNodeId());
                        }
                        strId = bObj.getParentNodeId();
                        if (isEmpty(strId) ||
                            strId.equals(((DWLHierarchyNodeBObj) hierPiece).
                                         getObjectReferenceId())) {
                            bObj.setParentNodeId( ( (DWLHierarchyNodeBObj)
                                hierPiece).getHierarchyNodeId());
                        }
                    }
                    saveHierarchyRelationship(bObj, sTxnName, bDoPrePost);
                }
            }

        }
        catch (DWLBaseException baseEx) {
            throw baseEx;
        } catch (Exception ex) {
              {
                // Unexpected failures use the piece's status, with error type INSERR and reason 13
                // for adds and UPDERR and 14 for updates.
                DWLStatus status = hierPiece.getStatus();
                String errCode = bAddTxn? "INSERR":"UPDERR";
                String reasonCode = bAddTxn?"13":"14";

                DWLExceptionUtils.throwDWLBaseException(ex,
                        new DWLBaseException(ex.getMessage()),
                        status,
                        9L,
                        "1045",
                        errCode,
                        reasonCode,
                        hierPiece.getControl(),
                        errHandler);

            }
        }
        return hierPiece;
    }

     /**
     * This method looks up the hierarchy local home if it has not been obtained yet.
     *
     * @exception Exception
     */
    private void initHierarchyLocalHome() throws Exception {
        //Get the Home interface if it does not exist.
        if (hierHome == null) {
            // The home is looked up by its lookup name once per instance and cached in hierHome
            // for saveHierarchyOnly.
            ServiceLocator serviceLocator = ServiceLocator.getInstance();
            EJBLocalHome home =
                serviceLocator.getLocalHome(
                "ejb/com/dalmeto/base/hierarchy/datatable/Hierarchy");
            hierHome = (HierarchyLocalHome) home;
        }
    }

	private void initHierarchyNodeLocalHome()
		throws Exception {
        if (nodeHome == null) { //init the home
            // Caches the node home for saveHierarchyNodeOnly; getHierarchyNodeLocalHome below
            // performs the same lookup and also returns it.
            ServiceLocator serviceLocator = ServiceLocator.getInstance();
            EJBLocalHome home = serviceLocator.getLocalHome("ejb/com/dalmeto/base/hierarchy/datatable/HierarchyNode");
            nodeHome = (HierarchyNodeLocalHome) home;
        }
    }
	
	protected HierarchyNodeLocalHome getHierarchyNodeLocalHome() throws Exception{
		
		 if (nodeHome == null) { //init the home
	            // Accessor used by deleteHierarchyNode; looks up and caches the node home on first
	            // use.
	            ServiceLocator serviceLocator = ServiceLocator.getInstance();
	            EJBLocalHome home = serviceLocator.getLocalHome("ejb/com/dalmeto/base/hierarchy/datatable/HierarchyNode");
	            nodeHome = (HierarchyNodeLocalHome) home;
	        }
		return nodeHome;
	}
	
	private void initHierarchyRelLocalHome()
		throws Exception {
	        if (relHome == null) { //init the home
	            // Caches the relationship home for saveHierarchyRelationshipOnly.
	            ServiceLocator serviceLocator = ServiceLocator.getInstance();
	            EJBLocalHome home = serviceLocator.getLocalHome("ejb/com/dalmeto/base/hierarchy/datatable/HierarchyRel");
	            relHome = (HierarchyRelLocalHome) home;
	        }
	    }
	
	private HierarchyRelLocalHome getHierarchyRelLocalHome() throws Exception{
		
		 if (relHome == null) { //init the home
	            // Accessor used by deleteHierarchyRelationship; shares the cached relationship
	            // home.
	            ServiceLocator serviceLocator = ServiceLocator.getInstance();
	            EJBLocalHome home = serviceLocator.getLocalHome("ejb/com/dalmeto/base/hierarchy/datatable/HierarchyRel");
	            relHome = (HierarchyRelLocalHome) home;
	        }
		return relHome;
	}
	
	private void initHierarchyUltimateParentLocalHome()
		throws Exception {
        if (upHome == null) { //init the home
            // Caches the ultimate parent home for saveHierarchyUltimateParentOnly.
            ServiceLocator serviceLocator = ServiceLocator.getInstance();
            EJBLocalHome home =
                serviceLocator.getLocalHome("ejb/com/dalmeto/base/hierarchy/datatable/HierarchyUltimateParent");
            upHome = (HierarchyUltimateParentLocalHome) home;
        }
    }
	
	protected HierarchyUltimateParentLocalHome getHierarchyUltimateParentLocalHome() throws Exception{
		
		 if (upHome == null) { //init the home
	            // Accessor used by deleteHierarchyUltimateParent; shares the cached ultimate
	            // parent home.
	            ServiceLocator serviceLocator = ServiceLocator.getInstance();
	            EJBLocalHome home =
	                serviceLocator.getLocalHome("ejb/com/dalmeto/base/hierarchy/datatable/HierarchyUltimateParent");
	            upHome = (HierarchyUltimateParentLocalHome) home;
	        }
		return upHome;
	}
	
	/**
     * This method is to populate before-images of the children objects under the <code> HierarchyNodeBObj </code>
     * @param node <code> HierarchyNodeBObj </code>
     * @param beforeImage <code> HierarchyNodeBObj </code>
     */
    private void populateNodeBeforeImage(DWLHierarchyNodeBObj node, DWLHierarchyNodeBObj beforeImage) {
        //Sets the beforeImage on the Node
        node.setBeforeImage(beforeImage);
        Vector vecTmps;
        Vector vecTmpsBeforeImage;
        int idx, idx1;

        //Iterate thru the rel to populate their before images
        vecTmps = node.getItemsDWLHierarchyRelationshipBObj();
        // The request node's relationships are matched to the image node's relationships by exact
        // id; unmatched or id-less ones get no image.
        vecTmpsBeforeImage = beforeImage.getItemsDWLHierarchyRelationshipBObj();

        for (idx = 0; idx < vecTmps.size(); idx++) {
            DWLHierarchyRelationshipBObj rel = (DWLHierarchyRelationshipBObj) vecTmps.elementAt(idx);
            String strId = rel.getHierarchyRelationshipId();

            if (!isEmpty(strId)) {
                // The inner loop does not stop at a match, so if the image held two entries with
                // one id the last one would win.
                for (idx1 = 0; idx1 < vecTmpsBeforeImage.size(); idx1++) {
                    DWLHierarchyRelationshipBObj relBeforeImage =
                        (DWLHierarchyRelationshipBObj) vecTmpsBeforeImage.elementAt(idx1);
                    String strIdBeforeImage = relBeforeImage.getHierarchyRelationshipId();

                    if (strId.equals(strIdBeforeImage)) {
                        rel.setBeforeImage(relBeforeImage);
                    }
                }
            }
        }

        //Iterate thru the UltimateParents to populate their before images
        vecTmps = node.getItemsDWLHierarchyUltimateParentBObj();
        // Ultimate parents are matched the same way, by exact id.
        vecTmpsBeforeImage = beforeImage.getItemsDWLHierarchyUltimateParentBObj();

        for (idx = 0; idx < vecTmps.size(); idx++) {
            DWLHierarchyUltimateParentBObj up = (DWLHierarchyUltimateParentBObj) vecTmps.elementAt(idx);
            String strId = up.getHierarchyUltimateParentId();

            if (!isEmpty(strId)) {
                for (idx1 = 0; idx1 < vecTmpsBeforeImage.size(); idx1++) {
                    DWLHierarchyUltimateParentBObj upBeforeImage =
                        (DWLHierarchyUltimateParentBObj) vecTmpsBeforeImage.elementAt(idx1);
                    String strIdBeforeImage = upBeforeImage.getHierarchyUltimateParentId();

                    if (strId.equals(strIdBeforeImage)) {
                        up.setBeforeImage(upBeforeImage);
                    }
                }
            }
        }
    }
    
    /**
     * This method is to populate Relationships and Ultimate Parent to the
     * <code> HierarchyNodeBObj </code>using the Vectors passed in
     *
     * @param theNodeBObj <code> HierarchyNodeBObj </code>
     * @param vecRels <code> Vector </code>
     * @param vecUltPars <code> Vector </code>
     * @return DWLHierarchyNodeBObj <code> HierarchyNodeBObj </code>
     */
    private com.dalmeto.base.hierarchy.component.DWLHierarchyNodeBObj populateRelationshipsAndUltimateParent(
        com.dalmeto.base.hierarchy.component.DWLHierarchyNodeBObj theNodeBObj,
        Vector vecRels,
        Vector vecUltPars)
        throws Exception {

        String nodeId;
        String theParentNodeId = "";
        String theChildNodeId = "";

        DWLControl theDWLControl = theNodeBObj.getControl();
        DWLStatus status = new DWLStatus();

        try {
		    // Attaches from the given vectors every relationship in which the node is parent, then
		    // every one in which it is child, then every ultimate parent record naming it; ids are
		    // compared exactly as strings and blank ids never match.
		    nodeId = theNodeBObj.getHierarchyNodeId();
		
		    // Get relationships for this node
		    if (vecRels != null) {
		        //Is this a parent or child
		        // Parents will have this node id as the parent, child will have node id as child.
		        DWLHierarchyRelationshipBObj theRel;
		        // Populate the relationships in this node if this node is a parent
		        for (int i = 0; i < vecRels.size(); i++) {
		            theRel = (DWLHierarchyRelationshipBObj) vecRels.elementAt(i);
		            theParentNodeId = theRel.getParentNodeId();
		            if ((theParentNodeId != null)
		                && (!theParentNodeId.trim().equalsIgnoreCase(""))
		                && (theParentNodeId.compareTo(nodeId) == 0)) {
		                theNodeBObj.setDWLHierarchyRelationshipBObj(theRel);
		            }
		        }
		        // Populate the relationships in this node if this relationship is a child
		        for (int i = 0; i < vecRels.size(); i++) {
		            // Second pass for child-side relationships; a relationship whose parent and
		            // child are both this node is attached twice.
		            theRel = (DWLHierarchyRelationshipBObj) vecRels.elementAt(i);
		            theChildNodeId = theRel.getChildNodeId();
		            if ((theChildNodeId != null)
		                && (!theChildNodeId.trim().equalsIgnoreCase(""))
		                && (theChildNodeId.compareTo(nodeId) == 0)) {
		                theNodeBObj.setDWLHierarchyRelationshipBObj(theRel);
		            }
		        }
		    }
		
		    // Get Ultimate parents for this node
		    if (vecUltPars != null) {
		        DWLHierarchyUltimateParentBObj theUltPar = null;
		        String theUltParNodeId;
		        // Populate the ultimate parent in this node if the node id matches
		        for (int i = 0; i < vecUltPars.size(); i++) {
		            // Ultimate parent records are matched on the node id they name.
		            theUltPar = (DWLHierarchyUltimateParentBObj)vecUltPars.elementAt(i);
		            theUltParNodeId = theUltPar.getHierarchyNodeId();
		            if ((theUltParNodeId != null)
		                && (!theUltParNodeId.trim().equalsIgnoreCase(""))
		                && (theUltParNodeId.compareTo(nodeId) == 0)) {
						theNodeBObj.setDWLHierarchyUltimateParentBObj(theUltPar);
		            }
		        }
		    }
        }catch (Exception ex) {
	        // Failures are reported as read error 11903.
	        DWLExceptionUtils.throwDWLBaseException(ex,
	                                       new DWLReadException(ex.getMessage()),
	                                       status,
	                                       9L,
	                                       "1045",
	                                       "READERR",
	                                       "11903",
	                                       theDWLControl, errHandler);
	   }

        return theNodeBObj;
    }

    /**
     * This method is to populate the Ultimate Parent to the
     * <code> HierarchyNodeBObj </code> using the Vector passed in, and to add
     * the node to the <code> HierarchyBObj </code> when a match is found
     *
     * @param theNodeBObj <code> HierarchyNodeBObj </code>
     * @param theDWLHierarchyBObj <code> HierarchyBObj </code>
     * @param vecUltPars <code> Vector </code>
     */
    private void populateUltimateParent(com.dalmeto.base.hierarchy.component.DWLHierarchyNodeBObj theNodeBObj,
        com.dalmeto.base.hierarchy.component.DWLHierarchyBObj theDWLHierarchyBObj,
        Vector vecUltPars)
        throws Exception {

        String nodeId;
        DWLControl theDWLControl = theNodeBObj.getControl();
        DWLStatus status = new DWLStatus();
        String theUltParNodeId = "";

        try {
		    // Each ultimate parent naming this node is attached to it and the node is added to the
		    // hierarchy at that moment, so a node without such a record is not added, and one with
		    // two records is passed to setDWLHierarchyNodeBObj twice.
		    nodeId = theNodeBObj.getHierarchyNodeId();
		
		    // Get Ultimate parents for this node
		    if ((vecUltPars != null) ) {
		        DWLHierarchyUltimateParentBObj theUltPar = null;
		        // Populate the ultimate parent in this node if the node id matches
		        for (int i = 0; i < vecUltPars.size(); i++) {
		            theUltPar = (DWLHierarchyUltimateParentBObj)vecUltPars.elementAt(i);
		            theUltParNodeId = theUltPar.getHierarchyNodeId();
		            if ((theUltParNodeId != null)
		                && (!theUltParNodeId.trim().equalsIgnoreCase(""))
		                && (theUltParNodeId.compareTo(nodeId) == 0)) {
		                theNodeBObj.setDWLHierarchyUltimateParentBObj(theUltPar);
						theDWLHierarchyBObj.setDWLHierarchyNodeBObj(theNodeBObj);
		            }
		        }
		    }
        } catch (Exception ex) {
            DWLExceptionUtils.throwDWLBaseException(ex,
                                       new DWLReadException(ex.getMessage()),
                                       status,
                                       9L,
                                       "1045",
                                       "READERR",
                                       "11903",
                                       theDWLControl, errHandler);
        }
    }
    
    /**
     * This method does some additional pre- and post-processing before saving the <code> HierarchyBObj </code> to the database
     * @param hier <code> HierarchyBObj </code>
     * @param sTxnName 
     * @param bDoPrePost 
     * @return DWLHierarchyBObj <code> HierarchyBObj </code>
     * @throws DWLBaseException
     */
    private DWLHierarchyBObj saveHierarchy(DWLHierarchyBObj hier, String sTxnName, boolean bDoPrePost)
		throws DWLBaseException {
		// The status is created if missing and reused otherwise, so errors land on the request
		// object.
		DWLStatus status = getInitStatus(hier); //init the status

		// A hierarchy without a before image is saved as an add; one whose image was loaded is
		// saved as an update.
		boolean bAddTxn = hier.BeforeImage() == null; //determine add or update transaction
		
        try {
            //Perform prexecute
            DWLPrePostObject theDWLPrePostObject = null;
            if (bDoPrePost) {
                //Call preExecute for HierarchyBObj
                theDWLPrePostObject = new DWLPrePostObject();
                theDWLPrePostObject.setActionCategoryString((bAddTxn ? "add" : "update"));
                theDWLPrePostObject.setCurrentObject(hier);
                theDWLPrePostObject.setCurrentTransactionName((bAddTxn ? "addHierarchy_COMPONENT" : "updateHierarchy_COMPONENT"));
                theDWLPrePostObject.setDWLControl(hier.getControl());
                theDWLPrePostObject.setProcessLevel("Component");
                theDWLPrePostObject.setValidationFlag(true);
                theDWLPrePostObject.setStatus(status);
            
                // preExecute can skip any save and can mark an update redundant; either way the
                // DAO call is skipped but the add or update record is still marked.
                preExecute(theDWLPrePostObject);
                //If skip execution flag or (update txn and redundant) return right away
               if ( theDWLPrePostObject.isSkipExecutionFlag() || (!bAddTxn && theDWLPrePostObject.isRedundantObject()) ) {
                    postExecute(theDWLPrePostObject);
                    if (bAddTxn) {
						hier.addRecord();
                    } else {
						hier.updateRecord();
                    }
					hier.setStatus(status);
					return hier;
				}
			}
            
            //Perform DAO calls
            saveHierarchyOnly(hier, bAddTxn);

            // After a save with pre/post, the returned hierarchy is the pre/post object's current
            // object, so postExecute can hand back another object.
            if(bDoPrePost)
            {
    		    postExecute(theDWLPrePostObject);
                
                //Call postExecute for Primary Object
                if (bAddTxn) {
					hier.addRecord();
                } else {
					hier.updateRecord();
                }
				hier = (DWLHierarchyBObj) theDWLPrePostObject.getCurrentObject();
			}
		} catch (DWLBaseException baseEx) {
		    throw baseEx;
		} catch (Exception ex) {
		    status = hier.getStatus();
		    
		    // Unexpected failures become 11922 for adds and 11923 for updates, the same codes as
		    // addHierarchy and updateHierarchy.
		    String errCode = bAddTxn ? "INSERR" : "UPDERR";
		    String reasonCode = bAddTxn ? "11922" : "11923";
		    DWLExceptionUtils.throwDWLBaseException(ex, new DWLDataInvalidException(ex.getMessage()), status, 9L, "1045", errCode,
		                                   reasonCode, hier.getControl(), errHandler);
		}

		return hier;
	}
    
    /**
     * This method does some additional pre- and post-processing before saving the <code> HierarchyNodeBObj </code> to the database
     * @param node <code> HierarchyNodeBObj </code>
     * @param sTxnName 
     * @param bDoPrePost 
     * @return DWLHierarchyNodeBObj <code> HierarchyNodeBObj </code>
     * @throws Exception
     */
    private DWLHierarchyNodeBObj saveHierarchyNode(DWLHierarchyNodeBObj node, String sTxnName, boolean bDoPrePost)
		throws Exception {
		// Same flow as saveHierarchy for one node.
		DWLStatus status = getInitStatus(node); //init the status

		// Add or update follows the before image, as loaded by the before image helpers.
		boolean bAddTxn = node.BeforeImage() == null; //determine add or update transaction
		
		try {
		    //Perform prexecute
		    DWLPrePostObject theDWLPrePostObject = null;
		    if (bDoPrePost) {
		        //Call preExecute for HierarchyNodeBObj
		        theDWLPrePostObject = new DWLPrePostObject();
		        theDWLPrePostObject.setActionCategoryString((bAddTxn ? "add" : "update"));
		        theDWLPrePostObject.setCurrentObject(node);
		        theDWLPrePostObject.setCurrentTransactionName((bAddTxn ? "addHierarchyNode_COMPONENT" : "updateHierarchyNode_COMPONENT"));
		        theDWLPrePostObject.setDWLControl(node.getControl());
		        theDWLPrePostObject.setProcessLevel("Component");
		        theDWLPrePostObject.setValidationFlag(true);
		        theDWLPrePostObject.setStatus(status);
		    
		        // Skip, or a redundant update, bypasses saveHierarchyNodeOnly but still marks the
		        // record.
		        preExecute(theDWLPrePostObject);
		        //If skip execution flag or (update txn and redundant) return right away
		       if ( theDWLPrePostObject.isSkipExecutionFlag() || (!bAddTxn && theDWLPrePostObject.isRedundantObject()) ) {
		            postExecute(theDWLPrePostObject);
		            if (bAddTxn) {
						node.addRecord();
		            } else {
						node.updateRecord();
		            }
					node.setStatus(status);
					return node;
		        }
		    }
		    
		    //Perform DAO calls
		    saveHierarchyNodeOnly(node, bAddTxn);

            // The pre/post object's current object becomes the returned node.
            if (bDoPrePost) {
            	postExecute(theDWLPrePostObject);
        	
            	//Call postExecute for Primary Object
            	if (bAddTxn) {
					node.addRecord();
            	} else {
					node.updateRecord();
            	}
				node = (DWLHierarchyNodeBObj) theDWLPrePostObject.getCurrentObject();
            }
        } catch (DWLBaseException baseEx) {
            throw baseEx;
        } catch (Exception ex) {
            status = node.getStatus();
            
            // Unexpected failures become 11924 for adds and 11925 for updates.
            String errCode = bAddTxn ? "INSERR" : "UPDERR";
            String reasonCode = bAddTxn ? "11924" : "11925";
            DWLExceptionUtils.throwDWLBaseException(ex, new DWLDataInvalidException(ex.getMessage()), status, 9L, "1045", errCode,
                                           reasonCode, node.getControl(), errHandler);
        }

        return node;
    }
    
    /** 
     * This method saves the <code> HierarchyNodeBObj </code> to the database
	 * @param node <code> HierarchyNodeBObj </code>
     * @param bAddTxn
     * @throws Exception
	 */
	private void saveHierarchyNodeOnly(DWLHierarchyNodeBObj node, boolean bAddTxn) throws Exception {
		// Writes the node row through the cached node local home: creation for adds,
		// find-and-update for updates.
		HierarchyNodeLocal entity = null;

		// The home must be looked up before the nodeHome field is used below.
		initHierarchyNodeLocalHome();

		// Set the update user and update tx id fields
		node.getEObjHierarchyNode().setLastUpdateTxId(new Long(node.getControl().getTxnId()));
		// The control's transaction id and requester name are stamped on the entity object for
		// adds and updates alike.
		node.getEObjHierarchyNode().setLastUpdateUser(node.getControl().getRequesterName());

		//Create and populate the entity
		if (bAddTxn) {
			String strPluggableID = null;
			try {
				//Add Txn
				//use the supplied id from the business object as the primary key, if there is one
				strPluggableID = getSuppliedIdPKFromBObj(node);
				// A non-empty supplied id becomes the node key; otherwise the key is cleared so
				// the create assigns one.
				if (isEmpty(strPluggableID)) {
					node.getEObjHierarchyNode().setHierarchyNodeIdPK(null);
					strPluggableID = null;
				} else {
					node.getEObjHierarchyNode().setHierarchyNodeIdPK(DWLFunctionUtils.getLongFromString(getSuppliedIdPKFromBObj(node)));
				}
				node.setPrimaryKeyBObj(null);
				// The created entity's entity object replaces the business object's, so the key
				// and dates set by the insert become visible to the caller.
				entity = nodeHome.create(node.getEObjHierarchyNode());
				node.setEObjHierarchyNode((EObjHierarchyNode) entity.getEObj());
			} catch (DuplicateKeyException dke) {
				// If there is a DuplicateKeyException, check if retry is necessary
				if (DWLExceptionUtils.doDuplicatedKeyRetry(strPluggableID, node.getControl())) {
					saveHierarchyNodeOnly(node, true);
				} else {
					String[] errParams = { node.getHierarchyNodeId(), node.getClass().getName() };
					DWLExceptionUtils.throwDWLDuplicateKeyException(new DWLDuplicateKeyException(buildDupThrowableMessage(errParams)),
							new DWLStatus(), 9L,
							"1045", 
							"DKERR",
							"12", 
							node.getControl(), errHandler);
				}
			}
		} else {
			//Update Txn
			entity =
				nodeHome.findByPrimaryKey(
					new HierarchyNodeKey(node.getEObjHierarchyNode().getHierarchyNodeIdPK()));
			// entity.update returns a timestamp that is stored as the last update date, keeping
			// the business object in step with the row.
			Timestamp aTimestamp = entity.update(node.getEObjHierarchyNode());
			node.getEObjHierarchyNode().setLastUpdateDt(aTimestamp);
		}
	}

    /** 
     * This method saves the <code> HierarchyBObj </code> to the database
     * @param hierarchyBObj <code> HierarchyBObj </code>
     * @param bAddTxn
     * @throws Exception
     */
    private void saveHierarchyOnly(DWLHierarchyBObj hierarchyBObj, boolean bAddTxn) throws Exception {
        // Writes the hierarchy row through the cached hierarchy local home, following the same add
        // and update steps as saveHierarchyNodeOnly.
        HierarchyLocal entity = null;
        
        initHierarchyLocalHome();
        
        // Set the update user and update tx id fields
        hierarchyBObj.getEObjHierarchy().setLastUpdateTxId(new Long(hierarchyBObj.getControl().getTxnId()));
        hierarchyBObj.getEObjHierarchy().setLastUpdateUser(hierarchyBObj.getControl().getRequesterName());

        //Create and populate the entity
        if (bAddTxn) {
            String strPluggableID = null;
            try {
                //Add Txn
                //use the supplied id from the business object as the primary key, if there is one
            	strPluggableID = getSuppliedIdPKFromBObj(hierarchyBObj);
            	// A non-empty supplied id becomes the hierarchy key; otherwise the key is cleared
            	// so the create assigns one.
            	if (isEmpty(strPluggableID)) {
            		strPluggableID = null;
                    hierarchyBObj.getEObjHierarchy().setHierarchyIdPK(null);
                } else {
                    hierarchyBObj.getEObjHierarchy().setHierarchyIdPK(DWLFunctionUtils.getLongFromString(getSuppliedIdPKFromBObj(hierarchyBObj)));
                }
                hierarchyBObj.setPrimaryKeyBObj(null);
                // The created entity's entity object replaces the business object's, exposing the
                // assigned key to the nodes saved next.
                entity = hierHome.create(hierarchyBObj.getEObjHierarchy());
                hierarchyBObj.setEObjHierarchy((EObjHierarchy) entity.getEObj());
            } catch (DuplicateKeyException dke) {
                // If there is a DuplicateKeyException, check if retry is necessary
                if (DWLExceptionUtils.doDuplicatedKeyRetry(strPluggableID, hierarchyBObj.getControl())) {
                    saveHierarchyOnly(hierarchyBObj, true);
                } else {
				    String[] errParams = {hierarchyBObj.getHierarchyId(), hierarchyBObj.getClass().getName()};
                    DWLExceptionUtils.throwDWLDuplicateKeyException(new DWLDuplicateKeyException(buildDupThrowableMessage(errParams)),
                    	new DWLStatus(), 
                    	9L,
                        "1045", 
                        "DKERR",
                        "12", 
                        hierarchyBObj.getControl(), errHandler);
                }
            }
        } else {
            //Update Txn
            entity = hierHome.findByPrimaryKey(new HierarchyKey(hierarchyBObj.getEObjHierarchy().getHierarchyIdPK()));
            // The update's returned timestamp becomes the last update date on the business object.
            Timestamp aTimestamp = entity.update(hierarchyBObj.getEObjHierarchy());
            hierarchyBObj.getEObjHierarchy().setLastUpdateDt(aTimestamp);
        }
    }

    /**
     * This method does some additional pre- and post-processing before saving the <code> HierarchyRelationshipBObj </code> to the database
     * @param rel <code> HierarchyRelationshipBObj </code>
     * @param sTxnName 
     * @param bDoPrePost 
     * @return DWLHierarchyRelationshipBObj <code> HierarchyRelationshipBObj </code>
     * @throws Exception
     */
    private DWLHierarchyRelationshipBObj saveHierarchyRelationship(DWLHierarchyRelationshipBObj rel, String sTxnName, boolean bDoPrePost)
		throws Exception {
		// Same flow as saveHierarchy for one relationship.
		DWLStatus status = getInitStatus(rel); //init the status
		
		boolean bAddTxn = (rel.BeforeImage() == null); //determine add or update transaction
		
        try {
            //Perform prexecute
            DWLPrePostObject theDWLPrePostObject = null;
            if (bDoPrePost) {
                //Call preExecute for HierarchyRelationshipBObj
                theDWLPrePostObject = new DWLPrePostObject();
                theDWLPrePostObject.setActionCategoryString((bAddTxn ? "add" : "update"));
                theDWLPrePostObject.setCurrentObject(rel);
                theDWLPrePostObject.setCurrentTransactionName((bAddTxn ? "addHierarchyRelationship_COMPONENT" : "updateHierarchyRelationship_COMPONENT"));
                theDWLPrePostObject.setDWLControl(rel.getControl());
                theDWLPrePostObject.setProcessLevel("Component");
                theDWLPrePostObject.setValidationFlag(true);
                theDWLPrePostObject.setStatus(status);
            
                preExecute(theDWLPrePostObject);
                //If skip execution flag or (update txn and redundant) return right away
               if ( theDWLPrePostObject.isSkipExecutionFlag() || (!bAddTxn && theDWLPrePostObject.isRedundantObject()) ) {
                    postExecute(theDWLPrePostObject);
                    if (bAddTxn) {
						rel.addRecord();
                    } else {
						rel.updateRecord();
                    }
					rel.setStatus(status);
					return rel;
				}
			}
            
            //Perform DAO calls
            saveHierarchyRelationshipOnly(rel, bAddTxn);

            if (bDoPrePost) {        		
            	postExecute(theDWLPrePostObject);

            	//Call postExecute for Primary Object
            	if (bAddTxn) {
					rel.addRecord();
            	} else {
					rel.updateRecord();
            	}
				rel = (DWLHierarchyRelationshipBObj) theDWLPrePostObject.getCurrentObject();
            }
        } catch (DWLBaseException baseEx) {
            throw baseEx;
        } catch (Exception ex) {
            status = rel.getStatus();
            
            String errCode = bAddTxn ? "INSERR" : "UPDERR";
            // Unexpected failures become 11926 for adds and 11927 for updates.
            String reasonCode = bAddTxn ? "11926" : "11927";
            DWLExceptionUtils.throwDWLBaseException(ex, new DWLDataInvalidException(ex.getMessage()), status, 9L, "1045", errCode,
            				reasonCode, rel.getControl(), errHandler);
        }

        return rel;
    }

	/**
	 * No prePost version of add Hierarchy Relationship
	 * this method will use primary key supplier to deside which constructor to call
	 * 
	 * @param rel (DWLHierarchyRelationshipBObj)
	 * @param bAddTxn (boolean)
	 * @return (void)
	 * @throws Exception
	 */
	private void saveHierarchyRelationshipOnly(DWLHierarchyRelationshipBObj rel, boolean bAddTxn) throws Exception {
		// Writes the relationship row through the cached relationship local home.
		HierarchyRelLocal entity = null;
		initHierarchyRelLocalHome();

		// Transaction id and requester name from the control are stamped before either path.
		rel.getEObjHierarchyRelationship().setLastUpdateTxId(new Long(rel
				.getControl().getTxnId()));
		rel
				.getEObjHierarchyRelationship()
				.setLastUpdateUser(rel.getControl().getRequesterName());

		if (bAddTxn) {
			String strPluggableID = null;
			try {
				strPluggableID = getSuppliedIdPKFromBObj(rel);
				// A non-empty supplied id becomes the relationship key; otherwise the key is
				// cleared.
				if (isEmpty(strPluggableID)) {
					strPluggableID = null;
					rel
							.getEObjHierarchyRelationship()
							.setHierarchyRelIdPK(null);
				} else {
					rel
							.getEObjHierarchyRelationship()
							.setHierarchyRelIdPK(
									DWLFunctionUtils
											.getLongFromString(getSuppliedIdPKFromBObj(rel)));
				}

				rel.setPrimaryKeyBObj(null);
				entity = relHome.create(rel
						.getEObjHierarchyRelationship());
				// The created entity's entity object replaces the business object's.
				rel.setEObjHierarchyRelationship((EObjHierarchyRelationship) entity.getEObj());

			} catch (DuplicateKeyException dke) {
				// A duplicate key is retried by recursion when doDuplicatedKeyRetry allows it;
				// otherwise it is raised with reason 12.
				if (DWLExceptionUtils.doDuplicatedKeyRetry(strPluggableID, rel
						.getControl())) {
					// Retry the insert when a duplicate-key retry is allowed
					saveHierarchyRelationshipOnly(rel, true);
				} else {
					String[] errParams = new String[2];
					errParams[0] = rel.getHierarchyRelationshipId();
					errParams[1] = rel.getClass().getName();
					DWLExceptionUtils
							.throwDWLDuplicateKeyException(
									new DWLDuplicateKeyException(
											buildDupThrowableMessage(errParams)),
									new DWLStatus(),
									9L,
									"1045",
									"DKERR",
									"12",
									rel.getControl(),
									errHandler);
				}
			}
		} else {
			entity = relHome.findByPrimaryKey(new HierarchyRelKey(rel
					.getEObjHierarchyRelationship().getHierarchyRelIdPK()));
			// The update's returned timestamp becomes the last update date on the business object.
			Timestamp aTimestamp = entity.update(rel.getEObjHierarchyRelationship());
			rel.getEObjHierarchyRelationship().setLastUpdateDt(aTimestamp);
		}
	}

	/**
	 * Adds or updates a HierarchyUltimateParent, optionally with pre/post
	 * execution, by invoking saveHierarchyUltimateParentOnly.
	 * 
	 * @param up
	 *            the HierarchyUltimateParent business object
	 * @param sTxnName
	 *            the current transaction name
	 * @param bDoPrePost
	 *            whether pre/post execution is performed
	 * @return the saved HierarchyUltimateParent business object
	 * @throws Exception
	 */
	private DWLHierarchyUltimateParentBObj saveHierarchyUltimateParent(
			DWLHierarchyUltimateParentBObj up, String sTxnName, boolean bDoPrePost)
			throws Exception
	{
		DWLStatus status = getInitStatus(up);
		boolean bAddTxn = true;

		// Add or update follows the before image, as for the other pieces.
		bAddTxn = (up.BeforeImage() == null);

		try {

			DWLPrePostObject theDWLPrePostObject = null;
			if (bDoPrePost) {
				theDWLPrePostObject = new DWLPrePostObject();
				/*The category HAS to be add or update.*/
				theDWLPrePostObject
						.setActionCategoryString(bAddTxn ? "add"
								: "update");
				theDWLPrePostObject.setCurrentObject(up);
				theDWLPrePostObject.setCurrentTransactionName(bAddTxn ? "addHierarchyUltimateParent_COMPONENT"
								: "updateHierarchyUltimateParent_COMPONENT");
				theDWLPrePostObject.setDWLControl(up.getControl());
				theDWLPrePostObject.setProcessLevel("Component");
				theDWLPrePostObject.setValidationFlag(true);
				theDWLPrePostObject.setStatus(status);

				preExecute(theDWLPrePostObject);

				// Skip, or a redundant update, bypasses the table write but still marks the
				// record.
				if (theDWLPrePostObject.isSkipExecutionFlag()
						|| (!bAddTxn && theDWLPrePostObject.isRedundantObject())) {
					postExecute(theDWLPrePostObject);
					if (bAddTxn) {
						up.addRecord();
					} else {
						up.updateRecord();
					}
					up.setStatus(status);
					return up;
				}
			}

			saveHierarchyUltimateParentOnly(up, bAddTxn);

			if (bDoPrePost) {
				postExecute(theDWLPrePostObject);
				if (bAddTxn) {
					up.addRecord();
				} else {
					up.updateRecord();
				}

				up = (DWLHierarchyUltimateParentBObj) theDWLPrePostObject
						.getCurrentObject();
			}
		} catch (DWLBaseException baseEx) {
			throw baseEx;
		} catch (Exception ex) {
			status = up.getStatus();
			String errCode = bAddTxn ? "INSERR" : "UPDERR";
			// Unexpected failures become 11928 for adds and 11929 for updates.
			String reasonCode = bAddTxn ? "11928" : "11929";

			DWLExceptionUtils.throwDWLBaseException(ex, new DWLDataInvalidException(
					ex.getMessage()), status, 9L,
					"1045", errCode,
					reasonCode, up.getControl(),
					errHandler);
		}
		return up;
	}

	/**
	 * No-prePost version for addHierarchyUP using pluggable ID suppliers.
	 * 
	 * @param up
	 *            the HierarchyUltimateParent business object
	 * @param bAddTxn
	 *            true to add, false to update
	 * @return void
	 * @throws Exception
	 */
	private void saveHierarchyUltimateParentOnly(DWLHierarchyUltimateParentBObj up,
			boolean bAddTxn) throws Exception {
		// Writes the ultimate parent row through the cached ultimate parent local home.
		HierarchyUltimateParentLocal entity = null;
		initHierarchyUltimateParentLocalHome();

		// Transaction id and requester name are stamped before either path.
		up.getEObjHierarchyUltimateParent().setLastUpdateTxId(new Long(up.getControl().getTxnId()));
		up.getEObjHierarchyUltimateParent().setLastUpdateUser(up.getControl().getRequesterName());

		if (bAddTxn) {
			String strPluggableID = null;
			try {
				strPluggableID = getSuppliedIdPKFromBObj(up);
				// A non-empty supplied id becomes the record key; otherwise the key is cleared.
				if (isEmpty(strPluggableID)) {

					strPluggableID = null;
					up
							.getEObjHierarchyUltimateParent()
							.setHierarchyUltimateParentIdPK(null);
				} else {

					up
							.getEObjHierarchyUltimateParent()
							.setHierarchyUltimateParentIdPK(
									DWLFunctionUtils
											.getLongFromString(getSuppliedIdPKFromBObj(up)));

				}
				up.setPrimaryKeyBObj(null);

				entity = upHome.create(up.getEObjHierarchyUltimateParent());
				// The created entity's entity object replaces the business object's.
				up.setEObjHierarchyUltimateParent((EObjHierarchyUltimateParent) entity.getEObj());


			} catch (DuplicateKeyException dke) {
				// A duplicate key is retried by recursion when doDuplicatedKeyRetry allows it;
				// otherwise it is raised with reason 12.
				if (DWLExceptionUtils.doDuplicatedKeyRetry(strPluggableID, up
						.getControl())) {
					// Retry the insert when a duplicate-key retry is allowed
					saveHierarchyUltimateParentOnly(up, true);
				} else {
					String[] errParams = new String[2];
					errParams[0] = up.getHierarchyUltimateParentId();
					errParams[1] = up.getClass().getName();
					DWLExceptionUtils
							.throwDWLDuplicateKeyException(
									new DWLDuplicateKeyException(
											buildDupThrowableMessage(errParams)),
									new DWLStatus(),
									9L,
									"1045",
									"DKERR",
									"12",
									up.getControl(),
									errHandler);
				}
			}
		} else {
			entity = upHome.findByPrimaryKey(new HierarchyUltimateParentKey(
					up
							.getEObjHierarchyUltimateParent()
							.getHierarchyUltimateParentIdPK()));
			// The update's returned timestamp becomes the last update date on the business object.
			Timestamp aTimestamp = entity.update(up.getEObjHierarchyUltimateParent());
			up.getEObjHierarchyUltimateParent().setLastUpdateDt(aTimestamp);
		}
	}

	/**
	 * Validate the Hierarchy BObj
	 *  
	 * @param wholeHierarchy (DWLHierarchyBObj)
	 * @param hierPiece (a member of the hierarchy)
	 */
	private void validateWholeHierarchy(DWLHierarchyBObj wholeHierarchy,
			DWLCommon hierPiece) {
		// A new validator is made per call and given the merged hierarchy, the request piece and
		// this component's error handler; its findings travel through statuses, which handlePiece
		// checks right after.
		DWLHierarchyValidator hierValidator = new DWLHierarchyValidator();
		hierValidator.validateWholeHierarchy(wholeHierarchy, hierPiece,
				errHandler);
	}



	/**
	 * This method will get all entity hiearachy nodes for a participation,
	 * and both hiearchyRelationships and hiearchyUltimateParents for each node will be retrieved
	 * 
	 * @param entityName (String)
	 * @param instancePK (String)
	 * @param filter (String) — ALL, ACTIVE, INACTIVE is supported
	 * @param control (DWLControl)
	 * @return a Vector of DWLHierarchyNodeBObj (includes hiearchyRelationships and hiearchyUltimateParent)
	 * @throws DWLBaseException
	 */
	public Vector getAllEntityHierarchyNodesByParty(String entityName, String instancePK, String filter, DWLControl control) throws DWLBaseException {

		DWLStatus status = new DWLStatus();
		// All three arguments are required. The node query ignores the as-of date, so ACTIVE and
		// INACTIVE compare against the current time.
		if(entityName == null || entityName.trim().equals("") || instancePK == null || instancePK.trim().equals("") || filter == null || filter.trim().equals("")) {
			DWLExceptionUtils.throwDWLBaseException(new DWLReadException(),
					status,
			        9L,
			        "99",
			        "READERR",
			        "1",
			        control,
			        errHandler);
		}

		DWLPrePostObject theDWLPrePostObject = new DWLPrePostObject();
		try {
			//Setup DWLPrePostObject.
			theDWLPrePostObject.setActionCategoryString("view");
			// Pre/post handling sees the transaction name
			// getAllEntityHierarchyRolesByPartyId_COMPONENT for this read.
			theDWLPrePostObject.setCurrentTransactionName("getAllEntityHierarchyRolesByPartyId_COMPONENT");
			theDWLPrePostObject.setDWLControl(control);
			theDWLPrePostObject.setProcessLevel("Component");
			theDWLPrePostObject.setValidationFlag(false);
			theDWLPrePostObject.setStatus(status);
			theDWLPrePostObject.setInquiryParams(new String[]{entityName, instancePK, filter});

			preExecute(theDWLPrePostObject);
			if (theDWLPrePostObject.isSkipExecutionFlag()) {
				postExecute(theDWLPrePostObject);
				return (Vector)theDWLPrePostObject.getCurrentObject();
			}

			BObjQuery bObjQuery = null;
			if(filter.equals("ACTIVE")){
				bObjQuery = getBObjQueryFactory().createHierarchyNodeBObjQuery(
						"HIERARCHY_NODES_BY_ENTITY_NAME_INSTANCE_PK_ACTIVE_QUERY", control);
				bObjQuery.setParameter(0, entityName);
				bObjQuery.setParameter(1, new Long(instancePK));
				bObjQuery.setParameter(2, new Timestamp(System.currentTimeMillis()));

			}
			else if(filter.equals("INACTIVE")){
				bObjQuery = getBObjQueryFactory().createHierarchyNodeBObjQuery(
						"HIERARCHY_NODES_BY_ENTITY_NAME_INSTANCE_PK_INACTIVE_QUERY", control);
				bObjQuery.setParameter(0, entityName);
				bObjQuery.setParameter(1, new Long(instancePK));
				bObjQuery.setParameter(2, new Timestamp(System.currentTimeMillis()));

			}
			else{
				bObjQuery = getBObjQueryFactory().createHierarchyNodeBObjQuery(
						"HIERARCHY_NODES_BY_ENTITY_NAME_INSTANCE_PK_ALL_QUERY", control);
				bObjQuery.setParameter(0, entityName);
				bObjQuery.setParameter(1, new Long(instancePK));
				// all
			}

			// A null result vector makes the size call below fail, which is reported as read error
			// 25401.
			Vector vecHierarchyNode = (Vector)bObjQuery.getResults();

			String hierarchyNodeId = ""; 
			DWLHierarchyNodeBObj hierarchyNodeBObj = null;
			Vector vecHierarchyRelationships = null;
			Vector vecHierarchyUltimateParents = null;
			int i = 0;

			for(; i < vecHierarchyNode.size(); i++){

				hierarchyNodeBObj = (DWLHierarchyNodeBObj)vecHierarchyNode.elementAt(i);
				hierarchyNodeId = hierarchyNodeBObj.getHierarchyNodeId();

				// Relationships touching the node on either side, and its ultimate parents, are
				// read with the caller's filter; unlike the node query, these reads do honour an
				// as-of date in the control.
				vecHierarchyRelationships = getAllHierarchyRelationshipsByNodeId(hierarchyNodeId, filter, control);

				if(vecHierarchyRelationships != null){
					// Results are appended straight to the node's own item vectors rather than
					// through the single-item setters.
					hierarchyNodeBObj.getItemsDWLHierarchyRelationshipBObj().addAll(vecHierarchyRelationships);
				}

				vecHierarchyUltimateParents = getAllHierarchyUltimateParentsByNodeId(hierarchyNodeId, filter, control);
				if(vecHierarchyUltimateParents != null){
					hierarchyNodeBObj.getItemsDWLHierarchyUltimateParentBObj().addAll(vecHierarchyUltimateParents);
				}
			}

			theDWLPrePostObject.setCurrentObject(vecHierarchyNode);
			postExecute(theDWLPrePostObject);

		}catch (DWLBaseException DWLEx) {
			throw DWLEx;
		} catch (Exception ex) {
			DWLExceptionUtils.throwDWLBaseException(ex, new DWLReadException(
					ex.getMessage()), status, 9L,
					"1045",
					"READERR", "25401",
					control, errHandler);
		}
		return (Vector)theDWLPrePostObject.getCurrentObject();
	}

	/**
	 * This method will take the hiearachy node id as a parameter to find the entity roles.
	 * nodeId (String) — the hiearchy node id
	 * control  (DWLControl)
	 * filter  — ALL, ACTIVE, INACTIVE is supported
	 * 
	 * @return a Vector of hierarchy roles in DWLEntityHierarchyRoleBObject
	 * @throws DWLBaseException
	 */
	public Vector getAllEntityHierarchyRoles(String nodeId, String filter, DWLControl control) throws DWLBaseException {

		DWLStatus status = new DWLStatus();
		Vector vecEntityHiearchyRoles = new Vector();
		// Only the node id is checked; the filter goes to the entity role component unchecked.
		if(nodeId == null || nodeId.trim().equals("")) {
			DWLExceptionUtils.throwDWLBaseException(new DWLReadException(),
					status,
			        9L,
			        "99",
			        "READERR",
			        "1",
			        control,
			        errHandler);
		}

		DWLPrePostObject theDWLPrePostObject = new DWLPrePostObject();
		try {
			//Setup DWLPrePostObject.
			theDWLPrePostObject.setActionCategoryString("view");
			theDWLPrePostObject.setCurrentTransactionName("getAllEntityHierarchyRoles_COMPONENT");
			theDWLPrePostObject.setDWLControl(control);
			theDWLPrePostObject.setProcessLevel("Component");
			theDWLPrePostObject.setValidationFlag(false);
			theDWLPrePostObject.setStatus(status);
			theDWLPrePostObject.setInquiryParams(new String[]{nodeId, filter});

			preExecute(theDWLPrePostObject);
			if (theDWLPrePostObject.isSkipExecutionFlag()) {
				postExecute(theDWLPrePostObject);
				return (Vector)theDWLPrePostObject.getCurrentObject();
			}

			IEntityRole roleComponent = (IEntityRole)DWLClassFactory.getDWLComponent("entity_role_component");
			// Roles are found by the context HIERARCHYNODE and the node id, then wrapped one to
			// one in DWLEntityHierarchyRoleBObj; failures are reported as reason 25301.
			Vector vecRoles = roleComponent.getAllEntityRolesByContext("HIERARCHYNODE", nodeId, null, null, filter, control);
			
			for (int i = 0; vecRoles != null && i < vecRoles.size(); i++) {
				vecEntityHiearchyRoles.addElement(new DWLEntityHierarchyRoleBObj((DWLEntityRoleBObj)vecRoles.elementAt(i)));
			}

			theDWLPrePostObject.setCurrentObject(vecEntityHiearchyRoles);
			postExecute(theDWLPrePostObject);

		}catch (DWLBaseException DWLEx) {
			throw DWLEx;
		} catch (Exception ex) {
			DWLExceptionUtils.throwDWLBaseException(ex, new DWLReadException(
					ex.getMessage()), status, 9L,
					"1045",
					"READERR", "25301",
					control, errHandler);
		}
		return (Vector)theDWLPrePostObject.getCurrentObject();
	}

	// Fills the node's designation name from CdNodeDesigTp in the control's language when the node
	// has a designation code; null nodes and blank codes are left unchanged.
	private void setNodeDesignationValue(DWLHierarchyNodeBObj theDWLHierarchyNodeBObj, DWLControl theDWLControl) throws Exception{
		if(theDWLHierarchyNodeBObj!=null){
			String nodeDesigTp = theDWLHierarchyNodeBObj.getNodeDesignationType();
			
			if(nodeDesigTp!=null && !nodeDesigTp.trim().equals("")){
				DWLEObjCdNodeDesigTp nodeDesigType = (DWLEObjCdNodeDesigTp)ctHelper.getCodeTableRecord(new Long(nodeDesigTp), "CdNodeDesigTp", new Long((String)theDWLControl.get("langId")), null);
				if(nodeDesigType!=null)
					theDWLHierarchyNodeBObj.setNodeDesignationValue(nodeDesigType.getname());
			}
		} 
		
	}
}
