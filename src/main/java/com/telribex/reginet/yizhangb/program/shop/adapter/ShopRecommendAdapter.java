/*
 * Shows recommended goods from ShopRecommendJson.DataBean in item_shop_recommend rows: name, price
 * after a fullwidth yen sign, and a Glide-loaded picture. A tap on a row goes to an
 * OnItemClickListener with the position captured when the row was bound. setList swaps the data
 * and rebinds all rows, and a null list shows nothing.
 */
package com.telribex.reginet.yizhangb.program.shop.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.telribex.reginet.yizhangb.R;
import com.telribex.reginet.yizhangb.program.base.interfaces.OnItemClickListener;
import com.telribex.reginet.yizhangb.program.shop.entity.ShopRecommendJson;

import java.util.List;

/**
 * Recommended goods list; fields that are empty are cleared instead of written.
 */
public class ShopRecommendAdapter extends RecyclerView.Adapter<ShopRecommendAdapter.MyViewHolder> {

    private Context context;
    private List<ShopRecommendJson.DataBean> list;
    /**
     * Optional; until setOnItemClick is called, row taps do nothing.
     */
    private OnItemClickListener listener;

    public ShopRecommendAdapter(Context context, List<ShopRecommendJson.DataBean> list) {
        this.context = context;
        this.list = list;
    }
    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MyViewHolder(LayoutInflater.from(context).inflate(R.layout.item_shop_recommend, parent, false));
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {
        ShopRecommendJson.DataBean bean = list.get(position);
        // Empty fields are cleared so a recycled holder does not show the previous item's text or
        // image.
        if (!TextUtils.isEmpty(bean.getGoods_name())) {
            holder.tv_shop_item_name.setText(bean.getGoods_name());
        } else {
            holder.tv_shop_item_name.setText("");
        }
        // A price of "12.50" is shown as "￥12.50"; an empty price leaves the field blank rather
        // than showing the sign alone.
        if (!TextUtils.isEmpty(bean.getPrice())) {
            holder.tv_shop_item_price.setText("\uffe5" + bean.getPrice());
        } else {
            holder.tv_shop_item_price.setText("");
        }
        // With no URL, any pending Glide load is cancelled and the old image is cleared.
        if (!TextUtils.isEmpty(bean.getImage_url())) {
            // Glide.with(context) ties the request to the adapter's context, so it follows that
            // context's lifecycle.
            Glide.with(context).load(bean.getImage_url()).into(holder.iv_shop_pic);
        } else {
            Glide.clear(holder.iv_shop_pic);
            holder.iv_shop_pic.setImageDrawable(null);
        }
        // The listener is set again on each bind so the captured position matches the item now in
        // this holder.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.itemClick(v, position);
                }
            }
        });
    }
    @Override
    public int getItemCount() {
        // Null list means zero rows, so binding never runs before data is set.
        return list == null ? 0 : list.size();
    }
    /**
     * Replaces the list and redraws every row; the caller owns the list and later changes to it
     * show only after another notify.
     */
    public void setList(List<ShopRecommendJson.DataBean> list) {
        this.list = list;
        notifyDataSetChanged();
    }
    public void setOnItemClick(OnItemClickListener listener) {
        this.listener = listener;
    }
    /**
     * Caches the image and two text views of a row once at inflation.
     */
    class MyViewHolder extends RecyclerView.ViewHolder {
        private final ImageView iv_shop_pic;
        private final TextView tv_shop_item_name,tv_shop_item_price;
        public MyViewHolder(View view) {
            super(view);
            iv_shop_pic = view.findViewById(R.id.iv_shop_pic);
            tv_shop_item_name = view.findViewById(R.id.tv_shop_item_name);
            tv_shop_item_price = view.findViewById(R.id.tv_shop_item_price);
        }
    }
}
