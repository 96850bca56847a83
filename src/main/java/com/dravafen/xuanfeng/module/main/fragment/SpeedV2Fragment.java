/*
 * Drives the main connect screen around an integer state that setSpeedState stores and uses to
 * pick the Lottie animation. The states, per the code's own logs and comments, are 0 idle, 1
 * connecting, 2 connected, 3 disconnecting and 4 waiting for an app list. A connect tap first asks
 * the server to check the account for the current line. On success, the returned VipTimeBean
 * supplies the server address, DNS, client IP and a duration that arms a countdown. Its close-VPN
 * flag then chooses between the system VPN permission path, which starts CpnService, and the
 * ProxyManager path through startProxy. ProxyManager reports back through proxyListener into
 * onProxyStatus, and EventBus delivers the "close_vpn" string and pay events between the register
 * in initView and the unregister in onDestroy.
 */
package com.dravafen.xuanfeng.module.main.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Typeface;
import android.net.VpnService;
import android.os.CountDownTimer;
import android.support.annotation.Nullable;
import android.support.v4.content.res.ResourcesCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.airbnb.lottie.LottieAnimationView;
import com.blankj.utilcode.util.NetworkUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.CacheDoubleUtils;
import com.dravafen.xuanfeng.R;
import com.dravafen.xuanfeng.account.SpeedLineManager;
import com.dravafen.xuanfeng.account.AppConfig;
import com.dravafen.xuanfeng.account.UserSession;
import com.dravafen.xuanfeng.api.AccountApi;
import com.dravafen.xuanfeng.api.PayApi;
import com.dravafen.xuanfeng.net.callback.ApiCallback;
import com.dravafen.xuanfeng.net.error.ApiError;
import com.dravafen.xuanfeng.net.model.BaseResponse;
import com.dravafen.xuanfeng.base.BaseLoadingFragment;
import com.dravafen.xuanfeng.entity.ExpireBean;
import com.dravafen.xuanfeng.entity.GIftPackageShowBean;
import com.dravafen.xuanfeng.entity.SpeedLineNew;
import com.dravafen.xuanfeng.entity.VipTimeBean;
import com.dravafen.xuanfeng.entity.WxPayEvent;
import com.dravafen.xuanfeng.util.ConnectionStatus;
import com.dravafen.xuanfeng.utils.ToastUtil;
import com.dravafen.xuanfeng.module.speed.fragment.SpeedTypeFragment;
import com.dravafen.xuanfeng.navigation.AppNavigator;
import com.dravafen.xuanfeng.navigation.ProfilePage;
import com.dravafen.xuanfeng.service.CpnService;
import com.dravafen.xuanfeng.widget.DragView;
import com.proxy.turtle.ProxyListener;
import com.proxy.turtle.ProxyManager;
import com.proxy.turtle.ProxyMode;
import com.proxy.turtle.ProxyResult;

import java.util.ArrayList;
import java.util.Random;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@SuppressLint("NonConstantResourceId")
public class SpeedV2Fragment extends BaseLoadingFragment {

    //延迟
    @BindView(R.id.tv_yanchi)
    TextView mTvYanchi;
    //丢包
    @BindView(R.id.tv_diubao)
    TextView mTvDiubao;
    @BindView(R.id.tv_upgrade)
    TextView mTvUpgrade;
    @BindView(R.id.btn_ad)
    DragView mBtnAd;
    @BindView(R.id.tv_title_logo_name)
    ImageView mTvTitleLogoName;
    @BindView(R.id.tv_speed_mode)
    TextView mTvSpeedMode;
    @BindView(R.id.speed_view)
    LottieAnimationView mSpeedView;
    @BindView(R.id.tv_sel_line)
    TextView mTvSelLine;
    @BindView(R.id.ll_sel_line)
    LinearLayout mLlSelLine;
    @BindView(R.id.linearLayout)
    LinearLayout mLinearLayout;
    @BindView(R.id.linearLayout2)
    LinearLayout mLinearLayout2;

