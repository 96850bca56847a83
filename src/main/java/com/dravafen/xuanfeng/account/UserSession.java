/*
 * Keeps the user's session in the "user_session" preferences and wraps the account requests that
 * change it. Every getter reads preferences on each call and returns an empty string or 0 for a
 * key that was never set, so the state survives restarts and isLoggedIn is just a non-empty
 * session id. Logins store the returned LoginBean fields and the login type, fetchUserInfo
 * refreshes the profile fields, and clearSession wipes everything but the device token. A
 * successful login and every user-info result also go to the single user-change listener.
 */
package com.dravafen.xuanfeng.account;

import android.text.TextUtils;

import com.blankj.utilcode.util.SPUtils;
import com.dravafen.xuanfeng.api.AccountApi;
import com.dravafen.xuanfeng.api.UserApi;
import com.dravafen.xuanfeng.callback.ResultCallback;
import com.dravafen.xuanfeng.entity.LoginBean;
import com.dravafen.xuanfeng.entity.UserBean;
import com.dravafen.xuanfeng.net.callback.ApiCallback;
import com.dravafen.xuanfeng.net.error.ApiError;
import com.dravafen.xuanfeng.net.model.BaseResponse;

import java.util.UUID;

import org.greenrobot.eventbus.EventBus;

/**
 * The logged-in user: session id, uid, user name, login type (1 device, 2 e-mail, 3 third party),
 * e-mail and VIP end time (seconds), kept in preferences so that a restart logs in again.
 */
public class UserSession {

    private static final String SP_NAME = "user_session";

    private static UserSession instance;

    /**
     * Looked up on each use rather than held; all session keys share this one file.
     */
    private SPUtils sp() {
        return SPUtils.getInstance(SP_NAME);
    }
    private ResultCallback onUserChangeListener;

    /**
     * Lazily created singleton; the second null check inside the class lock keeps two threads from
     * each making one.
     */
    public static UserSession getInstance() {
        if (instance == null) {
            synchronized (UserSession.class) {
                if (instance == null) {
                    instance = new UserSession();
                }
            }
        }
        return instance;
    }

    public String getSessionId() {
        return sp().getString("session_id", "");
    }

    public long getUid() {
        return sp().getLong("uid", 0);
    }

    public String getUsername() {
        return sp().getString("username", "");
    }

    public String getUserName() {
        return getUsername();
    }

    public String getAccountId() {
        return getUsername();
    }

    public String getEmail() {
        return sp().getString("email", "");
    }

    public String getNickname() {
        return sp().getString("nickname", "");
    }

    public String getWechatName() {
        return getNickname();
    }

    public String getRadius() {
        return sp().getString("radius", "");
    }

    public int getLoginType() {
        return sp().getInt("login_type", 0);
    }

    public String getThirdLoginOrigin() {
        return sp().getString("third_origin", "");
    }

    public int getAwardDay() {
        return sp().getInt("award_day", 0);
    }

    public boolean isYunQueShow() {
        // True only for the exact string "1"; any other or missing value is false.
        return "1".equals(sp().getString("yunque_show", ""));
    }

    public long getVipTime() {
        return sp().getLong("vip_time", 0);
    }

    public long getVipEndTime() {
        return getVipTime();
    }

    public boolean isVipActive() {
        // vip_time is in seconds, so it is scaled to milliseconds before comparing with the clock;
        // 0, the value when it was never set, is never active.
        return getVipTime() * 1000 > System.currentTimeMillis();
    }

    public boolean isLoggedIn() {
        return !TextUtils.isEmpty(getSessionId());
    }

    /** A token made once per installation, sent with every login. */
    public String getDeviceToken() {
        // Created on first use as a random UUID and stored. clearSession writes it back, so the
        // same token survives logout and is reused by later device logins.
        String token = sp().getString("device_token", "");
        if (TextUtils.isEmpty(token)) {
            token = UUID.randomUUID().toString();
            sp().put("device_token", token);
        }
        return token;
    }

    public void setOnUserChangeListener(ResultCallback listener) {
        onUserChangeListener = listener;
    }

    public void loginByDevice(ResultCallback callback) {
        AccountApi.deviceLogin(getDeviceToken(), loginCallback(1, callback), this);
    }

    public void loginByEmail(String account, String password, ResultCallback callback) {
        AccountApi.login(account, password, loginCallback(2, callback), this);
    }

