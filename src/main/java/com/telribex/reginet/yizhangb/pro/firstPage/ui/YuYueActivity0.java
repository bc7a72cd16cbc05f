/*
 * Collects the details of one service booking, checks them, and submits the order, then opens a
 * payment screen or a completion screen. getPreIntent reads the service bean, tag and location
 * extras, initView proposes a start time and asks for the user's cars, and setDatas asks the
 * server for the city's service hours. Every network reply comes back to the single Handler, keyed
 * by msg.what 0 to 8. The hour window beginNum/endNum, the chosen ids and bespeak_time are shared
 * state read by the time picker, the result callbacks and the submit button. A tag of "price"
 * posts a car-wash order that leads to payment, and "noprice" posts a worker order that leads to
 * the completion screen.
 */
package com.telribex.reginet.yizhangb.pro.firstPage.ui;

import android.content.Intent;
import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.telribex.reginet.yizhangb.R;
import com.telribex.reginet.yizhangb.program.base.constant.MyUrl;
import com.telribex.reginet.yizhangb.program.base.ui.BaseActivity;
import com.telribex.reginet.yizhangb.myapp.MyApp;
import com.telribex.reginet.yizhangb.pro.firstPage.entity.Car;
import com.telribex.reginet.yizhangb.pro.firstPage.entity.WDDZEntity;
import com.telribex.reginet.yizhangb.pro.firstPage.entity.YuYueItem;
import com.telribex.reginet.yizhangb.pro.firstPage.ui.fragment.CarCleanPayActivity;
import com.telribex.reginet.yizhangb.program.mine.address.ui.MineAddressActivity;
import com.telribex.reginet.yizhangb.utils.CommonUtil;
import com.telribex.reginet.yizhangb.utils.EncryptUtils;
import com.telribex.reginet.yizhangb.utils.LogUtils;
import com.telribex.reginet.yizhangb.utils.MyHttpUtils;
import com.telribex.reginet.yizhangb.utils.MyStringUtil;
import com.telribex.reginet.yizhangb.utils.SaveOrDeletePrefrence;
import com.telribex.reginet.yizhangb.utils.TimeUtil;
import com.telribex.reginet.yizhangb.utils.ToastUtil;
import com.telribex.reginet.yizhangb.utils.TransUtils;
import com.telribex.reginet.yizhangb.view.TimeSelector;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;

import net.steamcrafted.loadtoast.LoadToast;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * BaseActivity drives the screen through getLayoutId, getPreIntent, initView and initData, which
 * this class overrides.
 */
public class YuYueActivity0 extends BaseActivity {

    /**
     * The service being booked, read from the "bean" extra. Its id, category, name, price and
     * desc1 drive the whole screen, so it must be present before any other step.
     */
    private YuYueItem.DataBean bean;
    /**
     * Category from the bean. "1" switches to map-based addresses with a station id and hides the
     * worker row; any other value uses saved addresses and a worker choice.
     */
    private String category_value;
    /**
     * tag selects the "price" or "noprice" flow. address and wsid come from the intent, from
     * preferences, or from the map picker result, and an empty wsid blocks the priced submission.
     */
    private String tag, address, wsid;  // wsid 站点id
    /**
     * Progress toast opened on submit and closed by success() or error() in the Handler.
     */
    private LoadToast lt;
    /**
     * Set from the reply to a priced order and forwarded as text to the payment screen.
     */
    private Double vip_price;
    /**
     * Request code shared by the address, worker and car pickers. Replies are told apart by
     * resultCode in onActivityResult, not by this value.
     */
    private int DIZHI = 1;
    private static String mWay;
    /**
     * Selected ids, where 0 means nothing chosen yet; the submit checks compare against 0.
     */
    private int service_id, car_id, workman_id, bespeak_address_id;
    /**
     * bespeak_time holds "yyyy-MM-dd(week) HH:mm", or null when the picked hour was rejected.
     * order_number comes from the priced order reply.
     */
    private String bespeak_time, order_number;
    /**
     * Prices from the priced order reply, passed on to the payment screen.
     */
    private double rea_price, price;
    /**
     * yuyuedesc takes the place of the bean's desc1 as the tip text. timetag "0" means propose a
     * time one hour from now; any other value proposes tomorrow.
     */
    private String yuyuedesc, timetag;

