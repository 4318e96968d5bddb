/*
 * Checked exception for failures while parsing a substitution unit, as declared by
 * Substituable.parse(). Constructors only pass message and cause to Exception.
 */
package com.dalmeto.base.composite;

public class SubstituteParseException extends Exception {

	public SubstituteParseException(String message, Throwable cause) {
		super(message, cause);
	}

	public SubstituteParseException(Throwable cause) {
		super(cause);
	}
	
	public SubstituteParseException() {
		super();
	}

	public SubstituteParseException(String message) {
		super(message);
	}

}
