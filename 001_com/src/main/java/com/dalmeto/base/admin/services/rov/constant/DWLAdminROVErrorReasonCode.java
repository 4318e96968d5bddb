/*
 * Holds the reason codes for admin ROV errors as numeric strings. The grouping comments sort them
 * into insert, update and read failures, then field checks per object type and duplicate checks.
 * DWLAdminValidatorROV hands some of them to the error handler's getErrorMessage and parses two
 * with new Long, so every value used that way must stay a plain decimal number. Values are not
 * declared in numeric order, and some lie far outside their block's range, so a new code has to be
 * checked against the whole list.
 */
package com.dalmeto.base.admin.services.rov.constant;

/**
 * Purpose: The class is used in retrieving error message (error type and error reason) from database
 */
public class DWLAdminROVErrorReasonCode {

	 public final static String copyright =
			  "Licensed Materials -- Property of Sample Vendor\n" +
              "(c) Copyright Sample Vendor 2007, 2014\n" +
              "US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Sample Vendor.";

    /**
     * NO_RECORD_FOUND is the reason DWLAdminValidatorROV.isRecordExist reports for any read
     * failure, while an empty result there gives false with no error.
     */
    public static final String REQUIRED_PARAMETERS_MISSING = "10202";
    public static final String NO_RECORD_FOUND = "10201";
	public static final String INVALID_INQUIRE_AS_OF_DATE_FORMAT = "10203";
	public static final String INVALID_FILTER_VALUE = "895";

	// Error reason codes for inserts
	public static final String INSERT_DATAASSOCIATION_FAILED = "10208";
	/**
	 * Insert codes run from 10204 to 10214 but are listed out of order: the data association,
	 * associated object and associated attribute codes, 10208 to 10210, come before the
	 * entitlement code 10204.
	 */
	public static final String INSERT_ASSOCIATEDOBJECT_FAILED = "10209";
	public static final String INSERT_ASSOCIATEDATTRIBUTE_FAILED = "10210";
	public static final String INSERT_ENTITLEMENT_FAILED = "10204";
	public static final String INSERT_ENTITLEMENTDATA_FAILED = "10206";
	public static final String INSERT_ENTITLEMENTCONSTRAINT_FAILED = "10205";
	public static final String INSERT_CONSTRAINTPARAMETER_FAILED = "10207";
	public static final String INSERT_ACCESSORENTITLEMENT_FAILED = "10211";
	public static final String INSERT_EXTENSIONSET_FAILED = "10212";
	public static final String INSERT_VGROUP_FAILED = "10213";
	public static final String INSERT_VELEMENT_FAILED = "10214";
	
	// Error reason codes for updates
	public static final String UPDATE_DATAASSOCIATION_FAILED = "10219";
	/**
	 * Each update code is its insert code plus 11, object for object:
	 * INSERT_DATAASSOCIATION_FAILED 10208 plus 11 gives UPDATE_DATAASSOCIATION_FAILED 10219, and
	 * INSERT_VELEMENT_FAILED 10214 gives UPDATE_VELEMENT_FAILED 10225.
	 */
	public static final String UPDATE_ASSOCIATEDOBJECT_FAILED = "10220";
	public static final String UPDATE_ASSOCIATEDATTRIBUTE_FAILED = "10221";
	public static final String UPDATE_ENTITLEMENT_FAILED = "10215";
	public static final String UPDATE_ENTITLEMENTDATA_FAILED = "10217";
	public static final String UPDATE_ENTITLEMENTCONSTRAINT_FAILED = "10216";
	public static final String UPDATE_CONSTRAINTPARAMETER_FAILED = "10218";
	public static final String UPDATE_ACCESSORENTITLEMENT_FAILED = "10222";
	public static final String UPDATE_EXTENSIONSET_FAILED = "10223";
	public static final String UPDATE_VGROUP_FAILED = "10224";
	public static final String UPDATE_VELEMENT_FAILED = "10225";
	
