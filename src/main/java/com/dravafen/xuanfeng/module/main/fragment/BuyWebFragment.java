/*
 * Shows the purchase page in a WebView and passes in-page payment links to the Alipay SDK.
 * initView reads the cached init data, builds the pay URL with the current session id appended,
 * configures the WebView and loads it with a Referer header, and onResume loads it again. When a
 * link is tapped, the Alipay interceptor gets it first; any other http(s) link loads in this
 * WebView with the same headers, and any other scheme is handed to an outside app. The back key
 * steps back through the WebView history before the fragment gives it up.
 */
package com.dravafen.xuanfeng.module.main.fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.BindView;

import com.alipay.sdk.app.H5PayCallback;
import com.alipay.sdk.app.PayTask;
import com.blankj.utilcode.util.CacheDoubleStaticUtils;
import com.blankj.utilcode.util.LogUtils;
import com.dravafen.xuanfeng.R;
import com.dravafen.xuanfeng.base.TitleBarFragment;
import com.dravafen.xuanfeng.account.AppConfig;
import com.dravafen.xuanfeng.account.UserSession;
import com.dravafen.xuanfeng.entity.InitBean;
import com.dravafen.xuanfeng.utils.ToastUtil;

import com.alipay.sdk.util.H5PayResultModel;

import java.util.HashMap;
import java.util.Map;

public class BuyWebFragment extends TitleBarFragment {

    /**
     * Set by BuyWebFragment_ViewBinding and set to null again by its unbind, so it is only usable
     * while the view is bound.
     */
    @BindView(R.id.wv_url)
    WebView mWebView;
    /**
     * Filled with the Referer in initView before the first load, and passed to every loadUrl this
     * fragment makes. A WebView following a link on its own would not add these headers.
     */
    Map<String, String> headers = new HashMap<>();

    /**
     * Empty until initView builds it, so loadPage must not run before initView.
     */
    private String url = "";

    /**
     * Returns true when PayTask takes the URL over as a payment page; the outcome then arrives
     * later through the callback. False means the caller must route the URL itself.
     */
    private boolean interceptPayUrl(WebView view, String url) {
        PayTask task = new PayTask(activity);
        boolean intercepted = task.payInterceptorWithUrl(url, true, new H5PayCallback() {
            @Override
            public void onPayResult(final H5PayResultModel result) {
                // This url is the method parameter, so a result is only reported for a non-empty
                // intercepted URL; the toast is posted to the UI thread.
                if (!TextUtils.isEmpty(url)) {
                    activity.runOnUiThread(() -> handlePayResult(result));
                }
            }

            // Maps the SDK result code to a string resource, for example "6001" shows
            // pay_cancel_fial. Any code not listed here falls through to pay_other_fial.
            private void handlePayResult(H5PayResultModel result) {
                final String resultStatus = result.getResultCode();

                if (TextUtils.equals(resultStatus, "9000")) {
                    ToastUtil.showMessage(activity.getResources().getString(R.string.pay_success));
                } else {
                    if (TextUtils.equals(resultStatus, "8000")) {
                        ToastUtil.showMessage(activity.getResources().getString(R.string.pay_in));
                    } else if (TextUtils.equals(resultStatus, "4000")) {
                        ToastUtil.showMessage(activity.getResources().getString(R.string.pay_fial));
                    } else if (TextUtils.equals(resultStatus, "6001")) {
                        ToastUtil.showMessage(activity.getResources().getString(R.string.pay_cancel_fial));
                    } else if (TextUtils.equals(resultStatus, "6002")) {
                        ToastUtil.showMessage(activity.getResources().getString(R.string.pay_network_fial));
                    } else if (TextUtils.equals(resultStatus, "6004")) {
                        ToastUtil.showMessage(activity.getResources().getString(R.string.pay_handle_fial));
                    } else {
                        ToastUtil.showMessage(activity.getResources().getString(R.string.pay_other_fial));
                    }
                }
            }
        });
        LogUtils.d(intercepted);
        return intercepted;
    }


