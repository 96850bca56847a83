/*
 * Gson maps the popup's JSON keys onto these fields through SerializedName. There are only
 * getters, so values come only from parsing, and each getter returns null when its key is absent.
 */
package com.dravafen.xuanfeng.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * 活动弹窗信息
 */
public class ActivityBean implements Serializable {
    @SerializedName("name")
    private String name;
    @SerializedName("content")
    private String content;
    @SerializedName("btn")
    private String btn;
    /**
     * Typed as String, so Gson keeps the flag as text rather than a boolean.
     */
    @SerializedName("is_active")
    private String isActive;
    @SerializedName("is_closed")
    private String isClosed;
    @SerializedName("jump_title")
    private String jumpTitle;
    @SerializedName("jump_url")
    private String jumpUrl;

    public String getName() {
        return name;
    }

    public String getContent() {
        return content;
    }

    public String getBtn() {
        return btn;
    }

    public String getIsActive() {
        return isActive;
    }

    public String getIsClosed() {
        return isClosed;
    }

    public String getJumpTitle() {
        return jumpTitle;
    }

    public String getJumpUrl() {
        return jumpUrl;
    }
}
