/*
 * Holds one home ad slot read from JSON by Gson: size, type, image, jump link and title, plus a
 * close flag and an active value. The close flag is stored as text but read back as a boolean
 * through getIsClose, and toString prints the raw fields.
 */
package com.dravafen.xuanfeng.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class HomeAd implements Serializable {
    /**
     * Prints the raw is_close text, not the boolean from getIsClose. It labels width as hwidth and
     * leaves out isActive.
     */
    @Override
    public String toString() {
        return "HomeAd{" +
                "height='" + height + '\'' +
                ", hwidth='" + hwidth + '\'' +
                ", adType='" + adType + '\'' +
                ", isClose='" + isClose + '\'' +
                ", imgUrl='" + imgUrl + '\'' +
                ", jumpUrl='" + jumpUrl + '\'' +
                ", jumpTitle='" + jumpTitle + '\'' +
                '}';
    }

    /**
     * 高度
     */
    @SerializedName(value = "height")
    private String height;

    /**
     * 宽度
     */
    @SerializedName(value = "width")
    private String hwidth;

    /**
     * 广告类型
     */
    @SerializedName(value = "ad_type")
    private String adType;


    /**
     * 是否需要关闭
     */
    @SerializedName(value = "is_close")
    private String isClose;

    /**
     * 广告图片
     */
    @SerializedName(value = "img_url")
    private String imgUrl;

    /**
     * 跳转地址
     */
    @SerializedName(value = "jump_url")
    private String jumpUrl;

    /**
     * 跳转标题
     */
    @SerializedName(value = "jump_title")
    private String jumpTitle;


    /**
     * Gson builds this class through its no-argument constructor, so the initializer runs and a
     * missing is_active key leaves empty text, while an explicit JSON null still sets null.
     */
    @SerializedName(value = "is_active")
    private String isActive = "";

    public String getAdType() {
        return adType;
    }

    public String getHeight() {
        return height;
    }

    /**
     * The value of the JSON key width is held in hwidth, so this getter and setHwidth are the only
     * way to reach it.
     */
    public String getHwidth() {
        return hwidth;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public String getIsActive() {
        return isActive;
    }

    /**
     * This returns true only when is_close is exactly the text "true". Null, "false", "1" or any
     * other casing all give false.
     */
    public boolean getIsClose() {
        return "true".equals(this.isClose);
    }

    public String getJumpTitle() {
        return jumpTitle;
    }

    public String getJumpUrl() {
        return jumpUrl;
    }

    public void setAdType(String adType) {
        this.adType = adType;
    }

    public void setHeight(String height) {
        this.height = height;
    }

    public void setHwidth(String hwidth) {
        this.hwidth = hwidth;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public void setIsActive(String isActive) {
        this.isActive = isActive;
    }

    /**
     * The setter stores text while the getter returns a boolean, so a value set here is read back
     * only as true or false, never as the text.
     */
    public void setIsClose(String isClose) {
        this.isClose = isClose;
    }

    public void setJumpTitle(String jumpTitle) {
        this.jumpTitle = jumpTitle;
    }

    public void setJumpUrl(String jumpUrl) {
        this.jumpUrl = jumpUrl;
    }


}
