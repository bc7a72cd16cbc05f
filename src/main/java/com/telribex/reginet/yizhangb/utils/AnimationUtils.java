package com.telribex.reginet.yizhangb.utils;

import android.animation.ObjectAnimator;
import android.view.View;

public class AnimationUtils {

    /** Makes the map pin hop up and land again. */
    public static void iconJump(View view) {
        // The hop is half the view's height. A 60 px pin rises 30 px and lands again within 500
        // ms. Before layout the height is 0 and nothing moves.
        float height = view.getHeight() / 2f;
        ObjectAnimator animator = ObjectAnimator.ofFloat(view, "translationY", 0, -height, 0);
        animator.setDuration(500);
        animator.start();
    }
}
