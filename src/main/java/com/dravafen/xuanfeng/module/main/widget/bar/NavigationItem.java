/*
 * Plain data for one tab: title, icon and text colour for the selected and unselected states,
 * selection and badge flags, and a free-form tag. Setters only store values; a bound BarItemView
 * shows them after its updateView or the bar's refreshItem runs.
 */
package com.dravafen.xuanfeng.module.main.widget.bar;

import android.support.annotation.ColorInt;
import android.support.annotation.DrawableRes;

public class NavigationItem {
    private String title;
    /**
     * Drawable resource ids, passed to ImageView.setImageResource.
     */
    private int selectedIconRes;
    private int unselectedIconRes;
    /**
     * Colour ints rather than resource ids, as the ColorInt annotations mark; they go straight to
     * setTextColor.
     */
    private int selectedTextColor;
    private int unselectedTextColor;
    /**
     * Read by NavigationBarView when items are added, to pick the initially selected tab, and
     * written by BarItemView.setSelected.
     */
    private boolean selected;
    private boolean dotVisible;
    private String tag;

    /**
     * Uses the same icon and colour for both states, so selection changes nothing visible unless
     * the unselected setters are called later.
     */
    public NavigationItem(String title, @DrawableRes int selectedIconRes, @ColorInt int selectedTextColor) {
        this.title = title;
        this.selectedIconRes = selectedIconRes;
        this.unselectedIconRes = selectedIconRes;
        this.selectedTextColor = selectedTextColor;
        this.unselectedTextColor = selectedTextColor;
    }

    /**
     * Full form with a separate icon and colour for each state.
     */
    public NavigationItem(String title, @DrawableRes int selectedIconRes, @DrawableRes int unselectedIconRes, @ColorInt int selectedTextColor, @ColorInt int unselectedTextColor) {
        this.title = title;
        this.selectedIconRes = selectedIconRes;
        this.unselectedIconRes = unselectedIconRes;
        this.selectedTextColor = selectedTextColor;
        this.unselectedTextColor = unselectedTextColor;
    }

    public String getTag() {
        return tag;
    }

    public int getUnselectedIconRes() {
        return unselectedIconRes;
    }

    public int getUnselectedTextColor() {
        return unselectedTextColor;
    }

    public int getSelectedIconRes() {
        return selectedIconRes;
    }

    public int getSelectedTextColor() {
        return selectedTextColor;
    }

    public String getTitle() {
        return title;
    }

    public boolean isSelected() {
        return selected;
    }

    public boolean isDotVisible() {
        return dotVisible;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public void setUnselectedIconRes(int unselectedIconRes) {
        this.unselectedIconRes = unselectedIconRes;
    }

    public void setUnselectedTextColor(int unselectedTextColor) {
        this.unselectedTextColor = unselectedTextColor;
    }

    public void setSelectedIconRes(int selectedIconRes) {
        this.selectedIconRes = selectedIconRes;
    }

    public void setSelectedTextColor(int selectedTextColor) {
        this.selectedTextColor = selectedTextColor;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public void setDotVisible(boolean dotVisible) {
        this.dotVisible = dotVisible;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
