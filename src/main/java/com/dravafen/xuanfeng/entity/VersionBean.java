/*
 * Gson model for new-version information. It maps the JSON keys url, version_show, content, size
 * and force onto fields with different names. Every value, including size and force, is kept as a
 * raw string, and deciding whether an update is forced is left to callers.
 */
package com.dravafen.xuanfeng.entity;

import com.dravafen.xuanfeng.base.SerializableBase;

import com.google.gson.annotations.SerializedName;

/**
 * 新版本信息
 */
public class VersionBean extends SerializableBase {

    /**
     * The JSON key and the field name differ, so renaming the field is harmless but the annotation
     * must keep matching the server key.
     */
    @SerializedName("url")
    private String downloadUrl;
    @SerializedName("version_show")
    private String versionName;
    @SerializedName("content")
    private String desc;
    @SerializedName("size")
    private String size;
    /**
     * Kept as the raw string from the server; no parsing or default happens here.
     */
    @SerializedName("force")
    private String force;

    public String getDesc() {
        return desc;
    }

    public String getDownloadUrl() {
        return downloadUrl;
    }

    public String getForce() {
        return force;
    }

    public String getSize() {
        return size;
    }

    public String getVersionName() {
        return versionName;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public void setDownloadUrl(String downloadUrl) {
        this.downloadUrl = downloadUrl;
    }

    public void setForce(String force) {
        this.force = force;
    }

    public void setSize(String size) {
        this.size = size;
    }

    public void setVersionName(String versionName) {
        this.versionName = versionName;
    }


    /**
     * Lists all five fields, each quoted, for logging.
     */
    @Override
    public String toString() {
        return "VersionBean{" +
                "downloadUrl='" + downloadUrl + '\'' +
                ", versionName='" + versionName + '\'' +
                ", desc='" + desc + '\'' +
                ", size='" + size + '\'' +
                ", force='" + force + '\'' +
                '}';
    }
}
