/*
 * Exposes eight controller operations that add or update internal transaction, business
 * transaction, business transaction request and business transaction response metadata. Each
 * operation builds a DWLPrePostObject around its business object and calls preExecute. It then
 * calls the IDWLTransactionMetadataComponent looked up from DWLAdminClassFactory, and calls
 * postExecute on the object that component returns. One DWLStatus instance, taken from or attached
 * to the incoming object, is shared by the hook object and the general exception handler. Failures
 * caught in the try block go to DWLExceptionUtils together with the response, and that response is
 * then returned. Three of the four update operations first load the stored record and attach it as
 * the before image, before any hook runs.
 */
package com.dalmeto.base.admin.services.metadata.controller;

import com.dalmeto.base.DWLControl;
import com.dalmeto.base.DWLPrePostObject;
import com.dalmeto.base.DWLResponse;
import com.dalmeto.base.admin.common.DWLAdminClassFactory;
import com.dalmeto.base.admin.common.DWLAdminCommonComponent;
import com.dalmeto.base.admin.constant.DWLAdminComponentID;
import com.dalmeto.base.admin.services.metadata.component.DWLBusinessTxnBObj;
import com.dalmeto.base.admin.services.metadata.component.DWLBusinessTxnRequestBObj;
import com.dalmeto.base.admin.services.metadata.component.DWLBusinessTxnResponseBObj;
import com.dalmeto.base.admin.services.metadata.component.DWLInternalTxnBObj;
import com.dalmeto.base.admin.services.metadata.interfaces.IDWLTransactionMetadataComponent;
import com.dalmeto.base.admin.services.metadata.interfaces.IDWLTransactionMetadataTxn;
import com.dalmeto.base.error.DWLStatus;
import com.dalmeto.base.exception.DWLBaseException;
import com.dalmeto.base.exception.DWLCreateException;
import com.dalmeto.base.exception.DWLUpdateException;
import com.dalmeto.base.logging.DWLLoggerManager;
import com.dalmeto.base.logging.IDWLLogger;
import com.dalmeto.base.util.DWLExceptionUtils;

/**
 * Controller-level transactions for adding and updating internal and
 * business transaction metadata.
 *
 * Each method runs the pre/post execution hooks around a call to the
 * transaction metadata component obtained from DWLAdminClassFactory.
 */

