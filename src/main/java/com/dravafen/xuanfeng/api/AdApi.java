/*
 * Wraps three ad-related server paths as static helpers, each building a fresh parameter map and
 * posting it through HttpRequests.postWithParams. getAdInfo and getHomeInfo pass the caller's
 * typed callback and tag straight through, while reportClick supplies its own callback and tag.
 */
package com.dravafen.xuanfeng.api;

import com.dravafen.xuanfeng.net.callback.ApiCallback;
import com.dravafen.xuanfeng.net.error.ApiError;
import com.dravafen.xuanfeng.entity.AdBean;
import com.dravafen.xuanfeng.entity.HomeInitBean;
import com.dravafen.xuanfeng.net.http.HttpRequests;
import com.dravafen.xuanfeng.net.model.BaseResponse;

import java.util.HashMap;
import java.util.Map;

public class AdApi {
    private static final String adInfoUrl = "api/msg/get_ad_info";
    private static final String newAdUrl = "api/rtb/new_ad";
    private static final String clickStatsUrl = "api/msg/click_stats";
    /**
     * Both callback bodies below are empty, so neither success nor failure of the click report
     * reaches any caller, and every report carries the literal tag clickStats.
     */
    public static void reportClick(String code, String type) {
        Map<String, String> params = new HashMap<>();
        params.put("code", code);
        params.put("type", type);
        HttpRequests.postWithParams(clickStatsUrl, params, new ApiCallback<BaseResponse<Void>>() {
            @Override
            public void onSuccess(BaseResponse<Void> response) {
                //请求成功回调
            }
            @Override
            public void onError(ApiError error) {
                //请求失败回调
            }
        },"clickStats");
    }
    public static void getAdInfo(String code, ApiCallback<BaseResponse<AdBean>> callback,Object tag){
        Map<String, String> params = new HashMap<>();
        params.put("code", code);
        HttpRequests.postWithParams(adInfoUrl, params, callback, tag);
    }

    /**
     * Posts the same single code field as getAdInfo but to the new_ad path, and the reply is
     * parsed as HomeInitBean instead of AdBean.
     */
    public static void getHomeInfo(String code, ApiCallback<BaseResponse<HomeInitBean>> callback,Object tag){
        Map<String, String> params = new HashMap<>();
        params.put("code", code);
        HttpRequests.postWithParams(newAdUrl, params, callback, tag);
    }



}
