/*
 * Assigns CloudView's four child views by id from a source view. It throws when one is missing or
 * of the wrong type. unbind nulls them and can succeed once; a second call throws
 * IllegalStateException. No listeners are attached, so unbind has nothing else to detach.
 */
package com.dravafen.xuanfeng.module.main.widget;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dravafen.xuanfeng.R;

public class CloudView_ViewBinding implements Unbinder {
    private CloudView target;

    @UiThread
    public CloudView_ViewBinding(CloudView target) {
        // Searches the target's own hierarchy, into which CloudView inflates view_cloud before
        // binding.
        this(target, target);
    }

    @UiThread
    public CloudView_ViewBinding(CloudView target, View source) {
        this.target = target;

        target.mIvBg = Utils.findRequiredViewAsType(source, R.id.iv_bg, "field 'mIvBg'", ImageView.class);
        target.mIvRocket = Utils.findRequiredViewAsType(source, R.id.iv_rocket, "field 'mIvRocket'", ImageView.class);
        target.mIvCircle = Utils.findRequiredViewAsType(source, R.id.iv_circle, "field 'mIvCircle'", ImageView.class);
        target.mTvOpenSpeed = Utils.findRequiredViewAsType(source, R.id.tv_open_speed, "field 'mTvOpenSpeed'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        CloudView target = this.target;
        // Clearing target first is what makes any later unbind call fail.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mIvBg = null;
        target.mIvRocket = null;
        target.mIvCircle = null;
        target.mTvOpenSpeed = null;
    }
}
