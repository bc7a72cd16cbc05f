/*
 * Shows VIP coupons, showing at most four at first and padding an odd count to even with a
 * placeholder cell. The constructor and setList compute the visible count the same way. For a
 * non-empty list they call WelfareActivity.setYhqInfoShowVip to report whether there are more than
 * four coupons. setShowCount can later change the count, up to the list size. Each coupon cell
 * shows its title, how many days it stays valid, its type, and a price or percentage chosen by the
 * type string.
 */
package com.telribex.reginet.yizhangb.program.home.welfare.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.telribex.reginet.yizhangb.R;
import com.telribex.reginet.yizhangb.program.home.welfare.entity.WelfareJson;
import com.telribex.reginet.yizhangb.program.home.welfare.ui.WelfareActivity;

import java.util.List;

public class WelfareYhqVipAdapter extends RecyclerView.Adapter<WelfareYhqVipAdapter.MyViewHolder> {
    /**
     * Typed as WelfareActivity so the adapter can call setYhqInfoShowVip; it also serves as the
     * context for inflating the VIP cell layout.
     */
    private WelfareActivity context;
    private List<WelfareJson.DataBean.VipCouponsBean> list;
    private boolean flag;
    /**
     * Number of VIP coupons shown, from 0 to list.size(); getItemCount rounds it up to even.
     */
    private int showCount;

    public WelfareYhqVipAdapter(WelfareActivity context, List<WelfareJson.DataBean.VipCouponsBean> list) {
        this.context = context;
        this.list = list;
        this.flag = flag;
        // For example, 2 coupons gives showCount 2 and setYhqInfoShowVip(false), while 9 gives
        // showCount 4 and true. A null or empty list gives 0 and leaves the activity's earlier
        // setting unchanged.
        if (list == null || list.size() == 0) {
            showCount = 0;
        } else if (list.size() <= 4) {
            showCount = list.size();
            context.setYhqInfoShowVip(false);
        } else {
            context.setYhqInfoShowVip(true);
            showCount = 4;
        }

    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new MyViewHolder(LayoutInflater.from(context).inflate(R.layout.item_fuli_yhq_vip, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
        holder.setIsRecyclable(false); //防止item错乱
        // This compares with list.size(), so the placeholder shows only when all coupons are
        // visible. With 5 coupons and showCount 5 there are 6 cells and position 5 is the
        // placeholder. With 9 coupons and showCount 5, position 5 shows the sixth coupon.
        if (position >= list.size()) {
            //≥size时，显示“更多好礼,敬请期待”
            holder.ll_item.setVisibility(View.GONE);
            holder.tv_item.setVisibility(View.VISIBLE);
            holder.tv_item.setText("更多好礼\n敬请期待");
        } else {
            holder.ll_item.setVisibility(View.VISIBLE);
            holder.tv_item.setVisibility(View.GONE);
            WelfareJson.DataBean.VipCouponsBean vipCouponsBean = list.get(position);
            if (vipCouponsBean != null) {
                holder.tv_name.setText("" + vipCouponsBean.getTitle());
                // getExpire_time is shown as a day count inside the validity text.
                holder.tv_time.setText("领取后" + vipCouponsBean.getExpire_time() + "日内有效");
                holder.tv_rule.setText("" + vipCouponsBean.getType());
                // Only the "折扣" type shows getPercent with the "折" sign. Every other type, known
                // or not, shows getPrice with "￥".
                if ("折扣".equals(vipCouponsBean.getType())) {
                    holder.tv_icon.setText("折");
                    holder.tv_price.setText("" + vipCouponsBean.getPercent());
                } else if ("满减".equals(vipCouponsBean.getType())) {
                    holder.tv_icon.setText("￥");
                    holder.tv_price.setText("" + vipCouponsBean.getPrice());
                } else if ("无门槛".equals(vipCouponsBean.getType())) {
                    holder.tv_icon.setText("￥");
                    holder.tv_price.setText("" + vipCouponsBean.getPrice());
                } else {
                    //其它"￥"
                    holder.tv_icon.setText("￥");
                    holder.tv_price.setText("" + vipCouponsBean.getPrice());
                }
            }
        }
    }

    @Override
    public int getItemCount() {
        // An odd count gains one padding cell: 5 gives 6, and 4 stays 4.
        return showCount % 2 == 0 ? showCount : showCount + 1;
    }

    /**
     * 新增显示数据
     */
    public void setShowCount(int count) {
        // A count of zero or less, or more than the list size, is ignored without a redraw. list
        // must be set because it is sized here.
        if (count <= 0 || count > list.size())
            return;
        showCount = count;
        notifyDataSetChanged();
    }

    /**
     * 更新列表数据
     */
    public void setList(List<WelfareJson.DataBean.VipCouponsBean> list) {
        this.list = list;
        // A new list resets the count to at most four, dropping any count raised earlier by
        // setShowCount.
        if (list == null || list.size() == 0) {
            showCount = 0;
        } else if (list.size() <= 4) {
            showCount = list.size();
            context.setYhqInfoShowVip(false);
        } else {
            context.setYhqInfoShowVip(true);
            showCount = 4;
        }
        notifyDataSetChanged();
    }

    class MyViewHolder extends RecyclerView.ViewHolder {
        private final TextView tv_name;
        private final TextView tv_price;
        private final TextView tv_rule;
        private final TextView tv_icon;
        private final TextView tv_time;
        private final TextView tv_item;
        private final LinearLayout ll_item;

        public MyViewHolder(@NonNull View itemView) {
            super(itemView);
            tv_name = itemView.findViewById(R.id.tv_name);
            tv_price = itemView.findViewById(R.id.tv_price);
            tv_rule = itemView.findViewById(R.id.tv_rule);
            tv_icon = itemView.findViewById(R.id.tv_icon);
            tv_time = itemView.findViewById(R.id.tv_time);
            tv_item = itemView.findViewById(R.id.tv_item);
            ll_item = itemView.findViewById(R.id.ll_item);
        }
    }

}
