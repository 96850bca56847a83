/*
 * Connects BindPhoneFragment's views to its fields and handlers, and unbind undoes it. The
 * constructor looks up each view by id and casts it into the fragment's field. It also keeps its
 * own reference to every view that got a listener, so unbind can remove that listener. The phone
 * field forwards only after-text changes, while the code and confirm buttons go through debounced
 * clicks. unbind may run only once.
 */
package com.dravafen.xuanfeng.module.account.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dravafen.xuanfeng.R;
import com.libracore.lib.widget.StateButton;
import com.libracore.lib.widget.TimerButton;

/**
 * Attaches BindPhoneFragment's fields, its after-text watcher on the number and its two clicks.
 */
public class BindPhoneFragment_ViewBinding implements Unbinder {
    private BindPhoneFragment target;
    private View viewEtPhoneNumber;
    private TextWatcher viewEtPhoneNumberTextWatcher;
    private View viewTbCode;
    private View viewSbConfirm;

    @UiThread
    public BindPhoneFragment_ViewBinding(final BindPhoneFragment target, View source) {
        this.target = target;

        View view;
        // findRequiredView fails with the quoted description when the layout lacks this id, naming
        // the field and method involved.
        view = Utils.findRequiredView(source, R.id.et_phone_number, "field 'mEtPhoneNumber' and method 'onEtPhoneNumberTextChanged'");
        target.mEtPhoneNumber = Utils.castView(view, R.id.et_phone_number, "field 'mEtPhoneNumber'", EditText.class);
        viewEtPhoneNumber = view;
        // Only afterTextChanged forwards to the fragment; the other two callbacks do nothing.
        viewEtPhoneNumberTextWatcher = new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                target.onEtPhoneNumberTextChanged(s);
            }
        };
        ((TextView) view).addTextChangedListener(viewEtPhoneNumberTextWatcher);
        view = Utils.findRequiredView(source, R.id.tb_code, "field 'mTbCode' and method 'onTbCodeClicked'");
        target.mTbCode = Utils.castView(view, R.id.tb_code, "field 'mTbCode'", TimerButton.class);
        viewTbCode = view;
        // DebouncingOnClickListener ignores further clicks until the current one has been handled,
        // so one tap calls onTbCodeClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onTbCodeClicked();
            }
        });
        // This field has no listener, so no view reference is kept for unbind.
        target.mEtVerifyCode = Utils.findRequiredViewAsType(source, R.id.et_verify_code, "field 'mEtVerifyCode'", EditText.class);
        view = Utils.findRequiredView(source, R.id.sb_confirm, "field 'mSbConfirm' and method 'onSbConfirmClicked'");
        target.mSbConfirm = Utils.castView(view, R.id.sb_confirm, "field 'mSbConfirm'", StateButton.class);
        viewSbConfirm = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onSbConfirmClicked();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        BindPhoneFragment target = this.target;
        // target is cleared first, so a second unbind throws here instead of touching released
        // views.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mEtPhoneNumber = null;
        target.mTbCode = null;
        target.mEtVerifyCode = null;
        target.mSbConfirm = null;

        ((TextView) viewEtPhoneNumber).removeTextChangedListener(viewEtPhoneNumberTextWatcher);
        // With the watcher and both click listeners removed, the views no longer hold the fragment
        // through these callbacks.
        viewEtPhoneNumberTextWatcher = null;
        viewEtPhoneNumber = null;
        viewTbCode.setOnClickListener(null);
        viewTbCode = null;
        viewSbConfirm.setOnClickListener(null);
        viewSbConfirm = null;
    }
}
