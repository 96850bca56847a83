/*
 * Shows a share page in a WebView, with a share button in the title bar. initView sets a blank
 * title, wires the button and configures the WebView. initData then fetches ShareInfoBean through
 * AccountApi, stores it, uses its name as the title and loads its URL with the session id and the
 * encoded username added as query parameters. share opens the share dialog only after that info
 * has arrived. When the view is torn down, the WebView is destroyed before the superclass runs,
 * and then UserSession is asked to fetch user info.
 */
package com.dravafen.xuanfeng.module.main.fragment;

import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import butterknife.BindView;

import com.dravafen.xuanfeng.R;
import com.dravafen.xuanfeng.account.UserSession;
import com.dravafen.xuanfeng.base.TitleBarFragment;
import com.dravafen.xuanfeng.entity.ShareInfoBean;
import com.dravafen.xuanfeng.navigation.AppNavigator;
import com.dravafen.xuanfeng.api.AccountApi;
import com.dravafen.xuanfeng.net.callback.ApiCallback;
import com.dravafen.xuanfeng.net.model.BaseResponse;

public class ShareFragment extends TitleBarFragment {

    @BindView(R.id.webView)
    WebView mWebView;
    @BindView(R.id.progress_bar)
    ProgressBar mProgressBar;

    private ShareInfoBean shareInfo;

    /**
     * The progress bar appears when a page starts. It is hidden when the page finishes or when
     * progress passes 90, whichever comes first.
     */
    private void initWebView() {
        WebSettings ws = mWebView.getSettings();
        ws.setJavaScriptEnabled(true);
        ws.setAllowFileAccess(true);
        ws.setUseWideViewPort(true);
        ws.setLoadWithOverviewMode(true);
        ws.setDomStorageEnabled(true);
        String webUserAgent = ws.getUserAgentString();
        ws.setUserAgentString(webUserAgent + "(MDAPP)");
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            mWebView.getSettings().setLoadsImagesAutomatically(true);
        } else {
            mWebView.getSettings().setLoadsImagesAutomatically(false);
        }
        mWebView.setWebViewClient(new WebViewClient() {

            @Override
            public void onPageFinished(WebView webView, String url) {
                super.onPageFinished(webView, url);
                mProgressBar.setVisibility(View.GONE);
            }

            @Override
            public void onPageStarted(WebView webView, String url, Bitmap bitmap) {
                super.onPageStarted(webView, url, bitmap);
                mProgressBar.setVisibility(View.VISIBLE);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Every link loads in this same WebView; returning true tells WebView the load is
                // handled here.
                view.loadUrl(url);
                return true;
            }

        });

        mWebView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
                if (newProgress > 90) {
                    mProgressBar.setVisibility(View.GONE);
                }
            }
        });
        mWebView.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Only the first key-down of a back press is acted on. It steps back through web
                // history, and when no history is left it pops this fragment. Repeated presses and
                // other keys fall through unhandled.
                if (event.getAction() == KeyEvent.ACTION_DOWN) {
                    if (keyCode == KeyEvent.KEYCODE_BACK) { //表示按返回键
                        if (event.getRepeatCount() == 0) {//防止连续点击
                            if (mWebView != null && mWebView.canGoBack()) {
                                mWebView.goBack();
                            } else {
                                popFragment();
                            }
                            return true;
                        }
                    }
                }
                return false;
            }
        });
    }

    public static ShareFragment newInstance() {
        final Bundle args = new Bundle();
        final ShareFragment fragment = new ShareFragment();
        fragment.setArguments(args);
        return fragment;
    }

    private void share(){
        // Stays null until getShare succeeds, so taps before then do nothing.
        if (shareInfo != null){
            AppNavigator.showShareDialog(getActivity(),shareInfo);
        }
    }

    @Override
    protected void initView(View view) {
        super.initView(view);
        // Placeholder title made of spaces, replaced with the share info's name once the request
        // in initData succeeds.
        setBackTitleText("\u3000\u3000\u3000\u3000\u3000\u3000  ");
        setRightImage(R.drawable.icon_invide_share, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                share();
            }
        });

        initWebView();
    }

    @Override
    protected void initData() {
        super.initData();
        AccountApi.getShare(new ApiCallback<BaseResponse<ShareInfoBean>>() {
            @Override
            public void onSuccess(BaseResponse<ShareInfoBean> response) {
                shareInfo = response.data;
                setBackTitleText(shareInfo.getName());
                // The separator depends on whether the URL already has a query: "page?a=1" gets
                // "&session=...", while "page" gets "?session=...". The username is URI-encoded,
                // and the session id is appended as it is.
                mWebView.loadUrl(shareInfo.getUrl()+(shareInfo.getUrl() != null && shareInfo.getUrl().contains("?") ? "&" : "?")+"session="+ UserSession.getInstance().getSessionId()+"&account="+Uri.encode(UserSession.getInstance().getUsername()));
            }
        },this);
    }

    @Override
    public void onDestroyView() {
        if (mWebView != null) {
            mWebView.destroy();
        }
        super.onDestroyView();
        UserSession.getInstance().fetchUserInfo(null);
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.fragment_share;
    }
}
