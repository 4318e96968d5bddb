package com.ibm.mdm.common.brokers;

import com.dalmeto.base.exception.ServiceLocatorException;
import com.dalmeto.base.util.DWLCommonProperties;

/**
 * Gives a common service by its name. The common properties map the service name to the JNDI
 * name of the service bean's local home, or to a class name.
 */
public class CommonServicesBroker {

	public static Object getService(String serviceName) throws ServiceLocatorException {
		String name = null;
		try {
			name = DWLCommonProperties.getProperty(serviceName);
		} catch (Exception ex) {
			throw new ServiceLocatorException(ex.getLocalizedMessage());
		}
		return ControllerBroker.locate(name);
	}
}
