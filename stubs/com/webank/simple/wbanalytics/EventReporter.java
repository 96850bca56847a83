package com.webank.simple.wbanalytics;

import android.content.Context;

import java.util.Properties;

/**
 * Stand-in for the face-verify SDK's analytics reporter: an analytics service not reachable here,
 * so no event is sent.
 */
public class EventReporter {

    public static void init(Context context, ReportParams params) {
    }

    public static void trackEvent(Context context, String event, String label, Properties properties) {
    }
}
