package com.dravafen.xuanfeng;

import android.app.Application;

import com.blankj.utilcode.util.Utils;
import com.dravafen.xuanfeng.account.ForegroundTracker;
import com.lzy.okgo.OkGo;
import com.proxy.turtle.ProxyManager;

/**
 * The application: sets up the utility library, the HTTP client, the foreground tracker and the
 * proxy manager before any screen runs.
 */
public class AppContext extends Application {

    private static AppContext instance;

    public static AppContext getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        Utils.init(this);
        OkGo.getInstance().init(this);
        ForegroundTracker.init(this);
        ProxyManager.getInstance().init(this);
    }
}
