/* Stand-in for ImagePicker (com.lzy.imagepicker 0.5/0.6): only what this app calls. */
package com.lzy.imagepicker.loader;

import android.app.Activity;
import android.widget.ImageView;

/** Draws the image file at path into imageView, sized about width x height pixels. */
public interface ImageLoader {

    void displayImage(Activity activity, String path, ImageView imageView, int width, int height);
}