    @BindView(R.id.yuyue_xiangmuTv)
    TextView yuyueXiangmuTv;
    @BindView(R.id.yuyue_xiangmuBt)
    RelativeLayout yuyueXiangmuBt;
    @BindView(R.id.yuyue_gongrenTv)
    TextView yuyueGongrenTv;
    @BindView(R.id.yuyue_gongrenBt)
    RelativeLayout yuyueGongrenBt;
    @BindView(R.id.yuyue_timeTv)
    TextView yuyueTimeTv;
    @BindView(R.id.yuyue_timeBt)
    RelativeLayout yuyueTimeBt;
    @BindView(R.id.yuyue_dizhiTv)
    TextView yuyueDizhiTv;
    @BindView(R.id.yuyue_dizhiBt)
    RelativeLayout yuyueDizhiBt;
    @BindView(R.id.yuyue_carTv)
    TextView yuyueCarTv;
    @BindView(R.id.yuyue_carBt)
    RelativeLayout yuyueCarBt;
    @BindView(R.id.yuyue_bt)
    TextView yuyueBt;
    @BindView(R.id.imageView4)
    ImageView imageView4;
    @BindView(R.id.yuyue_priceTv)
    TextView yuyuePriceTv;
    @BindView(R.id.yuyue_priceBt)
    RelativeLayout yuyuePriceBt;
    @BindView(R.id.yuyue_pic1)
    ImageView yuyuePic1;
    @BindView(R.id.yuyue_pic2)
    ImageView yuyuePic2;
    @BindView(R.id.yuyue_pic3)
    ImageView yuyuePic3;
    @BindView(R.id.yuyue_pic4)
    ImageView yuyuePic4;

    @BindView(R.id.yuyue_ll_remark)
    LinearLayout yuyueLlRemark;
    @BindView(R.id.yuyue_ll_tips)
    LinearLayout yuyueLlTips;
    @BindView(R.id.yuyue_et_remark)
    EditText yuyueEtRemark;
    @BindView(R.id.yuyue_tv_tips)
    TextView yuyueTvTips;
    @BindView(R.id.et_yuyue_name)
    EditText etYuyueName;
    @BindView(R.id.et_yuyue_phone)
    EditText etYuyuePhone;
    @BindView(R.id.imageView3)
    ImageView imageView3;
    @BindView(R.id.imageView1)
    ImageView imageView1;
    @BindView(R.id.imageView2)
    ImageView imageView2;
    @BindView(R.id.imageView6)
    ImageView imageView6;
    private String latitude; //纬度    地址标点专用字段
    private String longitude; //经度
    /**
     * First and last service hours as integers. An hour h is bookable when beginNum <= h < endNum,
     * so with 8 and 18 a time of 17:59 passes and 18:00 does not.
     */
    private int beginNum;
    private int endNum;

    /**
     * 将时间转换为时间戳
     */
    public static String date2TimeStamp(String date_str, String format) {
        // Parses date_str with the given pattern and returns whole seconds since the epoch as a
        // string, dropping milliseconds by integer division; for example 1,500,999 ms gives
        // "1500". Any parse failure yields an empty string.
        String res;
        try {
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat(format);
            res = String.valueOf(simpleDateFormat.parse(date_str).getTime() / 1000);
        } catch (Exception e) {
            e.printStackTrace();
            res = "";
        }
        return res;
    }


