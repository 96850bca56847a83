package com.dravafen.xuanfeng.util.orc;

import app.net.http.HttpCallback;
import app.net.http.HttpClient;

/**
 * The face-id request of the real-name flow: posts the signed parameters as JSON and hands the
 * parsed reply to the callback.
 */
public class GetFaceId {

    public static class GetFaceIdParam {
        public String orderNo, webankAppId, version, userId, nonce, sign, name, idNo;
    }

    public static class Result {
        public String faceId;
    }

    public static class GetFaceIdResponse {
        public String code, msg;
        public Result result;
    }

    public static void requestExec(HttpClient client, String url, GetFaceIdParam param,
                                   HttpCallback.RequestCallback<GetFaceIdResponse> callback) {
        client.post(url, param).execute(GetFaceIdResponse.class, callback);
    }
}
