package com.telribex.reginet.yizhangb.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import com.youth.banner.Banner;

/**
 * Banner that keeps a given number of pages loaded, so every image is fetched up front instead of
 * when it first slides in.
 */
public class MyBanner extends Banner {

    public MyBanner(Context context) {
        super(context);
    }

    public MyBanner(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** How many images the banner loads at once; call it before setImages. */
    public void setLoadCount(int count) {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child instanceof ViewPager) {
                ((ViewPager) child).setOffscreenPageLimit(count);
            }
        }
    }
}
