/*
 * Displays a parcel's tracking history as a vertical timeline, one row per entry in the
 * ShopLogisticsJson data list, each with its text, its time, a status dot and a connecting line.
 * Row 0 gets a larger red dot, text in the primary color and a line that starts below its dot.
 * Every other row gets a small gray dot, gray text and a line spanning the full row.
 */
package com.telribex.reginet.yizhangb.program.mine.order.shop.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.telribex.reginet.yizhangb.R;
import com.telribex.reginet.yizhangb.program.mine.order.shop.entity.ShopLogisticsJson;
import com.telribex.reginet.yizhangb.utils.DensityUtil;

public class ShopLogisticsAdapter extends RecyclerView.Adapter<ShopLogisticsAdapter.LogisticsAdapterHolder> {
    // 数据
    private ShopLogisticsJson bean;
    private LayoutInflater mLayoutInflater;
    private Context context;

    public ShopLogisticsAdapter(Context context, ShopLogisticsJson bean) {
        super();
        this.context = context;
        mLayoutInflater = LayoutInflater.from(context);
        // getItemCount and onBindViewHolder read this object on every call, so its data and list
        // must be non-null.
        this.bean = bean;
    }

    @Override
    public int getItemCount() {
        // This method has no catch, so a null data or list throws here.
        return bean.getData().getList().size();
    }

    @Override
    public LogisticsAdapterHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new LogisticsAdapterHolder(
                mLayoutInflater.inflate(R.layout.logistics_recycle_item, parent, false));
    }

    @Override
    public void onBindViewHolder(LogisticsAdapterHolder holder, int position) {
        // Any exception while binding is printed, and the row keeps whatever it showed before.
        try {
            // 对应数据填充
            holder.tv_status.setText(bean.getData().getList().get(position).getContext());
            holder.tv_time.setText(bean.getData().getList().get(position).getTime());
            if (position == 0) {//第一个为红色，其余的为灰色
                // Both branches set every property because rows are recycled; leaving one out
                // would let a reused row keep the other branch's styling.
                holder.iv_status.setImageResource(R.drawable.logistics_shape_circle_red);
                RelativeLayout.LayoutParams ivParams = new RelativeLayout.LayoutParams(
                        DensityUtil.dp2px(context, 20.0F), DensityUtil.dp2px(context, 20.0F));
                ivParams.addRule(RelativeLayout.CENTER_IN_PARENT);
                holder.iv_status.setLayoutParams(ivParams);
                holder.tv_time.setTextColor(context.getResources().getColor(R.color.AppPrimary));
                holder.tv_status.setTextColor(context.getResources().getColor(R.color.AppPrimary));
                RelativeLayout.LayoutParams lineParams = new RelativeLayout.LayoutParams(
                        DensityUtil.dp2px(context, 1.0F), ViewGroup.LayoutParams.MATCH_PARENT);
                // Anchoring the line below the dot makes the timeline start at the first row's dot
                // instead of above it.
                lineParams.addRule(RelativeLayout.BELOW, R.id.iv_status);
                lineParams.addRule(RelativeLayout.CENTER_IN_PARENT);
                holder.iv_line.setLayoutParams(lineParams);
            } else {
                holder.iv_status.setImageResource(R.drawable.logistics_shape_circle_gray);
                RelativeLayout.LayoutParams ivParams = new RelativeLayout.LayoutParams(
                        DensityUtil.dp2px(context, 10.0F), DensityUtil.dp2px(context, 10.0F));
                ivParams.addRule(RelativeLayout.CENTER_IN_PARENT);
                holder.iv_status.setLayoutParams(ivParams);
                holder.tv_time.setTextColor(context.getResources().getColor(R.color.gray9));
                holder.tv_status.setTextColor(context.getResources().getColor(R.color.gray9));
                RelativeLayout.LayoutParams lineParams = new RelativeLayout.LayoutParams(
                        DensityUtil.dp2px(context, 1.0F), ViewGroup.LayoutParams.MATCH_PARENT);
                // Without the BELOW rule, the line spans the full row height, joining the rows
                // above and below.
                lineParams.addRule(RelativeLayout.CENTER_IN_PARENT);
                holder.iv_line.setLayoutParams(lineParams);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // 自定义 ViewHolder，持有每个 Item 的所有界面元素
    public static class LogisticsAdapterHolder extends RecyclerView.ViewHolder {
        ImageView iv_line;
        ImageView iv_status;
        TextView tv_status;
        TextView tv_time;

        /**
         * Looks up the four views once per inflated row, so binding does not search the view tree
         * again.
         */
        LogisticsAdapterHolder(View view) {
            super(view);
            iv_line = view.findViewById(R.id.iv_line);
            iv_status = view.findViewById(R.id.iv_status);
            tv_status = view.findViewById(R.id.tv_status);
            tv_time = view.findViewById(R.id.tv_time);
        }
    }
}
