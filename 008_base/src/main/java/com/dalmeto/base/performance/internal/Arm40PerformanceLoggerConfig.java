/*
 * Lazily builds and caches the ARM 4.0 factory, application definition and application, and hands
 * out configured ARM transactions. Each isConfiguredToLog call reads the factory class name from
 * PerformanceMonitorImpl. A null or "None" name turns logging off, and a name that differs from
 * the cached one triggers a full reload of the ARM setup. newArmTransaction checks that state
 * first, then builds a transaction whose context values and user follow a fixed layout. The static
 * ARM objects are read and written under the class lock.
 */
package com.dalmeto.base.performance.internal;

import com.dalmeto.base.logging.DWLLoggerManager;
import com.dalmeto.base.logging.IDWLLogger;
import com.dalmeto.base.util.StringUtils;
import com.dalmeto.management.config.client.ConfigurationClientConstants;

import org.opengroup.arm40.transaction.ArmApplication;
import org.opengroup.arm40.transaction.ArmApplicationDefinition;
import org.opengroup.arm40.transaction.ArmErrorCallback;
import org.opengroup.arm40.transaction.ArmIdentityPropertiesTransaction;
import org.opengroup.arm40.transaction.ArmInterface;
import org.opengroup.arm40.transaction.ArmTransaction;
import org.opengroup.arm40.transaction.ArmTransactionDefinition;
import org.opengroup.arm40.transaction.ArmTransactionFactory;
import org.opengroup.arm40.transaction.ArmUser;

/** 
 * ARM 4.0 Performance Monitor wrapper
 *
 * This class provides access to the ARM 4.0 performance monitor agent's methods for use.
*/
public class Arm40PerformanceLoggerConfig {
	public static final String copyright =
		"Licensed Materials -- Property of Example\n"
			+ "(c) Copyright Example Corp. 2006\n"
			+ "US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";
			
    private static final IDWLLogger logger = DWLLoggerManager.getLogger(Arm40PerformanceLoggerConfig.class);
	
    private static ArmTransactionFactory transactionFactory;
	private static ArmApplication application;
	private static ArmApplicationDefinition applicationDefinition;
	/**
	 * Holds the last factory class name seen. It starts as "None", so the first call with a real
	 * name counts as a change and triggers a load.
	 */
	private static String transactionFactoryClassName = "None";
	
	/**
	 * The index order here is the order setContextValue uses in newArmTransaction: 0 is the
	 * request name, 1 the transaction name and 2 the note.
	 */
	private static final String[] CONTEXT_NAMES = { "RequestName", "TransactionName", "Note" };
	
	//true if ARM 4.0 monitor agent is properly configured and transactions
	//should be logged, else false
	private boolean configuredToLog;
	
	private static synchronized void loadArmConfiguration() throws InvalidArm40ConfigException{
		Class transactionFactoryClass = null;
		// The cached name is updated before loading. If loading then fails, the names match on the
		// next check, and no reload is tried until the configured name changes again.
		transactionFactoryClassName = PerformanceMonitorImpl.getTransactionFactoryClassName();
		transactionFactoryClass = getTransactionFactoryClass(transactionFactoryClassName);
		transactionFactory = newTransactionFactory(transactionFactoryClass);
		// Any error that the factory reports through this callback is written to the error log
		// with the failing class, interface, method, code and message.
		transactionFactory.setErrorCallback(new ArmErrorCallback() {
			public void errorCodeSet(ArmInterface errorObject, String interfaceName, String methodName)
			{
				logger.error("*** Error occured in Performance Monitor -- ARM 4.0 Error callback: ***");
				logger.error("   Class: " + errorObject.getClass().getName());
				logger.error("   Interface: " + interfaceName);
				logger.error("   Method: " + methodName);
				logger.error("   Description: " + errorObject.getErrorMessage(errorObject.getErrorCode()) + " (" + errorObject.getErrorCode() + ")");
				logger.error("***********************");
			}

		});

		applicationDefinition = transactionFactory.newArmApplicationDefinition(
				ConfigurationClientConstants.DEPLOYMNET_NAME,
				null, null);

		String instanceName = ConfigurationClientConstants.INSTANCE_NAME;
		// A blank instance name is passed to ARM as null rather than as blank text.
		if (!StringUtils.isNonBlank(instanceName)) {
			instanceName = null;
		}
		application = transactionFactory.newArmApplication(applicationDefinition, null, instanceName, null);
		
	}
	
