package com.dalmeto.base.requestHandler.interfaces;

import com.dalmeto.base.requestHandler.DWLTransaction;
import com.dalmeto.base.requestHandler.exception.RequestParserException;

import java.util.HashMap;

/**
 * A parser turns a request, read with the context's settings, into a transaction.
 */
public interface IRequestParser {

	public DWLTransaction parseRequest(HashMap context, Object request) throws RequestParserException;
}