    /**
     * Result of the last successful account check; it stays null until one succeeds, and later
     * checks replace it. startProxy reads the server, port and DNS from it, and the stop branch of
     * onToggleConnect reads its close-VPN flag.
     */
    private VipTimeBean vipTime;

    /*加速状态*/
    private int speedState;

    /**
     * At most one timer is kept: startCountdown cancels the previous one before creating another,
     * and onDestroy cancels the last.
     */
    private CountDownTimer countDownTimer;

    /**
     * Copied from the account check and handed to ProxyManager.setUserIp in startProxy.
     */
    private String clientIp;

    /**
     * Fetches the popup bean, marks it, and opens the dialog only when its image string is
     * non-empty; errors are ignored.
     */
    private void showExpireAd() {
        AccountApi.getActivePopup(new ApiCallback<BaseResponse<ExpireBean>>() {


            @Override
            public void onSuccess(BaseResponse<ExpireBean> data) {
                data.data.setMark(true);
                if (!data.data.getImg().isEmpty()) {
                    AppNavigator.showExpireDialog(getActivity(), data.data);
                }

            }

            @Override
            public void onError(ApiError error) {


            }
        }, this);


    }

    /**
     * 校验用户账号是否可以使用
     */
    private void requestVipTime() {


        // Uses the serial of the current line, so a line must be selected before this runs;
        // onViewClicked checks for one before calling onToggleConnect.
        AccountApi.checkAccount(SpeedLineManager.getInstance().getCurrentLine().getSn(), new ApiCallback<BaseResponse<VipTimeBean>>() {


            @Override
            public void onError(ApiError error) {
                // Every error first returns the screen to idle. Code 1 opens the VIP dialog, 4 the
                // WeChat bind tip, 2 shows the expiry toast and logs out, 10 the face dialog, and
                // any other code shows the server's message.
                setSpeedState(0);
                if (error.getCode() == 1) {
                    AppNavigator.showVipDialog(getActivity());
                } else if (error.getCode() == 4) {
                    AppNavigator.showWechatBindTipDialog(getActivity());
                } else if (error.getCode() == 2) {
                    //帐号过期
                    ToastUtil.showError(getString(R.string.t_your_account_has_expired));
                    // Logs the user out; the logout callback goes to onProxyError, which leads
                    // back to the login page.
                    resetConnection();
                } else if (error.getCode() == 10) {

                    AppNavigator.showWechatFaceDialog(activity);

                } else {
                    ToastUtil.showError(error.getMessage());
                }
            }

            @Override
            public void onSuccess(BaseResponse<VipTimeBean> data) {
                //校验成功。获取剩余时间
                vipTime = data.data;
                if (data.data != null) {

                    // The duration is in seconds, because startCountdown multiplies it by 1000;
                    // for example, 3600 gives a 3,600,000 ms timer that calls stopProxy after one
                    // hour.
                    startCountdown(data.data.getVipDuration());
                    clientIp = data.data.getClientIp();

                } else {
                    // Without the check's data there is no server to connect to: back to idle.
                    setSpeedState(0);
                    return;
                }
                // When the flag is "1", the system VPN path is taken. VpnService.prepare returns
                // null when permission is already granted, so onActivityResult is called directly
                // with RESULT_OK and follows the same route as a granted dialog. Request code 1111
                // must match the check in onActivityResult.
                if (vipTime.getCloseVpn().equals("1")) {
                    Intent intent = VpnService.prepare(getActivity());
                    if (intent != null) {
                        getActivity().startActivityForResult(intent, 1111);
                    } else {
                        onActivityResult(1111, Activity.RESULT_OK, null);
                    }
                } else {
                    connectWithSelectedLine();
                }

            }
        }, this);


    }

