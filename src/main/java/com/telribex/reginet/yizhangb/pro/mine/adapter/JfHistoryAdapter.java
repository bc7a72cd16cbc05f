/*
 * Lists past points exchanges in a RecyclerView with a single row type. Each row shows the goods
 * image, title, price followed by "积分", a delivery address built from four fields, the exchange
 * time and the shipping state. When order_state is "2", the row shows the shipped state and its
 * tracking number. Otherwise it shows the unshipped state and hides the tracking view.
 */
package com.telribex.reginet.yizhangb.pro.mine.adapter;

import android.content.Context;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.telribex.reginet.yizhangb.R;
import com.telribex.reginet.yizhangb.pro.mine.entity.JFShop_duiJson;

import java.util.List;

/**积分兑换记录
 */
public class JfHistoryAdapter extends RecyclerView.Adapter<JfHistoryAdapter.JfHolder> {

    private Context context;
    /**
     * The caller's list is used directly; getItemCount and binding read its current contents.
     */
    private List<JFShop_duiJson.DataBean> data;

    public JfHistoryAdapter(Context context, List<JFShop_duiJson.DataBean> data) {
        this.context = context;
        this.data = data;
    }

    @Override
    public JfHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflates with the stored context rather than the parent's, while still passing the
        // parent for layout parameters.
        return new JfHolder(LayoutInflater.from(context).inflate(R.layout.item_jfhistory,parent,false));
    }

    @Override
    public void onBindViewHolder(JfHolder holder, int position) {
        JFShop_duiJson.DataBean bean = data.get(position);
        Glide.with(context).load(bean.getImage_url()).fitCenter().into(holder.goods_icon);
        holder.goods_name.setText(bean.getTitle());
        holder.goods_integral.setText(bean.getPrice()+" 积分");
        // The four parts are joined with no separators, so city "A" and area "B" give "收货地址:AB…".
        // A null part appears as the text "null".
        holder.goods_address.setText("收货地址:"+bean.getCity()+bean.getArea()+bean.getStreet()+bean.getDetail_address());
        holder.jf_goods_time.setText("兑换时间:"+bean.getCreate_time());
        // equals is called on the state itself, so a null order_state throws NullPointerException;
        // only "2" counts as shipped.
        if (bean.getOrder_state().equals("2")){
            holder.jf_goods_express_state.setText("发货状态:已发货");
            // Visibility is set in both branches because a reused holder may carry the other state
            // from an earlier row.
            holder.jf_goods_express_orderNo.setVisibility(View.VISIBLE);
            holder.jf_goods_express_orderNo.setText("快递单号:"+bean.getExpress_num());
        }else{
            holder.jf_goods_express_state.setText("发货状态:未发货");
            holder.jf_goods_express_orderNo.setVisibility(View.GONE);
        }
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    /**
     * Looks up the row's views once when the holder is created, so binding only sets their
     * content.
     */
    class JfHolder extends RecyclerView.ViewHolder{
        private final TextView goods_integral;
        private final TextView goods_address;
        private final TextView goods_name;
        private final ImageView goods_icon;
        private final TextView jf_goods_time;
        private final TextView jf_goods_express_state;
        private final TextView jf_goods_express_orderNo;

        public JfHolder(View itemView) {
            super(itemView);
            goods_integral = itemView.findViewById(R.id.jf_goods_intergal);
            goods_address = itemView.findViewById(R.id.jf_goods_address);
            goods_name = itemView.findViewById(R.id.jf_goods_name);
            goods_icon = itemView.findViewById(R.id.jf_goods_icon);
            jf_goods_time = itemView.findViewById(R.id.jf_goods_time);
            jf_goods_express_state = itemView.findViewById(R.id.jf_goods_express_state);
            jf_goods_express_orderNo = itemView.findViewById(R.id.jf_goods_express_orderNo);
        }
    }
}
