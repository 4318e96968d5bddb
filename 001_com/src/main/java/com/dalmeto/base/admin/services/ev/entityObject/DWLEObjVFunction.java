/*
 * Keeps a function name together with five implementation strings named for Java class, rule, JS,
 * XLS and DB forms. It also holds an expiry timestamp and a second name field, histFunctionName.
 * All members are plain setters and getters with no links between fields, so setting one
 * implementation string leaves the others as they were.
 */
package com.dalmeto.base.admin.services.ev.entityObject;

import com.dalmeto.base.admin.common.DWLAdminEObjCommon;

import java.sql.Timestamp;

public class DWLEObjVFunction extends DWLAdminEObjCommon {
	public static final String copyright = "Licensed Materials -- Property of Example Vendor\n"
			+ "(c) Copyright Example Vendor 2007, 2014\n"
			+ "US Government Users Restricted Rights - Use, duplication or disclosure restricted "
			+ "by GSA ADP Schedule Contract with Example Vendor.";
	
	private String functionName;
    /**
     * The five implementation strings are independent: nothing here requires exactly one of them
     * to be set, so all may be null or several may be filled.
     */
    private String javaClass;
    private String ruleFunction;
    private String jsFunction;
    private String xlsFunction;
    private String dbFunction;
	private Timestamp expiryDate;
	private Timestamp lastUpdateDate;
	
	/**
	 * histFunctionName is kept apart from functionName, and changing one through its setter never
	 * touches the other.
	 */
	private String histFunctionName;

	public void setFunctionName(String functionName) {
		this.functionName = functionName;
	}

	public String getFunctionName() {
		return functionName;		
	}

	public void setJavaClass(String javaClass) {
		this.javaClass = javaClass;
	}

	public String getJavaClass() {
		return javaClass;		
	}

	public void setRuleFunction(String ruleFunction) {
		this.ruleFunction = ruleFunction;
	}

	public String getRuleFunction() {
		return ruleFunction;		
	}

	public void setJsFunction(String jsFunction) {
		this.jsFunction = jsFunction;
	}

	public String getJsFunction() {
		return jsFunction;		
	}

	public void setXlsFunction(String xlsFunction) {
		this.xlsFunction = xlsFunction;
	}

	public String getXlsFunction() {
		return xlsFunction;		
	}

	public void setDbFunction(String dbFunction) {
		this.dbFunction = dbFunction;
	}

	public String getDbFunction() {
		return dbFunction;		
	}

	/**
	 * Stores the Timestamp reference itself, so later changes to that object show through
	 * getExpiryDate.
	 */
	public void setExpiryDate(Timestamp expiryDate) {
		this.expiryDate = expiryDate;
	}

	public Timestamp getExpiryDate() {
		return expiryDate;		
	}
	
	/**
	 * @return the histFunctionName
	 */
	public String getHistFunctionName() {
		return histFunctionName;
	}

	/**
	 * @param histFunctionName the histFunctionName to set
	 */
	public void setHistFunctionName(String histFunctionName) {
		this.histFunctionName = histFunctionName;
	}
}
