/*
 * Shows the lines of a laundry order as a RecyclerView list that cannot be edited from here. Each
 * row shows the goods name, the unit price, the quantity, and the bean's picture loaded by Glide
 * and passed through GlideCircleTransform. setList swaps in a whole new list and redraws every
 * row. A tap on a row goes to an optional OnItemClickOrderDetailListener, along with the position
 * that row was bound to.
 */
package com.telribex.reginet.yizhangb.discard.laundry.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.telribex.reginet.yizhangb.R;
import com.telribex.reginet.yizhangb.discard.laundry.entity.LaundryCarListBean;
import com.telribex.reginet.yizhangb.discard.laundry.myinterface.OnItemClickOrderDetailListener;
import com.telribex.reginet.yizhangb.program.other.image.view.GlideCircleTransform;

import java.util.List;

public class LaundryOrderDetailAdapter extends RecyclerView.Adapter<LaundryOrderDetailAdapter.MyViewHolder> {

    private final Context context;
    /**
     * Not final because setList replaces it. getItemCount reads its size, so it must not be null.
     */
    private List<LaundryCarListBean> list;
    /**
     * Null until setOnItemClickListener is called. Taps made while it is null are dropped.
     */
    private OnItemClickOrderDetailListener listener;

    public LaundryOrderDetailAdapter(Context context, List<LaundryCarListBean> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // viewType is ignored, so every row inflates the same order-detail layout.
        MyViewHolder holder = new MyViewHolder(LayoutInflater.from(context).inflate(R.layout.item_rv_laundry_orderdetail, null));
        return holder;
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {
        // position is always within [0, list.size()), because getItemCount reports that size.
        LaundryCarListBean bean = list.get(position);
        holder.tv_type.setText(bean.getGoods_name());
        // price is a String joined as it is. For example, "12" shows as "￥12/件", and a null price
        // shows as "￥null/件".
        holder.tv_price.setText("￥" + bean.getPrice() + "/件");
        holder.tv_num.setText("×" + bean.getCount());
        // Every row loads the bean's own image_url.
        String url = bean.getImage_url();
        // The placeholder image shows until the URL loads, and also stays if it fails to load.
        Glide.with(context)
                .load(url)
                .placeholder(R.mipmap.img_mine_header_)
                .bitmapTransform(new GlideCircleTransform(context))
                .into(holder.iv_order);
        // A new click listener is set on each bind because row views are recycled. The listener
        // field is read at click time, so calling setOnItemClickListener after binding still takes
        // effect.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onClickListener(v, position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * Looks up the row's child views once per inflated row, so binding does no findViewById calls.
     */
    class MyViewHolder extends RecyclerView.ViewHolder {

        private final ImageView iv_order;
        private final TextView tv_type;
        private final TextView tv_price;
        private final TextView tv_num;

        public MyViewHolder(View contentView) {
            super(contentView);
            //查找
            iv_order = contentView.findViewById(R.id.iv_order_laundry_item_pic);
            tv_type = contentView.findViewById(R.id.tv_good_type);
            tv_price = contentView.findViewById(R.id.tv_good_price);
            tv_num = contentView.findViewById(R.id.tv_order_laundry_item_num);
        }
    }

    /**
     * Keeps the caller's list reference without copying it, then asks RecyclerView to rebind every
     * visible row.
     */
    public void setList(List<LaundryCarListBean> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnItemClickOrderDetailListener listener) {
        this.listener = listener;
    }
}
