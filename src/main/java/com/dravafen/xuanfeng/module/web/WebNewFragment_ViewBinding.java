/*
 * Connects WebNewFragment's web view and progress bar fields to views found in a given layout, and
 * unbind clears both fields again. Construction fails when either id is missing or has another
 * view type, and unbind may run only once per binding.
 */
package com.dravafen.xuanfeng.module.web;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dravafen.xuanfeng.R;

public class WebNewFragment_ViewBinding implements Unbinder {
  private WebNewFragment target;

  @UiThread
  public WebNewFragment_ViewBinding(WebNewFragment target, View source) {
    this.target = target;

    target.mWebView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'mWebView'", WebView.class);
    target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'mProgressBar'", ProgressBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WebNewFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mWebView = null;
    target.mProgressBar = null;
  }
}
