/*
 * Formats each log record as its timestamp to the millisecond, then " : ", then the raw message.
 */
package com.dalmeto.base.logging.formatters;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.logging.Formatter;
import java.util.logging.LogRecord;

public class PerformanceLogFormatter extends Formatter
{

	public final static String copyright = "Licensed Materials -- Property of Northwind\n" +
			"(c) Copyright Northwind Ltd. 2013, 2014\n" +
			"US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Northwind Ltd.";
	
	
    @Override
    public String format(LogRecord r)
    {
    	String formattedDate = getFormattedDate(r);
        // No line separator is added, so records run together unless the message ends with one,
        // and parameters are not substituted into the message.
        return formattedDate + " : "+ r.getMessage();
    }
    
    private String getFormattedDate(LogRecord r){
    	long timeInMillis = r.getMillis();
    	Calendar calendar = Calendar.getInstance();
    	calendar.setTimeInMillis(timeInMillis);

    	// A new formatter is built on each call, so concurrent format calls share no formatter
    	// state.
    	DateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS"); 
    	
        return formatter.format(calendar.getTime());    	
    }
}
