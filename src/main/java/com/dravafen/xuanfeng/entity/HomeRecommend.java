/*
 * Holds the recommended block of the home screen read from JSON by Gson: title, subtitle, three
 * module payloads, a more label with its link and title, size, and a close setting. Every field is
 * a String, so no value is parsed or checked here, and the getters and setters pass text through
 * unchanged.
 */
package com.dravafen.xuanfeng.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Unlike HomeExclusive it has no fourth module, timing fields or share object, so Gson skips any
 * such keys in the JSON.
 */
public class HomeRecommend implements Serializable {


    /**
     * 高度
     */
    @SerializedName(value = "height")
    private String height;

    /**
     * 是否需要关闭
     */
    @SerializedName(value = "is_close")
    private String isClose;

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
     * 更多
     */
    @SerializedName(value = "more")
    private String more;

    /**
     * 更多链接
     */
    @SerializedName(value = "more_link")
    private String moreLink;

    /**
     * 更多标题
     */
    @SerializedName(value = "more_title")
    private String moreTitle;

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

    /**
     * 宽度
     */
    @SerializedName(value = "width")
    private String width;
    public String getHeight() {
        return height;
    }
    public String getIsClose() {
        return isClose;
    }
    /**
     * Module payloads are Strings: a JSON number or boolean becomes its text, while an object or
     * array at line1_data, line2_data or line3_data makes Gson's parse fail.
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
    /**
     * more, more_link and more_title are three independent keys, so any of them can be null while
     * the others are set.
     */
    public String getMore() {
        return more;
    }
    public String getMoreLink() {
        return moreLink;
    }
    public String getMoreTitle() {
        return moreTitle;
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
    public void setHeight(String height) {
        this.height = height;
    }
    public void setIsClose(String isClose) {
        this.isClose = isClose;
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
    public void setMore(String more) {
        this.more = more;
    }
    public void setMoreLink(String moreLink) {
        this.moreLink = moreLink;
    }
    public void setMoreTitle(String moreTitle) {
        this.moreTitle = moreTitle;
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


}
