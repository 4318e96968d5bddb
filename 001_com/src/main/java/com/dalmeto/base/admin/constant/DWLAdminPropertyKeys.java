/*
 * Holds two kinds of constant strings: text keys that name admin components, and digit strings
 * used as business key rule IDs for update operations. The final class has no state or methods.
 * Within each kind no two constants share a value. Several names also appear in
 * DWLAdminComponentID with different values, so the class a reference is qualified by decides
 * which value is used.
 */
package com.dalmeto.base.admin.constant;

/**
 * This class contains property keys and business key rule IDs used across the admin components.
 */

public final class DWLAdminPropertyKeys {

public static final String copyright = "Licensed Materials -- Property of Example Vendor\n" +
		                               "(c) Copyright Example Vendor Inc. 2003, 2014\n" +
		                               "US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule " +
		                               "Contract with Example Vendor Inc.";

	public static final String ADMIN_COMPONENT_ROV_RULE = "admin_component_rov_rule";
	public static final String ADMIN_COMPONENT_ROV_DATA = "admin_component_rov_data";
	public static final String ADMIN_COMPONENT_ROV_USER = "admin_component_rov_user";
	public static final String ADMIN_COMPONENT_EF = "admin_component_ef";
	public static final String ADMIN_COMPONENT_EV = "admin_component_ev";		
	/**
	 * The value orders its words differently from the name. DWLAdminComponentID has a constant of
	 * the same name that holds "120".
	 */
	public static final String ADMIN_PRODUCT_COMPONENT = "admin_component_product";
	public static final String ADMIN_COMPONENT_SEC = "admin_component_sec";	
	public static final String FEDERATED_COMPONENT = "admin_federated_component";
	/**
	 * Shares its name with DWLAdminComponentID.ADMIN_METADATA_COMPONENT, which holds "1078".
	 * Likewise TRANSACTION_METADATA_COMPONENT below holds "4002" in that class.
	 */
	public static final String ADMIN_METADATA_COMPONENT = "admin_metadata_component";
	
	public static final String TRANSACTION_METADATA_COMPONENT = "transaction_metadata_component";
	
	/**
	 * Unlike the other keys, this value mixes case, and Java string comparison is case-sensitive,
	 * so it must be written exactly as given.
	 */
	public static final String ADMIN_ACCESS_TOKEN_COMPONENT = "admin_accessToken_component";
	
	public static final String ADMIN_COMPONENT_CODETABLE = "admin_component_codetable";
	/**
	 * Rule IDs here run 42, 46 to 60, 72 to 82, 109, 153 to 156, and 176 to 177. The text key
	 * ADMIN_COMPONENT_EXT_RULE is declared in the middle of them.
	 */
	public static final String UPDATE_ERROR_REASON_BUSINESS_KEY_RULE_ID = "42";
	
	public static final String UPDATE_VGROUP_BUSINESS_KEY_RULE_ID = "46";
	public static final String UPDATE_VELEMENT_BUSINESS_KEY_RULE_ID = "47";
	public static final String UPDATE_VELEMENT_ATTRIBUTE_BUSINESS_KEY_RULE_ID = "48";
	public static final String UPDATE_VGROUP_VALIDATION_KEY_RULE_ID = "49";
	public static final String UPDATE_VELEMENT_VALIDATION_KEY_RULE_ID = "50";
	public static final String UPDATE_VGROUP_PARAMETER_BUSINESS_KEY_RULE_ID = "51";
	public static final String UPDATE_VELEMENT_PARAMETER_BUSINESS_KEY_RULE_ID = "52";
	public static final String UPDATE_GROUP_ACCESS_BUSINESS_KEY_RULE_ID = "53";
	public static final String UPDATE_USER_ACCESS_BUSINESS_KEY_RULE_ID = "54";
	public static final String ADMIN_COMPONENT_EXT_RULE = "admin_component_extrule";
	/**
	 * 57 is declared before 55 and 56, so declaration order does not follow the numbers.
	 */
	public static final String UPDATE_USER_PROFILE_BUSINESS_KEY_RULE_ID = "57";
	public static final String UPDATE_GROUP_PROFILE_BUSINESS_KEY_RULE_ID = "55";
	public static final String UPDATE_USER_GROUP_PROFILE_BUSINESS_KEY_RULE_ID = "56";
	public static final String UPDATE_EXT_RULE_BUSINESS_KEY_RULE_ID = "58";
	public static final String UPDATE_RULE_ENGINE_IMPL_BUSINESS_KEY_RULE_ID = "59";
	public static final String UPDATE_JAVA_RULE_BUSINESS_KEY_RULE_ID = "60";
	public static final String COMMONSERVICES_COMPONENT_CODETABLE = "commonservices_component_codetable";
	

	public static final String UPDATE_BUSINESS_TX_BUSINESS_KEY_RULE_ID = "72";
	public static final String UPDATE_INTERNAL_TX_BUSINESS_KEY_RULE_ID = "73";
	public static final String UPDATE_INQ_LEVEL_BUSINESS_KEY_RULE_ID = "74";
	public static final String UPDATE_INQ_LEVEL_GROUP_BUSINESS_KEY_RULE_ID = "75";
	public static final String UPDATE_GROUP_TABLE_BUSINESS_KEY_RULE_ID = "76";		
	public static final String UPDATE_BUSINESS_TXN_REQUEST_BUSINESS_KEY_RULE_ID = "77";			
	public static final String UPDATE_BUSINESS_TXN_RESPONSE_BUSINESS_KEY_RULE_ID = "78";
	public static final String UPDATE_DWL_TABLE_BUSINESS_KEY_RULE_ID = "79";
	public static final String UPDATE_DWL_COLUMN_BUSINESS_KEY_RULE_ID = "80";
	public static final String UPDATE_CARDINALITY_BUSINESS_KEY_RULE_ID = "81";
	public static final String UPDATE_TX_PARAM_BUSINESS_KEY_RULE_ID = "82";
	
	//EventManager Constant
	public static final String ADMIN_COMPONENT_EM = "admin_em_component";
	public static final String UPDATE_PROCESSACTION_BUSINESS_KEY_RULE_ID = "109";
	
	/**
	 * 156 is declared ahead of 153 to 155, which follow below.
	 */
	public static final String UPDATE_PRODUCT_ACCESS_TOKEN_BUSINESS_KEY_RULE_ID = "156";
	
	public static final String UPDATE_SPEC_ACCESS_TOKEN_BUSINESS_KEY_RULE_ID = "153";
	public static final String UPDATE_CATEGORY_ACCESS_TOKEN_BUSINESS_KEY_RULE_ID = "154";
	public static final String UPDATE_ATTRIBUTECOLLECTION_ACCESS_TOKEN_BUSINESS_KEY_RULE_ID = "155";
	
	public static final String PRODUCTTYPE_COMPONENT = "producttype_component";
	
	//For CodeType rules
	public static final String CODETYPE_ADMIN_COMPONENT="codetype_admin_component";
	
	//ValidationParameter and Validation boKeyRuleID
		public static final String UPDATE_VALIDATION_PARAMETER_BUSINESS_KEY_RULE_ID = "176";
		public static final String UPDATE_VALIDATION_BUSINESS_KEY_RULE_ID = "177";	
}
