/*
 * Tab view inflated from a layout with a title, an icon and a dot badge, showing the state of one
 * NavigationItem. setBarItem must be called before setSelected, which writes the selection into
 * the item and redraws through updateView.
 */
package com.dravafen.xuanfeng.module.main.widget.bar;

import android.content.Context;
import android.support.constraint.ConstraintLayout;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.dravafen.xuanfeng.R;

public class BarItemView extends ConstraintLayout {

    private TextView titleView;
    private ImageView iconView;
    private ImageView dotView;
    private NavigationItem item;

    public BarItemView(Context context) {
        super(context);
        initView();
    }

    public BarItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    /**
     * 初始化
     */
    private void initView() {
        View root = LayoutInflater.from(getContext()).inflate(R.layout.item_navigation_bar, this);
        titleView = root.findViewById(R.id.tv_title);
        dotView = root.findViewById(R.id.iv_dot);
        iconView = root.findViewById(R.id.iv_img);
    }

    //更新View 信息
    public void updateView() {
        titleView.setText(item.getTitle());
        // INVISIBLE rather than GONE keeps the dot's space, so the layout does not shift when the
        // badge toggles.
        dotView.setVisibility(item.isDotVisible() ? VISIBLE : INVISIBLE);
        // Colour and icon come from the item's selected or unselected pair, read fresh on each
        // call, so changes made through the item's setters show only after updateView runs.
        if (item.isSelected()) {
            titleView.setTextColor(item.getSelectedTextColor());
            iconView.setImageResource(item.getSelectedIconRes());
        } else {
            titleView.setTextColor(item.getUnselectedTextColor());
            iconView.setImageResource(item.getUnselectedIconRes());
        }
    }

    /**
     * 初始化BarItem数据
     *
     * @param item NavigationItem
     */
    public void setBarItem(NavigationItem item) {
        this.item = item;
        updateView();
    }

    @Override
    public void setSelected(boolean selected) {
        super.setSelected(selected);
        item.setSelected(selected);
        if (titleView != null && iconView != null && item != null) {
            updateView();
        }
    }
}
