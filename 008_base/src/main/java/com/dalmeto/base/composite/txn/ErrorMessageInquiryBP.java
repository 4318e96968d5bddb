package com.dalmeto.base.composite.txn;

import com.dalmeto.base.DWLResponse;
import com.dalmeto.base.IDWLErrorMessage;
import com.dalmeto.base.error.DWLError;
import com.dalmeto.base.error.DWLStatus;
import com.dalmeto.base.requestHandler.DWLTransaction;
import com.dalmeto.base.requestHandler.DWLTxnBP;
import com.dalmeto.base.util.DWLClassFactory;
import com.dalmeto.common.globalization.util.ResourceBundleHelper;
import com.dalmeto.unifi.tx.exception.BusinessProxyException;

/**
 * Looks up the full text of an error by error id and language id. When the lookup cannot be done,
 * it returns the caller's message as is.
 */
public class ErrorMessageInquiryBP extends DWLTxnBP {
    
	public static final String copyright = "Licensed Materials -- Property of Examplesoft\n(c) Copyright Examplesoft Corp. 2005, 2006\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Examplesoft Corp.";
	private static final String EXCEPTION_IS_NOT_TYPE = "Exception_ErrorMessageInquiryBP_IsNotType";

	public DWLResponse processTransactionObject(DWLTransaction theDWLTxnObj) throws BusinessProxyException {
		ErrorMessageInquiryTransaction txn = null;
		try {
			// A transaction of the wrong type is reported as a BusinessProxyException instead of a
			// ClassCastException.
			txn = (ErrorMessageInquiryTransaction) theDWLTxnObj;
		} catch (ClassCastException e) {
			throw new BusinessProxyException(ResourceBundleHelper.resolve(
				  "com.dalmeto.base.nl.CommonServicesCompositeStrings", 
				  EXCEPTION_IS_NOT_TYPE));
		}
		
		DWLResponse res = new DWLResponse();
		DWLStatus resStatus = new DWLStatus();
		DWLError error = null;
		// Status stays 0 on every path, including the fallbacks; the outcome is carried by the
		// attached error.
		resStatus.setStatus(0);
		String errStr = txn.getErrorId();
		String langStr = txn.getLangId();
		String originalErrorMessage = txn.getMessage();
		// With no message supplied, the raw error id becomes the fallback text.
		if ((originalErrorMessage == null) || (originalErrorMessage.length() == 0)) {
			originalErrorMessage = txn.getErrorId();
		}
		
		//Check to see if the errorID and language were actually send as a number
		long errId = 0;
		long langId = 0;
		// Both ids must parse as base-10 longs. A null or non-numeric value, such as "12A", falls
		// back to the original text.
		try {
			errId = Long.parseLong(errStr,10);
			langId = Long.parseLong(langStr, 10);
		} catch (NumberFormatException e) {
			return returnErrorAsIs(originalErrorMessage, res, resStatus);
		}
		
		//Get the full error text for this error
		IDWLErrorMessage errHandler = DWLClassFactory.getErrorHandler();
		// Any failure during the lookup also falls back to the original text, rather than
		// propagating.
		try {
			error = errHandler.getErrorMessage(errId, langId);
		} catch (Exception e) {
			return returnErrorAsIs(originalErrorMessage, res, resStatus);
		}
			
		//Check to see if this is an unknown error.  If so - just return the error string
		if (error.getSeverity() == 9L) {
			return returnErrorAsIs(originalErrorMessage, res, resStatus);
		}
		
		//Add the error to the return object
		resStatus.addError(error);
		res.setStatus(resStatus);
		
		return res;
	}
	
	/*
	 * This method will add a DWLError carrying originalErrorMessage
	 * to the return object
	 */
	private DWLResponse returnErrorAsIs(String originalErrorMessage, DWLResponse res, DWLStatus resStatus) {
		DWLError error = new DWLError();
		error.setErrorMessage(originalErrorMessage);
		resStatus.addError(error);
		res.setStatus(resStatus);
		return res;
	}
}
