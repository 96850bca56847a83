/*
 * Drives the app's startup as a chain of HomeInitResult steps and keeps the init data and local
 * flags. requestInit calls run at the chosen step. Each step that succeeds calls run with the next
 * one, while a failure reports that step with a nonzero code and stops the chain. Results go to
 * every listener added with addListener and to the single home-init listener. Local flags live in
 * the "app_config" preferences. The init data is held in memory and in a cache, so getConfig can
 * answer before the next fetch.
 */
package com.dravafen.xuanfeng.account;

import android.app.Activity;
import android.text.TextUtils;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.CacheDoubleStaticUtils;
import com.blankj.utilcode.util.CacheDoubleUtils;
import com.blankj.utilcode.util.SPUtils;
import com.dravafen.xuanfeng.api.AdApi;
import com.dravafen.xuanfeng.api.SystemApi;
import com.dravafen.xuanfeng.callback.ResultCallback;
import com.dravafen.xuanfeng.entity.AdBean;
import com.dravafen.xuanfeng.entity.HomeInitBean;
import com.dravafen.xuanfeng.entity.InitBean;
import com.dravafen.xuanfeng.entity.VersionBean;
import com.dravafen.xuanfeng.module.start.HomeInitResult;
import com.dravafen.xuanfeng.module.start.StartManager;
import com.dravafen.xuanfeng.navigation.AppNavigator;
import com.dravafen.xuanfeng.net.callback.ApiCallback;
import com.dravafen.xuanfeng.net.error.ApiError;
import com.dravafen.xuanfeng.net.model.BaseResponse;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Runs the startup steps of HomeInitResult in order and reports each one to its StartManager
 * listeners; keeps the init data (InitBean) and the app's own flags.
 */
public class AppConfig {

    /**
     * Cache keys: fetchConfig writes both, and getConfig reads the first back.
     */
    public static final String CACHE_INIT_BEAN = "initbean";
    public static final String CACHE_AD_INIT = "ad_init";

    private static AppConfig instance;

    private SPUtils sp() {
        return SPUtils.getInstance("app_config");
    }
    private final List<StartManager> listeners = new ArrayList<>();
    private StartManager homeInitListener;
    /**
     * The step the next requestInit starts at; requestInit resets it to FETCH_DOMAIN.
     */
    private HomeInitResult startStep = HomeInitResult.FETCH_DOMAIN;
    private InitBean config;

    /**
     * Lazily created singleton; the second null check inside the lock keeps two threads from each
     * making one.
     */
    public static AppConfig getInstance() {
        if (instance == null) {
            synchronized (AppConfig.class) {
                if (instance == null) {
                    instance = new AppConfig();
                }
            }
        }
        return instance;
    }

    public void addListener(StartManager listener) {
        // A listener is added once, however often it is passed in.
        if (!listeners.contains(listener)) listeners.add(listener);
    }

    public void removeListener(StartManager listener) {
        listeners.remove(listener);
    }

    public void setHomeInitListener(StartManager listener) {
        homeInitListener = listener;
    }

    public void setListener(StartManager listener) {
        setHomeInitListener(listener);
    }

    /**
     * Drops only the home-init listener; listeners from addListener stay until removeListener.
     */
    public void release() {
        homeInitListener = null;
    }

    /** The step that the next requestInit starts from; after it, init starts from the beginning. */
    public void setInitResult(HomeInitResult step) {
        startStep = step;
    }

    public void requestInit() {
        HomeInitResult step = startStep;
        // Reset before running, so a failure later in the chain does not make the next call resume
        // there; call setInitResult again to retry from a given step.
        startStep = HomeInitResult.FETCH_DOMAIN;
        run(step);
    }

    public void refreshHome() {
        requestInit();
    }

    /** The guide is done: the steps after it go on without it. */
    public void proceed() {
        // Sets the guide flag only; it does not run the remaining steps itself.
        markGuideShown();
    }

