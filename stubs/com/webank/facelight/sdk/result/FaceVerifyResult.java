package com.webank.facelight.sdk.result;

import com.webank.facelight.sdk.error.ErrorInfo;

/**
 * Stand-in for the face-verify SDK's verification result, as the real-name screen reads it.
 */
public class FaceVerifyResult {

    private boolean success;
    private ErrorInfo error;
    private String liveRate, similarity;

    public boolean isSuccess() { return success; }

    public ErrorInfo getError() { return error; }

    public String getLiveRate() { return liveRate; }

    public String getSimilarity() { return similarity; }
}
