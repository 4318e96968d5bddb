package com.dalmeto.base.requestHandler.exception;

import com.dalmeto.base.DWLControl;
import com.dalmeto.base.error.DWLStatus;
import com.dalmeto.base.exception.DWLBaseException;

/**
 * RequestParserException. 
 * 
 *
 */

public class RequestParserException extends DWLBaseException {
    
    /** 
     * The DWLControl
     */
    protected DWLControl theControl;

    /**
     * RequestParserException Constructor. 
     */
    public RequestParserException() {
        super();
    }    
    
    /**
     * RequestParserException Constructor. 
     *  
     * @param ex String
     */
    public RequestParserException(String ex) {
        super(ex);
    }    

    /**
     * Wraps the failure that stopped the parse; a wrapped DWLBaseException hands on its status.
     */
    public RequestParserException(Throwable cause) {
        super(cause);
    }
    
    /** 
     * Get the status.
     *  
     * @return DWLStatus
     */
    public DWLStatus getStatus() {
        // status is inherited from DWLBaseException; this class declares no field of its own.
        return status;
    }    
    
    /** 
     * Set the status.
     * 
     * @param newStatus DWLStatus
     */
    public void setStatus(DWLStatus newStatus) {
        status = newStatus;
    }    

    /** 
     * Get DWLControl.
     *  
     * @return DWLControl
     */
    public DWLControl getDWLControl() {
	// Returns null until setDWLControl is called.
	return theControl;
    }
    
    /** 
     * Set DWLControl.
     * 
     * @param newControl DWLControl
     */
    public void setDWLControl(DWLControl newControl) {
	theControl = newControl;
    }
}
