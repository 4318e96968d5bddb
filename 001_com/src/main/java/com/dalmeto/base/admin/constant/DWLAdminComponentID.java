/*
 * Gives each admin component and business object a fixed ID written as a digit string. The lower
 * IDs run from 111 to 1103, plus 9999, and the IDs from 4002 to 4137 fall into the groups marked
 * by the comments below. The class holds only constants, and no two of them share a value, so a
 * new ID must be checked against the whole list.
 */
package com.dalmeto.base.admin.constant;

/**
 * This class is a store for the componentIDs of the admin component.
 * In order to scope the error messages specific to the component, the
 * component ID needs to be specified.
 */
public class DWLAdminComponentID {
	public static final String copyright = "Licensed Materials -- Property of Example Vendor\n" +
		   "(c) Copyright Example Vendor Inc. 2003, 2014\n" +
		   "US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule " +
		   "Contract with Example Vendor Inc.";

	public static final String GENERAL = "111";
	public static final String ADMIN_EF_COMPONENT = "115";
	public static final String ADMIN_EV_COMPONENT = "116";
	public static final String ADMIN_METADATA_COMPONENT ="1078";
	public static final String ADMIN_PRODUCT_COMPONENT ="120";
	public static final String ADMIN_ERROR_REASON_COMPONENT ="130";
	public static final String ADMIN_SEC_COMPONENT = "1040";
	public static final String ADMIN_CODETABLE_COMPONENT = "1077";
	public static final String ADMIN_CODETABLE_OBJECT = "9999";
	/**
	 * The V-prefixed and extension-set IDs are not declared in numeric order. They take 1079 to
	 * 1086 and 1099 to 1103, mixed together, so scan every value here before choosing a new one.
	 */
	public static final String VELEMENT_PARAMETER_OBJECT = "1082";
	public static final String VELEMENT_VALIDATION_OBJECT = "1099";
	public static final String VELEMENT_VALIDATIONS_OBJECT = "1100";
	public static final String VGROUP_VALIDATIONS_OBJECT = "1101";
	public static final String VFUNCTION_OBJECT = "1084";
	public static final String VTRANSACTION_OBJECT = "1083";
	public static final String VGROUP_VALIDATION_OBJECT = "1102";
	public static final String VGROUP_PARAMETER_OBJECT = "1085";
	public static final String VELEMENT_OBJECT = "1080";
	public static final String VGROUP_OBJECT = "1103";
	public static final String VELEMENT_ATTRIBUTE_OBJECT = "1079";
	public static final String EXTENSION_SET_OBJECT = "1081";
	public static final String EXTENSION_SET_CONDITION_VALUE_OBJECT = "1086";
	/**
	 * Error handling takes 1075 and 1076, extension rules take 1094 to 1098, and the profile and
	 * access objects take 1089 to 1093. These are interleaved with the V-prefixed values above.
	 */
	public static final String ADMIN_ERROR_HANDLING_COMPONENT = "1075";
	public static final String ADMIN_ERROR_HANDLING_OBJECT = "1076";
	public static final String ADMIN_EXT_RULE_COMPONENT = "1094";
	public static final String ADMIN_EXT_RULE_OBJECT = "1095";
	public static final String ADMIN_EXT_RULE_IMPLEM_OBJECT = "1096";
	public static final String ADMIN_RULE_ENGINE_IMPL_OBJECT = "1097";
	public static final String ADMIN_JAVA_IMPL_OBJECT = "1098";
	public static final String ADMIN_GROUPPROFILE_OBJECT = "1091";
	public static final String ADMIN_USERGROUPPROFILE_OBJECT = "1092";
	public static final String ADMIN_USERPROFILE_OBJECT = "1093";
	public static final String ADMIN_GROUPACCESS_OBJECT = "1089";
	public static final String ADMIN_USERACCESS_OBJECT = "1090";
	
	//Transaction metadata
	public static final String TRANSACTION_METADATA_COMPONENT = "4002";
	
	public static final String ADMIN_DWLGROUPTABLE_OBJECT="4007";
	public static final String ADMIN_DWLINQLEVEL_OBJECT="4008";
	public static final String ADMIN_DWLINQLEVELGROUP_OBJECT="4009";
	public static final String ADMIN_DWLBUSINESSTXN_OBJECT="4010";
	public static final String ADMIN_DWLINTERNALTXN_OBJECT="4011";
	public static final String ADMIN_DWLBUSINESSREQUEST_OBJECT="4012";
	public static final String ADMIN_DWLBUSINESSRESPONSE_OBJECT="4013";
	
	//Event Manager FW
	public static final String ADMIN_EM_COMPONENT = "4032";
	public static final String ADMIN_EM_PROCESSCONTROLBOBJ = "4033";
	public static final String ADMIN_EM_PROCESSACTIONBOBJ = "4034";
	/**
	 * These two code-table IDs, 4039 and 4040, come numerically after the resource accessor range
	 * 4035 to 4038, which is declared below them.
	 */
	public static final String ADMIN_CODETABLE_EVENTCAT = "4039";
	public static final String ADMIN_CODETABLE_EVENTDEFTP = "4040";
	
	//Resource Accessor FW
	public static final String ADMIN_RESOURCE_ACCESSOR_COMPONENT = "4035";
	public static final String ADMIN_USER_ACCESS_TOKEN_OBJECT = "4036";
	public static final String ADMIN_ACCESS_TOKEN_OBJECT = "4037";
	public static final String ADMIN_GROUP_ACCESS_TOKEN_OBJECT = "4038";
	
	/**
	 * The federation IDs are split: 4069 to 4071 here, and ADMIN_FEDPROFILE_OBJECT at 4079 just
	 * below.
	 */
	public static final String ADMIN_FEDPROFILE_COMPONENT = "4069";
	public static final String ADMIN_FEDINSTANCE_OBJECT = "4070";
	public static final String ADMIN_FEDINSTANCE_ATTR_OBJECT = "4071";
	
	public static final String ADMIN_FEDPROFILE_OBJECT = "4079";
	// Access Token
	public static final String ADMIN_PRODUCT_ACCESS_TOKEN_OBJECT = "4080";
	public static final String ADMIN_SPEC_ACCESS_TOKEN_OBJECT = "4081";
	public static final String ADMIN_CATEGORY_ACCESS_TOKEN_OBJECT = "4082";
	public static final String ADMIN_ATTRIBUTECOLLECTION_ACCESS_TOKEN_OBJECT = "4083";
	
	/**
	 * The task definition component is 4103 while its objects start at 4120. No constant in this
	 * class uses the values in between.
	 */
	public static final String ADMIN_TASK_DEFINITION_COMPONENT = "4103";
	public static final String ADMIN_TASK_DEFINITION_OBJECT = "4120";
	public static final String ADMIN_TASK_ROLE_ASSOC_OBJECT = "4121";
	
	public static final String VALIDATION_PARAMETER_OBJECT = "4135";
	public static final String VALIDATION_OBJECT = "4136";
	public static final String VALIDATIONS_WRAPPER_OBJECT = "4137";
	
	/**
	 * Declared last, but numerically it continues the 4007 to 4013 run of transaction metadata
	 * objects.
	 */
	public static final String ADMIN_INQLEVELQUERY_OBJECT="4014";
}
