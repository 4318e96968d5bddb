/*
 * Declares the write side of the event manager: each call takes a business object and answers with
 * a DWLResponse. Adds declare DWLCreateException and the update declares DWLUpdateException,
 * rather than the DWLBaseException that the component contract declares.
 */
package com.dalmeto.base.admin.services.em.interfaces;

import com.dalmeto.base.DWLResponse;
import com.dalmeto.base.admin.common.IDWLAdminController;
import com.dalmeto.base.admin.services.em.obj.ProcessActionBObj;
import com.dalmeto.base.admin.services.em.obj.ProcessControlBObj;
import com.dalmeto.base.exception.DWLCreateException;
import com.dalmeto.base.exception.DWLUpdateException;

/**
 * Transaction contract of the event manager: add process controls and actions, update actions.
 */
public interface IAdminEMTxn extends IDWLAdminController {

	public DWLResponse addProcessControl(ProcessControlBObj pControlBObj) throws DWLCreateException;

	public DWLResponse addProcessAction(ProcessActionBObj pActionBObj) throws DWLCreateException;

	public DWLResponse updateProcessAction(ProcessActionBObj pActionBObj) throws DWLUpdateException;
}
