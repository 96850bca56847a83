// Stands in for AndroidUtilCode's ScreenUtils: the screen height in pixels.
package com.blankj.utilcode.util;

public final class ScreenUtils {
    public static int getScreenHeight() { return Utils.getApp().getResources().getDisplayMetrics().heightPixels; }
}
