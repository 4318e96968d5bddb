package com.dalmeto.base.util;

/**
 * String checks used throughout the services.
 */
public class StringUtils {

    /**
     * @return true if the string is not null and holds more than white space
     */
    public static boolean isNonBlank(String str) {
        return str != null && str.trim().length() > 0;
    }

    /**
     * @return true if the number is not null
     */
    public static boolean isNonBlank(Long value) {
        return value != null;
    }
}
