/*
 * Loads and shows the tracking history of one shop order. initView prepares a vertical
 * RecyclerView. initData posts the order number to the express query URL through MyHttpUtils, and
 * the reply comes back on the handler. The handler parses it as LogisticsInfoJson and either
 * installs a LogisticsAdapter over it or shows the empty view.
 */
package com.telribex.reginet.yizhangb.pro.shop.ui;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.os.Message;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.telribex.reginet.yizhangb.R;
import com.telribex.reginet.yizhangb.pro.shop.adapter.LogisticsAdapter;
import com.telribex.reginet.yizhangb.pro.shop.entity.LogisticsInfoJson;
import com.telribex.reginet.yizhangb.program.base.constant.MyUrl;
import com.telribex.reginet.yizhangb.program.base.ui.BaseActivity;
import com.telribex.reginet.yizhangb.utils.LogUtils;
import com.telribex.reginet.yizhangb.utils.MyHttpUtils;
import com.telribex.reginet.yizhangb.utils.ToastUtil;

import java.util.HashMap;

/**
 * 物流信息 of a shop order (extra order_number), drawn as a timeline by LogisticsAdapter.
 */
public class LogisticsActivity extends BaseActivity {

    private RecyclerView rvLogistics;
    /**
     * Empty-state view, toggled against the list in the handler.
     */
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
        // Without a layout manager RecyclerView lays out no rows, so this must be set before the
        // adapter arrives.
        rvLogistics.setLayoutManager(new LinearLayoutManager(this));
    }

    @Override
    public void initData() {
        HashMap<String, Object> map = new HashMap<>();
        // A missing extra puts a null value under "order_number".
        map.put("order_number", getIntent().getStringExtra("order_number"));
        // The handler cases show the reply coming back as message what 1 with the body string in
        // obj, and a network failure as what 0.
        MyHttpUtils.okHttpUtilsHead(this, map, handler, 1, 0, MyUrl.QueryExpress);
    }

    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 0:
                    // On a network failure the list and empty view are left as they were, and only
                    // a toast is shown.
                    ToastUtil.showShort("请检查网络");
                    break;
                case 1:
                    String s = (String) msg.obj;
                    LogUtils.e("物流信息：" + s);
                    try {
                        // Gson returns null for empty input. In that case the getRe call below
                        // throws NullPointerException, which the catch swallows, and neither view
                        // changes.
                        LogisticsInfoJson bean = new Gson().fromJson(s, LogisticsInfoJson.class);
                        // the adapter needs a non-empty list, otherwise the empty view shows
                        if (bean.getRe() != null && bean.getRe().getList() != null && bean.getRe().getList().size() > 0) {
                            rvLogistics.setAdapter(new LogisticsAdapter(LogisticsActivity.this, bean));
                            llEmpty.setVisibility(View.GONE);
                        } else {
                            // A reply with no "re", no list, or a zero-length list shows the empty
                            // view and sets no adapter.
                            llEmpty.setVisibility(View.VISIBLE);
                        }
                    } catch (Exception e) {
                        // A malformed reply is only logged, so the screen keeps its earlier state.
                        e.printStackTrace();
                    }
                    break;
            }
        }
    };
}
