package com.dalmeto.base;

import com.dalmeto.base.error.DWLStatus;

import java.io.Serializable;

/**
 * What a controller call returns: the resulting data object and the status of the call.
 */
public class DWLResponse implements Serializable {

    private Object data;

    private DWLStatus status;

    public DWLResponse() {
    }

    public Object getData() {
        return data;
    }

    public void setData(Object data) {
        this.data = data;
    }

    public DWLStatus getStatus() {
        return status;
    }

    public void setStatus(DWLStatus status) {
        this.status = status;
    }
}
