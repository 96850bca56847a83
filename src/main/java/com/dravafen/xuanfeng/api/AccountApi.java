/*
 * Static request helpers for account actions such as login, registration, password changes,
 * binding, invite codes, articles and popups. Most of them build a string map of form fields,
 * sometimes adding values read from the UserSession or AppConfig singletons. They then hand the
 * path, map, callback and sender to HttpRequests, which resolves the path, encodes the fields
 * through RequestParams and posts them with the sender as tag. Results arrive only through the
 * callback, but login, thirdPartyLogin and clearSession can instead deliver an ApiError at once
 * and return without sending a request.
 */
package com.dravafen.xuanfeng.api;

import android.text.TextUtils;

import com.blankj.utilcode.util.ObjectUtils;
import com.blankj.utilcode.util.RegexUtils;
import com.dravafen.xuanfeng.account.AppConfig;
import com.dravafen.xuanfeng.account.UserSession;
import com.dravafen.xuanfeng.entity.ActivityBean;
import com.dravafen.xuanfeng.entity.ExpireBean;
import com.dravafen.xuanfeng.entity.InviteCode;
import com.dravafen.xuanfeng.entity.LoginBean;
import com.dravafen.xuanfeng.entity.MemberShipBean;
import com.dravafen.xuanfeng.entity.NewsList;
import com.dravafen.xuanfeng.entity.ShareInfoBean;
import com.dravafen.xuanfeng.entity.VipTimeBean;
import com.dravafen.xuanfeng.entity.WechatSubscriptiBean;
import com.dravafen.xuanfeng.net.callback.ApiCallback;
import com.dravafen.xuanfeng.net.callback.ErrorCallback;
import com.dravafen.xuanfeng.net.error.ApiError;
import com.dravafen.xuanfeng.net.http.HttpRequests;
import com.dravafen.xuanfeng.net.model.BaseResponse;

import java.util.HashMap;
import java.util.Map;

/**
 * Extending BaseApi brings ERROR_INVALID_ARGUMENT into scope, and each local validation error in
 * this class carries that code.
 */
public class AccountApi extends BaseApi {

    //===============================Api=========================================
    private static final String PATH_REGISTER = "api/account/reg";
    /**
     * None of these paths starts with http, so HttpRequests.resolveUrl prefixes each with the base
     * URL from DomainResolver; a full URL placed here would be used as is.
     */
    private static final String PATH_LOGIN = "api/account/login";
    private static final String PATH_THIRD_PARTY_LOGIN = "api/account/third_party_login";
    private static final String PATH_DEVICE_LOGIN = "api/account/device_login";
    private static final String PATH_CLEAR_SESSION = "api/account/clear_session";
    private static final String PATH_CHANGE_PASS = "api/users/change_pass";
    private static final String PATH_RESET_PASS = "api/users/reset_pass";
    private static final String PATH_BIND = "api/users/bind";
    private static final String PATH_CHK_ACCOUNT = "api/account/chk_account_v3";
    private static final String PATH_IS_POPUP = "api/msg/is_popup";
    private static final String PATH_ACTIVE_POPUP = "api/msg/active_popup";
    private static final String PATH_RE_PAY_POP = "api/msg/re_pay_pop";
    private static final String PATH_EXPIRE_POPUP = "api/msg/expire_popup";
    private static final String PATH_SHARE_ADD_TIME = "api/account/share_add_time";
    private static final String PATH_GET_LIST = "api/article/get_list";
    private static final String PATH_GET_INVITE_CODE = "api/account/get_invite_code";
    private static final String PATH_GET_SHARE = "api/article/get_share";
    private static final String PATH_SET_INVITE = "api/account/set_invite";
    private static final String PATH_BIND_WECHAT = "api/users/bind_wechat";
    private static final String PATH_WECHAT_POPUP = "api/msg/wechat_popup";
    private static final String PATH_UNBIND_WECHAT = "api/users/unbind_wechat";
    private static final String PATH_CLIENT_SCAN_CODE = "api/account/client_scan_code";
    private static final String PATH_PUSH = "api/msg/push";
    private static final String PATH_LOG_OFF = "api/account/log_off";

