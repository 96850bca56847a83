/*
 * Bundles three ad blocks parsed by Gson. head and foot use AdNewsItem, while middle uses the
 * banner shape of AdBannerBean.
 */
package com.dravafen.xuanfeng.entity;

import com.dravafen.xuanfeng.base.SerializableBase;

import com.google.gson.annotations.SerializedName;

public class AdNewsBean extends SerializableBase {

    @SerializedName("foot")
    private AdNewsItem foot;
    @SerializedName("middle")
    private AdBannerBean middle;
    @SerializedName("head")
    private AdNewsItem head;


    public AdNewsItem getFoot() {
        return foot;
    }

    public AdBannerBean getMiddle() {
        return middle;
    }

    public AdNewsItem getHead() {
        return head;
    }

    public void setFoot(AdNewsItem foot) {
        this.foot = foot;
    }

    public void setMiddle(AdBannerBean middle) {
        this.middle = middle;
    }

    public void setHead(AdNewsItem head) {
        this.head = head;
    }

    /**
     * Builds its text by string concatenation, so a missing block prints as null. Each nested part
     * shows whatever its own toString returns.
     */
    @Override
    public String toString() {
        return "AdNewsBean{" +
                "foot=" + foot +
                ", middle=" + middle +
                ", head=" + head +
                '}';
    }
}
