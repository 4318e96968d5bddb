package com.dalmeto.base.hierarchy.component;

import com.dalmeto.base.DWLCommon;
import com.dalmeto.base.DWLCommonComponent;
import com.dalmeto.base.DWLControl;
import com.dalmeto.base.DWLPrePostObject;
import com.dalmeto.base.codetable.DWLEObjCdNodeDesigTp;
import com.dalmeto.base.codetable.helper.DWLCodeTableHelper;
import com.dalmeto.base.entityrole.component.DWLEntityRoleBObj;
import com.dalmeto.base.entityrole.interfaces.IEntityRole;
import com.dalmeto.base.error.DWLStatus;
import com.dalmeto.base.exception.DWLBaseException;
import com.dalmeto.base.exception.DWLDataInvalidException;
import com.dalmeto.base.exception.DWLDuplicateKeyException;
import com.dalmeto.base.exception.DWLReadException;
import com.dalmeto.base.hierarchy.datatable.HierarchyRelKey;
import com.dalmeto.base.hierarchy.datatable.HierarchyRelLocal;
import com.dalmeto.base.hierarchy.datatable.HierarchyRelLocalHome;
import com.dalmeto.base.hierarchy.datatable.HierarchyUltimateParentKey;
import com.dalmeto.base.hierarchy.datatable.HierarchyUltimateParentLocal;
import com.dalmeto.base.hierarchy.datatable.HierarchyUltimateParentLocalHome;
import com.dalmeto.base.hierarchy.entityObject.EObjHierarchyRelationship;
import com.dalmeto.base.hierarchy.entityObject.EObjHierarchyUltimateParent;
import com.dalmeto.base.hierarchy.interfaces.IDWLHierarchy;
import com.dalmeto.base.util.DWLClassFactory;
import com.dalmeto.base.util.DWLExceptionUtils;
import com.dalmeto.base.util.DWLFunctionUtils;
import com.dalmeto.bobj.query.BObjQuery;

import java.sql.Timestamp;
import java.util.Vector;

import javax.ejb.DuplicateKeyException;

public class DWLHierarchyComponent extends DWLCommonComponent implements IDWLHierarchy {

	private DWLCodeTableHelper ctHelper = new DWLCodeTableHelper();

	private HierarchyRelLocalHome relHome = null;
	private HierarchyUltimateParentLocalHome upHome = null;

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
		HierarchyRelLocal entity = null;
		initHierarchyRelLocalHome();

		// Both the insert and the update path need the transaction id and requester recorded, so
		// they are stamped before the branch.
		rel.getEObjHierarchyRelationship().setLastUpdateTxId(new Long(rel
				.getControl().getTxnId()));
		rel
				.getEObjHierarchyRelationship()
				.setLastUpdateUser(rel.getControl().getRequesterName());

