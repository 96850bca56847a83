/*
 * Loads each banner image with Glide into a view stretched to fill both dimensions; an ad bean
 * supplies its image URL, while any other path object is passed to Glide unchanged.
 */
package com.dravafen.xuanfeng.module.main.widget;

import android.content.Context;
import android.widget.ImageView;

import com.dravafen.xuanfeng.entity.AdInfoBean;
import com.youth.banner.loader.ImageLoader;

import com.bumptech.glide.Glide;

public class BannerImageLoader extends ImageLoader {
    @Override
    public void displayImage(Context context, Object path, ImageView imageView) {
        imageView.setScaleType(ImageView.ScaleType.FIT_XY);
        if (path instanceof AdInfoBean) {
            Glide.with(context).load(((AdInfoBean) path).getImgUrl()).into(imageView);
        } else {
            Glide.with(context).load(path).into(imageView);
        }
    }
}
