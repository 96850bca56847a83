/*
 * Groups two lists of AdInfoBean entries, which Gson reads from the ucenter_foot and
 * ucenter_middle keys.
 */
package com.dravafen.xuanfeng.entity;

import com.dravafen.xuanfeng.base.SerializableBase;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class AdBean extends SerializableBase {

    @SerializedName("ucenter_foot")
    private List<AdInfoBean> ucenterFoot;

    @SerializedName("ucenter_middle")
    private List<AdInfoBean> ucenterMiddle;

    /**
     * Returns a fresh empty list when the key was missing, so callers can loop without a null
     * check. Items added to that fallback list are not kept, because it is never assigned to the
     * field.
     */
    public List<AdInfoBean> getUcenterFoot() {
        return ucenterFoot == null ? new ArrayList<AdInfoBean>() : ucenterFoot;
    }

    public List<AdInfoBean> getUcenterMiddle() {
        return ucenterMiddle == null ? new ArrayList<AdInfoBean>() : ucenterMiddle;
    }

    public void setUcenterFoot(List<AdInfoBean> ucenterFoot) {
        this.ucenterFoot = ucenterFoot;
    }

    public void setUcenterMiddle(List<AdInfoBean> ucenterMiddle) {
        this.ucenterMiddle = ucenterMiddle;
    }
}
