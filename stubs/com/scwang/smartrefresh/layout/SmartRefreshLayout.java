// Stands in for SmartRefreshLayout 1.x: children stacked vertically (header, content, footer); a pull down at the top
// refreshes and a pull up at the bottom loads more, calling the listeners; finishRefresh/finishLoadMore end it.
package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;

import com.scwang.smartrefresh.layout.api.RefreshInternal;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

public class SmartRefreshLayout extends LinearLayout implements RefreshLayout {
    private OnRefreshListener refreshListener;
    private OnLoadMoreListener loadMoreListener;
    private RefreshState state = RefreshState.None;
    private float downY;

    public SmartRefreshLayout(Context context) { this(context, null); }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Unlike SmartRefreshLayout, which keeps the header and footer out of sight until the user
        // pulls, this stub lays them out in plain view above and below the content.
        setOrientation(VERTICAL);
    }

    public RefreshState getState() { return state; }

    @Override
    public RefreshLayout setOnRefreshListener(OnRefreshListener listener) { refreshListener = listener; return this; }

    @Override
    public RefreshLayout setOnLoadMoreListener(OnLoadMoreListener listener) { loadMoreListener = listener; return this; }

    @Override
    public boolean autoRefresh() {
        if (state != RefreshState.None && state != RefreshState.PullDownToRefresh) return false;
        setState(RefreshState.Refreshing);
        if (refreshListener != null) refreshListener.onRefresh(this);
        return true;
    }

    @Override
    public boolean autoLoadMore() {
        if (state != RefreshState.None && state != RefreshState.PullUpToLoad) return false;
        setState(RefreshState.Loading);
        if (loadMoreListener != null) loadMoreListener.onLoadMore(this);
        return true;
    }

    @Override
    public RefreshLayout finishRefresh(int delayed) { return finish(RefreshState.Refreshing, RefreshState.RefreshFinish, delayed); }

    @Override
    public RefreshLayout finishLoadMore(int delayed) { return finish(RefreshState.Loading, RefreshState.LoadFinish, delayed); }

    private RefreshLayout finish(final RefreshState from, final RefreshState to, int delayed) {
        postDelayed(new Runnable() {
            @Override
            public void run() {
                if (state != from) return;
                // The value onFinish returns is ignored here and the state passes through the
                // finish state to None at once, whereas the library waits that many milliseconds
                // before going back to None.
                for (int i = 0; i < getChildCount(); i++) {
                    if (getChildAt(i) instanceof RefreshInternal) ((RefreshInternal) getChildAt(i)).onFinish(SmartRefreshLayout.this, true);
                }
                setState(to);
                setState(RefreshState.None);
            }
        }, delayed);
        return this;
    }

    private void setState(RefreshState newState) {
        RefreshState old = state;
        if (old == newState) return;
        state = newState;
        for (int i = 0; i < getChildCount(); i++) {
            if (getChildAt(i) instanceof RefreshInternal) ((RefreshInternal) getChildAt(i)).onStateChanged(this, old, newState);
        }
    }

    private View content() {
        for (int i = 0; i < getChildCount(); i++) if (!(getChildAt(i) instanceof RefreshInternal)) return getChildAt(i);
        return null;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent e) {
        if (e.getActionMasked() == MotionEvent.ACTION_DOWN) downY = e.getY();
        return e.getActionMasked() == MotionEvent.ACTION_MOVE && pullDirection(e.getY() - downY) != 0;
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        float dy = e.getY() - downY;
        int direction = pullDirection(dy);
        switch (e.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                return true;
            case MotionEvent.ACTION_MOVE:
                if (state == RefreshState.None && direction != 0) setState(direction > 0 ? RefreshState.PullDownToRefresh : RefreshState.PullUpToLoad);
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // A pull counts once it passes a fixed 60 dp here, while the library measures the
                // drag against the header or footer height.
                boolean far = Math.abs(dy) > 60 * getResources().getDisplayMetrics().density;
                if (far && state == RefreshState.PullDownToRefresh) autoRefresh();
                else if (far && state == RefreshState.PullUpToLoad) autoLoadMore();
                else if (state == RefreshState.PullDownToRefresh || state == RefreshState.PullUpToLoad) setState(RefreshState.None);
                return true;
        }
        return super.onTouchEvent(e);
    }

    /** 1 for a pull down at the top, -1 for a pull up at the bottom, 0 otherwise. */
    private int pullDirection(float dy) {
        View content = content();
        int slop = android.view.ViewConfiguration.get(getContext()).getScaledTouchSlop();
        if (dy > slop && (content == null || !content.canScrollVertically(-1))) return 1;
        if (dy < -slop && (content == null || !content.canScrollVertically(1))) return -1;
        return 0;
    }
}
