/*
 * Holds the error code used for local argument failures and three behaviour hooks, each of which
 * returns false here.
 */
package com.dravafen.xuanfeng.api;

public class BaseApi {

    //===============================ErrorCode=========================================
    /**
     * 参数错误
     */
    public static int ERROR_INVALID_ARGUMENT = 5107;

    protected boolean shouldReportError() {
        return false;
    }

    protected boolean shouldShowToast() {
        return false;
    }

    protected boolean shouldRetry() {
        return false;
    }
}
