/*
 * Plain holder for a group profile: its id, group name and description. Each field has a getter
 * and setter that store values as given, with no validation.
 */
package com.dalmeto.base.admin.services.sec.entityObject;

import com.dalmeto.base.admin.common.DWLAdminEObjCommon;

public class DWLEObjGroupProfile extends DWLAdminEObjCommon {
	
	public static final String copyright = "Licensed Materials -- Property of Acme Software"
			+ "\n(c) Copyright Acme Software 2007, 2014" 
			+ "\nUS Government Users Restricted Rights - "
			+ "Use, duplication or disclosure restricted by GSA "
			+ "ADP Schedule Contract with Acme Software";
	
	/**
	 * The group access and user-group profile objects carry this same id in their own
	 * groupProfileId fields.
	 */
	private Long groupProfileId;
	
	/**
	 * This is the value looked up by getGroupProfileByName in the security interfaces.
	 */
	private String groupName;
	
	private String description;

	public String getDescription() {
		return description;
	}

	public String getGroupName() {
		return groupName;
	}

	public Long getGroupProfileId() {
		return groupProfileId;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public void setGroupName(String groupName) {
		this.groupName = groupName;
	}

	public void setGroupProfileId(Long groupProfileId) {
		this.groupProfileId = groupProfileId;
	}

}
