/*
 * Shows activity banners as a list of rows, each with the activity name and an image loaded
 * through GlideImageLoaderNew, and reports row taps to an optional OnItemClickListener. setList
 * replaces the whole list and redraws every row. A null list shows zero rows.
 */
package com.telribex.reginet.yizhangb.program.home.welfare.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.telribex.reginet.yizhangb.R;
import com.telribex.reginet.yizhangb.program.base.interfaces.OnItemClickListener;
import com.telribex.reginet.yizhangb.program.home.firstpage.entity.ActivityBannerJson;
import com.telribex.reginet.yizhangb.program.other.image.view.GlideImageLoaderNew;

import java.util.List;

public class WelfareActivityAdapter extends RecyclerView.Adapter<WelfareActivityAdapter.MyViewHolder> {
    private final Context context;
    private List<ActivityBannerJson.DataBean> list;

    public WelfareActivityAdapter(Context context, List<ActivityBannerJson.DataBean> list) {
        this.context = context;
        this.list = list;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new MyViewHolder(LayoutInflater.from(context).inflate(R.layout.item_welfare_activity, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, final int position) {
        // A null list never reaches this line, because getItemCount reports zero rows for it.
        ActivityBannerJson.DataBean dataBean = list.get(position);
        // A null entry skips the text and image, so a reused holder keeps the contents it was last
        // bound with.
        if (dataBean != null) {
            // Concatenating with "" turns a null name into the text "null" instead of throwing.
            holder.tv_item.setText("" + dataBean.getActivity_name());
            GlideImageLoaderNew.displayImage(context, dataBean.getImage(), holder.iv_item);
        }
        // The click handler is rebuilt on each bind and captures the position it was bound at. It
        // reads the listener field only when a click happens, so a listener set later still
        // receives clicks.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listenter != null) {
                    listenter.itemClick(v, position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return list == null ? 0 : list.size();
    }

    /**
     * 更新列表数据
     */
    public void setList(List<ActivityBannerJson.DataBean> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    class MyViewHolder extends RecyclerView.ViewHolder {
        private final TextView tv_item;
        private final ImageView iv_item;

        public MyViewHolder(@NonNull View itemView) {
            super(itemView);
            iv_item = itemView.findViewById(R.id.iv_item);
            tv_item = itemView.findViewById(R.id.tv_item);
        }
    }

    /**
     * May stay null; taps are then ignored.
     */
    private OnItemClickListener listenter;

    /**
     * Can be called before or after rows are bound, since each click looks up the field when it
     * fires.
     */
    public void setOnItemClickListener(OnItemClickListener listenter) {
        this.listenter = listenter;
    }

}
