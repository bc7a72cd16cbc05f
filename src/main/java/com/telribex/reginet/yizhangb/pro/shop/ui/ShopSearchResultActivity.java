/*
 * Searches shop goods by the keyword passed in the launching intent and shows the matches in a
 * two-column grid. initData sets up the grid and its adapter, then posts the keyword request, and
 * the reply reaches the handler as a JSON string. A "code" of "1" refills the shared result list,
 * an empty data array shows the no-result layout instead, and any other code shows the server's
 * message. GuessLikeData is shared by the handler and the item-click listener, so a tapped
 * position is read from it to pass that goods id to the detail screen.
 */
package com.telribex.reginet.yizhangb.pro.shop.ui;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.google.gson.Gson;
import com.telribex.reginet.yizhangb.R;
import com.telribex.reginet.yizhangb.constant.MyUrl;
import com.telribex.reginet.yizhangb.mainUi.base.BaseActivity;
import com.telribex.reginet.yizhangb.myapp.MyApp;
import com.telribex.reginet.yizhangb.pro.firstPage.adapter.MoreAdapter;
import com.telribex.reginet.yizhangb.pro.mine.adapter.TongAdapter;
import com.telribex.reginet.yizhangb.pro.shop.entity.GuessLikeJson;
import com.telribex.reginet.yizhangb.utils.LogUtils;
import com.telribex.reginet.yizhangb.utils.MyHttpUtils;
import com.telribex.reginet.yizhangb.utils.ToastUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import xyz.zpayh.adapter.OnItemClickListener;

public class ShopSearchResultActivity extends BaseActivity {


    @BindView(R.id.ll_search_no_result)
    LinearLayout ll_search_no_result;
    private String placeString;                  //定位所在地址
    private int dingweiTag = 0;
    private double longitudeT;                   //定位，存放本地经度，纬度
    private double latitudeT;

    @Override
    public int getLayoutId() {
        return R.layout.activity_shop_search_result;
    }

    private String key;

    private String wsid;
    @BindView(R.id.rv_shop_search_list)
    RecyclerView rvShopSearchList;
    private TongAdapter adapter;
    private MoreAdapter moreAdapter;
    /**
     * Backing list handed to the adapter. It is cleared on each successful reply before refilling,
     * so results never pile up across replies.
     */
    private List<GuessLikeJson.DataBean> GuessLikeData = new ArrayList<>();

    @Override
    public void getPreIntent() {
        // Null when the extra is absent, and it is then sent as the keyword unchanged.
        key = getIntent().getStringExtra("key");
    }

    @Override
    public void initView() {
        initTitleBar("搜索结果");
    }

    private void loadDatas() {
        HashMap map = new HashMap();
        map.put("keyword", key);
        // The numbers 1 and 0 match the handler's cases below: 1 carries the response body as a
        // String and 0 reports a network failure.
        MyHttpUtils.okHttpUtils(map, handler, 1, 0, MyUrl.ShopSearchGoods);
    }

    @Override
    public void initData() {
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this,2);
        rvShopSearchList.setLayoutManager(gridLayoutManager);
        adapter = new TongAdapter();
        rvShopSearchList.setAdapter(adapter);
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull View view, int adapterPosition) {
                Intent intent = new Intent(ShopSearchResultActivity.this,ShopDetailActivity2.class);
                // The position is looked up in GuessLikeData, the same list last passed to
                // adapter.setData, so the grid order and the list order line up.
                intent.putExtra("id", GuessLikeData.get(adapterPosition).getId());
                startActivity(intent);
            }
        });
        loadDatas();

    }


    private Handler handler = new Handler() {
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:
                    String json3 = (String) msg.obj;
                    LogUtils.e("商品搜索 数据" + json3);

                    try {
                        JSONObject object = new JSONObject(json3);
                        // The code is compared as text, so a numeric 1 in the JSON still matches
                        // after getString. A missing "code" or "message" throws JSONException,
                        // which is only printed.
                        if (object.getString("code").equals("1")) {
                            GuessLikeData.clear();
                            Gson gson6 = new Gson();
                            GuessLikeJson likeJson = gson6.fromJson(json3,GuessLikeJson.class);
                            // GuessLikeData has already been cleared at this point, so an empty
                            // result keeps nothing from earlier and only reveals the no-result
                            // layout.
                            if(likeJson.getData().size() == 0){
                                ll_search_no_result.setVisibility(View.VISIBLE);
                            }else {
                            GuessLikeData.addAll(likeJson.getData());
                            adapter.setData(GuessLikeData);
                            adapter.notifyDataSetChanged();}
                        } else {
                            ToastUtil.showShort(ShopSearchResultActivity.this, object.getString("message"));
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    break;

                case 0:
                    ToastUtil.showShort(MyApp.getInstance(), "请检查网络！");
                    break;
            }
        }
    };
}
