/*
 * Hosts the login screen, with LoginFragment as its first fragment. During setup it starts
 * refreshes of the user session and the app config. It also turns soft keyboard height changes
 * into KeyBoardChangeEvent posts on the default EventBus, and onDestroy unregisters that listener.
 * When the back stack holds a single entry, a back press finishes the activity and exits the
 * process only if it comes within two seconds of the previous hint.
 */
package com.dravafen.xuanfeng.module.account.activity;

import android.view.KeyEvent;

import com.blankj.utilcode.util.KeyboardUtils;
import com.blankj.utilcode.util.LogUtils;
import com.dravafen.xuanfeng.R;
import com.dravafen.xuanfeng.base.BaseCommonActivity;
import com.dravafen.xuanfeng.base.BaseFragment;
import com.dravafen.xuanfeng.account.AppConfig;
import com.dravafen.xuanfeng.account.UserSession;
import com.dravafen.xuanfeng.entity.KeyBoardChangeEvent;
import com.dravafen.xuanfeng.utils.ToastUtil;
import com.dravafen.xuanfeng.module.account.fragment.LoginFragment;

import org.greenrobot.eventbus.EventBus;

public class LoginActivity extends BaseCommonActivity {
    /**
     * Time in milliseconds of the last back press that showed the exit hint. It starts at 0, so
     * the first press always exceeds 2000 ms and shows the hint.
     */
    private long lastBackPressTime = 0;

    @Override
    protected void initViews() {
        super.initViews();

        LogUtils.d("登陆");
        // Both fetches pass a null callback, so this activity does not handle their results.
        UserSession.getInstance().fetchUserInfo(null);
        AppConfig.getInstance().fetchConfig(null);

        KeyboardUtils.registerSoftInputChangedListener(this, new KeyboardUtils.OnSoftInputChangedListener() {
            @Override
            public void onSoftInputChanged(int height) {
                //广播软键盘高度变化
                EventBus.getDefault().post(new KeyBoardChangeEvent(height));
            }
        });
    }

    @Override
    protected BaseFragment getFirstFragment() {
        return LoginFragment.newInstance();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        KeyboardUtils.unregisterSoftInputChangedListener(getWindow());
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            if (getSupportFragmentManager().getBackStackEntryCount() == 1) {
                // Example: a hint shown at 10000 ms followed by a press at 11500 ms gives 1500,
                // which is not over 2000, so the app exits. A press at 12500 ms instead shows the
                // hint again and resets the timer.
                if (System.currentTimeMillis() - lastBackPressTime > 2000) {
                    ToastUtil.showMessage(getResources().getString(R.string.tips_exit_out));
                    lastBackPressTime = System.currentTimeMillis();
                } else {
                    finish();
                    System.exit(0);
                }
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

}
