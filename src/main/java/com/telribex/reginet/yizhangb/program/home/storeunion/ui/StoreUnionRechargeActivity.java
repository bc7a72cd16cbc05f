/*
 * Purchase screen for one recharge card. It shows the card's price and title and the coupons the
 * card grants, and on the recharge tap it places an order and passes it to UnifyPayActivity. The
 * card id comes from the intent, and initData requests the coupon list (reply code 1) and the card
 * itself (code 3). The buy request's reply arrives under code 2. The card bean from code 3 is
 * shared state: the buy tap is ignored until it is set, and the payment intent takes its price and
 * title from it.
 */
package com.telribex.reginet.yizhangb.program.home.storeunion.ui;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.telribex.reginet.yizhangb.R;
import com.telribex.reginet.yizhangb.program.base.constant.MyUrl;
import com.telribex.reginet.yizhangb.program.base.ui.BaseActivity;
import com.telribex.reginet.yizhangb.program.home.storeunion.adapter.StoreUnionCouponAdapter;
import com.telribex.reginet.yizhangb.program.home.storeunion.entity.StoreUnionCarJson;
import com.telribex.reginet.yizhangb.program.home.storeunion.entity.StoreUnionCouponJson;
import com.telribex.reginet.yizhangb.program.mine.pay.paying.UnifyPayActivity;
import com.telribex.reginet.yizhangb.utils.LogUtils;
import com.telribex.reginet.yizhangb.utils.MyHttpUtils;
import com.telribex.reginet.yizhangb.utils.ToastUtil;
import com.telribex.reginet.yizhangb.view.FullyLinearLayoutManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONObject;

/**
 * 异界联盟——充值卡购买页
 *
 */

