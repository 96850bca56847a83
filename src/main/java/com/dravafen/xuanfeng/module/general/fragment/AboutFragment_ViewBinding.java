/*
 * Binds AboutFragment's TextView fields to its layout and routes clicks on seven views to
 * onViewClicked, then undoes both in unbind. Each clickable view is kept in a private field so
 * that unbind can remove its listener. The agreement and privacy views have no field in the
 * fragment and are held only here. Each listener is a DebouncingOnClickListener, which ignores
 * further clicks until a re-enable posted to the main thread has run, so a rapid double tap calls
 * onViewClicked once.
 */
package com.dravafen.xuanfeng.module.general.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dravafen.xuanfeng.R;

public class AboutFragment_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, which is how a second unbind is detected.
     */
    private AboutFragment target;

    /**
     * These references are kept only so unbind can detach their listeners.
     */
    private View wechatSubscribeView;
    private View serviceQqView;
    private View serviceQqGroupView;
    private View emailView;
    private View companyNameView;
    private View aboutAgreementView;
    private View aboutPrivacyView;

    @UiThread
    public AboutFragment_ViewBinding(AboutFragment target, View source) {
        this.target = target;

        target.mTvVersion = Utils.findRequiredViewAsType(source, R.id.tv_version, "field 'mTvVersion'", TextView.class);
        // The view is looked up once and used for both the field and the listener. The description
        // string goes into the exception message when the id is missing or castView finds another
        // type.
        View viewTmp = Utils.findRequiredView(source, R.id.tv_wechat_subcribe, "field 'mTvWechatSubcribe' and " +
                "method 'onViewClicked'");
        target.mTvWechatSubcribe = Utils.castView(viewTmp, R.id.tv_wechat_subcribe, "field 'mTvWechatSubcribe'",
                TextView.class);
        wechatSubscribeView = viewTmp;
        viewTmp.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // The listener captures the constructor's target parameter, not this.target, so
                // clicks still reach the fragment until unbind removes the listener.
                target.onViewClicked(p0);
            }
        });
        viewTmp = Utils.findRequiredView(source, R.id.tv_service_qq, "field 'mTvServiceQq' and method 'onViewClicked'");
        target.mTvServiceQq = Utils.castView(viewTmp, R.id.tv_service_qq, "field 'mTvServiceQq'", TextView.class);
        serviceQqView = viewTmp;
        viewTmp.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        viewTmp = Utils.findRequiredView(source, R.id.tv_service_qq_group, "field 'mTvServiceQqGroup' and method 'onViewClicked'");
        target.mTvServiceQqGroup = Utils.castView(viewTmp, R.id.tv_service_qq_group, "field 'mTvServiceQqGroup'",
                TextView.class);
        serviceQqGroupView = viewTmp;
        viewTmp.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        viewTmp = Utils.findRequiredView(source, R.id.tv_email, "field 'mTvEmail' and method 'onViewClicked'");
        target.mTvEmail = Utils.castView(viewTmp, R.id.tv_email, "field 'mTvEmail'", TextView.class);
        emailView = viewTmp;
        viewTmp.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        viewTmp = Utils.findRequiredView(source, R.id.tv_company_name, "field 'mTvCompanyName' and method 'onViewClicked'");
        target.mTvCompanyName = Utils.castView(viewTmp, R.id.tv_company_name, "field 'mTvCompanyName'", TextView.class);
        companyNameView = viewTmp;
        viewTmp.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // For the agreement and privacy views only a listener is attached; the fragment has no
        // field for them.
        viewTmp = Utils.findRequiredView(source, R.id.tv_about_agreement, "method 'onViewClicked'");
        aboutAgreementView = viewTmp;
        viewTmp.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        viewTmp = Utils.findRequiredView(source, R.id.tv_about_privacy, "method 'onViewClicked'");
        aboutPrivacyView = viewTmp;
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
        AboutFragment target = this.target;
        // Fails fast on a second unbind.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Fields are cleared first; then each stored view loses its listener, so the view no
        // longer refers to the fragment through it.
        target.mTvVersion = null;
        target.mTvWechatSubcribe = null;
        target.mTvServiceQq = null;
        target.mTvServiceQqGroup = null;
        target.mTvEmail = null;
        target.mTvCompanyName = null;

        wechatSubscribeView.setOnClickListener(null);
        wechatSubscribeView = null;
        serviceQqView.setOnClickListener(null);
        serviceQqView = null;
        serviceQqGroupView.setOnClickListener(null);
        serviceQqGroupView = null;
        emailView.setOnClickListener(null);
        emailView = null;
        companyNameView.setOnClickListener(null);
        companyNameView = null;
        aboutAgreementView.setOnClickListener(null);
        aboutAgreementView = null;
        aboutPrivacyView.setOnClickListener(null);
        aboutPrivacyView = null;
    }
}
