/*
 * Transaction controller that handles add and update requests for eight kinds of business object,
 * all by one fixed sequence. Each method wraps the incoming object in a DWLPrePostObject and runs
 * preExecute. It then looks up a named component from DWLClassFactory and hands it the object with
 * the object's own control. The returned object goes back into the wrapper before postExecute
 * runs, and the response is built from the wrapper's status and current object, so whatever
 * postExecute leaves there is what the caller receives. Failures become response content through
 * DWLExceptionUtils, using an add or update error type and a reason code that differs for every
 * method. Calls share nothing but the static logger; status, wrapper and DB accessor are local to
 * each call, and the accessor is closed in a finally block.
 */
package com.dalmeto.base.admin.services.rov.controller;

import com.dalmeto.base.DWLCommonComponent;
import com.dalmeto.base.DWLPrePostObject;
import com.dalmeto.base.DWLResponse;
import com.dalmeto.base.IDWLErrorMessage;
import com.dalmeto.base.admin.common.DWLAdminClassFactory;
import com.dalmeto.base.admin.common.DWLAdminDBAccessor;
import com.dalmeto.base.admin.services.rov.interfaces.IDWLAdminComponentROVData;
import com.dalmeto.base.admin.services.rov.interfaces.IDWLAdminComponentROVRule;
import com.dalmeto.base.admin.services.rov.interfaces.IDWLAdminComponentROVUser;
import com.dalmeto.base.admin.services.rov.interfaces.IDWLAdminTxnROV;
import com.dalmeto.base.admin.services.rov.obj.DWLAccessorEntitlementBObj;
import com.dalmeto.base.admin.services.rov.obj.DWLAssociatedAttributeBObj;
import com.dalmeto.base.admin.services.rov.obj.DWLAssociatedObjectBObj;
import com.dalmeto.base.admin.services.rov.obj.DWLConstraintParameterBObj;
import com.dalmeto.base.admin.services.rov.obj.DWLDataAssociationBObj;
import com.dalmeto.base.admin.services.rov.obj.DWLEntitlementBObj;
import com.dalmeto.base.admin.services.rov.obj.DWLEntitlementConstraintBObj;
import com.dalmeto.base.admin.services.rov.obj.DWLEntitlementDataBObj;
import com.dalmeto.base.error.DWLStatus;
import com.dalmeto.base.exception.DWLBaseException;
import com.dalmeto.base.exception.DWLCreateException;
import com.dalmeto.base.exception.DWLUpdateException;
import com.dalmeto.base.logging.DWLLoggerManager;
import com.dalmeto.base.logging.IDWLLogger;
import com.dalmeto.base.util.DWLClassFactory;
import com.dalmeto.base.util.DWLExceptionUtils;

/**
 * preExecute and postExecute, called unqualified by every method below, are not declared here and
 * come from the supertypes; each method returns a DWLResponse built by the same sequence.
 */
