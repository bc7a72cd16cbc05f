/*
 * Ends a shop payment with two exits, each of which finishes this screen: back toward the home
 * page, or into the shop order list.
 */
package com.telribex.reginet.yizhangb.program.mine.pay.paysuccess;

import android.content.Intent;
import android.view.View;

import butterknife.OnClick;

import com.telribex.reginet.yizhangb.R;
import com.telribex.reginet.yizhangb.program.base.entity.ActivityCollector;
import com.telribex.reginet.yizhangb.program.base.ui.BaseActivity;
import com.telribex.reginet.yizhangb.program.main.ui.MainActivity;
import com.telribex.reginet.yizhangb.program.mine.order.shop.ui.ShopOrderActivity;

/**
 * 商城支付成功: back to the home page or on to the paid orders.
 */
public class PaySuccessShopActivity extends BaseActivity {

    @Override
    public int getLayoutId() {
        return R.layout.activity_pay_success_shop;
    }

    @Override
    public void initView() {
        initTitleBar("支付成功");
    }

    @OnClick({R.id.tv_main_back, R.id.tv_main_order})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_main_back:
                ActivityCollector.removeAll(MainActivity.class);
                break;
            case R.id.tv_main_order:
                Intent intent = new Intent(this, ShopOrderActivity.class);
                // Index 2 in ShopOrderActivity is the 待发货 tab, the page built with order state
                // "1".
                intent.putExtra("open", 2);
                startActivity(intent);
                break;
        }
        // Runs after either branch, so this screen never stays beneath the next one.
        finish();
    }
}