    //===============================Account==========================================

    /**
     * 找回密码
     *
     * @param account  帐号
     * @param password 密码
     * @param code     验证码
     * @param verify   验证信息，为空时不提交
     * @param callback 回调
     * @param sender   发送者
     */
    public static void resetPassword(String account, String password, String code, String verify, ApiCallback<BaseResponse<Void>> callback, Object sender) {
        Map<String, String> params = new HashMap<>();
        // account, code and password are put into the map even when empty; only verify gets an
        // empty check.
        params.put("account", account);
        params.put("code", code);
        params.put("password", password);
        // TextUtils.isEmpty treats null and an empty string alike, so either one leaves the verify
        // key out of the form instead of sending an empty value.
        if (!TextUtils.isEmpty(verify))
            params.put("verify", verify);
        HttpRequests.postWithParams(PATH_RESET_PASS, params, callback, sender);
    }

    /**
     * 绑定邀请码
     *
     * @param fillCode 邀请码
     * @param callback 回调
     * @param sender   发送者
     */
    public static void setInviteCode(String fillCode, ApiCallback<BaseResponse<Void>> callback, Object sender) {
        Map<String, String> params = new HashMap<>();
        // fillCode is not checked locally, so an empty code is posted as is.
        params.put("fill_code", fillCode);
        HttpRequests.postWithParams(PATH_SET_INVITE, params, callback, sender);
    }

    /**
     * 分享后增加时长
     *
     * @param callback 回调
     * @param sender   发送者
     */
    public static void addShareTime(ApiCallback<BaseResponse<Void>> callback, Object sender) {
        Map<String, String> params = new HashMap<>();
        // An empty map is passed here, while unbindWechat passes none and HttpRequests.post
        // forwards null; how the two differ is left to RequestParams.buildEncryptedParams.
        HttpRequests.postWithParams(PATH_SHARE_ADD_TIME, params, callback, sender);
    }

    /**
     * 解绑微信
     *
     * @param callback 回调
     * @param sender   发送者
     */
    public static void unbindWechat(ApiCallback<BaseResponse<Void>> callback, Object sender) {
        HttpRequests.post(PATH_UNBIND_WECHAT, callback, sender);
    }

    /**
     * 推送消息
     *
     * @param callback 回调
     * @param sender   发送者
     */
    public static void pushMessage(ApiCallback<BaseResponse<Void>> callback, Object sender) {
        Map<String, String> params = new HashMap<>();
        HttpRequests.postWithParams(PATH_PUSH, params, callback, sender);
    }

    /**
     * 获取活动弹窗信息
     *
     * @param callback 回调
     * @param sender   发送者
     */
    public static void getActivePopup(ApiCallback<BaseResponse<ExpireBean>> callback, Object sender) {
        Map<String, String> params = new HashMap<>();
        // Shares ExpireBean with getExpirePopup, so both popup responses are parsed into the same
        // type.
        HttpRequests.postWithParams(PATH_ACTIVE_POPUP, params, callback, sender);
    }

    /**
     * 绑定邮箱
     *
     * @param account  帐号
     * @param password 密码
     * @param code     验证码
     * @param callback 回调
     * @param sender   发送者
     */
    public static void bindEmail(String account, String password, String code, ApiCallback<BaseResponse<Void>> callback, Object sender) {
        Map<String, String> params = new HashMap<>();
        params.put("account", account);
        params.put("code", code);
        params.put("password", password);
        // The bind path is chosen by type, and this method always sends type=email together with
        // the account, code and password.
        params.put("type", "email");
        HttpRequests.postWithParams(PATH_BIND, params, callback, sender);
    }

