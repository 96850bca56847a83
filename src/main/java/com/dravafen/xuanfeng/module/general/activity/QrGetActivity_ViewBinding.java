/*
 * Connects QrGetActivity's two view fields to the views in its layout and clears them again on
 * unbind.
 */
package com.dravafen.xuanfeng.module.general.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.bingoogolapple.qrcode.zbar.ZBarView;

import com.dravafen.xuanfeng.R;

public class QrGetActivity_ViewBinding implements Unbinder {
    private QrGetActivity target;

    @UiThread
    public QrGetActivity_ViewBinding(QrGetActivity target) {
        // Uses the activity's decor view as the root, so both ids are searched across the whole
        // window.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public QrGetActivity_ViewBinding(QrGetActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is absent or the view has another type, so a
        // layout change shows up at bind time.
        target.mZbarview = Utils.findRequiredViewAsType(source, R.id.zbarview, "field 'mZbarview'", ZBarView.class);
        target.mTopBar = Utils.findRequiredViewAsType(source, R.id.top_bar, "field 'mTopBar'", Toolbar.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        QrGetActivity target = this.target;
        // A second unbind throws instead of passing silently.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mZbarview = null;
        target.mTopBar = null;
    }
}
