/*
 * Hosts a JsMethodFragment as the first page of a common activity, and sets its own layout as the
 * content view after the base creation step.
 */
package com.dravafen.xuanfeng.module.web;

import android.os.Bundle;

import com.dravafen.xuanfeng.R;
import com.dravafen.xuanfeng.base.BaseCommonActivity;
import com.dravafen.xuanfeng.base.BaseFragment;

public class WebJsMethodActivty extends BaseCommonActivity {
    @Override
    protected BaseFragment getFirstFragment() {
        return JsMethodFragment.newInstance();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web_js_method_activty);
    }
}
