package com.dalmeto.base.util;

import com.dalmeto.base.exception.DWLPropertyNotFoundException;

import java.util.Enumeration;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.ResourceBundle;

/**
 * Reads the common settings of the application from the DWLCommon properties file.
 */
public class DWLCommonProperties {

    /**
     * DWLCommon properties file name.
     */
    private static final String bundle = "DWLCommon";

    /**
     * Stays null until loadProperties fills it.
     */
    private static volatile HashMap hash = null;

    /**
     * Returns the trimmed value of the key.
     *
     * @throws DWLPropertyNotFoundException if the key is not in the file
     */
    public static String getProperty(String key) throws DWLPropertyNotFoundException {
        String value = getOptionalProperty(key);
        if (value == null) {
            throw new DWLPropertyNotFoundException(key);
        }
        return value;
    }

    /**
     * Returns the trimmed value of the key, or null if the key is not in the file.
     */
    public static String getOptionalProperty(String key) {
        if (hash == null) {
            loadProperties();
        }
        String value = (String) hash.get(key);
        return value == null ? null : value.trim();
    }

    /**
     * Returns the entries of the group, e.g. for "a" the entries "a.x=1" as "x=1".
     */
    public static Map getPropertyGroup(String groupName) {
        if (hash == null) {
            loadProperties();
        }
        return filterMap(hash, groupName, ".");
    }

    /**
     * Returns a new map of the entries whose key starts with the group name and separator, keyed
     * by the rest of the key; an empty map for a null map.
     */
    public static HashMap filterMap(HashMap map, String groupName, String separator) {
        HashMap result = new HashMap();
        if (map == null) {
            return result;
        }
        String prefix = groupName + separator;
        for (Iterator it = map.entrySet().iterator(); it.hasNext();) {
            Map.Entry entry = (Map.Entry) it.next();
            String key = (String) entry.getKey();
            if (key.startsWith(prefix)) {
                result.put(key.substring(prefix.length()), entry.getValue());
            }
        }
        return result;
    }

    private static synchronized void loadProperties() {
        if (hash != null) {
            return;
        }
        HashMap tempHash = new HashMap();
        ResourceBundle properties = ResourceBundle.getBundle(bundle);
        Enumeration propertyKeys = properties.getKeys();
        while (propertyKeys.hasMoreElements()) {
            String key = (String) propertyKeys.nextElement();
            tempHash.put(key, properties.getString(key));
        }
        hash = tempHash;
    }
}
