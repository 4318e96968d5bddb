/*
 * Serves read-only lookups of batch job definitions, job instances, instance parameters, progress
 * reports, execution details and restart records. Each public finder wraps its request in an
 * inquiry transaction named after itself and passes it to the inherited executeTx. Each
 * handle-prefixed method, named as the transaction name plus that prefix, fetches the batch job
 * component from the class factory and calls the method of the same name on it. When the returned
 * data is null, the handler adds a READERR entry to the response status instead of throwing. All
 * handlers share the instance error handler, and nothing in this class calls them directly.
 */
package com.ibm.mdm.admin.services.batch.management.controller;

import com.dalmeto.base.DWLCommonComponent;
import com.dalmeto.base.DWLResponse;
import com.dalmeto.base.IDWLErrorMessage;
import com.dalmeto.base.exception.DWLBaseException;
import com.dalmeto.base.logging.DWLLoggerManager;
import com.dalmeto.base.logging.IDWLLogger;
import com.dalmeto.base.requestHandler.DWLTransaction;
import com.dalmeto.base.requestHandler.DWLTransactionInquiry;
import com.dalmeto.base.util.DWLClassFactory;
import com.dalmeto.base.util.DWLExceptionUtils;
import com.ibm.mdm.admin.services.batch.management.interfaces.BatchJobFinder;
import com.ibm.mdm.annotations.Controller;
import com.ibm.mdm.annotations.TxMetadata;
import com.ibm.mdm.batch.management.component.JobDefinitionRequestBObj;
import com.ibm.mdm.batch.management.component.JobInstanceRequestBObj;
import com.ibm.mdm.batch.management.interfaces.BatchJob;

/**
 * Finder controller for batch job definitions and job instances.
 */

@Controller(errorComponentID = "1000241")
public class BatchJobFinderImpl extends DWLCommonComponent implements BatchJobFinder
{

	public static final String copyright = "Licensed Materials -- Property of Example Corp.\n(c) Copyright Example Corp. 2010, 2014\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

	/**
	 * Error handler passed to every addErrorToStatus call below, so each status entry's message is
	 * resolved through the handler the class factory supplies; each controller instance gets its
	 * own.
	 */
	private IDWLErrorMessage errHandler = DWLClassFactory.getErrorHandler();
	
	/**
	 * One logger shared by all instances; every logging call in this class is at finest level.
	 */
	private final static IDWLLogger logger = DWLLoggerManager.getLogger(BatchJobFinderImpl.class);


	
	  /**
	   * Runs the finder method getJobDefinition as an inquiry transaction.
	   */

	@Override
  	@TxMetadata(actionCategory = "view", txErrorCode = "READERR", txErrorReasonCode = "1000019")
	public DWLResponse getJobDefinition(JobDefinitionRequestBObj theRequestBObj)
		throws DWLBaseException{
		// The entry trace is logged without a guard because its message is a constant, while the
		// concatenated messages further down are built only when finest tracing is enabled.
		logger.finest("ENTER getJobDefinition(JobDefinitionRequestBObj theRequestBObj)");
		
		// The transaction name equals this method's name and, with a handle prefix, the name of
		// handleGetJobDefinition below, so renaming one means renaming the other; the request's
		// control object is passed along so the inquiry runs under the caller's context.
		DWLTransaction txObj = new DWLTransactionInquiry("getJobDefinition", theRequestBObj,
				theRequestBObj.getControl());
		DWLResponse retObj = null;
		
		// Guarding on isFinestEnabled keeps the string concatenation from running at all when
		// finest tracing is off.
		if(logger.isFinestEnabled()) {
			String infoForLogging = "Before finder transaction execution for getJobDefinition";
			logger.finest("getJobDefinition(JobDefinitionRequestBObj theRequestBObj) " + infoForLogging);
		}
		
		// executeTx comes from DWLCommonComponent; this method adds nothing to the response it
		// yields and returns it as is.
		retObj = executeTx(txObj);
		
		if(logger.isFinestEnabled()) {
			String infoForLogging = "After finder transaction execution for getJobDefinition";
			logger.finest("getJobDefinition(JobDefinitionRequestBObj theRequestBObj) " + infoForLogging);

			// toString over the whole response is built only inside this guard, so a large result
			// costs nothing to log when finest tracing is off.
			String returnValue = retObj.toString();
			logger.finest("RETURN getJobDefinition(JobDefinitionRequestBObj theRequestBObj) " + returnValue);
		}

		// A not-found result still arrives here as a normal response, so callers must check its
		// status rather than rely on an exception.
		return retObj;
	}
	
