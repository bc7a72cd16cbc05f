/*
 * Shows the customer's appointments with order_state 1 (logged as awaiting service), using the
 * same layout, adapter and request codes as the unpaid tab: 1 loads the list, 2 cancels and 9
 * confirms completion. Here cancel runs without the progress toast; on success it pops a
 * confirmation dialog and reloads, and the server codes 101 and 400 get messages of their own. The
 * pay callback and two others do nothing on this tab. Loading waits until the page has been shown
 * and its view exists, and a successful confirm also reloads the list.
 */
package com.telribex.reginet.yizhangb.pro.mine.fragment.wdyy_fragment;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import androidx.fragment.app.Fragment;
import android.support.v7.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.google.gson.Gson;
import com.telribex.reginet.yizhangb.R;
import com.telribex.reginet.yizhangb.program.base.constant.MyUrl;
import com.telribex.reginet.yizhangb.pro.firstPage.ui.OrderDetailActivity;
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

public class YiYYFragment extends Fragment {

    private View view;
    private ListView yiListview;
    private WDYYAdapter tsAdapter;
    /**
     * Filled in place from each successful list reply and shared by reference with the adapter;
     * callbacks look rows up by position.
     */
    private List<WDYYEnenty.DataBean> tsList = new ArrayList<>();
    /**
     * True from the first time the page is shown until onDestroy; loadDatas does nothing while it
     * is false.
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
        yiListview = view.findViewById(R.id.all_listview);
        llNoData = view.findViewById(R.id.ll_wdyy_fragment_no_data);
        tsAdapter = new WDYYAdapter(getActivity(), tsList, new WDYYCallBackListener() {
            @Override
            public void WDYYCallBackListenerZF(int i) {

            }

            @Override
            public void WDYYCallBackListenerQX(int i) {
                //取消订单
                Map<String, String> para = new HashMap<>();
                // No progress toast is shown for cancel here; the outcome is reported only by the
                // dialog or a short toast.
                para.put("order_number",tsList.get(i).getOrder_number());
                MyHttpUtils.okHttpUtilsHead(getActivity(), para, handler, 2, 0, MyUrl.NEWURL + MyUrl.CancleYuYue);
            }

            @Override
            public void WDYYCallBackListenerSC(int i) {

            }

            @Override
            public void WDYYConCallBackListenerSC(int i) {
                Intent intent = new Intent(getActivity(), OrderDetailActivity.class);
                // The cast throws ClassCastException at runtime unless DataBean implements
                // Serializable.
                intent.putExtra("bean", (Serializable) tsList.get(i));
                startActivity(intent);
            }

            @Override
            public void WDYYConCallBackListenerZLYD(int i) {
            }

            @Override
            public void WDYYConCallBackListenerOK(int i) {
                //确定完成订单
                lt.setText("确定完成订单...");
                lt.show();
                Map<String, String> para = new HashMap<>();
                para.put("order_number",tsList.get(i).getOrder_number());
                // Code 9 sends the reply to the confirm branch, and lt is closed there with
                // success or error.
                MyHttpUtils.okHttpUtilsHead(getActivity(), para, handler, 9, 0, MyUrl.UserConFirmFinish);
            }
        });
        yiListview.setAdapter(tsAdapter);
        return view;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Can run before onCreateView inside a ViewPager; loadDatas then returns because view is
        // null, and onResume loads later.
        if (isVisibleToUser) {
            tag = true;
            loadDatas();
        }
    }


    @Override
    public void onResume() {
        super.onResume();
        // Reloads each time the host resumes, provided the page has already been shown once.
        loadDatas();
    }

    private void loadDatas() {
        if (!tag || view == null) {
            return;
        }
        Map<String, Object> para = new HashMap<>();
        // order_state 1 selects this tab's orders, against the 0 sent by the unpaid tab.
        para.put("order_state",1);
        MyHttpUtils.okHttpUtilsHead(getActivity(), para, handler, 1, 0, MyUrl.URL + MyUrl.GetYuYue);
    }

    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 0:
                    // Code 0 is the failure code for any of the three requests.
                    ToastUtil.showShort(getActivity(), "请检查网络！");
                    break;
                case 1:
                    //数据
                    String data = (String) msg.obj;
                    LogUtils.e("待服务 数据" + data);
                    try {
                        JSONObject object = new JSONObject(data);
                        String code = object.getString("code");
                        // Any code other than "1" shows the server's message and keeps the rows
                        // already on screen.
                        if (code.equals("1")) {
                            Gson gson = new Gson();
                            WDYYEnenty wdyyEnenty = gson.fromJson(data, WDYYEnenty.class);
                            // Clearing before refilling makes a null or empty data array show the
                            // no-data panel rather than old rows.
                            tsList.clear();
                            if (wdyyEnenty.getData() == null || wdyyEnenty.getData().size() == 0) {
                                llNoData.setVisibility(View.VISIBLE);
                            } else {
                                tsList.addAll(wdyyEnenty.getData());
                                llNoData.setVisibility(View.GONE);
                            }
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
                            // The dialog appears before the reload goes out, and the refreshed
                            // rows arrive later as a code 1 message.
                            CancelSuccess();
                            loadDatas();
                        }else if (code.equals("101")) {
                            ToastUtil.showShort(getActivity(), "服务人员已接单");
                        }
                        else if (code.equals("400")) {
                            ToastUtil.showShort(getActivity(), "取消失败");
                        }else {
                            ToastUtil.showShort(getActivity(),object.getString("message"));
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    break;
                case 9:
                    String data9 = (String) msg.obj;
                    LogUtils.e("确定完成订单  数据" + data9);
                    try {
                        JSONObject object = new JSONObject(data9);
                        String code = object.getString("code");
                        // Unlike the unpaid tab, no success text is shown; lt.success alone closes
                        // the progress toast.
                        if (code.equals("1")) {
                            loadDatas();
                            lt.success();
                        }else {
                            lt.error();
                            ToastUtil.showShort(getActivity(),object.getString("message"));
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    break;
            }
        }
    };

    private void CancelSuccess() {
        // The OK button only dismisses the dialog; the reload is started by the caller right after
        // this returns.
        new AlertDialog.Builder(getActivity())
                .setMessage("订单取消成功")
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {

                    }
                })
                .show();

    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Blocks further loads from onResume until the page is marked as shown again.
        tag = false;
    }
}