    /**
     * The logout callback's code and message are forwarded to onProxyError.
     */
    private void resetConnection() {
        showLoading(false);
        UserSession.getInstance().logout((code, message) -> SpeedV2Fragment.this.onProxyError(code, message));
    }


    /**
     * Held in a field so the same listener instance is installed in initView and can be replaced
     * with null in onDestroy.
     */
    private final ProxyListener proxyListener = this::onProxyStatus;

    /*连接所选线路*/
    private void connectWithSelectedLine() {
        //当前系统内已有选择的加速线路
        if (SpeedLineManager.getInstance().getCurrentLine() != null) {
            startProxy();
        } else {
            //当前是默认线路并未选择任何线路。
            SpeedLineNew sln = SpeedLineManager.getInstance().getCurrentLine();
            if (sln != null) {
                mTvSelLine.setText(sln.getName());//显示线路名。
                startProxy();
            } else {
                // 线路列表里读取一个
                loadCachedLine();
                startProxy();
            }
        }
    }

    /**
     * Reads the serialized list stored under "video_line" and tries to make its first entry
     * current. When setCurrentLine refuses, a toast asks the user to retry while lines are being
     * tested. A missing or empty list changes nothing.
     */
    private void loadCachedLine() {
        ArrayList<SpeedLineNew> list = (ArrayList<SpeedLineNew>) CacheDoubleUtils.getInstance().getSerializable("video_line");
        if (list != null && !list.isEmpty()) {
            SpeedLineNew sln = list.get(0);//这是排在第一个（初步线路）
            if (SpeedLineManager.getInstance().setCurrentLine(sln)) {
                mTvSelLine.setText(sln.getName());
            } else {
                ToastUtil.showError("线路测速中，请稍后重试");
            }
        }
    }

    private Intent createServiceIntent() {
        return new Intent(getActivity(), CpnService.class);
    }


    /**
     * 点击速度按钮.连接或者断开
     */
    private void onToggleConnect() {
        //防止抖动
        if (System.currentTimeMillis() - lastClickTime < 2000) {
            return;
        } else {
            lastClickTime = System.currentTimeMillis();
        }
        if (!NetworkUtils.isConnected()) {
            ToastUtil.showError("请检测网络连接");
            return;
        }
        if (speedState == 0 || speedState == 4) {
            //连接前校验账号。
            requestVipTime();
            // Connecting is shown right after the check is issued; onError moves it back to 0.
            setSpeedState(1);
        } else if (speedState == 1) {
            stopProxy();//尝试中，再次点击的动作是停止
        } else {
            //停止动作分类
            if (vipTime.getCloseVpn().equals("1")) {
                // The VPN path sets idle at once and sends the stop intent off the main thread.
                // The proxy path leaves the state change to onProxyStatus.
                setSpeedState(0);
                new Thread(this::stopVpnService).start();
            } else {
                ProxyManager.getInstance().stopProxy();
            }
        }
    }

    // region callback

    private long lastClickTime = 0L;

    /**
     * Used as the logout callback: it hides loading, shows the message as a warning and navigates
     * to login; the code is not read.
     */
    private void onProxyError(int code, String msg) {
        hideLoading();
        ToastUtil.showWarning(msg);
        AppNavigator.logoutToLogin(getActivity());
    }

    /**
     * Runs on a separate thread when called from onToggleConnect; CpnService receives ACTION_STOP
     * through startService.
     */
    private void stopVpnService() {
        getActivity().startService(createServiceIntent().setAction(CpnService.ACTION_STOP));
    }

