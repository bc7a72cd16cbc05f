/* Stand-in for the LoadToast library (net.steamcrafted.loadtoast): only what this app calls. */
package net.steamcrafted.loadtoast;

import android.app.Activity;
import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * A small pill at the top of the activity: show() displays a spinner with the text, success()
 * and error() replace the spinner with a mark and take the pill away after a moment.
 */
public class LoadToast {

    private static final int HIDE_DELAY = 1000;

    private final Activity mActivity;
    private final LinearLayout mView;
    private final ProgressBar mProgress;
    private final TextView mMark;
    private final TextView mText;
    private final GradientDrawable mBackground = new GradientDrawable();
    private final Runnable mHide = new Runnable() {
        @Override
        public void run() {
            if (mView.getParent() != null) {
                ((ViewGroup) mView.getParent()).removeView(mView);
            }
        }
    };

    public LoadToast(Context context) {
        mActivity = (Activity) context;
        float density = context.getResources().getDisplayMetrics().density;
        int pad = (int) (8 * density);
        mView = new LinearLayout(context);
        mView.setGravity(Gravity.CENTER_VERTICAL);
        mView.setPadding(pad, pad, 2 * pad, pad);
        mBackground.setCornerRadius(24 * density);
        mBackground.setColor(Color.WHITE);
        mView.setBackground(mBackground);
        mProgress = new ProgressBar(context);
        mView.addView(mProgress, new LinearLayout.LayoutParams((int) (24 * density), (int) (24 * density)));
        mMark = new TextView(context);
        mMark.setVisibility(View.GONE);
        mView.addView(mMark);
        mText = new TextView(context);
        mText.setPadding(pad, 0, 0, 0);
        mView.addView(mText);
    }

    public LoadToast setText(String text) {
        mText.setText(text);
        return this;
    }

    public LoadToast setTextColor(int color) {
        mText.setTextColor(color);
        mMark.setTextColor(color);
        return this;
    }

    public LoadToast setBackgroundColor(int color) {
        mBackground.setColor(color);
        return this;
    }

    public LoadToast setProgressColor(int color) {
        mProgress.setIndeterminateTintList(ColorStateList.valueOf(color));
        return this;
    }

    public LoadToast setTranslationY(int pixels) {
        mView.setTranslationY(pixels);
        return this;
    }

    public void show() {
        mView.removeCallbacks(mHide);
        mProgress.setVisibility(View.VISIBLE);
        mMark.setVisibility(View.GONE);
        if (mView.getParent() == null) {
            ViewGroup content = mActivity.findViewById(android.R.id.content);
            content.addView(mView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.CENTER_HORIZONTAL));
        }
    }

    public void success() {
        finish("✓");
    }

    public void error() {
        finish("✕");
    }

    /**
     * The library draws and animates its own check or cross and then animates the pill away. Here
     * a plain text mark is shown, and the view is removed after HIDE_DELAY.
     */
    private void finish(String mark) {
        mProgress.setVisibility(View.GONE);
        mMark.setText(mark);
        mMark.setVisibility(View.VISIBLE);
        mView.postDelayed(mHide, HIDE_DELAY);
    }
}
