/*
 * Holds one user access record: its id, the user profile it belongs to, a business transaction
 * type code and an active indicator. All are plain fields with unchecked getters and setters. It
 * has the same shape as DWLEObjGroupAccess, but is keyed to a user profile instead of a group.
 */
package com.dalmeto.base.admin.services.sec.entityObject;

import com.dalmeto.base.admin.common.DWLAdminEObjCommon;

public class DWLEObjUserAccess extends DWLAdminEObjCommon {
	
	public static final String copyright = "Licensed Materials -- Property of Acme Software"
			+ "\n(c) Copyright Acme Software 2007, 2014" 
			+ "\nUS Government Users Restricted Rights - "
			+ "Use, duplication or disclosure restricted by GSA "
			+ "ADP Schedule Contract with Acme Software";
	
	private Long userAccessId;
	
	/**
	 * This is the code that getAllUserAccessesByBusinessTxTpCd filters on.
	 */
	private Long businessTxTpCd;
	
	/**
	 * Holds the same kind of id as DWLEObjUserProfile.userProfileId.
	 * getAllUserAccessesByUserProfileId selects records by it.
	 */
	private Long userProfileId;
	
	private String activeInd;
	
	
	public String getActiveInd() {
		return activeInd;
	}

	public Long getBusinessTxTpCd() {
		return businessTxTpCd;
	}

	public Long getUserAccessId() {
		return userAccessId;
	}

	public Long getUserProfileId() {
		return userProfileId;
	}
	
	public void setActiveInd(String activeInd) {
		this.activeInd = activeInd;
	}

	public void setBusinessTxTpCd(Long businessTxTpCd) {
		this.businessTxTpCd = businessTxTpCd;
	}

	public void setUserAccessId(Long userAccessId) {
		this.userAccessId = userAccessId;
	}

	public void setUserProfileId(Long userProfileId) {
		this.userProfileId = userProfileId;
	}

}
