// Stands in for AndroidUtilCode's AppUtils: package facts from PackageManager.
package com.blankj.utilcode.util;

import android.app.Activity;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;

import java.util.ArrayList;
import java.util.List;

/**
 * AppInfo here holds only the package name, label, icon and system flag, where AndroidUtilCode's
 * AppInfo also carries the package path and version name and code.
 */
public final class AppUtils {
    public static class AppInfo {
        private final String packageName, name;
        private final Drawable icon;
        private final boolean system;

        AppInfo(String packageName, String name, Drawable icon, boolean system) {
            this.packageName = packageName; this.name = name; this.icon = icon; this.system = system;
        }
        public Drawable getIcon() { return icon; }
        public String getName() { return name; }
        public String getPackageName() { return packageName; }
        public boolean isSystem() { return system; }
    }

    public static void exitApp() {
        for (Activity a : new ArrayList<>(Utils.ACTIVITIES)) a.finish();
        System.exit(0);
    }

    public static String getAppPackageName() { return Utils.getApp().getPackageName(); }

    public static String getAppVersionName() {
        try {
            return Utils.getApp().getPackageManager().getPackageInfo(getAppPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    public static boolean isAppInstalled(String pkg) { return getAppInfo(pkg) != null; }

    public static AppInfo getAppInfo(String pkg) {
        try {
            return toInfo(Utils.getApp().getPackageManager().getPackageInfo(pkg, 0));
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }

    public static List<AppInfo> getAppsInfo() {
        List<AppInfo> list = new ArrayList<>();
        for (PackageInfo pi : Utils.getApp().getPackageManager().getInstalledPackages(0)) {
            AppInfo info = toInfo(pi);
            if (info != null) list.add(info);
        }
        return list;
    }

    private static AppInfo toInfo(PackageInfo pi) {
        ApplicationInfo ai = pi.applicationInfo;
        if (ai == null) return null;
        PackageManager pm = Utils.getApp().getPackageManager();
        return new AppInfo(pi.packageName, String.valueOf(ai.loadLabel(pm)), ai.loadIcon(pm),
                (ai.flags & ApplicationInfo.FLAG_SYSTEM) != 0);
    }
}