    /**
     * The state is updated before the switch, so the animation follows every reported status,
     * including ones the switch ignores.
     */
    private void onProxyStatus(int status, ProxyResult result) {
        setSpeedState(status);
        LogUtils.d("soState = " + status);
        switch (status) {
            case 0:
                // In status 0, result code 0 shows the message as success, 7304 asks the user to
                // switch lines, and 65535 returns silently without the disconnect log. Any other
                // code shows its message as an error.
                if (result.getCode() == 0) {
                    ToastUtil.showSuccess(result.getMessage());
                } else if (result.getCode() == 7304) {
                    ToastUtil.showError("链接超时，请切换线路");
                } else if (65535 == result.getCode()) {
                    return;
                } else {
                    ToastUtil.showError(result.getMessage());
                }
                LogUtils.d("已断开" + result.getMessage() + result.getCode());
                break;
            case 1:
                LogUtils.d("加速中...");
                break;
            case 2:
                // On connect, the displayed stats are refreshed, the current line is reported and
                // the connection is marked in AppConfig.
                refreshRandomStats();
                LogUtils.d("已连接");
                SpeedLineManager.getInstance().reportCurrentLine();
                AppConfig.getInstance().markConnected();
                ToastUtil.showSuccess("连接成功");
                break;
            case 3:
                LogUtils.d("断开中...");
                break;
            case 4:
                // Status 4 is only logged, and only for a non-zero code.
                if (result.getCode() != 0)
                    LogUtils.d("code: " + result.getCode() + ", msg: " + result.getMessage());
                break;
            default:
                break;
        }
    }


    /**
     * 去绑定邮箱
     */
    private void showBindEmailDialog() {
        AppNavigator.startProfilePage(getBaseActivity(), ProfilePage.BIND_EMAIL);
    }


    // endregion

    public static SpeedV2Fragment newInstance() {
        return new SpeedV2Fragment();
    }

    /**
     * nextInt(20) yields 0..19, so latency shows 20 to 39 ms and the rate 70 to 89 percent; loss
     * is set to "0%".
     */
    private void refreshRandomStats() {
        Random rand = new Random();
        //延迟
        int yanchi = rand.nextInt(20) + 20;
        mTvYanchi.setText(yanchi + "ms");
        //升级率
        int lv = rand.nextInt(20) + 70;
        mTvUpgrade.setText(lv + "%");
        //丢包
        mTvDiubao.setText("0%");
    }


    /**
     * An existing connection is stopped first, and any exception from that stop is logged instead
     * of aborting the new start.
     */
    private void startProxy() {
        if (ConnectionStatus.isConnected()) {
            try {
                ProxyManager.getInstance().stopProxy();
            } catch (Exception e) {
                LogUtils.d(e.toString());
            }
        }
        if (SpeedLineManager.getInstance().getCurrentLine() == null) {
            setSpeedState(0);
            ToastUtil.showSuccess(getString(R.string.t_please_select_the_line_first));
            return;
        }
        int speedType = SpeedLineManager.getInstance().getSpeedType();
        String allowedPackages = SpeedLineManager.getInstance().getAllowedPackages();
        // Global mode (0) always excludes this app's own package and appends the user's disallowed
        // list. For example, a list "a,b" becomes "com.dravafen.xuanfeng,a,b".
        if (speedType == 0) {//全局
            ProxyManager.getInstance().setDisAllowedPackages("com.dravafen.xuanfeng," + SpeedLineManager.getInstance().getDisallowedPackages());
        } else {
            // With no apps selected, the guide flag is set for SpeedTypeFragment, the speed-type
            // page opens and state 4 is set. State 4 lets the next tap start a new check.
            if (TextUtils.isEmpty(allowedPackages)) {//未选择应用
                SpeedTypeFragment.showGuide = true;
                //智能。设定APP列表。
                AppNavigator.startProfilePage(getActivity(), ProfilePage.SPEED_TYPE);
                setSpeedState(4);
                return;
            } else {
                // The own package is appended to the user's list, so "a,b" becomes "a,b," followed
                // by this app's package name.
                allowedPackages = allowedPackages + "," + com.blankj.utilcode.util.AppUtils.getAppPackageName();
                ProxyManager.getInstance().setAllowedPackages(allowedPackages);
            }
        }
        ProxyManager.getInstance().setConnectMode(ProxyMode.VPN_NORMAL_MODE);
        ProxyManager.getInstance().setUserIp(clientIp);
        ProxyManager.getInstance().setDNS(vipTime.getDns());
        // The server is passed as "ip:port"; for example, host "h" and port 443 give "h:443". The
        // uid and radius come from the logged-in session.
        ProxyManager.getInstance().startProxy(vipTime.getServerIp() + ":" + vipTime.getServerPort(), UserSession.getInstance().getUid(), UserSession.getInstance().getRadius());
    }

