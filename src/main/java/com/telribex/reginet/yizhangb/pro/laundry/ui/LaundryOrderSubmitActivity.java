/*
 * Runs a checkout screen where the user picks one of three payment methods and submits the amount
 * shown in tvPaying. A radio group listener keeps payTag in step with the checked button. onClick
 * either finishes the screen or calls submit_order. submit_order rejects an empty or zero amount,
 * then fills a parameter map whose keys depend on payTag.
 */
package com.telribex.reginet.yizhangb.pro.laundry.ui;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.telribex.reginet.yizhangb.R;
import com.telribex.reginet.yizhangb.program.base.ui.BaseActivity;
import com.telribex.reginet.yizhangb.utils.LogUtils;
import com.telribex.reginet.yizhangb.utils.SaveOrDeletePrefrence;
import com.telribex.reginet.yizhangb.utils.ToastUtil;
import com.telribex.reginet.yizhangb.view.LoadDialog;

import java.util.HashMap;

public class LaundryOrderSubmitActivity extends BaseActivity {


    @BindView(R.id.title_bar_back_iv)
    ImageView titleBarBackIv;
    @BindView(R.id.title_bar_title)
    TextView titleBarTitle;
    @BindView(R.id.pay_orderNum)
    TextView payOrderNum;
    @BindView(R.id.pay_ordertitle)
    TextView payOrdertitle;
    @BindView(R.id.order_price)
    TextView orderPrice;
    @BindView(R.id.pay_member_price)
    TextView payMemberPrice;
    @BindView(R.id.zfb_bt)
    RadioButton zfbBt;
    @BindView(R.id.wx_bt)
    RadioButton wxBt;
    @BindView(R.id.wallet_bt)
    RadioButton walletBt;
    @BindView(R.id.rg_pay)
    RadioGroup rgPay;
    @BindView(R.id.tv_paying)
    TextView tvPaying;
    @BindView(R.id.tv_submit_order)
    TextView tvSubmitOrder;

    /**
     * 1, 2 and 3 stand for zfb_bt, wx_bt and wallet_bt. It starts at 1 so it matches the default
     * check in initView, even if that check runs before the listener is attached.
     */
    int payTag = 1;

    @Override
    public int getLayoutId() {
        return R.layout.activity_pay_unify;
    }

    @Override
    public void initView() {
        titleBarTitle.setText("收银台");

        rgPay.check(R.id.zfb_bt);

    }

    @Override
    public void initListener() {
        super.initListener();
        // Any other id, such as -1 after clearCheck, leaves payTag at its previous value.
        rgPay.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId) {
                    case R.id.zfb_bt:
                        payTag = 1;
                        break;
                    case R.id.wx_bt:
                        payTag = 2;
                        break;
                    case R.id.wallet_bt:
                        payTag = 3;
                        break;
                }
            }
        });
    }

    /**
     * LaundryOrderSubmitActivity_ViewBinding calls this for the two ids listed here, and the
     * switch picks the action by view id.
     */
    @OnClick({R.id.tv_submit_order, R.id.title_bar_back_iv})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.title_bar_back_iv:
                finish();
                break;
            case R.id.tv_submit_order:
                submit_order();
                break;
        }
    }

    private void submit_order() {

        String money_paying = tvPaying.getText().toString().trim();
        // Only the exact strings "", "0" and "0.0" are treated as no amount. For example, "0.00"
        // or "12.5" passes and goes on to build the map.
        if (!TextUtils.isEmpty(money_paying) && !"0".equals(money_paying) && !"0.0".equals(money_paying)) {

            try {
                HashMap<String, Object> map = new HashMap<>();
                if (payTag == 1) {
                    map.put("price", money_paying);
                    map.put("pay_way", "ali_pay");

                } else if (payTag == 2) {
                    map.put("price", money_paying);
                    map.put("pay_way", "wx_pay");
                    // The WeChat branch also stores the amount in preferences under
                    // wx_scan_pay_money.
                    SaveOrDeletePrefrence.save(this, "wx_scan_pay_money", money_paying);
                } else if (payTag == 3) {
                    // The wallet branch puts no price in the map and adds the stored token
                    // instead.
                    map.put("pay_way", "wallet");
                    map.put("token", SaveOrDeletePrefrence.look(this, "token"));
                }

            } catch (Exception e) {
                // Any exception while building the map is logged, a generic toast is shown, and
                // the loading dialog is dismissed.
                LogUtils.e(e.toString());
                ToastUtil.showShort("未知错误，请稍后再试");
                LoadDialog.dismiss(this);
            }
        }
    }
}
