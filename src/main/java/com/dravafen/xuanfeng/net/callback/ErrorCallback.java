package com.dravafen.xuanfeng.net.callback;

import com.dravafen.xuanfeng.net.error.ApiError;

/**
 * Receives an API error.
 */
public interface ErrorCallback {
    void deliverError(ApiError error);
}
