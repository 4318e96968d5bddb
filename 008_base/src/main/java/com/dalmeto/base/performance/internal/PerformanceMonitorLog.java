/*
 * Holds the record of one timed transaction: the constructor fixes its identity (request,
 * transaction name, own and parent correlators), the setters add the outcome once it is known, and
 * appendLogMessage renders it all as one text line. The correlator getters let callers relate a
 * record to its parent.
 */
package com.dalmeto.base.performance.internal;

import com.dalmeto.base.performance.Correlator;

import java.io.Serializable;

final class PerformanceMonitorLog implements Serializable {
	public static final String copyright =
		  "Licensed Materials -- Property of Northwind Software\n"
		+ "(c) Copyright Northwind Software 2006\n"
		+ "US Government Users Restricted Rights - Use, duplication or disclosure restricted by "
		+ "GSA ADP Schedule Contract with Northwind Software.";
	
	private String requestName;
	private long   requestId;
	private Correlator parentCorrelator;
	private Correlator correlator;
	private String transactionName;
	private long responseTime;
	/**
	 * Must be 0, 1 or 2 by the time appendLogMessage runs, or statusToString throws.
	 */
	private int    status;
	private String note;
	
	public PerformanceMonitorLog (
			Correlator parentCorrelator,
			Correlator correlator,
			String requestName,
			long requestId,
			String transactionName) {
		super();
		
		this.parentCorrelator = parentCorrelator;
		this.correlator = correlator;
		this.requestName = requestName;
		this.requestId = requestId;
		this.transactionName = transactionName;
	}

	public void setNote(String note) {
		this.note = note;
	}

	public void setResponseTime(long responseTime) {
		this.responseTime = responseTime;
	}

	public void setStatus(int status) {
		this.status = status;
	}

	/**
	 * Writes the request id, then paddingDepth spaces to indent nested records, then the fields
	 * separated by " : ". For example, id 42 with depth 2 starts "42   ". Null text fields and a
	 * null parent correlator print as empty.
	 */
	public void appendLogMessage(StringBuffer logMessage, int paddingDepth) {
		
		logMessage.append(requestId + " ");
		
		for (int i = 0; i < paddingDepth; i++) {
			logMessage.append(" ");			
		}
		
		logMessage.append((requestName == null) ? "" : requestName);
		logMessage.append(" : ");
		
		logMessage.append((transactionName == null) ? "" : transactionName);
		logMessage.append(" : ");
		
		logMessage.append((parentCorrelator == null || (parentCorrelator.getCorr() == null)) ? "" : parentCorrelator.getCorr());
		logMessage.append(" : ");
		
		// Unlike the parent, the own correlator is required to be non-null here.
		logMessage.append(correlator.getCorr());
		logMessage.append(" : ");
		
		logMessage.append(responseTime);
		logMessage.append(" : ");
		
		logMessage.append((note == null) ? "" : note);
		logMessage.append(" : ");
		
		logMessage.append(statusToString(status));		
		logMessage.append("\n");
	}

	private String statusToString(int status) {
		String s;
		
		// If the status is unknown, the exception leaves the fields already appended in the
		// caller's buffer.
		switch (status) {
		case 0:
			s = "SUCCESS";
			break;
		case 1:
			s = "FAILED";
			break;
		case 2:
			s = "ABORT";
			break;
		default:
			throw new IllegalArgumentException("Unknown ARM status:" + status);
		}
		
		return s;
	}

	public Correlator getParentCorrelator() {
		return this.parentCorrelator;
	}

	public Correlator getCorrelator() {
		return this.correlator;
	}
}
