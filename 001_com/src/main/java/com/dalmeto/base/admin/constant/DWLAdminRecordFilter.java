package com.dalmeto.base.admin.constant;

/**
 * This class contains the constants related to Record Filter Type.  This value is used in retrieving
 * ODS records.
 */
public class DWLAdminRecordFilter {
	
	public static final String copyright = "Licensed Materials -- Property of Example Vendor\n" +
											"(c) Copyright Example Vendor Inc. 2007, 2014\n" +
											"US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule " +
											"Contract with Example Vendor Inc.";
	
	/**
	 * These are the three record filter values, in upper case. Pass the constant rather than
	 * retyping the text so the spelling stays exact.
	 */
	public static final String ACTIVE = "ACTIVE";
	public static final String INACTIVE = "INACTIVE";
	public static final String ALL = "ALL";
	
}
