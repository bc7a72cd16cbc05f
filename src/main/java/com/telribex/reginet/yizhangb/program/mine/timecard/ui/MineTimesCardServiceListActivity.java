/*
 * Lists the services that one time card can pay for, and opens a service's detail page when its
 * row is tapped. initData sends the card id from the "id" intent extra to
 * MyUrl.GetTimesCardService. On code "1" the handler replaces the contents of dataList and hands
 * that list to the adapter. The click listener looks up rows in the same dataList, so a tapped
 * position always refers to the row that was drawn there.
 */
package com.telribex.reginet.yizhangb.program.mine.timecard.ui;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.telribex.reginet.yizhangb.R;
import com.telribex.reginet.yizhangb.program.base.adapter.TongAdapter;
import com.telribex.reginet.yizhangb.program.base.constant.MyUrl;
import com.telribex.reginet.yizhangb.program.base.ui.BaseActivity;
import com.telribex.reginet.yizhangb.program.home.service.entity.ServiceListJson;
import com.telribex.reginet.yizhangb.program.home.service.ui.ServiceDetailActivity;
import com.telribex.reginet.yizhangb.utils.LogUtils;
import com.telribex.reginet.yizhangb.utils.MyHttpUtils;
import com.telribex.reginet.yizhangb.utils.ToastUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONObject;

import xyz.zpayh.adapter.OnItemClickListener;

/**
 * 次卡可用服务: services the card with the "id" extra can pay for (GetTimesCardService).
 */
public class MineTimesCardServiceListActivity extends BaseActivity {

    private TongAdapter mAdapter;
    /**
     * This list is shared by the adapter and the click listener. The handler clears and refills it
     * on each successful reply, so neither of them should keep an older copy.
     */
    private List<ServiceListJson.DataBean> dataList = new ArrayList<>();
    private View llEmpty;

    @Override
    public int getLayoutId() {
        return R.layout.activity_mine_timecard_service_list;
    }

    @Override
    public void initView() {
        initTitleBar("可用服务");
        llEmpty = findViewById(R.id.ll_empty);
        RecyclerView rv = findViewById(R.id.rv_service);
        rv.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new TongAdapter();
        rv.setAdapter(mAdapter);
    }

    @Override
    public void initData() {
        HashMap<String, Object> map = new HashMap<>();
        // When the extra is absent, getStringExtra returns null, and null is put under "id" as is.
        map.put("id", getIntent().getStringExtra("id"));
        MyHttpUtils.okHttpUtilsHead(this, map, handler, 1, 0, MyUrl.GetTimesCardService);
    }

    @Override
    public void initListener() {
        mAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                Intent intent = new Intent(MineTimesCardServiceListActivity.this, ServiceDetailActivity.class);
                // The bean is taken from dataList at the tapped position; this works because the
                // adapter draws dataList in order.
                intent.putExtra("bean", dataList.get(position));
                startActivity(intent);
            }
        });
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
                    LogUtils.e("次卡可用服务：" + s);
                    try {
                        JSONObject json = new JSONObject(s);
                        if ("1".equals(json.getString("code"))) {
                            // The list is cleared before parsing, so a success reply with null
                            // data ends with an empty list and the empty view showing.
                            dataList.clear();
                            List<ServiceListJson.DataBean> data = new Gson().fromJson(s, ServiceListJson.class).getData();
                            if (data != null) {
                                dataList.addAll(data);
                            }
                            llEmpty.setVisibility(dataList.isEmpty() ? View.VISIBLE : View.GONE);
                            // The same list object is set even when it is empty, so rows from an
                            // earlier reply disappear.
                            mAdapter.setData(dataList);
                            mAdapter.notifyDataSetChanged();
                        } else {
                            ToastUtil.showShort(json.getString("message"));
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
            }
        }
    };
}
