package com.dalmeto.base.exception;

import com.dalmeto.base.error.DWLStatus;

import java.io.Serializable;

/**
 * Base of the framework's checked exceptions; it carries the DWLStatus holding the errors that
 * explain the failure, and optionally the object (such as a response) that caused it.
 */
public class DWLBaseException extends Exception {

    protected DWLStatus status;

    private Object causeObject;

    public DWLBaseException() {
        super();
    }

    public DWLBaseException(String message) {
        super(message);
    }

    /**
     * @param causeObject the object, such as a response, that led to this exception
     */
    public DWLBaseException(String message, Serializable causeObject) {
        super(message);
        this.causeObject = causeObject;
    }

    /**
     * Wraps the given exception; a wrapped DWLBaseException hands on its status.
     */
    public DWLBaseException(Throwable cause) {
        super(cause == null ? null : cause.getMessage(), cause);
        if (cause instanceof DWLBaseException) {
            status = ((DWLBaseException) cause).getStatus();
        }
    }

    public DWLStatus getStatus() {
        return status;
    }

    public void setStatus(DWLStatus newStatus) {
        status = newStatus;
    }

    public Object getCauseObject() {
        return causeObject;
    }

    public void setCauseObject(Object newCauseObject) {
        causeObject = newCauseObject;
    }
}
