package com.dalmeto.base.admin.services.ef.controller;

import com.dalmeto.base.DWLResponse;
import com.dalmeto.base.admin.services.ef.obj.DWLExtSetCondValBObj;
import com.dalmeto.base.admin.services.ef.obj.DWLExtensionSetBObj;
import com.dalmeto.base.exception.DWLCreateException;
import com.dalmeto.base.exception.DWLUpdateException;

import javax.ejb.EJBLocalObject;

/**
 * Local EJB view of the extended field controller, exposing the same four add and update
 * operations as the bean. Local calls pass arguments by reference. A status the bean attaches to
 * the business object is therefore visible to the caller after the call. Each method returns a
 * DWLResponse, and callers read its status for the outcome.
 */
public interface DWLAdminEFTxnLocal
	extends
		EJBLocalObject {
    public static final String copyright = "Licensed Materials -- Property of Example Corp\n"
            + "(c) Copyright Example Corp. 2007, 2014\n"
            + "US Government Users Restricted Rights - "
            + "Use, duplication or disclosure restricted by GSA ADP "
            + "Schedule Contract with Example Corp.";

/**
  * This method adds an extension set condition value within the system.
  * @param obj      The DWLExtSetCondValBObj containing extension set condition information
  *                 to be added and configuration settings
  * @return a DWLResponse object which contains completion status and transaction ID
  * @throws DWLCreateException
  */
 public DWLResponse addExtensionSetConditionValue(DWLExtSetCondValBObj obj)
       throws DWLCreateException;

/**
   * This method updates an extension set condition value within the system.
   * @param obj      The DWLExtSetCondValBObj containing extension set condition information to be updated
   * @return a DWLResponse object which contains completion status and transaction ID
   * @throws DWLUpdateException
   */
  public DWLResponse updateExtensionSetConditionValue(DWLExtSetCondValBObj obj)
        throws DWLUpdateException;

  /**
    * This method adds an extension set within the system.
    * @param obj      The DWLExtensionSetBObj containing extension set information
    *                 to be added and configuration settings
    * @return a DWLResponse object which contains completion status and transaction ID
    * @throws DWLCreateException
    */
   public DWLResponse addExtensionSet(DWLExtensionSetBObj obj)
         throws DWLCreateException;

  /**
     * This method updates an extension set within the system.
     * @param obj      The DWLExtensionSetBObj containing extension set information to be updated
     * @return a DWLResponse object which contains completion status and transaction ID
     * @throws DWLUpdateException
     */
    public DWLResponse updateExtensionSet(DWLExtensionSetBObj obj)
          throws DWLUpdateException;

 }
