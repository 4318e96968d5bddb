package com.dalmeto.base.hierarchy.component;

import com.dalmeto.base.DWLCommonComponent;
import com.dalmeto.base.DWLControl;
import com.dalmeto.base.DWLPrePostObject;
import com.dalmeto.base.entityrole.component.DWLEntityRoleBObj;
import com.dalmeto.base.entityrole.interfaces.IEntityRole;
import com.dalmeto.base.error.DWLStatus;
import com.dalmeto.base.exception.DWLBaseException;
import com.dalmeto.base.exception.DWLDeleteException;
import com.dalmeto.base.exception.DWLReadException;
import com.dalmeto.base.hierarchy.interfaces.IDWLHierarchy;
import com.dalmeto.base.util.DWLClassFactory;
import com.dalmeto.base.util.DWLExceptionUtils;
import com.dalmeto.base.util.StringUtils;
import com.dalmeto.bobj.query.BObjQuery;

import java.sql.Timestamp;
import java.util.Vector;

/**
 * Implements IDWLHierarchy reads and deletes. Each method validates its input, fills a
 * DWLPrePostObject, runs preExecute, stops early if the skip flag is set, does the work, then runs
 * postExecute. Any exception that is not a DWLBaseException is wrapped with the method's own error
 * codes.
 */
public  class DWLHierarchyComponent extends DWLCommonComponent implements IDWLHierarchy {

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
		// This check sits outside the try block, so the error it raises is not rewrapped by the
		// catch clauses below. A blank string counts as missing, and so does a string of only
		// spaces.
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
			theDWLPrePostObject.setCurrentTransactionName("getAllHierarchyRelationshipsByNodeId_COMPONENT");
			theDWLPrePostObject.setDWLControl(theDWLControl);
			theDWLPrePostObject.setProcessLevel("Component");
			theDWLPrePostObject.setValidationFlag(false);
			theDWLPrePostObject.setStatus(status);
			theDWLPrePostObject.setInquiryParams(new String[] { nodeId, filter });
			//Pre Processing
			preExecute(theDWLPrePostObject);

			// Pre-processing can set the skip flag and supply the result itself. postExecute still
			// runs, and the caller gets whatever preExecute placed in the current object, which
			// can be null.
			if (theDWLPrePostObject.isSkipExecutionFlag()) {
				postExecute(theDWLPrePostObject);
				return (Vector) theDWLPrePostObject.getCurrentObject();
			}

			BObjQuery bObjQuery = null;
			// A non-blank as-of date takes precedence over the filter. The history query is used
			// whatever filter was passed.
			String asOfDate = (String) theDWLControl.get("inquire_as_of_date");
			Timestamp tsAsOfDate = null;
			if (StringUtils.isNonBlank(asOfDate)) {
				tsAsOfDate = getPITHistoryDate(asOfDate,"1045","600",status,theDWLControl);
				bObjQuery =
					getBObjQueryFactory().createHierarchyRelationshipBObjQuery(
						"HIERARCHY_RELATIONSHIPS_HISTORY_BY_PARENT_NODE_ID_QUERY", theDWLControl);
				// A non-numeric id throws NumberFormatException here. The generic catch below
				// turns it into a DWLReadException.
				bObjQuery.setParameter(0, new Long(nodeId));
				// The history query takes the same timestamp in two positions, so both bounds are
				// the one point in time.
				bObjQuery.setParameter(1, tsAsOfDate);
				bObjQuery.setParameter(2, tsAsOfDate);
			} else if (filter.equals("ACTIVE")) {
				bObjQuery =
					getBObjQueryFactory().createHierarchyRelationshipBObjQuery(
						"HIERARCHY_RELATIONSHIPS_BY_PARENT_NODE_ID_ACTIVE_QUERY", theDWLControl);
				bObjQuery.setParameter(0, new Long(nodeId));
				// Only the current time is bound, so ACTIVE and INACTIVE are judged against the
				// moment of the call.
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
		// The result is read back from the pre/post object, not from the local vector. If
		// post-processing replaces the current object, the replacement is what the caller
		// receives.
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
				// As in the relationship query, a non-blank as-of date overrides the filter.
				// Unrecognised filter values fall through to the ALL query.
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
				// As in the relationship query, a non-blank as-of date overrides the filter.
				// Unrecognised filter values fall through to the ALL query.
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
		// A null argument fails here with a NullPointerException, before the try block. An
		// existing status on the object is reused, so earlier entries are kept and new ones are
		// added to them.
		DWLStatus status = (theEntityHierarchyRoleBObj.getStatus() == null)?new DWLStatus():theEntityHierarchyRoleBObj.getStatus();
		
		try {			
			theDWLPrePostObject.setActionCategoryString("delete");
			theDWLPrePostObject.setCurrentObject(theEntityHierarchyRoleBObj);
			theDWLPrePostObject.setCurrentTransactionName("deleteHierarchyRole_COMPONENT");
			theDWLPrePostObject.setDWLControl(theEntityHierarchyRoleBObj.getControl());
			theDWLPrePostObject.setProcessLevel("Component");
			// Unlike the read methods, validation is switched on for this delete.
			theDWLPrePostObject.setValidationFlag(true);
			theDWLPrePostObject.setStatus(status);

			//pre processing                
			preExecute(theDWLPrePostObject);

			if (theDWLPrePostObject.isSkipExecutionFlag()) {
				//cleanup 
				postExecute(theDWLPrePostObject);
				// The status is written back to the object on both the skip path and the normal
				// path, so callers always find the outcome on the returned object.
				theEntityHierarchyRoleBObj.setStatus(status);
				return theEntityHierarchyRoleBObj;
			}
			IEntityRole roleComponent = (IEntityRole) DWLClassFactory.getDWLComponent(
				"entity_role_component");
			// The delete is passed to the entity role component, which works on the wrapped
			// DWLEntityRoleBObj. Its DWLBaseExceptions propagate unchanged.
			roleComponent.deleteEntityRole(theEntityHierarchyRoleBObj.retrieveDWLEntityRoleBObj());
		
			//cleanup 
			postExecute(theDWLPrePostObject);
			theEntityHierarchyRoleBObj.setStatus(status);
		} catch (DWLBaseException ex) {
			throw ex;
		} catch (Exception ex) {
			// The error uses the control carried by the object, because this method takes no
			// separate control argument.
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
		DWLEntityHierarchyRoleBObj ehRoleBObj = new DWLEntityHierarchyRoleBObj();		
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
			DWLEntityRoleBObj eRoleBObj = roleComponent.getEntityRole(entityHierarchyRoleId,control);

			// A missing role is added to the local status rather than thrown. On this path
			// postExecute does not run and the current object is never set.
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
				ehRoleBObj.setDWLEntityRoleBObj(eRoleBObj);
				theDWLPrePostObject.setCurrentObject(ehRoleBObj);
				postExecute(theDWLPrePostObject);
			}
		} catch (DWLBaseException DWLEx) {
			throw DWLEx;
		} catch (Exception ex) {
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
		// If the role was not found, this returns whatever the pre/post object holds with no
		// current object set. The new ehRoleBObj is returned only when the lookup succeeded and
		// post-processing left it in place.
		return (DWLEntityHierarchyRoleBObj) theDWLPrePostObject.getCurrentObject();
	}	
}
