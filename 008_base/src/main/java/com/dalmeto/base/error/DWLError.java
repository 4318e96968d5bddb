package com.dalmeto.base.error;

import java.io.Serializable;

/**
 * One error of a DWLStatus: the component that raised it, the error type (such as READERR, INSERR,
 * DIERR, FVERR), the reason code, the message text read for that reason, its severity, the
 * throwable behind it and free detail text.
 */
public class DWLError implements Serializable {

    private long componentType;

    private String errorType;

    private long reasonCode;

    private String errorMessage;

    private long severity;

    private Throwable throwable;

    private String detail;

    public long getComponentType() {
        return componentType;
    }

    public void setComponentType(long newComponentType) {
        componentType = newComponentType;
    }

    public String getErrorType() {
        return errorType;
    }

    public void setErrorType(String newErrorType) {
        errorType = newErrorType;
    }

    public long getReasonCode() {
        return reasonCode;
    }

    public void setReasonCode(long newReasonCode) {
        reasonCode = newReasonCode;
    }

    public String getErrorMessage() {
        return errorMessage;
    }

    public void setErrorMessage(String newErrorMessage) {
        errorMessage = newErrorMessage;
    }

    public long getSeverity() {
        return severity;
    }

    public void setSeverity(long newSeverity) {
        severity = newSeverity;
    }

    public Throwable getThrowable() {
        return throwable;
    }

    public void setThrowable(Throwable newThrowable) {
        throwable = newThrowable;
    }

    public String getDetail() {
        return detail;
    }

    public void setDetail(String newDetail) {
        detail = newDetail;
    }

    public String toString() {
        return "component " + componentType + ", " + errorType + ", reason " + reasonCode
                + (errorMessage == null ? "" : ": " + errorMessage)
                + (detail == null || detail.length() == 0 ? "" : " (" + detail + ")");
    }
}
