/*
 * Gson model for a subscription prompt's settings: title, button label, body text, image URL, a
 * jump link with its title, and several flags. Every field, flags included, is a string mapped
 * from a snake_case JSON key and interpreted by callers. It implements Serializable directly, so
 * it can be placed in a Bundle or Intent as it is.
 */
package com.dravafen.xuanfeng.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * 功能描述：微信订阅设置
 */
public class WechatSubscriptiBean implements Serializable {

    @SerializedName("title")
    private String title;
    @SerializedName("btn")
    private String btn;
    @SerializedName("content")
    private String content;
    /**
     * The JSON key img_url maps to imgUrl; the annotation, not the field name, decides the key.
     */
    @SerializedName("img_url")
    private String imgUrl;
    /**
     * The is_active, is_show and is_closed flags are kept as strings, so callers compare text
     * values rather than booleans.
     */
    @SerializedName("is_active")
    private String isActive;
    @SerializedName("is_show")
    private String isShow;
    /**
     * jump_url and jump_title are stored unchecked; a null means the key was absent from the JSON.
     */
    @SerializedName("jump_url")
    private String jumpUrl;
    @SerializedName("jump_title")
    private String jumpTitle;
    @SerializedName("is_closed")
    private String isClosed;
    /**
     * Text that goes with the is_closed flag, kept separately from the flag itself.
     */
    @SerializedName("is_closed_text")
    private String isClosedText;

    public String getBtn() {
        return btn;
    }

    public String getContent() {
        return content;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public String getIsActive() {
        return isActive;
    }

    public String getIsClosed() {
        return isClosed;
    }

    public String getIsClosedText() {
        return isClosedText;
    }

    public String getIsShow() {
        return isShow;
    }

    public String getJumpTitle() {
        return jumpTitle;
    }

    public String getJumpUrl() {
        return jumpUrl;
    }

    public String getTitle() {
        return title;
    }

    public void setBtn(String btn) {
        this.btn = btn;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public void setIsActive(String isActive) {
        this.isActive = isActive;
    }

    public void setIsClosed(String isClosed) {
        this.isClosed = isClosed;
    }

    public void setIsClosedText(String isClosedText) {
        this.isClosedText = isClosedText;
    }

    public void setIsShow(String isShow) {
        this.isShow = isShow;
    }

    public void setJumpTitle(String jumpTitle) {
        this.jumpTitle = jumpTitle;
    }

    public void setJumpUrl(String jumpUrl) {
        this.jumpUrl = jumpUrl;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
