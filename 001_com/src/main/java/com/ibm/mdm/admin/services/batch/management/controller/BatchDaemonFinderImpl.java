/*
 * Serves two batch daemon inquiries: one by primary key and one for all daemons. Each public
 * method packs its function name and arguments into a DWLTransactionInquiry and runs it through
 * the inherited executeTx, logging before and after at finest level. The paired handle methods do
 * the business-side work: they fetch the component registered as "batchdaemon_component", call it,
 * and add a read error to the response status when it returns no data. A missing result therefore
 * comes back as an error on the status rather than as a thrown exception.
 */
package com.ibm.mdm.admin.services.batch.management.controller;

import com.dalmeto.base.DWLCommonComponent;
import com.dalmeto.base.DWLControl;
import com.dalmeto.base.DWLResponse;
import com.dalmeto.base.IDWLErrorMessage;
import com.dalmeto.base.exception.DWLBaseException;
import com.dalmeto.base.logging.DWLLoggerManager;
import com.dalmeto.base.logging.IDWLLogger;
import com.dalmeto.base.requestHandler.DWLTransaction;
import com.dalmeto.base.requestHandler.DWLTransactionInquiry;
import com.dalmeto.base.util.DWLClassFactory;
import com.dalmeto.base.util.DWLExceptionUtils;
import com.ibm.mdm.admin.services.batch.management.interfaces.BatchDaemonFinder;
import com.ibm.mdm.annotations.Controller;
import com.ibm.mdm.annotations.TxMetadata;
import com.ibm.mdm.batch.management.interfaces.BatchDaemon;

import java.util.Vector;

/**
 * This class is for querying entities defined in the Batch Management that implement the inquiry 
 * type transactions. 
 */