    @SuppressLint("SetJavaScriptEnabled")
    private void initWebView() {
        WebSettings mWebSettings = mWebView.getSettings();
        mWebSettings.setJavaScriptEnabled(true);
        mWebSettings.setAllowFileAccess(true);
        mWebSettings.setUseWideViewPort(true);
        mWebSettings.setLoadWithOverviewMode(true);
        mWebSettings.setDomStorageEnabled(true);
        // Appends a marker to the platform's own agent string, so every request from this WebView
        // carries it.
        mWebSettings.setUserAgentString(mWebSettings.getUserAgentString() + "(MDAPP)");
        // Together with clearCache below, this makes each load fetch the page from the network
        // instead of a stored copy.
        mWebSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            mWebView.getSettings().setLoadsImagesAutomatically(true);
        } else {
            mWebView.getSettings().setLoadsImagesAutomatically(false);
        }
        // Clearing history here means the back key cannot return to anything loaded before this
        // fragment's first page.
        mWebView.clearHistory();
        mWebView.clearFormData();
        mWebView.clearCache(true);
        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
            }

            // 支付链接交给支付宝处理，http(s)链接在当前webview里加载，其余链接交给外部应用打开
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                LogUtils.d("连接中：" + url);
                try {
                    if (!interceptPayUrl(view, url)) {
                        if (url.startsWith("http:") || url.startsWith("https:")) {
                            LogUtils.d("微信支付：" + url);
                            view.loadUrl(url, headers);
                        } else {
                            LogUtils.d("浏览器：" + url);
                            // The browsable category and the null component and selector let only
                            // apps that accept browsable links take the intent, never a component
                            // named by the page.
                            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                            intent.addCategory(Intent.CATEGORY_BROWSABLE);
                            intent.setComponent(null);
                            intent.setSelector(null);
                            startActivity(intent);
                        }
                    }
                    return true;
                } catch (Exception e) { // 防止crash (如果手机上没有安装处理某个scheme开头的url的APP, 会导致crash)
                    // Returning false lets the WebView try the URL itself instead of dropping it.
                    return false;
                }
            }
        });
        mWebView.setOnKeyListener((v, keyCode, event) -> {
            return handleBackKey(v, keyCode, event);
        });

    }

    /**
     * Consumes only the first ACTION_DOWN of the back key when the WebView has history. For
     * example, a held key (repeat count 1) or an empty history returns false, so the key goes on
     * to the next handler.
     */
    private boolean handleBackKey(View v, int keyCode, KeyEvent event) {
        if (event.getAction() == KeyEvent.ACTION_DOWN
                && keyCode == KeyEvent.KEYCODE_BACK) {
            if (event.getRepeatCount() == 0) {
                if (mWebView != null
                        && mWebView.canGoBack()) {
                    mWebView.goBack();
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Uses url and headers as set in initView; each call starts the pay page over from its first
     * screen.
     */
    private void loadPage() {
        mWebView.loadUrl(url, headers);
    }


    public static BuyWebFragment newInstance() {
        Bundle args = new Bundle();
        BuyWebFragment fragment = new BuyWebFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * newInstance leaves showback out, and getBoolean then returns false, so only this factory can
     * keep the left view visible.
     */
    public static BuyWebFragment newInstanceWithBack(boolean showback) {
        Bundle args = new Bundle();
        args.putBoolean("showback", showback);
        BuyWebFragment fragment = new BuyWebFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.fragment_webview;
    }

    @Override
    protected void initView(View view) {
        super.initView(view);
        // getArguments is non-null here only because both factory methods set a Bundle; creating
        // the fragment another way would fail at this line.
        boolean showback = getArguments().getBoolean("showback");
        if (!showback) {
            hideLeftView();
        }
        setBackTitleText("套餐购买");
        initWebView();
        // Expects an InitBean stored under "initbean" before this view is built.
        InitBean initBean = (InitBean) CacheDoubleStaticUtils.getSerializable("initbean");
        // The Referer must be in headers before loadPage, since the header map is read at the
        // moment each load starts.
        headers.put("Referer", AppConfig.getInstance().getReferer());
        // The session is joined with "?" or "&" depending on whether the pay URL already has a
        // query: a pay URL of P gives P?session=S, and P?a=1 gives P?a=1&session=S.
        url = initBean.getPayUrl() + (initBean.getPayUrl() != null && initBean.getPayUrl().contains("?") ? "&" : "?") + "session=" + UserSession.getInstance().getSessionId();
        loadPage();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads on every resume, so coming back to this fragment drops the WebView's current
        // page and starts at the pay URL again.
        loadPage();
    }
}
