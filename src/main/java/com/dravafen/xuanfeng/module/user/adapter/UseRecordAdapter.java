/*
 * Shows usage records with the use time as given and the start time formatted to the second.
 */
package com.dravafen.xuanfeng.module.user.adapter;

import com.blankj.utilcode.util.TimeUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dravafen.xuanfeng.R;
import com.dravafen.xuanfeng.entity.UseRecordBean;

import java.text.SimpleDateFormat;
import java.util.List;

public class UseRecordAdapter extends BaseQuickAdapter<UseRecordBean, BaseViewHolder> {
    public UseRecordAdapter(List<UseRecordBean> data) {
        super(R.layout.item_use_record, data);
    }

    @Override protected void convert(BaseViewHolder helper, UseRecordBean item) {
        helper.setText(R.id.tv_speed_use_time, item.getUseTime());
        // startTime is in seconds and is multiplied by 1000 for millis2String, so 61 becomes 61000
        // ms. It is printed in the device's default time zone.
        helper.setText(R.id.tv_speed_use_start_time, TimeUtils.millis2String(item.getStartTime() * 1000L, new SimpleDateFormat("yyyy-MM-dd HH:mm:ss")));
    }
}
