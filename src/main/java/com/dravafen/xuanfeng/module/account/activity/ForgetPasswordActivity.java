/*
 * Starts the logged-out reset flow: callers launch it with the explicit Intent from createIntent,
 * and the overridden getFirstFragment gives the base activity its first screen.
 */
package com.dravafen.xuanfeng.module.account.activity;

import android.app.Activity;
import android.content.Intent;

import com.dravafen.xuanfeng.base.BaseCommonActivity;
import com.dravafen.xuanfeng.base.BaseFragment;
import com.dravafen.xuanfeng.module.account.fragment.PwdResetFragment;

/**
 * Hosts PwdResetFragment as its first screen: the logged-out password reset.
 */
public class ForgetPasswordActivity extends BaseCommonActivity {
    /**
     * The calling activity serves only as the Intent's context, and no extras are added.
     */
    public static Intent createIntent(Activity activity) {
        return new Intent(activity, ForgetPasswordActivity.class);
    }

    @Override
    protected BaseFragment getFirstFragment() {
        return PwdResetFragment.newInstance();
    }
}
