/*
 * Holds string constants naming resource bundles as fully qualified base names, so other code can
 * share one name for each bundle instead of repeating the literal.
 */
package com.dalmeto.base.admin.constant;

public class ResourceBundleNames {
	/**
	 * Legal notice text kept as a compile-time constant string.
	 */
	public static final String copyright = "Licensed Materials -- Property of Acme Software\n"
			+ "(c) Copyright Acme Software 2013, 2014\n"
			+ "US Government Users Restricted Rights - Use, duplication or "
			+ "disclosure restricted by GSA ADP Schedule Contract with Acme Software.";

	/**
	 * Each value is a dotted base name with no locale suffix.
	 */
	public static final String ADMIN_SERVICES_STRINGS = "com.dalmeto.base.admin.nl.AdminServicesStrings";
	public static final String ADMIN_SERVICES_CODE_TABLE_STRINGS = "com.dalmeto.base.admin.nl.AdminServicesCodeTableStrings";
	public static final String ADMIN_SERVICES_EV_STRINGS = "com.dalmeto.base.admin.nl.AdminServicesEvStrings";
	public static final String ADMIN_SERVICES_PRODUCT_STRINGS = "com.dalmeto.base.admin.nl.AdminServicesProductStrings";
	public static final String ADMIN_SERVICES_ROV_STRINGS = "com.dalmeto.base.admin.nl.AdminServicesRovStrings";
	/**
	 * Unlike the others, this name points outside the admin nl package, to a common utilities
	 * bundle.
	 */
	public static final String COMMON_MESSAGE_STRINGS = "com.ibm.common.globalization.nl.CommonUtilitiesStrings";
}
