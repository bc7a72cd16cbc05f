/*
 * Draws one bar, a page's share of the padded width, whose left edge follows the pager's scroll
 * position. Page events arrive from the androidx pager it registers with in setViewPager, or from
 * whoever forwards support-library events. Both interfaces declare the same methods, so one set of
 * overrides serves both. With fades on, every scroll shows the bar fully and restarts a delayed
 * fade-out.
 */
package com.telribex.reginet.yizhangb.view.pageindicator;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

/**
 * An underline under the current tab that slides with the pager. It listens to an androidx
 * ViewPager, and can also be handed page events by a support-library TabPageIndicator
 * (setOnPageChangeListener), so it implements both listener types. With fades on the line fades
 * out after the pager settles.
 */
public class UnderlinePageIndicatorEx extends View implements ViewPager.OnPageChangeListener,
        android.support.v4.view.ViewPager.OnPageChangeListener {
    private static final int FADE_DELAY = 300;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private ViewPager viewPager;
    private int currentPage;
    private float positionOffset;
    private boolean fades = true;

    /**
     * Starts 300 ms after the last scroll event or setFades(true) and itself lasts 300 ms;
     * removing it before each repost keeps only the latest one pending.
     */
    private final Runnable fadeOut = new Runnable() {
        @Override
        public void run() {
            animate().alpha(0f).setDuration(FADE_DELAY);
        }
    };

    public UnderlinePageIndicatorEx(Context context) {
        this(context, null);
    }

    public UnderlinePageIndicatorEx(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(0xFF33B5E5);
    }

    public void setViewPager(ViewPager viewPager) {
        this.viewPager = viewPager;
        viewPager.addOnPageChangeListener(this);
        currentPage = viewPager.getCurrentItem();
        invalidate();
    }

    public void setFades(boolean fades) {
        this.fades = fades;
        removeCallbacks(fadeOut);
        setAlpha(1f);
        if (fades) {
            postDelayed(fadeOut, FADE_DELAY);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Nothing is drawn until a pager with at least one page is attached, which also keeps the
        // division below from dividing by zero.
        if (viewPager == null || viewPager.getAdapter() == null || viewPager.getAdapter().getCount() == 0) {
            return;
        }
        // For example, at 1080 px wide with no padding and 4 pages, each bar is 270 px; on page 1
        // scrolled halfway (offset 0.5) it spans 405 to 675.
        float pageWidth = (getWidth() - getPaddingLeft() - getPaddingRight()) / (float) viewPager.getAdapter().getCount();
        float left = getPaddingLeft() + pageWidth * (currentPage + positionOffset);
        canvas.drawRect(left, getPaddingTop(), left + pageWidth, getHeight() - getPaddingBottom(), paint);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        currentPage = position;
        this.positionOffset = positionOffset;
        if (fades) {
            removeCallbacks(fadeOut);
            setAlpha(1f);
            postDelayed(fadeOut, FADE_DELAY);
        }
        invalidate();
    }

    @Override
    public void onPageSelected(int position) {
        currentPage = position;
        positionOffset = 0;
        invalidate();
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
