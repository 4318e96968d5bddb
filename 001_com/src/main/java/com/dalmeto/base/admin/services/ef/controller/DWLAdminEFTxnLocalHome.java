/*
 * Local EJB home for the extension-field transaction bean. Its create() method returns the local
 * interface whose four add and update methods the bean implements.
 */
package com.dalmeto.base.admin.services.ef.controller;

import javax.ejb.CreateException;
import javax.ejb.EJBLocalHome;

public interface DWLAdminEFTxnLocalHome extends EJBLocalHome {
	
	   public static final String copyright = "Licensed Materials -- Property of Example Corp\n"
	         + "(c) Copyright Example Corp. 2007, 2014\n"
	         + "US Government Users Restricted Rights - "
	         + "Use, duplication or disclosure restricted by GSA ADP "
	         + "Schedule Contract with Example Corp.";

	DWLAdminEFTxnLocal create() throws CreateException;

}
