/*
 * Shows a TipDialog with a close button that points the user to real-name authentication; its
 * confirm callback starts RealNameAuthActivity. The argument keys and the callback are set in
 * onCreate on the empty bundle that newInstance attaches, ahead of the base onCreate.
 */
package com.dravafen.xuanfeng.module.main.dialog;

import android.os.Bundle;
import android.support.annotation.Nullable;

import com.dravafen.xuanfeng.R;
import com.dravafen.xuanfeng.dialog.TipDialog;
import com.dravafen.xuanfeng.module.main.activity.RealNameAuthActivity;

/**
 * 实名认证提示弹窗：确定后打开人脸识别实名认证页
 */
public class WechatFaceDialog extends TipDialog {

    public static WechatFaceDialog newInstance() {
        WechatFaceDialog dialog = new WechatFaceDialog();
        dialog.setArguments(new Bundle());
        return dialog;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        getArguments().putString("title", getString(R.string.wechat_face_title));
        getArguments().putString("content", getString(R.string.wechat_face_content));
        getArguments().putString("btnText", getString(R.string.wechat_face_go));
        getArguments().putBoolean("closeBtnShow", true);
        setCallback(() -> RealNameAuthActivity.start(getActivity()));
        super.onCreate(savedInstanceState);
    }
}
