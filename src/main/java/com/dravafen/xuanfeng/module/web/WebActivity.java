/*
 * Opens a screen that shows one web page. start puts a title and URL into the launching intent,
 * readArguments reads the same keys from the bundle it is given, and getFirstFragment passes both
 * to a WebNewFragment as the first page.
 */
package com.dravafen.xuanfeng.module.web;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.dravafen.xuanfeng.base.BaseCommonActivity;
import com.dravafen.xuanfeng.base.BaseFragment;

public class WebActivity extends BaseCommonActivity {

    public static final String EXTRA_TITLE = "extra_title";
    public static final String EXTRA_WEB_URL = "extra_web_url";
    private String title;
    private String webUrl;

    public static void start(Context context, String title, String webUrl) {
        Intent intent = new Intent(context, WebActivity.class);
        intent.putExtra(EXTRA_TITLE, title);
        intent.putExtra(EXTRA_WEB_URL, webUrl);
        context.startActivity(intent);
    }

    @Override
    protected boolean readArguments(Bundle arguments) {
        title = arguments.getString(EXTRA_TITLE);
        webUrl = arguments.getString(EXTRA_WEB_URL);
        // Always accepts the arguments, so a missing title or URL reaches the fragment as null.
        return true;
    }

    @Override
    protected BaseFragment getFirstFragment() {
        return WebNewFragment.newInstance(title, webUrl);
    }
}
