/*
 * Shows the user's coupons in a pull-to-refresh list paged 20 at a time, and opens the package
 * payment screen for a usable coupon. refresh resets to page 1 and empties the list, and the
 * refresh layout's load-more gesture calls loadNextPage, which appends the page held in page. Both
 * callbacks share couponList (the list the adapter displays), page and firstLoad. Each ends its
 * own refresh or load-more animation and then updates the empty image. initView must build the
 * adapter before initData calls refresh, because refresh calls into the adapter.
 */
package com.dravafen.xuanfeng.module.coupon.fragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.dravafen.xuanfeng.R;
import com.dravafen.xuanfeng.base.BaseLoadingFragment;
import com.dravafen.xuanfeng.entity.CouponBean;
import com.dravafen.xuanfeng.entity.CouponListBean;
import com.dravafen.xuanfeng.entity.PayBean;
import com.dravafen.xuanfeng.module.coupon.adapter.CouponListAdapter;
import com.dravafen.xuanfeng.navigation.AppNavigator;
import com.dravafen.xuanfeng.navigation.ProfilePage;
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

public class CouponListFragment extends BaseLoadingFragment {

    private static final String OLD_TYPE_KEY = "OLD_type";

    @BindView(R.id.iv_null)
    ImageView mIvNull;
    @BindView(R.id.rv_coupon)
    RecyclerView mRvCoupon;
    @BindView(R.id.refresh_layout)
    SmartRefreshLayout mRereshLayout;

    private CouponListAdapter adapter;

    private PayBean payBean;

    /**
     * This is the same list object the adapter was built with, and the click handlers index it by
     * adapter position, so it must never be replaced with another list.
     */
    private List<CouponBean> couponList = new ArrayList<CouponBean>();
    /**
     * Next page to request; after refresh succeeds with items it becomes 2.
     */
    private int page = 1;

    /**
     * Stays true until the first response or error, so hideLoading runs only once, ending the
     * loading view that initData starts.
     */
    private boolean firstLoad = true;

    /**
     * Asks for the next page (page), 20 items per page, without a package filter. page advances
     * only when the server returns items.
     */
    private void loadNextPage(){
        PayApi.getCouponList("", page, 20, new ApiCallback<BaseResponse<CouponListBean>>() {
            @Override
            public void onSuccess(BaseResponse<CouponListBean> response) {
                if (firstLoad){
                    hideLoading();
                    firstLoad = false;
                }
                mRereshLayout.finishLoadMore(0);
                CouponListBean data = response.data;
                // A null or empty page leaves page unchanged, so the next load-more requests the
                // same page again.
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
                // Closes the load-more indicator after 2000 ms so a failed request does not leave
                // it spinning.
                mRereshLayout.finishLoadMore(2000);
            }
        }, this);
    }

    /**
     * Maps a package sn to the pay type passed to navigation: "2" when the sn contains _12_month
     * or _24_month, otherwise "1". For example, "vip_12_month" gives "2" and "vip_1_month" gives
     * "1". packSn must not be null.
     */
    private String resolvePayType(String packSn){
        String payType = "1";
        if (packSn.contains("_12_month") || packSn.contains("_24_month")) {
            payType = "2";
        }
        return payType;
    }

    private void initRecyclerView() {
        adapter = new CouponListAdapter(this.couponList);
        // The adapter's own load-more is turned off because paging comes from the refresh layout's
        // load-more listener.
        adapter.setEnableLoadMore(false);
        mRvCoupon.setLayoutManager(new LinearLayoutManager(getActivity()));
        mRvCoupon.setAdapter(adapter);


        // This touch listener reports both whole-row taps and child taps on tv_use, which the
        // adapter registers. Either kind of tap opens the pay screen, but only for coupons with
        // status 1.
        mRvCoupon.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                if (couponList.get(position).getStatus() == 1) {
                    CouponBean couponBean = couponList.get(position);
                    AppNavigator.startProfileWithCoupon(getActivity(), ProfilePage.PAY_PACKAGE, resolvePayType(couponList.get(position).getPackSn()), couponBean);
                }
            }

            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                super.onItemChildClick(adapter, view, position);
                if (couponList.get(position).getStatus() == 1 && view.getId() == R.id.tv_use) {
                    CouponBean couponBean = couponList.get(position);
                    AppNavigator.startProfileWithCoupon(getActivity(), ProfilePage.PAY_PACKAGE, resolvePayType(couponList.get(position).getPackSn()), couponBean);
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

    public static CouponListFragment newInstance() {
        Bundle args = new Bundle();
        CouponListFragment fragment = new CouponListFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * An empty list hides the whole refresh layout and shows only the empty image.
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
     * Clears couponList and hands the same list back to the adapter, so the screen empties at once
     * and later addAll calls still show. Page 1 is then fetched, and on success page moves to 2.
     */
    public void refresh() {
        this.page = 1;
        couponList.clear();
        adapter.setNewData(couponList);
        PayApi.getCouponList("", 1, 20, new ApiCallback<BaseResponse<CouponListBean>>() {
            @Override
            public void onSuccess(BaseResponse<CouponListBean> response) {
                if (firstLoad){
                    hideLoading();
                    firstLoad = false;
                }
                // Closes the refresh animation at once; on error it closes after 2000 ms instead.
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
                mRereshLayout.finishRefresh(2000);
            }
        }, this);
    }

    @Override
    protected void initView(View view) {
        super.initView(view);
        initRecyclerView();
        initRefresh();
    }

    @Override
    protected void initData() {
        showDefaultLoading(true);
        refresh();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_coupon_list;
    }
}
