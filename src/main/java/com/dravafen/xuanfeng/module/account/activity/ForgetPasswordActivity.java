package com.dravafen.xuanfeng.module.account.activity;

import android.app.Activity;
import android.content.Intent;

import com.dravafen.xuanfeng.base.BaseCommonActivity;
import com.dravafen.xuanfeng.base.BaseFragment;
import com.dravafen.xuanfeng.module.account.fragment.PwdChangeFragment;

/**
 * Hosts PwdChangeFragment as its first screen; account settings opens the same fragment for
 * password change.
 */
public class ForgetPasswordActivity extends BaseCommonActivity {
    public static Intent createIntent(Activity activity) {
        return new Intent(activity, ForgetPasswordActivity.class);
    }

    @Override
    protected BaseFragment getFirstFragment2() {
        return PwdChangeFragment.newInstance();
    }
}
