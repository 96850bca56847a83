/*
 * Shows the app version and a server-provided list of about entries, each opening a web page when
 * tapped. initView sets up the RecyclerView with AboutAdapter and calls loadAboutList. Its success
 * callback replaces items and hands the adapter a copy. openAboutItem reads the tapped row back
 * from items by position, so items must stay in step with what the adapter shows. The agreement
 * and privacy links are fixed and open through AppNavigator.
 */
package com.dravafen.xuanfeng.module.general.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dravafen.xuanfeng.R;
import com.dravafen.xuanfeng.base.TitleBarFragment;
import com.dravafen.xuanfeng.entity.AboutBean;
import com.dravafen.xuanfeng.module.main.adapter.AboutAdapter;
import com.dravafen.xuanfeng.module.web.WebActivity;
import com.dravafen.xuanfeng.navigation.AppNavigator;
import com.dravafen.xuanfeng.api.SystemApi;
import com.dravafen.xuanfeng.net.callback.ApiCallback;
import com.dravafen.xuanfeng.net.error.ApiError;
import com.dravafen.xuanfeng.net.model.BaseResponse;

import java.util.ArrayList;
import java.util.List;

public class AboutV2Fragment extends TitleBarFragment {

    @BindView(R.id.tv_version)
    TextView mTvVersion;
    @BindView(R.id.rv_list)
    RecyclerView mRvList;
    private AboutAdapter aboutAdapter;
    /**
     * Mirrors the rows shown by the adapter; positions from item clicks index into it.
     */
    private List<AboutBean.ListBean> items = new ArrayList<>();

    @Override
    protected int getContentLayoutId() {
        return R.layout.fragment_about_2;
    }

    public static AboutV2Fragment newInstance() {
        Bundle args = new Bundle();
        AboutV2Fragment fragment = new AboutV2Fragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void initView(View view) {
        super.initView(view);
        setBackTitleText("关于我们");
        mTvVersion.setText("V" + com.blankj.utilcode.util.AppUtils.getAppVersionName());
        aboutAdapter = new AboutAdapter();
        mRvList.setLayoutManager(new LinearLayoutManager(activity));
        mRvList.setAdapter(aboutAdapter);
        aboutAdapter.setOnItemClickListener((adapter, view1, position) -> {
            openAboutItem(adapter, view1, position);
        });
        loadAboutList();
    }

    private void loadAboutList() {
        SystemApi.getAbout(new ApiCallback<BaseResponse<AboutBean>>() {
            @Override
            public void onSuccess(BaseResponse<AboutBean> data) {
                // Clearing before addAll replaces the rows instead of appending them, so a
                // repeated load does not duplicate entries. The adapter gets a separate ArrayList,
                // so items and the adapter's data are different list objects.
                items.clear();
                items.addAll(data.data.getList());
                aboutAdapter.setNewData(new ArrayList<>(items));
            }

            @Override
            public void onError(ApiError error) {
            }
        }, this);
    }

    private void openAboutItem(BaseQuickAdapter adapter, View view, int position) {
        // The position comes from the adapter and matches items, because both are filled from the
        // same data in onSuccess.
        String url = items.get(position).getUrl();
        // Entries with an empty URL ignore the tap.
        if (!TextUtils.isEmpty(url)) {
            // The entry's name becomes the page title and its URL the address.
            WebActivity.start(getContext(), items.get(position).getName(), items.get(position).getUrl());
        }
    }

    @OnClick({R.id.tv_about_agreement, R.id.tv_about_privacy})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_about_agreement:
                AppNavigator.openWebUrlWithSession(getContext(), "用户协议", "https://docs.example/agreement/user.html");
                break;
            case R.id.tv_about_privacy:
                AppNavigator.openWebUrlWithSession(getContext(), "隐私政策", "https://docs.example/agreement/privacy.html");
                break;
        }
    }
}
