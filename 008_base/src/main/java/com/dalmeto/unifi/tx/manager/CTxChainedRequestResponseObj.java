package com.dalmeto.unifi.tx.manager;

/**
 * A request object chained with the response it produced.
 */
public class CTxChainedRequestResponseObj {

    private Object request;
    private Object response;

    public CTxChainedRequestResponseObj(Object request, Object response) {
        this.request = request;
        this.response = response;
    }

    public Object getRequest() {
        return request;
    }

    public Object getResponse() {
        return response;
    }
}
