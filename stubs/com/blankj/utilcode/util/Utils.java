// Stands in for AndroidUtilCode's Utils (com.blankj:utilcode, built on AndroidX, can't load beside support 28): holds the app and its activity stack.
package com.blankj.utilcode.util;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import java.util.LinkedList;

public final class Utils {
    private static Application sApp;
    static final LinkedList<Activity> ACTIVITIES = new LinkedList<>();

    public static void init(Application app) {
        if (app == null || sApp == app) return;
        sApp = app;
        app.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            public void onActivityCreated(Activity a, Bundle b) { ACTIVITIES.remove(a); ACTIVITIES.addLast(a); }
            public void onActivityStarted(Activity a) { }
            public void onActivityResumed(Activity a) { ACTIVITIES.remove(a); ACTIVITIES.addLast(a); }
            public void onActivityPaused(Activity a) { }
            public void onActivityStopped(Activity a) { }
            public void onActivitySaveInstanceState(Activity a, Bundle b) { }
            public void onActivityDestroyed(Activity a) { ACTIVITIES.remove(a); }
        });
    }

    public static Application getApp() {
        if (sApp == null) {
            try {
                init((Application) Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null));
            } catch (Exception e) {
                // The library also fails when no application can be found, but with a
                // NullPointerException rather than this exception type.
                throw new IllegalStateException("Utils.init(app) was not called", e);
            }
        }
        return sApp;
    }
}
