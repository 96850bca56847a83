package com.dravafen.xuanfeng.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

/**
 * ScrollView that reports each scroll change and whether the bottom edge was reached.
 */
public class ObservableScrollView extends ScrollView {
    public interface ScrollListener {

        /**
         * Called when the scroll position of this view changes.
         *
         * @param currentX The current horizontal scroll origin.
         * @param currentY The current vertical scroll origin.
         * @param oldX     The previous horizontal scroll origin.
         * @param oldY     The previous vertical scroll origin.
         */
        void onScrolled(int currentX, int currentY, int oldX, int oldY);

        /**
         * Called when the scroll boundary of this view changes.
         *
         * @param bottomEdgeReached true if bottom edge is reached
         */
        void onScrollBoundary(boolean bottomEdgeReached);
    }

    /**
     * Only one listener is held. Setting a new one replaces the old one, and passing null stops
     * the callbacks.
     */
    private ScrollListener scrollListener;

    public ObservableScrollView(Context context) {
        super(context);
    }

    public ObservableScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ObservableScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if (scrollListener != null) {
            scrollListener.onScrolled(l, t, oldl, oldt);
            // Reaching the top is reported as false, the same as the middle. Only the bottom edge
            // reports true.
            if (getScrollY() == 0) { // top
                scrollListener.onScrollBoundary(false);
            } else if (getScrollY() + getHeight() - getPaddingTop() - getPaddingBottom() == getChildAt(0).getHeight()) { // bottom
                scrollListener.onScrollBoundary(true);
            } else {
                scrollListener.onScrollBoundary(false);
            }
        }
    }

    public void setOnObservableScrollViewListener(ScrollListener scrollListener) {
        this.scrollListener = scrollListener;
    }
}
