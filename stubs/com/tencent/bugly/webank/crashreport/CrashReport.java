/*
 * Every method body is empty: unlike Bugly, initCrashReport installs no crash handler, so a
 * CrashHandleCallback is never called.
 */
package com.tencent.bugly.webank.crashreport;

import android.content.Context;

import java.util.Map;

/**
 * Stand-in for the face-verify SDK's crash reporter (a repackaged Bugly): a reporting service not
 * reachable here, so nothing is collected or sent.
 */
public class CrashReport {

    public abstract static class CrashHandleCallback {
        public abstract Map<String, String> onCrashHandleStart(int crashType, String errorType, String errorMessage, String errorStack);
    }

    public static class UserStrategy {
        public UserStrategy(Context context) {
        }

        public void setCrashHandleCallback(CrashHandleCallback callback) {
        }

        public void setAppChannel(String channel) {
        }

        public void setAppPackageName(String packageName) {
        }

        public void setAppVersion(String version) {
        }
    }

    public static void setUserId(String userId) {
    }

    public static void setSdkExtraData(Context context, String appId, String version) {
    }

    public static void putUserData(Context context, String key, String value) {
    }

    public static void initCrashReport(Context context, String appId, boolean debug, UserStrategy strategy) {
    }
}
