/*
 * Answers read-only inquiries on transaction metadata: business transactions, their internal
 * transactions, and their requests and responses. Each public method follows one sequence. It
 * fills a pre/post object with a "view" action, a controller-level transaction name, the control
 * and the inquiry parameters, then calls preExecute. It then gets the transaction metadata
 * component from the admin class factory and passes the query to it. A null or empty result
 * becomes a read error on the status; otherwise the result becomes the current object, postExecute
 * runs, and whatever object postExecute leaves is returned as the response data. Exceptions inside
 * each method body are caught and passed to the exception utilities with a reason code for that
 * method. The only per-instance state is the error handler set in the constructor.
 */
package com.dalmeto.base.admin.services.metadata.controller;

import com.dalmeto.base.DWLControl;
import com.dalmeto.base.DWLPrePostObject;
import com.dalmeto.base.DWLResponse;
import com.dalmeto.base.IDWLErrorMessage;
import com.dalmeto.base.admin.common.DWLAdminClassFactory;
import com.dalmeto.base.admin.common.DWLAdminCommonComponent;
import com.dalmeto.base.admin.constant.DWLAdminComponentID;
import com.dalmeto.base.admin.services.metadata.component.DWLBusinessTxnBObj;
import com.dalmeto.base.admin.services.metadata.component.DWLBusinessTxnRequestBObj;
import com.dalmeto.base.admin.services.metadata.component.DWLBusinessTxnResponseBObj;
import com.dalmeto.base.admin.services.metadata.component.DWLInternalTxnBObj;
import com.dalmeto.base.admin.services.metadata.interfaces.IDWLTransactionMetadataComponent;
import com.dalmeto.base.admin.services.metadata.interfaces.IDWLTransactionMetadataFinder;
import com.dalmeto.base.error.DWLStatus;
import com.dalmeto.base.exception.DWLBaseException;
import com.dalmeto.base.logging.DWLLoggerManager;
import com.dalmeto.base.logging.IDWLLogger;
import com.dalmeto.base.util.DWLClassFactory;
import com.dalmeto.base.util.DWLExceptionUtils;

import java.util.Vector;

/**
 * Controller for inquiries on transaction metadata.
 */

public class DWLTransactionMetadataFinder extends DWLAdminCommonComponent implements IDWLTransactionMetadataFinder {

	public static final String copyright = 
		"Licensed Materials -- Property of Northwind Systems\n" +
		"(c) Copyright Northwind Systems 2007, 2014\n" +
		"US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Northwind Systems.";
	
	/**
	 * Static logger shared by all instances; every method passes it to both exception handlers, so
	 * caught failures are logged through it.
	 */
	private static final IDWLLogger logger = DWLLoggerManager.getLogger(DWLAdminMetadataFinder.class); 
	
	/**
	 * Error handler used to build error entries for the not-found case and for caught exceptions;
	 * it stays null until the constructor assigns it.
	 */
	private IDWLErrorMessage errHandler = null;

