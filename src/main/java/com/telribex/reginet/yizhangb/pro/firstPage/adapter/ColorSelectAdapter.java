/*
 * Shows one cell per colour name, then an extra "确定" cell after the last colour.
 */
package com.telribex.reginet.yizhangb.pro.firstPage.adapter;

import android.content.Context;

import com.telribex.reginet.yizhangb.R;
import com.telribex.reginet.yizhangb.program.base.adapter.BaseRVAdapter;

import java.util.List;

/**
 * 车身颜色选择: one cell per colour, then a last "确定" cell (position == colors.size()).
 */
public class ColorSelectAdapter extends BaseRVAdapter {

    public ColorSelectAdapter(Context context, List<String> colors) {
        super(colors, R.layout.item_color_select);
    }

    @Override
    public int getItemCount() {
        // One more than the colour count for the trailing cell: 3 colours give 4 items.
        return mList.size() + 1;
    }

    @Override
    protected void onBind(MyViewHolder viewHolder, int position) {
        // Position 3 of 3 colours equals mList.size(), so it shows "确定"; positions 0 to 2 show the
        // names.
        viewHolder.setText(R.id.tv_color, position == mList.size() ? "确定" : (String) mList.get(position));
    }
}
