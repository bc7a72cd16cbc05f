/*
 * Shows the signed-in user's time card purchase records as a vertical list, or an empty-state view
 * when there are none. initView creates the list and its TongAdapter. initData posts a request
 * with no parameters to MyUrl.TimesCardOrder and passes handler along with it. The handler reads
 * the JSON reply, fills the adapter on code "1", and otherwise shows the server's message. The
 * handler uses llEmpty and mAdapter, so initView must have run before any reply is handled.
 */
package com.telribex.reginet.yizhangb.program.mine.timecard.ui;

import android.annotation.SuppressLint;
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
import com.telribex.reginet.yizhangb.program.mine.timecard.entity.MineTimeCardJson;
import com.telribex.reginet.yizhangb.utils.LogUtils;
import com.telribex.reginet.yizhangb.utils.MyHttpUtils;
import com.telribex.reginet.yizhangb.utils.ToastUtil;

import java.util.HashMap;

import org.json.JSONObject;

/**
 * 次卡购买记录 (TimesCardOrder), drawn with the time card rows.
 */
public class MineTimeCardRecordActivity extends BaseActivity {

    private TongAdapter mAdapter;
    private View llEmpty;

    @Override
    public int getLayoutId() {
        return R.layout.activity_mine_timecard_record;
    }

    @Override
    public void initView() {
        initTitleBar("购买记录");
        llEmpty = findViewById(R.id.ll_empty);
        RecyclerView rv = findViewById(R.id.rv_record);
        rv.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new TongAdapter();
        rv.setAdapter(mAdapter);
    }

    @Override
    public void initData() {
        // The empty map means the request carries no parameters of its own; the user is not named
        // in this call.
        MyHttpUtils.okHttpUtilsHead(this, new HashMap<String, Object>(), handler, 1, 0, MyUrl.TimesCardOrder);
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
                    LogUtils.e("次卡购买记录：" + s);
                    try {
                        JSONObject json = new JSONObject(s);
                        // getString turns a numeric 1 into the text "1", so the comparison matches
                        // the code whether the reply sends it as a number or as a string.
                        if ("1".equals(json.getString("code"))) {
                            MineTimeCardJson record = new Gson().fromJson(s, MineTimeCardJson.class);
                            // A missing data list and an empty one are treated the same way. In
                            // both cases only the empty view changes and the adapter is left as it
                            // was.
                            boolean empty = record.getData() == null || record.getData().isEmpty();
                            llEmpty.setVisibility(empty ? View.VISIBLE : View.GONE);
                            if (!empty) {
                                mAdapter.setData(record.getData());
                                mAdapter.notifyDataSetChanged();
                            }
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
