/*
 * Holds the open-screen ad settings read from JSON by Gson: an image, a jump link, a type, a
 * position, the size and two timing values. Size and timing are ints that Gson parses as numbers,
 * while is_active and is_close stay as Strings, so callers handle the two kinds differently.
 * Getters and setters pass values through unchanged.
 */
package com.dravafen.xuanfeng.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * 开屏广告
 */
public class HaiguiOpenScreenBean implements Serializable {
    /**
     * 开屏广告类型
     */
    @SerializedName(value = "ad_type")
    private String adType;
    /**
     * 自动关闭时间
     */
    @SerializedName(value = "auto_close_time")
    private int autoCloseTime;

    /**
     * 高度
     */
    @SerializedName(value = "height")
    private int height;

    /**
     * 广告图片
     */
    @SerializedName(value = "img_url")
    private String imgUrl;

    /**
     * 是否开启
     */
    @SerializedName(value = "is_active")
    private String isActive;

    /**
     * 是否需要关闭
     */
    @SerializedName(value = "is_close")
    private String isClose;

    /**
     * 是否关闭时间
     */
    @SerializedName(value = "is_close_time")
    private int isCloseTime;

    /**
     * 跳转地址
     */
    @SerializedName(value = "jump_url")
    private String jumpUrl;

    /**
     * 位置
     */
    @SerializedName(value = "position")
    private String position;

    /**
     * 宽度
     */
    @SerializedName(value = "width")
    private int width;


    public String getAdType() {
        return adType;
    }

    /**
     * Gson reads auto_close_time as an int: 5 or "5" both give 5, a missing key gives 0, and text
     * such as "abc" makes the whole parse fail.
     */
    public int getAutoCloseTime() {
        return autoCloseTime;
    }

    public int getHeight() {
        return height;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public String getIsActive() {
        return isActive;
    }

    public String getIsClose() {
        return isClose;
    }

    /**
     * isCloseTime is a number while isClose is text, so the two are set and read separately and
     * nothing here keeps them in step.
     */
    public int getIsCloseTime() {
        return isCloseTime;
    }

    public String getJumpUrl() {
        return jumpUrl;
    }

    public String getPosition() {
        return position;
    }

    /**
     * Width and height are separate ints with no ratio kept between them; a missing key leaves 0
     * for either.
     */
    public int getWidth() {
        return width;
    }

    public void setAdType(String adType) {
        this.adType = adType;
    }

    public void setAutoCloseTime(int autoCloseTime) {
        this.autoCloseTime = autoCloseTime;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public void setIsActive(String isActive) {
        this.isActive = isActive;
    }

    public void setIsClose(String isClose) {
        this.isClose = isClose;
    }

    public void setIsCloseTime(int isCloseTime) {
        this.isCloseTime = isCloseTime;
    }

    public void setJumpUrl(String jumpUrl) {
        this.jumpUrl = jumpUrl;
    }

    public void setPosition(String position) {
        this.position = position;
    }

    public void setWidth(int width) {
        this.width = width;
    }


}
