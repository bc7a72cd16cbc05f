/*
 * Lists points-shop products in a two-column grid, loads them once with type 1, and on a tap opens
 * either the coupon page or the goods page. initData posts the request, and handler parses the
 * reply with Gson into dataList, which the adapter shows, and toggles the empty view. The click
 * listener indexes that same dataList by position, so the adapter's data and dataList must stay in
 * the same order.
 */
package com.telribex.reginet.yizhangb.program.mine.integral.ui;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.telribex.reginet.yizhangb.R;
import com.telribex.reginet.yizhangb.program.base.adapter.TongAdapter;
import com.telribex.reginet.yizhangb.program.base.constant.MyUrl;
import com.telribex.reginet.yizhangb.program.base.ui.BaseActivity;
import com.telribex.reginet.yizhangb.program.mine.integral.entity.IntegralCouponJson;
import com.telribex.reginet.yizhangb.program.mine.integral.entity.IntegralGoodsJson;
import com.telribex.reginet.yizhangb.utils.LogUtils;
import com.telribex.reginet.yizhangb.utils.MyHttpUtils;
import com.telribex.reginet.yizhangb.utils.ToastUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONObject;

import xyz.zpayh.adapter.OnItemClickListener;

/**
 * 积分商品列表 (GetIntegralProducts type 1); a tap opens the goods or, for product type "2", the
 * coupon page as IntegralActivity does.
 */
public class IntegralGoodsListActivity extends BaseActivity {

    private TongAdapter mAdapter;
    /**
     * Shared by the handler, which refills it, and the click listener, which reads it by adapter
     * position.
     */
    private List<IntegralGoodsJson.DataBean> dataList = new ArrayList<>();
    private View llEmpty;

    @Override
    public int getLayoutId() {
        return R.layout.activity_integral_goods_list;
    }

    @Override
    public void initView() {
        initTitleBar("积分商城");
        llEmpty = findViewById(R.id.ll_empty);
        RecyclerView rvGoods = findViewById(R.id.rv_goods);
        rvGoods.setLayoutManager(new GridLayoutManager(this, 2));
        mAdapter = new TongAdapter();
        rvGoods.setAdapter(mAdapter);
    }

    @Override
    public void initData() {
        HashMap<String, Object> map = new HashMap<>();
        map.put("type", 1);
        MyHttpUtils.okHttpUtilsHead(this, map, handler, 1, 0, MyUrl.GetIntegralProducts);
    }

    @Override
    public void initListener() {
        mAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                IntegralGoodsJson.DataBean bean = dataList.get(position);
                Intent intent;
                // Items of product type "2" are wrapped in a new IntegralCouponJson.DataBean
                // through its constructor; every other type, a null one included, goes to
                // IntegralGoodsActivity with the bean unchanged.
                if ("2".equals(bean.getProduct_type())) {
                    intent = new Intent(IntegralGoodsListActivity.this, IntegralCouponActivity.class);
                    intent.putExtra("bean", new IntegralCouponJson.DataBean(bean));
                } else {
                    intent = new Intent(IntegralGoodsListActivity.this, IntegralGoodsActivity.class);
                    intent.putExtra("bean", bean);
                }
                startActivity(intent);
            }
        });
    }

    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 0:
                    ToastUtil.showShort("请检查网络");
                    break;
                case 1:
                    String s = (String) msg.obj;
                    LogUtils.e("积分商品：" + s);
                    try {
                        JSONObject json = new JSONObject(s);
                        if ("1".equals(json.getString("code"))) {
                            // Cleared only after a success code, so a failed or error reply keeps
                            // the list already on screen.
                            dataList.clear();
                            // The reply string is parsed a second time, with Gson, to get the
                            // typed list; a null data field leaves the list empty instead of
                            // failing.
                            List<IntegralGoodsJson.DataBean> data = new Gson().fromJson(s, IntegralGoodsJson.class).getData();
                            if (data != null) {
                                dataList.addAll(data);
                            }
                            // For example, a reply with data [] or no data shows ll_empty, and a
                            // later reply with items hides it again.
                            llEmpty.setVisibility(dataList.isEmpty() ? View.VISIBLE : View.GONE);
                            mAdapter.setData(dataList);
                            mAdapter.notifyDataSetChanged();
                        } else {
                            ToastUtil.showShort(json.getString("message"));
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
            }
        }
    };
}
