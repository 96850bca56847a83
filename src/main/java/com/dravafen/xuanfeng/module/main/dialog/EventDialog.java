/*
 * A TipDialog whose content and close-button flag come from newInstance, while its title and
 * button text are added in onCreate.
 */
package com.dravafen.xuanfeng.module.main.dialog;

import android.os.Bundle;
import android.support.annotation.Nullable;

import com.dravafen.xuanfeng.R;
import com.dravafen.xuanfeng.dialog.TipDialog;

/**
 * 活动内容弹窗，内容由调用方传入
 */
public class EventDialog extends TipDialog {

    public static EventDialog newInstance(String content) {
        Bundle args = new Bundle();
        args.putString("content", content);
        args.putBoolean("closeBtnShow", true);
        EventDialog dialog = new EventDialog();
        dialog.setArguments(args);
        return dialog;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // getString needs an attached fragment, so these strings go in here, before super.onCreate
        // runs with the arguments.
        getArguments().putString("title", getString(R.string.event_title));
        getArguments().putString("btnText", getString(R.string.dialog_know));
        super.onCreate(savedInstanceState);
    }
}
