/*
 * Answers the rules of visibility read transactions at controller level. Each public method packs
 * its string arguments into params and runs preExecuteView. It then fetches the data, rule or user
 * component from DWLClassFactory and calls the same-named inquiry on it. Finally it lets finish
 * turn the result into response data or a not-found error. A DWLBaseException from any step goes
 * to handleDWLBaseException; any other Exception is recorded in the local status with READERR and
 * the method's own reason code. No public method declares a checked exception, and each ends by
 * returning its response.
 */
package com.dalmeto.base.admin.services.rov.controller;

import com.dalmeto.base.DWLControl;
import com.dalmeto.base.DWLPrePostObject;
import com.dalmeto.base.DWLResponse;
import com.dalmeto.base.admin.common.DWLAdminCommonComponent;
import com.dalmeto.base.admin.services.rov.constant.DWLAdminROVComponentID;
import com.dalmeto.base.admin.services.rov.constant.DWLAdminROVErrorReasonCode;
import com.dalmeto.base.admin.services.rov.constant.DWLAdminROVRecordFilter;
import com.dalmeto.base.admin.services.rov.interfaces.IDWLAdminComponentROVData;
import com.dalmeto.base.admin.services.rov.interfaces.IDWLAdminComponentROVRule;
import com.dalmeto.base.admin.services.rov.interfaces.IDWLAdminComponentROVUser;
import com.dalmeto.base.error.DWLStatus;
import com.dalmeto.base.exception.DWLBaseException;
import com.dalmeto.base.logging.DWLLoggerManager;
import com.dalmeto.base.logging.IDWLLogger;
import com.dalmeto.base.util.DWLClassFactory;
import com.dalmeto.base.util.DWLExceptionUtils;

import java.util.Vector;

/**
 * Rules of visibility finder: the get and getAll inquiries of the rule, data and user components.
 * Each method is named after its transaction; nothing found is READERR 10201 in the response.
 */
public class DWLAdminFinderROV extends DWLAdminCommonComponent {

	/**
	 * Shared by every method and handed to both exception handlers.
	 */
	private static final IDWLLogger logger = DWLLoggerManager.getLogger(DWLAdminFinderROV.class);

	/**
	 * Looks up one data association by id through the data component. The three arguments become
	 * params in this order and go to preExecute and, when nothing is found, to the NO_RECORD_FOUND
	 * error.
	 */
	public DWLResponse getDataAssociation(String dataAssociationId, String filter, String inquiryLevel, DWLControl control) {
		DWLStatus status = new DWLStatus();
		DWLResponse response = new DWLResponse();
		// Built before the try block, so the pre-execute step, finish and the error path all see
		// the same array.
		String[] params = new String[] { dataAssociationId, filter, inquiryLevel };
		try {
			// Runs before the component lookup, so a failure here skips the inquiry and goes
			// straight to a catch branch.
			DWLPrePostObject prePost = preExecuteView("getDataAssociation", params, status, control);
			// data() fetches the component anew on each call, and a failure there is caught like
			// any other.
			Object result = data().getDataAssociation(dataAssociationId, filter, inquiryLevel, control);
			// finish sets the status on the response in both its branches, so a successful call
			// needs no further step here.
			finish(result, prePost, response, status, DWLAdminROVComponentID.ADMIN_ROV_DATA_COMPONENT, control, params);
		} catch (DWLBaseException baseEx) {
			// Listed ahead of the general branch, so framework exceptions are handed on as they
			// are and not reported as READ_DATAASSOCIATION_FAILED. Only the response is handed
			// over, not the local status.
			DWLExceptionUtils.handleDWLBaseException(baseEx, response, logger);
		} catch (Exception ex) {
			// Any other exception becomes a READERR entry with this method's reason code and the
			// data component id, recorded in the local status and the response.
			DWLExceptionUtils.handleException(ex, status, response, 9L, DWLAdminROVComponentID.ADMIN_ROV_DATA_COMPONENT, "READERR",
					DWLAdminROVErrorReasonCode.READ_DATAASSOCIATION_FAILED, control, logger, 200, errHandler);
		}
		return response;
	}

