/*
 * Holds one banner entry that Gson fills from JSON. Its @SerializedName keys map snake_case names
 * such as img_url onto camelCase fields. Every value, the flags included, is kept as a raw String,
 * so callers compare the text themselves. No getter here substitutes a default, so a key absent
 * from the JSON leaves its field null, and its getter returns null.
 */
package com.dravafen.xuanfeng.entity;

import com.dravafen.xuanfeng.base.SerializableBase;

import com.google.gson.annotations.SerializedName;

public class AdBannerBean extends SerializableBase {

    /**
     * Kept as the unparsed JSON string. Nothing here turns it into a boolean, so a check must
     * match the exact text the server sends.
     */
    @SerializedName("is_close")
    private String isClose;

    @SerializedName("img_url")
    private String imgUrl;

    @SerializedName("is_active")
    private String isActive;

    @SerializedName("btn_url")
    private String btnUrl;

    @SerializedName("jump_url")
    private String jumpUrl;

    @SerializedName("code")
    private String code;

    /**
     * Handled like is_close: a raw string flag that stays null when the key is missing.
     */
    @SerializedName("btn_show")
    private String btnShow;

    @SerializedName("jump_title")
    private String jumpTitle;

    @SerializedName("btn_name")
    private String btnName;

    public String getIsClose() {
        return isClose;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public String getIsActive() {
        return isActive;
    }

    public String getBtnUrl() {
        return btnUrl;
    }

    public String getJumpUrl() {
        return jumpUrl;
    }

    public String getCode() {
        return code;
    }

    public String getBtnShow() {
        return btnShow;
    }

    public String getJumpTitle() {
        return jumpTitle;
    }

    public String getBtnName() {
        return btnName;
    }

    public void setIsClose(String isClose) {
        this.isClose = isClose;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public void setIsActive(String isActive) {
        this.isActive = isActive;
    }

    public void setBtnUrl(String btnUrl) {
        this.btnUrl = btnUrl;
    }

    public void setJumpUrl(String jumpUrl) {
        this.jumpUrl = jumpUrl;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setBtnShow(String btnShow) {
        this.btnShow = btnShow;
    }

    public void setJumpTitle(String jumpTitle) {
        this.jumpTitle = jumpTitle;
    }

    public void setBtnName(String btnName) {
        this.btnName = btnName;
    }
}
