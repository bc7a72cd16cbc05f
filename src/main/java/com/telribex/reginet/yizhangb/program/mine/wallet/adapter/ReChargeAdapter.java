/*
 * Shows recharge options as rows and tracks one selected row in lastPressIndex. replaceAll swaps
 * in a new list, and onBindViewHolder passes each item's price and message to its holder. The
 * holder's setData fills the two texts and marks the row selected when its position equals
 * lastPressIndex. Tapping a row reports its position to the listener and then toggles the
 * selection. setSelect sets the selection from outside, and every change redraws the whole list.
 */
package com.telribex.reginet.yizhangb.program.mine.wallet.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.telribex.reginet.yizhangb.R;
import com.telribex.reginet.yizhangb.program.mine.wallet.entity.WalletRechargeListJson;

import java.util.ArrayList;

public class ReChargeAdapter extends RecyclerView.Adapter<ReChargeAdapter.BaseViewHolder> {
    /**
     * Assigned only here and refilled in place by replaceAll, so it is never null.
     */
    private ArrayList<WalletRechargeListJson.DataBean> dataList = new ArrayList<>();
    private OnItemClickListener listener;
    private OneViewHolder holder;
    /**
     * Adapter position of the highlighted row. It starts at 0, so the first row is highlighted
     * before any tap; -1 means no row is highlighted.
     */
    private int lastPressIndex = 0;

    /**
     * A null or empty list leaves the adapter empty. Items are copied into dataList, so later
     * changes to the caller's list do not show until the next replaceAll.
     */
    public void replaceAll(ArrayList<WalletRechargeListJson.DataBean> list) {
        dataList.clear();
        if (list != null && list.size() > 0) {
            dataList.addAll(list);
        }
        notifyDataSetChanged();
    }

    //条目中的控件监听器
    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.listener = onItemClickListener;
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Every view type gets a OneViewHolder with the item_yhdw layout; viewType is ignored
        // here.
        return holder = new OneViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_yhdw, parent, false));
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        WalletRechargeListJson.DataBean yhdw = dataList.get(position);
        // The holder reads its own adapter position inside setData to decide the highlight.
        holder.setData(yhdw.getPrice(), yhdw.getMsg());
    }


    @Override
    public int getItemViewType(int position) {
        // The item's type field is reported as the view type, so RecyclerView reuses holders only
        // among items of the same type.
        return dataList.get(position).type;
    }

    @Override
    public int getItemCount() {
        return dataList != null ? dataList.size() : 0;
    }

    public void setSelect(int position) {
        // Marks position as the selected row; each bind then applies the highlight.
        lastPressIndex = position;
        notifyDataSetChanged();
    }


    public interface OnItemClickListener {
        //返回某个item的位置信息
        void OnItemclick(int position);
    }

    public class BaseViewHolder extends RecyclerView.ViewHolder {
        public BaseViewHolder(View itemView) {
            super(itemView);
        }

        void setData(String one, String two) {
        }
    }

    public class OneViewHolder extends BaseViewHolder {
        public TextView tv;
        private TextView tv2;
        public LinearLayout ll;

        public OneViewHolder(View itemView) {
            super(itemView);
            ll = itemView.findViewById(R.id.item_yhdw);
            tv = itemView.findViewById(R.id.yhdw_chong);
            tv2 = itemView.findViewById(R.id.yhdw_song);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Position at tap time; it is reported to the listener before the selection
                    // changes.
                    int position = getAdapterPosition();
                    listener.OnItemclick(position);
                    // Example: with row 2 selected, tapping row 2 sets -1 and nothing is selected;
                    // tapping row 4 instead moves the selection to 4.
                    if (lastPressIndex == position) {
                        lastPressIndex = -1;
                    } else {
                        lastPressIndex = position;
                    }
                    notifyDataSetChanged();
                }
            });
        }

        @Override
        void setData(String one, String two) {
            // A null price leaves the row's texts and selected state as they were from any earlier
            // bind.
            if (one == null) {
                return;
            }
            if (getAdapterPosition() == dataList.size() - 1) {
                tv.setText(one);
                tv2.setText(two);
            } else {
                tv.setText(one);
                tv2.setText(two);
            }
            // Both texts and the container get the same selected state, so all three change
            // together.
            if (getAdapterPosition() == lastPressIndex) {
                tv.setSelected(true);
                tv2.setSelected(true);
                ll.setSelected(true);
            } else {
                tv.setSelected(false);
                tv2.setSelected(false);
                ll.setSelected(false);
            }
        }
    }


    private class TWoViewHolder extends BaseViewHolder {
        private EditText et;

        public TWoViewHolder(View itemView) {
            super(itemView);
        }

        @Override
        void setData(String one, String two) {
            super.setData(one, two);
        }
    }

}
