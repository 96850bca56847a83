/*
 * Lists the VIP packages returned by PayApi.getPakList("vip") and lets the user pick one. For the
 * picked package it shows either its available coupon count or the discount of the chosen coupon.
 * The selection is kept in two places: the mDefault flag of each PayBean ("true" for the chosen
 * row, "" otherwise) and selectedPayBean. Each selection is posted on the default EventBus. A
 * package sn and an optional coupon from the arguments pre-select a row and apply that coupon
 * after a load. Coupon choices come back to selectCoupon as CouponBean events. selectCoupon stores
 * couponSn, which onViewClicked passes to the coupon list. The fragment stays registered with
 * EventBus from onCreate to onDestroy.
 */
package com.dravafen.xuanfeng.module.pay.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ObjectUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.dravafen.xuanfeng.R;
import com.dravafen.xuanfeng.api.PayApi;
import com.dravafen.xuanfeng.base.BaseLoadingFragment;
import com.dravafen.xuanfeng.net.callback.ApiCallback;
import com.dravafen.xuanfeng.entity.CouponBean;
import com.dravafen.xuanfeng.entity.PayBean;
import com.dravafen.xuanfeng.net.error.ApiError;
import com.dravafen.xuanfeng.module.coupon.fragment.CouponListTitleFragment;
import com.dravafen.xuanfeng.module.pay.adapter.PayVipListAdapter;
import com.dravafen.xuanfeng.net.model.BaseResponse;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 会员列表
 */
public class VipPayListFragment extends BaseLoadingFragment{
    @BindView(R.id.iv_pay_text)
    ImageView mIvPayText;
    @BindView(R.id.rl_coupon)
    RelativeLayout mRlCoupon;
    @BindView(R.id.tv_coupon_num)
    TextView mTvCouponNum;

    @BindView(R.id.rv_pay)
    RecyclerView mRvPay;
    /**
     * This type tag is written into every selected PayBean and passed on to the coupon list.
     */
    private static final String VIP_TYPE = "vip_type";

    private PayVipListAdapter adapter;
    /**
     * The adapter is built on this same list object. That is why loads clear and refill it in
     * place instead of replacing it.
     */
    private List<PayBean> payList = new ArrayList<>();
    /**
     * Stays true until the first response or error arrives, so hideLoading runs once, pairing with
     * showDefaultLoading in lazyLoad.
     */
    private boolean firstLoad = true;
    /**
     * Null until a row is clicked or a response marks a default row. onViewClicked and
     * selectCoupon do nothing while it is null.
     */
    private PayBean selectedPayBean;

