/*
 * Holds a validation code, a parameter type and value, a description and an expiry timestamp, with
 * hist counterparts for the three key fields. It matches DWLEObjVElementParameter except that it
 * declares no lastUpdateDate field. Each accessor stores or returns its field unchanged with no
 * checks. Null or repeated values are therefore kept as given, and calls can come in any order.
 */
package com.dalmeto.base.admin.services.ev.entityObject;

import com.dalmeto.base.admin.common.DWLAdminEObjCommon;

import java.sql.Timestamp;

public class EObjValParameter extends DWLAdminEObjCommon {
	public static final String copyright = ""+"Licensed Materials -- Property of Example Vendor\n"+
    "(c) Copyright Example Vendor 2007, 2014\n"+
    "US Government Users Restricted Rights - Use, duplication or disclosure restricted "+
	"by GSA ADP Schedule Contract with Example Vendor.";

	/**
	 * Boxed Long, so null marks a missing code. Compare with equals, since == on separate Long
	 * objects is only dependable for small values.
	 */
	private Long validationCode;
	private String parameterType;
	private String parameterValue;
	private String description;
	private Timestamp expiryDate;
	
	/**
	 * The hist fields are independent of the current key fields: setting validationCode never
	 * updates histValidationCode, and the reverse holds too.
	 */
	private Long histValidationCode;
	private String histParameterType;
	private String histParameterValue;

	/**
	 * Because the parameter name validationCd differs from the field name, the plain assignment
	 * reaches the field without this.
	 */
	public void setValidationCode(Long validationCd) {
		validationCode = validationCd;
	}

	public Long getValidationCode() {
		return validationCode;		
	}
	
	public void setParameterType(String parameterType) {
		this.parameterType = parameterType;
	}

	public String getParameterType() {
		return parameterType;		
	}

	public void setParameterValue(String parameterValue) {
		this.parameterValue = parameterValue;
	}

	public String getParameterValue() {
		return parameterValue;		
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public String getDescription() {
		return description;		
	}

	/**
	 * Keeps the caller's Timestamp reference, so mutating that object afterwards alters this
	 * entry's expiry.
	 */
	public void setExpiryDate(Timestamp expiryDate) {
		this.expiryDate = expiryDate;
	}

	public Timestamp getExpiryDate() {
		return expiryDate;		
	}

	/**
	 * @return Returns the histParameterType.
	 */
	public String getHistParameterType() {
		return histParameterType;
	}
	/**
	 * @param histParameterType The histParameterType to set.
	 */
	public void setHistParameterType(String histParameterType) {
		this.histParameterType = histParameterType;
	}
	/**
	 * @return Returns the histParameterValue.
	 */
	public String getHistParameterValue() {
		return histParameterValue;
	}
	/**
	 * @param histParameterValue The histParameterValue to set.
	 */
	public void setHistParameterValue(String histParameterValue) {
		this.histParameterValue = histParameterValue;
	}
	/**
	 * @return Returns the histValidationCode.
	 */
	public Long getHistValidationCode() {
		return histValidationCode;
	}
	/**
	 * @param histValidationCode The histValidationCode to set.
	 */
	public void setHistValidationCode(Long histValidationCode) {
		this.histValidationCode = histValidationCode;
	}
}
