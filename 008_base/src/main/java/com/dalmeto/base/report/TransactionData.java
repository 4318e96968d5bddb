/*
 * Collects reporting values for one transaction in a map under the string key constants and
 * renders them as one comma-separated line. The constructor seeds the status entry, and callers
 * add or overwrite entries through addDataElement or through the live map from getData. toString
 * reads thirty-three keys in a fixed column order. Absent values become empty columns, while the
 * size, timestamp and execution-time columns require Integer, Timestamp and Long values
 * respectively.
 */
package com.dalmeto.base.report;

import com.dalmeto.base.error.DWLStatus;
import com.dalmeto.base.util.DWLDateFormatter;

import java.io.Serializable;
import java.sql.Timestamp;
import java.util.HashMap;
import java.util.Map;

/**
 * This class simply wraps a map for holding data. 
 */
public class TransactionData {
	
	public static final String copyright =
		  "Licensed Materials -- Property of IBM\n"
		+ "(c) Copyright IBM Corp., 2005, 2006\n"
		+ "US Government Users Restricted Rights - Use, duplication or disclosure "
		+ "restricted by GSA ADP Schedule Contract with IBM Corp.";


	public static final String TRANSACTION_NAME_KEY = "transactionName";
	public static final String REQUEST_NAME_KEY = "requestName";
	public static final String REQUESTER_NAME_KEY = "requesterName";
	public static final String REQUESTER_LANGUAGE_KEY = "requesterLanguage";
	public static final String REQUESTER_LOCALE_KEY = "requesterLocale";
	public static final String LINE_OF_BUSINESS_LANGUAGE_KEY = "lineOfBusiness";
	public static final String COMPANY_KEY = "company";
	public static final String GEOGRAPHICAL_REGION_KEY = "geographicalRegion";
	public static final String TRANSACTION_CORRELATOR_ID_KEY = "transactionCorrelatorId";
	public static final String EXTERNAL_CORRELATION_ID_KEY = "externalCorrelationId";
	public static final String CLIENT_TRANSACTION_NAME_KEY = "clientTransactionName";
	public static final String CLIENT_SYSTEM_NAME_KEY = "clientSystemName";
	public static final String SESSION_ID_KEY = "sessionId";
	public static final String REQUEST_ORIGIN_KEY = "requestOrigin";
	public static final String TRANSACTION_ID_KEY = "transactionId";
	public static final String CUSTOMER_DEPLOYED_VERSION_KEY = "customerDeployedVersion";
	public static final String CUSTOMER_ENVIRONMENT_KEY = "customerEnvironment";
	public static final String CUSTOMER_REQUEST_VERSION_KEY = "customerRequestVersion";
	public static final String INQUIRE_AS_OF_DATE_KEY = "inquireAsOfDate";
	public static final String INQUIRE_FROM_DATE_KEY = "inquireFromDate"; 
	public static final String INQUIRE_TO_DATE_KEY = "inquireToDate";
	public static final String REQUEST_ID_KEY = "requestID";
	public static final String REQUEST_SIZE_KEY = "requestSize";
	public static final String RESPONSE_SIZE_KEY = "responseSize";
	public static final String TRANSACTION_STATUS_KEY = "transactionStatus";
	public static final String START_DATE_TIME_KEY = "startDateTime";
	public static final String END_DATE_TIME_KEY = "endDateTime";
	public static final String EXECUTION_TIME_KEY = "executionTime";
	public static final String OS_NAME_KEY = "osName";
	public static final String APPLICATION_NAME_KEY = "applicationName";
	public static final String APPLICATION_VERSION_KEY = "applicationVersion";
	public static final String APPLICATION_DEPLOYMENT_NAME_KEY = "applicationDeploymentName";
	public static final String APPLICATION_INSTANCE_NAME_KEY = "applicationInstanceName";

	/**
	 * Keys are the constants above; addDataElement stores Serializable values, but getData exposes
	 * this same map, so other values can be put directly.
	 */
	private Map data;
	
	/**
	 * Seeding the status as String text means its column is filled even when nothing else is set;
	 * with only a transaction name added, the line starts with that name and its twenty-fifth
	 * column holds the status.
	 */
	public TransactionData() {
		this.data = new HashMap();
		// Start with the status of a fresh DWLStatus; other code may replace it.
		addDataElement(TRANSACTION_STATUS_KEY, String.valueOf(new DWLStatus().getStatus()));
	}

