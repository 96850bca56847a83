/*
 * Binds each PayBean to one item_new_pay_list row through BaseQuickAdapter, which calls convert
 * each time a row is bound. The row background follows the bean's default flag, the icon follows
 * the row's adapter position, and the text views take the bean's name, sub name, price symbol and
 * price as they are.
 */
package com.dravafen.xuanfeng.module.pay.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dravafen.xuanfeng.R;
import com.dravafen.xuanfeng.entity.PayBean;

import java.util.List;

public class PayListAdapter extends BaseQuickAdapter<PayBean, BaseViewHolder> {

    public PayListAdapter(List<PayBean> data) {
        super(R.layout.item_new_pay_list, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, PayBean item) {
        // The default flag is compared with the exact string "true", so any other value gets the
        // plain background; the flag must be non-null because equals is called on it.
        if (item.getmDefault().equals("true")) {
            helper.getView(R.id.rl_pay_bg).setBackgroundResource(R.drawable.icon_pay_bg);
        } else {
            helper.getView(R.id.rl_pay_bg).setBackgroundResource(R.drawable.speed_button_bg);
        }
        // Icons depend on the row position, not on the bean: row 0 gets the thirty-day icon, row 1
        // the ninety-day icon, and rows 3 and 4 share the days_4 drawable; rows from 5 on get no
        // icon set here.
        if (helper.getAdapterPosition() == 0) {
            helper.getView(R.id.iv_pay_icon).setBackgroundResource(R.drawable.icon_pay_thirty_days);
        } else if(helper.getAdapterPosition() == 1) {
            helper.getView(R.id.iv_pay_icon).setBackgroundResource(R.drawable.icon_pay_ninty_days);
        } else if(helper.getAdapterPosition() == 2) {
            helper.getView(R.id.iv_pay_icon).setBackgroundResource(R.drawable.icon_pay_days_3);
        } else if(helper.getAdapterPosition() == 3) {
            helper.getView(R.id.iv_pay_icon).setBackgroundResource(R.drawable.icon_pay_days_4);
        }else if(helper.getAdapterPosition() == 4) {
            helper.getView(R.id.iv_pay_icon).setBackgroundResource(R.drawable.icon_pay_days_4);
        }
        helper.setText(R.id.tv_name, item.getName());
        // The constant-first equals shows the label for any value other than "", including null.
        if (!"".equals(item.getReducePrice())) {
            helper.setVisible(R.id.jian_price, true);
            helper.setText(R.id.jian_price, item.getReducePrice());
        }
        helper.setText(R.id.tv_sub_name, item.getSubName());
        helper.setText(R.id.tv_price_type, item.getPriceSymbol());
        helper.setText(R.id.tv_price, item.getPrice());
    }
}
