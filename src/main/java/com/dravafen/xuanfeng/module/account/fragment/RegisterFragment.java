/*
 * Runs a registration screen with account and password fields, an agreement checkbox and a
 * device-login option. Typing in either field re-checks the password length and turns the submit
 * view on or off. Taps go through one click handler that registers, logs in by device, opens pages
 * or pops this fragment. Registration calls email login from inside the register callback and
 * keeps one loading indicator up across both requests. While subscribed to the default EventBus,
 * height events move the title and top container up or back.
 */
package com.dravafen.xuanfeng.module.account.fragment;

import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import com.blankj.utilcode.util.ToastUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.DebouncingUtils;
import com.dravafen.xuanfeng.R;
import com.dravafen.xuanfeng.account.UserSession;
import com.dravafen.xuanfeng.base.BaseLoadingFragment;
import com.dravafen.xuanfeng.callback.ResultCallback;
import com.dravafen.xuanfeng.entity.KeyBoardChangeEvent;
import com.dravafen.xuanfeng.utils.EditTextUtils;
import com.dravafen.xuanfeng.utils.ToastUtil;
import com.dravafen.xuanfeng.utils.anim.ViewAnimations;
import com.dravafen.xuanfeng.navigation.AppNavigator;
import com.dravafen.xuanfeng.navigation.ProfilePage;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The view fields below are set by RegisterFragment_ViewBinding from the inflated layout and set
 * back to null by its unbind, so they hold views only between those two points.
 */
public class RegisterFragment extends BaseLoadingFragment {

    @BindView(R.id.tv_login_title)
    TextView mTvLoginTitle;
    @BindView(R.id.et_account)
    EditText mEtAccount;
    @BindView(R.id.et_pwd)
    EditText mEtPwd;
    @BindView(R.id.iv_login)
    TextView mIvLogin;
    @BindView(R.id.tv_pwd_reset)
    TextView mTvPwdReset;
    @BindView(R.id.tv_to_register)
    TextView mTvToRegister;
    @BindView(R.id.ll_top)
    LinearLayout mLlTop;
    @BindView(R.id.tv_login_type)
    TextView mTvLoginType;
    @BindView(R.id.iv_device_login)
    ImageView mIvDeviceLogin;
    @BindView(R.id.iv_wechat_login)
    ImageView mIvWechatLogin;
    @BindView(R.id.iv_fb_login)
    ImageView mIvFbLogin;
    @BindView(R.id.view_bg)
    ConstraintLayout mViewBg;
    @BindView(R.id.cb_login_xieyi)
    CheckBox mCbLoginXieyi;

    public static RegisterFragment newInstance() {
        return new RegisterFragment();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_register;
    }

    @Override
    protected void initViews(View rootView) {
        super.initViews(rootView);
        // This registration pairs with the unregister in onDestroy; without it onKeyboardChange
        // never receives events.
        EventBus.getDefault().register(this);
        // The submit view starts disabled and is enabled only later, by onTextChanged, once both
        // fields pass its checks.
        mIvLogin.setEnabled(false);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onKeyboardChange(final KeyBoardChangeEvent event) {
        // viewTop is the distance from the bottom of mLlTop to the bottom of the screen, and
        // before is how far the event height overlaps it. Example: a screen of 1920 and an mLlTop
        // bottom of 1300 give viewTop 620; a height of 800 gives before 180, so the title gets an
        // offset of -90 and mLlTop slides by 210. A height of 500 gives before -120, and since the
        // height is not 0, neither branch runs.
        int screenHi = ScreenUtils.getScreenHeight();
        int viewTop = screenHi - mLlTop.getBottom();
        int before = event.getHeight() - viewTop;
        if (before > 0 && event.getHeight() > 0) {
            ViewAnimations.zoomOutSlideUp(mTvLoginTitle, 1, -before * 0.5f);
            ViewAnimations.slideUp(mLlTop, before + 30);
        } else if (event.getHeight() == 0) {
            ViewAnimations.slideBackToOrigin(mLlTop);
            ViewAnimations.zoomInSlideDown(mTvLoginTitle, 1);
        }
    }

    @OnTextChanged({R.id.et_pwd, R.id.et_account})
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // This runs for edits in either field and reads both fields again, so which field fired
        // does not matter. The password must be 6 to 20 characters inclusive: 5 or 21 characters
        // disable the submit view, and 6 or 20 enable it, if the account is also not empty.
        String pwd = EditTextUtils.getText(mEtPwd);
        if (!EditTextUtils.isEmpty(mEtAccount)
                && !EditTextUtils.isEmpty(mEtPwd)
                && pwd.length() >= 6
                && pwd.length() <= 20) {
            mIvLogin.setEnabled(true);
        } else {
            mIvLogin.setEnabled(false);
        }
    }

