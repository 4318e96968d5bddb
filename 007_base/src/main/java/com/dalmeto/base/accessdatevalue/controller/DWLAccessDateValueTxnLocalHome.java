package com.dalmeto.base.accessdatevalue.controller;

import javax.ejb.CreateException;
import javax.ejb.EJBLocalHome;

/**
 * Local home of the access date value transaction controller.
 */
public interface DWLAccessDateValueTxnLocalHome extends EJBLocalHome {

	public DWLAccessDateValueTxnLocal create() throws CreateException;
}
