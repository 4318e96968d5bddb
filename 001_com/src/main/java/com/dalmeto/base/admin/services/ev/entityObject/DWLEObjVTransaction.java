/*
 * Holds one transaction entry: application and transaction type strings, a description and an
 * expiry timestamp. It also carries hist counterparts of the two key strings. Every accessor
 * stores or returns its field unchanged, so no call order matters and null is accepted everywhere.
 */
package com.dalmeto.base.admin.services.ev.entityObject;

import com.dalmeto.base.admin.common.DWLAdminEObjCommon;

import java.sql.Timestamp;

public class DWLEObjVTransaction extends DWLAdminEObjCommon {
	public static final String copyright = "Licensed Materials -- Property of Example Vendor\n"
			+ "(c) Copyright Example Vendor 2007, 2014\n"
			+ "US Government Users Restricted Rights - Use, duplication or disclosure restricted "
			+ "by GSA ADP Schedule Contract with Example Vendor.";

	/**
	 * application and transactionType are separate fields, and a record with only one of them set
	 * is accepted.
	 */
	private String application;
	private String transactionType;
	private String transactionDesc;
	private Timestamp expiryDate;
	private Timestamp lastUpdateDate;
	
	/**
	 * The hist fields never change when application or transactionType is set, so both the current
	 * and hist values can be carried together.
	 */
	private String histApplication;
	private String histTransactionType;

	public void setApplication(String application) {
		this.application = application;
	}

	public String getApplication() {
		return application;		
	}
	
	public void setTransactionType(String transactionType) {
		this.transactionType = transactionType;
	}

	public String getTransactionType() {
		return transactionType;		
	}

	public void setTransactionDesc(String transactionDesc) {
		this.transactionDesc = transactionDesc;
	}

	public String getTransactionDesc() {
		return transactionDesc;		
	}

	/**
	 * The Timestamp reference is kept as is, so later changes to the caller's object show through
	 * getExpiryDate.
	 */
	public void setExpiryDate(Timestamp expiryDate) {
		this.expiryDate = expiryDate;
	}

	public Timestamp getExpiryDate() {
		return expiryDate;		
	}

	/**
	 * @return Returns the histApplication.
	 */
	public String getHistApplication() {
		return histApplication;
	}
	/**
	 * @param histApplication The histApplication to set.
	 */
	public void setHistApplication(String histApplication) {
		this.histApplication = histApplication;
	}
	/**
	 * @return Returns the histTransactionType.
	 */
	public String getHistTransactionType() {
		return histTransactionType;
	}
	/**
	 * @param histTransactionType The histTransactionType to set.
	 */
	public void setHistTransactionType(String histTransactionType) {
		this.histTransactionType = histTransactionType;
	}
}
