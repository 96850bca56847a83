// Stands in for SmartRefreshLayout 1.x's RefreshInternal: a header or footer told of state changes and finishes.
package com.scwang.smartrefresh.layout.api;

import com.scwang.smartrefresh.layout.constant.RefreshState;

public interface RefreshInternal {
    void onStateChanged(RefreshLayout refreshLayout, RefreshState oldState, RefreshState newState);

    int onFinish(RefreshLayout refreshLayout, boolean success);
}
