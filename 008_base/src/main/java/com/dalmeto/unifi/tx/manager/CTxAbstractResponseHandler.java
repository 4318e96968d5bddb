package com.dalmeto.unifi.tx.manager;

/**
 * Base class of the response handlers: a subclass names the application, the transaction type
 * and the request message before transformation for each chained request and response.
 */
public abstract class CTxAbstractResponseHandler {

    protected abstract String getAppName(Object reqObj);

    protected abstract String getPretransformedReqMessage(CTxChainedRequestResponseObj chainedObj);

    protected abstract String getTxType(CTxChainedRequestResponseObj chainedObj);
}
