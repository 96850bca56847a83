// Stands in for AndroidUtilCode's ActivityUtils: the live activities that Utils tracks.
package com.blankj.utilcode.util;

import android.app.Activity;

public final class ActivityUtils {
    public static Activity getTopActivity() {
        Utils.getApp();
        return Utils.ACTIVITIES.isEmpty() ? null : Utils.ACTIVITIES.getLast();
    }

    public static boolean isActivityExistsInStack(Class<? extends Activity> clz) {
        Utils.getApp();
        for (Activity a : Utils.ACTIVITIES) if (a.getClass().equals(clz) && !a.isFinishing()) return true;
        return false;
    }
}
