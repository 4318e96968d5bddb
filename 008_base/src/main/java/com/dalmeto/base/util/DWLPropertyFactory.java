package com.dalmeto.base.util;

import com.dalmeto.base.IDWLProperty;

/**
 * Gives the property finder of an application: the class named by the common property
 * "<application>.PropertyFinder", built through its public no-argument constructor.
 */
public class DWLPropertyFactory {

    private static final String PROPERTY_FINDER_SUFFIX = ".PropertyFinder";

    /**
     * @throws com.dalmeto.base.exception.DWLPropertyNotFoundException if no finder is configured
     *         for the application
     * @throws java.lang.reflect.InvocationTargetException if the finder's constructor fails
     */
    public static IDWLProperty getPropertyFinder(String appName) throws Exception {
        String className = DWLCommonProperties.getProperty(appName.trim() + PROPERTY_FINDER_SUFFIX);
        return (IDWLProperty) Class.forName(className).getConstructor(new Class[0]).newInstance(new Object[0]);
    }
}
