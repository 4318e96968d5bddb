package com.dalmeto.base.phonetics;

/**
 * Checked exception with the same four constructor forms as the other phonetics exceptions. The
 * no-argument form leaves both message and cause null, and the Throwable form takes its message
 * from the cause.
 */
public class PhoneticKeyGeneratorNotFoundException extends Exception {

	public PhoneticKeyGeneratorNotFoundException() {
        super();
    }

    /**
     * Constructs a generator-not-found exception with specified detail message
     * @param message a <code>String</code> including the detailed description
     */
    public PhoneticKeyGeneratorNotFoundException(String message) {
        super(message);
    }

    /**
     * Constructs a generator-not-found exception with the specified detail message and nested exception
     * @param message a <code>String</code> including the detailed description
     * @param e nested exception
     */
    public PhoneticKeyGeneratorNotFoundException(String message, Throwable e) {
        super(message, e);
    }

    /**
     * Constructs a generator-not-found exception with the specified nested exception and a detail message of
     * <code>(e==null)? null : e.toString()</code> (which typically contains the class
     * and detail message of <code>e</code>).
     * @param e nested exception
     */
    public PhoneticKeyGeneratorNotFoundException(Throwable e) {
        super(e);
    }
}
