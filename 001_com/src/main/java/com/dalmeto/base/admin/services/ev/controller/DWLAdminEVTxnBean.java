/*
 * Routes administrative add and update requests for validation metadata (group and element
 * parameters, group and element validations, functions, transactions and their bulk wrappers) to
 * the component that DWLAdminClassFactory returns for the key "admin_component_ev". Most methods
 * wrap that call in a DWLPrePostObject: preExecute, then the component call, then postExecute, and
 * finally the status and current object are copied into a DWLResponse. Errors are caught and
 * written into the response instead of being thrown. The update methods for functions,
 * transactions and group-validation wrappers first load the stored record and attach it as a
 * before image. The methods annotated with TxMetadata instead build a DWLTransactionPersistent and
 * pass it to executeTx, and each has a public handle method that calls the component directly.
 */
package com.dalmeto.base.admin.services.ev.controller;

import com.dalmeto.base.DWLControl;
import com.dalmeto.base.DWLPrePostObject;
import com.dalmeto.base.DWLResponse;
import com.dalmeto.base.admin.common.DWLAdminClassFactory;
import com.dalmeto.base.admin.common.DWLAdminCommonComponent;
import com.dalmeto.base.admin.constant.DWLAdminComponentID;
import com.dalmeto.base.admin.services.ev.interfaces.IDWLAdminEVComponent;
import com.dalmeto.base.admin.services.ev.interfaces.IDWLAdminEVTxn;
import com.dalmeto.base.admin.services.ev.obj.DWLVElementParameterBObj;
import com.dalmeto.base.admin.services.ev.obj.DWLVElementValidationBObj;
import com.dalmeto.base.admin.services.ev.obj.DWLVElementValidationsWrapperBObj;
import com.dalmeto.base.admin.services.ev.obj.DWLVFunctionBObj;
import com.dalmeto.base.admin.services.ev.obj.DWLVGroupParameterBObj;
import com.dalmeto.base.admin.services.ev.obj.DWLVGroupValidationBObj;
import com.dalmeto.base.admin.services.ev.obj.DWLVGroupValidationsWrapperBObj;
import com.dalmeto.base.admin.services.ev.obj.DWLVTransactionBObj;
import com.dalmeto.base.admin.services.ev.obj.ValParameterBObj;
import com.dalmeto.base.admin.services.ev.obj.ValidationBObj;
import com.dalmeto.base.admin.services.ev.obj.ValidationsWrapperBObj;
import com.dalmeto.base.error.DWLStatus;
import com.dalmeto.base.exception.DWLBaseException;
import com.dalmeto.base.exception.DWLCreateException;
import com.dalmeto.base.exception.DWLUpdateException;
import com.dalmeto.base.logging.DWLLoggerManager;
import com.dalmeto.base.logging.IDWLLogger;
import com.dalmeto.base.requestHandler.DWLTransactionPersistent;
import com.dalmeto.base.util.DWLExceptionUtils;
import com.dalmeto.common.globalization.util.ResourceBundleHelper;
import com.ibm.mdm.annotations.Controller;
import com.ibm.mdm.annotations.TxMetadata;

import java.util.Vector;

/**
 * The annotation carries errorComponentID "116". The hand-written catch blocks below do not read
 * it; they pass DWLAdminComponentID.ADMIN_EV_COMPONENT to the exception utilities instead.
 */
