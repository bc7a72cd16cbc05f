/* Stand-in for the Banner library (com.youth.banner 1.4.x): only what this app calls. */
package com.youth.banner.loader;

import android.content.Context;
import android.widget.ImageView;

/** Loads one banner image (path is whatever was given to Banner.setImages) into its page. */
public abstract class ImageLoader {

    public abstract void displayImage(Context context, Object path, ImageView imageView);
}
