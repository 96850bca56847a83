/*
 * Sends every API call as an OkGo POST. The path is turned into an absolute URL, the parameter map
 * is passed through RequestParams.buildEncryptedParams into one HttpParams, and the sender becomes
 * the request tag. When NetworkUtils reports no connection, the callback gets an ApiError with
 * code 70002 at once and nothing is sent.
 */
package com.dravafen.xuanfeng.net.http;

import com.blankj.utilcode.util.NetworkUtils;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.request.base.Request;
import com.dravafen.xuanfeng.account.DomainResolver;
import com.dravafen.xuanfeng.net.callback.ApiCallback;
import com.dravafen.xuanfeng.net.error.ApiError;
import com.dravafen.xuanfeng.config.RequestParams;

import java.util.Map;

public class HttpRequests {

    private static String resolveUrl(String path) {
        // Any path beginning with http, including https, is kept as is; every other path is
        // appended to the current DomainResolver base URL.
        return path.startsWith("http") ? path : DomainResolver.getInstance().getBaseUrl() + path;
    }

    public static void post(String path, ApiCallback callback, Object tag) {
        postWithParams(path, null, callback, tag);
    }

    public static void postWithParams(String path,
                                      Map<String, String> params,
                                      ApiCallback callback,
                                      Object tag) {

        if (!NetworkUtils.isConnected()) {
            callback.deliverError(new ApiError(70002, "无法连接服务器，请检查网络是否正常"));
            return;
        }

        Request request = OkGo.post(resolveUrl(path));
        request.tag(tag);
        HttpParams httpParams = new HttpParams();
        httpParams.put(RequestParams.buildEncryptedParams(params));
        request.params(httpParams);
        request.execute(callback);
    }
}
