package app.net.http;

import java.io.IOException;

/**
 * Receives either the converted response or the error of one request.
 */
public abstract class Callback<T> {

    public abstract void onError(HttpCallback call, HttpCallback.ErrorType kind, int code, String msg, IOException err);

    public abstract void onResponse(HttpCallback call, T data);
}
