/*
 * Shows the shop orders fetched with order_state "-1,-2" in a RecyclerView, with an empty-state
 * layout shown instead when the result is empty. A fetch starts only after the fragment has been
 * made visible through setUserVisibleHint, and is repeated on each resume from then on until the
 * view is destroyed. One Handler receives the list response and the responses to the row actions:
 * cancel, confirm receipt, delete and refund. Each of those actions reloads the list when the
 * server answers with code "1". The adapter's row buttons call the listener built in initView,
 * which reads the tapped order from allList, so allList must stay in the same order as the rows
 * the adapter shows.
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

public class ShopCancelFragment extends Fragment {
    /**
     * Built once in initView and used by loadDatas and the handler, so both rely on onCreateView
     * having run first.
     */
    private WDDDNewAdapter allAdapter;
    private RecyclerView rvWddd;
    /**
     * Shared by the handler, which refills it, and the listener callbacks, which read the order at
     * the tapped position. It is created here and never reassigned, so it is never null.
     */
    private List<WDDDBeanJson.DataBean> allList = new ArrayList<>();
    /**
     * Stays null until onCreateView runs; loadDatas checks it so that no request is made before
     * the views exist.
     */
    private View view;
    /**
     * Set true the first time the fragment is reported visible and false in onDestroyView;
     * loadDatas does nothing while it is false.
     */
    private boolean tag;
    private LinearLayout ll_wddd_no_data;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_wddd_all, container, false);
        ll_wddd_no_data = view.findViewById(R.id.ll_wddd_fragment_no_data);
        initView(view);
        return view;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // Fetching here means the orders load when this page is shown rather than when it is
        // created. The view check inside loadDatas covers the case where this is called before
        // onCreateView.
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            tag = true;
            loadDatas();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clearing the flag stops onResume and the handler's reload from fetching until the
        // fragment is made visible again.
        tag = false;
    }

    @Override
    public void onResume() {
        super.onResume();
        // This only fetches if the fragment was already made visible, so a resume before the page
        // has ever been shown sends no request.
        loadDatas();
    }

    private void loadDatas() {
        if (tag && view != null) {
            LogUtils.e("AllFragment loadDatas ");
            // Empties the list and refreshes the adapter before the request is sent, so old rows
            // do not stay on screen while the new response is pending.
            allList.clear();
            allAdapter.notifyDataSetChanged();
            HashMap<String, String> map = new HashMap<>();
            map.put("order_state", "-1,-2");
            // Passes 1 as the code that the handler's list case reads. The action requests in
            // initView pass 2 to 5 to this same handler.
            MyHttpUtils.okHttpUtilsHead(getActivity(), map, handler, 1, 0, MyUrl.ShopOrderList);
        }
    }

    /**
     * Each case handles one request code given to okHttpUtilsHead in this class; case 0 only shows
     * the network toast. The response body arrives as a String in msg.obj, and a "code" of "1"
     * means success. For any other code, the server's "message" is shown in a toast. A
     * JSONException is printed and otherwise ignored.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 0:
                    ToastUtil.showShort(ShopCancelFragment.this.getActivity(), "请检查网络！");
                    break;
                case 1://获取商城订单列表
                    String json = (String) msg.obj;
                    LogUtils.e("已取消商城订单：" + json);
                    try {
                        JSONObject object = new JSONObject(json);
                        // The same JSON is parsed twice: first as a JSONObject to read code, then
                        // with Gson into WDDDBeanJson to get the order rows.
                        if (object.getString("code").equals("1")) {
                            allList.clear();
                            Gson gson = new Gson();
                            WDDDBeanJson wdddBeanJson = gson.fromJson(json, WDDDBeanJson.class);
                            allList.addAll(wdddBeanJson.getData());
                            // The adapter is given the same list object, so the row positions it
                            // reports back match the indexes in allList.
                            allAdapter.setData(allList);
                            // An empty result hides the RecyclerView and shows the no-data layout.
                            // The adapter was already refreshed empty in loadDatas, so it is only
                            // notified again when there are rows.
                            if (allList == null || allList.size() == 0) {
                                rvWddd.setVisibility(View.GONE);
                                ll_wddd_no_data.setVisibility(View.VISIBLE);
                            } else {
                                ll_wddd_no_data.setVisibility(View.GONE);
                                rvWddd.setVisibility(View.VISIBLE);
                                allAdapter.notifyDataSetChanged();
                            }

                        } else {
                            ToastUtil.showShort(ShopCancelFragment.this.getActivity(), object.getString("message"));
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    break;
                case 2://取消订单
                    String json1 = (String) msg.obj;
                    LogUtils.e("取消商城订单：" + json1);
                    try {
                        JSONObject object = new JSONObject(json1);
                        if (object.getString("code").equals("1")) {
                            ToastUtil.showShort("取消成功");
                            // Reloads the list after a successful action, so the changed order is
                            // shown with its new state. Like any loadDatas call, it only fetches
                            // while the tag flag is still set.
                            loadDatas();
                        } else {
                            ToastUtil.showShort(ShopCancelFragment.this.getActivity(), object.getString("message"));
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    break;
                case 3://商城确认收货
                    // Cases 3 to 5 follow the pattern of case 2 and differ only in the toast text
                    // and the log label.
                    String json3 = (String) msg.obj;
                    LogUtils.e("确认收货订单：" + json3);
                    try {
                        JSONObject object = new JSONObject(json3);
                        if (object.getString("code").equals("1")) {
                            ToastUtil.showShort("确认收货成功");
                            loadDatas();
                        } else {
                            ToastUtil.showShort(ShopCancelFragment.this.getActivity(), object.getString("message"));
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    break;
                case 4://删除订单
                    String json4 = (String) msg.obj;
                    LogUtils.e("删除订单：" + json4);
                    try {
                        JSONObject object = new JSONObject(json4);
                        if (object.getString("code").equals("1")) {
                            ToastUtil.showShort("删除成功");
                            loadDatas();
                        } else {
                            ToastUtil.showShort(ShopCancelFragment.this.getActivity(), object.getString("message"));
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    break;
                case 5:
                    String json5 = (String) msg.obj;
                    LogUtils.e("申请退款订单：" + json5);
                    try {
                        JSONObject object = new JSONObject(json5);
                        if (object.getString("code").equals("1")) {
                            ToastUtil.showShort("退款已经发起成功，请留意消息通知");
                            loadDatas();
                        } else {
                            ToastUtil.showShort(ShopCancelFragment.this.getActivity(), object.getString("message"));
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    break;
            }
        }
    };

    /**
     * Sets up the list with a vertical LinearLayoutManager and an adapter whose listener receives
     * the row position i for each button. Every callback returns early on an empty list, and all
     * of them except Pay, Logistics and LookDetail post a request tagged with its handler code.
     */
    private void initView(View view) {
        rvWddd = view.findViewById(R.id.rv_wddd_all);
        rvWddd.setLayoutManager(new LinearLayoutManager(getActivity()));

        allAdapter = new WDDDNewAdapter(ShopCancelFragment.this.getActivity(), new WDDDNewListener() {
            @Override
            public void WDDDOnItemPay(int i) {
                LogUtils.e("确定支付 " + i);
                if (allList == null || allList.size() == 0) {
                    return;
                }
                // Passes the order number, distribution fee and price of the tapped order to the
                // payment screen; no request is sent from here.
                Intent intent = new Intent(ShopCancelFragment.this.getContext(), ShopPayActivity.class);
                intent.putExtra("order_number", allList.get(i).getOrder_number());
                intent.putExtra("distribution_fee", allList.get(i).getDistribution_fee());
                intent.putExtra("price", allList.get(i).getPrice());
                startActivity(intent);
            }

            @Override
            public void WDDDOnItemCancel(int i) {
                LogUtils.e("取消订单 " + i);
                if (allList == null || allList.size() == 0) {
                    return;
                }
                HashMap<String, String> map = new HashMap<>();
                map.put("order_number", allList.get(i).getOrder_number());
                // Code 2 routes the reply to the handler's cancel case, which reloads the list on
                // success.
                MyHttpUtils.okHttpUtilsHead(ShopCancelFragment.this.getActivity(), map, handler, 2, 0, MyUrl.ShopCancelOrder);
            }

            @Override
            public void WDDDOnItemSureRec(int i) {
                LogUtils.e("确认收货" + i);
                if (allList == null || allList.size() == 0) {
                    return;
                }
                HashMap<String, String> map = new HashMap<>();
                map.put("order_number", allList.get(i).getOrder_number());
                // Code 3 routes the reply to the confirm-receipt case.
                MyHttpUtils.okHttpUtilsHead(ShopCancelFragment.this.getActivity(), map, handler, 3, 0, MyUrl.ShopSureRecv);
            }

            @Override
            public void WDDDOnItemLogistics(int i) {
                LogUtils.e("物流" + i);
                if (allList == null || allList.size() == 0) {
                    return;
                }
                Intent intent = new Intent(ShopCancelFragment.this.getActivity(), LogisticsActivity.class);
                // Concatenating with an empty string always yields a String extra; a null order
                // number becomes the text "null".
                intent.putExtra("order_number", "" + allList.get(i).getOrder_number());
                startActivity(intent);
            }

            @Override
            public void WDDDOnItemDelOrder(int i) {
                LogUtils.e("删除订单" + i);
                if (allList == null || allList.size() == 0) {
                    return;
                }
                HashMap<String, String> map = new HashMap<>();
                map.put("order_number", allList.get(i).getOrder_number());
                // Code 4 routes the reply to the delete case.
                MyHttpUtils.okHttpUtilsHead(ShopCancelFragment.this.getActivity(), map, handler, 4, 0, MyUrl.ShopDeleteOrder);
            }

            @Override
            public void WDDDOnItemAnginOrder(int i) {
                LogUtils.e("再次购买" + i);
                // Also returns when the order has no goods, because the next step reads the first
                // entry of the goods list.
                if (allList == null || allList.size() == 0 || allList.get(i).getGoods_list().size() == 0) {
                    return;
                }
                Intent intent = new Intent(ShopCancelFragment.this.getActivity(), ShopDetailActivity.class);
                // Buying again opens only the first goods entry of the order. The id is passed as a
                // string.
                intent.putExtra("id", "" + allList.get(i).getGoods_list().get(0).getGoods_id());
                startActivity(intent);
            }

            @Override
            public void WDDDOnItemRefundOrder(int i) {
                LogUtils.e("申请退款" + i);
                if (allList == null || allList.size() == 0) {
                    return;
                }
                HashMap<String, String> map = new HashMap<>();
                map.put("order_number", allList.get(i).getOrder_number());
                // Code 5 routes the reply to the refund case, which reloads the list after a
                // successful request.
                MyHttpUtils.okHttpUtilsHead(ShopCancelFragment.this.getActivity(), map, handler, 5, 0, MyUrl.RefundForShop);
            }

            @Override
            public void WDDDOnItemLookDetail(int i) {
                if (allList == null || allList.size() == 0) {
                    return;
                }
                Intent intent = new Intent(ShopCancelFragment.this.getActivity(), FoodOrderDetailActivity.class);
                // The whole order row is passed as a Serializable extra, so the cast needs
                // DataBean to implement Serializable or it throws at runtime.
                intent.putExtra("bean", (Serializable) allList.get(i));
                startActivity(intent);
            }
        });
        // Set after the listener is built, so every row button is wired up before the first rows
        // are bound.
        rvWddd.setAdapter(allAdapter);
    }
}
