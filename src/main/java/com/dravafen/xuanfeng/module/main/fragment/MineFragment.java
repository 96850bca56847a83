/*
 * Builds the "mine" tab: the user's name and VIP expiry, a row of entries that open profile pages,
 * the app store or the help page, and ad slots filled from cached ad data. Ads and the banner are
 * set once in initView. The user fields only change when the fragment is shown again:
 * onHiddenChanged registers a listener on the shared UserSession and asks it to fetch user info,
 * and onUserInfoChanged then writes the result into the views. onDestroyView removes that listener
 * again.
 */
package com.dravafen.xuanfeng.module.main.fragment;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.BindViews;
import butterknife.OnClick;

import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.blankj.utilcode.util.CacheDoubleUtils;
import com.blankj.utilcode.util.ObjectUtils;
import com.blankj.utilcode.util.ColorUtils;
import com.blankj.utilcode.util.NetworkUtils;
import com.dravafen.xuanfeng.R;
import com.dravafen.xuanfeng.base.TitleBarFragment;
import com.dravafen.xuanfeng.account.AppConfig;
import com.dravafen.xuanfeng.account.UserSession;
import com.dravafen.xuanfeng.entity.AdBean;
import com.dravafen.xuanfeng.entity.AdInfoBean;
import com.dravafen.xuanfeng.utils.ToastUtil;
import com.dravafen.xuanfeng.module.main.widget.AdView;
import com.dravafen.xuanfeng.module.main.widget.BannerImageLoader;
import com.dravafen.xuanfeng.navigation.AppNavigator;
import com.dravafen.xuanfeng.navigation.ProfilePage;
import com.youth.banner.Banner;

import java.text.SimpleDateFormat;
import java.util.List;
import java.util.Locale;

public class MineFragment extends TitleBarFragment {


    @BindView(R.id.iv_head)
    ImageView mIvHead;
    @BindView(R.id.tv_user_name)
    TextView mTvUserName;
    @BindView(R.id.tv_vip_time)
    TextView mTvVipTime;
    @BindView(R.id.banner)
    Banner mBanner;
    @BindView(R.id.tl_head_ad)
    LinearLayout mTlHeadAd;
    @BindView(R.id.tv_ad_title)
    TextView mTvAdTitle;
    @BindView(R.id.tv_xufei)
    TextView mTvXufei;
    @BindView(R.id.ad_head_1)
    AdView mAdHead1;
    @BindView(R.id.ad_head_2)
    AdView mAdHead2;
    @BindView(R.id.ad_foot_1)
    AdView mAdFoot1;
    @BindView(R.id.ad_foot_2)
    AdView mAdFoot2;
    @BindView(R.id.ll_ad_bottom1)
    LinearLayout mLlAdBottom1;
    @BindView(R.id.ad_foot_3)
    AdView mAdFoot3;
    @BindView(R.id.ad_foot_4)
    AdView mAdFoot4;
    @BindView(R.id.ll_ad_bottom2)
    LinearLayout mLlAdBottom2;
    /**
     * These lists hold the same views as the single fields above, so that slots can be filled by
     * index.
     */
    @BindViews({R.id.ad_head_1, R.id.ad_head_2})
    List<AdView> mHeadAdViews;
    @BindViews({R.id.ad_foot_1, R.id.ad_foot_2, R.id.ad_foot_3, R.id.ad_foot_4})
    List<AdView> mFootAdViews;

    public static MineFragment newInstance() {
        Bundle args = new Bundle();
        MineFragment fragment = new MineFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.fragment_mine;
    }

    @Override
    protected void initView(View view) {
        super.initView(view);
        // The "mine" tab has no back button, so the left view is always hidden here.
        setBackTitleText("我的")
                .hideLeftView();
        topBar.setBg(R.color.color_181820);
        topBar.setBackgroundColor(ColorUtils.getColor(R.color.color_181820));
        initBanner();
    }

    /**
     * 切回mine界面时刷新用户信息
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Only runs when the fragment becomes visible; the listener must be set before
        // fetchUserInfo so the reply reaches onUserInfoChanged.
        if (!hidden) {
            registerUserListener();
            UserSession.getInstance().fetchUserInfo(null);
            checkLoginState();
        }
    }

    @OnClick({R.id.iv_head, R.id.ll_permission, R.id.ll_setting, R.id.ll_news, R.id.ll_to_app_store, R.id.tv_xufei, R.id.ll_invite, R.id.ll_order, R.id.ll_help, R.id.ll_about})
    public void onViewClicked(View view) {
        // iv_head and ll_setting open the same ACCOUNT_INFO page; ids not listed here do nothing.
        switch (view.getId()) {
            case R.id.iv_head:
            case R.id.ll_setting:
                AppNavigator.startProfilePage(activity, ProfilePage.ACCOUNT_INFO);
                break;
            case R.id.tv_xufei:
                AppNavigator.startProfilePage(getActivity(), ProfilePage.PAY_PACKAGE);
                break;
            case R.id.ll_invite:
                AppNavigator.startProfilePage(getActivity(), ProfilePage.INVITATION_CODE);
                break;
            case R.id.ll_news:
                AppNavigator.startProfilePage(activity, ProfilePage.NEWS);
                break;
            case R.id.ll_permission:
                AppNavigator.startProfilePage(activity, ProfilePage.PERMISSION);
                break;
            case R.id.ll_to_app_store:
                openAppStore();
                break;
            case R.id.ll_order:
                AppNavigator.startProfilePage(activity, ProfilePage.BUY_RECORD);
                break;
            case R.id.ll_help:
                AppNavigator.openWebUrlWithSession(activity, "帮助", AppConfig.getInstance().getHelpUrl());
                break;
            case R.id.ll_about:
                AppNavigator.startProfilePage(activity, ProfilePage.ABOUT);
                break;
        }
    }


    /**
     * Opens the market URI for this app's own package. If no activity can take it, startActivity
     * throws and the catch shows a toast instead.
     */
    private void openAppStore() {
        try {
            String packageName = AppUtils.getAppPackageName();
            Uri uri = Uri.parse("market://details?id=" + packageName);
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
        } catch (Exception e) {
            ToastUtil.show("你还没有安装应用商店");
        }
    }

