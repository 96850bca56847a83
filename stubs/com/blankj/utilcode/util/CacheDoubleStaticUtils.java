// Stands in for AndroidUtilCode's CacheDoubleStaticUtils: static reads of the default CacheDoubleUtils.
package com.blankj.utilcode.util;

public final class CacheDoubleStaticUtils {
    public static Object getSerializable(String key) { return CacheDoubleUtils.getInstance().getSerializable(key); }
}
