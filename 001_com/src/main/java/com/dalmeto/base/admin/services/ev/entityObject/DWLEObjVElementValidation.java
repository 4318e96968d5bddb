/*
 * Carries one validation record: string keys naming its application, transaction type, group,
 * element and function, plus a priority, an error code, an effective and expiry timestamp pair and
 * a rule id. Each member is a setter or getter that stores or returns its field with no checks.
 * The class therefore needs no call order and accepts null for any field. Compared with
 * DWLEObjVGroupValidation, it adds elementName and has no errorMsg.
 */
package com.dalmeto.base.admin.services.ev.entityObject;

import com.dalmeto.base.admin.common.DWLAdminEObjCommon;

import java.sql.Timestamp;

public class DWLEObjVElementValidation extends DWLAdminEObjCommon {
	public static final String copyright = "Licensed Materials -- Property of Example Vendor\n"
			+ "(c) Copyright Example Vendor 2007, 2014\n"
			+ "US Government Users Restricted Rights - Use, duplication or disclosure restricted "
			+ "by GSA ADP Schedule Contract with Example Vendor.";

	/**
	 * Compare codes with equals, not ==: two Long objects holding 5 and 5 usually match by ==, but
	 * 1000 and 1000 usually do not, because Long caches only small values.
	 */
	private Long validationCode;
	private String application;
	private String transactionType;
	private String groupName;
	private String elementName;
	private String functionName;
	/**
	 * Priority is boxed and unchecked, so null, zero or a negative number is stored as given.
	 */
	private Long priority;
	private String errorCode;
	/**
	 * effectiveDate and expiryDate are set independently, so nothing here ensures the effective
	 * date comes before the expiry date.
	 */
	private Timestamp effectiveDate;
	private Timestamp expiryDate;
	private Timestamp lastUpdateDate;
	/**
	 * ruleId is a String while validationCode is a Long, so the two identifiers follow different
	 * null and equality rules.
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
	
	public void setTransactionType(String transactionType) {
		this.transactionType = transactionType;
	}

	public String getTransactionType() {
		return transactionType;		
	}
	
	public void setGroupName(String groupName) {
		this.groupName = groupName;
	}

	public String getGroupName() {
		return groupName;		
	}

	public void setElementName(String elementName) {
		this.elementName = elementName;
	}

	public String getElementName() {
		return elementName;		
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
}
