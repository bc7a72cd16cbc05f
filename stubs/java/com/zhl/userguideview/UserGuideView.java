/* Stand-in for UserGuideView (com.zhl.userguideview): only what this app calls. */
package com.zhl.userguideview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * A dimming overlay with a clear hole over the highlighted view and a tip view placed on it;
 * a tap anywhere hides the overlay.
 */
public class UserGuideView extends FrameLayout {

    private static final int DIM_COLOR = 0xB0000000;

    private final Paint mClearPaint = new Paint();
    private View mHighLightView;

    public UserGuideView(Context context) {
        this(context, null);
    }

    public UserGuideView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setWillNotDraw(false);
        setLayerType(LAYER_TYPE_SOFTWARE, null);
        mClearPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
    }

    public void setHighLightView(View highLightView) {
        mHighLightView = highLightView;
        setVisibility(VISIBLE);
        invalidate();
    }

    /** Places the tip with its top left corner at (x, y) pixels in the overlay. */
    public void setTipView(View tipView, int x, int y) {
        LayoutParams params = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.leftMargin = x;
        params.topMargin = y;
        addView(tipView, params);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.drawColor(DIM_COLOR);
        if (mHighLightView != null) {
            int[] target = new int[2];
            int[] self = new int[2];
            mHighLightView.getLocationInWindow(target);
            getLocationInWindow(self);
            int left = target[0] - self[0];
            int top = target[1] - self[1];
            canvas.drawRect(left, top, left + mHighLightView.getWidth(), top + mHighLightView.getHeight(), mClearPaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP) {
            setVisibility(GONE);
        }
        return true;
    }
}
