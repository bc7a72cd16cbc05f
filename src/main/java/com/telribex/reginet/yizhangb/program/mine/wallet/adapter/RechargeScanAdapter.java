/*
 * Lists recharge card amounts as clickable rows. Each row gets a background image chosen by its
 * position and the text 充值<price>元 built from the card's price. Tapping a row reports its position
 * to the listener, if one is set. The list given to the constructor or to setList is kept as the
 * same reference, not copied, and a null list yields no rows.
 */
package com.telribex.reginet.yizhangb.program.mine.wallet.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.telribex.reginet.yizhangb.R;
import com.telribex.reginet.yizhangb.program.mine.wallet.entity.RechargeScanJson;

import java.util.List;

public class RechargeScanAdapter extends RecyclerView.Adapter<RechargeScanAdapter.MyViewHolder> {
    private List<RechargeScanJson.DataBean.CardBean> dataList;
    private Context context;
    private OnItemClickListener listener;

    public RechargeScanAdapter(Context context, List<RechargeScanJson.DataBean.CardBean> dataList) {
        this.dataList = dataList;
        this.context = context;
    }
    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MyViewHolder(LayoutInflater.from(context).inflate(R.layout.item_recharge_scan, parent, false));
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {
        // Only positions 0, 1 and 2 get an image set in this method; the image follows the
        // position, not the card's data.
        if (position == 0) {
            holder.iv_recharge.setImageResource(R.mipmap.bg_recharge1);
        } else if (position == 1) {
            holder.iv_recharge.setImageResource(R.mipmap.bg_recharge2);
        } else if (position == 2) {
            holder.iv_recharge.setImageResource(R.mipmap.bg_recharge3);
        }
        // Example: a card price of 50 shows as 充值50元.
        holder.tv_recharge.setText("充值" + dataList.get(position).getPrice() + "元");
        // The listener field is read at tap time, so a listener set after binding is still called;
        // position is the one captured at this bind.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null) {
                    listener.OnItemClick(position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return dataList == null ? 0 : dataList.size();
    }

    //条目中的控件监听器
    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.listener = onItemClickListener;
    }
    // 充值方式点击事件
    public interface OnItemClickListener {
        void OnItemClick(int position);
    }

    /**
     * Replaces the list reference and redraws every row.
     */
    public void setList(List<RechargeScanJson.DataBean.CardBean> list) {
        this.dataList = list;
        notifyDataSetChanged();
    }

    class MyViewHolder extends RecyclerView.ViewHolder {
        private final ImageView iv_recharge;
        private final TextView tv_recharge;

        public MyViewHolder(View itemView) {
            super(itemView);
            iv_recharge = itemView.findViewById(R.id.iv_recharge);
            tv_recharge = itemView.findViewById(R.id.tv_recharge);
        }
    }
}
