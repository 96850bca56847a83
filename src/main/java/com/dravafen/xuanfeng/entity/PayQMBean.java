/*
 * Wraps one string. getData and setData both replace null with an empty string, so getData never
 * returns null.
 */
package com.dravafen.xuanfeng.entity;

public class PayQMBean {

    private String data;


    public String getData() {
        if (data == null) {
            return "";
        }
        return data;
    }


    public void setData(String data) {
        if (data == null) {
            data = "";
        }
        this.data = data;
    }
}
