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
    public static final String ACTIVE = "ACTIVE";
    private static final String INACTIVE = "INACTIVE";
    private static final String ALL = "ALL";
    protected static DWLBusinessServicesModuleBObjQueryFactory bObjQueryFactory = null;
    private DWLCodeTableHelper ctHelper = new DWLCodeTableHelper();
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
        // A new status is created for each call and shared by the hooks and any error raised here.
        DWLStatus status = new DWLStatus();

        Vector<DWLEntityHierarchyRoleBObj> vecEntityHiearchyRoles = new Vector<DWLEntityHierarchyRoleBObj>();
        // All three keys are required, and a value that is blank after trimming counts as missing.
        // The check throws before preExecute, so no pre or post hooks run for invalid input.
        if (((entityName == null) || (entityName.trim().equals("")))
                || ((instancePK == null) || (instancePK.trim().equals("")))
                || ((hierarchyId == null) || (hierarchyId.trim().equals("")))) {

            DWLExceptionUtils.throwDWLBaseException(new DWLReadException(),
                    status, 9L, "99",
                    "READERR", "1", control, errHandler);
        }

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
            preExecute(theDWLPrePostObject);
            // A pre hook may set the skip flag. The query is then bypassed, and whatever object
            // the hooks placed is returned after postExecute.
            if (theDWLPrePostObject.isSkipExecutionFlag()) {
                postExecute(theDWLPrePostObject);
                return (Vector<DWLEntityHierarchyRoleBObj>) theDWLPrePostObject
                        .getCurrentObject();
            }
            
            Vector<DWLEntityRoleBObj> vecRoles;

            // Only ACTIVE nodes are read, whatever the filter says. The filter is applied only to
            // the roles fetched for each node.
            Vector<DWLHierarchyNodeBObj> vecHierarchyNode = getAllHierarchyNodesByEntityNameInstancePKHierarchyId(
					entityName, instancePK, hierarchyId, ACTIVE, control);
			
			IEntityRole roleComponent = (IEntityRole) DWLClassFactory
					.getDWLComponent("entity_role_component");			
			
			DWLHierarchyNodeBObj nodeBObj = null;
			String hierarchyNodeId = null;
			vecRoles = new Vector<DWLEntityRoleBObj>();
			Vector<DWLEntityRoleBObj> vector = null;
			for (int i = 0; (vecHierarchyNode != null) && (i < vecHierarchyNode.size()); i++) {
				nodeBObj = (DWLHierarchyNodeBObj) vecHierarchyNode.elementAt(i);
				if (nodeBObj != null) {
					hierarchyNodeId = nodeBObj.getHierarchyNodeId();
					// Roles are looked up with the node id as a HIERARCHYNODE context. Results
					// from all nodes are concatenated in node order, and a role reached through
					// two nodes appears twice.
					vector = roleComponent.getAllEntityRolesByContext(
							"HIERARCHYNODE", hierarchyNodeId, null,
							null, filter, control);
					vecRoles.addAll(vector);					
				}
			}            

            for (int i = 0; (vecRoles != null) && (i < vecRoles.size()); i++) {
                vecEntityHiearchyRoles
                        .addElement(new DWLEntityHierarchyRoleBObj(
                                (DWLEntityRoleBObj) vecRoles.elementAt(i)));
            }
            theDWLPrePostObject.setCurrentObject(vecEntityHiearchyRoles);
            postExecute(theDWLPrePostObject);
        } catch (DWLBaseException DWLEx) {
            // Base exceptions are rethrown unchanged so their own status survives. Anything else
            // is wrapped as read error 25401.
            throw DWLEx;
        } catch (Exception ex) {
            DWLExceptionUtils.throwDWLBaseException(ex,
                    new DWLReadException(ex.getMessage()), status,
                    9L, "1045",
                    "READERR",
                    "25401", control, errHandler);
        }
        // The current object is read back after postExecute, so a post hook can replace the
        // result.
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

		// Here the filter is required, but inquiryLevel is not checked. It is only passed on to
		// the hooks.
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

			String ASOfdate = (String) theDWLControl
					.get("inquire_as_of_date");
			Timestamp tsAsOfDate = null;

			BObjQuery bObjQuery = null;
			// A non-blank as-of date takes priority over the filter. The history query is used and
			// the filter is not applied to the hierarchy rows, though it is still passed to the
			// node and ultimate-parent reads below.
			if (StringUtils.isNonBlank(ASOfdate)) {
				tsAsOfDate = getPITHistoryDate(ASOfdate, "1045", "600", status,
						theDWLControl);
				bObjQuery = getBObjQueryFactory()
						.createHierarchyBObjQuery(
								"HIERARCHIES_HISTORY_BY_ENTITY_ID_QUERY",
								theDWLControl);
				bObjQuery.setParameter(0, entityName);
				// instancePk must be numeric. Otherwise NumberFormatException is wrapped by the
				// catch below as read error 11901.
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
				// The current time is the reference point for deciding which hierarchy rows count
				// as active or inactive.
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
				// A blank hierarchy type skips the code table lookup, and the hierarchy value and
				// category fields stay unset.
				if ((hierarchyType != null) && (!hierarchyType.trim().equals(""))) {
					// langId must be present in the control and numeric. Otherwise the Long
					// conversion throws and the call fails with read error 11901.
					aHierarchyValue = (DWLEObjCdHierarchyTp) (Object) ctHelper
							.getCodeTableRecord(new Long(hierarchyType),
									"CdHierarchyTp", new Long(
											(String) theDWLControl
													.get("langId")), null);
					if (aHierarchyValue != null) {
						bObj.setHierarchyValue(aHierarchyValue
								.getname());
						// A null category code leaves the category type unset, but the category
						// value is still copied.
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
				// The ultimate parents are read once per hierarchy and the same list is shared by
				// every node of that hierarchy, instead of one query per node.
				vecUltimateParents = getAllHierarchyUltimateParentsByHierarchyId(
						bObj.getHierarchyId(), filter, theDWLControl);
				DWLHierarchyNodeBObj hierNodeBObj = null;
				for (int j = 0; (vecNodes != null) && (j < vecNodes.size()); j++) {
					hierNodeBObj = (DWLHierarchyNodeBObj) vecNodes
							.elementAt(j);
					populateUltimateParent(hierNodeBObj, bObj,
							vecUltimateParents);
				}
			}
			// The hierarchy objects returned by the query are updated in place and returned as the
			// same vector.
			theDWLPrePostObject.setCurrentObject(vecHierarchyBObj);
			postExecute(theDWLPrePostObject);
		} catch (DWLBaseException baseEx) {
			// Base exceptions pass through unchanged. Other failures are wrapped as read error
			// 11901.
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

            // The as-of date affects only how the starting node is read. Relationships, ancestors
            // and ultimate parents below are always read as ACTIVE.
            if (StringUtils.isNonBlank(ASOfdate)) {
                tsAsOfDate = getPITHistoryDate(ASOfdate, "1045", "600", status,
                        theDWLControl);
                bObjQuery = getBObjQueryFactory().createHierarchyNodeBObjQuery(
                        "HIERARCHY_HISTORY_NODE_QUERY", theDWLControl);
                // nodeIdPk must be numeric, as it is converted to Long for the query.
                bObjQuery.setParameter(0, new Long(nodeIdPk));
                bObjQuery.setParameter(1, tsAsOfDate);
                bObjQuery.setParameter(2, tsAsOfDate);
            } else {
                bObjQuery = getBObjQueryFactory().createHierarchyNodeBObjQuery(
                        "HIERARCHY_NODE_QUERY", theDWLControl);
                bObjQuery.setParameter(0, new Long(nodeIdPk));
            }
            Vector vecHierarchyNodes = (Vector) bObjQuery.getResults();

            // should be only one entry
            DWLHierarchyNodeBObj hierNodeBObj = null;
            // Only the first row is used. An empty result throws ArrayIndexOutOfBoundsException,
            // which the generic catch turns into read error 11903.
            hierNodeBObj = (DWLHierarchyNodeBObj) vecHierarchyNodes.elementAt(0);

            // attach all relationships to this node where this node is the parent
            Vector vecRels1 = getAllHierarchyRelationshipsByParentNodeId(
                    hierNodeBObj.getHierarchyNodeId(),
                    ACTIVE, theDWLControl);
            // Parent-side and child-side relationships are attached through the same setter, so
            // the node holds both kinds together.
            if (vecRels1 != null) {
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
                // langId is read only when the node has a designation type, so a node without one
                // does not need it in the control.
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
                // The ancestor search runs whenever the child-relationship list is non-null, even
                // if it is empty. The empty vector created here is replaced by the result of
                // handleAncestor.
                Vector vecAncestors = new Vector();
                Vector vecParentNodes = getAllHierarchyNodesByHierarchyId(
                        hierNodeBObj.getHierarchyId(),
                        ACTIVE, theDWLControl);
                Vector vecParentNodeRels = getAllHierarchyRelationshipsByHierarchyId(
                        hierNodeBObj.getHierarchyId(),
                        ACTIVE, theDWLControl);
                Vector vecParentNodeUltPars = getAllHierarchyUltimateParentsByHierarchyId(
                        hierNodeBObj.getHierarchyId(),
                        ACTIVE, theDWLControl);
                // handleAncestor is given every active node, relationship and ultimate parent of
                // the hierarchy, so it can work from these lists rather than further reads.
                vecAncestors = handleAncestor(hierNodeBObj, vecParentNodes,
                        vecParentNodeRels, vecParentNodeUltPars);
                // adding all the vector elements into the main nodes vector.
                if (vecAncestors != null) {
                    for (int m = 0; m < vecAncestors.size(); m++) {
                        // Ancestors are appended after the starting node in the order returned, so
                        // element 0 of the result is always the requested node.
                        vecNodes.addElement(vecAncestors.elementAt(m));
                    }
                }
            }

            // is the last node added to the list the ultimate parent ?
            // if not, get that to be node of the Ancestors
            DWLHierarchyNodeBObj theLastParentNode =
                    (DWLHierarchyNodeBObj) vecNodes.elementAt(vecNodes.size() - 1);
            // Ultimate parents are read for the last node's hierarchy. Only the first entry is
            // used, and any further entries are ignored.
            Vector theVecUltPar = getAllHierarchyUltimateParentsByHierarchyId(
                    theLastParentNode.getHierarchyId(),
                    ACTIVE, theDWLControl);
            if ((theVecUltPar != null) && (theVecUltPar.size() > 0)) {
                DWLHierarchyUltimateParentBObj theUltParBObj =
                        (DWLHierarchyUltimateParentBObj) theVecUltPar.elementAt(0);
                DWLHierarchyNodeBObj theUltParNode =
                        getHierarchyNode(theUltParBObj.getHierarchyNodeId(), theDWLControl);
                // Comparing ids keeps the ultimate parent from being listed twice. For example, if
                // the walk gives [30, 20, 10] and the ultimate parent is 10, nothing is added. If
                // it gives [30, 20], node 10 is appended, giving [30, 20, 10].
                if ((theLastParentNode.getHierarchyNodeId().compareTo(
                        theUltParNode.getHierarchyNodeId())) != 0) {
                    vecNodes.addElement(theUltParNode);
                }
            }

            theDWLPrePostObject.setCurrentObject(vecNodes);
            postExecute(theDWLPrePostObject);
        } catch (DWLBaseException baseEx) {
            // Base exceptions pass through unchanged. Other failures are wrapped as read error
            // 11903.
            throw baseEx;
        } catch (Exception ex) {
            DWLExceptionUtils.throwDWLBaseException(ex, new DWLReadException(
                    ex.getMessage()), status, 9L,
                    "1045", "READERR",
                    "11903", theDWLControl, errHandler);
        }
        return (Vector) theDWLPrePostObject.getCurrentObject();
    }
}
