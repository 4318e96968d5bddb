/*
 * Local home for the admin security transaction bean. The EJB container implements it, and callers
 * use create() to get a DWLAdminSecurityTxnLocal.
 */
package com.dalmeto.base.admin.services.sec.controller;

import javax.ejb.CreateException;
import javax.ejb.EJBLocalHome;

/**
 * LocalHome interface for DWLAdminSecurityTxn Enterprise Bean.
 */
public interface DWLAdminSecurityTxnLocalHome extends EJBLocalHome {
	
	public static final String copyright = "Licensed Materials -- Property of Acme Software"
			+ "\n(c) Copyright Acme Software 2007, 2014" 
			+ "\nUS Government Users Restricted Rights - "
			+ "Use, duplication or disclosure restricted by GSA "
			+ "ADP Schedule Contract with Acme Software";
	
	/**
	 * Throws CreateException when the container cannot produce the local object.
	 */
	public DWLAdminSecurityTxnLocal create()
			throws CreateException;
	
}
