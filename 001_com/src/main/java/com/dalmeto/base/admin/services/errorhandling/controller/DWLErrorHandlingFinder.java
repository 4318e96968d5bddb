/*
 * Answers read-only lookups of error reasons and wraps each result in a DWLResponse. Each method
 * fills a DWLPrePostObject with a view action, the controller transaction name, the control and
 * the search keys, then calls preExecute. It then fetches the IDWLAdminErrorHandling component
 * from DWLAdminClassFactory and delegates the read to it. A null or empty result adds
 * NO_RECORD_FOUND to the status and leaves the data unset. Otherwise the result goes through
 * postExecute, and whatever object postExecute leaves as current becomes the response data.
 * Exceptions are handed to DWLExceptionUtils handlers.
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
import com.dalmeto.base.admin.services.errorhandling.interfaces.IDWLAdminErrorHandlingFinder;
import com.dalmeto.base.error.DWLStatus;
import com.dalmeto.base.exception.DWLBaseException;
import com.dalmeto.base.logging.DWLLoggerManager;
import com.dalmeto.base.logging.IDWLLogger;
import com.dalmeto.base.util.DWLClassFactory;
import com.dalmeto.base.util.DWLExceptionUtils;

import java.util.Vector;

/**
 * Error Reason Finder implementation who gives details about specified Error Reason(s).
 */
public class DWLErrorHandlingFinder extends DWLAdminCommonComponent implements IDWLAdminErrorHandlingFinder {

	public static final String copyright = "Licensed Materials -- Property of Example Corp.\n(c) Copyright Example Corp. 2007, 2014\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

	private static final IDWLLogger logger = DWLLoggerManager.getLogger
	(DWLErrorHandlingFinder.class);

	/**
	 * Gets all Error Reasons by Component Type.
	 *
	 * @param componentTypeId
	 * @param control
	 * @return
	 * @throws DWLBaseException
	 */
	public DWLResponse getAllErrorReasonsByComponentType(String componentTypeId,
			DWLControl control) throws DWLBaseException {

		// A fresh status per call. The same object is given to the pre/post object and later to
		// the response, so errors recorded during the call reach the caller.
		DWLStatus status = new DWLStatus();
		DWLResponse response = new DWLResponse();
		IDWLErrorMessage errHandler = DWLClassFactory.getErrorHandler();
		DWLPrePostObject theDWLPrePostObject = new DWLPrePostObject();

		try {

			theDWLPrePostObject.setActionCategoryString("view");
			theDWLPrePostObject
					.setCurrentTransactionName(DWLErrorHandlingTransactionName.GET_ERROR_REASON_CONTROLLER);
			theDWLPrePostObject.setDWLControl(control);
			theDWLPrePostObject.setProcessLevel("Controller");
			// Validation stays off for reads, unlike the add and update paths in the transaction
			// bean.
			theDWLPrePostObject.setValidationFlag(false);
			theDWLPrePostObject.setStatus(status);
			// The component type id is the single inquiry parameter seen by pre/post handlers.
			theDWLPrePostObject.setInquiryParams(new String[] { componentTypeId });

			// No skip-execution check follows, so the component read runs whenever preExecute
			// returns normally.
			preExecute(theDWLPrePostObject);

			// If the registered component does not implement IDWLAdminErrorHandling, the cast
			// throws ClassCastException, which the generic catch records as
			// READ_ERROR_REASON_FAILED.
			IDWLAdminErrorHandling dwlAdminErrorHandlingComponent = (IDWLAdminErrorHandling) DWLAdminClassFactory
					.getDWLAdminComponent(DWLErrorHandlingTransactionName.ADMIN_COMPONENT_ERROR_HANDLING);

			Vector vecDWLErrorReasonBObj = dwlAdminErrorHandlingComponent
					.getAllErrorReasonsByComponentType(componentTypeId,control);

			// Null is tested first so the following calls never run on a null Vector.
			if (vecDWLErrorReasonBObj == null || vecDWLErrorReasonBObj.isEmpty() || vecDWLErrorReasonBObj.size() == 0) {
				String[] params = new String[] { componentTypeId };

				// On this path the status is never set to 0 and the response carries no data, only
				// the READERR error with the id as parameter.
				DWLExceptionUtils.addErrorToStatus(status, 9L,
						DWLAdminComponentID.ADMIN_ERROR_HANDLING_COMPONENT, "READERR",
						DWLErrorHandlingErrorReasonCode.NO_RECORD_FOUND, control, params, errHandler);
			}
			else {

				// postExecute receives the Vector as current object and may replace it, which is
				// why the data is read back from the pre/post object rather than from the local
				// variable.
				theDWLPrePostObject.setCurrentObject(vecDWLErrorReasonBObj);
				postExecute(theDWLPrePostObject);

				// Success status is set only after postExecute returns, so if postExecute throws,
				// the status stays unset.
				status.setStatus(0L);
				response.setData(theDWLPrePostObject.getCurrentObject());
			}

			// Reached from both branches, so the status is attached whether or not records were
			// found.
			response.setStatus(status);
		}
		catch (DWLBaseException baseEx) {

			// Catches DWLBaseException from preExecute, the component or postExecute. Unlike the
			// generic handler below, this one receives no status or reason code.
			DWLExceptionUtils.handleDWLBaseException(baseEx, response, logger);
		}
		catch (Exception ex) {

			// Any other exception is recorded with the READERR type and READ_ERROR_REASON_FAILED
			// reason, using the status created at the top.
			DWLExceptionUtils.handleException(ex, status, response, 9L,
					DWLAdminComponentID.ADMIN_ERROR_HANDLING_COMPONENT, "READERR",
					DWLErrorHandlingErrorReasonCode.READ_ERROR_REASON_FAILED,
					control, logger, 200, errHandler);
		}

		return response;
	}

