/*
 * Holds one element-attribute row as plain fields: an attribute type code plus the application,
 * group and element names it is given to.
 */
package com.dalmeto.base.admin.services.metadata.entityObject;

import com.dalmeto.base.admin.common.DWLAdminEObjCommon;

import java.sql.Timestamp;

/**
 * Entity object of a V_ELEMENTATTRIBUTE row: an attribute type given to a metadata element.
 */
public class DWLEObjVElementAttribute extends DWLAdminEObjCommon {

	protected Long vElementAttrId;
	/**
	 * A Long code; it stays null when unset and is never defaulted to 0 here.
	 */
	protected Long attributeType;
	/**
	 * These three names point at an element the same way DWLEObjVElement names its row; nothing
	 * here checks that such an element exists.
	 */
	protected String application;
	protected String groupName;
	protected String elementName;
	protected Timestamp expiryDate;

	public Long getVElementAttrId() {
		return vElementAttrId;
	}

	/**
	 * Passes the id on to setIdPK as well, so the inherited key follows this field.
	 */
	public void setVElementAttrId(Long vElementAttrId) {
		this.vElementAttrId = vElementAttrId;
		super.setIdPK(vElementAttrId);
	}

	public Long getAttributeType() {
		return attributeType;
	}

	public void setAttributeType(Long attributeType) {
		this.attributeType = attributeType;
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

	public String getElementName() {
		return elementName;
	}

	public void setElementName(String elementName) {
		this.elementName = elementName;
	}

	public Timestamp getExpiryDate() {
		return expiryDate;
	}

	public void setExpiryDate(Timestamp expiryDate) {
		this.expiryDate = expiryDate;
	}
}
