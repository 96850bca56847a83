/*
 * Contract for views that can be reset, hidden, titled from a resource and given click and
 * long-click listeners.
 */
package com.dravafen.xuanfeng.widget;

import android.view.View;

public interface ViewActions {
    /**
     * 重置
     */
    void reset();

    void hide();

    void setTitleRes(int resId);

    void bindClickListener(View.OnClickListener listener);

    public void bindLongClickListener(View.OnLongClickListener listener);
}
