/*
 * A refund detail screen with twelve bound views covering the refund state, tip, refunded item,
 * reason, amount, time and number, plus a handler for taps on the call-phone view. Through
 * BaseActivity's hooks it supplies its layout, sets the title, and starts its data step from
 * initData. RefundDetailActivity_ViewBinding fills the view fields and attaches the click handler.
 */
package com.telribex.reginet.yizhangb.pro.shop.ui;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.telribex.reginet.yizhangb.R;
import com.telribex.reginet.yizhangb.program.base.ui.BaseActivity;

/**
 * 退款详情页
 */
public class RefundDetailActivity extends BaseActivity {
    /**
     * The view fields have no access modifier, so RefundDetailActivity_ViewBinding in the same
     * package can assign them and later set them to null.
     */
    @BindView(R.id.tv_refund_detail_state)
    TextView tvRefundDetailState;
    @BindView(R.id.tv_refund_detail_tip)
    TextView tvRefundDetailTip;
    @BindView(R.id.iv_refund_shop_food_pic)
    ImageView ivRefundShopFoodPic;
    @BindView(R.id.tv_refund_shop_food_name)
    TextView tvRefundShopFoodName;
    @BindView(R.id.tv_refund_shop_food_attrs)
    TextView tvRefundShopFoodAttrs;
    @BindView(R.id.tv_refund_shop_food_count)
    TextView tvRefundShopFoodCount;
    @BindView(R.id.tv_refund_shop_food_price)
    TextView tvRefundShopFoodPrice;
    @BindView(R.id.ll_refund_shop_food)
    LinearLayout llRefundShopFood;
    @BindView(R.id.tv_refund_detail_why)
    TextView tvRefundDetailWhy;
    @BindView(R.id.tv_refund_detail_price)
    TextView tvRefundDetailPrice;
    @BindView(R.id.tv_refund_detail_time)
    TextView tvRefundDetailTime;
    @BindView(R.id.tv_refund_detail_num)
    TextView tvRefundDetailNum;

    @Override
    public int getLayoutId() {
        return R.layout.activity_refund_detail;
    }

    @Override
    public void getPreIntent() {

    }

    @Override
    public void initView() {
        initTitleBar("退款详情");
    }

    @Override
    public void initData() {
        initRefund();
    }

    private void initRefund() {
    }


    /**
     * No field holds tv_refund_detail_call_phone; the binding class looks it up only to attach
     * this method through a debouncing listener.
     */
    @OnClick({R.id.tv_refund_detail_call_phone})
    public void onViewClicked() {
        //退款电话
    }
}
