/*
 * Shows category names in a vertical list and highlights one checked row with a white background
 * and the AppPrimary text colour. The others get grey backgrounds and dark text.
 * setCheckedPosition moves the highlight. Every row tap goes to an RvListener with the row's view
 * id and position, and the listener decides what to check.
 */
package com.telribex.reginet.yizhangb.pro.firstPage.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.telribex.reginet.yizhangb.R;
import com.telribex.reginet.yizhangb.pro.firstPage.myinterface.RvListener;

import java.util.List;

/**
 * 左侧分类列表: one name per category, the checked one highlighted; a tap goes to the listener.
 */
public class SortAdapter extends RecyclerView.Adapter<SortAdapter.Holder> {

    private Context context;
    private List<String> list;
    private RvListener listener;
    /**
     * Starts at 0, so the first row is highlighted until setCheckedPosition is called.
     */
    private int checkedPosition;

    public SortAdapter(Context context, List<String> list, RvListener listener) {
        this.context = context;
        this.list = list;
        this.listener = listener;
    }

    public void setCheckedPosition(int checkedPosition) {
        this.checkedPosition = checkedPosition;
        // Rebinds every row so the old highlight is cleared along with drawing the new one.
        notifyDataSetChanged();
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The item_sort_list root must be a TextView, because onBindViewHolder casts itemView to
        // one.
        return new Holder(LayoutInflater.from(context).inflate(R.layout.item_sort_list, parent, false));
    }

    @Override
    public void onBindViewHolder(Holder holder, final int position) {
        TextView tv = (TextView) holder.itemView;
        tv.setText(list.get(position));
        // The checked row is white; the others are grey, with each channel at 0xF5.
        tv.setBackgroundColor(position == checkedPosition ? Color.WHITE : Color.rgb(0xF5, 0xF5, 0xF5));
        // The checked row uses the AppPrimary colour resource; the others are dark grey, with each
        // channel at 0x33.
        tv.setTextColor(position == checkedPosition ? context.getResources().getColor(R.color.AppPrimary) : Color.rgb(0x33, 0x33, 0x33));
        tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping does not move the highlight by itself; the listener must call
                // setCheckedPosition.
                listener.onItemClick(v.getId(), position);
            }
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    static class Holder extends RecyclerView.ViewHolder {
        Holder(View itemView) {
            super(itemView);
        }
    }
}