    // Error reason codes for retrievals
    public static final String READ_DATAASSOCIATION_FAILED = "10230";
    /**
     * Single-object read codes are the update codes plus 11, from
     * READ_ENTITLEMENTCONSTRAINT_FAILED 10227 to READ_VELEMENT_FAILED 10236. Each read-all code
     * adds 11 again, so READ_DATAASSOCIATION_FAILED 10230 pairs with
     * READ_ALL_DATAASSOCIATION_FAILED 10241. The canUpdate methods in DWLAdminValidatorROV report
     * the data association and associated object read codes when their query fails.
     */
    public static final String READ_ALL_DATAASSOCIATION_FAILED = "10241";
    public static final String READ_ASSOCIATEDOBJECT_FAILED = "10231";
    public static final String READ_ALL_ASSOCIATEDOBJECT_FAILED = "10242";
    public static final String READ_ASSOCIATEDATTRIBUTE_FAILED = "10232";
    public static final String READ_ALL_ASSOCIATEDATTRIBUTE_FAILED = "10243";
    /**
     * The single entitlement read code is READ_ENTITLEMENT_FAILED, 12010, declared with the rule
     * object codes; this line starts the read-all run at 10237.
     */
    public static final String READ_ALL_ENTITLEMENT_FAILED = "10237";
    public static final String READ_ENTITLEMENTDATA_FAILED = "10228"; 
    public static final String READ_ALL_ENTITLEMENTDATA_FAILED = "10239";
    public static final String READ_ENTITLEMENTCONSTRAINT_FAILED = "10227";
    public static final String READ_ALL_ENTITLEMENTCONSTRAINT_FAILED = "10238";
    public static final String READ_CONSTRAINTPARAMETER_FAILED = "10229";
    public static final String READ_ALL_CONSTRAINTPARAMETER_FAILED = "10240";
    public static final String READ_ACCESSORENTITLEMENT_FAILED = "10233";
	public static final String READ_ALL_ACCESSORENTITLEMENT_BYRULE_FAILED = "10244";
	/**
	 * Accessor entitlement has two read-all codes: by rule at 10244 inside the run, and by
	 * accessor at 10248 after the last one.
	 */
	public static final String READ_ALL_ACCESSORENTITLEMENT_BYACCESSOR_FAILED = "10248";
    public static final String READ_EXTENSIONSET_FAILED = "10234";
    public static final String READ_ALL_EXTENSIONSET_FAILED = "10245";
    public static final String READ_VGROUP_FAILED = "10235";
    public static final String READ_ALL_VGROUP_FAILED = "10246";
    public static final String READ_VELEMENT_FAILED = "10236";
    public static final String READ_ALL_VELEMENT_FAILED = "10247";

    //Generic common error;
    public static final String DUPLICATE_TYPE = "101";
    /**
     * Both duplicate codes have two or three digits, outside the 10xxx and 12xxx ranges used by
     * the object-specific codes.
     */
    public static final String DUPLICATE_PRIMARY_KEY = "12";
	//ROV RULE OBJECT 
	public static final String ACCESSOR_TYPE_NULL = "12000";
	public static final String ACCESSOR_KEY_TYPE_NULL = "12001";
	public static final String ENTITLEMENT_ID_NULL = "12002";
	public static final String ACCESSOR_KEY_TYPE_INVALID = "12003";
	public static final String ACCESSOR_KEY_VALUE_INVALID = "12004";
	public static final String ACCESSOR_KEY_TYPE_AND_KEY_VALUE_NOT_MATCH = "12005";
	public static final String ACCESSOR_TYPE_INVALID = "12006";
	public static final String ACCESSOR_VALUE_INVALID = "12007";
	public static final String ACCESSOR_TYPE_AND_VALUE_NOT_MATCH = "12008";
	public static final String ENTITLEMENT_ID_INVALID = "12009";
	public static final String READ_ENTITLEMENT_FAILED = "12010";
	public static final String EXPIRY_DATE_INVALID = "12011";
	public static final String LAST_UPDATE_DATE_INVALID = "12012";

	//ROV ENTITLEMENT DATA OBJECT 
	public static final String PERMISSION_TYPE_CODE_NULL = "12013";
	public static final String DATA_ACTION_TYPE_CODE_NULL = "12014";
	public static final String PERMISSION_VALUE_NULL = "12015";
	public static final String DATA_ACTION_VALUE_NULL = "12016";
	public static final String PERMISSION_TYPE_CODE_INVALID = "12017";
	public static final String DATA_ACTION_TYPE_CODE_INVALID = "12018";
	public static final String PERMISSION_VALUE_INVALID = "12019";
	public static final String DATA_ACTION_VALUE_INVALID = "12020";
	//cannot be a pair
	public static final String PERMISSION_TYPE_AND_VALUE_NOT_MATCH = "12021";
	public static final String DATA_ACTION_TYPE_AND_VALUE_NOT_MATCH = "12022";//cannot be a pair
	
	//ROV CONSTRAINT PARAMETER OBJECT 	
	public static final String PARAM_TYPE_CODE_NULL = "12023";
	public static final String PARAM_VALUE_NULL = "12024";
	public static final String ENTITLE_CONSTRAINT_ID_NULL = "12025";
	public static final String CONSTRAINT_PARAM_ID_NULL = "12026";
	public static final String PARAM_TYPE_CODE_INVALID = "12027";
	public static final String ENTITLE_CONSTRAINT_ID_INVALID = "12028";
	
