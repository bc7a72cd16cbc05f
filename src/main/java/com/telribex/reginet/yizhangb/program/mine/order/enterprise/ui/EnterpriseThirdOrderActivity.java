/*
 * Lists orders fetched from the GetSecondOrder endpoint in a RecyclerView, and swaps to an
 * empty-state layout when none come back. A request is sent from both initData and onResume, and
 * the response reaches the handler. The handler refills dataList, hands that list to the adapter
 * and toggles visibility. The adapter reports taps by position through an
 * EnterpriseThirdOrderListener. Each callback indexes back into the same dataList to open payment,
 * a map chooser or a call dialog, so positions only make sense against the latest loaded list.
 */
package com.telribex.reginet.yizhangb.program.mine.order.enterprise.ui;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.google.gson.Gson;
import com.telribex.reginet.yizhangb.R;
import com.telribex.reginet.yizhangb.myapp.MyApp;
import com.telribex.reginet.yizhangb.program.base.constant.MyUrl;
import com.telribex.reginet.yizhangb.program.base.ui.BaseActivity;
import com.telribex.reginet.yizhangb.program.mine.order.enterprise.adapter.EnterpriseThirdOrderAdapter;
import com.telribex.reginet.yizhangb.program.mine.order.enterprise.entity.EnterpriseThirdOrderJson;
import com.telribex.reginet.yizhangb.program.mine.order.enterprise.interfaces.EnterpriseThirdOrderListener;
import com.telribex.reginet.yizhangb.program.mine.pay.paying.UnifyPayActivity;
import com.telribex.reginet.yizhangb.utils.DialogUtil;
import com.telribex.reginet.yizhangb.utils.LogUtils;
import com.telribex.reginet.yizhangb.utils.MapSoftUtil;
import com.telribex.reginet.yizhangb.utils.MyHttpUtils;
import com.telribex.reginet.yizhangb.utils.ToastUtil;
import com.telribex.reginet.yizhangb.view.FullyLinearLayoutManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class EnterpriseThirdOrderActivity extends BaseActivity {

    @BindView(R.id.rv)
    RecyclerView rv;
    @BindView(R.id.tv_empty)
    TextView tvEmpty;
    @BindView(R.id.ll_empty)
    LinearLayout llEmpty;

    /**
     * Built in initView, so the handler's null check matters if a response arrives before the
     * adapter exists; the list is still filled but nothing is redrawn.
     */
    private EnterpriseThirdOrderAdapter orderAdapter;
    /**
     * Single list shared by the handler, the adapter (via setData) and the row callbacks; it is
     * cleared and refilled in place on each successful load.
     */
    private List<EnterpriseThirdOrderJson.DataBean> dataList = new ArrayList<>();

    /**
     * Receives the HTTP result: what 0 only toasts a network hint, and what 1 carries the raw
     * response string in msg.obj.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 0:
                    ToastUtil.showShort(MyApp.getInstance(), "请检查网络");
                    break;
                case 1:
                    String result = (String) msg.obj;
                    LogUtils.e("逸掌优选订单 数据:" + result);
                    try {
                        JSONObject json = new JSONObject(result);
                        // Only code "1" counts as success; any other code shows the server's
                        // message and leaves the current list untouched.
                        if ("1".equals(json.getString("code"))) {
                            if (dataList == null) {
                                dataList = new ArrayList<>();
                            }
                            // Clearing before parsing means a success response with null or empty
                            // data empties the list and shows the empty layout instead of keeping
                            // old rows.
                            dataList.clear();

                            EnterpriseThirdOrderJson enterpriseThirdOrderJson = new Gson().fromJson(result, EnterpriseThirdOrderJson.class);
                            // Both a null data field and a zero-length one fall into the empty
                            // branch.
                            if (enterpriseThirdOrderJson != null && enterpriseThirdOrderJson.getData() != null && enterpriseThirdOrderJson.getData().size() > 0) {
                                dataList.addAll(enterpriseThirdOrderJson.getData());

                                llEmpty.setVisibility(View.GONE);
                                rv.setVisibility(View.VISIBLE);
                            } else {
                                rv.setVisibility(View.GONE);
                                llEmpty.setVisibility(View.VISIBLE);
                            }

                            // The adapter gets the same list instance, so notifyDataSetChanged
                            // redraws from the refilled contents.
                            if (orderAdapter != null) {
                                orderAdapter.setData(dataList);
                                orderAdapter.notifyDataSetChanged();
                            }
                        } else {
                            ToastUtil.showShort(EnterpriseThirdOrderActivity.this, json.getString("message"));
                        }

                    } catch (Exception e) {
                        // Any JSON or Gson error is caught here and only printed, with no message
                        // shown to the user.
                        e.printStackTrace();
                    }
                    break;
            }
        }
    };

    @Override
    public int getLayoutId() {
        return R.layout.activity_service_enterprise_order;
    }

    @Override
    protected void onResume() {
        super.onResume();

        Map<String, String> map = new HashMap<>();
        // Runs on every resume, so coming back from the payment screen reloads the list; the 1 and
        // 0 passed here match the handler's success and network-error codes.
        MyHttpUtils.okHttpUtilsHead(this, map, handler, 1, 0, MyUrl.GetSecondOrder);
    }

    @Override
    public void initView() {
        initTitleBar("逸掌优选");

        FullyLinearLayoutManager layoutManager = new FullyLinearLayoutManager(this);
        rv.setLayoutManager(layoutManager);
        orderAdapter = new EnterpriseThirdOrderAdapter(this, new EnterpriseThirdOrderListener() {
            @Override
            public void itemClick(int position) {
            }

            @Override
            public void itemPay(int position) {
                // The bounds check drops taps whose position no longer fits the list, for example
                // after a reload shrank it.
                if (dataList != null && position >= 0 && position < dataList.size()) {
                    EnterpriseThirdOrderJson.DataBean dataBean = dataList.get(position);
                    Intent intent = new Intent(EnterpriseThirdOrderActivity.this, UnifyPayActivity.class);
                    // Order number and price are only added when present, so the payment screen
                    // may receive neither extra.
                    if (!TextUtils.isEmpty(dataBean.getOrder_number())) {
                        intent.putExtra("order_number", dataBean.getOrder_number());
                    }
                    intent.putExtra("url", MyUrl.PayForEnterpriseService);
                    if (!TextUtils.isEmpty(dataBean.getPrice())) {
                        intent.putExtra("real_price", dataBean.getPrice() + "");
                    }
                    // A missing name falls back to a fixed label, so the name extra is always set.
                    if (!TextUtils.isEmpty(dataBean.getName())) {
                        intent.putExtra("name", dataBean.getName());
                    } else {
                        intent.putExtra("name", "精品服务");
                    }
                    intent.putExtra("wallet", false);
                    intent.putExtra("type", UnifyPayActivity.TYPE_ENTERPRISE_SERVICE);
                    // Request code 2 marks this payment launch.
                    startActivityForResult(intent, 2);
                }
            }

            @Override
            public void itemNavigation(int position) {
                if (dataList != null && position >= 0 && position < dataList.size()) {
                    // Forwards the row's latitude, longitude and store name to the map chooser
                    // dialog.
                    MapSoftUtil.dialogChoiceMap(EnterpriseThirdOrderActivity.this, dataList.get(position).getLat(), dataList.get(position).getLon(), dataList.get(position).getStore_name());
                }
            }

            @Override
            public void itemCallPhone(int position) {
                // A row with an empty store phone does nothing instead of opening the call dialog.
                if (dataList != null && position >= 0 && position < dataList.size() && !TextUtils.isEmpty(dataList.get(position).getStore_phone())) {
                    DialogUtil.showCallDialog(EnterpriseThirdOrderActivity.this, dataList.get(position).getStore_phone());
                }
            }
        });
        rv.setAdapter(orderAdapter);
    }

    @Override
    public void initData() {
        Map<String, String> map = new HashMap<>();
        // Same request as onResume, with an empty parameter map.
        MyHttpUtils.okHttpUtilsHead(this, map, handler, 1, 0, MyUrl.GetSecondOrder);
    }
}
