/*
 * Shows the user's appointment orders fetched with order state 2 and lets them pay, cancel,
 * delete, view, confirm or repeat an order from a list row. Every server call goes through
 * MyHttpUtils.okHttpUtilsHead with the shared handler and a request code. The handler dispatches
 * on that code: 1 list, 2 cancel, 3 delete, 4 general reorder, 5 car-wash reorder, 7 city service
 * hours, 9 confirm finish. loadDatas runs only after setUserVisibleHint has set tag and
 * onCreateView has stored the root view, and it fetches both the list and the service hours. Those
 * hours then limit which times the two reorder pickers accept.
 */
package com.telribex.reginet.yizhangb.pro.mine.fragment.wdyy_fragment;

import android.app.Activity;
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
import com.telribex.reginet.yizhangb.myapp.MyApp;
import com.telribex.reginet.yizhangb.pro.firstPage.ui.OrderDetailActivity;
import com.telribex.reginet.yizhangb.pro.firstPage.ui.YuYueActivity;
import com.telribex.reginet.yizhangb.pro.firstPage.ui.YuyuefinishActivity;
import com.telribex.reginet.yizhangb.pro.firstPage.ui.fragment.CarCleanPayActivity;
import com.telribex.reginet.yizhangb.pro.mine.adapter.WDYYAdapter;
import com.telribex.reginet.yizhangb.pro.mine.entity.WDYYEnenty;
import com.telribex.reginet.yizhangb.pro.mine.myinterface.WDYYCallBackListener;
import com.telribex.reginet.yizhangb.utils.EncryptUtils;
import com.telribex.reginet.yizhangb.utils.LogUtils;
import com.telribex.reginet.yizhangb.utils.MyHttpUtils;
import com.telribex.reginet.yizhangb.utils.SaveOrDeletePrefrence;
import com.telribex.reginet.yizhangb.utils.TimeUtil;
import com.telribex.reginet.yizhangb.utils.ToastUtil;
import com.telribex.reginet.yizhangb.utils.TransUtils;
import com.telribex.reginet.yizhangb.view.TimeSelector;

import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.steamcrafted.loadtoast.LoadToast;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Row actions from the adapter arrive as positions into tsList, and each action's result comes
 * back through the handler, which updates the list, the LoadToast and the no-data layout.
 */
public class DaiTalkFragment extends Fragment {

    private ListView allListview;
    private WDYYAdapter tsAdapter;
    /**
     * The same list instance is handed to the adapter, so refreshes must clear and refill it in
     * place; assigning a new list would leave the adapter showing stale rows.
     */
    private List<WDYYEnenty.DataBean> tsList = new ArrayList<>();
    /**
     * Gate for loadDatas: set true when the page becomes visible to the user and false again in
     * onDestroy.
     */
    private boolean tag;

    /**
     * One progress toast shared by every action; each request shows it and the matching handler
     * case finishes it with success() or error().
     */
    private LoadToast lt;

    /**
     * Kept so loadDatas can tell whether the layout exists yet, because setUserVisibleHint may be
     * called before onCreateView.
     */
    private View view;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        view = inflater.inflate(R.layout.fragment_all_yy, container, false);
        lt = new LoadToast(getActivity());
        lt.setTranslationY(100);
        lt.setTextColor(R.color.AppPrimary).setBackgroundColor(Color.WHITE)
                .setProgressColor(R.color.AppPrimary);
        allListview = view.findViewById(R.id.all_listview);
        llNoData = view.findViewById(R.id.ll_wdyy_fragment_no_data);

