package com.dalmeto.base.performance.internal;

import com.dalmeto.base.logging.DWLLoggerManager;
import com.dalmeto.base.logging.IDWLLogger;
import com.dalmeto.base.performance.PerformanceMonitor;
import com.dalmeto.base.performance.PerformanceMonitorFactory;
import com.dalmeto.management.config.client.Configuration;

/**
 * Creates <code>PerformanceMonitor</code> objects for the various monitored layers
 */
public final class PerformanceMonitorFactoryImpl implements PerformanceMonitorFactory {
    /**
     * Every factory method reads its enabled key from configuration each time it is called, so a
     * changed key affects only monitors created afterwards.
     */
    public static final String copyright =
          "Licensed Materials -- Property of Northwind Software\n"
        + "(c) Copyright Northwind Software 2006\n"
        + "US Government Users Restricted Rights - Use, duplication or disclosure restricted by "
        + "GSA ADP Schedule Contract with Northwind Software.";

    private static final IDWLLogger logger = DWLLoggerManager.getLogger(PerformanceMonitorFactoryImpl.class);

    /**
     * These enabled keys matter only when the configured tracking level is -1; for any other
     * level, PerformanceMonitorImpl ignores them and compares levels instead.
     */
    private static final String REQUEST_HANDLER_ENABLED           = "/DWLCommonServices/PerformanceTracking/RequestHandler/enabled";
    private static final String REQUEST_PARSER_ENABLED            = "/DWLCommonServices/PerformanceTracking/RequestParser/enabled";
    private static final String RESPONSE_CONSTRUCTOR_ENABLED      = "/DWLCommonServices/PerformanceTracking/ResponseConstructor/enabled";
    private static final String EXTERNAL_VALIDATION_ENABLED       = "/DWLCommonServices/PerformanceTracking/ExternalValidation/enabled";
    private static final String INTERNAL_VALIDATION_ENABLED       = "/DWLCommonServices/PerformanceTracking/InternalValidation/enabled";
    private static final String CONTROLLER_LAYER_ENABLED          = "/DWLCommonServices/PerformanceTracking/ControllerLayer/enabled";
    private static final String CONTROLLER_LAYER_EXTENSION_ENABLED= "/DWLCommonServices/PerformanceTracking/ControllerLayerExtension/enabled";
    private static final String COMPONENT_LAYER_ENABLED           = "/DWLCommonServices/PerformanceTracking/ComponentLayer/enabled";
    private static final String COMPONENT_LAYER_EXTENSION_ENABLED = "/DWLCommonServices/PerformanceTracking/ComponentLayerExtension/enabled";
    private static final String EXTERNAL_BUSINESS_RULES_ENABLED   = "/DWLCommonServices/PerformanceTracking/ExternalBusinessRules/enabled";
    private static final String DATABASE_QUERY_ENABLED            = "/DWLCommonServices/PerformanceTracking/DatabaseQuery/enabled";
    private static final String SECURITY_AUTHORIZATION_ENABLED    = "/DWLCommonServices/PerformanceTracking/SecurityAuthorization/enabled";
    private static final String STANDARDIZATION_ENABLED           = "/DWLCommonServices/PerformanceTracking/Standardization/enabled";
    private static final String SUSPECT_PROCESSING_ENABLED        = "/DWLCommonServices/PerformanceTracking/SuspectProcessing/enabled";
    private static final String NOTIFICATION_ENABLED              = "/DWLCommonServices/PerformanceTracking/Notification/enabled";
    private static final String THIRD_PARTY_EXTENSION_ENABLED     = "/DWLCommonServices/PerformanceTracking/ThirdPartyExtension/enabled";
    private static final String TRANSACTION_MONITOR_ENABLED       = "/DWLCommonServices/PerformanceTracking/TransactionManager/enabled";
    private static final String PARTY_MATCHER_MONITOR_ENABLED     = "/DWLCommonServices/PerformanceTracking/PartyMatcher/enabled";