	//ROV ENTITLEMENT CONSTRAINT OBJECT 	
	public static final String FAIL_ACTION_TYPE_CODE_NULL = "12029";
	public static final String FAIL_ACTION_TYPE_CODE_INVALID = "12030";
	public static final String FAIL_ACTION_VALUE_INVALID = "12031";
	public static final String FAIL_ACTION_TYPE_CODE_AND_VALUE_NOT_MATCH = "12032";
	public static final String RHS_OPERAND_TYPE_CODE_NULL = "12033";
	public static final String RHS_OPERAND_TYPE_CODE_INVALID = "12034";
	public static final String RHS_OPERAND_VALUE_INVALID = "12035";
	public static final String RHS_OPERAND_TYPE_CODE_AND_VALUE_NOT_MATCH = "12036";//cannot be a pair
	public static final String OPERATOR_TYPE_CODE_NULL = "12037";
	public static final String OPERATOR_TYPE_CODE_INVALID = "12038";
	public static final String OPERATOR_VALUE_INVALID = "12039";
	public static final String OPERATOR_TYPE_CODE_AND_VALUE_NOT_MATCH = "12040";//cannot be a pair
	public static final String CONSTRAINT_TYPE_CODE_NULL = "12041";
	public static final String CONSTRAINT_TYPE_CODE_INVALID = "12042";
	public static final String CONSTRAINT_VALUE_INVALID = "12043";
	public static final String CONSTRAINT_TYPE_CODE_AND_VALUE_NOT_MATCH = "12044";//cannot be a pair

	//ROV ENTITLEMENT OBJECT 
	public static final String EXTENSIONSET_ID_NULL = "12045";
	public static final String EXTENSIONSET_ID_INVALID = "12046";
	public static final String ACTIVE_INDICATOR_INVALID = "12047";
	/**
	 * NEGATE_RESULT_INDICATOR_INVALID is 12089, far beyond the entitlement codes 12045 to 12047
	 * beside it.
	 */
	public static final String NEGATE_RESULT_INDICATOR_INVALID = "12089";
	
	//ROV ACCESSOR ENTITLEMENT OBJECT 	
	public static final String ENTITLEMENT_CONSTRAINT_ID_NULL = "12048";
	public static final String ENTITLEMENT_DATA_ID_NULL = "12049";
	public static final String ENTITLEMENT_DATA_ID_INVALID = "12050";

	//ROV ASSOC OBJ OBJECT
	public static final String ASSOCIATED_DATA_TYPE_NULL = "12051";
	/**
	 * The invalid codes 12084 and 12083 sit beside the null codes 12051 and 12052 but carry values
	 * above every later block up to the velement codes.
	 */
	public static final String ASSOCIATED_DATA_TYPE_INVALID = "12084";
	public static final String ASSOCIATED_DATA_KEY_NULL = "12052";
	public static final String ASSOCIATED_DATA_KEY_INVALID = "12083";
	public static final String START_DATE_INVALID = "12053";
	public static final String END_DATE_INVALID = "12054";
    /**
     * END_DATE_BEFORE_START_DATE has four digits, outside every 12xxx block.
     */
    public static final String END_DATE_BEFORE_START_DATE = "5234";

    //ROV ASSOC ATTR OBJECT
	public static final String RULE_NAME_NULL = "12055";
	public static final String ACCESSOR_ENTITLEMENT_ID_NULL = "12056";
	public static final String ACCESSOR_ENTITLEMENT_ID_INVALID = "12057";

	//ROV CONSTRAINT PARAMETER OBJECT
	public static final String CONSTRAINT_PARAMETER_ID_INVALID = "12058";

	//ROV VELEMENT OBJECT
	public static final String APPLICATION_GROUP_NAME_ELEMENT_NAME_INVALID = "12059";
	//This error is for when there is a error trying to validate the application, group name, element name data
    public static final String VALIDATE_APPLICATION_GROUP_NAME_ELEMENT_NAME_FAILED="12060";
    /**
     * The three null codes, 12061 to 12063, each name two of application, group name and element
     * name. They follow 12059, and 12060, the failure that isValidGroup reports.
     */
    public static final String GROUP_NAME_OR_ELEMENT_NAME_NULL = "12061";
	public static final String APPLICATION_OR_ELEMENT_NAME_NULL = "12062";
	public static final String APPLICATION_OR_GROUP_NAME_NULL = "12063";
	public static final String PARAM_VALUE_INVALID = "12064";
	public static final String PARAM_TYPE_AND_VALUE_NOT_MATCH = "12065";
	
