package com.dalmeto.base.composite;

import com.dalmeto.unifi.base.ChainedException;

/**
 * A substitution between the transactions of a composite request could not be made.
 */
public class SubstituteException extends ChainedException {

	public SubstituteException() {
		super();
	}

	public SubstituteException(String message) {
		super(message);
	}

	public SubstituteException(String message, Throwable cause) {
		super(message, cause);
	}

	public SubstituteException(String message, Exception cause) {
		super(message, cause);
	}

	public SubstituteException(Throwable cause) {
		super(cause);
	}
}
