package com.dalmeto.base.performance;

import com.dalmeto.base.DWLControl;

/**
 * A monitor of one unit of work: started for a control and transaction, stopped with its outcome.
 */
public interface PerformanceMonitor {

    public void start(DWLControl control, String transactionName, Class context);

    public void start(DWLControl control, String transactionName);

    public void stop(String note, int status);

    public void stop(boolean success);

    public void stop(String note, boolean success);

    public boolean isMonitoringEnabled();

    public Correlator getCorrelator();
}
