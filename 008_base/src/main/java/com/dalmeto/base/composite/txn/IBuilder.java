package com.dalmeto.base.composite.txn;

import com.dalmeto.base.requestHandler.composite.IDWLRequestBObj;

/**
 * Builds the processor tree that runs a request; null when the request cannot be run so.
 */
public interface IBuilder {

	public IProcessor buildProcessor(IDWLRequestBObj reqObj);
}
