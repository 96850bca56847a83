/*
 * One news message filled by Gson; the JSON key create_time lands in createTime and stays a
 * String, so a caller parses it.
 */
package com.dravafen.xuanfeng.entity;

import com.dravafen.xuanfeng.base.SerializableBase;
import com.google.gson.annotations.SerializedName;

/**
 * One message of the news list; create_time is in seconds.
 */
public class NewsBean extends SerializableBase {

    private String title;
    private String text;
    @SerializedName("create_time")
    private String createTime;

    public String getTitle() {
        return title;
    }

    public String getText() {
        return text;
    }

    public String getCreateTime() {
        return createTime;
    }
}
