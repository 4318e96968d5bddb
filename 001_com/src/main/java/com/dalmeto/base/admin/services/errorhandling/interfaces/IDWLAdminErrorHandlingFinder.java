/*
 * Declares the error reason reads; each returns a DWLResponse and takes the request's DWLControl.
 * One read takes an error reason type, one lists all reasons, and one narrows the list by a
 * component type id given as a string.
 */
package com.dalmeto.base.admin.services.errorhandling.interfaces;

import com.dalmeto.base.DWLControl;
import com.dalmeto.base.DWLResponse;
import com.dalmeto.base.admin.common.IDWLAdminController;
import com.dalmeto.base.exception.DWLBaseException;

/**
 * Finder contract for error reasons: one, all, and all of a component type.
 */
public interface IDWLAdminErrorHandlingFinder extends IDWLAdminController {

	public DWLResponse getErrorReason(String errorReasonType, DWLControl control) throws DWLBaseException;

	public DWLResponse getAllErrorReasons(DWLControl control) throws DWLBaseException;

	public DWLResponse getAllErrorReasonsByComponentType(String componentTypeId, DWLControl control) throws DWLBaseException;
}
