/*
 * Shows the details of one order, taken from a WDYYEnenty.DataBean passed as the "bean" intent
 * extra, and closes at once when that extra is absent. initData runs a fixed series of private
 * fill-in steps that all read the shared bean and write to the bound views: common text and
 * prices, then pay controls by order_type ("1" or "3"), then the worker, remark, status text by
 * category, and address. Pay controls change only for the order types and states the code checks;
 * in every other case they keep their layout defaults. Two click targets lead on: a tracking link
 * opens WorkManLocationActivity, and a pay button opens CarCleanPayActivity and closes this
 * screen.
 */
package com.telribex.reginet.yizhangb.pro.firstPage.ui;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.telribex.reginet.yizhangb.R;
import com.telribex.reginet.yizhangb.program.base.constant.MyUrl;
import com.telribex.reginet.yizhangb.program.base.ui.BaseActivity;
import com.telribex.reginet.yizhangb.pro.firstPage.ui.fragment.CarCleanPayActivity;
import com.telribex.reginet.yizhangb.pro.mine.entity.WDYYEnenty;
import com.telribex.reginet.yizhangb.utils.DialogUtil;
import com.telribex.reginet.yizhangb.utils.LogUtils;

public class OrderDetailActivity extends BaseActivity {
    @BindView(R.id.tv_order_detail_order_number)
    TextView tvOrderDetailOrderNumber;
    @BindView(R.id.tv_order_detail_state)
    TextView tvOrderDetailState;
    @BindView(R.id.tv_order_detail_lookfor)
    TextView tvOrderDetailLookfor;
    @BindView(R.id.tv_order_detail_username)
    TextView tvOrderDetailUsername;
    @BindView(R.id.tv_order_detail_address)
    TextView tvOrderDetailAddress;
    @BindView(R.id.tv_order_detail_yy_time)
    TextView tvOrderDetailYyTime;
    @BindView(R.id.tv_order_detail_car)
    TextView tvOrderDetailCar;
    @BindView(R.id.tv_order_detail_user_phone)
    TextView tvOrderDetailUserPhone;
    @BindView(R.id.tv_order_detail_remark)
    TextView tvOrderDetailRemark;
    @BindView(R.id.tv_order_detail_workman)
    TextView tvOrderDetailWorkman;
    @BindView(R.id.tv_order_detail_workman_phone)
    TextView tvOrderDetailWorkmanPhone;
    @BindView(R.id.tv_order_detail_service_name)
    TextView tvOrderDetailServiceName;
    @BindView(R.id.tv_order_detail_order_price)
    TextView tvOrderDetailOrderPrice;
    @BindView(R.id.ll_order_detail_order_money)
    RelativeLayout llOrderDetailOrderMoney;
    @BindView(R.id.tv_order_detail_coupon_price)
    TextView tvOrderDetailCouponPrice;
    @BindView(R.id.ll_order_detail_coupon_price)
    RelativeLayout llOrderDetailCouponPrice;
    @BindView(R.id.tv_order_detail_real_pay)
    TextView tvOrderDetailRealPay;
    @BindView(R.id.ll_order_detail_real_pay)
    RelativeLayout llOrderDetailRealPay;
    @BindView(R.id.bt_order_detail_now_pay)
    Button btOrderDetailNowPay;
    @BindView(R.id.tv_order_detail_pay_way)
    TextView tvOrderDetailPayWay;
    @BindView(R.id.ll_order_detail_pay_way)
    RelativeLayout llOrderDetailPayWay;
    @BindView(R.id.tv_order_detail_vip_price)
    TextView tvOrderDetailVipPrice;
    @BindView(R.id.ll_order_detail_vip_price)
    RelativeLayout llOrderDetailVipPrice;

    /**
     * The order being shown. It is set only in getPreIntent and read by every fill-in step, all of
     * which assume it is non-null.
     */
    private WDYYEnenty.DataBean bean;


    @Override
    public int getLayoutId() {
        return R.layout.activity_order_detail;
    }

