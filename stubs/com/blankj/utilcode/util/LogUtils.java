// Stands in for AndroidUtilCode's LogUtils: joins its arguments into one logcat line.
package com.blankj.utilcode.util;

import android.util.Log;

public final class LogUtils {
    /**
     * The tag here is fixed. By default the library takes its tag from the calling file.
     */
    private static final String TAG = "LogUtils";

    public static void d(Object... contents) { Log.d(TAG, join(contents)); }
    public static void e(Object... contents) { Log.e(TAG, join(contents)); }

    private static String join(Object[] contents) {
        StringBuilder sb = new StringBuilder();
        for (Object o : contents) {
            if (sb.length() > 0) sb.append(' ');
            sb.append(o instanceof Throwable ? Log.getStackTraceString((Throwable) o) : String.valueOf(o));
        }
        return sb.toString();
    }
}
