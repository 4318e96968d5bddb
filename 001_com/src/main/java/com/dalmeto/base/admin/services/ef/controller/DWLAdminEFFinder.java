/*
 * Serves read requests for extension sets and their condition values. Each public method builds a
 * view pre/post object, runs preExecute, fetches from the extension framework component looked up
 * by name, and passes the result to finish, which either records not-found or runs postExecute and
 * places the result in the response. A DWLBaseException is handled with its own status, and any
 * other exception is recorded as a READERR with a reason code specific to the method.
 */
package com.dalmeto.base.admin.services.ef.controller;

import com.dalmeto.base.DWLControl;
import com.dalmeto.base.DWLPrePostObject;
import com.dalmeto.base.DWLResponse;
import com.dalmeto.base.admin.common.DWLAdminClassFactory;
import com.dalmeto.base.admin.common.DWLAdminCommonComponent;
import com.dalmeto.base.admin.services.ef.interfaces.IDWLAdminEFComponent;
import com.dalmeto.base.admin.services.ef.interfaces.IDWLAdminEFFinder;
import com.dalmeto.base.error.DWLStatus;
import com.dalmeto.base.exception.DWLBaseException;
import com.dalmeto.base.logging.DWLLoggerManager;
import com.dalmeto.base.logging.IDWLLogger;
import com.dalmeto.base.util.DWLExceptionUtils;

import java.util.Vector;

/**
 * Extension framework finder: reads extension sets and their condition values through the
 * admin component; nothing found is reported as READERR 10201 in the response status.
 */
public class DWLAdminEFFinder extends DWLAdminCommonComponent implements IDWLAdminEFFinder {

	private static final IDWLLogger logger = DWLLoggerManager.getLogger(DWLAdminEFFinder.class);

	/**
	 * Component id given to every error this finder records.
	 */
	private static final String COMPONENT_ID = "115";
	private static final String NO_RECORD_FOUND = "10201";

	/**
	 * Reason 10274 covers failures other than DWLBaseException; an absent value is reported by
	 * finish as 10201 instead.
	 */
	public DWLResponse getExtensionSetConditionValue(String extSetCondValIdPK, DWLControl control) throws Exception {
		DWLStatus status = new DWLStatus();
		DWLResponse response = new DWLResponse();
		try {
			DWLPrePostObject prePost = preExecuteView("getExtensionSetConditionValue", new String[] { extSetCondValIdPK }, status, control);
			Object result = getComponent().getExtensionSetConditionValue(extSetCondValIdPK, control);
			finish(result, prePost, response, status, control, new String[] { extSetCondValIdPK });
		} catch (DWLBaseException baseEx) {
			DWLExceptionUtils.handleDWLBaseException(baseEx, response, logger);
		} catch (Exception ex) {
			DWLExceptionUtils.handleException(ex, status, response, 9L, COMPONENT_ID, "READERR", "10274", control, logger, 200, errHandler);
		}
		return response;
	}

	/**
	 * inquiryLevel reaches preExecute and the component, but only the id becomes a parameter of a
	 * not-found error.
	 */
	public DWLResponse getExtensionSet(String extensionSetId, String inquiryLevel, DWLControl control) throws Exception {
		DWLStatus status = new DWLStatus();
		DWLResponse response = new DWLResponse();
		try {
			DWLPrePostObject prePost = preExecuteView("getExtensionSet", new String[] { extensionSetId, inquiryLevel }, status, control);
			Object result = getComponent().getExtensionSet(extensionSetId, inquiryLevel, control);
			finish(result, prePost, response, status, control, new String[] { extensionSetId });
		} catch (DWLBaseException baseEx) {
			DWLExceptionUtils.handleDWLBaseException(baseEx, response, logger);
		} catch (Exception ex) {
			DWLExceptionUtils.handleException(ex, status, response, 9L, COMPONENT_ID, "READERR", "10234", control, logger, 200, errHandler);
		}
		return response;
	}

	/**
	 * The filter is passed through unchanged; an empty list is reported as not found rather than
	 * as an empty success.
	 */
	public DWLResponse getAllExtensionSets(String filter, String inquiryLevel, DWLControl control) throws Exception {
		DWLStatus status = new DWLStatus();
		DWLResponse response = new DWLResponse();
		try {
			DWLPrePostObject prePost = preExecuteView("getAllExtensionSets", new String[] { filter, inquiryLevel }, status, control);
			Object result = getComponent().getAllExtensionSets(filter, inquiryLevel, control);
			finish(result, prePost, response, status, control, new String[] { filter });
		} catch (DWLBaseException baseEx) {
			DWLExceptionUtils.handleDWLBaseException(baseEx, response, logger);
		} catch (Exception ex) {
			DWLExceptionUtils.handleException(ex, status, response, 9L, COMPONENT_ID, "READERR", "10245", control, logger, 200, errHandler);
		}
		return response;
	}

	/**
	 * There are no inputs, so a not-found error carries an empty parameter array.
	 */
	public DWLResponse getAllExtensionSetConditionValues(DWLControl control) throws Exception {
		DWLStatus status = new DWLStatus();
		DWLResponse response = new DWLResponse();
		try {
			DWLPrePostObject prePost = preExecuteView("getAllExtensionSetConditionValues", new String[0], status, control);
			Object result = getComponent().getAllExtensionSetConditionValues(control);
			finish(result, prePost, response, status, control, new String[0]);
		} catch (DWLBaseException baseEx) {
			DWLExceptionUtils.handleDWLBaseException(baseEx, response, logger);
		} catch (Exception ex) {
			DWLExceptionUtils.handleException(ex, status, response, 9L, COMPONENT_ID, "READERR", "10271", control, logger, 200, errHandler);
		}
		return response;
	}

	/**
	 * Looked up anew on every call rather than held in a field.
	 */
	private IDWLAdminEFComponent getComponent() throws Exception {
		return (IDWLAdminEFComponent) DWLAdminClassFactory.getDWLAdminComponent("admin_component_ef");
	}

	/**
	 * The transaction name gets _CONTROLLER appended, for example getExtensionSet_CONTROLLER, and
	 * validation is turned off for these reads.
	 */
	private DWLPrePostObject preExecuteView(String txnName, String[] params, DWLStatus status, DWLControl control)
			throws Exception {
		DWLPrePostObject prePost = new DWLPrePostObject();
		prePost.setActionCategoryString("view");
		prePost.setCurrentTransactionName(txnName + "_CONTROLLER");
		prePost.setDWLControl(control);
		prePost.setProcessLevel("Controller");
		prePost.setValidationFlag(false);
		prePost.setStatus(status);
		prePost.setInquiryParams(params);
		preExecute(prePost);
		return prePost;
	}

	/**
	 * A null result or an empty Vector is reported as not found; otherwise it runs through
	 * postExecute and becomes the response data, with status 0.
	 */
	private void finish(Object result, DWLPrePostObject prePost, DWLResponse response, DWLStatus status,
			DWLControl control, String[] params) throws Exception {
		// Status 0 is set only on the found branch; the not-found branch leaves the status with
		// the READERR added.
		if (result == null || (result instanceof Vector && ((Vector) result).isEmpty())) {
			DWLExceptionUtils.addErrorToStatus(status, 9L, COMPONENT_ID, "READERR", NO_RECORD_FOUND, control, params,
					errHandler);
		} else {
			prePost.setCurrentObject(result);
			postExecute(prePost);
			status.setStatus(0L);
			// The data is read back from prePost, so whatever postExecute left there is what the
			// caller receives.
			response.setData(prePost.getCurrentObject());
		}
		// The status is attached to the response in both branches.
		response.setStatus(status);
	}
}
