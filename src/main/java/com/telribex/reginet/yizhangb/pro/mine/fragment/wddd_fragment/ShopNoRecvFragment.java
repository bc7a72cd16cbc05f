/*
 * Shows the shop orders fetched with order_state "1,2,3" in a RecyclerView and lets each row pay,
 * cancel, confirm receipt, view logistics, delete, buy again, request a refund or open its detail.
 * loadDatas clears the shared allList and posts a list request. The reply reaches the Handler
 * under what 1, which refills allList, hands it to the adapter and switches between the list and
 * the no-data layout. Row actions either start an Activity with fields of the order at the tapped
 * index, or post a request whose reply returns under what 2 to 5; each success reloads the list.
 */
package com.telribex.reginet.yizhangb.pro.mine.fragment.wddd_fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.google.gson.Gson;
import com.telribex.reginet.yizhangb.R;
import com.telribex.reginet.yizhangb.program.base.constant.MyUrl;
import com.telribex.reginet.yizhangb.pro.mine.myinterface.WDDDNewListener;
import com.telribex.reginet.yizhangb.pro.shop.adapter.WDDDNewAdapter;
import com.telribex.reginet.yizhangb.pro.shop.entity.WDDDBeanJson;
import com.telribex.reginet.yizhangb.pro.shop.ui.FoodOrderDetailActivity;
import com.telribex.reginet.yizhangb.pro.shop.ui.LogisticsActivity;
import com.telribex.reginet.yizhangb.program.shop.ui.ShopDetailActivity;
import com.telribex.reginet.yizhangb.program.mine.pay.paying.ShopPayActivity;
import com.telribex.reginet.yizhangb.utils.LogUtils;
import com.telribex.reginet.yizhangb.utils.MyHttpUtils;
import com.telribex.reginet.yizhangb.utils.ToastUtil;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * @Description:商城订单待收货
 */
