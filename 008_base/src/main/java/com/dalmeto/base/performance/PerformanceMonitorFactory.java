/*
 * Declares a factory with one creation method for each processing area of a request, and each
 * method returns a PerformanceMonitor. A caller picks the method for the area it is timing and
 * uses the returned monitor for that work.
 */
package com.dalmeto.base.performance;

/**
 * Defines the methods for creating different types of Performance Monitors.
 */
public interface PerformanceMonitorFactory {
	public static final String copyright =
        "Licensed Materials -- Property of Example\n"
            + "(c) Copyright Example Corp. 2006\n"
            + "US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

    /**
     * None of these methods take arguments, so the implementing class decides how each monitor is
     * set up. Adding an area means adding a method here and implementing it in every factory.
     */
    PerformanceMonitor newRequestHandlerMonitor();
    PerformanceMonitor newRequestParserMonitor();
    PerformanceMonitor newResponseConstructorMonitor();
    PerformanceMonitor newExternalValidationMonitor();
    PerformanceMonitor newInternalValidationMonitor();
    PerformanceMonitor newControllerLayerMonitor();
    PerformanceMonitor newControllerLayerExtensionMonitor();
    PerformanceMonitor newComponentLayerMonitor();
    PerformanceMonitor newComponentLayerExtensionMonitor();
    PerformanceMonitor newThirdPartyExtensionMonitor();
    PerformanceMonitor newCustomerNotificationMonitor();
    PerformanceMonitor newExternalBusinessRuleMonitor();
    PerformanceMonitor newDatabaseQueryMonitor();
    PerformanceMonitor newSecurityAuthorizationMonitor();
    PerformanceMonitor newStandardizationMonitor();
    PerformanceMonitor newSuspectProcessingMonitor();
    PerformanceMonitor newTransactionManagerMonitor();
    PerformanceMonitor newPartyMatcherMonitor();
}
