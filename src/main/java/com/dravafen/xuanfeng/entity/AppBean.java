/*
 * Holds one app row: icon, label and package are fixed at construction, and only check can change,
 * through setCheck. The three-argument constructor starts unchecked. Unlike the entity beans, the
 * class is not Serializable.
 */
package com.dravafen.xuanfeng.entity;

import android.graphics.drawable.Drawable;

/**
 * An installed app in the white-list screens; check marks it as accelerated.
 */
public class AppBean {

    private Drawable icon;
    private String name;
    private String packageName;
    private boolean check;

    public AppBean(Drawable icon, String name, String packageName) {
        this(icon, name, packageName, false);
    }

    public AppBean(Drawable icon, String name, String packageName, boolean check) {
        this.icon = icon;
        this.name = name;
        this.packageName = packageName;
        this.check = check;
    }

    public Drawable getIcon() {
        return icon;
    }

    public String getName() {
        return name;
    }

    public String getPackageName() {
        return packageName;
    }

    public boolean isCheck() {
        return check;
    }

    public void setCheck(boolean check) {
        this.check = check;
    }
}
