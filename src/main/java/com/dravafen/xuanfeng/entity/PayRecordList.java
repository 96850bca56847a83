/*
 * Maps the JSON key list to a private list of PayRecordBean entries.
 */
package com.dravafen.xuanfeng.entity;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class PayRecordList {

    @SerializedName("list")
    private List<PayRecordBean> listData;

}