public class DWLTransactionMetadataTxnBean  
        extends DWLAdminCommonComponent
        implements IDWLTransactionMetadataTxn {

	public static final String copyright =  
			"Licensed Materials -- Property of Example Vendor\n" +    
			"(c) Copyright Example Vendor Inc. 2005, 2014\n" +    
			"US Government Users Restricted Rights - Use, duplication or " +   
			"disclosure restricted by GSA ADP Schedule Contract with " +  
			"Example Vendor Inc."; 
	
	/**
	 * Shared by every method and handed to both DWLExceptionUtils handlers, so failures are logged
	 * against this class.
	 */
	private static final IDWLLogger logger = DWLLoggerManager
			.getLogger(DWLTransactionMetadataTxnBean.class);

	/**
	 * This method is used to add a business internal transaction object 
     * using the passed in DWLInternalTxnBObj data.
     * @param							theDWLInternalTxnBObj
	 * @exception DWLCreateException
	 * @return DWLResponse
	 */

	@Override
	public DWLResponse addBusinessInternalTransaction(
			DWLInternalTxnBObj theDWLInternalTxnBObj)
			throws DWLCreateException {

		// The status is resolved before the try block because both the hook object and
		// handleException need it. A missing one is created and stored back on the business
		// object, so the object, the hooks and the error handler all hold the same instance.
		DWLStatus status = theDWLInternalTxnBObj.getStatus();
		if (status == null)
			theDWLInternalTxnBObj.setStatus(status = new DWLStatus());
		DWLResponse response = new DWLResponse();
		// Read once up front and reused for the hook object; the general catch block instead reads
		// control again from the business object, which by then may be the instance returned by
		// the component.
		DWLControl control = theDWLInternalTxnBObj.getControl();
		DWLPrePostObject theDWLPrePostObject = new DWLPrePostObject();
		try {

			// These settings tell preExecute and postExecute what is going on: action "add", the
			// object under work, a transaction name ending in _CONTROLLER, the caller's control,
			// the controller process level and the shared status, with validation switched on.
			theDWLPrePostObject.setActionCategoryString("add");
			theDWLPrePostObject.setCurrentObject(theDWLInternalTxnBObj);
			theDWLPrePostObject
					.setCurrentTransactionName("addBusinessInternalTransaction_CONTROLLER");
			theDWLPrePostObject.setDWLControl(control);
			theDWLPrePostObject
					.setProcessLevel("Controller");
			theDWLPrePostObject.setValidationFlag(true);
			theDWLPrePostObject.setStatus(status);
			// preExecute runs before the component is even looked up, so anything it throws
			// reaches the catch blocks without the component being called.
			preExecute(theDWLPrePostObject);
			// The component is fetched by key on every call rather than held in a field. The cast
			// means a wrongly registered component fails with a ClassCastException, which the
			// general Exception catch handles.
			IDWLTransactionMetadataComponent dwlTransactionMetadataComponent = (IDWLTransactionMetadataComponent) DWLAdminClassFactory
					.getDWLAdminComponent("transaction_metadata_component");
			// The component returns the object to continue with. The local variable is reassigned
			// so that the hook object, the response and the catch block all use that returned
			// instance rather than the argument.
			theDWLInternalTxnBObj = dwlTransactionMetadataComponent
					.addBusinessInternalTransaction(theDWLInternalTxnBObj);
			// Must be refreshed before postExecute; otherwise the post hooks would still see the
			// object as it was before the component call.
			theDWLPrePostObject.setCurrentObject(theDWLInternalTxnBObj);
			postExecute(theDWLPrePostObject);
			// Status and data are read back from the hook object only after postExecute, so the
			// response carries whatever the hooks left there.
			response.setStatus(theDWLPrePostObject.getStatus());
			response.setData(theDWLPrePostObject.getCurrentObject());

		} catch (DWLBaseException baseEx) {
            // A DWLBaseException is handled with just the response and the logger, without the
            // shared status or the reason code used by the general handler below.
            DWLExceptionUtils.handleDWLBaseException(baseEx, 
                    response, logger);
		} catch (Exception ex) {
            // Any other exception is recorded on the shared status and the response. It uses the
            // INSERR error type and a reason code specific to this method, and each method passes
            // its own code so failures can be told apart.
            DWLExceptionUtils.handleException(ex, 
                    status, response, 
                    9L, DWLAdminComponentID.TRANSACTION_METADATA_COMPONENT,
                    "INSERR", "15301", 
                    theDWLInternalTxnBObj.getControl(), logger, 
                    200, 
                    errHandler);

		}
		// Reached on success and whenever a handler returns normally, so callers should check the
		// response status instead of relying on an exception.
		return response;
	}

	/**
	 * This method is used to add a business transaction object 
     * using the passed in DWLBusinessTxnBObj data.
     * 
     * @param						theDWLBusinessTxnBObj
	 * @exception DWLCreateException
	 * @return DWLResponse
	 */

	@Override
	public DWLResponse addBusinessTransaction(
			DWLBusinessTxnBObj theDWLBusinessTxnBObj)
			throws DWLCreateException {
		// Same setup as the internal-transaction add: a null status is replaced and stored on the
		// business transaction object before anything else.
		DWLStatus status = theDWLBusinessTxnBObj.getStatus();
		if (status == null)
			theDWLBusinessTxnBObj.setStatus(status = new DWLStatus());
		DWLResponse response = new DWLResponse();
		DWLControl control = theDWLBusinessTxnBObj.getControl();
		DWLPrePostObject theDWLPrePostObject = new DWLPrePostObject();
		try {

			// The hook settings match the other add operations except for the transaction name,
			// which identifies this operation to the hooks.
			theDWLPrePostObject.setActionCategoryString("add");
			theDWLPrePostObject.setCurrentObject(theDWLBusinessTxnBObj);
			theDWLPrePostObject
					.setCurrentTransactionName("addBusinessTransaction_CONTROLLER");
			theDWLPrePostObject.setDWLControl(control);
			theDWLPrePostObject
					.setProcessLevel("Controller");
			theDWLPrePostObject.setValidationFlag(true);
			theDWLPrePostObject.setStatus(status);
			preExecute(theDWLPrePostObject);
			IDWLTransactionMetadataComponent dwlTransactionMetadataComponent = (IDWLTransactionMetadataComponent) DWLAdminClassFactory
					.getDWLAdminComponent("transaction_metadata_component");
			// The business transaction returned by the component replaces the argument for
			// postExecute and the response.
			theDWLBusinessTxnBObj = dwlTransactionMetadataComponent
					.addBusinessTransaction(theDWLBusinessTxnBObj);
			theDWLPrePostObject.setCurrentObject(theDWLBusinessTxnBObj);
			postExecute(theDWLPrePostObject);
			response.setStatus(theDWLPrePostObject.getStatus());
			response.setData(theDWLPrePostObject.getCurrentObject());

		} catch (DWLBaseException baseEx) {
            DWLExceptionUtils.handleDWLBaseException(baseEx, 
                    response, logger);
		} catch (Exception ex) {
            // As with every add operation the error type is INSERR; only the reason code differs
            // from the internal-transaction add.
            DWLExceptionUtils.handleException(ex, 
                    status, response, 
                    9L, DWLAdminComponentID.TRANSACTION_METADATA_COMPONENT,
                    "INSERR", "15701", 
                    theDWLBusinessTxnBObj.getControl(), logger, 
                    200, 
                    errHandler);

		}
		return response;

	}

	/**
	 * This method is used to add a business transaction request object 
     * using the passed in DWLBusinessTxnRequestBObj data.
     *
	 * @param     				theDWLBusinessTxnRequestBObj
	 * @exception DWLCreateException
	 * @return DWLResponse
	 */

	@Override
	public DWLResponse addBusinessTxnRequest(
			DWLBusinessTxnRequestBObj theDWLBusinessTxnRequestBObj)
			throws DWLCreateException {
		// The request object carries its own status, and that status is filled in here when it is
		// absent.
		DWLStatus status = theDWLBusinessTxnRequestBObj.getStatus();
		if (status == null)
			theDWLBusinessTxnRequestBObj.setStatus(status = new DWLStatus());
		DWLResponse response = new DWLResponse();
		DWLControl control = theDWLBusinessTxnRequestBObj.getControl();
		DWLPrePostObject theDWLPrePostObject = new DWLPrePostObject();
		try {

			theDWLPrePostObject.setActionCategoryString("add");
			theDWLPrePostObject.setCurrentObject(theDWLBusinessTxnRequestBObj);
			theDWLPrePostObject
					.setCurrentTransactionName("addBusinessTxnRequest_CONTROLLER");
			theDWLPrePostObject.setDWLControl(control);
			theDWLPrePostObject
					.setProcessLevel("Controller");
			theDWLPrePostObject.setValidationFlag(true);
			theDWLPrePostObject.setStatus(status);
			// Hooks run on the request object before the component is looked up or called.
			preExecute(theDWLPrePostObject);
			IDWLTransactionMetadataComponent dwlTransactionMetadataComponent = (IDWLTransactionMetadataComponent) DWLAdminClassFactory
					.getDWLAdminComponent("transaction_metadata_component");
			// The reassigned request is what postExecute and the response see.
			theDWLBusinessTxnRequestBObj = dwlTransactionMetadataComponent
					.addBusinessTxnRequest(theDWLBusinessTxnRequestBObj);
			theDWLPrePostObject.setCurrentObject(theDWLBusinessTxnRequestBObj);
			postExecute(theDWLPrePostObject);
			response.setStatus(theDWLPrePostObject.getStatus());
			response.setData(theDWLPrePostObject.getCurrentObject());

		} catch (DWLBaseException baseEx) {
            DWLExceptionUtils.handleDWLBaseException(baseEx, 
                    response, logger);
		} catch (Exception ex) {
            // This reason code is specific to adding a request; the matching update uses a
            // different one under UPDERR.
            DWLExceptionUtils.handleException(ex, 
                    status, response, 
                    9L, DWLAdminComponentID.TRANSACTION_METADATA_COMPONENT,
                    "INSERR", "16201", 
                    theDWLBusinessTxnRequestBObj.getControl(), logger, 
                    200, 
                    errHandler);

		}
		return response;

	}

	/**
	 * This method is used to add a business transaction response 
     * object using the passed in DWLBusinessTxnResponseBObj data.
     * 
	 * @param     			theDWLBusinessTxnResponseBObj
	 * @exception DWLCreateException
	 * @return DWLResponse
	 */

	@Override
	public DWLResponse addBusinessTxnResponse(
			DWLBusinessTxnResponseBObj theDWLBusinessTxnResponseBObj)
			throws DWLCreateException {
		// A missing status is created and attached to the response object, so the hooks and the
		// handler share it.
		DWLStatus status = theDWLBusinessTxnResponseBObj.getStatus();
		if (status == null)
			theDWLBusinessTxnResponseBObj.setStatus(status = new DWLStatus());
		DWLResponse response = new DWLResponse();
		DWLControl control = theDWLBusinessTxnResponseBObj.getControl();
		DWLPrePostObject theDWLPrePostObject = new DWLPrePostObject();
		try {

			theDWLPrePostObject.setActionCategoryString("add");
			theDWLPrePostObject
					.setCurrentObject(theDWLBusinessTxnResponseBObj);
			theDWLPrePostObject
					.setCurrentTransactionName("addBusinessTxnResponse_CONTROLLER");
			theDWLPrePostObject.setDWLControl(control);
			theDWLPrePostObject
					.setProcessLevel("Controller");
			theDWLPrePostObject.setValidationFlag(true);
			theDWLPrePostObject.setStatus(status);
			// preExecute sees the response object exactly as the caller passed it, because nothing
			// is loaded first for an add.
			preExecute(theDWLPrePostObject);
			IDWLTransactionMetadataComponent dwlTransactionMetadataComponent = (IDWLTransactionMetadataComponent) DWLAdminClassFactory
					.getDWLAdminComponent("transaction_metadata_component");
			// The component's result replaces the local response object before postExecute.
			theDWLBusinessTxnResponseBObj = dwlTransactionMetadataComponent
					.addBusinessTxnResponse(theDWLBusinessTxnResponseBObj);
			theDWLPrePostObject
					.setCurrentObject(theDWLBusinessTxnResponseBObj);
			postExecute(theDWLPrePostObject);
			response.setStatus(theDWLPrePostObject.getStatus());
			response.setData(theDWLPrePostObject.getCurrentObject());

		} catch (DWLBaseException baseEx) {
            DWLExceptionUtils.handleDWLBaseException(baseEx, 
                    response, logger);
		} catch (Exception ex) {
            // Response-add failures are tagged INSERR with their own reason code.
            DWLExceptionUtils.handleException(ex, 
                    status, response, 
                    9L, DWLAdminComponentID.TRANSACTION_METADATA_COMPONENT,
                    "INSERR", "16601", 
                    theDWLBusinessTxnResponseBObj.getControl(), 
                    logger, 
                    200, 
                    errHandler);

		}
		return response;

	}

	/**
	 * This method is used to update a business transaction request object
     * using the passed in DWLBusinessTxnRequestBObj data.
     * 
	 * @param        theDWLBusinessTxnRequestBObj
	 * @exception    DWLUpdateException
	 * @return DWLResponse
	 */

	@Override
	public DWLResponse updateBusinessTxnRequest(
			DWLBusinessTxnRequestBObj theDWLBusinessTxnRequestBObj)
			throws DWLUpdateException {
		// As in the add operations, the shared status must exist before the lookup below, because
		// a failed lookup also reports through it.
		DWLStatus status = theDWLBusinessTxnRequestBObj.getStatus();
		if (status == null)
			theDWLBusinessTxnRequestBObj.setStatus(status = new DWLStatus());

		DWLResponse response = new DWLResponse();
		DWLControl control = theDWLBusinessTxnRequestBObj.getControl();
		DWLPrePostObject theDWLPrePostObject = new DWLPrePostObject();
		

		try {
			// The component is needed earlier here than in the add operations, because the stored
			// record is loaded before any hook runs.
			IDWLTransactionMetadataComponent dwlTransactionMetadataComponent = (IDWLTransactionMetadataComponent) DWLAdminClassFactory
					.getDWLAdminComponent("transaction_metadata_component");
			// Loads the stored request by the incoming primary key using the caller's control; the
			// second argument is the fixed "0" also used by the response lookup.
			DWLBusinessTxnRequestBObj oldDWLBusinessTxnRequestBObj 
					= dwlTransactionMetadataComponent.getBusinessTxnRequest(
							theDWLBusinessTxnRequestBObj.getBusinessTxReqIdPK(),
							"0", 
							theDWLBusinessTxnRequestBObj.getControl());
            
            // When the record is found, the stored copy takes the caller's control and becomes the
            // before image. The object handed to preExecute and to the component therefore already
            // carries the stored state.
            if (oldDWLBusinessTxnRequestBObj != null) {
            	oldDWLBusinessTxnRequestBObj.setControl(theDWLBusinessTxnRequestBObj
                        .getControl());
            	theDWLBusinessTxnRequestBObj.setBeforeImage(oldDWLBusinessTxnRequestBObj);
            } else {
                // When no record exists for that key, the failure is reported with UPDERR, reason
                // 10201 and no message parameters, before any hook or update runs.
                DWLExceptionUtils.throwDWLBaseException(
                		null,
                        new DWLBaseException(), status,
                        9L, DWLAdminComponentID.TRANSACTION_METADATA_COMPONENT,
                        "UPDERR",
                        "10201", control,
                        new String[0],
                        "", errHandler);
            }
        

			// Action category "update" lets the hooks tell this path apart from the add
			// operations.
			theDWLPrePostObject.setActionCategoryString("update");
			theDWLPrePostObject.setCurrentObject(theDWLBusinessTxnRequestBObj);
			theDWLPrePostObject
					.setCurrentTransactionName("updateBusinessTxnRequest_CONTROLLER");
			theDWLPrePostObject.setDWLControl(control);
			theDWLPrePostObject
					.setProcessLevel("Controller");
			theDWLPrePostObject.setValidationFlag(true);
			theDWLPrePostObject.setStatus(status);
			preExecute(theDWLPrePostObject);
			
			// Reuses the component instance already fetched for the lookup instead of asking the
			// factory again.
			theDWLBusinessTxnRequestBObj = dwlTransactionMetadataComponent
					.updateBusinessTxnRequest(theDWLBusinessTxnRequestBObj);
			theDWLPrePostObject.setCurrentObject(theDWLBusinessTxnRequestBObj);
			postExecute(theDWLPrePostObject);
			response.setStatus(theDWLPrePostObject.getStatus());
			response.setData(theDWLPrePostObject.getCurrentObject());

		} catch (DWLBaseException baseEx) {
            DWLExceptionUtils.handleDWLBaseException(baseEx, 
                    response, logger);
		} catch (Exception ex) {
            // The general handler uses UPDERR and a request-update reason code, which differs from
            // the 10201 used for a missing record.
            DWLExceptionUtils.handleException(ex, 
                    status, response, 
                    9L, DWLAdminComponentID.TRANSACTION_METADATA_COMPONENT,
                    "UPDERR", "16301", 
                    theDWLBusinessTxnRequestBObj.getControl(), logger, 
                    200, 
                    errHandler);

		}
		return response;
	}

	/**
	 * This method is used to update a business internal transaction object 
     * using the passed in DWLInternalTxnBObj data.
     * 
	 * @param              theDWLInternalTxnBObj              
	 * @exception DWLUpdateException
	 * 
	 * @return DWLResponse
	 */

	@Override
	public DWLResponse updateBusinessInternalTransaction(
			DWLInternalTxnBObj theDWLInternalTxnBObj) throws DWLUpdateException {
		// The status is prepared before the lookup so that a missing-record report has somewhere
		// to record its error.
		DWLStatus status = theDWLInternalTxnBObj.getStatus();
		if (status == null)
			theDWLInternalTxnBObj.setStatus(status = new DWLStatus());

		DWLResponse response = new DWLResponse();
		DWLControl control = theDWLInternalTxnBObj.getControl();
		DWLPrePostObject theDWLPrePostObject = new DWLPrePostObject();

		try {
			IDWLTransactionMetadataComponent dwlTransactionMetadataComponent = (IDWLTransactionMetadataComponent) DWLAdminClassFactory
					.getDWLAdminComponent("transaction_metadata_component");
			// Internal transactions are looked up by their id and the caller's control only;
			// unlike the request and response lookups, there is no fixed second argument.
			DWLInternalTxnBObj oldDWLInternalTxnBObj 
					= dwlTransactionMetadataComponent.getBusinessInternalTxn(
							theDWLInternalTxnBObj.getBusInternalTxnId(),
							theDWLInternalTxnBObj.getControl());
            
            // The same before-image rule applies here. The stored object takes the caller's
            // control, and a missing record is reported with the same UPDERR 10201 as the other
            // update lookups.
            if (oldDWLInternalTxnBObj != null) {
                oldDWLInternalTxnBObj.setControl(theDWLInternalTxnBObj
                        .getControl());
                theDWLInternalTxnBObj.setBeforeImage(oldDWLInternalTxnBObj);
            } else {
                DWLExceptionUtils.throwDWLBaseException(
                		null,
                        new DWLBaseException(), status,
                        9L, DWLAdminComponentID.TRANSACTION_METADATA_COMPONENT,
                        "UPDERR",
                        "10201", control,
                        new String[0],
                        "", errHandler);
            }
        

			theDWLPrePostObject.setActionCategoryString("update");
			theDWLPrePostObject.setCurrentObject(theDWLInternalTxnBObj);
			theDWLPrePostObject
					.setCurrentTransactionName("updateBusinessInternalTransaction_CONTROLLER");
			theDWLPrePostObject.setDWLControl(control);
			theDWLPrePostObject
					.setProcessLevel("Controller");
			theDWLPrePostObject.setValidationFlag(true);
			theDWLPrePostObject.setStatus(status);
			// By this point the object passed to preExecute has its before image set, or the
			// method has already left through the lookup failure path.
			preExecute(theDWLPrePostObject);
			// The returned internal transaction replaces the local reference for postExecute and
			// the response.
			theDWLInternalTxnBObj = dwlTransactionMetadataComponent
					.updateBusinessInternalTransaction(theDWLInternalTxnBObj);
			theDWLPrePostObject.setCurrentObject(theDWLInternalTxnBObj);
			postExecute(theDWLPrePostObject);
			response.setStatus(theDWLPrePostObject.getStatus());
			response.setData(theDWLPrePostObject.getCurrentObject());

		} catch (DWLBaseException baseEx) {
            DWLExceptionUtils.handleDWLBaseException(baseEx, 
                    response, logger);
		} catch (Exception ex) {
            // Internal-transaction update failures carry their own reason code under UPDERR.
            DWLExceptionUtils.handleException(ex, 
                    status, response, 
                    9L, DWLAdminComponentID.TRANSACTION_METADATA_COMPONENT,
                    "UPDERR", "15401", 
                    theDWLInternalTxnBObj.getControl(), logger, 
                    200, 
                    errHandler);
		}
		return response;
	}

	/**
	 * This method is used to update a business transaction object 
     * using the passed in DWLBusinessTxnBObj data.
     * 
	 * @param               theDWLBusinessTxnBObj
	 * @exception DWLUpdateException
	 * @return DWLResponse
	 */

	@Override
	public DWLResponse updateBusinessTransaction(
			DWLBusinessTxnBObj theDWLBusinessTxnBObj)
			throws DWLUpdateException {
		DWLStatus status = theDWLBusinessTxnBObj.getStatus();
		if (status == null)
			theDWLBusinessTxnBObj.setStatus(status = new DWLStatus());
		DWLResponse response = new DWLResponse();
		DWLControl control = theDWLBusinessTxnBObj.getControl();
		DWLPrePostObject theDWLPrePostObject = new DWLPrePostObject();

		try {
			// Unlike the other three updates, no stored record is loaded, so no before image is
			// set and no missing-record check happens in this method.
			IDWLTransactionMetadataComponent dwlTransactionMetadataComponent = (IDWLTransactionMetadataComponent) DWLAdminClassFactory
					.getDWLAdminComponent("transaction_metadata_component");
			theDWLPrePostObject.setActionCategoryString("update");
			theDWLPrePostObject.setCurrentObject(theDWLBusinessTxnBObj);
			theDWLPrePostObject
					.setCurrentTransactionName("updateBusinessTransaction_CONTROLLER");
			theDWLPrePostObject.setDWLControl(control);
			theDWLPrePostObject
					.setProcessLevel("Controller");
			theDWLPrePostObject.setValidationFlag(true);
			theDWLPrePostObject.setStatus(status);
			// preExecute receives the business transaction exactly as passed in, apart from the
			// status filled in above.
			preExecute(theDWLPrePostObject);
			// The component's returned object is the one postExecute and the response use.
			theDWLBusinessTxnBObj = dwlTransactionMetadataComponent
					.updateBusinessTransaction(theDWLBusinessTxnBObj);
			theDWLPrePostObject.setCurrentObject(theDWLBusinessTxnBObj);
			postExecute(theDWLPrePostObject);
			response.setStatus(theDWLPrePostObject.getStatus());
			response.setData(theDWLPrePostObject.getCurrentObject());

		} catch (DWLBaseException baseEx) {
            DWLExceptionUtils.handleDWLBaseException(baseEx, 
                    response, logger);
		} catch (Exception ex) {
            // Business-transaction update failures carry their own reason code under UPDERR.
            DWLExceptionUtils.handleException(ex, 
                    status, response, 
                    9L, DWLAdminComponentID.TRANSACTION_METADATA_COMPONENT,
                    "UPDERR", "15801", 
                    theDWLBusinessTxnBObj.getControl(), logger, 
                    200, 
                    errHandler);

		}
		return response;
	}

	/**
	 * This method is used to update a business transaction response object 
     * using the passed in DWLBusinessTxnResponseBObj data.
     * 
	 * @param theDWLBusinessTxnResponseBObj
	 * @exception DWLUpdateException
	 * 
	 * @return DWLResponse
	 */

	@Override
	public DWLResponse updateBusinessTxnResponse(
			DWLBusinessTxnResponseBObj theDWLBusinessTxnResponseBObj)
			throws DWLUpdateException {
		// The status is resolved first, as in the other updates, so both the lookup failure and
		// the later handlers share it.
		DWLStatus status = theDWLBusinessTxnResponseBObj.getStatus();
		if (status == null)
			theDWLBusinessTxnResponseBObj.setStatus(status = new DWLStatus());
		DWLResponse response = new DWLResponse();
		DWLControl control = theDWLBusinessTxnResponseBObj.getControl();
		DWLPrePostObject theDWLPrePostObject = new DWLPrePostObject();

		try {
			IDWLTransactionMetadataComponent dwlTransactionMetadataComponent = (IDWLTransactionMetadataComponent) DWLAdminClassFactory
					.getDWLAdminComponent("transaction_metadata_component");
			// Loads the stored response by its primary key with the same fixed "0" argument as the
			// request lookup.
			DWLBusinessTxnResponseBObj oldDWLBusinessTxnResponseBObj 
				= dwlTransactionMetadataComponent.getBusinessTxnResponse(
						theDWLBusinessTxnResponseBObj.getBusinessTxRespIdPK(),
						"0", 
						theDWLBusinessTxnResponseBObj.getControl());
            
            // A found record becomes the before image with the caller's control; otherwise the
            // UPDERR 10201 report is raised before any hook runs.
            if (oldDWLBusinessTxnResponseBObj != null) {
                oldDWLBusinessTxnResponseBObj.setControl(theDWLBusinessTxnResponseBObj
                        .getControl());
                theDWLBusinessTxnResponseBObj.setBeforeImage(oldDWLBusinessTxnResponseBObj);
            } else {
                DWLExceptionUtils.throwDWLBaseException(
                		null,
                        new DWLBaseException(), status,
                        9L, DWLAdminComponentID.TRANSACTION_METADATA_COMPONENT,
                        "UPDERR",
                        "10201", control,
                        new String[0],
                        "", errHandler);
            }
        

			theDWLPrePostObject.setActionCategoryString("update");
			theDWLPrePostObject
					.setCurrentObject(theDWLBusinessTxnResponseBObj);
			theDWLPrePostObject
					.setCurrentTransactionName("updateBusinessTxnResponse_CONTROLLER");
			theDWLPrePostObject.setDWLControl(control);
			theDWLPrePostObject
					.setProcessLevel("Controller");
			theDWLPrePostObject.setValidationFlag(true);
			theDWLPrePostObject.setStatus(status);
			preExecute(theDWLPrePostObject);
			// The update runs on the object that now holds its before image; the returned instance
			// replaces it for postExecute.
			theDWLBusinessTxnResponseBObj = dwlTransactionMetadataComponent
					.updateBusinessTxnResponse(theDWLBusinessTxnResponseBObj);
			theDWLPrePostObject
					.setCurrentObject(theDWLBusinessTxnResponseBObj);
			postExecute(theDWLPrePostObject);
			response.setStatus(theDWLPrePostObject.getStatus());
			response.setData(theDWLPrePostObject.getCurrentObject());

		} catch (DWLBaseException baseEx) {
            DWLExceptionUtils.handleDWLBaseException(baseEx, 
                    response, logger);
		} catch (Exception ex) {
            // Response-update failures carry their own reason code under UPDERR.
            DWLExceptionUtils.handleException(ex, 
                    status, response, 
                    9L, DWLAdminComponentID.TRANSACTION_METADATA_COMPONENT,
                    "UPDERR", "16701", 
                    theDWLBusinessTxnResponseBObj.getControl(), logger, 
                    200, 
                    errHandler);

		}
		// Returned after success or after a handled failure; the response status tells them apart.
		return response;
	}

}
