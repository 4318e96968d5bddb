/*
 * Groups child processors and treats them as one unit. processTransaction runs the children in
 * insertion order, a TxnProcessor through startsToProcess and a nested CompositeTxnProcessor
 * recursively, all writing into the same response object. createSuccessor places a new request in
 * the tree by scanning the children from last to first. Children of any other type are skipped by
 * both walks.
 */
package com.dalmeto.base.composite.txn;

import com.dalmeto.base.requestHandler.composite.DWLCompositeResponseBObj;
import com.dalmeto.base.requestHandler.composite.DWLRequestBObj;
import com.dalmeto.unifi.tx.exception.ITxRxException;

import java.util.LinkedList;
import java.util.List;

public class CompositeTxnProcessor extends AbstractProcessor {
	/**
	 * Child IProcessor objects; their order is the order in which they run.
	 */
	private List _processors;
	
	public CompositeTxnProcessor() {
		super();
		_processors = new LinkedList();
	}
	
	public CompositeTxnProcessor(IProcessor acestor) {
		super(acestor);
		_processors = new LinkedList();
	}
	
	public void addProcessor(IProcessor processor) {
		_processors.add(processor);
	}
	
	/**
	 * Returns true when a TxnProcessor child already holds the request, when an ancestor found
	 * under a child is given a new TxnProcessor successor, or when a nested composite accepts it;
	 * false means no child took the request.
	 */
	public boolean createSuccessor(DWLRequestBObj request) {
		IProcessor acestor = null;
		for (int i = _processors.size() - 1; i >= 0; i--) {
			IProcessor processor = (IProcessor) _processors.get(i);
			
			if (processor instanceof TxnProcessor) {
				TxnProcessor currentProcessor = (TxnProcessor) processor;
				// contains compares by identity, so a distinct but equal request object does not
				// count as already held.
				if (currentProcessor.contains(request)) {
					return true;
				}
				
				// Only an ancestor that is a TxnProcessor gets the new successor; any other result
				// moves the scan on to the previous child.
				acestor = currentProcessor.startsToFindAncestor(request);
				if (acestor != null && acestor instanceof TxnProcessor) {
					((TxnProcessor) acestor).addSuccessor(new TxnProcessor(request));
					return true;
				}
				
			} else if (processor instanceof CompositeTxnProcessor) {
				CompositeTxnProcessor currentProcessor = (CompositeTxnProcessor) processor;
				// A nested match stops the scan and is reported to the caller.
				if (currentProcessor.createSuccessor(request)) {
					return true;
				}
			}
		}
		return false;
	}
	
	public IProcessor findAcestorBy(DWLRequestBObj finding) {
		return null;
	}
	
	public IProcessor get(int i) {
		return (IProcessor) _processors.get(i);
	}
	
	public void preProcess(DWLCompositeResponseBObj resObj) throws ITxRxException {
	    return;
	}

	public void processTransaction(DWLCompositeResponseBObj resObj) throws ITxRxException {
		for (int i = 0; i < _processors.size(); i++) {
			IProcessor processor = (IProcessor) _processors.get(i);
			
			if (processor instanceof TxnProcessor) {
				TxnProcessor asProcessor = (TxnProcessor) processor;
				asProcessor.startsToProcess(resObj);
				
			} else if (processor instanceof CompositeTxnProcessor) {
				CompositeTxnProcessor asProcessor = (CompositeTxnProcessor) processor;
				asProcessor.processTransaction(resObj);
			}
		}
	}
	
	public int size() {
		return _processors.size();
	}
}