	// Adds a read error to the status when the component finds no data.
	public DWLResponse handleGetJobDefinition(JobDefinitionRequestBObj theRequestBObj) throws Exception {
		DWLResponse response = new DWLResponse();
		// The component is looked up by its configured name on every call and cast to BatchJob; if
		// that name is mapped to another type, the call fails here with a ClassCastException.
		BatchJob comp = (BatchJob) DWLClassFactory.getDWLComponent("batchjob_component");
		// The response created just above is replaced by the component's own, so both status and
		// data come from the component.
		response = comp.getJobDefinition(theRequestBObj);

		// A null data payload counts as not found; the response is still returned normally, with
		// the error recorded in its status.
		if (response.getData() == null) {
			// These two values fill the error message: a definition id of 12 at inquiry level 1
			// gives params {"12", "1"}.
			String[] params = { theRequestBObj.getJobDefinitionId(), 
								theRequestBObj.getJobDefinitionInquiryLevel() };
			// Component id 1000241 matches the @Controller errorComponentID, and READERR with
			// reason 1000019 matches this finder's @TxMetadata, so the status entry carries the
			// same codes the transaction metadata declares.
			DWLExceptionUtils.addErrorToStatus(response.getStatus(),
					9L, "1000241",
					"READERR",
					"1000019",
					theRequestBObj.getControl(), params, errHandler);
			return response;
		}

		return response;
	}
    
    
	  /**
	   * Runs the finder method getAllJobDefinitionByJobCategory as an inquiry transaction.
	   */

	@Override
  	@TxMetadata(actionCategory = "view", txErrorCode = "READERR", txErrorReasonCode = "1000023")
	public DWLResponse getAllJobDefinitionByJobCategory(JobDefinitionRequestBObj theRequestBObj)
		throws DWLBaseException{
		logger.finest("ENTER getAllJobDefinitionByJobCategory(String theJobCategory, "
		+" String inquiryLevel, "
		+" DWLControl control)");
		
		// Same inquiry wrapping, logging and return as getJobDefinition; the transaction name
		// pairs it with handleGetAllJobDefinitionByJobCategory.
		DWLTransaction txObj = new DWLTransactionInquiry("getAllJobDefinitionByJobCategory", theRequestBObj,
				theRequestBObj.getControl());
		DWLResponse retObj = null;
		
		if(logger.isFinestEnabled()) {
			String infoForLogging = "Before finder transaction execution for getAllJobDefinitionByJobCategory";
			logger.finest("getAllJobDefinitionByJobCategory(JobDefinitionRequestBObj theRequestBObj) " + infoForLogging);
		}
		
		retObj = executeTx(txObj);
		
		if(logger.isFinestEnabled()) {
			String infoForLogging = "After finder transaction execution for getAllJobDefinitionByJobCategory";
			logger.finest("getAllJobDefinitionByJobCategory(JobDefinitionRequestBObj theRequestBObj) " + infoForLogging);

			String returnValue = retObj.toString();
			logger.finest("RETURN getAllJobDefinitionByJobCategory(JobDefinitionRequestBObj theRequestBObj) " + returnValue);
		}

		return retObj;
	}
	
	/**
	 * Same lookup, not-found check and status entry as handleGetJobDefinition, calling the
	 * category lookup on the component instead.
	 */
	public DWLResponse handleGetAllJobDefinitionByJobCategory(JobDefinitionRequestBObj theRequestBObj) throws Exception {
		DWLResponse response = new DWLResponse();
		BatchJob comp = (BatchJob) DWLClassFactory.getDWLComponent("batchjob_component");
		response = comp.getAllJobDefinitionByJobCategory(theRequestBObj);

		// A null payload here means the category lookup produced no data at all; the response is
		// returned with the error added, not thrown.
		if (response.getData() == null) {
			String[] params = { theRequestBObj.getJobDefinitionId(),    
								theRequestBObj.getJobDefinitionInquiryLevel() };
			// The not-found entry uses reason 1000023, the code declared on
			// getAllJobDefinitionByJobCategory.
			DWLExceptionUtils.addErrorToStatus(response.getStatus(),
					9L, "1000241",
					"READERR",
					"1000023",
					theRequestBObj.getControl(), params, errHandler);
			return response;
		}

		return response;
	}
    
    
	  /**
	   * Runs the finder method getJobInstance as an inquiry transaction.
	   */

