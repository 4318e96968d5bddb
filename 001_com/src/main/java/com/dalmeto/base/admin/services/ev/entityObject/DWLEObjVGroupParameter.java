/*
 * Holds the same data as DWLEObjVElementParameter: a validation code, a parameter type and value,
 * a description, an expiry timestamp and three hist key fields. Because it is a distinct class, a
 * method that declares one of the two types will not accept the other. Every accessor only stores
 * or returns its field. The hist accessors come first in the file, but that order has no effect on
 * use.
 */
package com.dalmeto.base.admin.services.ev.entityObject;

import com.dalmeto.base.admin.common.DWLAdminEObjCommon;

import java.sql.Timestamp;

public class DWLEObjVGroupParameter extends DWLAdminEObjCommon {
	public static final String copyright = "Licensed Materials -- Property of Example Vendor\n"
			+ "(c) Copyright Example Vendor 2007, 2014\n"
			+ "US Government Users Restricted Rights - Use, duplication or disclosure restricted "
			+ "by GSA ADP Schedule Contract with Example Vendor.";

	/**
	 * Boxed, so null marks an unset code; compare two codes with equals rather than ==.
	 */
	private Long validationCode;
	private String parameterType;
	private String parameterValue;
	private String description;
	private Timestamp expiryDate;
	private Timestamp lastUpdateDate;
	
	/**
	 * Each hist field is independent of the same-named current field, so both values for a key can
	 * be held at once.
	 */
	private Long histValidationCode;
	private String histParameterType;
	private String histParameterValue;
	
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
	
	/**
	 * Here the parameter has the same name as the field, so this is required. Without it, the
	 * assignment would set the parameter to itself and leave the field null.
	 */
	public void setValidationCode(Long validationCode) {
		this.validationCode = validationCode;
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
	 * The Timestamp is stored by reference, so mutating the caller's object afterwards changes
	 * this record's expiry too.
	 */
	public void setExpiryDate(Timestamp expiryDate) {
		this.expiryDate = expiryDate;
	}

	public Timestamp getExpiryDate() {
		return expiryDate;		
	}
}
