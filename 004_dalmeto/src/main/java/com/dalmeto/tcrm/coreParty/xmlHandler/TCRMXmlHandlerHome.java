package com.dalmeto.tcrm.coreParty.xmlHandler;

import java.rmi.RemoteException;

import javax.ejb.CreateException;
import javax.ejb.EJBHome;

/**
 * Home interface for the TCRM Xml Handler component.
 */
public interface TCRMXmlHandlerHome extends EJBHome {
	
	/**
	 * Implicitly public static final; the text is identical to the constant in TCRMXmlHandler, so
	 * a change to one should be made to both.
	 */
	public String copyright = "Licensed Materials -- Property of Acme Software\n" //$NON-NLS-1$
	  + "(c) Copyright Acme Software Ltd. 2002, 2006\n" //$NON-NLS-1$
	  + "US Government Users Restricted Rights - " //$NON-NLS-1$
	  + "Use, duplication or disclosure restricted by" //$NON-NLS-1$
	  + " GSA ADP Schedule Contract with Acme Software Ltd."; //$NON-NLS-1$


	/**
	 * Create method
	 * 
	 * @return TCRMXmlHandler
	 *             The TCRM Xml Handler component
	 * @exception CreateException
	 *                 On create failure
	 * @exception RemoteException
	 *                 On communication failure
	 */
	public TCRMXmlHandler create() throws CreateException,
			RemoteException;
}
