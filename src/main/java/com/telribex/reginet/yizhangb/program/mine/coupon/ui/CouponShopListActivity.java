/*
 * Lists the goods a coupon applies to, in a three-column grid. initData requests them using the
 * coupon id taken from the intent. The handler then fills dataList, switches between the grid and
 * the empty message, and pushes the list to TongAdapter. Tapping an item opens the login screen
 * when the stored token is "defaul"; otherwise it opens the goods detail for that item. Both
 * handler branches close the loading dialog.
 */
package com.telribex.reginet.yizhangb.program.mine.coupon.ui;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.google.gson.Gson;
import com.telribex.reginet.yizhangb.R;
import com.telribex.reginet.yizhangb.myapp.MyApp;
import com.telribex.reginet.yizhangb.program.base.adapter.TongAdapter;
import com.telribex.reginet.yizhangb.program.base.constant.MyUrl;
import com.telribex.reginet.yizhangb.program.base.ui.BaseActivity;
import com.telribex.reginet.yizhangb.program.mine.login.ui.LoginWithSmsActivity;
import com.telribex.reginet.yizhangb.program.shop.entity.ShopJson;
import com.telribex.reginet.yizhangb.program.shop.ui.ShopDetailActivity;
import com.telribex.reginet.yizhangb.utils.LogUtils;
import com.telribex.reginet.yizhangb.utils.MyHttpUtils;
import com.telribex.reginet.yizhangb.utils.SaveOrDeletePrefrence;
import com.telribex.reginet.yizhangb.utils.ToastUtil;
import com.telribex.reginet.yizhangb.view.FullyGridLayoutManager;
import com.telribex.reginet.yizhangb.view.LoadDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONObject;

import xyz.zpayh.adapter.OnItemClickListener;

/**
 * @explain 商品列表
 */
public class CouponShopListActivity extends BaseActivity {

    //适配器
    private TongAdapter mAdapter;
    /**
     * Refilled in place by the handler and passed to the adapter with setData. Click positions
     * index into it.
     */
    private List<ShopJson.DataBean> dataList = new ArrayList<>();
    private String id;
    @BindView(R.id.rv_coupon)
    RecyclerView rvCoupon;
    @BindView(R.id.tv_empty)
    TextView tvEmpty;
    @BindView(R.id.ll_empty)
    LinearLayout llEmpty;
    /**
     * what 0 reports a network failure; what 1 carries the goods response JSON as a String in obj.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 0:
                    try {
                        ToastUtil.showNetError();
                        // The dialog is dismissed through the application instance, so no Activity
                        // context is required here.
                        LoadDialog.dismiss(MyApp.getInstance());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    break;
                case 1:
                    String result = (String) msg.obj;
                    LogUtils.e("获取到的推荐服务和更多服务信息：" + result);
                    try {
                        JSONObject response = new JSONObject(result);

                        // code is read with getString, so a numeric 1 or the string "1" both
                        // match; any other value only shows the server's message.
                        if (response.getString("code").equals("1")) {
                            ShopJson shopJson = new Gson().fromJson(result,ShopJson.class);
                            // Guards the list before clear() so that a null field cannot throw
                            // here.
                            if (dataList == null) {
                                dataList = new ArrayList<>();
                            }

                            dataList.clear();

                            // If Gson returns null, the list stays cleared and the visibility of
                            // the empty view and grid is left unchanged.
                            if (shopJson != null){
                                List<ShopJson.DataBean> data = shopJson.getData();
                                if (data != null && data.size() > 0){
                                    llEmpty.setVisibility(View.GONE);
                                    rvCoupon.setVisibility(View.VISIBLE);
                                    dataList.addAll(data);
                                }else{
                                    // Example: data is null or has size 0. The empty text is set,
                                    // the empty layout is shown, and the grid is hidden, but the
                                    // adapter still receives the empty list.
                                    tvEmpty.setText("该地区暂无此优惠券可用服务");
                                    llEmpty.setVisibility(View.VISIBLE);
                                    rvCoupon.setVisibility(View.GONE);
                                }
                            }
                            //设置适配器的内容
                            mAdapter.setData(dataList);
                            mAdapter.notifyDataSetChanged();

                        } else {
                            ToastUtil.showShort(response.getString("message"));
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    } finally {
                        try {
                            LoadDialog.dismiss(MyApp.getInstance());
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    break;
            }
        }
    };

    @Override
    public int getLayoutId() {
        return R.layout.activity_coupon_service_list;
    }

    @Override
    public void getPreIntent() {
        id = getIntent().getStringExtra("id");
    }

    @Override
    public void initView() {
        try {
            //设置标题
            initTitleBar("商品列表");

            //初始化RecyclerView适配器
            rvCoupon.setLayoutManager(new FullyGridLayoutManager(this, 3));

            // The adapter is created in initView because initListener calls setOnItemClickListener
            // on it and would fail on a null adapter.
            mAdapter = new TongAdapter();
            rvCoupon.setAdapter(mAdapter);
        } catch (Exception e) {
            try {
                LoadDialog.dismiss(MyApp.getInstance());
            } catch (Exception e1) {
                e1.printStackTrace();
            }
            e.printStackTrace();
        }
    }

    @Override
    public void initData() {
        try {
            //请求该优惠券可用的商品
            HashMap<String, String> signParams = new HashMap<>();
            // The coupon_id parameter is omitted when no id was passed with the intent.
            if (!TextUtils.isEmpty(id)) {
                signParams.put("coupon_id", id);
            }
            MyHttpUtils.okHttpUtilsHead(this, signParams, handler, 1, 0, MyUrl.GetCouponGoods);
        } catch (Exception e) {
            try {
                LoadDialog.dismiss(MyApp.getInstance());
            } catch (Exception e1) {
                e1.printStackTrace();
            }
            e.printStackTrace();
        }
    }

    @Override
    public void initListener() {
        //设置点击事件
        mAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // A stored token equal to "defaul" is treated as not logged in.
                if ("defaul".equals(SaveOrDeletePrefrence.look(CouponShopListActivity.this, "token"))) {   //未登录账号
                    ToastUtil.showShort(CouponShopListActivity.this, "您还没有登录");
                    Intent intent = new Intent(CouponShopListActivity.this, LoginWithSmsActivity.class);
                    startActivity(intent);
                }else{
                    Intent intent = new Intent(CouponShopListActivity.this, ShopDetailActivity.class);
                    // The position indexes dataList, which matches the adapter only after the
                    // handler has passed the list to setData.
                    intent.putExtra("id", dataList.get(position).getId());
                    startActivity(intent);
                }

            }

        });
    }
}
