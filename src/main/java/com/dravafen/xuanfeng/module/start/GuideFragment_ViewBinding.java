/*
 * Binds the guide banner and enter button into GuideFragment and routes taps on the button to
 * onViewClicked through a debouncing listener. unbind nulls the fields and detaches that listener.
 */
package com.dravafen.xuanfeng.module.start;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.bingoogolapple.bgabanner.BGABanner;

import com.dravafen.xuanfeng.R;

public class GuideFragment_ViewBinding implements Unbinder {
  private GuideFragment target;

  /**
   * Kept so unbind can remove the click listener from the same view it was set on.
   */
  private View guideEnterView;

  @UiThread
  public GuideFragment_ViewBinding(final GuideFragment target, View source) {
    this.target = target;

    View view;
    target.mBannerGuideBackground = Utils.findRequiredViewAsType(source, R.id.banner_guide_background, "field 'mBannerGuideBackground'", BGABanner.class);
    view = Utils.findRequiredView(source, R.id.btn_guide_enter, "field 'mBtnGuideEnter' and method 'onViewClicked'");
    target.mBtnGuideEnter = Utils.castView(view, R.id.btn_guide_enter, "field 'mBtnGuideEnter'", TextView.class);
    guideEnterView = view;
    // The debouncing listener ignores a second tap that arrives before the first has been handled,
    // so a quick double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClicked(view);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    GuideFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBannerGuideBackground = null;
    target.mBtnGuideEnter = null;

    // Detaching the listener drops the reference to the fragment that the anonymous listener
    // captured.
    guideEnterView.setOnClickListener(null);
    guideEnterView = null;
  }
}
