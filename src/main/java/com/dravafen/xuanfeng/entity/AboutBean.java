package com.dravafen.xuanfeng.entity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Reply of api/system/get_about: the entries of the about screen, each a name and a web address.
 */
public class AboutBean implements Serializable {

    private List<ListBean> list;

    public List<ListBean> getList() {
        return list == null ? new ArrayList<ListBean>() : list;
    }

    public static class ListBean implements Serializable {
        private String name;
        private String url;

        public String getName() {
            return name == null ? "" : name;
        }

        public String getUrl() {
            return url == null ? "" : url;
        }
    }
}
