/*
 * A SubstituteException subtype with no state of its own; each constructor hands its message
 * and/or cause unchanged to the matching superclass constructor.
 */
package com.dalmeto.base.composite;

public class SubstituteActionException extends SubstituteException {

	public SubstituteActionException() {
		super();
	}

	public SubstituteActionException(String message) {
		super(message);
	}
	
	public SubstituteActionException(String message, Throwable cause) {
		super(message, cause);
	}
	
	/**
	 * Sits beside the Throwable form; Java's most-specific overload rule binds an Exception cause
	 * here, and the result is the same.
	 */
	public SubstituteActionException(String message, Exception cause) {
		super(message, cause);
	}

	public SubstituteActionException(Throwable cause) {
		super(cause);
	}

}
