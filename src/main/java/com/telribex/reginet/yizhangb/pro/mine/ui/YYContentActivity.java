/*
 * Shows the details of one order, passed in as a serialized WDYYEnenty.DataBean under the "bean"
 * extra, by filling the bound views with order number, service, car or placeholder text, address,
 * worker contact, prices, payment method and creation time. getPreIntent stores the bean in a
 * field that initData and the pay click both read, so it has to run before either of them, and
 * initData closes the screen when the bean is null. If no payment method is recorded and the
 * order's category or state allows it, the paid-amount view becomes a pay button. Its click passes
 * the order's prices to CarCleanPayActivity and closes this screen.
 */
package com.telribex.reginet.yizhangb.pro.mine.ui;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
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

public class YYContentActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.ord_number)
    TextView ordNumber;
    @BindView(R.id.ord_name)
    TextView ordName;
    @BindView(R.id.car_infor)
    TextView carInfor;
    @BindView(R.id.time)
    TextView time;
    @BindView(R.id.place)
    TextView place;
    @BindView(R.id.custom_name)
    TextView customName;
    @BindView(R.id.custom_phone)
    TextView customPhone;
    @BindView(R.id.all_price)
    TextView allPrice;
    @BindView(R.id.reduce_price)
    TextView reducePrice;
    @BindView(R.id.pay_way)
    TextView payWay;
    @BindView(R.id.real_pay_price)
    TextView realPayPrice;
    @BindView(R.id.yuyue_time)
    TextView yuyueTime;
    /**
     * Order shown on this screen, read once from the intent; null when the "bean" extra is absent.
     */
    private WDYYEnenty.DataBean bean;
    @BindView(R.id.rl_zhekou_yycontent)
    RelativeLayout rlZhekouYycontent;
    @BindView(R.id.address)
    TextView address;
    @BindView(R.id.yycon_weizhi)
    RelativeLayout yyconWeizhi;
    @BindView(R.id.yycon_workman_name)
    RelativeLayout yyconWorkmanName;
    @BindView(R.id.yycon_workman_tel)
    RelativeLayout yyconWorkmanTel;
    @BindView(R.id.real_pay_price_tips)
    TextView realPayPriceTips;
    @BindView(R.id.tv_yycon_remark)
    TextView tvYyconRemark;
    @BindView(R.id.rl_yycon_remark)
    RelativeLayout rlYyconRemark;
    @BindView(R.id.yycon_workman_location)
    RelativeLayout yyconWorkmanLocation;

    @Override
    public int getLayoutId() {
        return R.layout.activity_yycontent;
    }

    @Override
    public void getPreIntent() {
        bean = (WDYYEnenty.DataBean) getIntent().getSerializableExtra("bean");
    }

    @Override
    public void initView() {
        initTitleBar("订单详情");
    }

    @Override
    public void initData() {
        // With no bean there is nothing to show, so the activity finishes instead of staying open
        // with empty views.
        if (bean != null) {
            LogUtils.e(bean.getOrder_number()+bean.getService_name());
            ordNumber.setText(bean.getOrder_number());
            ordName.setText(bean.getService_name());
            // A null or empty remark both show the fixed placeholder text.
            if(TextUtils.isEmpty(bean.getRemark())){
                tvYyconRemark.setText("无");
            }else{
                tvYyconRemark.setText(bean.getRemark());
            }
            // Category "1" marks a car order, shown as plate-brand-color, for example
            // "A123-Audi-white". Any other category, including null because the literal is the
            // receiver of equals, gets the fixed non-car text.
            if ("1".equals(bean.getCategory())) {
                carInfor.setText(bean.getCar_number() + "-" + bean.getBrand() + "-" + bean.getCar_color());
            } else {
                carInfor.setText("非洗车服务");
            }
            time.setText(bean.getBespeak_time());
            // The structured bespeak address takes priority over the flat address string, and its
            // five parts are joined with no separators. The error text appears only when neither
            // is present.
            if (bean.getBespeak_address() != null) {
                place.setText(bean.getBespeak_address().getProvince() + bean.getBespeak_address().getCity()
                        + bean.getBespeak_address().getArea() + bean.getBespeak_address().getStreet()
                        + bean.getBespeak_address().getDetail_address());
            }else if(!TextUtils.isEmpty(bean.getAddress())){
                place.setText(bean.getAddress());
            }else {
                place.setText("地址错误");
            }
            // The call listener is attached only when a phone number exists, so the empty-state
            // text does not open the call dialog.
            if (TextUtils.isEmpty(bean.getWorkman_phone())) {
                customPhone.setText("暂无服务人员");
            } else {
                customPhone.setText(bean.getWorkman_phone());
                customPhone.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        DialogUtil.showCallDialog(YYContentActivity.this,bean.getWorkman_phone());
                    }
                });
            }
            if (TextUtils.isEmpty(bean.getWorkman_name())) {
                customName.setText("暂无服务人员");
            } else {
                customName.setText(bean.getWorkman_name());
            }
            // price and real_price must parse as numbers, since Double.parseDouble throws
            // otherwise. A zero or negative difference hides the whole discount row. For example,
            // price "30" and real_price "25.5" give 4.5, shown as " - ￥4.5".
            if (Double.parseDouble(bean.getPrice()) - Double.parseDouble(bean.getReal_price()) <= 0) {
                rlZhekouYycontent.setVisibility(View.GONE);
            } else {
                reducePrice.setText(" - ￥" + (Double.parseDouble(bean.getPrice()) - Double.parseDouble(bean.getReal_price())));
            }
            // Car orders show the list price as the total, while other orders show the real price.
            if ("1".equals(bean.getCategory())) {
                allPrice.setText("￥" + bean.getPrice());
                // A null pay_way means the order is unpaid. Known codes map to display labels, and
                // any other code falls back to the generic label.
                if (bean.getPay_way() != null) {
                    if (bean.getPay_way().equals("wx_pay")) {
                        payWay.setText("微信");
                    } else if (bean.getPay_way().equals("ali_pay")) {
                        payWay.setText("支付宝");
                    } else if (bean.getPay_way().equals("wallet")) {
                        payWay.setText("钱包");
                    } else if (bean.getPay_way().equals("0元订单")) {
                        payWay.setText("0元订单");
                    } else if (bean.getPay_way().equals("union_pay")) {
                        payWay.setText("银联支付");
                    } else {
                        payWay.setText("其它方式支付");
                    }
                    realPayPrice.setText("￥" + bean.getReal_price());
                } else {
                    // Unpaid car orders always get the pay button, whatever their order state.
                    payWay.setText("未支付");
                    realPayPrice.setText("  付款  ");
                    realPayPrice.setBackground(getResources().getDrawable(R.drawable.yuanjiaokongxin));
                    realPayPrice.setOnClickListener(this);
                }
            } else {
                allPrice.setText("￥" + bean.getReal_price());
                if (bean.getPay_way() != null) {
                    if (bean.getPay_way().equals("wx_pay")) {
                        payWay.setText("微信");
                    } else if (bean.getPay_way().equals("ali_pay")) {
                        payWay.setText("支付宝");
                    } else if (bean.getPay_way().equals("wallet")) {
                        payWay.setText("钱包");
                    } else if (bean.getPay_way().equals("0元订单")) {
                        payWay.setText("0元订单");
                    } else if (bean.getPay_way().equals("union_pay")) {
                        payWay.setText("银联支付");
                    } else {
                        payWay.setText("其它方式支付");
                    }
                    realPayPrice.setText("￥" + bean.getReal_price());
                } else {
                    // Unpaid non-car orders relabel the price row as order status and choose its
                    // content from order_state.
                    payWay.setText("未支付");
                    realPayPriceTips.setText("订单状态：");
                    // order_state must be non-null here because a switch on a null String throws.
                    // States "0", "10" and "11" show the pay button, "12" shows the pending text,
                    // and any other value leaves the view as laid out.
                    switch (bean.getOrder_state()) {
                        case "0":
                            realPayPrice.setText("  付款  ");
                            realPayPrice.setBackground(getResources().getDrawable(R.drawable.yuanjiaokongxin));
                            realPayPrice.setOnClickListener(this);
                            break;
                        case "12":
                            realPayPrice.setText("待接单");
                            break;
                        case "10":
                            realPayPrice.setText("  付款  ");
                            realPayPrice.setBackground(getResources().getDrawable(R.drawable.yuanjiaokongxin));
                            realPayPrice.setOnClickListener(this);
                            break;
                        case "11":
                            realPayPrice.setText("  付款  ");
                            realPayPrice.setBackground(getResources().getDrawable(R.drawable.yuanjiaokongxin));
                            realPayPrice.setOnClickListener(this);
                            break;
                    }

                }

            }
            yuyueTime.setText("下单时间：" + bean.getCreat_time());
        } else {
            finish();
        }
    }

    /**
     * Only the pay button is registered with this listener, and only when the order is unpaid. It
     * forwards order number, title, the service type and the three prices as string extras, then
     * finishes so this screen is removed from the back stack.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.real_pay_price:
                Intent intent = new Intent(this, CarCleanPayActivity.class);
                intent.putExtra("order_number",bean.getOrder_number());
                intent.putExtra("price",""+bean.getPrice());
                intent.putExtra("real_price",""+bean.getReal_price());
                intent.putExtra("vip_price",""+bean.getVip_price());
                intent.putExtra("title",bean.getService_name());
                intent.putExtra("type", MyUrl.TYPE_Ser);
                startActivity(intent);
                finish();
                break;
        }
    }


    @OnClick(R.id.yycon_workman_location)
    public void onViewClicked() {
    }
}
