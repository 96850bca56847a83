/*
 * Binds UpdateActivity's progress bar, update button, size and info texts, background and picture
 * images, and close icon to its fields by view id, and clears them on unbind. No click listeners
 * are attached here, so unbind only nulls the fields.
 */
package com.dravafen.xuanfeng.module.update;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.libracore.lib.widget.NumberProgressBar;
import com.dravafen.xuanfeng.R;

public class UpdateActivity_ViewBinding implements Unbinder {
    private UpdateActivity target;

    @UiThread
    public UpdateActivity_ViewBinding(UpdateActivity activity) {
        // This form searches the activity's whole window decor view, so the activity's content
        // view must be set before it runs.
        this(activity, activity.getWindow().getDecorView());
    }

    @UiThread
    public UpdateActivity_ViewBinding(UpdateActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType throws, naming the field, if an id is missing from the layout or
        // the view has another type.
        target.mNumberProgressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'mNumberProgressBar'", NumberProgressBar.class);
        target.mBtnUpdate = Utils.findRequiredViewAsType(source, R.id.btn_update, "field 'mBtnUpdate'", TextView.class);
        target.mTextTargetSize = Utils.findRequiredViewAsType(source, R.id.tv_target_size, "field 'mTextTargetSize'", TextView.class);
        target.mTextUpdateInfo = Utils.findRequiredViewAsType(source, R.id.tv_update_info, "field 'mTextUpdateInfo'", TextView.class);
        target.mIvBg = Utils.findRequiredViewAsType(source, R.id.iv_bg, "field 'mIvBg'", ImageView.class);
        target.mIvImg = Utils.findRequiredViewAsType(source, R.id.iv_img, "field 'mIvImg'", ImageView.class);
        target.mIvDialogClose = Utils.findRequiredViewAsType(source, R.id.iv_dialog_close, "field 'mIvDialogClose'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        UpdateActivity target = this.target;
        // A second unbind throws because the first call cleared the target reference.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mNumberProgressBar = null;
        target.mBtnUpdate = null;
        target.mTextTargetSize = null;
        target.mTextUpdateInfo = null;
        target.mIvBg = null;
        target.mIvImg = null;
        target.mIvDialogClose = null;
    }
}
