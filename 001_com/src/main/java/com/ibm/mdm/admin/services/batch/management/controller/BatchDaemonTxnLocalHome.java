package com.ibm.mdm.admin.services.batch.management.controller;

import javax.ejb.CreateException;
import javax.ejb.EJBLocalHome;

/**
 * This class is for creating a reference to the local batch daemon transaction bean. 
 */
public interface BatchDaemonTxnLocalHome extends EJBLocalHome {

	/**
	 * The container implements this home. Its one method, create(), returns a BatchDaemonTxnLocal
	 * and throws CreateException when no instance can be made.
	 */
	public static final String copyright = "Licensed Materials -- Property of Contoso Systems\n(c) Copyright Contoso Systems 2010, 2014\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Contoso Systems.";
	
	/**
	 * 
	 * @return BatchDaemonTxnLocal
	 * @throws CreateException
	 */
	BatchDaemonTxnLocal create() throws CreateException;
}
