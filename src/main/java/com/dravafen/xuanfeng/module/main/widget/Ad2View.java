/*
 * A variant of AdView that inflates the goods-ad layout view_buy_ad_item in place of view_ad.
 * AdView's constructors call initView, so this override runs while the object is still being
 * built.
 */
package com.dravafen.xuanfeng.module.main.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import butterknife.ButterKnife;

import com.dravafen.xuanfeng.R;

/**
 * @desc 商品广告的view
 */
public class Ad2View extends AdView {

    public Ad2View(Context context) {
        super(context);
    }

    public Ad2View(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public Ad2View(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }


    /**
     * Inflating with this view as root returns this view, so the binding targets Ad2View itself.
     * It starts GONE, like the parent, until setAdChildBean shows it.
     */
    @Override
    protected void initView() {
        View view = LayoutInflater.from(getContext())
                .inflate(R.layout.view_buy_ad_item, this);
        ButterKnife.bind(view);
        setVisibility(GONE);
    }
}
