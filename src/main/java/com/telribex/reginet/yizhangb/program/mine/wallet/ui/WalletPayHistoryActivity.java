/*
 * Shows the wallet spending history as a vertical list. initData wires a RecyclerView with a
 * divider and the adapter, then posts an empty parameter map to WalletPayHistory with message
 * codes 1 and 0. handler dismisses the loading dialog, and on reply code "1" it parses the body
 * with Gson, appends the entries to payHistoryEntities and hands the list to the adapter. It then
 * shows or hides the no-data layout depending on whether the list is empty.
 */
package com.telribex.reginet.yizhangb.program.mine.wallet.ui;

import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.google.gson.Gson;
import com.telribex.reginet.yizhangb.R;
import com.telribex.reginet.yizhangb.myapp.MyApp;
import com.telribex.reginet.yizhangb.program.base.constant.MyUrl;
import com.telribex.reginet.yizhangb.program.base.ui.BaseActivity;
import com.telribex.reginet.yizhangb.program.mine.wallet.adapter.WalletPayHistoryAdapter;
import com.telribex.reginet.yizhangb.program.mine.wallet.entity.WalletPayHistoryJson;
import com.telribex.reginet.yizhangb.utils.LogUtils;
import com.telribex.reginet.yizhangb.utils.MyHttpUtils;
import com.telribex.reginet.yizhangb.utils.ToastUtil;
import com.telribex.reginet.yizhangb.view.LoadDialog;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * *消费记录
 **/
public class WalletPayHistoryActivity extends BaseActivity {

    @BindView(R.id.pay_history_rv)
    RecyclerView payHistoryRv;
    @BindView(R.id.ll_pay_history_no_data)
    LinearLayout llPayHistoryNoData;

    private WalletPayHistoryAdapter mAdapter;
    /**
     * Entries gathered from successful replies; addAll appends, so a later reply adds to the
     * existing rows rather than replacing them.
     */
    private ArrayList<WalletPayHistoryJson.DataBean> payHistoryEntities;


    @Override
    public void initView() {
        initTitleBar("消费记录");
    }

    @Override
    public void initData() {
        mAdapter=new WalletPayHistoryAdapter(this,payHistoryEntities);
        payHistoryEntities=new ArrayList<>();
        payHistoryRv.setLayoutManager(new LinearLayoutManager(this));
        payHistoryRv.setAdapter(mAdapter);
        payHistoryRv.addItemDecoration(new DividerItemDecoration(this,DividerItemDecoration.VERTICAL));
        //获取消费记录数据
        HashMap<String,String> params = new HashMap<>();
        // One request per initData call; no token is put in params here.
        MyHttpUtils.okHttpUtilsHead(WalletPayHistoryActivity.this, params, handler, 1, 0, MyUrl.WalletPayHistory);
    }

    private Handler handler =new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what){
                case 0:
                    // Failure: the dialog is dismissed and a network hint shown; the list and
                    // no-data layout keep their current state.
                    LoadDialog.dismiss(MyApp.getInstance());
                    ToastUtil.showShort(MyApp.getInstance(), "请检查网络");
                    break;
                case 1:
                    String json = (String) msg.obj;
                    LogUtils.e("钱包消费历史记录 数据" + json);
                    LoadDialog.dismiss(MyApp.getInstance());
                    try {
                        //json解析
                        JSONObject object = new JSONObject(json);
                        // Any code other than "1" leaves the list and no-data layout unchanged.
                        if (object.getString("code").equals("1")) {
                            Gson gson = new Gson();
                            WalletPayHistoryJson walletPayHistoryJson = gson.fromJson(json, WalletPayHistoryJson.class);

                            // The list is created here if it is still null, so addAll has a
                            // target.
                            if (payHistoryEntities==null)
                            {
                              payHistoryEntities=new ArrayList<>();
                            }
                            payHistoryEntities.addAll(walletPayHistoryJson.getData());
                            // Example: a first reply with an empty data array gives size 0 and
                            // shows the no-data layout; a reply with three entries gives size 3
                            // and hides it.
                            if (payHistoryEntities.size()==0)
                            {
                                llPayHistoryNoData.setVisibility(View.VISIBLE);//无消费记录数据展示页面
                            }
                            else {
                                llPayHistoryNoData.setVisibility(View.GONE);
                            }
                            // The adapter receives the list through setData before it is notified,
                            // so it draws every row gathered so far.
                            mAdapter.setData(payHistoryEntities);
                            mAdapter.notifyDataSetChanged();
                        }
                    } catch (JSONException e) {
                        // Invalid JSON or a missing code key shows the no-data layout, provided
                        // the view is present.
                        if (llPayHistoryNoData != null){
                            llPayHistoryNoData.setVisibility(View.VISIBLE);//无消费记录数据展示页面
                        }
                        e.printStackTrace();
                    }
                    break;
            }
        }
    };

    @Override
    public int getLayoutId() {
        return R.layout.activity_wallet_pay_history;
    }
}
