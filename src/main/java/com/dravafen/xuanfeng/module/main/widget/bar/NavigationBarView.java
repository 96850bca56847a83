/*
 * Horizontal bar that builds one BarItemView per NavigationItem and tracks the selected view. A
 * shared click listener moves the selection from the previous view to the tapped one and reports
 * its index, found by scanning the item views in the order they were added.
 */
package com.dravafen.xuanfeng.module.main.widget.bar;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * Bottom bar of equally weighted tabs. When no item starts selected, the first tap selects its tab.
 */
public class NavigationBarView extends LinearLayout {
    private List<NavigationItem> barItems = new ArrayList<>();
    private List<BarItemView> itemViews = new ArrayList<>();
    private View selectedView;
    private OnBarItemClickListener listener;

    private OnClickListener itemClickListener = new OnClickListener() {
        @Override
        public void onClick(View v) {
            // The previous view is cleared before the tapped one is set; a tap on the already
            // selected tab still notifies the listener.
            if (selectedView != null) selectedView.setSelected(false);
            selectedView = v;
            selectedView.setSelected(true);
            if (listener != null) listener.onBarItemClick(getSelPosition());
        }
    };

    public NavigationBarView(Context context) {
        super(context);
        init();
    }

    public NavigationBarView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {

    }

    /**
     * 单独添加
     *
     * @param item NavigationItem
     */
    private void addBarItem(NavigationItem item) {
        BarItemView itemView = new BarItemView(getContext());
        itemView.setBarItem(item);
        itemView.setOnClickListener(itemClickListener);
        // Zero width with weight 1 shares the bar's width equally among all tabs.
        LayoutParams params = new LayoutParams(0, LayoutParams.MATCH_PARENT);
        params.weight = 1;
        addView(itemView, params);
        itemViews.add(itemView);
        // If several items start selected, the last one added becomes the tracked selection.
        if (item.isSelected()) selectedView = itemView;
    }

    /**
     * 刷新指定item
     *
     * @param position item索引
     */
    public void refreshItem(int position) {
        itemViews.get(position).updateView();
    }

    public List<NavigationItem> getBarItems() {
        return barItems;
    }

    public void setBarItems(List<NavigationItem> barItems) {
        this.barItems = barItems;
        // Views are appended after any already present, so a second call adds a second set of tabs
        // while barItems holds only the new list.
        for (NavigationItem item : barItems) {
            addBarItem(item);
        }
    }

    public int getSelPosition() {
        // Requires a selection to exist; returns -1 if the selected view is not one of this bar's
        // item views.
        for (int i = 0; i < itemViews.size(); i++) {
            if (selectedView.equals(itemViews.get(i))) {
                return i;
            }
        }
        return -1;
    }

    public void setOnBarItemClickListener(OnBarItemClickListener listener) {
        this.listener = listener;
    }
}
