/*
 * Declares the error reason writes: add and update each take a DWLErrorReasonBObj and return a
 * DWLResponse, throwing DWLCreateException or DWLUpdateException. Unlike the reads, they take no
 * separate DWLControl argument.
 */
package com.dalmeto.base.admin.services.errorhandling.interfaces;

import com.dalmeto.base.DWLResponse;
import com.dalmeto.base.admin.common.IDWLAdminController;
import com.dalmeto.base.admin.services.errorhandling.component.DWLErrorReasonBObj;
import com.dalmeto.base.exception.DWLCreateException;
import com.dalmeto.base.exception.DWLUpdateException;

/**
 * Transaction contract for adding and updating error reasons.
 */
public interface IDWLAdminErrorHandlingTxn extends IDWLAdminController {

	public DWLResponse addErrorReason(DWLErrorReasonBObj aDWLErrorReasonBObj) throws DWLCreateException;

	public DWLResponse updateErrorReason(DWLErrorReasonBObj aDWLErrorReasonBObj) throws DWLUpdateException;
}
