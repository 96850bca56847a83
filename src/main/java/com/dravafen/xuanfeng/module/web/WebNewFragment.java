/*
 * Shows a web page in a TitleBarFragment. newInstance stores the title and URL under WebActivity's
 * extra keys, and initArguments reads them back. initView sets the title, enables JavaScript and
 * DOM storage, and loads the URL. Page progress drives a bar that hides once it reaches 100.
 */
package com.dravafen.xuanfeng.module.web;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import com.dravafen.xuanfeng.R;
import com.dravafen.xuanfeng.base.TitleBarFragment;

import butterknife.BindView;

/**
 * A web page under the title bar, with a progress bar while it loads.
 */
public class WebNewFragment extends TitleBarFragment {

    @BindView(R.id.webView)
    WebView mWebView;
    @BindView(R.id.progress_bar)
    ProgressBar mProgressBar;

    private String title;
    private String webUrl;

    public static WebNewFragment newInstance(String title, String webUrl) {
        Bundle args = new Bundle();
        args.putString(WebActivity.EXTRA_TITLE, title);
        args.putString(WebActivity.EXTRA_WEB_URL, webUrl);
        WebNewFragment fragment = new WebNewFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void initArguments(Bundle arguments) {
        title = arguments.getString(WebActivity.EXTRA_TITLE);
        webUrl = arguments.getString(WebActivity.EXTRA_WEB_URL);
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.fragment_web;
    }

    @Override
    protected void initView(View view) {
        super.initView(view);
        setBackTitleText(title);
        mWebView.getSettings().setJavaScriptEnabled(true);
        mWebView.getSettings().setDomStorageEnabled(true);
        // A plain WebViewClient keeps link navigation inside this view instead of handing it to a
        // browser.
        mWebView.setWebViewClient(new WebViewClient());
        mWebView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                mProgressBar.setProgress(newProgress);
                // The bar is shown again for any value below 100, so it reappears when a new page
                // starts loading.
                mProgressBar.setVisibility(newProgress >= 100 ? View.GONE : View.VISIBLE);
            }
        });
        mWebView.loadUrl(webUrl);
    }

    @Override
    public void onDestroyView() {
        // The WebView is destroyed here, before the base class tears down the view.
        mWebView.destroy();
        super.onDestroyView();
    }
}
