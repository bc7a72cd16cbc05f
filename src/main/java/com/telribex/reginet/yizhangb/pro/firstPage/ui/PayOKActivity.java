/*
 * Confirms a successful payment under the title "支付成功" (payment succeeded) and has a single button
 * that opens WDYYActivity.
 */
package com.telribex.reginet.yizhangb.pro.firstPage.ui;

import android.content.Intent;
import android.widget.Button;

import butterknife.BindView;
import butterknife.OnClick;

import com.telribex.reginet.yizhangb.R;
import com.telribex.reginet.yizhangb.program.base.ui.BaseActivity;
import com.telribex.reginet.yizhangb.pro.mine.ui.WDYYActivity;

public class PayOKActivity extends BaseActivity {
    @BindView(R.id.bt_pay_ok_look_order)
    Button btPayOkLookOrder;

    @Override
    public int getLayoutId() {
        return R.layout.activity_pay_ok;
    }

    @Override
    public void initView() {
        initTitleBar("支付成功");
    }

    @Override
    public void initData() {

    }


    @OnClick(R.id.bt_pay_ok_look_order)
    public void onViewClicked() {
        // This screen is not finished here, so it stays behind WDYYActivity on the back stack.
        Intent intent = new Intent(this, WDYYActivity.class);
        startActivity(intent);
    }
}
