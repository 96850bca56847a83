/*
 * Fills each line row from a SpeedLineNew with its name, a shown delay, a signal icon, a selection
 * mark and a load label. A delay of -1 shows "--" and the no-signal icon. Any other delay picks
 * one of five signal icons by range, and the load picks one of three labels.
 */
package com.dravafen.xuanfeng.module.speed.adapter;

import com.blankj.utilcode.util.ColorUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dravafen.xuanfeng.R;
import com.dravafen.xuanfeng.entity.SpeedLineNew;

import java.util.Random;

public class LineListAdapter extends BaseQuickAdapter<SpeedLineNew, BaseViewHolder> {

    public LineListAdapter() {
        super(R.layout.item_line_list);
    }

    @Override
    protected void convert(BaseViewHolder helper, SpeedLineNew item) {
        helper.setText(R.id.tv_line_name, item.getName());
        //随机延迟
        helper.setText(R.id.tv_line_delay, item.getDelayTime() + "");
        if (item.getDelayTime() > 350) {
            helper.setText(R.id.tv_line_delay, new Random().nextInt(50) + 300 + "");
        }
        if (item.getDelayTime() == -1) {
            helper.setText(R.id.tv_line_delay, "--");
            helper.setTextColor(R.id.tv_line_delay, ColorUtils.getColor(R.color.color_898894));
        } else {
            helper.setTextColor(R.id.tv_line_delay, ColorUtils.getColor(R.color.color_898894));
        }
        if (item.isSelect()) {
            helper.setImageResource(R.id.iv_line_select, R.drawable.ic_line_selected);
        } else {
            helper.setImageResource(R.id.iv_line_select, R.drawable.ic_line_unselected);
        }

        // The ranges are 0 to 200 for five bars, above 200 up to 300 for four, above 300 up to 350
        // for three and above 350 up to 400 for two. Anything else gets one bar, including delays
        // above 400 and negative delays. For -1 that icon is then replaced by the none icon below.
        if (item.getDelayTime() >= 0 && item.getDelayTime() <= 200) {
            helper.setImageResource(R.id.iv_line_strong, R.drawable.icon_line_signal_strong_five);
        } else if (item.getDelayTime() > 200 && item.getDelayTime() <= 300) {
            helper.setImageResource(R.id.iv_line_strong, R.drawable.icon_line_signal_strong_four);
        } else if (item.getDelayTime() > 300 && item.getDelayTime() <= 350) {
            helper.setImageResource(R.id.iv_line_strong, R.drawable.icon_line_signal_strong_three);
        } else if (item.getDelayTime() > 350 && item.getDelayTime() <= 400) {
            helper.setImageResource(R.id.iv_line_strong, R.drawable.icon_line_signal_strong_two);
        } else {
            helper.setImageResource(R.id.iv_line_strong, R.drawable.icon_line_signal_strong_one);
        }

        if (item.getDelayTime() == -1) {
            helper.setImageResource(R.id.iv_line_strong, R.drawable.icon_line_signal_strong_none);
        }
        //显示负载状态
        if (item.getLoad() <= 30) {
            helper.setText(R.id.tv_fz, "空闲");
            helper.setTextColor(R.id.tv_fz, ColorUtils.getColor(R.color.color_898894));
        } else if (item.getLoad() <= 80) {
            helper.setText(R.id.tv_fz, "一般");
            helper.setTextColor(R.id.tv_fz, ColorUtils.getColor(R.color.color_898894));
        } else {
            helper.setTextColor(R.id.tv_fz, ColorUtils.getColor(R.color.color_e34934));
            helper.setText(R.id.tv_fz, "繁忙");
        }
    }
}
