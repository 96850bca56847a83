package com.dravafen.xuanfeng.entity;

import android.graphics.drawable.Drawable;

import com.blankj.utilcode.util.AppUtils;

/**
 * A row of the white-list setting screen: an installed app and whether it is accelerated.
 */
public class WhiteSettingBean {

    private final AppUtils.AppInfo app;
    private boolean check;

    public WhiteSettingBean(AppUtils.AppInfo app, boolean check) {
        this.app = app;
        this.check = check;
    }

    public String getName() {
        return app.getName();
    }

    public Drawable getIcon() {
        return app.getIcon();
    }

    public String getPackageName() {
        return app.getPackageName();
    }

    public boolean isCheck() {
        return check;
    }

    public void setCheck(boolean check) {
        this.check = check;
    }
}
