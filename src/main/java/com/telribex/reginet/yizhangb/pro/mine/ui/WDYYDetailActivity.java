/*
 * Shows the user's appointment orders for the order state passed in the intent, and lets the user
 * pay, cancel, delete, confirm, open or reorder each row. loadDatas sends two requests: the order
 * list (what 1) and the city's service hours (what 7). Every request hands its reply to the single
 * handler with its own what code. The handler parses the JSON string and then refills tsList and
 * the adapter, updates the allowed hour window, or opens another screen. Adapter callbacks get a
 * row index into tsList, so they act on the list as the last list reply left it.
 */
package com.telribex.reginet.yizhangb.pro.mine.ui;

import android.content.Intent;
import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;

import butterknife.BindView;

import com.google.gson.Gson;
import com.telribex.reginet.yizhangb.R;
import com.telribex.reginet.yizhangb.program.base.constant.MyUrl;
import com.telribex.reginet.yizhangb.program.base.ui.BaseActivity;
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

import net.steamcrafted.loadtoast.LoadToast;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * initView and initData both read order_state, so they depend on getPreIntent having stored the
 * intent extra first.
 */
public class WDYYDetailActivity extends BaseActivity {

    @BindView(R.id.wdyy_lv)
    ListView wdyyLv;
    @BindView(R.id.ll_wdyy_detail_no_data)
    LinearLayout tvWdyyDetailNoData;
    /**
     * Created in initData only after loadDatas has sent its requests; handler case 1 calls
     * notifyDataSetChanged on it.
     */
    private WDYYAdapter tsAdapter;
    /**
     * Shared by the adapter, the callbacks and the handler. Case 1 clears and refills it in place,
     * so the adapter keeps the same list object across reloads.
     */
    private List<WDYYEnenty.DataBean> tsList = new ArrayList<>();
    private LoadToast lt;
    private boolean tag;
    /**
     * Set when a reorder is clicked and read later in handler case 4 as the payment screen title.
     * It holds the last row clicked, not necessarily the row whose reply arrives.
     */
    private String service_name;
    /**
     * Defaults used until the what 7 reply arrives. The strings appear in the out-of-hours toast,
     * and beginNum and endNum are their hour parts, which the pickers compare against.
     */
    private String serviceBeginTime = "08:00";
    private String serviceEndTime = "18:00";
    private int beginNum = 8;
    private int endNum = 18;
    /**
     * Stays -3 when the intent carries no "order_state" extra; initView logs that case, and the
     * same value is still sent to the server by loadDatas.
     */
    private int order_state;

    @Override
    public int getLayoutId() {
        return R.layout.activity_wdyydetail;
    }

    @Override
    public void getPreIntent() {
        order_state = getIntent().getIntExtra("order_state", -3);
    }

    @Override
    public void initView() {
        lt = new LoadToast(this);
        lt.setTranslationY(100);
        lt.setTextColor(R.color.AppPrimary).setBackgroundColor(Color.WHITE).setProgressColor(R.color.AppPrimary);

        // Picks the title bar text from the order state: 0, 1, 2, 3 and 100 each have their own
        // title. -3 logs the missing extra and then falls through, so it shares the default title
        // with every other value.
        switch (order_state) {
            case 0://待支付
                initTitleBar("待支付");
                break;
            case 1://待服务
                initTitleBar("待服务");
                break;
            case 2://已完成
                initTitleBar("已完成");
                break;
            case 3://待评价
                initTitleBar("待评价");
                break;
            case 100://全部预约
                initTitleBar("全部预约");
                break;
            case -3:
                LogUtils.e("未获取到传递的订单状态");
                // falls through to the default title
            default:
                initTitleBar("我的预约");
                break;
        }
    }