public class ShopNoRecvFragment extends Fragment {
    private RecyclerView rvWddd;
    /**
     * Set in onCreateView and never cleared, so after onDestroyView only tag keeps loadDatas from
     * running.
     */
    private View view;
    // 页面可见后才允许加载数据
    private boolean tag;
    private LinearLayout ll_wddd_no_data;
    /**
     * Shared by the adapter callbacks and the Handler; the positions given to the listener are
     * used directly as indexes into this list.
     */
    private List<WDDDBeanJson.DataBean> allList = new ArrayList<>();
    /**
     * Created in initView, so loadDatas depends on onCreateView having run; its view != null check
     * guarantees this.
     */
    private WDDDNewAdapter allAdapter;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_wddd_all, container, false);
        initView(view);
        return view;
    }

    /**
     * Can be called before onCreateView: then view is null and loadDatas does nothing, but tag
     * stays true, so the first onResume performs the load.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);

        if (isVisibleToUser) {
            tag = true;
            loadDatas();
        }
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // With tag cleared, a recreated view waits for another visible hint before onResume or a
        // reply handler can reload.
        tag = false;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, so the list is fetched again after returning from any Activity
        // started by the row callbacks below.
        loadDatas();
    }

    private void loadDatas() {
        if (tag && view != null) {
            LogUtils.e("AllFragment loadDatas ");
            {
                // The list is emptied and the adapter notified before the request, so stale rows
                // vanish while the reply is awaited; if the request fails they stay empty.
                allList.clear();
                allAdapter.notifyDataSetChanged();
                HashMap<String, String> map = new HashMap();
                // All three states go as a single comma-separated value, not as separate
                // parameters.
                map.put("order_state", "1,2,3");
                // The what value 1 passed here selects case 1 of handler for the reply.
                MyHttpUtils.okHttpUtilsHead(getActivity(), map, handler, 1, 0, MyUrl.ShopOrderList);
            }
        }

    }

    private void initView(View view) {
        rvWddd = view.findViewById(R.id.rv_wddd_all);
        ll_wddd_no_data = view.findViewById(R.id.ll_wddd_fragment_no_data);
        rvWddd.setLayoutManager(new LinearLayoutManager(getActivity()));
        // Each callback skips its action when allList is empty; otherwise it reads the order at
        // position i.
        allAdapter = new WDDDNewAdapter(getActivity(), new WDDDNewListener() {
            @Override
            public void WDDDOnItemPay(int i) {
                LogUtils.e("确定支付 " + i);
                if (allList == null || allList.size() == 0) {

                } else {
                    // For i = 2, the third order's order_number, price and distribution_fee are
                    // passed to ShopPayActivity under these keys.
                    Intent intent = new Intent(getContext(), ShopPayActivity.class);
                    intent.putExtra("order_number", allList.get(i).getOrder_number());
                    intent.putExtra("price", allList.get(i).getPrice());
                    intent.putExtra("distribution_fee", allList.get(i).getDistribution_fee());
                    startActivity(intent);
                }
            }

            @Override
            public void WDDDOnItemCancel(int i) {
                LogUtils.e("取消订单 " + i);
                if (allList == null || allList.size() == 0) {

                } else {
                    HashMap<String, String> map = new HashMap<>();
                    map.put("order_number", allList.get(i).getOrder_number());
                    // The reply is handled in case 2 of handler, which reloads the list on
                    // success.
                    MyHttpUtils.okHttpUtilsHead(getActivity(), map, handler, 2, 0, MyUrl.ShopCancelOrder);
                }

            }

            @Override
            public void WDDDOnItemSureRec(int i) {
                LogUtils.e("确认收货" + i);
                if (allList == null || allList.size() == 0) {

                } else {
                    HashMap<String, String> map = new HashMap<>();
                    map.put("order_number", allList.get(i).getOrder_number());
                    // The reply is handled in case 3 of handler.
                    MyHttpUtils.okHttpUtilsHead(getActivity(), map, handler, 3, 0, MyUrl.ShopSureRecv);
                }
            }

            @Override
            public void WDDDOnItemLogistics(int i) {
                LogUtils.e("物流" + i);
                if (allList == null || allList.size() == 0) {


                } else {
                    Intent intent = new Intent(getActivity(), LogisticsActivity.class);
                    // Prefixing "" turns the order number into a String extra whatever its type; a
                    // null number becomes "null".
                    intent.putExtra("order_number", ""+  allList.get(i).getOrder_number());
                    startActivity(intent);
                }
            }

            @Override
            public void WDDDOnItemDelOrder(int i) {
                LogUtils.e("删除订单" + i);
                if (allList == null || allList.size() == 0) {

                } else {
                    HashMap<String, String> map = new HashMap<>();
                    map.put("order_number", allList.get(i).getOrder_number());
                    // The reply is handled in case 4 of handler.
                    MyHttpUtils.okHttpUtilsHead(getActivity(), map, handler, 4, 0, MyUrl.ShopDeleteOrder);
                }
            }

            @Override
            public void WDDDOnItemAnginOrder(int i) {
                LogUtils.e("再次购买" + i);
                // Also skips orders with no goods, because buying again opens the detail page of
                // the first item only.
                if (allList == null || allList.size() == 0 || allList.get(i).getGoods_list().size() == 0) {

                } else {
                    Intent intent = new Intent(getActivity(), ShopDetailActivity.class);
                    // goods_id is turned into a String extra the same way, under the key "id".
                    intent.putExtra("id", "" + allList.get(i).getGoods_list().get(0).getGoods_id());
                    startActivity(intent);
                }
            }

            @Override
            public void WDDDOnItemRefundOrder(int i) {
                LogUtils.e("申请退款" + i);
                if (allList == null || allList.size() == 0) {

                } else {
                    HashMap<String, String> map = new HashMap<>();
                    map.put("order_number", allList.get(i).getOrder_number());
                    // The reply is handled in case 5 of handler.
                    MyHttpUtils.okHttpUtilsHead(getActivity(), map, handler, 5, 0, MyUrl.RefundForShop);
                }

            }

            @Override
            public void WDDDOnItemLookDetail(int i) {
                if (allList == null || allList.size() == 0) {

                } else {
                    Intent intent = new Intent(getActivity(), FoodOrderDetailActivity.class);
                    // The whole order bean is passed. The cast requires DataBean to implement
                    // Serializable; otherwise it throws ClassCastException here.
                    intent.putExtra("bean", (Serializable) allList.get(i));
                    startActivity(intent);
                }
            }
        });
        rvWddd.setAdapter(allAdapter);
    }

    /**
     * Built with the no-argument constructor, so it delivers messages on the looper of the thread
     * that creates the fragment; all replies and allList updates run there.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 0://网络错误
                    // Only a toast: the list that loadDatas emptied stays empty until the next
                    // successful load.
                    ToastUtil.showShort(getActivity(), "请检查网络！");
                    break;

                case 1://订单列表数据
                    String strAll = (String) msg.obj;
                    LogUtils.e("待收货商城订单：" + strAll);
                    try {
                        JSONObject jObjAll = new JSONObject(strAll);
                        // code is compared as the string "1". A reply such as
                        // {"code":"0","message":"..."} only shows its message; a missing code
                        // throws JSONException, which is caught below and leaves the list empty.
                        if (jObjAll.getString("code").equals("1")) {
                            allList.clear();
                            Gson gson = new Gson();
                            // The same text is parsed again with Gson to get typed beans; the
                            // JSONObject served only to check code.
                            WDDDBeanJson wdddBeanJson = gson.fromJson(strAll, WDDDBeanJson.class);
                            allList.addAll(wdddBeanJson.getData());
                            // setData receives the same list object, so the adapter rows and the
                            // callback indexes stay aligned.
                            allAdapter.setData(allList);
                            // allList is never reassigned, so only the size test matters here:
                            // zero orders hides the RecyclerView and shows the no-data layout.
                            if (allList == null || allList.size() == 0) {
                                rvWddd.setVisibility(View.GONE);
                                ll_wddd_no_data.setVisibility(View.VISIBLE);
                            } else {
                                ll_wddd_no_data.setVisibility(View.GONE);
                                allAdapter.notifyDataSetChanged();
                                rvWddd.setVisibility(View.VISIBLE);
                            }
                        } else {
                            ToastUtil.showShort(getActivity(), jObjAll.getString("message"));
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                case 2://取消订单
                    String strCanOrder = (String) msg.obj;
                    LogUtils.e("取消商城订单：" + strCanOrder);
                    try {
                        JSONObject jObjCanOrder = new JSONObject(strCanOrder);
                        // Cases 2 to 5 share one shape: code "1" shows a success toast and calls
                        // loadDatas, which refetches only while tag is set and the view exists;
                        // any other code shows the server's message.
                        if (jObjCanOrder.getString("code").equals("1")) {
                            ToastUtil.showShort("取消成功");
                            loadDatas();
                        } else {
                            ToastUtil.showShort(getActivity(), jObjCanOrder.getString("message"));
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    break;
                case 3://确认收货
                    String strsureRecv = (String) msg.obj;
                    LogUtils.e("确认收货订单：" + strsureRecv);
                    try {
                        JSONObject jObjsureRecv = new JSONObject(strsureRecv);
                        if (jObjsureRecv.getString("code").equals("1")) {
                            ToastUtil.showShort("确认收货成功");
                            loadDatas();
                        } else {
                            ToastUtil.showShort(getActivity(), jObjsureRecv.getString("message"));
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    break;


                case 4://删除订单
                    String StrDelOrder = (String) msg.obj;
                    LogUtils.e("删除订单：" + StrDelOrder);
                    try {
                        JSONObject jObjDelOrder = new JSONObject(StrDelOrder);
                        if (jObjDelOrder.getString("code").equals("1")) {
                            ToastUtil.showShort("删除成功");
                            loadDatas();
                        } else {
                            ToastUtil.showShort(getActivity(), jObjDelOrder.getString("message"));
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    break;
                case 5://申请退款
                    String StrRefund = (String) msg.obj;
                    LogUtils.e("申请退款订单：" + StrRefund);
                    try {
                        JSONObject jObjRefund = new JSONObject(StrRefund);
                        if (jObjRefund.getString("code").equals("1")) {
                            ToastUtil.showShort("退款已经发起成功，请留意消息通知");
                            loadDatas();
                        } else {
                            ToastUtil.showShort(getActivity(), jObjRefund.getString("message"));
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    break;
            }

        }
    };




}
