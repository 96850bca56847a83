package com.webank.facelight.net;

import app.net.http.HttpCallback;
import app.net.http.HttpClient;

/**
 * Stand-in for the face-verify service's encrypted login (a sign-in service of the vendor, not
 * reachable here): the login fails locally.
 */
public class LoginRequest {

    public static class LoginResponse {
        public String enMsg, code, msg, debugMsg;
    }

    public static void requestExec(HttpClient client, String url, String aesKey, String enAesKey,
                                   HttpCallback.RequestCallback<LoginResponse> callback) {
        callback.onFailed(null, HttpCallback.ErrorType.LOCAL, -1, "face-verify login not available", null);
        callback.onFinish();
    }
}
