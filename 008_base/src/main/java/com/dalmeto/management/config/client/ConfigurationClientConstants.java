package com.dalmeto.management.config.client;

/**
 * Names used by the configuration client: the resource holding the configuration items, and the
 * deployment and instance this client runs as (JVM system properties; the instance may be blank).
 */
public interface ConfigurationClientConstants {

    String CONFIGURATION_RESOURCE = "/Configuration.properties";

    String DEPLOYMNET_NAME = System.getProperty("com.dalmeto.management.deploymentName", "DWLDeployment");

    String INSTANCE_NAME = System.getProperty("com.dalmeto.management.instanceName", "");
}
