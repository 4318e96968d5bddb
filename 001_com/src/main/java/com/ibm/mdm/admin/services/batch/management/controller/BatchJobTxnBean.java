/*
 * Exposes six batch-job operations as transactions: add and update of job definitions, add and
 * update of job instances, and purge of each through a request object. Each public operation
 * builds a DWLTransactionPersistent from three things: the operation's name, the business object
 * and that object's control. It hands this to the inherited executeTx and returns the DWLResponse
 * unchanged. Each handle method has a suffix equal to one of those transaction names. It looks up
 * the component registered as batchjob_component and delegates the same call to it. No state is
 * kept between calls apart from the shared static logger.
 */
package com.ibm.mdm.admin.services.batch.management.controller;

import com.dalmeto.base.DWLCommonComponent;
import com.dalmeto.base.DWLResponse;
import com.dalmeto.base.exception.DWLBaseException;
import com.dalmeto.base.logging.DWLLoggerManager;
import com.dalmeto.base.logging.IDWLLogger;
import com.dalmeto.base.requestHandler.DWLTransaction;
import com.dalmeto.base.requestHandler.DWLTransactionPersistent;
import com.dalmeto.base.util.DWLClassFactory;
import com.ibm.mdm.admin.services.batch.management.interfaces.BatchJobTxn;
import com.ibm.mdm.annotations.Controller;
import com.ibm.mdm.annotations.TxMetadata;
import com.ibm.mdm.batch.management.component.JobDefinitionBObj;
import com.ibm.mdm.batch.management.component.JobDefinitionRequestBObj;
import com.ibm.mdm.batch.management.component.JobInstanceBObj;
import com.ibm.mdm.batch.management.component.JobInstanceRequestBObj;
import com.ibm.mdm.batch.management.interfaces.BatchJob;

/**
 * The errorComponentID here and the TxMetadata codes on each operation are annotation metadata
 * only; nothing in this class reads them.
 */
