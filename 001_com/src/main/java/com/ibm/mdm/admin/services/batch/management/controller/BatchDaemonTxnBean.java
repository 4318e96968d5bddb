package com.ibm.mdm.admin.services.batch.management.controller;

import com.dalmeto.base.DWLCommonComponent;
import com.dalmeto.base.DWLResponse;
import com.dalmeto.base.exception.DWLBaseException;
import com.dalmeto.base.logging.DWLLoggerManager;
import com.dalmeto.base.logging.IDWLLogger;
import com.dalmeto.base.requestHandler.DWLTransaction;
import com.dalmeto.base.requestHandler.DWLTransactionPersistent;
import com.dalmeto.base.util.DWLClassFactory;
import com.ibm.mdm.annotations.Controller;
import com.ibm.mdm.annotations.TxMetadata;
import com.ibm.mdm.batch.management.component.BatchDaemonBObj;
import com.ibm.mdm.batch.management.interfaces.BatchDaemon;

/**
 * Controller for the batch daemon maintenance transactions (add, update, delete).
 */
@Controller(errorComponentID = "2000003")
public class BatchDaemonTxnBean extends DWLCommonComponent implements
		com.ibm.mdm.admin.services.batch.management.interfaces.BatchDaemonTxn {
	
	public static final String copyright = 
		"Licensed Materials -- Property of Contoso Systems\n(c) Copyright Contoso Systems 2010, 2014\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Contoso Systems.";

	/**
	 *  Magic serial number for ObjectInputStream compatibility testing
	 */
	static final long serialVersionUID = 3206093459760846163L;

	/**
	 * Used to hold logger instance DWLLogger interface
	 */
	private static final IDWLLogger logger = DWLLoggerManager
			.getLogger(BatchDaemonTxnBean.class);

	/**
	 * 
	 * @param theBObj
	 * @return DWLResponse
	 * @throws DWLBaseException
	 */
	@Override
	@TxMetadata(actionCategory = "add", 
			txErrorCode = "INSERR", txErrorReasonCode = "2000011")
	public com.dalmeto.base.DWLResponse addBatchDaemon(BatchDaemonBObj theBObj) 
	throws 
			DWLBaseException{
		// theBObj must not be null. getControl() is called on it before the transaction exists, so
		// a null BObj fails here with a NullPointerException. The BObj's own control goes into the
		// transaction.
		logger.finest("ENTER addBatchDaemon(BatchDaemonBObj theBObj)");
		// This name pairs with handleAddBatchDaemon(BatchDaemonBObj), so rename both together.
		final String functionName = "addBatchDaemon";

		// Create a new DWLTransactionPersistent object instance with the function name, the bObj value object, and the control object.
		DWLTransaction txObj = new DWLTransactionPersistent(functionName, theBObj, theBObj.getControl());

		DWLResponse retObj = null;
		
		// This guard means the messages and retObj.toString() are built only when finest logging
		// is enabled.
		if (logger.isFinestEnabled()) {
			String infoForLogging = "Before transaction " + functionName + " execution";
			logger.finest("addBatchDaemon(BatchDaemonBObj theBObj) " + infoForLogging);
		}

		retObj = executeTx(txObj);
		
		if (logger.isFinestEnabled()) {
			String infoForLogging = "After transaction " + functionName + " execution";
			logger.finest("addBatchDaemon(BatchDaemonBObj theBObj) " + infoForLogging);
			String returnValue = retObj.toString();
			logger.finest("RETURN addBatchDaemon(BatchDaemonBObj theBObj) " + returnValue);
		}
		
		return retObj;
	}
	/**
	 * Delegates the add transaction to the batch daemon component.
	 * @param theBObj
	 * @return DWLResponse
	 * @throws Exception
	 */
	public DWLResponse handleAddBatchDaemon(BatchDaemonBObj theBObj)
			throws Exception {
		// The component's response is returned unchanged. Unlike the finder handlers, no status is
		// added here when data is null, so any error comes from the component.
		logger.finest("ENTER handleAddBatchDaemon(BatchDaemonBObj theBObj)");
		DWLResponse response = new DWLResponse();
		BatchDaemon aBatchManagementComponent = (BatchDaemon) DWLClassFactory
				.getDWLComponent("batchdaemon_component");
		response = aBatchManagementComponent.addBatchDaemon(theBObj);
		logger.finest("RETURN handleAddBatchDaemon(BatchDaemonBObj theBObj)");
		return response;
	}

	
	/**
	 * 
	 * @param theBObj
	 * @return DWLResponse
	 * @throws DWLBaseException
	 */
	@Override
	@TxMetadata(actionCategory = "update", 
			txErrorCode = "UPDERR", txErrorReasonCode = "2000013")
	public com.dalmeto.base.DWLResponse updateBatchDaemon(BatchDaemonBObj theBObj) 
	throws 
			DWLBaseException{
		// theBObj must not be null. Its control is read before the transaction is built.
		logger.finest("ENTER updateBatchDaemon(BatchDaemonBObj theBObj)");
		// This name pairs with handleUpdateBatchDaemon(BatchDaemonBObj), so rename both together.
		final String functionName = "updateBatchDaemon";

		// Create a new DWLTransactionPersistent object instance with the function name, the bObj value object, and the control object.
		DWLTransaction txObj = new DWLTransactionPersistent(functionName, theBObj, theBObj.getControl());

		DWLResponse retObj = null;
		
		if (logger.isFinestEnabled()) {
			String infoForLogging = "Before transaction " + functionName + " execution";
			logger.finest("updateBatchDaemon(BatchDaemonBObj theBObj) " + infoForLogging);
		}

		retObj = executeTx(txObj);
		
		if (logger.isFinestEnabled()) {
			String infoForLogging = "After transaction " + functionName + " execution";
			logger.finest("updateBatchDaemon(BatchDaemonBObj theBObj) " + infoForLogging);
			String returnValue = retObj.toString();
			logger.finest("RETURN updateBatchDaemon(BatchDaemonBObj theBObj) " + returnValue);
		}
		
		return retObj;
	}
	/**
	 * Delegates the update transaction to the batch daemon component.
	 * @param theBObj
	 * @return DWLResponse
	 * @throws Exception
	 */
	public DWLResponse handleUpdateBatchDaemon(BatchDaemonBObj theBObj)
			throws Exception {
		// The component's response is returned as-is. No status is added in this handler.
		logger.finest("ENTER handleUpdateBatchDaemon(BatchDaemonBObj theBObj)");
		DWLResponse response = new DWLResponse();
		
		//get the business component instance
		BatchDaemon aBatchManagementComponent = (BatchDaemon) DWLClassFactory
				.getDWLComponent("batchdaemon_component");

		// Call the business layer for this service.
		response = aBatchManagementComponent.updateBatchDaemon(theBObj);
		logger.finest("RETURN handleUpdateBatchDaemon(BatchDaemonBObj theBObj)");
		return response;
	}

	/**
	 * 
	 * @param theBObj
	 * @return DWLResponse
	 * @throws DWLBaseException
	 */
	@Override
	@TxMetadata(actionCategory = "delete", 
			txErrorCode = "DELERR", txErrorReasonCode = "2000018")
	public com.dalmeto.base.DWLResponse deleteBatchDaemon(BatchDaemonBObj theBObj) 
	throws 
			DWLBaseException{
		// theBObj must not be null. Its control is read before the transaction is built. The whole
		// BObj is passed, not only a key.
		logger.finest("ENTER deleteBatchDaemon(BatchDaemonBObj theBObj)");
		// This name pairs with handleDeleteBatchDaemon(BatchDaemonBObj), so rename both together.
		final String functionName = "deleteBatchDaemon";

		// Create a new DWLTransactionPersistent object instance with the function name, the bObj value object, and the control object.
		DWLTransaction txObj = new DWLTransactionPersistent(functionName, theBObj, theBObj.getControl());

		DWLResponse retObj = null;
		
		if (logger.isFinestEnabled()) {
			String infoForLogging = "Before transaction " + functionName + " execution";
			logger.finest("deleteBatchDaemon(BatchDaemonBObj theBObj) " + infoForLogging);
		}

		retObj = executeTx(txObj);
		
		if (logger.isFinestEnabled()) {
			String infoForLogging = "After transaction " + functionName + " execution";
			logger.finest("deleteBatchDaemon(BatchDaemonBObj theBObj) " + infoForLogging);
			String returnValue = retObj.toString();
			logger.finest("RETURN deleteBatchDaemon(BatchDaemonBObj theBObj) " + returnValue);
		}
		
		return retObj;
	}
	/**
	 * Delegates the delete transaction to the batch daemon component.
	 * @param theBObj
	 * @return DWLResponse
	 * @throws Exception
	 */
	public DWLResponse handleDeleteBatchDaemon(BatchDaemonBObj theBObj)
			throws Exception {
		// The component's response is returned as-is. No status is added in this handler.
		logger.finest("ENTER handleDeleteBatchDaemon(BatchDaemonBObj theBObj)");
		DWLResponse response = new DWLResponse();
		
		//get the business component instance
		BatchDaemon aBatchDaemonComponent = (BatchDaemon) DWLClassFactory
				.getDWLComponent("batchdaemon_component");

		// Call the business layer for this service.
		response = aBatchDaemonComponent.deleteBatchDaemon(theBObj);
		logger.finest("RETURN handleDeleteBatchDaemon(BatchDaemonBObj theBObj)");
		return response;
	}

	
}
