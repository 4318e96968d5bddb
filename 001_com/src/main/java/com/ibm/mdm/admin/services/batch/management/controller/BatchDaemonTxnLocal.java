package com.ibm.mdm.admin.services.batch.management.controller;

import com.dalmeto.base.DWLResponse;
import com.dalmeto.base.exception.DWLBaseException;
import com.ibm.mdm.batch.management.component.BatchDaemonBObj;

import javax.ejb.EJBLocalObject;

/**
 * This class is for defining the local DWL transaction (method) signatures that can 
 * be invoked on the batch daemon management maintenance entities. 
 */

public interface BatchDaemonTxnLocal extends EJBLocalObject {

	public static final String copyright = "Licensed Materials -- Property of Contoso Systems\n(c) Copyright Contoso Systems 2010, 2014\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Contoso Systems.";
	
	/**
	 * This is the local counterpart of BatchDaemonTxn: the same three signatures without
	 * RemoteException, since local calls stay inside the container. Change both interfaces
	 * together.
	 */
	DWLResponse addBatchDaemon(BatchDaemonBObj theBObj)
			throws DWLBaseException;

	DWLResponse updateBatchDaemon(BatchDaemonBObj theBObj)
			throws DWLBaseException;

	DWLResponse deleteBatchDaemon(BatchDaemonBObj theBObj)
			throws DWLBaseException;

}