	/**
	 * Lists every data association. With no id, params has two elements. An empty Vector is
	 * reported as NO_RECORD_FOUND, not as an empty success.
	 */
	public DWLResponse getAllDataAssociations(String filter, String inquiryLevel, DWLControl control) {
		DWLStatus status = new DWLStatus();
		DWLResponse response = new DWLResponse();
		String[] params = new String[] { filter, inquiryLevel };
		try {
			DWLPrePostObject prePost = preExecuteView("getAllDataAssociations", params, status, control);
			Object result = data().getAllDataAssociations(filter, inquiryLevel, control);
			finish(result, prePost, response, status, DWLAdminROVComponentID.ADMIN_ROV_DATA_COMPONENT, control, params);
		} catch (DWLBaseException baseEx) {
			DWLExceptionUtils.handleDWLBaseException(baseEx, response, logger);
		} catch (Exception ex) {
			DWLExceptionUtils.handleException(ex, status, response, 9L, DWLAdminROVComponentID.ADMIN_ROV_DATA_COMPONENT, "READERR",
					DWLAdminROVErrorReasonCode.READ_ALL_DATAASSOCIATION_FAILED, control, logger, 200, errHandler);
		}
		return response;
	}

	/**
	 * Single associated object by its own id through the data component; a null result is reported
	 * as not found.
	 */
	public DWLResponse getAssociatedObject(String associatedObjectId, String filter, String inquiryLevel, DWLControl control) {
		DWLStatus status = new DWLStatus();
		DWLResponse response = new DWLResponse();
		String[] params = new String[] { associatedObjectId, filter, inquiryLevel };
		try {
			DWLPrePostObject prePost = preExecuteView("getAssociatedObject", params, status, control);
			Object result = data().getAssociatedObject(associatedObjectId, filter, inquiryLevel, control);
			finish(result, prePost, response, status, DWLAdminROVComponentID.ADMIN_ROV_DATA_COMPONENT, control, params);
		} catch (DWLBaseException baseEx) {
			DWLExceptionUtils.handleDWLBaseException(baseEx, response, logger);
		} catch (Exception ex) {
			DWLExceptionUtils.handleException(ex, status, response, 9L, DWLAdminROVComponentID.ADMIN_ROV_DATA_COMPONENT, "READERR",
					DWLAdminROVErrorReasonCode.READ_ASSOCIATEDOBJECT_FAILED, control, logger, 200, errHandler);
		}
		return response;
	}

	/**
	 * Lists the associated objects of one data association. The first argument is the parent's
	 * dataAssociationId, not an associated object id.
	 */
	public DWLResponse getAllAssociatedObjects(String dataAssociationId, String filter, String inquiryLevel, DWLControl control) {
		DWLStatus status = new DWLStatus();
		DWLResponse response = new DWLResponse();
		String[] params = new String[] { dataAssociationId, filter, inquiryLevel };
		try {
			DWLPrePostObject prePost = preExecuteView("getAllAssociatedObjects", params, status, control);
			Object result = data().getAllAssociatedObjects(dataAssociationId, filter, inquiryLevel, control);
			finish(result, prePost, response, status, DWLAdminROVComponentID.ADMIN_ROV_DATA_COMPONENT, control, params);
		} catch (DWLBaseException baseEx) {
			DWLExceptionUtils.handleDWLBaseException(baseEx, response, logger);
		} catch (Exception ex) {
			DWLExceptionUtils.handleException(ex, status, response, 9L, DWLAdminROVComponentID.ADMIN_ROV_DATA_COMPONENT, "READERR",
					DWLAdminROVErrorReasonCode.READ_ALL_ASSOCIATEDOBJECT_FAILED, control, logger, 200, errHandler);
		}
		return response;
	}

