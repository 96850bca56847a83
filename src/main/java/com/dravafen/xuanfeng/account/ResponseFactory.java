/*
 * Builds a failure ApiError with code -1 and a fixed message text.
 */
package com.dravafen.xuanfeng.account;

import com.dravafen.xuanfeng.net.error.ApiError;

public class ResponseFactory {

    public static ApiError failure(String error) {
        return new ApiError(-1, "error");
    }
}
