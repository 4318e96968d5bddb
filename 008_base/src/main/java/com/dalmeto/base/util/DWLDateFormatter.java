package com.dalmeto.base.util;

import java.sql.Timestamp;
import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/**
 * Reads and writes the dates of business objects. Accepted forms: a date alone, yyyy-MM-dd, and a
 * full timestamp, yyyy-MM-dd hh:mm:ss[.f...]. Text in another form, or naming a day that does not
 * exist, gives null.
 */
public class DWLDateFormatter {

    private static final String DATE_FORMAT = "yyyy-MM-dd";

    public static Timestamp getTimestamp(String str) {
        if (!StringUtils.isNonBlank(str)) {
            return null;
        }
        String text = str.trim();
        boolean dateOnly = text.length() <= DATE_FORMAT.length();
        Date date = parseDate(dateOnly ? text : text.substring(0, DATE_FORMAT.length()));
        if (date == null) {
            return null;
        }
        if (dateOnly) {
            return new Timestamp(date.getTime());
        }
        try {
            return Timestamp.valueOf(text);
        } catch (IllegalArgumentException e) {
            return null;
        }
    }

    /**
     * A date alone is the start of that day.
     */
    public static Timestamp getStartDateTimestamp(String str) {
        return getTimestamp(str);
    }

    /**
     * A date alone is the last millisecond of that day; a full timestamp is kept as it is.
     */
    public static Timestamp getEndDateTimestamp(String str) {
        Timestamp ts = getTimestamp(str);
        if (ts != null && str.trim().length() <= DATE_FORMAT.length()) {
            Calendar cal = Calendar.getInstance();
            cal.setTime(ts);
            cal.add(Calendar.DAY_OF_MONTH, 1);
            ts = new Timestamp(cal.getTimeInMillis() - 1);
        }
        return ts;
    }

    /**
     * @return the timestamp in the form yyyy-mm-dd hh:mm:ss.fffffffff, which getTimestamp reads back
     */
    public static String getDateString(Timestamp ts) {
        return ts == null ? null : ts.toString();
    }

    private static Date parseDate(String text) {
        SimpleDateFormat format = new SimpleDateFormat(DATE_FORMAT);
        format.setLenient(false);
        ParsePosition pos = new ParsePosition(0);
        Date date = format.parse(text, pos);
        return (date == null || pos.getIndex() != text.length()) ? null : date;
    }
}
