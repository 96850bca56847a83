/*
 * Shows the user notice as a one-button TipDialog. newInstance attaches an empty argument bundle,
 * and onCreate fills it with the title, content and button text from string resources before the
 * base onCreate runs.
 */
package com.dravafen.xuanfeng.module.main.dialog;

import android.os.Bundle;
import android.support.annotation.Nullable;

import com.dravafen.xuanfeng.R;
import com.dravafen.xuanfeng.dialog.TipDialog;

/**
 * 用户须知弹窗
 */
public class UserNoticeDialog extends TipDialog {

    public static UserNoticeDialog newInstance() {
        UserNoticeDialog dialog = new UserNoticeDialog();
        dialog.setArguments(new Bundle());
        return dialog;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        getArguments().putString("title", getString(R.string.user_notice_title));
        getArguments().putString("content", getString(R.string.user_notice_content));
        getArguments().putString("btnText", getString(R.string.dialog_know));
        super.onCreate(savedInstanceState);
    }
}
