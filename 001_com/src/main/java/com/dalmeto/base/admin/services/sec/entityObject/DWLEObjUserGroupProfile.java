/*
 * Links a user profile to a group profile. It holds the link's own id, both profile ids, a
 * description and an active indicator. The setters store values without checks, so nothing here
 * stops the two profile ids from pointing at records that do not match.
 */
package com.dalmeto.base.admin.services.sec.entityObject;

import com.dalmeto.base.admin.common.DWLAdminEObjCommon;

public class DWLEObjUserGroupProfile extends DWLAdminEObjCommon {
	
	public static final String copyright = "Licensed Materials -- Property of Acme Software"
			+ "\n(c) Copyright Acme Software 2007, 2014" 
			+ "\nUS Government Users Restricted Rights - "
			+ "Use, duplication or disclosure restricted by GSA "
			+ "ADP Schedule Contract with Acme Software";
	
	/**
	 * Id of the link record itself, separate from the two profile ids it connects.
	 * getUserGroupProfile looks records up by this value.
	 */
	private Long userGrpProfId;
	
	/**
	 * Together with userProfileId, this records which user belongs to which group.
	 */
	private Long groupProfileId;
	
	private Long userProfileId;
	
	private String description;
	
	private String activeInd;
	
	
	public String getActiveInd() {
		return activeInd;
	}

	public String getDescription() {
		return description;
	}

	public Long getGroupProfileId() {
		return groupProfileId;
	}

	public Long getUserGrpProfId() {
		return userGrpProfId;
	}

	public Long getUserProfileId() {
		return userProfileId;
	}
	
	public void setActiveInd(String activeInd) {
		this.activeInd = activeInd;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public void setGroupProfileId(Long groupProfileId) {
		this.groupProfileId = groupProfileId;
	}

	public void setUserGrpProfId(Long userGrpProfId) {
		this.userGrpProfId = userGrpProfId;
	}

	public void setUserProfileId(Long userProfileId) {
		this.userProfileId = userProfileId;
	}
}
