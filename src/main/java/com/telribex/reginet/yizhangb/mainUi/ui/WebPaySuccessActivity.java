/*
 * Shows the result screen after a payment, built from three optional intent extras: price, pay_way
 * and order_name. initView hides each label whose extra is missing or empty and maps the pay_way
 * key to a display label. The single button closes the page.
 */
package com.telribex.reginet.yizhangb.mainUi.ui;

import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.telribex.reginet.yizhangb.R;
import com.telribex.reginet.yizhangb.program.base.ui.BaseActivity;

/**
 * 缴费成功
 */
public class WebPaySuccessActivity extends BaseActivity {

    @BindView(R.id.tv_pay_money)
    TextView tvPayMoney;
    @BindView(R.id.tv_pay_way)
    TextView tvPayWay;
    @BindView(R.id.bt_scan_pay_sucess)
    Button btScanPaySucess;
    /**
     * Read once from the intent in getPreIntent, and any of them may be null. For example,
     * order_name is null when WebPayActivity starts this page, since it passes only price and
     * pay_way.
     */
    private String price,payway,order_name;
    @BindView(R.id.tv_pay_way_service_name)
    TextView tvPayWayServiceName;

    @Override
    public int getLayoutId() {
        return R.layout.activity_web_pay_success;
    }

    @Override
    public void getPreIntent() {
        price = getIntent().getStringExtra("price");
        payway = getIntent().getStringExtra("pay_way");
        order_name = getIntent().getStringExtra("order_name");
    }

    @Override
    public void initView() {
        initTitleBar("充值成功");
        // INVISIBLE rather than GONE keeps each hidden label's space, so the layout does not
        // shift.
        if (TextUtils.isEmpty(price)){
            tvPayMoney.setVisibility(View.INVISIBLE);
        }else {
            tvPayMoney.setVisibility(View.VISIBLE);
            tvPayMoney.setText("￥"+price);
        }
        if (TextUtils.isEmpty(order_name)){
            tvPayWayServiceName.setVisibility(View.INVISIBLE);
        }else {
            tvPayWayServiceName.setVisibility(View.VISIBLE);
            tvPayWayServiceName.setText(order_name);
        }
        if (TextUtils.isEmpty(payway)){
            tvPayWay.setVisibility(View.INVISIBLE);
        }else {
            // A known key sets the payment label and makes the amount view visible again, even
            // when price was empty. An unknown key leaves tvPayWay's text as laid out and hides
            // the amount.
            switch (payway){
                case "ali_pay":
                    tvPayMoney.setVisibility(View.VISIBLE);
                    tvPayWay.setText("支付宝支付");
                    break;
                case "wechat_pay":
                    tvPayMoney.setVisibility(View.VISIBLE);
                    tvPayWay.setText("微信支付");
                    break;
                case "wallet_pay":
                    tvPayMoney.setVisibility(View.VISIBLE);
                    tvPayWay.setText("钱包支付");
                    break;
            default:
                tvPayMoney.setVisibility(View.INVISIBLE);
                break;
            }
        }
    }

    @OnClick(R.id.bt_scan_pay_sucess)
    public void onViewClicked() {
        finish();
    }
}
