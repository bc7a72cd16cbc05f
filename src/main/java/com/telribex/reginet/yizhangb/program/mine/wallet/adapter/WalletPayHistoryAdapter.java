/*
 * Shows the wallet's membership payment records, one row per record. Each row has four labelled
 * texts: item name, order number, formatted pay time and amount in yuan. The constructor turns a
 * null list into an empty one, so getItemCount can always read a size. setData swaps in a new list
 * and redraws.
 */
package com.telribex.reginet.yizhangb.program.mine.wallet.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.telribex.reginet.yizhangb.R;
import com.telribex.reginet.yizhangb.program.mine.wallet.entity.WalletPayHistoryJson;

import java.util.ArrayList;

/**
 * Describe: 钱包——会员支付记录适配器
 *
 */
public class WalletPayHistoryAdapter extends RecyclerView.Adapter<WalletPayHistoryAdapter.MyViewHolder> {
    private final Context context;
    private ArrayList<WalletPayHistoryJson.DataBean> list;
    public WalletPayHistoryAdapter(Context context, ArrayList<WalletPayHistoryJson.DataBean> list) {
        this.context = context;
        if (list == null) {
            this.list = new ArrayList();
        } else {
            this.list = list;
        }
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MyViewHolder(LayoutInflater.from(context).inflate(R.layout.item_mine_walletpay, null));
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        WalletPayHistoryJson.DataBean data = list.get(position);
        // Each label is joined to the raw getter value, so a null field shows as the text null
        // after its label.
        holder.tv_name.setText("支付项目："+data.getName());
        holder.tv_order.setText("订单号："+data.getOrder_number());
        holder.tv_time.setText("支付时间："+data.getPay_time_formatter());
        // Example: a price of 30 shows as 支付金额：￥30.
        holder.tv_money.setText("支付金额：￥"+data.getPrice());
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * Stores the given list itself, not a copy, and redraws every row.
     */
    public void setData(ArrayList list) {
        this.list = list;
        notifyDataSetChanged();
    }

    class MyViewHolder extends RecyclerView.ViewHolder {
        private final TextView tv_name;
        private final TextView tv_order;
        private final TextView tv_time;
        private final TextView tv_money;

        public MyViewHolder(View itemView) {
            super(itemView);
            tv_name = itemView.findViewById(R.id.tv_name);
            tv_order = itemView.findViewById(R.id.tv_order);
            tv_time = itemView.findViewById(R.id.tv_time);
            tv_money = itemView.findViewById(R.id.tv_money);
        }
    }
}
