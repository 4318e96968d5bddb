package com.dalmeto.base.requestHandler;

import com.dalmeto.base.requestHandler.interfaces.IRequestParserFactory;

/**
 * Base of the parser factories; gives them the helper that reads the request context.
 */
public abstract class RequestParserFactory implements IRequestParserFactory {

	protected ReqRespTypeHelper theHelper = new ReqRespTypeHelper();
}