	@Override
  	@TxMetadata(actionCategory = "view", txErrorCode = "READERR", txErrorReasonCode = "1000080")
	public DWLResponse getJobInstance(JobInstanceRequestBObj theRequestBObj)
		throws DWLBaseException{
		logger.finest("ENTER getJobInstance(JobInstanceRequestBObj theRequestBObj)");
		
		// Instance finders take a JobInstanceRequestBObj, but wrap, execute and log exactly as the
		// definition finders do.
		DWLTransaction txObj = new DWLTransactionInquiry("getJobInstance", theRequestBObj,
				theRequestBObj.getControl());
		DWLResponse retObj = null;
		
		if(logger.isFinestEnabled()) {
			String infoForLogging = "Before finder transaction execution for getJobInstance";
			logger.finest("getJobInstance(JobInstanceRequestBObj theRequestBObj) " + infoForLogging);
		}
		
		retObj = executeTx(txObj);
		
		if(logger.isFinestEnabled()) {
			String infoForLogging = "After finder transaction execution for getJobInstance";
			logger.finest("getJobInstance(JobInstanceRequestBObj theRequestBObj) " + infoForLogging);

			String returnValue = retObj.toString();
			logger.finest("RETURN getJobInstance(JobInstanceRequestBObj theRequestBObj) " + returnValue);
		}

		return retObj;
	}
	
	/**
	 * Handler paired by name with getJobInstance; it fetches the same component and applies the
	 * same not-found rule.
	 */
	public DWLResponse handleGetJobInstance(JobInstanceRequestBObj theRequestBObj) throws Exception {
		DWLResponse response = new DWLResponse();
		BatchJob comp = (BatchJob) DWLClassFactory.getDWLComponent("batchjob_component");
		response = comp.getJobInstance(theRequestBObj);

		if (response.getData() == null) {
			// Instance id and instance inquiry level fill the message: an empty lookup for
			// instance 7 at level 0 adds READERR with reason 1000080 and params {"7", "0"}.
			String[] params = { theRequestBObj.getJobInstanceId(), 
								theRequestBObj.getJobInstanceInquiryLevel() };
			DWLExceptionUtils.addErrorToStatus(response.getStatus(),
					9L, "1000241",
					"READERR",
					"1000080",
					theRequestBObj.getControl(), params, errHandler);
			return response;
		}

		return response;
	}
    
    
	  /**
	   * Runs the finder method getAllJobInstanceByStatus as an inquiry transaction.
	   */

	@Override
  	@TxMetadata(actionCategory = "view", txErrorCode = "READERR", txErrorReasonCode = "1000080")
	public DWLResponse getAllJobInstanceByStatus(JobInstanceRequestBObj theRequestBObj)
		throws DWLBaseException{
		logger.finest("ENTER getAllJobInstanceByStatus(JobInstanceRequestBObj theRequestBObj)");
		
		// Paired by name with handleGetAllJobInstanceByStatus; the status to search for travels
		// inside the request object.
		DWLTransaction txObj = new DWLTransactionInquiry("getAllJobInstanceByStatus", theRequestBObj,
				theRequestBObj.getControl());
		DWLResponse retObj = null;
		
		if(logger.isFinestEnabled()) {
			String infoForLogging = "Before finder transaction execution for getAllJobInstanceByStatus";
			logger.finest("getAllJobInstanceByStatus(JobInstanceRequestBObj theRequestBObj) " + infoForLogging);
		}
		
		retObj = executeTx(txObj);
		
		if(logger.isFinestEnabled()) {
			String infoForLogging = "After finder transaction execution for getAllJobInstanceByStatus";
			logger.finest("getAllJobInstanceByStatus(JobInstanceRequestBObj theRequestBObj) " + infoForLogging);

			String returnValue = retObj.toString();
			logger.finest("RETURN getAllJobInstanceByStatus(JobInstanceRequestBObj theRequestBObj) " + returnValue);
		}

		return retObj;
	}
	
