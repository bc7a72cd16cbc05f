/*
 * A shop search screen that fills up to three hot-keyword labels from the server and keeps the
 * user's past searches. The history is one comma-separated string stored in preferences under
 * "shop_search_history", and the code treats the value "defaul" as having no history. search adds
 * the entered text to that string and opens the results screen. upHistory re-reads the string and
 * rebuilds the list each time the screen starts. Each list item carries searchListener, which
 * removes entries and rebuilds the list again.
 */
package com.telribex.reginet.yizhangb.pro.shop.ui;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.telribex.reginet.yizhangb.R;
import com.telribex.reginet.yizhangb.constant.MyUrl;
import com.telribex.reginet.yizhangb.mainUi.base.BaseActivity;
import com.telribex.reginet.yizhangb.myapp.MyApp;
import com.telribex.reginet.yizhangb.pro.firstPage.entity.HotSearchJson;
import com.telribex.reginet.yizhangb.pro.firstPage.entity.SearchItemBean;
import com.telribex.reginet.yizhangb.pro.firstPage.myinterface.SearchListener;
import com.telribex.reginet.yizhangb.pro.mine.adapter.TongAdapter;
import com.telribex.reginet.yizhangb.utils.LogUtils;
import com.telribex.reginet.yizhangb.utils.MyHttpUtils;
import com.telribex.reginet.yizhangb.utils.SaveOrDeletePrefrence;
import com.telribex.reginet.yizhangb.utils.ToastUtil;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

import xyz.zpayh.adapter.OnItemClickListener;

public class ShopSearchActivity extends BaseActivity {
    @BindView(R.id.et_shop_search)
    EditText etShopSearch;
    @BindView(R.id.rv_shop_search_history)
    RecyclerView rvShopSearchHistory;
    @BindView(R.id.tv_shop_search_hot_1)
    TextView tvShopSearchHot1;
    @BindView(R.id.tv_shop_search_hot_2)
    TextView tvShopSearchHot2;
    @BindView(R.id.tv_shop_search_hot_3)
    TextView tvShopSearchHot3;
    /**
     * The in-memory copy of the stored history string. upHistory reloads it from preferences, and
     * search and delete_history_item write it back after they change it.
     */
    private String search_history;
    private TongAdapter mAdapter;
    private String[] split_his;
    private SearchListener searchListener;
    private ArrayList<SearchItemBean> itemBeans;
    /**
     * Set only after a good hot-search reply. Until then the hot-label clicks reach a null and are
     * caught.
     */
    private HotSearchJson hotSearchJson;

    @Override
    public int getLayoutId() {
        // Runs before the layout is set, so the translucent status bar applies from the first
        // frame.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        return R.layout.activity_shop_search;
    }

    @Override
    public void initData() {
        // Requests the hot keywords with code 1. The handler's case 1 fills the three labels from
        // the reply.
        MyHttpUtils.header(this.getApplicationContext(), handler, 1, 0, MyUrl.ShopHotSearch);

        search_history = SaveOrDeletePrefrence.look(this, "shop_search_history");
        mAdapter = new TongAdapter();
        split_his = search_history.split(",");
        // Passed into every SearchItemBean, so deleting from any row goes through this one
        // listener. For example, "tea,cake,tea" minus "tea" becomes "cake".
        searchListener = new SearchListener() {
            @Override
            public void delete_history_item(String t) {
                // Removes only whole entries equal to t, so "teapot" stays when "tea" is deleted.
                // Any empty pieces left in the string are skipped by upHistory.
                ArrayList<String> kept = new ArrayList<>();
                for (String s : search_history.split(",")) {
                    if (!s.equals(t)) {
                        kept.add(s);
                    }
                }
                search_history = TextUtils.join(",", kept);
                SaveOrDeletePrefrence.save(ShopSearchActivity.this, "shop_search_history", search_history);
                upHistory();
            }
        };
    }

