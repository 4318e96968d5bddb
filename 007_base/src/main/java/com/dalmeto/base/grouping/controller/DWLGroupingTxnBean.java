/*
 * Runs the five persistent grouping transactions. Each public method passes its business object,
 * action category, transaction name and error codes to execute. execute builds a DWLPrePostObject,
 * runs the controller-level pre step with validation on, and calls the generic grouping component
 * method chosen by transaction name. It then runs the post step and returns a response holding the
 * status and the current object; exceptions become error status through DWLExceptionUtils instead
 * of being thrown.
 */
package com.dalmeto.base.grouping.controller;

import com.dalmeto.base.DWLCommon;
import com.dalmeto.base.DWLCommonComponent;
import com.dalmeto.base.DWLPrePostObject;
import com.dalmeto.base.DWLResponse;
import com.dalmeto.base.constant.DWLBusinessServicesTransactionName;
import com.dalmeto.base.error.DWLStatus;
import com.dalmeto.base.exception.DWLBaseException;
import com.dalmeto.base.grouping.component.DWLGroupingAssociationBObj;
import com.dalmeto.base.grouping.component.DWLGroupingBObj;
import com.dalmeto.base.grouping.interfaces.IGrouping;
import com.dalmeto.base.logging.DWLLoggerManager;
import com.dalmeto.base.logging.IDWLLogger;
import com.dalmeto.base.util.DWLBusinessClassFactory;
import com.dalmeto.base.util.DWLClassFactory;
import com.dalmeto.base.util.DWLExceptionUtils;

/**
 * Controller of the persistent grouping transactions: validates the request's business object
 * (preExecute at the controller level) and hands it to the grouping component.
 */
public class DWLGroupingTxnBean extends DWLCommonComponent {

	private static final IDWLLogger logger = DWLLoggerManager.getLogger(DWLGroupingTxnBean.class);

	/** The association delete has no name among the transaction name constants. */
	static final String DELETE_GROUPING_ASSOCIATION_CONTROLLER = "deleteGroupingAssociation_CONTROLLER";

	public DWLResponse addGrouping(DWLGroupingBObj bObj) {
		return execute(bObj, "add", DWLBusinessServicesTransactionName.ADD_GROUPING_CONTROLLER, "INSERR", "5240");
	}

	public DWLResponse updateGrouping(DWLGroupingBObj bObj) {
		return execute(bObj, "update", DWLBusinessServicesTransactionName.UPDATE_GROUPING_CONTROLLER, "UPDERR", "5241");
	}

	public DWLResponse addGroupingAssociation(DWLGroupingAssociationBObj bObj) {
		return execute(bObj, "add", DWLBusinessServicesTransactionName.ADD_GROUPING_ASSOCIATION_CONTROLLER, "INSERR", "5250");
	}

	public DWLResponse updateGroupingAssociation(DWLGroupingAssociationBObj bObj) {
		return execute(bObj, "update", DWLBusinessServicesTransactionName.UPDATE_GROUPING_ASSOCIATION_CONTROLLER, "UPDERR", "5253");
	}

	public DWLResponse deleteGroupingAssociation(DWLGroupingAssociationBObj bObj) {
		// The local constant matches none of the four named branches in execute, so it reaches
		// deleteGroupingAssociation through the final else.
		return execute(bObj, "delete", DELETE_GROUPING_ASSOCIATION_CONTROLLER, "DELERR", "26401");
	}

	/**
	 * Runs one transaction: the pre step (which validates), the component method of the same
	 * name, the post step. Failures go into the response's status.
	 */
	private DWLResponse execute(DWLCommon bObj, String action, String txnName, String errorType, String reasonCode) {
		DWLResponse response = new DWLResponse();
		DWLPrePostObject thePrePostObject = new DWLPrePostObject();
		// The business object's own status is reused so entries already on it are kept; when it
		// has none, a new one is attached so the pre step and the error handler have a status to
		// write to.
		DWLStatus status = bObj.getStatus();
		if (status == null) {
			status = new DWLStatus();
			bObj.setStatus(status);
		}
		try {
			thePrePostObject.setActionCategoryString(action);
			thePrePostObject.setCurrentObject(bObj);
			thePrePostObject.setCurrentTransactionName(txnName);
			thePrePostObject.setDWLControl(bObj.getControl());
			thePrePostObject.setProcessLevel("Controller");
			// Validation is on, unlike the inquiry finder, so preExecute checks the object before
			// the component runs.
			thePrePostObject.setValidationFlag(true);
			thePrePostObject.setStatus(status);
			preExecute(thePrePostObject);
			// When the pre step sets the skip flag, no component method runs and the response data
			// is whatever current object the pre step left, by default the request's own object.
			if (!thePrePostObject.isSkipExecutionFlag()) {
				IGrouping component = DWLBusinessClassFactory.getGenericGroupingComponent();
				Object result;
				if (txnName.equals(DWLBusinessServicesTransactionName.ADD_GROUPING_CONTROLLER)) {
					result = component.addGrouping((DWLGroupingBObj) bObj);
				} else if (txnName.equals(DWLBusinessServicesTransactionName.UPDATE_GROUPING_CONTROLLER)) {
					result = component.updateGrouping((DWLGroupingBObj) bObj);
				} else if (txnName.equals(DWLBusinessServicesTransactionName.ADD_GROUPING_ASSOCIATION_CONTROLLER)) {
					result = component.addGroupingAssociation((DWLGroupingAssociationBObj) bObj);
				} else if (txnName.equals(DWLBusinessServicesTransactionName.UPDATE_GROUPING_ASSOCIATION_CONTROLLER)) {
					result = component.updateGroupingAssociation((DWLGroupingAssociationBObj) bObj);
				} else {
					result = component.deleteGroupingAssociation((DWLGroupingAssociationBObj) bObj);
				}
				// The component's returned object replaces the request object as the response
				// data.
				thePrePostObject.setCurrentObject(result);
			}
			postExecute(thePrePostObject);
			response.setStatus(thePrePostObject.getStatus());
			response.setData(thePrePostObject.getCurrentObject());
		} catch (DWLBaseException baseEx) {
			DWLExceptionUtils.handleDWLBaseException(baseEx, response, logger);
		} catch (Exception ex) {
			// The error type and reason code come from the public method; for example, a plain
			// exception while updating an association reports UPDERR with reason 5253.
			DWLExceptionUtils.handleException(ex, status, response, 9L, "123", errorType, reasonCode,
					bObj.getControl(), logger, 200, DWLClassFactory.getErrorHandler());
		}
		return response;
	}
}
