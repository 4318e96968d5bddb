package com.dalmeto.base.phonetics;

/**
 * Checked exception for a failed key computation. ElementPhoneticKey raises it when the configured
 * generator extension cannot be instantiated, passing only the message. The no-argument form
 * leaves message and cause null.
 */
public class PhoneticKeyGenerationException extends Exception {

	public PhoneticKeyGenerationException() {
        super();
    }

    /**
     * Constructs a phonetic key generation exception with specified detail message
     * @param message a <code>String</code> including the detailed description
     */
    public PhoneticKeyGenerationException(String message) {
        super(message);
    }

    /**
     * Constructs a phonetic key generation exception with the specified detail message and nested exception
     * @param message a <code>String</code> including the detailed description
     * @param e nested exception
     */
    public PhoneticKeyGenerationException(String message, Throwable e) {
        super(message, e);
    }

    /**
     * Constructs a phonetic key generation exception with the specified nested exception and a detail message of
     * <code>(e==null)? null : e.toString()</code> (which typically contains the class
     * and detail message of <code>e</code>).
     * @param e nested exception
     */
    public PhoneticKeyGenerationException(Throwable e) {
        super(e);
    }
}
