/*
 * Holds the shared constants for inquiry SQL generation: group names the builders match on, SQL
 * fragments appended during assembly, naming patterns, message keys, a configuration path and
 * small index values. Every member is static final and is a primitive or String literal, so each
 * is a compile-time constant inlined into the classes that use it; after changing a value, those
 * callers must be recompiled. OTSSQLBuilderHelper and ContractSQLBuilder compare group-name values
 * with String.equals, so those values are case-sensitive and must match configured group names
 * exactly.
 */
package com.ibm.mdm.admin.ots.sql.constants;

public class OTSConstants {
	
	public static final String copyright = 
	"Licensed Materials -- Property of Examplesoft\n" +
	"(c) Copyright Examplesoft 2009, 2014\n" +
	"US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Examplesoft.";
			
	//The binding indexes.
	public static final int IDX_BASE    = 1;
	/**
	 * The four binding indexes run 1 to 4 without gaps. They start at one, unlike the zero-based
	 * IDX_PK and IDX_TIMESTAMP further down.
	 */
	public static final int IDX_HIST    = 2;
	public static final int IDX_ACTIVE  = 3;
	public static final int IDX_INACTIVE= 4;
	
	
	//The group and element separator.
	public static final String GRP_ELEM_SEPARATOR = ".";
	
	/**
	 * These codes are Strings, so they must be compared with equals on the text, and a numeric
	 * code has to be converted to a String before comparing.
	 */
	public static final String TX_PARAM_TP_CD_PK	= "1";
	public static final String TX_PARAM_TP_CD_FK	= "2";
	public static final String ATT_TP_CD_PK	= "4";
	public static final String ATT_TP_CD_FK	= "5";	
	
	//Virtual Group pattern
	public static final String EOBJ_GRP_PATTER = "EObjCd";
	public static final String EOBJ_GRP_PATTER1 = "DwlEObjCd";
	public static final String BOBJ_GRP_PATTER2 = "TypeBObj";
	//Logical Group pattern.
	public static final String HIST_TABLE_PATTERN = "H_";
	public static final String HIST_ELEMENT_PATTERN = "Hist";
	public static final String LOCALIZED_GRP_PATTERN1   = "NLS";
	public static final String LOCALIZED_GRP_PATTERN2   = "NLSBObj";	
	
	//Code table pattern
	public static final String CODE_PREFIX = "Cd";
	public static final String TYPE_SUFFIX = "Tp";
	//Code table type element pattern.
	public static final String CODE_TABLE_TYPE_PATTERN = "Type";
	public static final String CODE_TABLE_VALUE_PATTERN = "Value";
	public static final String APP_NAME = "TCRM";
	public static final String DATA_OWNER = "MDM-OTS";
	//The max length of a DB table name.
	public static final int MAX_TABLE_NAME_LENGTH = 18;	
	
	/**
	 * Both values follow the code-table naming form: CODE_PREFIX "Cd" at the start and TYPE_SUFFIX
	 * "Tp" at the end.
	 */
	public static final String COLUMN_CODE_TYPE = "CdDWLColumnTp";
	public static final String TABLE_CODE_TYPE = "CdDWLTableTp";
	/**
	 * These are lowercase while DB2 below is "DB2", so DB_DB2.equals(DB2) is false. Compare
	 * against the matching constant or use equalsIgnoreCase.
	 */
	public static final String DB_ORA = "oracle";
	public static final String DB_DB2 = "db2";

	//Business transaction name
	public static final String CONTACT = "Contact";

	//party groups
	public static final String PERSON = "Person";
	public static final String PERSON_NAME = "PersonName";
	/**
	 * PERSON, ORGANIZATION and PRODUCT send OTSSQLBuilderHelper straight to CommonSQLBuilder
	 * before any configured class lookup.
	 */
	public static final String ORGANIZATION = "Organization";
	public static final String ORGANIZATION_NAME = "OrganizationName";
	public static final String PARTY_LINK = "PartyLink";
	public static final String DEFAULT_PRIV_PREF = "DefaultPrivPref";
	public static final String FINANCIAL_PROFILE = "FinancialProfile";
	public static final String PARTY_ADDRESS = "PartyAddress";
	public static final String PARTY_CONTACT_METHOD = "PartyContactMethod";
	public static final String PARTY_IDENTIFICATION = "PartyIdentification";
	public static final String PARTY_LOB_RELATIONSHIP = "PartyLobRelationship";
	public static final String PARTY_PRIV_PREF = "PartyPrivPref";
	public static final String PARTY_RELATIONSHIP = "PartyRelationship";
	public static final String TCRM_PARTY_VALUE = "TCRMPartyValue";
	
