/*
 * Shows the acceleration explanation as a one-button TipDialog. newInstance attaches an empty
 * bundle, and onCreate fills it with the title, content and button text from string resources.
 */
package com.dravafen.xuanfeng.module.main.dialog;

import android.os.Bundle;
import android.support.annotation.Nullable;

import com.dravafen.xuanfeng.R;
import com.dravafen.xuanfeng.dialog.TipDialog;

/**
 * 加速说明弹窗
 */
public class VelocityDialogFragent extends TipDialog {

    public static VelocityDialogFragent newInstance() {
        VelocityDialogFragent dialog = new VelocityDialogFragent();
        dialog.setArguments(new Bundle());
        return dialog;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        getArguments().putString("title", getString(R.string.velocity_title));
        getArguments().putString("content", getString(R.string.velocity_content));
        getArguments().putString("btnText", getString(R.string.dialog_know));
        // The keys are put first so they are already in the arguments when TipDialog's onCreate
        // runs.
        super.onCreate(savedInstanceState);
    }
}
