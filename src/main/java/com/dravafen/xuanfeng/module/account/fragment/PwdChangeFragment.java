/*
 * Runs a screen that changes the signed-in user's password after email verification. initView
 * fills the email label from UserSession. The code button asks SystemApi for a "reset_pass"
 * verification code for the session's email and starts the TimerButton countdown on success. The
 * confirm button runs submit, which checks the fields through InputValidator and calls
 * UserSession.changePassword; on result code 0 it sends the user back to login after 1500 ms. The
 * view fields are filled by PwdChangeFragment_ViewBinding, so they are set before any click
 * handler can run.
 */
package com.dravafen.xuanfeng.module.account.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.RegexUtils;
import com.libracore.lib.widget.TimerButton;
import com.dravafen.xuanfeng.R;
import com.dravafen.xuanfeng.account.UserSession;
import com.dravafen.xuanfeng.base.TitleBarFragment;
import com.dravafen.xuanfeng.callback.ResultCallback;
import com.dravafen.xuanfeng.navigation.AppNavigator;
import com.dravafen.xuanfeng.api.SystemApi;
import com.dravafen.xuanfeng.net.callback.ApiCallback;
import com.dravafen.xuanfeng.net.error.ApiError;
import com.dravafen.xuanfeng.net.model.BaseResponse;
import com.dravafen.xuanfeng.utils.InputValidator;
import com.dravafen.xuanfeng.utils.ToastUtil;

public class PwdChangeFragment extends TitleBarFragment {

    @BindView(R.id.tv_email_name)
    TextView mEmailText;
    @BindView(R.id.et_pwd_new)
    EditText mPwdNewEdit;
    @BindView(R.id.et_pwd_confirm)
    EditText mPwdConfirmEdit;
    @BindView(R.id.tb_code)
    TimerButton mTimerButton;
    @BindView(R.id.et_verify_code)
    EditText mVerifyCodeField;

    /**
     * Reads the email from the label that initView filled, not from the session directly. All four
     * values are trimmed, so spaces typed at either end of a password are not sent.
     */
    private void submit() {
        // validate
        final String pwdNew = mPwdNewEdit.getText().toString().trim();
        final String pwdConfirm = mPwdConfirmEdit.getText().toString().trim();
        final String code = mVerifyCodeField.getText().toString().trim();
        final String email = mEmailText.getText().toString().trim();

        // Returns before any request or loading indicator when validation fails; any error shown
        // in that case comes from InputValidator.
        if (!InputValidator.checkPasswordInput(pwdNew, pwdConfirm, code)) {
            return;
        }

        // The loading state starts before the asynchronous call, and hideLoading runs first in the
        // callback, so success and failure both clear it.
        showLoading(false);
        UserSession.getInstance().changePassword(email, pwdNew, code, new ResultCallback() {
            @Override
            public void onResult(int code, String data) {
                hideLoading();
                if (code == 0) {
                    UserSession.getInstance().onPasswordChanged(email);
                    ToastUtil.showSuccess("你已成功修改密码，请重新登录");
                    // The delay lets the success toast show before leaving the screen.
                    // getActivity() is read when the Runnable fires, 1500 ms later, not when it is
                    // posted.
                    new Handler().postDelayed(
                            new Runnable() {
                                public void run() {
                                    AppNavigator.logoutToLogin(getActivity());
                                }
                            },
                            1500);
                } else {
                    // On any nonzero code, the data string is shown to the user as the error text.
                    ToastUtil.showError(data);
                }
            }
        });
    }

    /**
     * Sets an empty arguments Bundle; the screen takes its email from UserSession, not from
     * arguments.
     */
    public static PwdChangeFragment newInstance() {
        Bundle args = new Bundle();
        PwdChangeFragment fragment = new PwdChangeFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.fragment_pwd_change;
    }

    @Override
    protected void initView(View view) {
        super.initView(view);
        setTitleText(R.string.str_pwd_change);

        // The value shown here is what submit later reads back and sends as the email.
        String email = UserSession.getInstance().getEmail();

        mEmailText.setText(email);
    }

    @OnClick({R.id.tb_code, R.id.sb_confirm})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tb_code:
                // 取绑定的邮箱
                String email = UserSession.getInstance().getEmail();
                // The empty check comes first, so a missing email shows its own message instead of
                // the format error.
                if (TextUtils.isEmpty(email)) {
                    ToastUtil.showError("邮箱不能为空");
                    return;
                }
                if (!RegexUtils.isEmail(email)) {
                    ToastUtil.showError("请输入正确的邮箱地址");
                    return;
                }

                // "reset_pass" is passed as the purpose of the requested code; the third argument
                // is left null.
                SystemApi.getVerifyCode(
                        email,
                        "reset_pass",
                        null,
                        new ApiCallback<BaseResponse<Void>>() {

                            @Override
                            public void onError(ApiError e) {
                                ToastUtil.showError(e.getErrMsg());
                            }

                            @Override
                            public void onSuccess(BaseResponse<Void> data) {
                                // The countdown starts only after the server accepts the request,
                                // so after a failed request the button stays usable for a retry.
                                mTimerButton.startCountdown();
                            }
                        },
                        this);
                break;
            case R.id.sb_confirm:
                submit();
                break;
        }
    }
}
