package com.ibm.mdm.common.brokers;

import com.dalmeto.base.exception.ServiceLocatorException;
import com.dalmeto.base.util.DWLCommonProperties;
import com.dalmeto.base.util.ServiceLocator;

import java.lang.reflect.Method;

import javax.ejb.EJBLocalHome;

/**
 * Gives the controller for a transaction type. The common properties map the transaction type
 * to either the JNDI name of a controller bean's local home (a name holding "/", e.g.
 * ejb/com/dalmeto/...) or the class name of a plain controller.
 */
public class ControllerBroker {

	public static Object getController(String txnType) throws ServiceLocatorException {
		String name = null;
		try {
			name = DWLCommonProperties.getProperty(txnType);
		} catch (Exception ex) {
			throw new ServiceLocatorException(ex.getLocalizedMessage());
		}
		return locate(name);
	}

	/**
	 * A JNDI name is looked up as a local home and its create() called; a class name is
	 * instantiated.
	 */
	static Object locate(String name) throws ServiceLocatorException {
		try {
			name = name.trim();
			if (name.indexOf('/') >= 0) {
				EJBLocalHome home = ServiceLocator.getInstance().getLocalHome(name);
				Method create = home.getClass().getMethod("create", new Class[0]);
				return create.invoke(home, new Object[0]);
			}
			return Class.forName(name).newInstance();
		} catch (ServiceLocatorException ex) {
			throw ex;
		} catch (Exception ex) {
			throw new ServiceLocatorException(name + ": " + ex.toString());
		}
	}
}
