/*
 * Lets the user send back goods by choosing a courier and entering a waybill number. initData
 * requests the courier list; replies reach the handler as message 1 for the list and 2 for the
 * submit result, while message 0 shows a network hint. Tapping the courier text lists the loaded
 * companies in a dialog, and the chosen entry is kept in comBean until submit sends it with the
 * trimmed number and the order number.
 */
package com.telribex.reginet.yizhangb.program.shop.ui;

import android.content.DialogInterface;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.google.gson.Gson;
import com.telribex.reginet.yizhangb.R;
import com.telribex.reginet.yizhangb.program.base.constant.MyUrl;
import com.telribex.reginet.yizhangb.program.base.ui.BaseActivity;
import com.telribex.reginet.yizhangb.program.mine.order.shop.entity.ShopExpressComJson;
import com.telribex.reginet.yizhangb.utils.LogUtils;
import com.telribex.reginet.yizhangb.utils.MyHttpUtils;
import com.telribex.reginet.yizhangb.utils.ToastUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONObject;

/**
 * 填写退货物流：选快递公司、填运单号后提交。由 ShopRefundingActivity 打开，extra "order_number" 是退款订单号。
 */
public class ShopLogisticsWriteActivity extends BaseActivity {
    private TextView tvLogisticsCom;
    private EditText etOrderLogistics;
    private String order_number;
    /**
     * Filled only by the courier response; the dialog rows are built from it in order, so a row
     * index is also an index into this list.
     */
    private List<ShopExpressComJson.DataBean> expressComList = new ArrayList<>();
    /**
     * Stays null until a courier is picked, which is what submit checks before sending.
     */
    private ShopExpressComJson.DataBean comBean;

    /**
     * Created on the main thread, so messages are handled on the main looper, where views can be
     * touched and finish called.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 0:
                    ToastUtil.showShort("请检查网络");
                    break;
                case 1://快递公司
                    String s1 = (String) msg.obj;
                    LogUtils.e("获取快递公司 数据" + s1);
                    try {
                        JSONObject jsonObject = new JSONObject(s1);
                        // Only code "1" counts as success; any other code shows the server's
                        // message and leaves the list unchanged.
                        if (jsonObject.getString("code").equals("1")) {
                            // Cleared before refilling, so a repeated load cannot duplicate
                            // companies; a null data array leaves the list empty.
                            expressComList.clear();
                            List<ShopExpressComJson.DataBean> data = new Gson().fromJson(s1, ShopExpressComJson.class).getData();
                            if (data != null) {
                                expressComList.addAll(data);
                            }
                        } else {
                            ToastUtil.showShort(jsonObject.getString("message"));
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                case 2://提交退货运单号
                    String s2 = (String) msg.obj;
                    LogUtils.e("提交退款运单号 数据" + s2);
                    try {
                        JSONObject jsonObject = new JSONObject(s2);
                        if (jsonObject.getString("code").equals("1")) {
                            ToastUtil.showShort("提交成功");
                            finish();
                        } else {
                            ToastUtil.showShort(jsonObject.getString("message"));
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
            }
        }
    };

    @Override
    public int getLayoutId() {
        return R.layout.activity_shop_logistics_write;
    }

    @Override
    public void getPreIntent() {
        // May be null if the extra is missing; it is sent as-is in the submit params.
        order_number = getIntent().getStringExtra("order_number");
    }

    @Override
    public void initView() {
        initTitleBar("填写物流信息");
        tvLogisticsCom = findViewById(R.id.tv_logistics_com);
        etOrderLogistics = findViewById(R.id.et_order_logistics);
    }

    @Override
    public void initData() {
        // Sends empty params; the reply arrives as message 1, matching the 1 and 0 passed here.
        MyHttpUtils.okHttpUtilsHead(this, new HashMap<String, Object>(), handler, 1, 0, MyUrl.ExpressCom);
    }

    @Override
    public void initListener() {
        tvLogisticsCom.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Built on each tap from the current list, so an unfinished or failed load gives a
                // dialog with a title and no rows.
                String[] names = new String[expressComList.size()];
                for (int i = 0; i < names.length; i++) {
                    names[i] = expressComList.get(i).getCom_name();
                }
                new AlertDialog.Builder(ShopLogisticsWriteActivity.this)
                        .setTitle("快递公司")
                        .setItems(names, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // which indexes names, and names was copied from expressComList in
                                // order, so the same index picks the matching company.
                                comBean = expressComList.get(which);
                                tvLogisticsCom.setText(comBean.getCom_name());
                            }
                        })
                        .show();
            }
        });
        findViewById(R.id.tv_logistics_submit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Checks run in order: courier first, then a non-blank number; a request is sent
                // only when both pass.
                if (comBean == null) {
                    ToastUtil.showShort("请选择物流公司");
                } else if (TextUtils.isEmpty(etOrderLogistics.getText().toString().trim())) {
                    ToastUtil.showShort("请填写物流单号");
                } else {
                    HashMap<String, Object> params = new HashMap<>();
                    params.put("order_number", order_number);
                    // Trimmed again so the sent number matches what the check saw, e.g. " 12345 "
                    // goes out as 12345.
                    params.put("refund_express_no", etOrderLogistics.getText().toString().trim());
                    // The company's com_num is what the server receives; com_name is only shown.
                    params.put("refund_com_num", comBean.getCom_num());
                    MyHttpUtils.okHttpUtilsHead(ShopLogisticsWriteActivity.this, params, handler, 2, 0, MyUrl.SubmitRefundExpressNo);
                }
            }
        });
    }
}
