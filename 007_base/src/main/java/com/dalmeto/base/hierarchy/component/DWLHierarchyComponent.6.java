package com.dalmeto.base.hierarchy.component;

import com.dalmeto.base.DWLCommon;
import com.dalmeto.base.DWLCommonComponent;
import com.dalmeto.base.DWLControl;
import com.dalmeto.base.DWLPrePostObject;
import com.dalmeto.base.bobj.query.DWLBusinessServicesModuleBObjQueryFactory;
import com.dalmeto.base.codetable.DWLEObjCdRoleTp;
import com.dalmeto.base.codetable.DWLEObjCodeTableCommon;
import com.dalmeto.base.codetable.helper.DWLCodeTableHelper;
import com.dalmeto.base.entityrole.interfaces.IEntityRole;
import com.dalmeto.base.error.DWLStatus;
import com.dalmeto.base.exception.DWLBaseException;
import com.dalmeto.base.exception.DWLDataInvalidException;
import com.dalmeto.base.exception.DWLReadException;
import com.dalmeto.base.hierarchy.interfaces.IDWLHierarchy;
import com.dalmeto.base.util.DWLClassFactory;
import com.dalmeto.base.util.DWLCommonProperties;
import com.dalmeto.base.util.DWLDateValidator;
import com.dalmeto.base.util.DWLExceptionUtils;
import com.dalmeto.base.util.DWLFunctionUtils;
import com.dalmeto.base.util.StringUtils;
import com.dalmeto.bobj.query.BObjQuery;
import com.dalmeto.bobj.query.BObjQueryException;

import java.sql.Timestamp;
import java.util.Vector;

/**
 * Component behind IDWLHierarchy. Each update here calls preExecute, stops early with postExecute
 * and updateRecord when pre-execution asks to skip, and otherwise writes through a DAO from
 * getHierarchyPersistFactory before calling postExecute and updateRecord on the same object.
 */
