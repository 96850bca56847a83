/*
 * Posts the line requests through HttpRequests: getLineList sends no params, and reportLine sends
 * sn and srv_code. Each passes callback and tag through unchanged.
 */
package com.dravafen.xuanfeng.api;

import com.dravafen.xuanfeng.entity.LineList;
import com.dravafen.xuanfeng.net.callback.ApiCallback;
import com.dravafen.xuanfeng.net.http.HttpRequests;
import com.dravafen.xuanfeng.net.model.BaseResponse;

import java.util.HashMap;
import java.util.Map;

public class LineApi {
    private static final String lineListUrl = "api/line/get_list";
    private static final String reportLineUrl = "api/line/report";

    public static void getLineList(ApiCallback<BaseResponse<LineList>> callback, Object tag) {
        HttpRequests.post(lineListUrl, callback, tag);
    }

    /**
     * Keys are the server's field names; a null sn or srvCode is stored as a null value.
     */
    public static void reportLine(String sn, String srvCode, ApiCallback<BaseResponse<Void>> callback, Object tag) {
        Map<String, String> params = new HashMap<>();
        params.put("sn", sn);
        params.put("srv_code", srvCode);
        HttpRequests.postWithParams(reportLineUrl, params, callback, tag);
    }
}
