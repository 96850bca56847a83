/*
 * Shows the acceleration usage history by feeding the user API's paged records into
 * RecordListFragment: load requests one page of PAGE_SIZE rows and hands the list, or null, to
 * deliver.
 */
package com.dravafen.xuanfeng.module.user.fragment;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dravafen.xuanfeng.R;
import com.dravafen.xuanfeng.api.UserApi;
import com.dravafen.xuanfeng.entity.UseRecordBean;
import com.dravafen.xuanfeng.entity.UseRecordList;
import com.dravafen.xuanfeng.module.user.adapter.UseRecordAdapter;
import com.dravafen.xuanfeng.net.callback.ApiCallback;
import com.dravafen.xuanfeng.net.error.ApiError;
import com.dravafen.xuanfeng.net.model.BaseResponse;

import java.util.List;

/** 加速使用记录 */
public class UseRecordFragment extends RecordListFragment<UseRecordBean> {

    public static UseRecordFragment newInstance() {
        return new UseRecordFragment();
    }

    @Override
    protected int getTitleRes() {
        return R.string.t_use_record;
    }

    @Override
    protected BaseQuickAdapter<UseRecordBean, ?> createAdapter(List<UseRecordBean> data) {
        return new UseRecordAdapter(data);
    }

    @Override
    protected void load(final int page) {
        UserApi.getUseRecord(page, PAGE_SIZE, new ApiCallback<BaseResponse<UseRecordList>>() {
            @Override
            public void onSuccess(BaseResponse<UseRecordList> response) {
                // A missing data object counts as no result. deliver then leaves the shown records
                // and the current page number unchanged and only ends the spinners.
                deliver(page, response.data == null ? null : response.data.getListData());
            }

            @Override
            public void onError(ApiError error) {
                deliver(page, null);
            }
        }, this);
    }
}
