/*
 * Holds one wallet recharge record as received from the server and renders it into a list row. All
 * fields are strings, filled by the constructor or setters. convert writes them into the views of
 * the item_chong_history layout, and getLayoutRes tells the multi-item adapter which layout to
 * inflate. The status line always reads as successful, which matches the history screen keeping
 * only records whose state is "1".
 */
package com.telribex.reginet.yizhangb.program.mine.wallet.entity;

import com.telribex.reginet.yizhangb.R;
import com.telribex.reginet.yizhangb.utils.TimeUtil;

import xyz.zpayh.adapter.BaseViewHolder;
import xyz.zpayh.adapter.IMultiItem;

public class WalletRechargeHistoryDataJson implements IMultiItem {
    private String id;

    private String uid;

    private String order_number;

    /**
     * Recharge state. The history screen keeps a record only when this equals "1".
     */
    private String chong_state;

    private String money_chong;

    private String money_song;

    private String time_chong;

    /**
     * Seconds since the epoch as a decimal string. convert parses it and scales it to
     * milliseconds.
     */
    private String create_time;

    private String pay_way;

    public WalletRechargeHistoryDataJson(String id, String uid, String order_number, String chong_state, String money_chong, String money_song, String time_chong, String create_time, String pay_way) {
        this.id = id;
        this.uid = uid;
        this.order_number = order_number;
        this.chong_state = chong_state;
        this.money_chong = money_chong;
        this.money_song = money_song;
        this.time_chong = time_chong;
        this.create_time = create_time;
        this.pay_way = pay_way;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getOrder_number() {
        return order_number;
    }

    public void setOrder_number(String order_number) {
        this.order_number = order_number;
    }

    public String getChong_state() {
        return chong_state;
    }

    public void setChong_state(String chong_state) {
        this.chong_state = chong_state;
    }

    public String getMoney_chong() {
        return money_chong;
    }

    public void setMoney_chong(String money_chong) {
        this.money_chong = money_chong;
    }

    public String getMoney_song() {
        return money_song;
    }

    public void setMoney_song(String money_song) {
        this.money_song = money_song;
    }

    public String getTime_chong() {
        return time_chong;
    }

    public void setTime_chong(String time_chong) {
        this.time_chong = time_chong;
    }

    public String getCreate_time() {
        return create_time;
    }

    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }

    public String getPay_way() {
        return pay_way;
    }

    public void setPay_way(String pay_way) {
        this.pay_way = pay_way;
    }

    /**
     * 本方法是绑定数据
     *
     * @param holder 列表项的 ViewHolder
     */
    @Override
    public void convert(BaseViewHolder holder) {
        holder.setText(R.id.chong_history_state, "充值状态：充值成功");
        holder.setText(R.id.chong_history_jin_e, "充值金额：" + money_chong);
        holder.setText(R.id.chong_history_order_number, "订单号：" + order_number);
        holder.setText(R.id.chong_history_song, "赠送积分：" + money_song);
        // create_time is read as seconds, so "1500000000" becomes 1500000000000 ms before
        // formatting. A null or non-numeric value makes parseLong throw NumberFormatException
        // here.
        holder.setText(R.id.chong_history_pay_time, "充值时间：" + TimeUtil.getTime(Long.parseLong(create_time) * 1000L));
        // Codes 1, 2 and 4 choose the WeChat, Alipay and UnionPay labels. Any other value leaves
        // the pay-way text view as it is. Comparing on the literal keeps a null pay_way from
        // throwing.
        if ("1".equals(pay_way)) {
            holder.setText(R.id.chong_history_pay_way, "充值方式：微信");
        } else if ("2".equals(pay_way)) {
            holder.setText(R.id.chong_history_pay_way, "充值方式：支付宝");
        }else if ("4".equals(pay_way)) {
            holder.setText(R.id.chong_history_pay_way, "充值方式：银联");
        }
    }

    @Override
    public int getLayoutRes() {
        return R.layout.item_chong_history;
    }

    @Override
    public int getSpanSize() {
        return 0;
    }
}