	/**
	 * Single associated attribute by id; errors carry the data component id and
	 * READ_ASSOCIATEDATTRIBUTE_FAILED.
	 */
	public DWLResponse getAssociatedAttribute(String associatedAttributeId, String filter, String inquiryLevel, DWLControl control) {
		DWLStatus status = new DWLStatus();
		DWLResponse response = new DWLResponse();
		String[] params = new String[] { associatedAttributeId, filter, inquiryLevel };
		try {
			DWLPrePostObject prePost = preExecuteView("getAssociatedAttribute", params, status, control);
			Object result = data().getAssociatedAttribute(associatedAttributeId, filter, inquiryLevel, control);
			finish(result, prePost, response, status, DWLAdminROVComponentID.ADMIN_ROV_DATA_COMPONENT, control, params);
		} catch (DWLBaseException baseEx) {
			DWLExceptionUtils.handleDWLBaseException(baseEx, response, logger);
		} catch (Exception ex) {
			DWLExceptionUtils.handleException(ex, status, response, 9L, DWLAdminROVComponentID.ADMIN_ROV_DATA_COMPONENT, "READERR",
					DWLAdminROVErrorReasonCode.READ_ASSOCIATEDATTRIBUTE_FAILED, control, logger, 200, errHandler);
		}
		return response;
	}

	/**
	 * Lists the attributes under one associated object, keyed by associatedObjectId. For example,
	 * id "12" gives params {"12", filter, inquiryLevel}, and an empty list gives NO_RECORD_FOUND.
	 */
	public DWLResponse getAllAssociatedAttributes(String associatedObjectId, String filter, String inquiryLevel, DWLControl control) {
		DWLStatus status = new DWLStatus();
		DWLResponse response = new DWLResponse();
		String[] params = new String[] { associatedObjectId, filter, inquiryLevel };
		try {
			DWLPrePostObject prePost = preExecuteView("getAllAssociatedAttributes", params, status, control);
			Object result = data().getAllAssociatedAttributes(associatedObjectId, filter, inquiryLevel, control);
			finish(result, prePost, response, status, DWLAdminROVComponentID.ADMIN_ROV_DATA_COMPONENT, control, params);
		} catch (DWLBaseException baseEx) {
			DWLExceptionUtils.handleDWLBaseException(baseEx, response, logger);
		} catch (Exception ex) {
			DWLExceptionUtils.handleException(ex, status, response, 9L, DWLAdminROVComponentID.ADMIN_ROV_DATA_COMPONENT, "READERR",
					DWLAdminROVErrorReasonCode.READ_ALL_ASSOCIATEDATTRIBUTE_FAILED, control, logger, 200, errHandler);
		}
		return response;
	}

	/**
	 * First of the rule component calls: from here on, error and not-found entries carry
	 * ADMIN_ROV_RULE_COMPONENT instead of the data component id.
	 */
	public DWLResponse getEntitlement(String entitlementId, String filter, String inquiryLevel, DWLControl control) {
		DWLStatus status = new DWLStatus();
		DWLResponse response = new DWLResponse();
		String[] params = new String[] { entitlementId, filter, inquiryLevel };
		try {
			DWLPrePostObject prePost = preExecuteView("getEntitlement", params, status, control);
			// rule() resolves its component the same way data() does, under a different record
			// filter key.
			Object result = rule().getEntitlement(entitlementId, filter, inquiryLevel, control);
			finish(result, prePost, response, status, DWLAdminROVComponentID.ADMIN_ROV_RULE_COMPONENT, control, params);
		} catch (DWLBaseException baseEx) {
			DWLExceptionUtils.handleDWLBaseException(baseEx, response, logger);
		} catch (Exception ex) {
			DWLExceptionUtils.handleException(ex, status, response, 9L, DWLAdminROVComponentID.ADMIN_ROV_RULE_COMPONENT, "READERR",
					DWLAdminROVErrorReasonCode.READ_ENTITLEMENT_FAILED, control, logger, 200, errHandler);
		}
		return response;
	}

