// Stands in for BaseRecyclerViewAdapterHelper's listener.OnItemClickListener: a touch listener on the RecyclerView that turns a tap into an item click, or a child click when it lands on a view the row registered with addOnClickListener.
package com.chad.library.adapter.base.listener;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

/**
 * Reports taps only, where the library's listener also reports long presses on items and children.
 * The positions it passes are raw, where the library first subtracts the header count.
 */
public abstract class OnItemClickListener implements RecyclerView.OnItemTouchListener {
    private float downX, downY;

    public abstract void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position);

    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
    }

    @Override
    public boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent e) {
        if (e.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downX = e.getX();
            downY = e.getY();
        } else if (e.getActionMasked() == MotionEvent.ACTION_UP) {
            int slop = ViewConfiguration.get(rv.getContext()).getScaledTouchSlop();
            if (Math.abs(e.getX() - downX) > slop || Math.abs(e.getY() - downY) > slop) return false;
            View item = rv.findChildViewUnder(e.getX(), e.getY());
            if (item == null || !(rv.getAdapter() instanceof BaseQuickAdapter)) return false;
            RecyclerView.ViewHolder vh = rv.getChildViewHolder(item);
            int position = vh.getAdapterPosition();
            if (position == RecyclerView.NO_POSITION || !(vh instanceof BaseViewHolder)) return false;
            BaseQuickAdapter adapter = (BaseQuickAdapter) rv.getAdapter();
            for (int id : ((BaseViewHolder) vh).getChildClickViewIds()) {
                View child = item.findViewById(id);
                Rect r = new Rect();
                if (child != null && child.isShown() && child.getGlobalVisibleRect(r)) {
                    int[] at = new int[2];
                    rv.getLocationInWindow(at);
                    if (r.contains((int) e.getX() + at[0], (int) e.getY() + at[1])) {
                        onItemChildClick(adapter, child, position);
                        return false;
                    }
                }
            }
            onSimpleItemClick(adapter, item, position);
        }
        return false;
    }

    @Override
    public void onTouchEvent(RecyclerView rv, MotionEvent e) {
    }

    @Override
    public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {
    }
}
