/*
 * Runs the add and update transactions of an access date value through one execute path. execute
 * sets up a pre/post object with validation on, calls the component's add or update, runs the post
 * step, and returns status and data in a DWLResponse. Failures become response status with an
 * error type that depends on the action.
 */
package com.dalmeto.base.accessdatevalue.controller;

import com.dalmeto.base.DWLCommonComponent;
import com.dalmeto.base.DWLPrePostObject;
import com.dalmeto.base.DWLResponse;
import com.dalmeto.base.accessdatevalue.component.DWLAccessDateValueBObj;
import com.dalmeto.base.accessdatevalue.interfaces.DWLAccessDateValue;
import com.dalmeto.base.constant.DWLBusinessServicesTransactionName;
import com.dalmeto.base.error.DWLStatus;
import com.dalmeto.base.exception.DWLBaseException;
import com.dalmeto.base.logging.DWLLoggerManager;
import com.dalmeto.base.logging.IDWLLogger;
import com.dalmeto.base.util.DWLClassFactory;
import com.dalmeto.base.util.DWLExceptionUtils;

/**
 * Controller of the persistent access date value transactions: validates the request's business
 * object (preExecute at the controller level) and hands it to the access date value component.
 */
public class DWLAccessDateValueTxnBean extends DWLCommonComponent {

	private static final IDWLLogger logger = DWLLoggerManager.getLogger(DWLAccessDateValueTxnBean.class);

	public DWLResponse addAccessDateValue(DWLAccessDateValueBObj bObj) {
		return execute(bObj, "add", DWLBusinessServicesTransactionName.ADD_ACCESS_DATE_VALUE_CONTROLLER, "34801");
	}

	public DWLResponse updateAccessDateValue(DWLAccessDateValueBObj bObj) {
		return execute(bObj, "update", DWLBusinessServicesTransactionName.UPDATE_ACCESS_DATE_VALUE_CONTROLLER, "34802");
	}

	/**
	 * Runs one transaction: the pre step (which validates), the component method of the same
	 * name, the post step. Failures go into the response's status.
	 */
	private DWLResponse execute(DWLAccessDateValueBObj bObj, String action, String txnName, String reasonCode) {
		DWLResponse response = new DWLResponse();
		DWLPrePostObject thePrePostObject = new DWLPrePostObject();
		// The business object's own status is reused so that errors added during validation and by
		// the component end up in one place. A status is created when none exists, so the pre step
		// always has a non-null status.
		DWLStatus status = bObj.getStatus();
		if (status == null) {
			status = new DWLStatus();
			bObj.setStatus(status);
		}
		try {
			// The same action string later picks the component method: "add" calls add, and any
			// other value calls update.
			thePrePostObject.setActionCategoryString(action);
			thePrePostObject.setCurrentObject(bObj);
			thePrePostObject.setCurrentTransactionName(txnName);
			thePrePostObject.setDWLControl(bObj.getControl());
			thePrePostObject.setProcessLevel("Controller");
			// Validation is on here, unlike in the inquiries, so preExecute checks the business
			// object before the component sees it.
			thePrePostObject.setValidationFlag(true);
			thePrePostObject.setStatus(status);
			preExecute(thePrePostObject);
			if (!thePrePostObject.isSkipExecutionFlag()) {
				DWLAccessDateValue component = (DWLAccessDateValue) DWLClassFactory
						.getDWLComponent("access_date_value_component");
				if ("add".equals(action)) {
					// The component's returned object replaces the request object, so the response
					// carries what the component produced.
					thePrePostObject.setCurrentObject(component.addAccessDateValue(bObj));
				} else {
					thePrePostObject.setCurrentObject(component.updateAccessDateValue(bObj));
				}
			}
			postExecute(thePrePostObject);
			response.setStatus(thePrePostObject.getStatus());
			response.setData(thePrePostObject.getCurrentObject());
		} catch (DWLBaseException baseEx) {
			DWLExceptionUtils.handleDWLBaseException(baseEx, response, logger);
		} catch (Exception ex) {
			// The error type follows the action: INSERR for add, UPDERR otherwise. The reason code
			// comes from the public method.
			DWLExceptionUtils.handleException(ex, status, response, 9L, "4024",
					"add".equals(action) ? "INSERR" : "UPDERR", reasonCode, bObj.getControl(), logger, 200,
					DWLClassFactory.getErrorHandler());
		}
		return response;
	}
}