@Controller(errorComponentID = "2000003")
public class BatchDaemonFinderImpl extends DWLCommonComponent implements
		BatchDaemonFinder{

	
	public static final String copyright = 
		"Licensed Materials -- Property of Contoso Systems\n(c) Copyright Contoso Systems 2010, 2014\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Contoso Systems.";
	
	/**
	 * Error Handler
	 */
	private IDWLErrorMessage errHandler = DWLClassFactory.getErrorHandler();
	
	/**
	 * Used to hold logger instance DWLLogger interface
	 */
	private static final IDWLLogger logger = DWLLoggerManager
			.getLogger(BatchDaemonFinderImpl.class);
	
	/**
	 * 
	 * @param theBatchDaemonpkId
	 * @param control
	 * @return DWLResponse
	 * @throws DWLBaseException
	 */
	@Override
	@TxMetadata(actionCategory = "view",
			txErrorCode = "READERR",
			txErrorReasonCode = "2000008")
	public DWLResponse getBatchDaemon(String theBatchDaemonpkId, DWLControl control) 
	throws DWLBaseException{
		logger
				.finest("ENTER "
						+ "getBatchDaemon(String theBatchDaemonpkId,  DWLControl control)");
		final String functionName = "getBatchDaemon";
		Vector params = new Vector();

		// The key is the only element of the parameter vector; the control travels separately in
		// the transaction.
		params.add(theBatchDaemonpkId);
		DWLTransaction txObj = new DWLTransactionInquiry(functionName, params,
				control);
		DWLResponse retObj = null;
		
		// The guard keeps the message strings from being built when finest logging is off.
		if (logger.isFinestEnabled()) {
			String infoForLogging = "Before finder transaction execution for "
					+ functionName;
			logger
					.finest("getBatchDaemon(String theBatchDaemonpkId,  DWLControl control) "
							+ infoForLogging);
		}

		// The response comes back from executeTx unchanged and is returned as is, whether it holds
		// data or errors.
		retObj = executeTx(txObj);

		if (logger.isFinestEnabled()) {
			String infoForLogging = "After finder transaction execution for "
				+ functionName;
			logger
					.finest("getBatchDaemon(String theBatchDaemonpkId,  DWLControl control) "
					+ infoForLogging);
			String returnValue = retObj.toString();
			logger
					.finest("RETURN getBatchDaemon(String theBatchDaemonpkId,  DWLControl control) "
					+ returnValue);
		}
		
		return retObj;
	}
	
	/**
	 * 
	 * @param theBatchDaemonpkId
	 * @param control
	 * @return Response
	 * @throws Exception
	 */
	public DWLResponse handleGetBatchDaemon(String theBatchDaemonpkId, DWLControl control)
			throws Exception {
		DWLResponse response = new DWLResponse();
		
		//get the business component instance
		BatchDaemon comp = (BatchDaemon) DWLClassFactory
				.getDWLComponent("batchdaemon_component");

		// Call the business layer for this service.
		response = comp.getBatchDaemon(theBatchDaemonpkId, control);
		// With no data, an error is added to the status instead of throwing. Its component
		// "2000003" matches the class's errorComponentID, and "READERR" with reason "2000008"
		// matches getBatchDaemon's TxMetadata. The key goes in as the message parameter so the
		// error can name the daemon that was not found.
		if (response.getData() == null) {
   			String[] params = { theBatchDaemonpkId };
   			DWLExceptionUtils.addErrorToStatus(response.getStatus(),
   					9L, "2000003", "READERR",
					"2000008", control, params, errHandler);
		}
		return response;
	}
	
	/**
	 * 
	 * @param control
	 * @return DWLResponse
	 * @throws DWLBaseException
	 */
	@Override
	@TxMetadata(actionCategory = "view",
			txErrorCode = "READERR",
			txErrorReasonCode = "2000019")
	public DWLResponse getAllBatchDaemons(DWLControl control) 
	throws DWLBaseException{
		logger
				.finest("ENTER "
						+ "getBatchDaemon(DWLControl control)");
		final String functionName = "getAllBatchDaemons";
		// The vector stays empty because listing all daemons takes no argument besides the
		// control.
		Vector params = new Vector();

		DWLTransaction txObj = new DWLTransactionInquiry(functionName, params,
				control);
		DWLResponse retObj = null;
		
		if (logger.isFinestEnabled()) {
			String infoForLogging = "Before finder transaction execution for "
					+ functionName;
			logger
					.finest("getAllBatchDaemons(DWLControl control) "
							+ infoForLogging);
		}

		// The same inquiry path as getBatchDaemon, but under the function name
		// "getAllBatchDaemons".
		retObj = executeTx(txObj);

		if (logger.isFinestEnabled()) {
			String infoForLogging = "After finder transaction execution for "
				+ functionName;
			logger.finest("getAllBatchDaemons(DWLControl control) "
					+ infoForLogging);
			String returnValue = retObj.toString();
			logger
					.finest("RETURN getAllBatchDaemons(String theBatchDaemonpkId,  DWLControl control) "
					+ returnValue);
		}
		
		return retObj;
	}
	
	/**
	 * 
	 * @param control
	 * @return Response
	 * @throws Exception
	 */
	public DWLResponse handleGetAllBatchDaemons(DWLControl control)
			throws Exception {
		DWLResponse response = new DWLResponse();
		
		//get the business component instance
		BatchDaemon comp = (BatchDaemon) DWLClassFactory
				.getDWLComponent("batchdaemon_component");

		// Call the business layer for this service.
		response = comp.getAllBatchDaemons(control);
		// An absent result, not an empty list, triggers the error here, with reason "2000019"
		// matching getAllBatchDaemons' TxMetadata.
		if (response.getData() == null) {
   			// No key exists to insert into the message, so null is passed as the parameter array.
   			String[] params = null;
   			DWLExceptionUtils.addErrorToStatus(response.getStatus(),
   					9L, "2000003", "READERR",
					"2000019", control, params, errHandler);
		}
		// The response is returned whether or not the error entry was added, so callers must check
		// the status.
		return response;
	}
	
} // end of class file
