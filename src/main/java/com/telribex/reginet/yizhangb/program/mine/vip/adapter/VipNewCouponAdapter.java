/*
 * Shows VIP coupons in a RecyclerView, one row per coupon with a price label and a name. The price
 * label is built by coupon type. Fixed-amount types show a ￥ price, the discount type shows a
 * scaled percent with 折, and unknown types show nothing. A single isReceive flag applies to all
 * rows at once, setting each row background's selected state and switching both texts to grey.
 * setReceive and both setList methods change the list or flag and then redraw every row.
 */
package com.telribex.reginet.yizhangb.program.mine.vip.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.telribex.reginet.yizhangb.R;
import com.telribex.reginet.yizhangb.program.mine.vip.entity.VipNewCouponJson;
import com.telribex.reginet.yizhangb.utils.LogUtils;

import java.util.List;

public class VipNewCouponAdapter extends RecyclerView.Adapter<VipNewCouponAdapter.MyViewHolder> {
    private final Context context;
    private List<VipNewCouponJson.DataBean> list;
    /**
     * Shared by all rows, not stored per coupon; only setReceive and the two-argument setList
     * change it.
     */
    private boolean isReceive=false;


    public VipNewCouponAdapter(Context context, List<VipNewCouponJson.DataBean> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public VipNewCouponAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new VipNewCouponAdapter.MyViewHolder(LayoutInflater.from(context).inflate(R.layout.item_coupon_vip, parent, false));
    }

    @Override
    public void onBindViewHolder(VipNewCouponAdapter.MyViewHolder holder, int position) {
        holder.ll_bg.setSelected(isReceive);
        VipNewCouponJson.DataBean bean = list.get(position);
        // Comparing from the constant side means a null type is not an error and falls through to
        // the final else.
        if ("满减".equals(bean.getType())) {
            // For the three ￥ types, an empty price skips setText, so the label keeps what it
            // showed before.
            if (!TextUtils.isEmpty(bean.getPrice())) {
                holder.tv_price.setText("￥" + bean.getPrice());
            }
        } else if ("折扣".equals(bean.getType())) {
            if (!TextUtils.isEmpty(bean.getPercent())) {
                // The percent is parsed and multiplied by ten: "0.8" gives 8.0 and the label reads
                // 8.0折; text that is not a number throws NumberFormatException.
                holder.tv_price.setText(Float.parseFloat(bean.getPercent()) * 10 + "折");
            }
        } else if ("到店".equals(bean.getType())) {
            if (!TextUtils.isEmpty(bean.getPrice())) {
                holder.tv_price.setText("￥" + bean.getPrice());
            }
        } else if ("无门槛".equals(bean.getType())) {
            if (!TextUtils.isEmpty(bean.getPrice())) {
                holder.tv_price.setText("￥" + bean.getPrice());
            }
        } else {
            // Any other type clears the label so a recycled row shows no old price.
            holder.tv_price.setText("");
        }

        if (!TextUtils.isEmpty(bean.getTitle())) {
            holder.tv_name.setText(bean.getTitle());
        } else {
            // Clearing here keeps a recycled row from showing another coupon's name.
            holder.tv_name.setText("");
        }
        holder.ll_bg.setSelected(isReceive);
        // Both text colors are set on every bind, so rows always match the current flag regardless
        // of earlier use.
        if (isReceive) {
            holder.tv_price.setTextColor(context.getResources().getColor(R.color.gray9));
            holder.tv_name.setTextColor(context.getResources().getColor(R.color.gray9));
        } else {
            holder.tv_price.setTextColor(context.getResources().getColor(R.color.theme_vip_text));
            holder.tv_name.setTextColor(context.getResources().getColor(R.color.theme_vip_text));
        }
    }

    @Override
    public int getItemCount() {
        // A null list gives no rows until setList supplies one.
        return list == null ? 0 : list.size();
    }

    public void setReceive(boolean receive) {
        LogUtils.e("receive:" + receive);
        isReceive = receive;
        // A full refresh is needed because the flag affects every visible row, not one position.
        notifyDataSetChanged();
    }

    public void setList(List<VipNewCouponJson.DataBean> list) {
        // Keeps the current isReceive, so new coupons are drawn in the same state as before.
        this.list = list;
        notifyDataSetChanged();
    }

    /**
     * Replaces list and flag together with one refresh instead of two.
     */
    public void setList(List<VipNewCouponJson.DataBean> list,boolean receive) {
        this.list = list;
        isReceive = receive;
        notifyDataSetChanged();
    }

    class MyViewHolder extends RecyclerView.ViewHolder {

        private final TextView tv_price;
        private final TextView tv_name;
        private final LinearLayout ll_bg;

        public MyViewHolder(View itemView) {
            super(itemView);
            tv_name = itemView.findViewById(R.id.tv_name);
            tv_price = itemView.findViewById(R.id.tv_price);
            // ll_bg is the view whose selected state follows isReceive.
            ll_bg = itemView.findViewById(R.id.ll_bg);
        }
    }

}
