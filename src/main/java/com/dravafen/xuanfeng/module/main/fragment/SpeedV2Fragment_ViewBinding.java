/*
 * Wires SpeedV2Fragment's views by id. The constructor looks up each required view in source,
 * casts it and assigns it to the fragment's field. For the three clickable views it installs a
 * debouncing listener that forwards to onViewClicked. unbind undoes all of this once; a second
 * call throws IllegalStateException.
 */
package com.dravafen.xuanfeng.module.main.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.airbnb.lottie.LottieAnimationView;
import com.dravafen.xuanfeng.R;
import com.dravafen.xuanfeng.widget.DragView;

public class SpeedV2Fragment_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, which also marks the bindings as cleared.
     */
    private SpeedV2Fragment target;

    /**
     * The three clickable views are kept here so that unbind can remove their listeners.
     */
    private View speedModeView;
    private View speedView;
    private View selLineView;

    @UiThread
    public SpeedV2Fragment_ViewBinding(final SpeedV2Fragment target, View source) {
        this.target = target;

        View view;
        // Each lookup fails with the given description when the id is absent or the view has
        // another type, so the layout must contain every bound id.
        target.mTvTitleLogoName = Utils.findRequiredViewAsType(source, R.id.tv_title_logo_name, "field 'mTvTitleLogoName'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.tv_speed_mode, "field 'mTvSpeedMode' and method 'onViewClicked'");
        target.mTvSpeedMode = Utils.castView(view, R.id.tv_speed_mode, "field 'mTvSpeedMode'", TextView.class);
        speedModeView = view;
        // ButterKnife's debouncing listener filters rapid repeat clicks before onViewClicked. For
        // the speed button, this adds to the fragment's own 2000 ms check.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.speed_view, "field 'mSpeedView' and method 'onViewClicked'");
        target.mSpeedView = Utils.castView(view, R.id.speed_view, "field 'mSpeedView'", LottieAnimationView.class);
        speedView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_sel_line, "field 'mTvSelLine' and method 'onViewClicked'");
        target.mTvSelLine = Utils.castView(view, R.id.tv_sel_line, "field 'mTvSelLine'", TextView.class);
        selLineView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.mTvYanchi = Utils.findRequiredViewAsType(source, R.id.tv_yanchi, "field 'mTvYanchi'", TextView.class);
        target.mTvDiubao = Utils.findRequiredViewAsType(source, R.id.tv_diubao, "field 'mTvDiubao'", TextView.class);
        target.mTvUpgrade = Utils.findRequiredViewAsType(source, R.id.tv_upgrade, "field 'mTvUpgrade'", TextView.class);
        target.mBtnAd = Utils.findRequiredViewAsType(source, R.id.btn_ad, "field 'mBtnAd'", DragView.class);
        target.mLlSelLine = Utils.findRequiredViewAsType(source, R.id.ll_sel_line, "field 'mLlSelLine'", LinearLayout.class);
        target.mLinearLayout = Utils.findRequiredViewAsType(source, R.id.linearLayout, "field 'mLinearLayout'", LinearLayout.class);
        target.mLinearLayout2 = Utils.findRequiredViewAsType(source, R.id.linearLayout2, "field 'mLinearLayout2'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        SpeedV2Fragment target = this.target;
        // Guards against a second unbind.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Clearing the fields drops the fragment's references to the views.
        target.mTvTitleLogoName = null;
        target.mTvSpeedMode = null;
        target.mSpeedView = null;
        target.mTvSelLine = null;
        target.mTvYanchi = null;
        target.mTvDiubao = null;
        target.mTvUpgrade = null;
        target.mBtnAd = null;
        target.mLlSelLine = null;
        target.mLinearLayout = null;
        target.mLinearLayout2 = null;

        // Removing the listeners keeps the views from holding a reference to the fragment through
        // the anonymous listeners.
        speedModeView.setOnClickListener(null);
        speedModeView = null;
        speedView.setOnClickListener(null);
        speedView = null;
        selLineView.setOnClickListener(null);
        selLineView = null;
    }
}
