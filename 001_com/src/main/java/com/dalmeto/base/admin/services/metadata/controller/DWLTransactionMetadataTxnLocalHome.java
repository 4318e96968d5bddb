/*
 * Declares the EJB local home through which the container hands out DWLTransactionMetadataTxnLocal
 * instances.
 */
package com.dalmeto.base.admin.services.metadata.controller;

import javax.ejb.CreateException;
import javax.ejb.EJBLocalHome;

public interface DWLTransactionMetadataTxnLocalHome extends EJBLocalHome{
	
	public static final String copyright =
        "Licensed Materials -- Property of Example Vendor\n" +
        "(c) Copyright Example Vendor Inc. 2007, 2014\n" +
        "US Government Users Restricted Rights - Use, duplication or " +
        "disclosure restricted by GSA ADP Schedule Contract with " +
        "Example Vendor Inc.";
	
	/**
	 * Per the EJB home contract, the container supplies the local object and signals failure with
	 * CreateException.
	 */
	public DWLTransactionMetadataTxnLocal create()
	throws CreateException;

}
