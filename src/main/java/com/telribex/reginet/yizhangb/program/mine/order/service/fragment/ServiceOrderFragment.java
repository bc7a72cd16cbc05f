/*
 * Shows a paged list of service orders for one order state, fetched from the server ten rows at a
 * time, with pull-to-refresh and load-more. Every request goes through MyHttpUtils with the shared
 * Handler, and the message's what code selects the response branch: 1 for the list, 2 for cancel,
 * 3 for delete, 9 for confirm-finish and 0 for a network error. The isLoad flag allows only one
 * list request at a time. The page field is the zero-based page index, and tag blocks loading
 * until the fragment has been visible. Row actions reach ALLYYListener, which either opens another
 * activity or posts a request; on success that request clears the list and reloads page 0.
 */
package com.telribex.reginet.yizhangb.program.mine.order.service.fragment;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.fragment.app.Fragment;

import butterknife.BindView;

import com.google.gson.Gson;
import com.telribex.reginet.yizhangb.R;
import com.telribex.reginet.yizhangb.program.base.constant.MyUrl;
import com.telribex.reginet.yizhangb.program.base.fragment.BaseFragment;
import com.telribex.reginet.yizhangb.program.home.service.ui.ServiceListActivity;
import com.telribex.reginet.yizhangb.program.mine.order.service.adapter.ServiceOrderAdapter;
import com.telribex.reginet.yizhangb.program.mine.order.service.entity.ServiceOrderJson;
import com.telribex.reginet.yizhangb.program.mine.order.service.interfaces.ServiceOrderCallBackListener;
import com.telribex.reginet.yizhangb.program.mine.order.service.ui.ServiceOrderDetailActivity;
import com.telribex.reginet.yizhangb.program.mine.pay.paying.ServicePayActivity;
import com.telribex.reginet.yizhangb.utils.LogUtils;
import com.telribex.reginet.yizhangb.utils.MyHttpUtils;
import com.telribex.reginet.yizhangb.utils.SaveOrDeletePrefrence;
import com.telribex.reginet.yizhangb.utils.ToastUtil;
import com.telribex.reginet.yizhangb.view.VpRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import net.steamcrafted.loadtoast.LoadToast;

import org.json.JSONException;
import org.json.JSONObject;

public class ServiceOrderFragment extends BaseFragment {
    @BindView(R.id.ll_wdyy_fragment_no_data)
    LinearLayout llNoData;
    @BindView(R.id.all_listview)
    ListView allListview;
    @BindView(R.id.first_refreshLayout)
    VpRefreshLayout refreshLayout;

    private ServiceOrderAdapter tsAdapter;
    /**
     * The adapter is built on this same list instance, so clearing or adding to it and then
     * calling notifyDataSetChanged updates the rows.
     */
    private List<ServiceOrderJson.DataBean> tsList = new ArrayList<>();
    /**
     * Zero-based page index sent as "page". Page 0 replaces the list contents, and any higher page
     * appends to them.
     */
    private int page;
    private int order_state;//订单状态
    private LoadToast lt;
    private View view;
    /**
     * Set true only when the fragment becomes visible to the user, and false again in onDestroy.
     * While it is false, loadDatas sends no request.
     */
    private boolean tag;

    /**
     * The state goes into the arguments Bundle so that it survives fragment recreation;
     * getPreIntent reads it back under the same "order_state" key.
     */
    public static Fragment newInstance(int order_state) {
        ServiceOrderFragment allFragment = new ServiceOrderFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("order_state", order_state);
        allFragment.setArguments(bundle);
        return allFragment;
    }

    @Override
    public void getPreIntent() {
        // Requires creation through newInstance, because without arguments getArguments() returns
        // null and this line throws.
        order_state = getArguments().getInt("order_state");
        LogUtils.e("order_state:" + order_state);
    }

    @Override
    protected void initView(View view) {
        this.view = view;
        lt = new LoadToast(getActivity());
        lt.setTranslationY(100);
        lt.setTextColor(R.color.AppPrimary).setBackgroundColor(Color.WHITE).setProgressColor(R.color.AppPrimary);
    }

    @Override
    public void initData() {
        // The adapter is created once and reused, so repeated initData calls keep it bound to the
        // same tsList.
        if (tsAdapter == null) {
            tsAdapter = new ServiceOrderAdapter(getActivity(), tsList, new ALLYYListener());
        }
        allListview.setAdapter(tsAdapter);
        page = 0;
        loadDatas();
    }

