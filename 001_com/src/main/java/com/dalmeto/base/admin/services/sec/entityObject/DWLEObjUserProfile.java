/*
 * Holds a user profile: its numeric id, a user id string, a contId number, a password value and a
 * description. Its getters and setters store and return whatever they are given.
 */
package com.dalmeto.base.admin.services.sec.entityObject;

import com.dalmeto.base.admin.common.DWLAdminEObjCommon;

public class DWLEObjUserProfile extends DWLAdminEObjCommon {
	
	public static final String copyright = "Licensed Materials -- Property of Acme Software"
			+ "\n(c) Copyright Acme Software 2007, 2014" 
			+ "\nUS Government Users Restricted Rights - "
			+ "Use, duplication or disclosure restricted by GSA "
			+ "ADP Schedule Contract with Acme Software";
	
	private Long userProfileId;
	
	/**
	 * String user id, looked up by getUserProfileByUserId. It is separate from the numeric
	 * userProfileId.
	 */
	private String userId;
	
	private Long contId;
	
	/**
	 * Kept as a String. The getter returns it unchanged, and this class does nothing to its
	 * content.
	 */
	private String passwordValue;
	
	private String description;
	
	public Long getContId() {
		return contId;
	}

	public String getDescription() {
		return description;
	}

	public String getPasswordValue() {
		return passwordValue;
	}

	public String getUserId() {
		return userId;
	}

	public Long getUserProfileId() {
		return userProfileId;
	}

	public void setContId(Long contId) {
		this.contId = contId;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public void setPasswordValue(String passwordValue) {
		this.passwordValue = passwordValue;
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}

	public void setUserProfileId(Long userProfileId) {
		this.userProfileId = userProfileId;
	}

}
