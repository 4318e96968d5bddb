/*
 * Local EJB home whose only factory method yields the local view of the rule transaction bean.
 */
package com.dalmeto.base.admin.services.extrule.controller;

import javax.ejb.CreateException;
import javax.ejb.EJBLocalHome;

public interface DWLAdminExtRuleTxnLocalHome extends EJBLocalHome{
	
	public static final String copyright = "Licensed Materials -- Property of Example Vendor\n(c) Copyright Example Vendor 2007, 2014\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor.";

	/**
	 * Container implements this; failures to create surface as CreateException.
	 */
	public DWLAdminExtRuleTxnLocal create() throws CreateException ;
}
