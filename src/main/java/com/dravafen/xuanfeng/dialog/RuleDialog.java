/*
 * Shows fixed rule text: newInstance supplies an empty Bundle, and onCreate fills in the title,
 * content and button text from resources before calling super.onCreate. Unlike the help dialog,
 * nothing passed in is kept.
 */
package com.dravafen.xuanfeng.dialog;

import android.os.Bundle;
import android.support.annotation.Nullable;

import com.dravafen.xuanfeng.R;

/**
 * 规则说明弹窗
 */
public class RuleDialog extends TipDialog {

    public static RuleDialog newInstance() {
        RuleDialog dialog = new RuleDialog();
        dialog.setArguments(new Bundle());
        return dialog;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        getArguments().putString("title", getString(R.string.rule_title));
        getArguments().putString("content", getString(R.string.rule_content));
        getArguments().putString("btnText", getString(R.string.dialog_know));
        super.onCreate(savedInstanceState);
    }
}
