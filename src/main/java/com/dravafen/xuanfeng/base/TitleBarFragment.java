/*
 * Builds a two-layer page: BaseFragment inflates the fixed title-bar layout, then onCreateView
 * finds the top bar, wires its left click and inflates the subclass content into fl_content. The
 * setters forward to topBar and return this for chaining. They need onCreateView to have run,
 * since topBar is null before that.
 */
package com.dravafen.xuanfeng.base;

import android.os.Bundle;
import android.support.annotation.DrawableRes;
import android.support.annotation.Nullable;
import android.support.annotation.StringRes;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dravafen.xuanfeng.R;
import com.dravafen.xuanfeng.widget.CommonTopBar;

/**
 * Loading fragment whose content (getContentLayoutId) sits under a CommonTopBar. The bar's back
 * button pops this fragment.
 */
public abstract class TitleBarFragment extends BaseLoadingFragment {
    protected CommonTopBar topBar;

    protected abstract int getContentLayoutId();

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_title_bar;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View root = super.onCreateView(inflater, container, savedInstanceState);
        topBar = root.findViewById(R.id.top_bar);
        // Back in the bar pops this fragment from the host stack, which finishes the activity if
        // it is the last one.
        topBar.setOnLeftClickListener(v -> popFragment());
        // attachToRoot true adds the content to the container; the returned root stays the
        // title-bar layout.
        inflater.inflate(getContentLayoutId(), root.findViewById(R.id.fl_content), true);
        return root;
    }

    public TitleBarFragment setBackTitleText(String title) {
        topBar.setTitle(title);
        return this;
    }

    public TitleBarFragment setBackTitleRes(@StringRes int title) {
        return setBackTitleText(getString(title));
    }

    /**
     * setTitle and setBackTitleText set the same bar title; setTitleText likewise matches
     * setBackTitleRes.
     */
    public TitleBarFragment setTitle(String title) {
        return setBackTitleText(title);
    }

    public TitleBarFragment setTitleText(@StringRes int title) {
        return setBackTitleRes(title);
    }

    public TitleBarFragment hideLeftView() {
        topBar.hideLeftView();
        return this;
    }

    public TitleBarFragment setRightImage(@DrawableRes int image, View.OnClickListener listener) {
        topBar.setRightImage(image, listener);
        return this;
    }

    public TitleBarFragment setRightText(String text, View.OnClickListener listener) {
        topBar.setRightText(text, listener);
        return this;
    }
}
