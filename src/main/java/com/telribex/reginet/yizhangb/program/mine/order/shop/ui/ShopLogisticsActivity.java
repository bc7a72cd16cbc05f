/*
 * Loads the shipment tracking of one order and shows it as a vertical list. initData picks the
 * endpoint from the "type" extra and posts the order number. The reply comes back on the
 * main-thread handler, which either installs a fresh adapter over the parsed response or reveals
 * the empty view. A network failure only shows a toast and leaves the screen as it was.
 */
package com.telribex.reginet.yizhangb.program.mine.order.shop.ui;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.os.Message;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.telribex.reginet.yizhangb.R;
import com.telribex.reginet.yizhangb.program.base.constant.MyUrl;
import com.telribex.reginet.yizhangb.program.base.ui.BaseActivity;
import com.telribex.reginet.yizhangb.program.mine.order.shop.adapter.ShopLogisticsAdapter;
import com.telribex.reginet.yizhangb.program.mine.order.shop.entity.ShopLogisticsJson;
import com.telribex.reginet.yizhangb.utils.LogUtils;
import com.telribex.reginet.yizhangb.utils.MyHttpUtils;
import com.telribex.reginet.yizhangb.utils.ToastUtil;

import java.util.HashMap;

import org.json.JSONObject;

/**
 * 物流信息 of a shop order; type "退货物流" shows the return shipment (QueryRefundExpress).
 */
public class ShopLogisticsActivity extends BaseActivity {

    /**
     * Set in initView; the handler dereferences both, so they must be set before a reply is
     * handled.
     */
    private RecyclerView rvLogistics;
    private View llEmpty;

    @Override
    public int getLayoutId() {
        return R.layout.activity_shop_logistics;
    }

    @Override
    public void initView() {
        initTitleBar("物流信息");
        rvLogistics = findViewById(R.id.rv_logistics);
        llEmpty = findViewById(R.id.ll_empty);
        rvLogistics.setLayoutManager(new LinearLayoutManager(this));
    }

    @Override
    public void initData() {
        HashMap<String, Object> map = new HashMap<>();
        map.put("order_number", getIntent().getStringExtra("order_number"));
        // Only the exact string "退货物流" selects the return-shipment query; any other value, or a
        // missing extra, falls back to QueryExpress.
        String url = "退货物流".equals(getIntent().getStringExtra("type")) ? MyUrl.QueryRefundExpress : MyUrl.QueryExpress;
        // The handler reads what 1 as a reply with the body in msg.obj, and what 0 as a network
        // failure.
        MyHttpUtils.okHttpUtilsHead(this, map, handler, 1, 0, url);
    }

    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 0:
                    ToastUtil.showShort("请检查网络");
                    break;
                case 1:
                    String s = (String) msg.obj;
                    LogUtils.e("物流信息：" + s);
                    try {
                        ShopLogisticsJson bean = null;
                        // Any code other than "1" leaves bean null, so the empty view is shown
                        // rather than a partial list.
                        if ("1".equals(new JSONObject(s).getString("code"))) {
                            bean = new Gson().fromJson(s, ShopLogisticsJson.class);
                        }
                        // the adapter needs a non-empty list, otherwise the empty view shows
                        if (bean != null && bean.getData() != null && bean.getData().getList() != null
                                && bean.getData().getList().size() > 0) {
                            rvLogistics.setAdapter(new ShopLogisticsAdapter(ShopLogisticsActivity.this, bean));
                            llEmpty.setVisibility(View.GONE);
                        } else {
                            llEmpty.setVisibility(View.VISIBLE);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
            }
        }
    };
}