	public DWLResponse handleGetAllJobInstanceByStatus(JobInstanceRequestBObj theRequestBObj) throws Exception {
		DWLResponse response = new DWLResponse();
		BatchJob comp = (BatchJob) DWLClassFactory.getDWLComponent("batchjob_component");
		response = comp.getAllJobInstanceByStatus(theRequestBObj);

		if (response.getData() == null) {
			// Here the searched job status, not an instance id, is the first message parameter.
			String[] params = { theRequestBObj.getJobStatus(),    
								theRequestBObj.getJobInstanceInquiryLevel() };
			// This handler shares reason 1000080 with handleGetJobInstance, so the reason code
			// alone does not tell the two lookups apart; the first parameter does.
			DWLExceptionUtils.addErrorToStatus(response.getStatus(),
					9L, "1000241",
					"READERR",
					"1000080",
					theRequestBObj.getControl(), params, errHandler);
			return response;
		}

		return response;
	}
    
    
	  /**
	   * Runs the finder method getAllJobInstanceParamsByInstanceId as an inquiry transaction.
	   */

	@Override
  	@TxMetadata(actionCategory = "view", txErrorCode = "READERR", txErrorReasonCode = "1000110")
	public DWLResponse getAllJobInstanceParamsByInstanceId(JobInstanceRequestBObj theRequestBObj)
		throws DWLBaseException{
		logger.finest("ENTER getAllJobInstanceParamsByInstanceId(JobInstanceRequestBObj theRequestBObj)");
		
		DWLTransaction txObj = new DWLTransactionInquiry("getAllJobInstanceParamsByInstanceId", theRequestBObj,
				theRequestBObj.getControl());
		DWLResponse retObj = null;
		
		if(logger.isFinestEnabled()) {
			String infoForLogging = "Before finder transaction execution for getAllJobInstanceParamsByInstanceId";
			logger.finest("getAllJobInstanceParamsByInstanceId(JobInstanceRequestBObj theRequestBObj) " + infoForLogging);
		}
		
		retObj = executeTx(txObj);
		
		if(logger.isFinestEnabled()) {
			String infoForLogging = "After finder transaction execution for getAllJobInstanceParamsByInstanceId";
			logger.finest("getAllJobInstanceParamsByInstanceId(JobInstanceRequestBObj theRequestBObj) " + infoForLogging);

			String returnValue = retObj.toString();
			logger.finest("RETURN getAllJobInstanceParamsByInstanceId(JobInstanceRequestBObj theRequestBObj) " + returnValue);
		}

		return retObj;
	}
	
	/**
	 * Handler paired with getAllJobInstanceParamsByInstanceId; only the instance id is needed to
	 * report a miss.
	 */
	public DWLResponse handleGetAllJobInstanceParamsByInstanceId(JobInstanceRequestBObj theRequestBObj) throws Exception {
		DWLResponse response = new DWLResponse();
		BatchJob comp = (BatchJob) DWLClassFactory.getDWLComponent("batchjob_component");
		response = comp.getAllJobInstanceParamsByInstanceId(theRequestBObj);

		if (response.getData() == null) {
			// params holds a single value here, unlike the two-value arrays of the instance and
			// definition lookups.
			String[] params = { theRequestBObj.getJobInstanceId() };
			// Reason 1000110 matches the @TxMetadata on getAllJobInstanceParamsByInstanceId.
			DWLExceptionUtils.addErrorToStatus(response.getStatus(),
					9L, "1000241",
					"READERR",
					"1000110",
					theRequestBObj.getControl(), params, errHandler);
			return response;
		}

		return response;
	}
    
    
	  /**
	   * Runs the finder method getProgressReportForJobInstanceId as an inquiry transaction.
	   */

	@Override
  	@TxMetadata(actionCategory = "view", txErrorCode = "READERR", txErrorReasonCode = "1000176")
	public DWLResponse getProgressReportForJobInstanceId(JobInstanceRequestBObj theRequestBObj)
		throws DWLBaseException{
		logger.finest("ENTER getProgressReportForJobInstanceId(JobInstanceRequestBObj theRequestBObj)");
		
		DWLTransaction txObj = new DWLTransactionInquiry("getProgressReportForJobInstanceId", theRequestBObj,
				theRequestBObj.getControl());
		DWLResponse retObj = null;
		
		if(logger.isFinestEnabled()) {
			String infoForLogging = "Before finder transaction execution for getProgressReportForJobInstanceId";
			logger.finest("getProgressReportForJobInstanceId(JobInstanceRequestBObj theRequestBObj) " + infoForLogging);
		}
		
		retObj = executeTx(txObj);
		
		if(logger.isFinestEnabled()) {
			String infoForLogging = "After finder transaction execution for getProgressReportForJobInstanceId";
			logger.finest("getProgressReportForJobInstanceId(JobInstanceRequestBObj theRequestBObj) " + infoForLogging);

			String returnValue = retObj.toString();
			logger.finest("RETURN getProgressReportForJobInstanceId(JobInstanceRequestBObj theRequestBObj) " + returnValue);
		}

		return retObj;
	}
	
