/*
 * Wraps one price value, read as a String from the JSON key pay_price.
 */
package com.dravafen.xuanfeng.entity;

import com.google.gson.annotations.SerializedName;
import com.dravafen.xuanfeng.base.SerializableBase;

/**
 * 自定义的解析实体
 */
public class PakPriceBean extends SerializableBase {

    @SerializedName("pay_price")
    private String payPrice;

    /**
     * The price is returned as a raw String, so a missing key gives null rather than "".
     */
    public String getPayPrice() {
        return payPrice;
    }

    public void setPayPrice(String payPrice) {
        this.payPrice = payPrice;
    }
}
