/*
 * Holds one business transaction type as plain fields, with the type code doubling as the row's
 * key through the inherited setIdPK.
 */
package com.dalmeto.base.admin.services.metadata.entityObject;

import com.dalmeto.base.admin.common.DWLAdminEObjCommon;

import java.sql.Timestamp;

/**
 * Entity object of a CDBUSINESSTXTP row: a business transaction type.
 */
public class DWLEObjBusinessTxn extends DWLAdminEObjCommon {

	protected Long businessTxType;
	protected String name;
	protected String description;
	protected String txnLogIndicator;
	protected String txnObjectType;
	/**
	 * A String, not a Timestamp like expiryDate, so no date parsing happens here.
	 */
	protected String deprecatedSince;
	protected Timestamp expiryDate;
	/**
	 * The field name is capitalized, and its accessors are getDWLProductType and
	 * setDWLProductType, which bean introspection maps to the property name DWLProductType.
	 */
	protected Long DWLProductType;
	/**
	 * Holds a second type code, stored as given with no check against businessTxType.
	 */
	protected Long parentBusinessTxType;

	public Long getBusinessTxType() {
		return businessTxType;
	}

	/**
	 * The type code is both this field and the inherited key, so changing it through this setter
	 * also changes the object's identity.
	 */
	public void setBusinessTxType(Long businessTxType) {
		this.businessTxType = businessTxType;
		super.setIdPK(businessTxType);
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public String getTxnLogIndicator() {
		return txnLogIndicator;
	}

	public void setTxnLogIndicator(String txnLogIndicator) {
		this.txnLogIndicator = txnLogIndicator;
	}

	public String getTxnObjectType() {
		return txnObjectType;
	}

	public void setTxnObjectType(String txnObjectType) {
		this.txnObjectType = txnObjectType;
	}

	public String getDeprecatedSince() {
		return deprecatedSince;
	}

	public void setDeprecatedSince(String deprecatedSince) {
		this.deprecatedSince = deprecatedSince;
	}

	public Timestamp getExpiryDate() {
		return expiryDate;
	}

	public void setExpiryDate(Timestamp expiryDate) {
		this.expiryDate = expiryDate;
	}

	public Long getDWLProductType() {
		return DWLProductType;
	}

	public void setDWLProductType(Long DWLProductType) {
		this.DWLProductType = DWLProductType;
	}

	public Long getParentBusinessTxType() {
		return parentBusinessTxType;
	}

	public void setParentBusinessTxType(Long parentBusinessTxType) {
		this.parentBusinessTxType = parentBusinessTxType;
	}
}
