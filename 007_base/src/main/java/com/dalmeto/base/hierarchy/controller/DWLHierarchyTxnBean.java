/*
 * Runs the ten hierarchy add and update transactions through one shared path. Each public method
 * passes four things to execute: its business object, the action add or update, its controller
 * transaction name and its own reason code. execute validates through the pre step, looks up the
 * hierarchy component and dispatches on the transaction name, casting the business object back to
 * its concrete class, then runs the post step. The returned DWLResponse carries the status and the
 * component's result, and exceptions raised inside the try are reported through it rather than
 * thrown.
 */
package com.dalmeto.base.hierarchy.controller;

import com.dalmeto.base.DWLCommon;
import com.dalmeto.base.DWLCommonComponent;
import com.dalmeto.base.DWLPrePostObject;
import com.dalmeto.base.DWLResponse;
import com.dalmeto.base.constant.DWLBusinessServicesTransactionName;
import com.dalmeto.base.error.DWLStatus;
import com.dalmeto.base.exception.DWLBaseException;
import com.dalmeto.base.hierarchy.component.DWLEntityHierarchyRoleBObj;
import com.dalmeto.base.hierarchy.component.DWLHierarchyBObj;
import com.dalmeto.base.hierarchy.component.DWLHierarchyNodeBObj;
import com.dalmeto.base.hierarchy.component.DWLHierarchyRelationshipBObj;
import com.dalmeto.base.hierarchy.component.DWLHierarchyUltimateParentBObj;
import com.dalmeto.base.hierarchy.interfaces.IDWLHierarchy;
import com.dalmeto.base.logging.DWLLoggerManager;
import com.dalmeto.base.logging.IDWLLogger;
import com.dalmeto.base.util.DWLClassFactory;
import com.dalmeto.base.util.DWLExceptionUtils;

/**
 * Controller of the persistent hierarchy transactions: validates the request's business object
 * (preExecute at the controller level) and hands it to the hierarchy component.
 */
public class DWLHierarchyTxnBean extends DWLCommonComponent {

	private static final IDWLLogger logger = DWLLoggerManager.getLogger(DWLHierarchyTxnBean.class);

	/**
	 * The reason code is used only when a non-framework exception reaches the generic catch, and
	 * each transaction has its own.
	 */
	public DWLResponse addHierarchy(DWLHierarchyBObj bObj) {
		return execute(bObj, "add", DWLBusinessServicesTransactionName.ADD_HIERARCHY_CONTROLLER, "11922");
	}

	public DWLResponse addHierarchyNode(DWLHierarchyNodeBObj bObj) {
		return execute(bObj, "add", DWLBusinessServicesTransactionName.ADD_HIERARCHY_NODE_CONTROLLER, "11924");
	}

	public DWLResponse addHierarchyRelationship(DWLHierarchyRelationshipBObj bObj) {
		return execute(bObj, "add", DWLBusinessServicesTransactionName.ADD_HIERARCHY_RELATIONSHIP_CONTROLLER, "11926");
	}

	public DWLResponse addHierarchyUltimateParent(DWLHierarchyUltimateParentBObj bObj) {
		return execute(bObj, "add", DWLBusinessServicesTransactionName.ADD_HIERARCHY_ULTIMATE_PARENT_CONTROLLER, "11928");
	}

	public DWLResponse updateHierarchy(DWLHierarchyBObj bObj) {
		return execute(bObj, "update", DWLBusinessServicesTransactionName.UPDATE_HIERARCHY_CONTROLLER, "11923");
	}

	public DWLResponse updateHierarchyNode(DWLHierarchyNodeBObj bObj) {
		return execute(bObj, "update", DWLBusinessServicesTransactionName.UPDATE_HIERARCHY_NODE_CONTROLLER, "11925");
	}

	public DWLResponse updateHierarchyRelationship(DWLHierarchyRelationshipBObj bObj) {
		return execute(bObj, "update", DWLBusinessServicesTransactionName.UPDATE_HIERARCHY_RELATIONSHIP_CONTROLLER, "11927");
	}

	public DWLResponse updateHierarchyUltimateParent(DWLHierarchyUltimateParentBObj bObj) {
		return execute(bObj, "update", DWLBusinessServicesTransactionName.UPDATE_HIERARCHY_ULTIMATE_PARENT_CONTROLLER, "11929");
	}

	public DWLResponse addEntityHierarchyRole(DWLEntityHierarchyRoleBObj bObj) {
		return execute(bObj, "add", DWLBusinessServicesTransactionName.ADD_ENTITY_HIERARCHY_ROLE_CONTROLLER, "24901");
	}

	public DWLResponse updateEntityHierarchyRole(DWLEntityHierarchyRoleBObj bObj) {
		return execute(bObj, "update", DWLBusinessServicesTransactionName.UPDATE_ENTITY_HIERARCHY_ROLE_CONTROLLER, "25001");
	}

