/*
 * Draws over the list after its rows. onDrawOver reads the static tag as an index into titles and
 * paints a band of the given height at the top, with that title on it. Whatever calls
 * setCurrentTag decides which title is shown.
 */
package com.telribex.reginet.yizhangb.pro.firstPage.view;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

/**
 * Pins the title of the current category (the tag, its index as text) over the top of the
 * right-hand list.
 */
public class ItemHeaderDecoration extends RecyclerView.ItemDecoration {

    /**
     * Static, so every instance shares one tag. It starts at "0", the first title.
     */
    private static String currentTag = "0";

    private List<String> titles;
    private Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int height;

    public ItemHeaderDecoration(List<String> titles, int height) {
        this.titles = titles;
        this.height = height;
        // The text is half the band height: with height 120 px it is 60 px.
        paint.setTextSize(height / 2f);
    }

    public static void setCurrentTag(String tag) {
        currentTag = tag;
    }

    @Override
    public void onDrawOver(Canvas c, RecyclerView parent, RecyclerView.State state) {
        // A tag that is not an integer makes parseInt throw, and an index outside titles draws
        // nothing.
        int index = Integer.parseInt(currentTag);
        if (index < 0 || index >= titles.size()) {
            return;
        }
        paint.setColor(Color.rgb(0xF5, 0xF5, 0xF5));
        c.drawRect(0, 0, parent.getWidth(), height, paint);
        paint.setColor(Color.rgb(0x33, 0x33, 0x33));
        // With height 120 the title starts at x 40, with its baseline at y 80.
        c.drawText(titles.get(index), height / 3f, height * 2 / 3f, paint);
    }
}