    /**
     * 绑定微信
     *
     * @param nickName nickName
     * @param unionId  unionId
     * @param callback 回调
     * @param sender   发送者
     */
    public static void bindWechat(String nickName, String unionId, ApiCallback<BaseResponse<Void>> callback, Object sender) {
        Map<String, String> params = new HashMap<>();
        // Both WeChat values are posted without any local check.
        params.put("nick_name", nickName);
        params.put("union_id", unionId);
        HttpRequests.postWithParams(PATH_BIND_WECHAT, params, callback, sender);
    }

    /**
     * 获取微信弹窗检测
     *
     * @param callback 回调
     * @param sender   发送者
     */
    public static void getWechatPopup(ApiCallback<BaseResponse<WechatSubscriptiBean>> callback, Object sender) {
        HttpRequests.post(PATH_WECHAT_POPUP, callback, sender);
    }

    /**
     * 修改密码
     *
     * @param newPassword 新密码
     * @param password    旧密码
     * @param callback    回调
     * @param sender      发送者
     */
    public static void changePassword(String newPassword, String password, ApiCallback<BaseResponse<Void>> callback, Object sender) {
        Map<String, String> params = new HashMap<>();
        // The new password comes first in the argument order and goes under new_password. The
        // current one goes under the plain password key, so swapped arguments would send the two
        // values reversed.
        params.put("new_password", newPassword);
        params.put("password", password);
        HttpRequests.postWithParams(PATH_CHANGE_PASS, params, callback, sender);
    }

    /**
     * Checks run in a fixed order and stop at the first failure: empty username, empty password,
     * email format, then password length. Each failure is delivered to the callback as
     * ERROR_INVALID_ARGUMENT and false is returned, so the caller must not send the request. For
     * example, a non-email username with a ten-character password stops at the format check, and
     * the length check never runs.
     */
    private static boolean checkLoginInput(String username, String password, ErrorCallback callback) {
        if (ObjectUtils.isEmpty(username)) {
            callback.deliverError(new ApiError(ERROR_INVALID_ARGUMENT, "账户不能为空"));
            return false;
        }

        if (ObjectUtils.isEmpty(password)) {
            callback.deliverError(new ApiError(ERROR_INVALID_ARGUMENT, "密码不能为空"));
            return false;
        }

        // Any username that RegexUtils.isEmail rejects fails here, so this login path accepts only
        // email addresses.
        if (!RegexUtils.isEmail(username)) {
            callback.deliverError(new ApiError(ERROR_INVALID_ARGUMENT, "非法的邮箱格式"));
            return false;
        }

        // Bounds are inclusive: 5 characters fails, 6 and 30 pass, and 31 fails. Length counts
        // UTF-16 chars, so a character outside the basic plane counts as two.
        if (password.length() < 6 || password.length() > 30) {
            callback.deliverError(new ApiError(ERROR_INVALID_ARGUMENT, "请输入正确的密码"));
            return false;
        }
        return true;
    }

    /**
     * 检测帐号
     *
     * @param serverSn server_sn
     * @param callback 回调
     * @param sender   发送者
     */
    public static void checkAccount(String serverSn, ApiCallback<BaseResponse<VipTimeBean>> callback, Object sender) {
        Map<String, String> params = new HashMap<>();
        params.put("server_sn", serverSn);
        HttpRequests.postWithParams(PATH_CHK_ACCOUNT, params, callback, sender);
    }

    /**
     * 扫码登陆
     *
     * @param qrcode   登陆标识
     * @param callback 回调
     * @param sender   发送者
     */
    public static void scanLoginCode(String qrcode, ApiCallback<BaseResponse<Void>> callback, Object sender) {
        Map<String, String> params = new HashMap<>();
        // The scanned value is forwarded unchanged, with no local format check.
        params.put("qrcode", qrcode);
        HttpRequests.postWithParams(PATH_CLIENT_SCAN_CODE, params, callback, sender);
    }

