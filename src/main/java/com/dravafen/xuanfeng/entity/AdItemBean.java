/*
 * Models one ad slot parsed by Gson. It carries its own display fields (title, image, button and
 * jump links, targeting keys) and may also nest a list of AdInfoBean entries under ad_info. Three
 * fields are ints, so a missing key leaves them at 0, while the String fields stay null. Eight
 * String getters swap null for an empty string, and the other getters pass null through unchanged.
 */
package com.dravafen.xuanfeng.entity;

import com.dravafen.xuanfeng.base.SerializableBase;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class AdItemBean extends SerializableBase {

    /**
     * Read as an int. When auto_close_time is absent it stays 0, which callers cannot tell apart
     * from an explicit 0.
     */
    @SerializedName("auto_close_time")
    private int autoCloseTime;

    @SerializedName("is_close")
    private String isClose;

    /**
     * Nested entries have the same shape as this record's own fields. Unlike AdBean's lists,
     * getAdInfo returns null when the key is missing, so check before looping.
     */
    @SerializedName("ad_info")
    private List<AdInfoBean> adInfo;

    /**
     * An int here, while AdInfoBean keeps its id as a String.
     */
    @SerializedName("id")
    private int id;

    @SerializedName("img_url")
    private String imgUrl;

    @SerializedName("code")
    private String code;

    @SerializedName("jump_title")
    private String jumpTitle;

    @SerializedName("sub_title")
    private String subTitle;

    @SerializedName("btn_show")
    private String btnShow;

    @SerializedName("title")
    private String title;

    @SerializedName("btn_title")
    private String btnTitle;

    @SerializedName("btn_url")
    private String btnUrl;

    @SerializedName("jump_url")
    private String jumpUrl;

    @SerializedName("device_os")
    private String deviceOs;

    @SerializedName("group_code")
    private String groupCode;

    @SerializedName("is_active")
    private String isActive;

    @SerializedName("btn_name")
    private String btnName;

    @SerializedName("oem_team")
    private String oemTeam;

    @SerializedName("ad_type")
    private String adType;

    @SerializedName("position")
    private String position;

    /**
     * param is kept as an opaque string; nothing here parses it.
     */
    @SerializedName("param")
    private String param;

    /**
     * An int flag, unlike is_close, which is a String. Both are returned as read: 0 or null when
     * missing.
     */
    @SerializedName("is_close_time")
    private int isCloseTime;

    public int getAutoCloseTime() {
        return autoCloseTime;
    }

    public String getIsClose() {
        return isClose;
    }

    public List<AdInfoBean> getAdInfo() {
        return adInfo;
    }

    public int getId() {
        return id;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    /**
     * Returns "" when code was missing, so calling equals on the result needs no null check.
     */
    public String getCode() {
        return code == null ? "" : code;
    }

    public String getJumpTitle() {
        return jumpTitle == null ? "" : jumpTitle;
    }

    public String getSubTitle() {
        return subTitle == null ? "" : subTitle;
    }

    public String getBtnShow() {
        return btnShow;
    }

    /**
     * getTitle, unlike getSubTitle, has no null guard and returns null when title was absent.
     */
    public String getTitle() {
        return title;
    }

    public String getBtnTitle() {
        return btnTitle == null ? "" : btnTitle;
    }

    public String getBtnUrl() {
        return btnUrl;
    }

    public String getJumpUrl() {
        return jumpUrl;
    }

    public String getDeviceOs() {
        return deviceOs == null ? "" : deviceOs;
    }

    public String getGroupCode() {
        return groupCode == null ? "" : groupCode;
    }

    /**
     * isActive is the only flag here guarded against null; getIsClose and getBtnShow can still
     * return null.
     */
    public String getIsActive() {
        return isActive == null ? "" : isActive;
    }

    public String getBtnName() {
        return btnName;
    }

    public String getOemTeam() {
        return oemTeam == null ? "" : oemTeam;
    }

    public void setAutoCloseTime(int autoCloseTime) {
        this.autoCloseTime = autoCloseTime;
    }

    public void setIsClose(String isClose) {
        this.isClose = isClose;
    }

    public void setAdInfo(List<AdInfoBean> adInfo) {
        this.adInfo = adInfo;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setJumpTitle(String jumpTitle) {
        this.jumpTitle = jumpTitle;
    }

    public void setSubTitle(String subTitle) {
        this.subTitle = subTitle;
    }

    public void setBtnShow(String btnShow) {
        this.btnShow = btnShow;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setBtnTitle(String btnTitle) {
        this.btnTitle = btnTitle;
    }

    public void setBtnUrl(String btnUrl) {
        this.btnUrl = btnUrl;
    }

    public void setJumpUrl(String jumpUrl) {
        this.jumpUrl = jumpUrl;
    }

    public void setDeviceOs(String deviceOs) {
        this.deviceOs = deviceOs;
    }

    public void setGroupCode(String groupCode) {
        this.groupCode = groupCode;
    }

    public void setIsActive(String isActive) {
        this.isActive = isActive;
    }

    public void setBtnName(String btnName) {
        this.btnName = btnName;
    }

    public void setOemTeam(String oemTeam) {
        this.oemTeam = oemTeam;
    }

    public String getAdType() {
        return adType;
    }

    public void setAdType(String adType) {
        this.adType = adType;
    }

    public String getPosition() {
        return position;
    }

    public void setPosition(String position) {
        this.position = position;
    }

    public String getParam() {
        return param;
    }

    public void setParam(String param) {
        this.param = param;
    }

    public int getIsCloseTime() {
        return isCloseTime;
    }

    public void setIsCloseTime(int isCloseTime) {
        this.isCloseTime = isCloseTime;
    }
}
