/*
 * Binds the goods of one shop order into item_shop_order_detail rows, showing name, price after a
 * fullwidth yen sign, "spec × count" and a Glide image. An evaluate button shows only when the
 * adapter-wide isEvaluate flag is on and that item's is_evaluate is empty or "0". Row taps and
 * evaluate taps go to a ShopItemClickListener set through setOnItemClick, carrying the position
 * captured at bind time. setList, setListAndEvaluate and setEvaluate replace state and then
 * trigger a full rebind of every visible row.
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
import com.telribex.reginet.yizhangb.myapp.MyApp;
import com.telribex.reginet.yizhangb.program.mine.order.shop.entity.ShopOrderJson;
import com.telribex.reginet.yizhangb.program.shop.interfaces.ShopItemClickListener;

import java.util.List;

public class ShopOrderDetailAdapter extends RecyclerView.Adapter<ShopOrderDetailAdapter.MyViewHolder> {

    private Context context;
    private List<ShopOrderJson.DataBean.GoodsListBean> list;
    private ShopItemClickListener listener;
    /**
     * Switch for the whole list: when false, no row shows the evaluate button, whatever each
     * item's own is_evaluate holds.
     */
    private Boolean isEvaluate;
    public ShopOrderDetailAdapter(Context context, List<ShopOrderJson.DataBean.GoodsListBean> list,Boolean isEvaluate) {
        this.context = context;
        this.list = list;
        this.isEvaluate=isEvaluate;
    }

    @Override
    public ShopOrderDetailAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ShopOrderDetailAdapter.MyViewHolder(LayoutInflater.from(context).inflate(R.layout.item_shop_order_detail, parent, false));
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {
        ShopOrderJson.DataBean.GoodsListBean bean=list.get(position);
        // Concatenating with "" turns whatever getGoods_name returns into a String for setText.
        holder.tv_shop_item_name.setText(""+bean.getGoods_name());
        holder.tv_shop_item_price.setText("\uffe5"+bean.getPrice());
        // For example, spec "500g" and count 2 give "500g × 2".
        holder.tv_weight.setText(bean.getSpec_str()+" × "+ bean.getCount());
        // With isEvaluate true, is_evaluate "0" or empty shows the button and "1" hides it. Both
        // branches set visibility, so a recycled holder never keeps the previous item's state.
        if(isEvaluate&&(TextUtils.isEmpty(bean.getIs_evaluate())||"0".equals(bean.getIs_evaluate()))){
            holder.tv_evaluate.setVisibility(View.VISIBLE);
        }else {
            holder.tv_evaluate.setVisibility(View.GONE);
        }
        Glide.with(MyApp.getInstance()).load(bean.getImage_url()).into(holder.iv_shop_pic);
        // Listeners are re-attached on every bind so they carry this bind's position; the null
        // checks let rows be tapped before setOnItemClick is called.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null ) {
                    listener.itemClick(v, position);
                }
            }
        });
        holder.tv_evaluate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null ) {
                    listener.evaluateClick(v, position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows, so the adapter can be built before data arrives.
        return list == null ? 0 : list.size();
    }

    public void setList(List<ShopOrderJson.DataBean.GoodsListBean> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    /**
     * Both fields are set before the single notify, so the rows rebind once with the new list and
     * flag together.
     */
    public void setListAndEvaluate(List<ShopOrderJson.DataBean.GoodsListBean> list,Boolean isEvaluate){
        this.list=list;
        this.isEvaluate=isEvaluate;
        notifyDataSetChanged();
    }

    public void setOnItemClick(ShopItemClickListener listener) {
        this.listener = listener;
    }

    /**
     * The full refresh makes already-bound rows recompute evaluate-button visibility.
     */
    public void setEvaluate(Boolean evaluate) {
        isEvaluate = evaluate;
        notifyDataSetChanged();
    }

    /**
     * Looks up the row's views once per inflated layout so binds reuse them.
     */
    class MyViewHolder extends RecyclerView.ViewHolder {
        private final ImageView iv_shop_pic;
        private final TextView tv_shop_item_name,tv_shop_item_price,tv_weight,tv_evaluate;
        public MyViewHolder(View view) {
            super(view);
            iv_shop_pic = view.findViewById(R.id.iv_shop_pic);
            tv_shop_item_name = view.findViewById(R.id.tv_shop_item_name);
            tv_shop_item_price = view.findViewById(R.id.tv_shop_item_price);
            tv_weight = view.findViewById(R.id.tv_weight);
            tv_evaluate = view.findViewById(R.id.tv_evaluate);
        }
    }
}
