/*
 * Shows the customer's appointments with order_state 0 (logged as unpaid) in a ListView, filled
 * from tsList by the shared WDYYAdapter, whose callbacks act on a row by its position: pay,
 * cancel, open details or confirm completion. Each request to MyHttpUtils carries its own code (1
 * to load the list, 2 to cancel, 9 to confirm), and the handler switches on that code when the
 * reply comes back. Loading only happens once the page has been shown (tag set) and the view
 * inflated. A successful cancel or confirm triggers a reload, and the LoadToast lt shows progress
 * for those two actions and ends with success or error.
 */
package com.telribex.reginet.yizhangb.pro.mine.fragment.wdyy_fragment;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import androidx.fragment.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.google.gson.Gson;
import com.telribex.reginet.yizhangb.R;
import com.telribex.reginet.yizhangb.program.base.constant.MyUrl;
import com.telribex.reginet.yizhangb.pro.firstPage.ui.OrderDetailActivity;
import com.telribex.reginet.yizhangb.pro.firstPage.ui.fragment.CarCleanPayActivity;
import com.telribex.reginet.yizhangb.pro.mine.adapter.WDYYAdapter;
import com.telribex.reginet.yizhangb.pro.mine.entity.WDYYEnenty;
import com.telribex.reginet.yizhangb.pro.mine.myinterface.WDYYCallBackListener;
import com.telribex.reginet.yizhangb.utils.LogUtils;
import com.telribex.reginet.yizhangb.utils.MyHttpUtils;
import com.telribex.reginet.yizhangb.utils.ToastUtil;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.steamcrafted.loadtoast.LoadToast;

import org.json.JSONException;
import org.json.JSONObject;

public class WeiYYFragment extends Fragment {

