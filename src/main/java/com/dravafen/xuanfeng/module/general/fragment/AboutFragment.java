/*
 * Shows the app version and contact details on an about page, and opens pages or external apps
 * when entries are tapped. initView sets the title and calls fillContactInfo, which copies each
 * non-empty value from AppConfig into its TextView. onViewClicked is wired by
 * AboutFragment_ViewBinding for seven views. It opens the agreement and privacy pages through
 * AppNavigator and starts a chat intent for the service contact.
 */
package com.dravafen.xuanfeng.module.general.fragment;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.LogUtils;
import com.dravafen.xuanfeng.R;
import com.dravafen.xuanfeng.account.AppConfig;
import com.dravafen.xuanfeng.base.TitleBarFragment;
import com.dravafen.xuanfeng.navigation.AppNavigator;

public class AboutFragment extends TitleBarFragment {

    /**
     * Bound by AboutFragment_ViewBinding; the five contact views are also click targets routed to
     * onViewClicked.
     */
    @BindView(R.id.tv_version)
    TextView mTvVersion;
    @BindView(R.id.tv_company_name)
    TextView mTvCompanyName;
    @BindView(R.id.tv_email)
    TextView mTvEmail;
    @BindView(R.id.tv_service_qq)
    TextView mTvServiceQq;
    @BindView(R.id.tv_wechat_subcribe)
    TextView mTvWechatSubcribe;
    @BindView(R.id.tv_service_qq_group)
    TextView mTvServiceQqGroup;

    @Override
    protected int getContentLayoutId() {
        return R.layout.fragment_about;
    }

    /**
     * The arguments bundle is empty; the page reads nothing from its caller.
     */
    public static AboutFragment newInstance() {
        Bundle args = new Bundle();
        AboutFragment fragment = new AboutFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void initView(View view) {
        super.initView(view);
        setBackTitleText("关于我们");
        fillContactInfo();
    }

    /**
     * Each view keeps its layout text when the matching AppConfig value is null or empty, since
     * TextUtils.isEmpty covers both.
     */
    private void fillContactInfo() {
        AppConfig config = AppConfig.getInstance();
        String qq = config.getServiceQq();
        if (!TextUtils.isEmpty(qq)) {
            mTvServiceQq.setText(qq);
        }
        String company = config.getCompanyName();
        if (!TextUtils.isEmpty(company)) {
            mTvCompanyName.setText(company);
        }
        String email = config.getEmail();
        if (!TextUtils.isEmpty(email)) {
            mTvEmail.setText(email);
        }
        String wechat = config.getWechatSubscribe();
        if (!TextUtils.isEmpty(wechat)) {
            mTvWechatSubcribe.setText(wechat);
        }
        String qqGroup = config.getServiceQqGroup();
        if (!TextUtils.isEmpty(qqGroup)) {
            mTvServiceQqGroup.setText(qqGroup);
        }
        // The version label is "V" followed by the string from AppUtils.getAppVersionName().
        mTvVersion.setText("V" + com.blankj.utilcode.util.AppUtils.getAppVersionName());
    }


    /**
     * Of the seven bound ids, only the three with cases below react; taps on the group, wechat,
     * email and company views reach the switch and do nothing.
     */
    @OnClick({R.id.tv_about_agreement, R.id.tv_about_privacy, R.id.tv_service_qq, R.id.tv_wechat_subcribe, R.id
            .tv_service_qq_group, R.id.tv_email, R.id.tv_company_name})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_about_agreement:
                // Both documents open through AppNavigator.openWebUrlWithSession with a fixed
                // title and address.
                AppNavigator.openWebUrlWithSession(getContext(), "用户协议", "https://docs.example/agreement/user.html");
                break;
            case R.id.tv_about_privacy:
                AppNavigator.openWebUrlWithSession(getContext(), "隐私政策", "https://docs.example/agreement/privacy.html");
                break;

            case R.id.tv_service_qq:
                // startActivity throws when no app handles the scheme: the exception is only logged.
                try {
                    String qq = AppConfig.getInstance().getServiceQq();
                    // The configured number is inserted as it is; string concatenation writes a
                    // null value as the text "null".
                    String url = "mqqwpa://im/chat?chat_type=crm&uin=" + qq + "&version=1&src_type=web&web_src=http://wpa.b.qq" + ".com";
                    //使用intent启动客户端
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                } catch (Exception e) {
                    LogUtils.d(e);
                }
                break;
        }
    }
}
