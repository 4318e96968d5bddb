package com.ibm.mdm.admin.ots.sql;

/**
 * Carries a numeric code and reference data only. No message is passed to Exception, so getMessage
 * returns null.
 */
public class SQLGenException extends Exception {
	public static final String copyright = 
	"Licensed Materials -- Property of Examplesoft\n" +
	"(c) Copyright Examplesoft 2009, 2014\n" +
	"US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Examplesoft.";
	
	/**
	 * These are the intended values of getCode, from 1 to 5. Neither the constructor nor setCode
	 * checks the range.
	 */
	public static final int INVALID_TXN = 1;
	public static final int INVALID_TXNRESPOBJECT = 2;
	public static final int INVALID_METADATA = 3;
	public static final int INVALID_GROUP = 4;
	public static final int NULL_BUSINESS_TX_TP = 5;
	
	private int code;
	private String referenceData;

	public SQLGenException(int code, String referenceData) {
		this.code = code;
		this.referenceData = referenceData;
	}

	/**
	 * Returns the code.
	 * @return int
	 */
	public int getCode() {
		return code;
	}

	/**
	 * Returns the referenceData.
	 * @return String
	 */
	public String getReferenceData() {
		return referenceData;
	}

	/**
	 * Sets the code.
	 * @param code The code to set
	 */
	public void setCode(int code) {
		this.code = code;
	}

	/**
	 * Sets the referenceData.
	 * @param referenceData The referenceData to set
	 */
	public void setReferenceData(String referenceData) {
		this.referenceData = referenceData;
	}

}
