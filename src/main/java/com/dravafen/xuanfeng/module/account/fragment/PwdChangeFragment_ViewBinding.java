/*
 * Binds PwdChangeFragment's five view fields and sends clicks on the code button and the confirm
 * button to its onViewClicked, then releases both in unbind. Only those two views get listeners,
 * so they are the only views this binding keeps its own references to. A second unbind throws.
 */
package com.dravafen.xuanfeng.module.account.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.libracore.lib.widget.TimerButton;
import com.dravafen.xuanfeng.R;

public class PwdChangeFragment_ViewBinding implements Unbinder {
    private PwdChangeFragment target;

    /**
     * Kept so unbind can still clear the click listeners after it has nulled the fragment's
     * fields.
     */
    private View viewTbCode;
    private View viewSbConfirm;

    @UiThread
    public PwdChangeFragment_ViewBinding(final PwdChangeFragment target, View source) {
        this.target = target;

        View view;
        target.mEmailText = Utils.findRequiredViewAsType(source, R.id.tv_email_name, "field 'mEmailText'", TextView.class);
        target.mPwdNewEdit = Utils.findRequiredViewAsType(source, R.id.et_pwd_new, "field 'mPwdNewEdit'", EditText.class);
        target.mPwdConfirmEdit = Utils.findRequiredViewAsType(source, R.id.et_pwd_confirm, "field 'mPwdConfirmEdit'", EditText.class);
        // tb_code is both a field (mTimerButton) and a click target, so it is looked up once and
        // the same view is cast, stored and given a listener.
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
        // sb_confirm has no fragment field; the only reference to it is viewSbConfirm.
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
        PwdChangeFragment target = this.target;
        // Rejects a second unbind, because target is nulled on the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mEmailText = null;
        target.mPwdNewEdit = null;
        target.mPwdConfirmEdit = null;
        target.mTimerButton = null;
        target.mVerifyCodeField = null;

        // The listeners are removed through this binding's own references, which stay valid after
        // the fragment's fields are nulled above.
        viewTbCode.setOnClickListener(null);
        viewTbCode = null;
        viewSbConfirm.setOnClickListener(null);
        viewSbConfirm = null;
    }
}
