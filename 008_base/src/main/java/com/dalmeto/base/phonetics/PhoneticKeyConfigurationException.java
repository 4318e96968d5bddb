package com.dalmeto.base.phonetics;

/**
 * Checked exception for unreadable phonetic settings. ElementPhoneticKey builds it only from a
 * localized message, so no cause is chained there. The no-argument form leaves both message and
 * cause null.
 */
public class PhoneticKeyConfigurationException extends Exception {

	public PhoneticKeyConfigurationException() {
        super();
    }

    /**
     * Constructs a phonetic key configuration exception with specified detail message
     * @param message a <code>String</code> including the detailed description
     */
    public PhoneticKeyConfigurationException(String message) {
        super(message);
    }

    /**
     * Constructs a phonetic key configuration exception with the specified detail message and nested exception
     * @param message a <code>String</code> including the detailed description
     * @param e nested exception
     */
    public PhoneticKeyConfigurationException(String message, Throwable e) {
        super(message, e);
    }

    /**
     * Constructs a phonetic key configuration exception with the specified nested exception and a detail message of
     * <code>(e==null)? null : e.toString()</code> (which typically contains the class
     * and detail message of <code>e</code>).
     * @param e nested exception
     */
    public PhoneticKeyConfigurationException(Throwable e) {
        super(e);
    }
}
