/*
 * Fills the arguments before calling super.onCreate. An empty content falls back to the
 * help_content string, and the title and button text always come from resources.
 */
package com.dravafen.xuanfeng.dialog;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.dravafen.xuanfeng.R;

/**
 * 帮助说明弹窗：传入的说明为空时显示线路节点的默认说明
 */
public class HelpDialog extends TipDialog {

    public static HelpDialog newInstance(String helpContent) {
        Bundle args = new Bundle();
        args.putString("content", helpContent);
        HelpDialog dialog = new HelpDialog();
        dialog.setArguments(args);
        return dialog;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // Uses the Bundle that newInstance sets; a null content and an empty one both get the
        // default.
        if (TextUtils.isEmpty(getArguments().getString("content"))) {
            getArguments().putString("content", getString(R.string.help_content));
        }
        getArguments().putString("title", getString(R.string.help_title));
        getArguments().putString("btnText", getString(R.string.dialog_know));
        super.onCreate(savedInstanceState);
    }
}