	/**
	 * Constructor for DWLTransactionMetadataFinder.
	 */
	public DWLTransactionMetadataFinder() {
		super();
		// Looked up once here and reused by every inquiry method of this instance whenever an
		// error must be added to a status.
		errHandler = DWLClassFactory.getErrorHandler();
	}

	
	/**
	 * Lists the internal transactions of one business transaction type. The filter and inquiry
	 * level go unchanged to the component and are also recorded as inquiry parameters for the
	 * hooks.
	 */
	@Override
	public DWLResponse getAllBusinessInternalTxns(String businessTxTpCd, String filter, String inquiryLevel, DWLControl control) throws DWLBaseException {
	// One status object is given both to the pre/post object and, later, to the response, so
	// anything recorded through either reference shows up in the returned status.
	DWLStatus status = new DWLStatus();
		DWLResponse response = new DWLResponse();
		DWLPrePostObject theDWLPrePostObject = new DWLPrePostObject();
		try {
			// Hook context is set before preExecute so the hook sees it: a read-only "view"
			// category, the controller-level transaction name, and validation turned off.
			theDWLPrePostObject.setActionCategoryString("view");
			theDWLPrePostObject.setCurrentTransactionName("getAllBusinessInternalTxns_CONTROLLER");		
			theDWLPrePostObject.setDWLControl(control);
			theDWLPrePostObject.setProcessLevel("Controller");
			theDWLPrePostObject.setValidationFlag(false);
			theDWLPrePostObject.setStatus(status);
			// Inquiry parameters are kept in argument order: type code, filter, inquiry level.
			theDWLPrePostObject.setInquiryParams(new String[] {businessTxTpCd, filter, inquiryLevel});
			// Runs before the component is looked up. If it throws a DWLBaseException, the lookup
			// and the query are skipped and the first catch block builds the response.
			preExecute(theDWLPrePostObject);
			//Get component
			IDWLTransactionMetadataComponent dwlTransactionMatadataComponent = (IDWLTransactionMetadataComponent)
				DWLAdminClassFactory.getDWLAdminComponent("transaction_metadata_component");
			
			//Call execute code
			Vector vecBusInternalTxnBObj = dwlTransactionMatadataComponent.getAllBusinessInternalTxns(businessTxTpCd, filter, inquiryLevel,
						control);
				
			// A null vector and an empty one are treated alike as nothing found. For example, an
			// unknown type code that yields an empty vector gives a response with an error entry
			// and no data, and postExecute is never called.
			if (vecBusInternalTxnBObj == null || vecBusInternalTxnBObj.isEmpty() || vecBusInternalTxnBObj.size() == 0 ) {
				// Only the type code and inquiry level become message parameters; the filter is
				// left out.
				String[] params = {businessTxTpCd, inquiryLevel};					
				// Adds a read error with reason code 10201, the not-found code shared by every
				// method here. The status is not set to 0 on this path.
				DWLExceptionUtils.addErrorToStatus(status, 9L
					, DWLAdminComponentID.TRANSACTION_METADATA_COMPONENT
					, "READERR"
					, "10201"
					,	control, params, errHandler );
			}
			else {				
				// The result becomes the current object before postExecute, so the hook works on
				// it.
				theDWLPrePostObject.setCurrentObject(vecBusInternalTxnBObj);
				postExecute(theDWLPrePostObject);
				// Status 0 is set only after postExecute returns normally; if the hook throws,
				// this line and the data assignment are skipped.
				status.setStatus(0L);
			  	// Data is read back from the pre/post object rather than taken from the vector, so
			  	// the caller receives whatever object postExecute left as current.
			  	response.setData(theDWLPrePostObject.getCurrentObject());
			}
			// Reached on both the found and the not-found path. The catch blocks skip it, so on
			// those paths the response status comes only from the handler utilities.
			response.setStatus(status);
		}
		catch (DWLBaseException baseEx) {
			// Business exceptions from preExecute, the factory lookup, the component or
			// postExecute are handed over with the response; the status built so far is not passed
			// in.
			DWLExceptionUtils.handleDWLBaseException(baseEx, response, logger);
		}
		catch (Exception ex) {
			// Any other exception, including a failed cast of the factory result, is recorded on
			// the same status with reason code 15601, which only this method uses, together with
			// the control, logger and error handler.
			DWLExceptionUtils.handleException(ex, status, response
					, 9L
					, DWLAdminComponentID.TRANSACTION_METADATA_COMPONENT
					, "READERR"
					, "15601"
					, control, logger, 200, errHandler);
		}
		// Error outcomes in the method body are reported through the response status, so callers
		// must check it rather than rely on a thrown exception.
		return response;
	}

