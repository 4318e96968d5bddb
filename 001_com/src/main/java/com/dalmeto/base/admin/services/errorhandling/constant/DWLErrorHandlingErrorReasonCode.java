/*
 * String reason codes that the error-handling controllers pass to DWLExceptionUtils when they
 * record a failure in a DWLStatus. The finder uses the read codes and the transaction bean uses
 * the insert and update codes. Because the codes are Strings, compare them with equals.
 */
package com.dalmeto.base.admin.services.errorhandling.constant;

/**
 * List of local reason codes.
 */
public class DWLErrorHandlingErrorReasonCode {
	public static final String copyright = "Licensed Materials -- Property of Example Corp.\n(c) Copyright Example Corp. 2007, 2014\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

	public static final String DUPLICATE_PRIMARY_KEY = "12";

	/**
	 * Each finder method adds this code when its lookup returns null or an empty Vector. The
	 * searched key is the message parameter, except in getAllErrorReasons, which has no key.
	 */
	public static final String NO_RECORD_FOUND = "10201";

	public static final String REQUIRED_PARAMETERS_MISSING = "10202";

	public static final String INSERT_ERROR_REASON_FAILED="13500";

	/**
	 * The finder records this code for any exception other than DWLBaseException, under the
	 * READERR type.
	 */
	public static final String READ_ERROR_REASON_FAILED = "13501";

	public static final String UPDATE_ERROR_REASON_FAILED="13502";

	public static final String INVALID_COMPONENT_TYPE_ID="13503";

	public static final String INVALID_ERROR_TYPE_CODE="13504";

	public static final String INVALID_ERROR_MESSAGE_TYPE="13505";

	public static final String INVALID_ERROR_SEVERITY_TYPE="13506";

	public static final String LAST_UPDATE_DATE_IS_NULL = "20";

	public static final String ERROR_REASON_TYPE_CODE_NULL="13507";

	public static final String ERROR_MESSAGE_TYPE_CODE_NULL="13508";

	public static final String INVALID_ERROR_MESSAGE="13509";

	public static final String INVALID_ERROR_SEVERITY_NAME="13510";

	public static final String DUPLICATE_BUSINESS_KEY="13511";

	public static final String BUSINESS_KEYS_CANNOT_BE_UPDATED="13512";

	public static final String INVALID_COMPONENT_TYPE_VALUE = "9966";

	public static final String LAST_UPDATE_DT_NOT_MATCH = "12012";

	public static final String BEFORE_IMAGE_NOT_FOUND_FOR_ERROR_REASON = "13515";

	public static final String COMPONENTTYPEID_AND_VALUE_DO_NOT_MATCH = "13516";

	public static final String ERROE_MESSAGE_TYPE_CODE_AND_VALUE_DO_NOT_MATCH ="13517";

	public static final String SEVERITY_TYPE_CODE_AND_VALUE_DO_NOT_MATCH = "13518";

}
