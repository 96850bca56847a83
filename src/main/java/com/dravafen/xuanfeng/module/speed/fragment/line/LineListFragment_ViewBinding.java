/*
 * Binds the line list fragment's RecyclerView and empty-state layout from the inflated view, and
 * nulls both fields again on unbind.
 */
package com.dravafen.xuanfeng.module.speed.fragment.line;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dravafen.xuanfeng.R;

public class LineListFragment_ViewBinding implements Unbinder {
  private LineListFragment target;

  @UiThread
  public LineListFragment_ViewBinding(LineListFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent or the view has another type, naming the
    // field in the message.
    target.mListLine = Utils.findRequiredViewAsType(source, R.id.list_line, "field 'mListLine'", RecyclerView.class);
    target.mLlEmpty = Utils.findRequiredViewAsType(source, R.id.ll_empty, "field 'mLlEmpty'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LineListFragment target = this.target;
    // A second unbind throws because the first one already nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mListLine = null;
    target.mLlEmpty = null;
  }
}
