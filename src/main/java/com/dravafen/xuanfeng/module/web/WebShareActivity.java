/*
 * Opens a web page screen whose first page is a WebNewShareFragment. start passes only a title and
 * URL, while startWithButton also passes the three button strings under the keys the fragment
 * reads. When this screen finishes and no MainActivityV2 is left in the activity stack, finish
 * opens MainActivityV2.
 */
package com.dravafen.xuanfeng.module.web;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.LogUtils;
import com.dravafen.xuanfeng.base.BaseCommonActivity;
import com.dravafen.xuanfeng.base.BaseFragment;
import com.dravafen.xuanfeng.module.main.activity.MainActivityV2;

public class WebShareActivity extends BaseCommonActivity {

    private String title;
    private String webUrl;
    private String btnShow;
    private String btnName;
    private String btnUrl;

    public static void start(Context context, String title, String webUrl) {
        Intent intent = new Intent(context, WebShareActivity.class);
        intent.putExtra(WebNewShareFragment.EXTRA_TITLE, title);
        intent.putExtra(WebNewShareFragment.EXTRA_WEB_URL, webUrl);
        context.startActivity(intent);
    }

    public static void startWithButton(Context context, String title, String webUrl, String btnShow, String btnName, String btnUrl) {
        Intent intent = new Intent(context, WebShareActivity.class);
        intent.putExtra(WebNewShareFragment.EXTRA_TITLE, title);
        intent.putExtra(WebNewShareFragment.EXTRA_WEB_URL, webUrl);
        intent.putExtra("btnShow", btnShow);
        intent.putExtra("btnName", btnName);
        intent.putExtra("btnUrl", btnUrl);
        context.startActivity(intent);
    }

    @Override
    public void finish() {
        LogUtils.d("finish");
        super.finish();
        // The check runs after super.finish(), and the new MainActivityV2 is started from this
        // finishing activity.
        if (!ActivityUtils.isActivityExistsInStack(MainActivityV2.class)) {
            //启动主页
            startActivity(new Intent(this, MainActivityV2.class));
        }
    }

    @Override
    protected boolean readArguments(Bundle arguments) {
        title = arguments.getString(WebNewShareFragment.EXTRA_TITLE);
        webUrl = arguments.getString(WebNewShareFragment.EXTRA_WEB_URL);
        // Missing button values become empty strings, so a screen opened with start shows no
        // bottom button and its button click would do nothing.
        btnShow = arguments.getString("btnShow", "");
        btnName = arguments.getString("btnName", "");
        btnUrl = arguments.getString("btnUrl", "");

        return true;
    }

    @Override
    protected BaseFragment getFirstFragment() {
        return WebNewShareFragment.newInstanceWithButton(title, webUrl, btnShow, btnName, btnUrl);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

    }
}
