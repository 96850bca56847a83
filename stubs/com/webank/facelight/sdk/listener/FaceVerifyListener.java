package com.webank.facelight.sdk.listener;

import com.webank.facelight.sdk.result.FaceVerifyResult;

/**
 * Stand-in for the face-verify SDK's result listener, which the vendor's liveness screens call when done.
 */
public interface FaceVerifyListener {
    void onFinish(FaceVerifyResult result);
}
