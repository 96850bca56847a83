package com.webank.simple.wbanalytics;

/**
 * Stand-in for the face-verify SDK's statistics service: nothing is collected here.
 */
public class StatService {

    public static void setEnableStatService(boolean enable) {
    }

    public static void setField(String key, String value) {
    }
}
