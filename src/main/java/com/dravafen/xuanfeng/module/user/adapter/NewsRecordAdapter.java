/*
 * Lists news records in item_news_record rows, showing each item's title, text and creation time.
 */
package com.dravafen.xuanfeng.module.user.adapter;

import com.blankj.utilcode.util.TimeUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dravafen.xuanfeng.R;
import com.dravafen.xuanfeng.entity.NewsBean;

import java.text.SimpleDateFormat;
import java.util.List;

public class NewsRecordAdapter extends BaseQuickAdapter<NewsBean, BaseViewHolder> {

  public NewsRecordAdapter(List<NewsBean> data) {
    super(R.layout.item_news_record, data);
  }

  @Override protected void convert(BaseViewHolder helper, NewsBean item) {
    // createTime is parsed as whole seconds and scaled to milliseconds, so "90" becomes 90000 ms.
    // A non-numeric or null value throws NumberFormatException while the row is bound.
    helper.setText(R.id.tv_speed_news_time, TimeUtils.millis2String(Long.valueOf(item.getCreateTime()) * 1000L,
        new SimpleDateFormat("yyyy-MM-dd HH:mm")));
    helper.setText(R.id.tv_content, item.getText());
    helper.setText(R.id.tv_title, item.getTitle());
  }
}