	/** Gets specified Error Reason's details.
	 *
	 * @param errorReasonType
	 * @param control
	 * @return
	 * @throws DWLBaseException
	 */
	public DWLResponse getErrorReason(String errorReasonType, DWLControl control)
	throws DWLBaseException {

		DWLStatus status = new DWLStatus();
		DWLResponse response = new DWLResponse();
		IDWLErrorMessage errHandler = DWLClassFactory.getErrorHandler();
		DWLPrePostObject theDWLPrePostObject = new DWLPrePostObject();

		try {

			theDWLPrePostObject.setActionCategoryString("view");
			theDWLPrePostObject
					.setCurrentTransactionName(DWLErrorHandlingTransactionName.GET_ERROR_REASON_CONTROLLER);
			theDWLPrePostObject.setDWLControl(control);
			theDWLPrePostObject.setProcessLevel("Controller");
			theDWLPrePostObject.setValidationFlag(false);
			theDWLPrePostObject.setStatus(status);
			// The reason type key becomes the single inquiry parameter.
			theDWLPrePostObject.setInquiryParams(new String[] { errorReasonType });

			preExecute(theDWLPrePostObject);

			IDWLAdminErrorHandling dwlAdminErrorHandlingComponent = (IDWLAdminErrorHandling) DWLAdminClassFactory
					.getDWLAdminComponent(DWLErrorHandlingTransactionName.ADMIN_COMPONENT_ERROR_HANDLING);

			DWLErrorReasonBObj aDWLErrorReasonBObj = dwlAdminErrorHandlingComponent
					.getErrorReason(errorReasonType,control);

			// A single object comes back, so only null means not found. For example, an unknown
			// type yields NO_RECORD_FOUND with that type as the parameter.
			if (aDWLErrorReasonBObj == null) {
				String[] params = new String[] { errorReasonType };

				DWLExceptionUtils.addErrorToStatus(status, 9L,
						DWLAdminComponentID.ADMIN_ERROR_HANDLING_COMPONENT, "READERR",
						DWLErrorHandlingErrorReasonCode.NO_RECORD_FOUND, control, params, errHandler);
			}
			else {

				theDWLPrePostObject.setCurrentObject(aDWLErrorReasonBObj);
				postExecute(theDWLPrePostObject);

				status.setStatus(0L);
				response.setData(theDWLPrePostObject.getCurrentObject());
			}

			response.setStatus(status);
		}
		catch (DWLBaseException baseEx) {

			DWLExceptionUtils.handleDWLBaseException(baseEx, response, logger);
		}
		catch (Exception ex) {

			DWLExceptionUtils.handleException(ex, status, response, 9L,
					DWLAdminComponentID.ADMIN_ERROR_HANDLING_COMPONENT, "READERR",
					DWLErrorHandlingErrorReasonCode.READ_ERROR_REASON_FAILED,
					control, logger, 200, errHandler);

		}

		return response;
	}