@Controller(errorComponentID = "1000241")
public class BatchJobTxnBean extends DWLCommonComponent implements
		BatchJobTxn {

	/**
	 * Copyright notice
	 */
	public static final java.lang.String copyright = "" +
			"Licensed Materials -- Property of Sample Vendor\n" +
			"(c) Copyright Sample Vendor Inc. 2010, 2014\n" +
			"US Government Users Restricted Rights - " +
			"Use, duplication or disclosure restricted by GSA ADP Schedule " +
			"Contract with Sample Vendor Inc.";

	/**
	 * Version ID
	 */
	static final long serialVersionUID = 3206093459760846164L;
	/**
	 * One static logger shared by all instances; every trace message in this class is written to
	 * it at finest level.
	 */
	private static final IDWLLogger logger = DWLLoggerManager
			.getLogger(BatchJobTxnBean.class);

	/**
	 * Marks this as an add action with its own error and reason code pair; each other operation
	 * below carries a different pair.
	 */
	@TxMetadata(actionCategory = "add", txErrorCode = "INSERR", txErrorReasonCode = "1000027")
	@Override
	public DWLResponse addJobDefinition(JobDefinitionBObj theBObj)
			throws DWLBaseException {
		logger.finest("ENTER addJobDefinition(JobDefinitionBObj theBObj)");
		DWLTransaction txObj = null;
		// The name string equals the suffix of handleAddJobDefinition below. getControl() is
		// called on theBObj before anything else, so a null argument fails here with
		// NullPointerException before any transaction exists.
		txObj = new DWLTransactionPersistent(
				"addJobDefinition", theBObj,
				theBObj.getControl());

		DWLResponse retObj = null;
		// Guarded so the message strings, and the response's toString() below, are built only when
		// finest tracing is on.
		if (logger.isFinestEnabled()) {
			String infoForLogging = "Before transaction addJobDefinition execution";
			logger.finest("addJobDefinition(JobDefinitionBObj theBObj) "
					+ infoForLogging);
		}

		// The response is returned exactly as executeTx gives it; this method neither inspects nor
		// alters it.
		retObj = executeTx(txObj);
		if (logger.isFinestEnabled()) {
			String infoForLogging = "After transaction addJobDefinition execution";
			logger.finest("addJobDefinition(JobDefinitionBObj theBObj) "
					+ infoForLogging);
			// A whole response rendered as text can be large, which is why this call sits inside
			// the finest guard.
			String returnValue = retObj.toString();
			logger.finest("RETURN addJobDefinition(JobDefinitionBObj theBObj) "
					+ returnValue);
		}
		return retObj;
	}

	/**
	 * Looks up the component afresh on every call rather than caching it, then passes theBObj
	 * through unchanged. Any exception from the lookup, the cast to BatchJob or the component
	 * itself propagates, since the method declares Exception.
	 */
	public DWLResponse handleAddJobDefinition(JobDefinitionBObj theBObj)
			throws Exception {
		logger.finest("ENTER handleAddJobDefinition(JobDefinitionBObj theBObj)");
		DWLResponse response = new DWLResponse();
		BatchJob aBatchJobComponent = (BatchJob) DWLClassFactory
				.getDWLComponent("batchjob_component");
		response = aBatchJobComponent.addJobDefinition(theBObj);
		logger.finest("RETURN handleAddJobDefinition(JobDefinitionBObj theBObj)");
		return response;
	}

	/**
	 * Update action with its own error and reason codes; otherwise it follows the same build,
	 * trace, execute and return sequence as addJobDefinition.
	 */
	@TxMetadata(actionCategory = "update", txErrorCode = "UPDERR", txErrorReasonCode = "1000030")
	@Override
	public DWLResponse updateJobDefinition(JobDefinitionBObj theBObj)
			throws DWLBaseException {
		logger.finest("ENTER updateJobDefinition(JobDefinitionBObj theBObj)");
		DWLTransaction txObj = null;
		// The name equals the suffix of handleUpdateJobDefinition; a null theBObj fails here at
		// getControl(), as in addJobDefinition.
		txObj = new DWLTransactionPersistent(
				"updateJobDefinition", theBObj,
				theBObj.getControl());

		DWLResponse retObj = null;
		if (logger.isFinestEnabled()) {
			String infoForLogging = "Before transaction updateJobDefinition execution";
			logger.finest("updateJobDefinition(JobDefinitionBObj theBObj) "
					+ infoForLogging);
		}

		retObj = executeTx(txObj);
		if (logger.isFinestEnabled()) {
			String infoForLogging = "After transaction updateJobDefinition execution";
			logger.finest("updateJobDefinition(JobDefinitionBObj theBObj) "
					+ infoForLogging);
			String returnValue = retObj.toString();
			logger.finest("RETURN updateJobDefinition(JobDefinitionBObj theBObj) "
					+ returnValue);
		}
		return retObj;
	}

	/**
	 * Same lookup-and-delegate pattern as handleAddJobDefinition, calling updateJobDefinition on
	 * the component.
	 */
	public DWLResponse handleUpdateJobDefinition(JobDefinitionBObj theBObj)
			throws Exception {
		logger.finest("ENTER handleUpdateJobDefinition(JobDefinitionBObj theBObj)");
		DWLResponse response = new DWLResponse();
		BatchJob aBatchJobComponent = (BatchJob) DWLClassFactory
				.getDWLComponent("batchjob_component");
		response = aBatchJobComponent.updateJobDefinition(theBObj);
		logger.finest("RETURN handleUpdateJobDefinition(JobDefinitionBObj theBObj)");
		return response;
	}

	/**
	 * Job instances use the same add flow as definitions, with a reason code distinct from the
	 * definition one.
	 */
	@TxMetadata(actionCategory = "add", txErrorCode = "INSERR", txErrorReasonCode = "1000088")
	@Override
	public DWLResponse addJobInstance(JobInstanceBObj theBObj)
			throws DWLBaseException {
		logger.finest("ENTER addJobInstance(JobInstanceBObj theBObj)");
		DWLTransaction txObj = null;
		// The name equals the suffix of handleAddJobInstance.
		txObj = new DWLTransactionPersistent(
				"addJobInstance", theBObj,
				theBObj.getControl());

		DWLResponse retObj = null;
		if (logger.isFinestEnabled()) {
			String infoForLogging = "Before transaction addJobInstance execution";
			logger.finest("addJobInstance(JobInstanceBObj theBObj) "
					+ infoForLogging);
		}

		retObj = executeTx(txObj);
		if (logger.isFinestEnabled()) {
			String infoForLogging = "After transaction addJobInstance execution";
			logger.finest("addJobInstance(JobInstanceBObj theBObj) "
					+ infoForLogging);
			String returnValue = retObj.toString();
			logger.finest("RETURN addJobInstance(JobInstanceBObj theBObj) "
					+ returnValue);
		}
		return retObj;
	}

	/**
	 * Delegates addJobInstance to the component found under batchjob_component.
	 */
	public DWLResponse handleAddJobInstance(JobInstanceBObj theBObj)
			throws Exception {
		logger.finest("ENTER handleAddJobInstance(JobInstanceBObj theBObj)");
		DWLResponse response = new DWLResponse();
		BatchJob aBatchJobComponent = (BatchJob) DWLClassFactory
				.getDWLComponent("batchjob_component");
		response = aBatchJobComponent.addJobInstance(theBObj);
		logger.finest("RETURN handleAddJobInstance(JobInstanceBObj theBObj)");
		return response;
	}

	/**
	 * Update flow for job instances, mirroring updateJobDefinition with its own reason code.
	 */
	@TxMetadata(actionCategory = "update", txErrorCode = "UPDERR", txErrorReasonCode = "1000091")
	@Override
	public DWLResponse updateJobInstance(JobInstanceBObj theBObj)
			throws DWLBaseException {
		logger.finest("ENTER updateJobInstance(JobInstanceBObj theBObj)");
		DWLTransaction txObj = null;
		txObj = new DWLTransactionPersistent(
				"updateJobInstance", theBObj,
				theBObj.getControl());

		DWLResponse retObj = null;
		if (logger.isFinestEnabled()) {
			String infoForLogging = "Before transaction updateJobInstance execution";
			logger.finest("updateJobInstance(JobInstanceBObj theBObj) "
					+ infoForLogging);
		}

		retObj = executeTx(txObj);
		if (logger.isFinestEnabled()) {
			String infoForLogging = "After transaction updateJobInstance execution";
			logger.finest("updateJobInstance(JobInstanceBObj theBObj) "
					+ infoForLogging);
			String returnValue = retObj.toString();
			logger.finest("RETURN updateJobInstance(JobInstanceBObj theBObj) "
					+ returnValue);
		}
		return retObj;
	}

	/**
	 * Delegates updateJobInstance to the component, returning its response as is.
	 */
	public DWLResponse handleUpdateJobInstance(JobInstanceBObj theBObj)
			throws Exception {
		logger.finest("ENTER handleUpdateJobInstance(JobInstanceBObj theBObj)");
		DWLResponse response = new DWLResponse();
		BatchJob aBatchJobComponent = (BatchJob) DWLClassFactory
				.getDWLComponent("batchjob_component");
		response = aBatchJobComponent.updateJobInstance(theBObj);
		logger.finest("RETURN handleUpdateJobInstance(JobInstanceBObj theBObj)");
		return response;
	}
	
	/**
	 * Purge is classified as a delete action and takes a JobInstanceRequestBObj rather than the
	 * JobInstanceBObj itself.
	 */
	@TxMetadata(actionCategory = "delete", txErrorCode = "DELERR", txErrorReasonCode = "2000016")
	@Override
	public DWLResponse purgeJobInstance(JobInstanceRequestBObj theBObj)
			throws DWLBaseException {
		logger.finest("ENTER deleteBatchDaemon(JobInstanceRequestBObj theBObj)");
		DWLTransaction txObj = null;
		// The name equals the suffix of handlePurgeJobInstance; the request object supplies the
		// control.
		txObj = new DWLTransactionPersistent(
				"purgeJobInstance", theBObj,
				theBObj.getControl());

		DWLResponse retObj = null;
		if (logger.isFinestEnabled()) {
			String infoForLogging = "Before transaction purgeJobInstance execution";
			logger.finest("purgeJobInstance(JobInstanceRequestBObj theBObj) "
					+ infoForLogging);
		}

		retObj = executeTx(txObj);
		if (logger.isFinestEnabled()) {
			String infoForLogging = "After transaction purgeJobInstance execution";
			logger.finest("purgeJobInstance(JobInstanceRequestBObj theBObj) "
					+ infoForLogging);
			String returnValue = retObj.toString();
			logger.finest("RETURN purgeJobInstance(JobInstanceRequestBObj theBObj) "
					+ returnValue);
		}
		return retObj;
	}
	
	/**
	 * Passes the request object straight to the component's purgeJobInstance.
	 */
	public DWLResponse handlePurgeJobInstance(JobInstanceRequestBObj theBObj)
			throws Exception {
		logger.finest("ENTER handlePurgeJobInstance(JobInstanceBObj theBObj)");
		DWLResponse response = new DWLResponse();
		BatchJob aBatchJobComponent = (BatchJob) DWLClassFactory
				.getDWLComponent("batchjob_component");
		response = aBatchJobComponent.purgeJobInstance(theBObj);
		logger.finest("RETURN handlePurgeJobInstance(JobInstanceBObj theBObj)");
		return response;
	}
	
	/**
	 * Delete flow for job definitions with no trace logging: the transaction is built and executed
	 * directly.
	 */
	@TxMetadata(actionCategory = "delete", txErrorCode = "DELERR", txErrorReasonCode = "2000017")
	@Override
	public DWLResponse purgeJobDefinition(JobDefinitionRequestBObj theBObj)
			throws DWLBaseException {
		DWLTransaction txObj = null;
		txObj = new DWLTransactionPersistent(
				"purgeJobDefinition", theBObj,
				theBObj.getControl());
		// executeTx's result is returned directly; a null theBObj still fails at getControl()
		// before this point.
		return executeTx(txObj);
	}

	/**
	 * Unlike the other handle methods, this one writes no entry or return trace; the component's
	 * response is returned as is.
	 */
	public DWLResponse handlePurgeJobDefinition(JobDefinitionRequestBObj theBObj)
			throws Exception {
		BatchJob aBatchJobComponent = (BatchJob) DWLClassFactory
				.getDWLComponent("batchjob_component");
		return aBatchJobComponent.purgeJobDefinition(theBObj);
	}
}
