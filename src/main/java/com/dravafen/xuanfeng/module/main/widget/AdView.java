/*
 * A card that stays hidden until it is filled with an ad. Each constructor runs initView, which
 * inflates the layout and binds the four child views. setAdChildBean fills the image, title and
 * subtitle from an AdInfoBean and makes the card visible. A tap on the background image passes the
 * bean's jump and button data to AppNavigator, together with the saved code and the "ad_click"
 * tag.
 */
package com.dravafen.xuanfeng.module.main.widget;

import android.app.Activity;
import android.content.Context;
import android.support.constraint.ConstraintLayout;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dravafen.xuanfeng.R;
import com.dravafen.xuanfeng.entity.AdInfoBean;
import com.dravafen.xuanfeng.navigation.AppNavigator;
import image.loader.core.ImageLoader;

public class AdView extends ConstraintLayout {

    @BindView(R.id.iv_bg)
    ImageView mIvBg;
    @BindView(R.id.iv_img)
    ImageView mIvImg;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.tv_sub_title)
    TextView mTvSubTitle;

    /**
     * Null until setAdChildBean runs, and onViewClicked reads it without a check. The card stays
     * GONE until then, and a GONE view receives no taps.
     */
    private AdInfoBean adInfo;
    /**
     * Copied from the bean when one is set and passed along on click.
     */
    private String code = "";

    public AdView(Context context) {
        super(context);
        initView();
    }

    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public AdView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    /**
     * A hook called from every constructor, which subclasses override to swap the layout. Because
     * it runs inside the superclass constructor, subclass field initialisers have not run yet.
     */
    protected void initView() {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.view_ad, this);
        ButterKnife.bind(view);
        setVisibility(GONE);
    }

    @OnClick(R.id.iv_bg)
    public void onViewClicked() {
        // Casts the context to Activity, so this view must be created with an Activity context.
        AppNavigator.handleLinkClick((Activity) getContext(), "", adInfo.getJumpTitle(),
                adInfo.getJumpUrl(), code, "ad_click",
                "", adInfo.getBtnName(), adInfo.getBtnUrl());
    }

    /**
     * mIvImg, mTvTitle and mTvSubTitle must already be bound, which initView does during
     * construction.
     */
    public void setAdChildBean(AdInfoBean adInfo) {
        this.adInfo = adInfo;
        code = adInfo.getCode();
        ImageLoader.with(getContext()).load(this.adInfo.getImgUrl()).into(mIvImg);
        mTvTitle.setText(this.adInfo.getTitle());
        mTvSubTitle.setText(this.adInfo.getSubTitle());
        setVisibility(VISIBLE);
    }
}
