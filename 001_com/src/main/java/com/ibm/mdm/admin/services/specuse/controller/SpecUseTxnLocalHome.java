/*
 * Local EJB home that yields SpecUseTxnLocal instances through create, with constants naming where
 * the home is bound.
 */
package com.ibm.mdm.admin.services.specuse.controller;

import javax.ejb.CreateException;
import javax.ejb.EJBLocalHome;

public interface SpecUseTxnLocalHome extends EJBLocalHome {

	public static final String copyright = "Licensed Materials -- Property of Example Holdings\n" +
    "(c) Copyright Example Holdings 2007, 2014\n" +
    "US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Holdings.";

	/**
	 * Component-scoped environment name under java:comp/env, as opposed to the bare JNDI_NAME
	 * below.
	 */
	public static final String COMP_NAME = "java:comp/env/ejb/SpecUseTxnLocal";

	public static final String JNDI_NAME = "SpecUseTxnLocal";

	public SpecUseTxnLocal create() throws CreateException;
}
