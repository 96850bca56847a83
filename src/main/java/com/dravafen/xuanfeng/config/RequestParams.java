package com.dravafen.xuanfeng.config;

import android.text.TextUtils;

import com.dravafen.xuanfeng.account.UserSession;
import com.dravafen.xuanfeng.util.CipherUtil;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

/**
 * Builds the body of every API request: the call's params plus the session and a timestamp, as
 * JSON encrypted with CipherUtil under the request key, sent as the single field "data".
 */
public class RequestParams {

    public static final String KEY = "xf_request_params";

    public static Map<String, String> buildEncryptedParams(Map<String, String> params) {
        Map<String, String> all = params == null ? new HashMap<String, String>() : new HashMap<>(params);
        String session = UserSession.getInstance().getSessionId();
        if (!TextUtils.isEmpty(session) && !all.containsKey("session")) all.put("session", session);
        all.put("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
        Map<String, String> out = new HashMap<>();
        out.put("data", CipherUtil.encrypt(new JSONObject(all).toString(), KEY));
        return out;
    }
}
