/*
 * Connects NewPayListFragment's annotated fields to the views of its inflated layout and routes
 * taps on the pay button to onViewClicked. The constructor fills each field and throws if a view
 * is missing or has the wrong type. It keeps the button so that unbind can detach its listener and
 * null the fields.
 */
package com.dravafen.xuanfeng.module.pay.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dravafen.xuanfeng.R;
import com.shizhefei.view.indicator.ScrollIndicatorView;

public class NewPayListFragment_ViewBinding implements Unbinder {
  private NewPayListFragment target;

  /**
   * Kept only so that unbind can remove the click listener.
   */
  private View payBtnView;

  @UiThread
  public NewPayListFragment_ViewBinding(final NewPayListFragment target, View source) {
    this.target = target;

    View view;
    target.scrollIndicatorView = Utils.findRequiredViewAsType(source, R.id.moretab_indicator, "field 'scrollIndicatorView'", ScrollIndicatorView.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.moretab_viewPager, "field 'viewPager'", ViewPager.class);
    target.mTvPayPrice = Utils.findRequiredViewAsType(source, R.id.tv_pay_price, "field 'mTvPayPrice'", TextView.class);
    target.mRlBottom = Utils.findRequiredViewAsType(source, R.id.rl_bottom, "field 'mRlBottom'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_pay_btn, "method 'onViewClicked'");
    payBtnView = view;
    // The debouncing listener filters taps that follow one another too quickly before they reach
    // onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    NewPayListFragment target = this.target;
    // A second unbind fails here, since the first one already cleared the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.scrollIndicatorView = null;
    target.viewPager = null;
    target.mTvPayPrice = null;
    target.mRlBottom = null;

    payBtnView.setOnClickListener(null);
    payBtnView = null;
  }
}
