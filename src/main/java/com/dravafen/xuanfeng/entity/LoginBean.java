/*
 * Holds the login response, with the session, user id and account flags filled by Gson from the
 * annotated keys. Only getAvatar and getEmail turn null into "". Every other String getter returns
 * the raw value, so a missing key gives null, and int fields give 0.
 */
package com.dravafen.xuanfeng.entity;

import com.google.gson.annotations.SerializedName;
import com.dravafen.xuanfeng.base.SerializableBase;

/**
 * 自定义的解析实体
 */
public class LoginBean extends SerializableBase {

    /**
     * The JSON key "session" fills sessionId. Renaming the field is safe, but the annotation
     * string must stay exact.
     */
    @SerializedName("session")
    private String sessionId;//请求的session

    @SerializedName("uid")
    private int uid;//用户id

    @SerializedName("username")
    private String username;

    @SerializedName("email")
    private String email;

    /**
     * The short JSON key "rd" fills radius.
     */
    @SerializedName("rd")
    private String radius;

    /**
     * This int flag pairs with awardDay. Both read 0 when the server sends neither key.
     */
    @SerializedName("award_flag")
    private int awardFlag;//可领取的免费会员时长标志

    @SerializedName("award_day")
    private int awardDay;//可领取的免费会员时长天数

    @SerializedName("avatar")
    private String avatar;

    /**
     * The day count arrives as a String, not an int, and getHasRegDay returns it raw, so a missing
     * key gives null.
     */
    @SerializedName("has_reg_day")
    private String hasRegDay;//注册天数

    @SerializedName("yunque_show")
    private String yunqueShow;//是否展示客服

    @SerializedName("award_title")
    private String awardTitle;//充值返现文字

    /**
     * This is a plain int, and the code gives it no unit. A missing vip_time reads as 0.
     */
    @SerializedName("vip_time")
    private int vipTime;

    /**
     * These try fields and the time limit below are ints. Each reads 0 when its key is absent.
     */
    @SerializedName("try_flag")
    private int tryFlag;//试用免费会员时长标志

    @SerializedName("try_duration")
    private int tryDuration;//试用免费会员时长

    @SerializedName("time_limit")
    private int timeLimit;//该注册方式限制的时长

    /**
     * A missing avatar gives "" here, but the setter stores null as given.
     */
    public String getAvatar() {
        return avatar == null ? "" : avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getHasRegDay() {
        return hasRegDay;
    }

    public void setHasRegDay(String hasRegDay) {
        this.hasRegDay = hasRegDay;
    }

    public String getSessionId() {
        return sessionId;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    public int getUid() {
        return uid;
    }

    public void setUid(int uid) {
        this.uid = uid;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getRadius() {
        return radius;
    }

    public void setRadius(String radius) {
        this.radius = radius;
    }

    public int getAwardFlag() {
        return awardFlag;
    }

    public void setAwardFlag(int awardFlag) {
        this.awardFlag = awardFlag;
    }

    public int getAwardDay() {
        return awardDay;
    }

    public void setAwardDay(int awardDay) {
        this.awardDay = awardDay;
    }

    /**
     * Like getAvatar, this turns null into "". The other String getters in this class do not.
     */
    public String getEmail() {
        return email == null ? "" : email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getYunqueShow() {
        return yunqueShow;
    }

    public void setYunqueShow(String yunqueShow) {
        this.yunqueShow = yunqueShow;
    }

    public String getAwardTitle() {
        return awardTitle;
    }

    public void setAwardTitle(String awardTitle) {
        this.awardTitle = awardTitle;
    }

    public int getVipTime() {
        return vipTime;
    }

    public void setVipTime(int vipTime) {
        this.vipTime = vipTime;
    }

    public int getTryFlag() {
        return tryFlag;
    }

    public void setTryFlag(int tryFlag) {
        this.tryFlag = tryFlag;
    }

    public int getTryDuration() {
        return tryDuration;
    }

    public void setTryDuration(int tryDuration) {
        this.tryDuration = tryDuration;
    }

    public int getTimeLimit() {
        return timeLimit;
    }

    public void setTimeLimit(int timeLimit) {
        this.timeLimit = timeLimit;
    }

    @Override
    public String toString() {
        // The text includes only sessionId, uid, username, hasRegDay, radius, awardFlag and
        // awardDay. Email, avatar, the try fields, vipTime and the others never appear in logged
        // output.
        return "LoginBean{" +
                "sessionId='" + sessionId + '\'' +
                ", uid=" + uid +
                ", username='" + username + '\'' +
                ", hasRegDay='" + hasRegDay + '\'' +
                ", radius='" + radius + '\'' +
                ", awardFlag=" + awardFlag +
                ", awardDay='" + awardDay + '\'' +
                '}';
    }
}