	/**
	 * Lists every entitlement. Like getAllDataAssociations it takes no id, so params holds only
	 * filter and inquiryLevel.
	 */
	public DWLResponse getAllEntitlements(String filter, String inquiryLevel, DWLControl control) {
		DWLStatus status = new DWLStatus();
		DWLResponse response = new DWLResponse();
		String[] params = new String[] { filter, inquiryLevel };
		try {
			DWLPrePostObject prePost = preExecuteView("getAllEntitlements", params, status, control);
			Object result = rule().getAllEntitlements(filter, inquiryLevel, control);
			finish(result, prePost, response, status, DWLAdminROVComponentID.ADMIN_ROV_RULE_COMPONENT, control, params);
		} catch (DWLBaseException baseEx) {
			DWLExceptionUtils.handleDWLBaseException(baseEx, response, logger);
		} catch (Exception ex) {
			DWLExceptionUtils.handleException(ex, status, response, 9L, DWLAdminROVComponentID.ADMIN_ROV_RULE_COMPONENT, "READERR",
					DWLAdminROVErrorReasonCode.READ_ALL_ENTITLEMENT_FAILED, control, logger, 200, errHandler);
		}
		return response;
	}

	/**
	 * Single entitlement constraint by constraintId through the rule component.
	 */
	public DWLResponse getEntitlementConstraint(String constraintId, String filter, String inquiryLevel, DWLControl control) {
		DWLStatus status = new DWLStatus();
		DWLResponse response = new DWLResponse();
		String[] params = new String[] { constraintId, filter, inquiryLevel };
		try {
			DWLPrePostObject prePost = preExecuteView("getEntitlementConstraint", params, status, control);
			Object result = rule().getEntitlementConstraint(constraintId, filter, inquiryLevel, control);
			finish(result, prePost, response, status, DWLAdminROVComponentID.ADMIN_ROV_RULE_COMPONENT, control, params);
		} catch (DWLBaseException baseEx) {
			DWLExceptionUtils.handleDWLBaseException(baseEx, response, logger);
		} catch (Exception ex) {
			DWLExceptionUtils.handleException(ex, status, response, 9L, DWLAdminROVComponentID.ADMIN_ROV_RULE_COMPONENT, "READERR",
					DWLAdminROVErrorReasonCode.READ_ENTITLEMENTCONSTRAINT_FAILED, control, logger, 200, errHandler);
		}
		return response;
	}

	/**
	 * Constraints of one entitlement, keyed by entitlementId.
	 */
	public DWLResponse getAllEntitlementConstraints(String entitlementId, String filter, String inquiryLevel, DWLControl control) {
		DWLStatus status = new DWLStatus();
		DWLResponse response = new DWLResponse();
		String[] params = new String[] { entitlementId, filter, inquiryLevel };
		try {
			DWLPrePostObject prePost = preExecuteView("getAllEntitlementConstraints", params, status, control);
			Object result = rule().getAllEntitlementConstraints(entitlementId, filter, inquiryLevel, control);
			finish(result, prePost, response, status, DWLAdminROVComponentID.ADMIN_ROV_RULE_COMPONENT, control, params);
		} catch (DWLBaseException baseEx) {
			DWLExceptionUtils.handleDWLBaseException(baseEx, response, logger);
		} catch (Exception ex) {
			DWLExceptionUtils.handleException(ex, status, response, 9L, DWLAdminROVComponentID.ADMIN_ROV_RULE_COMPONENT, "READERR",
					DWLAdminROVErrorReasonCode.READ_ALL_ENTITLEMENTCONSTRAINT_FAILED, control, logger, 200, errHandler);
		}
		return response;
	}

