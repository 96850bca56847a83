/*
 * Shows the message center by plugging the article list API into RecordListFragment's paging: load
 * asks for one page of PAGE_SIZE rows and passes the result to deliver.
 */
package com.dravafen.xuanfeng.module.user.fragment;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dravafen.xuanfeng.R;
import com.dravafen.xuanfeng.api.AccountApi;
import com.dravafen.xuanfeng.entity.NewsBean;
import com.dravafen.xuanfeng.entity.NewsList;
import com.dravafen.xuanfeng.module.user.adapter.NewsRecordAdapter;
import com.dravafen.xuanfeng.net.callback.ApiCallback;
import com.dravafen.xuanfeng.net.error.ApiError;
import com.dravafen.xuanfeng.net.model.BaseResponse;

import java.util.List;

/** 消息中心 */
public class NewsRecordFragment extends RecordListFragment<NewsBean> {

    public static NewsRecordFragment newInstance() {
        return new NewsRecordFragment();
    }

    @Override
    protected int getTitleRes() {
        return R.string.t_news;
    }

    @Override
    protected BaseQuickAdapter<NewsBean, ?> createAdapter(List<NewsBean> data) {
        return new NewsRecordAdapter(data);
    }

    @Override
    protected void load(final int page) {
        AccountApi.getArticleList(page, PAGE_SIZE, new ApiCallback<BaseResponse<NewsList>>() {
            @Override
            public void onSuccess(BaseResponse<NewsList> response) {
                // A response without data is passed on as null, the same as an error. deliver then
                // keeps the rows already shown and only stops the refresh or load-more spinner.
                deliver(page, response.data == null ? null : response.data.getListData());
            }

            @Override
            public void onError(ApiError error) {
                deliver(page, null);
            }
        }, this);
    }
}
