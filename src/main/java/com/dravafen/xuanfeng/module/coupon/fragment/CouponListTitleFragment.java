/*
 * Lets the user pick a coupon for one package. It lists that package's coupons in pages of 20 with
 * pull-to-refresh and load-more, highlights the current choice, and reports a pick through
 * EventBus before closing itself. newInstance stores packSn, packType and couponSn in the
 * arguments; initArguments reads them back, initRecyclerView uses couponSn to preselect a coupon,
 * and refresh and loadNextPage both fetch with packSn. The fetch callbacks share couponList, page
 * and firstLoad: refresh restarts at page 1, and load-more appends the page held in page.
 */
package com.dravafen.xuanfeng.module.coupon.fragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;

import com.blankj.utilcode.util.ObjectUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dravafen.xuanfeng.R;
import com.dravafen.xuanfeng.base.TitleBarFragment;
import com.dravafen.xuanfeng.entity.CouponBean;
import com.dravafen.xuanfeng.entity.CouponListBean;
import com.dravafen.xuanfeng.module.coupon.adapter.CouponListAdapter;
import com.dravafen.xuanfeng.api.PayApi;
import com.dravafen.xuanfeng.net.callback.ApiCallback;
import com.dravafen.xuanfeng.net.error.ApiError;
import com.dravafen.xuanfeng.net.model.BaseResponse;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class CouponListTitleFragment extends TitleBarFragment {

    @BindView(R.id.iv_null)
    ImageView mIvNull;
    @BindView(R.id.rv_coupon)
    RecyclerView mRvCoupon;
    @BindView(R.id.refresh_layout)
    SmartRefreshLayout mRereshLayout;

    private CouponListAdapter adapter;

    /**
     * The adapter shows this same list object, and item clicks index it by position, so refresh
     * clears it in place instead of replacing it.
     */
    private List<CouponBean> couponList = new ArrayList<CouponBean>();
    /**
     * Next page to request; it advances only when a response carries items.
     */
    private int page = 1;

    private boolean firstLoad = true;

    private String packSn;
    private String packType;
    /**
     * Sn of the coupon chosen before this screen opened; it stays empty when no arguments are
     * present.
     */
    private String couponSn = "";

    private void loadNextPage(){
        PayApi.getCouponList(packSn, page, 20, new ApiCallback<BaseResponse<CouponListBean>>() {
            @Override
            public void onSuccess(BaseResponse<CouponListBean> response) {
                if (firstLoad){
                    hideLoading();
                    firstLoad = false;
                }
                mRereshLayout.finishLoadMore(0);
                CouponListBean data = response.data;
                // A null or empty page keeps page as it is, so another load-more repeats the same
                // request.
                if (data.getData() == null || data.getData().size() ==0){
                    updateEmptyView();
                    return;
                }
                page++;
                couponList.addAll(data.getData());
                adapter.notifyDataSetChanged();
                updateEmptyView();
            }

            @Override
            public void onError(ApiError error) {
                super.onError(error);
                if (firstLoad){
                    hideLoading();
                    firstLoad = false;
                }
                // Closes the load-more indicator after 2000 ms when a request fails.
                mRereshLayout.finishLoadMore(2000);
            }
        }, this);
    }

    private void initRecyclerView() {
        adapter = new CouponListAdapter(this.couponList);
        adapter.setEnableLoadMore(false);
        // Hides the use button, because here a row tap, not the button, chooses a coupon.
        adapter.setShowUseButton(false);
        // Marks the coupon passed in through newInstance as selected, so couponSn must already
        // have been read from the arguments.
        adapter.setSelectedSn(couponSn);
        mRvCoupon.setLayoutManager(new LinearLayoutManager(getActivity()));
        mRvCoupon.setAdapter(adapter);

        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                CouponBean bean = couponList.get(position);
                // The field is reached through CouponListTitleFragment.this because the listener
                // parameter, also named adapter, hides it. Tapping the coupon that is already
                // selected clears the choice, posts a CouponBean with an empty sn so receivers can
                // drop their selection, and closes the screen.
                if (CouponListTitleFragment.this.adapter.getSelectedSn().equals(bean.getSn())) {
                    CouponListTitleFragment.this.adapter.setSelectedSn("");
                    CouponBean cancelBean = new CouponBean();
                    cancelBean.setSn("");
                    EventBus.getDefault().post(cancelBean);
                    popFragment();
                } else {
                    // Any other coupon is highlighted at once, but only a status 1 coupon is
                    // posted, tagged with this screen's packSn and packType, and then the screen
                    // closes. For other statuses the screen stays open.
                    CouponListTitleFragment.this.adapter.setSelectedSn(bean.getSn());
                    if (bean.getStatus() == 1 && ObjectUtils.isNotEmpty(bean)) {
                        bean.setPackSn(packSn);
                        bean.setType(packType);
                        EventBus.getDefault().post(bean);
                        popFragment();
                    }
                }
            }
        });
    }

    private void initRefresh() {
        mRereshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                refresh();
            }
        });
        mRereshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                loadNextPage();
            }
        });
    }

    /**
     * These three keys must match the ones read in initArguments.
     */
    public static CouponListTitleFragment newInstance(String packSn, String packType, String couponSn) {
        Bundle args = new Bundle();
        args.putString("package_sn", packSn);
        args.putString("package_type", packType);
        args.putString("coupon_sn", couponSn);
        CouponListTitleFragment fragment = new CouponListTitleFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * With no coupons the refresh layout is hidden and only the empty image shows.
     */
    private void updateEmptyView() {
        if (couponList.size() == 0) {
            mIvNull.setVisibility(View.VISIBLE);
            mRereshLayout.setVisibility(View.GONE);
        } else {
            mIvNull.setVisibility(View.GONE);
            mRereshLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Clears couponList first, so a pull-to-refresh shows page 1 afresh.
     */
    public void refresh() {
        this.page = 1;
        couponList.clear();
        adapter.setNewData(couponList);
        // Page 1 is fetched directly; success with items moves page to 2 for the next load-more.
        PayApi.getCouponList(packSn, 1, 20, new ApiCallback<BaseResponse<CouponListBean>>() {
            @Override
            public void onSuccess(BaseResponse<CouponListBean> response) {
                if (firstLoad){
                    hideLoading();
                    firstLoad = false;
                }
                mRereshLayout.finishRefresh(0);
                CouponListBean data = response.data;
                if (data.getData() == null || data.getData().size() ==0){
                    updateEmptyView();
                    return;
                }
                page++;
                couponList.addAll(data.getData());
                adapter.notifyDataSetChanged();
                updateEmptyView();
            }

            @Override
            public void onError(ApiError error) {
                super.onError(error);
                if (firstLoad){
                    hideLoading();
                    firstLoad = false;
                }
                // On failure the refresh animation closes after 2000 ms rather than at once.
                mRereshLayout.finishRefresh(2000);
            }
        }, this);
    }

    @Override
    protected void initArguments(Bundle bundle) {
        super.initArguments(bundle);
        if (ObjectUtils.isNotEmpty(getArguments())) {
            packSn = getArguments().getString("package_sn");
            packType = getArguments().getString("package_type");
            couponSn = getArguments().getString("coupon_sn");
        }
    }

    @Override
    protected void initView(View view) {
        super.initView(view);
        setBackTitleText("我的优惠劵");
        initRecyclerView();
        initRefresh();
    }

    @Override
    protected void initData() {
        // refresh needs the adapter built in initView, and firstLoad makes its first callback hide
        // this loading view.
        showDefaultLoading(true);
        refresh();
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.fragment_coupon_list;
    }
}
