package com.dravafen.xuanfeng.module.user.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.dravafen.xuanfeng.R;
import com.dravafen.xuanfeng.api.PayApi;
import com.dravafen.xuanfeng.base.TitleBarFragment;
import com.dravafen.xuanfeng.billing.PayCallback;
import com.dravafen.xuanfeng.billing.PayPresenter;
import com.dravafen.xuanfeng.entity.PayRecordBean;
import com.dravafen.xuanfeng.entity.WxPayEvent;
import com.dravafen.xuanfeng.module.user.adapter.PayRecordAdapter;
import com.dravafen.xuanfeng.net.callback.ApiCallback;
import com.dravafen.xuanfeng.net.error.ApiError;
import com.dravafen.xuanfeng.net.model.BaseResponse;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

/**
 * Purchase records, 20 a page with pull to refresh and load more; an unpaid order can be paid again
 * from its row.
 */
public class PayRecordFragment extends TitleBarFragment {
    private TextView mTvEmpty;
    private RecyclerView mRvPayRecord;
    private SmartRefreshLayout mRefreshLayout;

    private final List<PayRecordBean> records = new ArrayList<>();
    private PayRecordAdapter adapter;
    private PayPresenter payPresenter;
    private int page = 1;

    public static PayRecordFragment newInstance() {
        Bundle args = new Bundle();
        PayRecordFragment fragment = new PayRecordFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.fragment_pay_record;
    }

    @Override
    protected void initView(View view) {
        super.initView(view);
        setBackTitleRes(R.string.t_buy_record);
        mTvEmpty = view.findViewById(R.id.tv_empty);
        mRvPayRecord = view.findViewById(R.id.rv_pay_record);
        mRefreshLayout = view.findViewById(R.id.refresh_layout);
        adapter = new PayRecordAdapter(records);
        mRvPayRecord.setLayoutManager(new LinearLayoutManager(getActivity()));
        mRvPayRecord.setAdapter(adapter);
        adapter.setOnItemChildClickListener((a, v, position) -> payPresenter.payByRecord(records.get(position)));
        mRefreshLayout.setOnRefreshListener(layout -> load(1));
        mRefreshLayout.setOnLoadMoreListener(layout -> load(page + 1));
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
        load(1);
    }

    private void load(final int page) {
        PayApi.getOrderList(page, 20, new ApiCallback<BaseResponse<List<PayRecordBean>>>() {
            @Override
            public void onSuccess(BaseResponse<List<PayRecordBean>> response) {
                if (page == 1) records.clear();
                if (response.data != null && !response.data.isEmpty()) {
                    PayRecordFragment.this.page = page;
                    records.addAll(response.data);
                }
                adapter.notifyDataSetChanged();
                mTvEmpty.setVisibility(records.isEmpty() ? View.VISIBLE : View.GONE);
                mRefreshLayout.finishRefresh(0);
                mRefreshLayout.finishLoadMore(0);
            }

            @Override
            public void onError(ApiError error) {
                super.onError(error);
                mRefreshLayout.finishRefresh(0);
                mRefreshLayout.finishLoadMore(0);
            }
        }, this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (payPresenter != null) {
            EventBus.getDefault().unregister(payPresenter);
            payPresenter.execute();
        }
    }
}
