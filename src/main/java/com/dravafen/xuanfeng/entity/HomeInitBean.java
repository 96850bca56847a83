/*
 * Holds the home init response read from JSON by Gson, one field per top-level key: the
 * open-screen ad, three user-center ad slots, the exclusive block, a node ad slot and the
 * recommend block. Each key maps to a nested bean, and the getters and setters pass them through
 * unchanged; a missing key leaves its field null.
 */
package com.dravafen.xuanfeng.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class HomeInitBean implements Serializable {


    @SerializedName(value = "haigui_open_screen")
    private HaiguiOpenScreenBean haiguiOpenScreen;


    /**
     * The three ad slots are filled from three distinct keys and share no state.
     */
    @SerializedName(value = "haigui_ucenter_ad_1")
    private HomeAd homeAd1;
    @SerializedName(value = "haigui_ucenter_ad_2")
    private HomeAd homeAd2;
    @SerializedName(value = "haigui_ucenter_ad_3")
    private HomeAd homeAd3;
    @SerializedName(value = "haiguizhuanshu")
    private HomeExclusive homeExclusive;
    /**
     * This slot reuses HomeExclusive, so it is read with the same field set as haiguizhuanshu.
     * Keys it does not declare are skipped by Gson, and declared keys that are absent stay null.
     */
    @SerializedName(value = "haigui_android_node_ad")
    private HomeExclusive homeListAd;
    @SerializedName(value = "haigui_rementuijian")
    private HomeRecommend homeRecommend;

    public HomeAd getHomeAd1() {
        return homeAd1;
    }

    public HomeAd getHomeAd2() {
        return homeAd2;
    }

    public HomeAd getHomeAd3() {
        return homeAd3;
    }

    public HaiguiOpenScreenBean getHaiguiOpenScreen() {
        return haiguiOpenScreen;
    }

    public HomeExclusive getHomeExclusive() {
        return homeExclusive;
    }

    public HomeExclusive getHomeListAd() {
        return homeListAd;
    }

    public HomeRecommend getHomeRecommend() {
        return homeRecommend;
    }

    public void setHaiguiOpenScreen(HaiguiOpenScreenBean haiguiOpenScreen) {
        this.haiguiOpenScreen = haiguiOpenScreen;
    }

    public void setHomeAd1(HomeAd homeAd1) {
        this.homeAd1 = homeAd1;
    }

    public void setHomeAd2(HomeAd homeAd2) {
        this.homeAd2 = homeAd2;
    }

    public void setHomeAd3(HomeAd homeAd3) {
        this.homeAd3 = homeAd3;
    }

    public void setHomeExclusive(HomeExclusive homeExclusive) {
        this.homeExclusive = homeExclusive;
    }

    public void setHomeListAd(HomeExclusive homeListAd) {
        this.homeListAd = homeListAd;
    }

    public void setHomeRecommend(HomeRecommend homeRecommend) {
        this.homeRecommend = homeRecommend;
    }

}
