package com.telribex.reginet.yizhangb.view;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

/**
 * Glide loads for the shop detail images.
 */
public class MyImageLoader {
    private static final MyImageLoader INSTANCE = new MyImageLoader();

    public static MyImageLoader getInstance() {
        return INSTANCE;
    }

    /** Loads url at width x height, centre-cropped. */
    public void displayImageCen(Context context, String url, ImageView imageView, int width, int height) {
        Glide.with(context).load(url).override(width, height).centerCrop().into(imageView);
    }
}
