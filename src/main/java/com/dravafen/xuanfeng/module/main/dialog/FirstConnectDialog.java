/*
 * A TipDialog whose title, content and button text all come from string resources.
 */
package com.dravafen.xuanfeng.module.main.dialog;

import android.os.Bundle;
import android.support.annotation.Nullable;

import com.dravafen.xuanfeng.R;
import com.dravafen.xuanfeng.dialog.TipDialog;

/**
 * 首次连接引导弹窗
 */
public class FirstConnectDialog extends TipDialog {

    public static FirstConnectDialog newInstance() {
        FirstConnectDialog dialog = new FirstConnectDialog();
        dialog.setArguments(new Bundle());
        return dialog;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // All three strings go into the arguments before super.onCreate, because getString can't
        // be called from the static newInstance.
        getArguments().putString("title", getString(R.string.first_connect_title));
        getArguments().putString("content", getString(R.string.first_connect_content));
        getArguments().putString("btnText", getString(R.string.dialog_know));
        super.onCreate(savedInstanceState);
    }
}
