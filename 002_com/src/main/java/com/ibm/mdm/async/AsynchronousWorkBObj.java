package com.ibm.mdm.async;

import java.io.Serializable;
import java.util.HashMap;

/**
 * Work to be done later, off the requester's thread: a request for the service controller and
 * its context (target application, request type, ...).
 */
public class AsynchronousWorkBObj implements Serializable {

    private HashMap context;

    private Serializable request;

    public AsynchronousWorkBObj(HashMap context, Serializable request) {
        this.context = context;
        this.request = request;
    }

    public HashMap getContext() {
        return context;
    }

    public Serializable getRequest() {
        return request;
    }
}
