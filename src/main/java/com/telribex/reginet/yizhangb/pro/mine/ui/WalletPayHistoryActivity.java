/*
 * Shows the wallet's consumption history as a vertical list with dividers, fetched in one HTTP
 * request. initView puts up a loading dialog, initData prepares the RecyclerView and starts the
 * request, and the Handler receives the outcome, dismissing the dialog on both paths. When the
 * JSON reply's code is "1", the parsed entries are appended to payHistoryEntities and handed to
 * the adapter. The empty-state layout is then shown or hidden depending on whether that list is
 * empty.
 */
package com.telribex.reginet.yizhangb.pro.mine.ui;

import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.google.gson.Gson;
import com.telribex.reginet.yizhangb.R;
import com.telribex.reginet.yizhangb.constant.MyUrl;
import com.telribex.reginet.yizhangb.mainUi.base.BaseActivity;
import com.telribex.reginet.yizhangb.myapp.MyApp;
import com.telribex.reginet.yizhangb.pro.mine.adapter.WalletPayHistoryAdapter;
import com.telribex.reginet.yizhangb.pro.mine.entity.WalletPayHistoryJson;
import com.telribex.reginet.yizhangb.utils.LogUtils;
import com.telribex.reginet.yizhangb.utils.MyHttpUtils;
import com.telribex.reginet.yizhangb.utils.ToastUtil;
import com.telribex.reginet.yizhangb.view.LoadDialog;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class WalletPayHistoryActivity extends BaseActivity {

    @BindView(R.id.pay_history_rv)
    RecyclerView payHistoryRv;

    @BindView(R.id.ll_pay_history_no_data)
    LinearLayout llPayHistoryNoData;

    /**
     * Holds every entry received so far. The handler appends rather than replaces, so a second
     * successful reply would add its rows after the first ones.
     */
    private ArrayList<WalletPayHistoryJson.DataBean> payHistoryEntities;
    private WalletPayHistoryAdapter mAdapter;

    @Override
    public int getLayoutId() {
        return R.layout.activity_wallet_pay_history;
    }

    @Override
    public void initView() {
        initTitleBar("消费记录");
        LoadDialog.show(this);
    }


    @Override
    public void initData() {
        // The rows the adapter ends up showing come from the list the handler later passes through
        // setData.
        mAdapter = new WalletPayHistoryAdapter(WalletPayHistoryActivity.this, payHistoryEntities);
        payHistoryEntities = new ArrayList<>();
        payHistoryRv.setLayoutManager(new LinearLayoutManager(this));
        payHistoryRv.setAdapter(mAdapter);

        payHistoryRv.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));

        // The reply arrives through handler rather than as a return value, so this method returns
        // before any data exists.
        MyHttpUtils.header(this, handler, 1, 0, MyUrl.WalletPayHistory);
    }

    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // On the failure path only the dialog is dismissed and a toast shown; the list and the
            // empty-state view stay as they were.
            switch (msg.what) {
                case 0:
                    LoadDialog.dismiss(WalletPayHistoryActivity.this);
                    ToastUtil.showShort(MyApp.getInstance(), "请检查网络");
                    break;

                case 1:
                    String json = (String) msg.obj;
                    LogUtils.e("钱包消费历史记录 数据" + json);
                    LoadDialog.dismiss(WalletPayHistoryActivity.this);
                    try {
                        JSONObject obj = new JSONObject(json);
                        String code = obj.getString("code");
                        // Any other code, a reply that is not JSON, or one without a code field
                        // leaves the list and the empty-state view untouched; the JSONException is
                        // only printed.
                        if (code.equals("1")) {
                            Gson gson = new Gson();
                            WalletPayHistoryJson walletPayHistoryJson = gson.fromJson(json, WalletPayHistoryJson.class);
                            if (payHistoryEntities == null) {
                                payHistoryEntities = new ArrayList<>();
                            }
                            payHistoryEntities.addAll(walletPayHistoryJson.getData());
                            // Example: a reply whose data array is empty leaves size 0 here, so
                            // the no-data layout is shown over the empty list.
                            if (payHistoryEntities.size() == 0){
                                llPayHistoryNoData.setVisibility(View.VISIBLE);
                            }else {
                                llPayHistoryNoData.setVisibility(View.GONE);
                            }
                            mAdapter.setData(payHistoryEntities);
                            mAdapter.notifyDataSetChanged();
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    break;

            }

        }
    };
}
