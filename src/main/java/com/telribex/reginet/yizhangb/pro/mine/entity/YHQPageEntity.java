/*
 * Renders a top-up record into the same item_chong_history layout as ChongHistoryEntity. Here the
 * bonus line is labelled as an amount, and only the pay_way codes "1" and "2" set a label. The
 * class has no constructor or accessors, so its private fields stay null unless they are written
 * by reflection.
 */
package com.telribex.reginet.yizhangb.pro.mine.entity;

import com.telribex.reginet.yizhangb.R;
import com.telribex.reginet.yizhangb.utils.TimeUtil;

import xyz.zpayh.adapter.BaseViewHolder;
import xyz.zpayh.adapter.IMultiItem;

public class YHQPageEntity implements IMultiItem {

    private String id;
    private String uid;
    private String order_number;
    private String chong_state;
    private String money_chong;
    private String money_song;
    private String time_chong;
    private String create_time;
    private String pay_way;


    @Override
    public int getLayoutRes() {
        return R.layout.item_chong_history;
    }

    @Override
    public void convert(BaseViewHolder holder) {

        holder.setText(R.id.chong_history_state, "充值状态：充值成功");
        holder.setText(R.id.chong_history_jin_e, "充值金额：" + money_chong);
        holder.setText(R.id.chong_history_order_number, "订单号：" + order_number);
        holder.setText(R.id.chong_history_song, "赠送金额：" + money_song);
        // create_time must be decimal seconds, and it is multiplied by 1000 to get milliseconds.
        // If it is null, as it is when nothing fills the fields, Long.parseLong throws
        // NumberFormatException.
        String time = TimeUtil.getTime(Long.parseLong(create_time) * 1000);
        holder.setText(R.id.chong_history_pay_time, "充值时间：" + time);
        // Any pay_way other than "1" or "2" sets no text, so the view keeps its previous content.
        if ("1".equals(pay_way)) {
            holder.setText(R.id.chong_history_pay_way, "充值方式：微信");
        } else if ("2".equals(pay_way)) {
            holder.setText(R.id.chong_history_pay_way, "充值方式：支付宝");
        }

    }

    /**
     * Returns 0, like the other IMultiItem types in this package.
     */
    @Override
    public int getSpanSize() {
        return 0;
    }
}
