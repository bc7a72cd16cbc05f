package com.telribex.reginet.yizhangb.utils;

import android.app.Activity;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.lzy.imagepicker.loader.ImageLoader;

import java.io.File;

/**
 * Image loader for the ImagePicker grid and preview: local files through Glide.
 */
public class GlideImageLoader0 implements ImageLoader {

    @Override
    public void displayImage(Activity activity, String path, ImageView imageView, int width, int height) {
        // path is always read as a local file; width and height are not used. ALL keeps both the
        // original and the resized image on disk.
        Glide.with(activity).load(new File(path)).diskCacheStrategy(DiskCacheStrategy.ALL).into(imageView);
    }
}
