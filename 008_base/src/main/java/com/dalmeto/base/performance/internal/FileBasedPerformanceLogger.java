/*
 * Times a step of a request using wall-clock milliseconds and records it in a
 * PerformanceMonitorLog, linking to child loggers to form a tree. start stamps the time and
 * creates a new correlator. stop fills in the note, status and elapsed time, and only a logger
 * marked top-level then writes its whole tree as one indented info message.
 */
package com.dalmeto.base.performance.internal;

import com.dalmeto.base.logging.DWLLoggerManager;
import com.dalmeto.base.logging.IDWLLogger;
import com.dalmeto.base.performance.Correlator;
import com.dalmeto.base.util.DWLIDFactory;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * This class provides an implementation for the Performance Monitor interface that 
 * logs performance information to a file.  The calls to the performance monitor
 * are nested with child monitors and outputted to the standard DWL loggers.
 */

final class FileBasedPerformanceLogger implements PerformanceLogger, Serializable {

    /**
     * Output goes to the logger registered for PerformanceMonitorLog.
     */
    private static final IDWLLogger performanceLogger = DWLLoggerManager.getLogger(PerformanceMonitorLog.class);
    
	private long startTime;
	private long endTime;

	private PerformanceMonitorLog performanceMonitorLog;
	private List childLoggers;
	private boolean topLevel;
    

    public void setTopLevel(boolean topLevel) {
        this.topLevel = topLevel;
    }

    public void addChildLogger(FileBasedPerformanceLogger childLogger) {
        if (childLoggers==null) {
            childLoggers = new ArrayList();
        }
        childLoggers.add(childLogger);
    }
    
    /* (non-Javadoc)
	 * @see com.dalmeto.base.performance.internal.PerformanceLogger#start(java.lang.String, java.lang.String, long, com.dalmeto.base.performance.Correlator)
	 */
    public Correlator start(String trans_name, String request_name, long request_id, Correlator parent_corr) {
	    startTime = System.currentTimeMillis();
		// The correlator wraps a freshly generated ID and is passed to the log entry along with
		// the parent's correlator.
		Correlator correlator = new Correlator(new DWLIDFactory().generateID(null));
		performanceMonitorLog = new PerformanceMonitorLog(parent_corr, correlator, request_name, request_id, trans_name);
        return correlator;
    }

    /**
     * Output is built depth-first: each logger appends its own entry and then its children at
     * depth plus one. A parent at 0 prints its children at 1 and its grandchildren at 2.
     */
    private void addToOutput(StringBuffer out, int depth) {
        performanceMonitorLog.appendLogMessage(out, depth);
        if (childLoggers!=null) {
            for (Iterator it = childLoggers.iterator(); it.hasNext(); ) {
                FileBasedPerformanceLogger childLogger = (FileBasedPerformanceLogger) it.next();
                childLogger.addToOutput(out, depth+1);    
            }
        }
    }
    
	private void printPerformanceMonitorLogs() {
        StringBuffer logMessage = new StringBuffer();
        addToOutput(logMessage, 0);
        performanceLogger.info("\n" + logMessage.toString() + "\n");	    
	}

    /* (non-Javadoc)
	 * @see com.dalmeto.base.performance.internal.PerformanceLogger#stop(int, java.lang.String)
	 */
    public void stop(int status, String note) {
    	
    	//calculate response time and end time
    	endTime = System.currentTimeMillis();
    	
        // stop must follow start on the same instance, because start is where the log entry is
        // created.
        performanceMonitorLog.setNote(note);
        performanceMonitorLog.setStatus(status);
        performanceMonitorLog.setResponseTime(endTime-startTime);
        
        // Child entries are read only when the top level prints. Each child should therefore be
        // stopped before its top-level parent, or its time and status will not yet be set.
        if (topLevel) {
            printPerformanceMonitorLogs();
        }
        
    }

    
}
