/*
 * Screen shown after a payment made through a web flow succeeds. getPreIntent reads the price, the
 * pay method key and the order name from the Intent. initView then shows or hides each label
 * depending on those values. The pay method switch can override what the price check decided about
 * the money view. The only button opens ValueAddedServicesActivity.
 */
package com.telribex.reginet.yizhangb.program.mine.pay.paysuccess;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.telribex.reginet.yizhangb.R;
import com.telribex.reginet.yizhangb.program.base.ui.BaseActivity;
import com.telribex.reginet.yizhangb.program.other.web.ui.ValueAddedServicesActivity;

public class PaySuccessWebActivity extends BaseActivity {

    @BindView(R.id.tv_pay_money)
    TextView tvPayMoney;
    @BindView(R.id.tv_pay_way)
    TextView tvPayWay;
    @BindView(R.id.bt_scan_pay_sucess)
    Button btScanPaySucess;
    @BindView(R.id.tv_pay_way_service_name)
    TextView tvPayWayServiceName;

    /**
     * All three fields are null when their Intent extra is missing.
     */
    private String price;
    private String payway;
    private String order_name;

    @Override
    public void getPreIntent() {
        price = getIntent().getStringExtra("price");
        payway = getIntent().getStringExtra("pay_way");
        order_name = getIntent().getStringExtra("order_name");
    }

    @Override
    public void initView() {
        initTitleBar("充值成功");

        // INVISIBLE is used rather than GONE, so the empty label still takes up its space in the
        // layout.
        if (TextUtils.isEmpty(price)) {
            tvPayMoney.setVisibility(View.INVISIBLE);
        } else {
            tvPayMoney.setVisibility(View.VISIBLE);
            tvPayMoney.setText("￥" + price);
        }

        if (TextUtils.isEmpty(order_name)) {
            tvPayWayServiceName.setVisibility(View.INVISIBLE);
        } else {
            tvPayWayServiceName.setVisibility(View.VISIBLE);
            tvPayWayServiceName.setText(order_name);
        }
        if (TextUtils.isEmpty(payway)) {
            tvPayWay.setVisibility(View.INVISIBLE);
        } else {
            // The switch runs after the price check and changes the money view's visibility again.
            // For example, with price empty and payway "wx_pay", the money view becomes VISIBLE
            // again, still holding whatever text the layout gave it. With price "50" and an
            // unknown key, the view is hidden even though it says ￥50. In the default branch
            // tvPayWay keeps its layout text and stays visible.
            switch (payway) {
                case "ali_pay":
                    tvPayMoney.setVisibility(View.VISIBLE);
                    tvPayWay.setText("支付宝支付");
                    break;
                case "wx_pay":
                    tvPayMoney.setVisibility(View.VISIBLE);
                    tvPayWay.setText("微信支付");
                    break;
                case "wallet":
                    tvPayMoney.setVisibility(View.VISIBLE);
                    tvPayWay.setText("钱包支付");
                    break;
                default:
                    tvPayMoney.setVisibility(View.INVISIBLE);
                    break;
            }
        }
    }
    @Override
    public int getLayoutId() {
        return R.layout.activity_web_pay_success;
    }
    @OnClick(R.id.bt_scan_pay_sucess)
    public void onViewClicked() {
        startActivity(new Intent(PaySuccessWebActivity.this,ValueAddedServicesActivity.class));
    }
}
