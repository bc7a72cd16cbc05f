/*
 * Shows a payment-success screen built from the "price" and "pay_way" extras read in getPreIntent.
 * initView prints the price with a ￥ prefix and maps the payment code to a label. The confirm
 * button just closes the screen.
 */
package com.telribex.reginet.yizhangb.pro.firstPage.ui;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.telribex.reginet.yizhangb.R;
import com.telribex.reginet.yizhangb.program.base.ui.BaseActivity;

public class ScanPaySucessActivity extends BaseActivity {


    @BindView(R.id.tv_pay_money)
    TextView tvPayMoney;
    @BindView(R.id.tv_pay_way)
    TextView tvPayWay;
    //支付金额 和 支付方式
    private String price;
    private String payway;

    @Override
    public int getLayoutId() {
        return R.layout.activity_scan_pay_sucess;
    }

    @Override
    public void getPreIntent() {
        price = getIntent().getStringExtra("price");
        payway = getIntent().getStringExtra("pay_way");
    }

    @Override
    public void initView() {
        initTitleBar("支付成功");

        // A missing or empty extra hides the view with INVISIBLE, which keeps its layout space.
        if (TextUtils.isEmpty(price)) {
            tvPayMoney.setVisibility(View.INVISIBLE);
        } else {
            tvPayMoney.setVisibility(View.VISIBLE);
            tvPayMoney.setText("￥" + price);
        }
        if (TextUtils.isEmpty(payway)) {
            tvPayWay.setVisibility(View.INVISIBLE);
        } else {
            // Only "ali_pay", "wechat_pay" and "wallet_pay" get a label. Any other code hides the
            // view, the same as an empty one.
            switch (payway) {
                case "ali_pay":
                    tvPayWay.setVisibility(View.VISIBLE);
                    tvPayWay.setText("支付宝支付");
                    break;
                case "wechat_pay":
                    tvPayWay.setVisibility(View.VISIBLE);
                    tvPayWay.setText("微信支付");
                    break;
                case "wallet_pay":
                    tvPayWay.setVisibility(View.VISIBLE);
                    tvPayWay.setText("钱包支付");
                    break;
                default:
                    tvPayWay.setVisibility(View.INVISIBLE);
                    break;
            }
        }
    }

    @OnClick(R.id.sure)
    public void onViewClicked() {
        // Closing this screen returns to whatever is below it, since ScanPayActivity finished
        // itself before starting this one.
        finish();
    }
}
