/*
 * Glide helpers that load an image path into an ImageView, or use it as a view's background.
 * Optional circle or rounded transforms are available. Every load first passes its context through
 * checkContext, which swaps in the application context when the given one cannot safely host a
 * Glide request. Shape variants without a transform fall back to the plain static displayImage,
 * which shows default_image when loading fails.
 */
package com.telribex.reginet.yizhangb.program.other.image.view;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.telribex.reginet.yizhangb.R;
import com.telribex.reginet.yizhangb.myapp.MyApp;
import com.telribex.reginet.yizhangb.utils.LogUtils;

public class GlideImageLoaderNew {

    /**
     * Plain load. default_image is shown if loading fails.
     */
    public static void displayImage(Context context, String path,
                                    ImageView imageView) {
        Glide.with(checkContext(context))
                .load(path)
                .error(R.mipmap.default_image)
                .into(imageView);
    }

    //加载网络图片作为控件背景
    public static void displayBackground(Context context, String path, final View view) {
        // A SimpleTarget is used because the result goes to an arbitrary View's background rather
        // than an ImageView. No error image is set here.
        Glide.with(checkContext(context))
                .load(path)
                .into(new SimpleTarget<GlideDrawable>() {
                    @Override
                    public void onResourceReady(GlideDrawable resource, GlideAnimation<? super GlideDrawable> glideAnimation) {
                        view.setBackground(resource);
                    }
                });
    }

    /**
     * Cases: a null context is logged and replaced by the app context. On API 17+, a destroyed
     * Activity is replaced too. Below API 17, isDestroyed is unavailable, so every Activity is
     * replaced. Any other context passes through unchanged.
     */
    private static Context checkContext(Context context){
        Context mm = context;
        if(context == null){
            LogUtils.e("Picture loading failed,context is null");
            mm = MyApp.getAppContext();
        }else if(context instanceof Activity){
            if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1){
                Activity activity = (Activity) context;
                if(activity.isDestroyed()){
                    mm = MyApp.getAppContext();
                }
            }else {
                mm = MyApp.getAppContext();
            }
        }
        return mm;
    }

    /**
     * Instance method, unlike the static overloads. It loads without an error placeholder.
     */
    public void displayImage(Context context, String path,
                             ImageView imageView, int width, int height) {
        //Glide 加载图片简单用法
        Glide.with(checkContext(context))
                .load(path)
                .into(imageView);
    }

    public void clearMemoryCache() {

    }

    //显示圆形头像
    public static void displayImage(Context context, String path,
                                    ImageView imageView, boolean isCircle) {
        // Only the context given to Glide.with is checked; the transform receives the caller's
        // context as passed.
        if (isCircle) {
            Glide.with(checkContext(context))
                    .load(path)
                    .transform(new GlideCircleTransform(context))
                    .into(imageView);
        } else {
            // The non-circle path delegates to the plain load, so it keeps the default_image error
            // fallback.
            displayImage(context, path, imageView);
        }
    }

    public static void displayImage(Context context, String path, ImageView imageView, String shape) {
        // Switching on a String throws NullPointerException when shape is null. Strings other than
        // the two listed fall through to the plain load.
        switch (shape) {
            case "glide_circle":
                Glide.with(checkContext(context))
                        .load(path)
                        .transform(new GlideCircleTransform(context))
                        .into(imageView);
                break;

            case "glide_round":
                Glide.with(checkContext(context))
                        .load(path)
                        .transform(new GlideRoundTransform(context))
                        .into(imageView);
                break;

            default:            // 其他还有直角
                displayImage(context, path, imageView);
                break;
        }

    }
}
