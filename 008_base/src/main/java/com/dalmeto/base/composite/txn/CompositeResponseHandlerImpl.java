/*
 * Supplies fixed values to the chained response handler: an empty application name, no
 * pre-transformed request message, and the transaction type "CompositeTxn" for every chained
 * object.
 */
package com.dalmeto.base.composite.txn;

import com.dalmeto.unifi.tx.manager.CTxAbstractResponseHandler;
import com.dalmeto.unifi.tx.manager.CTxChainedRequestResponseObj;

public class CompositeResponseHandlerImpl extends CTxAbstractResponseHandler {

	protected String getAppName(Object reqObj) {
		return "";
	}

	protected String getPretransformedReqMessage(CTxChainedRequestResponseObj chainedObj) {
		return null;
	}

	protected String getTxType(CTxChainedRequestResponseObj chainedObj) {
		return "CompositeTxn";
	}
	

}
