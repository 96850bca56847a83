// Stands in for AndroidUtilCode's SPUtils: SharedPreferences by name ("spUtils" by default).
package com.blankj.utilcode.util;

import android.content.Context;
import android.content.SharedPreferences;

public final class SPUtils {
    private final SharedPreferences sp;

    private SPUtils(String name, int mode) { sp = Utils.getApp().getSharedPreferences(name, mode); }

    public static SPUtils getInstance() { return getInstance("spUtils", Context.MODE_PRIVATE); }
    public static SPUtils getInstance(String name) { return getInstance(name, Context.MODE_PRIVATE); }
    /**
     * A blank name is used as given, where the library swaps it for spUtils. A new wrapper is also
     * made on every call instead of one cached per name.
     */
    public static SPUtils getInstance(String name, int mode) { return new SPUtils(name, mode); }

    public void put(String key, String value) { sp.edit().putString(key, value).apply(); }
    public void put(String key, int value) { sp.edit().putInt(key, value).apply(); }
    public void put(String key, boolean value) { sp.edit().putBoolean(key, value).apply(); }
    public void put(String key, long value) { sp.edit().putLong(key, value).apply(); }
    public long getLong(String key, long def) { return sp.getLong(key, def); }
    public void clear() { sp.edit().clear().apply(); }
    public String getString(String key) { return getString(key, ""); }
    public String getString(String key, String def) { return sp.getString(key, def); }
    public int getInt(String key) { return getInt(key, -1); }
    public int getInt(String key, int def) { return sp.getInt(key, def); }
    public boolean getBoolean(String key) { return sp.getBoolean(key, false); }
    public boolean contains(String key) { return sp.contains(key); }
}
