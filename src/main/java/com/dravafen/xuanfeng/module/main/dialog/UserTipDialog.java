/*
 * Shows the reward tip as a one-button TipDialog. newInstance attaches an empty argument bundle,
 * and onCreate fills it with the title, content and button text before handing over to the base
 * onCreate.
 */
package com.dravafen.xuanfeng.module.main.dialog;

import android.os.Bundle;
import android.support.annotation.Nullable;

import com.dravafen.xuanfeng.R;
import com.dravafen.xuanfeng.account.UserSession;
import com.dravafen.xuanfeng.dialog.TipDialog;

/**
 * 用户奖励提示弹窗：显示获赠的会员天数
 */
public class UserTipDialog extends TipDialog {

    public static UserTipDialog newInstance() {
        UserTipDialog dialog = new UserTipDialog();
        dialog.setArguments(new Bundle());
        return dialog;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        getArguments().putString("title", getString(R.string.user_tip_title));
        // The award day count is read from UserSession each time onCreate runs and is formatted
        // into the content string.
        getArguments().putString("content", getString(R.string.user_tip_content, UserSession.getInstance().getAwardDay()));
        getArguments().putString("btnText", getString(R.string.dialog_know));
        super.onCreate(savedInstanceState);
    }
}
