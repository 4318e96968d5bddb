/*
 * Finds enterprise bean homes, data sources and JMS queue objects by JNDI name, through one shared
 * instance. That instance reads its name prefixes once, when it is first created. Every lookup
 * opens a new InitialContext and closes it before returning. Resource lookups try each prefix
 * before the bare name, while bean home lookups use the name as given. A name bound nowhere ends
 * in a ServiceLocatorException that carries the NamingException as its cause.
 */
package com.dalmeto.base.util;

import com.dalmeto.base.db.DBProperties;
import com.dalmeto.base.exception.ServiceLocatorException;

import javax.ejb.EJBHome;
import javax.ejb.EJBLocalHome;
import javax.jms.Queue;
import javax.jms.QueueConnectionFactory;
import javax.naming.Context;
import javax.naming.InitialContext;
import javax.naming.NamingException;
import javax.rmi.PortableRemoteObject;
import javax.sql.DataSource;

/**
 * Looks up enterprise bean homes, data sources and JMS objects through JNDI.
 */
public class ServiceLocator {

    private static ServiceLocator instance;

    private String[] dataSourceJndiPrefixes;

    private ServiceLocator() {
        // The prefixes are read only here, so they stay as they were when the first caller created
        // the instance.
        dataSourceJndiPrefixes = new DBProperties().getDataSourceJndiPrefixes();
    }

    /**
     * Synchronized so that two first callers cannot each build an instance.
     */
    public static synchronized ServiceLocator getInstance() throws ServiceLocatorException {
        if (instance == null) {
            instance = new ServiceLocator();
        }
        return instance;
    }

    public EJBLocalHome getLocalHome(String jndiName) throws ServiceLocatorException {
        return (EJBLocalHome) lookup(jndiName);
    }

    public EJBHome getRemoteHome(String jndiName, Class homeClass) throws ServiceLocatorException {
        // A remote home may arrive as an RMI-IIOP stub, which needs narrow rather than a plain
        // cast to become the home class.
        return (EJBHome) PortableRemoteObject.narrow(lookup(jndiName), homeClass);
    }

    public DataSource getDataSource(String dataSourceName) throws ServiceLocatorException {
        return (DataSource) lookupResource(dataSourceName);
    }

    public QueueConnectionFactory getQueueConnectionFactory(String jndiName) throws ServiceLocatorException {
        return (QueueConnectionFactory) lookupResource(jndiName);
    }

    public Queue getQueue(String jndiName) throws ServiceLocatorException {
        return (Queue) lookupResource(jndiName);
    }

    /**
     * The name is tried under each prefix of DBProperties in turn (the calling bean's resource
     * reference first), then as given; the first bound one is returned.
     */
    private Object lookupResource(String name) throws ServiceLocatorException {
        for (int i = 0; i < dataSourceJndiPrefixes.length; i++) {
            try {
                return lookupAndClose(dataSourceJndiPrefixes[i] + name);
            } catch (NamingException e) {
                // not bound under this prefix: try the next name
            }
        }
        // This is reached only when no prefixed name is bound, and only this lookup's failure is
        // reported.
        return lookup(name);
    }

    private Object lookup(String jndiName) throws ServiceLocatorException {
        try {
            return lookupAndClose(jndiName);
        } catch (NamingException e) {
            ServiceLocatorException ex = new ServiceLocatorException("JNDI lookup of " + jndiName + " failed: " + e.getMessage());
            ex.initCause(e);
            throw ex;
        }
    }

    private static Object lookupAndClose(String jndiName) throws NamingException {
        Context ctx = new InitialContext();
        try {
            return ctx.lookup(jndiName);
        } finally {
            ctx.close();
        }
    }
}
