/*
 * Declares the entitlement side of the rules of visibility component. Entitlements are the top
 * records; constraints and entitlement data are each listed by entitlement id, and constraint
 * parameters by constraint id. Every kind has add and update calls that return the business
 * object, plus a get-by-id call and a get-all call. The read calls take a filter and an inquiry
 * level, every call takes the request's DWLControl, and all of them fail with DWLBaseException.
 */
package com.dalmeto.base.admin.services.rov.interfaces;

import com.dalmeto.base.DWLControl;
import com.dalmeto.base.IDWLComponent;
import com.dalmeto.base.admin.services.rov.obj.DWLConstraintParameterBObj;
import com.dalmeto.base.admin.services.rov.obj.DWLEntitlementBObj;
import com.dalmeto.base.admin.services.rov.obj.DWLEntitlementConstraintBObj;
import com.dalmeto.base.admin.services.rov.obj.DWLEntitlementDataBObj;
import com.dalmeto.base.exception.DWLBaseException;

import java.util.Vector;

/**
 * Rules of visibility component contract for entitlements, their data, constraints and constraint
 * parameters.
 */
public interface IDWLAdminComponentROVRule extends IDWLComponent {

	public DWLEntitlementBObj addEntitlement(DWLEntitlementBObj aDWLEntitlementBObj, DWLControl control)
			throws DWLBaseException;

	public DWLEntitlementBObj updateEntitlement(DWLEntitlementBObj aDWLEntitlementBObj, DWLControl control)
			throws DWLBaseException;

	public DWLEntitlementBObj getEntitlement(String entitlementId, String filter, String inquiryLevel,
			DWLControl control) throws DWLBaseException;

	/**
	 * This is the one list call without a parent id; the returned Vector is raw, so the caller
	 * casts its elements.
	 */
	public Vector getAllEntitlements(String filter, String inquiryLevel, DWLControl control) throws DWLBaseException;

	public DWLEntitlementConstraintBObj addEntitlementConstraint(
			DWLEntitlementConstraintBObj aDWLEntitlementConstraintBObj, DWLControl control) throws DWLBaseException;

	public DWLEntitlementConstraintBObj updateEntitlementConstraint(
			DWLEntitlementConstraintBObj aDWLEntitlementConstraintBObj, DWLControl control) throws DWLBaseException;

	public DWLEntitlementConstraintBObj getEntitlementConstraint(String constraintId, String filter,
			String inquiryLevel, DWLControl control) throws DWLBaseException;

	public Vector getAllEntitlementConstraints(String entitlementId, String filter, String inquiryLevel,
			DWLControl control) throws DWLBaseException;

	public DWLEntitlementDataBObj addEntitlementData(DWLEntitlementDataBObj aDWLEntitlementDataBObj,
			DWLControl control) throws DWLBaseException;

	public DWLEntitlementDataBObj updateEntitlementData(DWLEntitlementDataBObj aDWLEntitlementDataBObj,
			DWLControl control) throws DWLBaseException;

	public DWLEntitlementDataBObj getEntitlementData(String entitlementDataId, String filter, String inquiryLevel,
			DWLControl control) throws DWLBaseException;

	public Vector getAllEntitlementDatas(String entitlementId, String filter, String inquiryLevel,
			DWLControl control) throws DWLBaseException;

	public DWLConstraintParameterBObj addConstraintParameter(DWLConstraintParameterBObj aDWLConstraintParameterBObj,
			DWLControl control) throws DWLBaseException;

	public DWLConstraintParameterBObj updateConstraintParameter(
			DWLConstraintParameterBObj aDWLConstraintParameterBObj, DWLControl control) throws DWLBaseException;

	public DWLConstraintParameterBObj getConstraintParameter(String constraintParameterId, String filter,
			String inquiryLevel, DWLControl control) throws DWLBaseException;

	/**
	 * Constraint parameters are the deepest level: they hang under a constraint, which in turn
	 * hangs under an entitlement.
	 */
	public Vector getAllConstraintParameters(String constraintId, String filter, String inquiryLevel,
			DWLControl control) throws DWLBaseException;

	/**
	 * Before images are loaded here for constraints and entitlements only; the data and parameter
	 * kinds have no overload in this contract.
	 */
	public void loadBeforeImage(DWLEntitlementConstraintBObj bObjEntitlementConstraint) throws DWLBaseException;

	public void loadBeforeImage(DWLEntitlementBObj bObjEntitlement) throws DWLBaseException;
}
