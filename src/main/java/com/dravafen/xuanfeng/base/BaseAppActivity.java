/*
 * Binding must follow setContentView so the views exist, and initListeners runs after binding so
 * subclasses can use bound fields. The unbinder is kept until onDestroy releases it.
 */
package com.dravafen.xuanfeng.base;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * Activity with its own layout (getLayoutId), bound with ButterKnife before initListeners runs.
 */
public abstract class BaseAppActivity extends AppCompatActivity {
    private Unbinder unbinder;

    protected abstract int getLayoutId();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutId());
        unbinder = ButterKnife.bind(this);
        initListeners();
    }

    protected void initListeners() {
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // unbinder is set only in onCreate, so onDestroy relies on onCreate having run.
        unbinder.unbind();
    }
}
