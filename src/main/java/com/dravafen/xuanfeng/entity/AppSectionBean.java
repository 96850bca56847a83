/*
 * Builds rows for a sectioned list adapter: either a header with a title, or an item wrapping an
 * AppBean.
 */
package com.dravafen.xuanfeng.entity;

import com.chad.library.adapter.base.entity.SectionEntity;

public class AppSectionBean extends SectionEntity<AppBean> {


    public AppSectionBean(boolean isHeader, String header) {
        super(isHeader, header);
    }

    public AppSectionBean(AppBean appBean) {
        super(appBean);
    }
}
