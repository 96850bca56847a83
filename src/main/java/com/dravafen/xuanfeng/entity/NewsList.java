/*
 * Gson fills listData from the reply's list key; it stays null when the key is absent.
 */
package com.dravafen.xuanfeng.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * Reply of api/article/get_list: one page of news.
 */
public class NewsList implements Serializable {

    @SerializedName("list")
    private List<NewsBean> listData;

    public List<NewsBean> getListData() {
        return listData;
    }
}
