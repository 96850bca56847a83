/*
 * Grid adapter for the buy screen that binds each PayBean's name, sub-name, price symbol and price
 * into item_buy.
 */
package com.dravafen.xuanfeng.module.main.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dravafen.xuanfeng.R;
import com.dravafen.xuanfeng.entity.PayBean;

/**
 * One grid cell per package on the buy screen; the package flagged default "true" is highlighted.
 */
public class BuyAdapter extends BaseQuickAdapter<PayBean, BaseViewHolder> {

    public BuyAdapter() {
        super(R.layout.item_buy);
    }

    @Override
    protected void convert(BaseViewHolder helper, PayBean item) {
        // The literal comes first, so a null flag gives false rather than an exception. Only
        // "true" picks icon_pay_bg; "false", "TRUE" or null all get speed_button_bg.
        helper.getView(R.id.rl_pay_bg).setBackgroundResource("true".equals(item.getmDefault())
                ? R.drawable.icon_pay_bg : R.drawable.speed_button_bg);
        helper.setText(R.id.tv_name, item.getName());
        helper.setText(R.id.tv_sub_name, item.getSubName());
        helper.setText(R.id.tv_price_type, item.getPriceSymbol());
        helper.setText(R.id.tv_price, item.getPrice());
    }
}
