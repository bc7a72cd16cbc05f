/* Stand-in for RollViewPager (com.jude.rollviewpager 1.4.x): only what this app calls. */
package com.jude.rollviewpager;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.jude.rollviewpager.hintview.ColorPointHintView;

/**
 * A ViewPager that moves to the next page every play delay (wrapping round; a delay of 0 or
 * less stops it), with an optional hint view along the bottom showing the current page.
 */
public class RollPagerView extends FrameLayout {

    private final ViewPager mViewPager;
    private ColorPointHintView mHintView;
    private int mPlayDelay;

    private final Runnable mPlay = new Runnable() {
        @Override
        public void run() {
            int count = mViewPager.getAdapter().getCount();
            if (count > 0) {
                mViewPager.setCurrentItem((mViewPager.getCurrentItem() + 1) % count);
            }
            postDelayed(this, mPlayDelay);
        }
    };

    public RollPagerView(Context context) {
        this(context, null);
    }

    public RollPagerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mViewPager = new ViewPager(context);
        addView(mViewPager, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        mViewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                if (mHintView != null) {
                    mHintView.setCurrent(position);
                }
            }
        });
    }

    /** null removes the hint. */
    public void setHintView(ColorPointHintView hintView) {
        if (mHintView != null) {
            removeView(mHintView);
        }
        mHintView = hintView;
        if (hintView != null) {
            addView(hintView, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
            if (mViewPager.getAdapter() != null) {
                showHint();
            }
        }
    }

    public void setPlayDelay(int delay) {
        mPlayDelay = delay;
        removeCallbacks(mPlay);
        if (delay > 0 && mViewPager.getAdapter() != null) {
            postDelayed(mPlay, delay);
        }
    }

    /** The hint follows the adapter's page count as it changes. */
    public void setAdapter(PagerAdapter adapter) {
        mViewPager.setAdapter(adapter);
        DataSetObserver observer = new DataSetObserver() {
            @Override
            public void onChanged() {
                if (mHintView != null) {
                    showHint();
                }
            }
        };
        adapter.registerDataSetObserver(observer);
        observer.onChanged();
        setPlayDelay(mPlayDelay);
    }

    private void showHint() {
        mHintView.initView(mViewPager.getAdapter().getCount());
        mHintView.setCurrent(mViewPager.getCurrentItem());
    }
}
