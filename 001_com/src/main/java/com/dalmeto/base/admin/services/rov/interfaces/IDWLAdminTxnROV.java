/*
 * Declares the transaction-level entry points for writing rules of visibility records: an add and
 * an update for each of eight kinds, from data associations down to accessor entitlements. Each
 * call takes only the business object and returns a DWLResponse; unlike the component interfaces,
 * there is no DWLControl parameter and no read call. Adds are declared to fail with
 * DWLCreateException and updates with DWLUpdateException, so callers can tell the two failure
 * paths apart.
 */
package com.dalmeto.base.admin.services.rov.interfaces;

import com.dalmeto.base.DWLResponse;
import com.dalmeto.base.admin.common.IDWLAdminController;
import com.dalmeto.base.admin.services.rov.obj.DWLAccessorEntitlementBObj;
import com.dalmeto.base.admin.services.rov.obj.DWLAssociatedAttributeBObj;
import com.dalmeto.base.admin.services.rov.obj.DWLAssociatedObjectBObj;
import com.dalmeto.base.admin.services.rov.obj.DWLConstraintParameterBObj;
import com.dalmeto.base.admin.services.rov.obj.DWLDataAssociationBObj;
import com.dalmeto.base.admin.services.rov.obj.DWLEntitlementBObj;
import com.dalmeto.base.admin.services.rov.obj.DWLEntitlementConstraintBObj;
import com.dalmeto.base.admin.services.rov.obj.DWLEntitlementDataBObj;
import com.dalmeto.base.exception.DWLCreateException;
import com.dalmeto.base.exception.DWLUpdateException;

/**
 * Transaction contract for adding and updating the rules of visibility objects.
 */
public interface IDWLAdminTxnROV extends IDWLAdminController {

	/**
	 * The data-side kinds come first, in the same parent-to-child order as
	 * IDWLAdminComponentROVData: data association, associated object, associated attribute.
	 */
	public DWLResponse addDataAssociation(DWLDataAssociationBObj aDWLDataAssociationBObj) throws DWLCreateException;

	public DWLResponse updateDataAssociation(DWLDataAssociationBObj aDWLDataAssociationBObj) throws DWLUpdateException;

	public DWLResponse addAssociatedObject(DWLAssociatedObjectBObj aDWLAssociatedObjectBObj) throws DWLCreateException;

	public DWLResponse updateAssociatedObject(DWLAssociatedObjectBObj aDWLAssociatedObjectBObj) throws DWLUpdateException;

	public DWLResponse addAssociatedAttribute(DWLAssociatedAttributeBObj aDWLAssociatedAttributeBObj) throws DWLCreateException;

	public DWLResponse updateAssociatedAttribute(DWLAssociatedAttributeBObj aDWLAssociatedAttributeBObj) throws DWLUpdateException;

	/**
	 * The entitlement kinds follow and match IDWLAdminComponentROVRule: entitlement, entitlement
	 * data, entitlement constraint and constraint parameter.
	 */
	public DWLResponse addEntitlement(DWLEntitlementBObj aDWLEntitlementBObj) throws DWLCreateException;

	public DWLResponse updateEntitlement(DWLEntitlementBObj aDWLEntitlementBObj) throws DWLUpdateException;

	public DWLResponse addEntitlementData(DWLEntitlementDataBObj aDWLEntitlementDataBObj) throws DWLCreateException;

	public DWLResponse updateEntitlementData(DWLEntitlementDataBObj aDWLEntitlementDataBObj) throws DWLUpdateException;

	public DWLResponse addEntitlementConstraint(DWLEntitlementConstraintBObj aDWLEntitlementConstraintBObj) throws DWLCreateException;

	public DWLResponse updateEntitlementConstraint(DWLEntitlementConstraintBObj aDWLEntitlementConstraintBObj) throws DWLUpdateException;

	public DWLResponse addConstraintParameter(DWLConstraintParameterBObj aDWLConstraintParameterBObj) throws DWLCreateException;

	public DWLResponse updateConstraintParameter(DWLConstraintParameterBObj aDWLConstraintParameterBObj) throws DWLUpdateException;

	/**
	 * Accessor entitlements close the list and match IDWLAdminComponentROVUser.
	 */
	public DWLResponse addAccessorEntitlement(DWLAccessorEntitlementBObj aDWLAccessorEntitlementBObj) throws DWLCreateException;

	public DWLResponse updateAccessorEntitlement(DWLAccessorEntitlementBObj aDWLAccessorEntitlementBObj) throws DWLUpdateException;
}
