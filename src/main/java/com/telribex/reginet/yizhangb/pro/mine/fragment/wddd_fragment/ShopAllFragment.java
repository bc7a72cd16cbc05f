/*
 * Shows shop orders fetched with order_state "100" in a RecyclerView and lets each row pay,
 * cancel, confirm receipt, view logistics, delete, buy again, request a refund or open details.
 * Loading is gated by the tag flag, which turns true when the page becomes visible and false when
 * its view is destroyed. onResume and the reloads after actions only fetch once that flag is set
 * and the view has been inflated. Row actions either start another activity with extras from the
 * chosen order, or post a request whose reply the handler parses under the matching case number.
 * Cases 2 to 5 reload the list on success, and case 1 rebuilds it.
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

public class ShopAllFragment extends Fragment {

    private RecyclerView rvWddd;
    private WDDDNewAdapter allAdapter;
    /**
     * Holds the orders shown by the adapter, which receives this same list through setData in case
     * 1. Row callbacks look up orders by index i in this list.
     */
    private List<WDDDBeanJson.DataBean> allList = new ArrayList<>();
    private LinearLayout ll_wddd_no_data;
    /**
     * Kept so loadDatas can tell whether onCreateView has run. onDestroyView clears only tag, not
     * this reference.
     */
    private View view;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_wddd_all, container, false);

        initView(view);

        return view;
    }

    /**
     * True once the page has been shown to the user and false after its view is destroyed.
     * loadDatas does nothing while it is false.
     */
    private boolean tag;

    /**
     * This hint can arrive before onCreateView. In that case loadDatas skips because view is still
     * null, and the later onResume performs the first load.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);

        if (isVisibleToUser) {
            tag = true;
            loadDatas();
        }
    }

    /**
     * Clearing tag stops onResume and the handler's reloads from sending requests until the page
     * is made visible again.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        tag = false;
    }

    /**
     * Refreshes the list when returning from the pay, logistics, detail or goods screens, but only
     * while tag is true.
     */
    @Override
    public void onResume() {
        super.onResume();
        loadDatas();
    }

    /**
     * Both conditions are required: tag means the page has been shown, and a non-null view means
     * initView has already built the RecyclerView and adapter the reply will fill. The reply is
     * read by handler case 1.
     */
    private void loadDatas() {
        if (tag && view != null) {
            LogUtils.e("AllFragment loadDatas ");
            HashMap map = new HashMap<>();
            map.put("order_state", "100");
            MyHttpUtils.okHttpUtilsHead(getActivity(), map, handler, 1, 0, MyUrl.ShopOrderList);
        }
    }

    private void initView(View view) {
        rvWddd = view.findViewById(R.id.rv_wddd_all);
        ll_wddd_no_data = view.findViewById(R.id.ll_wddd_fragment_no_data);

        rvWddd.setLayoutManager(new LinearLayoutManager(getActivity()));
        // Every callback below first returns when allList is empty, so taps that arrive before any
        // data has loaded do nothing.
        allAdapter = new WDDDNewAdapter(getActivity(), new WDDDNewListener() {
            @Override
            public void WDDDOnItemPay(int i) {
                // Any exception from the lookup or from startActivity is printed rather than
                // thrown, and the finally block runs on every path, including the early return.
                try {
                    if (allList == null || allList.size() == 0) {
                        return;
                    }
                    Intent intent = new Intent(getContext(), ShopPayActivity.class);
                    // The pay screen receives the order number, price and distribution fee of the
                    // tapped order under these extra keys.
                    intent.putExtra("order_number", allList.get(i).getOrder_number());
                    intent.putExtra("price", allList.get(i).getPrice());
                    intent.putExtra("distribution_fee", allList.get(i).getDistribution_fee());
                    startActivity(intent);
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    isClick = false;
                }
            }

            @Override
            public void WDDDOnItemCancel(int i) {
                LogUtils.e("取消订单 " + i);
                if (allList == null || allList.size() == 0) {
                    return;
                }
                HashMap map = new HashMap<>();
                map.put("order_number", allList.get(i).getOrder_number());
                // The reply arrives as handler case 2, which reloads the list on success. Delete
                // and refund follow the same pattern with cases 4 and 5, and confirm receipt uses
                // case 3.
                MyHttpUtils.okHttpUtilsHead(getActivity(), map, handler, 2, 0, MyUrl.ShopCancelOrder);
            }

            @Override
            public void WDDDOnItemSureRec(int i) {
                LogUtils.e("确认收货" + i);
                if (allList == null || allList.size() == 0) {
                    return;
                }
                HashMap map = new HashMap<>();
                map.put("order_number", allList.get(i).getOrder_number());
                MyHttpUtils.okHttpUtilsHead(getActivity(), map, handler, 3, 0, MyUrl.ShopSureRecv);
            }

            @Override
            public void WDDDOnItemLogistics(int i) {
                LogUtils.e("物流" + i);
                if (allList == null || allList.size() == 0) {
                    return;
                }
                Intent intent = new Intent(getActivity(), LogisticsActivity.class);
                // Concatenating with an empty string always passes a String extra whatever type
                // getOrder_number returns. For example, a numeric 42 is sent as "42".
                intent.putExtra("order_number", "" + allList.get(i).getOrder_number());
                startActivity(intent);
            }

            @Override
            public void WDDDOnItemDelOrder(int i) {
                LogUtils.e("删除订单" + i);
                if (allList == null || allList.size() == 0) {
                    return;
                }
                HashMap map = new HashMap<>();
                map.put("order_number", allList.get(i).getOrder_number());
                MyHttpUtils.okHttpUtilsHead(getActivity(), map, handler, 4, 0, MyUrl.ShopDeleteOrder);
            }

            @Override
            public void WDDDOnItemAnginOrder(int i) {
                LogUtils.e("再次购买" + i);
                // This also returns when the order has no goods, because the intent reads the
                // entry at index 0.
                if (allList == null || allList.size() == 0 || allList.get(i).getGoods_list().size() == 0) {
                    return;
                }
                Intent intent = new Intent(getActivity(), ShopDetailActivity.class);
                // Buys again using only the first goods entry of the order.
                intent.putExtra("id", "" + allList.get(i).getGoods_list().get(0).getGoods_id());
                startActivity(intent);
            }

            @Override
            public void WDDDOnItemRefundOrder(int i) {
                LogUtils.e("申请退款" + i);
                if (allList == null || allList.size() == 0) {
                    return;
                }
                HashMap map = new HashMap<>();
                map.put("order_number", allList.get(i).getOrder_number());
                MyHttpUtils.okHttpUtilsHead(getActivity(), map, handler, 5, 0, MyUrl.RefundForShop);
            }

            @Override
            public void WDDDOnItemLookDetail(int i) {
                if (allList == null || allList.size() == 0) {
                    return;
                }
                Intent intent = new Intent(getActivity(), FoodOrderDetailActivity.class);
                // The whole order bean is passed, so its class must implement Serializable, or
                // this cast throws ClassCastException at run time.
                intent.putExtra("bean", (Serializable) allList.get(i));
                startActivity(intent);
            }
        });
        rvWddd.setAdapter(allAdapter);
    }

    private boolean isClick = true;

    /**
     * Created along with the fragment. The no-argument Handler binds to the Looper of the thread
     * that constructs it. Every reply body is read as a String from msg.obj.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                // Case 0 only shows the network toast and leaves the list and its visibility
                // unchanged.
                case 0:
                    ToastUtil.showShort(getActivity(), "请检查网络！");
                    break;
                case 1://展示数据
                    String string = (String) msg.obj;
                    LogUtils.e("全部商城订单：" + string);
                    try {
                        JSONObject jsonObject = new JSONObject(string);
                        // A code of "1" is treated as success in every case. Any other code shows
                        // the reply's message field. A missing field throws JSONException, which
                        // the catch below handles.
                        if (jsonObject.getString("code").equals("1")) {
                            // The list is cleared before addAll so a reload replaces the rows
                            // rather than appending. For example, 3 old orders followed by a reply
                            // of 2 gives 2 rows.
                            allList.clear();
                            Gson gson = new Gson();
                            WDDDBeanJson wdddBeanJson = gson.fromJson(string, WDDDBeanJson.class);
                            allList.addAll(wdddBeanJson.getData());
                            allAdapter.setData(allList);
                            // With no orders, the no-data layout replaces the RecyclerView.
                            // Otherwise the adapter is refreshed and the list is shown again.
                            if (allList == null || allList.size() == 0) {
                                ll_wddd_no_data.setVisibility(View.VISIBLE);
                                rvWddd.setVisibility(View.GONE);
                            } else {
                                ll_wddd_no_data.setVisibility(View.GONE);
                                allAdapter.notifyDataSetChanged();
                                rvWddd.setVisibility(View.VISIBLE);
                            }
                        } else {
                            ToastUtil.showShort(getActivity(), jsonObject.getString("message"));
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    break;
                case 2://取消订单
                    String str2 = (String) msg.obj;
                    LogUtils.e("取消商城订单：" + str2);
                    try {
                        JSONObject object = new JSONObject(str2);
                        if (object.getString("code").equals("1")) {
                            ToastUtil.showShort("取消成功");
                            // Reloading shows the cancelled order's new state. The reload still
                            // needs tag and view, so a reply that arrives after onDestroyView only
                            // shows the toast.
                            loadDatas();
                        } else {
                            ToastUtil.showShort(getActivity(), object.getString("message"));
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    break;
                case 3://确认收货
                    String str3 = (String) msg.obj;
                    LogUtils.e("确认收货订单：" + str3);
                    try {
                        JSONObject object = new JSONObject(str3);
                        if (object.getString("code").equals("1")) {
                            ToastUtil.showShort("确认收货成功");
                            // After receipt is confirmed, the list is fetched again through case 1
                            // so the row reflects the server's updated order.
                            loadDatas();
                        } else {
                            ToastUtil.showShort(getActivity(), object.getString("message"));
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    break;
                case 4://删除订单
                    String str4 = (String) msg.obj;
                    LogUtils.e("删除订单：" + str4);
                    try {
                        JSONObject object = new JSONObject(str4);
                        if (object.getString("code").equals("1")) {
                            ToastUtil.showShort("删除成功");
                            // A successful delete reloads rather than removing the row locally, so
                            // allList always matches the server's latest reply.
                            loadDatas();
                        } else {
                            ToastUtil.showShort(getActivity(), object.getString("message"));
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    break;
                case 5://申请退款
                    String str5 = (String) msg.obj;
                    LogUtils.e("申请退款订单：" + str5);
                    try {
                        JSONObject object = new JSONObject(str5);
                        if (object.getString("code").equals("1")) {
                            ToastUtil.showShort("退款已经发起成功，请留意消息通知");
                            // A refund request that succeeds shows a notice and refreshes the
                            // list. A refused one shows the server's message and keeps the current
                            // rows.
                            loadDatas();
                        } else {
                            ToastUtil.showShort(getActivity(), object.getString("message"));
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    break;
            }
        }
    };

}
