/*
 * Connects RegisterFragment to its inflated layout. The constructor looks up each required view by
 * id, stores it in the fragment's fields, and attaches listeners that pass text edits to
 * onTextChanged and clicks to onViewClicked. The binding keeps its own references to every view
 * that got a listener, so unbind can remove those listeners after it has already cleared the
 * fragment's fields. Construction must come before any fragment code uses the fields, and unbind
 * may run only once, because a second call finds target null and throws.
 */
package com.dravafen.xuanfeng.module.account.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dravafen.xuanfeng.R;

public class RegisterFragment_ViewBinding implements Unbinder {
    /**
     * Set in the constructor and cleared by unbind; null means the binding has already been
     * released.
     */
    private RegisterFragment target;

    /**
     * These view references are kept only for views that have listeners, so unbind can still reach
     * them after it sets the fragment's own fields to null.
     */
    private View viewEtAccount;
    private TextWatcher viewEtAccountTextWatcher;
    private View viewEtPwd;
    private TextWatcher viewEtPwdTextWatcher;
    private View viewIvLogin;
    private View viewTvPwdReset;
    private View viewTvToRegister;
    private View viewIvDeviceLogin;
    private View viewTvLoginYh;
    private View viewTvLoginYisi;

    /**
     * findRequiredView throws if an id is missing from source and uses the quoted description in
     * the message, so a layout without any of these ids fails here rather than later with a null
     * field.
     */
    @UiThread
    public RegisterFragment_ViewBinding(final RegisterFragment target, View source) {
        this.target = target;

        View view;
        target.mTvLoginTitle = Utils.findRequiredViewAsType(source, R.id.tv_login_title, "field 'mTvLoginTitle'", TextView.class);
        // The view is fetched as a plain View first because the same object is needed both for the
        // typed field and as the listener host saved in viewEtAccount.
        view = Utils.findRequiredView(source, R.id.et_account, "field 'mEtAccount' and method 'onTextChanged'");
        target.mEtAccount = Utils.castView(view, R.id.et_account, "field 'mEtAccount'", EditText.class);
        viewEtAccount = view;
        // Only onTextChanged passes the call on; the before and after hooks are empty, so the
        // fragment sees each edit once, with the four arguments the EditText supplies.
        viewEtAccountTextWatcher = new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                target.onTextChanged(s, start, before, count);
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        };
        ((TextView) view).addTextChangedListener(viewEtAccountTextWatcher);
        view = Utils.findRequiredView(source, R.id.et_pwd, "field 'mEtPwd' and method 'onTextChanged'");
        target.mEtPwd = Utils.castView(view, R.id.et_pwd, "field 'mEtPwd'", EditText.class);
        viewEtPwd = view;
        // A second watcher of the same shape; both fields call the same fragment method, which
        // reads both fields again anyway.
        viewEtPwdTextWatcher = new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                target.onTextChanged(s, start, before, count);
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        };
        ((TextView) view).addTextChangedListener(viewEtPwdTextWatcher);
        view = Utils.findRequiredView(source, R.id.iv_login, "field 'mIvLogin' and method 'onViewClicked'");
        target.mIvLogin = Utils.castView(view, R.id.iv_login, "field 'mIvLogin'", TextView.class);
        viewIvLogin = view;
        // DebouncingOnClickListener is the butterknife base class that filters repeated clicks
        // before it calls doClick; onViewClicked then applies its own DebouncingUtils check as a
        // second filter.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_pwd_reset, "field 'mTvPwdReset' and method 'onViewClicked'");
        target.mTvPwdReset = Utils.castView(view, R.id.tv_pwd_reset, "field 'mTvPwdReset'", TextView.class);
        viewTvPwdReset = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_to_register, "field 'mTvToRegister' and method 'onViewClicked'");
        target.mTvToRegister = Utils.castView(view, R.id.tv_to_register, "field 'mTvToRegister'", TextView.class);
        viewTvToRegister = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // Views without a listener are bound directly with findRequiredViewAsType and need no
        // saved reference.
        target.mLlTop = Utils.findRequiredViewAsType(source, R.id.ll_top, "field 'mLlTop'", LinearLayout.class);
        target.mTvLoginType = Utils.findRequiredViewAsType(source, R.id.tv_login_type, "field 'mTvLoginType'", TextView.class);
        view = Utils.findRequiredView(source, R.id.iv_device_login, "field 'mIvDeviceLogin' and method 'onViewClicked'");
        target.mIvDeviceLogin = Utils.castView(view, R.id.iv_device_login, "field 'mIvDeviceLogin'", ImageView.class);
        viewIvDeviceLogin = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.mIvWechatLogin = Utils.findRequiredViewAsType(source, R.id.iv_wechat_login, "field 'mIvWechatLogin'", ImageView.class);
        target.mIvFbLogin = Utils.findRequiredViewAsType(source, R.id.iv_fb_login, "field 'mIvFbLogin'", ImageView.class);
        target.mViewBg = Utils.findRequiredViewAsType(source, R.id.view_bg, "field 'mViewBg'", ConstraintLayout.class);
        target.mCbLoginXieyi = Utils.findRequiredViewAsType(source, R.id.cb_login_xieyi, "field 'mCbLoginXieyi'", CheckBox.class);
        // These two ids have no fragment field, so only the click listener is attached, and the
        // view is saved for unbind.
        view = Utils.findRequiredView(source, R.id.tv_login_yh, "method 'onViewClicked'");
        viewTvLoginYh = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_login_yisi, "method 'onViewClicked'");
        viewTvLoginYisi = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        // target is copied to a local and the field is cleared first, so a second unbind call
        // fails the null check instead of running again.
        RegisterFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Setting these to null drops the fragment's references to views of a released layout;
        // fragment code that reads them afterwards gets null.
        target.mTvLoginTitle = null;
        target.mEtAccount = null;
        target.mEtPwd = null;
        target.mIvLogin = null;
        target.mTvPwdReset = null;
        target.mTvToRegister = null;
        target.mLlTop = null;
        target.mTvLoginType = null;
        target.mIvDeviceLogin = null;
        target.mIvWechatLogin = null;
        target.mIvFbLogin = null;
        target.mViewBg = null;
        target.mCbLoginXieyi = null;

        ((TextView) viewEtAccount).removeTextChangedListener(viewEtAccountTextWatcher);
        viewEtAccountTextWatcher = null;
        viewEtAccount = null;
        ((TextView) viewEtPwd).removeTextChangedListener(viewEtPwdTextWatcher);
        viewEtPwdTextWatcher = null;
        viewEtPwd = null;
        // Clearing the click listeners cuts the link from each view back to target through the
        // anonymous listener classes, which capture it.
        viewIvLogin.setOnClickListener(null);
        viewIvLogin = null;
        viewTvPwdReset.setOnClickListener(null);
        viewTvPwdReset = null;
        viewTvToRegister.setOnClickListener(null);
        viewTvToRegister = null;
        viewIvDeviceLogin.setOnClickListener(null);
        viewIvDeviceLogin = null;
        viewTvLoginYh.setOnClickListener(null);
        viewTvLoginYh = null;
        viewTvLoginYisi.setOnClickListener(null);
        viewTvLoginYisi = null;
    }
}
