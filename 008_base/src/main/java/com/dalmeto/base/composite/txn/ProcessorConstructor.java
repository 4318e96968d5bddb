/*
 * Holds a builder and the processor it last built: construct stores the builder's result, and
 * getResult returns it, null before construct runs.
 */
package com.dalmeto.base.composite.txn;

import com.dalmeto.base.requestHandler.composite.IDWLRequestBObj;

public class ProcessorConstructor {
	private IBuilder _builder;
	private IProcessor _processor;

	public ProcessorConstructor(IBuilder builder) {
		super();
		_builder = builder;
	}

	public IProcessor getResult() {
		return _processor;
	}

	public void construct(IDWLRequestBObj reqObj) {
		_processor = _builder.buildProcessor(reqObj);
	}
}
