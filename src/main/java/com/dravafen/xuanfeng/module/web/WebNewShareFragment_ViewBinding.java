/*
 * Connects WebNewShareFragment's web view, progress bar and bottom button fields to views found in
 * a given layout, and unbind clears all three. Construction fails when any id is missing or has
 * another view type.
 */
package com.dravafen.xuanfeng.module.web;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dravafen.xuanfeng.R;

public class WebNewShareFragment_ViewBinding implements Unbinder {
  private WebNewShareFragment target;

  @UiThread
  public WebNewShareFragment_ViewBinding(WebNewShareFragment target, View source) {
    this.target = target;

    target.mWebView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'mWebView'", WebView.class);
    target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'mProgressBar'", ProgressBar.class);
    target.mTvWebBtn = Utils.findRequiredViewAsType(source, R.id.tv_web_btn, "field 'mTvWebBtn'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WebNewShareFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields means any second unbind hits the null check and throws
    // IllegalStateException.
    this.target = null;

    target.mWebView = null;
    target.mProgressBar = null;
    target.mTvWebBtn = null;
  }
}
