/*
 * Lets the user choose which installed apps go into SpeedLineManager's allowed-packages list, with
 * one switch row per app. loadData starts LoadAppsTask, which reads the installed apps off the
 * main thread and then builds the rows on it. It skips system apps, this app and disallowed
 * packages, and pre-checks the apps that are already allowed. Each switch tap flips that row's
 * flag and rewrites the whole allowed list from every checked row.
 */
package com.dravafen.xuanfeng.module.speed.fragment;

import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ObjectUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.dravafen.xuanfeng.R;
import com.dravafen.xuanfeng.account.AppConfig;
import com.dravafen.xuanfeng.account.SpeedLineManager;
import com.dravafen.xuanfeng.base.TitleBarFragment;
import com.dravafen.xuanfeng.entity.WhiteSettingBean;
import com.dravafen.xuanfeng.module.speed.adapter.WhiteListAdapter;
import com.dravafen.xuanfeng.navigation.AppNavigator;
import com.suke.widget.SwitchButton;

import java.util.ArrayList;
import java.util.List;

public class WhiteSettingFragment extends TitleBarFragment {
    @BindView(R.id.rl_view_white)
    RecyclerView rlViewWhite;

    /**
     * This list backs the adapter. buildSettingBeans adds the rows, and switch taps change their
     * flags.
     */
    private List<WhiteSettingBean> settingBeans = new ArrayList<>();
    private List<AppUtils.AppInfo> appInfos = new ArrayList<>();
    private WhiteListAdapter adapter;
    /**
     * The task is kept so onDestroy can cancel a load that is still running.
     */
    private AsyncTask<Void, Void, Void> loadTask;


    public static WhiteSettingFragment newInstance() {
        WhiteSettingFragment fragment = new WhiteSettingFragment();
        Bundle bundle = new Bundle();

        fragment.setArguments(bundle);

        return fragment;
    }

    /**
     * Runs in LoadAppsTask's onPostExecute on the main thread, as settingBeans is the adapter's
     * list. It appends without clearing settingBeans, so a second call duplicates every row.
     */
    public void buildSettingBeans() {
        // The value is read once before the loop, and a null or empty value leaves every row
        // unchecked.
        String whiteApps = SpeedLineManager.getInstance().getAllowedPackages();



        for (final AppUtils.AppInfo app : appInfos) {
            if (app.isSystem()) continue; // 舍弃系统应用
            if (!app.getPackageName().equals(AppUtils.getAppPackageName())) { // 舍弃自己
                // This is the same comma-wrapped whole-name test as below, made against the
                // disallowed list. A match gives the app no row at all instead of an unchecked
                // one.
                if (!("," + SpeedLineManager.getInstance().getDisallowedPackages() + ",").contains("," + app.getPackageName() + ",")) { // 舍弃禁止加速应用
                    WhiteSettingBean whiteSettingBean = new WhiteSettingBean(app, false);
                    settingBeans.add(whiteSettingBean);
                    // The list is wrapped in commas so each name is matched whole: with "com.ab,"
                    // stored, "com.a" stays unchecked.
                    if (ObjectUtils.isNotEmpty(whiteApps) && ("," + whiteApps + ",").contains("," + whiteSettingBean.getPackageName() + ",")) {
                        whiteSettingBean.setCheck(true);
                    }
                }
            }
        }
    }

    @Override
    protected void onViewCreated(View view) {
        super.onViewCreated(view);
        // The right image opens the intelligent-file dialog, the same dialog that is shown on
        // first use further down.
        setBackTitleText("智能模式").setRightImage(R.drawable.icon_select_line_file, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AppNavigator.showIntelligentFileDialog(getActivity(), "");
            }
        });

        adapter = new WhiteListAdapter(settingBeans);
        rlViewWhite.setLayoutManager(new LinearLayoutManager(getActivity()));
        rlViewWhite.setAdapter(adapter);
        // 添加点击事件
        rlViewWhite.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {

            }

            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                super.onItemChildClick(adapter, view, position);

                // Only taps on the switch itself change anything, and position is used directly as
                // an index into settingBeans.
                if (view.getId() == R.id.cb_setting) {
                    SwitchButton button = (SwitchButton) view;
                    // The row's flag is set to the opposite of the switch's isChecked value at the
                    // moment the listener runs.
                    if (button.isChecked()) {
                        // 关白
                        settingBeans.get(position).setCheck(false);
                    } else {
                        // 开白
                        settingBeans.get(position).setCheck(true);
                    }

                    // 更新白名单列表
                    StringBuilder whiteList = new StringBuilder();
                    // The list is rebuilt from every checked row rather than patched, with a comma
                    // after each name. For example, rows a.b (checked), c.d (unchecked) and e.f
                    // (checked) give "a.b,e.f,", and with no checked rows an empty string is
                    // stored.
                    for (int i = 0; i< settingBeans.size(); i++) {
                        WhiteSettingBean bean = settingBeans.get(i);
                        if (bean.isCheck()) {
                            whiteList.append(bean.getPackageName());
                            whiteList.append(",");
                        }
                    }

                    String list = whiteList.toString();
                    LogUtils.d(list);
                    SpeedLineManager.getInstance().setAllowedPackages(list);
                }
            }
        });

        // The dialog opens each time the view is created while AppConfig reports first use.
        if (AppConfig.getInstance().isFirstUse()) {
            AppNavigator.showIntelligentFileDialog(getActivity(), "");
        }
    }


    @Override
    protected int getContentLayoutId() {
        return R.layout.fragment_white_setting;
    }

    @Override
    protected void loadData() {
        super.loadData();
        // execute runs doInBackground on AsyncTask's default executor, and the returned task is
        // kept so it can be cancelled.
        loadTask = new LoadAppsTask().execute();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (loadTask != null) {
            // cancel(true) may interrupt doInBackground, and a cancelled task runs onCancelled
            // instead of onPostExecute, so no rows are built once the fragment is destroyed.
            loadTask.cancel(true);
        }
    }



    class LoadAppsTask extends AsyncTask<Void, Void, Void> {
        @Override
        protected void onPreExecute() {
            // This runs on the main thread before doInBackground, and hideLoading in onPostExecute
            // closes it.
            showDefaultLoading(false);
        }

        @Override
        protected Void doInBackground(Void... voids) {
            // appInfos is replaced here; buildSettingBeans reads it in onPostExecute.
            appInfos = AppUtils.getAppsInfo();
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            // settingBeans is filled in place under the adapter, so a full refresh is needed to
            // show the rows.
            buildSettingBeans();
            adapter.notifyDataSetChanged();
            hideLoading();
        }
    }
}
