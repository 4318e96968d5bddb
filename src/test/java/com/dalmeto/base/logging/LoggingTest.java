/*
 * Checks request/response logging three ways: a capture handler on the logger of FileReqRespLogger
 * records the messages written while Main.handle runs an example, the two formatters format
 * hand-built records, and the configuration reader reads a missing resource and then a test
 * resource. Handlers added to the shared java.util.logging loggers are removed in finally blocks,
 * so later tests find those loggers as before.
 */
package com.dalmeto.base.logging;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.dalmeto.base.logging.formatters.PerformanceLogFormatter;
import com.dalmeto.base.logging.formatters.SimpleFormatter;
import com.dalmeto.base.logging.handlers.ReqRespFileHandler;
import com.dalmeto.base.webservices.Main;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.logging.Handler;
import java.util.logging.Level;
import java.util.logging.LogRecord;
import java.util.logging.Logger;

import org.junit.Test;

/** Request/response logging through the start, the formatters and the logging configuration reader. */
public class LoggingTest {

    @Test
    public void requestAndResponseThroughTheStartAreLogged() throws Exception {
        final List lines = new ArrayList();
        Handler capture = new Handler() {
            public void publish(LogRecord r) { lines.add(r.getMessage()); }
            public void flush() { }
            public void close() { }
        };
        // The returned logger is not used; the capture handler goes on the java.util.logging
        // logger with the same class name.
        DWLLoggerManager.getLogger(FileReqRespLogger.class);
        Logger log = Logger.getLogger(FileReqRespLogger.class.getName());
        log.addHandler(capture);
        try {
            String response = Main.handle("examples/monitoring/01-get-all-error-reasons.xml");
            // Exactly two messages, request then response; the second is the returned XML with
            // "Response:\n" in front and a newline after it.
            assertEquals(2, lines.size());
            assertTrue(((String) lines.get(0)).startsWith("Request:\n<?xml"));
            assertTrue(((String) lines.get(0)).contains("<DWLTxType>getAllErrorReasons</DWLTxType>"));
            assertEquals("Response:\n" + response + "\n", lines.get(1));
        } finally {
            log.removeHandler(capture);
        }
    }

    @Test
    public void formattersWriteTheRawMessage() {
        // The {0} must come out unchanged, so neither formatter fills in parameters;
        // PerformanceLogFormatter puts the local date and " : " in front, and SimpleFormatter adds
        // a newline.
        LogRecord r = new LogRecord(Level.INFO, "text {0}\n");
        r.setMillis(1000000000000L);
        String date = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS").format(new Date(1000000000000L));
        assertEquals(date + " : text {0}\n", new PerformanceLogFormatter().format(r));
        assertEquals("text {0}\n\n", new SimpleFormatter().format(r));
        // the head names the 33 fields of a transaction data line
        String head = new SimpleFormatter().getHead(null);
        assertTrue(head.startsWith("transactionName,requestName,"));
        // trim removes the line end before the head is split into its 33 field names.
        assertEquals(33, head.trim().split(",").length);
    }

    @Test
    public void performanceLogTimesTellMorningFromAfternoon() {
        Calendar at = Calendar.getInstance();
        at.set(2020, Calendar.MARCH, 2, 1, 0, 0);
        at.set(Calendar.MILLISECOND, 0);
        LogRecord morning = new LogRecord(Level.INFO, "m");
        morning.setMillis(at.getTimeInMillis());
        // HH is the 24-hour field, so 13:00 must print as 13 and not as 01; Calendar and the
        // formatter both use local time.
        at.set(Calendar.HOUR_OF_DAY, 13);
        LogRecord afternoon = new LogRecord(Level.INFO, "m");
        afternoon.setMillis(at.getTimeInMillis());
        assertEquals("2020-03-02 01:00:00.000 : m", new PerformanceLogFormatter().format(morning));
        assertEquals("2020-03-02 13:00:00.000 : m", new PerformanceLogFormatter().format(afternoon));
    }

    @Test
    public void configurationReaderSkipsWhatItCannotUse() throws Exception {
        Logger logger = Logger.getLogger("w8.configtest");
        LoggingConfigReader reader = new LoggingConfigReader();
        reader.readLoggingConfiguration("com/dalmeto/base/logging/NoSuchLogging.properties");
        // A missing resource adds no handler and throws nothing.
        assertEquals(0, logger.getHandlers().length);

        // the performance handler has no pattern and is left out; the console handler is no file handler
        String resource = "com/dalmeto/base/logging/LoggingConfigReaderTest.properties";
        reader.readLoggingConfiguration(resource);
        // Read twice on purpose: a second read must not add a duplicate handler.
        reader.readLoggingConfiguration(resource);
        Handler[] handlers = logger.getHandlers();
        try {
            assertEquals(1, handlers.length);
            assertTrue(handlers[0] instanceof ReqRespFileHandler);
            assertTrue(handlers[0].getFormatter() instanceof SimpleFormatter);
            assertEquals(false, logger.getUseParentHandlers());
        } finally {
            // Closing each handler frees what it holds open before the next test runs.
            for (int i = 0; i < handlers.length; i++) {
                logger.removeHandler(handlers[i]);
                handlers[i].close();
            }
        }
    }
}
