package com.dalmeto.base.util;

import java.sql.Timestamp;

/**
 * Conversions between the string form of business object attributes and the typed values of the
 * entity objects. A null or blank string gives null, and null gives null.
 */
public class DWLFunctionUtils {

    public static boolean isEmpty(String str) {
        return !StringUtils.isNonBlank(str);
    }

    public static String getStringFromLong(Long value) {
        return value == null ? null : value.toString();
    }

    public static String getStringFromLong(long value) {
        return String.valueOf(value);
    }

    /**
     * @throws NumberFormatException if the text is not a whole number
     */
    public static Long getLongFromString(String str) {
        return isEmpty(str) ? null : Long.valueOf(str.trim());
    }

    public static String getStringFromInteger(Integer value) {
        return value == null ? null : value.toString();
    }

    /**
     * @throws NumberFormatException if the text is not a whole number
     */
    public static Integer getIntegerFromString(String str) {
        return isEmpty(str) ? null : Integer.valueOf(str.trim());
    }

    /**
     * @return the timestamp in the form yyyy-mm-dd hh:mm:ss.fffffffff
     */
    public static String getStringFromTimestamp(Timestamp ts) {
        return ts == null ? null : ts.toString();
    }

    /**
     * Reads a full timestamp, yyyy-mm-dd hh:mm:ss[.f...].
     *
     * @throws IllegalArgumentException if the text is in another form, such as a date alone
     */
    public static Timestamp getTimestampFromTimestampString(String str) {
        return isEmpty(str) ? null : Timestamp.valueOf(str.trim());
    }
}
