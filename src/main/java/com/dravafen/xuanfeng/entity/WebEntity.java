/*
 * Immutable holder for a web payment page and its order, with all five values fixed in the
 * constructor. It is Serializable so it can be put into an Intent or a Bundle.
 */
package com.dravafen.xuanfeng.entity;

import java.io.Serializable;

/**
 * 网页支付信息：页面标题、地址，以及订单金额、订单号和下单时间
 */
public class WebEntity implements Serializable {
    private final String title;
    private final String url;
    private final String money;
    private final String orderId;
    private final String time;

    public WebEntity(String title, String url, String money, String orderId, String time) {
        this.title = title;
        this.url = url;
        this.money = money;
        this.orderId = orderId;
        this.time = time;
    }

    public String getTitle() {
        return title;
    }

    public String getUrl() {
        return url;
    }

    public String getMoney() {
        return money;
    }

    public String getOrderId() {
        return orderId;
    }

    public String getTime() {
        return time;
    }
}