        // Each callback receives the row position and reads the order straight from tsList.
        tsAdapter = new WDYYAdapter(getActivity(), tsList, new WDYYCallBackListener() {
            @Override
            public void WDYYCallBackListenerZF(int position) {
                LogUtils.e("vip  ======  " + tsList.get(position).getVip_price());

                // The real and vip prices are sent as strings built with + "", while price is
                // passed through with its own type.
                Intent intent = new Intent(getActivity(), CarCleanPayActivity.class);
                intent.putExtra("order_number", tsList.get(position).getOrder_number());
                intent.putExtra("price", tsList.get(position).getPrice());
                intent.putExtra("real_price", tsList.get(position).getReal_price() + "");
                intent.putExtra("vip_price", tsList.get(position).getVip_price() + "");
                intent.putExtra("title", tsList.get(position).getService_name());
                intent.putExtra("type", MyUrl.TYPE_Ser);
                startActivity(intent);
            }

            @Override
            public void WDYYCallBackListenerQX(int position) {
                // Cancelling uses the NEWURL base while delete and list use URL; the reply comes
                // back as handler code 2.
                lt.setText("正在取消订单...");
                lt.show();

                Map<String, Object> map = new HashMap<>();
                map.put("order_number", tsList.get(position).getOrder_number());
                MyHttpUtils.okHttpUtilsHead(getActivity(), map, handler, 2, 0, MyUrl.NEWURL + MyUrl.CancleYuYue);
            }

            @Override
            public void WDYYCallBackListenerSC(int position) {
                // Delete reply arrives as handler code 3.
                lt.setText("正在删除订单...");
                lt.show();

                Map<String, Object> map = new HashMap<>();
                map.put("order_number", tsList.get(position).getOrder_number());
                MyHttpUtils.okHttpUtilsHead(getActivity(), map, handler, 3, 0, MyUrl.URL + MyUrl.DeleteYuYue);
            }

            @Override
            public void WDYYConCallBackListenerSC(int position) {
                Intent intent = new Intent(getActivity(), OrderDetailActivity.class);
                // The whole row object goes to the detail screen as a Serializable extra.
                intent.putExtra("bean", (Serializable) tsList.get(position));
                startActivity(intent);
            }

            @Override
            public void WDYYConCallBackListenerZLYD(int position) {
                LogUtils.e("点击再来一单");
                WDYYEnenty.DataBean dataBean = tsList.get(position);
                // Stored in a field because the code 5 handler later uses it as the payment screen
                // title after the request returns.
                service_name = dataBean.getService_name();
                // Category "1" uses the car-wash picker (reply code 5), "8" only logs and sends
                // nothing, and every other category uses the general picker (reply code 4).
                if ("1".equals(dataBean.getCategory_value())) {
                    LogUtils.e("洗车再来一单");
                    showTimePicker(position);
                } else if ("8".equals(dataBean.getCategory_value())) {
                    LogUtils.e("新鲜到家再来一单");
                } else {
                    LogUtils.e("其他再来一单");
                    showTimePicker0(position);
                }
            }

            @Override
            public void WDYYConCallBackListenerOK(int position) {
                lt.setText("确定完成订单...");
                lt.show();

                Map<String, Object> map = new HashMap<>();
                map.put("order_number", tsList.get(position).getOrder_number());
                // This URL is used without a base prefix; the reply arrives as handler code 9.
                MyHttpUtils.okHttpUtilsHead(getActivity(), map, handler, 9, 0, MyUrl.UserConFirmFinish);
            }
        });
        allListview.setAdapter(tsAdapter);
        // Empty header and footer views are added around the list.
        View view1 = new View(getActivity());
        allListview.addHeaderView(view1);
        View view2 = new View(getActivity());
        allListview.addFooterView(view2);

