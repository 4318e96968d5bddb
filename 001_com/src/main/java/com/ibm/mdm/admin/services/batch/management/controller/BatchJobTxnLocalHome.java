/*
 * Local home through which BatchJobTxnLocal references are obtained; create() is its only factory
 * method.
 */
package com.ibm.mdm.admin.services.batch.management.controller;

import javax.ejb.CreateException;
import javax.ejb.EJBLocalHome;

public interface BatchJobTxnLocalHome extends EJBLocalHome {

	/**
	 * COMP_NAME is the component-scoped java:comp/env name of the reference, while JNDI_NAME is
	 * the bare name.
	 */
	public static final java.lang.String COMP_NAME="java:comp/env/ejb/BatchJobTxnLocal";
	public static final java.lang.String JNDI_NAME="BatchJobTxnLocal";

	/**
	 * Throws CreateException when the container cannot create the local object.
	 */
	public BatchJobTxnLocal create() throws CreateException;

	public static final java.lang.String copyright = "" +
			"Licensed Materials -- Property of Sample Vendor\n" +
			"(c) Copyright Sample Vendor Inc. 2010, 2014\n" +
			"US Government Users Restricted Rights - " +
			"Use, duplication or disclosure restricted by GSA ADP Schedule " +
			"Contract with Sample Vendor Inc.";
}
