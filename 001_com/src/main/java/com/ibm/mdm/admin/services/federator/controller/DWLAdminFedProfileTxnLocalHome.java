/*
 * Local EJB home for the federation transaction bean. Its create() returns a
 * DWLAdminFedProfileTxnLocal reference, or throws CreateException when the container cannot create
 * one.
 */
package com.ibm.mdm.admin.services.federator.controller;

import javax.ejb.CreateException;
import javax.ejb.EJBLocalHome;

public interface DWLAdminFedProfileTxnLocalHome extends EJBLocalHome {
		 public static final String copyright =
     "Licensed Materials -- Property of Example Vendor\n"
     +"(c) Copyright Example Vendor 2007, 2014\n"
     +"US Government Users Restricted Rights - Use, duplication or "
     + "disclosure restricted by GSA ADP Schedule Contract with Example Vendor.";
 


    public DWLAdminFedProfileTxnLocal create()
        throws CreateException;

}
