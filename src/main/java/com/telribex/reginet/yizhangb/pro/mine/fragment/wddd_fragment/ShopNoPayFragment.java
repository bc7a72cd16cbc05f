/*
 * Lists the user's shop orders requested with order_state 0, and lets each row pay, cancel,
 * confirm receipt, track, delete, buy again, request a refund or open its details. loadDatas
 * empties allList and sends the list request through MyHttpUtils. handler's case 1 refills allList
 * from the JSON reply and switches between the list and the no-data layout. Row actions from the
 * adapter's listener either start another activity or send a request tagged 2 to 5, and on a
 * success code those cases call loadDatas again. The tag flag and the view field together decide
 * whether a list reload may run.
 */
package com.telribex.reginet.yizhangb.pro.mine.fragment.wddd_fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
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
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

//等待支付
public class ShopNoPayFragment extends Fragment {
    /**
     * Set in onCreateView and never cleared here, so a non-null value only tells loadDatas that
     * onCreateView has run at least once, which also means allAdapter and the other views exist.
     */
    private View view;
    private RecyclerView rvWddd;
    private LinearLayout ll_wddd_no_data;
    private WDDDNewAdapter allAdapter;
    /**
     * Single list behind the rows; the listener callbacks index it with the row position, so it
     * must stay in the same order as the rows the adapter shows.
     */
    private List<WDDDBeanJson.DataBean> allList = new ArrayList<>();
    /**
     * Becomes true when the page is reported visible and false in onDestroyView; it is not reset
     * when the page is hidden, so after being shown once every onResume reloads the list.
     */
    private boolean tag;
    /**
     * If setUserVisibleHint(true) fires before this runs, loadDatas returns early because view is
     * still null, but tag is already true, so the onResume that follows does the first load.
     */
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_wddd_all, container, false);
        initView(view);
        return view;
    }

    /**
     * fragment初始化数据
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Only the visible transition sets tag and loads; a false call leaves tag as it was.
        if (isVisibleToUser) {
            //标志位 标志已经初始化完成
            tag = true;
            loadDatas();

        }
    }

    /**
     * 初始化完成之后 方法不执行就让标志位为false
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // With tag cleared, a recreated view is not loaded by onResume until the page is reported
        // visible again.
        tag = false;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads on each resume, for example after returning from ShopPayActivity, but only once
        // tag is set and the view exists.
        loadDatas();
    }

    private void loadDatas() {
        if (!tag || view == null) {
            return;
        }
        LogUtils.e("AllFragment loadDatas ");
        // Clearing allList before the request means any row callback that fires before the reply
        // sees an empty list and does nothing.
        allList.clear();
        allAdapter.notifyDataSetChanged();
        Map<String, String> map = new HashMap<>();
        map.put("order_state", "0");
        // Passes 1 and 0, the values handled by handler's case 1 (order list reply) and case 0
        // (network error toast).
        MyHttpUtils.okHttpUtilsHead(getActivity(), map, handler, 1, 0, MyUrl.ShopOrderList);
    }

    /**
     * Bound to the looper of the thread that constructs the fragment; each reply case expects
     * msg.obj to be the body as a String whose "code" is "1" on success, and otherwise shows the
     * server's "message".
     */
    private Handler handler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 0:
                    ToastUtil.showShort(getActivity(), "请检查网络！");
                    break;
                //获取商城订单
                case 1:
                    String data = (String) msg.obj;
                    LogUtils.e("待支付商城订单：" + data);

                    JSONObject jsonObject = null;
                    try {
                        jsonObject = new JSONObject(data);
                        String code = jsonObject.getString("code");
                        if (code.equals("1")) {
                            allList.clear();
                            Gson gson = new Gson();
                            // The same text that passed the code check is parsed again with Gson
                            // to get typed order beans.
                            WDDDBeanJson wdddBeanJson = gson.fromJson(data, WDDDBeanJson.class);
                            allList.addAll(wdddBeanJson.getData());
                            allAdapter.setData(allList);

                            // Empty data shows the no-data layout and hides the list; otherwise
                            // the reverse happens and the rows are redrawn.
                            if (allList != null && allList.size() != 0) {
                                ll_wddd_no_data.setVisibility(View.GONE);
                                allAdapter.notifyDataSetChanged();
                                rvWddd.setVisibility(View.VISIBLE);
                            } else {
                                ll_wddd_no_data.setVisibility(View.VISIBLE);
                                rvWddd.setVisibility(View.GONE);
                            }
                        } else {
                            ToastUtil.showShort(getActivity(), jsonObject.getString("message"));
                        }
                    } catch (JSONException e) {
                        // A malformed reply is only printed, so the list stays as loadDatas left
                        // it, already emptied.
                        e.printStackTrace();
                    }
                    break;

                //取消商城订单
                case 2:
                    String data2 = (String) msg.obj;
                    LogUtils.e("取消商城订单："+data2);
                    JSONObject jsonObject2 = null;
                    try {
                        jsonObject2 = new JSONObject(data2);
                        String code = jsonObject2.getString("code");
                        if (code.equals("1")){
                            ToastUtil.showShort("取消成功");
                            // Success reloads the whole list instead of removing one row, so the
                            // rows reflect what the server returns after the cancel.
                            loadDatas();
                        }else {
                            ToastUtil.showShort(getActivity(), jsonObject2.getString("message"));
                        }

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    break;
                    //确认收货
                case 3:
                    // Cases 3, 4 and 5 follow the same pattern as case 2: a success toast and a
                    // full reload on code "1", the server message otherwise.
                    String data3 = (String) msg.obj;
                    LogUtils.e("确认收货订单："+data3);
                    JSONObject jsonObject3 = null;
                    try {
                        jsonObject3 = new JSONObject(data3);
                        String code = jsonObject3.getString("code");
                        if (code.equals("1")){
                            ToastUtil.showShort("确认收货成功");
                            loadDatas();
                        }else {
                            ToastUtil.showShort(getActivity(), jsonObject3.getString("message"));
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    break;
                    //删除订单
                case 4:
                    String data4 = (String) msg.obj;
                    LogUtils.e("删除订单："+data4);
                    JSONObject jsonObject4 = null;
                    try {
                        jsonObject4 = new JSONObject(data4);
                        String code = jsonObject4.getString("code");
                        if (code.equals("1")){
                            ToastUtil.showShort("删除成功");
                            loadDatas();
                        }else {
                            ToastUtil.showShort(getActivity(), jsonObject4.getString("message"));
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    break;
                    //申请退款
                case 5:
                    String data5 = (String) msg.obj;
                    LogUtils.e("申请退款订单："+data5);
                    JSONObject jsonObject5 = null;
                    try {
                        jsonObject5 = new JSONObject(data5);
                        String code = jsonObject5.getString("code");
                        if (code.equals("1")){
                            ToastUtil.showShort("退款已经发起成功，请留意消息通知");
                            loadDatas();
                        }else {
                            ToastUtil.showShort(getActivity(), jsonObject5.getString("message"));
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    break;
            }
        }
    };
    private void initView(View view) {
        rvWddd = view.findViewById(R.id.rv_wddd_all);
        ll_wddd_no_data = view.findViewById(R.id.ll_wddd_fragment_no_data);
        rvWddd.setLayoutManager(new LinearLayoutManager(getActivity()));
        // Each callback gets the row position and checks that allList is non-empty before indexing
        // it; with an empty list the call does nothing.
        allAdapter = new WDDDNewAdapter(getActivity(), new WDDDNewListener() {
            @Override
            public void WDDDOnItemPay(int position) {
                LogUtils.e("确定支付 "+ position);
                if (allList == null || allList.size() == 0) {

                }else {
                    // Order number, price and delivery fee are passed to ShopPayActivity as
                    // separate extras.
                    Intent intent = new Intent(getContext(), ShopPayActivity.class);
                    intent.putExtra("order_number",allList.get(position).getOrder_number());
                    intent.putExtra("price",allList.get(position).getPrice());
                    intent.putExtra("distribution_fee",allList.get(position).getDistribution_fee());

                    startActivity(intent);
                }
            }

            @Override
            public void WDDDOnItemCancel(int position) {
                LogUtils.e("取消订单 "+ position);
                if (allList == null || allList.size() == 0) {

                }else {
                    Map<String, String> map = new HashMap<>();
                    map.put("order_number",allList.get(position).getOrder_number());
                    // Tag 2 sends the reply to handler case 2, which reloads the list on success.
                    MyHttpUtils.okHttpUtilsHead(getActivity(),map,handler,2,0, MyUrl.ShopCancelOrder);
                }
            }

            @Override
            public void WDDDOnItemSureRec(int position) {
                LogUtils.e("确认收货" + position);
                if (allList == null || allList.size() == 0) {

                }else {
                    Map<String, String> map = new HashMap<>();
                    map.put("order_number",allList.get(position).getOrder_number());
                    // Tag 3 sends the reply to handler case 3.
                    MyHttpUtils.okHttpUtilsHead(getActivity(),map,handler,3,0, MyUrl.ShopSureRecv);
                }
            }

            @Override
            public void WDDDOnItemLogistics(int position) {
                LogUtils.e("物流" + position);
                if (allList == null || allList.size() == 0) {

                }else {
                    Intent intent = new Intent(getActivity(), LogisticsActivity.class);
                    // Prefixing "" makes the extra a String; a null order number would become the
                    // text "null".
                    intent.putExtra("order_number",""+allList.get(position).getOrder_number());
                    startActivity(intent);
                }
            }

            @Override
            public void WDDDOnItemDelOrder(int position) {
                LogUtils.e("删除订单" + position);
                if (allList == null || allList.size() == 0) {

                }else {
                    Map<String, String> map = new HashMap<>();
                    map.put("order_number",allList.get(position).getOrder_number());
                    // Tag 4 sends the reply to handler case 4.
                    MyHttpUtils.okHttpUtilsHead(getActivity(),map,handler,4,0, MyUrl.ShopDeleteOrder);
                }
            }

            @Override
            public void WDDDOnItemAnginOrder(int position) {
                LogUtils.e("再次购买" + position);
                // Also requires the order to have at least one goods entry, because the first
                // entry is read below.
                if (allList == null || allList.size() == 0 || allList.get(position).getGoods_list().size() == 0) {

                }else {
                    Intent intent = new Intent(getActivity(), ShopDetailActivity.class);
                    // Buying again opens only the first item's goods.
                    intent.putExtra("id",""+allList.get(position).getGoods_list().get(0).getGoods_id());
                    startActivity(intent);
                }

            }

            @Override
            public void WDDDOnItemRefundOrder(int position) {
                LogUtils.e("申请退款" + position);
                if (allList == null || allList.size() == 0) {

                }else {
                    Map<String, String> map = new HashMap<>();
                    map.put("order_number",allList.get(position).getOrder_number());
                    // Tag 5 sends the reply to handler case 5, which shows the refund notice and
                    // reloads.
                    MyHttpUtils.okHttpUtilsHead(getActivity(),map,handler,5,0,MyUrl.RefundForShop);
                }
            }

            @Override
            public void WDDDOnItemLookDetail(int position) {
                if (allList == null || allList.size() == 0) {

                }else {
                    //查看订单详情
                    Intent intent = new Intent(getActivity(), FoodOrderDetailActivity.class);
                    // The cast requires DataBean to implement Serializable; the whole bean goes to
                    // FoodOrderDetailActivity, not just the order number.
                    intent.putExtra("bean", (Serializable) allList.get(position));
                    startActivity(intent);
                }
            }
        });
        // The adapter starts with no rows until handler case 1 calls setData with the loaded list.
        rvWddd.setAdapter(allAdapter);
    }
}
