/*
 * Fills the hour column of a time selector with two-hour slots whose start hour goes up by one per
 * row. setTime changes the range and redraws. A tap sends the row's position and slot text to the
 * listener.
 */
package com.telribex.reginet.yizhangb.program.other.timeselector.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.telribex.reginet.yizhangb.R;
import com.telribex.reginet.yizhangb.program.other.timeselector.interfaces.OnItemClickTimeSelectorListener;

/**
 * 时间选择右侧：两小时一段的时间段，如 "10:00-12:00"，起点从 beginTime 到 endTime - 2 逐小时排列。
 */
public class TimeSelectorRightAdapter extends RecyclerView.Adapter<TimeSelectorRightAdapter.MyViewHolder> {

    private Context mContext;
    /**
     * First start hour, in whole hours.
     */
    private int beginTime;
    /**
     * Hour at which the last slot ends.
     */
    private int endTime;
    private OnItemClickTimeSelectorListener listener;

    public TimeSelectorRightAdapter(Context context, int beginTime, int endTime) {
        this.mContext = context;
        this.beginTime = beginTime;
        this.endTime = endTime;
    }

    public void setTime(int beginTime, int endTime) {
        this.beginTime = beginTime;
        this.endTime = endTime;
        notifyDataSetChanged();
    }

    public void setOnItemClick(OnItemClickTimeSelectorListener listener) {
        this.listener = listener;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MyViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_time_selector, parent, false));
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, int position) {
        // Example: beginTime 8 and position 2 give start 10 and the text "10:00-12:00".
        int start = beginTime + position;
        // Hours are not zero-padded, so 8 shows as "8:00".
        final String time = start + ":00-" + (start + 2) + ":00";
        holder.item_tv.setText(time);
        holder.item_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.itemClick(v, holder.getAdapterPosition(), time);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // Example: beginTime 8 and endTime 20 give 11 rows, with starts 8 through 18 and the last
        // slot "18:00-20:00". Any row needs endTime to be at least beginTime + 2.
        return endTime - 1 - beginTime;
    }

    public static class MyViewHolder extends RecyclerView.ViewHolder {
        public TextView item_tv;

        public MyViewHolder(View itemView) {
            super(itemView);
            item_tv = itemView.findViewById(R.id.item_tv);
        }
    }
}
