package com.dravafen.xuanfeng.net.error;

/**
 * An error from an API call: a server reply with a nonzero code, or a local failure (no network,
 * bad argument, I/O). data holds the reply's raw data field when there is one.
 */
public class ApiError extends Exception {

    private final int code;
    private final String data;

    public ApiError(int code, String msg) {
        this(code, msg, null);
    }

    public ApiError(int code, String msg, String data) {
        super(msg);
        this.code = code;
        this.data = data;
    }

    public int getCode() {
        return code;
    }

    public String getErrMsg() {
        return getMessage();
    }

    public String getData() {
        return data;
    }

    @Override
    public String toString() {
        return "ApiError{code=" + code + ", msg='" + getMessage() + "', data=" + data + '}';
    }
}
