/*
 * Declares the remote EJB interface for changing batch job definitions and instances: adding,
 * updating and purging them, with each call returning a DWLResponse. Because it extends
 * javax.ejb.EJBObject, every method declares java.rmi.RemoteException alongside DWLBaseException.
 */
package com.ibm.mdm.admin.services.batch.management.controller;

import com.dalmeto.base.DWLResponse;
import com.ibm.mdm.batch.management.component.JobInstanceRequestBObj;

/**
 * A transaction facade for batch job definitions and job instances.
 */
public interface BatchJobTxn extends javax.ejb.EJBObject {

	/**
	 * Interface fields are implicitly public, static and final, so this notice is a constant on
	 * every implementing type.
	 */
	String copyright = "Licensed Materials -- Property of Example Corp.\n(c) Copyright Example Corp. 2010, 2014\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

  	public DWLResponse addJobDefinition(com.ibm.mdm.batch.management.component.JobDefinitionBObj theJobDefinitionBObj) throws com.dalmeto.base.exception.DWLBaseException, java.rmi.RemoteException;

  	public DWLResponse updateJobDefinition(com.ibm.mdm.batch.management.component.JobDefinitionBObj theJobDefinitionBObj) throws com.dalmeto.base.exception.DWLBaseException, java.rmi.RemoteException;

  	public DWLResponse addJobInstance(com.ibm.mdm.batch.management.component.JobInstanceBObj theJobInstanceBObj) throws com.dalmeto.base.exception.DWLBaseException, java.rmi.RemoteException;

  	public DWLResponse updateJobInstance(com.ibm.mdm.batch.management.component.JobInstanceBObj theJobInstanceBObj) throws com.dalmeto.base.exception.DWLBaseException, java.rmi.RemoteException;

  	/**
  	 * Purges take the request objects the finders use, not the full business objects that add and
  	 * update take, whatever the parameter names suggest.
  	 */
  	public DWLResponse purgeJobInstance(JobInstanceRequestBObj theJobInstanceBObj) throws com.dalmeto.base.exception.DWLBaseException, java.rmi.RemoteException;

  	public DWLResponse purgeJobDefinition(com.ibm.mdm.batch.management.component.JobDefinitionRequestBObj theJobDefinitionBObj) throws com.dalmeto.base.exception.DWLBaseException, java.rmi.RemoteException;


}
