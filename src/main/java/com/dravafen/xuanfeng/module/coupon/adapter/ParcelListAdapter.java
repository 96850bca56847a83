/*
 * Binds each ParcelBean to an item_gift_package row: amount in a bundled font, expiry date, name,
 * code and usage condition. Taps on iv_copy and tv_des are registered as child clicks for the host
 * screen. The item's isClick flag decides whether the ll_des description block shows and whether
 * tv_des looks selected, so rebinding after isClick changes expands or collapses that block.
 */
package com.dravafen.xuanfeng.module.coupon.adapter;

import android.graphics.Typeface;
import android.support.v4.content.res.ResourcesCompat;
import android.widget.TextView;

import com.blankj.utilcode.util.TimeUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dravafen.xuanfeng.R;
import com.dravafen.xuanfeng.entity.ParcelBean;

import java.text.SimpleDateFormat;
import java.util.List;

public class ParcelListAdapter extends BaseQuickAdapter<ParcelBean, BaseViewHolder> {
    public ParcelListAdapter(List<ParcelBean> data) {
        super(R.layout.item_gift_package, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ParcelBean item) {
        // The end time is seconds as text, multiplied by 1000 to get milliseconds before it is
        // formatted as yyyy-MM-dd.
        String endTime = TimeUtils.millis2String(Long.valueOf(item.getEndTime()) * 1000L, new
                SimpleDateFormat("yyyy-MM-dd"));
        Typeface plus = ResourcesCompat.getFont(mContext, R.font.dincondensedc);
        TextView mTvMoney = helper.getView(R.id.tv_money);
        mTvMoney.setTypeface(plus);
        helper.setText(R.id.tv_money, item.getMoney());
        helper.setText(R.id.tv_coupon_range, "有效期至：" + endTime);
        helper.setText(R.id.tv_name, item.getName());
        helper.setText(R.id.tv_code, item.getCode());
        helper.setText(R.id.tv_condition, "使用方法：" + item.getCondition());
        helper.addOnClickListener(R.id.iv_copy);
        helper.addOnClickListener(R.id.tv_des);
        helper.setGone(R.id.ll_des, item.isClick());
        helper.getView(R.id.tv_des).setSelected(item.isClick());
    }
}
