package com.dalmeto.base.requestHandler.interfaces;

import com.dalmeto.base.requestHandler.exception.RequestParserException;

import java.util.HashMap;

/**
 * Chooses the parser for a request from its context.
 */
public interface IRequestParserFactory {

	public IRequestParser getRequestParser(HashMap context) throws RequestParserException;
}
