/*
 * Holds the exclusive home section read from JSON by Gson: title, subtitle, four module payloads,
 * size and close settings, and a nested share object. Every value except wxShare is a String, size
 * and timing included, so no numeric parsing happens here and callers convert as needed.
 * HomeInitBean also uses this type for its node ad slot, so a change to these fields affects both.
 */
package com.dravafen.xuanfeng.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class HomeExclusive implements Serializable {

    /**
     * 自动关闭时间
     */
    @SerializedName(value = "auto_close_time")
    private String autoCloseTime;
    /**
     * height and width stay as text: "300" stays "300" here, while HaiguiOpenScreenBean reads its
     * own height and width keys as ints.
     */
    @SerializedName(value = "height")
    private String height;

    /**
     * 是否需要关闭
     */
    @SerializedName(value = "is_close")
    private String isClose;

    /**
     * 是否关闭时间
     */
    @SerializedName(value = "is_close_time")
    private String isCloseTime;

    /**
     * 模块1
     */
    @SerializedName(value = "line1_data")
    private String line1Data;

    /**
     * 模块2
     */
    @SerializedName(value = "line2_data")
    private String line2Data;

    /**
     * 模块3
     */
    @SerializedName(value = "line3_data")
    private String line3Data;

    /**
     * 模块4
     */
    @SerializedName(value = "line4_data")
    private String line4Data;

    /**
     * 副标题
     */
    @SerializedName(value = "sub_title")
    private String subTitle;

    /**
     * 标题
     */
    @SerializedName(value = "title")
    private String title;
    @SerializedName(value = "width")
    private String width;

    /**
     * 微信分享
     */
    @SerializedName(value = "wx_share")
    private ShareWebBean wxShare;


    public String getAutoCloseTime() {
        return autoCloseTime;
    }

    public String getHeight() {
        return height;
    }

    public String getIsClose() {
        return isClose;
    }

    /**
     * isCloseTime is text here, so "5" and "05" stay different values until a caller parses them.
     */
    public String getIsCloseTime() {
        return isCloseTime;
    }

    /**
     * line1_data is read as a String: a JSON number or boolean becomes its text, while a nested
     * object or array at this key makes Gson's parse fail. The same holds for the other three
     * lines.
     */
    public String getLine1Data() {
        return line1Data;
    }

    public String getLine2Data() {
        return line2Data;
    }

    public String getLine3Data() {
        return line3Data;
    }

    public String getLine4Data() {
        return line4Data;
    }

    public String getSubTitle() {
        return subTitle;
    }

    public String getTitle() {
        return title;
    }

    public String getWidth() {
        return width;
    }

    /**
     * Returns the nested share object, or null when the wx_share key is missing.
     */
    public ShareWebBean getWxShare() {
        return wxShare;
    }

    public void setAutoCloseTime(String autoCloseTime) {
        this.autoCloseTime = autoCloseTime;
    }

    public void setHeight(String height) {
        this.height = height;
    }

    public void setIsClose(String isClose) {
        this.isClose = isClose;
    }

    public void setIsCloseTime(String isCloseTime) {
        this.isCloseTime = isCloseTime;
    }

    public void setLine1Data(String line1Data) {
        this.line1Data = line1Data;
    }

    public void setLine2Data(String line2Data) {
        this.line2Data = line2Data;
    }

    public void setLine3Data(String line3Data) {
        this.line3Data = line3Data;
    }

    public void setLine4Data(String line4Data) {
        this.line4Data = line4Data;
    }

    public void setSubTitle(String subTitle) {
        this.subTitle = subTitle;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setWidth(String width) {
        this.width = width;
    }

    public void setWxShare(ShareWebBean wxShare) {
        this.wxShare = wxShare;
    }

}
