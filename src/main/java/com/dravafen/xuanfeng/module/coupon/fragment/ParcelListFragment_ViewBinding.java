/*
 * Binds ParcelListFragment's empty-state image, list and refresh layout fields to views found by
 * id under the source view. unbind nulls them again. findRequiredViewAsType throws if any view is
 * missing or of the wrong type, so the layout must contain all three ids.
 */
package com.dravafen.xuanfeng.module.coupon.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dravafen.xuanfeng.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class ParcelListFragment_ViewBinding implements Unbinder {
  private ParcelListFragment target;

  @UiThread
  public ParcelListFragment_ViewBinding(ParcelListFragment target, View source) {
    this.target = target;

    target.mIvNull = Utils.findRequiredViewAsType(source, R.id.iv_null, "field 'mIvNull'", ImageView.class);
    target.mRvCoupon = Utils.findRequiredViewAsType(source, R.id.rv_coupon, "field 'mRvCoupon'", RecyclerView.class);
    target.mRereshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'mRereshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ParcelListFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared first, so calling unbind a second time fails the null check and throws
    // instead of clearing twice.
    this.target = null;

    target.mIvNull = null;
    target.mRvCoupon = null;
    target.mRereshLayout = null;
  }
}
