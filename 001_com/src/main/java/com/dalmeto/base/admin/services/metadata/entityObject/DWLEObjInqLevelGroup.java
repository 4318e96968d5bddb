/*
 * Holds one inquiry-level-group row as plain fields, tying a group, named by application and group
 * name, to an inquiry level id.
 */
package com.dalmeto.base.admin.services.metadata.entityObject;

import com.dalmeto.base.admin.common.DWLAdminEObjCommon;

import java.sql.Timestamp;

/**
 * Entity object of an INQLVLGRP row: a group returned at an inquiry level.
 */
public class DWLEObjInqLevelGroup extends DWLAdminEObjCommon {

	protected Long inquiryLevelGroupId;
	protected String application;
	protected String groupName;
	/**
	 * A plain Long, with no link enforced to any DWLEObjInqLevel object.
	 */
	protected Long inquiryLevelId;
	protected Timestamp expiryDate;

	public Long getInquiryLevelGroupId() {
		return inquiryLevelGroupId;
	}

	/**
	 * The row's own id, which is also passed on to setIdPK; inquiryLevelId is stored only as a
	 * plain field.
	 */
	public void setInquiryLevelGroupId(Long inquiryLevelGroupId) {
		this.inquiryLevelGroupId = inquiryLevelGroupId;
		super.setIdPK(inquiryLevelGroupId);
	}

	public String getApplication() {
		return application;
	}

	public void setApplication(String application) {
		this.application = application;
	}

	public String getGroupName() {
		return groupName;
	}

	public void setGroupName(String groupName) {
		this.groupName = groupName;
	}

	public Long getInquiryLevelId() {
		return inquiryLevelId;
	}

	public void setInquiryLevelId(Long inquiryLevelId) {
		this.inquiryLevelId = inquiryLevelId;
	}

	public Timestamp getExpiryDate() {
		return expiryDate;
	}

	public void setExpiryDate(Timestamp expiryDate) {
		this.expiryDate = expiryDate;
	}
}
