/*
 * Shows the amount and the payment method of a completed scan payment, both taken from intent
 * extras, and closes the screen on the finish button.
 */
package com.telribex.reginet.yizhangb.program.mine.pay.paysuccess;

import android.view.View;
import android.widget.TextView;

import com.telribex.reginet.yizhangb.R;
import com.telribex.reginet.yizhangb.program.base.ui.BaseActivity;

/**
 * 扫码支付成功: shows the amount ("price") and how it was paid ("pay_way").
 */
public class PaySuccessScanActivity extends BaseActivity {

    @Override
    public int getLayoutId() {
        return R.layout.activity_pay_success_scan;
    }

    @Override
    public void initView() {
        initTitleBar("支付成功");
        String payWay = getIntent().getStringExtra("pay_way");
        // "wallet" maps to 钱包支付 and "wx_pay" to 微信支付; any other value, including a missing extra,
        // shows 支付宝支付.
        String wayText = "wallet".equals(payWay) ? "钱包支付" : "wx_pay".equals(payWay) ? "微信支付" : "支付宝支付";
        ((TextView) findViewById(R.id.tv_pay_price)).setText("￥" + getIntent().getStringExtra("price"));
        ((TextView) findViewById(R.id.tv_pay_way)).setText(wayText);
        findViewById(R.id.tv_finish).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
}
