/*
 * Answers the hierarchy inquiries by routing each through one shared path. Every public method
 * packs its arguments into a String array in call order and hands it, with its transaction name,
 * to find. find runs the pre step, looks up the hierarchy component, dispatches on the transaction
 * name to the matching component method, reading the array by position, then runs the post step.
 * The DWLResponse it returns carries the status and the result. Exceptions raised in the pre step,
 * the component or the post step are caught and reported through the response.
 */
package com.dalmeto.base.hierarchy.controller;

import com.dalmeto.base.DWLCommonComponent;
import com.dalmeto.base.DWLControl;
import com.dalmeto.base.DWLPrePostObject;
import com.dalmeto.base.DWLResponse;
import com.dalmeto.base.constant.DWLBusinessServicesTransactionName;
import com.dalmeto.base.error.DWLStatus;
import com.dalmeto.base.exception.DWLBaseException;
import com.dalmeto.base.hierarchy.interfaces.IDWLHierarchy;
import com.dalmeto.base.logging.DWLLoggerManager;
import com.dalmeto.base.logging.IDWLLogger;
import com.dalmeto.base.util.DWLClassFactory;
import com.dalmeto.base.util.DWLExceptionUtils;

/**
 * Finder of the hierarchy inquiry transactions: hands each to the hierarchy component.
 */
public class DWLHierarchyFinder extends DWLCommonComponent {

	private static final IDWLLogger logger = DWLLoggerManager.getLogger(DWLHierarchyFinder.class);

	/**
	 * The array order must match what find reads: hierarchyId at index 0, inquiryLevel at 1,
	 * filter at 2.
	 */
	public DWLResponse getHierarchy(String hierarchyId, String inquiryLevel, String filter, DWLControl control) {
		return find(DWLBusinessServicesTransactionName.GET_HIERARCHY_CONTROLLER,
				new String[] { hierarchyId, inquiryLevel, filter }, control);
	}

	public DWLResponse getHierarchyNode(String nodeId, DWLControl control) {
		return find(DWLBusinessServicesTransactionName.GET_HIERARCHY_NODE_CONTROLLER, new String[] { nodeId }, control);
	}

	public DWLResponse getHierarchyRelationship(String relationshipId, DWLControl control) {
		return find(DWLBusinessServicesTransactionName.GET_HIERARCHY_RELATIONSHIP_CONTROLLER,
				new String[] { relationshipId }, control);
	}

	public DWLResponse getHierarchyUltimateParent(String ultimateParentId, DWLControl control) {
		return find(DWLBusinessServicesTransactionName.GET_HIERARCHY_ULTIMATE_PARENT_CONTROLLER,
				new String[] { ultimateParentId }, control);
	}

	/**
	 * find passes params[0] to params[3] to getAllHierarchiesByEntityId in this order, so
	 * reordering here swaps the component's arguments.
	 */
	public DWLResponse getAllHierarchiesByEntityId(String entityName, String instancePk, String inquiryLevel,
			String filter, DWLControl control) {
		return find(DWLBusinessServicesTransactionName.GET_ALL_HIERARCHYS_CONTROLLER,
				new String[] { entityName, instancePk, inquiryLevel, filter }, control);
	}

	public DWLResponse getAllHierarchyNodeAncestors(String nodeId, DWLControl control) {
		return find(DWLBusinessServicesTransactionName.GET_ALL_HIERARCHYNODE_ANCESTORS_CONTROLLER,
				new String[] { nodeId }, control);
	}

	/**
	 * No branch in find tests this transaction name; the call reaches
	 * getAllHierarchyNodeDescendents through the final else.
	 */
	public DWLResponse getAllHierarchyNodeDescendents(String nodeId, DWLControl control) {
		return find(DWLBusinessServicesTransactionName.GET_ALL_HIERARCHYNODE_DECENDENTS_CONTROLLER,
				new String[] { nodeId }, control);
	}

	public DWLResponse getEntityHierarchyRole(String entityHierarchyRoleId, DWLControl control) {
		return find(DWLBusinessServicesTransactionName.GET_ENTITY_HIERARCHY_ROLE_CONTROLLER,
				new String[] { entityHierarchyRoleId }, control);
	}

	public DWLResponse getAllEntityHierarchyRoles(String nodeId, String filter, DWLControl control) {
		return find(DWLBusinessServicesTransactionName.GET_ALL_ENTITY_HIERARCHY_ROLES_CONTROLLER,
				new String[] { nodeId, filter }, control);
	}

