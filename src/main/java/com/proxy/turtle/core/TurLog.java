/*
 * Static error logger under one tag that prints only after setEnabled(true); it starts off, so
 * earlier messages are dropped. lineNumberOf reads the line number of the top stack frame.
 */
package com.proxy.turtle.core;

import android.util.Log;

final class TurLog {

    private static boolean enabled = false;
    private static final String TAG = "Tur_LOG";

    static void setEnabled(boolean enabled) {
        TurLog.enabled = enabled;
    }

    static void logError(String message) {
        if (enabled) {
            // String.valueOf turns a null message, such as a null getMessage(), into "null"
            // instead of failing.
            Log.e(TAG, String.valueOf(message));
        }
    }

    static int lineNumberOf(Exception e) {
        StackTraceElement[] stackTraces = e.getStackTrace();
        //可能会出现堆栈为空的情况
        if (stackTraces == null || stackTraces.length == 0) {
            return -1;
        } else {
            return stackTraces[0].getLineNumber();
        }
    }
}