    @Override
    public void initData() {
        // Sends the list and service-hour requests before the adapter exists; the replies come
        // back through the handler.
        loadDatas();
        tsAdapter = new WDYYAdapter(this, tsList, new WDYYCallBackListener() {
            @Override
            public void WDYYCallBackListenerZF(int i) {
                Intent intent = new Intent(WDYYDetailActivity.this, CarCleanPayActivity.class);
                intent.putExtra("order_number", tsList.get(i).getOrder_number());
                intent.putExtra("price", tsList.get(i).getPrice());
                intent.putExtra("real_price", tsList.get(i).getReal_price() + "");
                intent.putExtra("vip_price", tsList.get(i).getVip_price() + "");
                intent.putExtra("title", tsList.get(i).getService_name());
                intent.putExtra("type", MyUrl.TYPE_Ser);
                startActivity(intent);
            }

            @Override
            public void WDYYCallBackListenerQX(int i) {
                lt.setText("正在取消订单...");
                lt.show();
                HashMap<String, Object> map = new HashMap<>();
                map.put("order_number", tsList.get(i).getOrder_number());
                MyHttpUtils.okHttpUtilsHead(WDYYDetailActivity.this, map, handler, 2, 0, MyUrl.NEWURL + MyUrl.CancleYuYue);
            }

            @Override
            public void WDYYCallBackListenerSC(int i) {
                lt.setText("正在删除订单...");
                lt.show();
                HashMap<String, Object> map = new HashMap<>();
                map.put("order_number", tsList.get(i).getOrder_number());
                MyHttpUtils.okHttpUtilsHead(WDYYDetailActivity.this, map, handler, 8, 0, MyUrl.URL + MyUrl.DeleteYuYue);
            }

            @Override
            public void WDYYConCallBackListenerSC(int i) {
                Intent intent = new Intent(WDYYDetailActivity.this, OrderDetailActivity.class);
                intent.putExtra("bean", (Serializable) tsList.get(i));
                startActivity(intent);
            }

            @Override
            public void WDYYConCallBackListenerZLYD(int i) {
                LogUtils.e("点击再来一单");
                WDYYEnenty.DataBean data = tsList.get(i);
                service_name = data.getService_name();
                if ("1".equals(data.getCategory_value())) {
                    LogUtils.e("洗车再来一单");
                    showTimePicker(i);
                } else if ("8".equals(data.getCategory_value())) {
                    LogUtils.e("新鲜到家再来一单");
                } else {
                    LogUtils.e("其他再来一单");
                    showTimePicker0(i);
                }
            }

            @Override
            public void WDYYConCallBackListenerOK(int i) {
                lt.setText("确定完成订单...");
                lt.show();
                HashMap<String, Object> map = new HashMap<>();
                map.put("order_number", tsList.get(i).getOrder_number());
                MyHttpUtils.okHttpUtilsHead(WDYYDetailActivity.this, map, handler, 9, 0, MyUrl.UserConFirmFinish);
            }
        });
        wdyyLv.setAdapter(tsAdapter);
    }

    /**
     * 非洗车服务 再来一单
     */
    private void showTimePicker0(final int i) {
        // The picker's range runs from the current minute, formatted as "yyyy-MM-dd HH:mm", to the
        // end date from YuYueActivity.getOldDate(7).
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        Date curDate = new Date(System.currentTimeMillis());//获取当前时间
        String date = formatter.format(curDate);
        String endDate = YuYueActivity.getOldDate(7);
        TimeSelector timeSelector = new TimeSelector(this, new TimeSelector.ResultHandler() {
            @Override
            public void handle(String time) {
                // Characters 11–13 of the picked time are the hour. The window includes beginNum
                // and excludes endNum. With 8 and 18, hour 17 passes and hour 18 is rejected, even
                // at 18:00 exactly.
                if (Integer.parseInt(time.substring(11, 13)) >= beginNum && Integer.parseInt(time.substring(11, 13)) < endNum) {
                    lt.setText("正在生成订单...");
                    lt.show();
                    // Builds the booking time as the date, its weekday from TimeUtil in
                    // parentheses, a space, and then HH:mm taken from characters 11–16.
                    String bespeak_time = time.substring(0, 10) + "(" + TimeUtil.getWeek(time.substring(0, 10)) + ") " + time.substring(11, 16);
                    LogUtils.e("选择时间结果：" + bespeak_time);
                    HashMap<String, Object> map = new HashMap<>();
                    WDYYEnenty.DataBean data = tsList.get(i);
                    // An address id of "0" is left out of the request, and any other value,
                    // including null, is sent.
                    if (!"0".equals(data.getBespeak_address_id())) {
                        map.put("bespeak_address_id", data.getBespeak_address_id());
                    }
                    // The service id is sent as an int; a non-numeric id makes parseInt throw
                    // inside this callback before any request is sent.
                    map.put("service_id", Integer.parseInt(data.getService_id()));
                    map.put("bespeak_time", bespeak_time);                    //预约时间
                    map.put("workman_id", data.getWorkman_id());
                    map.put("wsid", data.getWsid());
                    map.put("car_id", data.getCar_id());
                    map.put("city", SaveOrDeletePrefrence.look(WDYYDetailActivity.this, "city"));
                    // A general reorder reply is handled as what 3.
                    MyHttpUtils.okHttpUtilsHead(WDYYDetailActivity.this, map, handler, 3, 0, MyUrl.URL + MyUrl.YuYue);
                } else {
                    ToastUtil.showShort(WDYYDetailActivity.this, "预约时间仅限于每天" + serviceBeginTime + "--" + serviceEndTime);
                }
            }
        }, date, endDate);
        timeSelector.setIsLoop(false);//禁止循环
        timeSelector.show();
    }

