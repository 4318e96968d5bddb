/*
 * Plain holder for one internal transaction key row, with every field kept as a String, including
 * the key and the internal transaction type. Nothing is converted or checked here.
 * TAILInternalTxnKeyResultSetProcessor sets each field from its column.
 */
package com.dalmeto.base.tail.component;

import com.dalmeto.base.DWLCommon;

/**
 * An INTERNALTXNKEY row: an element (application, group, element name) whose value keys the audit
 * log of an internal transaction type.
 */
public class TAILInternalTxnKeyBObj extends DWLCommon {

	/**
	 * Set from INTERN_TX_KEY_ID; the result set's getString gives null for a SQL NULL.
	 */
	private String internalTxnKeyIdPK;
	private String internalBusTxnType;
	private String application;
	private String groupName;
	private String elementName;

	public String getInternalTxnKeyIdPK() {
		return internalTxnKeyIdPK;
	}

	public void setInternalTxnKeyIdPK(String internalTxnKeyIdPK) {
		this.internalTxnKeyIdPK = internalTxnKeyIdPK;
	}

	public String getInternalBusTxnType() {
		return internalBusTxnType;
	}

	public void setInternalBusTxnType(String internalBusTxnType) {
		this.internalBusTxnType = internalBusTxnType;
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
}
