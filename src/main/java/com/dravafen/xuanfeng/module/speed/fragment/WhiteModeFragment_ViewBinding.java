/*
 * Attaches WhiteModeFragment's RecyclerView field to the inflated layout by id, and unbind clears
 * it again. A second unbind throws because target is already null.
 */
package com.dravafen.xuanfeng.module.speed.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dravafen.xuanfeng.R;

public class WhiteModeFragment_ViewBinding implements Unbinder {
  private WhiteModeFragment target;

  @UiThread
  public WhiteModeFragment_ViewBinding(WhiteModeFragment target, View source) {
    this.target = target;

    // This throws if list_app is missing from source or is not a RecyclerView.
    target.mListApp = Utils.findRequiredViewAsType(source, R.id.list_app, "field 'mListApp'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WhiteModeFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mListApp = null;
  }
}
