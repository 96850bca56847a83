/*
 * Receives the outcome of a payment: success with its order id, failure or cancellation.
 */
package com.dravafen.xuanfeng.billing;

public interface PayCallback {
    void onPaySuccess(String orderId);
    void onPayFailed();
    void onPayCancel();
}