	private static ArmTransactionFactory newTransactionFactory(Class tranFactoryClass) throws InvalidArm40ConfigException {
		ArmTransactionFactory returnedFactory = null;
		try {
			// Class.newInstance needs an accessible no-argument constructor. Both reflective
			// failures are rethrown as InvalidArm40ConfigException, so callers handle a single
			// exception type.
			returnedFactory = (ArmTransactionFactory)tranFactoryClass.newInstance();
		} catch (InstantiationException e) {
			throw new InvalidArm40ConfigException("Problem instantiating class: " + tranFactoryClass, e);
		} catch (IllegalAccessException e) {
			throw new InvalidArm40ConfigException("Problem creating class: " + tranFactoryClass, e);
		}
		return returnedFactory;
	}
	
	private static Class getTransactionFactoryClass(String transactionFactoryClassName) throws InvalidArm40ConfigException {
		Class returnedClass = null;
		try {
			returnedClass = Class.forName(transactionFactoryClassName);
		} catch (ClassNotFoundException e) {
			throw new InvalidArm40ConfigException("Could not find class " + transactionFactoryClassName + ".", e);
		}
		return returnedClass;
	}
	
	public synchronized ArmTransaction newArmTransaction(String requestName, String transactionName, long requestId) {
		// The method is synchronized on the instance and also on the class, so it cannot
		// interleave with a reload done through isConfiguredToLog.
		synchronized (Arm40PerformanceLoggerConfig.class) {
			//if not logging, get out quick
			if (!isConfiguredToLog()) {
				return null;
			}

			ArmIdentityPropertiesTransaction properties = transactionFactory.newArmIdentityPropertiesTransaction(null, null,
					CONTEXT_NAMES, null);

			ArmTransactionDefinition defnTx = transactionFactory.newArmTransactionDefinition(applicationDefinition,
					transactionName, properties, null);
			ArmTransaction newTransaction = transactionFactory.newArmTransaction(application, defnTx);

			//set the context values that map to the names set when we
			//created the ArmTransactionDefinition
			//Note: the order in which the values are set is based on the transaction
			//temlate that was previously created. We're using the array's ordering to 
			//keep track of this ordering.
			newTransaction.setContextValue(0, requestName);
			newTransaction.setContextValue(1, transactionName);
			// The note slot is given an empty value so that all three names declared in
			// CONTEXT_NAMES are set.
			newTransaction.setContextValue(2, "");
			
			//create a user id such that it can be correlated to requests in the logs
			ArmUser armUser = transactionFactory.newArmUser(Long.toString(requestId), null);
			newTransaction.setUser(armUser);

			return newTransaction;
		}
	}

	public boolean isConfiguredToLog() {
		synchronized (Arm40PerformanceLoggerConfig.class) {
			String configuredTransactionFactoryClassName = PerformanceMonitorImpl.getTransactionFactoryClassName();
			
			// For example, a configured name of "None" turns logging off and clears the cached
			// name to null. Switching back to any real name later compares unequal and causes a
			// reload.
			if (isArm40MonitoringDisabled(configuredTransactionFactoryClassName)) {
				transactionFactoryClassName = null;
				configuredToLog = false;
			} else if(hasArm40ConfigurationChanged(configuredTransactionFactoryClassName)){
				try {
					loadArmConfiguration();
					configuredToLog = true;
				} catch (InvalidArm40ConfigException e) {
					// A failed load leaves logging off but does not throw, so callers keep running
					// without ARM.
					logger.warn("Problem loading Arm 4.0 configuration: " + e.getLocalizedMessage());
					logger.warn(e);
					configuredToLog = false;
				}
			}
			return configuredToLog;		
		}
	}

	private boolean hasArm40ConfigurationChanged(String configuredTransactionFactoryClassName) {
		return !(configuredTransactionFactoryClassName.equals(transactionFactoryClassName));
	}

	private boolean isArm40MonitoringDisabled(String configuredTransactionFactoryClassName) {
		return(configuredTransactionFactoryClassName == null || configuredTransactionFactoryClassName.equals("None"));
	}
}
