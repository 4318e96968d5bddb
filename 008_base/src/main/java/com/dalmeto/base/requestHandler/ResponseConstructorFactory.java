package com.dalmeto.base.requestHandler;

import com.dalmeto.base.requestHandler.interfaces.IResponseConstructorFactory;

/**
 * Base of the response constructor factories; gives them the helper that reads the request context.
 */
public abstract class ResponseConstructorFactory implements IResponseConstructorFactory {

	protected ReqRespTypeHelper theHelper = new ReqRespTypeHelper();
}