    /**
     * Swallows and logs exceptions, because it is called from taps, the countdown end and
     * onDestroy, where a failed stop should not propagate.
     */
    private void stopProxy() {
        try {
            ProxyManager.getInstance().stopProxy();
        } catch (Exception e) {
            LogUtils.d(e.toString());
        }
    }

    /**
     * Returning early when the state is unchanged keeps a playing animation from restarting.
     * States 3 and 4 are stored but keep the current animation.
     */
    private void setSpeedState(int state) {
        if (speedState == state) {
            return;
        }
        speedState = state;
        switch (state) {
            case 0:
                //未连接
                mSpeedView.setAnimation("beforespeed/beforespeed.json");
                mSpeedView.setImageAssetsFolder("beforespeed");
                mSpeedView.playAnimation();
                break;
            case 1:
                //连接中
                mSpeedView.setAnimation("start/start.json");
                mSpeedView.setImageAssetsFolder("start/images");
                mSpeedView.playAnimation();
                break;
            case 2:
                //已经连接
                mSpeedView.setAnimation("success/success.json");
                mSpeedView.setImageAssetsFolder("success/images");
                mSpeedView.playAnimation();
                break;
            default:
                break;
        }
    }

    private void startCountdown(long startTime) {
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        // The tick interval is one second, but onTick does nothing, so the timer acts as a single
        // delayed stop.
        countDownTimer = new CountDownTimer(startTime * 1000, 1000) {
            public void onTick(long millisUntilFinished) {
            }

            public void onFinish() {

                stopProxy();
            }
        }.start();
    }

