/*
 * Declares the data side of the rules of visibility component, with three levels of records. Each
 * level has add, update, get-by-id and get-all calls that take a DWLControl and report failures as
 * DWLBaseException. Data associations sit at the top, associated objects are listed per data
 * association id, and associated attributes per associated object id. Single reads take a filter
 * and an inquiry level; DWLAssociatedAttributeBObj.populateBeforeImage reads through this contract
 * with ALL and 0 and keeps the result as its before image.
 */
package com.dalmeto.base.admin.services.rov.interfaces;

import com.dalmeto.base.DWLControl;
import com.dalmeto.base.IDWLComponent;
import com.dalmeto.base.admin.services.rov.obj.DWLAssociatedAttributeBObj;
import com.dalmeto.base.admin.services.rov.obj.DWLAssociatedObjectBObj;
import com.dalmeto.base.admin.services.rov.obj.DWLDataAssociationBObj;
import com.dalmeto.base.exception.DWLBaseException;

import java.util.Vector;

/**
 * Rules of visibility component contract for data associations, associated objects and associated
 * attributes (DATAASSOCIATION, ASSOCIATEDOBJECT, ASSOCIATEDATTRIB tables).
 */
public interface IDWLAdminComponentROVData extends IDWLComponent {

	public DWLDataAssociationBObj addDataAssociation(DWLDataAssociationBObj aDWLDataAssociationBObj, DWLControl control)
			throws DWLBaseException;

	public DWLDataAssociationBObj updateDataAssociation(DWLDataAssociationBObj aDWLDataAssociationBObj,
			DWLControl control) throws DWLBaseException;

	public DWLDataAssociationBObj getDataAssociation(String dataAssociationId, String filter, String inquiryLevel,
			DWLControl control) throws DWLBaseException;

	public Vector getAllDataAssociations(String filter, String inquiryLevel, DWLControl control)
			throws DWLBaseException;

	public DWLAssociatedObjectBObj addAssociatedObject(DWLAssociatedObjectBObj aDWLAssociatedObjectBObj,
			DWLControl control) throws DWLBaseException;

	public DWLAssociatedObjectBObj updateAssociatedObject(DWLAssociatedObjectBObj aDWLAssociatedObjectBObj,
			DWLControl control) throws DWLBaseException;

	public DWLAssociatedObjectBObj getAssociatedObject(String associatedObjectId, String filter, String inquiryLevel,
			DWLControl control) throws DWLBaseException;

	/**
	 * Returns a raw Vector, so callers cast each element themselves.
	 */
	public Vector getAllAssociatedObjects(String dataAssociationId, String filter, String inquiryLevel,
			DWLControl control) throws DWLBaseException;

	public DWLAssociatedAttributeBObj addAssociatedAttribute(DWLAssociatedAttributeBObj aDWLAssociatedAttributeBObj,
			DWLControl control) throws DWLBaseException;

	public DWLAssociatedAttributeBObj updateAssociatedAttribute(
			DWLAssociatedAttributeBObj aDWLAssociatedAttributeBObj, DWLControl control) throws DWLBaseException;

	public DWLAssociatedAttributeBObj getAssociatedAttribute(String associatedAttributeId, String filter,
			String inquiryLevel, DWLControl control) throws DWLBaseException;

	public Vector getAllAssociatedAttributes(String associatedObjectId, String filter, String inquiryLevel,
			DWLControl control) throws DWLBaseException;

	/**
	 * This contract offers before-image loading only for associated objects and data associations;
	 * associated attributes load their own through getAssociatedAttribute.
	 */
	public void loadBeforeImage(DWLAssociatedObjectBObj bObjAssociatedObject) throws DWLBaseException;

	public void loadBeforeImage(DWLDataAssociationBObj bObjDataAssociation) throws DWLBaseException;
}
