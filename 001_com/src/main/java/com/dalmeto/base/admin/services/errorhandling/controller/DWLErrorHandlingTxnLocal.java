/*
 * Local EJB view of the error reason write operations, matching the add and update methods of
 * DWLErrorHandlingTxnBean. Callers receive a DWLResponse carrying a status and the resulting
 * business object.
 */
package com.dalmeto.base.admin.services.errorhandling.controller;

import com.dalmeto.base.DWLResponse;
import com.dalmeto.base.admin.services.errorhandling.component.DWLErrorReasonBObj;
import com.dalmeto.base.exception.DWLCreateException;
import com.dalmeto.base.exception.DWLUpdateException;

import javax.ejb.EJBLocalObject;

/**
 * Error Reason Transaction Local Interface.
 */
public interface DWLErrorHandlingTxnLocal extends EJBLocalObject {
	public static final String copyright = "Licensed Materials -- Property of Example Corp.\n(c) Copyright Example Corp. 2007, 2014\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

	public DWLResponse addErrorReason(DWLErrorReasonBObj aDWLErrorReasonBObj)
	throws DWLCreateException;

	/**
	 * Takes the whole business object, whose control and status travel with it.
	 */
	public DWLResponse updateErrorReason(DWLErrorReasonBObj aDWLErrorReasonBObj)
	throws DWLUpdateException;

}