	/**
	 * Single entitlement data record, looked up by its own id and not by the entitlement's.
	 */
	public DWLResponse getEntitlementData(String entitlementDataId, String filter, String inquiryLevel, DWLControl control) {
		DWLStatus status = new DWLStatus();
		DWLResponse response = new DWLResponse();
		String[] params = new String[] { entitlementDataId, filter, inquiryLevel };
		try {
			DWLPrePostObject prePost = preExecuteView("getEntitlementData", params, status, control);
			Object result = rule().getEntitlementData(entitlementDataId, filter, inquiryLevel, control);
			finish(result, prePost, response, status, DWLAdminROVComponentID.ADMIN_ROV_RULE_COMPONENT, control, params);
		} catch (DWLBaseException baseEx) {
			DWLExceptionUtils.handleDWLBaseException(baseEx, response, logger);
		} catch (Exception ex) {
			DWLExceptionUtils.handleException(ex, status, response, 9L, DWLAdminROVComponentID.ADMIN_ROV_RULE_COMPONENT, "READERR",
					DWLAdminROVErrorReasonCode.READ_ENTITLEMENTDATA_FAILED, control, logger, 200, errHandler);
		}
		return response;
	}

	/**
	 * Entitlement data of one entitlement; the transaction name given to preExecute becomes
	 * getAllEntitlementDatas_CONTROLLER.
	 */
	public DWLResponse getAllEntitlementDatas(String entitlementId, String filter, String inquiryLevel, DWLControl control) {
		DWLStatus status = new DWLStatus();
		DWLResponse response = new DWLResponse();
		String[] params = new String[] { entitlementId, filter, inquiryLevel };
		try {
			DWLPrePostObject prePost = preExecuteView("getAllEntitlementDatas", params, status, control);
			Object result = rule().getAllEntitlementDatas(entitlementId, filter, inquiryLevel, control);
			finish(result, prePost, response, status, DWLAdminROVComponentID.ADMIN_ROV_RULE_COMPONENT, control, params);
		} catch (DWLBaseException baseEx) {
			DWLExceptionUtils.handleDWLBaseException(baseEx, response, logger);
		} catch (Exception ex) {
			DWLExceptionUtils.handleException(ex, status, response, 9L, DWLAdminROVComponentID.ADMIN_ROV_RULE_COMPONENT, "READERR",
					DWLAdminROVErrorReasonCode.READ_ALL_ENTITLEMENTDATA_FAILED, control, logger, 200, errHandler);
		}
		return response;
	}

	/**
	 * Single constraint parameter by id through the rule component.
	 */
	public DWLResponse getConstraintParameter(String constraintParameterId, String filter, String inquiryLevel, DWLControl control) {
		DWLStatus status = new DWLStatus();
		DWLResponse response = new DWLResponse();
		String[] params = new String[] { constraintParameterId, filter, inquiryLevel };
		try {
			DWLPrePostObject prePost = preExecuteView("getConstraintParameter", params, status, control);
			Object result = rule().getConstraintParameter(constraintParameterId, filter, inquiryLevel, control);
			finish(result, prePost, response, status, DWLAdminROVComponentID.ADMIN_ROV_RULE_COMPONENT, control, params);
		} catch (DWLBaseException baseEx) {
			DWLExceptionUtils.handleDWLBaseException(baseEx, response, logger);
		} catch (Exception ex) {
			DWLExceptionUtils.handleException(ex, status, response, 9L, DWLAdminROVComponentID.ADMIN_ROV_RULE_COMPONENT, "READERR",
					DWLAdminROVErrorReasonCode.READ_CONSTRAINTPARAMETER_FAILED, control, logger, 200, errHandler);
		}
		return response;
	}

	/**
	 * Parameters of one constraint, keyed by constraintId.
	 */
	public DWLResponse getAllConstraintParameters(String constraintId, String filter, String inquiryLevel, DWLControl control) {
		DWLStatus status = new DWLStatus();
		DWLResponse response = new DWLResponse();
		String[] params = new String[] { constraintId, filter, inquiryLevel };
		try {
			DWLPrePostObject prePost = preExecuteView("getAllConstraintParameters", params, status, control);
			Object result = rule().getAllConstraintParameters(constraintId, filter, inquiryLevel, control);
			finish(result, prePost, response, status, DWLAdminROVComponentID.ADMIN_ROV_RULE_COMPONENT, control, params);
		} catch (DWLBaseException baseEx) {
			DWLExceptionUtils.handleDWLBaseException(baseEx, response, logger);
		} catch (Exception ex) {
			DWLExceptionUtils.handleException(ex, status, response, 9L, DWLAdminROVComponentID.ADMIN_ROV_RULE_COMPONENT, "READERR",
					DWLAdminROVErrorReasonCode.READ_ALL_CONSTRAINTPARAMETER_FAILED, control, logger, 200, errHandler);
		}
		return response;
	}

