/*
 * Pull-to-refresh indicator for SmartRefreshLayout that serves as both header and footer, showing
 * a Lottie animation inflated from its own layout. The refresh layout drives it through
 * onStateChanged. The animation is shown and played when a pull down or pull up starts, and it is
 * cancelled and hidden once a refresh or load finishes.
 */
package com.dravafen.xuanfeng.widget;

import android.content.Context;
import android.support.annotation.NonNull;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import com.airbnb.lottie.LottieAnimationView;
import com.dravafen.xuanfeng.R;
import com.scwang.smartrefresh.layout.api.RefreshFooter;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.internal.InternalAbstract;

public class LottieHeaderRefresh extends InternalAbstract implements RefreshHeader, RefreshFooter {
    private LottieAnimationView lottieView;

    public LottieHeaderRefresh(Context context) {
        this(context, null);
    }

    public LottieHeaderRefresh(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LottieHeaderRefresh(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Inflating with this view as root attaches the layout to the header itself, so
        // findViewById on the returned view finds the animation view inside it.
        View view = LayoutInflater.from(context).inflate(R.layout.view_lottie_header_refresh, this);
        lottieView = view.findViewById(R.id.lav_refresh);
    }

    @Override
    public void onStateChanged(@NonNull RefreshLayout refreshLayout, @NonNull RefreshState oldState, @NonNull RefreshState newState) {
        super.onStateChanged(refreshLayout, oldState, newState);
        // States not listed here leave the animation's visibility and playback as the last listed
        // state set them.
        switch (newState) {
            case PullDownToRefresh:
            case PullUpToLoad:
                lottieView.setVisibility(View.VISIBLE);
                lottieView.playAnimation();
                break;
            case RefreshFinish:
            case LoadFinish:
                lottieView.cancelAnimation();
                lottieView.setVisibility(View.GONE);
                break;
        }
    }

    @Override
    public int onFinish(@NonNull RefreshLayout refreshLayout, boolean success) {
        return super.onFinish(refreshLayout, success);
    }

    /**
     * Reports false for any argument, and the flag is not stored.
     */
    @Override
    public boolean setNoMoreData(boolean success) {
        return false;
    }


}
