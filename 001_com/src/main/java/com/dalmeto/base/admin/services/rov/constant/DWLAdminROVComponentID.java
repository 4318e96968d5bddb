package com.dalmeto.base.admin.services.rov.constant;

/**
 * Purpose: The class is used in retrieving error message (error type and error reason) from database
 */
public class DWLAdminROVComponentID {

	 public final static String copyright =
			  "Licensed Materials -- Property of Sample Vendor\n" +
              "(c) Copyright Sample Vendor 2007, 2014\n" +
              "US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Sample Vendor.";
	 
	/**
	 * Used by DWLAdminValidatorROV.isRecordExist for its read failures.
	 */
	public static final String GENERAL = "111";
	/**
	 * Component Type for ROV Admin Rule
	 */
	public static final String ADMIN_ROV_RULE_COMPONENT = "112";
	/**
	 * Component Type for ROV Admin Data Object
	 */
	public static final String ADMIN_ROV_DATA_COMPONENT = "113";
    /**
     * Component Type for ROV Admin User Object
     */
    public static final String ADMIN_ROV_USER_COMPONENT = "114";

    /**
     * These seven constants all share "9999", so a component type compared by value cannot tell
     * them apart.
     */
    public static final String ACCESSOR_ENTITLEMENT_OBJECT = "9999";
    public static final String ASSOCIATED_ATTRIBUTE_OBJECT = "9999"; 
    public static final String ASSOCIATED_OBJ_OBJECT = "9999";
    public static final String ENTITLEMENT_DATA_OBJECT = "9999";
    public static final String CONSTRAINT_PARAMETER_OBJECT = "9999";
    public static final String ENTITLEMENT_CONSTRAINT_OBJECT = "9999";
    public static final String ENTITLEMENT_OBJECT = "9999";
 
}
