package com.dalmeto.base.composite.source;

import com.dalmeto.base.requestHandler.composite.DWLCompositeResponseBObj;
import com.dalmeto.base.requestHandler.composite.IDWLRequestBObj;

import java.io.Serializable;

/**
 * The request being run and the responses it has given so far, which expressions read from.
 */
public class CompositeSource implements Serializable {

	private IDWLRequestBObj compositeRequest;

	private DWLCompositeResponseBObj compositeResponse;

	public CompositeSource(IDWLRequestBObj compositeRequest, DWLCompositeResponseBObj compositeResponse) {
		this.compositeRequest = compositeRequest;
		this.compositeResponse = compositeResponse;
	}

	public IDWLRequestBObj getCompositeRequest() {
		return compositeRequest;
	}

	public DWLCompositeResponseBObj getCompositeResponse() {
		return compositeResponse;
	}
}
