/*
 * Holds one page of ParcelBean entries as Gson maps it from a paged JSON response. The page
 * number, page size and overall count sit beside the data list.
 */
package com.dravafen.xuanfeng.entity;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ParcelListBean {

    @SerializedName("current_page")
    private int currentPage;

    /**
     * Left null when the JSON has no data key, while an empty JSON array gives an empty list
     * instead.
     */
    @SerializedName("data")
    private List<ParcelBean> data;

    @SerializedName("per_page")
    private int perPage;

    @SerializedName("total")
    private int total;

    public int getCurrentPage() {
        return currentPage;
    }

    public List<ParcelBean> getData() {
        return data;
    }

    public int getPerPage() {
        return perPage;
    }

    public int getTotal() {
        return total;
    }

    public void setCurrentPage(int currentPage) {
        this.currentPage = currentPage;
    }

    public void setData(List<ParcelBean> data) {
        this.data = data;
    }

    public void setPerPage(int perPage) {
        this.perPage = perPage;
    }

    public void setTotal(int total) {
        this.total = total;
    }
}