    @Override
    public void getPreIntent() {
        // The cast needs the sender to have stored a WDYYEnenty.DataBean under the key "bean". A
        // missing extra yields null, which initData handles.
        bean = (WDYYEnenty.DataBean) getIntent().getSerializableExtra("bean");
        if (bean != null) {
            LogUtils.e("order_type:" + bean.getOrder_type() + "\n" +
                    "order_state:" + bean.getOrder_state());
        }
    }

    @Override
    public void initView() {
        initTitleBar("订单详情");
    }

    @Override
    public void initData() {
        // Finishing on a null bean keeps the fill-in steps below from dereferencing it.
        if (bean != null) {
            // washCarService acts only when order_type is "1" and otherService only when it is
            // "3", so at most one of them changes the pay button and pay-way row.
            unifySetting();
            washCarService();
            otherService();
            serviceWorker();
            serviceRemark();
            serviceState();
            serviceAddress();
        } else {
            finish();
        }
    }

    private void serviceRemark() {
        // A null or empty remark shows "无" (none) after the label instead of a blank.
        if (TextUtils.isEmpty(bean.getRemark())) {
            tvOrderDetailRemark.setText("备注：无");
        } else {
            tvOrderDetailRemark.setText("备注：" + bean.getRemark());
        }
    }

    private void serviceAddress() {
        // The structured address takes priority. Its five parts are joined with no separator, so a
        // null part appears as the text "null".
        if (bean.getBespeak_address() != null) {
            tvOrderDetailAddress.setText(bean.getBespeak_address().getProvince() +
                    bean.getBespeak_address().getCity() +
                    bean.getBespeak_address().getArea() +
                    bean.getBespeak_address().getStreet() +
                    bean.getBespeak_address().getDetail_address());
        } else if (!TextUtils.isEmpty(bean.getAddress())) {
            // The flat address string is the fallback. When both address forms are missing, the
            // text "地址错误" (address error) is shown.
            tvOrderDetailAddress.setText("" + bean.getAddress());
        } else {
            tvOrderDetailAddress.setText("地址错误");
        }
    }

    private void unifySetting() {
        tvOrderDetailUsername.setText("姓名：" + bean.getUser_name());
        tvOrderDetailUserPhone.setText("联系电话：" + bean.getUser_phone());
        tvOrderDetailOrderNumber.setText("订单编号：" + bean.getOrder_number());
        tvOrderDetailServiceName.setText("下单服务：" + bean.getService_name());
        tvOrderDetailYyTime.setText("预约时间：" + bean.getBespeak_time());
        // The tracking link shows only for state "10" with category_value "1". Here the check is
        // on category_value, while serviceState branches on category.
        if ("10".equals(bean.getOrder_state()) && "1".equals(bean.getCategory_value())) {
            tvOrderDetailLookfor.setVisibility(View.VISIBLE);
        } else {
            tvOrderDetailLookfor.setVisibility(View.GONE);
        }
        // All three prices are shown as the raw values after " ￥", with no rounding or formatting.
        tvOrderDetailOrderPrice.setText(" ￥" + bean.getPrice());
        tvOrderDetailVipPrice.setText(" ￥" + bean.getVip_price());
        tvOrderDetailRealPay.setText(" ￥" + bean.getReal_price());
        try {
            // The check compares price with real_price, but the shown amount is vip_price minus
            // real_price. For example, price "30", vip_price "28" and real_price "25" show " -
            // ￥3.0". If price is "25" or less, the text shows " - ￥0.00" instead.
            if (Double.parseDouble(bean.getPrice()) - Double.parseDouble(bean.getReal_price()) <= 0d) {
                tvOrderDetailCouponPrice.setText(" - ￥0.00");
            } else {
                tvOrderDetailCouponPrice.setText(" - ￥" + (Double.parseDouble(bean.getVip_price()) - Double.parseDouble(bean.getReal_price())));
            }
        } catch (Exception e) {
            // A null or non-numeric price makes Double.parseDouble throw. In that case only the
            // coupon text is hidden, and its row llOrderDetailCouponPrice stays visible.
            LogUtils.e("计算优惠券价格出现异常！");
            tvOrderDetailCouponPrice.setVisibility(View.GONE);
        }
    }

