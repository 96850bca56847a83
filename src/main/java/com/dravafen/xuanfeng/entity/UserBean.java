/*
 * Holds a user's account data as Gson maps it from JSON, each field bound to the key in its
 * @SerializedName. Getters return the stored values without null checks, so any key missing from
 * the JSON reads back as null, or as 0 for vipTime.
 */
package com.dravafen.xuanfeng.entity;

import com.dravafen.xuanfeng.base.SerializableBase;

import com.google.gson.annotations.SerializedName;

public class UserBean extends SerializableBase {

    /**
     * A long, kept beside vipTimeShow, which holds a separate string from vip_time_show. Neither
     * field is derived from the other in this class.
     */
    @SerializedName("vip_time")
    private long vipTime;
    @SerializedName("vip_time_show")
    private String vipTimeShow;
    @SerializedName("username")
    private String username;
    @SerializedName("nick_name")
    private String nickName;
    @SerializedName("email")
    private String email;
    /**
     * Kept as a String, so values such as is_coupon and is_read are compared as text, not as
     * booleans.
     */
    @SerializedName("is_coupon")
    private String isCoupon;
    @SerializedName("last_login_time")
    private String lastLoginTime;
    @SerializedName("last_ip")
    private String lastIp;
    @SerializedName("is_read")
    private String isRead;

    public String getEmail() {
        return email;
    }

    public String getIsCoupon() {
        return isCoupon;
    }

    public String getIsRead() {
        return isRead;
    }

    public String getLastIp() {
        return lastIp;
    }

    public String getLastLoginTime() {
        return lastLoginTime;
    }

    public String getNickName() {
        return nickName;
    }

    public String getUsername() {
        return username;
    }

    public long getVipTime() {
        return vipTime;
    }

    public String getVipTimeShow() {
        return vipTimeShow;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setIsCoupon(String isCoupon) {
        this.isCoupon = isCoupon;
    }

    public void setIsRead(String isRead) {
        this.isRead = isRead;
    }

    public void setLastIp(String lastIp) {
        this.lastIp = lastIp;
    }

    public void setLastLoginTime(String lastLoginTime) {
        this.lastLoginTime = lastLoginTime;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public void setVipTime(long vipTime) {
        this.vipTime = vipTime;
    }

    public void setVipTimeShow(String vipTimeShow) {
        this.vipTimeShow = vipTimeShow;
    }

    /**
     * Lists only vipTime, username, nickName and email, so the remaining fields never appear.
     * nickName is labelled nickname, which differs from both the field name and the JSON key
     * nick_name.
     */
    @Override
    public String toString() {
        return "UserBean{" +
                "vipTime=" + vipTime +
                ", username='" + username + '\'' +
                ", nickname='" + nickName + '\'' +
                ", email='" + email + '\'' +
                '}';
    }
}