	/**
	 * Handler paired with getProgressReportForJobInstanceId; a null report is recorded in the
	 * status under reason 1000176.
	 */
	public DWLResponse handleGetProgressReportForJobInstanceId(JobInstanceRequestBObj theRequestBObj) throws Exception {
		DWLResponse response = new DWLResponse();
		BatchJob comp = (BatchJob) DWLClassFactory.getDWLComponent("batchjob_component");
		response = comp.getProgressReportForJobInstanceId(theRequestBObj);

		if (response.getData() == null) {
			String[] params = { theRequestBObj.getJobInstanceId() };
			DWLExceptionUtils.addErrorToStatus(response.getStatus(),
					9L, "1000241",
					"READERR",
					"1000176",
					theRequestBObj.getControl(), params, errHandler);
			return response;
		}

		return response;
	}
    
    
	  /**
	   * Runs the finder method getAllJobExeDetailsByInstanceId as an inquiry transaction.
	   */

	@Override
  	@TxMetadata(actionCategory = "view", txErrorCode = "READERR", txErrorReasonCode = "1000211")
	public DWLResponse getAllJobExeDetailsByInstanceId(JobInstanceRequestBObj theRequestBObj)
		throws DWLBaseException{
		logger.finest("ENTER getAllJobExeDetailsByInstanceId(String theJobInstanceId, "
		+" DWLControl control)");
		
		DWLTransaction txObj = new DWLTransactionInquiry("getAllJobExeDetailsByInstanceId", theRequestBObj,
				theRequestBObj.getControl());
		DWLResponse retObj = null;
		
		if(logger.isFinestEnabled()) {
			String infoForLogging = "Before finder transaction execution for getAllJobExeDetailsByInstanceId";
			logger.finest("getAllJobExeDetailsByInstanceId(JobInstanceRequestBObj theRequestBObj) " + infoForLogging);
		}
		
		retObj = executeTx(txObj);
		
		if(logger.isFinestEnabled()) {
			String infoForLogging = "After finder transaction execution for getAllJobExeDetailsByInstanceId";
			logger.finest("getAllJobExeDetailsByInstanceId(JobInstanceRequestBObj theRequestBObj) " + infoForLogging);

			String returnValue = retObj.toString();
			logger.finest("RETURN getAllJobExeDetailsByInstanceId(JobInstanceRequestBObj theRequestBObj) " + returnValue);
		}

		return retObj;
	}
	
	/**
	 * Handler paired with getAllJobExeDetailsByInstanceId; a miss is reported with the instance id
	 * and reason 1000211.
	 */
	public DWLResponse handleGetAllJobExeDetailsByInstanceId(JobInstanceRequestBObj theRequestBObj) throws Exception {
		DWLResponse response = new DWLResponse();
		BatchJob comp = (BatchJob) DWLClassFactory.getDWLComponent("batchjob_component");
		response = comp.getAllJobExeDetailsByInstanceId(theRequestBObj);

		if (response.getData() == null) {
			String[] params = { theRequestBObj.getJobInstanceId() };
			DWLExceptionUtils.addErrorToStatus(response.getStatus(),
					9L, "1000241",
					"READERR",
					"1000211",
					theRequestBObj.getControl(), params, errHandler);
			return response;
		}

		return response;
	}
    
    
	  /**
	   * Runs the finder method getErrorRecordsForRestart as an inquiry transaction.
	   */

