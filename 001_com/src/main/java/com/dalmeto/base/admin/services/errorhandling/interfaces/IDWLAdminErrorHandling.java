/*
 * Declares the error reason component calls that return business objects directly: add and update
 * hand back a DWLErrorReasonBObj, and the two list reads return raw Vectors.
 * IDWLAdminErrorHandlingFinder and IDWLAdminErrorHandlingTxn declare the same operations with
 * their results wrapped in DWLResponse.
 */
package com.dalmeto.base.admin.services.errorhandling.interfaces;

import com.dalmeto.base.DWLControl;
import com.dalmeto.base.admin.common.IDWLAdminComponent;
import com.dalmeto.base.admin.services.errorhandling.component.DWLErrorReasonBObj;
import com.dalmeto.base.exception.DWLBaseException;

import java.util.Vector;

/**
 * Admin component contract for error reasons (ERRREASON table).
 */
public interface IDWLAdminErrorHandling extends IDWLAdminComponent {

	public DWLErrorReasonBObj addErrorReason(DWLErrorReasonBObj aDWLErrorReasonBObj) throws DWLBaseException;

	public DWLErrorReasonBObj updateErrorReason(DWLErrorReasonBObj aDWLErrorReasonBObj) throws DWLBaseException;

	public DWLErrorReasonBObj getErrorReason(String errorReasonType, DWLControl control) throws DWLBaseException;

	public Vector getAllErrorReasons(DWLControl control) throws DWLBaseException;

	public Vector getAllErrorReasonsByComponentType(String componentTypeId, DWLControl control) throws DWLBaseException;
}
