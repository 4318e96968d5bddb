/*
 * Read-only controller for process controls and process actions, where each public method wraps
 * one call to the component registered as "admin_em_component" in the same pre/post hook sequence.
 * A DWLPrePostObject is filled with the view category, a transaction name, the control, Controller
 * level, validation off, the shared status and the inquiry arguments, and then preExecute runs. If
 * a hook sets the skip flag, postExecute runs and the hooks' status and object are returned
 * without calling the component. Otherwise a missing result becomes read error 10201, a found one
 * passes through postExecute, and exceptions are converted into the response.
 */
package com.dalmeto.base.admin.services.em.controller;

import com.dalmeto.base.DWLControl;
import com.dalmeto.base.DWLPrePostObject;
import com.dalmeto.base.DWLResponse;
import com.dalmeto.base.IDWLErrorMessage;
import com.dalmeto.base.admin.common.DWLAdminClassFactory;
import com.dalmeto.base.admin.common.DWLAdminCommonComponent;
import com.dalmeto.base.admin.constant.DWLAdminComponentID;
import com.dalmeto.base.admin.services.em.interfaces.IAdminEMComponent;
import com.dalmeto.base.admin.services.em.interfaces.IAdminEMFinder;
import com.dalmeto.base.admin.services.em.obj.ProcessActionBObj;
import com.dalmeto.base.admin.services.em.obj.ProcessControlBObj;
import com.dalmeto.base.error.DWLStatus;
import com.dalmeto.base.exception.DWLBaseException;
import com.dalmeto.base.logging.DWLLoggerManager;
import com.dalmeto.base.logging.IDWLLogger;
import com.dalmeto.base.util.DWLClassFactory;
import com.dalmeto.base.util.DWLExceptionUtils;

import java.util.Vector;

/**
 * @see IAdminEMFinder
 * 
 */
