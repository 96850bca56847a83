/*
 * Drives the splash screen. onCreate registers with EventBus, exits the app if an HTTP proxy is
 * set, and shows the agreement if it has not been accepted. Otherwise it registers with AppConfig
 * and runs init, or shows a network error page when offline. AppConfig reports steps to
 * onStepResult; a finishing step stores loginState and navigateToNext opens login or main. On a
 * first start with code -1, a device login runs; when it succeeds, AUTO_LOGIN is set and init runs
 * again. An accepted AgreementEvent resumes the network and init path, and the skip text also
 * calls navigateToNext.
 */
package com.dravafen.xuanfeng.module.start;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.NetworkUtils;
import com.blankj.utilcode.util.AppUtils;
import com.lzy.okgo.OkGo;
import com.dravafen.xuanfeng.R;
import com.dravafen.xuanfeng.account.AppConfig;
import com.dravafen.xuanfeng.account.UserSession;
import com.dravafen.xuanfeng.base.BaseLoadingFragment;
import com.dravafen.xuanfeng.entity.AgreementEvent;
import com.dravafen.xuanfeng.entity.HomeInitBean;
import com.dravafen.xuanfeng.module.main.fragment.NetErrorFragment;
import com.dravafen.xuanfeng.navigation.AppNavigator;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class LauncherFragment extends BaseLoadingFragment implements StartManager {
    @BindView(R.id.iv_ad)
    ImageView mIvAd;
    @BindView(R.id.tv_launcher_close)
    TextView mTvLauncherClose;
    @BindView(R.id.iv_launcher)
    ImageView mIvLauncher;

    private Timer timer;
    private TimerTask timerTask;
    /**
     * Each handler message shows the value, then decrements it: messages show 3, 2, 1 and 0, and
     * after the one showing 0 it reaches -1, the timer is cancelled and navigation runs.
     */
    private int countdownSeconds = 3;
    /**
     * Null until a finishing init step arrives, and navigateToNext does nothing while it is null.
     */
    private HomeInitResult loginState;

    /**
     * A Handler built without a looper uses that of the thread constructing the fragment, where
     * handleMessage then runs and updates the skip text.
     */
    @SuppressLint("HandlerLeak")
    private final Handler countdownHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            mTvLauncherClose.setText("跳过 " + countdownSeconds + "s");
            countdownSeconds--;
            if (countdownSeconds < 0) {
                cancelCountdown();
                navigateToNext();
            }
        }
    };

    public static LauncherFragment newInstance() {
        return new LauncherFragment();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_start;
    }

    @Override
    protected void initView(View view) {
        super.initView(view);

        // Runs only on API 27 (O_MR1) and above.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O_MR1) {
            unlockHiddenApi();
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);

        // Checked first in onCreate; no return follows exitApp, so the agreement check and the
        // rest of onCreate still run.
        if (isProxyEnabled(getActivity())) {
            AppUtils.exitApp();
        }

        // Until the agreement is accepted, neither the AppConfig listener nor init starts; the
        // AgreementEvent subscriber resumes that path later.
        if (!AppConfig.getInstance().isAgreementAccepted()) {
            AppNavigator.showAgreement(getActivity());
            return;
        }
        checkNetworkAndLogin();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Undoes the EventBus registration from onCreate, drops the AppConfig listener and cancels
        // OkGo requests tagged "base".
        EventBus.getDefault().unregister(this);
        AppConfig.getInstance().removeListener(this);
        OkGo.getInstance().cancelTag("base");
    }

    private void showErrorDialog(String title, String msg) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setCancelable(false);
        builder.setTitle(title).setMessage(msg)
                .setNegativeButton(R.string.content_retry, (dialog, which) -> AppConfig.getInstance().requestInit())
                .setPositiveButton(R.string.content_sign_out, (dialog, which) -> exitApp(dialog, which));
        AlertDialog dialog = builder.create();
        dialog.show();
    }

    private void exitApp(DialogInterface dialog, int which) {
        getActivity().finish();
    }

    @OnClick({R.id.tv_launcher_close, R.id.iv_ad})
    public void onViewClicked(View view) {
        // Only the skip text acts; taps on the ad image reach this method but do nothing.
        if (view.getId() == R.id.tv_launcher_close) {
            cancelCountdown();
            navigateToNext();
        }
    }

    private void checkNetworkAndLogin() {
        // The listener is added before requestInit, so steps reported by that call reach
        // onStepResult.
        AppConfig.getInstance().addListener(this);
        if (NetworkUtils.isConnected()) {
            AppConfig.getInstance().requestInit();
        } else {
            // The error page is added only when no fragment with its tag exists yet, so repeated
            // calls do not stack copies.
            if (getFragmentManager().findFragmentByTag(NetErrorFragment.class.getSimpleName()) == null) {
                addFragment(NetErrorFragment.newInstance());
            }
        }
    }

    private void navigateToNext() {
        // Before init has reported a finishing result there is nowhere to go yet: the listener
        // stays, so that result still navigates when it arrives.
        if (loginState == null) return;
        AppConfig.getInstance().removeListener(this);
        if (loginState == HomeInitResult.FINISH_LOGIN) {
            AppNavigator.logoutToLogin(activity);
        } else if (loginState == HomeInitResult.FINISH_MAIN) {
            AppNavigator.openMainActivity(activity);
        }
    }

    /**
     * Each part is cancelled and nulled only when present, so repeated calls do nothing further.
     */
    private void cancelCountdown() {
        if (timerTask != null) {
            timerTask.cancel();
            timerTask = null;
        }
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }

    // 关闭系统的隐藏 API 警告提示
    private void unlockHiddenApi() {
        // Each reflective step has its own try block, so a failure in the first does not prevent
        // the second.
        try {
            Class<?> aClass = Class.forName("android.content.pm.PackageParser$Package");
            Constructor<?> declaredConstructor = aClass
                    .getDeclaredConstructor(String.class);
            declaredConstructor.setAccessible(true);
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            Class<?> cls = Class.forName("android.app.ActivityThread");
            Method declaredMethod = cls.getDeclaredMethod("currentActivityThread", new Class[0]);
            declaredMethod.setAccessible(true);
            Object invoke = declaredMethod.invoke(null, new Object[0]);
            Field declaredField = cls.getDeclaredField("mHiddenApiWarningShown");
            declaredField.setAccessible(true);
            declaredField.setBoolean(invoke, true);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void startApp() {
        navigateToNext();
    }

    private void registerMainCallback() {
        UserSession.getInstance().loginByDevice((code, message) -> onMainCheckResult(code, message));
    }

    private void onMainCheckResult(int code, String des) {
        if (code == 0) {
            AppNavigator.openMainActivity(getActivity());
        } else {
            AppNavigator.logoutToLogin(getActivity());
        }
    }

    @Override
    public void onStepResult(HomeInitResult result, int code, String msg, HomeInitBean data) {
        // Both finishing results are routed through navigateToNext, which removes the listener and
        // opens the matching screen.
        if (result == HomeInitResult.FINISH_LOGIN || result == HomeInitResult.FINISH_MAIN) {
            loginState = result;
            startApp();
            return;
        }
        if (result == HomeInitResult.FIRST_START) {
            // On a first start only code -1 starts the device login; this branch returns before
            // the error check, so other codes on this step show no dialog.
            if (code == -1) {
                UserSession.getInstance().loginByDevice((loginCode, loginMessage) -> onLoginCheckResult(loginCode, loginMessage));
            }
            return;
        }
        if (code != 0) {
            showErrorDialog("友情提示", msg);
        }
    }

    private void onLoginCheckResult(int code, String des) {
        // Success sets AUTO_LOGIN and runs init again, whose finishing step then navigates;
        // failure goes straight to the login screen.
        if (code == 0) {
            AppConfig.getInstance().setInitResult(HomeInitResult.AUTO_LOGIN);
            AppConfig.getInstance().requestInit();
            AppConfig.getInstance().proceed();
        } else {
            AppNavigator.logoutToLogin(getActivity());
        }
    }

    /**
     * From API 14 on, the JVM http.proxyHost and http.proxyPort properties are read, with a
     * missing port taken as -1. Example: a host set and port 8080 returns true, while an empty
     * host or an absent port returns false. A non-numeric port makes parseInt throw
     * NumberFormatException.
     */
    public static boolean isProxyEnabled(Context context) {
        String proxyAddress;
        int proxyPort;

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
            proxyAddress = System.getProperty("http.proxyHost");
            String portStr = System.getProperty("http.proxyPort");
            proxyPort = Integer.parseInt((portStr != null ? portStr : "-1"));
        } else {
            // Below API 14 the android.net.Proxy getters supply host and port instead.
            proxyAddress = android.net.Proxy.getHost(context);
            proxyPort = android.net.Proxy.getPort(context);
        }
        return !TextUtils.isEmpty(proxyAddress) && proxyPort != -1;
    }

    /**
     * Delivered on the main thread; only an accepted agreement resumes the network check and init,
     * and a declined one leaves the screen waiting.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void agreement(AgreementEvent agreementEvent) {
        if (agreementEvent.isOk()) {
            checkNetworkAndLogin();
        }
    }
}
