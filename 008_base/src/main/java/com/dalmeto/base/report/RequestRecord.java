package com.dalmeto.base.report;

import com.dalmeto.base.DWLControl;
import com.dalmeto.base.DWLResponse;
import com.dalmeto.base.logging.DWLLoggerManager;
import com.dalmeto.base.logging.FileReqRespLogger;
import com.dalmeto.base.logging.IDWLLogger;
import com.dalmeto.base.logging.ReqRespLogger;
import com.dalmeto.base.performance.PerformanceMonitor;
import com.dalmeto.base.performance.PerformanceMonitorConfig;
import com.dalmeto.base.performance.internal.PerformanceMonitorImpl;
import com.dalmeto.base.report.mbean.TransactionDataBroadcaster;
import com.dalmeto.base.requestHandler.DWLTransaction;
import com.dalmeto.base.requestHandler.composite.IDWLResponseBObj;
import com.dalmeto.management.config.client.Configuration;
import com.dalmeto.management.config.client.ConfigurationClientConstants;

import java.io.Serializable;
import java.lang.management.ManagementFactory;
import java.sql.Timestamp;

import javax.management.ObjectName;

/**
 * What the service controller records of one request, as the configuration asks: the request and
 * response in the request/response log, the request handler's performance monitor, and the
 * transaction data sent to the listeners of the TransactionDataBroadcaster MBean.
 */
public class RequestRecord {

    private static final IDWLLogger logger = DWLLoggerManager.getLogger(RequestRecord.class);

    private static final String REQ_RESP_LOGGING_ENABLED = "/DWLCommonServices/RequestResponseLogging/enabled";
    private static final String TRANSACTION_DATA_REPORTING_ENABLED = "/DWLCommonServices/TransactionDataReporting/enabled";
    private static final String BROADCASTER_NAME = "com.dalmeto.base.report:type=TransactionDataBroadcaster";

    private static final ReqRespLogger reqRespLogger = new FileReqRespLogger();
    private static TransactionDataBroadcaster broadcaster;

    private long startTime = System.currentTimeMillis();
    private Serializable request;
    private String txnType;
    private DWLControl control;
    private PerformanceMonitor monitor;

    /**
     * Logs the request when request/response logging is on.
     */
    public RequestRecord(Serializable request) {
        this.request = request;
        if (isEnabled(REQ_RESP_LOGGING_ENABLED)) {
            reqRespLogger.logRequest(request);
        }
    }

    /**
     * Starts the request handler monitor on the control of the parsed transaction.
     */
    public void started(DWLTransaction txn) {
        started(txn.getTxnControl(), txn.getTxnType());
    }

    /**
     * Starts the request handler monitor for the transaction type on the control, which is named
     * after it first, so the record carries the request name.
     */
    public void started(DWLControl control, String txnType) {
        this.control = control;
        this.txnType = txnType;
        if (control != null) {
            control.setRequestName(txnType);
        }
        monitor = PerformanceMonitorConfig.getInstance().getPerformanceMonitorFactory().newRequestHandlerMonitor();
        monitor.start(control, txnType, getClass());
    }

    /**
     * Stops the monitors still running for the request (this request's as failed when the response
     * status is not 0; the responses of a composite request count as 0), logs the response and
     * reports the transaction data; returns the response.
     */
    public Serializable finished(Serializable responseOut, Object response) {
        long status = 0;
        if (response instanceof DWLResponse && ((DWLResponse) response).getStatus() != null) {
            status = ((DWLResponse) response).getStatus().getStatus();
        } else if (!(response instanceof DWLResponse) && !(response instanceof IDWLResponseBObj)) {
            status = 9;
        }
        if (monitor != null) {
            monitor.stop(status == 0);
        }
        if (control != null) {
            PerformanceMonitorImpl.flushMonitors(control);
        }
        if (isEnabled(REQ_RESP_LOGGING_ENABLED)) {
            reqRespLogger.logResponse(responseOut);
        }
        if (isEnabled(TRANSACTION_DATA_REPORTING_ENABLED)) {
            getBroadcaster().broadcast(transactionData(control, status, responseOut));
        }
        return responseOut;
    }

    private TransactionData transactionData(DWLControl control, long status, Serializable responseOut) {
        long endTime = System.currentTimeMillis();
        TransactionData data = new TransactionData();
        if (txnType != null) {
            data.addDataElement(TransactionData.TRANSACTION_NAME_KEY, txnType);
        }
        if (control != null) {
            data.addDataElement(TransactionData.REQUEST_NAME_KEY, control.getRequestName());
            data.addDataElement(TransactionData.REQUESTER_NAME_KEY, control.getRequesterName());
            data.addDataElement(TransactionData.REQUESTER_LANGUAGE_KEY, control.getRequesterLanguage());
            data.addDataElement(TransactionData.REQUESTER_LOCALE_KEY, control.getRequesterLocale());
            data.addDataElement(TransactionData.REQUEST_ID_KEY, control.getRequestID());
            data.addDataElement(TransactionData.TRANSACTION_ID_KEY, control.getTxnId());
            data.addDataElement(TransactionData.INQUIRE_FROM_DATE_KEY, control.getInquireFromDate());
            data.addDataElement(TransactionData.INQUIRE_TO_DATE_KEY, control.getInquireToDate());
            data.addDataElement(TransactionData.APPLICATION_NAME_KEY, control.getApplicationName());
        }
        if (request instanceof String) {
            data.addDataElement(TransactionData.REQUEST_SIZE_KEY, new Integer(((String) request).length()));
        }
        if (responseOut instanceof String) {
            data.addDataElement(TransactionData.RESPONSE_SIZE_KEY, new Integer(((String) responseOut).length()));
        }
        data.addDataElement(TransactionData.TRANSACTION_STATUS_KEY, String.valueOf(status));
        data.addDataElement(TransactionData.START_DATE_TIME_KEY, new Timestamp(startTime));
        data.addDataElement(TransactionData.END_DATE_TIME_KEY, new Timestamp(endTime));
        data.addDataElement(TransactionData.EXECUTION_TIME_KEY, new Long(endTime - startTime));
        data.addDataElement(TransactionData.OS_NAME_KEY, System.getProperty("os.name"));
        data.addDataElement(TransactionData.APPLICATION_DEPLOYMENT_NAME_KEY, ConfigurationClientConstants.DEPLOYMNET_NAME);
        data.addDataElement(TransactionData.APPLICATION_INSTANCE_NAME_KEY, ConfigurationClientConstants.INSTANCE_NAME);
        return data;
    }

    /**
     * The broadcaster, made on first use with a TransactionDataListener on it and registered on
     * the platform MBean server so other JMX clients may listen too.
     */
    static synchronized TransactionDataBroadcaster getBroadcaster() {
        if (broadcaster == null) {
            broadcaster = new TransactionDataBroadcaster();
            broadcaster.addNotificationListener(new TransactionDataListener(), null, null);
            try {
                ManagementFactory.getPlatformMBeanServer().registerMBean(broadcaster, new ObjectName(BROADCASTER_NAME));
            } catch (Exception e) {
                logger.warn("TransactionDataBroadcaster not registered as " + BROADCASTER_NAME + ": " + e);
            }
        }
        return broadcaster;
    }

    /**
     * False when the item is missing or unreadable.
     */
    private static boolean isEnabled(String item) {
        try {
            return Configuration.getConfiguration().getItem(item).getBooleanValue();
        } catch (Exception e) {
            if (logger.isFineEnabled())
                logger.fine("Configuration item " + item + " not read, taken as false: " + e);
            return false;
        }
    }
}
