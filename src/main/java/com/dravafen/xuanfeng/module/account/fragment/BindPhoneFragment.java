/*
 * Screen for entering a phone number and an SMS code. Typing in the number field enables confirm
 * whenever the field is non-empty. The code button and confirm both check, in order, that the
 * number is non-empty and passes RegexUtils.isMobileExact, and they stop at the first failure with
 * its own error toast. The countdown starts only after both checks pass, and confirm additionally
 * requires a non-empty code.
 */
package com.dravafen.xuanfeng.module.account.fragment;

import android.os.Bundle;
import android.text.Editable;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import com.blankj.utilcode.util.RegexUtils;
import com.libracore.lib.widget.StateButton;
import com.libracore.lib.widget.TimerButton;
import com.dravafen.xuanfeng.R;
import com.dravafen.xuanfeng.base.TitleBarFragment;
import com.dravafen.xuanfeng.utils.EditTextUtils;
import com.dravafen.xuanfeng.utils.ToastUtil;

public class BindPhoneFragment extends TitleBarFragment {
    @BindView(R.id.et_phone_number)
    EditText mEtPhoneNumber;
    @BindView(R.id.tb_code)
    TimerButton mTbCode;
    @BindView(R.id.et_verify_code)
    EditText mEtVerifyCode;
    @BindView(R.id.sb_confirm)
    StateButton mSbConfirm;

    public static BindPhoneFragment newInstance() {
        Bundle args = new Bundle();
        BindPhoneFragment fragment = new BindPhoneFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.fragment_bind_phone;
    }

    @Override
    protected void initView(View view) {
        super.initView(view);
        setTitle("填写手机号码");

    }

    /**
     * Runs after every edit of the number field but tests only emptiness, so a malformed number
     * can still enable confirm and is rejected only on click.
     */
    @OnTextChanged(value = R.id.et_phone_number, callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
    public void onEtPhoneNumberTextChanged(Editable editable) {
        mSbConfirm.setEnabled(!EditTextUtils.isEmpty(mEtPhoneNumber));
    }

    @OnClick(R.id.sb_confirm)
    public void onSbConfirmClicked() {
        if (EditTextUtils.isEmpty(mEtPhoneNumber)) {
            ToastUtil.showError("请输入手机号");
            return;
        }
        if (!RegexUtils.isMobileExact(EditTextUtils.getText(mEtPhoneNumber))) {
            ToastUtil.showError("手机号码输入有误，请重新输入");
            return;
        }
        if (EditTextUtils.isEmpty(mEtVerifyCode)) {
            ToastUtil.showError("请输入短信验证码");
        }
    }

    @OnClick(R.id.tb_code)
    public void onTbCodeClicked() {
        // Emptiness is checked first, so an empty field gets the missing-number message rather
        // than the malformed-number one.
        if (EditTextUtils.isEmpty(mEtPhoneNumber)) {
            ToastUtil.showError("请输入手机号");
            return;
        }
        if (!RegexUtils.isMobileExact(EditTextUtils.getText(mEtPhoneNumber))) {
            ToastUtil.showError("手机号码输入有误，请重新输入");
            return;
        }

        mTbCode.startCountdown();
    }
}
