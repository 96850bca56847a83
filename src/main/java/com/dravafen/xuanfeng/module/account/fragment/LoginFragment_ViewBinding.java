/*
 * Binds LoginFragment's views into its fields and forwards text edits and clicks to it, then
 * undoes that binding in unbind. The constructor looks up each required view by id in the source
 * hierarchy and casts it into the matching fragment field. The two edit fields get watchers that
 * call target.onTextChanged, and the clickable views get listeners that call target.onViewClicked.
 * Every view that received a listener is also kept in a field here, so unbind can still detach it
 * after the fragment's fields are nulled. The constructor runs once before unbind, and a second
 * unbind throws.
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

public class LoginFragment_ViewBinding implements Unbinder {
    /**
     * Set in the constructor and nulled as the first step of unbind; a null here is how unbind
     * detects that it already ran.
     */
    private LoginFragment target;

    /**
     * These view references are kept apart from the fragment's fields because unbind nulls the
     * fragment fields first and still needs the views to remove their listeners.
     */
    private View viewEtAccount;
    /**
     * The exact watcher instance must be kept: removeTextChangedListener only removes the instance
     * that was added, so a new watcher would leave this one attached.
     */
    private TextWatcher viewEtAccountTextWatcher;
    private View viewEtPwd;
    private TextWatcher viewEtPwdTextWatcher;
    private View viewTvPwdReset;
    private View viewTvToRegister;
    private View viewIvLogin;
    private View viewIvDeviceLogin;
    private View viewIvWechatLogin;
    private View viewIvFbLogin;
    /**
     * tv_login_yisi and tv_login_yh have no matching fragment field, so these two fields are the
     * only references to those views.
     */
    private View viewTvLoginYisi;
    private View viewTvLoginYh;

    @UiThread
    public LoginFragment_ViewBinding(final LoginFragment target, View source) {
        this.target = target;

        View view;
        // findRequiredView fails with an exception that includes the description string when the
        // id is missing from the layout, so a layout without et_account breaks binding at once
        // rather than leaving a null field.
        view = Utils.findRequiredView(source, R.id.et_account, "field 'mEtAccount' and method 'onTextChanged'");
        target.mEtAccount = Utils.castView(view, R.id.et_account, "field 'mEtAccount'", EditText.class);
        viewEtAccount = view;
        // Only onTextChanged forwards anything. Both the account and password watchers call the
        // same target method with no view argument, so the fragment gets an identical kind of call
        // for edits in either field.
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
        view = Utils.findRequiredView(source, R.id.tv_pwd_reset, "field 'mTvPwdReset' and method 'onViewClicked'");
        target.mTvPwdReset = Utils.castView(view, R.id.tv_pwd_reset, "field 'mTvPwdReset'", TextView.class);
        viewTvPwdReset = view;
        // Butterknife's DebouncingOnClickListener holds back rapid repeated clicks before it calls
        // doClick, so a quick double tap does not reach onViewClicked twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // Every clickable view on this screen goes through the same onViewClicked(View),
                // so the fragment has to branch on v.getId() to tell them apart.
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
        view = Utils.findRequiredView(source, R.id.iv_login, "field 'mIvLogin' and method 'onViewClicked'");
        // The iv_login view is cast to TextView, so castView throws if the layout gives that id a
        // view that is not a TextView.
        target.mIvLogin = Utils.castView(view, R.id.iv_login, "field 'mIvLogin'", TextView.class);
        viewIvLogin = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // mTvLoginType gets no listener, so no separate view reference is kept for it.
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
        view = Utils.findRequiredView(source, R.id.iv_wechat_login, "field 'mIvWechatLogin' and method 'onViewClicked'");
        target.mIvWechatLogin = Utils.castView(view, R.id.iv_wechat_login, "field 'mIvWechatLogin'", ImageView.class);
        viewIvWechatLogin = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_fb_login, "field 'mIvFbLogin' and method 'onViewClicked'");
        target.mIvFbLogin = Utils.castView(view, R.id.iv_fb_login, "field 'mIvFbLogin'", ImageView.class);
        viewIvFbLogin = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // These four views are bound as fields only, without listeners, so unbind only has to null
        // them.
        target.mLlTop = Utils.findRequiredViewAsType(source, R.id.ll_top, "field 'mLlTop'", LinearLayout.class);
        target.mViewBg = Utils.findRequiredViewAsType(source, R.id.view_bg, "field 'mViewBg'", ConstraintLayout.class);
        target.mTvLoginTitle = Utils.findRequiredViewAsType(source, R.id.tv_login_title, "field 'mTvLoginTitle'", TextView.class);
        target.mCbLoginXieyi = Utils.findRequiredViewAsType(source, R.id.cb_login_xieyi, "field 'mCbLoginXieyi'", CheckBox.class);
        // tv_login_yh is bound for its click only. The description names just the method because
        // there is no field to fill.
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
        LoginFragment target = this.target;
        // A second unbind, or an unbind on a binding whose target was never set, fails here
        // instead of nulling the fields again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before any other work, so the check above rejects every later call even if
        // something below throws.
        this.target = null;

        // Nulling the fragment's fields drops its hold on views whose hierarchy is being torn
        // down.
        target.mEtAccount = null;
        target.mEtPwd = null;
        target.mTvPwdReset = null;
        target.mTvToRegister = null;
        target.mIvLogin = null;
        target.mTvLoginType = null;
        target.mIvDeviceLogin = null;
        target.mIvWechatLogin = null;
        target.mIvFbLogin = null;
        target.mLlTop = null;
        target.mViewBg = null;
        target.mTvLoginTitle = null;
        target.mCbLoginXieyi = null;

        ((TextView) viewEtAccount).removeTextChangedListener(viewEtAccountTextWatcher);
        viewEtAccountTextWatcher = null;
        viewEtAccount = null;
        ((TextView) viewEtPwd).removeTextChangedListener(viewEtPwdTextWatcher);
        viewEtPwdTextWatcher = null;
        viewEtPwd = null;
        // Clearing the click listener removes the anonymous listener, which captured the target in
        // the constructor and would otherwise keep the fragment reachable from the view.
        viewTvPwdReset.setOnClickListener(null);
        viewTvPwdReset = null;
        viewTvToRegister.setOnClickListener(null);
        viewTvToRegister = null;
        viewIvLogin.setOnClickListener(null);
        viewIvLogin = null;
        viewIvDeviceLogin.setOnClickListener(null);
        viewIvDeviceLogin = null;
        viewIvWechatLogin.setOnClickListener(null);
        viewIvWechatLogin = null;
        viewIvFbLogin.setOnClickListener(null);
        viewIvFbLogin = null;
        viewTvLoginYh.setOnClickListener(null);
        viewTvLoginYh = null;
        viewTvLoginYisi.setOnClickListener(null);
        viewTvLoginYisi = null;
    }
}
