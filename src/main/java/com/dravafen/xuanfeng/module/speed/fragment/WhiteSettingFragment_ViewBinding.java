/*
 * Attaches WhiteSettingFragment's rlViewWhite to the inflated layout by id, and unbind clears it
 * again. A second unbind throws because target is already null.
 */
package com.dravafen.xuanfeng.module.speed.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dravafen.xuanfeng.R;

public class WhiteSettingFragment_ViewBinding implements Unbinder {
  private WhiteSettingFragment target;

  @UiThread
  public WhiteSettingFragment_ViewBinding(WhiteSettingFragment target, View source) {
    this.target = target;

    // This fails at once if rl_view_white is missing from source or is not a RecyclerView.
    target.rlViewWhite = Utils.findRequiredViewAsType(source, R.id.rl_view_white, "field 'rlViewWhite'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WhiteSettingFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlViewWhite = null;
  }
}
