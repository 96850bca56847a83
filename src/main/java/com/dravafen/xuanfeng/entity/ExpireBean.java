/*
 * Holds a record of image, button and jump settings read from JSON by Gson, plus a local mark
 * flag. Its on/off values (btn_show, is_active, is_closed) stay as Strings, so any test of them
 * happens in the caller, and no getter or setter converts or checks a value.
 */
package com.dravafen.xuanfeng.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Implements Serializable directly, so all its fields, mark included, are written when the object
 * is serialized.
 */
public class ExpireBean implements Serializable {
    /**
     * 按钮名称
     */
    @SerializedName(value = "btn_name")
    private String btnName;

    /**
     * 按钮是否显示
     */
    @SerializedName(value = "btn_show")
    private String btnShow;

    /**
     * 按钮跳转地址
     */
    @SerializedName(value = "btn_url")
    private String btnUrl;

    /**
     * 图片
     */
    @SerializedName(value = "img")
    private String img;

    /**
     * 是否启用
     */
    @SerializedName(value = "is_active")
    private String isActive;

    /**
     * 是否关闭
     */
    @SerializedName(value = "is_closed")
    private String isClosed;

    /**
     * 跳转标题
     */
    @SerializedName(value = "jump_title")
    private String jumpTitle;

    /**
     * 跳转地址
     */
    @SerializedName(value = "jump_url")
    private String jumpUrl;

    /**
     * 标记
     */
    private boolean mark;

    public String getBtnName() {
        return btnName;
    }

    /**
     * Returns the raw btn_show text; nothing here turns it into a boolean, so a caller must
     * compare the text itself.
     */
    public String getBtnShow() {
        return btnShow;
    }

    public String getBtnUrl() {
        return btnUrl;
    }

    public String getImg() {
        return img;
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

    public boolean isMark() {
        return mark;
    }

    public void setBtnName(String btnName) {
        this.btnName = btnName;
    }

    public void setBtnShow(String btnShow) {
        this.btnShow = btnShow;
    }

    public void setBtnUrl(String btnUrl) {
        this.btnUrl = btnUrl;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public void setIsActive(String isActive) {
        this.isActive = isActive;
    }

    public void setIsClosed(String isClosed) {
        this.isClosed = isClosed;
    }

    public void setJumpTitle(String jumpTitle) {
        this.jumpTitle = jumpTitle;
    }

    public void setJumpUrl(String jumpUrl) {
        this.jumpUrl = jumpUrl;
    }

    public void setMark(boolean mark) {
        this.mark = mark;
    }

}
