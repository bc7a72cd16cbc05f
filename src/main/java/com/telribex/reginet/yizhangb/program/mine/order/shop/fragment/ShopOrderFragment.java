/*
 * Shows a paged list of shop orders for one order state, which comes in through the fragment
 * arguments, and handles the actions a user takes on each row. Every request goes through
 * MyHttpUtils.okHttpUtilsHead with the same handler and a what code (1 list, 2 cancel, 3 confirm
 * receipt, 4 delete, 5 refund, 6 remind shipment), so all replies meet in one switch. List loads
 * are gated by isLoading, by tag and by view being set. A refresh clears allList and resets page
 * to 0, while load more increments page. After each non-empty page, cancelOrder sends cancel
 * requests for expired unpaid orders; if one was sent, the page is requested again instead of
 * being shown.
 */
package com.telribex.reginet.yizhangb.program.mine.order.shop.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.google.gson.Gson;
import com.telribex.reginet.yizhangb.R;
import com.telribex.reginet.yizhangb.program.base.constant.MyUrl;
import com.telribex.reginet.yizhangb.program.base.fragment.BaseFragment;
import com.telribex.reginet.yizhangb.program.mine.order.shop.adapter.ShopOrderAdapter;
import com.telribex.reginet.yizhangb.program.mine.order.shop.entity.ShopOrderJson;
import com.telribex.reginet.yizhangb.program.mine.order.shop.interfaces.ShopOrderItemClickListener;
import com.telribex.reginet.yizhangb.program.mine.order.shop.ui.ShopLogisticsActivity;
import com.telribex.reginet.yizhangb.program.mine.order.shop.ui.ShopOrderDetailActivity;
import com.telribex.reginet.yizhangb.program.mine.order.shop.ui.ShopRefundActivity;
import com.telribex.reginet.yizhangb.program.mine.order.shop.ui.ShopRefundingActivity;
import com.telribex.reginet.yizhangb.program.mine.pay.paying.ShopPayActivity;
import com.telribex.reginet.yizhangb.program.shop.ui.ShopDetailActivity;
import com.telribex.reginet.yizhangb.utils.CommonUtil;
import com.telribex.reginet.yizhangb.utils.LogUtils;
import com.telribex.reginet.yizhangb.utils.MyHttpUtils;
import com.telribex.reginet.yizhangb.utils.ToastUtil;
import com.telribex.reginet.yizhangb.view.VpRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class ShopOrderFragment extends BaseFragment {


    /**
     * Bundle key under which newInstance stores the order state and getPreIntent reads it back.
     */
    private static final String ORDER_STATE = "order_state";
    /**
     * Filled in by ShopOrderFragment_ViewBinding from R.id.first_refreshLayout and used for the
     * pull to refresh and load more gestures.
     */
    @BindView(R.id.first_refreshLayout)
    VpRefreshLayout refreshLayout;

    /**
     * Root view kept by initView; loadDatas sends nothing while it is still null.
     */
    private View view;
    /**
     * Sent as the order_state parameter of every list request.
     */
    private String order_state;
    private RecyclerView rvWddd;
    private LinearLayout ll_wddd_no_data;
    /**
     * Zero-based page sent with list requests: reset to 0 on refresh and in onResume, incremented
     * on load more, and stepped back when a later page comes back empty. For example, if page 2 is
     * empty it returns to 1, so the next load more asks for page 2 again.
     */
    private int page;
    /**
     * Set when setUserVisibleHint reports the fragment visible and not cleared anywhere here;
     * until then loadDatas sends nothing.
     */
    private boolean tag;
    /**
     * True while a list request is out. Set in loadDatas and cleared by the handler on failure
     * (what 0) or after the list reply.
     */
    private boolean isLoading;

    /**
     * Orders from all pages loaded since the last refresh. The adapter is given this same list
     * through setData, and row positions index into it.
     */
    private List<ShopOrderJson.DataBean> allList = new ArrayList<ShopOrderJson.DataBean>();
    private ShopOrderAdapter allAdapter;
    /**
     * Reset at the top of each loop step in cancelOrder and set when that step sends a cancel
     * request, so after the loop it holds the result for the final order in allList.
     */
    private boolean isCancel;

    /**
     * The no-argument Handler binds to the looper of the thread that creates the fragment.
     * msg.what is the code given to okHttpUtilsHead, or 0, and msg.obj is read as the reply text.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                // Shown for a failed request of any kind. It also clears isLoading, so a new list
                // load can start even when the failed call was a row action.
                case 0://接口请求失败
                    ToastUtil.showShort(getActivity(), "请检查网络！");
                    isLoading = false;
                    break;
                case 1://全部商城订单
                    String result = (String) msg.obj;
                    LogUtils.e("全部商城订单：" + result);
                    // True when this reply caused the same page to be requested again, so the
                    // finally block leaves isLoading set for that new request.
                    boolean resent = false;
                    try {
                        JSONObject jsonObject = new JSONObject(result);
                        if (jsonObject.getString("code").equals("1")) {//接口返回数据成功
                            ShopOrderJson shopOrderJson = new Gson().fromJson(result, ShopOrderJson.class);
                            if (shopOrderJson.getData() != null && shopOrderJson.getData().size() != 0) {//判断当前是否有数据
                                allList.addAll(shopOrderJson.getData());

                                // Walks the whole allList, earlier pages included, and may send
                                // one cancel request for each expired order.
                                cancelOrder();

                                // When a cancel was sent, this page's orders are taken out again
                                // and the same page number is requested once more, so expired
                                // orders are not shown.
                                if (isCancel) {
                                    // isLoading is still true at this point because the finally
                                    // block has not run yet, so it is released here for the re-request.
                                    allList.removeAll(shopOrderJson.getData());
                                    isLoading = false;
                                    if (!isLoading) {
                                        isLoading = true;
                                        HashMap<String, Object> map = new HashMap<>();
                                        map.put("order_state", order_state);
                                        map.put("page", page);
                                        MyHttpUtils.okHttpUtilsHead(getActivity(), map, handler, 1, 0, MyUrl.ShopOrderList);//加载全部商城订单
                                        resent = true;
                                    }
                                } else {
                                    // No order was auto-cancelled, so the accumulated list is
                                    // shown and the empty view is hidden.
                                    ll_wddd_no_data.setVisibility(View.GONE);
                                    allAdapter.setData(allList);
                                    allAdapter.notifyDataSetChanged();
                                    rvWddd.setVisibility(View.VISIBLE);
                                }


                            } else {
                                // An empty load-more page undoes the page increment. An empty
                                // first page shows the empty view and hands the adapter the
                                // cleared list.
                                if (page > 0) {
                                    page--;
                                    ToastUtil.showShort(getActivity(), "暂无更多数据");
                                } else {
                                    ll_wddd_no_data.setVisibility(View.VISIBLE);
                                    rvWddd.setVisibility(View.GONE);
                                    allAdapter.setData(allList);
                                    allAdapter.notifyDataSetChanged();
                                }
                            }
                        } else {
                            // Any code other than "1" only shows the server's message, and allList
                            // stays as it was.
                            ToastUtil.showShort(getActivity(), jsonObject.getString("message"));
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    } finally {
                        // Runs on every list reply, including error codes and JSON that cannot be
                        // parsed, so loading can start again, unless the same page was just requested again.
                        if (!resent)
                            isLoading = false;
                    }
                    break;
                // Replies to user cancels and to the automatic cancels sent by cancelOrder both
                // arrive here.
                case 2://取消商城订单
                    String resultCancel = (String) msg.obj;
                    LogUtils.e("取消商城订单：" + resultCancel);
                    try {
                        JSONObject jsonObject = new JSONObject(resultCancel);
                        if (jsonObject.getString("code").equals("1")) {//接口返回数据成功
                            ToastUtil.showShort("取消成功");
                            // Reloads only while isCancel is false. After an automatic cancel,
                            // case 1 has already requested the page again.
                            if (!isCancel)
                                loadDatas(true);
                        } else {
                            ToastUtil.showShort(getActivity(), jsonObject.getString("message"));
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    break;
                // Cases 3, 4 and 5 follow one pattern: on code "1" they show a toast and reload
                // from page 0. That reload does nothing if a list request is still out.
                case 3://确认收货
                    String resultSureRec = (String) msg.obj;
                    LogUtils.e("确认收货订单：" + resultSureRec);
                    try {
                        JSONObject jsonObject = new JSONObject(resultSureRec);
                        if (jsonObject.getString("code").equals("1")) {//接口返回数据成功
                            ToastUtil.showShort("确认收货成功");
                            loadDatas(true);
                        } else {
                            ToastUtil.showShort(getActivity(), jsonObject.getString("message"));
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    break;
                case 4://删除订单
                    String resultDeleteOrder = (String) msg.obj;
                    LogUtils.e("删除订单：" + resultDeleteOrder);
                    try {
                        JSONObject jsonObject = new JSONObject(resultDeleteOrder);
                        if (jsonObject.getString("code").equals("1")) {//接口返回数据成功
                            ToastUtil.showShort("删除成功");
                            loadDatas(true);
                        } else {
                            ToastUtil.showShort(getActivity(), jsonObject.getString("message"));
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    break;
                case 5://申请退款
                    String resultRefundOrder = (String) msg.obj;
                    LogUtils.e("申请退款订单：" + resultRefundOrder);
                    try {
                        JSONObject jsonObject = new JSONObject(resultRefundOrder);
                        if (jsonObject.getString("code").equals("1")) {//接口返回数据成功
                            ToastUtil.showShort("退款已经发起成功，请留意消息通知");
                            loadDatas(true);
                        } else {
                            ToastUtil.showShort(getActivity(), jsonObject.getString("message"));
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    break;
                // A successful reminder only shows a toast; the list is not reloaded.
                case 6://提醒发货
                    String resultRemindingShipments = (String) msg.obj;
                    LogUtils.e("提醒发货订单：" + resultRemindingShipments);
                    try {
                        JSONObject jsonObject = new JSONObject(resultRemindingShipments);
                        if (jsonObject.getString("code").equals("1")) {//接口返回数据成功
                            ToastUtil.showShort("已提醒商家发货，请等待商家发货");
                        } else {
                            ToastUtil.showShort(getActivity(), jsonObject.getString("message"));
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    break;
            }
        }
    };

    /**
     * Unpaid orders (state "0") are given a deadline of create_time plus 1 hour when the first
     * item's nav_id is "15", or plus 24 hours otherwise, less one minute in both cases. Once that
     * deadline is reached, a cancel request with what 2 is sent. Example: an order created at
     * 10:00:00 with nav_id "15" has a deadline of 10:59:00; at 10:59:30, minus is -30000 ms, so it
     * is cancelled.
     */
    private void cancelOrder() {
        for (int i = 0; i < allList.size(); i++) {
            isCancel = false;
            ShopOrderJson.DataBean dataBean = allList.get(i);
            // Unpaid orders without items are skipped, since the payment window depends on the first item.
            if ("0".equals(dataBean.getOrder_state()) && dataBean.getGoods_list() != null && dataBean.getGoods_list().size() > 0) {//待付款
                String nav_id = dataBean.getGoods_list().get(0).getNav_id();
                if ("15".equals(nav_id)) {//全新车
                    // A null or non-positive parsed time skips the order, so an unreadable
                    // create_time never triggers a cancel.
                    Long createTimeLong = CommonUtil.timeString2Long(dataBean.getCreate_time());
                    if (null != createTimeLong && createTimeLong > 0) {
                        Long currentTimeMillis = System.currentTimeMillis();
                        // The int product 3,600,000 ms fits in an int, and the sum is computed as
                        // long. 3,600,000 − 60,000 gives a window of 3,540,000 ms, which is 59
                        // minutes.
                        Long minus = createTimeLong + 60 * 60 * 1000 - 60 * 1000 - currentTimeMillis;
                        LogUtils.e("createTimeLong:" + createTimeLong + "    currentTimeMillis:" + currentTimeMillis + "   minus:" + minus);
                        if (minus <= 0) {//一个小时自动取消（预留一分钟容错时间）
                            isCancel = true;
                            HashMap<String, Object> map = new HashMap<>();
                            // Each expired order gets its own request, and each reply is handled
                            // by case 2.
                            map.put("order_number", allList.get(i).getOrder_number());
                            MyHttpUtils.okHttpUtilsHead(getActivity(), map, handler, 2, 0, MyUrl.ShopCancelOrder);
                        }
                    }
                } else {//普通网购
                    Long createTimeLong = CommonUtil.timeString2Long(dataBean.getCreate_time());
                    if (null != createTimeLong && createTimeLong > 0) {
                        Long currentTimeMillis = System.currentTimeMillis();
                        // 24*60*60*1000 = 86,400,000 still fits in an int. Less one minute, that
                        // gives a window of 86,340,000 ms.
                        Long minus = createTimeLong + 24 * 60 * 60 * 1000 - 60 * 1000 - currentTimeMillis;
                        LogUtils.e("createTimeLong:" + createTimeLong + "    currentTimeMillis:" + currentTimeMillis + "   minus:" + minus);
                        if (minus <= 0) {//24个小时自动取消（预留一分钟容错时间）
                            isCancel = true;
                            HashMap<String, Object> map = new HashMap<>();
                            map.put("order_number", allList.get(i).getOrder_number());
                            MyHttpUtils.okHttpUtilsHead(getActivity(), map, handler, 2, 0, MyUrl.ShopCancelOrder);
                        }
                    }
                }
            }
        }
    }

    /**
     * The order state is stored in the arguments, which Android keeps when the fragment is
     * recreated.
     */
    public static Fragment newInstance(String order_state) {
        LogUtils.e("newInstance");
        ShopOrderFragment allFragment = new ShopOrderFragment();
        Bundle bundle = new Bundle();
        bundle.putString(ORDER_STATE, order_state);
        allFragment.setArguments(bundle);
        return allFragment;
    }

    @Override
    public void getPreIntent() {
        LogUtils.e("getPreIntent");
        // Assumes the fragment was made by newInstance; without arguments, getArguments returns
        // null.
        order_state = getArguments().getString(ORDER_STATE);
        LogUtils.e("order_state:" + order_state);
    }

    @Override
    public void initView(View view) {
        // Whether this is set is one of the two conditions loadDatas checks before sending.
        this.view = view;
        rvWddd = view.findViewById(R.id.rv_wddd_all);
        ll_wddd_no_data = view.findViewById(R.id.ll_wddd_fragment_no_data);
    }

    @Override
    public void initListener() {
        //下拉刷新
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // finishRefresh(1500) ends the refresh animation after a fixed delay, not when the
                // reply arrives.
                refreshLayout.finishRefresh(1500);
                loadDatas(true);
            }
        });
        //上拉加载
        refreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshLayout) {
                // While a request is still out, loadDatas returns at once and page is not
                // incremented.
                loadDatas(false);
                refreshLayout.finishLoadmore(1000);
            }
        });
    }

    @Override
    public void initData() {
        rvWddd.setLayoutManager(new LinearLayoutManager(getActivity()));
        // loadDatas and the handler call allAdapter without a null check, so the adapter must
        // exist before a list load runs with tag and view set.
        allAdapter = new ShopOrderAdapter(getActivity(), new ShopListener());
        rvWddd.setAdapter(allAdapter);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Every time the page becomes visible, it is reloaded from page 0.
        if (isVisibleToUser) {
            tag = true;
            loadDatas(true);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Also runs when returning from the pay, detail and refund screens, so the list shows
        // their results.
        page = 0;
        loadDatas(true);
    }

    //加载数据
    private void loadDatas(boolean isDropLoad) {
        LogUtils.e("AllFragment loadDatas " + isDropLoad);
        if (!isLoading) {
            isLoading = true;
            if (tag && null != view) {
                if (isDropLoad) {
                    if (null == allList) {
                        allList = new ArrayList<>();
                    }
                    // The adapter shares this list, so it is told at once that the rows are gone.
                    allList.clear();
                    // Telling the adapter right away keeps the view from showing stale rows before
                    // the reply arrives.
                    allAdapter.notifyDataSetChanged();
                    page = 0;
                } else {//加载更多
                    page++;
                }
                HashMap<String, Object> map = new HashMap<>();
                map.put("order_state", order_state);
                map.put("page", page);
                // The reply returns as what 1, and a failure as what 0.
                MyHttpUtils.okHttpUtilsHead(getActivity(), map, handler, 1, 0, MyUrl.ShopOrderList);//加载全部商城订单
            } else {
                isLoading = false;
            }
        }

    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_wddd_all;
    }

    //商城订单订单监听事件
    class ShopListener implements ShopOrderItemClickListener {

        @Override
        public void WDDDOnItemPay(int position) {//去支付
            // Any exception raised while building the pay intent, including a bad position, is
            // printed and the screen does not open.
            try {
                if (null != allList && allList.size() != 0) {
                    Intent intent = new Intent(getContext(), ShopPayActivity.class);
                    intent.putExtra("other_ordernumber", allList.get(position).getOrder_number());
                    intent.putExtra("other_price", allList.get(position).getPrice());
                    // The order number, price and distribution fee are passed as extras for
                    // ShopPayActivity to read.
                    intent.putExtra("other_fee", allList.get(position).getDistribution_fee());
                    startActivity(intent);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public void WDDDOnItemCancel(int position) {//取消订单
            LogUtils.e("取消订单 " + position);
            if (null != allList && allList.size() != 0) {
                HashMap<String, Object> map = new HashMap<>();
                map.put("order_number", allList.get(position).getOrder_number());
                // The reply is handled by case 2, which reloads only while isCancel is false.
                MyHttpUtils.okHttpUtilsHead(getActivity(), map, handler, 2, 0, MyUrl.ShopCancelOrder);//取消商城订单
            }
        }

        @Override
        public void WDDDOnItemSureRec(int position) {//确认收货
            LogUtils.e("确认收货" + position);
            if (null != allList && allList.size() != 0) {
                HashMap<String, Object> map = new HashMap<>();
                map.put("order_number", allList.get(position).getOrder_number());
                MyHttpUtils.okHttpUtilsHead(getActivity(), map, handler, 3, 0, MyUrl.ShopSureRecv);//确认收货
            }
        }

        @Override
        public void WDDDOnItemLogistics(int position) {//物流
            LogUtils.e("物流" + position);
            if (null != allList && allList.size() != 0) {
                Intent intent = new Intent(getActivity(), ShopLogisticsActivity.class);
                // Concatenating with "" turns the order number into a String extra, so a null
                // number is sent as "null".
                intent.putExtra("order_number", ""+allList.get(position).getOrder_number());
                startActivity(intent);
            }
        }

        @Override
        public void WDDDOnItemDelOrder(int position) {//删除订单
            LogUtils.e("删除订单" + position);
            if (null != allList && allList.size() != 0) {
                HashMap<String, Object> map = new HashMap<>();
                map.put("order_number", allList.get(position).getOrder_number());
                MyHttpUtils.okHttpUtilsHead(getActivity(), map, handler, 4, 0, MyUrl.ShopDeleteOrder);//删除订单
            }
        }

        @Override
        public void WDDDOnItemAnginOrder(int position) {//再次购买
            LogUtils.e("再次购买" + position);
            // Buying again opens the detail page of the first item only, so orders with no items
            // do nothing.
            if (null != allList && allList.size() != 0 && allList.get(position).getGoods_list() != null && allList.get(position).getGoods_list().size() != 0) {
                Intent intent = new Intent(getActivity(), ShopDetailActivity.class);
                intent.putExtra("id", "" + allList.get(position).getGoods_list().get(0).getGoods_id());
                startActivity(intent);
            }
        }

        @Override
        public void WDDDOnItemRefundOrder(int position) {//申请退款
            LogUtils.e("申请退款" + position);
            if (null != allList && allList.size() != 0) {
                HashMap<String, Object> map = new HashMap<>();
                map.put("order_number", allList.get(position).getOrder_number());
                MyHttpUtils.okHttpUtilsHead(getActivity(), map, handler, 5, 0, MyUrl.RefundForShop);//申请退款
            }
        }

        @Override
        public void WDDDOnItemLookDetail(int position) {//订单详情
            if (null != allList && allList.size() != 0) {
                ShopOrderJson.DataBean dataBean = allList.get(position);
                // Opens the order detail when refund_state is "10" or the order state is anything
                // other than "1" to "4"; otherwise it opens the refund progress screen. Example:
                // state "2" with refund_state "0" goes to ShopRefundingActivity, and state "2"
                // with refund_state "10" goes to the detail.
                if ("10".equals(dataBean.getRefund_state()) || !("1".equals(dataBean.getOrder_state()) || "2".equals(dataBean.getOrder_state()) || "3".equals(dataBean.getOrder_state()) || "4".equals(dataBean.getOrder_state()))) {//未发起退款
                    Intent intent = new Intent(getActivity(), ShopOrderDetailActivity.class);
                    intent.putExtra("bean", dataBean);
                    startActivity(intent);
                } else {//已发起退款
                    Intent intent = new Intent(getContext(), ShopRefundingActivity.class);
                    intent.putExtra("order_number",dataBean.getOrder_number());
                    intent.putExtra("bean", dataBean);
                    startActivity(intent);
                }
            }
        }

        @Override
        public void WDDDOnItemRemindingShipments(int position) {//提醒发货
            LogUtils.e("提醒发货" + position);
            if (null != allList && allList.size() != 0) {
                HashMap<String, Object> map = new HashMap<>();
                map.put("order_number", allList.get(position).getOrder_number());
                // The reply is handled by case 6, which does not reload the list.
                MyHttpUtils.okHttpUtilsHead(getActivity(), map, handler, 6, 0, MyUrl.remindDeliverGoods);//提醒发货
            }
        }

        @Override
        public void WDDDOnItemRefundGoods(int position) {//申请退货
            LogUtils.e("申请退货" + position);
            if (null != allList && allList.size() != 0) {
                Intent intent = new Intent(getContext(), ShopRefundActivity.class);
                ShopOrderJson.DataBean dataBean = allList.get(position);
                intent.putExtra("order_number",dataBean.getOrder_number());
                // Passing the bean as an extra requires DataBean to be Serializable or Parcelable.
                intent.putExtra("bean", dataBean);
                startActivity(intent);
            }
        }

        @Override
        public void WDDDOnItemRefundingGoods(int position) {//退货申请中
            LogUtils.e("退货申请中" + position);
            if (null != allList && allList.size() != 0) {
                Intent intent = new Intent(getContext(), ShopRefundingActivity.class);
                ShopOrderJson.DataBean dataBean = allList.get(position);
                intent.putExtra("order_number",dataBean.getOrder_number());
                intent.putExtra("bean", dataBean);
                startActivity(intent);
            }
        }

        @Override
        public void WDDDOnItemUnRefundGoods(int position) {//拒绝退货
            // This callback only logs, so a tap here has no other effect.
            LogUtils.e("商家未同意退款" + position);
        }
    }

}