    /**
     * Read from "package_sn". When it is non-empty, rows whose sn matches are marked default on
     * every successful load.
     */
    private String packageSn;
    /**
     * Optional coupon from newInstanceWithCoupon. It is posted after each load that finds a
     * default row.
     */
    private CouponBean coupon;
    /**
     * Sn of the coupon applied to the current package. "" means none is applied.
     */
    private String couponSn="";

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_pay_list;
    }

    @Override
    protected void onInitViews(View root) {
        super.onInitViews(root);
        setupRecyclerView();
    }

    private void setupRecyclerView() {
        adapter = new PayVipListAdapter(payList);
        // Load-more is off because the whole list arrives in one response.
        adapter.setEnableLoadMore(false);
        mRvPay.setLayoutManager(new LinearLayoutManager(getActivity()));
        mRvPay.setAdapter(adapter);
        mRvPay.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                /** 点击item并刷新item**/
                for (PayBean item : payList) {item.setmDefault("");}
                // Clearing every flag first leaves exactly one row marked. For example, with A
                // marked "true", tapping position 2 leaves A and B as "" and C as "true".
                payList.get(position).setmDefault("true");
                selectedPayBean=payList.get(position);
                selectedPayBean.setType(VIP_TYPE);
                // The coupon count is compared as the string "0". Any other value, such as "3", is
                // shown as "3张可用" in orange.
                if (selectedPayBean.getCouponNum().equals("0")) {
                    mTvCouponNum.setTextColor(getResources().getColor(R.color.color_b3b3b3));
                    mTvCouponNum.setText("暂无可用");

                }else {
                    mTvCouponNum.setTextColor(getResources().getColor(R.color.color_ff4f00));
                    mTvCouponNum.setText(selectedPayBean.getCouponNum()+"张可用");

                }

                // Subscribers to PayBean learn the newly chosen package; this fragment has no
                // PayBean subscriber.
                EventBus.getDefault().post(selectedPayBean);
                VipPayListFragment.this.adapter.notifyDataSetChanged();
                // A coupon belongs to one package, so changing the package drops any applied
                // coupon sn.
                couponSn="";
            }
        });
        mIvPayText.setImageResource(R.drawable.icon_pay_vip_package_text);
    }

    /** 传过来的套餐sn **/
    public static VipPayListFragment newInstance(String packageSn) {
        Bundle bundle = new Bundle();
        bundle.putString("package_sn", packageSn);
        VipPayListFragment fragment = new VipPayListFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    /** 传过来的套餐sn及优惠券 **/
    public static VipPayListFragment newInstanceWithCoupon(String packageSn, CouponBean couponBean) {
        Bundle bundle = new Bundle();
        bundle.putString("package_sn", packageSn);
        bundle.putSerializable("coupon_bean", couponBean);
        VipPayListFragment fragment = new VipPayListFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    public void loadPayList() {
        PayApi.getPakList("vip", new ApiCallback<BaseResponse<List<PayBean>>>() {
            @Override
            public void onError(ApiError e) {
                super.onError(e);
                // Both callbacks end the first-load spinner once. Later reloads leave the loading
                // state alone.
                if (firstLoad) {
                    hideLoading();
                    firstLoad = false;
                }
            }

            @Override
            public void onSuccess(BaseResponse<List<PayBean>> model) {
                if (firstLoad) {
                    hideLoading();
                    firstLoad = false;
                }
                payList.clear();
                payList.addAll(model.data);
                adapter.notifyDataSetChanged();
                mIvPayText.setVisibility(View.VISIBLE);
                mRlCoupon.setVisibility(View.VISIBLE);

                LogUtils.d("Sn:  "+packageSn);
                //判断如果有传过来的套餐sn
                if(ObjectUtils.isNotEmpty(packageSn)){
                    for (int i = 0; i < payList.size(); i++) {
                        if(payList.get(i).getSn().equals(packageSn)){
                            payList.get(i).setmDefault("true");
                        }else{
                            payList.get(i).setmDefault("");
                        }
                    }
                }

                // This repeats the click handler's display logic for the first row flagged "true",
                // but it does not reset couponSn.
                for (PayBean item : payList) {
                    if ("true".equals(item.getmDefault())) {
                        selectedPayBean = item;
                        selectedPayBean.setType(VIP_TYPE);
                        if (selectedPayBean.getCouponNum().equals("0")) {
                            mTvCouponNum.setTextColor(getResources().getColor(R.color.color_b3b3b3));
                            mTvCouponNum.setText("暂无可用");
                        }else {
                            mTvCouponNum.setTextColor(getResources().getColor(R.color.color_ff4f00));
                            mTvCouponNum.setText(selectedPayBean.getCouponNum()+"张可用");


                        }

                        EventBus.getDefault().post(selectedPayBean);

                        if(ObjectUtils.isNotEmpty(coupon)){
                            // This is posted after selectedPayBean is set. This fragment's own
                            // selectCoupon also receives it and matches it against that package.
                            EventBus.getDefault().post(coupon);
                        }
                        // Only the first flagged row is used, even if the server marks several.
                        break;
                    }
                }

            }

        },VipPayListFragment.this);

    }

    @Override
    protected void lazyLoad() {
        // The loading view shown here is hidden by the firstLoad branch in either callback.
        showDefaultLoading(true);
        loadPayList();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if(ObjectUtils.isNotEmpty(getArguments())){
            packageSn=getArguments().getString("package_sn");
            coupon = (CouponBean) getArguments().getSerializable("coupon_bean");
        }
        // Registered for the fragment's whole lifetime, paired with unregister in onDestroy, so
        // events can arrive while the view is not shown.
        EventBus.getDefault().register(this);

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);

    }

    @OnClick(R.id.rl_coupon)
    public void onViewClicked() {
        if (selectedPayBean == null) return; // no package chosen yet, so no coupon list to open
        // Passes the package sn, the type tag and the coupon sn currently applied, which is ""
        // when none is.
        addFragment(CouponListTitleFragment.newInstance(selectedPayBean.getSn(),selectedPayBean.getType(),couponSn));
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void selectCoupon(CouponBean selectedCoupon) {
        if (selectedPayBean == null) return; // this page has no package chosen yet
        LogUtils.d(selectedPayBean.getSn());
        // There are three cases. A coupon for this package is applied and shown as "-¥" plus its
        // money, for example "-¥10". A coupon with an empty sn clears the applied coupon and
        // restores the count text. A coupon for another package only produces a log line.
        if(selectedPayBean.getSn().equals(selectedCoupon.getPackSn())){
            couponSn=selectedCoupon.getSn();
            mTvCouponNum.setText("-¥"+selectedCoupon.getMoney());
        }else if(ObjectUtils.isEmpty(selectedCoupon.getSn())){
            if ("0".equals(selectedPayBean.getCouponNum())) {
                mTvCouponNum.setTextColor(getResources().getColor(R.color.color_b3b3b3));
                mTvCouponNum.setText("暂无可用");

            }else {
                mTvCouponNum.setTextColor(getResources().getColor(R.color.color_ff4f00));
                mTvCouponNum.setText(selectedPayBean.getCouponNum()+"张可用");

            }

            couponSn="";
        }else{
            LogUtils.d("222");
        }
    }

}
