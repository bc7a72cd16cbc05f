/*
 * Glide transformation that redraws the image at its own size with corners rounded to a radius
 * given in dp and turned into pixels once, in the constructor.
 */
package com.telribex.reginet.yizhangb.program.other.image.view;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

/**
 * Glide 变换：圆角图片，圆角半径默认 4dp。
 */
public class GlideRoundTransform extends BitmapTransformation {

    /**
     * Radius in pixels.
     */
    private float radius;

    public GlideRoundTransform(Context context) {
        this(context, 4);
    }

    /** dp: corner radius in dp. */
    public GlideRoundTransform(Context context, int dp) {
        super(context);
        // Uses the system display density, not the density of the context. Example: density 3 and
        // 4 dp give 12 px.
        radius = Resources.getSystem().getDisplayMetrics().density * dp;
    }

    @Override
    protected Bitmap transform(BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {
        // Output matches the input size; outWidth and outHeight are not used.
        Bitmap result = pool.get(toTransform.getWidth(), toTransform.getHeight(), Bitmap.Config.ARGB_8888);
        if (result == null) {
            result = Bitmap.createBitmap(toTransform.getWidth(), toTransform.getHeight(), Bitmap.Config.ARGB_8888);
        }
        Paint paint = new Paint();
        paint.setShader(new BitmapShader(toTransform, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
        paint.setAntiAlias(true);
        // The rectangle covers the whole bitmap, so only the corners are cut.
        RectF rectF = new RectF(0f, 0f, toTransform.getWidth(), toTransform.getHeight());
        new Canvas(result).drawRoundRect(rectF, radius, radius, paint);
        return result;
    }

    @Override
    public String getId() {
        // Adds the rounded radius, so that 12 px makes the key the class name followed by "12" and
        // different radii get separate cache entries.
        return getClass().getName() + Math.round(radius);
    }
}