    /**
     * 洗车服务  再来一单
     */
    private void showTimePicker(final int i) {
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        Date curDate = new Date(System.currentTimeMillis());//获取当前时间
        String date = formatter.format(curDate);


        String endDate = YuYueActivity.getOldDate(7);
        TimeSelector timeSelector = new TimeSelector(this, new TimeSelector.ResultHandler() {
            @Override
            public void handle(String time) {
                // Same hour-window check as the general picker, using the hours last stored by
                // handler case 7.
                if (Integer.parseInt(time.substring(11, 13)) >= beginNum && Integer.parseInt(time.substring(11, 13)) < endNum) {
                    lt.setText("正在生成订单...");
                    lt.show();
                    String bespeak_time = time.substring(0, 10) + "(" + TimeUtil.getWeek(time.substring(0, 10)) + ") " + time.substring(11, 16);
                    LogUtils.e("选择时间结果：" + bespeak_time);
                    HashMap<String, Object> map = new HashMap<>();
                    WDYYEnenty.DataBean data = tsList.get(i);
                    data.getService_name();
                    int service_id = Integer.parseInt(data.getService_id());
                    map.put("service_id", service_id);
                    map.put("wsid", data.getWsid());

                    map.put("bespeak_time", bespeak_time);

                    map.put("workman_id", data.getWorkman_id());
                    map.put("car_id", data.getCar_id());

                    map.put("user_name", data.getUser_name());
                    map.put("user_phone", data.getUser_phone());
                    map.put("address", data.getAddress());
                    // Converts the saved BD-09 coordinates to GCJ-02 with TransUtils. The result
                    // array is latitude first and longitude second, matching the two puts below. A
                    // non-numeric latitude or longitude throws from parseDouble.
                    double latlon[] = TransUtils.bd09_To_Gcj02(Double.parseDouble(data.getLatitude()), Double.parseDouble(data.getLongitude()));
                    map.put("latitude", latlon[0]);
                    map.put("longitude", latlon[1]);

                    map.put("city", SaveOrDeletePrefrence.look(WDYYDetailActivity.this, "city"));

                    // The sign is the SHA-1 of service_id, wsid, bespeak_time and user_phone
                    // concatenated in that order. Changing any of these values after this line, or
                    // the order of the concatenation, makes the sign disagree with the sent
                    // fields.
                    String sign = EncryptUtils.encryptSHA1ToString(service_id + data.getWsid() + bespeak_time + data.getUser_phone());
                    map.put("sign", sign);
                    // A wash reorder reply is handled as what 4; the endpoint is used without a
                    // base prefix.
                    MyHttpUtils.okHttpUtilsHead(WDYYDetailActivity.this, map, handler, 4, 0, MyUrl.PlaceYuYueWashCar);
                } else {
                    ToastUtil.showShort(WDYYDetailActivity.this, "预约时间仅限于每天" + serviceBeginTime + "--" + serviceEndTime);
                }
            }
        }, date, endDate);
        timeSelector.setIsLoop(false);//禁止循环
        timeSelector.show();
    }

