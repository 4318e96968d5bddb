package com.dalmeto.base.requestHandler.interfaces;

import com.dalmeto.base.requestHandler.exception.ResponseConstructorException;

import java.util.HashMap;

/**
 * Chooses the response constructor for a request from its context.
 */
public interface IResponseConstructorFactory {

	public IResponseConstructor getResponseConstructor(HashMap context, Object request)
		throws ResponseConstructorException;
}