    @Override
    public void initListener() {
        //下拉刷新
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {//刷新
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // The spinner closes after a fixed delay that does not depend on when the response
                // arrives.
                refreshLayout.finishRefresh(1500);
                page = 0;
                loadDatas();
            }
        });
        refreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {//加载更多
            @Override
            public void onLoadmore(RefreshLayout refreshLayout) {
                // The page is advanced before loading. If a request is already in flight,
                // loadDatas steps it back, so page 2 becomes 3 and then returns to 2, and no page
                // is skipped.
                page++;
                loadDatas();
                refreshLayout.finishLoadmore(1000);
            }
        });
    }

    /**
     * 再来一单
     *
     * @param position
     */
    private void againOrder(int position) {
        if (tsList != null && position < tsList.size()) {
            //到达服务速达列表
            Intent intent = new Intent(getActivity(), ServiceListActivity.class);
            intent.putExtra("category_value", tsList.get(position).getCategory());
            intent.putExtra("wsid", SaveOrDeletePrefrence.look(getContext(), "wsid"));
            intent.putExtra("title", tsList.get(position).getCategory_name());
            startActivity(intent);
        }
    }

    /**
     * 支付订单
     *
     * @param position
     */
    private void payOrder(int position) {
        if (tsList != null && position < tsList.size()) {
            Intent intent = new Intent(getActivity(), ServicePayActivity.class);
            intent.putExtra("order_number", tsList.get(position).getOrder_number());
            intent.putExtra("price", tsList.get(position).getPrice());
            intent.putExtra("real_price", tsList.get(position).getReal_price() + "");
            intent.putExtra("vip_price", tsList.get(position).getVip_price() + "");
            intent.putExtra("title", tsList.get(position).getService_name());
            intent.putExtra("type", MyUrl.TYPE_Ser);
            String enterprise_id = tsList.get(position).getEnterprise_id();
            // The order counts as an enterprise order when its id is non-empty and not "0". For
            // example, "12" gives true, while "" or "0" gives false.
            if (!TextUtils.isEmpty(enterprise_id) && !"0".equals(enterprise_id)) {
                intent.putExtra("isEnterprise", true);
            } else {
                intent.putExtra("isEnterprise", false);
            }
            // service_id is sent only for category "1" orders.
            if ("1".equals(tsList.get(position).getCategory())) {
                intent.putExtra("service_id", tsList.get(position).getService_id());
            }
            startActivity(intent);
        }
    }


    /**
     * Receives the adapter's row callbacks, each keyed by a position in tsList. ZF pays, QX
     * cancels, SC deletes, ConSC opens the detail screen, ZLYD orders again and OK confirms
     * completion.
     */
    class ALLYYListener implements ServiceOrderCallBackListener {
        @Override
        public void WDYYCallBackListenerZF(int position) {
            payOrder(position);//支付
        }

        @Override
        public void WDYYCallBackListenerQX(int position) {//取消预约
            if (tsList != null && position < tsList.size()) {
                lt.setText("正在取消订单...");
                lt.show();
                HashMap<String, Object> map = new HashMap<>();
                map.put("order_number", tsList.get(position).getOrder_number());
                // The what code 2 sends the reply to the cancel branch of the handler.
                MyHttpUtils.okHttpUtilsHead(getActivity(), map, handler, 2, 0, MyUrl.CancleYuYue);
            }
        }

        @Override
        public void WDYYCallBackListenerSC(int position) {
            if (tsList != null && position < tsList.size()) {
                lt.setText("正在删除订单...");
                lt.show();
                HashMap<String, Object> map = new HashMap<>();
                map.put("order_number", tsList.get(position).getOrder_number());
                MyHttpUtils.okHttpUtilsHead(getActivity(), map, handler, 3, 0, MyUrl.DeleteYuYue);
            }
        }

        @Override
        public void WDYYConCallBackListenerSC(int position) {
            if (tsList != null && position < tsList.size()) {
                Intent intent = new Intent(getActivity(), ServiceOrderDetailActivity.class);
                // This cast requires DataBean to implement Serializable; otherwise it throws
                // ClassCastException.
                intent.putExtra("bean", (Serializable) tsList.get(position));
                startActivity(intent);
            }
        }

        @Override
        public void WDYYConCallBackListenerZLYD(int position) {
            //进入到我要服务界面，进行选择下单
            againOrder(position);
        }

        @Override
        public void WDYYConCallBackListenerOK(int position) {
            lt.setText("确定完成订单...");
            lt.show();
            if (tsList != null && position < tsList.size()) {
                HashMap<String, Object> map = new HashMap<>();
                map.put("order_number", tsList.get(position).getOrder_number());
                // The what code 9 sends the reply to the confirm-finish branch.
                MyHttpUtils.okHttpUtilsHead(getActivity(), map, handler, 9, 0, MyUrl.UserConFirmFinish);
            }
        }


    }

    /**
     * When the fragment becomes visible, tag is enabled and page 0 is reloaded. If this runs
     * before initView, view is still null, so loadDatas sends nothing and releases isLoad.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            tag = true;
            page = 0;
            loadDatas();
        }
    }

    /**
     * Reloads page 0 on every resume, so the list reflects changes made in the pay, detail or
     * service screens.
     */
    @Override
    public void onResume() {
        super.onResume();
        page = 0;
        loadDatas();
    }

    /**
     * Sends one list request for the current order_state and page, but only when no list request
     * is pending, tag is set and initView has run. If a request is pending, it undoes a load-more
     * increment instead of sending.
     */
    private void loadDatas() {
        try {
            /**
             * 做多次请求的判断
             */
            if (!isLoad) {
                isLoad = true;
                // A non-null view shows that initView has run and the bound views exist.
                if (tag && view != null) {
                    HashMap<String, Object> map = new HashMap<>();
                    map.put("order_state", order_state);//订单状态
                    map.put("page", page);
                    // Page size of ten rows.
                    map.put("number", 10);
                    MyHttpUtils.okHttpUtilsHead(getActivity(), map, handler, 1, 0, MyUrl.GetBespeakOrderList);
                } else {
                    // Nothing was sent, so the flag is released here; otherwise no later call
                    // could load.
                    isLoad = false;
                }
            } else {
                // Page 0 is left as it is, so the value cannot fall below zero.
                if (page != 0) {
                    page--;
                }
            }
        } catch (Exception e) {
            isLoad = false;
            e.printStackTrace();
        }
    }

    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                // A network error never reaches case 1's finally, so isLoad is released here.
                case 0:
                    isLoad = false;
                    lt.error();
                    ToastUtil.showNetError();
                    break;
                case 1:
                    String str1 = (String) msg.obj;
                    LogUtils.e("服务订单  数据" + str1);
                    try {
                        JSONObject json1 = new JSONObject(str1);
                        if (json1.getString("code").equals("1")) {
                            ServiceOrderJson bean = new Gson().fromJson(str1, ServiceOrderJson.class);
                            if (tsList == null) {
                                tsList = new ArrayList<>();
                            }
                            // The first page replaces the list, and later pages append. For
                            // example, page 1 returning 10 rows grows a 10-row list to 20 rows.
                            if (page == 0) {
                                tsList.clear();
                            }
                            // An empty first page shows the no-data view, while an empty later
                            // page only shows a toast.
                            if (bean.getData() == null || bean.getData().size() == 0) {
                                if (page == 0) {
                                    llNoData.setVisibility(View.VISIBLE);
                                } else {
                                    ToastUtil.showShort("暂无更多数据");
                                }
                            } else {
                                tsList.addAll(bean.getData());
                                llNoData.setVisibility(View.GONE);
                            }
                            tsAdapter.notifyDataSetChanged();
                        } else {
                            ToastUtil.showShort(getActivity(), json1.getString("message"));
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    } finally {
                        // Releases the flag after success, a non-"1" code or a parse failure
                        // alike, so the next load can proceed.
                        isLoad = false;
                    }
                    break;
                case 2:
                    String str = (String) msg.obj;
                    LogUtils.e("取消订单 数据" + str);
                    try {
                        JSONObject json = new JSONObject(str);
                        if (json.getString("code").equals("1")) {
                            if (tsList == null) {
                                tsList = new ArrayList<>();
                            }
                            // After a successful cancel, the list is emptied at once and page 0 is
                            // requested again to show the server's updated orders.
                            tsList.clear();
                            tsAdapter.notifyDataSetChanged();
                            page = 0;
                            loadDatas();
                            lt.success();
                        } else {
                            lt.error();
                            ToastUtil.showShort(getActivity(), json.getString("message"));
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        lt.error();
                    }
                    break;
                case 9://确定完成订单
                    String str9 = (String) msg.obj;
                    LogUtils.e("确定完成订单  数据" + str9);
                    try {
                        JSONObject json9 = new JSONObject(str9);
                        if (json9.getString("code").equals("1")) {
                            if (tsList == null) {
                                tsList = new ArrayList<>();
                            }
                            // Same clear-and-reload path as cancel, used here after confirming
                            // completion.
                            tsList.clear();
                            tsAdapter.notifyDataSetChanged();
                            page = 0;
                            loadDatas();
                            lt.success();
                        } else {
                            lt.error();
                            ToastUtil.showShort(getActivity(), json9.getString("message"));
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                case 3:
                    String str2 = (String) msg.obj;
                    LogUtils.e("删除订单 数据" + str2);
                    try {
                        JSONObject json2 = new JSONObject(str2);
                        if (json2.getString("code").equals("1")) {
                            if (tsList == null) {
                                tsList = new ArrayList<>();
                            }
                            // Same clear-and-reload path, used here after a delete.
                            tsList.clear();
                            tsAdapter.notifyDataSetChanged();
                            page = 0;
                            loadDatas();
                            lt.success();
                        } else {
                            lt.error();
                            ToastUtil.showShort(getActivity(), json2.getString("message"));
                        }
                    } catch (Exception e) {
                        lt.error();
                        e.printStackTrace();
                    }
                    break;
            }
        }
    };

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops later refresh, resume or action replies from sending further list requests.
        tag = false;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_all_yy;
    }


    /**
     * Stays true while a list request is pending. It is released by the network-error case, by the
     * finally block of the list branch, or by loadDatas when it sends nothing or throws.
     */
    private boolean isLoad = false;
}