    /**
     * Also called after a successful cancel, delete or confirm, so each of those refetches both
     * the order list and the service hours.
     */
    private void loadDatas() {
        LogUtils.e("开始加载数据");
        HashMap<String, Object> map = new HashMap<>();
        map.put("order_state", order_state);
        MyHttpUtils.okHttpUtilsHead(this, map, handler, 1, 0, MyUrl.URL + MyUrl.GetYuYue);

        HashMap<String, Object> maps = new HashMap<>();
        maps.put("city", SaveOrDeletePrefrence.look(this, "city"));
        MyHttpUtils.okHttpUtilsHead(WDYYDetailActivity.this, maps, handler, 7, 0, MyUrl.GetServiceTime);
    }

    /**
     * Dispatches every network reply by its what code, with msg.obj holding the response body as a
     * String. Cases 1, 2 and 8, 9 reload or report; 3 and 4 follow a reorder; 7 updates the hour
     * window. Codes without a case are ignored.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                // What 0 is shown as a network error toast.
                case 0:
                    ToastUtil.showShort(WDYYDetailActivity.this, "请检查网络！");
                    break;

                // With code "1" the reply is parsed with Gson. The list is cleared first, so a
                // reload replaces rows rather than appending them. A null or empty data array
                // shows the no-data view, and the adapter is notified in both cases. Any other
                // code shows the server message and leaves the list unchanged.
                case 1:
                    String result = (String) msg.obj;
                    LogUtils.e("订单 数据" + result);
                    try {
                        JSONObject jsonObject = new JSONObject(result);
                        if (jsonObject.getString("code").equals("1")) {
                            Gson gson = new Gson();
                            WDYYEnenty bean = gson.fromJson(result, WDYYEnenty.class);
                            tsList.clear();
                            if (bean.getData() == null || bean.getData().size() == 0) {
                                tvWdyyDetailNoData.setVisibility(View.VISIBLE);
                            } else {
                                tvWdyyDetailNoData.setVisibility(View.GONE);
                                tsList.addAll(bean.getData());
                            }
                            tsAdapter.notifyDataSetChanged();
                        } else {
                            ToastUtil.showShort(WDYYDetailActivity.this, jsonObject.getString("message"));
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    break;
                //取消预约
                case 2:
                    String cancle = (String) msg.obj;
                    LogUtils.e("取消订单 数据" + cancle);
                    try {
                        JSONObject json2 = new JSONObject(cancle);
                        if (json2.getString("code").equals("1")) {
                            loadDatas();
                            lt.success();
                        } else {
                            lt.error();
                            ToastUtil.showShort(WDYYDetailActivity.this.getApplication(), json2.getString("message"));
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    break;
                // Reorder outcome: code "1" opens the booking-finished screen after a one-second
                // wait. "404" removes the stored user and token and asks for a new login. "101"
                // means there is no default address, and "109" means a duplicate order. Any other
                // code shows the server message.
                case 3:
                    String rebuyOrder = (String) msg.obj;
                    LogUtils.e("非洗车服务 再来一单：" + rebuyOrder);
                    try {
                        JSONObject jsonObject1 = new JSONObject(rebuyOrder);
                        final String code = jsonObject1.getString("code");
                        if (code.equals("1")) {
                            lt.success();
                            // The wait runs on a new thread, so the main thread stays free during
                            // the one-second sleep before startActivity.
                            new Thread(new Runnable() {
                                @Override
                                public void run() {
                                    try {
                                        Thread.sleep(1000);
                                        Intent intent = new Intent(WDYYDetailActivity.this, YuyuefinishActivity.class);
                                        startActivity(intent);
                                    } catch (InterruptedException e) {
                                        e.printStackTrace();
                                    }
                                }
                            }).start();
                        } else if (code.equals("404")) {
                            ((MyApp) getApplication()).deleteUser();
                            SaveOrDeletePrefrence.delete(getApplication(), "token");
                            ToastUtil.showShort(MyApp.getInstance(), "登录超时，请重新登陆");
                            lt.error();
                        } else if (code.equals("101")) {
                            ToastUtil.showShort(MyApp.getInstance(), "无默认地址，请添加地址！");
                            lt.error();
                        } else if (code.equals("109")) {
                            ToastUtil.showShort(MyApp.getInstance(), "请勿下达重复订单！");
                            lt.error();
                        } else {
                            lt.error();
                            ToastUtil.showShort(WDYYDetailActivity.this, jsonObject1.getString("message"));
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    break;
                // On code "1" the new order number and its three prices are read from the reply's
                // data object. A missing key throws JSONException, which is only printed, so
                // nothing navigates and the load toast has already shown success.
                case 4:
                    String rebuyWash = (String) msg.obj;
                    LogUtils.e("洗车预约结果：" + rebuyWash);
                    try {
                        JSONObject jsonObject1 = new JSONObject(rebuyWash);
                        final String code = jsonObject1.getString("code");
                        if (code.equals("1")) {
                            lt.success();
                            JSONObject data = jsonObject1.getJSONObject("data");
                            final String order_number = data.getString("order_number");
                            final double rea_price = data.getDouble("real_price");
                            final double price = data.getDouble("price");
                            final double vip_price = data.getDouble("vip_price");
                            // After one second this opens the payment screen with the new order
                            // and the stored service_name, then finishes this activity. price goes
                            // in as a double here, while the real and VIP prices go in as strings.
                            new Thread(new Runnable() {
                                @Override
                                public void run() {
                                    try {
                                        Thread.sleep(1000);
                                        Intent intent = new Intent(WDYYDetailActivity.this, CarCleanPayActivity.class);
                                        intent.putExtra("order_number", order_number);
                                        intent.putExtra("price", price);
                                        intent.putExtra("real_price", rea_price + "");
                                        intent.putExtra("vip_price", vip_price + "");
                                        LogUtils.e("跳转前：" + vip_price);
                                        intent.putExtra("title", service_name);
                                        intent.putExtra("type", MyUrl.TYPE_Ser);
                                        startActivity(intent);
                                        finish();
                                    } catch (InterruptedException e) {
                                        e.printStackTrace();
                                    }
                                }
                            }).start();

                        } else if (code.equals("109")) {
                            ToastUtil.showShort(MyApp.getInstance(), "这个时间已经有预约，请更换预约时间！");
                            lt.setText("这个时间已经有预约，请更换预约时间！");
                            lt.error();
                        } else {
                            lt.error();
                            ToastUtil.showShort(MyApp.getInstance(), jsonObject1.getString("message"));
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    break;
                // On code "1" the begin and end times are cut to their first five characters
                // ("HH:mm"), and their first two characters are parsed as the hours. For
                // "09:30:00" this gives "09:30" and beginNum 9. On any failure the earlier values
                // stay, except that a failure after the first assignment leaves the assignments
                // already done in place.
                case 7:
                    String string = (String) msg.obj;
                    LogUtils.e("获取当前城市 服务时间 " + string);
                    try {
                        JSONObject json3 = new JSONObject(string);
                        if (json3.getString("code").equals("1")) {
                            JSONObject xydata = json3.getJSONObject("data");
                            serviceBeginTime = xydata.getString("service_begin_time").substring(0, 5);
                            serviceEndTime = xydata.getString("service_end_time").substring(0, 5);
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
                // Delete reply, handled like cancel: success reloads the list, failure shows the
                // server message.
                case 8:
                    String deleteResult = (String) msg.obj;
                    LogUtils.e("删除订单  数据" + deleteResult);
                    try {
                        JSONObject json2 = new JSONObject(deleteResult);
                        if (json2.getString("code").equals("1")) {
                            loadDatas();
                            lt.success();
                        } else {
                            lt.error();
                            ToastUtil.showShort(WDYYDetailActivity.this, json2.getString("message"));
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    break;
                // Confirm-completion reply, handled like delete: success reloads the list and
                // shows success, failure shows the server message.
                case 9:
                    String finishResult = (String) msg.obj;
                    LogUtils.e("确定完成订单  数据" + finishResult);
                    try {
                        JSONObject json2 = new JSONObject(finishResult);
                        if (json2.getString("code").equals("1")) {
                            loadDatas();
                            lt.success();
                        } else {
                            lt.error();
                            ToastUtil.showShort(WDYYDetailActivity.this, json2.getString("message"));
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    break;
            }
        }
    };
}
