/*
 * Shows the apps in SpeedLineManager's allowed-packages list as a read-only list and keeps it in
 * step with AppSectionBean events from EventBus. loadData resolves each stored package name to
 * installed-app info on an io thread and hands the rows to the adapter on the main thread. A
 * loading view is shown from subscription until the first result, completion or error.
 * onPackageChange then adds or removes single rows, but only while the fragment is registered,
 * between onViewCreated and onDestroyView.
 */
package com.dravafen.xuanfeng.module.speed.fragment;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import butterknife.BindView;

import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.LogUtils;
import com.dravafen.xuanfeng.R;
import com.dravafen.xuanfeng.account.SpeedLineManager;
import com.dravafen.xuanfeng.base.BaseLoadingFragment;
import com.dravafen.xuanfeng.entity.AppBean;
import com.dravafen.xuanfeng.entity.AppSectionBean;
import com.dravafen.xuanfeng.module.speed.adapter.AppListAdapter;

import io.reactivex.Observer;
import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class WhiteModeFragment extends BaseLoadingFragment {
    private AppListAdapter adapter;

    @BindView(R.id.list_app)
    RecyclerView mListApp;

    public static WhiteModeFragment newInstance() {
        WhiteModeFragment fragment = new WhiteModeFragment();

        return fragment;
    }


    @Override
    protected void onViewCreated(View view) {
        super.onViewCreated(view);
        // This registration pairs with unregister in onDestroyView, so events arrive only while
        // the view and the adapter exist.
        EventBus.getDefault().register(this);
        adapter = new AppListAdapter(null);
        adapter.setEditMode(false);
        mListApp.setLayoutManager(new LinearLayoutManager(getContext()));
        mListApp.setAdapter(adapter);
        // The adapter starts with null data, so this empty-state layout is shown until rows arrive
        // from loadData or from events.
        adapter.setEmptyView(R.layout.view_proxy_mode_empty2, mListApp);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_white_mode;
    }

    @Override
    public void loadData() {
        super.loadData();

        // 获取加速应用名单
        Observable.<List<AppSectionBean>>create(emitter -> {

            // A null or empty list completes without onNext, so the adapter is left untouched and
            // only the loading view is hidden.
            if (TextUtils.isEmpty(SpeedLineManager.getInstance().getAllowedPackages())) {
                emitter.onComplete();
            } else {
                // Java's split drops trailing empty strings, so a stored value such as "a.b,c.d,"
                // yields just two names.
                String[] pns = SpeedLineManager.getInstance().getAllowedPackages().split(",");
                List<AppSectionBean> appInfoList = new ArrayList<>();
                for (String pn : pns) {
                    AppUtils.AppInfo appInfo = AppUtils.getAppInfo(pn);
                    // A name with no installed app gives null info and is skipped, so the list can
                    // be shorter than pns.
                    if (appInfo != null) {
                        AppSectionBean appSectionBean = new AppSectionBean(new AppBean(appInfo.getIcon(), appInfo.getName(), appInfo.getPackageName()));
                        appInfoList.add(appSectionBean);
                    }
                }

                emitter.onNext(appInfoList);
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<List<AppSectionBean>>() {
            @Override
            public void onError(Throwable e) {
                LogUtils.d(e);
                hideLoading();
            }

            @Override
            public void onNext(List<AppSectionBean> list) {

                adapter.setNewData(list);

                hideLoading();
            }

            @Override
            public void onSubscribe(Disposable d) {
                showDefaultLoading(false);
            }

            @Override
            public void onComplete() {
                hideLoading();
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPackageChange(AppSectionBean bean) {
        // An unchecked bean removes the row with the same package name. Returning right after the
        // removal stops the loop from going on over the changed list.
        if (!bean.t.isCheck()) {
            for (AppSectionBean appSectionBean : adapter.getData()) {
                AppBean t = appSectionBean.t;
                if (t.getPackageName().equals(bean.t.getPackageName())) {
                    adapter.getData().remove(appSectionBean);
                    adapter.notifyDataSetChanged();
                    return;
                }
            }
        } else {
            adapter.addData(bean);
        }
    }
}