    /**
     * 获取过期弹窗信息
     *
     * @param callback 回调
     * @param sender   发送者
     */
    public static void getExpirePopup(ApiCallback<BaseResponse<ExpireBean>> callback, Object sender) {
        Map<String, String> params = new HashMap<>();
        HttpRequests.postWithParams(PATH_EXPIRE_POPUP, params, callback, sender);
    }

    /**
     * 获取邀请码
     *
     * @param callback 回调
     * @param sender   发送者
     */
    public static void getInviteCode(ApiCallback<BaseResponse<InviteCode>> callback, Object sender) {
        Map<String, String> params = new HashMap<>();
        HttpRequests.postWithParams(PATH_GET_INVITE_CODE, params, callback, sender);
    }

    /**
     * 获取文章列表
     *
     * @param page     页码
     * @param preNum   每页文章数量
     * @param callback 回调
     * @param sender   发送者
     */
    public static void getArticleList(int page, int preNum, ApiCallback<BaseResponse<NewsList>> callback, Object sender) {
        Map<String, String> params = new HashMap<>();
        // The article category code is fixed here, so every call reads the same list and callers
        // choose only the page and its size.
        params.put("code", "turtle_push_message");
        // Numbers go in as decimal strings because the map holds only strings; page 2 with preNum
        // 20 sends page=2 and pre_page=20.
        params.put("page", page + "");
        params.put("pre_page", preNum + "");
        HttpRequests.postWithParams(PATH_GET_LIST, params, callback, sender);
    }

    /**
     * 获取分享信息
     *
     * @param callback 回调
     * @param sender   发送者
     */
    public static void getShare(ApiCallback<BaseResponse<ShareInfoBean>> callback, Object sender) {
        Map<String, String> params = new HashMap<>();
        HttpRequests.postWithParams(PATH_GET_SHARE, params, callback, sender);
    }

    /**
     * 获取会员弹窗信息
     *
     * @param callback 回调
     * @param sender   发送者
     */
    public static void getMemberPopup(ApiCallback<BaseResponse<MemberShipBean>> callback, Object sender) {
        Map<String, String> params = new HashMap<>();
        HttpRequests.postWithParams(PATH_IS_POPUP, params, callback, sender);
    }

    /**
     * 注销帐号
     *
     * @param callback 回调
     * @param sender   发送者
     */
    public static void logOff(ApiCallback<BaseResponse<Void>> callback, Object sender) {
        Map<String, String> params = new HashMap<>();
        HttpRequests.postWithParams(PATH_LOG_OFF, params, callback, sender);
    }

    /**
     * 设备登录
     *
     * @param clientId  client_id
     * @param callback  回调
     * @param sender    发送者
     */
    public static void deviceLogin(String clientId, ApiCallback<BaseResponse<LoginBean>> callback, Object sender) {
        Map<String, String> params = new HashMap<>();
        params.put("client_id", clientId);
        // Device login fixes origin to android, whereas thirdPartyLogin takes origin from its
        // caller.
        params.put("origin", "android");
        // The device token is read from UserSession at call time, so a token stored after this
        // call is not sent.
        params.put("device_token", UserSession.getInstance().getDeviceToken());
        HttpRequests.postWithParams(PATH_DEVICE_LOGIN, params, callback, sender);
    }

    /**
     * 登陆
     *
     * @param username 帐号
     * @param password 密码
     * @param callback 回调
     * @param sender   发送者
     */
    public static void login(String username, String password, ApiCallback<BaseResponse<LoginBean>> callback, Object sender) {
        // On false the callback already holds the error, so returning here keeps the request from
        // being sent with bad input.
        if (!checkLoginInput(username, password, callback)) {
            return;
        }
        Map<String, String> params = new HashMap<>();
        // Unlike deviceLogin, which sends client_id and origin, this login pairs the device token
        // with the username and password.
        params.put("device_token", UserSession.getInstance().getDeviceToken());
        params.put("username", username);
        params.put("password", password);
        HttpRequests.postWithParams(PATH_LOGIN, params, callback, sender);
    }

