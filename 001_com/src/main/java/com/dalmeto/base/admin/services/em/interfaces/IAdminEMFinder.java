package com.dalmeto.base.admin.services.em.interfaces;

import com.dalmeto.base.DWLControl;
import com.dalmeto.base.DWLResponse;
import com.dalmeto.base.admin.common.IDWLAdminController;
import com.dalmeto.base.exception.DWLBaseException;

/**
 * Finder contract of the event manager: a process control, a process action, all process actions.
 */
public interface IAdminEMFinder extends IDWLAdminController {

	public DWLResponse getProcessControl(String instancePK, String entityName, String inquiryLevel, DWLControl control) throws DWLBaseException;

	public DWLResponse getProcessAction(String processActionId, DWLControl control) throws DWLBaseException;

	public DWLResponse getAllProcessActions(String instancePK, String entityName, DWLControl control) throws DWLBaseException;
}
