package com.dalmeto.base.util;

import java.sql.Timestamp;
import java.time.ZoneOffset;
import java.util.TimeZone;

/**
 * Current time and the conversions of inquiry dates.
 */
public class DWLDateTimeUtilities {

    /**
     * Common property that turns the conversion of inquiry dates to UTC on ("true").
     */
    private static final String UTC_CONVERSION_ENABLED = "utc_conversion_enabled";

    /**
     * @return the current time in the form yyyy-mm-dd hh:mm:ss.fffffffff
     */
    public static String getCurrentSystemTime() {
        return new Timestamp(System.currentTimeMillis()).toString();
    }

    /**
     * Reads the time as a time of the given zone (the server's zone if blank) and returns the same
     * instant as a UTC time, when the conversion is enabled; otherwise returns the time unchanged.
     */
    public static Timestamp convertToUTCIfEnabled(Timestamp t, String timeZone) {
        if (t == null || !"true".equalsIgnoreCase(DWLCommonProperties.getOptionalProperty(UTC_CONVERSION_ENABLED))) {
            return t;
        }
        TimeZone zone = StringUtils.isNonBlank(timeZone) ? TimeZone.getTimeZone(timeZone.trim()) : TimeZone.getDefault();
        return Timestamp.valueOf(t.toLocalDateTime().atZone(zone.toZoneId())
                .withZoneSameInstant(ZoneOffset.UTC).toLocalDateTime());
    }

    /**
     * Turns the as-of or to date of an inquiry into a timestamp: a full timestamp as it is, a
     * date alone as the end of that day.
     *
     * @return null if the text is blank or cannot be read
     */
    public static Timestamp setInquireAsOfOrToDate(String date) {
        return DWLDateFormatter.getEndDateTimestamp(date);
    }
}