        return view;
    }

    private String service_name;

    /**
     * Created with the no-argument Handler constructor, so it runs on the looper of the thread
     * that constructs the fragment. Each case reads msg.obj as a JSON string and treats a "code"
     * of "1" as success.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            switch (msg.what) {
                // Each request passes 0 alongside its own code, and this case only shows a toast
                // asking the user to check the network.
                case 0:
                    ToastUtil.showShort(getActivity(), "请检查网络！");
                    break;
                case 1:
                    String str = (String) msg.obj;
                    LogUtils.e("等待评价订单  数据" + str);
                    try {
                        JSONObject jsonObject = new JSONObject(str);
                        if (jsonObject.getString("code").equals("1")) {
                            Gson gson = new Gson();
                            // The full response is parsed again with Gson into the entity; the
                            // JSONObject above is used only to check the code.
                            WDYYEnenty wdyyEnenty = gson.fromJson(str, WDYYEnenty.class);
                            // Cleared first so a refresh replaces rows rather than appending; a
                            // null or empty data list leaves the list empty and shows the no-data
                            // layout.
                            tsList.clear();
                            if (wdyyEnenty.getData() != null && wdyyEnenty.getData().size() != 0) {
                                tsList.addAll(wdyyEnenty.getData());
                                llNoData.setVisibility(View.GONE);
                            } else {
                                llNoData.setVisibility(View.VISIBLE);
                            }

                            tsAdapter.notifyDataSetChanged();
                        } else {
                            // On a non-success code the list is left unchanged and the server
                            // message is shown.
                            ToastUtil.showShort(getActivity(), jsonObject.getString("message") + "");

                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    break;

                case 2:
                    String str2 = (String) msg.obj;
                    LogUtils.e("取消订单 数据" + str2);
                    try {
                        JSONObject jsonObject = new JSONObject(str2);
                        if (jsonObject.getString("code").equals("1")) {
                            // A successful cancel reloads the list, which also refetches the
                            // service hours, before the toast shows success.
                            loadDatas();
                            lt.success();
                        } else {
                            lt.error();
                            ToastUtil.showShort(getActivity(), jsonObject.getString("message") + "");
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    break;
                case 3://删除订单
                    String str3 = (String) msg.obj;
                    LogUtils.e("删除订单 数据" + str3);
                    try {
                        JSONObject jsonObject = new JSONObject(str3);
                        if (jsonObject.getString("code").equals("1")) {
                            loadDatas();
                            lt.success();
                        } else {
                            lt.error();
                            ToastUtil.showShort(getActivity(), jsonObject.getString("message") + "");
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    break;
                case 4://非洗车服务再来一单

                    String str4 = (String) msg.obj;
                    LogUtils.e("非洗车服务再来一单：" + str4);
                    try {
                        JSONObject jsonObject = new JSONObject(str4);
                        if (jsonObject.getString("code").equals("1")) {
                            lt.success();
                            // After success it waits one second on a background thread before
                            // opening the completion screen. getActivity is checked for null
                            // because the fragment can be detached during the sleep.
                            new Thread(new Runnable() {
                                @Override
                                public void run() {
                                    try {
                                        Thread.sleep(1000);
                                        //回调成功
                                        Activity activity = getActivity();
                                        if (activity == null) {
                                            return;
                                        }
                                        Intent intent = new Intent(activity, YuyuefinishActivity.class);
                                        activity.startActivity(intent);
                                    } catch (InterruptedException e) {
                                        e.printStackTrace();
                                    }
                                }
                            }).start();
                        } else if (jsonObject.getString("code").equals("101")) {
                            ToastUtil.showShort(MyApp.getInstance(), "无默认地址，请添加地址！");
                            lt.error();
                        } else if (jsonObject.getString("code").equals("109")) {
                            ToastUtil.showShort(MyApp.getInstance(), "请勿下达重复订单！");
                            lt.error();
                        } else {
                            ToastUtil.showShort(getActivity(), jsonObject.getString("message") + "");
                            lt.error();
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    break;
                case 5://洗车再来一单

                    String str5 = (String) msg.obj;
                    LogUtils.e("洗车预约再来一单结果：" + str5);
                    try {
                        JSONObject jsonObject = new JSONObject(str5);
                        if (jsonObject.getString("code").equals("1")) {
                            lt.success();

                            // The order fields are read before the thread starts so the Runnable
                            // captures plain local values instead of the JSON object.
                            JSONObject object = jsonObject.getJSONObject("data");
                            String order_number = object.getString("order_number");
                            double rea_price = object.getDouble("real_price");
                            double price = object.getDouble("price");
                            double vip_price = object.getDouble("vip_price");

                            new Thread(new Runnable() {
                                @Override
                                public void run() {
                                    try {
                                        Thread.sleep(1000);
                                        //回调成功
                                        Activity activity = getActivity();
                                        if (activity == null) {
                                            return;
                                        }
                                        Intent intent = new Intent(activity, CarCleanPayActivity.class);
                                        intent.putExtra("order_number", order_number + "");
                                        // Here price is put as a double while real_price and
                                        // vip_price are put as strings.
                                        intent.putExtra("price", price);
                                        intent.putExtra("real_price", rea_price + "");
                                        intent.putExtra("vip_price", vip_price + "");
                                        LogUtils.e("跳转前：" + vip_price);
                                        intent.putExtra("title", service_name);
                                        intent.putExtra("type", MyUrl.TYPE_Ser);
                                        activity.startActivity(intent);
                                        // Unlike code 4, the host activity is also finished after
                                        // the payment screen is launched.
                                        activity.finish();
                                    } catch (InterruptedException e) {
                                        e.printStackTrace();
                                    }
                                }
                            }).start();
                        } else if (jsonObject.getString("code").equals("109")) {
                            ToastUtil.showShort(MyApp.getInstance(), "这个时间已经有预约，请更换预约时间！");
                            lt.setText("这个时间已经有预约，请更换预约时间！");
                            lt.error();
                        } else {
                            lt.error();
                            ToastUtil.showShort(getActivity(), jsonObject.getString("message") + "");
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    break;
                case 7:
                    String str7 = (String) msg.obj;
                    LogUtils.e("获取当前城市 服务时间 " + str7);
                    try {
                        JSONObject jsonObject = new JSONObject(str7);
                        if (jsonObject.getString("code").equals("1")) {
                            JSONObject object = jsonObject.getJSONObject("data");
                            // Only the first five characters are kept as HH:mm, and the first two
                            // become the hour bound. For example "09:30:00" gives serviceBeginTime
                            // "09:30" and beginNum 9. Minutes do not take part in the picker
                            // check.
                            serviceBeginTime = object.getString("service_begin_time").substring(0, 5);
                            serviceEndTime = object.getString("service_end_time").substring(0, 5);
                            beginNum = Integer.parseInt(serviceBeginTime.substring(0, 2));
                            endNum = Integer.parseInt(serviceEndTime.substring(0, 2));

                            LogUtils.e("更新服务时间成功");
                        } else {
                            LogUtils.e("各种失败~~");
                        }
                    } catch (JSONException e) {
                        LogUtils.e("json解析失败" + e.toString());
                    } catch (Exception e) {

                        LogUtils.e("int强转失败了~~" + e.toString());
                    }
                    break;
                case 9:

                    String str9 = (String) msg.obj;
                    LogUtils.e("确定完成订单  数据" + str9);
                    try {
                        JSONObject jsonObject = new JSONObject(str9);
                        if (jsonObject.getString("code").equals("1")) {
                            // A confirmed completion reloads the list so the order's new state is
                            // shown.
                            loadDatas();
                            lt.success();
                        } else {
                            lt.error();
                            ToastUtil.showShort(getActivity(), jsonObject.getString("message") + "");
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    break;
            }
        }
    };

    private LinearLayout llNoData;

    @Override
    public void onResume() {
        super.onResume();
        loadDatas();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        tag = false;
    }

    /**
     * Defaults used until the code 7 reply arrives. beginNum and endNum are the hour parts that
     * the pickers compare against.
     */
    private String serviceBeginTime = "08:00";
    private String serviceEndTime = "18:00";
    private int beginNum = 8;
    private int endNum = 18;

    /**
     * Builds the general reorder request from the chosen row and the picked time, and sends it
     * with reply code 4. The picker is bounded by the current time and the date from
     * YuYueActivity.getOldDate(7).
     */
    private void showTimePicker0(final int position) {
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        Date curDate = new Date(System.currentTimeMillis());//获取当前时间
        String nowTime = formatter.format(curDate);
        String oldDate = YuYueActivity.getOldDate(7);

        TimeSelector timeSelector = new TimeSelector(getActivity(), new TimeSelector.ResultHandler() {
            @Override
            public void handle(String time) {
                // The picked time is read as yyyy-MM-dd HH:mm, and characters 11 to 13 are the
                // hour. The hour must satisfy beginNum <= hour < endNum, so with 8 and 18 a time
                // of 17:59 passes and 18:00 is rejected.
                if (Integer.parseInt(time.substring(11, 13)) >= beginNum && Integer.parseInt(time.substring(11, 13)) < endNum) {
                    lt.setText("正在生成订单...");
                    lt.show();

                    // Produces date plus weekday in brackets plus HH:mm, for example
                    // "yyyy-MM-dd(week) 14:30", using characters 0 to 10 for the date and 11 to 16
                    // for the time.
                    String bespeak_time = time.substring(0, 10) + "(" + TimeUtil.getWeek(time.substring(0, 10)) + ") " + time.substring(11, 16);
                    LogUtils.e("选择时间结果：" + bespeak_time);


                    Map<String, Object> map = new HashMap<>();
                    WDYYEnenty.DataBean data = tsList.get(position);

                    // An address id of "0" is left out of the request, while any other value is
                    // sent.
                    if (!"0".equals(data.getBespeak_address_id())) {
                        map.put("bespeak_address_id", data.getBespeak_address_id());
                    }
                    // service_id is sent as an int; a non-numeric id throws NumberFormatException
                    // inside the picker callback.
                    map.put("service_id", Integer.parseInt(data.getService_id()));
                    map.put("bespeak_time", bespeak_time);
                    map.put("workman_id", data.getWorkman_id());
                    map.put("wsid", data.getWsid());
                    map.put("car_id", data.getCar_id());
                    // The city comes from saved preferences, the same key loadDatas uses for the
                    // service-hours request.
                    map.put("city", SaveOrDeletePrefrence.look(getActivity(), "city"));
                    MyHttpUtils.okHttpUtilsHead(getActivity(), map, handler, 4, 0, MyUrl.URL + MyUrl.YuYue);
                } else {

                    ToastUtil.showShort(getActivity(), "当前城市预约时间仅限于每天" + serviceBeginTime + "--" + serviceEndTime);
                }
            }
        }, nowTime, oldDate);
        timeSelector.setIsLoop(false);
        timeSelector.show();
    }


    /**
     * Car-wash variant of the reorder picker, with the same hour check and time formatting. It
     * additionally sends contact details, the address, converted coordinates and a signature, and
     * replies with code 5.
     */
    private void showTimePicker(final int position) {
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        Date curDate = new Date(System.currentTimeMillis());//获取当前时间
        String nowTime = formatter.format(curDate);
        String oldDate = YuYueActivity.getOldDate(7);

        TimeSelector timeSelector = new TimeSelector(getActivity(), new TimeSelector.ResultHandler() {
            @Override
            public void handle(String time) {
                if (Integer.parseInt(time.substring(11, 13)) >= beginNum && Integer.parseInt(time.substring(11, 13)) < endNum) {
                    lt.setText("正在生成订单...");
                    lt.show();

                    String bespeak_time = time.substring(0, 10) + "(" + TimeUtil.getWeek(time.substring(0, 10)) + ") " + time.substring(11, 16);
                    LogUtils.e("选择时间结果：" + bespeak_time);

                    Map<String, Object> map = new HashMap<>();
                    WDYYEnenty.DataBean data = tsList.get(position);
                    final int service_id = Integer.parseInt(data.getService_id());
                    map.put("service_id", service_id);
                    map.put("wsid", data.getWsid());
                    map.put("bespeak_time", bespeak_time);
                    map.put("workman_id", data.getWorkman_id());
                    map.put("car_id", data.getCar_id());
                    map.put("user_name", data.getUser_name());
                    map.put("user_phone", data.getUser_phone());
                    map.put("address", data.getAddress());
                    // The stored coordinates are converted from BD-09 to GCJ-02 with latitude
                    // first. Index 0 of the result is sent as latitude and index 1 as longitude.
                    // Either string failing to parse throws NumberFormatException.
                    double[] doubles = TransUtils.bd09_To_Gcj02(Double.parseDouble(data.getLatitude()), Double.parseDouble(data.getLongitude()));
                    map.put("latitude", doubles[0]);
                    map.put("longitude", doubles[1]);
                    map.put("city", SaveOrDeletePrefrence.look(getActivity(), "city"));

                    // The signature is computed from service_id, wsid, bespeak_time and user_phone
                    // joined in this order. These are the same values placed in the map, so
                    // changing any of those fields or their order changes the sign.
                    String sha1String = EncryptUtils.encryptSHA1ToString(service_id + data.getWsid() + bespeak_time + data.getUser_phone());

                    map.put("sign", sha1String);
                    // This endpoint is used without a base prefix.
                    MyHttpUtils.okHttpUtilsHead(getActivity(), map, handler, 5, 0, MyUrl.PlaceYuYueWashCar);
                } else {

                    ToastUtil.showShort(getActivity(), "当前城市预约时间仅限于每天" + serviceBeginTime + "--" + serviceEndTime);
                }
            }
        }, nowTime, oldDate);
        timeSelector.setIsLoop(false);
        timeSelector.show();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Becoming visible sets tag before loading. If this happens before onCreateView, loadDatas
        // skips because view is still null, and onResume performs the load later.
        if (isVisibleToUser) {
            tag = true;
            loadDatas();
        }
    }

    /**
     * Sends two independent requests whose replies may arrive in either order. Code 1 fetches
     * orders with state 2, and code 7 fetches the city's service hours.
     */
    private void loadDatas() {
        if (tag && view != null) {
            Map<String, Object> map = new HashMap<>();
            map.put("order_state", 2);
            MyHttpUtils.okHttpUtilsHead(getActivity(), map, handler, 1, 0, MyUrl.URL + MyUrl.GetYuYue);
            Map<String,Object> map7 = new HashMap<>();
            map7.put("city", SaveOrDeletePrefrence.look(getActivity(), "city"));
            MyHttpUtils.okHttpUtilsHead(getActivity(), map7, handler, 7, 0, MyUrl.GetServiceTime);
        }
    }
}
