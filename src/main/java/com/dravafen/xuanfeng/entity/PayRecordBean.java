/*
 * Holds one payment record as Gson maps it from JSON, each field bound to the key in its
 * @SerializedName. createTime, payStatus and trueMoney are int fields that read 0 when their keys
 * are missing. createTimeShow holds a separate display string alongside createTime. Only getIsAuto
 * and getName replace null with an empty string; every other String getter can return null.
 */
package com.dravafen.xuanfeng.entity;

import com.dravafen.xuanfeng.base.SerializableBase;

import com.google.gson.annotations.SerializedName;

public class PayRecordBean extends SerializableBase {

    @SerializedName("create_time")
    private int createTime;
    @SerializedName("create_time_show")
    private String createTimeShow;
    @SerializedName("is_auto")
    private String isAuto;
    @SerializedName("name")
    private String name;
    @SerializedName("order_id")
    private String orderId;
    @SerializedName("order_sn")
    private String orderSn;
    @SerializedName("pak_sn")
    private String pakSn;
    @SerializedName("pay_status")
    private int payStatus;
    @SerializedName("pay_type")
    private String payType;
    /**
     * An int, so it cannot hold an amount with a fractional part. Gson fails with an exception
     * when asked to parse such a JSON value into an int.
     */
    @SerializedName("true_money")
    private int trueMoney;


    public int getCreateTime() {
        return createTime;
    }

    public String getCreateTimeShow() {
        return createTimeShow;
    }

    /**
     * Returns an empty string where the field is null, while setIsAuto stores null as given.
     */
    public String getIsAuto() {
        return isAuto == null ? "" : isAuto;
    }

    public String getName() {
        return name == null ? "" : name;
    }

    public String getOrderId() {
        return orderId;
    }

    public String getOrderSn() {
        return orderSn;
    }

    public String getPakSn() {
        return pakSn;
    }

    public int getPayStatus() {
        return payStatus;
    }

    public String getPayType() {
        return payType;
    }

    public int getTrueMoney() {
        return trueMoney;
    }

    public void setCreateTime(int createTime) {
        this.createTime = createTime;
    }

    public void setCreateTimeShow(String createTimeShow) {
        this.createTimeShow = createTimeShow;
    }

    public void setIsAuto(String isAuto) {
        this.isAuto = isAuto;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public void setOrderSn(String orderSn) {
        this.orderSn = orderSn;
    }

    public void setPakSn(String pakSn) {
        this.pakSn = pakSn;
    }

    public void setPayStatus(int payStatus) {
        this.payStatus = payStatus;
    }

    public void setPayType(String payType) {
        this.payType = payType;
    }

    public void setTrueMoney(int trueMoney) {
        this.trueMoney = trueMoney;
    }
}
