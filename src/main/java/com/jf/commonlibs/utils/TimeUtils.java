package com.jf.commonlibs.utils;

public class TimeUtils {
    /** The span between two millisecond times in the given unit (e.g. 1000 = seconds, 3600000 = hours), never negative. */
    public static long getTimeSpan(long millis1, long millis2, int unit) {
        return Math.abs(millis1 - millis2) / unit;
    }
}