    private void serviceState() {
        // Category "1" shows car details and uses one table of status labels. Any other category
        // hides the car row and uses a second table, in which the same codes can mean something
        // else.
        if ("1".equals(bean.getCategory())) {
            // Both an empty value and the literal text "null" count as having no car.
            if (TextUtils.isEmpty(bean.getCar_number()) || "null".equals(bean.getCar_number())) {
                tvOrderDetailCar.setText("车辆信息：暂无车辆信息");
            } else {
                tvOrderDetailCar.setText("车辆信息：" + bean.getCar_number() + "-" + bean.getBrand() + "-" + bean.getCar_color());
            }

            if ("-3".equals(bean.getOrder_state())) {
                tvOrderDetailState.setText("已退款");
            } else if ("-2".equals(bean.getOrder_state())) {
                tvOrderDetailState.setText("已删除");
            } else if ("-1".equals(bean.getOrder_state())) {
                tvOrderDetailState.setText("已取消");
            } else if ("0".equals(bean.getOrder_state())) {
                tvOrderDetailState.setText("待支付");
            } else if ("1".equals(bean.getOrder_state())) {
                tvOrderDetailState.setText("已支付");
            } else if ("2".equals(bean.getOrder_state())) {
                tvOrderDetailState.setText("待评价");
            } else if ("3".equals(bean.getOrder_state())) {
                tvOrderDetailState.setText("已评价");
            } else if ("10".equals(bean.getOrder_state())) {
                tvOrderDetailState.setText("待服务");
            } else {
                tvOrderDetailState.setText("未知状态");
            }


        } else {
            //工种订单隐藏车辆信息查看
            tvOrderDetailCar.setVisibility(View.GONE);
            // In this table "2" reads "已完成" (completed) and "10" reads "已接单" (accepted), whereas
            // category "1" labels them "待评价" (to be reviewed) and "待服务" (awaiting service).
            if ("-2".equals(bean.getOrder_state())) {
                tvOrderDetailState.setText("已删除");
            } else if ("-1".equals(bean.getOrder_state())) {
                tvOrderDetailState.setText("已取消");
            } else if ("2".equals(bean.getOrder_state())) {
                tvOrderDetailState.setText("已完成");
            } else if ("3".equals(bean.getOrder_state())) {
                tvOrderDetailState.setText("已评价");
            } else if ("10".equals(bean.getOrder_state())) {
                tvOrderDetailState.setText("已接单");
            } else if ("11".equals(bean.getOrder_state())) {
                tvOrderDetailState.setText("待支付");
            } else if ("12".equals(bean.getOrder_state())) {
                tvOrderDetailState.setText("待接单");
            } else {
                // An unknown state shows a single space rather than a label.
                tvOrderDetailState.setText(" ");
            }
        }
    }

