/*
 * Carries one paid-order record, with every value held as a string, and renders it as a single
 * text row through the IMultiItem contract. Only order_number, service_name and real_price reach
 * the screen; the other fields are plain getter and setter pairs. Serializable lets a whole record
 * be passed between components, for example inside an Intent extra. Field declarations are mixed
 * in among the accessors, so look fields up by name rather than by position.
 */
package com.telribex.reginet.yizhangb.pro.mine.entity;

import com.telribex.reginet.yizhangb.R;

import java.io.Serializable;

import xyz.zpayh.adapter.BaseViewHolder;
import xyz.zpayh.adapter.IMultiItem;

/**
 * No serialVersionUID is declared, so the JVM derives one from the class shape. Adding, removing
 * or retyping fields changes it, and then previously serialized instances fail to deserialize.
 */
public class PayHistoryEntity implements IMultiItem, Serializable  {

    private String id;
    private String uid;
    private String wsid;
    private String service_id;
    private String workman_id;
    private String order_number;
    private String creat_time;
    private String pay_money;
    private String pay_jinbi;
    private String pay_time;
    private String pay_title;

    public String getService_name() {
        return service_name;
    }

    public void setService_name(String service_name) {
        this.service_name = service_name;
    }

    /**
     * Declared after its own accessors, which Java allows; placement inside the class body has no
     * effect.
     */
    private String service_name;

    public String getVip_price() {
        return vip_price;
    }

    public void setVip_price(String vip_price) {
        this.vip_price = vip_price;
    }

    public String getCoupon_id() {
        return coupon_id;
    }

    public void setCoupon_id(String coupon_id) {
        this.coupon_id = coupon_id;
    }

    public String getRefund_no() {
        return refund_no;
    }

    public void setRefund_no(String refund_no) {
        this.refund_no = refund_no;
    }
    private String pay_way;
    private String time_pay;
    private String refund_no;
    private String coupon_id;
    private String vip_price;

    private String car_id;
    private String category;
    private String bespeak_time;
    private String bespeak_address_id;
    /**
     * Both price and real_price are kept, but only real_price is shown by convert.
     */
    private String price;
    private String real_price;
    private String finish_time;
    /**
     * Held as a raw string code; nothing in this class reads or interprets it.
     */
    private String order_state;

    public String getBrand() {
        return brand;
    }

    public void setBrand(String brand) {
        this.brand = brand;
    }

    public String getCar_number() {
        return car_number;
    }

    public void setCar_number(String car_number) {
        this.car_number = car_number;
    }

    public String getCar_color() {
        return car_color;
    }

    public void setCar_color(String car_color) {
        this.car_color = car_color;
    }

    private String brand;
    private String car_number;
    private String car_color;

    public String getTime_pay() {
        return time_pay;
    }

    public void setTime_pay(String time_pay) {
        this.time_pay = time_pay;
    }
    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }
    /**
     * Separate from order_state; neither one is read inside this class.
     */
    private String state;
    @Override
    public int getLayoutRes() {
        // The layout holds a single text view, which convert fills.
        return R.layout.pay_history_item;
    }

    @Override
    public void convert(BaseViewHolder holder) {

        // All three values are joined into one text. For example, order_number "A1", service_name
        // "Wash" and real_price "30" give "订单号：A1", a newline, then "Wash   ￥30". A null field
        // prints as "null".
        holder.setText(R.id.tv_item_pay_history, "订单号：" + order_number +"\n"+service_name+ "   ￥" + real_price);

    }

    /**
     * Returns 0, like the other IMultiItem types here.
     */
    @Override
    public int getSpanSize() {
        return 0;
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

    public String getWsid() {
        return wsid;
    }

    public void setWsid(String wsid) {
        this.wsid = wsid;
    }

    public String getService_id() {
        return service_id;
    }

    public void setService_id(String service_id) {
        this.service_id = service_id;
    }

    public String getWorkman_id() {
        return workman_id;
    }

    public void setWorkman_id(String workman_id) {
        this.workman_id = workman_id;
    }

    public String getOrder_number() {
        return order_number;
    }

    public void setOrder_number(String order_number) {
        this.order_number = order_number;
    }

    public String getCreat_time() {
        return creat_time;
    }

    public void setCreat_time(String creat_time) {
        this.creat_time = creat_time;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getBespeak_time() {
        return bespeak_time;
    }

    public void setBespeak_time(String bespeak_time) {
        this.bespeak_time = bespeak_time;
    }

    public String getBespeak_address_id() {
        return bespeak_address_id;
    }

    public void setBespeak_address_id(String bespeak_address_id) {
        this.bespeak_address_id = bespeak_address_id;
    }

    public String getPay_way() {
        return pay_way;
    }

    public void setPay_way(String pay_way) {
        this.pay_way = pay_way;
    }

    public String getOrder_state() {
        return order_state;
    }

    public void setOrder_state(String order_state) {
        this.order_state = order_state;
    }

    public String getCar_id() {
        return car_id;
    }

    public void setCar_id(String car_id) {
        this.car_id = car_id;
    }

    public String getCategory() {
        return category;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public String getReal_price() {
        return real_price;
    }

    public void setReal_price(String real_price) {
        this.real_price = real_price;
    }

    public String getFinish_time() {
        return finish_time;
    }

    public void setFinish_time(String finish_time) {
        this.finish_time = finish_time;
    }

    public String getPay_money() {
        return pay_money;
    }

    public void setPay_money(String pay_money) {
        this.pay_money = pay_money;
    }

    public String getPay_jinbi() {
        return pay_jinbi;
    }

    public void setPay_jinbi(String pay_jinbi) {
        this.pay_jinbi = pay_jinbi;
    }

    public String getPay_time() {
        return pay_time;
    }

    public void setPay_time(String pay_time) {
        this.pay_time = pay_time;
    }

    public String getPay_title() {
        return pay_title;
    }

    public void setPay_title(String pay_title) {
        this.pay_title = pay_title;
    }
}
