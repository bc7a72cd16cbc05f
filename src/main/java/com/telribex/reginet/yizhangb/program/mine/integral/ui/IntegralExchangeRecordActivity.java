/*
 * Lists the user's points exchange orders, fetched by one server request when the screen starts.
 * initView sets up the list and its adapter. initData sends the request with 1 as the reply code
 * and 0 as the other code. The handler parses the JSON reply, replaces the rows in dataList, and
 * shows or hides an empty-state panel to match.
 */
package com.telribex.reginet.yizhangb.program.mine.integral.ui;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.google.gson.Gson;
import com.telribex.reginet.yizhangb.R;
import com.telribex.reginet.yizhangb.program.base.adapter.TongAdapter;
import com.telribex.reginet.yizhangb.program.base.constant.MyUrl;
import com.telribex.reginet.yizhangb.program.base.ui.BaseActivity;
import com.telribex.reginet.yizhangb.program.mine.integral.entity.IntegralExchangeJson;
import com.telribex.reginet.yizhangb.utils.LogUtils;
import com.telribex.reginet.yizhangb.utils.MyHttpUtils;
import com.telribex.reginet.yizhangb.utils.ToastUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONObject;

/**
 * ClassName:兑换记录界面<br>
 */
public class IntegralExchangeRecordActivity extends BaseActivity {


    @BindView(R.id.rv_shop)
    RecyclerView rvShop;
    @BindView(R.id.tv_empty)
    TextView tvEmpty;
    @BindView(R.id.ll_empty)
    LinearLayout llEmpty;
    private TongAdapter mAdapter;
    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 0:
                    ToastUtil.showShort(IntegralExchangeRecordActivity.this, "请检查网络");
                    break;
                case 1:
                    String object = (String) msg.obj;
                    LogUtils.e("积分兑换记录 数据:" + object);
                    try {
                        JSONObject obj = new JSONObject(object);
                        // Only a "code" of "1" counts as success, and any other value shows the
                        // server's message. A missing key throws into the catch, which only prints
                        // the stack trace.
                        if ("1".equals(obj.getString("code"))) {
                            // Rows are cleared before parsing, so each successful reply replaces
                            // the list rather than adding to it.
                            dataList.clear();
                            IntegralExchangeJson json = new Gson().fromJson(object, IntegralExchangeJson.class);
                            // A null parse result, a null data field, or zero rows all show the
                            // empty panel; for example, "data": [] shows the panel over an empty
                            // list.
                            if (json == null || json.getData() == null || json.getData().size() <= 0) {
                                llEmpty.setVisibility(View.VISIBLE);
                            } else {
                                llEmpty.setVisibility(View.GONE);
                                dataList.addAll(json.getData());
                            }
                            // The adapter is refreshed in the empty case too, so rows shown before
                            // are removed.
                            mAdapter.setData(dataList);
                            mAdapter.notifyDataSetChanged();
                        } else {
                            ToastUtil.showShort(IntegralExchangeRecordActivity.this, obj.getString("message"));
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
            }
        }
    };
    /**
     * Backing rows for the adapter, refilled only by successful replies in the handler.
     */
    private List<IntegralExchangeJson.DataBean> dataList = new ArrayList<>();

    @Override
    public int getLayoutId() {
        return R.layout.activity_integral_coupon;
    }

    @Override
    public void initView() {
        initTitleBar("积分兑换");
        // The adapter must exist before the reply is handled, because the handler calls setData on
        // it.
        rvShop.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new TongAdapter();
        rvShop.setAdapter(mAdapter);
    }

    @Override
    public void initData() {
        // Sends an empty parameter map; the reply is handled by the code 1 branch, and code 0
        // shows a network-check toast.
        MyHttpUtils.okHttpUtilsHead(this, new HashMap<>(), handler, 1, 0, MyUrl.IntegralProductOrder);
    }

}
