/*
 * Runs add and update transactions for one error reason business object. Each method reuses the
 * object's control and status, creating a status if none is attached, and describes the action in
 * a DWLPrePostObject with validation on before calling preExecute. If preExecute sets the
 * skip-execution flag, postExecute runs at once and its status and current object become the
 * response. Otherwise the IDWLAdminErrorHandling component performs the add or update, its
 * returned object becomes the current object, and postExecute shapes the response. Exceptions go
 * to DWLExceptionUtils handlers.
 */
package com.dalmeto.base.admin.services.errorhandling.controller;

import com.dalmeto.base.DWLControl;
import com.dalmeto.base.DWLPrePostObject;
import com.dalmeto.base.DWLResponse;
import com.dalmeto.base.IDWLErrorMessage;
import com.dalmeto.base.admin.common.DWLAdminClassFactory;
import com.dalmeto.base.admin.common.DWLAdminCommonComponent;
import com.dalmeto.base.admin.constant.DWLAdminComponentID;
import com.dalmeto.base.admin.services.errorhandling.component.DWLErrorReasonBObj;
import com.dalmeto.base.admin.services.errorhandling.constant.DWLErrorHandlingErrorReasonCode;
import com.dalmeto.base.admin.services.errorhandling.constant.DWLErrorHandlingTransactionName;
import com.dalmeto.base.admin.services.errorhandling.interfaces.IDWLAdminErrorHandling;
import com.dalmeto.base.admin.services.errorhandling.interfaces.IDWLAdminErrorHandlingTxn;
import com.dalmeto.base.error.DWLStatus;
import com.dalmeto.base.exception.DWLBaseException;
import com.dalmeto.base.exception.DWLCreateException;
import com.dalmeto.base.exception.DWLUpdateException;
import com.dalmeto.base.logging.DWLLoggerManager;
import com.dalmeto.base.logging.IDWLLogger;
import com.dalmeto.base.util.DWLClassFactory;
import com.dalmeto.base.util.DWLExceptionUtils;

/**
 * Error Reason Transaction component.
 */