	@Override
  	@TxMetadata(actionCategory = "view", txErrorCode = "READERR", txErrorReasonCode = "2000020")
	public DWLResponse getErrorRecordsForRestart(JobInstanceRequestBObj theRequestBObj)
		throws DWLBaseException{
		logger.finest("ENTER getErrorRecordsForRestart(JobInstanceRequestBObj theRequestBObj)");
		
		DWLTransaction txObj = new DWLTransactionInquiry("getErrorRecordsForRestart", theRequestBObj,
				theRequestBObj.getControl());
		DWLResponse retObj = null;
		
		if(logger.isFinestEnabled()) {
			String infoForLogging = "Before finder transaction execution for getErrorRecordsForRestart";
			logger.finest("getErrorRecordsForRestart(JobInstanceRequestBObj theRequestBObj) " + infoForLogging);
		}
		
		retObj = executeTx(txObj);
		
		if(logger.isFinestEnabled()) {
			String infoForLogging = "After finder transaction execution for getErrorRecordsForRestart";
			logger.finest("getErrorRecordsForRestart(JobInstanceRequestBObj theRequestBObj) " + infoForLogging);

			String returnValue = retObj.toString();
			logger.finest("RETURN getErrorRecordsForRestart(JobInstanceRequestBObj theRequestBObj) " + returnValue);
		}

		return retObj;
	}
	
	/**
	 * The two restart handlers differ only in the component method they call and their reasons,
	 * 2000020 here and 2000021 for unprocessed records.
	 */
	public DWLResponse handleGetErrorRecordsForRestart(JobInstanceRequestBObj theRequestBObj) throws Exception {
		DWLResponse response = new DWLResponse();
		BatchJob comp = (BatchJob) DWLClassFactory.getDWLComponent("batchjob_component");
		response = comp.getErrorRecordsForRestart(theRequestBObj);

		if (response.getData() == null) {
			String[] params = { theRequestBObj.getJobInstanceId() };
			// Uses reason 2000020, the code on getErrorRecordsForRestart, with the instance id as
			// the only parameter.
			DWLExceptionUtils.addErrorToStatus(response.getStatus(),
					9L, "1000241",
					"READERR",
					"2000020",
					theRequestBObj.getControl(), params, errHandler);
			return response;
		}

		return response;
	}
    
    
	  /**
	   * Runs the finder method getUnProcessedRecordsForRestart as an inquiry transaction.
	   */

	@Override
  	@TxMetadata(actionCategory = "view", txErrorCode = "READERR", txErrorReasonCode = "2000021")
	public DWLResponse getUnProcessedRecordsForRestart(JobInstanceRequestBObj theRequestBObj)
		throws DWLBaseException{
		logger.finest("ENTER getUnProcessedRecordsForRestart(JobInstanceRequestBObj theRequestBObj)");
		
		DWLTransaction txObj = new DWLTransactionInquiry("getUnProcessedRecordsForRestart", theRequestBObj,
				theRequestBObj.getControl());
		DWLResponse retObj = null;
		
		if(logger.isFinestEnabled()) {
			String infoForLogging = "Before finder transaction execution for getUnProcessedRecordsForRestart";
			logger.finest("getUnProcessedRecordsForRestart(JobInstanceRequestBObj theRequestBObj) " + infoForLogging);
		}
		
		retObj = executeTx(txObj);
		
		if(logger.isFinestEnabled()) {
			String infoForLogging = "After finder transaction execution for getUnProcessedRecordsForRestart";
			logger.finest("getUnProcessedRecordsForRestart(JobInstanceRequestBObj theRequestBObj) " + infoForLogging);

			String returnValue = retObj.toString();
			logger.finest("RETURN getUnProcessedRecordsForRestart(JobInstanceRequestBObj theRequestBObj) " + returnValue);
		}

		return retObj;
	}
	
	/**
	 * Handler paired with getUnProcessedRecordsForRestart; same single-parameter not-found rule as
	 * the error-record handler.
	 */
	public DWLResponse handleGetUnProcessedRecordsForRestart(JobInstanceRequestBObj theRequestBObj) throws Exception {
		DWLResponse response = new DWLResponse();
		BatchJob comp = (BatchJob) DWLClassFactory.getDWLComponent("batchjob_component");
		response = comp.getUnProcessedRecordsForRestart(theRequestBObj);

		if (response.getData() == null) {
			String[] params = { theRequestBObj.getJobInstanceId() };
			// Uses reason 2000021, the code on getUnProcessedRecordsForRestart, so it can be told
			// apart from the error-record lookup in the status.
			DWLExceptionUtils.addErrorToStatus(response.getStatus(),
					9L, "1000241",
					"READERR",
					"2000021",
					theRequestBObj.getControl(), params, errHandler);
			return response;
		}

		return response;
	}
    
}
