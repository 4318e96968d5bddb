package com.dalmeto.bobj.query;

/**
 * Thrown when a business object query cannot be built or run.
 */
public class BObjQueryException extends Exception {

	public BObjQueryException(String message) {
		super(message);
	}

	public BObjQueryException(Throwable cause) {
		super(cause == null ? null : cause.getMessage(), cause);
	}
}