	//registry groups
	public static final String ADMIN_CONT_EQUIV = "AdminContEquiv";
	public static final String PARTY_DEMOGRAPHICS = "TCRMPartyDemographicsBObj";
	public static final String BANK_ACCOUNT = "PartyBankAccount";
	public static final String CHARGECARD = "PartyChargeCard";
	public static final String PAYROLL_DEDUCTION = "TCRMPartyPayrollDeductionBObj";
	public static final String INCOME_SOURCE = "IncomeSource";
		
	//Last Updated Date Groups
	public static final String BANK_ACCOUNT_LAST_UPDATE_DT = "BankAccountLastUpdateDate";
	public static final String CHARGECARD_LAST_UPDATE_DT = "ChargeCardLastUpdateDate";
	public static final String PAYROLL_DEDUCTION_LAST_UPDATE_DT = "PayrollDeductionLastUpdateDate"; 

	//Contract Hub
	public static final String CONTRACT = "Contract";
	
	//prompting messages for Contract Hub
	public static final String EXCEPTION_INVALID_CHILD_GROUP = "INQLVLSQL1";
	/**
	 * The message keys share the INQLVLSQL prefix with a numeric suffix, so a new key should keep
	 * that form and not reuse a suffix.
	 */
	public static final String EXCEPTION_INVALID_METADATA_FOR_WHERE = "INQLVLSQL2";
	public static final String EXCEPTION_INVALID_METADATA_FOR_FROM = "INQLVLSQL3";	
	  //End - prompting messages for Contract Hub
	public static final String ALERT = "Alert";
	/**
	 * ContractPartyRole, together with ContractComponent and ContractRelationship, are the
	 * sub-groups ContractSQLBuilder loads with processChildren false.
	 */
	public static final String CONTRACT_PARTY_ROLE = "ContractPartyRole";
	public static final String ADMIN_NATIVE_KEY = "AdminNativeKey";
	public static final String CONTRACT_COMPONENT = "ContractComponent";
	public static final String CONTRACT_COMPONENT_VALUE = "ContractComponentValue";
	public static final String HOLDING = "Holding";
	
	//tables for Contract Modeling
	public static final String CONTRACT_ROLE_LOCATION = "ContractRoleLocation";
	public static final String CONTRACT_SPEC_VALUE_BOBJ = "ContractSpecValueBObj";
	
	public static final String CONTRACT_PARTY_ROLE_SITUATION = "ContractPartyRoleSituation";
	public static final String CONTRACT_PARTY_ROLE_IDENTIFIER = "ContractPartyRoleIdentifier";
	public static final String CONTRACT_RELATIONSHIP = "ContractRelationship";
	public static final String CONTRACT_PARTY_ROLE_RELATIONSHIP = "ContractPartyRoleRelationship";
	public static final String CONTRACT_ALERT = "ContractAlert";
	  // End - tables for Contract Modeling
	public static final String CONTRACT_PRODUCT_RELATIONSHIP = "ProductContractRelationshipBObj";
	// End - list for Contract Hub
	
	//Configuration path of the groups to skip
	public static final String OTS_SKIP_GROUP_CONFIG = "/IBM/OTS/IgnoredGroupsSuffix";
	