    /**
     * Shows the network tip only when the device is offline and a tip is pending. The pending flag
     * is cleared first, so the tip appears once until something sets it again.
     */
    private void checkLoginState() {
        if (!NetworkUtils.isConnected() && AppConfig.getInstance().isTipPending()) {
            AppConfig.getInstance().clearTipPending();
            AppNavigator.showNetworkTip(activity);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The session outlives this page, so a later user change must not reach its views.
        UserSession.getInstance().setOnUserChangeListener(null);
    }

    private void registerUserListener() {
        UserSession.getInstance().setOnUserChangeListener((code, msg) -> onUserInfoChanged(code, msg));
    }

    /**
     * vipEndTime is in seconds, so it is compared with the current time divided by 1000 and
     * multiplied by 1000 before formatting. For example, 0 or any past value shows t_expired,
     * while a future value shows a local date and time. The renew button is shown in both cases.
     */
    private void updateVipTime() {
        long vipEndTime = UserSession.getInstance().getVipEndTime();
        if (vipEndTime <= (System.currentTimeMillis() / 1000)) {
            mTvVipTime.setText(R.string.t_expired);
            mTvXufei.setVisibility(View.VISIBLE);
        } else {
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
            String stringDate = TimeUtils.millis2String(vipEndTime * 1000, sdf);
            mTvVipTime.setText(stringDate);
            mTvXufei.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Reads the ad data cached under "ad_init". With no data, the bottom ad rows and title are
     * hidden; otherwise the title comes from the first foot entry.
     */
    private void initBanner() {
        AdBean adBean = (AdBean) CacheDoubleUtils.getInstance().getSerializable("ad_init");
        if (ObjectUtils.isNotEmpty(adBean)) {
            mLlAdBottom1.setVisibility(View.VISIBLE);
            mLlAdBottom2.setVisibility(View.VISIBLE);
            mTvAdTitle.setVisibility(View.VISIBLE);
            if (ObjectUtils.isNotEmpty(adBean.getUcenterFoot())) {
                mTvAdTitle.setText(adBean.getUcenterFoot().get(0).getTitle());
                // Entry i goes to the i-th of the four foot views in mFootAdViews, in the order
                // ad_foot_1 to ad_foot_4.
                for (int i = 0; i < adBean.getUcenterFoot().size(); i++) {
                    AdInfoBean adInfoBean = adBean.getUcenterFoot().get(i);
                    mFootAdViews.get(i).setAdChildBean(adInfoBean);
                }
            }
        } else {
            mLlAdBottom1.setVisibility(View.GONE);
            mLlAdBottom2.setVisibility(View.GONE);
            mTvAdTitle.setVisibility(View.GONE);
        }
        // The banner is set up only when there is a middle list; otherwise it stays hidden, and
        // onBannerClick is never reached.
        if (adBean != null && adBean.getUcenterMiddle() != null) {
            mBanner.setImageLoader(new BannerImageLoader());
            mBanner.update(adBean.getUcenterMiddle());
            mBanner.setOnBannerListener(index -> onBannerClick(adBean, index));
        } else {
            mBanner.setVisibility(View.GONE);
        }
    }

    private void onUserInfoChanged(int code, String msg) {
        // A code other than 0 leaves the name and VIP time as they were; an empty user name also
        // keeps the current text.
        if (code == 0) {
            String username = UserSession.getInstance().getUserName();
            if (!ObjectUtils.isEmpty(username)) {
                mTvUserName.setText(username);
            }
            // 会员到期时间
            updateVipTime();
        }
    }

    /**
     * The banner index is used directly as the position in the middle list that initBanner passed
     * to update, and the click is reported under the "ad_click" label.
     */
    private void onBannerClick(AdBean adBean, int index) {
        AdInfoBean bean = adBean.getUcenterMiddle().get(index);
        AppNavigator.handleLinkClick(activity, bean.getIsActive(), bean.getJumpTitle(), bean.getJumpUrl(),
                bean.getCode(), "ad_click", bean.getBtnShow(), bean.getBtnName(), bean.getBtnUrl());
    }
}
