package com.webank.facelight.tools;

import android.content.Context;
import android.provider.Settings;

/**
 * Stand-in for the face-verify SDK's device helpers. The vendor's public key for the login key
 * is not available, so encrypting the key is refused.
 */
public class DeviceUtils {

    public static String getDeviceId(Context context) {
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    public static String getDeviceStatus(Context context) {
        return "";
    }

    public static String encryptKey(byte[] key) throws Exception {
        throw new Exception("face-verify public key not available");
    }
}
