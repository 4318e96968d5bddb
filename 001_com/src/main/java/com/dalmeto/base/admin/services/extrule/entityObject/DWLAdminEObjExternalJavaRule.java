package com.dalmeto.base.admin.services.extrule.entityObject;

import com.dalmeto.base.admin.common.DWLAdminEObjCommon;

/**
 * Pairs an extRuleImplId with a javaClassName. Both fields start null, and the setters store any
 * value given, null included, without checks.
 */
public class DWLAdminEObjExternalJavaRule extends DWLAdminEObjCommon {
	
	public static final String copyright = "Licensed Materials -- Property of Example Corp\n"
			+ "(c) Copyright Example Corp. 2007, 2014\n"
			+ "US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

	protected Long extRuleImplId;

	protected String javaClassName;


	/**
	 * @return Returns the extRuleImplId.
	 */
	public Long getExtRuleImplId() {
		return extRuleImplId;
	}

	/**
	 * @return Returns the javaClassName.
	 */
	public String getJavaClassName() {
		return javaClassName;
	}

	/**
	 * @param extRuleImplId
	 *            The extRuleImplId to set.
	 */
	public void setExtRuleImplId(Long extRuleImplId) {
		this.extRuleImplId = extRuleImplId;
	}

	/**
	 * @param javaClassName
	 *            The javaClassName to set.
	 */
	public void setJavaClassName(String javaClassName) {
		this.javaClassName = javaClassName;
	}
}