	/**
	 * Runs one transaction: the pre step (which validates), the component method of the same
	 * name, the post step. Failures go into the response's status.
	 */
	private DWLResponse execute(DWLCommon bObj, String action, String txnName, String reasonCode) {
		DWLResponse response = new DWLResponse();
		DWLPrePostObject thePrePostObject = new DWLPrePostObject();
		// The status comes from the business object, and a missing one is created and attached
		// first, so the status given to the pre/post object and the error handler is the one the
		// object holds. A null business object throws NullPointerException here, before the try,
		// so it reaches the caller instead of the response.
		DWLStatus status = bObj.getStatus();
		if (status == null) {
			status = new DWLStatus();
			bObj.setStatus(status);
		}
		try {
			thePrePostObject.setActionCategoryString(action);
			thePrePostObject.setCurrentObject(bObj);
			thePrePostObject.setCurrentTransactionName(txnName);
			// The control comes from the business object, and the error handler receives the same
			// one.
			thePrePostObject.setDWLControl(bObj.getControl());
			thePrePostObject.setProcessLevel("Controller");
			// Unlike the inquiries, these transactions run with the validation flag on, and the
			// action string sets the category to add or update.
			thePrePostObject.setValidationFlag(true);
			thePrePostObject.setStatus(status);
			preExecute(thePrePostObject);
			// When the pre step sets the skip flag, the component is not called, and the business
			// object set as current object above stays the response data unless the post step
			// replaces it.
			if (!thePrePostObject.isSkipExecutionFlag()) {
				IDWLHierarchy component = (IDWLHierarchy) DWLClassFactory.getDWLComponent("hierarchy_component");
				Object result;
				// Each cast holds because the public method pairs the transaction name with a
				// business object of the matching class. A mismatched pairing throws
				// ClassCastException, which the generic catch reports.
				if (txnName.equals(DWLBusinessServicesTransactionName.ADD_HIERARCHY_CONTROLLER)) {
					result = component.addHierarchy((DWLHierarchyBObj) bObj);
				} else if (txnName.equals(DWLBusinessServicesTransactionName.ADD_HIERARCHY_NODE_CONTROLLER)) {
					result = component.addHierarchyNode((DWLHierarchyNodeBObj) bObj);
				} else if (txnName.equals(DWLBusinessServicesTransactionName.ADD_HIERARCHY_RELATIONSHIP_CONTROLLER)) {
					result = component.addHierarchyRelationship((DWLHierarchyRelationshipBObj) bObj);
				} else if (txnName.equals(DWLBusinessServicesTransactionName.ADD_HIERARCHY_ULTIMATE_PARENT_CONTROLLER)) {
					result = component.addHierarchyUltimateParent((DWLHierarchyUltimateParentBObj) bObj);
				} else if (txnName.equals(DWLBusinessServicesTransactionName.UPDATE_HIERARCHY_CONTROLLER)) {
					result = component.updateHierarchy((DWLHierarchyBObj) bObj);
				} else if (txnName.equals(DWLBusinessServicesTransactionName.UPDATE_HIERARCHY_NODE_CONTROLLER)) {
					result = component.updateHierarchyNode((DWLHierarchyNodeBObj) bObj);
				} else if (txnName.equals(DWLBusinessServicesTransactionName.UPDATE_HIERARCHY_RELATIONSHIP_CONTROLLER)) {
					result = component.updateHierarchyRelationship((DWLHierarchyRelationshipBObj) bObj);
				} else if (txnName.equals(DWLBusinessServicesTransactionName.ADD_ENTITY_HIERARCHY_ROLE_CONTROLLER)) {
					result = component.addEntityHierarchyRole((DWLEntityHierarchyRoleBObj) bObj);
				} else if (txnName.equals(DWLBusinessServicesTransactionName.UPDATE_ENTITY_HIERARCHY_ROLE_CONTROLLER)) {
					result = component.updateEntityHierarchyRole((DWLEntityHierarchyRoleBObj) bObj);
				} else {
					result = component.updateHierarchyUltimateParent((DWLHierarchyUltimateParentBObj) bObj);
				}
				thePrePostObject.setCurrentObject(result);
			}
			postExecute(thePrePostObject);
			response.setStatus(thePrePostObject.getStatus());
			response.setData(thePrePostObject.getCurrentObject());
		} catch (DWLBaseException baseEx) {
			DWLExceptionUtils.handleDWLBaseException(baseEx, response, logger);
		} catch (Exception ex) {
			// Picks INSERR for add and UPDERR for every other action, together with the
			// transaction's own reason code.
			DWLExceptionUtils.handleException(ex, status, response, 9L, "1045",
					"add".equals(action) ? "INSERR" : "UPDERR", reasonCode, bObj.getControl(), logger, 200,
					DWLClassFactory.getErrorHandler());
		}
		return response;
	}
}
