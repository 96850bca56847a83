package com.dravafen.xuanfeng.module.web;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.dravafen.xuanfeng.account.AppConfig;
import com.dravafen.xuanfeng.entity.PayEvent;
import com.dravafen.xuanfeng.entity.PaySuccessEvent;
import com.dravafen.xuanfeng.entity.WebEntity;
import com.dravafen.xuanfeng.navigation.AppNavigator;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.HashMap;
import java.util.Map;

/**
 * WeChat H5 payment: loads the order's pay page with the shop's Referer and hands the weixin:// link
 * to the WeChat app. Back from there, the user says whether the payment went through
 * (PaySuccessDialog); the answer goes to PayPresenter as a PayEvent, and leaving the page unpaid
 * counts as not paid.
 */
public class WxWebViewActivity extends AppCompatActivity {
    private static final String EXTRA_ENTITY = "web_entity";
    private WebEntity entity;
    private boolean leftForPay;

    public static Intent newIntent(Activity activity, WebEntity entity) {
        return new Intent(activity, WxWebViewActivity.class).putExtra(EXTRA_ENTITY, entity);
    }

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        entity = (WebEntity) getIntent().getSerializableExtra(EXTRA_ENTITY);
        setTitle(entity.getTitle());
        WebView webView = new WebView(this);
        setContentView(webView);
        webView.getSettings().setJavaScriptEnabled(true);
        final Map<String, String> headers = new HashMap<>();
        headers.put("Referer", AppConfig.getInstance().getReferer());
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                if (url.startsWith("http:") || url.startsWith("https:")) {
                    view.loadUrl(url, headers);
                    return true;
                }
                try {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                    leftForPay = true;
                } catch (Exception e) { // WeChat not installed
                    finishWith("1");
                }
                return true;
            }
        });
        EventBus.getDefault().register(this);
        webView.loadUrl(entity.getUrl(), headers);
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (leftForPay) {
            leftForPay = false;
            AppNavigator.showPayTypeDialog(this, entity);
        }
    }

    @Override
    public void onBackPressed() {
        finishWith("1");
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPayConfirmed(PaySuccessEvent event) {
        finishWith("1".equals(event.getResult()) ? "0" : "1");
    }

    /** Reports the result ("0" paid, "1" not paid) and closes the page. */
    private void finishWith(String type) {
        EventBus.getDefault().post(new PayEvent(type));
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
