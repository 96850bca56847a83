package app.net.http;

import java.io.IOException;

import okhttp3.Call;

/**
 * Handle of one running request, handed to every callback method; cancel stops the request.
 */
public class HttpCallback {

    public enum ErrorType {
        LOCAL, NETWORK, SERVER
    }

    public interface RequestCallback<T> {
        void onStart(HttpCallback call);

        void onSuccess(HttpCallback call, T data);

        void onFailed(HttpCallback call, ErrorType type, int code, String msg, IOException e);

        void onFinish();
    }

    private final Call call;

    public HttpCallback(Call call) {
        this.call = call;
    }

    public void cancel() {
        if (call != null)
            call.cancel();
    }
}
