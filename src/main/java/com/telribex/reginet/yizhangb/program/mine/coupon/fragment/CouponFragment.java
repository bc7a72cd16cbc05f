/*
 * Shows one page of the user's coupons, chosen by the state string passed to newInstance, in a
 * ListView. It reloads from the coupon endpoint on resume and when the page becomes visible.
 * MyHttpUtils posts the reply to the handler: message 1 carries the response text, and message 0
 * reports a network failure. The handler refills the shared tsList in place and notifies the
 * adapter. Tapping "use" on an item opens the service list or the shop list for that coupon,
 * depending on the item's service_or_shop value.
 */
package com.telribex.reginet.yizhangb.program.mine.coupon.fragment;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.fragment.app.Fragment;

import butterknife.BindView;

import com.google.gson.Gson;
import com.telribex.reginet.yizhangb.R;
import com.telribex.reginet.yizhangb.program.base.constant.MyUrl;
import com.telribex.reginet.yizhangb.program.base.fragment.BaseFragment;
import com.telribex.reginet.yizhangb.program.mine.coupon.adapter.CouponAdapter;
import com.telribex.reginet.yizhangb.program.mine.coupon.entity.CouponJson;
import com.telribex.reginet.yizhangb.program.mine.coupon.interfaces.CouponCallBackListener;
import com.telribex.reginet.yizhangb.program.mine.coupon.ui.CouponServiceListActivity;
import com.telribex.reginet.yizhangb.program.mine.coupon.ui.CouponShopListActivity;
import com.telribex.reginet.yizhangb.utils.LogUtils;
import com.telribex.reginet.yizhangb.utils.MyHttpUtils;
import com.telribex.reginet.yizhangb.utils.ToastUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import net.steamcrafted.loadtoast.LoadToast;

import org.json.JSONObject;

public class CouponFragment extends BaseFragment {

    private boolean tag;
    /**
     * Read from the fragment arguments in getPreIntent and sent as the "state" request parameter.
     * The value "0" also makes the handler append unusable coupons after the usable ones.
     */
    private String state;
    private LoadToast loadToast;
    @BindView(R.id.all_yhq_listview)
    ListView allListview;
    private CouponAdapter tsAdapter;
    @BindView(R.id.ll_no_coupons)
    LinearLayout llNoCoupons;
    private View view;
    /**
     * The adapter holds this same list object, so it is cleared and refilled in place and never
     * reassigned; otherwise notifyDataSetChanged would not show the new items.
     */
    private List<CouponJson.DataBean> tsList = new ArrayList<>();

