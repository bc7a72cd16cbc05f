/*
 * Binds supermarket goods from ShopJson.DataBean into item_shop_supermarket rows, showing name,
 * price after a fullwidth yen sign and a Glide image. Each row has two tap targets: the whole row
 * calls itemClick and the add-to-cart icon calls addShopping on the same ShopSupermarketInterface,
 * both with the bound position. setList replaces the data and triggers a full rebind; a null list
 * yields no rows. The holder strikes through a second price view once when it is built.
 */
package com.telribex.reginet.yizhangb.program.shop.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.telribex.reginet.yizhangb.R;
import com.telribex.reginet.yizhangb.program.shop.entity.ShopJson;
import com.telribex.reginet.yizhangb.program.shop.interfaces.ShopSupermarketInterface;

import java.util.List;

public class ShopSupermarketAdapter extends RecyclerView.Adapter<ShopSupermarketAdapter.MyViewHolder> {

    private Context context;
    private List<ShopJson.DataBean> list;
    /**
     * Receives both row and add-to-cart taps; stays null until setOnItemClick, and taps are
     * ignored meanwhile.
     */
    private ShopSupermarketInterface listener;

    public ShopSupermarketAdapter(Context context, List<ShopJson.DataBean> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public ShopSupermarketAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ShopSupermarketAdapter.MyViewHolder(LayoutInflater.from(context).inflate(R.layout.item_shop_supermarket, parent, false));
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {
        ShopJson.DataBean bean=list.get(position);
        // Empty fields are cleared, so a recycled row does not show the prior item's
        // values.
        if (!TextUtils.isEmpty(bean.getGoods_name())) {
            holder.tv_shop_item_name.setText(bean.getGoods_name());
        } else {
            holder.tv_shop_item_name.setText("");
        }
        if (!TextUtils.isEmpty(bean.getPrice())) {
            // For example, price "8" becomes "￥8"; an empty price clears the view instead.
            holder.tv_shop_item_price.setText("\uffe5" + bean.getPrice());
        } else {
            holder.tv_shop_item_price.setText("");
        }
        // Same image rule as the text: a URL loads through Glide, while no URL cancels any pending
        // load for this view and removes the old picture.
        if (!TextUtils.isEmpty(bean.getImage_url())) {
            Glide.with(context).load(bean.getImage_url()).into(holder.iv_shop_pic);
        } else {
            Glide.clear(holder.iv_shop_pic);
            holder.iv_shop_pic.setImageDrawable(null);
        }
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.itemClick(v, position);
                }
            }
        });
        // The icon has its own listener, so tapping it calls addShopping rather than the row's
        // itemClick.
        holder.iv_add_shopping.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.addShopping(v, position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows.
        return list == null ? 0 : list.size();
    }

    /**
     * Replaces the list and rebinds every row, so any change in count or content shows at once.
     */
    public void setList(List<ShopJson.DataBean> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    public void setOnItemClick(ShopSupermarketInterface listener) {
        this.listener = listener;
    }

    class MyViewHolder extends RecyclerView.ViewHolder {
        private final ImageView iv_shop_pic,iv_add_shopping;
        private final TextView tv_shop_item_name, tv_shop_item_price,tv_shop_item_yuan_price;

        public MyViewHolder(View view) {
            super(view);
            iv_shop_pic = view.findViewById(R.id.iv_shop_pic);
            iv_add_shopping = view.findViewById(R.id.iv_add_shopping);
            tv_shop_item_name = view.findViewById(R.id.tv_shop_item_name);
            tv_shop_item_price = view.findViewById(R.id.tv_shop_item_price);
            tv_shop_item_yuan_price = view.findViewById(R.id.tv_shop_item_yuan_price);
            // Set when the holder is built, so every row bound to this holder keeps the
            // strike-through without resetting it in onBindViewHolder.
            tv_shop_item_yuan_price.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        }
    }
}
