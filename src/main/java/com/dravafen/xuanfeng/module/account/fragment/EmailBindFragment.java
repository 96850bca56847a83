package com.dravafen.xuanfeng.module.account.fragment;

import android.view.View;

import com.dravafen.xuanfeng.account.UserSession;
import com.dravafen.xuanfeng.api.AccountApi;
import com.dravafen.xuanfeng.net.callback.ApiCallback;
import com.dravafen.xuanfeng.net.model.BaseResponse;
import com.dravafen.xuanfeng.utils.ToastUtil;

/**
 * Binds an e-mail (with a password for e-mail login) to the logged-in account; the form and its
 * checks are PwdResetFragment's, the code is mailed with type "bind".
 */
public class EmailBindFragment extends PwdResetFragment {

    public static EmailBindFragment newInstance() {
        return new EmailBindFragment();
    }

    @Override
    protected void initView(View view) {
        super.initView(view);
        setTitle("绑定邮箱");
    }

    @Override
    protected String getCodeType() {
        return "bind";
    }

    @Override
    protected void submit(String email, String pwd, String code, ApiCallback<BaseResponse<Void>> callback) {
        AccountApi.bindEmail(email, pwd, code, callback, this);
    }

    @Override
    protected void onSubmitted() {
        ToastUtil.showSuccess("邮箱绑定成功");
        UserSession.getInstance().fetchUserInfo((code, msg) -> popFragment());
    }
}
