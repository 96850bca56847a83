/*
 * Binds PwdResetFragment's email, password, confirmation and verification-code fields and its code
 * button, and routes clicks on the code and confirm buttons to one handler. unbind reverses this
 * in two steps: fragment fields first, then listeners through the references kept here. Most ids
 * match the password-change screen (et_pwd_new, et_pwd_confirm, tb_code, et_verify_code,
 * sb_confirm). The email here is et_email_name, an EditText, so on this screen the email is typed
 * by the user rather than shown as a label.
 */
package com.dravafen.xuanfeng.module.account.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.libracore.lib.widget.TimerButton;
import com.dravafen.xuanfeng.R;

/**
 * Attaches PwdResetFragment's fields and its onViewClicked handler. Field names such as
 * mEmailNameField must match the fragment exactly.
 */
public class PwdResetFragment_ViewBinding implements Unbinder {
    /**
     * Nulled by unbind; a null here makes a second unbind throw.
     */
    private PwdResetFragment target;

    /**
     * Only the two clickable views are kept, because they are the only ones whose listeners unbind
     * must clear.
     */
    private View viewTbCode;
    private View viewSbConfirm;

    @UiThread
    public PwdResetFragment_ViewBinding(final PwdResetFragment target, View source) {
        this.target = target;

        View view;
        // The email is bound as an EditText, so castView throws if the layout gives et_email_name
        // a view of another type.
        target.mEmailNameField = Utils.findRequiredViewAsType(source, R.id.et_email_name, "field 'mEmailNameField'", EditText.class);
        target.mNewPwdField = Utils.findRequiredViewAsType(source, R.id.et_pwd_new, "field 'mNewPwdField'", EditText.class);
        target.mConfirmPwdField = Utils.findRequiredViewAsType(source, R.id.et_pwd_confirm, "field 'mConfirmPwdField'", EditText.class);
        // tb_code is looked up once and used both as the mTimerButton field and as a click target;
        // the cast fails unless the view is a TimerButton.
        view = Utils.findRequiredView(source, R.id.tb_code, "field 'mTimerButton' and method 'onViewClicked'");
        target.mTimerButton = Utils.castView(view, R.id.tb_code, "field 'mTimerButton'", TimerButton.class);
        viewTbCode = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.mVerifyCodeField = Utils.findRequiredViewAsType(source, R.id.et_verify_code, "field 'mVerifyCodeField'", EditText.class);
        // sb_confirm is a click target only; the fragment has no field for it.
        view = Utils.findRequiredView(source, R.id.sb_confirm, "method 'onViewClicked'");
        viewSbConfirm = view;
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
        PwdResetFragment target = this.target;
        // Fails fast if this binding was already cleared, so the fields are never nulled twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mEmailNameField = null;
        target.mNewPwdField = null;
        target.mConfirmPwdField = null;
        target.mTimerButton = null;
        target.mVerifyCodeField = null;

        // Clearing each listener drops the anonymous listener that captured the target, then the
        // view reference is dropped.
        viewTbCode.setOnClickListener(null);
        viewTbCode = null;
        viewSbConfirm.setOnClickListener(null);
        viewSbConfirm = null;
    }
}
