/*
 * Shows the user's points-exchange history as a vertical list. initView builds the RecyclerView
 * over the `data` list and then sends a request whose reply reaches the handler as message 1, or
 * as message 0 for the network-error toast. The handler parses the reply with Gson and, when the
 * code is 1, appends the entries to the same list the adapter holds and refreshes it.
 */
package com.telribex.reginet.yizhangb.pro.mine.ui;

import java.util.HashMap;
import android.os.Handler;
import android.os.Message;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.telribex.reginet.yizhangb.R;
import com.telribex.reginet.yizhangb.program.base.constant.MyUrl;
import com.telribex.reginet.yizhangb.program.base.ui.BaseActivity;
import com.telribex.reginet.yizhangb.pro.mine.adapter.JfHistoryAdapter;
import com.telribex.reginet.yizhangb.pro.mine.entity.JFShop_duiJson;
import com.telribex.reginet.yizhangb.utils.LogUtils;
import com.telribex.reginet.yizhangb.utils.MyHttpUtils;
import com.telribex.reginet.yizhangb.utils.ToastUtil;

import java.util.ArrayList;
import java.util.List;

public class JFShopDuiHistory extends BaseActivity {

    /**
     * Runs on the thread that created the activity, so it can touch the adapter and show toasts.
     * Message 0 shows a network error and message 1 carries the reply body as a String in msg.obj.
     */
    private Handler handler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what){
                case 0:
                    ToastUtil.showShort(JFShopDuiHistory.this,"网络链接错误");
                    break;
                case 1:
                    String json = (String) msg.obj;
                    LogUtils.e("兑换历史"+json);
                    Gson gson = new Gson();
                    JFShop_duiJson jfShop_duiJson = gson.fromJson(json,JFShop_duiJson.class);
                    // Any code other than 1 leaves the list unchanged and asks the user to retry.
                    if (jfShop_duiJson.getCode()==1){
                        if (data!=null){
                            // The entries are appended rather than replacing the list, because the
                            // adapter keeps a reference to this exact list instance and only
                            // notifyDataSetChanged is needed to show them.
                            data.addAll(jfShop_duiJson.getData());
                            jfHistoryAdapter.notifyDataSetChanged();
                        }

                    }else {
                        ToastUtil.showShort(JFShopDuiHistory.this,"查询出错，请重试");
                    }
                    break;
            }
        }
    };

    private RecyclerView recy;
    private JfHistoryAdapter jfHistoryAdapter;
    /**
     * This list is shared with jfHistoryAdapter, so it must never be reassigned. The handler fills
     * it in place.
     */
    private List<JFShop_duiJson.DataBean> data = new ArrayList<>();

    @Override
    public int getLayoutId() {
        return R.layout.activity_jfshop_dui_history;
    }

    @Override
    public void initView() {
        initTitleBar("积分兑换历史");
        recy = findViewById(R.id.jf_recy_history);
        // The adapter is created before the request is sent, so it already exists when the handler
        // calls notifyDataSetChanged.
        jfHistoryAdapter = new JfHistoryAdapter(this,data);
        recy.setLayoutManager(new LinearLayoutManager(this));
        recy.setAdapter(jfHistoryAdapter);
        // The request is sent with an empty parameter map. The 1 and 0 passed here match the
        // handler's reply and error cases.
        MyHttpUtils.okHttpUtilsHead(this, new HashMap<String, Object>(), handler,1,0,MyUrl.IntegralOroductOrder);
    }
}
