/*
 * Lists the permissions declared in the app's own manifest rather than paging a server. load reads
 * them from PackageManager, turns each one into a row with a fixed icon and its label, and
 * delivers them all as page 1.
 */
package com.dravafen.xuanfeng.module.user.fragment;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dravafen.xuanfeng.R;
import com.dravafen.xuanfeng.entity.PermissionEntity;
import com.dravafen.xuanfeng.module.user.adapter.PermissionAdapter;

import java.util.ArrayList;
import java.util.List;

/** 权限说明: the permissions that the app asks for, by their system labels. */
public class PermissionFragment extends RecordListFragment<PermissionEntity> {

    public static PermissionFragment newInstance() {
        return new PermissionFragment();
    }

    @Override
    protected int getTitleRes() {
        return R.string.t_permission;
    }

    @Override
    protected BaseQuickAdapter<PermissionEntity, ?> createAdapter(List<PermissionEntity> data) {
        return new PermissionAdapter(data);
    }

    @Override
    protected void load(int page) {
        List<PermissionEntity> rows = new ArrayList<>();
        PackageManager pm = getActivity().getPackageManager();
        try {
            PackageInfo info = pm.getPackageInfo(getActivity().getPackageName(), PackageManager.GET_PERMISSIONS);
            // An app that requests no permissions has a null array here. It becomes an empty list,
            // so the empty view shows.
            for (String name : info.requestedPermissions == null ? new String[0] : info.requestedPermissions) {
                PermissionEntity entity = new PermissionEntity();
                entity.setImg(R.drawable.ic_permission);
                try {
                    entity.setName(pm.getPermissionInfo(name, 0).loadLabel(pm).toString());
                } catch (PackageManager.NameNotFoundException e) {
                    // When the system has no info for a name, the raw permission string is shown
                    // instead.
                    entity.setName(name);
                }
                rows.add(entity);
            }
        } catch (PackageManager.NameNotFoundException ignored) {
        }
        // The rows are always delivered as page 1, so a load-more request reloads and replaces the
        // same rows instead of appending duplicates.
        deliver(1, rows);
    }
}
