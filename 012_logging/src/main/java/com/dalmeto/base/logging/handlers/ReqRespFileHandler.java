/*
 * Names a distinct FileHandler type so loggers and configuration can refer to it separately; every
 * constructor only forwards to FileHandler.
 */
package com.dalmeto.base.logging.handlers;

import java.io.IOException;
import java.util.logging.FileHandler;

public class ReqRespFileHandler extends FileHandler
{
    public final static String copyright = "Licensed Materials -- Property of Northwind\n(c) Copyright Northwind Ltd. 2013, 2014\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Northwind Ltd.";

    public ReqRespFileHandler(String pattern, boolean append) throws IOException
    {
        super(pattern, append);
    }

    /**
     * LoggingConfigReader looks up this signature by reflection; limit is the byte size per file
     * before rotating, and count is the number of files kept.
     */
    public ReqRespFileHandler(String pattern, int limit, int count, boolean append) throws IOException
    {
        super(pattern, limit, count, append);
    }

    public ReqRespFileHandler(String pattern, int limit, int count) throws IOException
    {
        super(pattern, limit, count);
    }

    public ReqRespFileHandler(String pattern) throws IOException
    {
        super(pattern);
    }

    public ReqRespFileHandler() throws IOException
    {

    }

}
