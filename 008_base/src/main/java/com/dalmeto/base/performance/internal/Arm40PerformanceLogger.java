/*
 * Adapts a single ARM 4.0 transaction to the PerformanceLogger contract. start asks the shared
 * configuration for a new transaction, starts it under the parent's correlator when there is one,
 * and returns the transaction's correlator wrapped in a Correlator. stop then ends that same
 * transaction with a translated status. When the configuration declines to log, start returns null
 * and stop does nothing.
 */
package com.dalmeto.base.performance.internal;

import com.dalmeto.base.logging.DWLLoggerManager;
import com.dalmeto.base.logging.IDWLLogger;
import com.dalmeto.base.performance.Correlator;

import java.io.Serializable;

import org.opengroup.arm40.transaction.ArmCorrelator;
import org.opengroup.arm40.transaction.ArmTransaction;

/**
 * This class wraps the ARM 4.0 methods in accordance with the Performance
 * Monitor interface
 */

final class Arm40PerformanceLogger implements PerformanceLogger, Serializable {
	public static final String copyright =
		"Licensed Materials -- Property of Example\n"
			+ "(c) Copyright Example Corp. 2006\n"
			+ "US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";
			
    private static final IDWLLogger logger = DWLLoggerManager.getLogger(Arm40PerformanceLogger.class);
    /**
     * This field is static, so every logger shares one configuration and the ARM factory that
     * configuration caches.
     */
    private static Arm40PerformanceLoggerConfig performanceLoggerConfig = new Arm40PerformanceLoggerConfig();
	/**
	 * The field is transient, so after deserialization it is null and stop does nothing. It also
	 * holds only the latest start, so one instance can time one transaction at a time.
	 */
	private transient ArmTransaction currentTransaction;

    /* (non-Javadoc)
	 * @see com.dalmeto.base.performance.internal.PerformanceLogger#start(java.lang.String, java.lang.String, long, com.dalmeto.base.performance.Correlator)
	 */
    public Correlator start(String transactionName, String requestName, long requestId, Correlator parentCorrelator) {
        currentTransaction = performanceLoggerConfig.newArmTransaction(requestName, transactionName, requestId);

        // if currentTransaction returns null, the pm will not be logging to ARM
        if (currentTransaction == null) return null;
                
        // The parent's value is cast to ArmCorrelator, so it must come from a logger of this kind.
        // A missing parent, or a parent that wraps null, starts a root transaction instead.
        if (parentCorrelator!=null && parentCorrelator.getCorr()!= null) {
            currentTransaction.start((ArmCorrelator)parentCorrelator.getCorr());
        } else {
            currentTransaction.start();
        }
    
        return new Correlator(currentTransaction.getCorrelator());
    }

    /* (non-Javadoc)
	 * @see com.dalmeto.base.performance.internal.PerformanceLogger#stop(int, java.lang.String)
	 */
    public void stop(int status, String note) {
        if (currentTransaction != null) {
            currentTransaction.stop(translateToArm40Status(status), note);
        }
    }

    // maps performance monitor status codes to ARM 4.0 status codes
    private int translateToArm40Status(int status) {
        // A status of 0 stays 0, and 1 and 2 swap places. Any other value is logged as an error
        // and mapped to 1.
        switch (status) {
            case 0 :
                return 0;
            case 1 :
                return 2;
            case 2 :
                return 1;
            default :
                logger.error("Unsupported performance monitor status of " + status + " provided.  Using ABORT status of: " + 2);
                return 1;
        }
    }

    /* (non-Javadoc)
	 * @see com.dalmeto.base.performance.internal.PerformanceLogger#isConfiguredToLog()
	 */
	public boolean isConfiguredToLog() {
		return performanceLoggerConfig.isConfiguredToLog();
	}
}
