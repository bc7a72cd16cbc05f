/*
 * Shows the coupons that can be bought with points and reacts to the server's answers. initData
 * posts a request whose answer comes back to the handler. On a success code, the handler refills
 * dataList, hands it to the adapter and shows or hides the empty layout. Tapping a row opens
 * IntegralCouponActivity with that row's item. The handler also has a branch for an exchange
 * answer, which opens IntegralCouponResultActivity with the order fields and the bean field.
 * dataList is the one list shared by the handler, the adapter and the click listener, so row
 * positions and list indexes stay aligned.
 */
package com.telribex.reginet.yizhangb.program.mine.integral.ui;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.google.gson.Gson;
import com.telribex.reginet.yizhangb.R;
import com.telribex.reginet.yizhangb.program.base.adapter.TongAdapter;
import com.telribex.reginet.yizhangb.program.base.constant.MyUrl;
import com.telribex.reginet.yizhangb.program.base.ui.BaseActivity;
import com.telribex.reginet.yizhangb.program.mine.integral.entity.IntegralCouponJson;
import com.telribex.reginet.yizhangb.utils.LogUtils;
import com.telribex.reginet.yizhangb.utils.MyHttpUtils;
import com.telribex.reginet.yizhangb.utils.ToastUtil;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

import xyz.zpayh.adapter.OnItemClickListener;

/**
 * 积分商城兑换优惠券列表界面
 */
public class IntegralCouponListActivity extends BaseActivity {

    @BindView(R.id.rv_shop)
    RecyclerView rvShop;

    @BindView(R.id.tv_empty)
    TextView tvEmpty;
    /**
     * Shown only when a success response carries no items, and hidden again as soon as a later
     * response has at least one.
     */
    @BindView(R.id.ll_empty)
    LinearLayout llEmpty;

    private IntegralCouponJson.DataBean bean;

    /**
     * Dispatches on msg.what: 0 shows a network-error toast, 1 handles the list response, and 2
     * handles an exchange response; msg.obj is read as the raw JSON text in both 1 and 2.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            String data;
            switch (msg.what) {
                case 0:
                    ToastUtil.showShort(IntegralCouponListActivity.this, "请检查网络");
                    break;
                case 1:
                    data = (String) msg.obj;
                    LogUtils.e("积分商城商品 数据:" + data);
                    try {
                        JSONObject object = new JSONObject(data);
                        // getString throws when the key is absent, so a body without "code" drops
                        // to the catch and leaves the list and adapter as they were.
                        String code = object.getString("code");
                        if ("1".equals(code)) {
                            // Cleared before parsing so each success response replaces the rows
                            // instead of appending; an empty success response therefore also
                            // empties the list on screen.
                            dataList.clear();
                            IntegralCouponJson integralCouponJson = new Gson().fromJson(data, IntegralCouponJson.class);
                            // A null result, a null data array or an empty array all take the
                            // empty-layout branch, e.g. data: [] shows llEmpty with no rows.
                            if (integralCouponJson != null && integralCouponJson.getData() != null && integralCouponJson.getData().size() > 0) {
                                llEmpty.setVisibility(View.GONE);
                                //有数据
                                dataList.addAll(integralCouponJson.getData());
                            } else {
                                //无数据
                                llEmpty.setVisibility(View.VISIBLE);
                            }
                            // Runs on both branches so the adapter always mirrors dataList after a
                            // success code, including when it was just cleared.
                            mAdapter.setData(dataList);
                            mAdapter.notifyDataSetChanged();
                        } else {
                            // Any code other than the string "1", including a numeric 0, is shown
                            // to the user as the server's message text.
                            String message = object.getString("message");
                            ToastUtil.showShort(IntegralCouponListActivity.this, message);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                case 2:
                    //兑换优惠券返回
                    data = (String) msg.obj;
                    LogUtils.e("积分兑换优惠券 数据:" + data);
                    try {
                        JSONObject object = new JSONObject(data);
                        String code = object.getString("code");
                        if ("1".equals(code)) {
                            //兑换成功
                            JSONObject detailObj = object.getJSONObject("data");
                            Intent intent = new Intent(IntegralCouponListActivity.this, IntegralCouponResultActivity.class);
                            intent.putExtra("order_number", detailObj.getString("order_number"));
                            intent.putExtra("create_time", detailObj.getString("create_time"));
                            intent.putExtra("price", detailObj.getString("price"));
                            // The extra keys here must match those
                            // IntegralCouponResultActivity.getPreIntent reads back: order_number,
                            // create_time, price and bean.
                            intent.putExtra("bean", bean);
                            startActivityForResult(intent, 0);
                        } else {
                            String message = object.getString("message");
                            ToastUtil.showShort(IntegralCouponListActivity.this, message);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
            }
        }
    };
    private TongAdapter mAdapter;
    /**
     * Filled only by the handler's success branch and indexed directly by the click listener, so
     * it must be the same list passed to mAdapter.setData.
     */
    private List<IntegralCouponJson.DataBean> dataList = new ArrayList<>();

    @Override
    public int getLayoutId() {
        return R.layout.activity_integral_coupon;
    }

    @Override
    public void initView() {
        initTitleBar("商品列表");
        rvShop.setLayoutManager(new LinearLayoutManager(this));
        //设置适配器
        mAdapter = new TongAdapter();
        rvShop.setAdapter(mAdapter);
    }

    @Override
    public void initData() {
        Map<String, Object> paramsMap = new HashMap<>();
        paramsMap.put("type", 2);
        // Passes 1 and 0, the same values the handler switches on for a response body and a
        // network failure, together with the handler itself, so the answer reaches handleMessage.
        MyHttpUtils.okHttpUtilsHead(getApplicationContext(), paramsMap, handler, 1,
                0, MyUrl.GetIntegralProducts);
    }

    @Override
    public void initListener() {
        // Uses mAdapter, which initView creates, so this must run after initView or it
        // dereferences null.
        mAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // The position is used directly as an index into dataList, which works because the
                // adapter was given this same list.
                IntegralCouponJson.DataBean data = dataList.get(position);
                Intent intent = new Intent(IntegralCouponListActivity.this, IntegralCouponActivity.class);
                // The cast lets the bean be stored as a Serializable extra; the receiving screen
                // reads it back with getSerializableExtra under the same key.
                intent.putExtra("bean", (Serializable) data);
                startActivityForResult(intent, 0);
            }
        });
    }

}
