/*
 * Shows permission entries, each row loading the item's image into iv_permission_img and showing
 * its name as text.
 */
package com.dravafen.xuanfeng.module.user.adapter;


import com.blankj.utilcode.util.LogUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dravafen.xuanfeng.R;
import com.dravafen.xuanfeng.entity.PermissionEntity;
import com.dravafen.xuanfeng.image.ImageLoadUtils;

import java.util.List;

public class PermissionAdapter extends BaseQuickAdapter<PermissionEntity, BaseViewHolder> {
	public PermissionAdapter(List<PermissionEntity> data) {
		super(R.layout.item_permission_img, data);
	}

	@Override protected void convert(BaseViewHolder helper, PermissionEntity item) {
		ImageLoadUtils.loadImage(helper.getView(R.id.iv_permission_img), item.getImg());
		// Logs at debug level on every bind, so scrolling writes one line per row shown.
		LogUtils.d("Name: " + item.getName());
		helper.setText(R.id.tv_permission_name, item.getName());
	}
}