    //获取优惠券 handler
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 0:
                    if (loadToast != null) {
                        loadToast.error();
                    }
                    ToastUtil.showShort(getActivity(), "请检查网络！");
                    break;
                case 1:
                    String info = (String) msg.obj;
                    LogUtils.e("未用优惠券" + info);
                    try {
                        JSONObject jsonObject = new JSONObject(info);
                        // Any code other than 1 shows the server's "message" field and leaves the
                        // list as it was.
                        if (jsonObject.getInt("code") == 1) {
                            loadToast.success();

                            Gson gson = new Gson();
                            CouponJson couponJson = gson.fromJson(info, CouponJson.class);
                            // Cleared before refilling, because onResume and onVisible can both
                            // trigger a load and would otherwise duplicate entries.
                            tsList.clear();
                            // The bound fields are looked up again from the root view saved in
                            // initView when binding has not filled them.
                            if (llNoCoupons == null || allListview == null) {
                                llNoCoupons = view.findViewById(R.id.ll_no_coupons);
                                allListview = view.findViewById(R.id.all_yhq_listview);
                            }
                            //判断是优惠券是否可用
                            if (couponJson.getData() != null && couponJson.getData().size() != 0
                                    || couponJson.getUnable() != null && couponJson.getUnable().size() != 0) {
                                llNoCoupons.setVisibility(View.GONE);
                                // This runs even when only the unusable list is non-empty, so a
                                // null data list is skipped here.
                                if (couponJson.getData() != null) {
                                    tsList.addAll(couponJson.getData());
                                }
                                // If state were null, this call would throw and fall into the
                                // catch below, which marks the loading toast as failed.
                                if (state.equals("0")) {
                                    if (couponJson.getUnable() != null && couponJson.getUnable().size() != 0) {
                                        // A blank entry whose only field set is type "999". It
                                        // separates the usable entries from the unusable ones that
                                        // follow it.
                                        CouponJson.DataBean dataBean = new CouponJson.DataBean();
                                        dataBean.setType("999");
                                        tsList.add(dataBean);
                                        tsList.addAll(couponJson.getUnable());
                                    }
                                }
                            } else {
                                llNoCoupons.setVisibility(View.VISIBLE);
                            }
                            tsAdapter.notifyDataSetChanged();
                        } else {
                            loadToast.error();
                            ToastUtil.showShort(getActivity(), jsonObject.getString("message"));
                        }
                    } catch (Exception e) {
                        if (loadToast != null) {
                            loadToast.error();
                        }
                        e.printStackTrace();
                    }
                    break;

            }
        }
    };

    //设值 返回
    public static Fragment newInstance(String state) {
        Fragment fragment = new CouponFragment();
        Bundle bundle = new Bundle();
        bundle.putString("state", state);
        fragment.setArguments(bundle);
        return fragment;
    }


    @Override
    public void getPreIntent() {
        // The loading toast is created here, but the handler calls success() and error() on it
        // when replies arrive.
        loadToast = new LoadToast(getActivity());
        loadToast.setTranslationY(100);
        loadToast.setText("正在获取优惠券……");
        loadToast.setTextColor(R.color.AppPrimary).setBackgroundColor(Color.WHITE).setProgressColor(R.color.AppPrimary);
        //取值
        Bundle bundle = getArguments();
        if (bundle != null) {
            state = bundle.getString("state");
        }
    }

    @Override
    protected void initView(View view) {
        llNoCoupons = view.findViewById(R.id.ll_no_coupons);
        this.view = view;
        // The adapter receives tsList itself, so later changes made by the handler appear after
        // notifyDataSetChanged.
        tsAdapter = new CouponAdapter(getActivity(), tsList, new CouponCallBackListener() {
            @Override
            public void WDYYCallBackListenerSC(int position) {

            }

            @Override
            public void WDYHQConCallBackListenerSC(int position) {

            }

            @Override
            public void WDYHQConCallBackListenerUse(int position) {
                //点击使用该优惠券
                CouponJson.DataBean dataBean = tsList.get(position);
                Intent intent = null;
                // "0" opens the service list and "1" opens the shop list; any other value leaves
                // intent null and the tap does nothing.
                if ("0".equals(dataBean.getService_or_shop())){
                    intent = new Intent(getContext(), CouponServiceListActivity.class);
                }else if ("1".equals(dataBean.getService_or_shop())){
                    intent = new Intent(getContext(), CouponShopListActivity.class);
                }
                if (intent != null){
                    // The cid is concatenated with "" to make a String, because both target
                    // activities read "id" with getStringExtra.
                    intent.putExtra("id",tsList.get(position).getCid() + "");
                    LogUtils.e("id:"+ tsList.get(position).getCid());
                    startActivityForResult(intent,0);
                }
            }
        });
        allListview.setAdapter(tsAdapter);
        initEvent();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads each time the fragment resumes, so the coupons refresh after returning from the
        // list opened with startActivityForResult.
        loadDatas();
    }

    @Override
    protected void onVisible() {
        loadDatas();
    }

    private void loadDatas() {
        // view is set only in initView, so this guard skips requests made before the layout exists
        // or while the page is not visible.
        if (isVisible && view != null) {
            // 在这里可以进行联网操作
            HashMap<String, String> signParams = new HashMap<String, String>();
            signParams.put("state", state);
            // The reply arrives asynchronously on the handler, with 1 as the success message and 0
            // as the failure message.
            MyHttpUtils.okHttpUtilsHead(getActivity(), signParams, handler, 1, 0, MyUrl.NewGetMyCoupon);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_all_yhq;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        tag = false;
    }
    public CouponFragment() {
        // Required empty public constructor
    }


    private void initEvent() {
    }

}
