/*
 * Callback receiving the tapped tab's index in the bar's item order.
 */
package com.dravafen.xuanfeng.module.main.widget.bar;

public interface OnBarItemClickListener {
    void onBarItemClick(int position);
}
