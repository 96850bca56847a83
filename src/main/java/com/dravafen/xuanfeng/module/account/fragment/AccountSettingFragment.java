/*
 * Account settings screen showing the bound email, the VIP expiry time and the wechat binding
 * state, all read from the UserSession singleton. Email and expiry are re-read on every onResume,
 * so changes made while another screen was on top appear on return. The wechat label is set in
 * initView and set again after an unbind succeeds and the user info has been refetched. Clicks on
 * the four bound views all go through onViewClicked. A logoff action appears in the title bar only
 * when the remote config switch equals 1.
 */
package com.dravafen.xuanfeng.module.account.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.blankj.utilcode.util.ObjectUtils;
import com.dravafen.xuanfeng.R;
import com.dravafen.xuanfeng.base.TitleBarFragment;
import com.dravafen.xuanfeng.callback.ResultCallback;
import com.dravafen.xuanfeng.account.AppConfig;
import com.dravafen.xuanfeng.account.UserSession;
import com.dravafen.xuanfeng.navigation.AppNavigator;
import com.dravafen.xuanfeng.api.AccountApi;
import com.dravafen.xuanfeng.net.callback.ApiCallback;
import com.dravafen.xuanfeng.net.error.ApiError;
import com.dravafen.xuanfeng.net.model.BaseResponse;
import com.dravafen.xuanfeng.utils.ToastUtil;

import java.text.SimpleDateFormat;
import java.util.Locale;

public class AccountSettingFragment extends TitleBarFragment {
    @BindView(R.id.tv_email)
    TextView mTvEmail;
    @BindView(R.id.tv_time)
    TextView mTvTime;
    @BindView(R.id.tv_bind_wechat)
    TextView mTvBindWechat;

    public static AccountSettingFragment newInstance() {
        Bundle args = new Bundle();
        AccountSettingFragment fragment = new AccountSettingFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.fragment_account_setting;
    }

    @Override
    protected void initView(View view) {
        super.initView(view);
        setTitle(getString(R.string.account_settings));
        // Reads the logoff switch from the cached AppConfig. Only the value 1 adds the title-bar
        // action; any other value leaves it out.
        int logoffSwitch = AppConfig.getInstance().getConfig().getLogoff().getSwitchX();
        if (logoffSwitch == 1) {
            setRightText("账号注销", (view1) -> {
                onLogoffClicked(view1);
            });
        }
        refreshWechatState();
    }

    @Override
    public void onResume() {
        super.onResume();
        refreshEmailState();
        refreshExpireTime();
    }

    private void onLogoffClicked(View view) {
        AppNavigator.showDestroyAccountDialog(getActivity());
    }

    private void refreshEmailState() {
        String email = UserSession.getInstance().getEmail();
        if (ObjectUtils.isEmpty(email)) {
            mTvEmail.setText("去绑定");
        } else {
            mTvEmail.setText(email);
        }
    }

    private void refreshWechatState() {
        // The label shows the wechat name and is disabled only for a wechat third-party login with
        // login type 3. Otherwise it shows the nickname, or the bind placeholder when the nickname
        // is empty.
        if ("wechat".equals(UserSession.getInstance().getThirdLoginOrigin())
                && UserSession.getInstance().getLoginType() == 3) {
            mTvBindWechat.setText(UserSession.getInstance().getWechatName());

            mTvBindWechat.setEnabled(false);
        } else {
            if (ObjectUtils.isEmpty(UserSession.getInstance().getNickname())) {
                mTvBindWechat.setText("去绑定");
            } else {
                mTvBindWechat.setText(UserSession.getInstance().getNickname());
            }
        }
    }

    private void logout() {
        showLoading(false);

        // The callback ignores code and msg, so the screen returns to login whatever the logout
        // result is.
        UserSession.getInstance().logout(new ResultCallback() {
            @Override
            public void onResult(int code, String msg) {
                hideLoading();

                AppNavigator.logoutToLogin(getActivity());
            }
        });
    }

    private void unbindWechat() {
        AccountApi.unbindWechat(new ApiCallback<BaseResponse<Void>>() {

            @Override
            public void onError(ApiError error) {
                super.onError(error);

                hideLoading();
            }

            @Override
            public void onSuccess(BaseResponse<Void> baseResponse) {
                ToastUtil.showMessage("微信解绑成功");

                hideLoading();

                // User info is refetched before refreshWechatState runs, so the label is built
                // from the updated session. hideLoading is called on both the success and error
                // paths.
                UserSession.getInstance().fetchUserInfo(new ResultCallback() {
                    @Override
                    public void onResult(int code, String msg) {
                        refreshWechatState();
                    }
                });
            }
        }, "unbind_wechat");
    }

    private void checkWechatAndBind() {
        if (!AppUtils.isAppInstalled("com.tencent.mm")) {
            ToastUtil.showError("请安装微信！");
            return;
        }

        showLoading(true);
    }

    private void bindWechat(String code, String openId) {
        AccountApi.bindWechat(code, openId, new ApiCallback<BaseResponse<Void>>() {
            @Override
            public void onError(ApiError error) {
                super.onError(error);

                hideLoading();
            }

            @Override
            public void onSuccess(BaseResponse<Void> baseResponse) {
                ToastUtil.showMessage("微信绑定成功");

                hideLoading();

                // The lambda's first parameter is named resultCode because Java forbids a lambda
                // parameter from reusing the name of the method parameter code.
                UserSession.getInstance().fetchUserInfo((resultCode, msg) -> refreshWechatState());
            }
        }, this);
    }

    private void refreshExpireTime() {
        // Returns early when the view field is null, which is what the binding's unbind sets it
        // to.
        if (ObjectUtils.isEmpty(mTvTime)) {
            return;
        }

        // The VIP time is in seconds: it is compared with the current time in seconds and
        // multiplied by 1000 for formatting. Example: at now = 1000 s, a stored 1000 shows the
        // expired text because equality counts as expired, while 1001 is formatted from 1001000
        // ms.
        long expireTimestamp = UserSession.getInstance().getVipTime();
        if (expireTimestamp <= System.currentTimeMillis() / 1000) {
            mTvTime.setText(R.string.t_expired);
        } else {
            mTvTime.setText(TimeUtils.millis2String(expireTimestamp * 1000,
                    new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault())));
        }
    }

    /**
     * The email row acts only while no email is bound. The password row asks the user to bind an
     * email first and returns before pushing PwdChangeFragment.
     */
    @OnClick({R.id.ly_bind_email, R.id.ly_change_pwd, R.id.ly_bind_wechat, R.id.tv_account_logout})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ly_bind_email:
                if (ObjectUtils.isEmpty(UserSession.getInstance().getEmail())) {
                    startFragment(EmailBindFragment.newInstance());
                }
                break;
            case R.id.ly_change_pwd:
                if (ObjectUtils.isEmpty(UserSession.getInstance().getEmail())) {
                    AppNavigator.showOkCancelDialogWithCallback(getActivity(), "请先绑定邮箱", () -> {
                        jumpToEmailBind();
                    });
                    return;
                }
                startFragment(PwdChangeFragment.newInstance());
                break;
            case R.id.ly_bind_wechat:
                // Chooses bind or unbind by comparing the label with the placeholder text that
                // refreshWechatState writes, so that text must stay the same in both places.
                if ("去绑定".contentEquals(mTvBindWechat.getText())) {
                    checkWechatAndBind();
                } else {
                    unbindWechat();
                }
                break;
            case R.id.tv_account_logout:
                logout();
                break;
        }
    }

    private void jumpToEmailBind() {
        startFragment(EmailBindFragment.newInstance());
    }

    private void noop() {
    }
}