	/**
	 * Gets all Error Reasons.
	 *
	 * @param control
	 * @return
	 * @throws DWLBaseException
	 */
	public DWLResponse getAllErrorReasons(DWLControl control)
	throws DWLBaseException {

		DWLStatus status = new DWLStatus();
		DWLResponse response = new DWLResponse();
		IDWLErrorMessage errHandler = DWLClassFactory.getErrorHandler();
		DWLPrePostObject theDWLPrePostObject = new DWLPrePostObject();

		try {

			theDWLPrePostObject.setActionCategoryString("view");
			theDWLPrePostObject
					.setCurrentTransactionName(DWLErrorHandlingTransactionName.GET_ERROR_REASON_CONTROLLER);
			theDWLPrePostObject.setDWLControl(control);
			theDWLPrePostObject.setProcessLevel("Controller");
			theDWLPrePostObject.setValidationFlag(false);
			theDWLPrePostObject.setStatus(status);
			// An empty inquiry array, because this lookup takes no key.
			theDWLPrePostObject.setInquiryParams(new String[] {  });

			preExecute(theDWLPrePostObject);

			IDWLAdminErrorHandling dwlAdminErrorHandlingComponent = (IDWLAdminErrorHandling) DWLAdminClassFactory
					.getDWLAdminComponent(DWLErrorHandlingTransactionName.ADMIN_COMPONENT_ERROR_HANDLING);

			Vector vecDWLErrorReasonBObj = dwlAdminErrorHandlingComponent
					.getAllErrorReasons(control);

			if (vecDWLErrorReasonBObj == null || vecDWLErrorReasonBObj.isEmpty() || vecDWLErrorReasonBObj.size() == 0) {
				// This overload of addErrorToStatus takes no parameter array, since there is no
				// key to report.
				DWLExceptionUtils.addErrorToStatus(status, 9L,
						DWLAdminComponentID.ADMIN_ERROR_HANDLING_COMPONENT, "READERR",
						DWLErrorHandlingErrorReasonCode.NO_RECORD_FOUND, control, errHandler);
			}
			else {

				theDWLPrePostObject.setCurrentObject(vecDWLErrorReasonBObj);
				postExecute(theDWLPrePostObject);

				status.setStatus(0L);
				response.setData(theDWLPrePostObject.getCurrentObject());
			}

			response.setStatus(status);
		}
		catch (DWLBaseException baseEx) {

			DWLExceptionUtils.handleDWLBaseException(baseEx, response, logger);
		}
		catch (Exception ex) {

			DWLExceptionUtils.handleException(ex, status, response, 9L,
					DWLAdminComponentID.ADMIN_ERROR_HANDLING_COMPONENT, "READERR",
					DWLErrorHandlingErrorReasonCode.READ_ERROR_REASON_FAILED,
					control, logger, 200, errHandler);
		}

		return response;
	}

}
