/*
 * Shows an order's goods as a read-only RecyclerView list. Each row binds one ShopCarListBean's
 * name, unit price, count and a circle-cropped image. A tap on a row passes its position to an
 * optional OnItemClickOrderDetailListener. Rows are read from the list given to the constructor or
 * to setList, which must not be null because getItemCount calls size on it.
 */
package com.telribex.reginet.yizhangb.pro.laundry.adapter;

import android.content.Context;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.telribex.reginet.yizhangb.R;
import com.telribex.reginet.yizhangb.program.other.image.view.GlideCircleTransform;
import com.telribex.reginet.yizhangb.pro.laundry.entity.ShopCarListBean;
import com.telribex.reginet.yizhangb.pro.laundry.myinterface.OnItemClickOrderDetailListener;

import java.util.List;

/**
 * @Describe（商品列表）
 */

public class LaundryOrderDetailAdapter extends RecyclerView.Adapter<LaundryOrderDetailAdapter.MyViewHolder> {

    private final Context context;
    private List<ShopCarListBean> list;
    private OnItemClickOrderDetailListener listener;

    public LaundryOrderDetailAdapter(Context context, List<ShopCarListBean> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The row layout is inflated without a parent, so layout_ attributes on its root are not
        // applied and RecyclerView gives the row default layout params.
        return new MyViewHolder(LayoutInflater.from(context).inflate(R.layout.item_rv_laundry_orderdetail, null));
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {
        ShopCarListBean bean = list.get(position);
        holder.tv_type.setText(bean.getGoods_name());
        // Price and count are shown as given; for example, price "12.5" and count "3" give
        // "￥12.5/件" and "×3", and a null value shows as the text null.
        holder.tv_price.setText("￥" + bean.getPrice() + "/件");
        holder.tv_num.setText("×" + bean.getCount());
        // Every row loads the bean's own image_url.
        String testImgUrl = bean.getImage_url();
        // Glide shows the placeholder until the image loads, then crops the loaded image to a
        // circle.
        Glide.with(context).load(testImgUrl).placeholder(R.mipmap.img_mine_header_).bitmapTransform(new GlideCircleTransform(context)).into(holder.iv_order);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps are ignored until setOnItemClickListener has been called. The position
                // passed is the one this row was last bound with.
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

    class MyViewHolder extends RecyclerView.ViewHolder {
        private final ImageView iv_order;
        private final TextView tv_type;
        private final TextView tv_price;
        private final TextView tv_num;

        public MyViewHolder(View itemView) {
            super(itemView);
            iv_order = itemView.findViewById(R.id.iv_order_laundry_item_pic);
            tv_type = itemView.findViewById(R.id.tv_good_type);
            tv_price = itemView.findViewById(R.id.tv_good_price);
            tv_num = itemView.findViewById(R.id.tv_order_laundry_item_num);
        }
    }

    public void setList(List<ShopCarListBean> list) {
        // Replaces the backing list and rebinds every visible row, which also refreshes each row's
        // click position.
        this.list = list;
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnItemClickOrderDetailListener listener) {
        this.listener = listener;
    }
}
