package com.dravafen.xuanfeng.callback;

/**
 * Result of a multi-step job (domain lookup, login, config fetch): code 0 means success.
 */
public interface ResultCallback {
    void onResult(int code, String msg);
}
