// Stands in for OkGo's Request: builds an OkHttp call with a tag and params, runs it and hands the converted body to the callback on the main thread.
package com.lzy.okgo.request.base;

import android.os.Handler;
import android.os.Looper;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.AbsCallback;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;

public abstract class Request<T, R extends Request> {
    protected final String url;
    protected Object tag;
    protected final HttpParams params = new HttpParams();

    protected Request(String url) { this.url = url; }

    @SuppressWarnings("unchecked")
    public R tag(Object tag) { this.tag = tag; return (R) this; }

    @SuppressWarnings("unchecked")
    public R params(HttpParams params) { this.params.put(params.urlParamsMap); return (R) this; }

    protected abstract okhttp3.Request generateRequest();

    /**
     * Calls only onSuccess or onError, where OkGo's execute also calls the callback's onStart and
     * onFinish around the request.
     */
    public void execute(final AbsCallback<T> callback) {
        okhttp3.Request request;
        try {
            request = generateRequest();
        } catch (IllegalArgumentException e) {
            // A malformed address fails like an unreachable one.
            deliver(callback, Response.<T>error(e));
            return;
        }
        OkGo.getInstance().getOkHttpClient().newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                deliver(callback, Response.<T>error(e));
            }

            @Override
            public void onResponse(Call call, okhttp3.Response response) {
                try {
                    if (!response.isSuccessful()) throw new IOException("HTTP " + response.code());
                    deliver(callback, Response.success(callback.convertResponse(response)));
                } catch (Throwable e) {
                    deliver(callback, Response.<T>error(e));
                } finally {
                    response.close();
                }
            }
        });
    }

    private void deliver(final AbsCallback<T> callback, final Response<T> response) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (response.isSuccessful()) callback.onSuccess(response);
                else callback.onError(response);
            }
        });
    }
}
