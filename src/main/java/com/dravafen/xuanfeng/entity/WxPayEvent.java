package com.dravafen.xuanfeng.entity;

/**
 * Posted on the EventBus when a payment succeeds, carrying the order id.
 */
public class WxPayEvent {
    private final String orderId;

    public WxPayEvent(String orderId) {
        this.orderId = orderId;
    }

    public String getOrderId() {
        return orderId;
    }
}
