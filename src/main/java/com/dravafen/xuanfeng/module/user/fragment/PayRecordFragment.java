/*
 * Fills RecordListFragment with order records from the pay API and adds re-payment: a tap on a
 * row's child view passes that row's record to a PayPresenter. A successful payment is broadcast
 * as a WxPayEvent, and page 1 is reloaded so the list shows the new state.
 */
package com.dravafen.xuanfeng.module.user.fragment;

import android.os.Bundle;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dravafen.xuanfeng.R;
import com.dravafen.xuanfeng.api.PayApi;
import com.dravafen.xuanfeng.billing.PayCallback;
import com.dravafen.xuanfeng.billing.PayPresenter;
import com.dravafen.xuanfeng.entity.PayRecordBean;
import com.dravafen.xuanfeng.entity.WxPayEvent;
import com.dravafen.xuanfeng.module.user.adapter.PayRecordAdapter;
import com.dravafen.xuanfeng.net.callback.ApiCallback;
import com.dravafen.xuanfeng.net.error.ApiError;
import com.dravafen.xuanfeng.net.model.BaseResponse;

import org.greenrobot.eventbus.EventBus;

import java.util.List;

/**
 * Purchase records, 20 a page with pull to refresh and load more; an unpaid order can be paid again
 * from its row.
 */
public class PayRecordFragment extends RecordListFragment<PayRecordBean> {
    private PayPresenter payPresenter;

    public static PayRecordFragment newInstance() {
        Bundle args = new Bundle();
        PayRecordFragment fragment = new PayRecordFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getContentLayoutId() {
        // Replaces the base list layout. RecordListFragment.initView still looks up tv_empty,
        // rv_record and refresh_layout in this layout.
        return R.layout.fragment_pay_record;
    }

    @Override
    protected int getTitleRes() {
        return R.string.t_buy_record;
    }

    @Override
    protected BaseQuickAdapter<PayRecordBean, ?> createAdapter(List<PayRecordBean> data) {
        PayRecordAdapter adapter = new PayRecordAdapter(data);
        // The adapter is built over the shared records list, so position indexes straight into it.
        adapter.setOnItemChildClickListener((a, v, position) -> payPresenter.payByRecord(records.get(position)));
        return adapter;
    }

    @Override
    protected void initView(View view) {
        // The presenter is created before super.initView, which builds this adapter and starts the
        // first load, so it is set before any row can be tapped.
        payPresenter = new PayPresenter(getActivity(), new PayCallback() {
            @Override
            public void onPaySuccess(String orderId) {
                EventBus.getDefault().post(new WxPayEvent(orderId));
                load(1);
            }

            @Override
            public void onPayFailed() {
            }

            @Override
            public void onPayCancel() {
            }
        });
        super.initView(view);
    }

    @Override
    protected void load(final int page) {
        PayApi.getOrderList(page, PAGE_SIZE, new ApiCallback<BaseResponse<List<PayRecordBean>>>() {
            @Override
            public void onSuccess(BaseResponse<List<PayRecordBean>> response) {
                // The list comes straight from the response. A null data field is treated like an
                // error and keeps the current rows.
                deliver(page, response.data);
            }

            @Override
            public void onError(ApiError error) {
                deliver(page, null);
            }
        }, this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Null-checked because onDestroy can run without initView having created the presenter.
        if (payPresenter != null) {
            EventBus.getDefault().unregister(payPresenter);
            payPresenter.execute();
        }
    }
}
