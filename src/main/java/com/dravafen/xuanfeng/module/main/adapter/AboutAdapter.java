/*
 * Adapter that binds each AboutBean.ListBean to an item_about row, writing only its name into
 * tv_name.
 */
package com.dravafen.xuanfeng.module.main.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dravafen.xuanfeng.R;
import com.dravafen.xuanfeng.entity.AboutBean;

/**
 * One row per entry of the about screen, showing its name.
 */
public class AboutAdapter extends BaseQuickAdapter<AboutBean.ListBean, BaseViewHolder> {

    public AboutAdapter() {
        super(R.layout.item_about);
    }

    /**
     * Called for every bound row, so a recycled row gets its text replaced here.
     */
    @Override
    protected void convert(BaseViewHolder helper, AboutBean.ListBean item) {
        helper.setText(R.id.tv_name, item.getName());
    }
}
