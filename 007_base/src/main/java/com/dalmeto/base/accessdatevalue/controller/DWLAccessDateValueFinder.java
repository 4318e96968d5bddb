/*
 * Serves the two access date value inquiries through one shared path. Each public method passes
 * find its transaction name, its parameters and its reason code. find runs the pre step, calls the
 * component unless the pre step sets the skip flag, runs the post step, and returns the final
 * status and data in a DWLResponse. Exceptions are turned into response status instead of being
 * thrown.
 */
package com.dalmeto.base.accessdatevalue.controller;

import com.dalmeto.base.DWLCommonComponent;
import com.dalmeto.base.DWLControl;
import com.dalmeto.base.DWLPrePostObject;
import com.dalmeto.base.DWLResponse;
import com.dalmeto.base.accessdatevalue.interfaces.DWLAccessDateValue;
import com.dalmeto.base.constant.DWLBusinessServicesTransactionName;
import com.dalmeto.base.error.DWLStatus;
import com.dalmeto.base.exception.DWLBaseException;
import com.dalmeto.base.logging.DWLLoggerManager;
import com.dalmeto.base.logging.IDWLLogger;
import com.dalmeto.base.util.DWLClassFactory;
import com.dalmeto.base.util.DWLExceptionUtils;

/**
 * Finder of the access date value inquiry transactions (getAccessDateValue_CONTROLLER,
 * getAllAccessDateValuesByEntity_CONTROLLER): hands each to the access date value component.
 */
public class DWLAccessDateValueFinder extends DWLCommonComponent {

	private static final IDWLLogger logger = DWLLoggerManager.getLogger(DWLAccessDateValueFinder.class);

	public DWLResponse getAccessDateValue(String accessDateValId, DWLControl control) {
		// Reason 34804 is recorded only if this inquiry fails with an exception that is not a
		// DWLBaseException.
		return find(DWLBusinessServicesTransactionName.GET_ACCESS_DATE_VALUE_CONTROLLER, new String[] { accessDateValId },
				control, "34804");
	}

	public DWLResponse getAllAccessDateValuesByEntity(String entityName, String instancePK, DWLControl control) {
		return find(DWLBusinessServicesTransactionName.GET_ALL_ACCESS_DATE_VALUES_BY_ENTITY_CONTROLLER,
				new String[] { entityName, instancePK }, control, "34805");
	}

	/**
	 * Runs one inquiry: the pre step, the component method of the same name, the post step.
	 * Failures go into the response's status.
	 */
	private DWLResponse find(String txnName, String[] params, DWLControl control, String reasonCode) {
		DWLResponse response = new DWLResponse();
		DWLStatus status = new DWLStatus();
		DWLPrePostObject thePrePostObject = new DWLPrePostObject();
		try {
			thePrePostObject.setActionCategoryString("view");
			thePrePostObject.setCurrentTransactionName(txnName);
			thePrePostObject.setDWLControl(control);
			thePrePostObject.setProcessLevel("Controller");
			// Validation is off because an inquiry carries no business object to validate.
			thePrePostObject.setValidationFlag(false);
			thePrePostObject.setStatus(status);
			// The inquiry parameters go on the pre/post object so that the pre and post steps can
			// see them.
			thePrePostObject.setInquiryParams(params);
			preExecute(thePrePostObject);
			// If the pre step sets the skip flag, the component is not called and the response
			// carries whatever current object the post step leaves.
			if (!thePrePostObject.isSkipExecutionFlag()) {
				DWLAccessDateValue component = (DWLAccessDateValue) DWLClassFactory
						.getDWLComponent("access_date_value_component");
				// The number of parameters picks the component method: one means lookup by key,
				// two means by entity name and instance. A new inquiry with another parameter
				// count would need its own branch here.
				if (params.length == 1) {
					thePrePostObject.setCurrentObject(component.getAccessDateValue(params[0], control));
				} else {
					thePrePostObject.setCurrentObject(component.getAllAccessDateValuesByEntity(params[0], params[1],
							control));
				}
			}
			postExecute(thePrePostObject);
			// Status and data are read back from the pre/post object, so changes made by the post
			// step reach the caller.
			response.setStatus(thePrePostObject.getStatus());
			response.setData(thePrePostObject.getCurrentObject());
		} catch (DWLBaseException baseEx) {
			// Base exceptions already carry a status and are recorded as they are.
			DWLExceptionUtils.handleDWLBaseException(baseEx, response, logger);
		} catch (Exception ex) {
			// Any other failure is recorded as READERR with the reason code the public method
			// passed in.
			DWLExceptionUtils.handleException(ex, status, response, 9L, "4024", "READERR", reasonCode, control,
					logger, 200, DWLClassFactory.getErrorHandler());
		}
		return response;
	}
}
