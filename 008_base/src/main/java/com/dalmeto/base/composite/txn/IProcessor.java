package com.dalmeto.base.composite.txn;

import com.dalmeto.base.requestHandler.composite.DWLCompositeResponseBObj;
import com.dalmeto.base.requestHandler.composite.DWLRequestBObj;
import com.dalmeto.unifi.tx.exception.ITxRxException;

/**
 * A node of the processor tree built for a request: runs its transactions into the composite
 * response and places later requests beneath the processor of the request they depend on.
 */
public interface IProcessor {

	/** Prepares the run, e.g. substitutes values from the responses collected so far. */
	public void preProcess(DWLCompositeResponseBObj resObj) throws ITxRxException;

	public void processTransaction(DWLCompositeResponseBObj resObj) throws ITxRxException;

	/** Attaches the request beneath this processor; false when it was not attached. */
	public boolean createSuccessor(DWLRequestBObj request);

	/** This processor when it runs one of the ancestors of the request, else null. */
	public IProcessor findAcestorBy(DWLRequestBObj finding);
}
