/*
 * Lists payment records, filling each row with the order id, the amount prefixed with a ¥ sign,
 * the display time, status views and a readable payment-type name.
 */
package com.dravafen.xuanfeng.module.user.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dravafen.xuanfeng.R;
import com.dravafen.xuanfeng.entity.PayRecordBean;

import java.util.List;

public class PayRecordAdapter extends BaseQuickAdapter<PayRecordBean, BaseViewHolder> {
    public PayRecordAdapter(List<PayRecordBean> data) {
        super(R.layout.item_pay_record, data);
    }

    @Override protected void convert(BaseViewHolder helper, PayRecordBean item) {
        helper.setText(R.id.tv_order_id, item.getOrderId());
        helper.setText(R.id.tv_pay_price, "¥" + item.getTrueMoney());
        helper.setText(R.id.tv_pay_time, item.getCreateTimeShow());
        // Status 1 shows the pay button and the second status text. Status 3 shows the first
        // status text. Any other status hides all three.
        helper.setVisible(R.id.tv_to_pay, 1 == item.getPayStatus());
        helper.setVisible(R.id.tv_pay_state2, 1 == item.getPayStatus());
        helper.setVisible(R.id.tv_pay_state, 3 == item.getPayStatus());
        helper.addOnClickListener(R.id.tv_to_pay);

        // 支付类型名称
        String name = "";
        // An unrecognised pay type leaves the label empty. payType must not be null, because a
        // string switch on null throws NullPointerException.
        switch (item.getPayType()) {
            case "google_pay":
                name = "谷歌支付";
                break;
            case "wechat_app":
            case "wechat_h5":
                name = "微信支付";
                break;
            case "alipay_app":
                name = "支付宝支付";
                break;
        }
        helper.setText(R.id.tv_pay_type, name);
    }
}
