/*
 * Login screen that turns clicks into UserSession login calls or navigation. E-mail login needs
 * both fields filled and the agreement box ticked; device login needs neither. Both login paths
 * show a loading view and end in onLogin, which hides it and then opens the main activity or
 * toasts the error. While created, the fragment listens on the EventBus for keyboard height
 * changes and slides the top block and the title out of the keyboard's way.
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

import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.DebouncingUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.dravafen.xuanfeng.R;
import com.dravafen.xuanfeng.account.UserSession;
import com.dravafen.xuanfeng.base.BaseFragment;
import com.dravafen.xuanfeng.base.BaseLoadingFragment;
import com.dravafen.xuanfeng.entity.KeyBoardChangeEvent;
import com.dravafen.xuanfeng.navigation.AppNavigator;
import com.dravafen.xuanfeng.navigation.ProfilePage;
import com.dravafen.xuanfeng.utils.EditTextUtils;
import com.dravafen.xuanfeng.utils.ToastUtil;
import com.dravafen.xuanfeng.utils.anim.ViewAnimations;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Login screen, the first page of LoginActivity: e-mail and password, device login, WeChat and
 * Facebook login, and links to register, reset the password and read the agreements.
 */
public class LoginFragment extends BaseLoadingFragment {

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

    public static BaseFragment newInstance() {
        return new LoginFragment();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_login;
    }

    @Override
    protected void initViews(View rootView) {
        super.initViews(rootView);
        // Paired with the unregister in onDestroy, so keyboard events reach onKeyboardChange only
        // between the two.
        EventBus.getDefault().register(this);
        // The button starts disabled; onTextChanged enables it once both fields hold text.
        mIvLogin.setEnabled(false);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onKeyboardChange(final KeyBoardChangeEvent event) {
        // before is how far the keyboard reaches above the bottom of mLlTop: the keyboard height
        // minus the space below mLlTop. On a 1920 px screen with mLlTop ending at 1500 and an 800
        // px keyboard, the space is 420 and before is 380.
        int before = event.getHeight() - (ScreenUtils.getScreenHeight() - mLlTop.getBottom());
        // Only a keyboard that covers mLlTop moves anything: the block goes up by the overlap plus
        // 30, and the title by half the overlap. A shown keyboard that leaves mLlTop clear changes
        // nothing.
        if (before > 0 && event.getHeight() > 0) {
            ViewAnimations.zoomOutSlideUp(mTvLoginTitle, 1, -before * 0.5f);
            ViewAnimations.slideUp(mLlTop, before + 30);
        } else if (event.getHeight() == 0) {
            // A height of 0 means the keyboard closed, so both views go back to where they were.
            ViewAnimations.slideBackToOrigin(mLlTop);
            ViewAnimations.zoomInSlideDown(mTvLoginTitle, 1);
        }
    }

    /** The login button is enabled while both fields hold text; AccountApi.login checks the rest. */
    @OnTextChanged({R.id.et_pwd, R.id.et_account})
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        mIvLogin.setEnabled(!EditTextUtils.isEmpty(mEtAccount) && !EditTextUtils.isEmpty(mEtPwd));
    }

    @OnClick({R.id.iv_login, R.id.iv_device_login, R.id.iv_wechat_login, R.id.iv_fb_login, R.id.tv_pwd_reset,
            R.id.tv_to_register, R.id.tv_login_yh, R.id.tv_login_yisi})
    public void onViewClicked(View view) {
        // Drops a click that comes too soon after the last one on the same view, so a double tap
        // can't start two logins.
        if (!DebouncingUtils.isValid(view)) {
            return;
        }
        switch (view.getId()) {
            case R.id.iv_login:
                // Only the e-mail login checks the agreement box; while it is unticked, a toast is
                // shown and nothing is sent.
                if (!mCbLoginXieyi.isChecked()) {
                    ToastUtils.showShort("登录前请先确认并同意隐私协议条款");
                } else {
                    // Loading is shown before the request; onLogin hides it whatever the result.
                    showDefaultLoading(false);
                    UserSession.getInstance().loginByEmail(EditTextUtils.getText(mEtAccount),
                            EditTextUtils.getText(mEtPwd), this::onLogin);
                }
                break;
            case R.id.iv_device_login:
                showDefaultLoading(false);
                UserSession.getInstance().loginByDevice(this::onLogin);
                break;
            case R.id.iv_wechat_login:
                thirdPartyLogin("com.tencent.mm", "微信");
                break;
            case R.id.iv_fb_login:
                thirdPartyLogin("com.facebook.katana", "Facebook");
                break;
            case R.id.tv_pwd_reset:
                AppNavigator.startProfilePage(getActivity(), ProfilePage.FORGET_PASSWORD);
                break;
            case R.id.tv_to_register:
                startFragment(RegisterFragment.newInstance());
                break;
            case R.id.tv_login_yh:
                AppNavigator.openWebUrlWithSession(getContext(), "用户协议", "https://agreements.example/user.html");
                break;
            case R.id.tv_login_yisi:
                AppNavigator.openWebUrlWithSession(getContext(), "隐私政策", "https://agreements.example/privacy.html");
                break;
        }
    }

    /** No sign-in SDK is in the app: without its app installed nothing can be asked, else the sign-in ends cancelled. */
    private void thirdPartyLogin(String pkg, String name) {
        ToastUtil.showError(AppUtils.isAppInstalled(pkg) ? name + "登录已取消" : "请安装" + name + "！");
    }

    /**
     * Shared result handler of both login paths. Code 0 is success; any other code shows message
     * as an error and leaves the user on this screen.
     */
    private void onLogin(int code, String message) {
        hideLoading();
        if (code == 0) {
            ToastUtil.showSuccess(message);
            AppNavigator.openMainActivity(getActivity());
        } else {
            ToastUtil.showError(message);
        }
    }
}
