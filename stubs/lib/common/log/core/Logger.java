package lib.common.log.core;

import android.util.Log;

/**
 * Stand-in for the face-verify SDK's log library: writes to the Android log while enabled
 * (no log files here).
 */
public class Logger {

    private static boolean enabled;
    private static String prefix = "";

    public static void init(boolean enable, String name) {
        enabled = enable;
        prefix = name == null ? "" : name + " ";
    }

    public static void setLogFile(String name) {
    }

    public static void d(String tag, String msg) {
        if (enabled) Log.d(tag, prefix + msg);
    }

    public static void i(String tag, String msg) {
        if (enabled) Log.i(tag, prefix + msg);
    }

    public static void w(String tag, String msg) {
        if (enabled) Log.w(tag, prefix + msg);
    }

    public static void e(String tag, String msg) {
        if (enabled) Log.e(tag, prefix + msg);
    }
}
