/*
 * Shows a points history list and the current points total, both filled from two server requests
 * whose replies arrive as messages on one main-thread Handler. initView builds the list and its
 * adapter. initData then starts both requests, passing 1 or 2 as one message code and 0 as the
 * other. The handler parses each JSON reply and either refills the list from dataList or sets the
 * total text. The rules view opens a web screen.
 */
package com.telribex.reginet.yizhangb.program.mine.integral.ui;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.telribex.reginet.yizhangb.R;
import com.telribex.reginet.yizhangb.program.base.adapter.TongAdapter;
import com.telribex.reginet.yizhangb.program.base.constant.MyUrl;
import com.telribex.reginet.yizhangb.program.base.ui.BaseActivity;
import com.telribex.reginet.yizhangb.program.mine.integral.sign.entity.SignHistoryJson;
import com.telribex.reginet.yizhangb.program.other.web.ui.OnlyWebActivity;
import com.telribex.reginet.yizhangb.utils.LogUtils;
import com.telribex.reginet.yizhangb.utils.MyHttpUtils;
import com.telribex.reginet.yizhangb.utils.ToastUtil;
import com.telribex.reginet.yizhangb.view.FullyLinearLayoutManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONObject;

/**
 * ClassName:积分明细界面<br>
 */
public class IntegralDetailedActivity extends BaseActivity {
    @BindView(R.id.rv_integral_detailed)
    RecyclerView rvIntegralDetailed;
    @BindView(R.id.tv_integral_total)
    TextView tvIntegralTotal;
    private TongAdapter mAdapter;


    /**
     * Every reply comes through this one handler: msg.what picks the branch, and msg.obj carries
     * the raw response body as a String.
     */
    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                // Code 0 is the second code passed by both requests in initData, and it only shows
                // a network-check toast.
                case 0:
                    ToastUtil.showShort(IntegralDetailedActivity.this, "请检查网络");
                    break;
                case 1:
                    String json2 = (String) msg.obj;
                    LogUtils.e("积分明细记录" + json2);
                    try {
                        JSONObject obj = new JSONObject(json2);
                        // A reply counts as success only when "code" is the string "1"; a missing
                        // "code" key throws JSONException into the catch below, which only logs
                        // it.
                        if (obj.getString("code").equals("1")) {
                            if (dataList == null) {
                                dataList = new ArrayList<>();
                            }
                            // Clearing first makes a repeated history reply replace the rows
                            // rather than append to them.
                            dataList.clear();

                            // The body is parsed twice: once as a JSONObject to check the code,
                            // and again with Gson into SignHistoryJson to get the rows.
                            SignHistoryJson json = new Gson().fromJson(json2, SignHistoryJson.class);

                            List<SignHistoryJson.DataBean> data = json.getData();
                            if (data != null && data.size() > 0) {
                                dataList.addAll(data);
                            }
                            // The adapter is refreshed even when no rows came back, so an empty
                            // history also wipes rows shown earlier.
                            mAdapter.setData(dataList);
                            mAdapter.notifyDataSetChanged();
                        } else {
                            // On a failing code, the server's "message" text is shown through the
                            // single-argument toast overload.
                            ToastUtil.showShort(obj.getString("message"));
                        }
                    } catch (Exception e) {
                        LogUtils.e("获取签到信息异常：" + e.getMessage());
                    }
                    break;
                case 2:
                    String object = (String) msg.obj;
                    LogUtils.e("获取积分 数据:" + object);
                    try {
                        JSONObject obj = new JSONObject(object);
                        // The total comes from data.sum, so "120" shows as "120" and an empty sum
                        // shows "0". A failing code, or a missing data or sum key that throws into
                        // the catch, leaves the text as it was.
                        if (obj.getString("code").equals("1")) {
                            JSONObject data = obj.getJSONObject("data");
                            String sum = data.getString("sum");
                            if (!TextUtils.isEmpty(sum)) {
                                tvIntegralTotal.setText(sum + "");
                            } else {
                                tvIntegralTotal.setText("0");
                            }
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
        return R.layout.activity_integral_detailed;
    }

    @Override
    public void initView() {
        initTitleBar("积分明细");

        initRecycleView();
    }
    /**
     * This creates the adapter that the code 1 branch fills, so a history reply handled before
     * this runs would hit a null mAdapter.
     */
    private void initRecycleView() {
        rvIntegralDetailed.setLayoutManager(new FullyLinearLayoutManager(this));
        mAdapter = new TongAdapter();
        rvIntegralDetailed.setAdapter(mAdapter);
    }
    /**
     * These rows are shared between the handler, which clears and refills them, and the adapter,
     * which is handed this same list on each successful reply.
     */
    List<SignHistoryJson.DataBean> dataList = new ArrayList<>();
    @Override
    public void initData() {
        // Neither reply depends on the other because they update different views, so the two can
        // be handled in either order.
        MyHttpUtils.okHttpUtilsHead(getApplicationContext(), new HashMap<>(), handler, 1,
                0, MyUrl.GetJFhistory);//获取积分明细
        MyHttpUtils.okHttpUtilsHead(getApplicationContext(), new HashMap<>(), handler, 2,
                0, MyUrl.GetJF);//获取积分
    }

    @OnClick(R.id.tv_rule)
    public void onViewClicked() {
        // Opens the rules page in a web screen, passing its address and title as the "url" and
        // "title" extras.
        Intent intent = new Intent(this, OnlyWebActivity.class);
        String url = "http://app.example" + "/integral_rule";
        intent.putExtra("url", url);
        intent.putExtra("title", "积分规则");
        startActivity(intent);
    }
}
