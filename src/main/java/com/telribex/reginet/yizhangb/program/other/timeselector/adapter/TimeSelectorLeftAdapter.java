/*
 * Fills the date column of a time selector. Each row shows a month-day string computed from the
 * current date at bind time, starting today or tomorrow. A tap sends the row's current position
 * and its text to the listener.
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

import java.util.Calendar;

/**
 * 时间选择左侧：可选日期，格式 "月-日"，从今天（或明天）起共 showDays 天。
 */
public class TimeSelectorLeftAdapter extends RecyclerView.Adapter<TimeSelectorLeftAdapter.MyViewHolder> {

    private Context mContext;
    /**
     * Number of rows, used as is by getItemCount.
     */
    private int showDays;
    /**
     * True to start at today, false to start at tomorrow.
     */
    private boolean isToday;
    private OnItemClickTimeSelectorListener listener;

    public TimeSelectorLeftAdapter(Context context, int showDays, boolean isToday) {
        this.mContext = context;
        this.showDays = showDays;
        this.isToday = isToday;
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
        // Taken at bind time, so rows bound after midnight move forward by a day.
        Calendar calendar = Calendar.getInstance();
        // Without today the first row is tomorrow.
        calendar.add(Calendar.DAY_OF_MONTH, isToday ? position : position + 1);
        // MONTH counts from 0, hence the +1; the numbers are not zero-padded, so day 5 of month 3
        // shows "3-5".
        final String day = (calendar.get(Calendar.MONTH) + 1) + "-" + calendar.get(Calendar.DAY_OF_MONTH);
        holder.item_tv.setText(day);
        holder.item_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    // getAdapterPosition gives the row's current position, while day is the text
                    // captured when the row was bound.
                    listener.itemClick(v, holder.getAdapterPosition(), day);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return showDays;
    }

    public static class MyViewHolder extends RecyclerView.ViewHolder {
        public TextView item_tv;

        public MyViewHolder(View itemView) {
            super(itemView);
            item_tv = itemView.findViewById(R.id.item_tv);
        }
    }
}