	/**
	 * @see IDWLTransactionMetadataFinder#getAllBusinessTransactions(String, String, String, DWLControl)
	 */
	@Override
	public DWLResponse getAllBusinessTransactions(String application, String filter, String inquiryLevel, DWLControl control) throws DWLBaseException {
		// Same sequence as getAllBusinessInternalTxns, keyed by application. The filter reaches
		// the component, but unlike there it is not among the recorded inquiry parameters.
		DWLStatus status = new DWLStatus();
			DWLResponse response = new DWLResponse();
			DWLPrePostObject theDWLPrePostObject = new DWLPrePostObject();
			try {
				theDWLPrePostObject.setActionCategoryString("view");
				theDWLPrePostObject.setCurrentTransactionName("getAllBusinessTransactions_CONTROLLER");		
				theDWLPrePostObject.setDWLControl(control);
				theDWLPrePostObject.setProcessLevel("Controller");
				theDWLPrePostObject.setValidationFlag(false);
				theDWLPrePostObject.setStatus(status);
				theDWLPrePostObject.setInquiryParams(new String[] {application, inquiryLevel});
				// The hook runs with only the application and inquiry level available as inquiry
				// parameters.
				preExecute(theDWLPrePostObject);
				//Get component
				IDWLTransactionMetadataComponent dwlTransactionMetadataComponent = (IDWLTransactionMetadataComponent)
					DWLAdminClassFactory.getDWLAdminComponent("transaction_metadata_component");
				
				//Call execute code
				Vector vecDWLBusinessTxnBObj = dwlTransactionMetadataComponent.getAllBusinessTransactions(application, filter, inquiryLevel, control);
					
				// A null or empty result is a read error whose message parameters are the
				// application and inquiry level.
				if (vecDWLBusinessTxnBObj == null || vecDWLBusinessTxnBObj.isEmpty() || vecDWLBusinessTxnBObj.size() == 0 ) {
					String[] params = {application, inquiryLevel};					
					DWLExceptionUtils.addErrorToStatus(status, 9L
						, DWLAdminComponentID.TRANSACTION_METADATA_COMPONENT
						, "READERR"
						, "10201"
						,	control, params, errHandler );
				}
				else {				
					theDWLPrePostObject.setCurrentObject(vecDWLBusinessTxnBObj);
					// postExecute runs only when something was found.
					postExecute(theDWLPrePostObject);
					status.setStatus(0L);
			  		// The response data is the hook's current object, not necessarily the vector
			  		// returned above.
			  		response.setData(theDWLPrePostObject.getCurrentObject());
				}
				response.setStatus(status);
			}
			catch (DWLBaseException baseEx) {
				DWLExceptionUtils.handleDWLBaseException(baseEx, response, logger);
			}
			catch (Exception ex) {
				// Reason code 16001 marks an unexpected failure in this method.
				DWLExceptionUtils.handleException(ex, status, response
						, 9L
						, DWLAdminComponentID.TRANSACTION_METADATA_COMPONENT
						, "READERR"
						, "16001"
						, control, logger, 200, errHandler);
			}
			return response;

	}	
	
	/**
	 * @see IDWLTransactionMetadataFinder#getAllBusinessTxnRequests(String, String ,DWLControl)
	 */
	@Override
	public DWLResponse getAllBusinessTxnRequests(String businessTxTpCd, String groupInquiryLevel, DWLControl control) throws DWLBaseException {

		// Lists the requests defined for one business transaction type at the given group inquiry
		// level, using the same pre-execute, delegate, post-execute sequence.
		DWLStatus status = new DWLStatus();
		DWLResponse response = new DWLResponse();
		DWLPrePostObject theDWLPrePostObject = new DWLPrePostObject();
		try {
			theDWLPrePostObject.setActionCategoryString("view");
			theDWLPrePostObject.setCurrentTransactionName("getAllBusinessTxnRequests_CONTROLLER");		
			theDWLPrePostObject.setDWLControl(control);
			theDWLPrePostObject.setProcessLevel("Controller");
			theDWLPrePostObject.setValidationFlag(false);
			theDWLPrePostObject.setStatus(status);
			theDWLPrePostObject.setInquiryParams(new String[] {businessTxTpCd, groupInquiryLevel});
			// The component is fetched by the same key, after preExecute, in every method; a
			// factory failure ends in one of the catch blocks with no data set.
			preExecute(theDWLPrePostObject);
			//Get component
			IDWLTransactionMetadataComponent dwlAdminMatadataComponent = (IDWLTransactionMetadataComponent)
				DWLAdminClassFactory.getDWLAdminComponent("transaction_metadata_component");
			
			//Call execute code
			Vector vecDWLBusinessTxnRequestBObj = dwlAdminMatadataComponent.getAllBusinessTxnRequests(businessTxTpCd, groupInquiryLevel,
						control);
				
			// An empty lookup gives reason 10201 with the type code and group inquiry level as
			// parameters.
			if (vecDWLBusinessTxnRequestBObj == null || vecDWLBusinessTxnRequestBObj.isEmpty() || vecDWLBusinessTxnRequestBObj.size() == 0 ) {
				String[] params = {businessTxTpCd, groupInquiryLevel};					
				DWLExceptionUtils.addErrorToStatus(status, 9L
					, DWLAdminComponentID.TRANSACTION_METADATA_COMPONENT
					, "READERR"
					, "10201"
					,	control, params, errHandler );
			}
			else {				
				theDWLPrePostObject.setCurrentObject(vecDWLBusinessTxnRequestBObj);
				postExecute(theDWLPrePostObject);
				// Success status is set only on the found path, after the hook.
				status.setStatus(0L);
			  	response.setData(theDWLPrePostObject.getCurrentObject());
			}
			response.setStatus(status);
		}
		catch (DWLBaseException baseEx) {
			DWLExceptionUtils.handleDWLBaseException(baseEx, response, logger);
		}
		catch (Exception ex) {
			// Reason code 16501 marks an unexpected failure in this method.
			DWLExceptionUtils.handleException(ex, status, response
					, 9L
					, DWLAdminComponentID.TRANSACTION_METADATA_COMPONENT
					, "READERR"
					, "16501"
					, control, logger, 200, errHandler);
		}
		return response;
	}
	
