package com.dalmeto.base.admin.common;

import com.dalmeto.base.DWLEObjCommon;

/**
 * extends DWLEObjCommon. A base class for
 * adaptation of Entity Object Layer to DWLCommon BOL. 
 * 
 */
public class DWLAdminEObjCommon  extends DWLEObjCommon{
	/**
	 * Adds no members besides this constant; all behaviour comes from DWLEObjCommon.
	 */
	public static final String copyright = "Licensed Materials -- Property of Example Corp.\n" +
		"(c) Copyright Example Corp. 2007, 2014\n" + 
		"US Government Users Restricted Rights - Use, duplication or disclosure " +
		"restricted by GSA ADP Schedule Contract with Example Corp.";
}