	/**
	 * First of the user component calls; error and not-found entries from here on carry
	 * ADMIN_ROV_USER_COMPONENT.
	 */
	public DWLResponse getAccessorEntitlement(String accessorEntitlementId, String filter, String inquiryLevel, DWLControl control) {
		DWLStatus status = new DWLStatus();
		DWLResponse response = new DWLResponse();
		String[] params = new String[] { accessorEntitlementId, filter, inquiryLevel };
		try {
			DWLPrePostObject prePost = preExecuteView("getAccessorEntitlement", params, status, control);
			Object result = user().getAccessorEntitlement(accessorEntitlementId, filter, inquiryLevel, control);
			finish(result, prePost, response, status, DWLAdminROVComponentID.ADMIN_ROV_USER_COMPONENT, control, params);
		} catch (DWLBaseException baseEx) {
			DWLExceptionUtils.handleDWLBaseException(baseEx, response, logger);
		} catch (Exception ex) {
			DWLExceptionUtils.handleException(ex, status, response, 9L, DWLAdminROVComponentID.ADMIN_ROV_USER_COMPONENT, "READERR",
					DWLAdminROVErrorReasonCode.READ_ACCESSORENTITLEMENT_FAILED, control, logger, 200, errHandler);
		}
		return response;
	}

	/**
	 * Accessor entitlements attached to one rule, keyed by entitlementId.
	 */
	public DWLResponse getAllAccessorEntitlementsByRule(String entitlementId, String filter, String inquiryLevel, DWLControl control) {
		DWLStatus status = new DWLStatus();
		DWLResponse response = new DWLResponse();
		String[] params = new String[] { entitlementId, filter, inquiryLevel };
		try {
			DWLPrePostObject prePost = preExecuteView("getAllAccessorEntitlementsByRule", params, status, control);
			Object result = user().getAllAccessorEntitlementsByRule(entitlementId, filter, inquiryLevel, control);
			finish(result, prePost, response, status, DWLAdminROVComponentID.ADMIN_ROV_USER_COMPONENT, control, params);
		} catch (DWLBaseException baseEx) {
			DWLExceptionUtils.handleDWLBaseException(baseEx, response, logger);
		} catch (Exception ex) {
			DWLExceptionUtils.handleException(ex, status, response, 9L, DWLAdminROVComponentID.ADMIN_ROV_USER_COMPONENT, "READERR",
					DWLAdminROVErrorReasonCode.READ_ALL_ACCESSORENTITLEMENT_BYRULE_FAILED, control, logger, 200, errHandler);
		}
		return response;
	}

	/**
	 * Accessor entitlements of one accessor, keyed by the accessor key string rather than a rule
	 * id. It uses the same component as the by-rule variant but its own reason code.
	 */
	public DWLResponse getAllAccessorEntitlementsByAccessor(String accessorKey, String filter, String inquiryLevel, DWLControl control) {
		DWLStatus status = new DWLStatus();
		DWLResponse response = new DWLResponse();
		String[] params = new String[] { accessorKey, filter, inquiryLevel };
		try {
			DWLPrePostObject prePost = preExecuteView("getAllAccessorEntitlementsByAccessor", params, status, control);
			Object result = user().getAllAccessorEntitlementsByAccessor(accessorKey, filter, inquiryLevel, control);
			finish(result, prePost, response, status, DWLAdminROVComponentID.ADMIN_ROV_USER_COMPONENT, control, params);
		} catch (DWLBaseException baseEx) {
			DWLExceptionUtils.handleDWLBaseException(baseEx, response, logger);
		} catch (Exception ex) {
			DWLExceptionUtils.handleException(ex, status, response, 9L, DWLAdminROVComponentID.ADMIN_ROV_USER_COMPONENT, "READERR",
					DWLAdminROVErrorReasonCode.READ_ALL_ACCESSORENTITLEMENT_BYACCESSOR_FAILED, control, logger, 200, errHandler);
		}
		return response;
	}

