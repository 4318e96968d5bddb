/*
 * Declares the event manager component calls that return business objects directly. IAdminEMFinder
 * and IAdminEMTxn declare the same operations but wrap their results in DWLResponse. Adds and the
 * update take and return a business object, and the reads take string keys plus the request's
 * DWLControl.
 */
package com.dalmeto.base.admin.services.em.interfaces;

import com.dalmeto.base.DWLControl;
import com.dalmeto.base.admin.common.IDWLAdminComponent;
import com.dalmeto.base.admin.services.em.obj.ProcessActionBObj;
import com.dalmeto.base.admin.services.em.obj.ProcessControlBObj;
import com.dalmeto.base.exception.DWLBaseException;

import java.util.Vector;

/**
 * Admin component contract for the event manager: process controls, process actions and events.
 */
public interface IAdminEMComponent extends IDWLAdminComponent {

	public ProcessControlBObj addProcessControl(ProcessControlBObj pControlBObj) throws DWLBaseException;

	public ProcessActionBObj addProcessAction(ProcessActionBObj pActionBObj) throws DWLBaseException;

	public ProcessActionBObj updateProcessAction(ProcessActionBObj pActionBObj) throws DWLBaseException;

	public ProcessControlBObj getProcessControl(String instancePK, String entityName, String inquiryLevel, DWLControl control) throws DWLBaseException;

	public ProcessActionBObj getProcessAction(String processActionId, DWLControl control) throws DWLBaseException;

	/**
	 * Returns a raw Vector, so callers cast each element themselves.
	 */
	public Vector getAllProcessActions(String instancePK, String entityName, DWLControl control) throws DWLBaseException;
}
