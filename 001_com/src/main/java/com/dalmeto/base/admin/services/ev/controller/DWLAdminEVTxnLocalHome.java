/*
 * Gives in-process callers a DWLAdminEVTxnLocal; create reports a container failure as
 * CreateException.
 */
package com.dalmeto.base.admin.services.ev.controller;

import javax.ejb.CreateException;
import javax.ejb.EJBLocalHome;

/**
 * Validation Transaction Local Home Interface.
 */
public interface DWLAdminEVTxnLocalHome extends EJBLocalHome {

	public DWLAdminEVTxnLocal create() throws CreateException;

}
