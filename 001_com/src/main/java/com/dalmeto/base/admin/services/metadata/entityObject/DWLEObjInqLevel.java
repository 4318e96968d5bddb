/*
 * Holds one inquiry level of a group as plain fields; only the id setter also feeds the inherited
 * key.
 */
package com.dalmeto.base.admin.services.metadata.entityObject;

import com.dalmeto.base.admin.common.DWLAdminEObjCommon;

import java.sql.Timestamp;

/**
 * Entity object of an INQLVL row: an inquiry level of a metadata group.
 */
public class DWLEObjInqLevel extends DWLAdminEObjCommon {

	protected Long inquiryLevelId;
	protected String application;
	protected String groupName;
	protected Long inquiryLevel;
	/**
	 * Stored as a raw String; this class does not interpret it.
	 */
	protected String cumulativeIndicator;
	protected String description;
	/**
	 * Kept in this class, while the last-update timestamp used by the sibling entities is
	 * inherited from DWLAdminEObjCommon.
	 */
	protected Timestamp expiryDate;

	public Long getInquiryLevelId() {
		return inquiryLevelId;
	}

	/**
	 * inquiryLevelId is the row key and goes to setIdPK; inquiryLevel is a separate value and is
	 * not the key.
	 */
	public void setInquiryLevelId(Long inquiryLevelId) {
		this.inquiryLevelId = inquiryLevelId;
		super.setIdPK(inquiryLevelId);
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

	public Long getInquiryLevel() {
		return inquiryLevel;
	}

	public void setInquiryLevel(Long inquiryLevel) {
		this.inquiryLevel = inquiryLevel;
	}

	public String getCumulativeIndicator() {
		return cumulativeIndicator;
	}

	public void setCumulativeIndicator(String cumulativeIndicator) {
		this.cumulativeIndicator = cumulativeIndicator;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public Timestamp getExpiryDate() {
		return expiryDate;
	}

	public void setExpiryDate(Timestamp expiryDate) {
		this.expiryDate = expiryDate;
	}
}