    private void run(HomeInitResult step) {
        switch (step) {
            case FETCH_DOMAIN:
                // The resolver's result is posted to the main thread before the next step or the
                // report runs.
                DomainResolver.getInstance().resolveDomain((code, msg) -> onMain(() -> {
                    if (code == 0) run(HomeInitResult.FETCH_INIT);
                    else report(HomeInitResult.FETCH_DOMAIN, code, msg, null);
                }));
                break;
            case FETCH_INIT:
                // Only a failure of the init request reports FETCH_INIT; a failed ad request after
                // it still counts as success.
                fetchConfig((code, msg) -> {
                    if (code == 0) run(HomeInitResult.CHECK_APP_ENBALE);
                    else report(HomeInitResult.FETCH_INIT, code, msg, null);
                });
                break;
            case CHECK_APP_ENBALE:
                checkAppEnable();
                break;
            case CHECK_VERSION:
                checkVersion();
                break;
            case HOME_PAGE_SWITCH:
                AdApi.getHomeInfo("home_init", new ApiCallback<BaseResponse<HomeInitBean>>() {
                    @Override
                    public void onSuccess(BaseResponse<HomeInitBean> data) {
                        // Reports success with the home data, then goes on to FIRST_START; on
                        // error the chain stops at this step.
                        report(HomeInitResult.HOME_PAGE_SWITCH, 0, data.msg, data.data);
                        run(HomeInitResult.FIRST_START);
                    }

                    @Override
                    public void onError(ApiError error) {
                        report(HomeInitResult.HOME_PAGE_SWITCH, error.getCode(), error.getErrMsg(), null);
                    }
                }, "base");
                break;
            case FIRST_START:
                Activity top = ActivityUtils.getTopActivity();
                // The guide opens only while guide_shown is unset and a screen is on top;
                // otherwise the step passes to AUTO_LOGIN without a report.
                if (!sp().getBoolean("guide_shown") && top != null) {
                    // The guide's enter button resumes the steps at AUTO_LOGIN.
                    report(HomeInitResult.FIRST_START, 0, "", null);
                    AppNavigator.openGuideActivity(top);
                } else {
                    run(HomeInitResult.AUTO_LOGIN);
                }
                break;
            case AUTO_LOGIN:
                // Reports AUTO_LOGIN, then picks the end step from the stored session: a non-empty
                // session id leads to FINISH_MAIN, otherwise FINISH_LOGIN.
                report(HomeInitResult.AUTO_LOGIN, 0, "", null);
                run(UserSession.getInstance().isLoggedIn() ? HomeInitResult.FINISH_MAIN : HomeInitResult.FINISH_LOGIN);
                break;
            default:
                // End steps and any other value are reported with code 0 and run nothing further.
                report(step, 0, "", null);
                break;
        }
    }

