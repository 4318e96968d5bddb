/*
 * Holds one metadata element row as plain fields, filled column by column by
 * DWLVElementResultSetProcessor. Unlike most sibling entities it never calls setIdPK, so no single
 * id becomes the inherited key; the row is named by application, groupName and elementName. The
 * three hist fields carry the history row's key columns and stay null when the query has no
 * H_APPLICATION column. The last-update timestamp is inherited.
 */
package com.dalmeto.base.admin.services.metadata.entityObject;

import com.dalmeto.base.admin.common.DWLAdminEObjCommon;

import java.sql.Timestamp;

/**
 * Entity object of a V_ELEMENT row (an element of a metadata group), with the key columns of its history row.
 */
public class DWLEObjVElement extends DWLAdminEObjCommon {

	protected String application;
	protected String groupName;
	protected String elementName;
	protected String attributeName;
	protected String columnName;
	protected String fieldName;
	protected String xmlTagName;
	protected Timestamp expiryDate;
	/**
	 * Short rather than short, so the processor can store null when RESPONSE_ORDER is SQL NULL
	 * instead of a misleading 0.
	 */
	protected Short responseOrder;
	/**
	 * Set from the ELEMENTAPPNAME and ELEMENTGROUPNAME columns, separately from application and
	 * groupName.
	 */
	protected String elementAppName;
	protected String elementGroupName;
	/**
	 * Both type codes are Long objects, and the processor leaves them null for SQL NULL columns
	 * rather than setting 0.
	 */
	protected Long dwlColumnType;
	protected Long cardinalityType;
	/**
	 * Filled only when the result set has an H_APPLICATION column; otherwise these stay null.
	 */
	protected String histApplication;
	protected String histGroupName;
	protected String histElementName;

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

	public String getElementName() {
		return elementName;
	}

	public void setElementName(String elementName) {
		this.elementName = elementName;
	}

	public String getAttributeName() {
		return attributeName;
	}

	public void setAttributeName(String attributeName) {
		this.attributeName = attributeName;
	}

	public String getColumnName() {
		return columnName;
	}

	public void setColumnName(String columnName) {
		this.columnName = columnName;
	}

	public String getFieldName() {
		return fieldName;
	}

	public void setFieldName(String fieldName) {
		this.fieldName = fieldName;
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

	public Short getResponseOrder() {
		return responseOrder;
	}

	public void setResponseOrder(Short responseOrder) {
		this.responseOrder = responseOrder;
	}

	public String getElementAppName() {
		return elementAppName;
	}

	public void setElementAppName(String elementAppName) {
		this.elementAppName = elementAppName;
	}

	public String getElementGroupName() {
		return elementGroupName;
	}

	public void setElementGroupName(String elementGroupName) {
		this.elementGroupName = elementGroupName;
	}

	public Long getDwlColumnType() {
		return dwlColumnType;
	}

	public void setDwlColumnType(Long dwlColumnType) {
		this.dwlColumnType = dwlColumnType;
	}

	public Long getCardinalityType() {
		return cardinalityType;
	}

	public void setCardinalityType(Long cardinalityType) {
		this.cardinalityType = cardinalityType;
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

	public String getHistElementName() {
		return histElementName;
	}

	public void setHistElementName(String histElementName) {
		this.histElementName = histElementName;
	}
}
