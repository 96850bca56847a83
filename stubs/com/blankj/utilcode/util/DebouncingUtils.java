// Stands in for AndroidUtilCode's DebouncingUtils: drops a second click on the same view within the window.
package com.blankj.utilcode.util;

import android.view.View;

import java.util.WeakHashMap;

public final class DebouncingUtils {
    private static final WeakHashMap<View, Long> LAST = new WeakHashMap<>();

    public static boolean isValid(View view) { return isValid(view, 1000); }

    public static boolean isValid(View view, long duration) {
        long now = android.os.SystemClock.elapsedRealtime();
        Long last = LAST.get(view);
        if (last != null && now - last < duration) return false;
        LAST.put(view, now);
        return true;
    }
}
