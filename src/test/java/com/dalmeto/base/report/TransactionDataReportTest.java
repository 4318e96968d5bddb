/*
 * Tests transaction data reporting. It listens on the platform MBean server for the broadcaster's
 * notifications and uses handlers to capture the transaction data log, the request/response log
 * and the performance log while example requests run through Main.handle. Listener and handlers
 * are removed in finally blocks, so a failed assertion does not leave them on loggers that other
 * tests share. Further tests check a range inquiry response and the comma-separated layout of
 * TransactionData.toString.
 */
package com.dalmeto.base.report;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.dalmeto.base.logging.DWLLoggerManager;
import com.dalmeto.base.logging.FileReqRespLogger;
import com.dalmeto.base.report.mbean.TransactionDataBroadcasterMBean;
import com.dalmeto.base.report.mbean.TransactionDataNotification;
import com.dalmeto.base.webservices.Main;

import java.lang.management.ManagementFactory;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.logging.Handler;
import java.util.logging.LogRecord;
import java.util.logging.Logger;

import javax.management.MBeanServer;
import javax.management.Notification;
import javax.management.NotificationListener;
import javax.management.ObjectName;

import org.junit.Test;

/** Each request's transaction data, a composite request's too, goes to the JMX listeners and to the transaction data log. */
public class TransactionDataReportTest {

    @Test
    public void requestThroughTheStartIsReported() throws Exception {
        // Notifications in arrival order: the first comes from the single request and the second
        // from the composite request.
        final List notifications = new ArrayList();
        NotificationListener listener = new NotificationListener() {
            public void handleNotification(Notification n, Object handback) { notifications.add(n); }
        };
        final List lines = new ArrayList();
        Handler capture = new Handler() {
            public void publish(LogRecord r) { lines.add(r.getMessage()); }
            public void flush() { }
            public void close() { }
        };
        // Called only for its effect and before the listener is added, since
        // addNotificationListener fails for an object name that is not registered.
        RequestRecord.getBroadcaster();
        MBeanServer server = ManagementFactory.getPlatformMBeanServer();
        ObjectName name = new ObjectName("com.dalmeto.base.report:type=TransactionDataBroadcaster");
        server.addNotificationListener(name, listener, null, null);
        // As in the performance test, the logger is first looked up through DWLLoggerManager, and
        // then the handler is added to the java.util.logging logger of that name.
        DWLLoggerManager.getLogger(TransactionDataListener.class);
        Logger log = Logger.getLogger(TransactionDataListener.class.getName());
        log.addHandler(capture);
        try {
            String file = "examples/monitoring/01-get-all-error-reasons.xml";
            String response = Main.handle(file);
            assertEquals(1, notifications.size());
            TransactionDataNotification n = (TransactionDataNotification) notifications.get(0);
            assertEquals(TransactionDataBroadcasterMBean.class.getName(), n.getType());
            Map data = n.getTransactionData().getData();
            assertEquals("getAllErrorReasons", data.get(TransactionData.TRANSACTION_NAME_KEY));
            assertEquals("0", data.get(TransactionData.TRANSACTION_STATUS_KEY));
            // The request size is the character count of the example file read as UTF-8; the
            // response size is the length of the returned string.
            assertEquals(new Integer(new String(Files.readAllBytes(Paths.get(file)), "UTF-8").length()),
                    data.get(TransactionData.REQUEST_SIZE_KEY));
            assertEquals(new Integer(response.length()), data.get(TransactionData.RESPONSE_SIZE_KEY));
            // the request id of the request control, also echoed by the response
            assertEquals(new Long(4711), data.get(TransactionData.REQUEST_ID_KEY));
            assertTrue(response, response.contains("<requestID>4711</requestID>"));
            assertEquals(1, lines.size());
            // The logged line is exactly the notification's transaction data in string form.
            assertEquals(n.getTransactionData().toString(), lines.get(0));

            // a composite request: its response logged, its performance and transaction data recorded
            final List logged = new ArrayList();
            // One handler goes on both loggers, so this list holds request/response and
            // performance messages together.
            Handler capture2 = new Handler() {
                public void publish(LogRecord r) { logged.add(r.getMessage()); }
                public void flush() { }
                public void close() { }
            };
            Logger reqResp = Logger.getLogger(FileReqRespLogger.class.getName());
            Logger perf = Logger.getLogger("com.dalmeto.base.performance.internal.PerformanceMonitorLog");
            reqResp.addHandler(capture2);
            perf.addHandler(capture2);
            try {
                // The finally removes the handlers before the assertions below, so a request that
                // throws does not leave them attached.
                response = Main.handle("examples/monitoring/03-composite-request.xml");
            } finally {
                reqResp.removeHandler(capture2);
                perf.removeHandler(capture2);
            }
            assertTrue(response, response.contains("<TxnResponse id=\"text\">"));
            // The composite request produces the second notification; the listener registered
            // above is still attached, so no new one is needed.
            data = ((TransactionDataNotification) notifications.get(1)).getTransactionData().getData();
            assertEquals("CompositeTxn", data.get(TransactionData.TRANSACTION_NAME_KEY));
            assertEquals("0", data.get(TransactionData.TRANSACTION_STATUS_KEY));
            assertEquals(new Integer(response.length()), data.get(TransactionData.RESPONSE_SIZE_KEY));
            // The response is logged as one message, with a header line before the exact response
            // text and a newline after it.
            assertTrue(logged.toString(), logged.contains("Response:\n" + response + "\n"));
            // The composite request's performance line names its transaction on both sides of the
            // at sign.
            assertTrue(logged.toString(), logged.toString().contains("CompositeTxn : CompositeTxn @ RequestRecord :  : "));
        } finally {
            server.removeNotificationListener(name, listener);
            log.removeHandler(capture);
        }
    }

    @Test
    public void rangeInquiryAnswersTheImagesOfTheHistoryInTheRange() throws Exception {
        // The add and the update of the same record build its history; the range inquiry then
        // answers with both images.
        Main.handle("examples/monitoring/04-add-access-date-value.xml");
        Main.handle("examples/monitoring/05-update-access-date-value.xml");
        String response = Main.handle("examples/monitoring/06-get-access-date-values-in-range.xml");
        // the current rows would be one, with their entity name
        assertEquals(response, 2, response.split("<AccessDateValIdPK>7301</AccessDateValIdPK>", -1).length - 1);
        assertFalse(response, response.contains("<EntityName>"));
    }

    @Test
    public void everyLineHasAllFieldsInTheirPlace() {
        TransactionData data = new TransactionData();
        data.addDataElement(TransactionData.TRANSACTION_NAME_KEY, "addThing");
        data.addDataElement(TransactionData.RESPONSE_SIZE_KEY, new Integer(12));
        data.addDataElement(TransactionData.EXECUTION_TIME_KEY, new Long(7));
        // The limit -1 keeps empty trailing fields, so all 33 fields are counted even when the
        // last ones are blank.
        String[] fields = data.toString().split(",", -1);
        assertEquals(33, fields.length);
        assertEquals("addThing", fields[0]);
        // Field 23 holds the response size 12 and field 27 the execution time 7; field 22 stays
        // empty, while field 24 shows 0 without having been set.
        assertEquals("", fields[22]);
        assertEquals("12", fields[23]);
        assertEquals("0", fields[24]);
        assertEquals("7", fields[27]);
    }
}
