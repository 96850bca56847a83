/*
 * Shows a web page in a title-bar fragment and lets the page call back into the app through a
 * JavaScript object named JumpApi. initArguments reads the title and URL, and initView sets up the
 * title bar, an optional bottom button, the WebView and a PayPresenter, then loads the URL with
 * session parameters added for a logged-in user. Page script can set share details, start a
 * payment, open a share dialog, close the fragment or route to another screen. Payment results go
 * back to the page through its pay_success function. The shareInfo field is shared between
 * setShareLink and the title-bar share button.
 */
package com.dravafen.xuanfeng.module.web;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;

import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.LogUtils;
import com.dravafen.xuanfeng.R;
import com.dravafen.xuanfeng.account.UserSession;
import com.dravafen.xuanfeng.base.TitleBarFragment;
import com.dravafen.xuanfeng.billing.PayCallback;
import com.dravafen.xuanfeng.billing.PayPresenter;
import com.dravafen.xuanfeng.entity.ShareInfoBean;
import com.dravafen.xuanfeng.entity.WxPayEvent;
import com.dravafen.xuanfeng.module.main.activity.MainActivityV2;
import com.dravafen.xuanfeng.module.main.dialog.ShareDialog;
import com.dravafen.xuanfeng.navigation.AppNavigator;
import com.dravafen.xuanfeng.navigation.ProfilePage;
import com.dravafen.xuanfeng.utils.ToastUtil;
import com.dravafen.xuanfeng.widget.LoadingDialog;

import org.greenrobot.eventbus.EventBus;

public class WebNewShareFragment extends TitleBarFragment {


    @BindView(R.id.webView)
    WebView mWebView;
    @BindView(R.id.progress_bar)
    ProgressBar mProgressBar;

    /**
     * Bottom button: shown only when the btnShow argument is "1"; its click target comes from the
     * btnUrl argument.
     */
    @BindView(R.id.tv_web_btn)
    TextView mTvWebBtn;
    public static final String EXTRA_TITLE = "extra_title";
    public static final String EXTRA_WEB_URL = "extra_web_url";
    private String title;
    private String webUrl;
    /**
     * Created on the first showLoading and reused. It is cancelled on every resume and after each
     * payment result.
     */
    private LoadingDialog payLoadingDialog;
    /**
     * Built in initView; onDestroy releases it only if it was created.
     */
    private PayPresenter payHelper;
    //当前分享信息
    private ShareInfoBean shareInfo;

    public void hideLoading() {
        if (payLoadingDialog != null) {
            payLoadingDialog.cancel();
        }
    }

    private void showLoading() {
        if (payLoadingDialog == null) {
            // The dialog has an empty message and the user can dismiss it.
            payLoadingDialog = LoadingDialog.builder().setMessage("").setCancelable(true).create(false);
        }
        payLoadingDialog.show();
    }


    /**
     * initView calls this before it adds JumpApi and loads the URL, so the clients and settings
     * are in place for the first page.
     */
    private void initWebView() {

        WebSettings webSettings = mWebView.getSettings();
//设置支持javascript脚本
        webSettings.setJavaScriptEnabled(true);
//设置可以访问文件
        webSettings.setAllowFileAccess(true);
//设置Web视图
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setDomStorageEnabled(true);
//       在 UA 末尾追加 APP 标识
        webSettings.setUserAgentString(webSettings.getUserAgentString() + "(MDAPP)");

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            mWebView.getSettings().setLoadsImagesAutomatically(true); //支持自动加载图片
        } else {
            mWebView.getSettings().setLoadsImagesAutomatically(false);
        }

