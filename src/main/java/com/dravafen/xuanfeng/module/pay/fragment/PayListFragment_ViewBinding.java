/*
 * Connects PayListFragment's annotated fields to its layout views and routes taps on the coupon
 * row to onViewClicked. The coupon row is both a bound field and the click source, so a single
 * lookup serves both. unbind detaches the listener and nulls each field, and it throws if called
 * twice.
 */
package com.dravafen.xuanfeng.module.pay.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dravafen.xuanfeng.R;

public class PayListFragment_ViewBinding implements Unbinder {
  private PayListFragment target;

  private View couponView;

  @UiThread
  public PayListFragment_ViewBinding(final PayListFragment target, View source) {
    this.target = target;

    View view;
    target.mIvPayText = Utils.findRequiredViewAsType(source, R.id.iv_pay_text, "field 'mIvPayText'", ImageView.class);
    // A single lookup for the coupon row. castView then checks that it is a RelativeLayout before
    // assigning the field.
    view = Utils.findRequiredView(source, R.id.rl_coupon, "field 'mRlCoupon' and method 'onViewClicked'");
    target.mRlCoupon = Utils.castView(view, R.id.rl_coupon, "field 'mRlCoupon'", RelativeLayout.class);
    couponView = view;
    // Debounced, so rapid repeated taps are filtered before they reach onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
    target.mTvCouponNum = Utils.findRequiredViewAsType(source, R.id.tv_coupon_num, "field 'mTvCouponNum'", TextView.class);
    target.mRvPay = Utils.findRequiredViewAsType(source, R.id.rv_pay, "field 'mRvPay'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PayListFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the target first makes any later unbind call throw above.
    this.target = null;

    target.mIvPayText = null;
    target.mRlCoupon = null;
    target.mTvCouponNum = null;
    target.mRvPay = null;

    couponView.setOnClickListener(null);
    couponView = null;
  }
}
