/*
 * Shows the coupon list fetched from the coupon endpoint with state "-1", which the class comment
 * labels as expired coupons. initView builds the loading toast, ties the adapter to the shared
 * tsList and wires pull-to-refresh. loadDatas runs on resume, on becoming visible and on each
 * refresh, but only while the base-class isVisible flag is set and a root view exists. The HTTP
 * helper reports back through the handler, and the handler clears and refills tsList in place. It
 * then switches between the empty placeholder and the list and redraws the adapter.
 */
package com.telribex.reginet.yizhangb.pro.mine.fragment.yhq_fragment;

import android.content.Intent;
import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;

import butterknife.BindView;

import com.google.gson.Gson;
import com.telribex.reginet.yizhangb.R;
import com.telribex.reginet.yizhangb.program.base.constant.MyUrl;
import com.telribex.reginet.yizhangb.pro.mine.adapter.WDYHQAdapter;
import com.telribex.reginet.yizhangb.pro.mine.entity.CouponJson;
import com.telribex.reginet.yizhangb.pro.mine.myinterface.WDYHQCallBackListener;
import com.telribex.reginet.yizhangb.pro.mine.ui.YHQDetailActivity;
import com.telribex.reginet.yizhangb.utils.LogUtils;
import com.telribex.reginet.yizhangb.utils.MyHttpUtils;
import com.telribex.reginet.yizhangb.utils.ToastUtil;
import com.telribex.reginet.yizhangb.utils.base.BaseFragment0;
import com.telribex.reginet.yizhangb.view.VpRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import net.steamcrafted.loadtoast.LoadToast;

import org.json.JSONObject;

/**
 * 已过期优惠券
 */
public class YiGuoYHQFragment extends BaseFragment0 {

    /**
     * Not annotated, so the binding class never fills it: initView looks it up by id, and the
     * handler looks it up again if it is null.
     */
    ListView allListview;
    /**
     * The only field injected by YiGuoYHQFragment_ViewBinding; initEvent dereferences it, so
     * binding must happen before initView runs.
     */
    @BindView(R.id.first_refreshLayout)
    VpRefreshLayout refreshLayout;
    LinearLayout llNoCoupons;
    private View view;
    private WDYHQAdapter tsAdapter;
    /**
     * The adapter holds this same list instance, so it is cleared and refilled in place rather
     * than reassigned, or the adapter would keep showing stale rows.
     */
    private List<CouponJson.DataBean> tsList = new ArrayList<>();
    private LoadToast lt;


    @Override
    public int getLayoutId() {
        return R.layout.fragment_all_yhq;
    }

    @Override
    protected void initView(View view) {
        this.view = view;
        lt = new LoadToast(getActivity());
        lt.setTranslationY(100);
        lt.setText("正在获取优惠券……");
        lt.setTextColor(R.color.AppPrimary).setBackgroundColor(Color.WHITE)
                .setProgressColor(R.color.AppPrimary);

        llNoCoupons = view.findViewById(R.id.ll_no_coupons);
        allListview = view.findViewById(R.id.all_yhq_listview);
        // Only the detail callback acts in this tab; the two other callbacks are left empty, so
        // those adapter actions do nothing here.
        tsAdapter = new WDYHQAdapter(getActivity(), tsList, new WDYHQCallBackListener() {
            @Override
            public void WDYHQConCallBackListenerUse(int positiong) {

            }

            @Override
            public void WDYYCallBackListenerSC(int position) {

            }

            @Override
            public void WDYHQConCallBackListenerSC(int position) {
                Intent intent = new Intent(getActivity(), YHQDetailActivity.class);
                // The position indexes tsList directly, and the cast selects the Serializable
                // overload of putExtra for the detail screen's "bean" extra.
                intent.putExtra("bean", (Serializable) tsList.get(position));
                startActivity(intent);
            }
        });
        allListview.setAdapter(tsAdapter);
        initEvent();
    }

    private void initEvent() {
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // The refresh animation ends after a fixed 1500 ms, whether or not the request
                // started on the next line has returned.
                refreshlayout.finishRefresh(1500);
                loadDatas();
            }
        });
    }


    @Override
    public void onResume() {
        super.onResume();
        loadDatas();
    }

    @Override
    protected void onVisible() {
        loadDatas();
    }

    private void loadDatas() {
        // Drops calls made before initView has stored the root view, or after onDestroy has
        // cleared isVisible, so onResume and onVisible can both fire safely.
        if (isVisible && view != null) {

            HashMap<String, String> param = new HashMap<>();
            // YiyongYHQFragment uses the same endpoint, and only this state value differs between
            // the two tabs.
            param.put("state", "-1");
            // The 1 and 0 are the message codes that handleMessage switches on: 1 carries the
            // response body as a String in obj, and 0 signals a network failure.
            MyHttpUtils.okHttpUtilsHead(getActivity(), param, handler, 1, 0, MyUrl.GetMyCoupon);
        }
    }

    /**
     * Created with no explicit Looper, so it runs on the thread that builds the fragment, which
     * lets it touch views directly.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 0:
                    if (lt != null) {
                        lt.error();
                    }
                    ToastUtil.showShort(getActivity(), "请检查网络！");
                    break;
                case 1:
                    String json = (String) msg.obj;
                    LogUtils.e("已经过期优惠券" + json);
                    try {
                        JSONObject obj = new JSONObject(json);
                        int code = obj.getInt("code");
                        // Only code 1 counts as success; any other code marks the toast as failed
                        // and leaves the current list and visibility as they were.
                        if (code == 1) {
                            lt.success();
                            Gson gson = new Gson();
                            // Clearing before adding makes each load replace the rows rather than
                            // append to them, so repeated refreshes do not duplicate coupons.
                            tsList.clear();
                            CouponJson couponJson = gson.fromJson(json, CouponJson.class);
                            // Fallback lookup from the stored root view, in case the view fields
                            // were cleared after initView set them.
                            if (llNoCoupons == null || allListview == null) {
                                llNoCoupons = view.findViewById(R.id.ll_no_coupons);
                                allListview = view.findViewById(R.id.all_yhq_listview);
                            }
                            // A null data field and an empty array are treated the same. For
                            // example, data: [] shows the placeholder and hides the list, while
                            // three items hide the placeholder and add three rows.
                            if (couponJson.getData() == null || couponJson.getData().size() == 0) {
                                LogUtils.e("优惠券信息为空");
                                llNoCoupons.setVisibility(View.VISIBLE);
                                allListview.setVisibility(View.GONE);
                            } else {
                                LogUtils.e("优惠券有信息");
                                llNoCoupons.setVisibility(View.GONE);
                                allListview.setVisibility(View.VISIBLE);
                                tsList.addAll(couponJson.getData());
                            }
                            // Called on both branches, so a list that has just been emptied is
                            // also redrawn.
                            tsAdapter.notifyDataSetChanged();
                        } else {
                            lt.error();
                        }
                    } catch (Exception e) {
                        if (lt != null) {
                            lt.error();
                        }
                        e.printStackTrace();
                    }
                    break;
            }
        }
    };

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clearing the flag turns any later loadDatas call into a no-op.
        isVisible = false;
    }


}
