package com.dravafen.xuanfeng.utils;

import android.text.TextUtils;

/** Checks a new password, its confirmation and the mailed code; a failed check shows its reason. */
public class InputValidator {
    public static boolean checkPasswordInput(String pwd, String confirm, String code) {
        if (TextUtils.isEmpty(pwd)) {
            ToastUtil.showError("请输入新密码");
            return false;
        }
        if (pwd.length() < 6 || pwd.length() > 20) {
            ToastUtil.showError("密码长度为6-20位");
            return false;
        }
        if (!pwd.equals(confirm)) {
            ToastUtil.showError("两次输入的密码不一致");
            return false;
        }
        if (TextUtils.isEmpty(code)) {
            ToastUtil.showError("请输入验证码");
            return false;
        }
        return true;
    }
}
