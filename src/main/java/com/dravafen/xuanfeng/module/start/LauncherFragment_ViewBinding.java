/*
 * Connects LauncherFragment to its layout. The constructor finds the launcher image, the ad image
 * and the close text by id and stores them in the fragment's fields. It routes clicks on the
 * launcher image and the close text to onViewClicked. The two clickable views are also kept here,
 * so unbind can detach their listeners after it clears the fragment's fields.
 */
package com.dravafen.xuanfeng.module.start;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dravafen.xuanfeng.R;

public class LauncherFragment_ViewBinding implements Unbinder {
  private LauncherFragment target;

  private View launcherImageView;

  private View launcherCloseView;

  @UiThread
  public LauncherFragment_ViewBinding(final LauncherFragment target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_launcher, "field 'mIvLauncher' and method 'onViewClicked'");
    target.mIvLauncher = Utils.castView(view, R.id.iv_launcher, "field 'mIvLauncher'", ImageView.class);
    launcherImageView = view;
    // The debouncing listener suppresses rapid repeat clicks before passing the view to
    // onViewClicked, which must tell the two views apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.mIvAd = Utils.findRequiredViewAsType(source, R.id.iv_ad, "field 'mIvAd'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.tv_launcher_close, "field 'mTvLauncherClose' and method 'onViewClicked'");
    target.mTvLauncherClose = Utils.castView(view, R.id.tv_launcher_close, "field 'mTvLauncherClose'", TextView.class);
    launcherCloseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    LauncherFragment target = this.target;
    // A second unbind call fails here rather than touching fields that are already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvLauncher = null;
    target.mIvAd = null;
    target.mTvLauncherClose = null;

    launcherImageView.setOnClickListener(null);
    launcherImageView = null;
    launcherCloseView.setOnClickListener(null);
    launcherCloseView = null;
  }
}
