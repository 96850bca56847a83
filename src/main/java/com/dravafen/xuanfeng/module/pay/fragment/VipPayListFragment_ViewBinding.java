/*
 * Binds the four view fields of VipPayListFragment by id from the source view. Clicks on rl_coupon
 * are routed to onViewClicked through a debouncing listener. unbind nulls the fields and removes
 * the click listener. A second unbind throws, because target is cleared on the first call.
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

public class VipPayListFragment_ViewBinding implements Unbinder {
  private VipPayListFragment target;

  private View couponClickView;

  @UiThread
  public VipPayListFragment_ViewBinding(final VipPayListFragment target, View source) {
    this.target = target;

    View view;
    // Throws if the id is missing or the view is not the expected type. The message names the
    // field.
    target.mIvPayText = Utils.findRequiredViewAsType(source, R.id.iv_pay_text, "field 'mIvPayText'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.rl_coupon, "field 'mRlCoupon' and method 'onViewClicked'");
    target.mRlCoupon = Utils.castView(view, R.id.rl_coupon, "field 'mRlCoupon'", RelativeLayout.class);
    // The clicked view is kept so unbind can detach its listener.
    couponClickView = view;
    // The debouncing listener ignores repeat clicks that arrive in quick succession, so a double
    // tap opens the coupon list once.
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
    VipPayListFragment target = this.target;
    // A null target means unbind already ran.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvPayText = null;
    target.mRlCoupon = null;
    target.mTvCouponNum = null;
    target.mRvPay = null;

    // Removing the listener stops later clicks from reaching a fragment whose views are gone.
    couponClickView.setOnClickListener(null);
    couponClickView = null;
  }
}