public class DWLErrorHandlingTxnBean extends DWLAdminCommonComponent implements
		IDWLAdminErrorHandlingTxn {

	public static final String copyright = "Licensed Materials -- Property of Example Corp.\n(c) Copyright Example Corp. 2007, 2014\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

	/**
	 * Error handler fetched once per instance and used only by the generic exception paths.
	 */
	private IDWLErrorMessage errHandler = DWLClassFactory.getErrorHandler();

	private static final IDWLLogger logger = DWLLoggerManager.getLogger(DWLErrorHandlingTxnBean.class);

	/**
	 * Add function for Error Reason.
	 *
	 * @param aDWLErrorReasonBObj
	 * @return
	 * @throws DWLCreateException
	 */
	public DWLResponse addErrorReason(DWLErrorReasonBObj aDWLErrorReasonBObj)
			throws DWLCreateException {

		// The control travels inside the business object. A null argument throws here, before the
		// try block, so no error status is built for it.
		DWLControl control = aDWLErrorReasonBObj.getControl();
		DWLResponse response = new DWLResponse();
		DWLPrePostObject theDWLPrePostObject = new DWLPrePostObject();
		DWLStatus status = aDWLErrorReasonBObj.getStatus();

		// A missing status is created and attached to the object, so the object and the pre/post
		// object carry the same status.
		if (status == null) {
			status = new DWLStatus();
			aDWLErrorReasonBObj.setStatus(status);
		}

		try {

			theDWLPrePostObject.setActionCategoryString("add");
			theDWLPrePostObject.setCurrentObject(aDWLErrorReasonBObj);
			theDWLPrePostObject
					.setCurrentTransactionName(DWLErrorHandlingTransactionName.ADD_ERROR_REASON_CONTROLLER);
			theDWLPrePostObject.setDWLControl(control);
			theDWLPrePostObject.setProcessLevel("Controller");
			// Validation is requested for writes, unlike the finder reads.
			theDWLPrePostObject.setValidationFlag(true);
			theDWLPrePostObject.setStatus(status);

			preExecute(theDWLPrePostObject);

			// When preExecute asks to bypass the component, postExecute still runs. The response
			// then takes the pre/post object's status and current object, not the local ones.
			if (theDWLPrePostObject.isSkipExecutionFlag()) {
				postExecute(theDWLPrePostObject);

				response.setStatus(theDWLPrePostObject.getStatus());
				response.setData(theDWLPrePostObject.getCurrentObject());
				return response;
			}

			IDWLAdminErrorHandling dwlAdminErrorHandlingComponent = (IDWLAdminErrorHandling) DWLAdminClassFactory
					.getDWLAdminComponent(DWLErrorHandlingTransactionName.ADMIN_COMPONENT_ERROR_HANDLING);

			// The component returns the object to keep. It replaces the argument both locally and
			// as the current object before postExecute runs.
			aDWLErrorReasonBObj = dwlAdminErrorHandlingComponent
					.addErrorReason(aDWLErrorReasonBObj);

			theDWLPrePostObject.setCurrentObject(aDWLErrorReasonBObj);

			postExecute(theDWLPrePostObject);
			// Status is read from the pre/post object, so any status set on it during postExecute
			// is what the caller receives.
			response.setStatus(theDWLPrePostObject.getStatus());
			response.setData(theDWLPrePostObject.getCurrentObject());
			}
		catch (DWLBaseException baseEx) {
			DWLExceptionUtils.handleDWLBaseException(baseEx, response, logger);
		} catch (Exception ex) {
			// Unexpected exceptions are recorded under INSERR and INSERT_ERROR_REASON_FAILED into
			// the status obtained at the start of the method.
			DWLExceptionUtils.handleException(ex, status, response,
					9L, DWLAdminComponentID.ADMIN_ERROR_HANDLING_COMPONENT,
					"INSERR",
					DWLErrorHandlingErrorReasonCode.INSERT_ERROR_REASON_FAILED,
					control, logger, 200, errHandler);
		}

		return response;
	}

	/**
	 * Update function for Error Reason.
	 *
	 * @param aDWLErrorReasonBObj
	 * @return
	 * @throws DWLUpdateException
	 */
	public DWLResponse updateErrorReason(DWLErrorReasonBObj aDWLErrorReasonBObj)
	throws DWLUpdateException {

		DWLResponse response = new DWLResponse();
		DWLControl control = aDWLErrorReasonBObj.getControl();
		DWLPrePostObject theDWLPrePostObject = new DWLPrePostObject();
		DWLStatus status = aDWLErrorReasonBObj.getStatus();

		if (status == null) {
			status = new DWLStatus();
			aDWLErrorReasonBObj.setStatus(status);
		}

		try {

			// Here the component is fetched before preExecute. A failed lookup or cast is
			// therefore reported as UPDATE_ERROR_REASON_FAILED even if preExecute would have
			// skipped execution.
			IDWLAdminErrorHandling dwlAdminErrorHandlingComponent = (IDWLAdminErrorHandling) DWLAdminClassFactory
					.getDWLAdminComponent(DWLErrorHandlingTransactionName.ADMIN_COMPONENT_ERROR_HANDLING);

			theDWLPrePostObject.setActionCategoryString("update");
			theDWLPrePostObject.setCurrentObject(aDWLErrorReasonBObj);
			theDWLPrePostObject
					.setCurrentTransactionName(DWLErrorHandlingTransactionName.UPDATE_ERROR_REASON_CONTROLLER);
			theDWLPrePostObject.setDWLControl(control);
			theDWLPrePostObject.setProcessLevel("Controller");
			theDWLPrePostObject.setValidationFlag(true);
			theDWLPrePostObject.setStatus(status);

			preExecute(theDWLPrePostObject);

			if (theDWLPrePostObject.isSkipExecutionFlag()) {
				postExecute(theDWLPrePostObject);

				response.setStatus(theDWLPrePostObject.getStatus());
				response.setData(theDWLPrePostObject.getCurrentObject());

				return response;
			}

			// Same hand-off as in add: the object the component returns becomes the current object
			// for postExecute.
			aDWLErrorReasonBObj = dwlAdminErrorHandlingComponent.updateErrorReason(aDWLErrorReasonBObj);

			theDWLPrePostObject.setCurrentObject(aDWLErrorReasonBObj);
			postExecute(theDWLPrePostObject);

			response.setStatus(theDWLPrePostObject.getStatus());
			response.setData(theDWLPrePostObject.getCurrentObject());
		}
		catch (DWLBaseException baseEx) {
			DWLExceptionUtils.handleDWLBaseException(baseEx, response, logger);
		}
		catch (Exception ex) {
			// UPDERR and UPDATE_ERROR_REASON_FAILED mark unexpected failures on the update path.
			DWLExceptionUtils.handleException(ex, status, response,
					9L, DWLAdminComponentID.ADMIN_ERROR_HANDLING_COMPONENT,
					"UPDERR",
					DWLErrorHandlingErrorReasonCode.UPDATE_ERROR_REASON_FAILED,
					control, logger, 200, errHandler);
		}

		return response;
	}
}
