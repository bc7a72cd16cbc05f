/*
 * Shows a fixed thank-you screen after a recharge and offers two ways out: one button opens the
 * wallet screen, the other the store coupon list. Both buttons go through one click handler, which
 * closes this screen after starting the next one.
 */
package com.telribex.reginet.yizhangb.program.home.storeunion.ui;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.telribex.reginet.yizhangb.R;
import com.telribex.reginet.yizhangb.program.base.ui.BaseActivity;
import com.telribex.reginet.yizhangb.program.mine.wallet.ui.MineWalletActivity;

/**
 * 充值成功
 */
public class StoreRechargeSuccessActivity extends BaseActivity {


    @BindView(R.id.tv_chong_success_money)
    TextView tvChongSuccessMoney;
    @BindView(R.id.success_back_wallet)
    Button successBackWallet;
    @BindView(R.id.success_back_coupon)
    Button successBackCoupon;

    @Override
    public int getLayoutId() {
        return R.layout.activity_store_recharge_success;
    }

    @Override
    public void initView() {
        initTitleBar("充值成功");
        // The text is a fixed message; no amount is read from the launching Intent.
        tvChongSuccessMoney.setText("感谢您的信任与支持！");
    }

    @OnClick({R.id.success_back_coupon,R.id.success_back_wallet})
    public void onViewClicked(View view) {
        // Each case starts its target and then calls finish(), so pressing back from the wallet or
        // coupon screen does not return here.
        switch (view.getId()) {
            // 返回钱包
            case R.id.success_back_wallet:
                startActivity(new Intent(this, MineWalletActivity.class));
                finish();
                break;
            // 返回优惠券
            case R.id.success_back_coupon:
                startActivity(new Intent(this, StoreUnionCouponActivity.class));
                finish();
                break;
            default:
                break;
        }
    }
}
