/*
 * Puts the ship title, content and button text into the arguments before super.onCreate. When
 * showUrl is non-empty, it sets a callback that opens that address in the web-share page with the
 * same title.
 */
package com.dravafen.xuanfeng.dialog;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.dravafen.xuanfeng.R;
import com.dravafen.xuanfeng.navigation.AppNavigator;

/**
 * 会员权益说明弹窗：传入地址时，确定后打开该地址的详细说明
 */
public class ShipDialog extends TipDialog {

    public static ShipDialog newInstance(String showUrl) {
        Bundle args = new Bundle();
        args.putString("showUrl", showUrl);
        ShipDialog dialog = new ShipDialog();
        dialog.setArguments(args);
        return dialog;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        String title = getString(R.string.ship_title);
        // This is null when the arguments lack showUrl; TextUtils.isEmpty below treats null and ""
        // alike.
        String showUrl = getArguments().getString("showUrl");
        getArguments().putString("title", title);
        getArguments().putString("content", getString(R.string.ship_content));
        getArguments().putString("btnText", getString(R.string.dialog_know));
        if (!TextUtils.isEmpty(showUrl)) {
            setCallback(() -> AppNavigator.openWebShare(getActivity(), title, showUrl));
        }
        super.onCreate(savedInstanceState);
    }
}
