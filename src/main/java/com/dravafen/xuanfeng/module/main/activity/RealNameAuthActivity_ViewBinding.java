/*
 * Connects RealNameAuthActivity's fields and click handler to the views in its layout. The
 * constructor looks up each view by id, stores it in the matching field and attaches click
 * listeners to the submit text and the title's left icon. Both listeners call onViewClicked, which
 * then branches on the view id. unbind clears the fields and listeners, and it may run only once.
 */
package com.dravafen.xuanfeng.module.main.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dravafen.xuanfeng.R;
import com.dravafen.xuanfeng.widget.CommonTopBar;

public class RealNameAuthActivity_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, which makes a second unbind throw.
     */
    private RealNameAuthActivity target;

    /**
     * Kept so unbind can remove the listeners from these two views.
     */
    private View viewFaceSubmit;
    private View viewTitleLeft;

    @UiThread
    public RealNameAuthActivity_ViewBinding(RealNameAuthActivity target) {
        // Uses the window's decor view as the search root, so this constructor needs the layout to
        // be set already.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public RealNameAuthActivity_ViewBinding(final RealNameAuthActivity target, View source) {
        this.target = target;

        View view;
        target.mEtFaceName = Utils.findRequiredViewAsType(source, R.id.et_face_name, "field 'mEtFaceName'", EditText.class);
        target.mEtFaceId = Utils.findRequiredViewAsType(source, R.id.et_face_id, "field 'mEtFaceId'", EditText.class);
        // The description text names both the field and the method, so a missing view can be
        // traced to either use.
        view = Utils.findRequiredView(source, R.id.tv_face_submit, "field 'mTvFaceSubmit' and method 'onViewClicked'");
        target.mTvFaceSubmit = Utils.castView(view, R.id.tv_face_submit, "field 'mTvFaceSubmit'", TextView.class);
        viewFaceSubmit = view;
        // The debouncing listener swallows a repeat click that arrives before the previous one has
        // been handled, so a quick double tap does not submit twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.commonTopBar = Utils.findRequiredViewAsType(source, R.id.top_bar, "field 'commonTopBar'", CommonTopBar.class);
        // This view is bound only for its click, and no field stores it.
        view = Utils.findRequiredView(source, R.id.iv_title_left, "method 'onViewClicked'");
        viewTitleLeft = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        RealNameAuthActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mEtFaceName = null;
        target.mEtFaceId = null;
        target.mTvFaceSubmit = null;
        target.commonTopBar = null;

        // Listeners are removed before the references are dropped, so the views no longer call
        // into the released activity.
        viewFaceSubmit.setOnClickListener(null);
        viewFaceSubmit = null;
        viewTitleLeft.setOnClickListener(null);
        viewTitleLeft = null;
    }
}
