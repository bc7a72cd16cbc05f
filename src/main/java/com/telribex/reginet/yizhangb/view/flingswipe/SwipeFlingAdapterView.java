package com.telribex.reginet.yizhangb.view.flingswipe;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Adapter;
import android.widget.AdapterView;

/**
 * A stack of cards from its adapter: the top card follows a sideways drag and, dragged past a
 * quarter of the width, flies off and the next card comes up; otherwise it springs back.
 */
public class SwipeFlingAdapterView extends AdapterView<Adapter> {
    /**
     * At most three cards are built and laid out at a time; cards further down the adapter stay
     * unbuilt until they move up.
     */
    private static final int MAX_VISIBLE = 3;
    private Adapter adapter;
    private int topPosition;
    private View topView;
    private float downX;

    private final DataSetObserver observer = new DataSetObserver() {
        @Override
        public void onChanged() {
            requestLayout();
        }

        @Override
        public void onInvalidated() {
            requestLayout();
        }
    };

    public SwipeFlingAdapterView(Context context) {
        super(context);
    }

    public SwipeFlingAdapterView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public Adapter getAdapter() {
        return adapter;
    }

    @Override
    public void setAdapter(Adapter adapter) {
        if (this.adapter != null) {
            this.adapter.unregisterDataSetObserver(observer);
        }
        this.adapter = adapter;
        topPosition = 0;
        if (adapter != null) {
            adapter.registerDataSetObserver(observer);
        }
        requestLayout();
    }

    @Override
    public View getSelectedView() {
        return topView;
    }

    @Override
    public void setSelection(int position) {
        topPosition = position;
        requestLayout();
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        // Every layout rebuilds the stack from scratch. This also drops any translation left on
        // the previous top card.
        removeAllViewsInLayout();
        topView = null;
        if (adapter == null) {
            return;
        }
        // Example: topPosition 5 with 6 items gives last = min(8, 6) - 1 = 5, so one card. Once
        // topPosition reaches the count, last falls below topPosition, no card is added and
        // topView stays null.
        int last = Math.min(topPosition + MAX_VISIBLE, adapter.getCount()) - 1;
        // Cards are added from the deepest up. The card at topPosition is added last, so it is
        // drawn on top and is the one left in topView.
        for (int i = last; i >= topPosition; i--) {
            // convertView is always null here, because all children were removed above and nothing
            // is kept for reuse.
            View card = adapter.getView(i, null, this);
            LayoutParams lp = card.getLayoutParams();
            if (lp == null) {
                lp = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
            }
            addViewInLayout(card, -1, lp, true);
            measureChild(card, MeasureSpec.makeMeasureSpec(right - left, MeasureSpec.AT_MOST),
                    MeasureSpec.makeMeasureSpec(bottom - top, MeasureSpec.AT_MOST));
            int l = (right - left - card.getMeasuredWidth()) / 2;
            int t = (bottom - top - card.getMeasuredHeight()) / 2;
            card.layout(l, t, l + card.getMeasuredWidth(), t + card.getMeasuredHeight());
            topView = card;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // With no card shown (no adapter, or every card swiped away), touches get the plain
        // AdapterView handling.
        if (topView == null) {
            return super.onTouchEvent(event);
        }
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getX();
                return true;
            case MotionEvent.ACTION_MOVE:
                topView.setTranslationX(event.getX() - downX);
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                float dx = event.getX() - downX;
                // Example: on a 1080 px wide view, a release more than 270 px to either side flies
                // the card off; anything less springs back.
                if (Math.abs(dx) > getWidth() / 4f) {
                    topView.animate().translationX(Math.signum(dx) * getWidth()).setDuration(200)
                            .withEndAction(new Runnable() {
                                @Override
                                public void run() {
                                    // The position only advances once the fly-off animation ends.
                                    // The next layout then rebuilds the stack starting from the
                                    // following card.
                                    topPosition++;
                                    requestLayout();
                                }
                            });
                } else {
                    topView.animate().translationX(0).setDuration(200);
                }
                return true;
        }
        return super.onTouchEvent(event);
    }
}
