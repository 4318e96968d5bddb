package com.dalmeto.base.admin.services.rov.constant;

/**
 * Purpose: The class is used in Inquiry level constant.
 */
public class DWLAdminROVInquiryLevel {

	 /**
	  * Level values repeat across entities, so a level string only has meaning together with the
	  * entity being queried. Every *_ONLY level shown is "0".
	  */
	 public final static String copyright =
			  "Licensed Materials -- Property of Sample Vendor\n" +
              "(c) Copyright Sample Vendor 2007, 2014\n" +
              "US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Sample Vendor.";
	 
	// Inquiry Level constants for DataAssociation 
	public static final String DATAASSOCIATION_ONLY = "0";
	/**
	 * Higher levels add nested objects to the inquiry result.
	 */
	public static final String DATAASSOCIATION_AO = "1";
	public static final String DATAASSOCIATION_AO_AA = "2";

	//Inquiry Level constants for AssociatedObject	
	public static final String ASSOCIATEDOBJECT_ONLY = "0";
	public static final String ASSOCIATEDOBJECT_AA = "1";

	//Inquiry Level constants for AssociatedAttribute	
	public static final String ASSOCIATEDATTRIBUTE_ONLY = "0";

	//Inquiry Level constants for VGroup	
	public static final String VGROUP_ONLY = "0";
	public static final String VGROUP_WITH_VELEMENT = "1";

	//Inquiry Level constants for VElement	
	public static final String VELEMENT_ONLY = "0";

	//Inquiry Level constants for ExtensionSet	
	public static final String EXTENSIONSET_ONLY = "0";

	//Inquiry Level constants for Entitlement	
	public static final String ENTITLEMENT_ONLY = "0";
	public static final String ENTITLEMENT_DATA_OR_CONSTRAINT = "1";
	/**
	 * Levels "1" and "2" are the two shown levels above ENTITLEMENT_ONLY.
	 */
	public static final String ENTITLEMENT_CONSTRAINT_PARAMETER = "2";

	//Inquiry Level constants for EntitlementData	
	public static final String ENTITLEMENTDATA_ONLY = "0";

	//Inquiry Level constants for EntitlementConstraint	
	public static final String ENTITLEMENTCONSTRAINT_ONLY = "0";
	/**
	 * Constraint parameters are also reachable from level "2" of the entitlement inquiry.
	 */
	public static final String ENTITLEMENTCONSTRAINT_PARAMETER = "1";

	//Inquiry Level constants for ConstraintParameter	
	public static final String CONSTRAINTPARAMETER_ONLY = "0";
}
