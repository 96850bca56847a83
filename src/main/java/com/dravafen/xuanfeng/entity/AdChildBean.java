/*
 * Describes one child entry of an ad block, filled by Gson from JSON keys such as text_1, img_btn
 * and jump_url. It is the element type of the list held by AdNewsItem. All thirteen fields are raw
 * Strings with plain getters and setters, so a key absent from the JSON yields null rather than an
 * empty value.
 */
package com.dravafen.xuanfeng.entity;

import com.dravafen.xuanfeng.base.SerializableBase;

import com.google.gson.annotations.SerializedName;

public class AdChildBean extends SerializableBase {

    @SerializedName("img")
    private String img;
    /**
     * The Java names text1 and text2 drop the underscore of the JSON keys text_1 and text_2. The
     * annotation string, not the field name, decides which key Gson reads, so changing that string
     * changes what gets filled.
     */
    @SerializedName("text_2")
    private String text2;
    /**
     * is_active, is_show and btn_show arrive as text, not booleans. Nothing here interprets them,
     * so callers must compare the strings as sent.
     */
    @SerializedName("is_active")
    private String isActive;
    @SerializedName("img_btn")
    private String imgBtn;
    @SerializedName("text_1")
    private String text1;
    @SerializedName("is_show")
    private String isShow;
    /**
     * jump_img sits beside jump_url and jump_title. All three stay null if the server leaves them
     * out.
     */
    @SerializedName("jump_img")
    private String jumpImg;
    @SerializedName("btn_show")
    private String btnShow;
    @SerializedName("jump_title")
    private String jumpTitle;
    @SerializedName("text_head")
    private String textHead;
    @SerializedName("btn_name")
    private String btnName;
    @SerializedName("btn_url")
    private String btnUrl;
    @SerializedName("jump_url")
    private String jumpUrl;

    public String getImg() {
        return img;
    }

    public String getText2() {
        return text2;
    }

    public String getIsActive() {
        return isActive;
    }

    public String getImgBtn() {
        return imgBtn;
    }

    public String getText1() {
        return text1;
    }

    public String getIsShow() {
        return isShow;
    }

    public String getJumpImg() {
        return jumpImg;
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

    public void setImgBtn(String imgBtn) {
        this.imgBtn = imgBtn;
    }

    public void setText1(String text1) {
        this.text1 = text1;
    }

    public void setIsShow(String isShow) {
        this.isShow = isShow;
    }

    public void setJumpImg(String jumpImg) {
        this.jumpImg = jumpImg;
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
