/*
 * Holds one group-table row as plain fields. dwlTableValue sits beside the code dwlTableType, and
 * nothing here keeps the two consistent.
 */
package com.dalmeto.base.admin.services.metadata.entityObject;

import com.dalmeto.base.admin.common.DWLAdminEObjCommon;

/**
 * Entity object of a GROUPDWLTABLE row: a table of a metadata group, with the display value of its table type.
 */
public class DWLEObjGroupTable extends DWLAdminEObjCommon {

	protected Long groupDWLTableId;
	protected String application;
	protected String groupName;
	/**
	 * A Long, so an unset type stays null rather than 0.
	 */
	protected Long dwlTableType;
	protected String dwlTableValue;

	public Long getGroupDWLTableId() {
		return groupDWLTableId;
	}

	/**
	 * Also passes the id to the inherited setIdPK, so the common key matches this field.
	 */
	public void setGroupDWLTableId(Long groupDWLTableId) {
		this.groupDWLTableId = groupDWLTableId;
		super.setIdPK(groupDWLTableId);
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

	public Long getDwlTableType() {
		return dwlTableType;
	}

	public void setDwlTableType(Long dwlTableType) {
		this.dwlTableType = dwlTableType;
	}

	public String getDwlTableValue() {
		return dwlTableValue;
	}

	public void setDwlTableValue(String dwlTableValue) {
		this.dwlTableValue = dwlTableValue;
	}
}
