/*
 * Local home interface whose create method gives a caller an AdminEMTxnLocal reference for adding
 * and updating process actions and adding process controls; create can fail with CreateException.
 */
package com.dalmeto.base.admin.services.em.controller;

import javax.ejb.CreateException;
import javax.ejb.EJBLocalHome;

/**
 * Home Interface for AdminEM local EJB
 * 
 */

public interface AdminEMTxnLocalHome extends EJBLocalHome {
	String copyright = "Licensed Materials -- Property of Sample Vendor Inc.\n" 
		+ "(c) Copyright Sample Vendor Inc. 2007, 2014\n"
		+ "US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Sample Vendor Inc.";

    /**
     * 
     * @return AdminEMTxnLocal
     * @exception CreateException
     */
    public AdminEMTxnLocal create() throws CreateException;
}