    private void serviceWorker() {
        // With no worker name, the phone row is hidden even when a worker phone exists.
        if (TextUtils.isEmpty(bean.getWorkman_name())) {
            tvOrderDetailWorkman.setText("暂无服务人员");
            tvOrderDetailWorkmanPhone.setVisibility(View.GONE);
        } else {
            tvOrderDetailWorkman.setText("服务人：" + bean.getWorkman_name());
            if (TextUtils.isEmpty(bean.getWorkman_phone())) {
                tvOrderDetailWorkmanPhone.setVisibility(View.GONE);
            } else {
                tvOrderDetailWorkmanPhone.setText("服务电话：" + bean.getWorkman_phone());
                // The click listener reads the phone from bean at click time and hands it to
                // DialogUtil.showCallDialog.
                tvOrderDetailWorkmanPhone.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        DialogUtil.showCallDialog(OrderDetailActivity.this, bean.getWorkman_phone());
                    }
                });
            }
        }
    }

    private void washCarService() {
        // Covers order_type "1". State "0" shows the pay button and hides the pay-way row. States
        // "1", "10", "2" and "3" count as paid. States "-1" and "-3" hide both controls. Any other
        // state, such as "-2", leaves both as laid out.
        if ("1".equals(bean.getOrder_type())) {
            if ("0".equals(bean.getOrder_state())) {
                //未支付
                btOrderDetailNowPay.setVisibility(View.VISIBLE);
                llOrderDetailPayWay.setVisibility(View.GONE);
            } else if ("1".equals(bean.getOrder_state())) {//已支付
                finishPay();
            } else if ("10".equals(bean.getOrder_state())) {//待服务
                finishPay();
            } else if ("2".equals(bean.getOrder_state())) {//待评价
                finishPay();
            } else if ("3".equals(bean.getOrder_state())) {//已评价
                finishPay();
            } else if ("-1".equals(bean.getOrder_state()) || "-3".equals(bean.getOrder_state())) {//已取消或已退款
                llOrderDetailPayWay.setVisibility(View.GONE);
                btOrderDetailNowPay.setVisibility(View.GONE);
            }
        }
    }

    private void otherService() {
        // Covers order_type "3". State "11" shows the pay button, and state "2" counts as paid.
        // Every other state hides the button but leaves the pay-way row untouched.
        if ("3".equals(bean.getOrder_type())) {
            LogUtils.e("非洗车用户");
            if ("11".equals(bean.getOrder_state())) {
                //待付款
                LogUtils.e("未支付");
                btOrderDetailNowPay.setVisibility(View.VISIBLE);
                // The button label is set only on this path; on the order_type "1" path the button
                // keeps its layout text.
                btOrderDetailNowPay.setText("立即支付");
            } else if ("2".equals(bean.getOrder_state())) {
                LogUtils.e("完成支付");
                finishPay();
            } else {
                LogUtils.e("其他状态");
                btOrderDetailNowPay.setVisibility(View.GONE);
            }
        }
    }

    /**
     * A null pay_way matches none of the known values and is shown as another payment method.
     */
    private void finishPay() {
        // A paid order never offers the pay button and always shows a pay-way row, which is filled
        // with a label matched on pay_way.
        btOrderDetailNowPay.setVisibility(View.GONE);
        llOrderDetailPayWay.setVisibility(View.VISIBLE);
        if ("wechat_pay".equals(bean.getPay_way())) {
            tvOrderDetailPayWay.setText("微信");
        } else if ("ali_pay".equals(bean.getPay_way())) {
            tvOrderDetailPayWay.setText("支付宝");
        } else if ("wallet_pay".equals(bean.getPay_way())) {
            tvOrderDetailPayWay.setText("钱包");
        } else if ("0元订单".equals(bean.getPay_way())) {
            tvOrderDetailPayWay.setText("0元订单");
        } else if ("union_pay".equals(bean.getPay_way())) {
            tvOrderDetailPayWay.setText("银联支付");
        } else {
            tvOrderDetailPayWay.setText("其它方式支付");
        }
    }

    @OnClick({R.id.tv_order_detail_lookfor, R.id.bt_order_detail_now_pay})
    public void onViewClicked(View view) {
        // Both ids here are the ones wired to this method by the view binding.
        switch (view.getId()) {
            case R.id.tv_order_detail_lookfor:
                LogUtils.e("状态跟踪");
                // The tracking screen receives only the worker name and phone, not the order
                // number.
                Intent locationIntent = new Intent(this, WorkManLocationActivity.class);
                locationIntent.putExtra("workman_name", bean.getWorkman_name());
                locationIntent.putExtra("workman_phone", bean.getWorkman_phone());
                startActivity(locationIntent);
                break;
            case R.id.bt_order_detail_now_pay:
                LogUtils.e("立即支付");
                Intent intent = new Intent(this, CarCleanPayActivity.class);
                intent.putExtra("order_number", bean.getOrder_number());
                intent.putExtra("price", bean.getPrice());
                // Joining with "" hands the pay screen a String, so a null value arrives as the
                // text "null".
                intent.putExtra("real_price", bean.getReal_price() + "");
                intent.putExtra("vip_price", bean.getVip_price() + "");
                intent.putExtra("title", bean.getService_name());
                intent.putExtra("type", MyUrl.TYPE_Ser);
                startActivity(intent);
                // This detail screen closes after launching payment, so pressing back from the pay
                // screen does not return to it.
                finish();
                break;
        }
    }
}
