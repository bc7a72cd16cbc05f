/*
 * Shows VIP benefit entries in a RecyclerView, one row per item with a title and a content text.
 * Rows are inflated from item_vip_new_benefit and filled by position from the list given at
 * construction, which is never replaced.
 */
package com.telribex.reginet.yizhangb.program.mine.vip.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.telribex.reginet.yizhangb.R;
import com.telribex.reginet.yizhangb.program.mine.vip.entity.VipNewInfoJson;

import java.util.List;

public class VipNewBenefitAdapter extends RecyclerView.Adapter<VipNewBenefitAdapter.MyViewHolder> {
    private final Context context;
    /**
     * Held as passed in; a null list shows no rows.
     */
    private final List<VipNewInfoJson.DataBean.IconBean> list;

    public VipNewBenefitAdapter(Context context, List<VipNewInfoJson.DataBean.IconBean> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public VipNewBenefitAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating with the parent but not attaching it lets the row take the parent's layout
        // params while RecyclerView adds the view itself.
        return new VipNewBenefitAdapter.MyViewHolder(LayoutInflater.from(context).inflate(R.layout.item_vip_new_benefit, parent, false));
    }

    @Override
    public void onBindViewHolder(VipNewBenefitAdapter.MyViewHolder holder, int position) {
        VipNewInfoJson.DataBean.IconBean bean = list.get(position);
        // An empty or null title skips setText, so the view keeps whatever text it already shows;
        // the same holds for the message below.
        if (!TextUtils.isEmpty(bean.getTitle())) {
            holder.tv_title.setText(bean.getTitle());
        }
        if (!TextUtils.isEmpty(bean.getMessage())) {
            holder.tv_con.setText(bean.getMessage());
        }
    }

    @Override
    public int getItemCount() {
        // Null gives zero rows, so onBindViewHolder is never called on a null list.
        return list == null ? 0 : list.size();
    }

    class MyViewHolder extends RecyclerView.ViewHolder {

        private final TextView tv_title;
        private final TextView tv_con;

        public MyViewHolder(View itemView) {
            super(itemView);
            tv_title = itemView.findViewById(R.id.tv_title);
            // The content text is found by tv_content and stored as tv_con.
            tv_con = itemView.findViewById(R.id.tv_content);
        }
    }

}
