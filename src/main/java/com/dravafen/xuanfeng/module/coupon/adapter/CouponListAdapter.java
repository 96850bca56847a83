/*
 * Binds each CouponBean to an item_coupon row: amount, package range, name, an expiry date, and a
 * use button whose label and enabled and selected state follow the coupon's status. Two
 * adapter-wide settings, selectedSn and showUseButton, affect every row, so their setters call
 * notifyDataSetChanged to rebind all visible rows. Taps on tv_use are registered as child clicks
 * for the host screen.
 */
package com.dravafen.xuanfeng.module.coupon.adapter;

import android.widget.TextView;

import com.blankj.utilcode.util.TimeUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dravafen.xuanfeng.R;
import com.dravafen.xuanfeng.entity.CouponBean;

import java.text.SimpleDateFormat;
import java.util.List;

public class CouponListAdapter extends BaseQuickAdapter<CouponBean, BaseViewHolder> {
    private boolean showUseButton = true;
    /**
     * Compared with equals against each item's sn in convert, so it must not be null.
     */
    private String selectedSn = "";

    public CouponListAdapter(List<CouponBean> data) {
        super(R.layout.item_coupon, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, CouponBean item) {
        helper.setText(R.id.tv_money, item.getMoney());
        helper.setText(R.id.tv_coupon_range, item.getBindPack());
        helper.setText(R.id.tv_name, item.getName());
        // The end time is seconds held as text: Long.valueOf parses it (non-numeric text throws),
        // and multiplying by 1000 gives milliseconds, e.g. "86400" becomes 86400000.
        String endTime = TimeUtils.millis2String(Long.valueOf(item.getEndTime()) * 1000L, new
                SimpleDateFormat("yyyy-MM-dd"));
        helper.setText(R.id.tv_time, "有效期至：" + endTime);
        TextView mTvUse = helper.getView(R.id.tv_use);
        helper.addOnClickListener(R.id.tv_use);
        mTvUse.setSelected(item.getStatus() == 1);
        // Only status 1 gets an enabled, selected button; statuses 2 and 3 just get their own
        // labels.
        if (item.getStatus() == 1) {
            mTvUse.setText("立即使用");
        } else if (item.getStatus() == 2) {
            mTvUse.setText("已过期");
        } else if (item.getStatus() == 3) {
            mTvUse.setText("已使用");
        }
        helper.getView(R.id.tv_use).setEnabled(item.getStatus() == 1);
        helper.getView(R.id.tv_use).setSelected(item.getStatus() == 1);
        // setGone shows iv_sel only on the row whose sn equals selectedSn.
        helper.setGone(R.id.iv_sel, selectedSn.equals(item.getSn()));
        helper.getView(R.id.ly_left).setSelected(selectedSn.equals(item.getSn()));
        helper.getView(R.id.ly_right).setSelected(selectedSn.equals(item.getSn()));
        helper.setGone(R.id.tv_use, showUseButton);
    }

    public String getSelectedSn() {
        return selectedSn;
    }

    public void setSelectedSn(String selectedSn) {
        this.selectedSn = selectedSn;
        notifyDataSetChanged();
    }

    public void setShowUseButton(boolean showUseButton) {
        this.showUseButton = showUseButton;
        notifyDataSetChanged();
    }
}
