/*
 * Transaction controller that adds process controls, adds process actions and updates process
 * actions by delegating to the "admin_em_component" component inside the pre/post hook sequence.
 * Each method takes its status and control from the incoming business object, registers that
 * object as the current object with validation on, and runs preExecute. A skip flag short-circuits
 * to postExecute and returns the hooks' status and object. Otherwise the component's returned
 * object replaces the current object, postExecute runs, and the response takes its status and data
 * from the pre/post object, while exceptions are turned into response errors.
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
import com.dalmeto.base.admin.services.em.interfaces.IAdminEMTxn;
import com.dalmeto.base.admin.services.em.obj.ProcessActionBObj;
import com.dalmeto.base.admin.services.em.obj.ProcessControlBObj;
import com.dalmeto.base.error.DWLStatus;
import com.dalmeto.base.exception.DWLBaseException;
import com.dalmeto.base.exception.DWLCreateException;
import com.dalmeto.base.exception.DWLUpdateException;
import com.dalmeto.base.logging.DWLLoggerManager;
import com.dalmeto.base.logging.IDWLLogger;
import com.dalmeto.base.util.DWLClassFactory;
import com.dalmeto.base.util.DWLExceptionUtils;

/**
 * @see IAdminEMTxn
 */
public class AdminEMTxnBean extends DWLAdminCommonComponent implements IAdminEMTxn {
public static final String copyright = "Licensed Materials -- Property of Sample Vendor Inc.\n" 
		+ "(c) Copyright Sample Vendor Inc. 2007, 2014\n"
		+ "US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Sample Vendor Inc.";
    /**
     * Error handler passed to the exception handling to produce messages for the insert and update
     * error codes.
     */
    private IDWLErrorMessage errHandler = DWLClassFactory.getErrorHandler();
    private static final IDWLLogger logger = DWLLoggerManager.getLogger(AdminEMTxnBean.class);

    /**
     * @see IAdminEMTxn#addProcessControl(ProcessControlBObj pControlBObj)
     */
    
	@Override
	public DWLResponse addProcessControl(ProcessControlBObj pControlBObj) throws DWLCreateException {

		// A status already on the object is reused, which keeps messages gathered earlier; a new
		// one is made only when none is attached. The argument must be non-null, because this runs
		// before the try block and a NullPointerException here is not turned into a response.
		DWLStatus status = (pControlBObj.getStatus() == null) ? new DWLStatus() : pControlBObj.getStatus();
		DWLResponse response = new DWLResponse();
		DWLControl control = pControlBObj.getControl();
		DWLPrePostObject theDWLPrePostObject = new DWLPrePostObject();

		try {

			theDWLPrePostObject.setActionCategoryString("add");
			// The input is set as the current object before preExecute, so the pre-hooks see the
			// object being added.
			theDWLPrePostObject.setCurrentObject(pControlBObj);
			theDWLPrePostObject.setCurrentTransactionName("addProcessControl_CONTROLLER");
			theDWLPrePostObject.setDWLControl(control);
			theDWLPrePostObject.setProcessLevel("Controller");
			// Validation is on for writes, unlike the finder's read-only lookups.
			theDWLPrePostObject.setValidationFlag(true);
			theDWLPrePostObject.setStatus(status);

			preExecute(theDWLPrePostObject);
			// A pre-hook that sets the skip flag prevents the insert; the response then reflects
			// the hooks' status and object.
			if (theDWLPrePostObject.isSkipExecutionFlag()) {
				postExecute(theDWLPrePostObject);
				response.setStatus(theDWLPrePostObject.getStatus());
				response.setData(theDWLPrePostObject.getCurrentObject());
				return response;
			}
			
			IAdminEMComponent adminEMComponent = (IAdminEMComponent)DWLAdminClassFactory.getDWLAdminComponent("admin_em_component");
			pControlBObj = adminEMComponent.addProcessControl(pControlBObj);

			// The object returned by the component replaces the input, so post-hooks and the
			// caller see the component's version.
			theDWLPrePostObject.setCurrentObject(pControlBObj);

			postExecute(theDWLPrePostObject);

			// Status is read from the pre/post object rather than the local variable, so a status
			// replaced by a hook is what the caller receives.
			response.setStatus(theDWLPrePostObject.getStatus());
			response.setData(theDWLPrePostObject.getCurrentObject());

		} catch (DWLBaseException baseEx) {
			DWLExceptionUtils.handleDWLBaseException(baseEx, response, logger);
		} catch (Exception ex) {
			// Exceptions outside the framework are recorded as insert error 35705.
			DWLExceptionUtils.handleException(ex, status, response, 9, DWLAdminComponentID.ADMIN_EM_COMPONENT, "INSERR", "35705",
					control, logger, 200,errHandler);
		}
		return response;
		
	}

