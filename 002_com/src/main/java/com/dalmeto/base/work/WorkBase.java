package com.dalmeto.base.work;

import com.dalmeto.base.DWLControl;

/**
 * Base of work that runs for a request: it keeps the request's control.
 */
public abstract class WorkBase implements Work {

    private DWLControl control;

    public WorkBase(DWLControl control) {
        this.control = control;
    }

    public DWLControl getControl() {
        return control;
    }
}
