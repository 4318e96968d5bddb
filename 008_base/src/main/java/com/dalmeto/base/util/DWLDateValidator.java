package com.dalmeto.base.util;

import java.sql.Timestamp;

/**
 * Checks date text and compares time frames, in the forms DWLDateFormatter reads.
 */
public class DWLDateValidator {

    /** Frame 1 ends before frame 2 starts. */
    public static final int FRAME1_BEFORE_FRAME2 = 1;
    /** Frame 1 starts after frame 2 ends. */
    public static final int FRAME1_AFTER_FRAME2 = 2;
    /** The frames overlap and frame 1 starts first. */
    public static final int OVERLAP_FRAME1_FIRST = 3;
    /** The frames overlap and frame 2 starts first. */
    public static final int OVERLAP_FRAME2_FIRST = 4;
    /** Frame 2 lies within frame 1, bounds included. */
    public static final int FRAME2_WITHIN_FRAME1 = 5;
    /** Frame 1 lies within frame 2 and is shorter. */
    public static final int FRAME1_WITHIN_FRAME2 = 6;

    /**
     * @return true if the text is a date or a timestamp
     */
    public static boolean validates(String str) {
        return DWLDateFormatter.getTimestamp(str) != null;
    }

    /**
     * Compares two time frames. A blank end date leaves the frame open to the future, a blank
     * start date open to the past.
     *
     * @return one of the constants of this class
     * @throws IllegalArgumentException if a date that is not blank cannot be read
     */
    public static int compareTimeFrames(String startDate1, String endDate1, String startDate2, String endDate2) {
        Timestamp start1 = read(startDate1, false);
        Timestamp end1 = read(endDate1, true);
        Timestamp start2 = read(startDate2, false);
        Timestamp end2 = read(endDate2, true);

        if (end1 != null && start2 != null && end1.before(start2)) {
            return FRAME1_BEFORE_FRAME2;
        }
        if (start1 != null && end2 != null && start1.after(end2)) {
            return FRAME1_AFTER_FRAME2;
        }
        boolean start2Inside = start1 == null || (start2 != null && !start2.before(start1));
        boolean end2Inside = end1 == null || (end2 != null && !end2.after(end1));
        if (start2Inside && end2Inside) {
            return FRAME2_WITHIN_FRAME1;
        }
        boolean start1Inside = start2 == null || (start1 != null && !start1.before(start2));
        boolean end1Inside = end2 == null || (end1 != null && !end1.after(end2));
        if (start1Inside && end1Inside) {
            return FRAME1_WITHIN_FRAME2;
        }
        return start2Inside ? OVERLAP_FRAME1_FIRST : OVERLAP_FRAME2_FIRST;
    }

    private static Timestamp read(String date, boolean end) {
        if (!StringUtils.isNonBlank(date)) {
            return null;
        }
        Timestamp ts = end ? DWLDateFormatter.getEndDateTimestamp(date) : DWLDateFormatter.getStartDateTimestamp(date);
        if (ts == null) {
            throw new IllegalArgumentException(date);
        }
        return ts;
    }
}
