/*
 * Carries one validation record of the same shape as DWLEObjVElementValidation, but with no
 * element name and with an error message string alongside the error code. The accessors only store
 * or return their fields, with no checks and no cross-field rules. A record can therefore be
 * filled in any order and may be left partly null.
 */
package com.dalmeto.base.admin.services.ev.entityObject;

import com.dalmeto.base.admin.common.DWLAdminEObjCommon;

import java.sql.Timestamp;

public class DWLEObjVGroupValidation extends DWLAdminEObjCommon {
	public static final String copyright = "Licensed Materials -- Property of Example Vendor\n"
			+ "(c) Copyright Example Vendor 2007, 2014\n"
			+ "US Government Users Restricted Rights - Use, duplication or disclosure restricted "
			+ "by GSA ADP Schedule Contract with Example Vendor.";
	
	/**
	 * Boxed Long: null means unset, and equality must use equals, since == on two Long objects
	 * holding 1000 is normally false.
	 */
	private Long validationCode;
	private String application;
	private String transactionType;
	private String groupName;
	private String functionName;
	/**
	 * No range check is made on priority, so null, zero or negative values are kept as given.
	 */
	private Long priority;
	private String errorCode;
	/**
	 * errorMsg and errorCode are set separately, so nothing here keeps the message consistent with
	 * the code.
	 */
	private String errorMsg;
	/**
	 * effectiveDate and expiryDate are independent, and an expiry date earlier than the effective
	 * date is accepted.
	 */
	private Timestamp effectiveDate;
	private Timestamp expiryDate;
	private Timestamp lastUpdateDate;
	/**
	 * ruleId is a free String with no format or emptiness check.
	 */
	private String ruleId;

	public void setValidationCode(Long validationCode) {
		this.validationCode = validationCode;
	}

	public Long getValidationCode() {
		return validationCode;		
	}
	
	public void setApplication(String application) {
		this.application = application;
	}

	public String getApplication() {
		return application;		
	}
	
	public void setGroupName(String groupName) {
		this.groupName = groupName;
	}

	public String getGroupName() {
		return groupName;		
	}

	public void setFunctionName(String functionName) {
		this.functionName = functionName;
	}

	public String getFunctionName() {
		return functionName;		
	}

	public void setPriority(Long priority) {
		this.priority = priority;
	}

	public Long getPriority() {
		return priority;		
	}

	public void setErrorCode(String errorCode) {
		this.errorCode = errorCode;
	}

	public String getErrorCode() {
		return errorCode;		
	}

	public void setEffectiveDate(Timestamp effectiveDate) {
		this.effectiveDate = effectiveDate;
	}

	public Timestamp getEffectiveDate() {
		return effectiveDate;		
	}

	public void setExpiryDate(Timestamp expiryDate) {
		this.expiryDate = expiryDate;
	}

	public Timestamp getExpiryDate() {
		return expiryDate;		
	}

	public void setRuleId(String ruleId) {
		this.ruleId = ruleId;
	}

	public String getRuleId() {
		return ruleId;		
	}
	public void setTransactionType(String transactionType) {
		this.transactionType = transactionType;
	}

	public String getTransactionType() {
		return transactionType;		
	}
	
	/**
	 * @return Returns the errorMsg.
	 */
	public String getErrorMsg() {
		return errorMsg;
	}

	/**
	 * @param errorMsg The errorMsg to set.
	 */
	public void setErrorMsg(String errorMsg) {
		this.errorMsg = errorMsg;
	}

}
