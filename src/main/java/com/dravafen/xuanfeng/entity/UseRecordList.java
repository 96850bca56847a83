/*
 * Holds one page of usage records from JSON. per_page maps to preNum, current_page to nowPage and
 * list to listData, while total keeps its own name as key.
 */
package com.dravafen.xuanfeng.entity;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class UseRecordList {

    private int total;
    @SerializedName("per_page")
    private int preNum;
    @SerializedName("current_page")
    private int nowPage;
    @SerializedName("list")
    private List<UseRecordBean> listData;

    public List<UseRecordBean> getListData() {
        return listData;
    }

    public int getNowPage() {
        return nowPage;
    }

    public int getPreNum() {
        return preNum;
    }

    public int getTotal() {
        return total;
    }

    public void setListData(List<UseRecordBean> listData) {
        this.listData = listData;
    }

    public void setNowPage(int nowPage) {
        this.nowPage = nowPage;
    }

    public void setPreNum(int preNum) {
        this.preNum = preNum;
    }

    public void setTotal(int total) {
        this.total = total;
    }


    /**
     * Prints listData through the list's own toString, which for the ArrayList that Gson builds
     * prints each UseRecordBean through its toString. A null listData prints as null.
     */
    @Override
    public String toString() {
        return "UseRecordList{" +
                "total=" + total +
                ", preNum=" + preNum +
                ", nowPage=" + nowPage +
                ", listData=" + listData +
                '}';
    }
}
