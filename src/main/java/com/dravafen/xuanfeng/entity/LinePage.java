/*
 * Holds one page of SpeedLineNew entries together with its paging counters, filled by Gson from a
 * JSON object.
 */
package com.dravafen.xuanfeng.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class LinePage implements Serializable {

    /**
     * With no annotation, this reads the JSON key "total", and preNum and nowPage read pre_num and
     * now_page.
     */
    private int total;

    @SerializedName("pre_num")
    private int preNum;

    @SerializedName("now_page")
    private int nowPage;

    /**
     * The JSON key "list" fills lineList. Unlike LineList, the getter does not replace null, so a
     * missing key gives null.
     */
    @SerializedName("list")
    private List<SpeedLineNew> lineList;

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public int getPreNum() {
        return preNum;
    }

    public void setPreNum(int preNum) {
        this.preNum = preNum;
    }

    public int getNowPage() {
        return nowPage;
    }

    public void setNowPage(int nowPage) {
        this.nowPage = nowPage;
    }

    public List<SpeedLineNew> getLineList() {
        return lineList;
    }

    public void setLineList(List<SpeedLineNew> lineList) {
        this.lineList = lineList;
    }

    @Override
    public String toString() {
        // Reports "LineList" rather than the class name, so log searches for LinePage will not
        // match.
        return "LineList{" +
                "total=" + total +
                ", preNum=" + preNum +
                ", nowPage=" + nowPage +
                ", lineList=" + lineList +
                '}';
    }
}
