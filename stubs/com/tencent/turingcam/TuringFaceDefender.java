package com.tencent.turingcam;

import android.content.Context;

/**
 * Stand-in for the Turing risk-control SDK of the face-verify service (a native device library not
 * available here): it does nothing and reports no version.
 */
public class TuringFaceDefender {

    public static void init(Context context) {
    }

    public static String getSDKVersion() {
        return "";
    }
}
