/*
 * DialogFragment whose show commits with commitAllowingStateLoss, so showing it after the host has
 * saved its state does not throw as commit would. The dialog can then be lost on restore.
 */
package com.dravafen.xuanfeng.widget;

import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

public class SafeDialogFragment extends DialogFragment {
    @Override
    public void show(FragmentManager manager, String tag) {
        FragmentTransaction transaction = manager.beginTransaction();
        transaction.add(this, tag);
        // 即使状态已保存也允许提交
        transaction.commitAllowingStateLoss();
    }
}