    @Override
    public void initListener() {
        // 设置搜索按钮
        etShopSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Send, Next and Done all start a search, and so does a hardware Enter key, which
                // is checked on key-down only.
                if (actionId == EditorInfo.IME_ACTION_SEND || actionId == EditorInfo.IME_ACTION_NEXT
                        || actionId == EditorInfo.IME_ACTION_DONE
                        || (event != null && KeyEvent.KEYCODE_ENTER == event.getKeyCode() && KeyEvent.ACTION_DOWN == event.getAction())) {
                    search();
                }
                // Returns true for every action, so the editor never runs its own default
                // handling.
                return true;
            }
        });

    }

    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 0:
                    // Uses the application context for the network-error toast, not the activity.
                    ToastUtil.showShort(MyApp.getInstance(), "请检查网络");
                    break;
                case 1://获取热门搜索
                    String trading = (String) msg.obj;
                    LogUtils.e("街道数据" + trading);

                    try {
                        JSONObject jsonObject = new JSONObject(trading);
                        if (jsonObject.getString("code").equals("1")) {
                            hotSearchJson = new Gson().fromJson(trading, HotSearchJson.class);
                            // Fills labels in order and hides the rest. Two keywords set labels 1
                            // and 2 and hide label 3. Three or more fill all three, and any extra
                            // keywords are ignored. An empty or missing list hides all three.
                            if (hotSearchJson.getData() != null && hotSearchJson.getData().size() != 0) {
                                if (hotSearchJson.getData().size() == 1) {
                                    tvShopSearchHot1.setText(hotSearchJson.getData().get(0).getKeyword());
                                    tvShopSearchHot2.setVisibility(View.GONE);
                                    tvShopSearchHot3.setVisibility(View.GONE);
                                } else if (hotSearchJson.getData().size() == 2) {
                                    tvShopSearchHot1.setText(hotSearchJson.getData().get(0).getKeyword());
                                    tvShopSearchHot2.setText(hotSearchJson.getData().get(1).getKeyword());
                                    tvShopSearchHot3.setVisibility(View.GONE);
                                } else if (hotSearchJson.getData().size() >= 3) {
                                    tvShopSearchHot1.setText(hotSearchJson.getData().get(0).getKeyword());
                                    tvShopSearchHot2.setText(hotSearchJson.getData().get(1).getKeyword());
                                    tvShopSearchHot3.setText(hotSearchJson.getData().get(2).getKeyword());
                                }

                            } else {
                                tvShopSearchHot1.setVisibility(View.GONE);
                                tvShopSearchHot2.setVisibility(View.GONE);
                                tvShopSearchHot3.setVisibility(View.GONE);
                            }
                        } else {
                            ToastUtil.showShort(jsonObject.getString("message"));
                        }


                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    break;
            }
        }
    };


    /**
     * 跳转到搜索结果界面，并传值保存起来
     */
    private void search() {
        // An empty field shows a toast and does nothing else.
        if (etShopSearch.getText().length() != 0) { // 不是空才可以搜索
            Intent intent = new Intent(ShopSearchActivity.this, ShopSearchResultActivity.class);
            intent.putExtra("key", etShopSearch.getText().toString());

            // The "defaul" marker is replaced by the term itself, so no leading comma is stored.
            if (search_history.equals("defaul")) {
                search_history = etShopSearch.getText().toString();
                SaveOrDeletePrefrence.save(ShopSearchActivity.this, "shop_search_history", search_history);
            } else {
                // contains checks the whole string for the text, so with "teapot" stored, a search
                // for "tea" adds nothing.
                if (!search_history.contains(etShopSearch.getText().toString())) {
                    search_history = search_history + "," + etShopSearch.getText().toString();
                    SaveOrDeletePrefrence.save(ShopSearchActivity.this, "shop_search_history", search_history);
                }
            }
            startActivity(intent);

        } else {
            ToastUtil.showShort("搜索内容为空！");
        }
    }

    /**
     * 更新历史信息列表
     */
    private void upHistory() {
        // Reads the key again, so the list shows the latest save, delete or clear.
        search_history = SaveOrDeletePrefrence.look(this, "shop_search_history");
        if (search_history.equals("defaul")) {
            rvShopSearchHistory.setVisibility(View.GONE);
        } else {
            rvShopSearchHistory.setVisibility(View.VISIBLE);
            split_his = search_history.split(",");

            // The layout manager and adapter are set again on every refresh, and itemBeans is
            // rebuilt from scratch.
            rvShopSearchHistory.setLayoutManager(new LinearLayoutManager(this));
            rvShopSearchHistory.setAdapter(mAdapter);
            itemBeans = new ArrayList<>();

            for (String s : split_his) {
                // Skips empty pieces, such as the one a leading comma leaves after a deletion.
                if (!TextUtils.isEmpty(s)) {
                    itemBeans.add(new SearchItemBean(s, searchListener));
                }
            }
            mAdapter.setData(itemBeans);

            mAdapter.setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onItemClick(@NonNull View view, int position) {
                    // Tapping a history row only copies its text into the field; it does not start
                    // a search.
                    etShopSearch.setText(itemBeans.get(position).getSearch_item());
                }
            });

            mAdapter.notifyDataSetChanged();
        }
    }

    /**
     * 每次回到页面时刷新历史列表
     */
    @Override
    protected void onStart() {
        super.onStart();
        // Runs every time the screen becomes visible, so the list includes terms saved before a
        // results screen was opened.
        upHistory();

    }

    @OnClick({R.id.iv_shop_search_title_back, R.id.iv_shop_search_now, R.id.tv_shop_search_cancel, R.id.tv_shop_search_hot_1, R.id.tv_shop_search_hot_2, R.id.tv_shop_search_hot_3, R.id.tv_shop_search_clear})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_shop_search_title_back: // 返回
            case R.id.tv_shop_search_cancel:
                finish();
                break;
            case R.id.iv_shop_search_now: // 马上搜索
                search();
                break;
            case R.id.tv_shop_search_hot_1: // 热门搜索
                try {
                    // The try catches the case where hot data has not arrived or has fewer entries
                    // than this label's index. The tap is then ignored.
                    etShopSearch.setText(hotSearchJson.getData().get(0).getKeyword());
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case R.id.tv_shop_search_hot_2: // 热门搜索
                try {
                    etShopSearch.setText(hotSearchJson.getData().get(1).getKeyword());
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case R.id.tv_shop_search_hot_3: // 热门搜索
                try {
                    etShopSearch.setText(hotSearchJson.getData().get(2).getKeyword());
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case R.id.tv_shop_search_clear: // 删除历史
                // Removes the key, then upHistory re-reads it so the list matches whatever the
                // preference now holds.
                SaveOrDeletePrefrence.delete(this, "shop_search_history");
                upHistory();
                break;
        }
    }
}
