/*
 * Writes each record's raw message on its own line, and puts a header line from the sam resource
 * bundle, read once when the class loads, at the head of a handler's output.
 */
package com.dalmeto.base.logging.formatters;

import java.util.ResourceBundle;
import java.util.logging.Formatter;
import java.util.logging.Handler;
import java.util.logging.LogRecord;

public class SimpleFormatter extends Formatter
{
    public final static String copyright = "Licensed Materials -- Property of Northwind\n" +
            "(c) Copyright Northwind Ltd. 2013, 2014\n" +
            "US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Northwind Ltd.";
    private static final String SAM_REPORTS = "sam.reports";
    /**
     * Stays empty if the bundle or its key cannot be found, so the head is then only a blank line.
     */
    private static String HEADER = "";
    static{
        try{
            ResourceBundle properties = ResourceBundle.getBundle("sam");
            HEADER = properties.getString(SAM_REPORTS);
        }catch (Exception e){
            System.out.println("Error in finding sam.property");
        }
    }
    
    @Override
    public String format(LogRecord r)
    {
        return r.getMessage()+"\n";
    }

    @Override
    public String getHead(Handler h) {
        return HEADER+"\n";
    }
}
