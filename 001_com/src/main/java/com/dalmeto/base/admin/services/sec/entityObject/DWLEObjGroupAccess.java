/*
 * Holds one group access record as plain fields with unchecked getters and setters: its own id,
 * the group profile it belongs to, a business transaction type code and an active indicator. It
 * extends DWLAdminEObjCommon and inherits whatever that class defines.
 */
package com.dalmeto.base.admin.services.sec.entityObject;

import com.dalmeto.base.admin.common.DWLAdminEObjCommon;

public class DWLEObjGroupAccess extends DWLAdminEObjCommon {
	
	public static final String copyright = "Licensed Materials -- Property of Acme Software"
			+ "\n(c) Copyright Acme Software 2007, 2014" 
			+ "\nUS Government Users Restricted Rights - "
			+ "Use, duplication or disclosure restricted by GSA "
			+ "ADP Schedule Contract with Acme Software";
	
	/**
	 * The id fields are boxed Longs, so they read as null until a setter assigns them.
	 */
	private Long groupAccessId;
	
	/**
	 * Holds the same kind of id as DWLEObjGroupProfile.groupProfileId, tying this access to one
	 * group.
	 */
	private Long groupProfileId;
	
	/**
	 * This is the code that getAllGroupAccessesByBusinessTxTpCd filters on.
	 */
	private Long businessTxTpCd;
	
	/**
	 * Kept as a String, and its setter stores any value, including null, without checking.
	 */
	private String activeInd;
	
	
	
	public String getActiveInd() {
		return activeInd;
	}

	public Long getBusinessTxTpCd() {
		return businessTxTpCd;
	}

	public Long getGroupAccessId() {
		return groupAccessId;
	}

	public Long getGroupProfileId() {
		return groupProfileId;
	}

	public void setActiveInd(String activeInd) {
		this.activeInd = activeInd;
	}

	public void setBusinessTxTpCd(Long businessTxTpCd) {
		this.businessTxTpCd = businessTxTpCd;
	}

	public void setGroupAccessId(Long groupAccessId) {
		this.groupAccessId = groupAccessId;
	}

	public void setGroupProfileId(Long groupProfileId) {
		this.groupProfileId = groupProfileId;
	}

}