public class DWLAdminTxnROVBean extends DWLCommonComponent implements
		IDWLAdminTxnROV {

	public static final String copyright = "Licensed Materials -- Property of Examplesoft\n"
		+ "(c) Copyright Examplesoft 2007, 2014\n"
		+ "US Government Users Restricted Rights - "
		+ "Use, duplication or disclosure restricted by GSA ADP Schedule "
		+ "Contract with Examplesoft.";

	/**
	 * Static logger shared by all calls; it is passed to both exception utilities, so every
	 * failure logged by this class goes through it.
	 */
	private static final IDWLLogger logger = DWLLoggerManager.getLogger(DWLAdminTxnROVBean.class);

	/**
	 * Adds a DataAssociation.
	 * 
	 * @param aDWLDataAssociationBObj -
	 *            DWLDataAssociationBObj
	 * @return DWLResponse
	 * @throws DWLCreateException -
	 *             Exception during add
	 */
	public DWLResponse addDataAssociation(
			DWLDataAssociationBObj aDWLDataAssociationBObj)
			throws DWLCreateException {
		// A fresh status per call. It goes into the wrapper before preExecute and is also handed
		// to handleException, so the generic failure path reports against this same object.
		DWLStatus status = new DWLStatus();
		DWLResponse response = new DWLResponse();
		// Stays null until the factory call succeeds; if preExecute throws first, the finally
		// block sees null and skips closeConnection.
		DWLAdminDBAccessor dbAccessor = null;
		// Fetched before the try so that the generic catch can hand it to handleException even
		// when the failure happens on the first step.
		IDWLErrorMessage errHandler = DWLClassFactory.getErrorHandler();

		// The wrapper carries object, control, status and labels through preExecute, the component
		// call and postExecute; its current object and status become the response.
		DWLPrePostObject theTCRMPrePostObject = new DWLPrePostObject();
		try {
			// The wrapper is filled in full before preExecute receives it: here category "add",
			// transaction name "addDataAssociation_CONTROLLER", level "Controller" and validation
			// turned on.
			theTCRMPrePostObject.setActionCategoryString("add");
			theTCRMPrePostObject.setCurrentObject(aDWLDataAssociationBObj);
			theTCRMPrePostObject
					.setCurrentTransactionName("addDataAssociation_CONTROLLER");
			// The control is taken from the business object itself; the same control is later
			// passed to the component and, on failure, to handleException.
			theTCRMPrePostObject.setDWLControl(aDWLDataAssociationBObj
					.getControl());
			theTCRMPrePostObject.setProcessLevel("Controller");
			theTCRMPrePostObject.setValidationFlag(true);
			theTCRMPrePostObject.setStatus(status);

			// Runs before any data work; if it throws, the component is never called and the
			// exception goes to the catch blocks below.
			preExecute(theTCRMPrePostObject);

			// Obtained only after preExecute succeeds; the finally block closes it whichever way
			// the try exits.
			dbAccessor = DWLAdminClassFactory.getAdminDBAccessor();
			// The component is looked up by the name "admin_component_rov_data" on each call and
			// cast to IDWLAdminComponentROVData; the DataAssociation, AssociatedObject and
			// AssociatedAttribute methods all use this name.
			IDWLAdminComponentROVData dwlAdminComponentROVData = (IDWLAdminComponentROVData) DWLClassFactory
					.getDWLComponent("admin_component_rov_data");

			// The parameter is reassigned to whatever the component returns, so the wrapper and
			// response carry the component's result rather than the input reference.
			aDWLDataAssociationBObj = dwlAdminComponentROVData
					.addDataAssociation(aDWLDataAssociationBObj,
							aDWLDataAssociationBObj.getControl());

			// The returned object must replace the one set before preExecute, or postExecute and
			// the response would still see the input object.
			theTCRMPrePostObject.setCurrentObject(aDWLDataAssociationBObj);
			postExecute(theTCRMPrePostObject);
			// Status and data are read back from the wrapper after postExecute, so any change
			// postExecute makes to either reaches the caller.
			response.setStatus(theTCRMPrePostObject.getStatus());
			response.setData(theTCRMPrePostObject.getCurrentObject());
		} catch (DWLBaseException baseEx) {
			// Framework exceptions are caught first and handled with only the response and logger;
			// the local status and this method's reason code are not used on this path.
			DWLExceptionUtils.handleDWLBaseException(baseEx, response, logger);
		} catch (Exception ex) {
			// Any other exception is recorded with error type "INSERR", reason code "10208" and
			// the object's control; the remaining numeric arguments are identical in all sixteen
			// methods.
			DWLExceptionUtils.handleException(ex, status, response,
					9L, "112", "INSERR", "10208",
					aDWLDataAssociationBObj.getControl(),
					logger, 200, errHandler);
		}
		finally {
			// The null check covers failures in preExecute or in getAdminDBAccessor itself, where
			// no accessor was ever assigned.
			if (dbAccessor != null) {
				dbAccessor.closeConnection();
			}
		}

		// The same response object is returned whether the try completed or a catch block filled
		// it in.
		return response;
	}

	/**
	 * Updates a DataAssociation.
	 * 
	 * @param aDWLDataAssociationBObj -
	 *            DWLDataAssociationBObj
	 * @return DWLResponse
	 * @throws DWLUpdateException -
	 *             Exception during update
	 */
	public DWLResponse updateDataAssociation(
			DWLDataAssociationBObj aDWLDataAssociationBObj)
			throws DWLUpdateException {
		
		DWLStatus status = new DWLStatus();
		DWLResponse response = new DWLResponse();
		DWLAdminDBAccessor dbAccessor = null;
		IDWLErrorMessage errHandler = DWLClassFactory.getErrorHandler();

		DWLPrePostObject theTCRMPrePostObject = new DWLPrePostObject();
		try {
			// Category "update" and transaction name "updateDataAssociation_CONTROLLER" are the
			// only setup values that differ from addDataAssociation.
			theTCRMPrePostObject.setActionCategoryString("update");
			theTCRMPrePostObject.setCurrentObject(aDWLDataAssociationBObj);
			theTCRMPrePostObject
					.setCurrentTransactionName("updateDataAssociation_CONTROLLER");
			theTCRMPrePostObject.setDWLControl(aDWLDataAssociationBObj
					.getControl());
			theTCRMPrePostObject.setProcessLevel("Controller");
			theTCRMPrePostObject.setValidationFlag(true);
			theTCRMPrePostObject.setStatus(status);

			// Runs against the unmodified input object; the update happens only if this returns
			// normally.
			preExecute(theTCRMPrePostObject);

			dbAccessor = DWLAdminClassFactory.getAdminDBAccessor();
			// The same data component as addDataAssociation; only the method called on it differs.
			IDWLAdminComponentROVData dwlAdminComponentROVData = (IDWLAdminComponentROVData) DWLClassFactory
					.getDWLComponent("admin_component_rov_data");

			// The object's control is passed again as a separate argument, the same control
			// already stored in the wrapper.
			aDWLDataAssociationBObj = dwlAdminComponentROVData
					.updateDataAssociation(aDWLDataAssociationBObj,
							aDWLDataAssociationBObj.getControl());

			// Without this step postExecute would see the input object instead of the component's
			// result.
			theTCRMPrePostObject.setCurrentObject(aDWLDataAssociationBObj);
			postExecute(theTCRMPrePostObject);
			response.setStatus(theTCRMPrePostObject.getStatus());
			response.setData(theTCRMPrePostObject.getCurrentObject());
		} catch (DWLBaseException baseEx) {
			DWLExceptionUtils.handleDWLBaseException(baseEx, response, logger);
		} catch (Exception ex) {
			// Update failures use "UPDERR" with reason code "10219", against "INSERR" and "10208"
			// for the matching add.
			DWLExceptionUtils.handleException(ex, status, response,
					9L, "112", "UPDERR", "10219",
					aDWLDataAssociationBObj.getControl(),
					logger, 200, errHandler);
		}
		finally {
			// Closing here rather than at the end of the try keeps the accessor from staying open
			// when the component or postExecute throws.
			if (dbAccessor != null) {
				dbAccessor.closeConnection();
			}
		}
		return response;
	}

	/**
	 * Adds a AssociatedObject.
	 * 
	 * @param aDWLAssociatedObjectBObj -
	 *            DWLAssociatedObjectBObj
	 * @return DWLResponse
	 * @throws DWLCreateException -
	 *             Exception during add
	 */
	public DWLResponse addAssociatedObject(
			DWLAssociatedObjectBObj aDWLAssociatedObjectBObj)
			throws DWLCreateException {

		DWLStatus status = new DWLStatus();
		DWLResponse response = new DWLResponse();
		DWLAdminDBAccessor dbAccessor = null;
		IDWLErrorMessage errHandler = DWLClassFactory.getErrorHandler();

		DWLPrePostObject theTCRMPrePostObject = new DWLPrePostObject();
		try {
			// Category "add" and transaction name "addAssociatedObject_CONTROLLER" mark this
			// operation in the wrapper that both hooks receive.
			theTCRMPrePostObject.setActionCategoryString("add");
			theTCRMPrePostObject.setCurrentObject(aDWLAssociatedObjectBObj);
			theTCRMPrePostObject
					.setCurrentTransactionName("addAssociatedObject_CONTROLLER");
			theTCRMPrePostObject.setDWLControl(aDWLAssociatedObjectBObj
					.getControl());
			theTCRMPrePostObject.setProcessLevel("Controller");
			theTCRMPrePostObject.setValidationFlag(true);
			theTCRMPrePostObject.setStatus(status);

			// If this throws, neither the accessor nor the component is obtained, and the generic
			// catch still has the control from the input object.
			preExecute(theTCRMPrePostObject);

			dbAccessor = DWLAdminClassFactory.getAdminDBAccessor();
			// Same data component as the DataAssociation methods, again fetched fresh on every
			// call.
			IDWLAdminComponentROVData dwlAdminComponentROVData = (IDWLAdminComponentROVData) DWLClassFactory
					.getDWLComponent("admin_component_rov_data");

			// The component's return value replaces the input reference for the rest of the
			// method, including the getControl call in the catch block.
			aDWLAssociatedObjectBObj = dwlAdminComponentROVData
					.addAssociatedObject(aDWLAssociatedObjectBObj,
							aDWLAssociatedObjectBObj.getControl());

			theTCRMPrePostObject.setCurrentObject(aDWLAssociatedObjectBObj);
			// Sees the object returned by the component, set on the line above.
			postExecute(theTCRMPrePostObject);
			response.setStatus(theTCRMPrePostObject.getStatus());
			response.setData(theTCRMPrePostObject.getCurrentObject());
		} catch (DWLBaseException baseEx) {
			DWLExceptionUtils.handleDWLBaseException(baseEx, response, logger);
		} catch (Exception ex) {
			// Reason code "10209" follows "10208" of addDataAssociation; across the eight add
			// methods the codes run from "10204" to "10211" with no repeats.
			DWLExceptionUtils.handleException(ex, status, response,
					9L, "112", "INSERR", "10209",
					aDWLAssociatedObjectBObj.getControl(),
					logger, 200, errHandler);
		}
		finally {
			// The accessor is closed even when a catch block has already filled in the response.
			if (dbAccessor != null) {
				dbAccessor.closeConnection();
			}
		}
		return response;
	}

	/**
	 * Updates a AssociatedObject.
	 * 
	 * @param aDWLAssociatedObjectBObj -
	 *            DWLAssociatedObjectBObj
	 * @return DWLResponse
	 * @throws DWLUpdateException -
	 *             Exception during update
	 */
	public DWLResponse updateAssociatedObject(
			DWLAssociatedObjectBObj aDWLAssociatedObjectBObj)
			throws DWLUpdateException {

		DWLStatus status = new DWLStatus();
		DWLResponse response = new DWLResponse();
		DWLAdminDBAccessor dbAccessor = null;
		IDWLErrorMessage errHandler = DWLClassFactory.getErrorHandler();

		DWLPrePostObject theTCRMPrePostObject = new DWLPrePostObject();
		try {
			// Only the category "update" and the name "updateAssociatedObject_CONTROLLER" set this
			// apart from addAssociatedObject.
			theTCRMPrePostObject.setActionCategoryString("update");
			theTCRMPrePostObject.setCurrentObject(aDWLAssociatedObjectBObj);
			theTCRMPrePostObject
					.setCurrentTransactionName("updateAssociatedObject_CONTROLLER");
			theTCRMPrePostObject.setDWLControl(aDWLAssociatedObjectBObj
					.getControl());
			theTCRMPrePostObject.setProcessLevel("Controller");
			theTCRMPrePostObject.setValidationFlag(true);
			theTCRMPrePostObject.setStatus(status);

			// The wrapper's current object is still the caller's input at this point.
			preExecute(theTCRMPrePostObject);

			dbAccessor = DWLAdminClassFactory.getAdminDBAccessor();
			IDWLAdminComponentROVData dwlAdminComponentROVData = (IDWLAdminComponentROVData) DWLClassFactory
					.getDWLComponent("admin_component_rov_data");

			// The data component's update method returns the object that the response will carry.
			aDWLAssociatedObjectBObj = dwlAdminComponentROVData
					.updateAssociatedObject(aDWLAssociatedObjectBObj,
							aDWLAssociatedObjectBObj.getControl());

			// Keeps the wrapper in step with the component's result before postExecute reads it.
			theTCRMPrePostObject.setCurrentObject(aDWLAssociatedObjectBObj);
			postExecute(theTCRMPrePostObject);
			response.setStatus(theTCRMPrePostObject.getStatus());
			response.setData(theTCRMPrePostObject.getCurrentObject());
		} catch (DWLBaseException baseEx) {
			DWLExceptionUtils.handleDWLBaseException(baseEx, response, logger);
		} catch (Exception ex) {
			// Reason code "10220"; the eight update methods use "10215" to "10222", one each.
			DWLExceptionUtils.handleException(ex, status, response,
					9L, "112", "UPDERR", "10220",
					aDWLAssociatedObjectBObj.getControl(),
					logger, 200, errHandler);
		}
		finally {
			// Skipped only when the failure came before the accessor was assigned.
			if (dbAccessor != null) {
				dbAccessor.closeConnection();
			}
		}
		return response;
	}

	/**
	 * Adds a AssociatedAttribute.
	 * 
	 * @param aDWLAssociatedAttributeBObj -
	 *            DWLAssociatedAttributeBObj
	 * @return DWLResponse
	 * @throws DWLCreateException -
	 *             Exception during add
	 */
	public DWLResponse addAssociatedAttribute(
			DWLAssociatedAttributeBObj aDWLAssociatedAttributeBObj)
			throws DWLCreateException {

		DWLStatus status = new DWLStatus();
		DWLResponse response = new DWLResponse();
		DWLAdminDBAccessor dbAccessor = null;
		IDWLErrorMessage errHandler = DWLClassFactory.getErrorHandler();

		DWLPrePostObject theTCRMPrePostObject = new DWLPrePostObject();
		try {
			// Setup matches the other add methods; transaction name
			// "addAssociatedAttribute_CONTROLLER".
			theTCRMPrePostObject.setActionCategoryString("add");
			theTCRMPrePostObject.setCurrentObject(aDWLAssociatedAttributeBObj);
			theTCRMPrePostObject
					.setCurrentTransactionName("addAssociatedAttribute_CONTROLLER");
			theTCRMPrePostObject.setDWLControl(aDWLAssociatedAttributeBObj
					.getControl());
			theTCRMPrePostObject.setProcessLevel("Controller");
			theTCRMPrePostObject.setValidationFlag(true);
			theTCRMPrePostObject.setStatus(status);

			// A failure here is handled like any other: by the framework handler or by
			// handleException with reason code "10210".
			preExecute(theTCRMPrePostObject);

			dbAccessor = DWLAdminClassFactory.getAdminDBAccessor();
			// The third entity type served by the data component.
			IDWLAdminComponentROVData dwlAdminComponentROVData = (IDWLAdminComponentROVData) DWLClassFactory
					.getDWLComponent("admin_component_rov_data");

			// Passes the input object and its control; the returned object is what the response
			// will hold.
			aDWLAssociatedAttributeBObj = dwlAdminComponentROVData
					.addAssociatedAttribute(aDWLAssociatedAttributeBObj,
							aDWLAssociatedAttributeBObj.getControl());

			theTCRMPrePostObject.setCurrentObject(aDWLAssociatedAttributeBObj);
			postExecute(theTCRMPrePostObject);
			// Taken from the wrapper, not from the local status, so any status postExecute sets is
			// returned.
			response.setStatus(theTCRMPrePostObject.getStatus());
			response.setData(theTCRMPrePostObject.getCurrentObject());
		} catch (DWLBaseException baseEx) {
			DWLExceptionUtils.handleDWLBaseException(baseEx, response, logger);
		} catch (Exception ex) {
			// Reason code "10210" for add failures on associated attributes.
			DWLExceptionUtils.handleException(ex, status, response,
					9L, "112", "INSERR", "10210",
					aDWLAssociatedAttributeBObj.getControl(),
					logger, 200, errHandler);
		}
		finally {
			// Runs after whichever catch block applied, so it cannot keep the response from being
			// returned.
			if (dbAccessor != null) {
				dbAccessor.closeConnection();
			}
		}
		return response;
	}

	/**
	 * Updates a AssociatedAttribute.
	 * 
	 * @param aDWLAssociatedAttributeBObj -
	 *            DWLAssociatedAttributeBObj
	 * @return DWLResponse
	 * @throws DWLUpdateException -
	 *             Exception during update
	 */
	public DWLResponse updateAssociatedAttribute(
			DWLAssociatedAttributeBObj aDWLAssociatedAttributeBObj)
			throws DWLUpdateException {

		DWLStatus status = new DWLStatus();
		DWLResponse response = new DWLResponse();
		DWLAdminDBAccessor dbAccessor = null;
		IDWLErrorMessage errHandler = DWLClassFactory.getErrorHandler();

		DWLPrePostObject theTCRMPrePostObject = new DWLPrePostObject();
		try {
			// Transaction name "updateAssociatedAttribute_CONTROLLER" with category "update".
			theTCRMPrePostObject.setActionCategoryString("update");
			theTCRMPrePostObject.setCurrentObject(aDWLAssociatedAttributeBObj);
			theTCRMPrePostObject
					.setCurrentTransactionName("updateAssociatedAttribute_CONTROLLER");
			theTCRMPrePostObject.setDWLControl(aDWLAssociatedAttributeBObj
					.getControl());
			theTCRMPrePostObject.setProcessLevel("Controller");
			theTCRMPrePostObject.setValidationFlag(true);
			theTCRMPrePostObject.setStatus(status);

			// Receives the wrapper before any accessor is opened.
			preExecute(theTCRMPrePostObject);

			dbAccessor = DWLAdminClassFactory.getAdminDBAccessor();
			// Same data component lookup as the other associated attribute, associated object and
			// data association methods.
			IDWLAdminComponentROVData dwlAdminComponentROVData = (IDWLAdminComponentROVData) DWLClassFactory
					.getDWLComponent("admin_component_rov_data");

			// The component's result replaces the parameter, so the catch block below reads the
			// control from the returned object if the failure comes after this point.
			aDWLAssociatedAttributeBObj = dwlAdminComponentROVData
					.updateAssociatedAttribute(aDWLAssociatedAttributeBObj,
							aDWLAssociatedAttributeBObj.getControl());

			theTCRMPrePostObject.setCurrentObject(aDWLAssociatedAttributeBObj);
			// Runs on the updated object; its changes to status or object reach the response.
			postExecute(theTCRMPrePostObject);
			response.setStatus(theTCRMPrePostObject.getStatus());
			response.setData(theTCRMPrePostObject.getCurrentObject());
		} catch (DWLBaseException baseEx) {
			DWLExceptionUtils.handleDWLBaseException(baseEx, response, logger);
		} catch (Exception ex) {
			// Update failures for associated attributes use "UPDERR" with reason code "10221".
			DWLExceptionUtils.handleException(ex, status, response,
					9L, "112", "UPDERR", "10221",
					aDWLAssociatedAttributeBObj.getControl(),
					logger, 200, errHandler);
		}
		finally {
			// Same cleanup as every other method.
			if (dbAccessor != null) {
				dbAccessor.closeConnection();
			}
		}
		return response;
	}

	/**
	 * Adds a Entitlement.
	 * 
	 * @param aDWLEntitlementBObj -
	 *            DWLEntitlementBObj
	 * @return DWLResponse
	 * @throws DWLCreateException -
	 *             Exception during add
	 */
	public DWLResponse addEntitlement(DWLEntitlementBObj aDWLEntitlementBObj)
			throws DWLCreateException {

		DWLStatus status = new DWLStatus();
		DWLResponse response = new DWLResponse();
		DWLAdminDBAccessor dbAccessor = null;
		IDWLErrorMessage errHandler = DWLClassFactory.getErrorHandler();

		DWLPrePostObject theTCRMPrePostObject = new DWLPrePostObject();
		try {
			// Category "add" with transaction name "addEntitlement_CONTROLLER".
			theTCRMPrePostObject.setActionCategoryString("add");
			theTCRMPrePostObject.setCurrentObject(aDWLEntitlementBObj);
			theTCRMPrePostObject
					.setCurrentTransactionName("addEntitlement_CONTROLLER");
			theTCRMPrePostObject.setDWLControl(aDWLEntitlementBObj
					.getControl());
			theTCRMPrePostObject.setProcessLevel("Controller");
			theTCRMPrePostObject.setValidationFlag(true);
			theTCRMPrePostObject.setStatus(status);

			// Must run before the rule component is called.
			preExecute(theTCRMPrePostObject);

			dbAccessor = DWLAdminClassFactory.getAdminDBAccessor();
			// From here on the methods use the component named "admin_component_rov_rule", cast to
			// IDWLAdminComponentROVRule; it serves Entitlement, EntitlementData,
			// EntitlementConstraint and ConstraintParameter.
			IDWLAdminComponentROVRule dwlAdminComponentROVRule = (IDWLAdminComponentROVRule) DWLClassFactory
					.getDWLComponent("admin_component_rov_rule");

			// The rule component's add returns the entitlement that becomes the response data.
			aDWLEntitlementBObj = dwlAdminComponentROVRule.addEntitlement(
					aDWLEntitlementBObj, aDWLEntitlementBObj.getControl());

			// Replaces the input so postExecute works on the rule component's result.
			theTCRMPrePostObject.setCurrentObject(aDWLEntitlementBObj);
			postExecute(theTCRMPrePostObject);
			response.setStatus(theTCRMPrePostObject.getStatus());
			response.setData(theTCRMPrePostObject.getCurrentObject());
		} catch (DWLBaseException baseEx) {
			DWLExceptionUtils.handleDWLBaseException(baseEx, response, logger);
		} catch (Exception ex) {
			// Reason code "10204", the lowest of the add codes.
			DWLExceptionUtils.handleException(ex, status, response,
					9L, "112", "INSERR", "10204",
					aDWLEntitlementBObj.getControl(),
					logger, 200, errHandler);
		}
		finally {
			// Closed even though this method never calls anything on the accessor besides
			// closeConnection.
			if (dbAccessor != null) {
				dbAccessor.closeConnection();
			}
		}
		return response;
	}

	/**
	 * Updates a Entitlement.
	 * 
	 * @param aDWLEntitlementBObj -
	 *            DWLEntitlementBObj
	 * @return DWLResponse
	 * @throws DWLUpdateException -
	 *             Exception during update
	 */
	public DWLResponse updateEntitlement(DWLEntitlementBObj aDWLEntitlementBObj)
			throws DWLUpdateException {

		DWLStatus status = new DWLStatus();
		DWLResponse response = new DWLResponse();
		DWLAdminDBAccessor dbAccessor = null;
		IDWLErrorMessage errHandler = DWLClassFactory.getErrorHandler();

		DWLPrePostObject theTCRMPrePostObject = new DWLPrePostObject();
		try {
			// Category "update" with transaction name "updateEntitlement_CONTROLLER".
			theTCRMPrePostObject.setActionCategoryString("update");
			theTCRMPrePostObject.setCurrentObject(aDWLEntitlementBObj);
			theTCRMPrePostObject
					.setCurrentTransactionName("updateEntitlement_CONTROLLER");
			theTCRMPrePostObject.setDWLControl(aDWLEntitlementBObj.getControl());
			theTCRMPrePostObject.setProcessLevel("Controller");
			theTCRMPrePostObject.setValidationFlag(true);
			theTCRMPrePostObject.setStatus(status);

			// If this throws, the update never reaches the rule component.
			preExecute(theTCRMPrePostObject);

			dbAccessor = DWLAdminClassFactory.getAdminDBAccessor();
			// Same rule component lookup as addEntitlement.
			IDWLAdminComponentROVRule dwlAdminComponentROVRule = (IDWLAdminComponentROVRule) DWLClassFactory
					.getDWLComponent("admin_component_rov_rule");

			// The rule component's update result replaces the parameter.
			aDWLEntitlementBObj = dwlAdminComponentROVRule.updateEntitlement(
					aDWLEntitlementBObj, aDWLEntitlementBObj.getControl());

			theTCRMPrePostObject.setCurrentObject(aDWLEntitlementBObj);
			postExecute(theTCRMPrePostObject);
			// Status comes from the wrapper after postExecute, not straight from the component.
			response.setStatus(theTCRMPrePostObject.getStatus());
			response.setData(theTCRMPrePostObject.getCurrentObject());
		} catch (DWLBaseException baseEx) {
			DWLExceptionUtils.handleDWLBaseException(baseEx, response, logger);
		} catch (Exception ex) {
			// Reason code "10215", the lowest of the update codes.
			DWLExceptionUtils.handleException(ex, status, response,
					9L, "112", "UPDERR", "10215",
					aDWLEntitlementBObj.getControl(),
					logger, 200, errHandler);
		}
		finally {
			// Runs on success and on both failure paths.
			if (dbAccessor != null) {
				dbAccessor.closeConnection();
			}
		}
		return response;
	}

	/**
	 * Adds a EntitlementData.
	 * 
	 * @param aDWLEntitlementDataBObj -
	 *            DWLEntitlementDataBObj
	 * @return DWLResponse
	 * @throws DWLCreateException -
	 *             Exception during add
	 */
	public DWLResponse addEntitlementData(
			DWLEntitlementDataBObj aDWLEntitlementDataBObj)
			throws DWLCreateException {

		DWLStatus status = new DWLStatus();
		DWLResponse response = new DWLResponse();
		DWLAdminDBAccessor dbAccessor = null;
		IDWLErrorMessage errHandler = DWLClassFactory.getErrorHandler();

		DWLPrePostObject theTCRMPrePostObject = new DWLPrePostObject();
		try {
			// Category "add" with transaction name "addEntitlementData_CONTROLLER".
			theTCRMPrePostObject.setActionCategoryString("add");
			theTCRMPrePostObject.setCurrentObject(aDWLEntitlementDataBObj);
			theTCRMPrePostObject
					.setCurrentTransactionName("addEntitlementData_CONTROLLER");
			theTCRMPrePostObject.setDWLControl(aDWLEntitlementDataBObj
					.getControl());
			theTCRMPrePostObject.setProcessLevel("Controller");
			theTCRMPrePostObject.setValidationFlag(true);
			theTCRMPrePostObject.setStatus(status);

			// Runs with the input object in the wrapper.
			preExecute(theTCRMPrePostObject);

			dbAccessor = DWLAdminClassFactory.getAdminDBAccessor();
			// Rule component again; entitlement data goes through the same component as
			// entitlements.
			IDWLAdminComponentROVRule dwlAdminComponentROVRule = (IDWLAdminComponentROVRule) DWLClassFactory
					.getDWLComponent("admin_component_rov_rule");

			// Input and control go in, and the returned object comes out as the new value of the
			// parameter.
			aDWLEntitlementDataBObj = dwlAdminComponentROVRule
					.addEntitlementData(aDWLEntitlementDataBObj,
							aDWLEntitlementDataBObj.getControl());

			theTCRMPrePostObject.setCurrentObject(aDWLEntitlementDataBObj);
			postExecute(theTCRMPrePostObject);
			response.setStatus(theTCRMPrePostObject.getStatus());
			response.setData(theTCRMPrePostObject.getCurrentObject());
		} catch (DWLBaseException baseEx) {
			DWLExceptionUtils.handleDWLBaseException(baseEx, response, logger);
		} catch (Exception ex) {
			// Reason code "10206".
			DWLExceptionUtils.handleException(ex, status, response,
					9L, "112", "INSERR", "10206",
					aDWLEntitlementDataBObj.getControl(),
					logger, 200, errHandler);
		}
		finally {
			// The finally block is the only place the accessor is closed.
			if (dbAccessor != null) {
				dbAccessor.closeConnection();
			}
		}
		return response;
	}

	/**
	 * Updates a EntitlementData.
	 * 
	 * @param aDWLEntitlementDataBObj -
	 *            DWLEntitlementDataBObj
	 * @return DWLResponse
	 * @throws DWLUpdateException -
	 *             Exception during update
	 */
	public DWLResponse updateEntitlementData(
			DWLEntitlementDataBObj aDWLEntitlementDataBObj)
			throws DWLUpdateException {

		DWLStatus status = new DWLStatus();
		DWLResponse response = new DWLResponse();
		DWLAdminDBAccessor dbAccessor = null;
		IDWLErrorMessage errHandler = DWLClassFactory.getErrorHandler();

		DWLPrePostObject theTCRMPrePostObject = new DWLPrePostObject();
		try {
			// Category "update" with transaction name "updateEntitlementData_CONTROLLER".
			theTCRMPrePostObject.setActionCategoryString("update");
			theTCRMPrePostObject.setCurrentObject(aDWLEntitlementDataBObj);
			theTCRMPrePostObject
					.setCurrentTransactionName("updateEntitlementData_CONTROLLER");
			theTCRMPrePostObject.setDWLControl(aDWLEntitlementDataBObj
					.getControl());
			theTCRMPrePostObject.setProcessLevel("Controller");
			theTCRMPrePostObject.setValidationFlag(true);
			theTCRMPrePostObject.setStatus(status);

			preExecute(theTCRMPrePostObject);

			dbAccessor = DWLAdminClassFactory.getAdminDBAccessor();
			// Rule component looked up by name for this update.
			IDWLAdminComponentROVRule dwlAdminComponentROVRule = (IDWLAdminComponentROVRule) DWLClassFactory
					.getDWLComponent("admin_component_rov_rule");

			// The returned object is what postExecute and the response see.
			aDWLEntitlementDataBObj = dwlAdminComponentROVRule
					.updateEntitlementData(aDWLEntitlementDataBObj,
							aDWLEntitlementDataBObj.getControl());

			theTCRMPrePostObject.setCurrentObject(aDWLEntitlementDataBObj);
			postExecute(theTCRMPrePostObject);
			response.setStatus(theTCRMPrePostObject.getStatus());
			response.setData(theTCRMPrePostObject.getCurrentObject());
		} catch (DWLBaseException baseEx) {
			DWLExceptionUtils.handleDWLBaseException(baseEx, response, logger);
		} catch (Exception ex) {
			// Reason code "10217", paired with "10206" of the matching add.
			DWLExceptionUtils.handleException(ex, status, response,
					9L, "112", "UPDERR", "10217",
					aDWLEntitlementDataBObj.getControl(),
					logger, 200, errHandler);
		}
		finally {
			// Null only if failure came before the accessor lookup.
			if (dbAccessor != null) {
				dbAccessor.closeConnection();
			}
		}
		return response;
	}

	/**
	 * Adds a EntitlementConstraint.
	 * 
	 * @param aDWLEntitlementConstraintBObj -
	 *            DWLEntitlementConstraintBObj
	 * @return DWLResponse
	 * @throws DWLCreateException -
	 *             Exception during add
	 */
	public DWLResponse addEntitlementConstraint(
			DWLEntitlementConstraintBObj aDWLEntitlementConstraintBObj)
			throws DWLCreateException {
		
		DWLStatus status = new DWLStatus();
		DWLResponse response = new DWLResponse();
		DWLAdminDBAccessor dbAccessor = null;
		IDWLErrorMessage errHandler = DWLClassFactory.getErrorHandler();

		DWLPrePostObject theTCRMPrePostObject = new DWLPrePostObject();
		try {
			// Category "add" with transaction name "addEntitlementConstraint_CONTROLLER".
			theTCRMPrePostObject.setActionCategoryString("add");
			theTCRMPrePostObject.setCurrentObject(aDWLEntitlementConstraintBObj);
			theTCRMPrePostObject
					.setCurrentTransactionName("addEntitlementConstraint_CONTROLLER");
			theTCRMPrePostObject.setDWLControl(aDWLEntitlementConstraintBObj
					.getControl());
			theTCRMPrePostObject.setProcessLevel("Controller");
			theTCRMPrePostObject.setValidationFlag(true);
			theTCRMPrePostObject.setStatus(status);

			// Must return normally before the accessor is opened and the component is called.
			preExecute(theTCRMPrePostObject);

			dbAccessor = DWLAdminClassFactory.getAdminDBAccessor();
			// The constraint methods also go to the rule component.
			IDWLAdminComponentROVRule dwlAdminComponentROVRule = (IDWLAdminComponentROVRule) DWLClassFactory
					.getDWLComponent("admin_component_rov_rule");

			// The rule component's add result replaces the input object.
			aDWLEntitlementConstraintBObj = dwlAdminComponentROVRule
					.addEntitlementConstraint(aDWLEntitlementConstraintBObj,
							aDWLEntitlementConstraintBObj.getControl());

			theTCRMPrePostObject.setCurrentObject(aDWLEntitlementConstraintBObj);
			postExecute(theTCRMPrePostObject);
			response.setStatus(theTCRMPrePostObject.getStatus());
			response.setData(theTCRMPrePostObject.getCurrentObject());
		} catch (DWLBaseException baseEx) {
			DWLExceptionUtils.handleDWLBaseException(baseEx, response, logger);
		} catch (Exception ex) {
			// Reason code "10205".
			DWLExceptionUtils.handleException(ex, status, response,
					9L, "112", "INSERR", "10205",
					aDWLEntitlementConstraintBObj.getControl(),
					logger, 200, errHandler);
		}
		finally {
			// Same null-guarded close as every method.
			if (dbAccessor != null) {
				dbAccessor.closeConnection();
			}
		}
		return response;
	}

	/**
	 * Updates a EntitlementConstraint.
	 * 
	 * @param aDWLEntitlementConstraintBObj -
	 *            DWLEntitlementConstraintBObj
	 * @return DWLResponse
	 * @throws DWLUpdateException -
	 *             Exception during update
	 */
	public DWLResponse updateEntitlementConstraint(
			DWLEntitlementConstraintBObj aDWLEntitlementConstraintBObj)
			throws DWLUpdateException {
		
		DWLStatus status = new DWLStatus();
		DWLResponse response = new DWLResponse();
		DWLAdminDBAccessor dbAccessor = null;
		IDWLErrorMessage errHandler = DWLClassFactory.getErrorHandler();

		DWLPrePostObject theTCRMPrePostObject = new DWLPrePostObject();
		try {
			// Category "update" with transaction name "updateEntitlementConstraint_CONTROLLER".
			theTCRMPrePostObject.setActionCategoryString("update");
			theTCRMPrePostObject.setCurrentObject(aDWLEntitlementConstraintBObj);
			theTCRMPrePostObject
					.setCurrentTransactionName("updateEntitlementConstraint_CONTROLLER");
			theTCRMPrePostObject.setDWLControl(aDWLEntitlementConstraintBObj
					.getControl());
			theTCRMPrePostObject.setProcessLevel("Controller");
			theTCRMPrePostObject.setValidationFlag(true);
			theTCRMPrePostObject.setStatus(status);

			preExecute(theTCRMPrePostObject);

			dbAccessor = DWLAdminClassFactory.getAdminDBAccessor();
			// Rule component fetched again on this call; nothing is cached between calls.
			IDWLAdminComponentROVRule dwlAdminComponentROVRule = (IDWLAdminComponentROVRule) DWLClassFactory
					.getDWLComponent("admin_component_rov_rule");

			// The updated constraint returned here is the response data after postExecute.
			aDWLEntitlementConstraintBObj = dwlAdminComponentROVRule
					.updateEntitlementConstraint(aDWLEntitlementConstraintBObj,
							aDWLEntitlementConstraintBObj.getControl());

			theTCRMPrePostObject.setCurrentObject(aDWLEntitlementConstraintBObj);
			postExecute(theTCRMPrePostObject);
			response.setStatus(theTCRMPrePostObject.getStatus());
			response.setData(theTCRMPrePostObject.getCurrentObject());
		} catch (DWLBaseException baseEx) {
			DWLExceptionUtils.handleDWLBaseException(baseEx, response, logger);
		} catch (Exception ex) {
			// Reason code "10216", paired with "10205" of the matching add.
			DWLExceptionUtils.handleException(ex, status, response,
					9L, "112", "UPDERR", "10216",
					aDWLEntitlementConstraintBObj.getControl(),
					logger, 200, errHandler);
		}
		finally {
			if (dbAccessor != null) {
				dbAccessor.closeConnection();
			}
		}
		return response;
	}

	/**
	 * Adds a ConstraintParameter.
	 * 
	 * @param aDWLConstraintParameterBObj -
	 *            DWLConstraintParameterBObj
	 * @return DWLResponse
	 * @throws DWLCreateException -
	 *             Exception during add
	 */
	public DWLResponse addConstraintParameter(
			DWLConstraintParameterBObj aDWLConstraintParameterBObj)
			throws DWLCreateException {
		
		DWLStatus status = new DWLStatus();
		DWLResponse response = new DWLResponse();
		DWLAdminDBAccessor dbAccessor = null;
		IDWLErrorMessage errHandler = DWLClassFactory.getErrorHandler();

		DWLPrePostObject theTCRMPrePostObject = new DWLPrePostObject();
		try {
			// Category "add" with transaction name "addConstraintParameter_CONTROLLER".
			theTCRMPrePostObject.setActionCategoryString("add");
			theTCRMPrePostObject.setCurrentObject(aDWLConstraintParameterBObj);
			theTCRMPrePostObject
					.setCurrentTransactionName("addConstraintParameter_CONTROLLER");
			theTCRMPrePostObject.setDWLControl(aDWLConstraintParameterBObj
					.getControl());
			theTCRMPrePostObject.setProcessLevel("Controller");
			theTCRMPrePostObject.setValidationFlag(true);
			theTCRMPrePostObject.setStatus(status);

			preExecute(theTCRMPrePostObject);

			dbAccessor = DWLAdminClassFactory.getAdminDBAccessor();
			// The last of the four entity types handled by the rule component.
			IDWLAdminComponentROVRule dwlAdminComponentROVRule = (IDWLAdminComponentROVRule) DWLClassFactory
					.getDWLComponent("admin_component_rov_rule");

			// The returned parameter object replaces the input for the wrapper and the response.
			aDWLConstraintParameterBObj = dwlAdminComponentROVRule
					.addConstraintParameter(aDWLConstraintParameterBObj,
							aDWLConstraintParameterBObj.getControl());

			theTCRMPrePostObject.setCurrentObject(aDWLConstraintParameterBObj);
			postExecute(theTCRMPrePostObject);
			response.setStatus(theTCRMPrePostObject.getStatus());
			response.setData(theTCRMPrePostObject.getCurrentObject());
		} catch (DWLBaseException baseEx) {
			DWLExceptionUtils.handleDWLBaseException(baseEx, response, logger);
		} catch (Exception ex) {
			// Reason code "10207".
			DWLExceptionUtils.handleException(ex, status, response,
					9L, "112", "INSERR", "10207",
					aDWLConstraintParameterBObj.getControl(),
					logger, 200, errHandler);
		}
		finally {
			// Closed before the response is returned.
			if (dbAccessor != null) {
				dbAccessor.closeConnection();
			}
		}
		return response;
	}

	/**
	 * Updates a ConstraintParameter.
	 * 
	 * @param aDWLConstraintParameterBObj -
	 *            DWLConstraintParameterBObj
	 * @return DWLResponse
	 * @throws DWLUpdateException -
	 *             Exception during update
	 */
	public DWLResponse updateConstraintParameter(
			DWLConstraintParameterBObj aDWLConstraintParameterBObj)
			throws DWLUpdateException {

		DWLStatus status = new DWLStatus();
		DWLResponse response = new DWLResponse();
		DWLAdminDBAccessor dbAccessor = null;
		IDWLErrorMessage errHandler = DWLClassFactory.getErrorHandler();

		DWLPrePostObject theTCRMPrePostObject = new DWLPrePostObject();
		try {
			// Category "update" with transaction name "updateConstraintParameter_CONTROLLER".
			theTCRMPrePostObject.setActionCategoryString("update");
			theTCRMPrePostObject.setCurrentObject(aDWLConstraintParameterBObj);
			theTCRMPrePostObject
					.setCurrentTransactionName("updateConstraintParameter_CONTROLLER");
			theTCRMPrePostObject.setDWLControl(aDWLConstraintParameterBObj
					.getControl());
			theTCRMPrePostObject.setProcessLevel("Controller");
			theTCRMPrePostObject.setValidationFlag(true);
			theTCRMPrePostObject.setStatus(status);

			preExecute(theTCRMPrePostObject);

			dbAccessor = DWLAdminClassFactory.getAdminDBAccessor();
			// Same rule component as addConstraintParameter.
			IDWLAdminComponentROVRule dwlAdminComponentROVRule = (IDWLAdminComponentROVRule) DWLClassFactory
					.getDWLComponent("admin_component_rov_rule");

			// The component's update result becomes the wrapper's current object on the next line.
			aDWLConstraintParameterBObj = dwlAdminComponentROVRule
					.updateConstraintParameter(aDWLConstraintParameterBObj,
							aDWLConstraintParameterBObj.getControl());

			theTCRMPrePostObject.setCurrentObject(aDWLConstraintParameterBObj);
			postExecute(theTCRMPrePostObject);
			response.setStatus(theTCRMPrePostObject.getStatus());
			response.setData(theTCRMPrePostObject.getCurrentObject());
		} catch (DWLBaseException baseEx) {
			DWLExceptionUtils.handleDWLBaseException(baseEx, response, logger);
		} catch (Exception ex) {
			// Reason code "10218", paired with "10207" of the matching add.
			DWLExceptionUtils.handleException(ex, status, response,
					9L, "112", "UPDERR", "10218",
					aDWLConstraintParameterBObj.getControl(),
					logger, 200, errHandler);
		}
		finally {
			if (dbAccessor != null) {
				dbAccessor.closeConnection();
			}
		}
		return response;
	}

	/**
	 * Adds a AccessorEntitlement.
	 * 
	 * @param aDWLAccessorEntitlementBObj -
	 *            DWLAccessorEntitlementBObj
	 * @return DWLResponse
	 * @throws DWLCreateException -
	 *             Exception during add
	 */
	public DWLResponse addAccessorEntitlement(
			DWLAccessorEntitlementBObj aDWLAccessorEntitlementBObj)
			throws DWLCreateException {
		
		DWLStatus status = new DWLStatus();
		DWLResponse response = new DWLResponse();
		DWLAdminDBAccessor dbAccessor = null;
		IDWLErrorMessage errHandler = DWLClassFactory.getErrorHandler();

		DWLPrePostObject theTCRMPrePostObject = new DWLPrePostObject();
		try {
			// Category "add" with transaction name "addAccessorEntitlement_CONTROLLER".
			theTCRMPrePostObject.setActionCategoryString("add");
			theTCRMPrePostObject.setCurrentObject(aDWLAccessorEntitlementBObj);
			theTCRMPrePostObject
					.setCurrentTransactionName("addAccessorEntitlement_CONTROLLER");
			theTCRMPrePostObject.setDWLControl(aDWLAccessorEntitlementBObj
					.getControl());
			theTCRMPrePostObject.setProcessLevel("Controller");
			theTCRMPrePostObject.setValidationFlag(true);
			theTCRMPrePostObject.setStatus(status);

			preExecute(theTCRMPrePostObject);

			dbAccessor = DWLAdminClassFactory.getAdminDBAccessor();
			// The accessor entitlement methods alone use the component named
			// "admin_component_rov_user", cast to IDWLAdminComponentROVUser.
			IDWLAdminComponentROVUser dwlAdminComponentROVUser = (IDWLAdminComponentROVUser) DWLClassFactory
					.getDWLComponent("admin_component_rov_user");

			// The user component's add result replaces the input object.
			aDWLAccessorEntitlementBObj = dwlAdminComponentROVUser
					.addAccessorEntitlement(aDWLAccessorEntitlementBObj,
							aDWLAccessorEntitlementBObj.getControl());

			theTCRMPrePostObject.setCurrentObject(aDWLAccessorEntitlementBObj);
			postExecute(theTCRMPrePostObject);
			response.setStatus(theTCRMPrePostObject.getStatus());
			response.setData(theTCRMPrePostObject.getCurrentObject());
		} catch (DWLBaseException baseEx) {
			DWLExceptionUtils.handleDWLBaseException(baseEx, response, logger);
		} catch (Exception ex) {
			// Reason code "10211", the highest of the add codes.
			DWLExceptionUtils.handleException(ex, status, response,
					9L, "112", "INSERR", "10211",
					aDWLAccessorEntitlementBObj.getControl(),
					logger, 200, errHandler);
		}
		finally {
			// Same cleanup as the other components' methods.
			if (dbAccessor != null) {
				dbAccessor.closeConnection();
			}
		}
		return response;
	}

	/**
	 * Updates a AccessorEntitlement.
	 * 
	 * @param aDWLAccessorEntitlementBObj -
	 *            DWLAccessorEntitlementBObj
	 * @return DWLResponse
	 * @throws DWLUpdateException -
	 *             Exception during update
	 */
	public DWLResponse updateAccessorEntitlement(
			DWLAccessorEntitlementBObj aDWLAccessorEntitlementBObj)
			throws DWLUpdateException {
		
		DWLStatus status = new DWLStatus();
		DWLResponse response = new DWLResponse();
		DWLAdminDBAccessor dbAccessor = null;
		IDWLErrorMessage errHandler = DWLClassFactory.getErrorHandler();

		DWLPrePostObject theTCRMPrePostObject = new DWLPrePostObject();
		try {
			// Category "update" with transaction name "updateAccessorEntitlement_CONTROLLER".
			theTCRMPrePostObject.setActionCategoryString("update");
			theTCRMPrePostObject.setCurrentObject(aDWLAccessorEntitlementBObj);
			theTCRMPrePostObject
					.setCurrentTransactionName("updateAccessorEntitlement_CONTROLLER");
			theTCRMPrePostObject.setDWLControl(aDWLAccessorEntitlementBObj
					.getControl());
			theTCRMPrePostObject.setProcessLevel("Controller");
			theTCRMPrePostObject.setValidationFlag(true);
			theTCRMPrePostObject.setStatus(status);

			preExecute(theTCRMPrePostObject);

			dbAccessor = DWLAdminClassFactory.getAdminDBAccessor();
			// User component again, fetched by name on this call.
			IDWLAdminComponentROVUser dwlAdminComponentROVUser = (IDWLAdminComponentROVUser) DWLClassFactory
					.getDWLComponent("admin_component_rov_user");

			// The returned accessor entitlement is what postExecute and the response see.
			aDWLAccessorEntitlementBObj = dwlAdminComponentROVUser
					.updateAccessorEntitlement(aDWLAccessorEntitlementBObj,
							aDWLAccessorEntitlementBObj.getControl());

			theTCRMPrePostObject.setCurrentObject(aDWLAccessorEntitlementBObj);
			postExecute(theTCRMPrePostObject);
			response.setStatus(theTCRMPrePostObject.getStatus());
			response.setData(theTCRMPrePostObject.getCurrentObject());
		} catch (DWLBaseException baseEx) {
			DWLExceptionUtils.handleDWLBaseException(baseEx, response, logger);
		} catch (Exception ex) {
			// Reason code "10222", the highest of the update codes and paired with "10211" of the
			// matching add.
			DWLExceptionUtils.handleException(ex, status, response,
					9L, "112", "UPDERR", "10222",
					aDWLAccessorEntitlementBObj.getControl(),
					logger, 200, errHandler);
		}
		finally {
			// Null-guarded close, as in every other method.
			if (dbAccessor != null) {
				dbAccessor.closeConnection();
			}
		}
		return response;
	}
}
