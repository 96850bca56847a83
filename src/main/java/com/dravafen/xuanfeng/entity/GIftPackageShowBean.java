/*
 * Holds the settings that decide whether a gift package block is shown and what it shows, read
 * from JSON by Gson: text such as title, name, content and button labels, an image, jump and
 * button links, and switch values. Every switch is a String except show, which is an int, so
 * callers read the two kinds differently. The getters and setters pass values through unchanged.
 */
package com.dravafen.xuanfeng.entity;

import com.dravafen.xuanfeng.base.SerializableBase;

import com.google.gson.annotations.SerializedName;

/**
 * 礼包的显示隐藏
 */
public class GIftPackageShowBean extends SerializableBase {

    /**
     * 按钮文字
     */
    @SerializedName(value = "btn")
    private String btn;

    /**
     * btn_name is a separate key from btn, so the two labels are filled independently and one can
     * be null while the other is set.
     */
    @SerializedName(value = "btn_name")
    private String btnName;

    @SerializedName(value = "btn_show")
    private String btnShow;
    /**
     * btn_url goes with btn_name and btn_show, while jump_url and jump_title form a second,
     * separate link.
     */
    @SerializedName(value = "btn_url")
    private String btnUrl;

    /**
     * 内容
     */
    @SerializedName(value = "content")
    private String content;

    /**
     * 图片
     */
    @SerializedName(value = "img")
    private String img;

    /**
     * 开关
     */
    @SerializedName(value = "is_active")
    private String isActive;

    /**
     * is_closed, like is_active and btn_show, stays as text; nothing here maps it to true or
     * false.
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
     * 名称
     */
    @SerializedName(value = "name")
    private String name;

    /**
     * 是否显示
     */
    @SerializedName(value = "show")
    private int show;
    /**
     * 标题
     */
    @SerializedName(value = "title")
    private String title;
    public String getBtn() {
        return btn;
    }
    public String getBtnName() {
        return btnName;
    }
    public String getBtnShow() {
        return btnShow;
    }
    public String getBtnUrl() {
        return btnUrl;
    }
    public String getContent() {
        return content;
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
    public String getName() {
        return name;
    }
    /**
     * show must arrive as a JSON number or numeric text; a missing key leaves 0, and non-numeric
     * text makes Gson fail the parse.
     */
    public int getShow() {
        return show;
    }
    public String getTitle() {
        return title;
    }
    public void setBtn(String btn) {
        this.btn = btn;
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
    public void setContent(String content) {
        this.content = content;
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
    public void setName(String name) {
        this.name = name;
    }
    public void setShow(int show) {
        this.show = show;
    }
    public void setTitle(String title) {
        this.title = title;
    }

}
