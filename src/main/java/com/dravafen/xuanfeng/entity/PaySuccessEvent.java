/*
 * Immutable event; result is fixed in the constructor and only read afterwards.
 */
package com.dravafen.xuanfeng.entity;

/**
 * 支付结果确认事件："1" 支付完成，"0" 支付遇到问题
 */
public class PaySuccessEvent {
    private final String result;

    public PaySuccessEvent(String result) {
        this.result = result;
    }

    public String getResult() {
        return result;
    }
}
