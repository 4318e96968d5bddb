package com.dalmeto.base.admin.constant;

/**
 * This class contains the constants related to inquiry levels of data to be populated.
 */
public class DWLAdminInquiryLevel {
	public static final String copyright = "Licensed Materials -- Property of Example Vendor\n" +
											"(c) Copyright Example Vendor Inc. 2007, 2014\n" +
											"US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule " +
											"Contract with Example Vendor Inc.";
	
	//Constants used in the DataAssociations Object
	public static final String DATAASSOCIATION_ONLY = "0";
	public static final String DATAASSOCIATION_AO = "1";
	public static final String DATAASSOCIATION_AO_AA = "2";
	
	//Constants used in the AssociatedObject Object
	public static final String ASSOCIATEDOBJECT_ONLY = "0";
	public static final String ASSOCIATEDOBJECT_AA = "1";
	
	//Constants used in the AssociatedAttribute Object
	public static final String ASSOCIATEDATTRIBUTE_ONLY = "0";
	
	
	//Constants used in the VGroup Object
	public static final String VGROUP_ONLY = "0";
	public static final String VGROUP_WITH_VELEMENT = "1";
	
	//Constants used in the VElement Object
	public static final String VELEMENT_ONLY = "0";
	
	//Constants used in the ExtensionSet Object
	public static final String EXTENSIONSET_ONLY = "0";
	
	//Constants used in the Entitlement Object
	public static final String ENTITLEMENT_ONLY = "0";
	public static final String ENTITLEMENT_DATA_OR_CONSTRAINT = "1";
	public static final String ENTITLEMENT_CONSTRAINT_PARAMETER = "2";
	
	//Constants used in the ENTITLEMENTDATA Object
	public static final String ENTITLEMENTDATA_ONLY = "0";
	
	//Constants used in the ENTITLEMENTCONSTRAINT Object
	public static final String ENTITLEMENTCONSTRAINT_ONLY = "0";
	public static final String ENTITLEMENTCONSTRAINT_PARAMETER = "1";
	
	public static final String CONSTRAINTPARAMETER_ONLY = "0";
	/**
	 * Levels are per object type, so the same string means a different depth for each object. Here
	 * "1" appears three times for three different objects.
	 */
	public static final String VGROUPVALIDATION_WITH_VFUNCTION = "1";
	public static final String VELEMENT_WITH_VELEMENTVALIDATION = "1";
	public static final String VGROUP_WITH_VGROUPVALIDATION = "2";
	
	 //Constants used in the VGroupValidation Object 
	public static final String VGROUPVALIDATION_GROUPPARAMETER_LEVEL = "0";
	public static final String VGROUPVALIDATION_GROUPPARAMETER_FUNCTION_AND_TRANSACTION_LEVEL = "1";
	
	public static final String VELEMENTVALIDATION_ELEMENTPARAMETER_LEVEL = "0";
	
	//Constants used in the ExtRule Object 
	public static final String EXTRULE_LEVEL = "0";
	public static final String EXTRULE_IMPLEM_LEVEL = "1";
	
	//Constants used in the VElementValidation Object 
	public static final String VELEMENTVALIDATION_ELEMENTPARAMETER_FUNCTION_AND_TRANSACTION_LEVEL = "1";
	public static final String VFUNCTION_WITH_VTRANSACTION = "1";
	
	 //Constants used in the VGroup Object
	public static final String VGROUP_LEVEL = "0";
	public static final String VGROUP_VELEMENT_LEVEL = "1";
	public static final String VGROUP_VELEMENT_AND_VELEMENT_ATTRIBUTE_LEVEL = "2";
	//FrameWork Constants
	public static final String VGROUP_ELEMENT_ATTRIBUTE_INQLEVELOBJ_LEVEL="3";
			
	public static final String VELEMENT_LEVEL = "0";
	public static final String VELEMENT_AND_VELEMENT_ATTRIBUTE_LEVEL = "1";
	
	public static final String EXTENSIONSET_AND_EXT_SET_COND_VAL = "1";
	
	public static final String GROUPPROFILE_LEVEL = "0";
	public static final String GROUPPROFILE_USERGROUPPROFILE_LEVEL = "1";
	public static final String GROUPPROFILE_USERGROUPPROFILE_USERPROFILE_LEVEL = "2";
	
	/**
	 * Both transaction objects use "0" for their base level. REQUEST_RESPONSE_LEVEL and
	 * INTERNALERROR_LEVEL continue at "2" and "3".
	 */
	public static final String BUSTXN_LEVEL = "0";
	public static final String INTERNALTXN_LEVEL = "0";
	public static final String REQUEST_RESPONSE_LEVEL = "2";
	public static final String INTERNALERROR_LEVEL = "3";
	
	/**
	 * These generic levels cover objects without dedicated constants, with the same strings as
	 * above.
	 */
	public static final String INQUIRY_LEVEL_0 = "0";
	public static final String INQUIRY_LEVEL_1 = "1";
	public static final String INQUIRY_LEVEL_2 = "2";
	
	
	//inquirylevel constants for Event Manager
	public static final String INQUIRYLEVEL_EM_MIN = "0";
	/**
	 * Event Manager levels run from MIN to MAX. Both are strings, so parse them before any numeric
	 * range check, because text order puts "10" before "2".
	 */
	public static final String INQUIRYLEVEL_EM_MAX = "2";
	
	//Constants used in the ValidationParameter Object
	public static final String	VALIDATION_PARAMETER_LEVEL = "0";
	public static final String	VALIDATION_PARAMETER_FUNCTION_AND_TRANSACTION_LEVEL="1";
}
