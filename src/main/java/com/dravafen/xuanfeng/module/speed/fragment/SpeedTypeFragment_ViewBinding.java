/*
 * Connects SpeedTypeFragment's view fields to its inflated layout and sends clicks on three of
 * those views to its onViewClicked. The constructor looks up each view by id in source and casts
 * it into the fragment's field. For each clickable view it also keeps a reference of its own, so
 * unbind can detach the listener later. unbind may run only once, and afterwards the fragment's
 * fields are null again.
 */
package com.dravafen.xuanfeng.module.speed.fragment;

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
import com.dravafen.xuanfeng.widget.NoScrollViewPager;

public class SpeedTypeFragment_ViewBinding implements Unbinder {
  private SpeedTypeFragment target;

  /**
   * This reference exists only so unbind can remove the click listener, because the fragment's own
   * field is nulled separately.
   */
  private View viewSpeedTypeSmart;

  private View viewSpeedTypeGlobal;

  private View viewAdd;

  @UiThread
  public SpeedTypeFragment_ViewBinding(final SpeedTypeFragment target, View source) {
    this.target = target;

    View view;
    target.mIvSpeedTypeSmart = Utils.findRequiredViewAsType(source, R.id.iv_speed_type_smart, "field 'mIvSpeedTypeSmart'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ll_speed_type_smart, "field 'mLlSpeedTypeSmart' and method 'onViewClicked'");
    target.mLlSpeedTypeSmart = Utils.castView(view, R.id.ll_speed_type_smart, "field 'mLlSpeedTypeSmart'", RelativeLayout.class);
    viewSpeedTypeSmart = view;
    // DebouncingOnClickListener drops clicks that arrive right after one it has already handled.
    // All three listeners pass the clicked view to the same onViewClicked, which can branch on its
    // id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mIvSpeedTypeGlobal = Utils.findRequiredViewAsType(source, R.id.iv_speed_type_global, "field 'mIvSpeedTypeGlobal'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ll_speed_type_global, "field 'mLlSpeedTypeGlobal' and method 'onViewClicked'");
    target.mLlSpeedTypeGlobal = Utils.castView(view, R.id.ll_speed_type_global, "field 'mLlSpeedTypeGlobal'", RelativeLayout.class);
    viewSpeedTypeGlobal = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mViewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'mViewpager'", NoScrollViewPager.class);
    view = Utils.findRequiredView(source, R.id.tv_add, "field 'mTvAdd' and method 'onViewClicked'");
    target.mTvAdd = Utils.castView(view, R.id.tv_add, "field 'mTvAdd'", TextView.class);
    viewAdd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SpeedTypeFragment target = this.target;
    // target is set to null right after this check, so a second unbind gets here and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvSpeedTypeSmart = null;
    target.mLlSpeedTypeSmart = null;
    target.mIvSpeedTypeGlobal = null;
    target.mLlSpeedTypeGlobal = null;
    target.mViewpager = null;
    target.mTvAdd = null;

    // Removing the listeners means the views no longer hold the fragment through the anonymous
    // classes.
    viewSpeedTypeSmart.setOnClickListener(null);
    viewSpeedTypeSmart = null;
    viewSpeedTypeGlobal.setOnClickListener(null);
    viewSpeedTypeGlobal = null;
    viewAdd.setOnClickListener(null);
    viewAdd = null;
  }
}
