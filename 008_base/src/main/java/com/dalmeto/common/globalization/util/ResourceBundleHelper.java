package com.dalmeto.common.globalization.util;

import java.text.MessageFormat;
import java.util.Arrays;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

/**
 * Reads a message by key from a named resource bundle and fills its {0}, {1}... placeholders with
 * MessageFormat. A missing bundle or key gives the key and the arguments, never an exception.
 */
public class ResourceBundleHelper {

    public static String resolve(String bundleName, String key) {
        return resolve(bundleName, key, (Object[]) null);
    }

    public static String resolve(String bundleName, String key, Object[] args) {
        String text;
        try {
            text = ResourceBundle.getBundle(bundleName).getString(key);
        } catch (MissingResourceException e) {
            return (args == null || args.length == 0) ? key : key + " " + Arrays.asList(args);
        }
        if (args == null || args.length == 0) {
            return text;
        }
        return MessageFormat.format(text, args);
    }

    /**
     * The component names the caller's area (such as "AdminServices"); the key is looked up in the
     * bundle as given, and the component appears only in the text for a missing key.
     */
    public static String resolve(String bundleName, String component, String key) {
        return resolve(bundleName, component, key, (Object[]) null);
    }

    public static String resolve(String bundleName, String component, String key, Object[] args) {
        String text = resolve(bundleName, key, args);
        return hasKey(bundleName, key) ? text : component + ": " + text;
    }

    private static boolean hasKey(String bundleName, String key) {
        try {
            return ResourceBundle.getBundle(bundleName).containsKey(key);
        } catch (MissingResourceException e) {
            return false;
        }
    }
}
