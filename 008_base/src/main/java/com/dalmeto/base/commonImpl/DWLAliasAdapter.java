package com.dalmeto.base.commonImpl;

import com.dalmeto.base.logging.DWLLoggerManager;
import com.dalmeto.base.logging.IDWLLogger;

import java.io.InputStream;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Properties;

/**
 * Maps the XML tags of an application (service) to business object classes and attribute names,
 * and back. The aliases of application A are read from the classpath file DWLAlias_A.properties
 * (A in upper case), one "tag=name" line each: a name holding a dot is a full class name, any
 * other is an attribute name. A key "owner.tag" applies to that data owner only and takes
 * precedence over "tag". A tag with no alias keeps its own name.
 */
public class DWLAliasAdapter {

    private static final IDWLLogger logger = DWLLoggerManager.getLogger(DWLAliasAdapter.class);

    /** Application name in upper case to its Properties, read once. */
    private static Hashtable aliasesByApplication = new Hashtable();

    private Properties aliases;

    private String dataOwner;

    public DWLAliasAdapter(String appName, String dataOwner) {
        this.dataOwner = dataOwner;
        this.aliases = getAliases(appName == null ? "" : appName.toUpperCase());
    }

    private static synchronized Properties getAliases(String appName) {
        Properties props = (Properties) aliasesByApplication.get(appName);
        if (props == null) {
            props = new Properties();
            String file = "/DWLAlias_" + appName + ".properties";
            InputStream in = DWLAliasAdapter.class.getResourceAsStream(file);
            try {
                if (in != null) {
                    props.load(in);
                } else if (logger.isFineEnabled()) {
                    logger.fine("DWLAliasAdapter: no alias file " + file);
                }
            } catch (Exception e) {
                logger.warn("DWLAliasAdapter: alias file " + file + " cannot be read: " + e.toString());
            } finally {
                if (in != null) {
                    try {
                        in.close();
                    } catch (Exception e) {
                        // closing the stream is best effort
                    }
                }
            }
            aliasesByApplication.put(appName, props);
        }
        return props;
    }

    /** The name configured for the tag, for this data owner first, or null. */
    private String lookup(String xmlTag) {
        String value = null;
        if (dataOwner != null && dataOwner.length() > 0) {
            value = aliases.getProperty(dataOwner + "." + xmlTag);
        }
        if (value == null) {
            value = aliases.getProperty(xmlTag);
        }
        return value == null ? null : value.trim();
    }

    /**
     * Returns the full name of the business object class the tag stands for, or null when the tag
     * is no business object.
     */
    public String getClassName(String xmlTag) {
        String value = lookup(xmlTag);
        return (value != null && value.indexOf('.') > 0) ? value : null;
    }

    /** Returns the attribute name the tag stands for, or null when it has no attribute alias. */
    public String getAttributeName(String xmlTag) {
        String value = lookup(xmlTag);
        return (value != null && value.indexOf('.') < 0) ? value : null;
    }

    /**
     * Returns the XML tag for a short class name or an attribute name, or null when none is
     * configured.
     */
    public String getAliasName(String name) {
        String found = null;
        Enumeration keys = aliases.propertyNames();
        while (keys.hasMoreElements()) {
            String key = (String) keys.nextElement();
            String value = aliases.getProperty(key).trim();
            String shortValue = value.substring(value.lastIndexOf('.') + 1);
            if (!shortValue.equals(name)) {
                continue;
            }
            int dot = key.indexOf('.');
            if (dot < 0) {
                if (found == null) {
                    found = key;
                }
            } else if (key.substring(0, dot).equals(dataOwner)) {
                return key.substring(dot + 1);
            }
        }
        return found;
    }
}
