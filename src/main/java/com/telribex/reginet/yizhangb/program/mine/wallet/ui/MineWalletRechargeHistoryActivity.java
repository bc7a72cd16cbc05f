/*
 * Lists the user's successful wallet recharges. initView shows a loading dialog and sets up a
 * vertical list with dividers. initData then requests the recharge records with the saved token,
 * and the handler closes the dialog on either reply. On what 1 with code 1, a null or empty data
 * list shows the empty view. Otherwise only records whose state is "1" are copied into a new list,
 * which the adapter renders through each record's own convert.
 */
package com.telribex.reginet.yizhangb.program.mine.wallet.ui;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.google.gson.Gson;
import com.telribex.reginet.yizhangb.R;
import com.telribex.reginet.yizhangb.myapp.MyApp;
import com.telribex.reginet.yizhangb.program.base.adapter.TongAdapter;
import com.telribex.reginet.yizhangb.program.base.constant.MyUrl;
import com.telribex.reginet.yizhangb.program.base.ui.BaseActivity;
import com.telribex.reginet.yizhangb.program.mine.wallet.entity.WalletRechargeHistoryDataJson;
import com.telribex.reginet.yizhangb.program.mine.wallet.entity.WalletRechargeHistoryJson;
import com.telribex.reginet.yizhangb.utils.LogUtils;
import com.telribex.reginet.yizhangb.utils.MyHttpUtils;
import com.telribex.reginet.yizhangb.utils.SaveOrDeletePrefrence;
import com.telribex.reginet.yizhangb.utils.ToastUtil;
import com.telribex.reginet.yizhangb.view.LoadDialog;

import java.util.ArrayList;
import java.util.HashMap;

public class MineWalletRechargeHistoryActivity extends BaseActivity {

    @BindView(R.id.rv_chong_history)
    RecyclerView rvChongHistory;
    @BindView(R.id.ll_empty)
    LinearLayout llEmpty;

    /**
     * Created once in initView. Its data is replaced on each successful response.
     */
    private TongAdapter mAdapter;
    /**
     * Rebuilt from scratch on each successful response and holds only the filtered records.
     */
    private ArrayList<WalletRechargeHistoryDataJson> chongHistoryEntities;

    @Override
    public int getLayoutId() {
        return R.layout.activity_chong_history;
    }

    @Override
    public void initView() {
        initTitleBar("充值记录");
        // Shown before the request is sent. Both handler cases dismiss it.
        LoadDialog.show(this, "正在查询...");
        rvChongHistory.setLayoutManager(new LinearLayoutManager(this));
        rvChongHistory.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));
        mAdapter = new TongAdapter();
    }

    @Override
    public void initData() {
        HashMap<String, String> map = new HashMap<>();
        map.put("token", SaveOrDeletePrefrence.look(MineWalletRechargeHistoryActivity.this, "token"));
        MyHttpUtils.okHttpUtilsHead(this, map, handler, 1, 0, MyUrl.GetChong);
    }

    /**
     * Runs on the creating thread's looper. A what of 0 means the request failed, and a what of 1
     * carries the body as a String.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 0:
                    LoadDialog.dismiss(MineWalletRechargeHistoryActivity.this);
                    ToastUtil.showShort(MyApp.getInstance(), "请检查网络");
                    break;
                case 1:
                    String entity = (String) msg.obj;
                    LogUtils.e(entity);
                    LoadDialog.dismiss(MineWalletRechargeHistoryActivity.this);
                    // A body Gson cannot map, or any other exception in this block, is logged and
                    // leaves the views unchanged.
                    try {
                        WalletRechargeHistoryJson json = new Gson().fromJson(entity, WalletRechargeHistoryJson.class);
                        // Codes other than 1 change nothing apart from closing the dialog.
                        if (json.getCode() == 1) {
                            // The empty check runs on the raw data before filtering. With three
                            // records, none in state "1", the list stays visible with zero rows.
                            if (json.getData() == null || json.getData().size() <= 0) {
                                llEmpty.setVisibility(View.VISIBLE);
                                rvChongHistory.setVisibility(View.GONE);
                            } else {
                                llEmpty.setVisibility(View.GONE);
                                rvChongHistory.setVisibility(View.VISIBLE);
                                chongHistoryEntities = new ArrayList<>();
                                // 只保留充值成功的记录
                                for (int i = 0; i < json.getData().size(); i++) {
                                    // TextUtils.equals accepts null, so a record with no state is
                                    // skipped. For states "1", "0", "1", two records are kept.
                                    if (TextUtils.equals(json.getData().get(i).getChong_state(), "1")) {
                                        chongHistoryEntities.add(json.getData().get(i));
                                    }
                                }
                                LogUtils.e("充值历史数目：" + chongHistoryEntities.size());
                                mAdapter.setData(chongHistoryEntities);
                                // The adapter is attached after setData, so the list draws the
                                // filtered records as soon as it is set.
                                rvChongHistory.setAdapter(mAdapter);
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        LogUtils.e("" + e.toString());
                    }
                    break;
            }
        }
    };
}
