/*
 * Carries one parcel entry as Gson maps it from JSON. Each String field is bound to the snake_case
 * key named in its @SerializedName. The getters return the stored values unchanged, so any key
 * missing from the JSON reads back as null.
 */
package com.dravafen.xuanfeng.entity;

import com.dravafen.xuanfeng.base.SerializableBase;

import com.google.gson.annotations.SerializedName;

public class ParcelBean extends SerializableBase {

    @SerializedName("code")
    private String code;

    @SerializedName("condition")
    private String condition;

    @SerializedName("end_time")
    private String endTime;

    @SerializedName("end_time_show")
    private String endTimeShow;

    @SerializedName("money")
    private String money;

    @SerializedName("name")
    private String name;

    private boolean click;

    public String getCode() {
        return code;
    }

    public String getCondition() {
        return condition;
    }

    public String getEndTime() {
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

    public boolean isClick() {
        return click;
    }

    public void setClick(boolean click) {
        this.click = click;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setCondition(String condition) {
        this.condition = condition;
    }

    public void setEndTime(String endTime) {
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
}
