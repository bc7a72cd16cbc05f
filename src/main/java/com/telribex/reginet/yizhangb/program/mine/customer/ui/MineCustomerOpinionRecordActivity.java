/*
 * Loads the user's past feedback once when the screen opens and shows it in a list, with an
 * empty-state view when there is none. initData sends a single FeedbackHistory request tagged 1.
 * The Handler receives either 0 for a network failure or 1 with the reply string. On 1 it checks
 * code, parses the reply with Gson and hands the list to the adapter.
 */
package com.telribex.reginet.yizhangb.program.mine.customer.ui;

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
import com.telribex.reginet.yizhangb.program.mine.customer.adapter.MineCustomerAdapter;
import com.telribex.reginet.yizhangb.program.mine.customer.entity.MineCustomerRecordJson;
import com.telribex.reginet.yizhangb.utils.LogUtils;
import com.telribex.reginet.yizhangb.utils.MyHttpUtils;
import com.telribex.reginet.yizhangb.utils.ToastUtil;

import java.util.HashMap;

import org.json.JSONObject;

/**
 * 意见记录: the user's earlier feedback (FeedbackHistory).
 */
public class MineCustomerOpinionRecordActivity extends BaseActivity {

    private RecyclerView rvRecord;
    private View llEmpty;
    private MineCustomerAdapter mAdapter;

    @Override
    public int getLayoutId() {
        return R.layout.activity_mine_opinion_record;
    }

    @Override
    public void initView() {
        initTitleBar("意见记录");
        rvRecord = findViewById(R.id.rv_record);
        llEmpty = findViewById(R.id.ll_empty);
        rvRecord.setLayoutManager(new LinearLayoutManager(this));
        // The adapter starts with no data; the list arrives later through setList once the reply
        // is parsed.
        mAdapter = new MineCustomerAdapter(null);
        rvRecord.setAdapter(mAdapter);
    }

    @Override
    public void initData() {
        MyHttpUtils.okHttpUtilsHead(this, new HashMap<String, Object>(), handler, 1, 0, MyUrl.FeedbackHistory);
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
                    LogUtils.e("意见记录：" + s);
                    try {
                        JSONObject json = new JSONObject(s);
                        // Only code 1 counts as success. Any other code shows the server's message
                        // and leaves the list and the empty view as they were.
                        if ("1".equals(json.getString("code"))) {
                            MineCustomerRecordJson record = new Gson().fromJson(s, MineCustomerRecordJson.class);
                            // Null and empty data are treated alike: both show the empty view, and
                            // setList then receives that null or empty list.
                            boolean empty = record.getData() == null || record.getData().isEmpty();
                            llEmpty.setVisibility(empty ? View.VISIBLE : View.GONE);
                            mAdapter.setList(record.getData());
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
