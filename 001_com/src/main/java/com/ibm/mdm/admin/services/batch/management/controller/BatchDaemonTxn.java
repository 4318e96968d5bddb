package com.ibm.mdm.admin.services.batch.management.controller;

import com.dalmeto.base.DWLResponse;
import com.dalmeto.base.exception.DWLBaseException;
import com.ibm.mdm.batch.management.component.BatchDaemonBObj;

import java.rmi.RemoteException;

import javax.ejb.EJBObject;

/**
 * This class is for defining the DWL transaction (method) signatures that can 
 * be invoked on the batch daemon management maintenance entities. 
 */
public interface BatchDaemonTxn extends EJBObject {

	public static final String copyright = "Licensed Materials -- Property of Contoso Systems\n(c) Copyright Contoso Systems 2010, 2014\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Contoso Systems.";
	
	/**
	 * This is the remote view of the maintenance transactions, so every method also declares
	 * RemoteException. Keep these three signatures in step with BatchDaemonTxnLocal and
	 * BatchDaemonTxnBean.
	 */
	DWLResponse addBatchDaemon(BatchDaemonBObj theBObj)
			throws DWLBaseException, RemoteException;

	DWLResponse updateBatchDaemon(BatchDaemonBObj theBObj)
			throws DWLBaseException, RemoteException;

	DWLResponse deleteBatchDaemon(BatchDaemonBObj theBObj)
			throws DWLBaseException, RemoteException;

}
