/*
 * Lets the user pick which installed apps are accelerated and saves each change at once. initData
 * scans the installed non-system apps on an IO thread and builds two sections: apps in the allowed
 * package list, which start checked, and apps in neither the allowed nor the disallowed list. The
 * result is appended to sectionList and to the adapter on the main thread. sectionList is the
 * master list: the adapter filters from it, and a cleared search restores a copy of it. Each add
 * or remove tap reorders both sectionList and the adapter's rows, saves the checked packages and
 * posts the tapped item on EventBus.
 */
package com.dravafen.xuanfeng.module.speed.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnTextChanged;

import com.blankj.utilcode.util.AppUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dravafen.xuanfeng.R;
import com.dravafen.xuanfeng.account.SpeedLineManager;
import com.dravafen.xuanfeng.base.TitleBarFragment;
import com.dravafen.xuanfeng.entity.AppBean;
import com.dravafen.xuanfeng.entity.AppSectionBean;
import com.dravafen.xuanfeng.module.speed.adapter.AppListAdapter;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class EditWhiteAppFragment extends TitleBarFragment {

    @BindView(R.id.et_edit)
    EditText mEtEdit;
    @BindView(R.id.iv_search)
    ImageView mIvSearch;
    @BindView(R.id.list_app)
    RecyclerView mListApp;
    /**
     * Header and app rows in display order: the accelerated header at index 0 and its checked
     * apps, then the unaccelerated header and its apps. saveWhiteList reads the checked state from
     * here.
     */
    private ArrayList<AppSectionBean> sectionList = new ArrayList<>();
    private AppListAdapter adapter;
    /**
     * Subscription of the app scan, kept so that onDestroyView can dispose it.
     */
    private Disposable appScan;

    /**
     * Select/deselect the app in the list by package name.
     * - When selecting: the app is removed from its current location and inserted at index 1
     *   (pushing any previously selected apps down).
     * - When deselecting: the app is removed from its current location and appended at the end.
     */
    private void toggleAppSelection(String pkgName) {
        AppSectionBean foundApp = null;
        for (AppSectionBean section : sectionList) {
            if (!section.isHeader && section.t.getPackageName().equals(pkgName)) {
                foundApp = section;
                break;
            }
        }
        // A package not found among the app rows leaves sectionList unchanged and its checked
        // state unflipped.
        if (foundApp == null) {
            return;
        }
        // Remove from current position
        sectionList.remove(foundApp);
        // Insert at position 1 when selecting (checked before toggling),
        // or append at the end when deselecting
        if (foundApp.t.isCheck()) {
            sectionList.add(foundApp);
        } else {
            sectionList.add(1, foundApp);
        }
        // Toggle checked state
        foundApp.t.setCheck(!foundApp.t.isCheck());
    }

    public static EditWhiteAppFragment newInstance() {
        Bundle args = new Bundle();
        EditWhiteAppFragment fragment = new EditWhiteAppFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Saves the package names of the checked apps, comma-separated, as the allowed app list.
     */
    private void saveWhiteList() {
        // Builds a comma-separated list in sectionList order. For example, checked com.a then
        // com.b gives "com.a,com.b" once the trailing comma is cut. No checked app gives an empty
        // string.
        StringBuilder sb = new StringBuilder();
        for (int j = 0; j < sectionList.size(); j++) {
            AppSectionBean sectionBean = sectionList.get(j);
            if (!sectionBean.isHeader && sectionBean.t.isCheck()) {
                sb.append(sectionBean.t.getPackageName());
                sb.append(",");
            }
        }
        String result = sb.toString();
        if (result.endsWith(",")) {
            result = result.substring(0, result.length() - 1);
        }
        SpeedLineManager.getInstance().setAllowedPackages(result);
    }

    @Override
    protected void initView(View view) {
        super.initView(view);
        setBackTitleText("编辑应用");
        //app list
        adapter = new AppListAdapter(null);
        mListApp.setLayoutManager(new LinearLayoutManager(getContext()));
        mListApp.setAdapter(adapter);
        // The adapter is given sectionList itself, so filters also see rows added to it later.
        adapter.setAllData(sectionList);
        mIvSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The icon doubles as a clear button. Emptying the text triggers onTextChange,
                // which restores the full list.
                mEtEdit.setText("");
            }
        });
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // position indexes the adapter's rows, which may be a filtered list. That is why
                // the item is found in sectionList by package name and not by index.
                AppSectionBean item = EditWhiteAppFragment.this.adapter.getItem(position);
                // Reorder underlying sectionList to keep data consistent with the adapter view
                toggleAppSelection(item.t.getPackageName());
                switch (view.getId()) {
                    case R.id.iv_add:
                        // toggleAppSelection has already flipped the flag of the app with this
                        // package name, and this line sets it to checked in any case.
                        item.t.setCheck(true);
                        EditWhiteAppFragment.this.adapter.remove(position);
                        // Index 1 is just below the first header, so a newly added app becomes the
                        // first accelerated app shown. This matches the order toggleAppSelection
                        // gives sectionList.
                        EditWhiteAppFragment.this.adapter.addData(1, item);
                        break;
                    case R.id.iv_del:
                        item.t.setCheck(false);
                        EditWhiteAppFragment.this.adapter.remove(position);
                        // A removed app goes to the end of the list, after the unaccelerated
                        // header.
                        EditWhiteAppFragment.this.adapter.addData(item);
                        break;
                }
                // Saves on every tap, so the stored allowed list follows the checked state in
                // sectionList.
                saveWhiteList();
                EditWhiteAppFragment.this.adapter.notifyDataSetChanged();

                // The tapped AppSectionBean is posted to EventBus subscribers after the save.
                EventBus.getDefault().post(item);
            }
        });
    }


    @Override
    protected void initData() {
        super.initData();
        showDefaultLoading(false);
        Observable.<ArrayList<AppSectionBean>>create(emitter -> {
            List<AppUtils.AppInfo> appList = AppUtils.getAppsInfo();
            ArrayList<AppSectionBean> arrayList = new ArrayList<>();
            ArrayList<AppSectionBean> acceleratedList = new ArrayList<>();
            ArrayList<AppSectionBean> unacceleratedList = new ArrayList<>();
            acceleratedList.add(new AppSectionBean(true, "已加速应用"));
            unacceleratedList.add(new AppSectionBean(true, "未加速应用"));
            // Both stored lists are wrapped in commas so that each package is matched as a whole
            // entry. Looking up com.a tests ",com.a,", which cannot match inside ",com.ab,".
            String allowedPkgs = "," + SpeedLineManager.getInstance().getAllowedPackages() + ",";
            String blockedPkgs = "," + SpeedLineManager.getInstance().getDisallowedPackages() + ",";
            for (AppUtils.AppInfo info : appList) {
                // Apps for which info.isSystem() is true are left out of both sections.
                if (!info.isSystem()) {
                    // Allowed wins over disallowed. An app found only in the disallowed list is
                    // shown in neither section.
                    if (allowedPkgs.contains("," + info.getPackageName() + ",")) {
                        AppBean bean = new AppBean(info.getIcon(), info.getName(), info.getPackageName(), true);
                        acceleratedList.add(new AppSectionBean(bean));
                    } else if (!blockedPkgs.contains("," + info.getPackageName() + ",")) {
                        AppBean bean = new AppBean(info.getIcon(), info.getName(), info.getPackageName(), false);
                        unacceleratedList.add(new AppSectionBean(bean));
                    }
                }
            }
            // The headers were added first, so the result is a header, the accelerated apps, a
            // header and the other apps, even when a section has no apps.
            arrayList.addAll(acceleratedList);
            arrayList.addAll(unacceleratedList);
            emitter.onNext(arrayList);
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<ArrayList<AppSectionBean>>() {
            @Override
            public void onSubscribe(Disposable d) {
                appScan = d;
            }

            @Override
            public void onNext(ArrayList<AppSectionBean> list) {
                // The rows are added to both lists so that the shown rows and sectionList start in
                // the same order.
                sectionList.addAll(list);
                adapter.addData(list);
                // Both headers are always present in the scan's rows, so this view shows only when
                // a filter clears the rows.
                adapter.setEmptyView(R.layout.view_proxy_mode_empty, mListApp);
                hideLoading();
            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onComplete() {

            }
        });
    }

    @OnTextChanged(R.id.et_edit)
    public void onTextChange(CharSequence s, int start, int before, int count) {
        // When the text is cleared, the full list is restored from a copy of sectionList, so later
        // edits to the adapter's list leave the master list alone.
        if (s.length() == 0) {
            mIvSearch.setBackgroundResource(R.drawable.icon_app_search);
            adapter.setNewData((List<AppSectionBean>) sectionList.clone());
        } else {
            mIvSearch.setBackgroundResource(R.drawable.icon_app_close);
            // Filtering runs asynchronously and replaces the adapter rows when it is done. Each
            // call starts again from sectionList.
            adapter.getFilter().filter(s);
        }
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (appScan != null) appScan.dispose(); // the scan's result has no view left to fill
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.fragment_edit_white_app;
    }

}
