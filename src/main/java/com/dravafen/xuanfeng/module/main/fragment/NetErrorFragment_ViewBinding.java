/*
 * Connects NetErrorFragment to its inflated layout: the constructor finds the refresh view, stores
 * it in the fragment's field and routes its clicks to onViewClicked through a debouncing listener.
 * unbind undoes both, and a binding can be cleared only once.
 */
package com.dravafen.xuanfeng.module.main.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dravafen.xuanfeng.R;

public class NetErrorFragment_ViewBinding implements Unbinder {
  private NetErrorFragment target;

  private View refreshView;

  @UiThread
  public NetErrorFragment_ViewBinding(final NetErrorFragment target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.btn_refresh, "field 'mTvRefresh' and method 'onViewClicked'");
    target.mTvRefresh = Utils.castView(view, R.id.btn_refresh, "field 'mTvRefresh'", TextView.class);
    // Kept here so unbind can detach the click listener after the fragment's field is nulled.
    refreshView = view;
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
    final NetErrorFragment target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvRefresh = null;

    refreshView.setOnClickListener(null);
    refreshView = null;
  }
}
