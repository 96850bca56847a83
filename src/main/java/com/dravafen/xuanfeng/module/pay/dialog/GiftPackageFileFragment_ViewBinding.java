/*
 * Looks up GiftPackageFileFragment's two ImageView fields in an inflated layout and clears them on
 * unbind. findRequiredViewAsType throws when a view is missing or has the wrong type.
 */
package com.dravafen.xuanfeng.module.pay.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dravafen.xuanfeng.R;

public class GiftPackageFileFragment_ViewBinding implements Unbinder {

    private GiftPackageFileFragment target;

    @UiThread
    public GiftPackageFileFragment_ViewBinding(GiftPackageFileFragment target, View source) {
        this.target = target;

        target.mIvBg = Utils.findRequiredViewAsType(source, R.id.iv_bg, "field 'mIvBg'", ImageView.class);
        target.mIvDialogClose = Utils.findRequiredViewAsType(source, R.id.iv_dialog_close, "field 'mIvDialogClose'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        GiftPackageFileFragment target = this.target;
        // The first unbind nulls target, so a second call throws; unbind may run only once per
        // binding.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mIvBg = null;
        target.mIvDialogClose = null;
    }
}