    public void register(String account, String password, String verifyCode, String inviteCode, ResultCallback callback) {
        // Registration only reports the result and stores no session, so a login is still needed
        // afterwards; callback must not be null here.
        AccountApi.register(account, password, verifyCode, inviteCode, new ApiCallback<BaseResponse<LoginBean>>() {
            @Override
            public void onSuccess(BaseResponse<LoginBean> data) {
                callback.onResult(0, data.msg);
            }

            @Override
            public void onError(ApiError error) {
                callback.onResult(error.getCode(), error.getErrMsg());
            }
        }, this);
    }

    public void changePassword(String account, String newPassword, String code, ResultCallback callback) {
        // callback must not be null, since voidCallback calls it without a check.
        AccountApi.resetPassword(account, newPassword, code, null, voidCallback(callback), this);
    }

    /** After a password change the server ends the session: the e-mail is kept for the next login. */
    public void onPasswordChanged(String email) {
        // clearSession also drops the stored e-mail, so it is written back afterwards.
        clearSession();
        sp().put("email", email);
    }

    public void logout(ResultCallback callback) {
        // The local session is cleared whether the server call succeeds or fails; callback may be
        // null.
        AccountApi.clearSession(new ApiCallback<BaseResponse<Void>>() {
            @Override
            public void onSuccess(BaseResponse<Void> data) {
                clearSession();
                if (callback != null) callback.onResult(0, data.msg);
            }

            @Override
            public void onError(ApiError error) {
                clearSession();
                if (callback != null) callback.onResult(error.getCode(), error.getErrMsg());
            }
        }, this);
    }

    public void clearSession() {
        String token = getDeviceToken();
        // The token is read before clear because clear removes every key in the file, the token
        // included.
        sp().clear();
        sp().put("device_token", token);
    }

    public void fetchUserInfo(ResultCallback callback) {
        UserApi.getUserInfo(new ApiCallback<BaseResponse<UserBean>>() {
            @Override
            public void onSuccess(BaseResponse<UserBean> data) {
                UserBean user = data.data;
                if (user != null) {
                    // Only profile fields are updated; the session id, uid and login type stay as
                    // stored.
                    sp().put("username", user.getUsername());
                    sp().put("email", user.getEmail());
                    sp().put("nickname", user.getNickName());
                    sp().put("vip_time", user.getVipTime());
                    sp().put("is_coupon", user.getIsCoupon());
                    // The main screen's tab bar shows its coupon dot from this.
                    EventBus.getDefault().post(user);
                }
                // Reports code 0 even when the reply carries no user, in which case nothing is
                // stored or posted.
                notifyResult(callback, 0, data.msg);
            }

            @Override
            public void onError(ApiError error) {
                notifyResult(callback, error.getCode(), error.getErrMsg());
            }
        }, this);
    }

    /** "1" when the user holds a coupon that they have not looked at yet. */
    public String getIsCoupon() {
        return sp().getString("is_coupon", "");
    }

    /**
     * The caller's callback and the user-change listener get the same code and message; either one
     * may be null.
     */
    private void notifyResult(ResultCallback callback, int code, String msg) {
        if (callback != null) callback.onResult(code, msg);
        if (onUserChangeListener != null) onUserChangeListener.onResult(code, msg);
    }

    private ApiCallback<BaseResponse<LoginBean>> loginCallback(int loginType, ResultCallback callback) {
        return new ApiCallback<BaseResponse<LoginBean>>() {
            @Override
            public void onSuccess(BaseResponse<LoginBean> data) {
                LoginBean login = data.data;
                // All fields are written before notifyResult, so callbacks already read the new
                // session.
                sp().put("session_id", login.getSessionId());
                sp().put("uid", (long) login.getUid());
                sp().put("username", login.getUsername());
                sp().put("email", login.getEmail());
                sp().put("radius", login.getRadius());
                sp().put("award_day", login.getAwardDay());
                sp().put("yunque_show", login.getYunqueShow());
                sp().put("vip_time", (long) login.getVipTime());
                // The type is the one the caller passed in, not a value from the server.
                sp().put("login_type", loginType);
                notifyResult(callback, 0, data.msg);
            }

            @Override
            public void onError(ApiError error) {
                // A failed login goes only to the caller's callback; the user-change listener is
                // not told, and the stored session is left as it was.
                if (callback != null) callback.onResult(error.getCode(), error.getErrMsg());
            }
        };
    }

    /**
     * Maps success to code 0 with the server message, and an error to its own code and message.
     */
    private ApiCallback<BaseResponse<Void>> voidCallback(ResultCallback callback) {
        return new ApiCallback<BaseResponse<Void>>() {
            @Override
            public void onSuccess(BaseResponse<Void> data) {
                callback.onResult(0, data.msg);
            }

            @Override
            public void onError(ApiError error) {
                callback.onResult(error.getCode(), error.getErrMsg());
            }
        };
    }
}
