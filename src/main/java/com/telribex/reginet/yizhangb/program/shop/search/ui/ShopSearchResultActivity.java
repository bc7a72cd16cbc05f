/*
 * Lists the goods matching a keyword in a two-column grid. The keyword and an optional nav_id come
 * from the intent, loadDatas posts them to the goods search endpoint, and the handler either fills
 * the grid or shows the no-result panel. Tapping a cell opens the goods detail screen with that
 * item's id, looked up by position in GuessLikeData, which is the list given to the adapter.
 */
package com.telribex.reginet.yizhangb.program.shop.search.ui;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.google.gson.Gson;
import com.telribex.reginet.yizhangb.R;
import com.telribex.reginet.yizhangb.myapp.MyApp;
import com.telribex.reginet.yizhangb.program.base.adapter.TongAdapter;
import com.telribex.reginet.yizhangb.program.base.constant.MyUrl;
import com.telribex.reginet.yizhangb.program.base.ui.BaseActivity;
import com.telribex.reginet.yizhangb.program.home.search.adapter.SearchMoreAdapter;
import com.telribex.reginet.yizhangb.program.shop.entity.ShopRecommendLikeJson;
import com.telribex.reginet.yizhangb.program.shop.ui.ShopDetailActivity;
import com.telribex.reginet.yizhangb.utils.LogUtils;
import com.telribex.reginet.yizhangb.utils.MyHttpUtils;
import com.telribex.reginet.yizhangb.utils.ToastUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import xyz.zpayh.adapter.OnItemClickListener;

/**
 *
 * 商品搜索结果页面
 *
 */
public class ShopSearchResultActivity extends BaseActivity {


    @BindView(R.id.ll_search_no_result)
    LinearLayout ll_search_no_result;
    @BindView(R.id.rv_shop_search_list)
    RecyclerView rvShopSearchList;

    private SearchMoreAdapter searchMoreAdapter;
    private TongAdapter adapter;
    //    经纬度
    private double latitudeT;
    private double longitudeT;
    private String placeString;
    private String wsid;
    private int dingweiTag = 0;
    private String key;
    private String nav_id;
    /**
     * Current result rows; cleared on each code "1" response and read by the item click to find
     * the tapped item's id.
     */
    private List<ShopRecommendLikeJson.DataBean> GuessLikeData = new ArrayList<>();

    /**
     * Handles the search request: what 1 carries the response text as a String and what 0 shows a
     * check-network toast, matching the 1 and 0 passed in loadDatas.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 0:
                    ToastUtil.showShort(MyApp.getInstance(), "请检查网络！");
                    break;
                case 1:
                    String result = (String) msg.obj;
                    LogUtils.e("商品搜索 数据" + result);
                    try {
                        JSONObject jsonObject = new JSONObject(result);
                        // Only code "1" replaces the rows; any other code shows the server's
                        // message and keeps the previous rows and visibility.
                        if (jsonObject.getString("code").equals("1")) {
                            GuessLikeData.clear();
                            ShopRecommendLikeJson goodsSearchJson = new Gson().fromJson(result, ShopRecommendLikeJson.class);
                            // An empty data list shows the no-result panel and hides the grid.
                            if (goodsSearchJson.getData().size() == 0) {
                                ll_search_no_result.setVisibility(View.VISIBLE);
                                rvShopSearchList.setVisibility(View.GONE);
                            } else {
                                // Rows are appended to GuessLikeData in response order before it
                                // goes to the adapter, so click positions match the shown cells.
                                GuessLikeData.addAll(goodsSearchJson.getData());
                                adapter.setData(GuessLikeData);
                                adapter.notifyDataSetChanged();

                                rvShopSearchList.setVisibility(View.VISIBLE);
                                ll_search_no_result.setVisibility(View.GONE);
                            }

                        } else {
                            ToastUtil.showShort(ShopSearchResultActivity.this, jsonObject.getString("message"));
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
        // key is sent as the search keyword; nav_id may be absent.
        key = getIntent().getStringExtra("key");
        nav_id = getIntent().getStringExtra("nav_id");
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_shop_search_result;
    }

    @Override
    public void initView() {
        initTitleBar("搜索结果");

    }

    /**
     * 加载数据
     */

    private void loadDatas() {
        Map<String, String> pagram = new HashMap<>();
        // The keyword is sent as given; nav_id is added only when non-empty, so without it the
        // search is not scoped.
        pagram.put("keyword", key);
        if (!TextUtils.isEmpty(nav_id)) {
            pagram.put("nav_id", nav_id);
        }
        MyHttpUtils.okHttpUtilsHead(this, pagram, handler, 1, 0, MyUrl.ShopSearchGoods);
    }

    @Override
    public void initData() {

        //        两列网格布局
        rvShopSearchList.setLayoutManager(new GridLayoutManager(this, 2));
        adapter = new TongAdapter();
        rvShopSearchList.setAdapter(adapter);
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View v, int position) {
                Intent intent = new Intent(ShopSearchResultActivity.this, ShopDetailActivity.class);
                // The position indexes GuessLikeData, so it relies on that list matching the
                // adapter's rows.
                intent.putExtra("id", GuessLikeData.get(position).getId()
                );

                startActivity(intent);
            }

        });


        // This is the only place the search request is sent.
        loadDatas();
    }

}
