/*
 * Lists the shopping-cart items being confirmed, taken from ShoppingCarUnifyBean, using the same
 * row layout as the order detail list. Each row shows the name, price after a fullwidth yen sign,
 * "spec × count" and a Glide image, and a tap on a row goes to an OnItemClickListener with the
 * bound position. setList swaps the data and rebinds every row.
 */
package com.telribex.reginet.yizhangb.program.shop.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.telribex.reginet.yizhangb.R;
import com.telribex.reginet.yizhangb.myapp.MyApp;
import com.telribex.reginet.yizhangb.program.base.interfaces.OnItemClickListener;
import com.telribex.reginet.yizhangb.program.shop.shoppingcar.entity.ShoppingCarUnifyBean;

import java.util.List;

public class ShopSureOrderListAdapter extends RecyclerView.Adapter<ShopSureOrderListAdapter.MyViewHolder> {

    private Context context;
    /**
     * Held as given; a null list shows no rows.
     */
    private List<ShoppingCarUnifyBean> list;
    private OnItemClickListener listener;

    public ShopSureOrderListAdapter(Context context, List<ShoppingCarUnifyBean> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public ShopSureOrderListAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ShopSureOrderListAdapter.MyViewHolder(LayoutInflater.from(context).inflate(R.layout.item_shop_order_detail, parent, false));
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {
        ShoppingCarUnifyBean bean=list.get(position);
        // The empty-string prefix converts the goods name to a String for setText.
        holder.tv_shop_item_name.setText(""+bean.getGoods_name());
        holder.tv_shop_item_price.setText("\uffe5"+bean.getPrice());
        // For example, spec "1kg" and count 3 show "1kg × 3".
        holder.tv_weight.setText(bean.getSpec_str()+" × "+ bean.getCount());
        // Loads the image through MyApp.getInstance() rather than the adapter's context.
        Glide.with(MyApp.getInstance()).load(bean.getImage_url()).into(holder.iv_shop_pic);
        // Re-attached on each bind so the captured position belongs to the current item; taps do
        // nothing while no listener is set.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null ) {
                    listener.itemClick(v, position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return list == null ? 0 : list.size();
    }

    public void setList(List<ShoppingCarUnifyBean> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    /**
     * Can be called after the rows are shown; the next tap reads the field.
     */
    public void setOnItemClick(OnItemClickListener listener) {
        this.listener = listener;
    }

    /**
     * Looks up only the four views this list binds, once per inflated row.
     */
    class MyViewHolder extends RecyclerView.ViewHolder {
        private final ImageView iv_shop_pic;
        private final TextView tv_shop_item_name,tv_shop_item_price,tv_weight;
        public MyViewHolder(View view) {
            super(view);
            iv_shop_pic = view.findViewById(R.id.iv_shop_pic);
            tv_shop_item_name = view.findViewById(R.id.tv_shop_item_name);
            tv_shop_item_price = view.findViewById(R.id.tv_shop_item_price);
            tv_weight = view.findViewById(R.id.tv_weight);
        }
    }
}
