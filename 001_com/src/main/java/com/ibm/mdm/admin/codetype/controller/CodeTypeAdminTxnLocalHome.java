package com.ibm.mdm.admin.codetype.controller;

import javax.ejb.CreateException;
import javax.ejb.EJBLocalHome;

/**
 * This is the local home or factory interface that is used by the clients to
 * get a reference to the Code Type Service.
 * 
 */

public interface CodeTypeAdminTxnLocalHome extends EJBLocalHome {
	/**
	 * create() is the only factory method on this home. The container raises CreateException when
	 * it cannot supply an instance.
	 */
	public static final String copyright = "Licensed Materials -- Property of Northwind\n"
		+ "(c) Copyright Northwind Ltd. 2007, 2014\n"
		+ "US Government Users Restricted Rights - "
		+ "Use, duplication or disclosure restricted by GSA ADP Schedule "
		+ "Contract with Northwind Ltd.";

	/**
	 * Constructs and returns a local stateless CodeTypeAdminTxn.
	 * 
	 * @return CodeTypeAdminTxn local interface for CodeTypeAdmin.
	 * @throws javax.ejb.CreateException
	 */
	public CodeTypeAdminTxnLocal create() throws CreateException;

}