	/**
	 * A second call with the same key replaces the earlier value; a null value is kept and prints
	 * as an empty column.
	 */
	public void addDataElement(String key, Serializable dataToReport) {
		data.put(key, dataToReport);
	}

	/**
	 * Returns the internal map itself, so changes made through it show up in toString.
	 */
	public Map getData() {
		return data;
	}

	/** Returns a comma separated string with all the values */
	public String toString() {
		// Values are written with no quoting or escaping, and each column is separated by one
		// comma, giving thirty-two commas for thirty-three columns.
		StringBuffer sb = new StringBuffer("");
		
		appendString(sb,data.get(TRANSACTION_NAME_KEY));
		sb.append(",");
		appendString(sb,data.get(REQUEST_NAME_KEY));
		sb.append(",");
		appendString(sb,data.get(REQUESTER_NAME_KEY));
		sb.append(",");
		appendString(sb,data.get(REQUESTER_LANGUAGE_KEY));
		sb.append(",");
		appendString(sb,data.get(REQUESTER_LOCALE_KEY));
		sb.append(",");
		appendString(sb,data.get(LINE_OF_BUSINESS_LANGUAGE_KEY));
		sb.append(",");
		appendString(sb,data.get(COMPANY_KEY));
		sb.append(",");
		appendString(sb,data.get(GEOGRAPHICAL_REGION_KEY));
		sb.append(",");
		appendString(sb,data.get(TRANSACTION_CORRELATOR_ID_KEY));
		sb.append(",");
		appendString(sb,data.get(EXTERNAL_CORRELATION_ID_KEY));
		sb.append(",");
		appendString(sb,data.get(CLIENT_TRANSACTION_NAME_KEY));
		sb.append(",");
		appendString(sb,data.get(CLIENT_SYSTEM_NAME_KEY));
		sb.append(",");
		appendString(sb,data.get(SESSION_ID_KEY));
		sb.append(",");
		appendString(sb,data.get(REQUEST_ORIGIN_KEY));
		sb.append(",");
		appendString(sb,data.get(TRANSACTION_ID_KEY));
		sb.append(",");
		appendString(sb,data.get(CUSTOMER_DEPLOYED_VERSION_KEY));
		sb.append(",");
		appendString(sb,data.get(CUSTOMER_ENVIRONMENT_KEY));
		sb.append(",");
		appendString(sb,data.get(CUSTOMER_REQUEST_VERSION_KEY));
		sb.append(",");
		appendString(sb,data.get(INQUIRE_AS_OF_DATE_KEY));
		sb.append(",");
		appendString(sb,data.get(INQUIRE_FROM_DATE_KEY));
		sb.append(",");
		appendString(sb,data.get(INQUIRE_TO_DATE_KEY));
		sb.append(",");
		appendString(sb,data.get(REQUEST_ID_KEY));
		sb.append(",");
		// The cast throws ClassCastException if the size was stored as anything but Integer, for
		// instance a Long; a missing entry passes the cast as null and prints empty.
		appendString(sb,(Integer)data.get(REQUEST_SIZE_KEY));
		sb.append(",");
		appendString(sb,(Integer)data.get(RESPONSE_SIZE_KEY));
		sb.append(",");
		appendString(sb,data.get(TRANSACTION_STATUS_KEY));
		sb.append(",");
		// Start and end times must be Timestamp values; their text comes from DWLDateFormatter
		// rather than Timestamp.toString.
		appendString(sb,DWLDateFormatter.getDateString((Timestamp)data.get(START_DATE_TIME_KEY)));
		sb.append(",");
		appendString(sb,DWLDateFormatter.getDateString((Timestamp)data.get(END_DATE_TIME_KEY)));
		sb.append(",");
		// Execution time must be stored as a Long, for example 1500L, not as an Integer.
		appendString(sb,(Long)data.get(EXECUTION_TIME_KEY));
		sb.append(",");
		appendString(sb,data.get(OS_NAME_KEY));
		sb.append(",");
		appendString(sb,data.get(APPLICATION_NAME_KEY));
		sb.append(",");
		appendString(sb,data.get(APPLICATION_VERSION_KEY));
		sb.append(",");
		appendString(sb,data.get(APPLICATION_DEPLOYMENT_NAME_KEY));
		sb.append(",");
		appendString(sb,data.get(APPLICATION_INSTANCE_NAME_KEY));
		
		return sb.toString();
	}
	
	/**
	 * A null value becomes an empty column; anything else is appended through its toString text.
	 */
	private void appendString(StringBuffer sb, Object object) {
		sb.append(object != null ? object : "");
	}
}