    /**
     * Returns a PerformanceMonitor object suitable for measuring the time spent in a
     * Component Request method (or implementation)
     *
     * @return a new PerformanceMonitor object for the Component Layer
     */
    public PerformanceMonitor newComponentLayerMonitor() {
        // The int is the monitor's level. The monitor is active when the configured tracking level
        // is at least this value. For example, a configured level of 3 turns on level 1 to 3
        // monitors such as this one, and leaves level 4 and 5 monitors off.
        return createPerformanceMonitor(
            2,
            COMPONENT_LAYER_ENABLED);
    }

    /**
     * Returns a PerformanceMonitor object suitable for measuring the time spent in a
     * Component Extension implementation
     *
     * @return a new PerformanceMonitor object for the Component Layer Extension
     */
    public PerformanceMonitor newComponentLayerExtensionMonitor() {
        return createPerformanceMonitor(
            4,
            COMPONENT_LAYER_EXTENSION_ENABLED);
    }

    /**
     * Returns a PerformanceMonitor object suitable for measuring the time spent toplevel
     * controller method (or implementation).
     *
     * @return a new PerformanceMonitor object for the Controller Layer
     */
    public PerformanceMonitor newControllerLayerMonitor() {
        // Level 1 is the lowest level any method here assigns, so controller monitors are the
        // first to turn on as the configured level rises.
        return createPerformanceMonitor(
            1,
            CONTROLLER_LAYER_ENABLED);
    }

    /**
     * Returns a PerformanceMonitor object suitable for measuring the time spent in a
     * Controller Extension implementation
     *
     * @return a new PerformanceMonitor object for the Controller Layer Extension
     */
    public PerformanceMonitor newControllerLayerExtensionMonitor() {
        return createPerformanceMonitor(
            4,
            CONTROLLER_LAYER_EXTENSION_ENABLED);
    }

    /**
     * Returns a PerformanceMonitor object suitable for measuring the time spent in
     * external validation
     *
     * @return a new PerformanceMonitor object for the External Validation
     */

    public PerformanceMonitor newExternalValidationMonitor() {
        return createPerformanceMonitor(
            2,
            EXTERNAL_VALIDATION_ENABLED);
    }

    /**
     * Returns a PerformanceMonitor object suitable for measuring the time spent in
     * internal validation
     *
     * @return a new PerformanceMonitor object for the Internal Validation
     */
    public PerformanceMonitor newInternalValidationMonitor() {
        return createPerformanceMonitor(
            2,
            INTERNAL_VALIDATION_ENABLED);
    }

    /**
     * Returns a PerformanceMonitor object suitable for measuring the time spent in
     * constructing the response
     *
     * @return a new PerformanceMonitor object for the Response Constructor
     */
    public PerformanceMonitor newResponseConstructorMonitor() {
        return createPerformanceMonitor(
            3,
            RESPONSE_CONSTRUCTOR_ENABLED);
    }

    /**
     * Returns a PerformanceMonitor object suitable for measuring the time spent in
     * handling requests
     *
     * @return a new PerformanceMonitor object for the RequestHandler
     */
    public PerformanceMonitor newRequestHandlerMonitor() {
        return createPerformanceMonitor(
            3,
            REQUEST_HANDLER_ENABLED);
    }

    /**
     * Returns a PerformanceMonitor object suitable for measuring the time spent
     * in parsing requests
     *
     * @return a new PerformanceMonitor object for the RequestParser
     */
    public PerformanceMonitor newRequestParserMonitor() {
        return createPerformanceMonitor(
            3,
            REQUEST_PARSER_ENABLED);
    }

    /**
     * Returns a PerformanceMonitor object suitable for measuring the time spent
     * sending notifications
     *
     * @return a new PerformanceMonitor object for the Notification
     */
    public PerformanceMonitor newCustomerNotificationMonitor() {
        return createPerformanceMonitor(
            4,
            NOTIFICATION_ENABLED);
    }

    /**
     * Returns a PerformanceMonitor object suitable for measuring the time spent inside the
     * call to the external business rules
     *
     * @return a new PerformanceMonitor object for the External Business Rules
     */
    public PerformanceMonitor newExternalBusinessRuleMonitor() {
        return createPerformanceMonitor(
            4,
            EXTERNAL_BUSINESS_RULES_ENABLED);
    }

