/*
 * Remote EJB interface with one business method that takes an XML request string and returns a
 * string; clients get instances from the home interface's create().
 */
package com.dalmeto.tcrm.coreParty.xmlHandler;

import com.dalmeto.tcrm.exception.TCRMResponseException;

import java.rmi.RemoteException;

import javax.ejb.EJBObject;

/**
 * Interface for the TCRM Xml Handler component
 */
public interface TCRMXmlHandler extends EJBObject {
	
	/**
	 * Interface fields are implicitly public static final constants.
	 */
	public String copyright = "Licensed Materials -- Property of Acme Software\n" //$NON-NLS-1$
	  + "(c) Copyright Acme Software Ltd. 2002, 2006\n" //$NON-NLS-1$
	  + "US Government Users Restricted Rights - " //$NON-NLS-1$
	  + "Use, duplication or disclosure restricted by" //$NON-NLS-1$
	  + " GSA ADP Schedule Contract with Acme Software Ltd."; //$NON-NLS-1$

	
	/**
	 * Remote calls can also throw RemoteException on communication failure.
	 */
	public String sendXmlRequest(String strXMLRequest)
			throws TCRMResponseException, RemoteException;

}
