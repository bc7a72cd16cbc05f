/*
 * Shows one filtered list of shop orders in a RecyclerView and handles the per-row actions on it.
 * loadDatas posts a request with order_state set to 4, and the reply reaches the Handler, which
 * parses it into allList and switches between the list and the empty-data layout. Each adapter
 * callback either opens another activity with fields of the tapped order or sends a request with
 * its own message code. The Handler switches on those same codes and calls loadDatas again after
 * any successful action. Loading happens only once initView has built the adapter and the fragment
 * has been marked visible.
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

public class ShopOKFragment extends Fragment {
    private View view;
    private RecyclerView rvWddd;
    private WDDDNewAdapter allAdapter;
    private LinearLayout ll_wddd_no_data;
    /**
     * Backing list shared by the adapter (through setData) and by every listener callback, which
     * reads it by the row index i; loadDatas and the success branch of case 1 both clear it before
     * refilling.
     */
    private List<WDDDBeanJson.DataBean> allList = new ArrayList<>();

    /**
     * Load gate: set to true only when setUserVisibleHint reports the page visible and reset in
     * onDestroyView, so onResume alone never triggers a request before the page has been shown.
     */
    private boolean tag;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_wddd_all, container, false);
        initView(view);
        return view;
    }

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
        // Clearing the flag means a recreated view waits for the next visibility hint before
        // loading, even if onResume runs first.
        tag = false;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every return to this screen, for example after ShopPayActivity or a detail page
        // closes, so the list reflects any changes made there.
        loadDatas();
    }

    private void loadDatas() {
        // view is assigned before initView runs and both happen on the main thread, so when view
        // is non-null allAdapter already exists.
        if (tag && view != null) {
            LogUtils.e("AllFragment loadDatas ");
            allList.clear();
            // Notifies right after clearing so stale rows disappear while the request is in
            // flight.
            allAdapter.notifyDataSetChanged();
            HashMap hashMap = new HashMap();
            hashMap.put("order_state", "4");
            // Code 1 routes the reply to the list-parsing branch of the Handler; the 0 passed
            // alongside matches the Handler's network-error case, which only shows a toast.
            MyHttpUtils.okHttpUtilsHead(getActivity(), hashMap, handler, 1, 0, MyUrl.ShopOrderList);
        }
    }

    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 0:
                    ToastUtil.showShort(getActivity(), "请检查网络！");
                    break;
                case 1:
                    String str = (String) msg.obj;
                    LogUtils.e("已经完成商城订单：" + str);

                    try {
                        JSONObject jsonObject = new JSONObject(str);
                        // The server marks success with the string "1" in the code field; any
                        // other value shows the server's message field instead.
                        if (jsonObject.getString("code").equals("1")) {
                            allList.clear();

                            Gson gson = new Gson();
                            // The whole reply is parsed a second time with Gson to get typed
                            // DataBean objects; the JSONObject above is used only to read the
                            // code.
                            WDDDBeanJson wdddBeanJson = gson.fromJson(str, WDDDBeanJson.class);
                            allList.addAll(wdddBeanJson.getData());

                            if (rvWddd == null) {
                                rvWddd = view.findViewById(R.id.rv_wddd_all);
                            }

                            allAdapter.setData(allList);

                            // allList is never null here, so only the size test decides; with zero
                            // orders the list is hidden and the empty layout is shown.
                            if (allList == null || allList.size() == 0) {
                                rvWddd.setVisibility(View.GONE);
                                ll_wddd_no_data.setVisibility(View.VISIBLE);
                            } else {
                                ll_wddd_no_data.setVisibility(View.GONE);
                                rvWddd.setVisibility(View.VISIBLE);

                                allAdapter.notifyDataSetChanged();
                            }

                        } else {
                            ToastUtil.showShort(getActivity(), jsonObject.getString("message"));
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                    break;
                case 2:
                    String str2 = (String) msg.obj;
                    LogUtils.e("取消商城订单：" + str2);
                    try {
                        JSONObject jsonObject2 = new JSONObject(str2);
                        if (jsonObject2.getString("code").equals("1")) {
                            ToastUtil.showShort("取消成功");
                            // Success reloads the whole list through loadDatas rather than
                            // removing a row locally, so the list is refreshed from the server.
                            loadDatas();
                        } else {
                            ToastUtil.showShort(getActivity(), jsonObject2.getString("message"));
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    break;
                case 3:
                    String str3 = (String) msg.obj;
                    LogUtils.e("确认收货订单：" + str3);
                    try {
                        JSONObject jsonObject3 = new JSONObject(str3);
                        if (jsonObject3.getString("code").equals("1")) {
                            ToastUtil.showShort("确认收货成功");
                            // Same reload pattern as cancel; the refreshed list comes back through
                            // case 1.
                            loadDatas();
                        } else {
                            ToastUtil.showShort(getActivity(), jsonObject3.getString("message"));
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    break;
                case 4:
                    String str4 = (String) msg.obj;
                    LogUtils.e("删除订单：" + str4);

                    try {
                        JSONObject jsonObject4 = new JSONObject(str4);
                        if (jsonObject4.getString("code").equals("1")) {
                            ToastUtil.showShort("删除成功");
                            // After a delete the list is fetched again, and the empty layout
                            // appears if that removed the last order.
                            loadDatas();
                        } else {
                            ToastUtil.showShort(getActivity(), jsonObject4.getString("message"));
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    break;
                case 5:
                    String str5 = (String) msg.obj;
                    LogUtils.e("申请退款订单：" + str5);

                    try {
                        JSONObject jsonObject5 = new JSONObject(str5);
                        if (jsonObject5.getString("code").equals("1")) {
                            ToastUtil.showShort("退款已经发起成功，请留意消息通知");
                            // The refund request only sets off a reload here; any later change in
                            // the refund's state shows up on the next reload.
                            loadDatas();
                        } else {
                            ToastUtil.showShort(getActivity(), jsonObject5.getString("message"));
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                    break;
            }
        }
    };

    /**
     * Builds the RecyclerView and the adapter; it must run before any loadDatas call, because
     * loadDatas and the Handler both call allAdapter.
     */
    private void initView(View view) {
        rvWddd = view.findViewById(R.id.rv_wddd_all);
        ll_wddd_no_data = view.findViewById(R.id.ll_wddd_fragment_no_data);

        rvWddd.setLayoutManager(new LinearLayoutManager(getActivity()));
        allAdapter = new WDDDNewAdapter(getActivity(), new WDDDNewListener() {
            @Override
            public void WDDDOnItemPay(int i) {
                LogUtils.e("确定支付 " + i);
                // Every callback below indexes allList by the adapter position i; the empty check
                // keeps a tap from reaching get on a list that loadDatas has just cleared.
                if (allList == null || allList.size() == 0) return;

                // Sends the order number, price and distribution fee to ShopPayActivity; onResume
                // reloads the list when the user comes back.
                Intent intent = new Intent(getContext(), ShopPayActivity.class);
                intent.putExtra("order_number", allList.get(i).getOrder_number());
                intent.putExtra("price", allList.get(i).getPrice());
                intent.putExtra("distribution_fee", allList.get(i).getDistribution_fee());
                startActivity(intent);
            }

            @Override
            public void WDDDOnItemCancel(int i) {
                LogUtils.e("取消订单 " + i);
                if (allList == null || allList.size() == 0) return;
                HashMap<String, String> map = new HashMap<>();
                map.put("order_number", allList.get(i).getOrder_number());
                // Code 2 sends the reply to the cancel branch of the Handler.
                MyHttpUtils.okHttpUtilsHead(getActivity(), map, handler, 2, 0, MyUrl.ShopCancelOrder);
            }

            @Override
            public void WDDDOnItemSureRec(int i) {
                LogUtils.e("确认收货" + i);
                if (allList == null || allList.size() == 0) return;
                HashMap<String, String> map = new HashMap<>();
                map.put("order_number", allList.get(i).getOrder_number());
                MyHttpUtils.okHttpUtilsHead(getActivity(), map, handler, 3, 0, MyUrl.ShopSureRecv);
            }

            @Override
            public void WDDDOnItemLogistics(int i) {
                LogUtils.e("物流" + i);
                if (allList == null || allList.size() == 0) return;
                Intent intent = new Intent(getActivity(), LogisticsActivity.class);
                // Appending an empty string turns the order number into a String extra whatever
                // type the getter returns.
                intent.putExtra("order_number", allList.get(i).getOrder_number() + "");
                startActivity(intent);
            }

            @Override
            public void WDDDOnItemDelOrder(int i) {
                LogUtils.e("删除订单" + i);
                HashMap<String, String> map = new HashMap<>();
                if (allList == null || allList.size() == 0) return;
                map.put("order_number", allList.get(i).getOrder_number());
                // Code 4 sends the reply to the delete branch of the Handler.
                MyHttpUtils.okHttpUtilsHead(getActivity(), map, handler, 4, 0, MyUrl.ShopDeleteOrder);
            }

            @Override
            public void WDDDOnItemAnginOrder(int i) {
                LogUtils.e("再次购买" + i);
                // Also requires at least one goods entry, because only the first item of the order
                // is reopened; an order with several goods opens just that first one.
                if (allList == null || allList.size() == 0 || allList.get(i).getGoods_list().size() == 0) return;

                Intent intent = new Intent(getActivity(), ShopDetailActivity.class);
                //传递商品的id过去
                intent.putExtra("id", allList.get(i).getGoods_list().get(0).getGoods_id() + "");
                startActivity(intent);
            }

            @Override
            public void WDDDOnItemRefundOrder(int i) {
                LogUtils.e("申请退款" + i);
                if (allList == null || allList.size() == 0) return;

                HashMap<String, String> map = new HashMap<>();
                map.put("order_number", allList.get(i).getOrder_number());
                // Code 5 sends the reply to the refund branch of the Handler.
                MyHttpUtils.okHttpUtilsHead(getActivity(), map, handler, 5, 0, MyUrl.RefundForShop);
            }

            @Override
            public void WDDDOnItemLookDetail(int i) {
                if (allList == null || allList.size() == 0) return;
                Intent intent = new Intent(getActivity(), FoodOrderDetailActivity.class);
                // The cast means DataBean must implement Serializable, or this throws
                // ClassCastException when the detail screen is opened.
                intent.putExtra("bean", (Serializable) allList.get(i));
                startActivity(intent);
            }
        });
        rvWddd.setAdapter(allAdapter);
    }

}