    @OnClick({ R.id.iv_login, R.id.iv_device_login, R.id.tv_pwd_reset, R.id.tv_to_register, R.id.tv_login_yh, R.id.tv_login_yisi})
    public void onViewClicked(View view) {
        // When DebouncingUtils.isValid(view) returns false, the click is dropped before any branch runs.
        if (!DebouncingUtils.isValid(view)) {
            return;
        }
        // tv_login_yh and tv_login_yisi have no view fields; they are bound only so their clicks
        // reach this switch.
        switch (view.getId()) {
            case R.id.iv_login:
                // The submit view can be enabled while the checkbox is unchecked, so agreement is
                // checked here at click time, and registration is skipped with a toast if the box
                // is not ticked.
                if (!mCbLoginXieyi.isChecked()) {
                    ToastUtils.showShort("注册前请先确认并同意隐私协议条款");
                } else {
                    registerAndLogin();
                }
                break;
            case R.id.iv_device_login:
                deviceLogin();
                break;
            case R.id.tv_pwd_reset:
                AppNavigator.startProfilePage(getActivity(), ProfilePage.FORGET_PASSWORD);
                break;
            case R.id.tv_to_register:
                popFragment();
                break;
            case R.id.tv_login_yh:
                AppNavigator.openWebUrlWithSession(getContext(),"用户协议",  "https://agreements.example/user.html");
                break;
            case R.id.tv_login_yisi:
                AppNavigator.openWebUrlWithSession(getContext(),"隐私政策",  "https://agreements.example/privacy.html");
                break;
        }
    }

    private void registerAndLogin() {
        // Loading is hidden only in the final branches below: after the login result, or at once
        // if registration fails.
        showDefaultLoading(false);
        // The login call reads account and password again, so it uses whatever the fields hold
        // when registration returns.
        UserSession.getInstance().register(EditTextUtils.getText(mEtAccount),
                EditTextUtils.getText(mEtPwd), "0000", "", new ResultCallback() {
                    @Override
                    public void onResult(int code, String message) {
                        if (code == 0) {
                            ToastUtil.showSuccess(message);
                            // 注册成功，再进行登录
                            UserSession.getInstance().loginByEmail(EditTextUtils.getText(mEtAccount),
                                    EditTextUtils.getText(mEtPwd),
                                    new ResultCallback() {
                                        @Override
                                        public void onResult(int code, String message) {
                                            hideLoading();
                                            if (code == 0) {
                                                ToastUtil.showSuccess(message);
                                                // The main screen opens only when both register and
                                                // login return code 0; any other code shows the
                                                // message as an error.
                                                AppNavigator.openMainActivity(getActivity());
                                            } else {
                                                ToastUtil.showError(message);
                                            }
                                        }
                                    });
                        } else {
                            hideLoading();
                            ToastUtil.showError(message);

                        }
                    }
                });

    }

    private void deviceLogin() {
        showDefaultLoading(false);
        UserSession.getInstance().loginByDevice((code, message) -> onDeviceLogin(code, message));
    }

    /**
     * Result handling matches the login step of registerAndLogin: hide loading, then open the main
     * screen on code 0, otherwise show the message as an error.
     */
    private void onDeviceLogin(int code, String message) {
        hideLoading();
        if (code == 0) {
            ToastUtil.showSuccess(message);
            AppNavigator.openMainActivity(getActivity());
        } else {
            ToastUtil.showError(message);

        }
    }

}
