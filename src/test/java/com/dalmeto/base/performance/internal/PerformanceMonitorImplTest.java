/*
 * Tests the performance monitors by catching every message written to the performance monitor log
 * with a handler added before each test and removed after it. One test sends an example request
 * through Main.handle and reads its single log line. The others build monitors from the configured
 * factory and start them against one DWLControl. They then check which monitor the control reports
 * as current and what the outermost stop prints. JUnit creates a new instance for each test, so
 * the captured list starts empty every time.
 */
package com.dalmeto.base.performance.internal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.dalmeto.base.DWLControl;
import com.dalmeto.base.logging.DWLLoggerManager;
import com.dalmeto.base.performance.PerformanceMonitor;
import com.dalmeto.base.performance.PerformanceMonitorConfig;
import com.dalmeto.base.performance.PerformanceMonitorFactory;
import com.dalmeto.base.webservices.Main;

import java.util.ArrayList;
import java.util.List;
import java.util.logging.Handler;
import java.util.logging.LogRecord;
import java.util.logging.Logger;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/** Requests are measured into the performance log; monitors nest by the control's stack. */
public class PerformanceMonitorImplTest {

    /**
     * Messages of the captured log records, in publish order; the tests count them to see how many
     * times the monitor log was written.
     */
    private final List lines = new ArrayList();
    /**
     * Only publish does any work; flush and close have nothing to release because the messages
     * stay in the list.
     */
    private final Handler capture = new Handler() {
        public void publish(LogRecord r) { lines.add(r.getMessage()); }
        public void flush() { }
        public void close() { }
    };
    private Logger perfLog;

    @Before
    public void attach() {
        // The returned logger is not kept: the call is made only for its effect on the logger of
        // this class name, which the next line then fetches from java.util.logging.
        DWLLoggerManager.getLogger(PerformanceMonitorLog.class);
        perfLog = Logger.getLogger(PerformanceMonitorLog.class.getName());
        perfLog.addHandler(capture);
    }

    @After
    public void detach() {
        // The logger is shared by name across tests, so removing the handler keeps later tests
        // from adding to this instance's list.
        perfLog.removeHandler(capture);
    }

    @Test
    public void requestThroughTheStartIsMeasured() throws Exception {
        // One request run through the start must write exactly one line to the performance log.
        Main.handle("examples/monitoring/01-get-all-error-reasons.xml");
        assertEquals(1, lines.size());
        String line = ((String) lines.get(0)).trim();
        // the request id of the request control, the request named after its transaction
        assertTrue(line, line.startsWith("4711 getAllErrorReasons : getAllErrorReasons @ RequestRecord :  : "));
        // Only the start and the outcome at the end are checked; the fields between them, such as
        // timings, vary from run to run.
        assertTrue(line, line.endsWith(" : SUCCESS"));
    }

    @Test
    public void stoppingTheOuterMonitorStopsAndPrintsTheNestedOnes() {
        DWLControl control = new DWLControl();
        control.setRequestID(new Long(31));
        control.setRequestName("nesting");
        PerformanceMonitorFactory factory = PerformanceMonitorConfig.getInstance().getPerformanceMonitorFactory();
        // The controller-layer monitor is started first and becomes the parent; the
        // component-layer monitor started second nests under it on the same control.
        PerformanceMonitor outer = factory.newControllerLayerMonitor();
        PerformanceMonitor inner = factory.newComponentLayerMonitor();
        outer.start(control, "outer");
        inner.start(control, "inner", getClass());
        // The control reports the innermost started monitor as current.
        assertSame(inner, control.getCurrentMonitor());

        // Only the outer monitor is stopped; the inner one is left running to see how the parent's
        // stop closes it.
        outer.stop("done", true);
        assertNull(control.getCurrentMonitor());
        assertEquals(1, lines.size());
        // The whole tree arrives as one log message with one line per monitor, the outer one
        // first.
        String[] tree = ((String) lines.get(0)).trim().split("\n");
        Object outerId = outer.getCorrelator().getCorr();
        // The outer line has an empty parent field before its own correlator.
        assertTrue(tree[0], tree[0].startsWith("31 nesting : outer :  : " + outerId + " : "));
        assertTrue(tree[0], tree[0].endsWith(" : done : SUCCESS"));
        // The nested line has an extra space before the request name and the outer correlator as
        // its parent; its class appears by simple name after the at sign.
        assertTrue(tree[1], tree[1].startsWith("31  nesting : inner @ PerformanceMonitorImplTest : " + outerId
                + " : " + inner.getCorrelator().getCorr() + " : "));
        // A monitor closed by its parent's stop is reported as FAILED with this text.
        assertTrue(tree[1], tree[1].endsWith(" : Stop never called : FAILED"));

        // a monitor is stopped once and started once
        outer.stop(false);
        // Starting the stopped monitor again neither makes it current nor prints anything, so the
        // count stays at one.
        outer.start(control, "again");
        assertNull(control.getCurrentMonitor());
        assertEquals(1, lines.size());
    }

    @Test
    public void aMonitorClosedByItsParentsStopLeavesTheOuterOneRunning() {
        DWLControl control = new DWLControl();
        control.setRequestID(new Long(32));
        control.setRequestName("abandoned");
        PerformanceMonitorFactory factory = PerformanceMonitorConfig.getInstance().getPerformanceMonitorFactory();
        PerformanceMonitor outer = factory.newControllerLayerMonitor();
        PerformanceMonitor middle = factory.newComponentLayerMonitor();
        PerformanceMonitor inner = factory.newComponentLayerMonitor();
        outer.start(control, "outer");
        middle.start(control, "middle");
        inner.start(control, "inner");
        // Stopping the middle monitor closes the inner one under it, so the inner one's own stop
        // afterwards must leave the outer monitor current.
        middle.stop(true);
        inner.stop(true);
        assertSame(outer, control.getCurrentMonitor());

        outer.stop("done", true);
        // The middle stop wrote no line of its own; the single line is the tree printed by the
        // outer stop.
        assertEquals(1, lines.size());
        String top = ((String) lines.get(0)).trim().split("\n")[0];
        assertTrue(top, top.endsWith(" : done : SUCCESS"));
    }

    @Test
    public void monitorsAboveTheConfiguredLevelAreOff() {
        // the configured level is 5
        assertTrue(new PerformanceMonitorImpl(5, false).isMonitoringEnabled());
        // Level 6 is one above the configured 5, so this monitor is off even with true as the
        // second argument.
        PerformanceMonitor off = new PerformanceMonitorImpl(6, true);
        assertFalse(off.isMonitoringEnabled());
        DWLControl control = new DWLControl();
        // A disabled monitor's start leaves the control without a current monitor, and its stop
        // writes no line.
        off.start(control, "off");
        assertNull(control.getCurrentMonitor());
        off.stop(true);
        assertEquals(0, lines.size());
    }
}
