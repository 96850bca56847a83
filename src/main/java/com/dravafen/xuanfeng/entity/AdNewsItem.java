/*
 * Describes one ad block in AdNewsBean: a title, icon, share text and link, plus a list of
 * AdChildBean entries under the list key. Gson fills each field from its @SerializedName key, and
 * every getter returns the field unchanged.
 */
package com.dravafen.xuanfeng.entity;

import com.dravafen.xuanfeng.base.SerializableBase;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class AdNewsItem extends SerializableBase {

    /**
     * Unlike AdBean's lists, this one has no empty-list fallback, so getList returns null when the
     * key is absent.
     */
    @SerializedName("list")
    private List<AdChildBean> list;
    /**
     * is_close stays a raw string flag, as in AdBannerBean.
     */
    @SerializedName("is_close")
    private String isClose;
    @SerializedName("img_ico")
    private String imgIco;
    @SerializedName("title")
    private String title;
    @SerializedName("sub_title")
    private String subTitle;
    /**
     * pic_share, wx_title and wx_url are stored as plain strings with no defaults, and nothing
     * here checks or combines them.
     */
    @SerializedName("pic_share")
    private String picShare;
    /**
     * code is a String that comes back null when missing, unlike AdItemBean, whose getCode gives
     * an empty string.
     */
    @SerializedName("code")
    private String code;
    @SerializedName("wx_title")
    private String wxTitle;
    @SerializedName("wx_url")
    private String wxUrl;

    public List<AdChildBean> getList() {
        return list;
    }

    public String getIsClose() {
        return isClose;
    }

    public String getImgIco() {
        return imgIco;
    }

    public String getTitle() {
        return title;
    }

    public String getSubTitle() {
        return subTitle;
    }

    public String getPicShare() {
        return picShare;
    }

    public String getCode() {
        return code;
    }

    public String getWxTitle() {
        return wxTitle;
    }

    public String getWxUrl() {
        return wxUrl;
    }

    public void setList(List<AdChildBean> list) {
        this.list = list;
    }

    public void setIsClose(String isClose) {
        this.isClose = isClose;
    }

    public void setImgIco(String imgIco) {
        this.imgIco = imgIco;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setSubTitle(String subTitle) {
        this.subTitle = subTitle;
    }

    public void setPicShare(String picShare) {
        this.picShare = picShare;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setWxTitle(String wxTitle) {
        this.wxTitle = wxTitle;
    }

    public void setWxUrl(String wxUrl) {
        this.wxUrl = wxUrl;
    }
}
