package com.webank.facelight.sdk.listener;

import com.webank.facelight.sdk.error.ErrorInfo;

/**
 * Stand-in for the face-verify SDK's login listener: the SDK class reports its init outcome here.
 */
public interface VerifyCallback {
    void onLoginSuccess();

    void onLoginFailed(ErrorInfo errorInfo);
}
