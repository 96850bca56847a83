/*
 * Holds one ad record that Gson parses from JSON: text, image, button and jump fields, plus keys
 * such as device_os, group_code and oem_team. Four getters, for id, deviceOs, groupCode and
 * oemTeam, turn a missing value into an empty string. The rest return null when their key was
 * absent. It is the element type of the lists in AdBean and of ad_info in AdItemBean.
 */
package com.dravafen.xuanfeng.entity;

import com.dravafen.xuanfeng.base.SerializableBase;

import com.google.gson.annotations.SerializedName;

public class AdInfoBean extends SerializableBase {

    @SerializedName("img_url")
    private String imgUrl;

    @SerializedName("code")
    private String code;

    @SerializedName("jump_title")
    private String jumpTitle;

    /**
     * The id is a String here, unlike the int id of AdItemBean, so comparing the two needs a
     * conversion.
     */
    @SerializedName("id")
    private String id;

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

    /**
     * Returns null when img_url was absent; only four getters in this class guard against null.
     */
    public String getImgUrl() {
        return imgUrl;
    }

    public String getCode() {
        return code;
    }

    public String getJumpTitle() {
        return jumpTitle;
    }

    /**
     * A missing id yields "" rather than null, so callers can call string methods on it directly.
     * An empty result cannot be told apart from an id the server sent as empty.
     */
    public String getId() {
        return id == null ? "" : id;
    }

    public String getSubTitle() {
        return subTitle;
    }

    public String getBtnShow() {
        return btnShow;
    }

    public String getTitle() {
        return title;
    }

    public String getBtnTitle() {
        return btnTitle;
    }

    public String getBtnUrl() {
        return btnUrl;
    }

    public String getJumpUrl() {
        return jumpUrl;
    }

    /**
     * Follows the same null-to-empty rule as getId, which getGroupCode and getOemTeam also apply.
     */
    public String getDeviceOs() {
        return deviceOs == null ? "" : deviceOs;
    }

    public String getGroupCode() {
        return groupCode == null ? "" : groupCode;
    }

    public String getIsActive() {
        return isActive;
    }

    public String getBtnName() {
        return btnName;
    }

    public String getOemTeam() {
        return oemTeam == null ? "" : oemTeam;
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

    public void setId(String id) {
        this.id = id;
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
}
