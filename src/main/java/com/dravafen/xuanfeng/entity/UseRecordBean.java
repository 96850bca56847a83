/*
 * Holds one usage record with long start and end times and a string useTime. The class has getters
 * but no setters, so its values are set when Gson fills the fields from start_time, end_time and
 * use_time. useTime may be null, and toString prints all three fields.
 */
package com.dravafen.xuanfeng.entity;

import com.dravafen.xuanfeng.base.SerializableBase;

import com.google.gson.annotations.SerializedName;

public class UseRecordBean extends SerializableBase {

    @SerializedName("start_time")
    private long startTime;
    @SerializedName("end_time")
    private long endTime;
    @SerializedName("use_time")
    private String useTime;

    public long getEndTime() {
        return endTime;
    }

    public long getStartTime() {
        return startTime;
    }

    public String getUseTime() {
        return useTime;
    }

    @Override
    public String toString() {
        return "UseRecordBean{" +
                "startTime=" + startTime +
                ", endTime=" + endTime +
                ", useTime='" + useTime + '\'' +
                '}';
    }
}
