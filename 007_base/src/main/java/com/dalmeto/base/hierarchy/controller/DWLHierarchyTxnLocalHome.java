package com.dalmeto.base.hierarchy.controller;

import javax.ejb.CreateException;
import javax.ejb.EJBLocalHome;

/**
 * Local home of the hierarchy transaction controller.
 */
public interface DWLHierarchyTxnLocalHome extends EJBLocalHome {

	public DWLHierarchyTxnLocal create() throws CreateException;
}
