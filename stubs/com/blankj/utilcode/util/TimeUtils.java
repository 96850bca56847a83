// Stands in for AndroidUtilCode's TimeUtils: current millis and millis formatted.
package com.blankj.utilcode.util;

import java.text.DateFormat;
import java.util.Date;

public final class TimeUtils {
    public static long getNowMills() { return System.currentTimeMillis(); }

    public static String millis2String(long millis, DateFormat format) { return format.format(new Date(millis)); }
}
