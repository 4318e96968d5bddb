package com.dalmeto.base.composite.txn;

import com.dalmeto.base.requestHandler.composite.DWLCompositeResponseBObj;
import com.dalmeto.base.requestHandler.composite.DWLRequestBObj;
import com.dalmeto.unifi.tx.exception.ITxRxException;

import java.util.LinkedList;
import java.util.List;

/**
 * Base of the processors: keeps the processor it was created under and the successors that run
 * after it, in the order they were added.
 */
public abstract class AbstractProcessor implements IProcessor {

	protected IProcessor _acestor;

	protected List _successors = new LinkedList();

	public AbstractProcessor() {
		super();
	}

	public AbstractProcessor(IProcessor acestor) {
		_acestor = acestor;
	}

	public IProcessor getAcestor() {
		return _acestor;
	}

	/**
	 * Runs this processor (preProcess, then processTransaction), then each successor the same way.
	 */
	public void startsToProcess(DWLCompositeResponseBObj resObj) throws ITxRxException {
		preProcess(resObj);
		processTransaction(resObj);
		for (int i = 0; i < _successors.size(); i++) {
			IProcessor successor = (IProcessor) _successors.get(i);
			if (successor instanceof AbstractProcessor) {
				((AbstractProcessor) successor).startsToProcess(resObj);
			} else {
				successor.preProcess(resObj);
				successor.processTransaction(resObj);
			}
		}
	}

	/**
	 * The processor, this one or one beneath it (latest successor first), that runs an ancestor of
	 * the request; the deepest match wins, so a request is placed after all it depends on along
	 * one branch. Null when none does.
	 */
	public IProcessor startsToFindAncestor(DWLRequestBObj request) {
		for (int i = _successors.size() - 1; i >= 0; i--) {
			IProcessor successor = (IProcessor) _successors.get(i);
			IProcessor found = (successor instanceof AbstractProcessor)
				? ((AbstractProcessor) successor).startsToFindAncestor(request)
				: successor.findAcestorBy(request);
			if (found != null) {
				return found;
			}
		}
		return findAcestorBy(request);
	}
}