	/**
	 * Casts whatever DWLClassFactory returns for ADMIN_COMPONENT_ROV_DATA. A component of another
	 * type throws ClassCastException, which the callers' general branch reports with their read
	 * reason code.
	 */
	private IDWLAdminComponentROVData data() throws Exception {
		return (IDWLAdminComponentROVData) DWLClassFactory.getDWLComponent(DWLAdminROVRecordFilter.ADMIN_COMPONENT_ROV_DATA);
	}

	/**
	 * Same lookup as data(), for the rule component.
	 */
	private IDWLAdminComponentROVRule rule() throws Exception {
		return (IDWLAdminComponentROVRule) DWLClassFactory.getDWLComponent(DWLAdminROVRecordFilter.ADMIN_COMPONENT_ROV_RULE);
	}

	/**
	 * Same lookup as data(), for the user component.
	 */
	private IDWLAdminComponentROVUser user() throws Exception {
		return (IDWLAdminComponentROVUser) DWLClassFactory.getDWLComponent(DWLAdminROVRecordFilter.ADMIN_COMPONENT_ROV_USER);
	}

	/**
	 * Builds the pre/post object for a view. The transaction name gets a _CONTROLLER suffix, so
	 * getEntitlement becomes getEntitlement_CONTROLLER. Validation is off and the process level is
	 * Controller.
	 */
	private DWLPrePostObject preExecuteView(String txnName, String[] params, DWLStatus status, DWLControl control)
			throws Exception {
		DWLPrePostObject prePost = new DWLPrePostObject();
		prePost.setActionCategoryString("view");
		prePost.setCurrentTransactionName(txnName + "_CONTROLLER");
		prePost.setDWLControl(control);
		prePost.setProcessLevel("Controller");
		prePost.setValidationFlag(false);
		// The caller's status object is shared with prePost, so the same DWLStatus is later filled
		// by finish or by the error handlers.
		prePost.setStatus(status);
		prePost.setInquiryParams(params);
		// The inherited preExecute receives the fully set object, so every setter above must run
		// first.
		preExecute(prePost);
		return prePost;
	}

	/**
	 * A null result or an empty Vector is reported as not found; otherwise it runs through
	 * postExecute and becomes the response data, with status 0.
	 */
	private void finish(Object result, DWLPrePostObject prePost, DWLResponse response, DWLStatus status,
			String componentId, DWLControl control, String[] params) throws Exception {
		// Only null and an empty Vector count as not found; any other object, a non-empty Vector
		// or a non-Vector value, goes on to postExecute. For example, new Vector() adds
		// NO_RECORD_FOUND and leaves the status without the 0 set below.
		if (result == null || (result instanceof Vector && ((Vector) result).isEmpty())) {
			DWLExceptionUtils.addErrorToStatus(status, 9L, componentId, "READERR",
					DWLAdminROVErrorReasonCode.NO_RECORD_FOUND, control, params, errHandler);
		} else {
			// Set before postExecute so that step sees the result.
			prePost.setCurrentObject(result);
			postExecute(prePost);
			// Status 0 is set only on this path.
			status.setStatus(0L);
			// Data is read back from prePost rather than from result, so the caller gets whatever
			// object prePost holds after postExecute.
			response.setData(prePost.getCurrentObject());
		}
		// Reached in both branches, so the response always carries the status, whether it holds an
		// error or 0.
		response.setStatus(status);
	}
}
