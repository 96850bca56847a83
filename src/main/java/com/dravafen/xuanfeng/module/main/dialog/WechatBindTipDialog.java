/*
 * Shows a TipDialog with a close button that asks the user to bind WeChat; its confirm callback
 * opens the account info page. onCreate puts the texts and the closeBtnShow flag into the empty
 * bundle from newInstance and registers the callback, all before the base onCreate runs.
 */
package com.dravafen.xuanfeng.module.main.dialog;

import android.os.Bundle;
import android.support.annotation.Nullable;

import com.dravafen.xuanfeng.R;
import com.dravafen.xuanfeng.dialog.TipDialog;
import com.dravafen.xuanfeng.navigation.AppNavigator;
import com.dravafen.xuanfeng.navigation.ProfilePage;

/**
 * 微信绑定提示弹窗：确定后打开帐号信息页去绑定
 */
public class WechatBindTipDialog extends TipDialog {

    public static WechatBindTipDialog newInstance() {
        WechatBindTipDialog dialog = new WechatBindTipDialog();
        dialog.setArguments(new Bundle());
        return dialog;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        getArguments().putString("title", getString(R.string.wechat_bind_title));
        getArguments().putString("content", getString(R.string.wechat_bind_content));
        getArguments().putString("btnText", getString(R.string.wechat_bind_go));
        getArguments().putBoolean("closeBtnShow", true);
        // The lambda calls getActivity when it runs, not when it is registered.
        setCallback(() -> AppNavigator.startProfilePage(getActivity(), ProfilePage.ACCOUNT_INFO));
        super.onCreate(savedInstanceState);
    }
}
