package com.telribex.reginet.yizhangb.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.provider.MediaStore;

/**
 * 图片保存
 */
public class ImageUtil {

    /**
     * Saves the bitmap as a JPEG into the system gallery.
     */
    public static void saveImageToGallery(Context context, Bitmap bmp) {
        // The current milliseconds give each save a distinct title; the returned URI, null on
        // failure, is dropped.
        MediaStore.Images.Media.insertImage(context.getContentResolver(), bmp,
                "yzb_" + System.currentTimeMillis(), null);
    }
}
