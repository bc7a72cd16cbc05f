/*
 * Shows new-user coupons, showing at most four at first and padding an odd count to even with a
 * placeholder cell. The constructor and setList compute the visible count the same way. For a
 * non-empty list they call WelfareActivity.setYhqInfoShow to report whether there are more than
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
import com.telribex.reginet.yizhangb.utils.LogUtils;

import java.util.List;

public class WelfareYhqAdapter extends RecyclerView.Adapter<WelfareYhqAdapter.MyViewHolder> {
    /**
     * Typed as WelfareActivity so the adapter can call setYhqInfoShow; it also serves as the
     * context for inflation.
     */
    private WelfareActivity context;
    private List<WelfareJson.DataBean.NewCouponsBean> list;
    private boolean flag;
    /**
     * Number of coupons shown, from 0 to list.size(); getItemCount rounds it up to even.
     */
    private int showCount;

    public WelfareYhqAdapter(WelfareActivity context, List<WelfareJson.DataBean.NewCouponsBean> list) {
        this.context = context;
        this.list = list;
        this.flag = flag;
        // For example, 3 coupons gives showCount 3 and setYhqInfoShow(false), while 7 gives
        // showCount 4 and true. A null or empty list gives 0 and does not call setYhqInfoShow, so
        // the activity keeps its earlier setting.
        if (list == null || list.size() == 0) {
            showCount = 0;
        } else if (list.size() <= 4) {
            showCount = list.size();
            context.setYhqInfoShow(false);
        } else {
            context.setYhqInfoShow(true);
            showCount = 4;
        }

    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new MyViewHolder(LayoutInflater.from(context).inflate(R.layout.item_fuli_yhq, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
        holder.setIsRecyclable(false); //防止item错乱
        // This test uses list.size(), not showCount, so the placeholder appears only when every
        // coupon is already visible. With 3 coupons there are 4 cells and position 3 is the
        // placeholder. With 7 coupons and showCount 3 there are also 4 cells, but position 3 shows
        // the fourth coupon.
        if (position >= list.size()) {
            //≥size时，显示“更多好礼,敬请期待”
            holder.ll_item.setVisibility(View.GONE);
            holder.tv_item.setVisibility(View.VISIBLE);
            holder.tv_item.setText("更多好礼\n敬请期待");
        } else {
            holder.ll_item.setVisibility(View.VISIBLE);
            holder.tv_item.setVisibility(View.GONE);
            WelfareJson.DataBean.NewCouponsBean newCouponsBean = list.get(position);
            if (newCouponsBean != null) {
                holder.tv_name.setText("" + newCouponsBean.getTitle());
                // getExpire_time is shown as a day count inside the validity text.
                holder.tv_time.setText("领取后" + newCouponsBean.getExpire_time() + "日内有效");
                holder.tv_rule.setText("" + newCouponsBean.getType());
                // Only the "折扣" type shows getPercent with the "折" sign. "满减", "无门槛" and any other
                // type show getPrice with "￥".
                if ("折扣".equals(newCouponsBean.getType())) {
                    holder.tv_icon.setText("折");
                    holder.tv_price.setText("" + newCouponsBean.getPercent());
                } else if ("满减".equals(newCouponsBean.getType())) {
                    holder.tv_icon.setText("￥");
                    holder.tv_price.setText("" + newCouponsBean.getPrice());
                } else if ("无门槛".equals(newCouponsBean.getType())) {
                    holder.tv_icon.setText("￥");
                    holder.tv_price.setText("" + newCouponsBean.getPrice());
                } else {
                    //其它"￥"
                    holder.tv_icon.setText("￥");
                    holder.tv_price.setText("" + newCouponsBean.getPrice());
                }
            }
        }
    }

    @Override
    public int getItemCount() {
        // Rounds an odd count up: 3 gives 4, 4 stays 4, and 0 stays 0.
        return showCount % 2 == 0 ? showCount : showCount + 1;
    }

    /**
     * 新增显示数据
     */
    public void setShowCount(int count) {
        LogUtils.e("新人礼包：count:" + count);
        // A count of zero or less, or more than the list size, is ignored and nothing redraws.
        // list is sized here, so it must be set. For example, with 7 coupons setShowCount(7) gives
        // 8 cells, and the last cell is the placeholder.
        if (count <= 0 || count > list.size())
            return;
        showCount = count;
        notifyDataSetChanged();
    }

    /**
     * 更新列表数据
     */
    public void setList(List<WelfareJson.DataBean.NewCouponsBean> list) {
        // Applies the constructor's rules again, so a new list goes back to at most four visible
        // coupons, even if setShowCount had raised the count.
        this.list = list;
        if (list == null || list.size() == 0) {
            showCount = 0;
        } else if (list.size() <= 4) {
            showCount = list.size();
            context.setYhqInfoShow(false);
        } else {
            context.setYhqInfoShow(true);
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
