/*
 * Holds one metadata group row as plain fields, filled by DWLVGroupResultSetProcessor. No setter
 * calls setIdPK, so the row is named by application and groupName rather than by an inherited id
 * key. histApplication and histGroupName hold the history row's key columns and are left null for
 * plain queries. The last-update timestamp lives in DWLAdminEObjCommon.
 */
package com.dalmeto.base.admin.services.metadata.entityObject;

import com.dalmeto.base.admin.common.DWLAdminEObjCommon;

import java.sql.Timestamp;

/**
 * Entity object of a V_GROUP row (a metadata group), with the key columns of its history row.
 */
public class DWLEObjVGroupBObj extends DWLAdminEObjCommon {

	protected String application;
	protected String groupName;
	protected String objectName;
	protected String tableName;
	protected String formName;
	protected String xmlTagName;
	protected Timestamp expiryDate;
	/**
	 * The SORTBY column kept as text; this class does no sorting with it.
	 */
	protected String sortBy;
	/**
	 * The raw indicator String from CODE_TYPE_IND, not interpreted here.
	 */
	protected String codeTypeIndicator;
	protected String aliasName;
	/**
	 * A group name held as a String; no reference to another DWLEObjVGroupBObj is kept.
	 */
	protected String parentGroupName;
	/**
	 * Set only when the result set has an H_APPLICATION column, so both stay null for plain
	 * V_GROUP queries.
	 */
	protected String histApplication;
	protected String histGroupName;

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

	public String getObjectName() {
		return objectName;
	}

	public void setObjectName(String objectName) {
		this.objectName = objectName;
	}

	public String getTableName() {
		return tableName;
	}

	public void setTableName(String tableName) {
		this.tableName = tableName;
	}

	public String getFormName() {
		return formName;
	}

	public void setFormName(String formName) {
		this.formName = formName;
	}

	public String getXmlTagName() {
		return xmlTagName;
	}

	public void setXmlTagName(String xmlTagName) {
		this.xmlTagName = xmlTagName;
	}

	public Timestamp getExpiryDate() {
		return expiryDate;
	}

	public void setExpiryDate(Timestamp expiryDate) {
		this.expiryDate = expiryDate;
	}

	public String getSortBy() {
		return sortBy;
	}

	public void setSortBy(String sortBy) {
		this.sortBy = sortBy;
	}

	public String getCodeTypeIndicator() {
		return codeTypeIndicator;
	}

	public void setCodeTypeIndicator(String codeTypeIndicator) {
		this.codeTypeIndicator = codeTypeIndicator;
	}

	public String getAliasName() {
		return aliasName;
	}

	public void setAliasName(String aliasName) {
		this.aliasName = aliasName;
	}

	public String getParentGroupName() {
		return parentGroupName;
	}

	public void setParentGroupName(String parentGroupName) {
		this.parentGroupName = parentGroupName;
	}

	public String getHistApplication() {
		return histApplication;
	}

	public void setHistApplication(String histApplication) {
		this.histApplication = histApplication;
	}

	public String getHistGroupName() {
		return histGroupName;
	}

	public void setHistGroupName(String histGroupName) {
		this.histGroupName = histGroupName;
	}
}
