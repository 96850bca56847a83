/*
 * Fills one item_new_pay_vip_list row per PayBean when BaseQuickAdapter binds a row. The
 * background comes from the default flag, the icon from the adapter position, and the name, sub
 * name, price symbol and price text from the bean.
 */
package com.dravafen.xuanfeng.module.pay.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dravafen.xuanfeng.R;
import com.dravafen.xuanfeng.entity.PayBean;

import java.util.List;

public class PayVipListAdapter extends BaseQuickAdapter<PayBean, BaseViewHolder> {
    public PayVipListAdapter(List<PayBean> data) {
        super(R.layout.item_new_pay_vip_list, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, PayBean item) {
        // Only the exact string "true" selects the highlighted background, and the flag must not
        // be null.
        if (item.getmDefault().equals("true")) {
            helper.getView(R.id.rl_pay_bg).setBackgroundResource(R.drawable.icon_pay_bg);
        } else {
            helper.getView(R.id.rl_pay_bg).setBackgroundResource(R.drawable.speed_button_bg);
        }
        // Only positions 0 to 3 receive an icon, and position 3 uses the days_4 drawable; later
        // rows are left untouched.
        if (helper.getAdapterPosition() == 0) {
            helper.getView(R.id.iv_pay_icon).setBackgroundResource(R.drawable.icon_pay_thirty_days);
        } else if(helper.getAdapterPosition() == 1) {
            helper.getView(R.id.iv_pay_icon).setBackgroundResource(R.drawable.icon_pay_ninty_days);
        } else if(helper.getAdapterPosition() == 2) {
            helper.getView(R.id.iv_pay_icon).setBackgroundResource(R.drawable.icon_pay_days_3);
        } else if(helper.getAdapterPosition() == 3) {
            helper.getView(R.id.iv_pay_icon).setBackgroundResource(R.drawable.icon_pay_days_4);
        }
        helper.setText(R.id.tv_name, item.getName());
        // The label is shown for any value except the empty string, null included.
        if (!"".equals(item.getReducePrice())) {
            helper.setVisible(R.id.jian_price, true);
            helper.setText(R.id.jian_price, item.getReducePrice());
        }
        helper.setText(R.id.tv_sub_name, item.getSubName());
        helper.setText(R.id.tv_price_type, item.getPriceSymbol());
        helper.setText(R.id.tv_price, item.getPrice());
    }
}
