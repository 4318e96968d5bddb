package com.dalmeto.base.admin.services.rov.controller;

import javax.ejb.CreateException;
import javax.ejb.EJBLocalHome;

/**
 * Rules of visibility transaction local home interface.
 */
public interface DWLAdminTxnROVLocalHome extends EJBLocalHome {

	public DWLAdminTxnROVLocal create() throws CreateException;
}
