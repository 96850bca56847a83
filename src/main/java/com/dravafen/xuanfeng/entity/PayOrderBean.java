/*
 * Holds order data that Gson maps from JSON, with each field bound to the key in its
 * @SerializedName. String getters return an empty string in place of null, and every setter except
 * setPayParam also stores an empty string when given null. Gson writes fields directly rather than
 * through setters. A key missing from the JSON therefore still leaves a null field, which only the
 * getters hide.
 */
package com.dravafen.xuanfeng.entity;

import com.dravafen.xuanfeng.base.SerializableBase;

import com.google.gson.annotations.SerializedName;

public class PayOrderBean extends SerializableBase {

    @SerializedName("order_id")
    private String orderId;
    @SerializedName("appid")
    private String appid;
    @SerializedName("partnerid")
    private String partnerid;
    @SerializedName("prepayid")
    private String prepayid;
    /**
     * The JSON key package is a Java keyword, so the field and its accessors use the name
     * packageX.
     */
    @SerializedName("package")
    private String packageX;
    @SerializedName("noncestr")
    private String noncestr;
    /**
     * Stored as int, so a key absent from the JSON leaves 0.
     */
    @SerializedName("timestamp")
    private int timestamp;
    @SerializedName("sign")
    private String sign;
    @SerializedName("alipay_sign")
    private String alipaySign;

    @SerializedName("pay_url")
    private String payUrl;
    @SerializedName("pay_param")
    private String payParam;

    public String getAlipaySign() {
        return alipaySign == null ? "" : alipaySign;
    }

    public String getAppid() {
        return appid == null ? "" : appid;
    }

    public String getNoncestr() {
        return noncestr == null ? "" : noncestr;
    }

    public String getOrderId() {
        return orderId == null ? "" : orderId;
    }

    public String getPackageX() {
        return packageX == null ? "" : packageX;
    }

    public String getPartnerid() {
        return partnerid == null ? "" : partnerid;
    }

    public String getPayParam() {
        return payParam == null ? "" : payParam;
    }

    public String getPayUrl() {
        return payUrl == null ? "" : payUrl;
    }

    public String getPrepayid() {
        return prepayid == null ? "" : prepayid;
    }

    public String getSign() {
        return sign == null ? "" : sign;
    }

    /**
     * Returned as parsed, with no unit conversion applied.
     */
    public int getTimestamp() {
        return timestamp;
    }

    public void setAlipaySign(String alipaySign) {
        this.alipaySign = alipaySign == null ? "" : alipaySign;
    }

    public void setAppid(String appid) {
        this.appid = appid == null ? "" : appid;
    }

    public void setNoncestr(String noncestr) {
        this.noncestr = noncestr == null ? "" : noncestr;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId == null ? "" : orderId;
    }

    public void setPackageX(String packageX) {
        this.packageX = packageX == null ? "" : packageX;
    }

    public void setPartnerid(String partnerid) {
        this.partnerid = partnerid == null ? "" : partnerid;
    }

    /**
     * Unlike the other setters here, this stores null unchanged; getPayParam still returns an
     * empty string for it.
     */
    public void setPayParam(String payParam) {
        this.payParam = payParam;
    }

    public void setPayUrl(String payUrl) {
        this.payUrl = payUrl == null ? "" : payUrl;
    }

    public void setPrepayid(String prepayid) {
        this.prepayid = prepayid == null ? "" : prepayid;
    }

    public void setSign(String sign) {
        this.sign = sign == null ? "" : sign;
    }

    public void setTimestamp(int timestamp) {
        this.timestamp = timestamp;
    }

}
