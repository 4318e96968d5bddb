/*
 * Holds one validation record that points to its target through a numeric targetId rather than
 * group or element name strings. Alongside that id it keeps an application, transaction type,
 * function name, priority, error code, effective and expiry timestamps and a rule id. Every method
 * is a plain setter or getter, so fields can be filled in any order and any of them may stay null.
 */
package com.dalmeto.base.admin.services.ev.entityObject;

import com.dalmeto.base.admin.common.DWLAdminEObjCommon;

import java.sql.Timestamp;

public class EObjValidation extends DWLAdminEObjCommon {

	public static final String copyright = ""
			+ "Licensed Materials -- Property of Example Vendor\n"
			+ "(c) Copyright Example Vendor 2007, 2014\n"
			+ "US Government Users Restricted Rights - Use, duplication or disclosure restricted "
			+ "by GSA ADP Schedule Contract with Example Vendor.";

	private Long validationCode;
	/**
	 * targetId is stored unchecked, so null or any number is accepted, and it is not tied to any
	 * other field here.
	 */
	private Long targetId;
	/**
	 * Priority is boxed with no range check, so null, zero or negative values are kept as given.
	 */
	private Long priority;
	private String application;
	private String transactionType;
	private String errorCode;
	/**
	 * The effective and expiry timestamps are set separately, and nothing checks that the
	 * effective date precedes the expiry date.
	 */
	private Timestamp effectiveDate;
	private String functionName;
	private Timestamp expiryDate;
	/**
	 * ruleId is a plain String, separate from the numeric validationCode and targetId, with no
	 * format check.
	 */
	private String ruleId;

	/**
	 * The blank lines inside this and other setters do not change behaviour; each setter is a
	 * single assignment.
	 */
	public void setValidationCode(Long validationCode) {
		this.validationCode = validationCode;

	}

	public Long getValidationCode() {
		return validationCode;
	}

	public void setTargetId(Long targetId) {
		this.targetId = targetId;

	}

	public Long getTargetId() {
		return targetId;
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
