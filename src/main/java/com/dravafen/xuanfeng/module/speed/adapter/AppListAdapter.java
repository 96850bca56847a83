/*
 * Shows apps in a sectioned list, with header rows for section titles and app rows with an icon, a
 * name and an add or remove button, and filters the rows by app name. Each filter reads allData,
 * set through setAllData, instead of the rows the adapter currently holds, so every query starts
 * from the full list. The filtered result replaces the shown rows on the UI thread.
 */
package com.dravafen.xuanfeng.module.speed.adapter;

import android.widget.Filter;
import android.widget.Filterable;

import com.chad.library.adapter.base.BaseSectionQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dravafen.xuanfeng.R;
import com.dravafen.xuanfeng.entity.AppSectionBean;

import java.util.LinkedList;
import java.util.List;

public class AppListAdapter extends BaseSectionQuickAdapter<AppSectionBean, BaseViewHolder> implements Filterable {
    /**
     * When true, each app row shows the add icon for unchecked apps and the delete icon for
     * checked ones, and taps on both are reported as child clicks. When false, convert leaves
     * those icons as they are and registers no click listeners.
     */
    private boolean editMode = true;
    /** All rows; each filter starts from these, as the adapter's own data may be an earlier filter's result. */
    private List<AppSectionBean> allData;

    public AppListAdapter(List<AppSectionBean> data) {
        super(R.layout.recycler_item_app,R.layout.recycler_item_app_header, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, AppSectionBean item) {
        helper.setImageDrawable(R.id.iv_logo, item.t.getIcon());
        helper.setText(R.id.tv_name, item.t.getName());
        if (editMode) {
            helper.setGone(R.id.iv_add, !item.t.isCheck())
                    .setGone(R.id.iv_del, item.t.isCheck())
                    .addOnClickListener(R.id.iv_add)
                    .addOnClickListener(R.id.iv_del);
        }
    }

    @Override
    protected void convertHead(BaseViewHolder helper, AppSectionBean item) {
        helper.setText(R.id.tv_header, item.header);
    }

    public void setEditMode(boolean editMode) {
        this.editMode = editMode;
    }

    public void setAllData(List<AppSectionBean> allData) {
        this.allData = allData;
    }

    @Override
    public Filter getFilter() {
        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence constraint) {
                List<AppSectionBean> newList = new LinkedList<>();
                String query = constraint.toString();
                for (AppSectionBean item : allData) {
                    if (item.isHeader) {
                        newList.add(item);
                    } else {
                        String name = item.t.getName();
                        if (name.contains(query)) {
                            newList.add(item);
                        }
                    }
                }
                // Only the section headers are left, so show nothing
                if (newList.size() <= 2) {
                    // For example, with both headers and one matching app the size is 3 and the
                    // rows stay. With no match only the two headers remain, the size is 2, and the
                    // list is emptied so the empty view can show.
                    newList.clear();
                }
                FilterResults filterResults = new FilterResults();
                filterResults.values = newList;
                return filterResults;
            }

            //刷新数据
            @Override
            protected void publishResults(CharSequence constraint, FilterResults results) {
                // The cast holds because performFiltering always stores a LinkedList in values.
                setNewData((LinkedList<AppSectionBean>) results.values);
                notifyDataSetChanged();
            }
        };
    }
}
