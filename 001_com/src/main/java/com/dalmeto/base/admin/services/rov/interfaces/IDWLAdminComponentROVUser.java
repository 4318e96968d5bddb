/*
 * Declares the accessor entitlement component, which links an accessor to an entitlement rule. It
 * offers add, update and get by id, plus two list reads, one from the accessor's key and one from
 * the entitlement id, each returning a raw Vector.
 */
package com.dalmeto.base.admin.services.rov.interfaces;

import com.dalmeto.base.DWLControl;
import com.dalmeto.base.IDWLComponent;
import com.dalmeto.base.admin.services.rov.obj.DWLAccessorEntitlementBObj;
import com.dalmeto.base.exception.DWLBaseException;

import java.util.Vector;

/**
 * Rules of visibility component contract for accessor entitlements (ACCESSORENTITLE table).
 */
public interface IDWLAdminComponentROVUser extends IDWLComponent {

	public DWLAccessorEntitlementBObj addAccessorEntitlement(DWLAccessorEntitlementBObj aDWLAccessorEntitleObj,
			DWLControl control) throws DWLBaseException;

	public DWLAccessorEntitlementBObj updateAccessorEntitlement(DWLAccessorEntitlementBObj aDWLAccessorEntitleObj,
			DWLControl control) throws DWLBaseException;

	public DWLAccessorEntitlementBObj getAccessorEntitlement(String accessEntitleId, String filter,
			String inquiryLevel, DWLControl control) throws DWLBaseException;

	/**
	 * The accessor is named by a key string rather than by a numeric id.
	 */
	public Vector getAllAccessorEntitlementsByAccessor(String accessorKey, String filter, String inquiryLevel,
			DWLControl control) throws DWLBaseException;

	public Vector getAllAccessorEntitlementsByRule(String entitlementId, String filter, String inquiryLevel,
			DWLControl control) throws DWLBaseException;
}
