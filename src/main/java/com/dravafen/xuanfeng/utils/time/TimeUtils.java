/*
 * Returns the current hour of day (0 to 23) and minute, each read from a fresh Calendar in the
 * default time zone.
 */
package com.dravafen.xuanfeng.utils.time;

import java.util.Calendar;

public class TimeUtils {
    public TimeUtils() {
    }

    public static int getCurrentHour() {
        return Calendar.getInstance().get(Calendar.HOUR_OF_DAY);
    }

    public static int getCurrentMinute() {
        return Calendar.getInstance().get(Calendar.MINUTE);
    }
}