public class DWLHierarchyComponent
	extends DWLCommonComponent
	implements IDWLHierarchy {
	/**
	 * Shared across all instances of this class and created lazily by getBObjQueryFactory.
	 */
	protected static DWLBusinessServicesModuleBObjQueryFactory bObjQueryFactory = null;
		
	private static boolean isEmpty(String obj1) {
		// Whitespace-only strings count as empty.
		return (obj1 == null || obj1.trim().equals(""));
	}
	
	private static boolean isIdentical(Object obj1, Object obj2){
		// Two nulls count as identical. A null first argument never matches a non-null second.
		if (obj1 == obj2)
			return true;
		if (obj1 != null) return obj1.equals(obj2);
		return false;
	}

	private static boolean isInvalidWithinParent(String parentStartDate, String parentEndDate, 
		String childStartDate, String childEndDate) 
		throws Exception {	
		
		// Only result 5 counts as valid; every other result is rejected.
		int ret = DWLDateValidator.compareTimeFrames(parentStartDate, parentEndDate, childStartDate, childEndDate);
		// time frame of child (current) must lie within the bounds of the parent 
		return ret != 5;
	}
	

	private static boolean isTimeFrameConfilct(String startDate1, String endDate1, 
		String startDate2, String endDate2) 
		throws Exception {
			
		// the time frames conflict unless the comparison yields result 1 or 2
		int ret = DWLDateValidator.compareTimeFrames(startDate1, endDate1, startDate2, endDate2);
		// Any comparison result other than 1 or 2, including unexpected values, is treated as a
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
			Vector vecNodes = hier.getItemsDWLHierarchyNodeBObj();
			Vector vecNodesBeforeImage = beforeImage.getItemsDWLHierarchyNodeBObj();
	
			// populate the before image for all child DWLHierarchyNodeBObj objects with a matching id
			for (int idx = 0; idx < vecNodes.size(); idx ++) {
				DWLHierarchyNodeBObj node = (DWLHierarchyNodeBObj)vecNodes.elementAt(idx);
				String strId = node.getHierarchyNodeId();
				// nodes without an id have no before image
				if (isEmpty(strId)) continue;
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
		DWLStatus status = entityHierarchyRole.getStatus();
		
		// Reuses the caller's status when present, so codes already on the object stay on it. A
		// new status is attached only when there is none.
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
			// On skip or redundant, postExecute and updateRecord still run, but nothing is
			// persisted and the object is returned as it came in, apart from its status.
			if (theDWLPrePostObject.isSkipExecutionFlag() || theDWLPrePostObject.isRedundantObject()) {
				postExecute(theDWLPrePostObject);
				entityHierarchyRole.updateRecord();
				entityHierarchyRole.setStatus(status);
				return entityHierarchyRole;
			}

            // The last update transaction id comes from the control on the pre/post object and
            // must be set before the entity role component performs the actual update. Its result
            // replaces the wrapped role object.
            entityHierarchyRole.setEntityRoleLastUpdateTxId(theDWLPrePostObject.getDWLControl().getTxnId());
            IEntityRole roleComp = (IEntityRole)DWLClassFactory.getDWLComponent("entity_role_component");
            entityHierarchyRole.setDWLEntityRoleBObj(roleComp.updateEntityRole(entityHierarchyRole.retrieveDWLEntityRoleBObj()));
            
			postExecute(theDWLPrePostObject);
            entityHierarchyRole.updateRecord();            
			entityHierarchyRole.setStatus(entityHierarchyRole.getStatus());
		} catch (DWLBaseException ex) {
			throw ex;
		} catch (Exception ex) {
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
			// A fresh status is used for this call. Whatever status the hierarchy carried before
			// is replaced at the end.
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
		
		// The public overload always passes true.
		return updateHierarchyNode(node, true);
	}
	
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
				// Unlike updateHierarchy, only the skip flag ends the call early here, so an
				// object that pre-execution marks as redundant is still written to the DAO.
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
				// The failure is reported on the node's own status, not on the fresh status handed
				// to pre-execution.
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
	
	protected DWLBusinessServicesModuleBObjQueryFactory getBObjQueryFactory() throws BObjQueryException {
			
			// The factory is shared by all instances and built once from the class named in the
			// property. If building fails, the field stays null and the next call tries again.
			if (bObjQueryFactory == null) {
				// bObjQueryFactory was null >> lets give another thread chance to create one
				synchronized(DWLHierarchyComponent.class) {
					// if still null after exit from synchronized block lets create one
					if (bObjQueryFactory == null) {
						try { 
							String className = DWLCommonProperties.getProperty("DWLBusinessServices.BObjQueryFactory");
							Class bObjQueryFactoryClass = null;
							bObjQueryFactoryClass = Class.forName(className);
							bObjQueryFactory = (DWLBusinessServicesModuleBObjQueryFactory) bObjQueryFactoryClass.newInstance();
						} catch (Exception e) {
							// Any lookup or instantiation failure, including a missing class name,
							// reaches callers as BObjQueryException.
							throw new BObjQueryException(e);
						}
					}
				}	
			}
			return (DWLBusinessServicesModuleBObjQueryFactory) bObjQueryFactory;
	}

	private Vector getAllHierarchyNodesByEntityNameInstancePKHierarchyId(
		String entityName, 
		String instancePK, 
		String hierarchyId, 
		String filter,
		DWLControl theDWLControl) 
		throws Exception {
			
			DWLPrePostObject theDWLPrePostObject = new DWLPrePostObject ();
			DWLStatus status = new DWLStatus();
			
			// A null or blank hierarchy id is reported with reason code 1 before any pre-execution
			// or query runs.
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
				// The filter match is case-sensitive. Only "ACTIVE" and "INACTIVE" bind the
				// current time as a fourth parameter; any other value, such as "active", runs the
				// ALL query with three parameters. A null filter throws here and is reported as
				// READERR 11903.
				if (filter.equals("ACTIVE")) {
					bObjQuery = getBObjQueryFactory().createHierarchyNodeBObjQuery ("HIERARCHY_NODES_BY_ENTITY_NAME_INSTANCE_PK_HIERARCHY_ID_ACTIVE_QUERY", theDWLControl);
					bObjQuery.setParameter(0, entityName);
					// instancePK and hierarchyId must parse as longs. A value like "12a" throws
					// NumberFormatException, which the generic catch reports as READERR 11903.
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

				// The result is stored on the pre/post object so postExecute can see or replace
				// it. The method returns whatever the object holds afterwards, not
				// vecHierarchyNodes itself.
				theDWLPrePostObject.setCurrentObject(vecHierarchyNodes);
				postExecute(theDWLPrePostObject);	

			} catch (DWLBaseException baseEx) {
				throw baseEx;
			} catch (Exception ex) {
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
		DWLCodeTableHelper ctHelper = new DWLCodeTableHelper();
		// A blank language id gives null without reading the code table.
		if (StringUtils.isNonBlank(langId)) {
			// codeTableName must name a table whose records are DWLEObjCdRoleTp, otherwise the
			// cast throws ClassCastException. The type must parse as a long.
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
			
			// A null or blank node id is reported as READERR 9999, with the id included in the
			// message.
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
				BObjQuery bObjQuery = 
					getBObjQueryFactory().createHierarchyBObjQuery("HIERARCHY_ID_BY_NODE_ID_QUERY", theDWLControl);
				bObjQuery.setParameter(0, new Long(nodeIdPk));
				DWLHierarchyBObj theDWLHierarchyBObj = 
					(DWLHierarchyBObj) bObjQuery.getSingleResult();
					// Returns null when no hierarchy is found for the node.
					if (theDWLHierarchyBObj != null) {
						strHierarchyId = theDWLHierarchyBObj.getHierarchyId();
				}	
			} catch (Exception ex) {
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
			// A newly created status starts at 0. An existing status is returned unchanged,
			// keeping any codes already on it.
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
		// A blank language id or a missing record both give null, so callers cannot tell them
		// apart.
		if (StringUtils.isNonBlank(langId)) {
			DWLEObjCodeTableCommon eObj = ctHelper.getCodeTableRecord(new Long(type), codeTableName, new Long(langId), null);
			if (eObj != null) {
				return eObj.getname();
			}
		}
		return null;
	}


}
