/*
 * Lists the user's unused coupons, requested with state 0, with pull-to-refresh, an empty-state
 * layout, and row buttons for details or a category page. loadDatas runs from onVisible, onResume
 * and the refresh listener, but only after initView has stored the root and while the inherited
 * isVisible flag is set. The Handler parses the reply, refills tsList in place, re-finds the list
 * and empty-state views from the stored root if their fields were cleared, and ends the LoadToast.
 * The loaded flag records whether success was reached.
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
import com.telribex.reginet.yizhangb.pro.firstPage.ui.MouDetailActivity;
import com.telribex.reginet.yizhangb.pro.mine.adapter.WDYHQAdapter;
import com.telribex.reginet.yizhangb.pro.mine.entity.CouponJson;
import com.telribex.reginet.yizhangb.pro.mine.myinterface.WDYHQCallBackListener;
import com.telribex.reginet.yizhangb.pro.mine.ui.YHQDetailActivity;
import com.telribex.reginet.yizhangb.utils.LogUtils;
import com.telribex.reginet.yizhangb.utils.MyHttpUtils;
import com.telribex.reginet.yizhangb.utils.SaveOrDeletePrefrence;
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

public class WeiYongYHQFragment extends BaseFragment0 {
    private boolean tag;
    private View view;

    @BindView(R.id.all_yhq_listview)
    ListView allListview;
    @BindView(R.id.ll_no_coupons)
    LinearLayout llNoCoupons;
    /**
     * Refilled in place and never reassigned, because the same object is passed to WDYHQAdapter
     * and indexed by the row callbacks.
     */
    private List<CouponJson.DataBean> tsList = new ArrayList<>();


    @BindView(R.id.first_refreshLayout)
    VpRefreshLayout refreshLayout;
    private WDYHQAdapter tsAdapter;

    private LoadToast lt;


    @Override
    public int getLayoutId() {
        return R.layout.fragment_all_yhq;
    }

    @Override
    protected void initView(View view) {
        // The root is kept both to gate loadDatas and to re-find views inside the handler.
        this.view = view;

        lt = new LoadToast(getActivity());
        //以下为可选配置
        lt.setTranslationY(100);
        lt.setText("正在获取优惠券……");
        // 字体为 APP 基色，背景为白色
        lt.setTextColor(R.color.AppPrimary).setBackgroundColor(Color.WHITE).setProgressColor(R.color.AppPrimary);

        llNoCoupons = view.findViewById(R.id.ll_no_coupons);

        tsAdapter = new WDYHQAdapter(getActivity(), tsList, new WDYHQCallBackListener() {
            // Left empty, so this row button does nothing on this page.
            @Override
            public void WDYYCallBackListenerSC(int position) {
            }

            @Override
            public void WDYHQConCallBackListenerSC(int position) {
                Intent intent = new Intent(getActivity(), YHQDetailActivity.class);
                // Sends the tapped coupon, cast to Serializable, to the detail screen under the
                // key bean.
                intent.putExtra("bean", (Serializable) tsList.get(position));
                startActivity(intent);
            }

            @Override
            public void WDYHQConCallBackListenerUse(int position) {
                CouponJson.DataBean bean = tsList.get(position);
                Intent intent = new Intent(getActivity(), MouDetailActivity.class);
                intent.putExtra("category_value", "" + bean.getCategory());
                // The stored wsid is forwarded only when it differs from "defaul", which this code
                // treats as nothing stored.
                if (!"defaul".equals(SaveOrDeletePrefrence.look(getActivity(), "wsid"))) {
                    intent.putExtra("wsid", SaveOrDeletePrefrence.look(getActivity(), "wsid"));
                }
                intent.putExtra("title", bean.getCategory_name());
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
                // finishRefresh(1500) closes the spinner 1500 ms later whatever the reply, and
                // then loadDatas starts the request. A page that is not visible closes the spinner
                // without loading anything.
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

    /**
     * 获取优惠券
     */

    private void loadDatas() {
        if (isVisible && view != null) {
            HashMap<String, String> map = new HashMap<>();
            // state 0 limits the reply to the unused coupons named in the log below, whereas the
            // all-coupons page sends no state.
            map.put("state", "0");
            MyHttpUtils.okHttpUtilsHead(getActivity(), map, handler, 1, 0, MyUrl.GetMyCoupon);
        }
    }


    private Handler handler = new Handler() {
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:
                    String o = (String) msg.obj;
                    // Set only once a code-1 reply has been seen; the check after the try reads
                    // it.
                    boolean loaded = false;
                    LogUtils.e("未用优惠券" + o);
                    try {
                        JSONObject jsonObject = new JSONObject(o);
                        if (jsonObject.getInt("code") == 1) {
                            lt.success();
                            loaded = true;
                            Gson gson = new Gson();

                            CouponJson couponJson = gson.fromJson(o, CouponJson.class);
                            tsList.clear();
                            // Restores both fields from the stored root when they have been
                            // cleared, for example after unbind, so the lines below can use
                            // llNoCoupons without a null check.
                            if (llNoCoupons == null || allListview == null) {
                                llNoCoupons = view.findViewById(R.id.ll_no_coupons);
                                allListview = view.findViewById(R.id.all_yhq_listview);
                            }

                            if (couponJson.getData() != null && couponJson.getData().size() != 0) {
                                llNoCoupons.setVisibility(View.GONE);
                                tsList.addAll(couponJson.getData());
                            } else {
                                // For example, data that is null or [] shows the empty-state
                                // layout and leaves the list with zero rows.
                                llNoCoupons.setVisibility(View.VISIBLE);
                            }

                            tsAdapter.notifyDataSetChanged();
                        } else {
                            lt.error();
                            ToastUtil.showShort(getActivity(), jsonObject.getString("message"));
                        }
                    } catch (Exception e) {
                        // The catch takes any Exception, so Gson parse errors and runtime failures
                        // land here as well as malformed JSON.
                        if (lt != null) {
                            lt.error();
                        }
                        e.printStackTrace();
                    }

                    // Runs after every case-1 reply that did not succeed.
                    if (lt != null && !loaded) {
                        lt.error();
                    }
                    break;

                case 0:
                    // A network failure keeps the old rows and only ends the toast and shows a
                    // message.
                    if (lt != null) {
                        lt.error();
                    }
                    ToastUtil.showShort(getActivity(), "请检查网络！");
                    break;
            }
        }
    };


    //当fragment销毁时调用
    @Override
    public void onDestroy() {
        super.onDestroy();
        // Only this field is reset here; the inherited isVisible flag is left as it was.
        tag = false;
    }
}
