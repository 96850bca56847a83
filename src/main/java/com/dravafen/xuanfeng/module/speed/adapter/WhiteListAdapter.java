/*
 * Binds each whitelist setting row to its name, icon and checkbox state. Taps on the checkbox are
 * reported through the adapter's child-click listener. The box shows item.isCheck() and is not
 * changed here.
 */
package com.dravafen.xuanfeng.module.speed.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dravafen.xuanfeng.R;
import com.dravafen.xuanfeng.entity.WhiteSettingBean;

import java.util.List;

/**
 * @describe：智能加速白名单列表
 */
public class WhiteListAdapter extends BaseQuickAdapter<WhiteSettingBean, BaseViewHolder> {

    public WhiteListAdapter(List<WhiteSettingBean> data) {
        super(R.layout.item_white_setting, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, WhiteSettingBean item) {
        helper.setText(R.id.tv_set_name, item.getName())
                .setImageDrawable(R.id.white_icon, item.getIcon())
                .setChecked(R.id.cb_setting, item.isCheck())
                .addOnClickListener(R.id.cb_setting);
    }

}