    /**
     * 第三方登陆
     *
     * @param code     code
     * @param origin   origin
     * @param callback 回调
     * @param sender   发送者
     */
    public static void thirdPartyLogin(String code, String origin, ApiCallback<BaseResponse<LoginBean>> callback, Object sender) {
        // When either value is empty, the callback gets the error and no request is sent.
        if (ObjectUtils.isEmpty(code) || ObjectUtils.isEmpty(origin)) {
            callback.deliverError(new ApiError(ERROR_INVALID_ARGUMENT, "登录参数不能为空"));
            return;
        }
        Map<String, String> params = new HashMap<>();
        params.put("code", code);
        params.put("origin", origin);
        HttpRequests.postWithParams(PATH_THIRD_PARTY_LOGIN, params, callback, sender);
    }

    /**
     * 退出登录
     *
     * @param callback 回调
     * @param sender   发送者
     */
    public static void clearSession(ApiCallback<BaseResponse<Void>> callback, Object sender) {
        String username;
        // The username depends on the login type. Type 1 takes the account id from UserSession and
        // type 2 takes the stored username from AppConfig. Any other value, such as 0, delivers an
        // error and posts nothing.
        if (UserSession.getInstance().getLoginType() == 1) {

            username = UserSession.getInstance().getAccountId();
        } else if (UserSession.getInstance().getLoginType() == 2) {

            username = AppConfig.getInstance().getUsername();
        } else {
            callback.deliverError(new ApiError(ERROR_INVALID_ARGUMENT, "未获取到用户名"));
            return;
        }
        Map<String, String> params = new HashMap<>();
        // This request also carries the current session id, which clearSessionByUsername leaves
        // out.
        params.put("session_id", UserSession.getInstance().getSessionId());
        params.put("username", username);
        HttpRequests.postWithParams(PATH_CLEAR_SESSION, params, callback, sender);
    }

    public static void emptyLogin(String origin, String token, String deviceToken, ApiCallback<BaseResponse<LoginBean>> callback, Object sender) {

    }

    /**
     * Posts to the same clear-session path with only the given username. It sends no session id,
     * makes no login-type check and reads nothing from UserSession.
     */
    public static void clearSessionByUsername(String username, ApiCallback<BaseResponse<Void>> callback, Object sender) {

        Map<String, String> params = new HashMap<>();
        params.put("username", username);
        HttpRequests.postWithParams(PATH_CLEAR_SESSION, params, callback, sender);
    }

    /**
     * 获取续费弹窗
     *
     * @param callback 回调
     * @param sender   发送者
     */
    public static void getRePayPopup(ApiCallback<BaseResponse<ActivityBean>> callback, Object sender) {
        Map<String, String> params = new HashMap<>();
        // The reply is parsed as ActivityBean, unlike the other popup calls in this class.
        HttpRequests.postWithParams(PATH_RE_PAY_POP, params, callback, sender);
    }

    /**
     * 注册
     *
     * @param username    帐号
     * @param password    密码
     * @param verifyCode  验证码
     * @param inviteCode  邀请码
     * @param callback    回调
     * @param sender      发送者
     */
    public static void register(String username, String password, String verifyCode, String inviteCode, ApiCallback<BaseResponse<LoginBean>> callback, Object sender) {
        Map<String, String> params = new HashMap<>();
        params.put("username", username);
        params.put("password", password);
        // Every field is put without a check, so an empty verify or invite code still goes into
        // the form, unlike resetPassword, which leaves an empty verify out.
        params.put("verify", verifyCode);
        params.put("invite_code", inviteCode);
        // The platform marker goes under the key q with the fixed value android.
        params.put("q", "android");
        HttpRequests.postWithParams(PATH_REGISTER, params, callback, sender);
    }
}