	//*****Product Hub*****
	public static final String PRODUCT = "ProductBObj";
	/**
	 * PRODUCT's value is "ProductBObj", unlike the plain names of PERSON and ORGANIZATION, so the
	 * product group must use that exact name to be routed to CommonSQLBuilder.
	 */
	public static final String PRODUCT_ADMIN_SYS_KEY = "ProductAdminSysKeyBObj";
	public static final String PRODUCT_SPEC = "ProductSpecValueBObj";
	public static final String PRODUCT_IDENTIFIER = "ProductIdentifierBObj";
	public static final String PRODUCT_RELATIONSHIP = "ProductRelationshipBObj";
	public static final String PRODUCT_CATEGORY_ASSOC = "ProductCategoryAssociationBObj";
	public static final String TERM_CONDITION = "TermConditionBObj";
	public static final String RELATED_PRODUCTS = "RelatedProductsBObj";
	public static final String ACCESS_DATE_VALUES = "AccessDateValue";
	public static final String MULTIPLE_PARTY_CDC = "TCRMMultiplePartyCDCBObj";
	public static final String ATT_VAL_BOBJ = "AttributeValueBObj";
	public static final String EFFECT_START_MON_DAY = "EffectStartMonthDay";
	public static final String EFFECT_END_MON_DAY = "EffectEndMonthDay";
	public static final String EFFECT_START_TIME = "EffectTimeStart";
	public static final String EFFECT_END_TIME = "EffectTimeEnd";
	
	public static final String STD_LAST_NAME = "StdLastName";
	public static final String STD_GIVEN_NAME_ONE = "StdGivenNameOne";
	public static final String STD_GIVEN_NAME_TWO = "StdGivenNameTwo";
	public static final String STD_GIVEN_NAME_THREE = "StdGivenNameThree";
	public static final String STD_GIVEN_NAME_FOUR = "StdGivenNameFour";
	
	public static final String STD_IND = "StandardFormattingIndicator";
	
	//method name used.
	public static final String GET_CODE_BY_CODETYPE = "getCodeTypeByCode";
	/**
	 * Method names kept as plain strings are not checked by the compiler, so renaming a matching
	 * method does not update these values.
	 */
	public static final String GET_INQLVL = "getInqLevelQueryByInqLevel";
	public static final String GET_VGROUP_METHOD = "getMetaGroup";
	
	//SQL reference.
	public static final String SELECT = "SELECT ";
	/**
	 * SELECT and SELECT_DISTINCT end in a space so a column list can be appended directly.
	 * ContractSQLBuilder starts every branch with SELECT.
	 */
	public static final String SELECT_DISTINCT = "SELECT DISTINCT ";
	public static final String FROM   = "FROM ";
	/**
	 * The spaces on both sides let it sit between one statement's WHERE text and the next SELECT
	 * without extra whitespace.
	 */
	public static final String UNIONALL_KEY_WORD = " UNION ALL ";
	
	public static final String DB2  = "DB2";
	/**
	 * Reads column name, type name and length from the DB2 system catalog; the single ? is bound
	 * to the table name.
	 */
	public static final String COLTYPESQL = 
		   "SELECT NAME, TYPENAME, LENGTH FROM SYSIBM.SYSCOLUMNS WHERE TBNAME=?";
	
	
	public static final String OPENING_TAG = "<<";
    public static final String CLOSING_TAG = ">>";
    public static final String SQL_KEYWORD = "SQL";
    /**
     * When union mode is off, ContractSQLBuilder puts this marker between branches, so one
     * returned string holds several statements separated by it.
     */
    public static final String SQL_DELIM = "<STMT>";
    /**
     * Same value as GRP_ELEM_SEPARATOR; both are ".".
     */
    public static final String SEPARATOR = ".";
    
    
    //The index where the key is put.
    public static final int IDX_PK = 0;
    /**
     * IDX_PK and IDX_TIMESTAMP are zero-based positions 0 and 1, unlike the one-based binding
     * indexes above.
     */
    public static final int IDX_TIMESTAMP = 1;
    
    //pattern
    public static final String TYPE = "Type";
    public static final String VALUE = "Value";
    public static final String SET = "set";
    //codeType.
  	public static final String ITEMS = "Items";
  	/**
  	 * ZERO and TWO are text values, so they match only string fields compared with equals, not
  	 * numeric ones.
  	 */
  	public static final String ZERO = "0";
  	public static final String ACTIVE = "ACTIVE";
  	public static final String TWO = "2";    
}
