/*
 * Form that checks an e-mail, asks the server to mail a code, and then submits the e-mail, new
 * password and code. getCodeType, submit and onSubmitted are the hooks a subclass overrides, and
 * onViewClicked calls them, so the form logic stays here. In this class the code type is
 * reset_pass, and success ends with a toast and popping the fragment.
 */
package com.dravafen.xuanfeng.module.account.fragment;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.RegexUtils;
import com.dravafen.xuanfeng.R;
import com.dravafen.xuanfeng.api.AccountApi;
import com.dravafen.xuanfeng.api.SystemApi;
import com.dravafen.xuanfeng.base.TitleBarFragment;
import com.dravafen.xuanfeng.net.callback.ApiCallback;
import com.dravafen.xuanfeng.net.error.ApiError;
import com.dravafen.xuanfeng.net.model.BaseResponse;
import com.dravafen.xuanfeng.utils.InputValidator;
import com.dravafen.xuanfeng.utils.ToastUtil;
import com.libracore.lib.widget.TimerButton;

/**
 * Forgotten password: a code is mailed to the typed e-mail, then the new password is set with it.
 * EmailBindFragment uses the same form to bind an e-mail.
 */
public class PwdResetFragment extends TitleBarFragment {

    @BindView(R.id.et_email_name)
    EditText mEmailNameField;
    @BindView(R.id.et_pwd_new)
    EditText mNewPwdField;
    @BindView(R.id.et_pwd_confirm)
    EditText mConfirmPwdField;
    @BindView(R.id.tb_code)
    TimerButton mTimerButton;
    @BindView(R.id.et_verify_code)
    EditText mVerifyCodeField;

    public static PwdResetFragment newInstance() {
        return new PwdResetFragment();
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.fragment_pwd_reset;
    }

    @Override
    protected void initView(View view) {
        super.initView(view);
        setTitle("找回密码");
    }

    /** The code type that get_code mails for this form. */
    protected String getCodeType() {
        return "reset_pass";
    }

    /**
     * Sends the checked form. The callback from onViewClicked hides the loading view either way
     * and calls onSubmitted on success.
     */
    protected void submit(String email, String pwd, String code, ApiCallback<BaseResponse<Void>> callback) {
        AccountApi.resetPassword(email, pwd, code, null, callback, this);
    }

    protected void onSubmitted() {
        ToastUtil.showSuccess("密码已重置，请重新登录");
        popFragment();
    }

    /** The typed e-mail, or null after showing why it can't be used. */
    private String checkEmail() {
        String email = mEmailNameField.getText().toString().trim();
        if (TextUtils.isEmpty(email)) {
            ToastUtil.showError("邮箱不能为空");
            return null;
        }
        if (!RegexUtils.isEmail(email)) {
            ToastUtil.showError("请输入正确的邮箱地址");
            return null;
        }
        return email;
    }

    @OnClick({R.id.tb_code, R.id.sb_confirm})
    public void onViewClicked(View view) {
        // Both buttons need a valid e-mail, so a bad one stops either action before any request.
        String email = checkEmail();
        if (email == null) {
            return;
        }
        if (view.getId() == R.id.tb_code) {
            SystemApi.getVerifyCode(email, getCodeType(), null, new ApiCallback<BaseResponse<Void>>() {
                @Override
                public void onError(ApiError e) {
                    ToastUtil.showError(e.getErrMsg());
                }

                @Override
                public void onSuccess(BaseResponse<Void> data) {
                    ToastUtil.showSuccess("验证码已发送");
                    // The countdown starts only after the server accepted the request; a failed
                    // send shows the error and starts no countdown.
                    mTimerButton.startCountdown();
                }
            }, this);
            return;
        }
        String pwd = mNewPwdField.getText().toString().trim();
        String code = mVerifyCodeField.getText().toString().trim();
        // InputValidator judges the new password, its confirmation and the code together; when it
        // returns false, nothing is sent.
        if (!InputValidator.checkPasswordInput(pwd, mConfirmPwdField.getText().toString().trim(), code)) {
            return;
        }
        // Loading stays up until one of the two callbacks below hides it.
        showLoading(false);
        submit(email, pwd, code, new ApiCallback<BaseResponse<Void>>() {
            @Override
            public void onError(ApiError e) {
                hideLoading();
                ToastUtil.showError(e.getErrMsg());
            }

            @Override
            public void onSuccess(BaseResponse<Void> data) {
                hideLoading();
                onSubmitted();
            }
        });
    }
}