	public DWLResponse getAllEntityHierarchyRolesByEntity(String entityName, String instancePK, String hierarchyId,
			String filter, DWLControl control) {
		return find(DWLBusinessServicesTransactionName.GET_ALL_ENTITY_HIERARCHY_ROLES_BY_ENTITY_CONTROLLER,
				new String[] { entityName, instancePK, hierarchyId, filter }, control);
	}

	/**
	 * Runs one inquiry: the pre step, the component method of the same name, the post step.
	 * Failures go into the response's status.
	 */
	private DWLResponse find(String txnName, String[] params, DWLControl control) {
		DWLResponse response = new DWLResponse();
		// A fresh status for this inquiry. The generic catch reports into it, while the success
		// path copies whatever status the pre/post object holds after the post step.
		DWLStatus status = new DWLStatus();
		DWLPrePostObject thePrePostObject = new DWLPrePostObject();
		try {
			// Marks the call as a view action at the Controller level with the validation flag
			// off; the inquiry params carry the raw strings to the pre and post steps.
			thePrePostObject.setActionCategoryString("view");
			thePrePostObject.setCurrentTransactionName(txnName);
			thePrePostObject.setDWLControl(control);
			thePrePostObject.setProcessLevel("Controller");
			thePrePostObject.setValidationFlag(false);
			thePrePostObject.setStatus(status);
			thePrePostObject.setInquiryParams(params);
			preExecute(thePrePostObject);
			// When the pre step sets the skip flag, the component is not called, and the response
			// data is whatever current object the pre and post steps leave.
			if (!thePrePostObject.isSkipExecutionFlag()) {
				// The lookup runs on every call. The object must implement IDWLHierarchy, or the
				// cast throws ClassCastException, which the generic catch reports.
				IDWLHierarchy component = (IDWLHierarchy) DWLClassFactory.getDWLComponent("hierarchy_component");
				Object result;
				if (txnName.equals(DWLBusinessServicesTransactionName.GET_HIERARCHY_CONTROLLER)) {
					result = component.getHierarchy(params[0], params[1], params[2], control);
				} else if (txnName.equals(DWLBusinessServicesTransactionName.GET_HIERARCHY_NODE_CONTROLLER)) {
					result = component.getHierarchyNode(params[0], control);
				} else if (txnName.equals(DWLBusinessServicesTransactionName.GET_HIERARCHY_RELATIONSHIP_CONTROLLER)) {
					result = component.getHierarchyRelationship(params[0], control);
				} else if (txnName.equals(DWLBusinessServicesTransactionName.GET_HIERARCHY_ULTIMATE_PARENT_CONTROLLER)) {
					result = component.getHierarchyUltimateParent(params[0], control);
				} else if (txnName.equals(DWLBusinessServicesTransactionName.GET_ALL_HIERARCHYS_CONTROLLER)) {
					result = component.getAllHierarchiesByEntityId(params[0], params[1], params[2], params[3], control);
				} else if (txnName.equals(DWLBusinessServicesTransactionName.GET_ALL_HIERARCHYNODE_ANCESTORS_CONTROLLER)) {
					result = component.getAllHierarchyNodeAncestors(params[0], control);
				} else if (txnName.equals(DWLBusinessServicesTransactionName.GET_ENTITY_HIERARCHY_ROLE_CONTROLLER)) {
					result = component.getEntityHierarchyRole(params[0], control);
				} else if (txnName.equals(DWLBusinessServicesTransactionName.GET_ALL_ENTITY_HIERARCHY_ROLES_CONTROLLER)) {
					result = component.getAllEntityHierarchyRoles(params[0], params[1], control);
				} else if (txnName.equals(DWLBusinessServicesTransactionName.GET_ALL_ENTITY_HIERARCHY_ROLES_BY_ENTITY_CONTROLLER)) {
					result = component.getAllEntityHierarchyRolesByEntity(params[0], params[1], params[2], params[3], control);
				} else {
					result = component.getAllHierarchyNodeDescendents(params[0], control);
				}
				// Setting the result as current object lets the post step see it before it becomes
				// the response data.
				thePrePostObject.setCurrentObject(result);
			}
			postExecute(thePrePostObject);
			response.setStatus(thePrePostObject.getStatus());
			response.setData(thePrePostObject.getCurrentObject());
		} catch (DWLBaseException baseEx) {
			// A DWLBaseException goes to handleDWLBaseException without the local status. Any
			// other exception goes to handleException with the local status, the control and the
			// fixed read-error codes.
			DWLExceptionUtils.handleDWLBaseException(baseEx, response, logger);
		} catch (Exception ex) {
			DWLExceptionUtils.handleException(ex, status, response, 9L, "1045", "READERR", "11901", control,
					logger, 200, DWLClassFactory.getErrorHandler());
		}
		return response;
	}
}
