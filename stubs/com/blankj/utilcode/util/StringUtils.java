// Stands in for AndroidUtilCode's StringUtils: a string resource.
package com.blankj.utilcode.util;

public final class StringUtils {
    public static String getString(int id) { return Utils.getApp().getString(id); }
}
