/*
 * Holds one coupon as read from JSON by Gson: each annotated field takes the value under its
 * snake_case key, and the getters and setters only read and write those fields with no checks or
 * conversion. Time and status are ints that Gson must parse as numbers, while money, the serial
 * codes and the names stay as the given text.
 */
package com.dravafen.xuanfeng.entity;

import com.dravafen.xuanfeng.base.SerializableBase;

import com.google.gson.annotations.SerializedName;

/**
 * 优惠券
 */
public class CouponBean extends SerializableBase {
    @SerializedName(value = "bind_pack")
    private String bindPack;
    /**
     * 截止时间
     */
    @SerializedName(value = "end_time")
    private int endTime;

    /**
     * 截止时间显示
     */
    @SerializedName(value = "end_time_show")
    private String endTimeShow;
    /**
     * 金额
     */
    @SerializedName(value = "money")
    private String money;
    /**
     * 优惠券名称
     */
    @SerializedName(value = "name")
    private String name;

    @SerializedName(value = "pack_sn")
    private String packSn;

    /**
     * 优惠券sn码
     */
    @SerializedName(value = "sn")
    private String sn;

    /**
     * 状态
     */
    @SerializedName(value = "status")
    private int status;

    /**
     * 优惠券类型
     */
    private String type;
    public String getBindPack() {
        return bindPack;
    }
    /**
     * Gson reads end_time as an int, so it must be a JSON number or numeric text that fits an int.
     * Anything else, or a larger value, makes Gson fail the whole parse rather than wrap, and a
     * missing key leaves 0.
     */
    public int getEndTime() {
        return endTime;
    }
    public String getEndTimeShow() {
        return endTimeShow;
    }
    public String getMoney() {
        return money;
    }
    public String getName() {
        return name;
    }
    public String getPackSn() {
        return packSn;
    }
    public String getSn() {
        return sn;
    }
    public int getStatus() {
        return status;
    }
    public String getType() {
        return type;
    }
    public void setBindPack(String bindPack) {
        this.bindPack = bindPack;
    }
    public void setEndTime(int endTime) {
        this.endTime = endTime;
    }
    public void setEndTimeShow(String endTimeShow) {
        this.endTimeShow = endTimeShow;
    }
    public void setMoney(String money) {
        this.money = money;
    }
    public void setName(String name) {
        this.name = name;
    }
    public void setPackSn(String packSn) {
        this.packSn = packSn;
    }
    public void setSn(String sn) {
        this.sn = sn;
    }
    public void setStatus(int status) {
        this.status = status;
    }
    public void setType(String type) {
        this.type = type;
    }


}
