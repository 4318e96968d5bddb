/*
 * Holds the inputs of an inquiry transaction: either a vector of string search parameters or one
 * serializable top-level object, next to the type and control inherited from DWLTransaction. Each
 * argument-taking constructor fills one of the two inputs and leaves the other null. Cloning gives
 * the copy its own vector and its own copy of the top-level object.
 */
package com.dalmeto.base.requestHandler;

import com.dalmeto.base.DWLCommon;
import com.dalmeto.base.DWLControl;
import com.dalmeto.base.util.CloningUtils;

import java.io.Serializable;
import java.util.Vector;

/**
 * Transaction inquiry object
 */
public class DWLTransactionInquiry extends DWLTransaction {

	public static final String copyright = "Licensed Materials -- Property of Example\n(c) Copyright Example Corp. 2003, 2006\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

	// we could have a list of strings for the search criteria or a simple string
	// or an object for simple searches
	protected Vector stringParameters;
	protected Serializable txnTopLevelObject;

	public DWLTransactionInquiry() {
		super();
	}

	public DWLTransactionInquiry(String aTxnType, Vector aStringParameters, DWLControl aTxnControl){
		super();
		txnType = aTxnType;
		txnControl = aTxnControl;
		stringParameters = aStringParameters;
	}

	/**
	 * @param aStringParameters java.util.Vector
	 */
	public void setStringParameters(java.util.Vector aStringParameters) {
		stringParameters = aStringParameters;
	}

	/**
	 * @return java.util.Vector
	 */
	public java.util.Vector getStringParameters() {
		return stringParameters;
	}

	public DWLTransactionInquiry(String aTxnType,
			Serializable aTxnTopLevelObject, DWLControl aTxnControl) {
		super();
		txnType = aTxnType;
		txnControl = aTxnControl;
		txnTopLevelObject = aTxnTopLevelObject;
	}

	public void setTxnTopLevelObject(Serializable aTxnTopLevelObject) {
		txnTopLevelObject = aTxnTopLevelObject;
	}

	public Serializable getTxnTopLevelObject() {
		return txnTopLevelObject;
	}

	public Object clone() throws CloneNotSupportedException {
		// The superclass clone already copies the status; the vector clone is shallow, so its
		// elements stay shared with the original.
		DWLTransactionInquiry tr = (DWLTransactionInquiry) super.clone();
		if (stringParameters != null) {
			tr.stringParameters = (Vector) stringParameters.clone();
		}
		try {
			// The cast requires the top-level object to be a DWLCommon; a failed cast or a cloning
			// failure becomes CloneNotSupportedException with the cause's message.
			tr.txnTopLevelObject = CloningUtils
					.cloneBusinessObject((DWLCommon) txnTopLevelObject);
		} catch (Exception e) {
			throw new CloneNotSupportedException(e.getLocalizedMessage());
		}
		return tr;
	}
}
