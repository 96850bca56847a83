/*
 * Holds the same JSON-mapped String fields as AdChildBean except jump_img, twelve in all, but does
 * not extend SerializableBase. Gson fills each field by its @SerializedName key. Every getter
 * returns the stored value unchanged, so a key missing from the JSON gives null.
 */
package com.dravafen.xuanfeng.entity;

import com.google.gson.annotations.SerializedName;

public class AdLineData {

    @SerializedName("img")
    private String img;
    /**
     * text_2 and text_1 map to text2 and text1. The annotation string, not the Java name, decides
     * which key Gson reads, so keep it intact when renaming.
     */
    @SerializedName("text_2")
    private String text2;
    /**
     * The is_active, is_show and btn_show flags stay raw strings; comparing them is left to the
     * caller.
     */
    @SerializedName("is_active")
    private String isActive;
    @SerializedName("is_show")
    private String isShow;
    @SerializedName("img_btn")
    private String imgBtn;
    @SerializedName("text_1")
    private String text1;
    @SerializedName("btn_show")
    private String btnShow;
    @SerializedName("jump_title")
    private String jumpTitle;
    @SerializedName("text_head")
    private String textHead;
    @SerializedName("btn_name")
    private String btnName;
    /**
     * btn_url and jump_url are kept as given, with no check that they are well-formed links.
     */
    @SerializedName("btn_url")
    private String btnUrl;
    @SerializedName("jump_url")
    private String jumpUrl;

    /**
     * No getter here defaults a missing value, so callers must handle null for every field.
     */
    public String getImg() {
        return img;
    }

    public String getText2() {
        return text2;
    }

    public String getIsActive() {
        return isActive;
    }

    public String getIsShow() {
        return isShow;
    }

    public String getImgBtn() {
        return imgBtn;
    }

    public String getText1() {
        return text1;
    }

    public String getBtnShow() {
        return btnShow;
    }

    public String getJumpTitle() {
        return jumpTitle;
    }

    public String getTextHead() {
        return textHead;
    }

    public String getBtnName() {
        return btnName;
    }

    public String getBtnUrl() {
        return btnUrl;
    }

    public String getJumpUrl() {
        return jumpUrl;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public void setText2(String text2) {
        this.text2 = text2;
    }

    public void setIsActive(String isActive) {
        this.isActive = isActive;
    }

    public void setIsShow(String isShow) {
        this.isShow = isShow;
    }

    public void setImgBtn(String imgBtn) {
        this.imgBtn = imgBtn;
    }

    public void setText1(String text1) {
        this.text1 = text1;
    }

    public void setBtnShow(String btnShow) {
        this.btnShow = btnShow;
    }

    public void setJumpTitle(String jumpTitle) {
        this.jumpTitle = jumpTitle;
    }

    public void setTextHead(String textHead) {
        this.textHead = textHead;
    }

    public void setBtnName(String btnName) {
        this.btnName = btnName;
    }

    public void setBtnUrl(String btnUrl) {
        this.btnUrl = btnUrl;
    }

    public void setJumpUrl(String jumpUrl) {
        this.jumpUrl = jumpUrl;
    }
}
