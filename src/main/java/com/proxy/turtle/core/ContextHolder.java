/*
 * init stores the application context and then tracks the foreground activity through lifecycle
 * callbacks. Creation and resume replace the held reference, and destruction clears it only when
 * the destroyed activity is the one held.
 */
package com.proxy.turtle.core;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;

import java.lang.ref.WeakReference;

/**
 * Keeps the application context and the activity in front, which VpnService.prepare and
 * TurActivity.start need.
 */
public final class ContextHolder {
    private static Context context;
    /**
     * Being weak, the reference lets a finished activity be collected; getCurrentActivity can
     * return null before any activity is created or after collection.
     */
    private static WeakReference<Activity> current = new WeakReference<>(null);

    private ContextHolder() {
    }

    public static void init(Context ctx) {
        // The application context is cast to Application below, so it must be one. Each call to
        // init registers a further callback set.
        context = ctx.getApplicationContext();
        if (ctx instanceof Activity) {
            current = new WeakReference<>((Activity) ctx);
        }
        ((Application) context).registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override public void onActivityCreated(Activity a, Bundle b) { current = new WeakReference<>(a); }
            @Override public void onActivityStarted(Activity a) { }
            @Override public void onActivityResumed(Activity a) { current = new WeakReference<>(a); }
            @Override public void onActivityPaused(Activity a) { }
            @Override public void onActivityStopped(Activity a) { }
            @Override public void onActivitySaveInstanceState(Activity a, Bundle b) { }
            @Override public void onActivityDestroyed(Activity a) {
                // Checking identity first means that when an older activity is destroyed after a
                // newer one resumed, the newer reference survives.
                if (current.get() == a) {
                    current = new WeakReference<>(null);
                }
            }
        });
    }

    public static Context getContext() {
        return context;
    }

    public static Activity getCurrentActivity() {
        return current.get();
    }
}