	/**
	 * @see IDWLTransactionMetadataFinder#getAllBusinessTxnResponses(String, String , DWLControl)
	 */
	@Override
	public DWLResponse getAllBusinessTxnResponses(String businessTxTpCd, String groupInquiryLevel, DWLControl control) throws DWLBaseException {

		// Mirrors getAllBusinessTxnRequests for responses; only the transaction name, the
		// component call and the unexpected-error reason code 16901 differ.
		DWLStatus status = new DWLStatus();
		DWLResponse response = new DWLResponse();
		DWLPrePostObject theDWLPrePostObject = new DWLPrePostObject();
		try {
			theDWLPrePostObject.setActionCategoryString("view");
			theDWLPrePostObject.setCurrentTransactionName("getAllBusinessTxnResponses_CONTROLLER");		
			theDWLPrePostObject.setDWLControl(control);
			theDWLPrePostObject.setProcessLevel("Controller");
			theDWLPrePostObject.setValidationFlag(false);
			theDWLPrePostObject.setStatus(status);
			theDWLPrePostObject.setInquiryParams(new String[] {businessTxTpCd, groupInquiryLevel});
			preExecute(theDWLPrePostObject);
			//Get component
			IDWLTransactionMetadataComponent dwlTransactionMetadataComponent = (IDWLTransactionMetadataComponent)
				DWLAdminClassFactory.getDWLAdminComponent("transaction_metadata_component");
			
			//Call execute code
			Vector vecDWLBusinessTxnResponseBObj = dwlTransactionMetadataComponent.getAllBusinessTxnResponses(businessTxTpCd, groupInquiryLevel,
						control);
				
			// Null or empty means no responses were found for the type code at that group inquiry
			// level.
			if (vecDWLBusinessTxnResponseBObj == null || vecDWLBusinessTxnResponseBObj.isEmpty() || vecDWLBusinessTxnResponseBObj.size() == 0 ) {
				String[] params = {businessTxTpCd, groupInquiryLevel};					
				DWLExceptionUtils.addErrorToStatus(status, 9L
					, DWLAdminComponentID.TRANSACTION_METADATA_COMPONENT
					, "READERR"
					, "10201"
					,	control, params, errHandler );
			}
			else {				
				theDWLPrePostObject.setCurrentObject(vecDWLBusinessTxnResponseBObj);
				// The hook sees the response list as its current object and may leave a different
				// object for the data below.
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
			DWLExceptionUtils.handleException(ex, status, response
					, 9L
					, DWLAdminComponentID.TRANSACTION_METADATA_COMPONENT
					, "READERR"
					, "16901"
					, control, logger, 200, errHandler);
		}
		return response;
	}


	/**
	 * @see IDWLTransactionMetadataFinder#getBusinessInternalTxn(String,DWLControl)
	 */
	@Override
	public DWLResponse getBusinessInternalTxn(String businessInternalTxnIdPK, DWLControl control) throws DWLBaseException {

		// Fetches a single internal transaction by primary key. Lookups of a single object test
		// only for null, since there is no collection that could be empty.
		DWLStatus status = new DWLStatus();
		DWLResponse response = new DWLResponse();
		DWLPrePostObject theDWLPrePostObject = new DWLPrePostObject();
		try {
			theDWLPrePostObject.setActionCategoryString("view");
			theDWLPrePostObject.setCurrentTransactionName("getBusinessInternalTxn_CONTROLLER");		
			theDWLPrePostObject.setDWLControl(control);
			theDWLPrePostObject.setProcessLevel("Controller");
			theDWLPrePostObject.setValidationFlag(false);
			theDWLPrePostObject.setStatus(status);
			// Only the key is recorded; this lookup has no inquiry level.
			theDWLPrePostObject.setInquiryParams(new String[] {businessInternalTxnIdPK});
			preExecute(theDWLPrePostObject);
			//Get component
			IDWLTransactionMetadataComponent transactionMatadataComponent = (IDWLTransactionMetadataComponent)
				DWLAdminClassFactory.getDWLAdminComponent("transaction_metadata_component");
			
			//Call execute code
			DWLInternalTxnBObj aDWLInternalTxnBObj = transactionMatadataComponent.getBusinessInternalTxn(businessInternalTxnIdPK, control);
					
			// A null result means the key matched nothing; the key is then the sole message
			// parameter.
			if (aDWLInternalTxnBObj == null) {
				String[] params = {businessInternalTxnIdPK};					
				DWLExceptionUtils.addErrorToStatus(status, 9L
					, DWLAdminComponentID.TRANSACTION_METADATA_COMPONENT
					, "READERR"
					, "10201"
					,	control, params, errHandler );
			}
			else {				
				// The found object becomes current before postExecute, as in the list methods.
				theDWLPrePostObject.setCurrentObject(aDWLInternalTxnBObj);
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
			// Reason code 15501 marks an unexpected failure in this method.
			DWLExceptionUtils.handleException(ex, status, response
					, 9L
					, DWLAdminComponentID.TRANSACTION_METADATA_COMPONENT
					, "READERR"
					, "15501"
					, control, logger, 200, errHandler);
		}
		return response;
	}

	/**
	 * @see IDWLTransactionMetadataFinder#getBusinessTransaction(String, String,DWLControl)
	 */
	@Override
	public DWLResponse getBusinessTransaction(String businessTxnIdPK, String inquiryLevel, DWLControl control) throws DWLBaseException {

		// Fetches one business transaction by key; the inquiry level is forwarded to the component
		// and recorded for the hooks.
		DWLStatus status = new DWLStatus();
		DWLResponse response = new DWLResponse();
		DWLPrePostObject theDWLPrePostObject = new DWLPrePostObject();
		try {
			theDWLPrePostObject.setActionCategoryString("view");
			theDWLPrePostObject.setCurrentTransactionName("getBusinessTransaction_CONTROLLER");		
			theDWLPrePostObject.setDWLControl(control);
			theDWLPrePostObject.setProcessLevel("Controller");
			theDWLPrePostObject.setValidationFlag(false);
			theDWLPrePostObject.setStatus(status);
			theDWLPrePostObject.setInquiryParams(new String[] {businessTxnIdPK, inquiryLevel});
			preExecute(theDWLPrePostObject);
			//Get component
			IDWLTransactionMetadataComponent transactionMatadataComponent = (IDWLTransactionMetadataComponent)
				DWLAdminClassFactory.getDWLAdminComponent("transaction_metadata_component");
			
			//Call execute code
			DWLBusinessTxnBObj aDWLBusinessTxnBObj = transactionMatadataComponent.getBusinessTransaction(businessTxnIdPK, inquiryLevel, control);
					
			// A null result gives the not-found error with the key and inquiry level as
			// parameters.
			if (aDWLBusinessTxnBObj == null) {
				String[] params = {businessTxnIdPK, inquiryLevel};					
				DWLExceptionUtils.addErrorToStatus(status, 9L
					, DWLAdminComponentID.TRANSACTION_METADATA_COMPONENT
					, "READERR"
					, "10201"
					,	control, params, errHandler );
			}
			else {				
				theDWLPrePostObject.setCurrentObject(aDWLBusinessTxnBObj);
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
			// Reason code 15901, which getBusinessTransactionByName also uses, so this code alone
			// does not tell the two methods apart.
			DWLExceptionUtils.handleException(ex, status, response
					, 9L
					, DWLAdminComponentID.TRANSACTION_METADATA_COMPONENT
					, "READERR"
					, "15901"
					, control, logger, 200, errHandler);
		}
		return response;
	}

	/**
	 * @see IDWLTransactionMetadataFinder#getBusinessTransactionByName(String, String, String,DWLControl)
	 */
	@Override
	public DWLResponse getBusinessTransactionByName(String application, String businessTxnName, String inquiryLevel, DWLControl control) throws DWLBaseException {

		// Looks up a business transaction by application and name instead of by key.
		DWLStatus status = new DWLStatus();
		DWLResponse response = new DWLResponse();
		DWLPrePostObject theDWLPrePostObject = new DWLPrePostObject();
		try {
			theDWLPrePostObject.setActionCategoryString("view");
			theDWLPrePostObject.setCurrentTransactionName("getBusinessTransactionByName_CONTROLLER");		
			theDWLPrePostObject.setDWLControl(control);
			theDWLPrePostObject.setProcessLevel("Controller");
			theDWLPrePostObject.setValidationFlag(false);
			theDWLPrePostObject.setStatus(status);
			// The application is not among the recorded inquiry parameters, although it is among
			// the not-found message parameters below.
			theDWLPrePostObject.setInquiryParams(new String[] {businessTxnName, inquiryLevel});
			preExecute(theDWLPrePostObject);
			//Get component
			IDWLTransactionMetadataComponent transactionMatadataComponent = (IDWLTransactionMetadataComponent)
				DWLAdminClassFactory.getDWLAdminComponent("transaction_metadata_component");
			
			//Call execute code
			DWLBusinessTxnBObj aDWLBusinessTxnBObj = transactionMatadataComponent.getBusinessTransactionByName(application, businessTxnName,
						inquiryLevel, control);
					
			if (aDWLBusinessTxnBObj == null) {
				// Three message parameters here, in order: application, name and inquiry level.
				String[] params = {application, businessTxnName, inquiryLevel};					
				DWLExceptionUtils.addErrorToStatus(status, 9L
					, DWLAdminComponentID.TRANSACTION_METADATA_COMPONENT
					, "READERR"
					, "10201"
					,	control, params, errHandler );
			}
			else {				
				theDWLPrePostObject.setCurrentObject(aDWLBusinessTxnBObj);
				// postExecute runs only when the name lookup succeeded.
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
			DWLExceptionUtils.handleException(ex, status, response
					, 9L
					, DWLAdminComponentID.TRANSACTION_METADATA_COMPONENT
					, "READERR"
					, "15901"
					, control, logger, 200, errHandler);
		}
		return response;
	}
	
	/**
	 * @see IDWLTransactionMetadataFinder#getBusinessTxnRequest(String, String, DWLControl)
	 */
	@Override
	public DWLResponse getBusinessTxnRequest(String businessTxnReqIdPK, String groupInquiryLevel, DWLControl control) throws DWLBaseException {
		// Fetches one transaction request by key at the given group inquiry level.
		DWLStatus status = new DWLStatus();
		DWLResponse response = new DWLResponse();
		DWLPrePostObject theDWLPrePostObject = new DWLPrePostObject();
		try {
			theDWLPrePostObject.setActionCategoryString("view");
			theDWLPrePostObject.setCurrentTransactionName("getBusinessTxnRequest_CONTROLLER");		
			theDWLPrePostObject.setDWLControl(control);
			theDWLPrePostObject.setProcessLevel("Controller");
			theDWLPrePostObject.setValidationFlag(false);
			theDWLPrePostObject.setStatus(status);
			theDWLPrePostObject.setInquiryParams(new String[] {businessTxnReqIdPK, groupInquiryLevel});
			preExecute(theDWLPrePostObject);
			//Get component
			IDWLTransactionMetadataComponent transactionMatadataComponent = (IDWLTransactionMetadataComponent)
				DWLAdminClassFactory.getDWLAdminComponent("transaction_metadata_component");
			
			//Call execute code
			DWLBusinessTxnRequestBObj aDWLBusinessTxnRequestBObj = transactionMatadataComponent.getBusinessTxnRequest(businessTxnReqIdPK,
						groupInquiryLevel, control);
					
			// A null result gives reason 10201 with the key and group inquiry level as parameters.
			if (aDWLBusinessTxnRequestBObj == null) {
				String[] params = {businessTxnReqIdPK, groupInquiryLevel};					
				DWLExceptionUtils.addErrorToStatus(status, 9L
					, DWLAdminComponentID.TRANSACTION_METADATA_COMPONENT
					, "READERR"
					, "10201"
					,	control, params, errHandler );
			}
			else {				
				theDWLPrePostObject.setCurrentObject(aDWLBusinessTxnRequestBObj);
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
			// Reason code 16401 marks an unexpected failure in this method.
			DWLExceptionUtils.handleException(ex, status, response
					, 9L
					, DWLAdminComponentID.TRANSACTION_METADATA_COMPONENT
					, "READERR"
					, "16401"
					, control, logger, 200, errHandler);
		}
		return response;

	}

	/**
	 * @see IDWLTransactionMetadataFinder#getBusinessTxnResponse(String,String,DWLControl)
	 */
	@Override
	public DWLResponse getBusinessTxnResponse(String businessTxRespIdPK, String groupInquiryLevel, DWLControl control) throws DWLBaseException {
		// Fetches one transaction response by key. It has the same shape as getBusinessTxnRequest,
		// with reason code 16801 for unexpected failures.
		DWLStatus status = new DWLStatus();
		DWLResponse response = new DWLResponse();
		DWLPrePostObject theDWLPrePostObject = new DWLPrePostObject();
		try {
			theDWLPrePostObject.setActionCategoryString("view");
			theDWLPrePostObject.setCurrentTransactionName("getBusinessTxnResponse_CONTROLLER");		
			theDWLPrePostObject.setDWLControl(control);
			theDWLPrePostObject.setProcessLevel("Controller");
			theDWLPrePostObject.setValidationFlag(false);
			theDWLPrePostObject.setStatus(status);
			theDWLPrePostObject.setInquiryParams(new String[] {businessTxRespIdPK, groupInquiryLevel});
			preExecute(theDWLPrePostObject);
			//Get component
			IDWLTransactionMetadataComponent transactionMatadataComponent = (IDWLTransactionMetadataComponent)
				DWLAdminClassFactory.getDWLAdminComponent("transaction_metadata_component");
			
			//Call execute code
			DWLBusinessTxnResponseBObj aDWLBusinessTxnResponseBObj = transactionMatadataComponent.getBusinessTxnResponse(businessTxRespIdPK,
						groupInquiryLevel, control);
					
			// A null result means no response matched the key at that group inquiry level.
			if (aDWLBusinessTxnResponseBObj == null) {
				String[] params = {businessTxRespIdPK, groupInquiryLevel};					
				DWLExceptionUtils.addErrorToStatus(status, 9L
					, DWLAdminComponentID.TRANSACTION_METADATA_COMPONENT
					, "READERR"
					, "10201"
					,	control, params, errHandler );
			}
			else {				
				theDWLPrePostObject.setCurrentObject(aDWLBusinessTxnResponseBObj);
				postExecute(theDWLPrePostObject);
				status.setStatus(0L);
			  	// The returned data is the hook's current object after postExecute.
			  	response.setData(theDWLPrePostObject.getCurrentObject());
			}
			response.setStatus(status);
		}
		catch (DWLBaseException baseEx) {
			DWLExceptionUtils.handleDWLBaseException(baseEx, response, logger);
		}
		catch (Exception ex) {
			DWLExceptionUtils.handleException(ex, status, response
					, 9L
					, DWLAdminComponentID.TRANSACTION_METADATA_COMPONENT
					, "READERR"
					, "16801"
					, control, logger, 200, errHandler);
		}
		// As in every method, the caller learns about success or failure only from the status on
		// this response.
		return response;
	}

}
