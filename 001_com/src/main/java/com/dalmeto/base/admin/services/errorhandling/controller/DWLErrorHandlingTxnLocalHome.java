/*
 * Local EJB home through which callers obtain a DWLErrorHandlingTxnLocal. create takes no
 * arguments and reports failure as CreateException.
 */
package com.dalmeto.base.admin.services.errorhandling.controller;

import javax.ejb.CreateException;
import javax.ejb.EJBLocalHome;

/**
 * Error Reason Transaction Local Home Interface.
 */
public interface DWLErrorHandlingTxnLocalHome extends EJBLocalHome {

	public static final String copyright = "Licensed Materials -- Property of Example Corp.\n(c) Copyright Example Corp. 2007, 2014\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

	public DWLErrorHandlingTxnLocal create() throws CreateException;

}
