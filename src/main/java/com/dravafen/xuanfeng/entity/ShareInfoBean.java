/*
 * Share description filled by Gson, each field taking the JSON key in its SerializedName. name and
 * url are read-only, while the four share fields also have setters so a caller can fill or replace
 * them after parsing. ShareDialog falls back to name and url when the share title or link is
 * empty.
 */
package com.dravafen.xuanfeng.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * 分享信息：邀请页的名称和地址，以及分享出去的链接、标题、描述和图片
 */
public class ShareInfoBean implements Serializable {
    @SerializedName("name")
    private String name;
    @SerializedName("url")
    private String url;
    @SerializedName("share_url")
    private String shareUrl;
    @SerializedName("share_title")
    private String shareTitle;
    @SerializedName("share_desc")
    private String shareDesc;
    @SerializedName("share_pic")
    private String sharePic;

    public String getName() {
        return name;
    }

    public String getUrl() {
        return url;
    }

    public String getShareUrl() {
        return shareUrl;
    }

    public void setShareUrl(String shareUrl) {
        this.shareUrl = shareUrl;
    }

    public String getShareTitle() {
        return shareTitle;
    }

    public void setShareTitle(String shareTitle) {
        this.shareTitle = shareTitle;
    }

    public String getShareDesc() {
        return shareDesc;
    }

    public void setShareDesc(String shareDesc) {
        this.shareDesc = shareDesc;
    }

    public String getSharePic() {
        return sharePic;
    }

    public void setSharePic(String sharePic) {
        this.sharePic = sharePic;
    }
}
