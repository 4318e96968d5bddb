/*
 * Contract for recording a request and its response, each passed as a serializable object.
 */
package com.dalmeto.base.logging;

import java.io.Serializable;

public interface ReqRespLogger
{
    public final static String copyright = "Licensed Materials -- Property of Northwind\n(c) Copyright Northwind Ltd. 2010, 2014\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Northwind Ltd.";

    /**
     * Takes any Serializable value, and leaves to each implementation how it is recorded.
     */
    public void logRequest(Serializable request);

    public void logResponse(Serializable response);

}
