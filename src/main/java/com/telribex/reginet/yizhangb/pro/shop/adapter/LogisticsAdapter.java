/*
 * Draws a vertical timeline of logistics entries from LogisticsInfoJson, one row per element of
 * bean.getRe().getList(). Each row gets its status text and time. The first row is highlighted
 * with a larger red dot and AppPrimary text, and its connecting line is placed below the dot.
 * Every later row gets a smaller gray dot, gray9 text and a line centered in the row. Sizes are
 * given in dp and converted by DensityUtil.dp2px.
 */
package com.telribex.reginet.yizhangb.pro.shop.adapter;

import android.content.Context;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.telribex.reginet.yizhangb.R;
import com.telribex.reginet.yizhangb.pro.shop.entity.LogisticsInfoJson;
import com.telribex.reginet.yizhangb.utils.DensityUtil;

public class LogisticsAdapter extends RecyclerView.Adapter<LogisticsAdapter.LogisticsAdapterHolder> {

    private String TAG = getClass().getSimpleName();
    private Context ctx;
    private LayoutInflater mLayoutInflater;
    private LogisticsInfoJson bean;

    public LogisticsAdapter(Context ctx, LogisticsInfoJson bean) {
        this.ctx = ctx;
        mLayoutInflater = LayoutInflater.from(ctx);
        this.bean = bean;
    }

    @Override
    public int getItemCount() {
        // Walks the nested getters on each call, so the count follows the list the bean currently
        // holds. A null at any step throws here, outside the try block that guards binding.
        return bean.getRe().getList().size();
    }

    @Override
    public LogisticsAdapterHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new LogisticsAdapterHolder(mLayoutInflater.inflate(R.layout.logistics_recycle_item, parent, false));
    }

    @Override
    public void onBindViewHolder(LogisticsAdapterHolder holder, int position) {
        // Any exception while binding, for instance an entry missing from the list, is caught and
        // printed. The row is then left partly bound or still showing values from its previous
        // entry.
        try {
            holder.tv_status.setText(bean.getRe().getList().get(position).getStatus());
            holder.tv_time.setText(bean.getRe().getList().get(position).getTime());
            // Both branches set the icon, its size, both text colors and the line params because
            // holders are recycled. Otherwise a holder last used for position 0 would keep the red
            // 20dp dot when showing a later entry.
            if (position == 0) {
                holder.iv_status.setImageResource(R.drawable.logistics_shape_circle_red);
                RelativeLayout.LayoutParams pointParams = new RelativeLayout.LayoutParams(DensityUtil.dp2px(ctx,20.0f),DensityUtil.dp2px(ctx,20.0f));
                pointParams.addRule(RelativeLayout.CENTER_IN_PARENT);
                holder.iv_status.setLayoutParams(pointParams);
                holder.tv_time.setTextColor(ctx.getResources().getColor(R.color.AppPrimary));
                holder.tv_status.setTextColor(ctx.getResources().getColor(R.color.AppPrimary));
                // The BELOW rule ties the line to iv_status, so on the first row the line begins
                // under the dot. Later rows omit this rule and only center the line.
                RelativeLayout.LayoutParams lineParams = new RelativeLayout.LayoutParams(DensityUtil.dp2px(ctx,1.0f),RelativeLayout.LayoutParams.MATCH_PARENT);
                lineParams.addRule(RelativeLayout.BELOW,R.id.iv_status);
                lineParams.addRule(RelativeLayout.CENTER_IN_PARENT);
                holder.iv_line.setLayoutParams(lineParams);
            } else {
                holder.iv_status.setImageResource(R.drawable.logistics_shape_circle_gray);
                // Later entries use a 10dp dot, half the 20dp of the first row.
                RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(DensityUtil.dp2px(ctx,10.0f),DensityUtil.dp2px(ctx,10.0f));
                lp.addRule(RelativeLayout.CENTER_IN_PARENT);
                holder.iv_status.setLayoutParams(lp);
                holder.tv_time.setTextColor(ctx.getResources().getColor(R.color.gray9));
                holder.tv_status.setTextColor(ctx.getResources().getColor(R.color.gray9));
                RelativeLayout.LayoutParams lineParams = new RelativeLayout.LayoutParams(DensityUtil.dp2px(ctx,1.0f),RelativeLayout.LayoutParams.MATCH_PARENT);
                lineParams.addRule(RelativeLayout.CENTER_IN_PARENT);
                holder.iv_line.setLayoutParams(lineParams);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    public static class LogisticsAdapterHolder extends RecyclerView.ViewHolder {
        ImageView iv_line, iv_status;
        TextView tv_status,tv_time;

        LogisticsAdapterHolder(View view) {
            super(view);
            iv_line = view.findViewById(R.id.iv_line);
            iv_status = view.findViewById(R.id.iv_status);
            tv_status = view.findViewById(R.id.tv_status);
            tv_time = view.findViewById(R.id.tv_time);
        }
    }
}
