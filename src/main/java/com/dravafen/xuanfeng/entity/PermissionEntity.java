/*
 * Pairs an int image reference with a name. getName and setName both replace null with an empty
 * string, so getName never returns null.
 */
package com.dravafen.xuanfeng.entity;

public class PermissionEntity {

    /**
     * 图标
     */
    private int img;

    /**
     * 内容
     */
    private String name;

    public int getImg() {
        return img;
    }

    public String getName() {
        return name == null ? "" : name;
    }

    public void setImg(int img) {
        this.img = img;
    }

    public void setName(String name) {
        this.name = name == null ? "" : name;
    }
}
