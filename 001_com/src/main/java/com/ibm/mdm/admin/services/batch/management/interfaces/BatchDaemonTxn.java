/*
 * Declares the add, update and delete transactions for a batch daemon. Each takes the daemon
 * business object and returns its outcome in a DWLResponse or throws DWLBaseException.
 */
package com.ibm.mdm.admin.services.batch.management.interfaces;

import com.dalmeto.base.DWLResponse;
import com.dalmeto.base.IDWLController;
import com.dalmeto.base.exception.DWLBaseException;
import com.ibm.mdm.batch.management.component.BatchDaemonBObj;

/**
 * Business view of the batch daemon maintenance transactions, implemented by BatchDaemonTxnBean.
 */
public interface BatchDaemonTxn extends IDWLController {

	DWLResponse addBatchDaemon(BatchDaemonBObj theBObj) throws DWLBaseException;

	DWLResponse updateBatchDaemon(BatchDaemonBObj theBObj) throws DWLBaseException;

	DWLResponse deleteBatchDaemon(BatchDaemonBObj theBObj) throws DWLBaseException;
}
