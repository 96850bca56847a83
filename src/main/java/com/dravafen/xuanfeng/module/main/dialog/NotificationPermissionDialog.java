/*
 * A TipDialog with a close button whose confirm callback opens this app's page in the system
 * settings.
 */
package com.dravafen.xuanfeng.module.main.dialog;

import android.os.Bundle;
import android.support.annotation.Nullable;

import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;
import com.dravafen.xuanfeng.R;
import com.dravafen.xuanfeng.dialog.TipDialog;

/**
 * 通知权限引导弹窗：确定后打开本应用的系统设置页
 */
public class NotificationPermissionDialog extends TipDialog {

    public static NotificationPermissionDialog newInstance() {
        NotificationPermissionDialog dialog = new NotificationPermissionDialog();
        dialog.setArguments(new Bundle());
        return dialog;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        getArguments().putString("title", getString(R.string.notification_title));
        getArguments().putString("content", getString(R.string.notification_content));
        getArguments().putString("btnText", getString(R.string.notification_open));
        getArguments().putBoolean("closeBtnShow", true);
        // The settings page is chosen by the "package:" URI holding this app's package name.
        // getActivity is called when the callback runs, not when it is set.
        setCallback(() -> startActivity(new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                Uri.parse("package:" + getActivity().getPackageName()))));
        super.onCreate(savedInstanceState);
    }
}
