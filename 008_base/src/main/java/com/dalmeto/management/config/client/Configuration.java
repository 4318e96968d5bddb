package com.dalmeto.management.config.client;

import com.dalmeto.base.logging.DWLLoggerManager;
import com.dalmeto.base.logging.IDWLLogger;
import com.dalmeto.management.ManagementException;
import com.dalmeto.management.config.repository.ConfigurationRepositoryException;
import com.dalmeto.management.config.repository.ElementNotFoundException;

import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

/**
 * Client of the configuration repository. The items are read once from the properties resource
 * named by ConfigurationClientConstants.CONFIGURATION_RESOURCE, keyed by their path, e.g.
 * "/IBM/DWLCommonServices/InternalValidation/enabled".
 */
public class Configuration {

    private static final IDWLLogger logger = DWLLoggerManager.getLogger(Configuration.class);

    private static Configuration configuration = null;

    private Properties items;

    private Configuration(Properties items) {
        this.items = items;
    }

    /**
     * Returns the configuration, loading it on first use. A failed load is retried on the next
     * call.
     */
    public static synchronized Configuration getConfiguration() throws ManagementException {
        if (configuration == null) {
            InputStream in = Configuration.class.getResourceAsStream(
                    ConfigurationClientConstants.CONFIGURATION_RESOURCE);
            if (in == null) {
                throw new ManagementException("Configuration resource not found: "
                        + ConfigurationClientConstants.CONFIGURATION_RESOURCE);
            }
            Properties props = new Properties();
            try {
                props.load(in);
            } catch (IOException e) {
                throw new ManagementException("Cannot read configuration resource "
                        + ConfigurationClientConstants.CONFIGURATION_RESOURCE, e);
            } finally {
                try {
                    in.close();
                } catch (IOException e) {
                    // nothing left to read
                }
            }
            if (logger.isConfigEnabled())
                logger.config("Configuration loaded: " + props.size() + " items");
            configuration = new Configuration(props);
        }
        return configuration;
    }

    /**
     * Creates a context holding the items as they are now.
     */
    public ConfigContext createContext() throws ConfigurationRepositoryException {
        return new ConfigContext(items);
    }

    public ConfigItem getConfigItem(String path) throws ManagementException {
        return getItem(path, null);
    }

    public ConfigItem getItem(String path) throws ManagementException {
        return getItem(path, null);
    }

    /**
     * Looks the item up in the given context, or in the current items when the context is null.
     */
    public ConfigItem getItem(String path, ConfigContext context) throws ManagementException {
        Properties source = (context == null) ? items : context.getItems();
        String value = source.getProperty(path);
        if (value == null) {
            throw new ElementNotFoundException(path);
        }
        return new ConfigItem(value.trim());
    }

    /**
     * The value of one configuration item.
     */
    public static class ConfigItem {

        private String value;

        ConfigItem(String value) {
            this.value = value;
        }

        public String getValue() {
            return value;
        }

        public boolean getBooleanValue() {
            return "true".equalsIgnoreCase(value);
        }

        /**
         * A value that is not a whole number raises NumberFormatException.
         */
        public int getIntValue() {
            return Integer.parseInt(value);
        }
    }
}
