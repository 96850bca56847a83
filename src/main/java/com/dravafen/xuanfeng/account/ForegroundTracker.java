/*
 * Tracks whether the app has an activity in the foreground by counting started activities through
 * the lifecycle callbacks it registers on the Application. init must run once with the Application
 * before getInstance returns anything but null, and later init calls are ignored. A separate
 * status int, starting at -1, is held for callers to set and read.
 */
package com.dravafen.xuanfeng.account;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import com.dravafen.xuanfeng.utils.ToastUtil;

public class ForegroundTracker implements Application.ActivityLifecycleCallbacks {

    public static ForegroundTracker instance;

    public int status = -1;
    private boolean foreground;
    // Number of activities currently started
    private int startedCount;
    private Application application;

    private ForegroundTracker(Application application) {
        this.application = application;
        application.registerActivityLifecycleCallbacks(this);
    }

    public static ForegroundTracker getInstance() {
        return instance;
    }

    public static void init(Application application) {
        if (instance == null) {
            instance = new ForegroundTracker(application);
        }
    }

    public int getStatus() {
        return status;
    }

    public boolean isForeground() {
        return foreground;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {

    }

    @Override
    public void onActivityStarted(Activity activity) {
        startedCount++;
    }

    @Override
    public void onActivityResumed(Activity activity) {
        // Any resume sets foreground, but it is cleared only when the started count reaches zero,
        // so moving between two of the app's activities never reports background.
        this.foreground = true;
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
        // Example: A started (1), B started (2), A stopped (1) keeps foreground; B stopped (0)
        // clears it.
        startedCount--;
        if (startedCount == 0) {
            this.foreground = false;
        }
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        // Passes the destroyed activity's simple class name to ToastUtil.cancel.
        ToastUtil.cancel(activity.getClass().getSimpleName());
    }
}
