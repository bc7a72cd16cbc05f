/*
 * Runs the goods search screen: it requests up to three hot keywords from the server and shows a
 * search history stored as one comma-separated preference string. The preference key is a fixed
 * prefix plus the nav_id extra, so each nav_id keeps its own history, and getPreIntent must
 * therefore run before initData reads spSearchKey. The IME action, the search icon, a hot keyword
 * and a history row all end in search(), which appends a new term to the history and opens the
 * result screen with the key and nav_id. upHistory rebuilds the list from preferences on every
 * onStart and after a delete or clear.
 */
package com.telribex.reginet.yizhangb.program.shop.search.ui;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.telribex.reginet.yizhangb.R;
import com.telribex.reginet.yizhangb.myapp.MyApp;
import com.telribex.reginet.yizhangb.program.base.adapter.TongAdapter;
import com.telribex.reginet.yizhangb.program.base.constant.MyUrl;
import com.telribex.reginet.yizhangb.program.base.ui.BaseActivity;
import com.telribex.reginet.yizhangb.program.home.search.entity.HotSearchJson;
import com.telribex.reginet.yizhangb.program.home.search.entity.SearchItemBean;
import com.telribex.reginet.yizhangb.program.home.search.interfaces.SearchListener;
import com.telribex.reginet.yizhangb.utils.LogUtils;
import com.telribex.reginet.yizhangb.utils.MyHttpUtils;
import com.telribex.reginet.yizhangb.utils.SaveOrDeletePrefrence;
import com.telribex.reginet.yizhangb.utils.ToastUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import xyz.zpayh.adapter.OnItemClickListener;

/**
 *
 * 商品 搜索界面
 *
 */
public class ShopSearchActivity extends BaseActivity {


    /**
     * These views are filled by ShopSearchActivity_ViewBinding, which also routes their clicks to
     * onViewClicked.
     */
    @BindView(R.id.et_shop_search)
    EditText etShopSearch;
    /**
     * The three hot labels show entries 0, 1 and 2 of hotSearchJson's data, and any label without
     * an entry is hidden.
     */
    @BindView(R.id.tv_shop_search_hot_1)
    TextView tvShopSearchHot1;
    @BindView(R.id.tv_shop_search_hot_2)
    TextView tvShopSearchHot2;
    @BindView(R.id.tv_shop_search_hot_3)
    TextView tvShopSearchHot3;
    @BindView(R.id.rv_shop_search_history)
    RecyclerView rvShopSearchHistory;
    //购物 nav_id
    private String nav_id;
    //查询的键值
    private String spSearchKey;
    /**
     * The whole history as stored, comma-separated; the code treats the literal value "defaul" as
     * no history.
     */
    private String search_history;
    /**
     * The last hot-keyword response with code "1"; the hot label clicks read their keyword from it
     * by index.
     */
    private HotSearchJson hotSearchJson;

