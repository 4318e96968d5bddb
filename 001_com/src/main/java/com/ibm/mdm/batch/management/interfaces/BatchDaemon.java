package com.ibm.mdm.batch.management.interfaces;

import com.dalmeto.base.DWLControl;
import com.dalmeto.base.DWLResponse;
import com.dalmeto.base.IDWLComponent;
import com.ibm.mdm.batch.management.component.BatchDaemonBObj;

/**
 * The batch daemon component. getBatchDaemon returns a response without data when no daemon has
 * the id.
 */
public interface BatchDaemon extends IDWLComponent {

	DWLResponse addBatchDaemon(BatchDaemonBObj theBObj) throws Exception;

	DWLResponse updateBatchDaemon(BatchDaemonBObj theBObj) throws Exception;

	DWLResponse deleteBatchDaemon(BatchDaemonBObj theBObj) throws Exception;

	DWLResponse getBatchDaemon(String theBatchDaemonpkId, DWLControl control) throws Exception;

	DWLResponse getAllBatchDaemons(DWLControl control) throws Exception;
}
