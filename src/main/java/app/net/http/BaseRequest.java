/*
 * Builds one OkHttp call per request from its owning HttpClient and hands the outcome to the
 * callback on the main thread. Subclasses supply createCall, bodyJson sets the method and a JSON
 * body through the client's converter, and getUrl resolves the stored URL against the client's
 * ClientConfig. execute calls onStart and enqueues the call; on each enqueued path, exactly one
 * onSuccess or onFailed follows, and then onFinish, all posted to the main looper.
 */
package app.net.http;

import android.os.Handler;
import android.os.Looper;

import app.net.json.JsonException;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * One request of an HttpClient. execute sends it and converts the reply body to the given type;
 * the callback methods run on the main thread.
 */
public abstract class BaseRequest<R extends BaseRequest<R>> {

    protected final HttpClient client;
    protected final Request.Builder requestBuilder = new Request.Builder();
    protected final String tag;
    protected String method = "GET";
    protected RequestBody body;
    private final String url;

    public BaseRequest(HttpClient client, String url, String tag) {
        this.client = client;
        this.url = url;
        this.tag = tag;
    }

    @SuppressWarnings("unchecked")
    public R getRequest() {
        return (R) this;
    }

    public HttpUrl getUrl() {
        // Resolved on each call, so later changes to the base address or common parameters still
        // apply; throws IllegalArgumentException for a URL that cannot be parsed.
        return client.getConfig().resolve(url);
    }

    /**
     * Sends obj as a JSON body with the given method.
     */
    @SuppressWarnings("unchecked")
    public R bodyJson(String method, Object obj) {
        this.method = method;
        body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"),
                client.getConfig().getConverter().toJson(obj));
        return (R) this;
    }

    protected abstract Call createCall();

    public <T> HttpCallback execute(final Class<T> type, final HttpCallback.RequestCallback<T> callback) {
        // Every callback after onStart is posted through this handler, whichever OkHttp thread
        // finishes the call.
        final Handler main = new Handler(Looper.getMainLooper());
        Call call;
        try {
            call = createCall();
        } catch (IllegalArgumentException e) {
            CancelableTask.<T>createError(-1, e.getMessage()).execute(callback);
            callback.onFinish();
            return new HttpCallback(null);
        }
        final HttpCallback handle = new HttpCallback(call);
        callback.onStart(handle);
        call.enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call c, IOException e) {
                main.post(() -> {
                    callback.onFailed(handle, HttpCallback.ErrorType.NETWORK, -1, e.getMessage(), e);
                    callback.onFinish();
                });
            }

            @Override
            public void onResponse(Call c, Response response) {
                // Starts as SERVER: a non-2xx reply keeps this kind with its HTTP code and reason
                // phrase, and its body is never read.
                HttpCallback.ErrorType kind = HttpCallback.ErrorType.SERVER;
                int code = response.code();
                String msg = response.message();
                IOException err = null;
                T data = null;
                try {
                    if (response.isSuccessful()) {
                        kind = null;
                        data = client.getConfig().getConverter().fromJson(response.body().string(), type);
                    }
                } catch (IOException e) {
                    kind = HttpCallback.ErrorType.NETWORK;
                    msg = e.getMessage();
                    err = e;
                } catch (JsonException e) {
                    kind = HttpCallback.ErrorType.LOCAL;
                    msg = e.getMessage();
                } finally {
                    // Closed on every path, so the connection is released even when reading or
                    // converting the body fails.
                    response.close();
                }
                final HttpCallback.ErrorType fKind = kind;
                final String fMsg = msg;
                final IOException fErr = err;
                final T fData = data;
                main.post(() -> {
                    if (fKind == null)
                        callback.onSuccess(handle, fData);
                    else
                        callback.onFailed(handle, fKind, code, fMsg, fErr);
                    callback.onFinish();
                });
            }
        });
        return handle;
    }
}
