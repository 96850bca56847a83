/*
 * Connects BuyWebFragment's mWebView to the wv_url view of the inflated layout, and clears it
 * again on unbind.
 */
package com.dravafen.xuanfeng.module.main.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dravafen.xuanfeng.R;

public class BuyWebFragment_ViewBinding implements Unbinder {
    private BuyWebFragment target;

    @UiThread
    public BuyWebFragment_ViewBinding(BuyWebFragment target, View source) {
        this.target = target;

        target.mWebView = Utils.findRequiredViewAsType(source, R.id.wv_url, "field 'mWebView'", WebView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        BuyWebFragment target = this.target;
        // A second unbind throws, because the first one has already cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mWebView = null;
    }
}