    /**
     * Returns a PerformanceMonitor object suitable for measuring the time spent in
     * database queries
     *
     * @return a new PerformanceMonitor object for the Database Query
     */
    public PerformanceMonitor newDatabaseQueryMonitor() {
        // Level 5 is the highest level used here, so database query monitors run only at a
        // configured level of 5 or more, or under the -1 override.
        return createPerformanceMonitor(
            5,
            DATABASE_QUERY_ENABLED);
    }

    /**
     * Returns a PerformanceMonitor object suitable for measuring the time spent in
     * security authorization
     *
     * @return a new PerformanceMonitor object for the Security Authorization
     */
    public PerformanceMonitor newSecurityAuthorizationMonitor() {
        return createPerformanceMonitor(
            4,
            SECURITY_AUTHORIZATION_ENABLED);
    }

    /**
     * Returns a PerformanceMonitor object suitable for measuring the time spent in
     * standardization
     *
     * @return a new PerformanceMonitor object for the Standardization
     */
    public PerformanceMonitor newStandardizationMonitor() {
        return createPerformanceMonitor(
            4,
            STANDARDIZATION_ENABLED);
    }

    /**
     * Returns a PerformanceMonitor object suitable for measuring the time spent in
     * suspect processing
     *
     * @return a new PerformanceMonitor object for the Suspect Processing
     */
    public PerformanceMonitor newSuspectProcessingMonitor() {
        return createPerformanceMonitor(
            4,
            SUSPECT_PROCESSING_ENABLED);
    }

    /**
     * Returns a PerformanceMonitor object suitable for measuring the time spent in
     * third party extensions
     *
     * @return a new PerformanceMonitor object for the Third Party Extension
     */
    public PerformanceMonitor newThirdPartyExtensionMonitor() {
        return createPerformanceMonitor(
            2,
            THIRD_PARTY_EXTENSION_ENABLED);
    }

    /**
     * Returns a PerformanceMonitor object suitable for measuring the time spent in
     * the transaction manager
     *
     * @return a new PerformanceMonitor object for the TransactionManager
     */
    public PerformanceMonitor newTransactionManagerMonitor() {
        return createPerformanceMonitor(
            4,
            TRANSACTION_MONITOR_ENABLED);
    }

    /**
     * Same rule as the other monitors: level 4, and its own enabled key under the -1 override.
     */
    public PerformanceMonitor newPartyMatcherMonitor() {
	return createPerformanceMonitor(
		4, 
                PARTY_MATCHER_MONITOR_ENABLED
	);
    }


    /**
     * This is the single place where a level and an enabled key become a monitor. Every public
     * method delegates here, so a change to defaults or error handling applies to all layers.
     */
    private PerformanceMonitor createPerformanceMonitor(
        int level,
        String isEnabledPropertyName) {

        // The default stays true if the read throws. A missing or unreadable key therefore leaves
        // the monitor enabled in override mode instead of silently disabling it.
        boolean enabled = true;

        try {
            enabled = Configuration.getConfiguration().getItem(isEnabledPropertyName).getBooleanValue();
        }
        catch (Exception e) {
            // Any exception is caught, including a missing item. Monitor creation never fails
            // because of configuration; the default is only logged.
            handleConfigurationItemRetrievalException(isEnabledPropertyName, enabled, e);
        }

        return new PerformanceMonitorImpl(level, enabled);
    }

    /**
     * Only logs and never rethrows. The value passed in is the one actually used, so the warning
     * states the real fallback.
     */
    private void handleConfigurationItemRetrievalException(
        String configurationItem,
        boolean defaultValue,
        Exception exception) {

        StringBuffer err = new StringBuffer();

        err.append("Problem reading configuration item: "+configurationItem+"\n");
        err.append(" due to: " + exception.getClass().getName() +" "+ exception.getLocalizedMessage()+"\n");
        err.append(" defaulting to " + defaultValue);

        logger.warn(err);
    }
}
