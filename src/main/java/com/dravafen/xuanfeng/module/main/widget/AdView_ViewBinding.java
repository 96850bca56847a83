/*
 * Wires an AdView's four bound fields from a source view and attaches a debounced click listener
 * to the background image, which calls onViewClicked. unbind nulls those fields and removes the
 * listener. It can succeed once; a second call throws IllegalStateException.
 */
package com.dravafen.xuanfeng.module.main.widget;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dravafen.xuanfeng.R;

public class AdView_ViewBinding implements Unbinder {
  private AdView target;

  /**
   * Kept only so that unbind can detach the click listener it set.
   */
  private View ivBgView;

  @UiThread
  public AdView_ViewBinding(AdView target) {
    // Uses the target as its own search root, so the ids must sit inside its inflated layout.
    this(target, target);
  }

  @UiThread
  public AdView_ViewBinding(final AdView target, View source) {
    this.target = target;

    View view;
    // Throws if iv_bg is absent. The description names both the field and the click method that
    // depend on it.
    view = Utils.findRequiredView(source, R.id.iv_bg, "field 'mIvBg' and method 'onViewClicked'");
    target.mIvBg = Utils.castView(view, R.id.iv_bg, "field 'mIvBg'", ImageView.class);
    ivBgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
    target.mIvImg = Utils.findRequiredViewAsType(source, R.id.iv_img, "field 'mIvImg'", ImageView.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mTvSubTitle = Utils.findRequiredViewAsType(source, R.id.tv_sub_title, "field 'mTvSubTitle'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AdView target = this.target;
    // Nulling target before the other steps is what marks this binding as spent for any later
    // call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvBg = null;
    target.mIvImg = null;
    target.mTvTitle = null;
    target.mTvSubTitle = null;

    ivBgView.setOnClickListener(null);
    ivBgView = null;
  }
}
