package com.dravafen.xuanfeng.image;

import android.widget.ImageView;

import com.bumptech.glide.Glide;

/**
 * Loads images into views through Glide.
 */
public class ImageLoadUtils {

    public static void loadImage(ImageView view, int resId) {
        Glide.with(view).load(resId).into(view);
    }
}
