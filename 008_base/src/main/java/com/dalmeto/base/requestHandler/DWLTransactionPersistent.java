/*
 * Holds a persist transaction's single serializable top-level object next to the type and control
 * inherited from DWLTransaction; cloning copies that object through
 * CloningUtils.cloneBusinessObject.
 */
package com.dalmeto.base.requestHandler;

import com.dalmeto.base.DWLCommon;
import com.dalmeto.base.DWLControl;
import com.dalmeto.base.util.CloningUtils;

import java.io.Serializable;

/**
 * Transaction persistent object
 */
public class DWLTransactionPersistent extends DWLTransaction {

	public static final String copyright = "Licensed Materials -- Property of Example\n(c) Copyright Example Corp. 2003, 2006\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

	protected Serializable txnTopLevelObject;

	public DWLTransactionPersistent() {
		super();
	}
	
	public DWLTransactionPersistent(String aTxnType, Serializable aTxnTopLevelObject, 
														DWLControl aTxnControl){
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
		// The superclass clone copies the status object; the top-level object is then replaced by
		// its own copy.
		DWLTransactionPersistent tr = (DWLTransactionPersistent) super.clone();		
		try {
			// Only a DWLCommon can be cloned here; any other object fails the cast, and that or
			// any cloning error surfaces as CloneNotSupportedException carrying the cause's
			// message.
			tr.txnTopLevelObject = CloningUtils.cloneBusinessObject((DWLCommon)txnTopLevelObject);
		} catch (Exception e) {
			throw new CloneNotSupportedException(e.getLocalizedMessage());
		}
		return tr;
	}
}
