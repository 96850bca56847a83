package com.dravafen.xuanfeng.entity;

/**
 * Result of a payment made outside the app (WeChat H5 page): type "0" paid, anything else not paid.
 */
public class PayEvent {
    private final String type;

    public PayEvent(String type) {
        this.type = type;
    }

    public String getType() {
        return type;
    }
}