		if (bAddTxn) {
			String strPluggableID = null;
			try {
				strPluggableID = getSuppliedIdPKFromBObj(rel);
				// A blank supplied key is cleared to null on the entity and in strPluggableID, and
				// strPluggableID is what doDuplicatedKeyRetry later receives.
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

				// The primary key BObj is cleared after its key has been copied to the entity, and
				// before create. A retry re-enters this method and calls getSuppliedIdPKFromBObj
				// again after this point.
				rel.setPrimaryKeyBObj(null);
				entity = relHome.create(rel
						.getEObjHierarchyRelationship());
				// The entity's EObj replaces the one passed in, so callers see the values as
				// stored, including the key.
				rel.setEObjHierarchyRelationship((EObjHierarchyRelationship) entity.getEObj());

			} catch (DuplicateKeyException dke) {
				// This recursion has no count of its own. It stops only when create succeeds or
				// doDuplicatedKeyRetry returns false.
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
			// The update path requires getHierarchyRelIdPK to hold the key of an existing row.
			entity = relHome.findByPrimaryKey(new HierarchyRelKey(rel
					.getEObjHierarchyRelationship().getHierarchyRelIdPK()));
			Timestamp aTimestamp = entity.update(rel.getEObjHierarchyRelationship());
			// The timestamp returned by update is copied back, so a later update of this object
			// carries the current last-update date.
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

		// A missing before image means an add, otherwise an update. This one flag picks the
		// pre/post category, the transaction name, the save path and the error codes.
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

				// When pre-execution skips the work, or marks an update as redundant, nothing is
				// saved. Post-execution, addRecord or updateRecord, and the status are still
				// applied, as on the normal path.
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

				// Post-execution may replace the current object, so the returned object comes from
				// theDWLPrePostObject and not from up.
				up = (DWLHierarchyUltimateParentBObj) theDWLPrePostObject
						.getCurrentObject();
			}
		} catch (DWLBaseException baseEx) {
			// Base exceptions pass through unchanged. Only other exceptions are wrapped as insert
			// errors (11928) or update errors (11929).
			throw baseEx;
		} catch (Exception ex) {
			status = up.getStatus();
			String errCode = bAddTxn ? "INSERR" : "UPDERR";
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
		HierarchyUltimateParentLocal entity = null;
		initHierarchyUltimateParentLocalHome();

		// Same stamping as for relationships: it is applied on both insert and update.
		up.getEObjHierarchyUltimateParent().setLastUpdateTxId(new Long(up.getControl().getTxnId()));
		up.getEObjHierarchyUltimateParent().setLastUpdateUser(up.getControl().getRequesterName());

		if (bAddTxn) {
			String strPluggableID = null;
			try {
				strPluggableID = getSuppliedIdPKFromBObj(up);
				// A blank supplied key becomes null here, as in saveHierarchyRelationshipOnly.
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
				up.setEObjHierarchyUltimateParent((EObjHierarchyUltimateParent) entity.getEObj());


			} catch (DuplicateKeyException dke) {
				// The recursion is bounded only by doDuplicatedKeyRetry returning false or create
				// succeeding.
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
			// The returned timestamp is stored so the next update carries the current last-update
			// date.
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
		// Validation problems are reported through errHandler, not thrown from this method.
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
		// All three arguments are required. A null or blank one fails with reason code 1 before
		// any pre/post work.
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
			theDWLPrePostObject.setCurrentTransactionName("getAllEntityHierarchyRolesByPartyId_COMPONENT");
			theDWLPrePostObject.setDWLControl(control);
			theDWLPrePostObject.setProcessLevel("Component");
			theDWLPrePostObject.setValidationFlag(false);
			theDWLPrePostObject.setStatus(status);
			theDWLPrePostObject.setInquiryParams(new String[]{entityName, instancePK, filter});

			preExecute(theDWLPrePostObject);
			if (theDWLPrePostObject.isSkipExecutionFlag()) {
				postExecute(theDWLPrePostObject);
				// On skip, the result is whatever pre-execution left as the current object.
				return (Vector)theDWLPrePostObject.getCurrentObject();
			}

			BObjQuery bObjQuery = null;
			// The filter is matched exactly and case-sensitively. Any value other than "ACTIVE" or
			// "INACTIVE", such as "ALL" or "active", runs the ALL query.
			if(filter.equals("ACTIVE")){
				bObjQuery = getBObjQueryFactory().createHierarchyNodeBObjQuery(
						"HIERARCHY_NODES_BY_ENTITY_NAME_INSTANCE_PK_ACTIVE_QUERY", control);
				bObjQuery.setParameter(0, entityName);
				// A non-numeric instancePK throws here. It is caught below and rethrown as read
				// error 25401.
				bObjQuery.setParameter(1, new Long(instancePK));
				// The current time is the cutoff that separates active rows from inactive ones.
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

			Vector vecHierarchyNode = (Vector)bObjQuery.getResults();

			String hierarchyNodeId = ""; 
			DWLHierarchyNodeBObj hierarchyNodeBObj = null;
			Vector vecHierarchyRelationships = null;
			Vector vecHierarchyUltimateParents = null;
			int i = 0;

			// Each node triggers two more lookups, both with the same filter. A null result leaves
			// that node's list as it was.
			for(; i < vecHierarchyNode.size(); i++){

				hierarchyNodeBObj = (DWLHierarchyNodeBObj)vecHierarchyNode.elementAt(i);
				hierarchyNodeId = hierarchyNodeBObj.getHierarchyNodeId();

				vecHierarchyRelationships = getAllHierarchyRelationshipsByNodeId(hierarchyNodeId, filter, control);

				if(vecHierarchyRelationships != null){
					hierarchyNodeBObj.getItemsDWLHierarchyRelationshipBObj().addAll(vecHierarchyRelationships);
				}

				vecHierarchyUltimateParents = getAllHierarchyUltimateParentsByNodeId(hierarchyNodeId, filter, control);
				if(vecHierarchyUltimateParents != null){
					hierarchyNodeBObj.getItemsDWLHierarchyUltimateParentBObj().addAll(vecHierarchyUltimateParents);
				}
			}

			theDWLPrePostObject.setCurrentObject((Vector)vecHierarchyNode);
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
		// Post-execution may replace the current object, so the vector returned is read from it
		// afterwards.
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
		// Only nodeId is checked. A null filter is passed to the entity role component unchanged.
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
			// Roles are looked up in the "HIERARCHYNODE" context with nodeId as the instance key.
			Vector vecRoles = roleComponent.getAllEntityRolesByContext("HIERARCHYNODE", nodeId, null, null, filter, control);
			
			// A null result from the role lookup yields an empty vector, not an error.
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

	/**
	 * Does nothing when the node is null or its designation type is null or blank. The designation
	 * type and the control's "langId" must both parse as longs, or this throws. The value is set
	 * only when a code table record is found.
	 */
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
