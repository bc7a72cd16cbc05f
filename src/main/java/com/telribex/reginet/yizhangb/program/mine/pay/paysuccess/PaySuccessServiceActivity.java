/*
 * Closes a service payment or booking with three server calls that share one handler and are told
 * apart by their request code. When an order number is present, a gift-coupon query runs; a
 * successful reply reveals its message and a take button, and tapping that button sends the claim
 * request. A recommendation query always runs and fills a two-column grid whose items open the
 * service detail. The navigation buttons leave for the home flow or for the order's detail page.
 */
package com.telribex.reginet.yizhangb.program.mine.pay.paysuccess;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.telribex.reginet.yizhangb.R;
import com.telribex.reginet.yizhangb.program.base.adapter.TongAdapter;
import com.telribex.reginet.yizhangb.program.base.constant.MyUrl;
import com.telribex.reginet.yizhangb.program.base.entity.ActivityCollector;
import com.telribex.reginet.yizhangb.program.base.ui.BaseActivity;
import com.telribex.reginet.yizhangb.program.home.service.entity.ServiceListJson;
import com.telribex.reginet.yizhangb.program.home.service.ui.ServiceDetailActivity;
import com.telribex.reginet.yizhangb.program.main.ui.MainActivity;
import com.telribex.reginet.yizhangb.program.mine.order.service.ui.ServiceOrderDetailActivity;
import com.telribex.reginet.yizhangb.utils.LogUtils;
import com.telribex.reginet.yizhangb.utils.MyHttpUtils;
import com.telribex.reginet.yizhangb.utils.ToastUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONObject;

import xyz.zpayh.adapter.OnItemClickListener;

/**
 * 服务支付成功: type 1 is a paid order, type 2 a booking without payment. With an order number the
 * order's gift coupons can be taken (GetFinishOrderCoupon / FinishPayGetCoupon); recommended
 * services (RecommendWithServiceAfter) are listed below.
 */
public class PaySuccessServiceActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Request codes echoed back as msg.what; none may be 0, which the handler reserves for a
     * network failure.
     */
    private static final int COUPON = 1;
    private static final int GET_COUPON = 2;
    private static final int RECOMMEND = 3;

    /**
     * Read in getPreIntent; when it is null or empty the coupon query is skipped, so this code
     * never makes the take button visible.
     */
    private String order_number;
    private TextView tvCoupon;
    private TextView tvGetCoupon;
    private TongAdapter mAdapter;
    /**
     * Backs both the adapter and the item-click lookup; it is refilled in place, so a tapped
     * position indexes the list the grid is showing.
     */
    private List<ServiceListJson.DataBean> recommendList = new ArrayList<>();

    @Override
    public int getLayoutId() {
        return R.layout.activity_pay_success_service;
    }

    @Override
    public void getPreIntent() {
        order_number = getIntent().getStringExtra("order_number");
    }

    @Override
    public void initView() {
        // A missing extra counts as 1, the paid case; 2 or any other value switches both titles to
        // 预约成功.
        boolean paid = getIntent().getIntExtra("type", 1) == 1;
        initTitleBar(paid ? "支付成功" : "预约成功");
        ((TextView) findViewById(R.id.tv_pay_result)).setText(paid ? "支付成功" : "预约成功");
        tvCoupon = findViewById(R.id.tv_coupon);
        tvGetCoupon = findViewById(R.id.tv_get_coupon);
        RecyclerView rvRecommend = findViewById(R.id.rv_recommend);
        rvRecommend.setLayoutManager(new GridLayoutManager(this, 2));
        mAdapter = new TongAdapter();
        rvRecommend.setAdapter(mAdapter);
    }

    @Override
    public void initData() {
        if (!TextUtils.isEmpty(order_number)) {
            HashMap<String, Object> map = new HashMap<>();
            map.put("order_number", order_number);
            MyHttpUtils.okHttpUtilsHead(this, map, handler, COUPON, 0, MyUrl.GetFinishOrderCoupon);
        }
        // Sent regardless of the order number, with an empty parameter map.
        MyHttpUtils.okHttpUtilsHead(this, new HashMap<String, Object>(), handler, RECOMMEND, 0, MyUrl.RecommendWithServiceAfter);
    }

    @Override
    public void initListener() {
        findViewById(R.id.tv_main_back).setOnClickListener(this);
        findViewById(R.id.tv_main_order).setOnClickListener(this);
        tvGetCoupon.setOnClickListener(this);
        mAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                Intent intent = new Intent(PaySuccessServiceActivity.this, ServiceDetailActivity.class);
                // The recommendation record itself travels as the "bean" extra, so the detail
                // screen receives the whole DataBean.
                intent.putExtra("bean", recommendList.get(position));
                startActivity(intent);
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_main_back:
                ActivityCollector.removeAll(MainActivity.class);
                finish();
                break;
            case R.id.tv_main_order:
                // Passes order_number as received, so without an order number the detail page gets
                // a null extra.
                Intent intent = new Intent(this, ServiceOrderDetailActivity.class);
                intent.putExtra("order_number", order_number);
                startActivity(intent);
                finish();
                break;
            case R.id.tv_get_coupon:
                HashMap<String, Object> map = new HashMap<>();
                map.put("order_number", order_number);
                // Reachable through tvGetCoupon, which this code makes visible only after a
                // successful COUPON reply.
                MyHttpUtils.okHttpUtilsHead(this, map, handler, GET_COUPON, 0, MyUrl.FinishPayGetCoupon);
                break;
        }
    }

    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // All three requests share this failure code, so any failed call shows the same toast
            // and does nothing else.
            if (msg.what == 0) {
                ToastUtil.showShort("请检查网络");
                return;
            }
            String s = (String) msg.obj;
            LogUtils.e("支付成功页：" + s);
            try {
                JSONObject json = new JSONObject(s);
                // Only a code of "1" counts as success; GET_COUPON still reads the message on
                // failure.
                boolean ok = "1".equals(json.getString("code"));
                switch (msg.what) {
                    case COUPON:
                        // the order's gift: its message is shown with a take button
                        if (ok) {
                            tvCoupon.setText(json.getString("message"));
                            tvCoupon.setVisibility(View.VISIBLE);
                            tvGetCoupon.setVisibility(View.VISIBLE);
                        }
                        break;
                    case GET_COUPON:
                        // Shown whether the claim worked or not; because the button is hidden only
                        // on success, a failed claim can be tried again.
                        ToastUtil.showShort(json.getString("message"));
                        if (ok) {
                            tvGetCoupon.setVisibility(View.GONE);
                        }
                        break;
                    case RECOMMEND:
                        if (ok) {
                            List<ServiceListJson.DataBean> data = new Gson().fromJson(s, ServiceListJson.class).getData();
                            // Cleared and refilled rather than replaced, so the click listener and
                            // the adapter keep referring to the same list; a null data array
                            // leaves the grid empty.
                            recommendList.clear();
                            if (data != null) {
                                recommendList.addAll(data);
                            }
                            mAdapter.setData(recommendList);
                            mAdapter.notifyDataSetChanged();
                        }
                        break;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };
}
