package com.dalmeto.base.performance.internal;

import com.dalmeto.base.performance.Correlator;

/**
 * Records one monitored transaction: started under an optional parent correlator, stopped with a
 * status (0 success, 1 failed, 2 abort) and a note.
 */
interface PerformanceLogger {

    public Correlator start(String transactionName, String requestName, long requestId, Correlator parentCorrelator);

    public void stop(int status, String note);
}
