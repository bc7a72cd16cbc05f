/*
 * Shows the user's refund orders. initData builds allList and posts order_state 4 to the shop
 * order list endpoint through MyHttpUtils, with the handler as the reply target. The handler
 * parses a successful reply into allList, passes it to RefundListAdapter, and switches between the
 * list and the no-data layout. Tapping a row copies that order's fields into a
 * WDDDBeanJson.DataBean and opens RefundActivity with the bean and its order number. The handler
 * needs allAdapter from initView and allList from initData.
 */
package com.telribex.reginet.yizhangb.pro.shop.ui;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.google.gson.Gson;
import com.telribex.reginet.yizhangb.R;
import com.telribex.reginet.yizhangb.program.base.constant.MyUrl;
import com.telribex.reginet.yizhangb.program.base.ui.BaseActivity;
import com.telribex.reginet.yizhangb.myapp.MyApp;
import com.telribex.reginet.yizhangb.pro.shop.adapter.RefundListAdapter;
import com.telribex.reginet.yizhangb.program.mine.order.shop.entity.ShopRefundListJson;
import com.telribex.reginet.yizhangb.pro.shop.entity.WDDDBeanJson;
import com.telribex.reginet.yizhangb.pro.shop.shopinterface.RefundListener;
import com.telribex.reginet.yizhangb.utils.LogUtils;
import com.telribex.reginet.yizhangb.utils.MyHttpUtils;
import com.telribex.reginet.yizhangb.utils.ToastUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 退款列表
 */
public class RefundListActivity extends BaseActivity {
    @BindView(R.id.rv_refund_list)
    RecyclerView rvRefundList;
    @BindView(R.id.ll_refund_no_data)
    LinearLayout llRefundNoData;

    /**
     * Refilled in place on each successful reply and passed to the adapter each time.
     */
    private RefundListAdapter allAdapter;
    private List<ShopRefundListJson.DataBean> allList;
    //退款信息json类
    private ShopRefundListJson refundBeanJson;

    /**
     * Built during activity construction, so it handles messages on that thread's looper. Case 0
     * shows a network toast; case 1 expects msg.obj to hold the response body as a String.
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
                    String json = (String) msg.obj;
                    LogUtils.e("退款列表订单：" + json);
                    try {
                        JSONObject object = new JSONObject(json);
                        String code = object.getString("code");
                        // Only code "1" counts as success. Any other code shows the server's
                        // "message" text and leaves the current rows unchanged.
                        if (code.equals("1")) {
                            // Clearing first means a later reply replaces the rows instead of
                            // appending to them.
                            allList.clear();
                            Gson gson = new Gson();
                            refundBeanJson = gson.fromJson(json, ShopRefundListJson.class);
                            allList.addAll(refundBeanJson.getData());
                            allAdapter.setData(allList);
                            // An empty data array hides the RecyclerView and shows the no-data
                            // layout; otherwise the reverse happens and the adapter redraws.
                            if (allList == null || allList.size() == 0) {
                                rvRefundList.setVisibility(View.GONE);
                                llRefundNoData.setVisibility(View.VISIBLE);
                            } else {
                                llRefundNoData.setVisibility(View.GONE);
                                rvRefundList.setVisibility(View.VISIBLE);
                                allAdapter.notifyDataSetChanged();
                            }
                        } else {
                            ToastUtil.showShort(RefundListActivity.this, object.getString("message"));
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    break;
                default:
                    break;
            }
        }
    };

    @Override
    public int getLayoutId() {
        return R.layout.activity_refund_list;
    }

    @Override
    public void initView() {
        initTitleBar("售后申请");
        rvRefundList.setLayoutManager(new LinearLayoutManager(this));
        allAdapter = new RefundListAdapter(new RefundListener() {
            @Override
            public void refundPosition(int positon) {
                // Reads from refundBeanJson, the last parsed reply, so taps before any successful
                // reply do nothing; its data array is in the same order that filled allList, so
                // positions line up.
                if (refundBeanJson != null && refundBeanJson.getData().size() != 0) {
                    Intent intent = new Intent(RefundListActivity.this, RefundActivity.class);
                    ShopRefundListJson.DataBean bean = refundBeanJson.getData().get(positon);
                    intent.putExtra("order_number", bean.getOrder_number());
                    // 格式化退款列表页的Bean信息，便于跳转和传值
                    WDDDBeanJson.DataBean dataBean = new WDDDBeanJson.DataBean
                            (bean.getId(), bean.getPrice(), bean.getCreate_time(), bean.getOrder_number(), bean.getOrder_state(),
                                    bean.getPay_way(), bean.getExpress_state(), bean.getFinish_time(), bean.getPay_time(), bean.getRemark(),
                                    bean.getUid(), bean.getAddress_id(), bean.getRefund_no(), bean.getDistribution_fee(), bean.getCoupon_id(),
                                    bean.getExpire_time(), bean.getPay_state(), bean.getExpress_num(), bean.getName(), bean.getPhone(),
                                    bean.getUser_address(), bean.getExpress_com(), bean.getGoods_list());
                    // This putExtra call needs DataBean to be Serializable or Parcelable.
                    intent.putExtra("bean", dataBean);
                    startActivity(intent);
                }
            }
        });
        rvRefundList.setAdapter(allAdapter);
    }

    @Override
    public void initData() {
        // Created before the request is sent, because the reply handler clears it and adds to it.
        allList = new ArrayList<>();
        //退款订单列表的状态值为4
        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put("order_state", "4");
        // The reply reaches handler, whose case 1 parses msg.obj as the JSON body.
        MyHttpUtils.okHttpUtilsHead(this, hashMap, handler, 1, 0, MyUrl.ShopOrderList);
    }
}
