/*
 * Shows the global-mode page as a BaseLoadingFragment that only supplies its layout, and
 * newInstance creates it with no arguments.
 */
package com.dravafen.xuanfeng.module.speed.fragment;

import com.dravafen.xuanfeng.R;
import com.dravafen.xuanfeng.base.BaseLoadingFragment;

public class GlobalModeFragment extends BaseLoadingFragment {
    public static  GlobalModeFragment newInstance() {
        GlobalModeFragment fragment = new GlobalModeFragment();

        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_global_mode;
    }
}
