package com.dalmeto.base.report;

import com.dalmeto.base.logging.DWLLoggerManager;
import com.dalmeto.base.logging.IDWLLogger;
import com.dalmeto.base.report.mbean.TransactionDataNotification;

import javax.management.Notification;
import javax.management.NotificationListener;

/**
 * Writes the transaction data of each notification as one comma separated line to its logger,
 * whose file handler (TransactionDataListenerFileHandler) is set in the logging configuration.
 */
public class TransactionDataListener implements NotificationListener {

    private static final IDWLLogger logger = DWLLoggerManager.getLogger(TransactionDataListener.class);

    public void handleNotification(Notification notification, Object handback) {
        if (notification instanceof TransactionDataNotification) {
            TransactionData txData = ((TransactionDataNotification) notification).getTransactionData();
            if (txData != null) {
                logger.info(txData.toString());
            }
        }
    }
}
