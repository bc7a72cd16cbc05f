/*
 * Shows a list of cards in a RecyclerView, each with price, title and description texts. Data
 * comes in through the constructor or setList. Each bind fills the three texts from one entry and
 * blanks any that are empty. A row click is passed with its bound position to the
 * OnStoreCouponItemClickListener when one is set.
 */
package com.telribex.reginet.yizhangb.program.home.storeunion.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.telribex.reginet.yizhangb.R;
import com.telribex.reginet.yizhangb.program.home.storeunion.entity.StoreUnionCarJson;
import com.telribex.reginet.yizhangb.program.home.storeunion.interfaces.OnStoreCouponItemClickListener;

import java.util.List;

public class StoreUnionCardAdapter extends RecyclerView.Adapter<StoreUnionCardAdapter.MyViewHolder> {

    private final Context context;
    /**
     * Held by reference; a null list gives zero rows, so onBindViewHolder only runs when it is
     * non-null.
     */
    private List<StoreUnionCarJson.DataBean> list;

    public StoreUnionCardAdapter(Context context, List<StoreUnionCarJson.DataBean> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return new MyViewHolder(LayoutInflater.from(context).inflate(R.layout.item_store_union_card,
                viewGroup,
                false));
    }

    @Override
    public void onBindViewHolder(MyViewHolder myViewHolder, int i) {
        StoreUnionCarJson.DataBean data = list.get(i);
        // Each text is set in both branches so a recycled row never keeps values from the entry it
        // showed before.
        if (!TextUtils.isEmpty(data.getDesc())) {
            myViewHolder.tv_desc.setText(data.getDesc());
        } else {
            myViewHolder.tv_desc.setText("");
        }
        if (!TextUtils.isEmpty(data.getPrice())) {
            myViewHolder.tv_price.setText(data.getPrice());
        } else {
            myViewHolder.tv_price.setText("");
        }
        if (!TextUtils.isEmpty(data.getTitle())) {
            myViewHolder.tv_title.setText(data.getTitle());
        } else {
            myViewHolder.tv_title.setText("");
        }
        // A new click handler is attached on each bind and reads the listener field only when
        // tapped, so setting the listener later still works.
        myViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.itemClick(v, i);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return (null == list) ? 0 : list.size();
    }

    /**
     * 设置列表数据
     *
     * @param list 列表数据
     */
    public void setList(List<StoreUnionCarJson.DataBean> list) {
        this.list = list;
        // Rebinds all rows, since no change between the old and new lists is computed.
        notifyDataSetChanged();
    }

    class MyViewHolder extends RecyclerView.ViewHolder {

        private final TextView tv_price, tv_title, tv_desc, tv_submit;

        public MyViewHolder(View itemView) {
            super(itemView);
            tv_price = itemView.findViewById(R.id.tv_price);
            tv_title = itemView.findViewById(R.id.tv_title);
            tv_desc = itemView.findViewById(R.id.tv_desc);
            tv_submit = itemView.findViewById(R.id.tv_receive);
        }
    }


    /*条目点击监听*/
    private OnStoreCouponItemClickListener listener;

    public void setOnItemClickListener(OnStoreCouponItemClickListener listener) {
        this.listener = listener;
    }

}
