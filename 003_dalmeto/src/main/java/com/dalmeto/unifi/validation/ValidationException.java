package com.dalmeto.unifi.validation;

/**
 * When a validation error occurs a ValidationException will be created.
 */

public class ValidationException extends Exception {

	public static final String copyright =
		"" + "Licensed Materials -- Property of Example Corp\n"
			+ "(c) Copyright Example Corp. 2004, 2006\n"
			+ "US Government Users Restricted Rights - Use, duplication or disclosure "
			+ "restricted by GSA ADP Schedule Contract with Example Corp.";

	// Caused by exception
	private Exception causeException;

	/**
	 * Empty constructor
	 */
	public ValidationException() {
	}

	/**
	 * Constructor, will instantiate the exception with an existing exception
	 * as the reason.
	 * @param ex	the causing exception
	 */
	public ValidationException(Exception ex) {
		// The cause is kept in this field rather than passed to super, so getCause() and the
		// "Caused by" part of printed stack traces do not show it. Only the methods below expose
		// it.
		causeException = ex;
	}

	/**
	 * Constructor, will instantiate the exception with a message text.
	 * @param message	the message text
	 */
	public ValidationException(String message) {
		super(message);
	}

	/**
	 * Returns the exception causing this ValidationException, if there is one.
	 * 
	 * @return	Exception	the cause exception, or this exception
	 */
	public Exception getCausedByException() {
		// Never returns null. Without a cause it returns this exception itself.
		if (causeException != null)
			return causeException;
		else
			return this;
	}

	/**
	 * Returns a short description of the exception.   
	 * If there is a causing exception, then 
	 * the causing exception's message is returned, 
	 * otherwise this object's super
	 *  is returned (see java.lang.Throwable.getMessage()).
	 *
	 * @return String  the message of the causing exception
	 */
	public String getMessage() {
		// With a cause, the cause's message is returned even if it is null.
		if (causeException != null)
			return (causeException.getMessage());
		else
			return super.getMessage();
	}

	/**
	 * Creates a localized description of this throwable.
	 * If there is a causing exception, its localized message is returned,
	 * otherwise the superclass's localized message is returned.
	 *
	 *@return  The localized description of the exception.
	 */
	public String getLocalizedMessage() {
		if (causeException != null)
			return (causeException.getLocalizedMessage());
		else
			return super.getLocalizedMessage();
	}
}
