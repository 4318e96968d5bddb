package com.dalmeto.base.grouping.controller;

import javax.ejb.CreateException;
import javax.ejb.EJBLocalHome;

/**
 * Local home of the grouping transaction controller.
 */
public interface DWLGroupingTxnLocalHome extends EJBLocalHome {

	public DWLGroupingTxnLocal create() throws CreateException;
}