public class AdminEMFinder extends DWLAdminCommonComponent implements IAdminEMFinder {
public static final String copyright = "Licensed Materials -- Property of Sample Vendor Inc.\n" 
		+ "(c) Copyright Sample Vendor Inc. 2007, 2014\n"
		+ "US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Sample Vendor Inc.";
private static final IDWLLogger logger = DWLLoggerManager.getLogger(AdminEMFinder.class);
/**
 * Error handler that builds messages for both the not-found status and the exception handling; it
 * is set once in the constructor.
 */
private IDWLErrorMessage errHandler = null;
    /**
     * This is the default constructor for this class
     */
    public AdminEMFinder()
    {
    	 errHandler = DWLClassFactory.getErrorHandler();
    	
    }

	
	/**
	 * Looks up the process control for an instance key and entity name at the given inquiry level
	 * and, when found, returns it as the response data with status 0.
	 */
	@Override
	public DWLResponse getProcessControl(String instancePK,String entityName,String inquiryLevel,DWLControl control) throws DWLBaseException {
		DWLStatus status = new DWLStatus();
		DWLResponse response = new DWLResponse();
		DWLPrePostObject theDWLPrePostObject = new DWLPrePostObject();
		try {
			theDWLPrePostObject.setActionCategoryString("view");

			theDWLPrePostObject.setCurrentTransactionName("getProcessControl_CONTROLLER");
			theDWLPrePostObject.setDWLControl(control);
			theDWLPrePostObject.setProcessLevel("Controller");
			theDWLPrePostObject.setValidationFlag(false);
			// The same status object is later put on the response, so errors added by preExecute
			// hooks reach the caller.
			theDWLPrePostObject.setStatus(status);
			// The hooks see the inquiry arguments in call order: instance key, entity name,
			// inquiry level.
			theDWLPrePostObject.setInquiryParams(new String[]{instancePK,entityName,inquiryLevel});

			preExecute(theDWLPrePostObject);
			// When a pre-hook sets the skip flag, the component is never called; the response
			// carries whatever status and current object the hooks left.
			if (theDWLPrePostObject.isSkipExecutionFlag()) {
				postExecute(theDWLPrePostObject);
				response.setStatus(theDWLPrePostObject.getStatus());
				response.setData(theDWLPrePostObject.getCurrentObject());
				return response;
			}
			IAdminEMComponent emComponent = (IAdminEMComponent)DWLAdminClassFactory.getDWLAdminComponent("admin_em_component");
			ProcessControlBObj  pControlBObj = emComponent.getProcessControl(instancePK, entityName, inquiryLevel, control);
			// A null result is not treated as an exception: the status gets read error 10201 with
			// the three arguments as message parameters, postExecute is not run, and the response
			// has no data.
			if (pControlBObj== null) {
				String params[] = {instancePK,entityName,inquiryLevel};
				DWLExceptionUtils.addErrorToStatus(status, 9, DWLAdminComponentID.ADMIN_EM_COMPONENT, "READERR", 
						"10201", control, params, errHandler);

			}
			else {
				theDWLPrePostObject.setCurrentObject(pControlBObj);
				postExecute(theDWLPrePostObject);
				status.setStatus(0);
				// The data is read back from the pre/post object after postExecute, so a post-hook
				// can replace the control that is returned.
				response.setData((Object) theDWLPrePostObject.getCurrentObject());
			}
			response.setStatus(status);
		} catch (DWLBaseException baseEx) {
			DWLExceptionUtils.handleDWLBaseException(baseEx, response, logger);
		} catch (Exception ex) {
			DWLExceptionUtils.handleException(ex, status, response, 9, DWLAdminComponentID.ADMIN_EM_COMPONENT, "READERR", "35701",
					control, logger, 200,errHandler);
		}
		return response;
	}
	/**
	 * Fetches one process action by its id. The flow matches getProcessControl, with the id as the
	 * only inquiry parameter and 35708 as the code for unexpected exceptions.
	 */
	@Override
	public DWLResponse getProcessAction(String processActionId,DWLControl control) throws DWLBaseException{
		DWLStatus status = new DWLStatus();
		DWLResponse response = new DWLResponse();
		DWLPrePostObject theDWLPrePostObject = new DWLPrePostObject();
		try {
			theDWLPrePostObject.setActionCategoryString("view");

			theDWLPrePostObject.setCurrentTransactionName("getProcessAction_CONTROLLER");
			theDWLPrePostObject.setDWLControl(control);
			theDWLPrePostObject.setProcessLevel("Controller");
			theDWLPrePostObject.setValidationFlag(false);
			theDWLPrePostObject.setStatus(status);
			theDWLPrePostObject.setInquiryParams(new String[]{processActionId});

			preExecute(theDWLPrePostObject);
			if (theDWLPrePostObject.isSkipExecutionFlag()) {
				postExecute(theDWLPrePostObject);
				response.setStatus(theDWLPrePostObject.getStatus());
				response.setData(theDWLPrePostObject.getCurrentObject());
				return response;
			}
			IAdminEMComponent emComponent = (IAdminEMComponent)DWLAdminClassFactory.getDWLAdminComponent("admin_em_component");
			ProcessActionBObj  pActionBObj = emComponent.getProcessAction(processActionId, control);
			// When no action is found, the status gets read error 10201 with the id as its
			// parameter.
			if (pActionBObj== null) {
				String params[] = {processActionId};
				DWLExceptionUtils.addErrorToStatus(status, 9, DWLAdminComponentID.ADMIN_EM_COMPONENT, "READERR", 
						"10201", control, params, errHandler);

			}
			else {
				theDWLPrePostObject.setCurrentObject(pActionBObj);
				postExecute(theDWLPrePostObject);
				status.setStatus(0);
				response.setData((Object) theDWLPrePostObject.getCurrentObject());
			}
			response.setStatus(status);
		} catch (DWLBaseException baseEx) {
			DWLExceptionUtils.handleDWLBaseException(baseEx, response, logger);
		} catch (Exception ex) {
			DWLExceptionUtils.handleException(ex, status, response, 9, DWLAdminComponentID.ADMIN_EM_COMPONENT, "READERR", "35708",
					control, logger, 200,errHandler);
		}
		return response;
	}
	/**
	 * Returns every process action for an instance key and entity name as a Vector; exceptions
	 * outside the framework map to code 35710.
	 */
	@Override
	public DWLResponse getAllProcessActions(String instancePK,String entityName,DWLControl control) throws DWLBaseException {
		DWLStatus status = new DWLStatus();
		DWLResponse response = new DWLResponse();
		DWLPrePostObject theDWLPrePostObject = new DWLPrePostObject();
		try {
			theDWLPrePostObject.setActionCategoryString("view");

			theDWLPrePostObject.setCurrentTransactionName("getAllProcessAction_CONTROLLER");
			theDWLPrePostObject.setDWLControl(control);
			theDWLPrePostObject.setProcessLevel("Controller");
			theDWLPrePostObject.setValidationFlag(false);
			theDWLPrePostObject.setStatus(status);
			theDWLPrePostObject.setInquiryParams(new String[]{instancePK,entityName});

			preExecute(theDWLPrePostObject);
			if (theDWLPrePostObject.isSkipExecutionFlag()) {
				postExecute(theDWLPrePostObject);
				response.setStatus(theDWLPrePostObject.getStatus());
				response.setData(theDWLPrePostObject.getCurrentObject());
				return response;
			}
			IAdminEMComponent emComponent = (IAdminEMComponent)DWLAdminClassFactory.getDWLAdminComponent("admin_em_component");
			Vector  vecActionBObj = emComponent.getAllProcessActions(instancePK, entityName, control);
			// A null Vector and an empty Vector are both treated as not found, so the success
			// branch is reached only with at least one action.
			if (vecActionBObj== null || vecActionBObj.isEmpty() || vecActionBObj.size()==0) {
				String params[] = {instancePK,entityName};
				DWLExceptionUtils.addErrorToStatus(status, 9, DWLAdminComponentID.ADMIN_EM_COMPONENT, "READERR", 
						"10201", control, params, errHandler);

			}
			else {
				// The whole Vector, not each action, is handed to the post-hooks as the current
				// object.
				theDWLPrePostObject.setCurrentObject(vecActionBObj);
				postExecute(theDWLPrePostObject);
				status.setStatus(0);
				response.setData((Object) theDWLPrePostObject.getCurrentObject());
			}
			response.setStatus(status);
		} catch (DWLBaseException baseEx) {
			DWLExceptionUtils.handleDWLBaseException(baseEx, response, logger);
		} catch (Exception ex) {
			DWLExceptionUtils.handleException(ex, status, response, 9, DWLAdminComponentID.ADMIN_EM_COMPONENT, "READERR", "35710",
					control, logger, 200,errHandler);
		}
		return response;
	}

	

}
