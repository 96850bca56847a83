/*
 * Entry activity whose first fragment is LauncherFragment. It finishes at once when started with
 * FLAG_ACTIVITY_BROUGHT_TO_FRONT. While the launcher fragment is first in the fragment manager,
 * Back and Home are swallowed; otherwise the app exits only on a second Back within 2 seconds.
 */
package com.dravafen.xuanfeng.module.start;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.KeyEvent;

import com.dravafen.xuanfeng.R;
import com.dravafen.xuanfeng.base.BaseCommonActivity;
import com.dravafen.xuanfeng.base.BaseFragment;
import com.dravafen.xuanfeng.utils.ToastUtil;

public class LauncherActivity extends BaseCommonActivity {

    /**
     * Starts at 0, so the first Back always falls outside the 2000 ms window and only shows the
     * toast.
     */
    private long lastBackPressTime = 0;

    @Override
    protected BaseFragment getFirstFragment() {
        return LauncherFragment.newInstance();
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A launch that merely brings an existing task to the front finishes this new instance
        // right after super.onCreate.
        if ((getIntent().getFlags() & Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT) != 0) {
            finish();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the fragment at index 0 is checked, so the launcher counts as showing while it is
        // first in the list.
        if (getSupportFragmentManager().getFragments().get(0) instanceof LauncherFragment) {
            if (keyCode == KeyEvent.KEYCODE_BACK || keyCode == KeyEvent.KEYCODE_HOME) {
                return true; // 拦截返回和Home键
            }
            return super.onKeyDown(keyCode, event);
        } else if (keyCode == KeyEvent.KEYCODE_BACK) {
            // 双击返回键退出
            if (System.currentTimeMillis() - lastBackPressTime > 2000) {
                // Example: a Back at 10000 ms shows the toast and stores that time; another at
                // 11500 ms is within 2000 ms, so the activity finishes and System.exit(0) ends the
                // process, while one at 12500 ms would only toast again.
                ToastUtil.show(getResources().getString(R.string.tips_exit_out));
                lastBackPressTime = System.currentTimeMillis();
            } else {
                finish();
                System.exit(0);
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
