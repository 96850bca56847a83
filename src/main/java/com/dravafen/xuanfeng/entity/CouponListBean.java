/*
 * Holds one page of a coupon list read from JSON: the page number, page size and total count sit
 * beside that page's CouponBean items, all filled by Gson and passed through plain getters and
 * setters.
 */
package com.dravafen.xuanfeng.entity;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * 优惠券列表
 */
public class CouponListBean {

    /**
     * 当前页数
     */
    @SerializedName(value = "current_page")
    private int currentPage;

    /**
     * 优惠券列表
     */
    @SerializedName(value = "data")
    private List<CouponBean> data;
    /**
     * 每页的数量
     */
    @SerializedName(value = "per_page")
    private int perPage;

    /**
     * 总条数
     */
    @SerializedName(value = "total")
    private int total;
    public int getCurrentPage() {
        return currentPage;
    }

    /**
     * Returns null when the data key is absent and an empty list when it is an empty array, so
     * callers must handle both.
     */
    public List<CouponBean> getData() {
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

    public void setData(List<CouponBean> data) {
        this.data = data;
    }

    public void setPerPage(int perPage) {
        this.perPage = perPage;
    }

    public void setTotal(int total) {
        this.total = total;
    }


}
