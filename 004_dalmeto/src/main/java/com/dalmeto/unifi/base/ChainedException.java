package com.dalmeto.unifi.base;

import java.io.PrintStream;
import java.io.PrintWriter;
import java.io.StringWriter;

/**
 * Exception that carries an optional cause and prints the cause's
 * stack trace after its own message.
 */
public class ChainedException extends Exception {
    
    // The cause of the exception
    private Throwable cause = null;
    
    /**
     * The cause, if it was passed in as an Exception together with a
     * message; otherwise null.
     */
    private Exception causeAsException = null;

    /**
     * Constructs a <code>ChainedException</code> with 
	 * no detail message.
     */
    public ChainedException() {}
    
    /**
     * Constructs an <code>ChainedException</code> with the specified
     * detail message.
     *
     * @param reason a description of the exception
     */
    public ChainedException(String reason) {
        super(reason);
    }
    
    /**
	 * Constructs an <code>ChainedException</code> with a
     * detail message, and cause.
     *
     * @param reason a description of the exception
     * @param cause the Throwable that caused this exception
     */
    public ChainedException(String reason, Throwable cause) {
        // causeAsException stays null here, even when the Throwable passed in is an Exception.
        super(reason);
        this.cause = cause;
    }
    
    /**
	 * Constructs an <code>ChainedException</code> with a
     * detail message, and cause.
     *
     * @param reason a description of the exception
     * @param cause the Exception that caused this exception
     */
    public ChainedException(String reason, Exception cause) {
        // This overload is chosen only when the argument's static type is Exception; a
        // Throwable-typed variable holding an Exception goes to the other constructor.
        super(reason);
        this.cause = cause;
        this.causeAsException = cause;
    }


    /**
     * Constructs an <code>ChainedException</code> with the
     * specified cause.
     *
     * @param cause the Throwable that caused this exception
     */
    public ChainedException(Throwable cause) {
        // No message is set, so toString() gives just the class name.
        this.cause = cause;
    }
    
    /**
     * Returns the cause of this ChainedException, or null 
	 * if the cause is nonexistent or unknown.
     */
    public Throwable getCause() {
        // Returns this class's own field; the cause is never passed to Throwable's constructor.
        return cause;
    }
    
    /**
     * Returns the cause of this ChainedException as an Exception,
     * or null if it was not given as an Exception together with a message.
     */
    public Exception getCauseAsException() {
        return causeAsException;
    }
    
    
    /**
     * Prints the composite message and then the stack trace of the 
     * exception of which this object is the cause to
     * <code>System.err</code>.
     */
    public void printStackTrace() {
        if (cause == null)
            super.printStackTrace();
        else {
			// When a cause exists, this exception's own frames are not printed; only toString()
			// (class name and message) precedes the cause's trace.
			System.err.println(this.toString());
            System.err.println("Caused by:");
            cause.printStackTrace();
        }
    }
    
    /**
     * Prints the composite message and then the stack trace of the 
     * exception of which this object is the cause to
     * the specified print stream.
     *
     * @param ps <code>PrintStream</code> to use for output.
     */
    public void printStackTrace(PrintStream ps) {
        if (cause == null)
            super.printStackTrace(ps);
        else {
			ps.println(this.toString());
            ps.println("Caused by:");
            cause.printStackTrace(ps);
        }
    }
    
    /**
     * Prints the composite message and then the stack trace of the 
	 * exception of which this object is the cause to the specified print writer.
     *
     * @param pw <code>PrintWriter</code> to use for output.
     */
    public void printStackTrace(PrintWriter pw) {
        if (cause == null)
            super.printStackTrace(pw);
        else {
			pw.println(this.toString());
            pw.println("Caused by:");
            cause.printStackTrace(pw);
        }
    }

	/**
	 * Return a string representation of the stack trace.
	 */
	public String getStackTraceAsString() {
        StringWriter sw = new StringWriter();
		PrintWriter pw = new PrintWriter(sw);
        // Same layout as printStackTrace(PrintWriter), collected into a string.
        if (cause == null)
            super.printStackTrace(pw);
        else {
			pw.println(this.toString());
            pw.println("Caused by:");
            cause.printStackTrace(pw);
        }
		return sw.toString();
	}
}
