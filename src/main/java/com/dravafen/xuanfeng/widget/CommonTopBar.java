/*
 * Inflates its layout into itself and keeps the four child views it finds, then lets callers set
 * the title, background and click handlers. The right-side setters set content, make their view
 * visible and attach the listener in one call.
 */
package com.dravafen.xuanfeng.widget;

import android.content.Context;
import android.support.annotation.ColorRes;
import android.support.annotation.DrawableRes;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dravafen.xuanfeng.R;

/**
 * Top bar: a back button on the left, the title, and an optional right image or text.
 */
public class CommonTopBar extends RelativeLayout {
    public interface OnLeftClickListener {
        void onLeftClick(View view);
    }

    private final View left;
    private final TextView title;
    private final ImageView rightImage;
    private final TextView rightText;

    public CommonTopBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        // With attachToRoot true the layout's views become children of this RelativeLayout, so the
        // findViewById calls below search that tree; an id missing from view_common_top_bar leaves
        // its field null.
        LayoutInflater.from(context).inflate(R.layout.view_common_top_bar, this, true);
        left = findViewById(R.id.iv_title_left);
        title = findViewById(R.id.tv_title);
        rightImage = findViewById(R.id.iv_title_right);
        rightText = findViewById(R.id.tv_title_right);
    }

    public void setOnLeftClickListener(OnLeftClickListener listener) {
        // The listener must not be null, because binding a method reference on a null receiver
        // throws NullPointerException here, not at click time.
        left.setOnClickListener(listener::onLeftClick);
    }

    public void setBg(@ColorRes int color) {
        // Takes an R.color resource id, not a color value; ContextCompat resolves it to ARGB
        // before it is applied.
        setBackgroundColor(ContextCompat.getColor(getContext(), color));
    }

    public void setTitle(CharSequence text) {
        title.setText(text);
    }

    public void hideLeftView() {
        // GONE also frees the button's space in the layout, unlike INVISIBLE.
        left.setVisibility(GONE);
    }

    public void setRightImage(@DrawableRes int image, OnClickListener listener) {
        rightImage.setImageResource(image);
        rightImage.setVisibility(VISIBLE);
        rightImage.setOnClickListener(listener);
    }

    public void setRightText(String text, OnClickListener listener) {
        rightText.setText(text);
        rightText.setVisibility(VISIBLE);
        rightText.setOnClickListener(listener);
    }
}
