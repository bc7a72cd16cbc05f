/*
 * Shows the shopping cart as a RecyclerView list in which each row binds one ShopCarListBean's
 * count, name and unit price and has the two buttons gwc_jia and gwc_jian. The adapter does not
 * change any count itself. A button tap hands the row's position and its count TextView to the
 * OnItemClickShoppingCarListener, which is left to update the bean and the number shown. setList
 * swaps the backing list and rebinds all rows.
 */
package com.telribex.reginet.yizhangb.pro.laundry.adapter;

import android.content.Context;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.telribex.reginet.yizhangb.R;
import com.telribex.reginet.yizhangb.pro.laundry.entity.ShopCarListBean;
import com.telribex.reginet.yizhangb.pro.laundry.myinterface.OnItemClickShoppingCarListener;

import java.util.List;

/**
 * @Describe（购物车列表）
 */

public class LaundryShoppingCarAdapter extends RecyclerView.Adapter<LaundryShoppingCarAdapter.MyViewHolder> {

    private final Context context;
    private List<ShopCarListBean> list;
    private OnItemClickShoppingCarListener listener;

    public LaundryShoppingCarAdapter(Context context, List<ShopCarListBean> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The row is inflated without a parent, so the layout_ attributes on its root are not
        // applied.
        return new MyViewHolder(LayoutInflater.from(context).inflate(R.layout.item_rv_laundry_shopping, null));
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {
        ShopCarListBean bean = list.get(position);
        // Concatenating with an empty string turns the String count into text, and a null count
        // shows as null.
        holder.gwx_num.setText(bean.getCount() + "");
        holder.tv_type.setText(bean.getGoods_name() + "");
        holder.tv_price.setText("￥" + bean.getPrice() + "/件");
        // The count view is captured so the listener can write a new number straight into this
        // row.
        final TextView tv_num = holder.gwx_num;
        holder.gwc_jia.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps do nothing until setOnItemClickListener is called. The position is the one
                // this row was bound with, and it stays current because setList rebinds all rows.
                if (listener != null){
                    listener.OnItemClickJia(position,tv_num);
                }
            }
        });
        holder.gwc_jian.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null){
                    listener.OnItemClickJian(position,tv_num);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    class MyViewHolder extends RecyclerView.ViewHolder {
        private final ImageView iv_pic;
        private final TextView tv_type;
        private final TextView tv_price;
        private final Button gwc_jian;
        private final TextView gwx_num;
        private final Button gwc_jia;

        public MyViewHolder(View itemView) {
            super(itemView);
            iv_pic = itemView.findViewById(R.id.iv_shop_laundry_item_pic);
            tv_type = itemView.findViewById(R.id.tv_good_type);
            tv_price = itemView.findViewById(R.id.tv_good_price);
            gwc_jian = itemView.findViewById(R.id.gwc_item_jian);
            gwx_num = itemView.findViewById(R.id.gwx_item_num);
            gwc_jia = itemView.findViewById(R.id.gwc_item_jia);
        }
    }

    public void setList(List<ShopCarListBean> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnItemClickShoppingCarListener listener) {
        this.listener = listener;
    }
}