@Controller(errorComponentID = "116")
public class DWLAdminEVTxnBean extends DWLAdminCommonComponent
		implements IDWLAdminEVTxn {
      public static final String copyright = "Licensed Materials -- Property of Example Corp\n(c) Copyright Example Corp. 2004, 2014\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

	/**
	 * This is a static logger shared by every method. The class writes no log lines of its own and
	 * only hands the logger to the DWLExceptionUtils handlers in the catch blocks.
	 */
	private static final IDWLLogger logger = DWLLoggerManager.getLogger(DWLAdminEVTxnBean.class);
	
	/**
	 * This is a resource key resolved against the AdminServicesEvStrings bundle. It builds the
	 * message used when updateVGroupValidations cannot find both an application and a group name
	 * to look up stored validations.
	 */
	private static final String EXCEPTION_NOT_SUPPLY = "Exception_DWLAdminEVTxnBean_NotSupply";

	/**
	 * Adds one group parameter through the pre/post pipeline. Exceptions do not leave the body: a
	 * DWLBaseException goes to handleDWLBaseException, and any other exception goes to
	 * handleException with INSERR and reason 10261. Both write into the response that is returned.
	 */
	@Override
	public DWLResponse addVGroupParameter(DWLVGroupParameterBObj aDWLVGroupParamBObj) throws DWLCreateException {

		// The caller's status is reused when present. Otherwise a new one is created and attached
		// to the object, so the object, the pre/post rules and the generic catch all work with one
		// status instance.
		DWLStatus status = aDWLVGroupParamBObj.getStatus();
		if (status == null) {
			aDWLVGroupParamBObj.setStatus(status = new DWLStatus());
		}
		DWLControl control = aDWLVGroupParamBObj.getControl();
		// The response and the pre/post object are created before the try, so both catch blocks
		// can write into the response and the method always returns a non-null response.
		DWLResponse response = new DWLResponse();
		DWLPrePostObject theDWLPrePostObject = new DWLPrePostObject();
		try {

			// The pre/post rules see this call through these settings: category "add", transaction
			// name with the _CONTROLLER suffix, process level "Controller", validation flag true,
			// and the shared control and status. Only the name and category vary among the
			// pre/post methods in this class.
			theDWLPrePostObject.setActionCategoryString("add");
			theDWLPrePostObject.setCurrentObject(aDWLVGroupParamBObj);
			theDWLPrePostObject.setCurrentTransactionName("addVGroupParameter_CONTROLLER");
			theDWLPrePostObject.setDWLControl(control);
			theDWLPrePostObject.setProcessLevel("Controller");
			theDWLPrePostObject.setValidationFlag(true);
			theDWLPrePostObject.setStatus(status);
			// In the add methods preExecute runs before the component is resolved. If the pre
			// rules throw, the factory is never touched and the exception goes to the matching
			// catch.
			preExecute(theDWLPrePostObject);

			// The component is looked up by key and cast on every call. The returned object
			// replaces the local reference, so from here on the component's result, not the
			// argument, is what the rules and the response see.
			IDWLAdminEVComponent dwlAdminComponentEV = (IDWLAdminEVComponent) DWLAdminClassFactory.getDWLAdminComponent("admin_component_ev");
			aDWLVGroupParamBObj = dwlAdminComponentEV.addVGroupParameter(aDWLVGroupParamBObj);

			// Resetting the current object before postExecute lets the post rules act on the
			// object the component returned rather than on the request.
			theDWLPrePostObject.setCurrentObject(aDWLVGroupParamBObj);
			postExecute(theDWLPrePostObject);

			// Status and data are read back from the pre/post object instead of from locals, so
			// any change postExecute makes to either one reaches the caller.
			response.setStatus(theDWLPrePostObject.getStatus());
			response.setData(theDWLPrePostObject.getCurrentObject());

		} catch (DWLBaseException baseEx) {
			// A DWLBaseException, including one raised inside preExecute or postExecute, is handed
			// over with only the response and logger. Unlike the generic branch, no status, error
			// type, reason code or control is passed.
			DWLExceptionUtils.handleDWLBaseException(baseEx, response, logger);
		} catch (Exception ex) {
      // Any other exception, such as a ClassCastException from the component cast, goes here
      // together with the shared status, the INSERR type, reason 10261 and the control.
      DWLExceptionUtils.handleException(ex, status, response, 9,
                                        DWLAdminComponentID.ADMIN_EV_COMPONENT, "INSERR", "10261", control, logger, 200, errHandler);
		}

		// The response is returned on both the success and error paths, so callers must check its
		// status rather than expect an exception.
		return (response);

	}

	/**
	 * Updates one group parameter. It loads no before image here, unlike updateVFunction and
	 * updateVTransaction, and passes the object to the component as received. Unexpected
	 * exceptions are reported as UPDERR with reason 10262.
	 */
	@Override
	public DWLResponse updateVGroupParameter(DWLVGroupParameterBObj aDWLVGroupParamBObj) throws DWLUpdateException {

		DWLStatus status = aDWLVGroupParamBObj.getStatus();
		if (status == null) {
			aDWLVGroupParamBObj.setStatus(status = new DWLStatus());
		}
		DWLControl control = aDWLVGroupParamBObj.getControl();
		DWLResponse response = new DWLResponse();
		DWLPrePostObject theDWLPrePostObject = new DWLPrePostObject();
		try {

			// In the update methods the component is resolved before preExecute. A factory or cast
			// failure is therefore reported before any pre rule has run, which is the reverse of
			// the order in the add methods.
			IDWLAdminEVComponent dwlAdminComponentEV = (IDWLAdminEVComponent) DWLAdminClassFactory.getDWLAdminComponent("admin_component_ev");

			theDWLPrePostObject.setActionCategoryString("update");
			theDWLPrePostObject.setCurrentObject(aDWLVGroupParamBObj);
			theDWLPrePostObject.setCurrentTransactionName("updateVGroupParameter_CONTROLLER");
			theDWLPrePostObject.setDWLControl(control);
			theDWLPrePostObject.setProcessLevel("Controller");
			theDWLPrePostObject.setValidationFlag(true);
			theDWLPrePostObject.setStatus(status);
			preExecute(theDWLPrePostObject);

			// The returned object replaces the argument, so postExecute and the response see the
			// component's result.
			aDWLVGroupParamBObj = dwlAdminComponentEV.updateVGroupParameter(aDWLVGroupParamBObj);

			theDWLPrePostObject.setCurrentObject(aDWLVGroupParamBObj);
			postExecute(theDWLPrePostObject);

			response.setStatus(theDWLPrePostObject.getStatus());
			response.setData(theDWLPrePostObject.getCurrentObject());

		} catch (DWLBaseException baseEx) {
			DWLExceptionUtils.handleDWLBaseException(baseEx, response, logger);
		} catch (Exception ex) {
      DWLExceptionUtils.handleException(ex, status, response, 9,
                                        DWLAdminComponentID.ADMIN_EV_COMPONENT, "UPDERR", "10262", control, logger, 200, errHandler);
		}

		return (response);

	}

	/**
	 * Adds one element parameter with the same pipeline as addVGroupParameter. Other exceptions
	 * are reported as INSERR with reason 10263.
	 */
	@Override
	public DWLResponse addVElementParameter(DWLVElementParameterBObj aDWLVElementParamBObj) throws DWLCreateException {

		DWLStatus status = aDWLVElementParamBObj.getStatus();
		if (status == null) {
			aDWLVElementParamBObj.setStatus(status = new DWLStatus());
		}
		DWLControl control = aDWLVElementParamBObj.getControl();
		DWLResponse response = new DWLResponse();
		DWLPrePostObject theDWLPrePostObject = new DWLPrePostObject();
		try {

			theDWLPrePostObject.setActionCategoryString("add");
			theDWLPrePostObject.setCurrentObject(aDWLVElementParamBObj);
			theDWLPrePostObject.setCurrentTransactionName("addVElementParameter_CONTROLLER");
			// This reads the control from the object again instead of using the local control
			// captured above. Both values come from the same getter, and the generic catch still
			// passes the local control.
			theDWLPrePostObject.setDWLControl(aDWLVElementParamBObj.getControl());
			theDWLPrePostObject.setProcessLevel("Controller");
			theDWLPrePostObject.setValidationFlag(true);
			theDWLPrePostObject.setStatus(status);
			preExecute(theDWLPrePostObject);

			IDWLAdminEVComponent dwlAdminComponentEV = (IDWLAdminEVComponent) DWLAdminClassFactory.getDWLAdminComponent("admin_component_ev");
			aDWLVElementParamBObj = dwlAdminComponentEV.addVElementParameter(aDWLVElementParamBObj);

			theDWLPrePostObject.setCurrentObject(aDWLVElementParamBObj);
			postExecute(theDWLPrePostObject);

			response.setStatus(theDWLPrePostObject.getStatus());
			response.setData(theDWLPrePostObject.getCurrentObject());

		} catch (DWLBaseException baseEx) {
			DWLExceptionUtils.handleDWLBaseException(baseEx, response, logger);
		} catch (Exception ex) {
      DWLExceptionUtils.handleException(ex, status, response, 9,
                                        DWLAdminComponentID.ADMIN_EV_COMPONENT, "INSERR", "10263", control, logger, 200, errHandler);
		}

		return (response);

	}

	/**
	 * Updates one element parameter without setting a before image here. Unexpected exceptions are
	 * reported as UPDERR with reason 10264.
	 */
	@Override
	public DWLResponse updateVElementParameter(DWLVElementParameterBObj aDWLVElementParamBObj) throws DWLUpdateException {

		DWLStatus status = aDWLVElementParamBObj.getStatus();
		if (status == null) {
			aDWLVElementParamBObj.setStatus(status = new DWLStatus());
		}
		DWLControl control = aDWLVElementParamBObj.getControl();
		DWLResponse response = new DWLResponse();
		DWLPrePostObject theDWLPrePostObject = new DWLPrePostObject();
		try {

			IDWLAdminEVComponent dwlAdminComponentEV = (IDWLAdminEVComponent) DWLAdminClassFactory.getDWLAdminComponent("admin_component_ev");

			theDWLPrePostObject.setActionCategoryString("update");
			theDWLPrePostObject.setCurrentObject(aDWLVElementParamBObj);
			theDWLPrePostObject.setCurrentTransactionName("updateVElementParameter_CONTROLLER");
			theDWLPrePostObject.setDWLControl(control);
			theDWLPrePostObject.setProcessLevel("Controller");
			theDWLPrePostObject.setValidationFlag(true);
			theDWLPrePostObject.setStatus(status);
			preExecute(theDWLPrePostObject);

			aDWLVElementParamBObj = dwlAdminComponentEV.updateVElementParameter(aDWLVElementParamBObj);

			theDWLPrePostObject.setCurrentObject(aDWLVElementParamBObj);
			postExecute(theDWLPrePostObject);

			response.setStatus(theDWLPrePostObject.getStatus());
			response.setData(theDWLPrePostObject.getCurrentObject());

		} catch (DWLBaseException baseEx) {
			DWLExceptionUtils.handleDWLBaseException(baseEx, response, logger);
		} catch (Exception ex) {
      DWLExceptionUtils.handleException(ex, status, response, 9,
                                        DWLAdminComponentID.ADMIN_EV_COMPONENT, "UPDERR", "10264", control, logger, 200, errHandler);
		}

		return (response);

	}

	/**
	 * Adds one element validation. Reason 10267 is also used by addVElementValidations, so only
	 * the transaction name given to the pre/post rules tells the single and bulk paths apart.
	 */
	@Override
	public DWLResponse addVElementValidation(DWLVElementValidationBObj aDWLVElementValBObj) throws DWLCreateException {

		DWLStatus status = aDWLVElementValBObj.getStatus();
		if (status == null) {
			aDWLVElementValBObj.setStatus(status = new DWLStatus());
		}
		DWLControl control = aDWLVElementValBObj.getControl();

		DWLResponse response = new DWLResponse();
		DWLPrePostObject theDWLPrePostObject = new DWLPrePostObject();
		try {
			theDWLPrePostObject.setActionCategoryString("add");
			theDWLPrePostObject.setCurrentObject(aDWLVElementValBObj);
			theDWLPrePostObject.setCurrentTransactionName("addVElementValidation_CONTROLLER");
			theDWLPrePostObject.setDWLControl(control);
			theDWLPrePostObject.setProcessLevel("Controller");
			theDWLPrePostObject.setValidationFlag(true);
			theDWLPrePostObject.setStatus(status);
			preExecute(theDWLPrePostObject);

			IDWLAdminEVComponent dwlAdminComponentEV = (IDWLAdminEVComponent) DWLAdminClassFactory.getDWLAdminComponent("admin_component_ev");
			aDWLVElementValBObj = dwlAdminComponentEV.addVElementValidation(aDWLVElementValBObj);

			theDWLPrePostObject.setCurrentObject(aDWLVElementValBObj);
			postExecute(theDWLPrePostObject);

			response.setStatus(theDWLPrePostObject.getStatus());
			response.setData(theDWLPrePostObject.getCurrentObject());
		} catch (DWLBaseException baseEx) {
			DWLExceptionUtils.handleDWLBaseException(baseEx, response, logger);
		} catch (Exception ex) {
      DWLExceptionUtils.handleException(ex, status, response, 9,
                                        DWLAdminComponentID.ADMIN_EV_COMPONENT, "INSERR", "10267", control, logger, 200, errHandler);
		}

		return (response);
	}

	/**
	 * Updates one element validation as received, with no before image set here. Reason 10268 is
	 * shared with updateVElementValidations.
	 */
	@Override
	public DWLResponse updateVElementValidation(DWLVElementValidationBObj aDWLVElementValBObj) throws DWLUpdateException {

		DWLStatus status = aDWLVElementValBObj.getStatus();
		if (status == null) {
			aDWLVElementValBObj.setStatus(status = new DWLStatus());
		}
		DWLControl control = aDWLVElementValBObj.getControl();

		DWLResponse response = new DWLResponse();
		DWLPrePostObject theDWLPrePostObject = new DWLPrePostObject();
		try {

			IDWLAdminEVComponent dwlAdminComponentEV = (IDWLAdminEVComponent) DWLAdminClassFactory.getDWLAdminComponent("admin_component_ev");

			theDWLPrePostObject.setActionCategoryString("update");
			theDWLPrePostObject.setCurrentObject(aDWLVElementValBObj);
			theDWLPrePostObject.setCurrentTransactionName("updateVElementValidation_CONTROLLER");
			theDWLPrePostObject.setDWLControl(control);
			theDWLPrePostObject.setProcessLevel("Controller");
			theDWLPrePostObject.setValidationFlag(true);
			theDWLPrePostObject.setStatus(status);
			preExecute(theDWLPrePostObject);

			aDWLVElementValBObj = dwlAdminComponentEV.updateVElementValidation(aDWLVElementValBObj);

			theDWLPrePostObject.setCurrentObject(aDWLVElementValBObj);
			postExecute(theDWLPrePostObject);

			response.setStatus(theDWLPrePostObject.getStatus());
			response.setData(theDWLPrePostObject.getCurrentObject());
		} catch (DWLBaseException baseEx) {
			DWLExceptionUtils.handleDWLBaseException(baseEx, response, logger);
		} catch (Exception ex) {
      DWLExceptionUtils.handleException(ex, status, response, 9,
                                        DWLAdminComponentID.ADMIN_EV_COMPONENT, "UPDERR", "10268", control, logger, 200, errHandler);
		}

		return (response);
	}

	/**
	 * Adds one group validation through the pre/post pipeline. Unexpected exceptions are reported
	 * as INSERR with reason 10265.
	 */
	@Override
	public DWLResponse addVGroupValidation(DWLVGroupValidationBObj aDWLVGroupValBObj) throws DWLCreateException {

		DWLStatus status = aDWLVGroupValBObj.getStatus();
		if (status == null) {
			aDWLVGroupValBObj.setStatus(status = new DWLStatus());
		}
		DWLControl control = aDWLVGroupValBObj.getControl();
		DWLResponse response = new DWLResponse();
		DWLPrePostObject theDWLPrePostObject = new DWLPrePostObject();
		try {

			theDWLPrePostObject.setActionCategoryString("add");
			theDWLPrePostObject.setCurrentObject(aDWLVGroupValBObj);
			theDWLPrePostObject.setCurrentTransactionName("addVGroupValidation_CONTROLLER");
			theDWLPrePostObject.setDWLControl(control);
			theDWLPrePostObject.setProcessLevel("Controller");
			theDWLPrePostObject.setValidationFlag(true);
			theDWLPrePostObject.setStatus(status);
			preExecute(theDWLPrePostObject);

			IDWLAdminEVComponent dwlAdminComponentEV = (IDWLAdminEVComponent) DWLAdminClassFactory.getDWLAdminComponent("admin_component_ev");
			aDWLVGroupValBObj = dwlAdminComponentEV.addVGroupValidation(aDWLVGroupValBObj);

			theDWLPrePostObject.setCurrentObject(aDWLVGroupValBObj);
			postExecute(theDWLPrePostObject);

			response.setStatus(theDWLPrePostObject.getStatus());
			response.setData(theDWLPrePostObject.getCurrentObject());
		} catch (DWLBaseException baseEx) {
			DWLExceptionUtils.handleDWLBaseException(baseEx, response, logger);
		} catch (Exception ex) {
      DWLExceptionUtils.handleException(ex, status, response, 9,
                                        DWLAdminComponentID.ADMIN_EV_COMPONENT, "INSERR", "10265", control, logger, 200, errHandler);
		}

		return (response);
	}

	/**
	 * Updates one group validation without looking up stored data. The bulk
	 * updateVGroupValidations attaches before images and shares reason 10266 with this method.
	 */
	@Override
	public DWLResponse updateVGroupValidation(DWLVGroupValidationBObj aDWLVGroupValBObj) throws DWLUpdateException {

		DWLStatus status = aDWLVGroupValBObj.getStatus();
		if (status == null) {
			aDWLVGroupValBObj.setStatus(status = new DWLStatus());
		}

		DWLControl control = aDWLVGroupValBObj.getControl();
		DWLResponse response = new DWLResponse();
		DWLPrePostObject theDWLPrePostObject = new DWLPrePostObject();
		try {

			IDWLAdminEVComponent dwlAdminComponentEV = (IDWLAdminEVComponent) DWLAdminClassFactory.getDWLAdminComponent("admin_component_ev");

			theDWLPrePostObject.setActionCategoryString("update");
			theDWLPrePostObject.setCurrentObject(aDWLVGroupValBObj);
			theDWLPrePostObject.setCurrentTransactionName("updateVGroupValidation_CONTROLLER");
			theDWLPrePostObject.setDWLControl(control);
			theDWLPrePostObject.setProcessLevel("Controller");
			theDWLPrePostObject.setValidationFlag(true);
			theDWLPrePostObject.setStatus(status);
			preExecute(theDWLPrePostObject);

			aDWLVGroupValBObj = dwlAdminComponentEV.updateVGroupValidation(aDWLVGroupValBObj);

			theDWLPrePostObject.setCurrentObject(aDWLVGroupValBObj);
			postExecute(theDWLPrePostObject);

			response.setStatus(theDWLPrePostObject.getStatus());
			response.setData(theDWLPrePostObject.getCurrentObject());
		} catch (DWLBaseException baseEx) {
			DWLExceptionUtils.handleDWLBaseException(baseEx, response, logger);
		} catch (Exception ex) {
      DWLExceptionUtils.handleException(ex, status, response, 9,
                                        DWLAdminComponentID.ADMIN_EV_COMPONENT, "UPDERR", "10266", control, logger, 200, errHandler);
		}

		return (response);
	}

	/**
	 * Adds one function definition through the pre/post pipeline. Unexpected exceptions are
	 * reported as INSERR with reason 10287.
	 */
	@Override
	public DWLResponse addVFunction(DWLVFunctionBObj aDWLVFunctionBObj) throws DWLBaseException {

		DWLStatus status = aDWLVFunctionBObj.getStatus();
		if (status == null) {
			aDWLVFunctionBObj.setStatus(status = new DWLStatus());
		}
		DWLControl control = aDWLVFunctionBObj.getControl();
		DWLResponse response = new DWLResponse();
		DWLPrePostObject theDWLPrePostObject = new DWLPrePostObject();
		try {

			theDWLPrePostObject.setActionCategoryString("add");
			theDWLPrePostObject.setCurrentObject(aDWLVFunctionBObj);
			theDWLPrePostObject.setCurrentTransactionName("addVFunction_CONTROLLER");
			theDWLPrePostObject.setDWLControl(control);
			theDWLPrePostObject.setProcessLevel("Controller");
			theDWLPrePostObject.setValidationFlag(true);
			theDWLPrePostObject.setStatus(status);
			preExecute(theDWLPrePostObject);

			IDWLAdminEVComponent dwlAdminComponentEV = (IDWLAdminEVComponent) DWLAdminClassFactory.getDWLAdminComponent("admin_component_ev");
			aDWLVFunctionBObj = dwlAdminComponentEV.addVFunction(aDWLVFunctionBObj);

			theDWLPrePostObject.setCurrentObject(aDWLVFunctionBObj);
			postExecute(theDWLPrePostObject);

			response.setStatus(theDWLPrePostObject.getStatus());
			response.setData(theDWLPrePostObject.getCurrentObject());

		} catch (DWLBaseException baseEx) {
			DWLExceptionUtils.handleDWLBaseException(baseEx, response, logger);
		} catch (Exception ex) {
      DWLExceptionUtils.handleException(ex, status, response, 9,
                                        DWLAdminComponentID.ADMIN_EV_COMPONENT, "INSERR", "10287", control, logger, 200, errHandler);
		}

		return (response);

	}

	/**
	 * Updates a function only when a stored function with the same name exists; that stored
	 * function is attached as the before image first. A missing record uses reason 10201, and
	 * other unexpected exceptions use 10288.
	 */
	@Override
	public DWLResponse updateVFunction(DWLVFunctionBObj aDWLVFunctionBObj) throws DWLBaseException {

		DWLStatus status = aDWLVFunctionBObj.getStatus();
		if (status == null) {
			aDWLVFunctionBObj.setStatus(status = new DWLStatus());
		}
		DWLControl control = aDWLVFunctionBObj.getControl();
		DWLResponse response = new DWLResponse();
		DWLPrePostObject theDWLPrePostObject = new DWLPrePostObject();
		try {

			IDWLAdminEVComponent dwlAdminComponentEV = (IDWLAdminEVComponent) DWLAdminClassFactory.getDWLAdminComponent("admin_component_ev");

			theDWLPrePostObject.setActionCategoryString("update");
			theDWLPrePostObject.setCurrentObject(aDWLVFunctionBObj);
			theDWLPrePostObject.setCurrentTransactionName("updateVFunction_CONTROLLER");
			theDWLPrePostObject.setDWLControl(control);
			theDWLPrePostObject.setProcessLevel("Controller");
			theDWLPrePostObject.setValidationFlag(true);
			theDWLPrePostObject.setStatus(status);
			preExecute(theDWLPrePostObject);

			// The lookup runs after preExecute, so the pre rules see the request without its
			// before image. It is keyed only by function name, with the filter "ALL" and the
			// request's control.
			DWLVFunctionBObj oldDWLVFunctionBObj = dwlAdminComponentEV.getVFunction(aDWLVFunctionBObj.getFunctionName(), "ALL", control);
			// A null result means no stored function has this name. The else branch passes the
			// status, UPDERR and reason 10201 to throwDWLBaseException. If that call throws, the
			// DWLBaseException catch fills the response and updateVFunction below is never
			// reached.
			if (oldDWLVFunctionBObj != null) {
				aDWLVFunctionBObj.setBeforeImage(oldDWLVFunctionBObj);
			} else {
				// no existing record to use as before image
	        DWLExceptionUtils.throwDWLBaseException(
	          null, new DWLBaseException(), status, 9, DWLAdminComponentID.ADMIN_EV_COMPONENT, "UPDERR", "10201", control, new String[]{ }, "", errHandler);
			}

			// At this point the request carries the stored function as its before image, and the
			// component's returned object replaces the local reference.
			aDWLVFunctionBObj = dwlAdminComponentEV.updateVFunction(aDWLVFunctionBObj);

			theDWLPrePostObject.setCurrentObject(aDWLVFunctionBObj);
			postExecute(theDWLPrePostObject);

			response.setStatus(theDWLPrePostObject.getStatus());
			response.setData(theDWLPrePostObject.getCurrentObject());

		} catch (DWLBaseException baseEx) {
			DWLExceptionUtils.handleDWLBaseException(baseEx, response, logger);
		} catch (Exception ex) {
      DWLExceptionUtils.handleException(ex, status, response, 9,
                                        DWLAdminComponentID.ADMIN_EV_COMPONENT, "UPDERR", "10288", control, logger, 200, errHandler);
		}

		return (response);

	}

	/**
	 * Adds one transaction definition through the pre/post pipeline. Unexpected exceptions are
	 * reported as INSERR with reason 10289.
	 */
	@Override
	public DWLResponse addVTransaction(DWLVTransactionBObj aDWLVTransactionBObj) throws DWLBaseException {

		DWLStatus status = aDWLVTransactionBObj.getStatus();
		if (status == null) {
			aDWLVTransactionBObj.setStatus(status = new DWLStatus());
		}
		DWLControl control = aDWLVTransactionBObj.getControl();
		DWLResponse response = new DWLResponse();
		DWLPrePostObject theDWLPrePostObject = new DWLPrePostObject();
		try {

			theDWLPrePostObject.setActionCategoryString("add");
			theDWLPrePostObject.setCurrentObject(aDWLVTransactionBObj);
			theDWLPrePostObject.setCurrentTransactionName("addVTransaction_CONTROLLER");
			theDWLPrePostObject.setDWLControl(control);
			theDWLPrePostObject.setProcessLevel("Controller");
			theDWLPrePostObject.setValidationFlag(true);
			theDWLPrePostObject.setStatus(status);
			preExecute(theDWLPrePostObject);

			IDWLAdminEVComponent dwlAdminComponentEV = (IDWLAdminEVComponent) DWLAdminClassFactory.getDWLAdminComponent("admin_component_ev");
			aDWLVTransactionBObj = dwlAdminComponentEV.addVTransaction(aDWLVTransactionBObj);

			theDWLPrePostObject.setCurrentObject(aDWLVTransactionBObj);
			postExecute(theDWLPrePostObject);

			response.setStatus(theDWLPrePostObject.getStatus());
			response.setData(theDWLPrePostObject.getCurrentObject());

		} catch (DWLBaseException baseEx) {
			DWLExceptionUtils.handleDWLBaseException(baseEx, response, logger);
		} catch (Exception ex) {
      DWLExceptionUtils.handleException(ex, status, response, 9,
                                        DWLAdminComponentID.ADMIN_EV_COMPONENT, "INSERR", "10289", control, logger, 200, errHandler);
		}

		return (response);

	}

	/**
	 * Updates a transaction only after its stored version is found and attached as the before
	 * image. A missing record uses reason 10201, and other unexpected exceptions use 10290.
	 */
	@Override
	public DWLResponse updateVTransaction(DWLVTransactionBObj aDWLVTransactionBObj) throws DWLBaseException {

		DWLStatus status = aDWLVTransactionBObj.getStatus();
		if (status == null) {
			aDWLVTransactionBObj.setStatus(status = new DWLStatus());
		}
		DWLControl control = aDWLVTransactionBObj.getControl();
		DWLResponse response = new DWLResponse();
		DWLPrePostObject theDWLPrePostObject = new DWLPrePostObject();
		try {

			IDWLAdminEVComponent dwlAdminComponentEV = (IDWLAdminEVComponent) DWLAdminClassFactory.getDWLAdminComponent("admin_component_ev");

			theDWLPrePostObject.setActionCategoryString("update");
			theDWLPrePostObject.setCurrentObject(aDWLVTransactionBObj);
			theDWLPrePostObject.setCurrentTransactionName("updateVTransaction_CONTROLLER");
			theDWLPrePostObject.setDWLControl(control);
			theDWLPrePostObject.setProcessLevel("Controller");
			theDWLPrePostObject.setValidationFlag(true);
			theDWLPrePostObject.setStatus(status);
			preExecute(theDWLPrePostObject);

			// The stored transaction is found by two keys, application and transaction type, with
			// filter "ALL". Changing either key on the request makes this lookup target a
			// different record.
			DWLVTransactionBObj oldDWLVTransactionBObj = dwlAdminComponentEV.getVTransaction(aDWLVTransactionBObj
					.getApplication(), aDWLVTransactionBObj.getTransactionType(), "ALL", control);
			// With no match the update is not attempted. If throwDWLBaseException throws, the
			// DWLBaseException catch writes the error into the response, the same as in
			// updateVFunction.
			if (oldDWLVTransactionBObj != null) {
				aDWLVTransactionBObj.setBeforeImage(oldDWLVTransactionBObj);
			} else {
				// no existing record to use as before image
        DWLExceptionUtils.throwDWLBaseException(
          null, new DWLBaseException(), status, 9, DWLAdminComponentID.ADMIN_EV_COMPONENT, "UPDERR", "10201", control, new String[]{ }, "", errHandler);
			}

			aDWLVTransactionBObj = dwlAdminComponentEV.updateVTransaction(aDWLVTransactionBObj);

			theDWLPrePostObject.setCurrentObject(aDWLVTransactionBObj);
			postExecute(theDWLPrePostObject);

			response.setStatus(theDWLPrePostObject.getStatus());
			response.setData(theDWLPrePostObject.getCurrentObject());

		} catch (DWLBaseException baseEx) {
			DWLExceptionUtils.handleDWLBaseException(baseEx, response, logger);
		} catch (Exception ex) {
      DWLExceptionUtils.handleException(ex, status, response, 9,
                                        DWLAdminComponentID.ADMIN_EV_COMPONENT, "UPDERR", "10290", control, logger, 200, errHandler);
		}

		return (response);

	}

	/**
	 * Adds a whole wrapper of element validations in one component call. The pre/post rules
	 * receive the wrapper as a single current object, not each validation. Unexpected exceptions
	 * are reported as INSERR with reason 10267.
	 */
	@Override
	public DWLResponse addVElementValidations(DWLVElementValidationsWrapperBObj obj) throws DWLBaseException {

		DWLStatus status = obj.getStatus();
		if (status == null) {
			obj.setStatus(status = new DWLStatus());
		}
		DWLControl control = obj.getControl();

		DWLResponse response = new DWLResponse();
		DWLPrePostObject theDWLPrePostObject = new DWLPrePostObject();
		try {
			theDWLPrePostObject.setActionCategoryString("add");
			theDWLPrePostObject.setCurrentObject(obj);
			theDWLPrePostObject.setCurrentTransactionName("addVElementValidations_CONTROLLER");
			theDWLPrePostObject.setDWLControl(control);
			theDWLPrePostObject.setProcessLevel("Controller");
			theDWLPrePostObject.setValidationFlag(true);
			theDWLPrePostObject.setStatus(status);
			preExecute(theDWLPrePostObject);

			IDWLAdminEVComponent dwlAdminComponentEV = (IDWLAdminEVComponent) DWLAdminClassFactory.getDWLAdminComponent("admin_component_ev");
			obj = dwlAdminComponentEV.addVElementValidations(obj);

			theDWLPrePostObject.setCurrentObject(obj);
			postExecute(theDWLPrePostObject);

			response.setStatus(theDWLPrePostObject.getStatus());
			response.setData(theDWLPrePostObject.getCurrentObject());
		} catch (DWLBaseException baseEx) {
			DWLExceptionUtils.handleDWLBaseException(baseEx, response, logger);
		} catch (Exception ex) {
      DWLExceptionUtils.handleException(ex, status, response, 9,
                                        DWLAdminComponentID.ADMIN_EV_COMPONENT, "INSERR", "10267", control, logger, 200, errHandler);
		}

		return (response);
	}

	/**
	 * Updates a wrapper of element validations as received. Unlike updateVGroupValidations, no
	 * stored data is loaded and no before images are set here. Unexpected exceptions use UPDERR
	 * with reason 10268.
	 */
	@Override
	public DWLResponse updateVElementValidations(DWLVElementValidationsWrapperBObj obj) throws DWLBaseException {

		DWLStatus status = obj.getStatus();
		if (status == null) {
			obj.setStatus(status = new DWLStatus());
		}
		DWLControl control = obj.getControl();

		DWLResponse response = new DWLResponse();
		DWLPrePostObject theDWLPrePostObject = new DWLPrePostObject();
		try {

			IDWLAdminEVComponent dwlAdminComponentEV = (IDWLAdminEVComponent) DWLAdminClassFactory.getDWLAdminComponent("admin_component_ev");

			theDWLPrePostObject.setActionCategoryString("update");
			theDWLPrePostObject.setCurrentObject(obj);
			// The transaction name given to the pre/post rules here is
			// "updateVElementValidations_CONTROLLER". Rules keyed on that name run for this
			// bulk method only.
			theDWLPrePostObject.setCurrentTransactionName("updateVElementValidations_CONTROLLER");
			theDWLPrePostObject.setDWLControl(control);
			theDWLPrePostObject.setProcessLevel("Controller");
			theDWLPrePostObject.setValidationFlag(true);
			theDWLPrePostObject.setStatus(status);
			preExecute(theDWLPrePostObject);

			obj = dwlAdminComponentEV.updateVElementValidations(obj);

			theDWLPrePostObject.setCurrentObject(obj);
			postExecute(theDWLPrePostObject);

			response.setStatus(theDWLPrePostObject.getStatus());
			response.setData(theDWLPrePostObject.getCurrentObject());
		} catch (DWLBaseException baseEx) {
			DWLExceptionUtils.handleDWLBaseException(baseEx, response, logger);
		} catch (Exception ex) {
      DWLExceptionUtils.handleException(ex, status, response, 9,
                                        DWLAdminComponentID.ADMIN_EV_COMPONENT, "UPDERR", "10268", control, logger, 200, errHandler);
		}

		return (response);
	}

	/**
	 * Adds a wrapper of group validations in one component call with the wrapper as the pre/post
	 * current object. Unexpected exceptions are reported as INSERR with reason 10284.
	 */
	@Override
	public DWLResponse addVGroupValidations(DWLVGroupValidationsWrapperBObj obj) throws DWLBaseException {

		DWLStatus status = obj.getStatus();
		if (status == null) {
			obj.setStatus(status = new DWLStatus());
		}
		DWLControl control = obj.getControl();
		DWLResponse response = new DWLResponse();
		DWLPrePostObject theDWLPrePostObject = new DWLPrePostObject();
		try {

			theDWLPrePostObject.setActionCategoryString("add");
			theDWLPrePostObject.setCurrentObject(obj);
			theDWLPrePostObject.setCurrentTransactionName("addVGroupValidations_CONTROLLER");
			theDWLPrePostObject.setDWLControl(control);
			theDWLPrePostObject.setProcessLevel("Controller");
			theDWLPrePostObject.setValidationFlag(true);
			theDWLPrePostObject.setStatus(status);
			preExecute(theDWLPrePostObject);

			IDWLAdminEVComponent dwlAdminComponentEV = (IDWLAdminEVComponent) DWLAdminClassFactory.getDWLAdminComponent("admin_component_ev");
			obj = dwlAdminComponentEV.addVGroupValidations(obj);

			theDWLPrePostObject.setCurrentObject(obj);
			postExecute(theDWLPrePostObject);

			response.setStatus(theDWLPrePostObject.getStatus());
			response.setData(theDWLPrePostObject.getCurrentObject());
		} catch (DWLBaseException baseEx) {
			DWLExceptionUtils.handleDWLBaseException(baseEx, response, logger);
		} catch (Exception ex) {
      DWLExceptionUtils.handleException(ex, status, response, 9,
                                        DWLAdminComponentID.ADMIN_EV_COMPONENT, "INSERR", "10284", control, logger, 200, errHandler);
		}

		return (response);
	}

	/**
	 * Updates a wrapper of group validations after attaching before images at two levels. First it
	 * works out the application and group name and loads the stored wrapper for them. It then
	 * matches each incoming validation and its parameters against the stored ones. Only after that
	 * does it run the usual pre/post pipeline around the component call.
	 */
	@Override
	public DWLResponse updateVGroupValidations(DWLVGroupValidationsWrapperBObj obj) throws DWLBaseException {

		DWLStatus status = obj.getStatus();
		if (status == null) {
			obj.setStatus(status = new DWLStatus());
		}
		DWLControl control = obj.getControl();

		DWLResponse response = new DWLResponse();
		DWLPrePostObject theDWLPrePostObject = new DWLPrePostObject();
		try {

			IDWLAdminEVComponent dwlAdminComponentEV = (IDWLAdminEVComponent) DWLAdminClassFactory.getDWLAdminComponent("admin_component_ev");

			// getVGroupValidations to get beforeImage of the obj

			// get application, groupName
			String application = null;
			String groupName = null;
			// These fixed arguments go unchanged to getVGroupValidations below. The stored wrapper
			// that call returns is the only source of before images in this method.
			String filter = "ALL";
			String inquiryLevel = "0";
			// vecVGV is the incoming wrapper's own vector, so setBeforeImage on its items changes
			// the very objects that are later sent to the component.
			Vector vecVGV = obj.getItemsDWLVGroupValidationBObj();
			DWLVGroupValidationBObj bObjVGV = null;

			// The group object takes priority. Only when it is null are application and group name
			// taken from the first validation item. For example, with no group object and a first
			// item naming application A and group G, the stored data for A/G is loaded even if
			// later items name another group.
			if (obj.getDWLVGroupBObj() != null) {
				application = obj.getDWLVGroupBObj().getApplication();
				groupName = obj.getDWLVGroupBObj().getGroupName();
			} else if (obj.getItemsDWLVGroupValidationBObj().size() > 0) {
				bObjVGV = (DWLVGroupValidationBObj) vecVGV.elementAt(0);
				application = bObjVGV.getApplication();
				groupName = bObjVGV.getGroupName();
			}

			// Both values must be non-blank after trimming. With no group object and an empty item
			// vector they stay null and this branch runs with reason 10283 and the bundle message.
			// If the call throws, the DWLBaseException catch writes the error into the response.
			if (isEmpty(application) || isEmpty(groupName)) {
				String message = ResourceBundleHelper.resolve("com.dalmeto.base.admin.nl.AdminServicesEvStrings", EXCEPTION_NOT_SUPPLY);
				DWLExceptionUtils.throwDWLBaseException(
          new DWLBaseException(message), status, 9, DWLAdminComponentID.ADMIN_EV_COMPONENT, "UPDERR", "10283", control, errHandler);
			}

			// The stored wrapper is loaded after the key check but before preExecute, so the pre
			// rules already see before images on the matched items.
			DWLVGroupValidationsWrapperBObj beforeImage = dwlAdminComponentEV.getVGroupValidations(application,
					groupName, filter, inquiryLevel, control);
			Vector vecVGVBeforeImage = beforeImage.getItemsDWLVGroupValidationBObj();
			DWLVGroupValidationBObj bObjVGVBeforeImage = null;

			Vector vecVGP;
			DWLVGroupParameterBObj bObjVGP;
			Vector vecVGPBeforeImage;
			DWLVGroupParameterBObj bObjVGPBeforeImage;
			int idx, idx1, idx2;
			// Incoming validations with a blank code are skipped. They get no before image but
			// stay in the wrapper and still reach the component.
			for (idx = 0; idx < vecVGV.size(); idx++) {
				bObjVGV = (DWLVGroupValidationBObj) vecVGV.elementAt(idx);
				if (isEmpty(bObjVGV.getValidationCode()))
					continue;

				// validation level
				for (idx1 = 0; idx1 < vecVGVBeforeImage.size(); idx1++) {
					// Stored validations are matched by validation code alone. The break keeps the
					// first match, so a later stored entry with the same code is never used.
					bObjVGVBeforeImage = (DWLVGroupValidationBObj) vecVGVBeforeImage.elementAt(idx1);
					if (bObjVGV.getValidationCode().equals(bObjVGVBeforeImage.getValidationCode())) {
						bObjVGV.setBeforeImage(bObjVGVBeforeImage);
						break;
					}
				}

				// no stored validation matched this code, so there are no parameter before images
				if (idx1 == vecVGVBeforeImage.size())
					continue;

				// parameter level
				vecVGP = bObjVGV.getItemsDWLVGroupParameterBObj();
				// After the break above, bObjVGVBeforeImage holds the matched stored validation,
				// and its parameters are the only candidates. idx1 is reused for the parameter
				// loop because its previous value has already been checked.
				vecVGPBeforeImage = bObjVGVBeforeImage.getItemsDWLVGroupParameterBObj();
				for (idx1 = 0; idx1 < vecVGP.size(); idx1++) {
					bObjVGP = (DWLVGroupParameterBObj) vecVGP.elementAt(idx1);
					for (idx2 = 0; idx2 < vecVGPBeforeImage.size(); idx2++) {
						bObjVGPBeforeImage = (DWLVGroupParameterBObj) vecVGPBeforeImage.elementAt(idx2);
						// A parameter matches only when validation code, parameter type and
						// parameter value are all equal. For example, an incoming (code X, type T,
						// value 5) matches a stored (X, T, 5) but not (X, T, 7), and then gets no
						// before image. A null in any of the three incoming fields raises a
						// NullPointerException, which the generic catch reports with reason 10266.
						if (bObjVGP.getValidationCode().equals(bObjVGPBeforeImage.getValidationCode())
								&& bObjVGP.getParameterType().equals(bObjVGPBeforeImage.getParameterType())
								&& bObjVGP.getParameterValue().equals(bObjVGPBeforeImage.getParameterValue())) {
							// The first stored parameter that matches becomes the before image,
							// and the search for this incoming parameter stops.
							bObjVGP.setBeforeImage(bObjVGPBeforeImage);
							break;
						}
					}
				}

			}

			// The pre/post object is filled only after the before images are in place. Any
			// exception raised during the matching above has already skipped preExecute entirely.
			theDWLPrePostObject.setActionCategoryString("update");
			theDWLPrePostObject.setCurrentObject(obj);
			theDWLPrePostObject.setCurrentTransactionName("updateVGroupValidations_CONTROLLER");
			theDWLPrePostObject.setDWLControl(control);
			theDWLPrePostObject.setProcessLevel("Controller");
			theDWLPrePostObject.setValidationFlag(true);
			theDWLPrePostObject.setStatus(status);
			preExecute(theDWLPrePostObject);

			// The component receives the wrapper with the before images attached on the matched
			// validations and parameters. Its returned wrapper replaces the local one for
			// postExecute and the response.
			obj = dwlAdminComponentEV.updateVGroupValidations(obj);

			theDWLPrePostObject.setCurrentObject(obj);
			postExecute(theDWLPrePostObject);

			response.setStatus(theDWLPrePostObject.getStatus());
			response.setData(theDWLPrePostObject.getCurrentObject());
		} catch (DWLBaseException baseEx) {
			DWLExceptionUtils.handleDWLBaseException(baseEx, response, logger);
		} catch (Exception ex) {
      // Unexpected exceptions from any step, including the before-image matching, are reported as
      // UPDERR with reason 10266, shared with updateVGroupValidation.
      DWLExceptionUtils.handleException(ex, status, response, 9,
                                        DWLAdminComponentID.ADMIN_EV_COMPONENT, "UPDERR", "10266", control, logger, 200, errHandler);
		}

		return (response);
	}


	/**
	 * The TxMetadata annotation declares category "add", INSERR and reason 43901 in place of the
	 * hand-written pre/post object and catch blocks used above. The method only wraps the object
	 * and its control in a DWLTransactionPersistent named "addValParameter" and returns what
	 * executeTx returns, without creating a status itself.
	 */
	@Override
	@TxMetadata(actionCategory= "add", txErrorCode = "INSERR", txErrorReasonCode = "43901")
	  public DWLResponse addValParameter(ValParameterBObj obj)
	      throws DWLBaseException {

	    DWLTransactionPersistent txn = 
	        new DWLTransactionPersistent("addValParameter", obj, obj.getControl());
	    return executeTx(txn);
	  }

	  /**
	   * Calls the component directly and returns its DWLResponse unchanged. There is no pre/post
	   * object or catch here, so any exception propagates to the caller, as the throws Exception
	   * clause allows.
	   */
	  public DWLResponse handleAddValParameter(ValParameterBObj obj)
	      throws Exception {

	    IDWLAdminEVComponent dwlAdminComponentEV = (IDWLAdminEVComponent)
	        DWLAdminClassFactory.getDWLAdminComponent("admin_component_ev");
	    return dwlAdminComponentEV.addValParameter(obj);
	  }
	  

	  /**
	   * Declares category "add", INSERR and reason 44001, wraps the validation in a
	   * DWLTransactionPersistent named "addValidation", and returns the result of executeTx.
	   */
	  @Override
	  @TxMetadata(actionCategory= "add", txErrorCode = "INSERR", txErrorReasonCode = "44001")
	  public DWLResponse addValidation(ValidationBObj obj)
	      throws DWLBaseException {

	    DWLTransactionPersistent txn = 
	        new DWLTransactionPersistent("addValidation", obj, obj.getControl());
	    return executeTx(txn);
	  }

	  /**
	   * Delegates straight to the component's addValidation with no pre/post handling or local
	   * catch, so failures propagate as thrown.
	   */
	  public DWLResponse handleAddValidation(ValidationBObj obj)
	      throws Exception {

	    IDWLAdminEVComponent dwlAdminComponentEV = (IDWLAdminEVComponent)
	        DWLAdminClassFactory.getDWLAdminComponent("admin_component_ev");
	    return dwlAdminComponentEV.addValidation(obj);
	  }
	  

	  /**
	   * Declares category "add", INSERR and reason 10297 for the bulk wrapper, which is carried as
	   * one object in a DWLTransactionPersistent named "addValidations".
	   */
	  @Override
	  @TxMetadata(actionCategory= "add", txErrorCode = "INSERR", txErrorReasonCode = "10297")
	  public DWLResponse addValidations(ValidationsWrapperBObj obj)
	      throws DWLBaseException {

	    DWLTransactionPersistent txn = 
	        new DWLTransactionPersistent("addValidations", obj, obj.getControl());
	    return executeTx(txn);
	  }

	  /**
	   * Passes the whole wrapper to the component in one call and returns its response without
	   * changes; exceptions are not caught here.
	   */
	  public DWLResponse handleAddValidations(ValidationsWrapperBObj obj)
	      throws Exception {

	    IDWLAdminEVComponent dwlAdminComponentEV = (IDWLAdminEVComponent)
	        DWLAdminClassFactory.getDWLAdminComponent("admin_component_ev");
	    return dwlAdminComponentEV.addValidations(obj);
	  }
	  

	  /**
	   * Declares category "update", UPDERR and reason 43092. Unlike the older update methods, no
	   * before image is looked up in this class before the transaction is built.
	   */
	  @Override
	  @TxMetadata(actionCategory= "update", txErrorCode = "UPDERR", txErrorReasonCode = "43092")
	  public DWLResponse updateValParameter(ValParameterBObj obj)
	      throws DWLBaseException {

	    DWLTransactionPersistent txn = 
	        new DWLTransactionPersistent("updateValParameter", obj, obj.getControl());
	    return executeTx(txn);
	  }

	  /**
	   * Delegates the update straight to the component and returns its DWLResponse; any exception
	   * reaches the caller unchanged.
	   */
	  public DWLResponse handleUpdateValParameter(ValParameterBObj obj)
	      throws Exception {

	    IDWLAdminEVComponent dwlAdminComponentEV = (IDWLAdminEVComponent)
	        DWLAdminClassFactory.getDWLAdminComponent("admin_component_ev");
	    return dwlAdminComponentEV.updateValParameter(obj);
	  }
	  

	  /**
	   * Declares category "update", UPDERR and reason 44002, and wraps the validation and its
	   * control in a DWLTransactionPersistent named "updateValidation".
	   */
	  @Override
	  @TxMetadata(actionCategory= "update", txErrorCode = "UPDERR", txErrorReasonCode = "44002")
	  public DWLResponse updateValidation(ValidationBObj obj)
	      throws DWLBaseException {

	    DWLTransactionPersistent txn = 
	        new DWLTransactionPersistent("updateValidation", obj, obj.getControl());
	    return executeTx(txn);
	  }

	  /**
	   * Calls the component's updateValidation directly with no pre/post object or catch, so
	   * exceptions propagate.
	   */
	  public DWLResponse handleUpdateValidation(ValidationBObj obj)
	      throws Exception {

	    IDWLAdminEVComponent dwlAdminComponentEV = (IDWLAdminEVComponent)
	        DWLAdminClassFactory.getDWLAdminComponent("admin_component_ev");
	    return dwlAdminComponentEV.updateValidation(obj);
	  }
	  

	  /**
	   * Declares category "update", UPDERR and reason 10296 for the bulk wrapper, passed as one
	   * object in a DWLTransactionPersistent named "updateValidations".
	   */
	  @Override
	  @TxMetadata(actionCategory= "update", txErrorCode = "UPDERR", txErrorReasonCode = "10296")
	  public DWLResponse updateValidations(ValidationsWrapperBObj obj)
	      throws DWLBaseException {

	    DWLTransactionPersistent txn = 
	        new DWLTransactionPersistent("updateValidations", obj, obj.getControl());
	    return executeTx(txn);
	  }

	  /**
	   * Hands the wrapper to the component in a single call and returns the component's response
	   * as is.
	   */
	  public DWLResponse handleUpdateValidations(ValidationsWrapperBObj obj)
	      throws Exception {

	    IDWLAdminEVComponent dwlAdminComponentEV = (IDWLAdminEVComponent)
	        DWLAdminClassFactory.getDWLAdminComponent("admin_component_ev");
	    return dwlAdminComponentEV.updateValidations(obj);
	  }
	  
	  /**
	   * Returns true for null or whitespace-only input. For example, "  " trims to "" and counts
	   * as empty, while " A " counts as present. Used in updateVGroupValidations for the lookup
	   * keys and for skipping items without a validation code.
	   */
	  private boolean isEmpty(String sValue) {
		  if (sValue == null || sValue.trim().equals(""))
			  return true;
		  return false;
	  }
}
