// Stands in for ViewPagerIndicator's ScrollIndicatorView: a scrollable row of tab views, the selected one styled by the
// transition listener and underlined by the scroll bar; a tap on a tab reports it.
package com.shizhefei.view.indicator;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

public class ScrollIndicatorView extends HorizontalScrollView implements Indicator {
    private final LinearLayout tabs;
    private final Paint paint = new Paint();
    private ScrollBar scrollBar;
    private OnTransitionListener transitionListener;
    private OnItemSelectedListener itemSelectedListener;
    private int current = -1;

    public ScrollIndicatorView(Context context) { this(context, null); }

    public ScrollIndicatorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setHorizontalScrollBarEnabled(false);
        tabs = new LinearLayout(context);
        addView(tabs, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
    }

    public void setScrollBar(ScrollBar scrollBar) { this.scrollBar = scrollBar; invalidate(); }

    public void setOnTransitionListener(OnTransitionListener listener) { transitionListener = listener; refresh(); }

    void setOnItemSelectedListener(OnItemSelectedListener listener) { itemSelectedListener = listener; }

    void setTabs(View[] views) {
        tabs.removeAllViews();
        for (int i = 0; i < views.length; i++) {
            final int position = i;
            views[i].setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    setCurrentItem(position);
                    if (itemSelectedListener != null) itemSelectedListener.onItemSelected(position);
                }
            });
            tabs.addView(views[i], new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
        }
        if (current >= views.length) current = -1;
        refresh();
    }

    @Override
    public void setCurrentItem(int item) {
        current = item;
        refresh();
        View tab = tabs.getChildAt(item);
        if (tab != null) smoothScrollTo(Math.max(0, tab.getLeft() - (getWidth() - tab.getWidth()) / 2), 0);
    }

    @Override
    public int getCurrentItem() { return current; }

    private void refresh() {
        for (int i = 0; i < tabs.getChildCount(); i++) {
            View tab = tabs.getChildAt(i);
            tab.setSelected(i == current);
            // Only 1 for the current tab and 0 for the others reach the listener here, with no
            // fractions while the pager scrolls, unlike the library, which feeds fractions as the
            // pages move.
            if (transitionListener != null) transitionListener.onTransition(tab, i, i == current ? 1f : 0f);
        }
        invalidate();
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        View tab = tabs.getChildAt(current);
        if (scrollBar == null || tab == null) return;
        int width = Math.min(scrollBar.getWidth(tab), tab.getWidth());
        int left = tab.getLeft() + (tab.getWidth() - width) / 2;
        paint.setColor(scrollBar.getColor());
        canvas.drawRect(left, getHeight() - scrollBar.getHeight(), left + width, getHeight(), paint);
    }
}