    /**
	 * @see IAdminEMTxn#addProcessAction(ProcessActionBObj pActionBObj)
	 */
	@Override
	public DWLResponse addProcessAction(ProcessActionBObj pActionBObj) throws DWLCreateException {

		// Adds a process action with the same flow as addProcessControl. Its status comes from the
		// action object when one is attached, and unexpected exceptions become insert error 35706.
		DWLStatus status = (pActionBObj.getStatus() == null) ? new DWLStatus() : pActionBObj.getStatus();
		DWLResponse response = new DWLResponse();
		DWLControl control = pActionBObj.getControl();
		DWLPrePostObject theDWLPrePostObject = new DWLPrePostObject();

		try {

			theDWLPrePostObject.setActionCategoryString("add");
			theDWLPrePostObject.setCurrentObject(pActionBObj);
			theDWLPrePostObject.setCurrentTransactionName("addProcessAction_CONTROLLER");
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
			
			IAdminEMComponent adminEMComponent = (IAdminEMComponent)DWLAdminClassFactory.getDWLAdminComponent("admin_em_component");
			pActionBObj = adminEMComponent.addProcessAction(pActionBObj);

			theDWLPrePostObject.setCurrentObject(pActionBObj);

			postExecute(theDWLPrePostObject);

			response.setStatus(theDWLPrePostObject.getStatus());
			response.setData(theDWLPrePostObject.getCurrentObject());

		} catch (DWLBaseException baseEx) {
			DWLExceptionUtils.handleDWLBaseException(baseEx, response, logger);
		} catch (Exception ex) {
			DWLExceptionUtils.handleException(ex, status, response, 9, DWLAdminComponentID.ADMIN_EM_COMPONENT, "INSERR", "35706",
					control, logger, 200,errHandler);
		}
		return response;
	}

	/**
	 * @see IAdminEMTxn#updateProcessAction(ProcessActionBObj pActionBObj)
	 */
	@Override
	public DWLResponse updateProcessAction(ProcessActionBObj pActionBObj) throws DWLUpdateException {

		// Updates a process action with the same flow as the add methods, except that the category
		// is update and unexpected exceptions map to update error 35707.
		DWLStatus status = (pActionBObj.getStatus() == null) ? new DWLStatus() : pActionBObj.getStatus();
		DWLResponse response = new DWLResponse();
		DWLControl control = pActionBObj.getControl();
		DWLPrePostObject theDWLPrePostObject = new DWLPrePostObject();

		try {

			theDWLPrePostObject.setActionCategoryString("update");
			theDWLPrePostObject.setCurrentObject(pActionBObj);
			theDWLPrePostObject.setCurrentTransactionName("updateProcessAction_CONTROLLER");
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
			
			IAdminEMComponent adminEMComponent = (IAdminEMComponent)DWLAdminClassFactory.getDWLAdminComponent("admin_em_component");
			// The updated object returned by the component, not the argument, is what the
			// post-hooks and the response see.
			pActionBObj = adminEMComponent.updateProcessAction(pActionBObj);

			theDWLPrePostObject.setCurrentObject(pActionBObj);

			postExecute(theDWLPrePostObject);

			response.setStatus(theDWLPrePostObject.getStatus());
			response.setData(theDWLPrePostObject.getCurrentObject());

		} catch (DWLBaseException baseEx) {
			DWLExceptionUtils.handleDWLBaseException(baseEx, response, logger);
		} catch (Exception ex) {
			DWLExceptionUtils.handleException(ex, status, response, 9, DWLAdminComponentID.ADMIN_EM_COMPONENT, "UPDERR", "35707",
					control, logger, 200,errHandler);
		}
		return response;
	}

}
