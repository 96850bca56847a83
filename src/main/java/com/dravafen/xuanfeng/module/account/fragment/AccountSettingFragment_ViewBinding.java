/*
 * View binding for AccountSettingFragment. The constructor finds the three TextViews and the four
 * clickable views in the inflated layout, assigns the text fields on the fragment, and sends each
 * click to onViewClicked through a debouncing listener. It keeps the clickable views so that
 * unbind can detach their listeners and null every reference it set.
 */
package com.dravafen.xuanfeng.module.account.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dravafen.xuanfeng.R;

public class AccountSettingFragment_ViewBinding implements Unbinder {
    private AccountSettingFragment target;

    private View view2;
    private View view3;
    private View view4;
    private View view5;

    /**
     * The required lookups throw when an id is absent or has the wrong type, so the layout and
     * these ids must stay in step.
     */
    @UiThread
    public AccountSettingFragment_ViewBinding(final AccountSettingFragment target, View source) {
        this.target = target;

        View view;
        target.mTvEmail = Utils.findRequiredViewAsType(source, R.id.tv_email, "field 'mTvEmail'", TextView.class);
        target.mTvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'mTvTime'", TextView.class);
        target.mTvBindWechat = Utils.findRequiredViewAsType(source, R.id.tv_bind_wechat, "field 'mTvBindWechat'", TextView.class);
        view = Utils.findRequiredView(source, R.id.ly_bind_email, "method 'onViewClicked'");
        view2 = view;
        // DebouncingOnClickListener suppresses rapid repeat clicks, so a quick double tap reaches
        // onViewClicked only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ly_change_pwd, "method 'onViewClicked'");
        view3 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ly_bind_wechat, "method 'onViewClicked'");
        view4 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_account_logout, "method 'onViewClicked'");
        view5 = view;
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
        AccountSettingFragment target = this.target;
        // A second unbind throws, because the first call nulls target.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.mTvEmail = null;
        target.mTvTime = null;
        target.mTvBindWechat = null;

        // Listeners are cleared before the view fields are dropped, so the views stop holding the
        // fragment through the anonymous listeners.
        view2.setOnClickListener(null);
        view2 = null;
        view3.setOnClickListener(null);
        view3 = null;
        view4.setOnClickListener(null);
        view4 = null;
        view5.setOnClickListener(null);
        view5 = null;
    }
}
