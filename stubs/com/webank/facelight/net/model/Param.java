/*
 * Values are kept in static fields shared by all callers; setters store whatever they get, null
 * included, and getters return it unchanged.
 */
package com.webank.facelight.net.model;

/**
 * Stand-in for the face-verify SDK's shared request parameters: the values the SDK class sets and reads back.
 */
public class Param {

    private static String appId, orderNo, userId, version, compareMode, faceId, imei, deviceInfo,
            gradeCompareType, csrfToken;
    private static String blinkInfo = "";

    public static void setAppId(String v) { appId = v; }

    public static String getAppId() { return appId; }

    public static void setOrderNo(String v) { orderNo = v; }

    public static String getOrderNo() { return orderNo; }

    public static void setUserId(String v) { userId = v; }

    public static String getUserId() { return userId; }

    public static void setVersion(String v) { version = v; }

    public static String getVersion() { return version; }

    public static void setCompareMode(String v) { compareMode = v; }

    public static String getCompareMode() { return compareMode; }

    public static void setFaceId(String v) { faceId = v; }

    public static void appendBlinkInfo(String v) { blinkInfo += v; }

    public static void setImei(String v) { imei = v; }

    public static void setDeviceInfo(String v) { deviceInfo = v; }

    public static String getDeviceInfo() { return deviceInfo; }

    public static void setGradeCompareType(String v) { gradeCompareType = v; }

    public static void setCsrfToken(String v) { csrfToken = v; }
}
