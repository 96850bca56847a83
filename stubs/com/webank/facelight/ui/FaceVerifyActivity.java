package com.webank.facelight.ui;

import android.app.Activity;
import android.os.Bundle;

/**
 * Stand-in for the face-verify SDK's liveness screen (FaceVerifyActivity), vendor code that is not available
 * here: it closes at once.
 */
public class FaceVerifyActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        finish();
    }
}