    private void checkAppEnable() {
        String url = getConfig().getChkEnableUrl();
        // With no check URL in the init data, the check is skipped.
        if (TextUtils.isEmpty(url)) {
            run(HomeInitResult.CHECK_VERSION);
            return;
        }
        // A plain OkHttpClient, so none of the ClientConfig settings such as headers, pins or
        // proxy apply to this check.
        new OkHttpClient().newCall(new Request.Builder().url(url).get().build()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, java.io.IOException e) {
                onMain(() -> report(HomeInitResult.CHECK_APP_ENBALE, -1, "无法连接服务器，请检查网络是否正常", null));
            }

            @Override
            public void onResponse(Call call, Response response) {
                // Any 2xx reply means enabled, and the body is not read; the status code stays
                // readable after close for the report below.
                boolean enabled = response.isSuccessful();
                response.close();
                onMain(() -> {
                    if (enabled) run(HomeInitResult.CHECK_VERSION);
                    else report(HomeInitResult.CHECK_APP_ENBALE, response.code(), "当前版本已停用", null);
                });
            }
        });
    }

    private void checkVersion() {
        SystemApi.checkUpdate(new ApiCallback<BaseResponse<VersionBean>>() {
            @Override
            public void onSuccess(BaseResponse<VersionBean> data) {
                VersionBean version = data.data;
                Activity top = ActivityUtils.getTopActivity();
                // The update screen opens only when the server version compares as newer and a
                // screen is on top; an equal, older or missing version goes straight on.
                if (version != null && top != null && isNewer(version.getVersionName(), AppUtils.getAppVersionName())) {
                    // A forced update can't be closed; closing an optional one goes on with HOME_PAGE_SWITCH.
                    AppNavigator.startUpdate(top, version);
                    return;
                }
                run(HomeInitResult.HOME_PAGE_SWITCH);
            }

            @Override
            public void onError(ApiError error) {
                report(HomeInitResult.CHECK_VERSION, error.getCode(), error.getErrMsg(), null);
            }
        }, "base");
    }

    /**
     * Compares dot-separated numbers part by part, with missing or non-numeric parts counted as 0.
     * Example: "1.10" against "1.9" compares 1 with 1, then 10 with 9, giving true. "1.2" against
     * "1.2.0" pads the shorter one with 0, all parts match, giving false. An empty string on
     * either side gives false.
     */
    static boolean isNewer(String remote, String local) {
        if (TextUtils.isEmpty(remote) || TextUtils.isEmpty(local)) return false;
        String[] r = remote.split("\\."), l = local.split("\\.");
        for (int i = 0; i < Math.max(r.length, l.length); i++) {
            int a = i < r.length ? parse(r[i]) : 0, b = i < l.length ? parse(l[i]) : 0;
            if (a != b) return a > b;
        }
        return false;
    }

    private static int parse(String s) {
        try {
            return Integer.parseInt(s.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private void onMain(Runnable r) {
        new android.os.Handler(android.os.Looper.getMainLooper()).post(r);
    }

    private void report(HomeInitResult step, int code, String msg, HomeInitBean bean) {
        // Iterates over a copy, so a listener can remove itself from inside onStepResult.
        for (StartManager listener : new ArrayList<>(listeners)) {
            listener.onStepResult(step, code, msg, bean);
        }
        if (homeInitListener != null) homeInitListener.onStepResult(step, code, msg, bean);
    }

    /** Fetches api/system/init and the init ads, and writes the cache entries that screens read. */
    public void fetchConfig(ResultCallback callback) {
        SystemApi.getInit(new ApiCallback<BaseResponse<InitBean>>() {
            @Override
            public void onSuccess(BaseResponse<InitBean> data) {
                // Kept in memory and cached before the ad request, so getConfig sees it even if
                // that request fails.
                config = data.data;
                CacheDoubleUtils.getInstance().put(CACHE_INIT_BEAN, config);
                AdApi.getAdInfo(CACHE_AD_INIT, new ApiCallback<BaseResponse<AdBean>>() {
                    @Override
                    public void onSuccess(BaseResponse<AdBean> ad) {
                        if (ad.data != null) CacheDoubleUtils.getInstance().put(CACHE_AD_INIT, ad.data);
                        if (callback != null) callback.onResult(0, data.msg);
                    }

                    @Override
                    public void onError(ApiError error) {
                        // A failed ad request still reports code 0 with the init message.
                        if (callback != null) callback.onResult(0, data.msg);
                    }
                }, "base");
            }

            @Override
            public void onError(ApiError error) {
                if (callback != null) callback.onResult(error.getCode(), error.getErrMsg());
            }
        }, "base");
    }

    public InitBean getConfig() {
        if (config == null) {
            Object cached = CacheDoubleStaticUtils.getSerializable(CACHE_INIT_BEAN);
            // Without a fetched config, falls back to the cached one, else to an empty InitBean,
            // so the result is never null. Neither is stored in config, so each call reads the
            // cache again until fetchConfig succeeds.
            return cached instanceof InitBean ? (InitBean) cached : new InitBean();
        }
        return config;
    }

    public InitBean getSettings() {
        return getConfig();
    }

    public String getPayType() {
        return String.valueOf(getConfig().getPaySwtich());
    }

    public String getVersionType() {
        return getConfig().getOemSwitch();
    }

    public String getReferer() {
        return getConfig().getH5Referer();
    }

    public String getShopUrl() {
        return getConfig().getPayUrl();
    }

    public String getHelpUrl() {
        return getConfig().getHelpUrl();
    }

    public String getServiceQq() {
        return getConfig().getServiceQq();
    }

    public String getPayContent() {
        return getConfig().getServiceQq();
    }

    public String getCompanyName() {
        return getConfig().getCompanyName();
    }

    public String getEmail() {
        return getConfig().getServerEmail();
    }

    public String getWechatSubscribe() {
        return getConfig().getServerWechat();
    }

    public String getServiceQqGroup() {
        return getConfig().getServerQqGroup();
    }

    /** The account name that an e-mail login logs out with. */
    public String getUsername() {
        return UserSession.getInstance().getUsername();
    }

    public void recordEvent(String code, String eventType) {
        AdApi.reportClick(code, eventType);
    }

    public boolean isAgreementAccepted() {
        return sp().getBoolean("agreement_accepted");
    }

    public void setAgreementAccepted(boolean accepted) {
        sp().put("agreement_accepted", accepted);
    }

    public void markGuideShown() {
        sp().put("guide_shown", true);
    }

    /** True the first time it is asked, false after. */
    public boolean isFirstUse() {
        // Reads the flag, then sets it, so only the first call ever returns true.
        boolean first = !sp().getBoolean("first_use_done");
        sp().put("first_use_done", true);
        return first;
    }

    /** After the first connection the network tip is due when the user is next offline. */
    public void markConnected() {
        sp().put("tip_pending", true);
    }

    public boolean isTipPending() {
        return sp().getBoolean("tip_pending");
    }

    public void clearTipPending() {
        sp().put("tip_pending", false);
    }
}
