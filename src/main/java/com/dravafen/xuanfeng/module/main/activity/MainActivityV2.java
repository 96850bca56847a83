/*
 * Hosts the main screen, whose first fragment is a fresh RootFragment. Activity results are
 * handled in two ways: a successful result for request 1111 posts an event on the default
 * EventBus, and every result is passed on to the fragment tagged "google_pay" when it exists. When
 * the back stack holds one entry, a back press only shows a hint, and a second press within two
 * seconds finishes and exits. Each resume resets the ForegroundTracker status to 0 and then
 * reports this activity as resumed.
 */
package com.dravafen.xuanfeng.module.main.activity;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.KeyEvent;

import com.dravafen.xuanfeng.R;
import com.dravafen.xuanfeng.account.ForegroundTracker;
import com.dravafen.xuanfeng.base.BaseCommonActivity;
import com.dravafen.xuanfeng.base.BaseFragment;
import com.dravafen.xuanfeng.module.main.fragment.RootFragment;
import com.dravafen.xuanfeng.utils.ToastUtil;

import org.greenrobot.eventbus.EventBus;

public class MainActivityV2 extends BaseCommonActivity {

    /**
     * Time of the last hint-producing back press. Starting at 0 makes the first press always show
     * the hint, because the current time minus 0 exceeds 2000 ms.
     */
    private long lastBackPressTime = 0;

    @Override
    protected BaseFragment getFirstFragment() {
        return RootFragment.newInstance();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 1111 posts "close_vpn" to the default EventBus once VPN consent is given.
        if (requestCode == 1111 && resultCode == RESULT_OK) {
            EventBus.getDefault().post("close_vpn");
        }
        //Google Play
        Fragment currentFragment = this.getSupportFragmentManager().findFragmentByTag("google_pay");
        // The forward runs for every request code, including 1111, and only while a fragment with
        // that tag is in the manager.
        if (currentFragment != null) {
            currentFragment.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        //监听回退键：回退栈里只剩一个fragment时，两秒内再按一次才退出应用，否则提示用户再按一次
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN && getSupportFragmentManager().getBackStackEntryCount() == 1) {
            // Example: a press at t=10000 shows the hint and stores 10000. A press at 11500
            // differs by 1500 ms, which is not over 2000, so the app exits. A press at 13000
            // instead differs by 3000, so it shows the hint again and resets the timestamp.
            if (System.currentTimeMillis() - lastBackPressTime > 2 * 1000) {
                ToastUtil.show(getResources().getString(R.string.tips_exit_out));
                lastBackPressTime = System.currentTimeMillis();
            } else {
                finish();
                System.exit(0);
            }
            // Consuming the key here stops the base class from handling back and popping the last
            // remaining fragment.
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The status is set to 0 before the resume is reported, so the tracker sees both in this
        // order.
        ForegroundTracker.getInstance().setStatus(0);
        ForegroundTracker.getInstance().onActivityResumed(this);
    }

}
