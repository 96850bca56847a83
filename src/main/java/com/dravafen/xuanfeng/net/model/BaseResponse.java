/*
 * A reply wrapper matching the server's JSON: numeric code, message, typed data and timestamp.
 * Gson fills it from a reply, and the two-argument constructor builds data-less results.
 */
package com.dravafen.xuanfeng.net.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class BaseResponse<T> implements Serializable {

    public int code;
    public String msg;
    @SerializedName("data")
    public T data;
    @SerializedName("timestamp")
    public long timestamp;

    public BaseResponse(int code, String msg) {
        this.code = code;
        this.msg = msg;
    }

    @Override
    public String toString() {
        return "BaseResponse{" +
                "code=" + code +
                ", msg='" + msg + '\'' +
                ", data=" + data +
                '}';
    }
}
