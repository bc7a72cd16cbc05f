/* Stand-in for the Banner library (com.youth.banner 1.4.x): only what this app calls. */
package com.youth.banner;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

/** Page animations for Banner.setBannerAnimation. */
public enum Transformer implements ViewPager.PageTransformer {

    Default {
        @Override
        public void transformPage(View page, float position) {
        }
    },

    /** The leaving page fades and shrinks behind the one sliding in. */
    DepthPage {
        @Override
        public void transformPage(View page, float position) {
            if (position <= 0 || position >= 1) {
                page.setAlpha(1);
                page.setTranslationX(0);
                page.setScaleX(1);
                page.setScaleY(1);
            } else {
                float scale = 0.75f + 0.25f * (1 - position);
                page.setAlpha(1 - position);
                page.setTranslationX(page.getWidth() * -position);
                page.setScaleX(scale);
                page.setScaleY(scale);
            }
        }
    }
}
