/*
 * Binds AboutV2Fragment's version label and list to its layout and sends clicks on the agreement
 * and privacy views to onViewClicked through debouncing listeners; unbind clears the fields and
 * detaches both listeners.
 */
package com.dravafen.xuanfeng.module.general.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dravafen.xuanfeng.R;

public class AboutV2Fragment_ViewBinding implements Unbinder {
    private AboutV2Fragment target;

    /**
     * Kept so unbind can remove the listeners; the fragment has no fields for these views.
     */
    private View agreementView;
    private View privacyView;

    @UiThread
    public AboutV2Fragment_ViewBinding(AboutV2Fragment target, View source) {
        this.target = target;

        target.mTvVersion = Utils.findRequiredViewAsType(source, R.id.tv_version, "field 'mTvVersion'", TextView.class);
        // Throws at bind time if rv_list is missing or is not a RecyclerView.
        target.mRvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'mRvList'", RecyclerView.class);
        View viewTmp = Utils.findRequiredView(source, R.id.tv_about_agreement, "method 'onViewClicked'");
        agreementView = viewTmp;
        viewTmp.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // Forwards through the captured constructor parameter, so the fragment is reached
                // until unbind removes this listener.
                target.onViewClicked(p0);
            }
        });
        viewTmp = Utils.findRequiredView(source, R.id.tv_about_privacy, "method 'onViewClicked'");
        privacyView = viewTmp;
        viewTmp.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        AboutV2Fragment target = this.target;
        // A second unbind throws rather than clearing twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTvVersion = null;
        target.mRvList = null;

        // Removing the listeners drops the references to the fragment that they hold.
        agreementView.setOnClickListener(null);
        agreementView = null;
        privacyView.setOnClickListener(null);
        privacyView = null;
    }
}
