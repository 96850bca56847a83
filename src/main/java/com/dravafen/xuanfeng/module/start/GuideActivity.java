/*
 * Hosts the guide flow, with a new GuideFragment as its first fragment.
 */
package com.dravafen.xuanfeng.module.start;

import com.dravafen.xuanfeng.base.BaseCommonActivity;
import com.dravafen.xuanfeng.base.BaseFragment;

public class GuideActivity extends BaseCommonActivity {

    @Override
    protected BaseFragment getFirstFragment() {
        return GuideFragment.newInstance();
    }
}
