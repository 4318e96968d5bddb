package com.dalmeto.base.admin.services.extrule.entityObject;

import com.dalmeto.base.admin.common.DWLAdminEObjCommon;
import com.dalmeto.base.util.StringUtils;

/**
 * ruleLocation is kept exactly as given, and sRuleLocation holds a separately set shortened form.
 * Neither setter updates the other field.
 */
public class DWLAdminEObjExternalRuleEngine extends DWLAdminEObjCommon {
	
	public static final String copyright = "Licensed Materials -- Property of Example Corp\n"
			+ "(c) Copyright Example Corp. 2007, 2014\n"
			+ "US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

	protected Long extRuleImplId;

	protected String ruleSetName;

	protected String ruleLocation;

	protected String ruleEngineType;
	
	protected String sRuleLocation;

	/**
	 * @return Returns the extRuleImplId.
	 */
	public Long getExtRuleImplId() {
		return extRuleImplId;
	}

	/**
	 * @return Returns the ruleEngineType.
	 */
	public String getRuleEngineType() {
		return ruleEngineType;
	}

	/**
	 * @return Returns the ruleLocation.
	 */
	public String getRuleLocation() {
		return ruleLocation;
	}

	/**
	 * @return Returns the ruleSetName.
	 */
	public String getRuleSetName() {
		return ruleSetName;
	}

	/**
	 * @param extRuleImplId
	 *            The extRuleImplId to set.
	 */
	public void setExtRuleImplId(Long extRuleImplId) {
		this.extRuleImplId = extRuleImplId;
	}

	/**
	 * @param ruleEngineType
	 *            The ruleEngineType to set.
	 */
	public void setRuleEngineType(String ruleEngineType) {
		this.ruleEngineType = ruleEngineType;
	}

	/**
	 * @param ruleLocation
	 *            The ruleLocation to set.
	 */
	public void setRuleLocation(String ruleLocation) {
		this.ruleLocation = ruleLocation;
	}

	/**
	 * @param ruleSetName
	 *            The ruleSetName to set.
	 */
	public void setRuleSetName(String ruleSetName) {
		this.ruleSetName = ruleSetName;
	}

	/**
	 * @return Returns the sRuleLocation.
	 */
	public String getSRuleLocation() {
		return sRuleLocation;
	}
	/**
	 * Shortens a location containing ":" to the part before the first separator
	 * followed by the part from the last separator on.
	 * 
	 * @param rlocation
	 *            The sRuleLocation to set.
	 */
	public void setSRuleLocation(String rlocation) {
		// Only a location with ":" somewhere after the first character is shortened. A value
		// failing StringUtils.isNonBlank, or with ":" only at index 0, is stored unchanged.
		if(StringUtils.isNonBlank(rlocation)  && rlocation.indexOf(":")>0){
			if (rlocation.indexOf("\"")>0){
				// Keeps the text before the first quote plus the text from the last quote on, so
				// db:"abc"def becomes db:"def. With a single quote the value stays the same.
				// Quotes are checked before slashes.
				rlocation = new StringBuilder(rlocation.substring(0,rlocation.indexOf("\""))).append(rlocation.substring(rlocation.lastIndexOf("\""))).toString() ;
			}else if ( rlocation.indexOf("/")>0){
				// Cuts the same way on "/", so C:/rules/set/file.drl becomes C:/file.drl. A
				// separator only at index 0 fails the > 0 test and is ignored.
				rlocation = new StringBuilder(rlocation.substring(0,rlocation.indexOf("/"))).append(rlocation.substring(rlocation.lastIndexOf("/"))).toString() ;
			}
		}
		this.sRuleLocation = rlocation;
	}
}
