/*
 * Shows a list of store-union coupons for the id passed through newInstance: the id "0" selects
 * the user's own coupons, and any other value selects another listing. initView reads the id,
 * hides the list, sets the empty-state text and creates the adapter in mode 1 or 2 from that id.
 * On each onResume, the id is posted as the "state" parameter to the coupon-list URL. The handler
 * then refills the shared dataList, hands it to the adapter and switches between the list and the
 * empty view. Tapping one of the user's own coupons opens StoreUnionQRActivity with that coupon's
 * user coupon id and description.
 */
package com.telribex.reginet.yizhangb.program.home.storeunion.fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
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
import com.telribex.reginet.yizhangb.program.base.constant.MyUrl;
import com.telribex.reginet.yizhangb.program.base.fragment.LazyloadFragment;
import com.telribex.reginet.yizhangb.program.home.storeunion.adapter.StoreUnionCouponAdapter;
import com.telribex.reginet.yizhangb.program.home.storeunion.entity.StoreUnionCouponJson;
import com.telribex.reginet.yizhangb.program.home.storeunion.interfaces.OnStoreCouponItemClickListener;
import com.telribex.reginet.yizhangb.program.home.storeunion.ui.StoreUnionQRActivity;
import com.telribex.reginet.yizhangb.utils.LogUtils;
import com.telribex.reginet.yizhangb.utils.MyHttpUtils;
import com.telribex.reginet.yizhangb.utils.ToastUtil;
import com.telribex.reginet.yizhangb.view.FullyLinearLayoutManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONObject;

/**
 * 异界联盟-优惠券
 */
public class StoreUnionCouponFragment extends LazyloadFragment {
    @BindView(R.id.rv_coupon)
    RecyclerView rvCoupon;
    @BindView(R.id.tv_empty)
    TextView tvEmpty;
    @BindView(R.id.ll_empty)
    LinearLayout llEmpty;
    private StoreUnionCouponAdapter storeUnionCouponAdapter;
    /**
     * Holds the coupons from the last successful response. It is created on the first success and
     * afterwards cleared and refilled in place, so the click listener indexes the same entries
     * last passed to the adapter.
     */
    private List<StoreUnionCouponJson.DataBean> dataList;
    /**
     * Read from the "id" argument in initView; "0" means the user's own coupons and also decides
     * whether item taps do anything.
     */
    private String id;


    /**
     * Stores id under the "id" key that initView reads back from getArguments(), so the fragment
     * needs to be created through this method.
     */
    public static StoreUnionCouponFragment newInstance(String id) {
        Bundle args = new Bundle();
        args.putString("id", id);
        StoreUnionCouponFragment fragment = new StoreUnionCouponFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void initView() {
        id = getArguments().getString("id");
        //空布局视图控制
        llEmpty.setVisibility(View.GONE);
        tvEmpty.setVisibility(View.VISIBLE);
        tvEmpty.setText("您还没有优惠券，快去领取吧");
        //RecycleView
        rvCoupon.setVisibility(View.GONE);
        FullyLinearLayoutManager layoutManager = new FullyLinearLayoutManager(getActivity());
        rvCoupon.setLayoutManager(layoutManager);
        if (!TextUtils.isEmpty(id) && "0".equals(id)) { //是我的优惠券
            // Mode 1 is used for own coupons and mode 2 for everything else; both start with no
            // list until the handler calls setList.
            storeUnionCouponAdapter = new StoreUnionCouponAdapter(getActivity(), null, 1);
        } else {
            storeUnionCouponAdapter = new StoreUnionCouponAdapter(getActivity(), null, 2);
        }
        rvCoupon.setAdapter(storeUnionCouponAdapter);
    }

    @Override
    protected void initListener() {
        storeUnionCouponAdapter.setOnItemClickListener(new OnStoreCouponItemClickListener() {
            @Override
            public void itemClick(View v, int position) {
                if (!TextUtils.isEmpty(id) && "0".equals(id)) { //是我的优惠券 跳转到使用二维码页面
                    // Skips taps made before the first successful load, or at a position outside
                    // the current list.
                    if (position >= 0 && dataList != null && position < dataList.size()) {
                        Intent intent = new Intent(getActivity(), StoreUnionQRActivity.class);
                        // Appending "" turns the coupon id into a String, which is sent under the
                        // "url" key.
                        intent.putExtra("url", dataList.get(position).getUser_coupon_id() + "");
                        intent.putExtra("desc", dataList.get(position).getDesc());
                        startActivity(intent);
                    }
                }
            }

            @Override
            public void receiveClick(View v, int position) {

            }
        });
    }

    @Override
    protected void lazyLoad() {

    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_store_union_coupon;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads on every resume, so coming back from the QR screen refetches the list; lazyLoad
        // stays empty because loading happens here.
        initData();
    }

    private void initData() {
        HashMap<String, String> hashMap = new HashMap<>();
        // The id is sent as the "state" value; if initView has not set it, a null value is put.
        hashMap.put("state", id);
        // The handler treats message 1 as the response string and message 0 as a network failure,
        // matching the two codes passed here.
        MyHttpUtils.okHttpUtilsHead(getActivity(), hashMap, handler, 1, 0, MyUrl.GetMerchantCouponList);
    }

    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 0:
                    ToastUtil.showShort("请检查网络！");
                    break;
                case 1:
                    String json1 = (String) msg.obj;
                    LogUtils.e("获取异界联盟我的优惠券：" + json1);
                    try {
                        JSONObject jsonObject1 = new JSONObject(json1);
                        // Any code other than "1" leaves the list and views unchanged. A missing
                        // code or malformed JSON throws and is only printed.
                        if (jsonObject1.getString("code").equals("1")) {
                            if (dataList == null)
                                dataList = new ArrayList<>();
                            dataList.clear();
                            StoreUnionCouponJson couponJson = new Gson().fromJson(json1, StoreUnionCouponJson.class);
                            List<StoreUnionCouponJson.DataBean> couponList = couponJson.getData();
                            // Example: two coupons show the RecyclerView and hide llEmpty. A null
                            // or empty data array hides the list and shows llEmpty instead.
                            if (couponList != null && couponList.size() > 0) {
                                dataList.addAll(couponList);
                                rvCoupon.setVisibility(View.VISIBLE);
                                llEmpty.setVisibility(View.GONE);
                            } else {
                                rvCoupon.setVisibility(View.GONE);
                                llEmpty.setVisibility(View.VISIBLE);
                            }
                            // The same dataList instance is passed each time, including for an
                            // empty result, so the adapter is emptied as well.
                            storeUnionCouponAdapter.setList(dataList);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
            }
        }
    };
}
