/*
 * Shows a screen with a refresh control for when home initialization has failed, keeping the title
 * bar but hiding its left view. A tap shows a loading indicator and asks the shared AppConfig to
 * refresh home data. The StartManager listener installed in initView hides that indicator on any
 * step result, whatever its code or message. The listener must be in place before the first tap,
 * and onDestroy calls AppConfig's release.
 */
package com.dravafen.xuanfeng.module.main.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dravafen.xuanfeng.R;
import com.dravafen.xuanfeng.account.AppConfig;
import com.dravafen.xuanfeng.base.TitleBarFragment;
import com.dravafen.xuanfeng.entity.HomeInitBean;
import com.dravafen.xuanfeng.module.start.HomeInitResult;
import com.dravafen.xuanfeng.module.start.StartManager;

public class NetErrorFragment extends TitleBarFragment {

    @BindView(R.id.btn_refresh)
    TextView mTvRefresh;


    public static NetErrorFragment newInstance() {
        final Bundle args = new Bundle();
        final NetErrorFragment fragment = new NetErrorFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void initView(View view) {
        super.initView(view);
        hideLeftView();
        setBackTitleRes(R.string.app_name);
        // Every step result, success or not, ends the loading that onViewClicked started, so the
        // user can tap again.
        AppConfig.getInstance().setHomeInitListener(new StartManager() {
            @Override
            public void onStepResult(HomeInitResult homeInitResult, int code, String message, HomeInitBean bean) {
                hideLoading();
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        AppConfig.getInstance().release();
    }

    @OnClick(R.id.btn_refresh)
    public void onViewClicked() {
        showLoading("网络刷新中",false);
        AppConfig.getInstance().refreshHome();
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.fragment_net_error;
    }
}
