package com.dalmeto.base.requestHandler.interfaces;

import com.dalmeto.base.requestHandler.exception.ResponseConstructorException;

import java.util.HashMap;

/**
 * A constructor turns the outcome of a request into the response handed back to the caller.
 */
public interface IResponseConstructor {

	/**
	 * @param context the request context
	 * @param request the request as received (its text names the request schema)
	 * @param response the DWLResponse of the transaction; on a failure a DWLResponse whose
	 *        status holds the errors
	 * @return the response to hand back
	 */
	public Object constructResponse(HashMap context, Object request, Object response)
		throws ResponseConstructorException;
}
