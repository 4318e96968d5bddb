/*
 * Local EJB home through which in-process callers obtain a DWLProductTxnLocal for adding and
 * updating products and product relationships.
 */
package com.dalmeto.base.admin.services.product.controller;

import javax.ejb.CreateException;
import javax.ejb.EJBLocalHome;

public interface DWLProductTxnLocalHome extends EJBLocalHome {

  public static final String copyright = "Licensed Materials -- Property of Example Corp\n" + "(c) Copyright Example Corp. 2007, 2014\n" + "US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

  /**
   * The container returns a local reference or throws CreateException if it cannot create one.
   */
  public DWLProductTxnLocal create()
    throws CreateException;
}
