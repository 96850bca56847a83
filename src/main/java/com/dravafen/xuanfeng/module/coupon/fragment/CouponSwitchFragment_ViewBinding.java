/*
 * Binds CouponSwitchFragment's indicator and pager fields to views found by id under the source
 * view, and nulls them in unbind. findRequiredViewAsType throws if a view is missing or has the
 * wrong type.
 */
package com.dravafen.xuanfeng.module.coupon.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dravafen.xuanfeng.R;
import com.shizhefei.view.indicator.ScrollIndicatorView;

public class CouponSwitchFragment_ViewBinding implements Unbinder {
  private CouponSwitchFragment target;

  @UiThread
  public CouponSwitchFragment_ViewBinding(CouponSwitchFragment target, View source) {
    this.target = target;

    target.scrollIndicatorView = Utils.findRequiredViewAsType(source, R.id.moretab_indicator, "field 'scrollIndicatorView'", ScrollIndicatorView.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.moretab_viewPager, "field 'viewPager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CouponSwitchFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields, so a second unbind call hits the check above and
    // throws.
    this.target = null;

    target.scrollIndicatorView = null;
    target.viewPager = null;
  }
}
