// Stands in for OkGo (com.lzy.okgo, not served): an HTTP client facade on OkHttp 3 that posts params and cancels by tag.
package com.lzy.okgo;

import android.app.Application;

import com.lzy.okgo.request.PostRequest;

import okhttp3.Call;
import okhttp3.OkHttpClient;

public final class OkGo {
    private static final OkGo INSTANCE = new OkGo();
    private OkHttpClient client = new OkHttpClient();

    public static OkGo getInstance() { return INSTANCE; }

    public OkGo init(Application app) { return this; }

    public OkGo setOkHttpClient(OkHttpClient client) { this.client = client; return this; }

    public OkHttpClient getOkHttpClient() { return client; }

    public static <T> PostRequest<T> post(String url) { return new PostRequest<>(url); }

    public void cancelTag(Object tag) {
        if (tag == null) return;
        for (Call call : client.dispatcher().queuedCalls()) if (tag.equals(call.request().tag())) call.cancel();
        for (Call call : client.dispatcher().runningCalls()) if (tag.equals(call.request().tag())) call.cancel();
    }
}
