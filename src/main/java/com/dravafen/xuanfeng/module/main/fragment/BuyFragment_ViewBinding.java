/*
 * Connects BuyFragment's view fields and click handlers to views under a given root. The
 * constructor looks up each required id, casts it and assigns the field. For clickable ids it also
 * installs a debouncing listener that calls the matching fragment method. Views that carry
 * listeners are kept in fields here so unbind can detach them. unbind clears every field and
 * listener and can succeed only once per binding.
 */
package com.dravafen.xuanfeng.module.main.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gcssloop.widget.RCRelativeLayout;
import com.dravafen.xuanfeng.R;
import com.dravafen.xuanfeng.module.main.widget.Ad2View;

public class BuyFragment_ViewBinding implements Unbinder {
    /**
     * Holds the fragment until unbind; null marks the bindings as cleared.
     */
    private BuyFragment target;

    /**
     * Each of these keeps a view that got a click listener, so unbind can remove it even after the
     * fragment's fields are nulled.
     */
    private View viewTvToPay;
    private View viewRlAlipay;
    private View viewRlGooglePay;
    private View viewRlWeichat;
    private View viewRlCoupon;
    private View viewIvAd1;
    private View viewIvAd1Visibility;
    private View viewTvToBottom;

    @UiThread
    public BuyFragment_ViewBinding(BuyFragment target, View source) {
        this.target = target;

        View view;
        target.mListBuy = Utils.findRequiredViewAsType(source, R.id.list_buy, "field 'mListBuy'", RecyclerView.class);
        target.mTvMoney = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'mTvMoney'", TextView.class);
        // tv_to_pay is both a field and a click target, so it is found once and then cast, rather
        // than looked up twice.
        view = Utils.findRequiredView(source, R.id.tv_to_pay, "field 'mTvToPay' and method 'tvToPayClick'");
        target.mTvToPay = Utils.castView(view, R.id.tv_to_pay, "field 'mTvToPay'", TextView.class);
        viewTvToPay = view;
        // Taps go through ButterKnife's debouncing listener before tvToPayClick applies its own
        // DebouncingUtils check.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.tvToPayClick(v);
            }
        });
        target.mTvCouponNum = Utils.findRequiredViewAsType(source, R.id.tv_coupon_num, "field 'mTvCouponNum'", TextView.class);
        target.mIvPayText = Utils.findRequiredViewAsType(source, R.id.iv_pay_text, "field 'mIvPayText'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.rl_coupon, "field 'mRlCoupon' and method 'onCouponClicked'");
        target.mRlCoupon = Utils.castView(view, R.id.rl_coupon, "field 'mRlCoupon'", RelativeLayout.class);
        viewRlCoupon = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onCouponClicked();
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_ad1, "field 'mIvAd1' and method 'onViewClicked'");
        target.mIvAd1 = Utils.castView(view, R.id.iv_ad1, "field 'mIvAd1'", ImageView.class);
        viewIvAd1 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_ad1_visibility, "field 'mIvAd1Visibility' and method 'onViewClicked'");
        target.mIvAd1Visibility = Utils.castView(view, R.id.iv_ad1_visibility, "field 'mIvAd1Visibility'", ImageView.class);
        viewIvAd1Visibility = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.mRlAd1Bg = Utils.findRequiredViewAsType(source, R.id.rl_ad1_bg, "field 'mRlAd1Bg'", RCRelativeLayout.class);
        // The Alipay, WeChat and Google Pay rows all call payWayClick, which tells them apart by
        // view id.
        view = Utils.findRequiredView(source, R.id.rl_alipay, "field 'mRlAlipay' and method 'payWayClick'");
        target.mRlAlipay = Utils.castView(view, R.id.rl_alipay, "field 'mRlAlipay'", RelativeLayout.class);
        viewRlAlipay = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.payWayClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_weichat, "field 'mRlWeichat' and method 'payWayClick'");
        target.mRlWeichat = Utils.castView(view, R.id.rl_weichat, "field 'mRlWeichat'", RelativeLayout.class);
        viewRlWeichat = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.payWayClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_google_pay, "field 'mRlGooglePay' and method 'payWayClick'");
        target.mRlGooglePay = Utils.castView(view, R.id.rl_google_pay, "field 'mRlGooglePay'", RelativeLayout.class);
        viewRlGooglePay = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.payWayClick(v);
            }
        });
        target.mScrollLayout = Utils.findRequiredViewAsType(source, R.id.scroll_layout, "field 'mScrollLayout'", ScrollView.class);
        target.mTvAdTitle = Utils.findRequiredViewAsType(source, R.id.tv_ad_title, "field 'mTvAdTitle'", TextView.class);
        target.mLlAdBottom1 = Utils.findRequiredViewAsType(source, R.id.ll_ad_bottom1, "field 'mLlAdBottom1'", LinearLayout.class);
        target.mLlAdBottom2 = Utils.findRequiredViewAsType(source, R.id.ll_ad_bottom2, "field 'mLlAdBottom2'", LinearLayout.class);
        // tv_to_bottom has no fragment field; the view is kept only so unbind can remove its
        // listener.
        view = Utils.findRequiredView(source, R.id.tv_to_bottom, "method 'toBottomView'");
        viewTvToBottom = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.toBottomView();
            }
        });

        // This order fixes the indices that payWayClick selects: 0 Alipay, 1 WeChat, 2 Google Pay.
        // Reordering it would light the wrong indicator.
        target.mPayWayList = Utils.listOf(
                Utils.findRequiredView(source, R.id.iv_alipay_click, "field 'mPayWayList'"),
                Utils.findRequiredView(source, R.id.iv_wechat_click, "field 'mPayWayList'"),
                Utils.findRequiredView(source, R.id.iv_google_pay_click, "field 'mPayWayList'"));
        // The four footer ad views, in order, become the fragment's mFootAdViews.
        target.mFootAdViews = Utils.listOf(
                Utils.findRequiredViewAsType(source, R.id.ad_foot_1, "field 'mFootAdViews'", Ad2View.class),
                Utils.findRequiredViewAsType(source, R.id.ad_foot_2, "field 'mFootAdViews'", Ad2View.class),
                Utils.findRequiredViewAsType(source, R.id.ad_foot_3, "field 'mFootAdViews'", Ad2View.class),
                Utils.findRequiredViewAsType(source, R.id.ad_foot_4, "field 'mFootAdViews'", Ad2View.class));
    }

    @Override
    @CallSuper
    public void unbind() {
        // The target is copied and nulled before the fields are cleared, so a second unbind throws
        // IllegalStateException instead of clearing twice.
        BuyFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mListBuy = null;
        target.mTvMoney = null;
        target.mTvToPay = null;
        target.mTvCouponNum = null;
        target.mIvPayText = null;
        target.mRlCoupon = null;
        target.mIvAd1 = null;
        target.mIvAd1Visibility = null;
        target.mRlAd1Bg = null;
        target.mRlAlipay = null;
        target.mRlWeichat = null;
        target.mRlGooglePay = null;
        target.mScrollLayout = null;
        target.mTvAdTitle = null;
        target.mLlAdBottom1 = null;
        target.mLlAdBottom2 = null;
        target.mPayWayList = null;
        target.mFootAdViews = null;

        // Removing each listener drops the anonymous listener that refers to the fragment, so the
        // views no longer hold it after unbind.
        viewTvToPay.setOnClickListener(null);
        viewTvToPay = null;
        viewRlCoupon.setOnClickListener(null);
        viewRlCoupon = null;
        viewIvAd1.setOnClickListener(null);
        viewIvAd1 = null;
        viewIvAd1Visibility.setOnClickListener(null);
        viewIvAd1Visibility = null;
        viewRlAlipay.setOnClickListener(null);
        viewRlAlipay = null;
        viewRlWeichat.setOnClickListener(null);
        viewRlWeichat = null;
        viewRlGooglePay.setOnClickListener(null);
        viewRlGooglePay = null;
        viewTvToBottom.setOnClickListener(null);
        viewTvToBottom = null;
    }
}