    /**
     * 返回 distanceDay 天后的时间
     *
     * @param distanceDay
     * @return
     */
    public static String getOldDate(int distanceDay) {
        // Moves the current time by distanceDay days. Calendar is lenient, so adding past the end
        // of a month rolls into the next month. The format-then-parse round trip drops seconds and
        // milliseconds, leaving minute precision.
        SimpleDateFormat dft = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        Date beginDate = new Date();
        Calendar date = Calendar.getInstance();
        date.setTime(beginDate);
        date.set(Calendar.DATE, date.get(Calendar.DATE) + distanceDay);
        Date endDate = null;
        try {
            endDate = dft.parse(dft.format(date.getTime()));
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return dft.format(endDate);
    }

    // 处理网络请求结果
    private Handler handler = new Handler() {
        // Runs on the thread that created the Handler, so every reply from MyHttpUtils can touch
        // views here. msg.what picks the request the reply belongs to, and msg.obj carries the raw
        // JSON text.
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                // 0 means the request failed, so the user is only told to check the network.
                case 0:
                    ToastUtil.showShort(MyApp.getInstance(), "请检查网络");
                    break;
                case 1:  //提交预约
                    String data1 = (String) msg.obj;
                    LogUtils.e("预约结果：" + data1);
                    try {
                        JSONObject jsonObject = new JSONObject(data1);
                        // Only code "1" is success. 404 logs the user out, 101 sends them to add
                        // an address, 109 and 121 show a specific message, and any other code
                        // shows the server's message; each of these branches closes the progress
                        // toast.
                        if (jsonObject.getString("code").equals("1")) {
                            lt.success();
                            // The order number and three prices are kept in fields because case 2
                            // runs later and reads them from there.
                            JSONObject object = jsonObject.getJSONObject("data");
                            order_number = object.getString("order_number");
                            rea_price = object.getDouble("real_price");
                            price = object.getDouble("price");
                            vip_price = object.getDouble("vip_price");

                            // Waits one second off the main thread so the success animation stays
                            // visible, then posts 2 to open payment. A background thread is needed
                            // because sleeping here would block the UI.
                            new Thread(new Runnable() {
                                @Override
                                public void run() {
                                    try {
                                        Thread.sleep(1000);
                                        handler.sendEmptyMessage(2);
                                    } catch (InterruptedException e) {
                                        e.printStackTrace();
                                    }
                                }
                            }).start();

                        } else if (jsonObject.getString("code").equals("404")) {
                            ((MyApp) getApplication()).deleteUser();
                            // Clears the cached user and the saved token, so the next request
                            // starts without the expired login.
                            SaveOrDeletePrefrence.delete(getApplication(), "token");
                            ToastUtil.showShort(MyApp.getInstance(), "登录超时，请重新登陆");
                            lt.setText("登录超时，请重新登陆");
                            lt.error();
                        } else if (jsonObject.getString("code").equals("101")) {
                            ToastUtil.showShort(MyApp.getInstance(), "请添加默认地址！");
                            // Opens the address screen so the missing default address can be
                            // added; this screen stays open underneath.
                            Intent intent = new Intent(YuYueActivity0.this, MineAddressActivity.class);
                            intent.putExtra("title", "添加并选择地址");
                            startActivity(intent);
                            lt.error();
                        }else if (jsonObject.getString("code").equals("109")) {
                            ToastUtil.showShort(MyApp.getInstance(), "这个时间已经有预约，请更换预约时间！");
                            lt.setText("这个时间已经有预约，请更换预约时间！");
                            lt.error();
                        }else if (jsonObject.getString("code").equals("121")) {
                            ToastUtil.showShort(MyApp.getInstance(), "当前城市没有开通该服务");
                            lt.setText("当前城市没有开通该服务");
                            lt.error();
                        } else {
                            ToastUtil.showShort(MyApp.getInstance(), jsonObject.getString("message"));
                            lt.error();
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    break;
                case 2: //跳转支付界面
                    // Hands the order and prices to the payment screen, with real_price and
                    // vip_price sent as strings and price as a double. This screen finishes, so
                    // Back does not return to a submitted form.
                    Intent intent = new Intent(YuYueActivity0.this, CarCleanPayActivity.class);
                    intent.putExtra("order_number", order_number);
                    intent.putExtra("price", price);
                    intent.putExtra("real_price", rea_price + "");
                    intent.putExtra("vip_price", vip_price + "");
                    LogUtils.e("跳转前：" + vip_price + "");
                    intent.putExtra("title", bean.getName());
                    intent.putExtra("type", MyUrl.TYPE_Ser);
                    startActivity(intent);
                    finish();
                    break;
                case 3: //提交预约
                    // 3 is the reply to the non-priced order. Its code handling matches case 1,
                    // but it keeps no order data and success leads to case 4.
                    String data111 = (String) msg.obj;
                    LogUtils.e("预约 预约结果：" + data111);
                    try {
                        JSONObject jsonObject = new JSONObject(data111);
                        if (jsonObject.getString("code").equals("1")) {
                            lt.success();
                            // The same one-second delay as case 1, here ending in message 4.
                            new Thread(new Runnable() {
                                @Override
                                public void run() {
                                    try {
                                        Thread.sleep(1000);
                                        handler.sendEmptyMessage(4);
                                    } catch (InterruptedException e) {
                                        e.printStackTrace();
                                    }
                                }
                            }).start();
                        } else if (jsonObject.getString("code").equals("404")) {
                            ((MyApp) getApplication()).deleteUser();
                            SaveOrDeletePrefrence.delete(getApplication(), "token");
                            ToastUtil.showShort(MyApp.getInstance(), "登录超时，请重新登陆");
                            lt.error();
                        } else if (jsonObject.getString("code").equals("101")) {
                            ToastUtil.showShort(MyApp.getInstance(), "无默认地址，请添加地址！");
                            lt.error();
                        } else if (jsonObject.getString("code").equals("109")) {
                            ToastUtil.showShort(MyApp.getInstance(), "请勿下达重复订单！");
                            lt.error();
                        } else {
                            ToastUtil.showShort(MyApp.getInstance(), jsonObject.getString("message"));
                            lt.error();
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    break;
                case 4: //跳转预约完成界面
                    // Opens the completion screen without finishing this one.
                    Intent intent4 = new Intent(YuYueActivity0.this, YuyuefinishActivity.class);
                    startActivity(intent4);
                    break;
                case 5:  //获取该用户下的车
                    // 5 is the user's car list. The first car becomes the default choice and sets
                    // car_id; an empty list leaves car_id at 0, so the priced submit stays
                    // blocked.
                    String data = (String) msg.obj;
                    LogUtils.e("获取车辆数据" + data);
                    try {
                        JSONObject jsonObject = new JSONObject(data);
                        if (jsonObject.getString("code").equals("1")) {
                            Gson gson = new Gson();
                            Car car = gson.fromJson(data, Car.class);
                            if (car.getData().size() != 0) {
                                // The label is car number, brand and colour joined by "-", in the
                                // same slot that a car picked in CarSelectActivity fills through
                                // onActivityResult case 3.
                                yuyueCarTv.setText(car.getData().get(0).getCar_number() + "-" + car.getData().get(0).getBrand() + "-" + car.getData().get(0).getCar_color());
                                car_id = car.getData().get(0).getId();
                            } else {
                                LogUtils.e("现在还没有添加车啊~~");
                            }
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    break;
                case 6:  //获取我的地址
                    // 6 is the saved address list. The first entry is taken as the current one,
                    // and its parts are concatenated with no separator for display.
                    String json = (String) msg.obj;
                    LogUtils.e("获取我的地址 数据" + json);
                    try {
                        JSONObject jsonObject = new JSONObject(json);

                        if (jsonObject.getString("code").equals("1")) {
                            Gson gson = new Gson();
                            WDDZEntity wdddz = gson.fromJson(json, WDDZEntity.class);
                            if (wdddz.getData().size() != 0) {
                                WDDZEntity.DataBean item = wdddz.getData().get(0);//要做好默认选中的功能
                                String address = item.getProvince() + item.getCity() + item.getArea() + item.getStreet() + item.getDetail_address();
                                yuyueDizhiTv.setText(address);
                                bespeak_address_id = item.getId();
                            } else {
                                LogUtils.e("木有地址啊~~");
                            }
                        } else {
                            LogUtils.e("各种失败~~");
                        }
                    } catch (JSONException e) {
                        LogUtils.e("GG,json解析失败" + e.toString());
                    }
                    break;

                case 7:  //获取当前城市 服务时间数据


                    // 7 is the service hours for the saved city. The server times carry seconds,
                    // so the first five characters keep HH:mm and the first two give the hour; for
                    // example "09:03:05" gives "09:03" and beginNum 9.
                    String datart = (String) msg.obj;

                    LogUtils.e("获取当前城市 服务时间 " + datart);
                    try {
                        JSONObject jsonObject = new JSONObject(datart);
                        if (jsonObject.getString("code").equals("1")) {

                            JSONObject jsonObject1 = jsonObject.getJSONObject("data");

                            serviceBeginTime = jsonObject1.getString("service_begin_time").substring(0, 5);// 09:03:05
                            serviceEndTime = jsonObject1.getString("service_end_time").substring(0, 5);

                            // A malformed time throws here and is logged by the second catch,
                            // leaving the earlier hours in place.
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


                case 8:  //检验我的地址有效性


                    // 8 re-reads the addresses after the address list changed, so that
                    // bespeak_address_id keeps pointing at an address that still exists.
                    String json2 = (String) msg.obj;

                    LogUtils.e("检验我的地址 数据" + json2);
                    try {
                        JSONObject jsonObject2 = new JSONObject(json2);

                        if (jsonObject2.getString("code").equals("1")) {

                            Gson gson2 = new Gson();

                            WDDZEntity wdddz2 = gson2.fromJson(json2, WDDZEntity.class);
                            if (wdddz2.getData().size() != 0) {

                                WDDZEntity.DataBean item = null;
                                // If the current id is still in the list, nothing changes and the
                                // return leaves handleMessage at once.
                                for (int i = 0; i < wdddz2.getData().size(); i++) {
                                    WDDZEntity.DataBean item2 = wdddz2.getData().get(i);
                                    if (item2.getId() == bespeak_address_id) {
                                        //有效，直接返回
                                        return;
                                    }
                                }

                                //无效重新赋值
                                item = wdddz2.getData().get(0);//要做好默认选中的功能
                                // The old id is gone, so the first address replaces it, the same
                                // way as in case 6.
                                String address = item.getProvince() + item.getCity() + item.getArea() + item.getStreet() + item.getDetail_address();
                                yuyueDizhiTv.setText(address);
                                bespeak_address_id = item.getId();
                            } else {
                                //木有地址啊 设为没得
                                yuyueDizhiTv.setText("请选择地址");
                                // With no addresses at all, 0 makes the non-priced submit omit
                                // address_id.
                                bespeak_address_id = 0;

                                LogUtils.e("木有地址啊~~");
                            }
                        } else {
                            LogUtils.e("各种失败~~");
                        }
                    } catch (JSONException e) {
                        LogUtils.e("GG,json解析失败" + e.toString());
                    }

            }
        }
    };

    /**
     * Default service window, used until case 7 replaces it; initView parses these into beginNum 8
     * and endNum 18.
     */
    private String serviceBeginTime = "08:00";
    private String serviceEndTime = "18:00";


    @Override
    public int getLayoutId() {
        return R.layout.activity_yu_yue2;
    }

    @Override
    public void getPreIntent() {
        // The bean must be present, because its id is parsed to an int right away; a missing extra
        // or a non-numeric id throws here.
        bean = (YuYueItem.DataBean) getIntent().getSerializableExtra("bean"); //每个服务预约实体
        tag = getIntent().getStringExtra("tag");
        timetag = getIntent().getStringExtra("timetag");
        wsid = getIntent().getStringExtra("wsid");
        address = getIntent().getStringExtra("address");
        longitude = getIntent().getStringExtra("longitude");
        latitude = getIntent().getStringExtra("latitude");
        yuyuedesc = getIntent().getStringExtra("desc1");

        service_id = Integer.parseInt(bean.getId());
        category_value = bean.getCategory();
        // Runs after tag and the location extras are read, since it checks them and may replace
        // them.
        checkPreIntent();

        // Category "1" shows the passed address only when a station id came with it, hides the
        // worker row and shows the name and phone inputs. Other categories hide those inputs, show
        // the worker row and fetch saved addresses into case 6.
        if ("1".equals(category_value)) {
            if (!TextUtils.isEmpty(wsid) && !TextUtils.isEmpty(address)) {
                yuyueDizhiTv.setText(address);
            } else {
                LogUtils.e("address == null");
            }
            yuyueGongrenBt.setVisibility(View.GONE);
            yuyueLlRemark.setVisibility(View.VISIBLE);
            etYuyueName.setVisibility(View.VISIBLE);
            etYuyuePhone.setVisibility(View.VISIBLE);
        } else {
            etYuyueName.setVisibility(View.GONE);
            etYuyuePhone.setVisibility(View.GONE);
            yuyueGongrenBt.setVisibility(View.VISIBLE);
            yuyueLlRemark.setVisibility(View.VISIBLE);
            //获取地址
            MyHttpUtils.header(getApplicationContext(), handler, 6, 0, MyUrl.URL + MyUrl.GETDiZhi);
        }

    }


    /**
     * 根据 tag 设置界面的展示方式
     */
    private void checkPreIntent() {
        // "price" shows the car row and fills in missing location data. Any other tag value leaves
        // the car row at its layout default and keeps the button text.
        if (tag.equals("price")) {//洗车
            yuyueCarBt.setVisibility(View.VISIBLE);
            yuyueBt.setText("下一步");
            checkWashADD();
        } else if (tag.equals("noprice")) {
            yuyueCarBt.setVisibility(View.GONE);
            yuyueBt.setText("立即预约");
        }

        loadTips();
    }

    private void loadTips() {
        // The desc1 extra wins over the bean's desc1; with neither, the tip area is hidden.
        if (!TextUtils.isEmpty(yuyuedesc)) {
            yuyueLlTips.setVisibility(View.VISIBLE);
            yuyueTvTips.setText(yuyuedesc);
        } else if (!TextUtils.isEmpty(bean.getDesc1())) {
            yuyueLlTips.setVisibility(View.VISIBLE);
            yuyueTvTips.setText(bean.getDesc1());
        } else {
            yuyueLlTips.setVisibility(View.GONE);
        }


        // Prefills name and phone from the last priced booking only when both were saved. "defaul"
        // is the value the code treats as not saved, the same as in hasSavedValue.
        String name = SaveOrDeletePrefrence.look(YuYueActivity0.this, "yuyue_name");
        String phone = SaveOrDeletePrefrence.look(YuYueActivity0.this, "Yuyue_phone");
        if (!"defaul".equals(name) && !"defaul".equals(phone)) {
            etYuyueName.setText(name);
            etYuyuePhone.setText(phone);
        }
    }

    /**
     * 校验 wsid、地址、经纬度：传入的数据不完整时改用本地存储的数据，本地也没有时全部置空
     */
    private void checkWashADD() {

        // All four location values must be non-empty to be kept. Otherwise all four are replaced
        // together from preferences, so a station id is never paired with another place's
        // coordinates.
        if (!TextUtils.isEmpty(wsid) && !TextUtils.isEmpty(address) && !TextUtils.isEmpty(longitude) && !TextUtils.isEmpty(latitude)) {
            LogUtils.e(" 厉害了，一切正常 wsid  经纬度   地址名称");
        } else {
            if (hasSavedValue("wsid") && hasSavedValue("address") && hasSavedValue("latitude") && hasSavedValue("longitude")) {
                wsid = SaveOrDeletePrefrence.look(this, "wsid");
                address = SaveOrDeletePrefrence.look(this, "address");
                latitude = SaveOrDeletePrefrence.look(this, "latitude");
                longitude = SaveOrDeletePrefrence.look(this, "longitude");

                LogUtils.e(" wsid  经纬度   地址名称  最少有一处为空，不过已经重新赋值了");
            } else {
                LogUtils.e("本地也没有存储，wsid 经纬度 地址名称，全都置空了");
                // When storage is incomplete too, all four are cleared, and the priced submit then
                // stops at the address check.
                wsid = "";
                address = "";
                latitude = "";
                longitude = "";
            }
        }
    }


    @Override
    public void initView() {
        // The service name becomes the title. lt must exist before any submit, since every reply
        // path calls it.
        initTitleBar(bean.getName());
        lt = new LoadToast(this);
        lt.setText("正在预约...");
        lt.setTranslationY(100);
        lt.setTextColor(R.color.AppPrimary).setBackgroundColor(Color.WHITE).setProgressColor(R.color.AppPrimary);

        // Parses the default window, since case 7 may not have answered yet; "08:00" and "18:00"
        // give 8 and 18.
        try {
            beginNum = Integer.parseInt(serviceBeginTime.substring(0, 2));
            endNum = Integer.parseInt(serviceEndTime.substring(0, 2));
        } catch (Exception e) {
            LogUtils.e("类型转换失败了~~~" + e.toString());
        }
        //获取车辆
        MyHttpUtils.header(getApplicationContext(), handler, 5, 0, MyUrl.GetCar);
        LogUtils.e("timetag " + timetag);
        // The code reads characters 11–12 of the formatted time as the hour, so it relies on a
        // "yyyy-MM-dd HH:mm" layout. The proposal is kept only when that hour is inside the
        // window; otherwise tomorrow at serviceBeginTime is used. For example, one hour from now
        // is 19:20 with endNum 18, so 19 fails and tomorrow 08:00 is proposed.
        if ("0".equals(timetag)) {
            //1小时后的时间


            //加1h的时间戳
            String inOneHour = TimeUtil.getTime(TimeUtil.getCurrentTimeInLong() + 60 * 60 * 1000, TimeUtil.DEFAULT_DATE_FORMAT);
            LogUtils.e(inOneHour);
            if (Integer.parseInt(inOneHour.substring(11, 13)) >= beginNum && Integer.parseInt(inOneHour.substring(11, 13)) < endNum) {
                bespeak_time = inOneHour.substring(0, 10) + "(" + TimeUtil.getWeek(inOneHour.substring(0, 10)) + ") " + inOneHour.substring(11, 16);
                yuyueTimeTv.setText(bespeak_time);
            } else {
                String tomorrow = TimeUtil.getTime(TimeUtil.getCurrentTimeInLong() + 24 * 60 * 60 * 1000, TimeUtil.DEFAULT_DATE_FORMAT);
                bespeak_time = tomorrow.substring(0, 10) + "(" + TimeUtil.getWeek(tomorrow.substring(0, 10)) + ") " + serviceBeginTime;
                yuyueTimeTv.setText(bespeak_time);
                ToastUtil.showShort(YuYueActivity0.this, "预约时间仅限于每天" + serviceBeginTime + "--" + serviceEndTime);

            }
        } else {
            //明天的--

            String tomorrow = TimeUtil.getTime(TimeUtil.getCurrentTimeInLong() + 24 * 60 * 60 * 1000, TimeUtil.DEFAULT_DATE_FORMAT);


            LogUtils.e(tomorrow);

            // Proposes tomorrow at the same clock time. Now 10:15 gives tomorrow 10:15, while now
            // 21:00 gives tomorrow at the begin time along with a toast.
            if (Integer.parseInt(tomorrow.substring(11, 13)) >= beginNum && Integer.parseInt(tomorrow.substring(11, 13)) < endNum) {
                bespeak_time = tomorrow.substring(0, 10) + "(" + TimeUtil.getWeek(tomorrow.substring(0, 10)) + ") " + tomorrow.substring(11, 16);
                yuyueTimeTv.setText(bespeak_time);
            } else {
                bespeak_time = tomorrow.substring(0, 10) + "(" + TimeUtil.getWeek(tomorrow.substring(0, 10)) + ") " + serviceBeginTime;
                yuyueTimeTv.setText(bespeak_time);
                ToastUtil.showShort(YuYueActivity0.this, "预约时间仅限于每天" + serviceBeginTime + "--" + serviceEndTime);

            }

        }


    }


    @Override
    public void initData() {
        setDatas();
    }

    private void setDatas() {

        // Asks for the service hours of the saved city, with the reply going to case 7, then shows
        // the service name and its price per unit.
        HashMap<String, Object> localParams = new HashMap<>();

        String city = SaveOrDeletePrefrence.look(this, "city");
        localParams.put("city", city);
        MyHttpUtils.okHttpUtils(localParams, handler, 7, 0, MyUrl.GetServiceTime);

        yuyueXiangmuTv.setText(bean.getName());
        yuyuePriceTv.setText("￥" + bean.getPrice() + "元/" + bean.getUnit());

    }

    private void showTimePicker() {

        // The picker runs from now up to seven days ahead, both given as "yyyy-MM-dd HH:mm".
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        Date curDate = new Date(System.currentTimeMillis());
        String nowTime = formatter.format(curDate);
        String maxTime = getOldDate(7);
        TimeSelector timeSelector = new TimeSelector(this, new TimeSelector.ResultHandler() {
            @Override
            public void handle(String time) {   // time 格式：yyyy-MM-dd HH:mm，只接受服务时间内的小时
                LogUtils.e("" + time);

                // Only the hour is checked, so with endNum 18 a pick of 17:45 is accepted and
                // 18:00 is rejected. A rejected pick sets bespeak_time to null, which blocks both
                // submit paths.
                if (Integer.parseInt(time.substring(11, 13)) >= beginNum && Integer.parseInt(time.substring(11, 13)) < endNum) {
                    bespeak_time = time.substring(0, 10) + "(" + TimeUtil.getWeek(time.substring(0, 10)) + ") " + time.substring(11, 16);
                    yuyueTimeTv.setText(bespeak_time);
                } else {
                    bespeak_time = null;
                    yuyueTimeTv.setText("选择服务时间");
                    ToastUtil.showShort(YuYueActivity0.this, "预约时间仅限于每天" + serviceBeginTime + "--" + serviceEndTime);

                }

            }
        }, nowTime, maxTime);
        timeSelector.setIsLoop(false);
        timeSelector.show();
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Replies are sorted by the resultCode the picked screen set: 1 is a map location with
        // station id, 2 a worker, 3 a car, 4 a saved address, and 5 a changed address list.
        switch (resultCode) {
            //得到地址

            case 1:
                longitude = data.getStringExtra("longitude");
                latitude = data.getStringExtra("latitude");
                address = data.getStringExtra("address");
                wsid = data.getStringExtra("wsid");
                yuyueDizhiTv.setText(address);
                LogUtils.e(address + longitude + latitude + wsid);
                break;
            case 2:
                int wid = data.getIntExtra("wid", 0);
                String name = data.getStringExtra("name");
                yuyueGongrenTv.setText(name);
                workman_id = wid;
                break;
            case 3:
                int car = data.getIntExtra("car_id", 0);
                String str = data.getStringExtra("str");
                yuyueCarTv.setText(str);
                car_id = car;
                break;
            case 4:
                int addId = data.getIntExtra("addId", 0);
                String add = data.getStringExtra("add");
                yuyueDizhiTv.setText(add);
                bespeak_address_id = addId;
                break;

            // The address list changed, so the current address is re-checked through case 8.
            case 5:
                //删除添加地址成功
                checkADD();
                break;
        }
    }

    private void checkADD() {

        // The same address request as case 6, but answered by case 8, which keeps the current
        // choice when it still exists.
        MyHttpUtils.header(getApplicationContext(), handler, 8, 0, MyUrl.URL + MyUrl.GETDiZhi);
    }

    @OnClick({R.id.yuyue_timeBt, R.id.yuyue_dizhiBt, R.id.yuyue_gongrenBt, R.id.yuyue_carBt, R.id.yuyue_bt, R.id.imageView4, R.id.yuyue_priceBt})
    public void onViewClicked(View view) {
        // The address, worker and car pickers share request code DIZHI, and their results are
        // sorted by resultCode.
        switch (view.getId()) {
            case R.id.yuyue_timeBt:
                showTimePicker();
                break;
            case R.id.yuyue_dizhiBt:
                // Category "1" picks a location on the map, which returns coordinates and wsid;
                // other categories pick a saved address, which returns an id.
                if ("1".equals(category_value)) {
                    Intent intent = new Intent(this, MapYYActivity0.class);
                    intent.putExtra("select_address", "1");
                    startActivityForResult(intent, 1);
                } else {
                    Intent intent = new Intent(this, MineAddressActivity.class);
                    startActivityForResult(intent, DIZHI);
                }
                break;
            case R.id.yuyue_gongrenBt:
                Intent intent1 = new Intent(this, GongrenActivity.class);
                // The worker list is filtered by the bean's category and the current wsid.
                intent1.putExtra("category", bean.getCategory());
                intent1.putExtra("wsid", wsid);
                startActivityForResult(intent1, DIZHI);
                break;
            case R.id.yuyue_carBt:
                Intent intent2 = new Intent(this, CarSelectActivity.class);
                startActivityForResult(intent2, DIZHI);
                break;
            case R.id.yuyue_bt: //预约

                LogUtils.e("地址id：" + bespeak_address_id + "\n" + "服务id：" + service_id + "\n" + "服务时间：" + bespeak_time + "\n" + "工人id：" + workman_id + "\n" + "车id：" + car_id + "\n" + "wsid站点id：" + wsid);

                String username = etYuyueName.getText().toString();
                String userphone = etYuyuePhone.getText().toString();

                // The priced flow checks, in order: service, time, car, name and phone, then
                // address and coordinates, then phone format, then wsid. The toast only opens
                // after all of these pass, so each failure just shows a message.
                if (tag.equals("price")) {//有固定价格的服务预约
                    if (service_id != 0 && bespeak_time != null && car_id != 0 && !TextUtils.isEmpty(username) && !TextUtils.isEmpty(userphone)) {
                        if (!TextUtils.isEmpty(address) && !TextUtils.isEmpty(longitude) && !TextUtils.isEmpty(latitude)) {
                            if (!MyStringUtil.checkPhone(userphone)) {
                                ToastUtil.showShort(this, "请检查您输入的手机号");
                                break;
                            }
                            HashMap<String, Object> params = new HashMap<>();
                            params.put("service_id", service_id);
                            if (!TextUtils.isEmpty(wsid)) {
                                params.put("wsid", wsid);
                            } else {
                                ToastUtil.showShort(this, "请先选择地址！");
                                break;
                            }
                            lt.show();
                            params.put("bespeak_time", bespeak_time);
                            params.put("user_name", username);
                            params.put("user_phone", userphone);
                            //存储本地
                            SaveOrDeletePrefrence.save(this, "yuyue_name", username);
                            SaveOrDeletePrefrence.save(this, "Yuyue_phone", userphone);

                            params.put("address", address);
                            //转换
                            LogUtils.e("latitude === " + latitude);
                            LogUtils.e("longitude === " + longitude);
                            // The stored coordinates go through TransUtils.bd09_To_Gcj02. Index 0
                            // is sent as latitude and index 1 as longitude, and non-numeric
                            // strings would throw here after the toast is shown.
                            double[] doubles = TransUtils.bd09_To_Gcj02(Double.parseDouble(latitude), Double.parseDouble(longitude));

                            LogUtils.e("转换之后----------   " + doubles[0] + "     " + doubles[1]);
                            params.put("latitude", doubles[0]);
                            params.put("longitude", doubles[1]);
                            String text = yuyueEtRemark.getText().toString();
                            if (!TextUtils.isEmpty(text)) {
                                params.put("remark", text);
                            }
                            params.put("car_id", car_id);
                            String cCity = SaveOrDeletePrefrence.look(this, "city");
                            params.put("city", cCity);
                            // 签名：服务ID + wsid + 预约时间 + 手机号
                            String sha1 = EncryptUtils.encryptSHA1ToString(service_id + wsid + bespeak_time + userphone);
                            LogUtils.e(sha1);
                            params.put("sign", sha1);
                            MyHttpUtils.okHttpUtilsHead(this, params, handler, 1, 0, MyUrl.PlaceYuYueWashCar);
                        } else {
                            ToastUtil.showShort(this, "请选择地址！");
                            break;
                        }

                    } else {
                        ToastUtil.showShort(this, "请填写车辆信息！");
                    }

                } else if (tag.equals("noprice")) {
                    // The non-priced flow needs service, time and worker. The address is optional
                    // and is sent only when it is non-zero.
                    if (service_id != 0 && bespeak_time != null && workman_id != 0) {

                        lt.show();
                        HashMap<String, Object> params = new HashMap<>();
                        if (bespeak_address_id != 0) {//解决重新定位后 bespeak_address_id为0的问题
                            params.put("address_id", bespeak_address_id);
                        }
                        if (CommonUtil.hasText(yuyueEtRemark)) {
                            params.put("remark", CommonUtil.getText(yuyueEtRemark));
                        }

                        LogUtils.e(bespeak_address_id + "aa" + service_id + "aa" + bespeak_time + "aa" + workman_id);
                        params.put("service_id", service_id);
                        params.put("bespeak_time", bespeak_time);
                        params.put("workman_id", workman_id);
                        String city = SaveOrDeletePrefrence.look(this, "city");
                        params.put("city", city);
                        // service_id and bespeak_address_id are both ints, so they are added
                        // before the string joins; 12 and 30 give "42", followed by the time and a
                        // fixed suffix.
                        String sha1 = EncryptUtils.encryptSHA1ToString(service_id + bespeak_address_id + bespeak_time + "http://serve.example");
                        params.put("sign", sha1);
                        MyHttpUtils.okHttpUtilsHead(this, params, handler, 3, 0, MyUrl.PlaceOtherOrder);
                    } else {
                        ToastUtil.showShort(this, "请填写完整信息！");
                    }
                }
                break;

        }
    }

    /**
     * 判断本地是否已存储该字段的有效数据
     *
     * @return
     */
    public boolean hasSavedValue(String key) {

        // True only for a non-empty key whose stored value is non-empty and not the "defaul"
        // marker.
        if (!TextUtils.isEmpty(key)) {
            String saveStr = SaveOrDeletePrefrence.look(this, key);
            if (!TextUtils.isEmpty(saveStr) && !"defaul".equals(saveStr)) {//数据已经初始化了
                return true;
            }
        }
        return false;
    }

}
