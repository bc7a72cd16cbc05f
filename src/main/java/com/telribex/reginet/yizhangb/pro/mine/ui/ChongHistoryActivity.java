/*
 * Shows the user's recharge history. initView shows a loading dialog and prepares the
 * RecyclerView, and initData posts the stored token. The handler closes the dialog, keeps only
 * records whose chong_state is "1", and attaches the adapter. Success here is the integer code
 * 200, not the string "1" used by the car screens.
 */
package com.telribex.reginet.yizhangb.pro.mine.ui;

import android.os.Handler;
import android.os.Message;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.text.TextUtils;

import butterknife.BindView;

import com.google.gson.Gson;
import com.telribex.reginet.yizhangb.R;
import com.telribex.reginet.yizhangb.program.base.constant.MyUrl;
import com.telribex.reginet.yizhangb.program.base.ui.BaseActivity;
import com.telribex.reginet.yizhangb.myapp.MyApp;
import com.telribex.reginet.yizhangb.program.base.adapter.TongAdapter;
import com.telribex.reginet.yizhangb.pro.mine.entity.ChongHistoryEntity;
import com.telribex.reginet.yizhangb.pro.mine.entity.ChongHistoryJson;
import com.telribex.reginet.yizhangb.utils.LogUtils;
import com.telribex.reginet.yizhangb.utils.MyHttpUtils;
import com.telribex.reginet.yizhangb.utils.SaveOrDeletePrefrence;
import com.telribex.reginet.yizhangb.utils.ToastUtil;
import com.telribex.reginet.yizhangb.view.LoadDialog;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 充值历史记录
 */

public class ChongHistoryActivity extends BaseActivity {

    /**
     * Rebuilt from scratch on each successful response.
     */
    private ArrayList<ChongHistoryEntity> chongHistoryEntities;
    /**
     * Attached to the RecyclerView only after a successful response, so nothing is listed before
     * that.
     */
    private TongAdapter mAdapter;

    @BindView(R.id.rv_chong_history)
    RecyclerView rvChongHistory;

    @Override
    public int getLayoutId() {
        return R.layout.activity_chong_history;
    }

    @Override
    public void initView() {
        //设置标题栏
        initTitleBar("充值记录");
        //初始化控件
        LoadDialog.show(this,"正在查询...");
        rvChongHistory.setLayoutManager(new LinearLayoutManager(this));
        rvChongHistory.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));
        mAdapter = new TongAdapter();
    }

    @Override
    public void initData() {
        //联网请求
        HashMap<String, Object> mapChong = new HashMap<String, Object>();
        // The token comes from saved preferences and is sent as a request parameter.
        mapChong.put("token", SaveOrDeletePrefrence.look(this, "token"));
        MyHttpUtils.okHttpUtilsHead(this, mapChong, handler, 1, 0, MyUrl.GetChong);
    }

    /**
     * Case 0 is a network failure and case 1 is the JSON reply. Both run on the main thread,
     * because the handler was created with the activity.
     */
    private Handler handler = new Handler(){
        @Override
        public void handleMessage(final Message msg) {
            super.handleMessage(msg);
            switch (msg.what){
                case 0:
                    //请求失败
                    LoadDialog.dismiss(ChongHistoryActivity.this);
                    ToastUtil.showShort(MyApp.getInstance(),"请检查网络");
                    break;
                case 1:
                    //请求成功
                    String chongHsty = (String) msg.obj;
                    LogUtils.e(chongHsty);
                    LoadDialog.dismiss(ChongHistoryActivity.this);
                    try {
                        Gson gson = new Gson();
                        ChongHistoryJson chongHistory = gson.fromJson(chongHsty, ChongHistoryJson.class);
                        // Any code other than 200 leaves the screen empty once the dialog is
                        // dismissed.
                        if(chongHistory.getCode()==200){//成功
                            chongHistoryEntities = new ArrayList<ChongHistoryEntity>();
                            for (int i = 0; i < chongHistory.getData().size(); i++) {
                                // TextUtils.equals accepts null, so a record with no state is
                                // skipped rather than throwing. For example, states "1", "0" and
                                // null keep only the first record.
                                if(TextUtils.equals(chongHistory.getData().get(i).getChong_state(),"1")){//只保留 chong_state 为 1 的记录
                                    chongHistoryEntities.add(chongHistory.getData().get(i));
                                }
                            }
                            LogUtils.e("充值历史数目："+chongHistoryEntities.size());
                            mAdapter.setData(chongHistoryEntities);
                            // Set again on each success, giving the adapter the freshly filtered
                            // list.
                            rvChongHistory.setAdapter(mAdapter);
                        }
                    }catch (Exception e){
                        e.printStackTrace();
                        LogUtils.e(""+e.toString());
                    }
                }
        }
    };

}