        mWebView.setWebViewClient(new WebViewClient() {
            // Only hosts are compared, and TextUtils.equals treats two null hosts as equal. For
            // webUrl on host h1, a link on h1 loads here; a link on h2 opens a new WebActivity
            // that reuses this page's title.
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                /**
                 * 返回 true。同站链接由当前 WebView 打开；其他站点的链接在不带 JumpApi 的普通网页页面打开
                 */
                if (TextUtils.equals(Uri.parse(url).getHost(), Uri.parse(webUrl).getHost())) {
                    view.loadUrl(url);
                } else {
                    WebActivity.start(getActivity(), title, url);
                }
                return true;
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                mProgressBar.setVisibility(View.VISIBLE);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                mProgressBar.setVisibility(View.GONE);
            }

        });

        mWebView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
                // The bar is hidden when progress passes 90 or the page finishes, whichever comes
                // first. onPageStarted shows it again for each new page.
                if (newProgress > 90) {
                    mProgressBar.setVisibility(View.GONE);
                }
            }
        });


        mWebView.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                if (event.getAction() == KeyEvent.ACTION_DOWN) {
                    // Only the first key-down of Back is handled, because the repeat count must be
                    // 0. Key-up events and repeats return false and go on to other handlers.
                    if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
                        //表示按返回键时的操作
                        if (mWebView != null && mWebView.canGoBack()) {
                            //后退
                            mWebView.goBack();
                        } else {
                            popFragment();
                        }
                        //已处理
                        return true;
                    }
                }
                return false;
            }

        });

    }

    private void onShareClick(View view) {
        shareCurrentPage();
    }

    /**
     * Shows the dialog, then passes the package serial, price and pay type to PayPresenter. The
     * result arrives through the PayCallback built in initView, which hides the dialog.
     */
    private void startPay(String userId, String packageSn, String price, String payType) {
        showLoading();
        payHelper.payWithSn(packageSn, price, "", payType);
    }

    /**
     * The local shareInfo hides the field of the same name, so these details serve only this
     * dialog and the title-bar button is unaffected.
     */
    private void showShareDialog(String shareLink, String shareTitle, String shareContent, String img) {
        ShareInfoBean shareInfo = new ShareInfoBean();
        shareInfo.setShareUrl(shareLink);
        shareInfo.setShareTitle(shareTitle);
        shareInfo.setShareDesc(shareContent);
        shareInfo.setSharePic(img);
        ShareDialog.newInstance(shareInfo).show(activity.getSupportFragmentManager(), "Share");
    }


    /**
     * No button arguments are set, so their empty defaults make initView hide the bottom button.
     */
    public static WebNewShareFragment newInstance(String title, String webUrl) {
        WebNewShareFragment fragment = new WebNewShareFragment();
        Bundle args = new Bundle();
        args.putString(EXTRA_TITLE, title);
        args.putString(EXTRA_WEB_URL, webUrl);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * btnChange is stored under the key "btnUrl", which onButtonClick reads.
     */
    public static WebNewShareFragment newInstanceWithButton(String title, String webUrl, String btnShow, String btnName, String btnChange) {
        WebNewShareFragment fragment = new WebNewShareFragment();
        Bundle args = new Bundle();
        args.putString(EXTRA_TITLE, title);
        args.putString(EXTRA_WEB_URL, webUrl);
        args.putString("btnShow", btnShow);
        args.putString("btnName", btnName);
        args.putString("btnUrl", btnChange);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * "1" returns to MainActivityV2 with FLAG_ACTIVITY_CLEAR_TOP, and "2" to "6" open profile
     * pages. Any other value, including the empty default, does nothing.
     */
    private void onButtonClick() {
        String btnChange = getArguments().getString("btnUrl", "");
        switch (btnChange) {
            case "1":
                Intent homeIntent = new Intent(getActivity(), MainActivityV2.class);
                homeIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(homeIntent);
                break;
            case "2":
                AppNavigator.startProfilePage(getActivity(), ProfilePage.PAY_PACKAGE);
                break;
            case "3":
                AppNavigator.startProfilePage(getActivity(), ProfilePage.COUPON);
                break;
            case "4":
                AppNavigator.startProfilePage(getActivity(), ProfilePage.SPEED_LINE);
                break;
            case "5":
                AppNavigator.startProfilePage(getActivity(), ProfilePage.NEWS);
                break;
            case "6":
                AppNavigator.startProfilePage(getActivity(), ProfilePage.INVITATION_CODE);
                break;
        }
    }


    private void reloadPage() {
        mWebView.loadUrl("");
    }


    /**
     * Uses the details from setShareLink when it received a non-empty link. Otherwise it builds a
     * default from the title, URL and app name and keeps it in the field, so later clicks reuse it
     * until setShareLink replaces or clears it.
     */
    private void shareCurrentPage() {
        if (shareInfo == null) {
            shareInfo = new ShareInfoBean();
            shareInfo.setShareTitle(title);
            shareInfo.setShareUrl(webUrl);
            shareInfo.setShareDesc(StringUtils.getString(R.string.app_name));
        }
        AppNavigator.showShareDialog(getActivity(), shareInfo);
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.fragment_web;
    }

    @Override
    protected void initArguments(Bundle arguments) {
        super.initArguments(arguments);
        if (getArguments() != null) {
            title = getArguments().getString(EXTRA_TITLE);
            webUrl = getArguments().getString(EXTRA_WEB_URL);
        }
        if (TextUtils.isEmpty(webUrl)) {
            ToastUtil.show(getString(R.string.t_urls_cannot_be_empty));
            popFragment();
        }
    }


    @Override
    protected void initView(View view) {
        super.initView(view);
        setBackTitleText(title);
        setRightImage(R.drawable.icon_invide_share, this::onShareClick);
        if ("1".equals(getArguments().getString("btnShow", ""))) {
            mTvWebBtn.setVisibility(View.VISIBLE);
            String btnName = getArguments().getString("btnName", "");
            mTvWebBtn.setText(btnName);
            mTvWebBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    onButtonClick();
                }
            });
        } else {
            mTvWebBtn.setVisibility(View.GONE);
        }
        initWebView();
        String url;
        //url拼接 session token
        if (UserSession.getInstance().isLoggedIn()) {
            // The separator depends on an existing query: "/p?a=1" becomes
            // "/p?a=1&session=S&account=U&uid=N", and "/p" becomes "/p?session=S&account=U&uid=N".
            // Only the username is URI-encoded.
            url = webUrl + (webUrl != null && webUrl.contains("?") ? "&" : "?") + "session=" + UserSession.getInstance().getSessionId() + "&account=" + Uri.encode(UserSession.getInstance().getUsername()) + "&uid=" + UserSession.getInstance().getUid();
        } else {
            url = webUrl;
        }
        mWebView.addJavascriptInterface(this, "JumpApi");
        // Success posts a WxPayEvent and calls pay_success(url, '1'). Failure calls
        // pay_success('', '0'). Cancel only hides the dialog and tells the page nothing.
        payHelper = new PayPresenter(getActivity(), new PayCallback() {
            @Override
            public void onPaySuccess(String url) {
                hideLoading();

                EventBus.getDefault().post(new WxPayEvent(url));
                mWebView.loadUrl("javascript:pay_success('" + url + "','1')");
            }

            @Override
            public void onPayFailed() {
                hideLoading();
                LogUtils.d("支付失败");
                mWebView.loadUrl("javascript:pay_success('','0')");

            }

            @Override
            public void onPayCancel() {
                hideLoading();
            }
        });
        mWebView.loadUrl(url);
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    /**
     * Closes a pay dialog left showing while another screen was in front.
     */
    @Override
    public void onResume() {
        super.onResume();
        hideLoading();
    }

    /**
     * Called from page script. An empty or null link clears shareInfo, so the title-bar button
     * falls back to the default from shareCurrentPage.
     */
    @JavascriptInterface
    public void setShareLink(String shareLink, String shareTitle, String shareDesc, String sharePic) {
        if (!TextUtils.isEmpty(shareLink)) {
            shareInfo = new ShareInfoBean();
            shareInfo.setShareUrl(shareLink);
            shareInfo.setShareTitle(shareTitle);
            shareInfo.setShareDesc(shareDesc);
            shareInfo.setSharePic(sharePic);
        } else {
            shareInfo = null;
        }
    }

    /**
     * JavascriptInterface calls arrive on a WebView background thread, so this, pay and share post
     * their work to the UI thread.
     */
    @JavascriptInterface
    public void close() {
        activity.runOnUiThread(this::popFragment);
    }

    //调用支付
    @JavascriptInterface
    public void pay(String userId, String packageSn, String price, String payType) {
        activity.runOnUiThread(() -> startPay(userId, packageSn, price, payType));
    }

    /**
     * 直接给分享传参
     */
    @JavascriptInterface
    public void share(String shareLink, String shareTitle, String shareContent, String img) {
        activity.runOnUiThread(() ->
                showShareDialog(shareLink, shareTitle, shareContent, img)

        );
    }


    /**
     * Unlike close, pay and share, this routes directly on the calling thread, starting from
     * whichever activity is on top.
     */
    @JavascriptInterface
    public void showPage(String page) {
        AppNavigator.dispatchRoute(com.blankj.utilcode.util.ActivityUtils.getTopActivity(), page);
    }


    /**
     * Acts only if initView created payHelper: unregisters it from EventBus, then calls its
     * execute method.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (payHelper != null) {
            EventBus.getDefault().unregister(payHelper);
            payHelper.execute();
        }
    }
}
