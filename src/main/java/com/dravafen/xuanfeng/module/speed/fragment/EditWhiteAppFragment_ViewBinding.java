/*
 * Connects EditWhiteAppFragment's three view fields to the views found in source and forwards text
 * changes of the search box to onTextChange. unbind reverses all of this. It may run only once,
 * because a second call throws IllegalStateException.
 */
package com.dravafen.xuanfeng.module.speed.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dravafen.xuanfeng.R;

public class EditWhiteAppFragment_ViewBinding implements Unbinder {
  private EditWhiteAppFragment target;
  private View sourceView;
  private TextWatcher textWatcher;

  @UiThread
  public EditWhiteAppFragment_ViewBinding(final EditWhiteAppFragment target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.et_edit, "field 'mEtEdit' and method 'onTextChange'");
    target.mEtEdit = Utils.castView(view, R.id.et_edit, "field 'mEtEdit'", EditText.class);
    // sourceView and textWatcher are kept so that unbind can detach this exact watcher from the
    // same view.
    sourceView = view;
    textWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        // Only onTextChanged is forwarded, with its arguments unchanged. The other two callbacks
        // do nothing.
        target.onTextChange(p0, p1, p2, p3);
      }

      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void afterTextChanged(Editable p0) {
      }
    };
    ((TextView) view).addTextChangedListener(textWatcher);
    target.mIvSearch = Utils.findRequiredViewAsType(source, R.id.iv_search, "field 'mIvSearch'", ImageView.class);
    target.mListApp = Utils.findRequiredViewAsType(source, R.id.list_app, "field 'mListApp'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EditWhiteAppFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any later unbind call throw instead of clearing the fields
    // again.
    this.target = null;

    target.mEtEdit = null;
    target.mIvSearch = null;
    target.mListApp = null;

    ((TextView) sourceView).removeTextChangedListener(textWatcher);
    textWatcher = null;
    sourceView = null;
  }
}