public class StoreUnionRechargeActivity extends BaseActivity {
    /**
     * Card id from the intent, sent as "recharge_card_id" to both initial requests.
     */
    private String id;
    @BindView(R.id.tv_price)
    TextView tvPrice;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.rv_coupon)
    RecyclerView rvCoupon;
    @BindView(R.id.tv_recharge)
    TextView tvRecharge;

    @Override
    public void getPreIntent() {
        id = getIntent().getStringExtra("id");
    }

    @Override
    public void initView() {
        initTitleBar("充值");

        rvCoupon.setLayoutManager(new FullyLinearLayoutManager(this));
        // Starts with a null list; the code-1 reply fills it.
        storeUnionCouponAdapter = new StoreUnionCouponAdapter(this, null, 0);
        rvCoupon.setAdapter(storeUnionCouponAdapter);
    }

    @Override
    public void initData() {
        HashMap<String, Object> map = new HashMap<>();
        map.put("recharge_card_id", id);
        // Both requests use the same map, which is not changed between them, so both ask about the
        // same card id.
        MyHttpUtils.okHttpUtilsHead(this, map, handler, 1, 0, MyUrl.RechargeCardCoupons);

        MyHttpUtils.okHttpUtilsHead(this, map, handler, 3, 0, MyUrl.RechargeCard);
    }

    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message message) {
            super.handleMessage(message);
            switch (message.what) {
                case 0://若网络有问题，则请检查网络
                    ToastUtil.showShort(StoreUnionRechargeActivity.this, "请检查网络！");
                    break;

                case 3:
                    String result3 = (String) message.obj;
                    LogUtils.e("获取异界联盟充值卡赠送优惠券：" + result3);
                    try {
                        JSONObject jsonO = new JSONObject(result3);
                        // Code "1" fills bean and the header; any other code shows the server's
                        // "message" text as a toast.
                        if (jsonO.getString("code").equals("1")) {
                            Gson gson = new Gson();
                            bean = gson.fromJson(jsonO.getString("data"), StoreUnionCarJson.DataBean.class);
                            loadData();
                        } else {
                            ToastUtil.showShort(jsonO.getString("message"));
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;

                case 2:
                    String result2 = (String) message.obj;
                    LogUtils.e("获取异界联盟充值卡赠送优惠券：" + result2);
                    try {
                        JSONObject jsonO = new JSONObject(result2);
                        if (jsonO.getString("code").equals("1")) {
                            Intent intent = new Intent(StoreUnionRechargeActivity.this, UnifyPayActivity.class);
                            // The "order_number" inside "data" identifies the order that the
                            // payment screen will pay.
                            JSONObject detail = jsonO.getJSONObject("data");
                            if (detail != null) {
                                intent.putExtra("order_number", detail.getString("order_number"));// 充值卡订单号
                            }
                            // The payment screen receives the pay endpoint, type and flags as
                            // extras, with wallet and union both set to false for card purchases.
                            intent.putExtra("url", MyUrl.PayForRechargeCard);
                            if (bean != null) {
                                // real_price is the card's price string as received, for example
                                // "100.00"; it is left out if the card reply never arrived.
                                intent.putExtra("real_price", bean.getPrice());
                            }
                            if (bean != null && !TextUtils.isEmpty(bean.getTitle())) {
                                intent.putExtra("name", bean.getTitle());
                            }

                            intent.putExtra("type", UnifyPayActivity.TYPE_CARD_RECHARGE);
                            intent.putExtra("wallet", false);
                            intent.putExtra("union", false);
                            // The payment screen is started for a result, with request code 0.
                            startActivityForResult(intent, 0);
                        } else {
                            ToastUtil.showShort(jsonO.getString("message"));
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;

                case 1:
                    String result = (String) message.obj;
                    LogUtils.e("获取异界联盟充值卡赠送优惠券：" + result);
                    try {
                        JSONObject jsonO = new JSONObject(result);
                        // Same success rule as for the card; any code other than "1" leaves the
                        // coupon list unchanged without a message.
                        if (jsonO.getString("code").equals("1")) {
                            if (dataList == null) {
                                dataList = new ArrayList<>();
                            }
                            // The list is cleared and refilled, so a repeated reply replaces the
                            // coupons instead of appending to them.
                            dataList.clear();
                            Gson gson = new Gson();
                            StoreUnionCouponJson json = gson.fromJson(result, StoreUnionCouponJson.class);
                            List<StoreUnionCouponJson.DataBean> data = json.getData();
                            // With no coupons the list is hidden, and the adapter still receives
                            // the empty list.
                            if (data != null && data.size() > 0) {
                                dataList.addAll(data);
                                rvCoupon.setVisibility(View.VISIBLE);
                            } else {
                                rvCoupon.setVisibility(View.GONE);
                            }
                            storeUnionCouponAdapter.setList(dataList);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
            }
        }
    };

    /**
     * Fills price and title from bean, keeping the layout's default text for blank values; the
     * price is shown exactly as received, with no formatting.
     */
    private void loadData() {
        if (bean == null)
            return;

        if (!TextUtils.isEmpty(bean.getPrice())) {
            tvPrice.setText(bean.getPrice());
        }
        if (!TextUtils.isEmpty(bean.getTitle())) {
            tvTitle.setText(bean.getTitle());
        }
    }

    private StoreUnionCouponAdapter storeUnionCouponAdapter;
    private List<StoreUnionCouponJson.DataBean> dataList;
    /**
     * Card details from the code-3 reply; null until that reply arrives.
     */
    private StoreUnionCarJson.DataBean bean;

    @OnClick(R.id.tv_recharge)
    public void onViewClicked() {
        // 充值卡信息未加载完成时不下单
        if (bean == null)
            return;
        HashMap<String, Object> map = new HashMap<>();
        // The order uses the id from the loaded card bean, not the id taken from the intent.
        map.put("recharge_card_id", bean.getId());
        MyHttpUtils.okHttpUtilsHead(this, map, handler, 2, 0, MyUrl.BuyRechargeCard);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_store_union_recharge;
    }
}
