package com.dalmeto.base.requestHandler.composite;

/**
 * The content handler of a composite parse: hands sections to its adapter and builds the request
 * business object.
 */
public interface XMLCompositeParserHandler {

	public void setAdapter(RequestParserAdapter adapter);

	public IDWLRequestBObj getRequestBObj();
}
