/*
 * Splits a Result response into a success path, onData, and a failure path, onFailure. The
 * expected success code comes from the static default when the callback is created, and withCode
 * can override it. Transport errors from onError also go to onFailure.
 */
package app.net.http;

import app.net.http.HttpCallback.ErrorType;

import java.io.IOException;

public abstract class ResultCallback<T> extends Callback<Result<T>>
{

    private static int defaultCode;

    /**
     * This reads defaultCode when the callback is constructed, so setDefaultCode affects only
     * callbacks created afterwards.
     */
    private int code = defaultCode;

    public static void setDefaultCode(int code){
        defaultCode = code;
    }

    @Override
    public void onError(HttpCallback call, ErrorType kind, int code, String msg, IOException err)
    {
        onFailure(call, kind, code, msg, err);
    }

    public abstract void onFailure(HttpCallback call, ErrorType kind, int code, String msg, IOException err);

    @Override
    public void onResponse(HttpCallback call, Result<T> result) {
        T data = null;
        // A code mismatch becomes a SERVER failure carrying the server's code and message. For
        // example, an expected 0 with a received 200 gives onFailure(SERVER, 200, msg). A null
        // result gives code -1 and a null message.
        if(result != null && result.getCode() == code)
            data = result.getData();
        else{
            onFailure(call, ErrorType.SERVER, result == null ? -1 : result.getCode(), result == null ? null : result.getMessage(), null);
            return;
        }
        onData(call, data);
    }

    public abstract void onData(HttpCallback call, T data);

    public ResultCallback<T> withCode(int code){
        this.code = code;
        return this;
    }
}