    /**
     * Rows of the history list with empty pieces left out, so a row's position here is the adapter
     * position the item click receives.
     */
    private ArrayList<SearchItemBean> searchItemBeans;
    /**
     * Given to each history row; it removes that row's term from storage and reloads the list.
     */
    private SearchListener searchListener;
    private TongAdapter mAdapter;
    private String[] split_his;
    /**
     * Handles the hot-keyword request: what 1 carries the response text as a String and what 0
     * shows a check-network toast, matching the 1 and 0 passed with this handler to
     * okHttpUtilsHead.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 0:
                    ToastUtil.showShort(MyApp.getInstance(), "请检查网络");
                    break;
                case 1:
                    String result = (String) msg.obj;
                    LogUtils.e("街道数据" + result);
                    try {
                        JSONObject jsonObject = new JSONObject(result);
                        // Only code "1" is parsed; any other code shows the server's message and
                        // leaves the labels as they were.
                        if (jsonObject.getString("code").equals("1")) {
                            hotSearchJson = new Gson().fromJson(result, HotSearchJson.class);
                            // A null or empty list hides all three labels.
                            if (hotSearchJson.getData() == null || hotSearchJson.getData().size() == 0) {
                                tvShopSearchHot1.setVisibility(View.GONE);
                                tvShopSearchHot2.setVisibility(View.GONE);
                                tvShopSearchHot3.setVisibility(View.GONE);
                            } else {
                                // Labels fill from the front: two keywords fill labels 1 and 2 and
                                // hide label 3, and five keywords still show only the first three.
                                if (hotSearchJson.getData().size() == 1) {
                                    tvShopSearchHot1.setText(hotSearchJson.getData().get(0).getKeyword());
                                    tvShopSearchHot1.setVisibility(View.VISIBLE);
                                    tvShopSearchHot2.setVisibility(View.GONE);
                                    tvShopSearchHot3.setVisibility(View.GONE);
                                } else if (hotSearchJson.getData().size() == 2) {
                                    tvShopSearchHot1.setText(hotSearchJson.getData().get(0).getKeyword());
                                    tvShopSearchHot2.setText(hotSearchJson.getData().get(1).getKeyword());
                                    tvShopSearchHot1.setVisibility(View.VISIBLE);
                                    tvShopSearchHot2.setVisibility(View.VISIBLE);
                                    tvShopSearchHot3.setVisibility(View.GONE);
                                } else if (hotSearchJson.getData().size() >= 3) {
                                    tvShopSearchHot1.setText(hotSearchJson.getData().get(0).getKeyword());
                                    tvShopSearchHot2.setText(hotSearchJson.getData().get(1).getKeyword());
                                    tvShopSearchHot3.setText(hotSearchJson.getData().get(2).getKeyword());
                                    tvShopSearchHot1.setVisibility(View.VISIBLE);
                                    tvShopSearchHot2.setVisibility(View.VISIBLE);
                                    tvShopSearchHot3.setVisibility(View.VISIBLE);

                                }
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

    @Override
    public void getPreIntent() {
        // nav_id may be absent; then the key stays the bare prefix and no nav_id is sent with the
        // hot request or to the result screen.
        nav_id = getIntent().getStringExtra("nav_id");
        spSearchKey = "shop_search_history";
        // Example: nav_id "5" gives the key shop_search_history5.
        if (!TextUtils.isEmpty(nav_id))
            spSearchKey += nav_id;
    }

    @Override
    public int getLayoutId() {
        // Sets the translucent status bar flag before the layout id is returned.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        return R.layout.activity_shop_search;
    }

    @Override
    public void initData() {
//热搜标签
        Map<String, String> pagram = new HashMap<>();
        // The hot keywords are scoped to nav_id only when one was passed.
        if (!TextUtils.isEmpty(nav_id))
            pagram.put("nav_id", nav_id);
        MyHttpUtils.okHttpUtilsHead(getApplicationContext(), pagram, handler, 1, 0, MyUrl.ShopHotSearch);


        // The history is read here so search_history has a value; upHistory reads it again on each
        // onStart.
        search_history = SaveOrDeletePrefrence.look(ShopSearchActivity.this, spSearchKey);
        //                    搜索记录 adapter
        mAdapter = new TongAdapter();
        split_his = search_history.split(",");
        searchListener = new SearchListener() {
            @Override
            public void delete_history_item(String search_item) {
                // Removes only the whole matching entry and may leave extra commas behind; empty
                // pieces are skipped when the list is rebuilt.
                search_history = ("," + search_history + ",").replace("," + search_item + ",", ",");
                // The padded string is what gets saved: deleting "b" from "a,b,c" stores ",a,c,",
                // and deleting the only entry "a" stores "," rather than "defaul", so the list
                // stays visible with no rows.
                SaveOrDeletePrefrence.save(ShopSearchActivity.this, spSearchKey, search_history);
                upHistory();
            }
        };
    }

    @Override
    public void initListener() {
//                    搜索按钮
        etShopSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // The IME send, next and done actions and a hardware Enter key-down all search;
                // returning true consumes every editor action, including ones that do not search.
                if (actionId == EditorInfo.IME_ACTION_SEND
                        || actionId == EditorInfo.IME_ACTION_NEXT
                        || actionId == EditorInfo.IME_ACTION_DONE
                        || (null != event && KeyEvent.KEYCODE_ENTER == event.getKeyCode() && KeyEvent.ACTION_DOWN == event.getAction())) {
                    search();
                }
                return true;
            }
        });
    }

    @OnClick({R.id.iv_shop_search_title_back, R.id.iv_shop_search_now, R.id.tv_shop_search_hot_1,
            R.id.tv_shop_search_hot_2, R.id.tv_shop_search_hot_3, R.id.tv_shop_search_cancel, R.id.tv_shop_search_clear})
    public void onViewClicked(View view) {
        // Back and cancel both close the screen; each hot label copies its keyword into the box,
        // moves the cursor to the end and searches.
        switch (view.getId()) {
            case R.id.iv_shop_search_title_back:
            case R.id.tv_shop_search_cancel:
//                                                返回 和 取消
                finish();
                break;
            case R.id.iv_shop_search_now:
                search();
                break;
            case R.id.tv_shop_search_hot_1:
                // Catches the exception thrown when hotSearchJson is still null or holds fewer
                // entries than this label's index.
                try {
                    etShopSearch.setText(hotSearchJson.getData().get(0).getKeyword());
                    etShopSearch.setSelection(etShopSearch.getText().length());
                    search();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case R.id.tv_shop_search_hot_2:
                try {
                    etShopSearch.setText(hotSearchJson.getData().get(1).getKeyword());
                    etShopSearch.setSelection(etShopSearch.getText().length());
                    search();
                } catch (Exception e) {
                    e.printStackTrace();
                }

                break;
            case R.id.tv_shop_search_hot_3:
                try {
                    etShopSearch.setText(hotSearchJson.getData().get(2).getKeyword());
                    etShopSearch.setSelection(etShopSearch.getText().length());
                    search();
                } catch (Exception e) {
                    e.printStackTrace();
                }

                break;
            case R.id.tv_shop_search_clear:
//                清除搜索记录
                SaveOrDeletePrefrence.delete(ShopSearchActivity.this, spSearchKey);
                upHistory();
                break;
        }
    }

    private void search() {
        // An empty box only shows a toast; text of spaces counts as content and is searched.
        if (etShopSearch.getText().length() != 0) {
            Intent intent = new Intent(ShopSearchActivity.this, ShopSearchResultActivity.class);
            intent.putExtra("key", etShopSearch.getText().toString());
            if (!TextUtils.isEmpty(nav_id))
                intent.putExtra("nav_id", nav_id);

            // The first term replaces the "defaul" value instead of being appended after it.
            if (search_history.equals("defaul")) {
//                            如果字段是空值默认不加 ，
                search_history = etShopSearch.getText().toString();
                SaveOrDeletePrefrence.save(ShopSearchActivity.this, spSearchKey, search_history);
            } else {
                // This is a substring test on the whole string: with history "apple", searching
                // "app" adds nothing because "apple" contains it.
                if (!search_history.contains(etShopSearch.getText().toString())) {
//                                如果不包含就在后面加上
                    search_history += "," + etShopSearch.getText().toString();
                    SaveOrDeletePrefrence.save(ShopSearchActivity.this, spSearchKey, search_history);
                }
            }
            // The result screen opens whether or not the history changed.
            startActivity(intent);
        } else {
            ToastUtil.showShort("搜索内容为空！");
        }

    }

    /**
     * Reloads the history and rebuilds the rows, replacing search_history and split_his; the
     * list's visibility, layout manager and adapter are set only here.
     */
    private void upHistory() {
//                    刷新历史数据

        search_history = SaveOrDeletePrefrence.look(ShopSearchActivity.this, spSearchKey);
        if (search_history.equals("defaul")) {
            rvShopSearchHistory.setVisibility(View.GONE);
        } else {
            rvShopSearchHistory.setVisibility(View.VISIBLE);
            split_his = search_history.split(",");
            rvShopSearchHistory.setLayoutManager(new LinearLayoutManager(this));
            rvShopSearchHistory.setAdapter(mAdapter);

            searchItemBeans = new ArrayList<>();
            // Empty pieces, such as those left by a delete, are skipped.
            for (String search_item : split_his) {
                if (!TextUtils.isEmpty(search_item))
                    searchItemBeans.add(new SearchItemBean(search_item, searchListener));
            }

            mAdapter.setData(searchItemBeans);
            // A tap runs that term through search(), which adds nothing to the history because the
            // term is already in it.
            mAdapter.setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onItemClick(View v, int position) {
                    etShopSearch.setText(searchItemBeans.get(position).getSearch_item());
                    etShopSearch.setSelection(etShopSearch.getText().length());
                    search();
                }
            });
            mAdapter.notifyDataSetChanged();
        }
    }

    @Override
    protected void onStart() {
        super.onStart();

        // Refreshing on every start picks up terms that search() saved before it opened the result
        // screen.
        upHistory();
    }

}
