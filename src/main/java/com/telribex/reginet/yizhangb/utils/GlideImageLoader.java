package com.telribex.reginet.yizhangb.utils;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.youth.banner.loader.ImageLoader;

/**
 * Banner pages: each image (URL or other Glide model) is loaded with Glide, centre-cropped.
 */
public class GlideImageLoader extends ImageLoader {

    @Override
    public void displayImage(Context context, Object path, ImageView imageView) {
        // Set here before loading, so the banner's image views need no scale type of their own.
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        // The request follows the lifecycle of context.
        Glide.with(context).load(path).into(imageView);
    }
}
