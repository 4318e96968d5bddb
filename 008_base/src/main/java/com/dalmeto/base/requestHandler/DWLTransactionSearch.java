/*
 * Holds a search transaction whose criteria live in one DWLCommon top-level object, next to the
 * type and control inherited from DWLTransaction; cloning gives the copy its own top-level object.
 */
package com.dalmeto.base.requestHandler;

import com.dalmeto.base.DWLCommon;
import com.dalmeto.base.DWLControl;
import com.dalmeto.base.util.CloningUtils;

/**
 * Transaction search object
 * The types of search criteria contained in this object should be intrinsic to the object 
 */
public class DWLTransactionSearch extends DWLTransaction {

	public static final String copyright = "Licensed Materials -- Property of Example\n(c) Copyright Example Corp. 2003, 2006\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

	protected DWLCommon txnTopLevelObject;

	public DWLTransactionSearch() {
		super();
	}
	
	public DWLTransactionSearch(String aTxnType, DWLCommon aTxnTopLevelObject, 
														DWLControl aTxnControl){
		super();
		txnType = aTxnType;
		txnControl = aTxnControl;
		txnTopLevelObject = aTxnTopLevelObject;	}
														
	public void setTxnTopLevelObject(DWLCommon aTxnTopLevelObject) {
		txnTopLevelObject = aTxnTopLevelObject;
	}	
	
	public DWLCommon getTxnTopLevelObject() {
		return txnTopLevelObject;
	}
	
	public Object clone() throws CloneNotSupportedException {
		DWLTransactionSearch tr = (DWLTransactionSearch) super.clone();		
		try {
			// No cast is needed because the field is already typed DWLCommon; any CloningUtils
			// failure is rethrown as CloneNotSupportedException with the cause's message, after
			// super.clone has copied the status.
			tr.txnTopLevelObject = CloningUtils.cloneBusinessObject(txnTopLevelObject);
		} catch (Exception e) {
			throw new CloneNotSupportedException(e.getLocalizedMessage());
		}
		return tr;
	}
}
