/*
 * Holds a ticket string with its expiry as Gson maps it from JSON: expireIn comes from expire_in
 * as an int and expireTime from expire_time as a string. The getters and setters of the String
 * fields replace null with an empty string.
 */
package com.dravafen.xuanfeng.entity;

import com.dravafen.xuanfeng.base.SerializableBase;

import com.google.gson.annotations.SerializedName;

public class TicketBean extends SerializableBase {

    @SerializedName("expire_in")
    private int expireIn;
    @SerializedName("expire_time")
    private String expireTime;
    private String ticket;

    public int getExpireIn() {
        return expireIn;
    }

    public String getExpireTime() {
        return expireTime == null ? "" : expireTime;
    }

    public String getTicket() {
        return ticket == null ? "" : ticket;
    }

    public void setExpireIn(int expireIn) {
        this.expireIn = expireIn;
    }

    public void setExpireTime(String expireTime) {
        this.expireTime = expireTime == null ? "" : expireTime;
    }

    public void setTicket(String ticket) {
        this.ticket = ticket == null ? "" : ticket;
    }
}