    /**
     * Runs on the main thread for every posted String, but acts only on "close_vpn". It then does
     * the same as a granted permission in onActivityResult: connected state, new stats and
     * ACTION_START to CpnService.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void closeVpn(String status) {

        if (status.equals("close_vpn")) {
            LogUtils.d("授权");
            setSpeedState(2);
            refreshRandomStats();
            getActivity().startService(createServiceIntent().setAction(CpnService.ACTION_START));

        }


    }


    @Override
    protected void initView(View view) {
        super.initView(view);
        //延迟和升级率字体
        Typeface typeface = ResourcesCompat.getFont(this.getActivity(), R.font.dincondensedc);
        mTvYanchi.setTypeface(typeface);
        mTvDiubao.setTypeface(typeface);
        mTvUpgrade.setTypeface(typeface);

        // Must be paired with the unregister in onDestroy, so that posted events no longer reach
        // this fragment after it is destroyed.
        EventBus.getDefault().register(this);


        //刷新远程配置数据
        UserSession.getInstance().fetchUserInfo(null);
        AppConfig.getInstance().setListener(null);
        // Installed here so that ProxyManager status changes reach onProxyStatus; onDestroy
        // removes it again.
        ProxyManager.getInstance().setProxyListener(proxyListener);
        //是否需要弹窗
        showExpireAd();
        SpeedLineManager.getInstance().loadLineList();
        //暗设定一次线路
        loadCachedLine();
        refreshRandomStats();

        // The ad button is loaded with Glide and shown only when the session flag is set;
        // otherwise it is removed from the layout.
        if (UserSession.getInstance().isYunQueShow()) {


            com.bumptech.glide.Glide.with(activity).load(R.drawable.btn_ad).into(mBtnAd);
            mBtnAd.setVisibility(View.VISIBLE);

        } else {
            mBtnAd.setVisibility(View.GONE);
        }
        if (UserSession.getInstance().getAwardDay() > 0) {
            AppNavigator.showUserTipDialog(activity);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_speed_v2;
    }

    /**
     * Handles the VPN permission request 1111. On RESULT_OK it marks the state connected and
     * starts CpnService with ACTION_START. A denial or another code leaves the state unchanged.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        LogUtils.d("授权");
        if (requestCode == 1111 && resultCode == Activity.RESULT_OK) {
            LogUtils.d("连接");
            setSpeedState(2);
            refreshRandomStats();
            getActivity().startService(createServiceIntent().setAction(CpnService.ACTION_START));

        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The listener is detached before stopping, so that this fragment's views are no longer
        // updated through onProxyStatus. The current line is also cleared, so a new instance
        // starts from the cached line.
        ProxyManager.getInstance().setProxyListener(null);
        stopProxy();
        SpeedLineManager.getInstance().setCurrentLine(null);
        EventBus.getDefault().unregister(this);
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }

    }

    @Override
    public void onResume() {
        super.onResume();
        SpeedLineNew sln = SpeedLineManager.getInstance().getCurrentLine();
        if (sln != null) {
            // Stats are refreshed only when the shown name differs from the current line, which
            // happens after a line is picked on another page.
            if (!mTvSelLine.getText().equals(sln.getName())) {
                refreshRandomStats();
            }
            LogUtils.d("线路", sln.getName());//显示线路名。
            mTvSelLine.setText(sln.getName());//显示线路名。
        }

        // Speed type 1 is labelled intelligent, and any other value is labelled global.
        if (SpeedLineManager.getInstance().getSpeedType() == 1) {
            mTvSpeedMode.setText(getResources().getString(R.string.content_intelligent_mode));
        } else {
            mTvSpeedMode.setText(getResources().getString(R.string.content_global_pattern));
        }

    }

    @OnClick({R.id.tv_speed_mode, R.id.speed_view, R.id.tv_sel_line})
    public void onViewClicked(View view) {
        // The mode and line pages are blocked in states 2 and 3, so settings cannot change while
        // connected or disconnecting. The speed button needs a current line before onToggleConnect
        // runs.
        switch (view.getId()) {
            case R.id.tv_speed_mode:
                if (speedState == 2 || speedState == 3) {
                    ToastUtil.showError("请先断开线路");
                    return;
                }
                AppNavigator.startProfilePage(getActivity(), ProfilePage.SPEED_TYPE);
                break;
            case R.id.speed_view:
                if (SpeedLineManager.getInstance().getCurrentLine() == null) {
                    ToastUtil.showSuccess(getString(R.string.t_please_select_the_line_first));
                    return;
                }
                onToggleConnect();
                break;
            case R.id.tv_sel_line:
                if (speedState == 2 || speedState == 3) {
                    ToastUtil.showError("请先断开线路");
                    return;
                }
                AppNavigator.startProfilePage(getActivity(), ProfilePage.SPEED_LINE);
                break;
        }
    }

    /**
     * 监听微信付款
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void searchGiftPackage(WxPayEvent event) {
        LogUtils.d(event);
        //查询优惠礼包
        PayApi.getPayParcel(event.getOrderId(), new ApiCallback<BaseResponse<GIftPackageShowBean>>() {

            @Override
            public void onSuccess(BaseResponse<GIftPackageShowBean> data) {
                if (data.data.getShow() == 1) {

                    AppNavigator.showGiftPackageDialog(getActivity(), data.data);
                }
            }

            @Override
            public void onError(ApiError error) {

            }
        }, this);

        if (UserSession.getInstance().getLoginType() == 2 && TextUtils.isEmpty(UserSession.getInstance().getEmail())) {
            AppNavigator.showOkCancelDialogWithCallback(getActivity(), "是否绑定邮箱?", () -> {
                showBindEmailDialog();
            });

        }

    }
}
