package com.dalmeto.base.requestHandler.exception;

import com.dalmeto.base.error.DWLStatus;
import com.dalmeto.base.exception.DWLBaseException;

/**
 * ResponseConstructorException. 
 * 
 *
 */

public class ResponseConstructorException extends DWLBaseException {
    
    /** 
     * The DWLStatus
     */
    protected DWLStatus status;

    /**
     * ResponseConstructorException Constructor. 
     */
    public ResponseConstructorException() {
        super();
    }    
    
    /**
     * ResponseConstructorException Constructor. 
     *  
     * @param ex String
     */
    public ResponseConstructorException(String ex) {
        super(ex);
    }    
    
    /** 
     * Get the status.
     *  
     * @return DWLStatus
     */
    public DWLStatus getStatus() {
        // Reads this class's own status field, which hides the inherited one. Code that reads the
        // inherited field through a DWLBaseException reference does not see values set here.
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


}
