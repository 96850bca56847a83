/*
 * Static request helpers for system-level calls: update check, init data, service and about info,
 * verification codes, operation reports and sign-in. Each one posts through HttpRequests with the
 * sender set as the request tag. Relative paths are joined to the DomainResolver base URL. getMyIp
 * alone uses a full URL, which HttpRequests passes through unchanged, and its callback receives
 * MyIPBean directly rather than a BaseResponse wrapper.
 */
package com.dravafen.xuanfeng.api;

import android.text.TextUtils;

import com.dravafen.xuanfeng.entity.AboutBean;
import com.dravafen.xuanfeng.entity.CServiceBean;
import com.dravafen.xuanfeng.entity.InitBean;
import com.dravafen.xuanfeng.entity.MyIPBean;
import com.dravafen.xuanfeng.entity.SignBean;
import com.dravafen.xuanfeng.entity.VersionBean;
import com.dravafen.xuanfeng.net.callback.ApiCallback;
import com.dravafen.xuanfeng.net.http.HttpRequests;
import com.dravafen.xuanfeng.net.model.BaseResponse;

import java.util.HashMap;
import java.util.Map;

public class SystemApi {

    //===============================Api=========================================
    private static final String PATH_UPDATE = "api/system/update";
    private static final String PATH_INIT = "api/system/init";
    private static final String PATH_GET_SERVICE = "api/system/get_service";
    private static final String PATH_GET_ABOUT = "api/system/get_about";
    private static final String PATH_GET_CODE = "api/account/get_code";
    private static final String PATH_OPERATION_REPORT = "api/system/operation_report";
    private static final String PATH_SIGN = "api/account/sign";
    private static final String PATH_EMPTY = "";
    /**
     * Because this starts with http, HttpRequests.resolveUrl uses it exactly as written and adds
     * no base URL.
     */
    private static final String MY_IP_URL = "http://myip.top";

    //===============================System==========================================

    /**
     * 检查APP更新
     *
     * @param callback 回调
     * @param sender   发送者，用于取消请求使用
     */
    public static void checkUpdate(ApiCallback<BaseResponse<VersionBean>> callback, Object sender) {
        // No fields are sent; HttpRequests.post hands a null map on to postWithParams.
        HttpRequests.post(PATH_UPDATE, callback, sender);
    }

    /**
     * 获取客服信息
     *
     * @param callback 回调
     * @param sender   发送者，用于取消请求使用
     */
    public static void getService(ApiCallback<BaseResponse<CServiceBean>> callback, Object sender) {
        HttpRequests.post(PATH_GET_SERVICE, callback, sender);
    }

    /**
     * 获取验证码
     *
     * @param account  帐号
     * @param type     类型
     * @param verify   验证信息，为空时不提交
     * @param callback 回调
     * @param sender   发送者
     */
    public static void getVerifyCode(String account, String type, String verify, ApiCallback<BaseResponse<Void>> callback, Object sender) {
        Map<String, String> params = new HashMap<>();
        params.put("account", account);
        params.put("type", type);
        // A null or empty verify leaves the key out of the request entirely, matching
        // resetPassword in AccountApi.
        if (!TextUtils.isEmpty(verify))
            params.put("verify", verify);
        HttpRequests.postWithParams(PATH_GET_CODE, params, callback, sender);
    }

    /**
     * 获取系统初始化
     *
     * @param callback 回调
     * @param sender   发送者
     */
    public static void getInit(ApiCallback<BaseResponse<InitBean>> callback, Object sender) {
        HttpRequests.post(PATH_INIT, callback, sender);
    }

    /**
     * 获取app信息
     *
     * @param callback 回调
     * @param sender   发送者
     */
    public static void getAbout(ApiCallback<BaseResponse<AboutBean>> callback, Object sender) {
        HttpRequests.post(PATH_GET_ABOUT, callback, sender);
    }

    /**
     * The caller supplies the whole parameter map, which is passed on unchanged, null included.
     * The callback type is MyIPBean itself, so the reply is not read as a BaseResponse with a code
     * and message.
     */
    public static void getMyIp(ApiCallback<MyIPBean> callback, Map<String, String> params, Object sender) {
        HttpRequests.postWithParams(MY_IP_URL, params, callback, sender);
    }

    /**
     * Only the type string is sent, and the Void payload means the reply carries no data.
     */
    public static void reportOperation(String type, ApiCallback<BaseResponse<Void>> callback, Object sender) {
        Map<String, String> params = new HashMap<>();
        params.put("type", type);
        HttpRequests.postWithParams(PATH_OPERATION_REPORT, params, callback, sender);
    }

    /**
     * 签名
     *
     * @param callback 回调
     * @param sender   发送者
     */
    public static void signIn(ApiCallback<BaseResponse<SignBean>> callback, Object sender) {
        HttpRequests.post(PATH_SIGN, callback, sender);
    }
}