	//ROV CONSTRAINT OBJECT
	public static final String CONSTRAINT_NAME_NULL_OR_EMPTY = "12081";
	/**
	 * From here values no longer follow position: constraint uses 12081, 12068, 12067 and 12077,
	 * and data association counts down from 12075 to 12073.
	 */
	public static final String MANDATORY_DATA_ASSOC_ID = "12068";
	public static final String MANDATORY_NAME = "12067";
	public static final String DATA_ASSOC_ID_NOT_EXIST = "12077";
	
	//ROV DATA ASSOC OBJECT
	public static final String EXPIRY_DATE_FORMAT_INVALID = "12075";
	public static final String LASTUPD_DATE_FORMAT_INVALID = "12074";
	public static final String MANDATORY_LASTUPD_DATE = "12073";
	
	//ROV ASSOC ATTR OBJECT
	public static final String MANDATORY_ASSOC_ATTR_ID = "12072";
	/**
	 * Associated attribute codes count down from 12072 to 12069, each mandatory code followed by
	 * its not-exist code; associated object repeats this with 12080 then 12079.
	 */
	public static final String ASSOC_ATTR_ID_NOT_EXIST = "12071";
	public static final String MANDATORY_ELENAME_APP_GRPNAME = "12070";
	public static final String ELENAME_APP_GRPNAME_NOT_EXIST = "12069";
	
	//ROV ASSOC OBJ OBJECT
	public static final String MANDATORY_ASSOC_OBJ_ID = "12080";
	public static final String ASSOC_OBJ_ID_NOT_EXIST = "12079";
	
	/**
	 * The data association id or application and group name codes continue the countdown at 12078
	 * and 12076, while 12085 and 12082 cover the single-name checks.
	 */
	public static final String MANDATORY_DATA_ASSOC_ID_OR_APP_GRPNAME = "12078";
	public static final String APP_GRPNAME_NOT_EXIST = "12076";
	public static final String MANDATORY_APPLICATION_NAME = "12085";
	public static final String MANDATORY_GROUP_NAME = "12082";
	
	public static final String DUPLICATE_ASSOC_OBJECT_BUSINESS_KEY = "12087";
	public static final String DUPLICATE_ENTITLEMENT = "12086";
	public static final String DUPLICATE_ENTITLEMENT_UPDATE = "12090";
	/**
	 * The canUpdate methods in DWLAdminValidatorROV parse this and the next code with new Long
	 * inside their try blocks. A non-numeric value would surface there as a read failure instead
	 * of the duplicate error.
	 */
	public static final String DUPLICATE_DATAASSOCIATION_UPDATE = "12091";
	public static final String DUPLICATE_ASSOCIATED_OBJECT_UPDATE = "12092";
	public static final String DUPLICATE_DATAASSOCIATION_BUSINESS_KEY = "12088";
	public static final String DUPLICATE_PRIMARY_KEY_WITHPARAM = "27";
	
	/**
	 * At 12093 this is the highest 12xxx code declared here.
	 */
	public static final String EXPIRY_DATE_CANNOT_BE_FUTURE = "12093";
	
	//ADMIN ROV Framework Error Codes
	
	/**
	 * For Accessor Entitlement delete and update (to get before image)
	 */
	public static final String ACCESSOR_ENTITLEMENT_BEFORE_IMAGE_NOT_POPULATED = "9999";
	/**
	 * For Accessor Attribute delete and update (to get before image)
	 */

	public static final String ACCESSOR_ATTRIBUTE_BEFORE_IMAGE_NOT_POPULATED = "9999";
	/**
	 * For Associated Object delete and update (to get before image)
	 */
	public static final String ASSOCIATED_OBJ_BEFORE_IMAGE_NOT_POPULATED = "9999";
	/**
	 * For Entitlement Data delete and update (to get before image)
	 */
	public static final String ENTITLEMENT_DATA_BEFORE_IMAGE_NOT_POPULATED = "9999";
	/**
	 * For Constraint Parameter delete and update (to get before image)
	 */
	public static final String CONSTRAINT_PARAMETER_BEFORE_IMAGE_NOT_POPULATED = "9999";
	/**
	 * For Entitlement Constraint delete and update (to get before image)
	 */
	public static final String ENTITLEMENT_CONSTRAINT_BEFORE_IMAGE_NOT_POPULATED = "9999";
	/**
	 * For Entitlement delete and update (to get before image)
	 */
	public static final String ENTITLEMENT_BEFORE_IMAGE_NOT_POPULATED = "9999";
}
