/*
 * Shows the user's order records from the server in a RecyclerView, or an empty-state layout when
 * none come back. initView builds the list and its adapter before initData sends the request. The
 * request is given the handler field and the values 1 and 0, which match the two cases the handler
 * acts on: 1 carries the response text and 0 shows a network toast. On a success code the handler
 * parses the JSON, refills dataList, switches between the list and the empty layout, and hands the
 * list to the adapter.
 */
package com.telribex.reginet.yizhangb.program.mine.order.addvalue.ui;

import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.google.gson.Gson;
import com.telribex.reginet.yizhangb.R;
import com.telribex.reginet.yizhangb.myapp.MyApp;
import com.telribex.reginet.yizhangb.program.base.adapter.TongAdapter;
import com.telribex.reginet.yizhangb.program.base.constant.MyUrl;
import com.telribex.reginet.yizhangb.program.base.ui.BaseActivity;
import com.telribex.reginet.yizhangb.program.mine.order.addvalue.entity.AddValueOrderJson;
import com.telribex.reginet.yizhangb.utils.LogUtils;
import com.telribex.reginet.yizhangb.utils.MyHttpUtils;
import com.telribex.reginet.yizhangb.utils.ToastUtil;
import com.telribex.reginet.yizhangb.view.FullyLinearLayoutManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * 逸掌优选订单
 */
public class AddValueOrderActivity extends BaseActivity {


    @BindView(R.id.rv)
    RecyclerView rv;
    @BindView(R.id.tv_empty)
    TextView tvEmpty;
    @BindView(R.id.ll_empty)
    LinearLayout llEmpty;
    /**
     * Created in initView and read by the handler, which checks it for null before pushing new
     * data.
     */
    private TongAdapter orderAdapter;

    @Override
    public int getLayoutId() {
        return R.layout.activity_add_value_order;
    }

    @Override
    public void initView() {

        initTitleBar("便民服务");

        rv.setLayoutManager(new FullyLinearLayoutManager(this));
        // A single adapter instance serves every later reply; the handler only swaps its data and
        // notifies it.
        orderAdapter = new TongAdapter();
        rv.setAdapter(orderAdapter);
    }

    @Override
    public void initData() {

        //创建queryMap集合
        Map<String, String> queryMap = new HashMap<>();
        // The query map is empty, so no parameters are sent; the reply arrives later through the
        // handler, not as a return value.
        MyHttpUtils.okHttpUtilsHead(AddValueOrderActivity.this, queryMap, handler, 1, 0, MyUrl.RechargeHistory);

    }

    /**
     * The same list instance is cleared and refilled on each reply and given to the adapter, so
     * the adapter and this field always point at one list.
     */
    private List<AddValueOrderJson.DataBean> dataList = new ArrayList<>();

    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 0:
                    ToastUtil.showShort(MyApp.getInstance(), "请检查网络");
                    break;
                case 1:
                    String string = (String) msg.obj;
                    LogUtils.e("逸掌优选订单 数据:" + string);
                    JSONObject jsonObject;
                    try {
                        jsonObject = new JSONObject(string);
                        // getString throws if "code" is absent, which lands in the catch below and
                        // leaves the screen as it was.
                        String code = jsonObject.getString("code");

                        // Only the string "1" counts as success; any other code shows the server's
                        // "message" text as a toast instead.
                        if ("1".equals(code)) {// 请求成功
                            if (null == dataList) {
                                dataList = new ArrayList<>();
                            }
                            // Clearing before parsing means a reply with no data shows an empty
                            // list rather than the previous rows.
                            dataList.clear();

                            AddValueOrderJson addValueOrderJson = new Gson().fromJson(string, AddValueOrderJson.class);
                            // A null body, a missing data array or an empty one all lead to the
                            // empty layout.
                            if (null == addValueOrderJson || null == addValueOrderJson.getData() || addValueOrderJson.getData().size() <= 0) {
                                rv.setVisibility(View.GONE);
                                llEmpty.setVisibility(View.VISIBLE);
                            } else {
                                dataList.addAll(addValueOrderJson.getData());

                                llEmpty.setVisibility(View.GONE);
                                rv.setVisibility(View.VISIBLE);
                            }

                            if (null != orderAdapter) {
                                orderAdapter.setData(dataList);
                                orderAdapter.notifyDataSetChanged();
                            }
                        } else {
                            ToastUtil.showShort(AddValueOrderActivity.this, jsonObject.getString("message"));
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                default:
                    break;
            }
        }
    };
}
