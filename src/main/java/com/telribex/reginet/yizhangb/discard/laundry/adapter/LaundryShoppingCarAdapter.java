/*
 * Shows laundry cart lines, each with a name, a unit price and a quantity between a minus button
 * and a plus button. The adapter never changes a bean's count itself. Each plus or minus tap is
 * passed to OnItemClickShoppingCarListener with the bound position and the row's quantity
 * TextView, so any change to the data or to the shown number is left to the listener. setList
 * swaps in a new list and redraws all rows.
 */
package com.telribex.reginet.yizhangb.discard.laundry.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.telribex.reginet.yizhangb.R;
import com.telribex.reginet.yizhangb.discard.laundry.entity.LaundryCarListBean;
import com.telribex.reginet.yizhangb.discard.laundry.myinterface.OnItemClickShoppingCarListener;

import java.util.List;

public class LaundryShoppingCarAdapter extends RecyclerView.Adapter<LaundryShoppingCarAdapter.MyViewHolder> {

    private final Context context;
    /**
     * Replaced by setList. It must not be null, because getItemCount calls size() on it.
     */
    private List<LaundryCarListBean> list;
    /**
     * Stays null until setOnItemClickListener is called. The plus and minus taps do nothing while
     * it is null.
     */
    private OnItemClickShoppingCarListener listener;

    public LaundryShoppingCarAdapter(Context context, List<LaundryCarListBean> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        MyViewHolder holder = new MyViewHolder(LayoutInflater.from(context).inflate(R.layout.item_rv_laundry_shopping, null));
        return holder;
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {
        LaundryCarListBean bean = list.get(position);
        // count and goods_name are Strings, and joining them with "" turns a null into the text
        // "null".
        holder.gwx_num.setText(bean.getCount()+"");
        holder.tv_type.setText(bean.getGoods_name()+"");
        // For example, a price of "8" is shown as "￥8/件".
        holder.tv_price.setText("￥"+bean.getPrice()+"/件");
        // A local copy so the anonymous listeners can capture it. This is the same TextView the
        // holder owns, and it is reused when the row is recycled.
        TextView tv_num = holder.gwx_num;
        holder.gwc_jia.setOnClickListener(new View.OnClickListener() {//加
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    // Gives the listener the position captured at bind time and the TextView it
                    // can write the new count into.
                    listener.OnItemClickJia(position,tv_num);
                }
            }
        });

        holder.gwc_jian.setOnClickListener(new View.OnClickListener() {//减
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    // Same as the plus button, but calls OnItemClickJian so the listener can lower
                    // the count.
                    listener.OnItemClickJian(position,tv_num);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * Holds the row's views, which are looked up once when the row is inflated.
     */
    class MyViewHolder extends RecyclerView.ViewHolder {

        private final ImageView iv_pic;
        private final TextView tv_type;
        private final TextView tv_price;
        private final Button gwc_jian;//减
        private final TextView gwx_num;//数量
        private final Button gwc_jia;//加

        public MyViewHolder(View contentView) {
            super(contentView);
            //查找
            iv_pic = contentView.findViewById(R.id.iv_shop_laundry_item_pic);
            tv_type = contentView.findViewById(R.id.tv_good_type);
            tv_price = contentView.findViewById(R.id.tv_good_price);
            gwc_jian = contentView.findViewById(R.id.gwc_item_jian);
            gwx_num = contentView.findViewById(R.id.gwx_item_num);
            gwc_jia = contentView.findViewById(R.id.gwc_item_jia);
        }
    }

    public void setList(List<LaundryCarListBean> list) {
        // Stores the caller's list reference as given, with no copy, and then redraws every row.
        this.list = list;
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnItemClickShoppingCarListener listener) {
        this.listener = listener;
    }
}
