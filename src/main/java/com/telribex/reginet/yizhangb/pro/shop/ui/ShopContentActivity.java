/*
 * Lists the goods of one category in a two-column staggered grid. getPreIntent reads the category
 * from the launching intent, and initData posts it to the goods list endpoint. The handler appends
 * the parsed items to shopBeans, gives them to TongAdapter, and attaches the adapter to the
 * RecyclerView. Tapping an item opens ShopDetailActivity with that item, and load-more, like
 * refresh, only redraws the current rows.
 */
package com.telribex.reginet.yizhangb.pro.shop.ui;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;
import android.view.View;

import butterknife.BindView;

import com.google.gson.Gson;
import com.telribex.reginet.yizhangb.R;
import com.telribex.reginet.yizhangb.program.base.constant.MyUrl;
import com.telribex.reginet.yizhangb.program.base.ui.BaseActivity;
import com.telribex.reginet.yizhangb.program.base.adapter.TongAdapter;
import com.telribex.reginet.yizhangb.program.shop.ui.ShopDetailActivity;
import com.telribex.reginet.yizhangb.pro.shop.entity.FoodListjson;
import com.telribex.reginet.yizhangb.utils.LogUtils;
import com.telribex.reginet.yizhangb.utils.MyHttpUtils;
import com.telribex.reginet.yizhangb.utils.ToastUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.youth.banner.Banner;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

import xyz.zpayh.adapter.OnItemClickListener;

/**
 * 分类列表
 */

public class ShopContentActivity extends BaseActivity {
    @BindView(R.id.rv_shop_content)
    RecyclerView rvShopContent;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.banner_shop_content)
    Banner bannerShopContent;

    private TongAdapter mAdapter;
    private ArrayList<FoodListjson.DataBean> shopBeans;
    /**
     * Null when the launching intent lacks the extra; HashMap then stores a null value for
     * "category" in the request.
     */
    private String shop_category;

    /**
     * Handles messages on the constructing thread's looper. It has no default branch, so any what
     * value other than 0 or 1 is ignored.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 0:
                    ToastUtil.showShort(ShopContentActivity.this, "请检查网络");
                    break;
                case 1:
                    String json = (String) msg.obj;
                    LogUtils.e("获取商城商品列表信息：" + json);
                    try {
                        JSONObject jsonObject = new JSONObject(json);
                        String code = jsonObject.getString("code");
                        if (code.equals("1")) {
                            Gson gson = new Gson();
                            FoodListjson foodListjson = gson.fromJson(json, FoodListjson.class);
                            // Adds to the items already held; after initData creates shopBeans,
                            // nothing here clears it.
                            shopBeans.addAll(foodListjson.getData());

                            mAdapter.setData(shopBeans);
                            // The adapter is attached only here, after a successful reply; until
                            // then the grid has no adapter and shows nothing.
                            rvShopContent.setAdapter(mAdapter);
                        } else {
                            ToastUtil.showShort(ShopContentActivity.this, jsonObject.getString("message"));
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    break;
            }
        }
    };

    @Override
    public int getLayoutId() {
        return R.layout.activity_shop_content;
    }

    @Override
    public void getPreIntent() {
        shop_category = getIntent().getStringExtra("shop_category");
    }

    @Override
    public void initView() {
        initTitleBar("商品列表");

        // Two columns scrolling vertically; items of different heights stagger instead of lining
        // up in rows.
        StaggeredGridLayoutManager layoutManger = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        rvShopContent.setLayoutManager(layoutManger);

        // Created here because initListener registers a click listener on mAdapter and needs it to
        // exist first.
        mAdapter = new TongAdapter();
    }

    @Override
    public void initData() {
        // Created before the request is sent, because the reply handler adds to it.
        shopBeans = new ArrayList<>();
        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put("category", shop_category);
        MyHttpUtils.okHttpUtilsHead(ShopContentActivity.this, hashMap, handler, 1, 0, MyUrl.GetGoodsList);
    }

    @Override
    public void initListener() {

        mAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull View view, int position) {
                Intent intent = new Intent(ShopContentActivity.this, ShopDetailActivity.class);
                // The cast selects the Serializable putExtra overload; position indexes shopBeans,
                // the same list given to the adapter.
                intent.putExtra("bean", (Serializable) shopBeans.get(position));
                startActivity(intent);
            }
        });

        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Refresh sends no new request; it only redraws the rows already loaded.
                mAdapter.notifyDataSetChanged();
                // The argument is a delay in milliseconds, so the refresh header closes two
                // seconds after the redraw.
                refreshlayout.finishRefresh(2000);

            }
        });
        refreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                mAdapter.notifyDataSetChanged();
                // Closes the load-more footer after a 2000 ms delay, the same as refresh.
                refreshlayout.finishLoadmore(2000);
            }
        });
    }
}
