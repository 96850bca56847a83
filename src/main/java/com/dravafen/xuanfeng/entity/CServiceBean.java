/*
 * Holds contact details that Gson parses from seven keys, four with a service_ prefix and three
 * with server_. All are Strings returned unchanged, so a missing key gives null.
 */
package com.dravafen.xuanfeng.entity;

import com.dravafen.xuanfeng.base.SerializableBase;

import com.google.gson.annotations.SerializedName;

public class CServiceBean extends SerializableBase {

    @SerializedName("service_phone")
    private String phone;
    @SerializedName("service_weibo")
    private String weibo;
    @SerializedName("service_qq")
    private String qq;
    @SerializedName("service_weixin")
    private String weixin;
    /**
     * These three keys use the server_ prefix, while the first four use service_. A key sent with
     * the other prefix simply leaves its field null.
     */
    @SerializedName("server_qq_group")
    private String serverQqGroup;
    @SerializedName("server_wechat")
    private String serverWechat;
    @SerializedName("server_email")
    private String serverEmail;

    public String getPhone() {
        return phone;
    }

    public String getWeibo() {
        return weibo;
    }

    public String getQq() {
        return qq;
    }

    public String getWeixin() {
        return weixin;
    }

    public String getServerQqGroup() {
        return serverQqGroup;
    }

    public String getServerWechat() {
        return serverWechat;
    }

    public String getServerEmail() {
        return serverEmail;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setWeibo(String weibo) {
        this.weibo = weibo;
    }

    public void setQq(String qq) {
        this.qq = qq;
    }

    public void setWeixin(String weixin) {
        this.weixin = weixin;
    }

    public void setServerQqGroup(String serverQqGroup) {
        this.serverQqGroup = serverQqGroup;
    }

    public void setServerWechat(String serverWechat) {
        this.serverWechat = serverWechat;
    }

    public void setServerEmail(String serverEmail) {
        this.serverEmail = serverEmail;
    }

    /**
     * Prints only the first four fields; serverQqGroup, serverWechat and serverEmail are left out
     * of the text.
     */
    @Override
    public String toString() {
        return "CServiceBean{" +
                "phone='" + phone + '\'' +
                ", weibo='" + weibo + '\'' +
                ", qq='" + qq + '\'' +
                ", weixin='" + weixin + '\'' +
                '}';
    }
}
