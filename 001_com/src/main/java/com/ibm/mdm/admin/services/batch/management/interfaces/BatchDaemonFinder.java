/*
 * Declares the two batch daemon reads, one by primary key and one for all daemons. Each returns a
 * DWLResponse or throws DWLBaseException.
 */
package com.ibm.mdm.admin.services.batch.management.interfaces;

import com.dalmeto.base.DWLControl;
import com.dalmeto.base.DWLResponse;
import com.dalmeto.base.IDWLController;
import com.dalmeto.base.exception.DWLBaseException;

/**
 * Inquiries on batch daemons, implemented by BatchDaemonFinderImpl.
 */
public interface BatchDaemonFinder extends IDWLController {

	DWLResponse getBatchDaemon(String theBatchDaemonpkId, DWLControl control) throws DWLBaseException;

	DWLResponse getAllBatchDaemons(DWLControl control) throws DWLBaseException;
}
