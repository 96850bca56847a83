/*
 * Connects PayDialog's twelve view fields to views in the inflated layout and sends clicks on five
 * of them to PayDialog.onViewClicked. The constructor looks up each view by id, casting it to its
 * declared type, and keeps its own reference to each clickable view so unbind can remove the
 * listeners. unbind nulls the fragment's fields and detaches those listeners, and it may run only
 * once.
 */
package com.dravafen.xuanfeng.module.pay.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dravafen.xuanfeng.R;

public class PayDialog_ViewBinding implements Unbinder {

    /**
     * Set in the constructor and cleared in unbind; a null value marks a binding that has already
     * been unbound.
     */
    private PayDialog target;

    /**
     * The clickable views are held apart from the fragment fields so unbind can still detach their
     * listeners after nulling those fields.
     */
    private View closeView;
    private View alipayView;
    private View wechatView;
    private View goPayView;
    private View googlePayView;

    @UiThread
    public PayDialog_ViewBinding(PayDialog fragment, View source) {
        this.target = fragment;

        // findRequiredView throws when the id is missing from the layout, using the description
        // string in its message. castView then checks the type before the assignment.
        View close = Utils.findRequiredView(source, R.id.iv_close, "field 'mIvClose' and method 'onViewClicked'");
        fragment.mIvClose = Utils.castView(close, R.id.iv_close, "field 'mIvClose'", ImageView.class);
        closeView = close;
        // ButterKnife's DebouncingOnClickListener ignores further clicks on any such listener
        // until the re-enable it posts after a click has run. doClick then forwards to
        // onViewClicked, which applies its own debounce check as well.
        close.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                fragment.onViewClicked(v);
            }
        });
        fragment.mTvPayPrice = Utils.findRequiredViewAsType(source, R.id.tv_pay_price, "field 'mTvPayPrice'", TextView.class);
        fragment.mJianPrice = Utils.findRequiredViewAsType(source, R.id.jian_price, "field 'mJianPrice'", TextView.class);
        fragment.mIvAlipayClick = Utils.findRequiredViewAsType(source, R.id.iv_alipay_click, "field 'mIvAlipayClick'", ImageView.class);
        fragment.mIvAilpay = Utils.findRequiredViewAsType(source, R.id.iv_ailpay, "field 'mIvAilpay'", ImageView.class);
        View alipay = Utils.findRequiredView(source, R.id.rl_alipay, "field 'mRlAlipay' and method 'onViewClicked'");
        fragment.mRlAlipay = Utils.castView(alipay, R.id.rl_alipay, "field 'mRlAlipay'", RelativeLayout.class);
        alipayView = alipay;
        // All five clickable views use this same listener shape, and onViewClicked tells them
        // apart by view id.
        alipay.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                fragment.onViewClicked(v);
            }
        });
        fragment.mIvWechatClick = Utils.findRequiredViewAsType(source, R.id.iv_wechat_click, "field 'mIvWechatClick'", ImageView.class);
        fragment.mIvWechat = Utils.findRequiredViewAsType(source, R.id.iv_wechat, "field 'mIvWechat'", ImageView.class);
        View wechat = Utils.findRequiredView(source, R.id.rl_weichat, "field 'mRlWeichat' and method 'onViewClicked'");
        fragment.mRlWeichat = Utils.castView(wechat, R.id.rl_weichat, "field 'mRlWeichat'", RelativeLayout.class);
        wechatView = wechat;
        wechat.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                fragment.onViewClicked(v);
            }
        });
        View goPay = Utils.findRequiredView(source, R.id.tv_go_pay, "field 'mTvGoPay' and method 'onViewClicked'");
        fragment.mTvGoPay = Utils.castView(goPay, R.id.tv_go_pay, "field 'mTvGoPay'", TextView.class);
        goPayView = goPay;
        goPay.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                fragment.onViewClicked(v);
            }
        });
        fragment.mIvGooglePayClick = Utils.findRequiredViewAsType(source, R.id.iv_google_pay_click, "field 'mIvGooglePayClick'", ImageView.class);
        View googlePay = Utils.findRequiredView(source, R.id.rl_google_pay, "field 'mRlGooglePay' and method 'onViewClicked'");
        fragment.mRlGooglePay = Utils.castView(googlePay, R.id.rl_google_pay, "field 'mRlGooglePay'", RelativeLayout.class);
        googlePayView = googlePay;
        googlePay.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                fragment.onViewClicked(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        PayDialog target = this.target;
        // The guard makes unbind single-use, because the second call finds target null and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling these fields removes the fragment's references to the destroyed view hierarchy.
        target.mIvClose = null;
        target.mTvPayPrice = null;
        target.mJianPrice = null;
        target.mIvAlipayClick = null;
        target.mIvAilpay = null;
        target.mRlAlipay = null;
        target.mIvWechatClick = null;
        target.mIvWechat = null;
        target.mRlWeichat = null;
        target.mTvGoPay = null;
        target.mIvGooglePayClick = null;
        target.mRlGooglePay = null;

        // Each listener is removed before its view reference is dropped, because the anonymous
        // listeners capture the fragment.
        closeView.setOnClickListener(null);
        closeView = null;
        alipayView.setOnClickListener(null);
        alipayView = null;
        wechatView.setOnClickListener(null);
        wechatView = null;
        goPayView.setOnClickListener(null);
        goPayView = null;
        googlePayView.setOnClickListener(null);
        googlePayView = null;
    }
}
