/*
 * Fills RootFragment's three view fields from the inflated layout, looking each one up by id and
 * checking its type. unbind nulls the fields again. The constructor fails when a view is missing
 * or has the wrong type. unbind may run only once; a second call throws IllegalStateException.
 */
package com.dravafen.xuanfeng.module.main.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dravafen.xuanfeng.R;
import com.dravafen.xuanfeng.module.main.widget.bar.NavigationBarView;

public class RootFragment_ViewBinding implements Unbinder {
  private RootFragment target;

  @UiThread
  public RootFragment_ViewBinding(RootFragment target, View source) {
    this.target = target;

    target.mFragmentContainer = Utils.findRequiredViewAsType(source, R.id.fragment_container, "field 'mFragmentContainer'", FrameLayout.class);
    target.mNavigationBarView = Utils.findRequiredViewAsType(source, R.id.nbv_view, "field 'mNavigationBarView'", NavigationBarView.class);
    target.mTvBuyConner = Utils.findRequiredViewAsType(source, R.id.tv_buy_conner, "field 'mTvBuyConner'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    final RootFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so that any later unbind hits the check above.
    this.target = null;

    target.mFragmentContainer = null;
    target.mNavigationBarView = null;
    target.mTvBuyConner = null;
  }
}