    private View view;
    private ListView weiListview;
    private WDYYAdapter tsAdapter;
    /**
     * Owned by this fragment and given to the adapter by reference, so it is cleared and refilled
     * in place rather than replaced; every callback indexes into it with the adapter position i.
     */
    private List<WDYYEnenty.DataBean> tsList = new ArrayList<>();
    /**
     * Becomes true the first time the page is shown and false again in onDestroy; loadDatas
     * returns early while it is false.
     */
    private boolean tag;
    private LinearLayout llNoData;
    private LoadToast lt;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_all_yy, container, false);
        lt = new LoadToast(getActivity());
        lt.setTranslationY(100);
        lt.setTextColor(R.color.AppPrimary).setBackgroundColor(Color.WHITE)
                .setProgressColor(R.color.AppPrimary);
        weiListview = view.findViewById(R.id.all_listview);
        llNoData = view.findViewById(R.id.ll_wdyy_fragment_no_data);
        // Each callback receives the row position i, which is only valid against tsList as it
        // stood when the adapter last drew it.
        tsAdapter = new WDYYAdapter(getActivity(), tsList, new WDYYCallBackListener() {
            @Override
            public void WDYYCallBackListenerZF(int i) {
                //跳转到支付
                Intent intent = new Intent(getActivity(), CarCleanPayActivity.class);
                // The pay screen takes the order's number, prices and service name as separate
                // extras; real_price and vip_price are joined with "" so they are put as Strings
                // whatever their type in the bean.
                intent.putExtra("order_number",tsList.get(i).getOrder_number());
                intent.putExtra("price",tsList.get(i).getPrice());
                intent.putExtra("real_price",tsList.get(i).getReal_price()+"");
                intent.putExtra("vip_price",tsList.get(i).getVip_price()+"");
                intent.putExtra("title",tsList.get(i).getService_name());
                intent.putExtra("type", MyUrl.TYPE_Ser);
                startActivity(intent);
            }

            @Override
            public void WDYYCallBackListenerQX(int i) {
                //取消订单
                lt.setText("正在取消订单...");
                lt.show();
                Map<String, String> para = new HashMap<>();
                para.put("order_number",tsList.get(i).getOrder_number());
                // Code 2 sends the reply to the cancel branch of the handler; this endpoint is
                // built on NEWURL, while the list request uses URL.
                MyHttpUtils.okHttpUtilsHead(getActivity(), para, handler, 2, 0, MyUrl.NEWURL + MyUrl.CancleYuYue);

            }

            @Override
            public void WDYYCallBackListenerSC(int i) {
            }

            @Override
            public void WDYYConCallBackListenerSC(int i) {
                Intent intent = new Intent(getActivity(), OrderDetailActivity.class);
                // The whole row goes to the detail screen; the cast throws ClassCastException at
                // runtime unless DataBean implements Serializable.
                intent.putExtra("bean", (Serializable) tsList.get(i));
                startActivity(intent);
            }

            @Override
            public void WDYYConCallBackListenerZLYD(int i) {
            }

            @Override
            public void WDYYConCallBackListenerOK(int i) {
                //确认完成订单
                lt.setText("确定完成订单...");
                lt.show();
                Map<String, String> para = new HashMap<>();
                para.put("order_number",tsList.get(i).getOrder_number());
                // Code 9 sends the reply to the confirm branch; this URL is used as it stands,
                // with no base prefix.
                MyHttpUtils.okHttpUtilsHead(getActivity(), para, handler, 9, 0, MyUrl.UserConFirmFinish);
            }
        });
        weiListview.setAdapter(tsAdapter);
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
    public void onResume() {
        super.onResume();
        // Reloads whenever the host resumes, for example after returning from the pay screen, but
        // only if the page was already shown once.
        loadDatas();
    }

    private void loadDatas() {
        if (!tag || view == null) {
            return;
        }
        Map<String, Object> para = new HashMap<>();
        // order_state 0 selects this tab's orders; the YiYY tab sends 1 to the same endpoint.
        para.put("order_state",0);
        MyHttpUtils.okHttpUtilsHead(getActivity(), para, handler, 1, 0, MyUrl.URL + MyUrl.GetYuYue);
    }

    /**
     * Receives the replies on the thread whose looper created it, so the list and views can be
     * updated directly; msg.obj carries the raw JSON text.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 0:
                    // Code 0 is what the handler treats as a failed request.
                    ToastUtil.showShort(getActivity(), "请检查网络！");
                    break;
                case 1:
                    //数据
                    String data = (String) msg.obj;
                    LogUtils.e("未支付 数据" + data);
                    try {
                        JSONObject object = new JSONObject(data);
                        // Only code "1" counts as success; any other code shows the server's
                        // message and leaves the current rows in place. A missing code field
                        // throws JSONException, which is only printed.
                        String code = object.getString("code");
                        if (code.equals("1")) {
                            Gson gson = new Gson();
                            WDYYEnenty wdyyEnenty = gson.fromJson(data, WDYYEnenty.class);
                            // Clearing first means a null or empty data array leaves the list
                            // empty and shows the no-data panel instead of stale rows.
                            tsList.clear();
                            if (wdyyEnenty.getData() == null || wdyyEnenty.getData().size() == 0) {
                                llNoData.setVisibility(View.VISIBLE);
                            } else {
                                tsList.addAll(wdyyEnenty.getData());
                                llNoData.setVisibility(View.GONE);
                            }
                            // Called in both branches so the ListView redraws after the clear,
                            // even when no rows were added.
                            tsAdapter.notifyDataSetChanged();
                        }else {
                            ToastUtil.showShort(getActivity(),object.getString("message"));
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                    break;
                case 2:
                    String d = (String) msg.obj;
                    LogUtils.e("取消订单 数据" + d);
                    try {
                        JSONObject object = new JSONObject(d);
                        String code = object.getString("code");
                        if (code.equals("1")) {
                            // The reload drops the cancelled order from this tab; its result
                            // arrives later as a separate code 1 message.
                            loadDatas();
                            lt.success();
                            ToastUtil.showShort(getActivity(), "取消成功");
                        }else {
                            lt.error();
                            ToastUtil.showShort(getActivity(),object.getString("message"));
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    break;
                case 9:
                    String f = (String) msg.obj;
                    LogUtils.e("确认完成订单 数据" + f);
                    try {
                        JSONObject object = new JSONObject(f);
                        String code = object.getString("code");
                        if (code.equals("1")) {
                            loadDatas();
                            lt.success();
                            ToastUtil.showShort(getActivity(), "确认成功");
                        }else {
                            lt.error();
                            ToastUtil.showShort(getActivity(),object.getString("message"));
                        }
                    } catch (JSONException e) {
                        // Ends the progress toast on unparsable replies so it does not stay
                        // spinning.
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
        // Stops later loadDatas calls until setUserVisibleHint marks the page as shown again.
        tag = false;
    }
}
