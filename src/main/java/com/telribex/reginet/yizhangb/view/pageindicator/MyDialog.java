/*
 * Shows its content as a full-width sheet at the bottom of the window that slides in from below
 * and slides out before it closes. The view passed to setContentView(View) is kept and is the one
 * animated, so that call must come before show. The chained setters set the timings and window
 * height, which show and dismiss read when they run. dismiss holds back the real close until the
 * slide-out ends and ignores repeat calls in the meantime.
 */
package com.telribex.reginet.yizhangb.view.pageindicator;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

/**
 * Bottom sheet dialog: full width at the bottom of the screen, its content sliding up on show and
 * down on dismiss.
 */
public class MyDialog extends Dialog {
    private long inDuration = 300;
    private long outDuration = 300;
    private int heightParam = ViewGroup.LayoutParams.WRAP_CONTENT;
    private View contentView;
    /**
     * True from the start of the slide-out until the real dismiss runs, so a second dismiss in
     * between does not restart the animation.
     */
    private boolean dismissing;

    public MyDialog(Context context, int theme) {
        super(context, theme);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
    }

    public MyDialog inDuration(long duration) {
        inDuration = duration;
        return this;
    }

    public MyDialog outDuration(long duration) {
        outDuration = duration;
        return this;
    }

    public MyDialog heightParam(int height) {
        heightParam = height;
        return this;
    }

    @Override
    public void setContentView(View view) {
        contentView = view;
        super.setContentView(view);
    }

    @Override
    public void show() {
        super.show();
        Window window = getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, heightParam);
        // Posted so it runs after layout, when the height is measured: a 400 px view starts at
        // translationY 400 and slides to 0 over inDuration.
        contentView.post(new Runnable() {
            @Override
            public void run() {
                contentView.setTranslationY(contentView.getHeight());
                contentView.animate().translationY(0).setDuration(inDuration);
            }
        });
    }

    @Override
    public void dismiss() {
        if (dismissing || !isShowing()) {
            return;
        }
        dismissing = true;
        contentView.animate().translationY(contentView.getHeight()).setDuration(outDuration)
                .withEndAction(new Runnable() {
                    @Override
                    public void run() {
                        dismissing = false;
                        MyDialog.super.dismiss();
                    }
                });
    }
}
