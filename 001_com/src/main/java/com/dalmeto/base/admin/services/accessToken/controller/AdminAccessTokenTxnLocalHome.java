package com.dalmeto.base.admin.services.accessToken.controller;

import javax.ejb.CreateException;
import javax.ejb.EJBLocalHome;

/**
 * Access token transaction local home interface.
 */
public interface AdminAccessTokenTxnLocalHome extends EJBLocalHome {

	public AdminAccessTokenTxnLocal create() throws CreateException;
}
