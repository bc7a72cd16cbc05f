/*
 * Shows the user's booked service orders in a list and lets each row be paid, cancelled, deleted,
 * opened, confirmed as finished or booked again. Each action sends an HTTP request through
 * MyHttpUtils with this fragment's handler and a request code, and handleMessage switches on that
 * code to parse the JSON reply, update the shared LoadToast and the order list, or open the next
 * screen. loadDatas fetches the order list and the current city's service hours together, but only
 * after setUserVisibleHint has set tag and the view exists. Repeat bookings use the hour bounds
 * from the service-hours reply to reject times outside the city's window.
 */
package com.telribex.reginet.yizhangb.pro.mine.fragment.wdyy_fragment;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import androidx.fragment.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.google.gson.Gson;
import com.telribex.reginet.yizhangb.R;
import com.telribex.reginet.yizhangb.program.base.constant.MyUrl;
import com.telribex.reginet.yizhangb.mainUi.ui.PayWayActivity;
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

public class AllYYFragment extends Fragment {
    private View view;
    private ListView allListview;
    private WDYYAdapter tsAdapter;
    /**
     * Backing list shared with WDYYAdapter: row positions from the adapter callbacks index it
     * directly, and case 1 of the handler replaces its contents in place so the adapter keeps the
     * same list object.
     */
    private List<WDYYEnenty.DataBean> tsList = new ArrayList<>();
    /**
     * Load gate: set true the first time the fragment is reported visible and reset only in
     * onDestroy, so loadDatas does nothing before that first visibility.
     */
    private boolean tag;
    /**
     * One progress toast for every request: each action calls show() with its own text and the
     * matching handler case closes it with success() or error().
     */
    private LoadToast lt;
    /**
     * Set when a repeat booking starts and read later in handler case 5 as the payment screen
     * title, so it holds the service of the most recent repeat booking.
     */
    private String service_name;
    private LinearLayout llNoData;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_all_yy, container, false);
        lt = new LoadToast(getActivity());
        lt.setTranslationY(100);
        lt.setTextColor(R.color.AppPrimary).setBackgroundColor(Color.WHITE)
                .setProgressColor(R.color.AppPrimary);
        allListview = view.findViewById(R.id.all_listview);
        llNoData = view.findViewById(R.id.ll_wdyy_fragment_no_data);
        // Each callback receives a row position and reads the order from tsList at that index; the
        // network actions differ only in the URL and the request code that later selects the
        // handler case.
        tsAdapter = new WDYYAdapter(getActivity(), tsList, new WDYYCallBackListener() {
            @Override
            public void WDYYCallBackListenerZF(int position) {
                LogUtils.e(" vip  ======  "+tsList.get(position).getVip_price());
                //点击支付
                Intent intent = new Intent(getActivity(), CarCleanPayActivity.class);
                intent.putExtra("order_number", tsList.get(position).getOrder_number());
                intent.putExtra("price", tsList.get(position).getPrice());
                // real_price and vip_price are turned into strings by concatenation with an empty
                // string, while price is passed with the getter's own type.
                intent.putExtra("real_price", "" + tsList.get(position).getReal_price());
                intent.putExtra("vip_price", "" + tsList.get(position).getVip_price());
                intent.putExtra("title", tsList.get(position).getService_name());
                intent.putExtra("type", MyUrl.TYPE_Ser);
                startActivity(intent);
            }

            @Override
            public void WDYYCallBackListenerQX(int position) {
                //点击取消
                lt.setText("正在取消订单...");
                lt.show();
                Map<String, Object> map = new HashMap<>();
                map.put("order_number", tsList.get(position).getOrder_number());
                // Request code 2 routes the reply to the cancel case, which reloads the list on
                // success.
                MyHttpUtils.okHttpUtilsHead(getActivity(), map, handler, 2, 0, MyUrl.NEWURL + MyUrl.CancleYuYue);

            }

            @Override
            public void WDYYCallBackListenerSC(int position) {
                //点击删除
                lt.setText("正在删除订单...");
                lt.show();
                Map<String, Object> map = new HashMap<>();
                map.put("order_number", tsList.get(position).getOrder_number());
                // Request code 3 routes the reply to the delete case.
                MyHttpUtils.okHttpUtilsHead(getActivity(), map, handler, 3, 0, MyUrl.URL + MyUrl.DeleteYuYue);
            }

            @Override
            public void WDYYConCallBackListenerSC(int position) {
                //跳转详情
                Intent intent = new Intent(getActivity(), OrderDetailActivity.class);
                // Passes the whole row object, cast to Serializable, to the detail screen.
                intent.putExtra("bean", (Serializable) tsList.get(position));
                startActivity(intent);
            }

            @Override
            public void WDYYConCallBackListenerZLYD(int position) {
                //再来一单
                LogUtils.e("点击再来一单");
                WDYYEnenty.DataBean dataBean = tsList.get(position);
                service_name = dataBean.getService_name();
                // Category "1" opens the car-wash time picker, "8" only logs and sends nothing,
                // and any other value opens the general time picker.
                if ("1".equals(dataBean.getCategory_value())) {
                    //洗车
                    LogUtils.e("洗车再来一单");
                    showTimePicker(position);
                } else if ("8".equals(dataBean.getCategory_value())) {
                    //新鲜到家
                    LogUtils.e("新鲜到家再来一单");
                } else {
                    LogUtils.e("其他再来一单");
                    showTimePicker0(position);
                }
            }

            @Override
            public void WDYYConCallBackListenerOK(int position) {
                //点击确定完成 此单
                lt.setText("确定完成订单...");
                lt.show();
                Map<String, Object> map = new HashMap<>();
                map.put("order_number", tsList.get(position).getOrder_number());
                // Request code 9 routes the reply to the confirm-finish case, which reloads the
                // list on success.
                MyHttpUtils.okHttpUtilsHead(getActivity(), map, handler, 9, 0, MyUrl.UserConFirmFinish);
            }
        });
        allListview.setAdapter(tsAdapter);
        //头布局
        View view1 = new View(getActivity());
        // Empty views added as list header and footer; they carry no content.
        allListview.addHeaderView(view1);
        //尾布局
        View view2 = new View(getActivity());
        allListview.addFooterView(view2);
        return view;
    }

    //当前城市的服务时间，默认 08:00--18:00
    private String serviceBeginTime = "08:00";
    private String serviceEndTime = "18:00";
    private int beginNum=8;
    private int endNum=18;

    /**
     * 非洗车服务再来一单  时间选择器
     */
    private void showTimePicker0(final int position) {
        // Offers times from now up to the bound returned by YuYueActivity.getOldDate(7); the
        // chosen value is a "yyyy-MM-dd HH:mm" string, the same pattern as date1.
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        Date curDate = new Date(System.currentTimeMillis());
        String date1 = formatter.format(curDate);
        //最大可选日期
        String date2 = YuYueActivity.getOldDate(7);
        final TimeSelector timeSelector = new TimeSelector(getActivity(), new TimeSelector.ResultHandler() {
            @Override
            public void handle(String time) {
                // Characters 11 to 13 are the hour; the lower bound is inclusive and the upper
                // exclusive, so with 8 and 18 an hour of 17 passes and 18 is rejected. Minutes are
                // not compared.
                if (Integer.parseInt(time.substring(11, 13))>=beginNum&& Integer.parseInt(time.substring(11, 13))<endNum){//合法时间
                    lt.setText("正在生成订单...");
                    lt.show();
                    // Rebuilds the time as the date part, the weekday from TimeUtil in
                    // parentheses, a space and HH:mm, so a pick whose time part is "14:30" yields
                    // a value ending in ") 14:30".
                    String bespeakTime=time.substring(0, 10)+"("+TimeUtil.getWeek(time.substring(0, 10))+") "+time.substring(11, 16);
                    LogUtils.e("选择时间结果："+bespeakTime);
                    Map<String, Object> map = new HashMap<>();
                    WDYYEnenty.DataBean dataBean = tsList.get(position);
                    // An address id of "0" is left out of the request entirely rather than sent.
                    if (!"0".equals(dataBean.getBespeak_address_id())){
                        map.put("bespeak_address_id", dataBean.getBespeak_address_id());
                    }
                    map.put("service_id", Integer.parseInt(dataBean.getService_id()));
                    map.put("bespeak_time", bespeakTime);
                    map.put("workman_id", dataBean.getWorkman_id());
                    map.put("wsid", dataBean.getWsid());
                    map.put("car_id", dataBean.getCar_id());
                    map.put("city", SaveOrDeletePrefrence.look(getActivity(), "city"));
                    // Request code 4 routes the reply to the non-wash repeat-booking case.
                    MyHttpUtils.okHttpUtilsHead(getActivity(), map, handler, 4, 0, MyUrl.URL + MyUrl.YuYue);
                }else {
                    ToastUtil.showShort(getActivity(),"当前城市预约时间仅限于每天"+ serviceBeginTime+"--"+serviceEndTime);
                }
            }
        }, date1, date2);
        timeSelector.setIsLoop(false);
        timeSelector.show();
    }

    /**
     * 洗车再来一单  时间选择器
     */
    private void showTimePicker(final int position) {
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        Date curDate = new Date(System.currentTimeMillis());
        String date1 = formatter.format(curDate);
        //最大可选日期
        String date2 = YuYueActivity.getOldDate(7);
        final TimeSelector timeSelector = new TimeSelector(getActivity(), new TimeSelector.ResultHandler() {
            @Override
            public void handle(String time) {
                // Uses the same hour window check and bespoke time format as showTimePicker0.
                if (Integer.parseInt(time.substring(11, 13))>=beginNum&& Integer.parseInt(time.substring(11, 13))<endNum){//合法时间
                    lt.setText("正在生成订单...");
                    lt.show();
                    String bespeakTime=time.substring(0, 10)+"("+TimeUtil.getWeek(time.substring(0, 10))+") "+time.substring(11, 16);
                    LogUtils.e("选择时间结果："+bespeakTime);
                    Map<String, Object> map = new HashMap<>();
                    WDYYEnenty.DataBean dataBean = tsList.get(position);
                    int service_id = Integer.parseInt(dataBean.getService_id());//服务id
                    map.put("service_id", service_id);
                    map.put("wsid", dataBean.getWsid());
                    map.put("bespeak_time", bespeakTime);
                    map.put("workman_id", dataBean.getWorkman_id());
                    map.put("car_id", dataBean.getCar_id());
                    map.put("user_name", dataBean.getUser_name());
                    map.put("user_phone", dataBean.getUser_phone());
                    map.put("address", dataBean.getAddress());
                    // Converts the stored coordinates with the BD-09 to GCJ-02 conversion; index 0
                    // is sent as latitude and index 1 as longitude.
                    double[] doubles = TransUtils.bd09_To_Gcj02(Double.parseDouble(dataBean.getLatitude()), Double.parseDouble(dataBean.getLongitude()));
                    map.put("latitude", doubles[0]);
                    map.put("longitude", doubles[1]);
                    map.put("city", SaveOrDeletePrefrence.look(getActivity(), "city"));
                    // The sign is a SHA-1 taken over the service id, wsid, bespeak time and user
                    // phone in that order, so changing any of these fields or their order changes
                    // the sign.
                    String sha1String = EncryptUtils.encryptSHA1ToString(service_id + dataBean.getWsid() + bespeakTime + dataBean.getUser_phone());
                    map.put("sign", sha1String);
                    // Request code 5 routes the reply to the car-wash repeat-booking case, which
                    // goes on to payment.
                    MyHttpUtils.okHttpUtilsHead(getActivity(), map, handler, 5, 0, MyUrl.PlaceYuYueWashCar);
                }else {
                    ToastUtil.showShort(getActivity(),"当前城市预约时间仅限于每天"+ serviceBeginTime+"--"+serviceEndTime);
                }
            }
        }, date1, date2);
        timeSelector.setIsLoop(false);
        timeSelector.show();
    }
    /**
     * Receives every HTTP reply; msg.obj holds the response body as a String and msg.what is the
     * request code passed when the request was sent.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // A reply counts as successful only when its "code" field is the string "1"; otherwise
            // most cases show the server's "message" text.
            switch (msg.what) {
                case 0://请求失败
                    ToastUtil.showShort(getActivity(), "请检查网络！");
                    break;
                case 1://获取全部订单
                    String yuyueOrder = (String) msg.obj;
                    LogUtils.e("全部订单" + "  数据" + yuyueOrder);
                    try {
                        JSONObject jsonObject = new JSONObject(yuyueOrder);
                        if (jsonObject.getString("code").equals("1")) {
                            Gson gson = new Gson();
                            WDYYEnenty wdyyEnenty = gson.fromJson(yuyueOrder, WDYYEnenty.class);
                            // The list is cleared before the emptiness check, so a successful
                            // reply with null or empty data leaves no stale rows and shows the
                            // no-data layout instead.
                            tsList.clear();
                            if (wdyyEnenty.getData()==null||wdyyEnenty.getData().size()==0){
                                llNoData.setVisibility(View.VISIBLE);
                            }else {
                                tsList.addAll(wdyyEnenty.getData());
                                llNoData.setVisibility(View.GONE);
                            }
                            tsAdapter.notifyDataSetChanged();
                        } else {
                            ToastUtil.showShort(getActivity(), jsonObject.getString("message"));
                        }

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                    break;
                case 2://取消订单
                    String cancalOrder = (String) msg.obj;
                    LogUtils.e("取消订单" + " 数据" + cancalOrder);
                    try {
                        JSONObject jsonObject = new JSONObject(cancalOrder);
                        if (jsonObject.getString("code").equals("1")) {
                            // Reloads both the order list and the service hours, and only sends
                            // anything while tag is true and the view exists.
                            loadDatas();
                            lt.success();
                        } else {
                            lt.error();
                            ToastUtil.showShort(getActivity(), jsonObject.getString("message"));
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                    break;
                case 3://删除订单
                    String deleteOrder = (String) msg.obj;
                    LogUtils.e("删除订单" + " 数据" + deleteOrder);
                    try {
                        JSONObject jsonObject = new JSONObject(deleteOrder);
                        if (jsonObject.getString("code").equals("1")) {
                            loadDatas();
                            lt.success();
                        } else {
                            lt.error();
                            ToastUtil.showShort(getActivity(), jsonObject.getString("message"));
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                    break;
                case 4://非洗车服务再来一单
                    String carCOrder = (String) msg.obj;
                    LogUtils.e("非洗车服务再来一单：" + carCOrder);
                    try {
                        JSONObject jsonObject = new JSONObject(carCOrder);
                        String state = jsonObject.getString("code");
                        if (state.equals("1")) {
                            lt.success();
                            // The activity is read on the main thread before the worker starts;
                            // after a one-second sleep the worker exits if it was null, which is
                            // the case when the fragment was detached when the reply arrived.
                            final Activity activity = getActivity();
                            new Thread(new Runnable() {
                                @Override
                                public void run() {
                                    try {
                                        Thread.sleep(1000);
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
                        } else if (state.equals("101")) {
                            // Codes 101 and 109 get fixed messages shown through the application
                            // context; any other failure code shows the server message.
                            ToastUtil.showShort(MyApp.getInstance(), "无默认地址，请添加地址！");
                            lt.error();
                        } else if (state.equals("109")) {
                            ToastUtil.showShort(MyApp.getInstance(), "请勿下达重复订单！");
                            lt.error();
                        } else {
                            ToastUtil.showShort(getActivity(), jsonObject.getString("message"));
                            lt.error();
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    break;
                case 5://洗车再来一单
                    String strYuYue = (String) msg.obj;
                    LogUtils.e("洗车预约再来一单结果：" + strYuYue);
                    try {
                        JSONObject jsonObjec = new JSONObject(strYuYue);
                        if (jsonObjec.getString("code").equals("1")) {
                            lt.success();
                            // The payment screen receives the new order's number and prices from
                            // the reply's data object, with price as a double and the other two
                            // prices as strings.
                            JSONObject data = jsonObjec.getJSONObject("data");
                            final String order_number = data.getString("order_number");
                            final double rea_price = data.getDouble("real_price");
                            final double price = data.getDouble("price");
                            final double vip_price = data.getDouble("vip_price");
                            final Activity activity = getActivity();
                            new Thread(new Runnable() {
                                @Override
                                public void run() {
                                    try {
                                        Thread.sleep(1000);
                                        if (activity == null) {
                                            return;
                                        }
                                        Intent intent = new Intent(activity, PayWayActivity.class);
                                        intent.putExtra("order_number", order_number);
                                        intent.putExtra("price", price);
                                        intent.putExtra("real_price", "" + rea_price);
                                        intent.putExtra("vip_price", "" + vip_price);
                                        LogUtils.e("跳转前："+vip_price);
                                        intent.putExtra("title", service_name);
                                        intent.putExtra("type", MyUrl.TYPE_Ser);
                                        activity.startActivity(intent);
                                        // Closes the host activity right after opening the payment
                                        // screen.
                                        activity.finish();
                                    } catch (InterruptedException e) {
                                        e.printStackTrace();
                                    }
                                }
                            }).start();
                        } else if ("109".equals(jsonObjec.getString("code"))) {
                            ToastUtil.showShort(MyApp.getInstance(), "这个时间已经有预约，请更换预约时间！");
                            lt.setText("这个时间已经有预约，请更换预约时间！");
                            lt.error();
                        } else {
                            lt.error();
                            ToastUtil.showShort(getActivity(), jsonObjec.getString("message"));
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                    break;
                case 9://确定完成  订单
                    String okFinish = (String) msg.obj;
                    LogUtils.e("确定完成订单  数据" + okFinish);
                    try {
                        JSONObject jsonObject = new JSONObject(okFinish);
                        if (jsonObject.getString("code").equals("1")) {
                            loadDatas();
                            lt.success();
                        } else {
                            lt.error();
                            ToastUtil.showShort(getActivity(), jsonObject.getString("message"));
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                    break;
                case 7://  查询服务时间
                    String serviceTime = (String) msg.obj;
                    LogUtils.e("获取当前城市 服务时间 "+serviceTime);
                    try {
                        JSONObject jsonObject = new JSONObject(serviceTime);
                        if (jsonObject.getString("code").equals("1")){
                            JSONObject data = jsonObject.getJSONObject("data");
                            // Only the first five characters are kept, so "09:30:00" becomes
                            // "09:30" and beginNum becomes 9; the minutes never enter the picker
                            // check.
                            serviceBeginTime = data.getString("service_begin_time").substring(0, 5);
                            serviceEndTime = data.getString("service_end_time").substring(0, 5);
                            //将字符串 变为int
                            beginNum = Integer.parseInt(serviceBeginTime.substring(0, 2));
                            endNum = Integer.parseInt(serviceEndTime.substring(0, 2));
                            LogUtils.e("更新服务时间成功");
                        }else {
                            LogUtils.e("各种失败~~");
                        }
                    } catch (JSONException e) {
                        // Any failure in this case, including a parse of a non-numeric hour or a
                        // too-short time string, is only logged.
                        LogUtils.e("json解析失败"+e.toString());
                    }catch (Exception e){
                        LogUtils.e("int强转失败了~~"+e.toString());
                    }

                    break;
            }
        }
    };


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
        loadDatas();
    }
    /**
     * Sends two independent requests whose replies may arrive in any order: request code 1 for the
     * order list and request code 7 for the city's service hours, both keyed by the city stored in
     * preferences or by a fixed filter value.
     */
    private void loadDatas() {
        if (tag && view != null) {
            //获取全部订单
            Map<String, Object> map = new HashMap<>();
            map.put("order_state", 100);
            MyHttpUtils.okHttpUtilsHead(getActivity(), map, handler, 1, 0, MyUrl.URL + MyUrl.GetYuYue);

            //查询当前城市 最新的 服务时间配置
            Map<String, Object> map2 = new HashMap<>();
            map2.put("city", SaveOrDeletePrefrence.look(getActivity(), "city"));
            // Request code 7 updates the hour window used by both repeat-booking time pickers.
            MyHttpUtils.okHttpUtilsHead(getActivity(), map2, handler, 7, 0, MyUrl.GetServiceTime);
        }
    }
    @Override
    public void onDestroy() {
        // Clears the gate so any loadDatas call reached after destruction, such as a reload from a
        // late reply, sends nothing.
        super.onDestroy();
        tag=false;
    }

}
