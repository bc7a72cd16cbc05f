/*
 * Collects the details of a service booking (address, time, worker or car, contact name and phone,
 * remark) and posts it to the server. getPreIntent reads the service item and defaults from the
 * intent extras and saved preferences, so it must have run before initView and initData, which
 * read bean, tag and timetag. Every network reply comes back through the shared handler, keyed by
 * msg.what: 0 is a network failure, 1 and 3 are booking replies, 5 is the car list, 6 and 8 are
 * the address list, and 7 is the city's service hours. Codes 2 and 4 are the delayed navigation
 * steps that follow a successful booking. With tag "price" the located wash-car booking is signed
 * and sent, then the payment screen opens; with tag "noprice" a worker-based booking is sent and a
 * finished screen opens.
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
 * title: YuYueActivity预约的Activity
 * 洗车和其他的界面不一样；
 */
public class YuYueActivity extends BaseActivity {

    /**
     * Request code used for the address, worker and car pickers. onActivityResult switches on
     * resultCode rather than on this value, so the picker's result code alone decides which field
     * is updated.
     */
    private int DIZHI = 1;

    @BindView(R.id.yuyue_dizhiTv)
    TextView yuyueDizhiTv;
    @BindView(R.id.yuyue_dizhiBt)
    RelativeLayout yuyueDizhiBt;
    @BindView(R.id.yuyue_xiangmuTv)
    TextView yuyueXiangmuTv;
    @BindView(R.id.yuyue_xiangmuBt)
    RelativeLayout yuyueXiangmuBt;
    @BindView(R.id.yuyue_gongrenTv)
    TextView yuyueGongrenTv;
    @BindView(R.id.yuyue_gongrenBt)
    RelativeLayout yuyueGongrenBt;
    @BindView(R.id.yuyue_priceTv)
    TextView yuyuePriceTv;
    @BindView(R.id.yuyue_priceBt)
    RelativeLayout yuyuePriceBt;
    @BindView(R.id.yuyue_timeTv)
    TextView yuyueTimeTv;
    @BindView(R.id.yuyue_timeBt)
    RelativeLayout yuyueTimeBt;
    @BindView(R.id.yuyue_bt)
    TextView yuyueBt;
    @BindView(R.id.imageView1)
    ImageView imageView1;
    @BindView(R.id.imageView2)
    ImageView imageView2;
    @BindView(R.id.imageView6)
    ImageView imageView6;
    @BindView(R.id.imageView4)
    ImageView imageView4;
    @BindView(R.id.imageView3)
    ImageView imageView3;
    @BindView(R.id.yuyue_tv_tips)
    TextView yuyueTvTips;
    @BindView(R.id.yuyue_ll_tips)
    LinearLayout yuyueLlTips;
    @BindView(R.id.yuyue_et_remark)
    EditText yuyueEtRemark;
    @BindView(R.id.yuyue_ll_remark)
    LinearLayout yuyueLlRemark;
    @BindView(R.id.yuyue_pic1)
    ImageView yuyuePic1;
    @BindView(R.id.yuyue_pic2)
    ImageView yuyuePic2;
    @BindView(R.id.yuyue_pic3)
    ImageView yuyuePic3;
    @BindView(R.id.yuyue_pic4)
    ImageView yuyuePic4;
    @BindView(R.id.et_yuyue_name)
    EditText etYuyueName;
    @BindView(R.id.et_yuyue_phone)
    EditText etYuyuePhone;
    @BindView(R.id.yuyue_carTv)
    TextView yuyueCarTv;
    @BindView(R.id.yuyue_carBt)//预约车辆一行
    RelativeLayout yuyueCarBt;
    /**
     * Service item passed in as the "bean" extra. Its id, name, price, unit, category and desc1
     * drive the title, the labels, the mode and the request parameters.
     */
    private YuYueItem.DataBean bean;
    /**
     * 0 means no address is chosen; the "noprice" submit then leaves this key out of the request.
     */
    private int bespeak_address_id;//地址id-->这是唯一的；地址id唯一确定；
    private int service_id;//服务id
    /**
     * Set to a default by initView and replaced by the picker. The picker sets it to null when the
     * chosen hour is outside service hours, and a null value blocks both submit paths.
     */
    private String bespeak_time;//预约时间，格式如："2019-06-30(星期日) 11:50"
    /**
     * Must be non-zero for a "noprice" booking; it is set only when the worker picker returns
     * result code 2.
     */
    private int workman_id;//工人id唯一-->
    /**
     * Must be non-zero for a "price" booking; it is filled from the first car in handler case 5 or
     * from the car picker.
     */
    private int car_id;//车辆id等等需要 -->上传车辆；
    /**
     * Required for the "price" booking. It comes from the intent, else from saved preferences,
     * else from the map picker.
     */
    private String wsid;//默认站点id
    private String address;//地址
    private String longitude;
    private String latitude;
    /**
     * Either "price" or "noprice". initData and the submit button call equals on it, so the intent
     * must supply it.
     */
    private String tag;
    private String yuyuedesc;
    /**
     * Only "0" starts the default time from one hour ahead; any other value, including null,
     * starts from the same time tomorrow.
     */
    private String timetag;//是否是明日预约的标签
    /**
     * "1" selects the map-located wash-car mode; any other value selects the saved-address mode
     * with a worker.
     */
    private String category_value;
    /**
     * Loading toast shown once a submit passes its checks; handler cases 1 and 3 resolve it with
     * success or error.
     */
    private LoadToast lt;

    /**
     * Dispatches on resultCode only and reads data without a null check, so a picker returning
     * codes 1 to 5 must attach an intent. Any other code, such as a cancelled picker, leaves every
     * field unchanged.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (resultCode) {
            case 1:
                // Map picker result: coordinates, address text and station id replace the values
                // from the intent or preferences.
                longitude = data.getStringExtra("longitude");
                latitude = data.getStringExtra("latitude");
                address = data.getStringExtra("address");
                wsid = data.getStringExtra("wsid");
                yuyueDizhiTv.setText(address);
                LogUtils.e(address + longitude + latitude + wsid);
                break;
            case 2:
                workman_id = data.getIntExtra("wid", 0);//修改workman_id
                String name = data.getStringExtra("name");
                yuyueGongrenTv.setText(name);
                break;
            case 3://车辆选择回来数据
                car_id = data.getIntExtra("car_id", 0);
                String car = data.getStringExtra("str");
                yuyueCarTv.setText(car);
                break;
            case 4:
                // Address-list result: only the id and display text change, which is what the
                // "noprice" request sends.
                bespeak_address_id = data.getIntExtra("addId", 0);//修改bespeak_address_id
                String add = data.getStringExtra("add");
                yuyueDizhiTv.setText(add);
                break;
            case 5://当界面因为登录超时退出后，重新使用第三方登入上之后，
                // After logging in again, the previously chosen address may no longer exist, so
                // the list is fetched again and checked in handler case 8.
                checkADD();
                break;
        }
    }

    /**
     * Fetches the user's address list; the reply arrives as handler message 8.
     */
    private void checkADD() {
        MyHttpUtils.header(getApplicationContext() ,handler, 8, 0, MyUrl.URL + MyUrl.GETDiZhi);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_yu_yue2;
    }

    @Override
    public void getPreIntent() {
        // The "bean" extra must be present and its id must parse as an int, or setup throws here.
        bean = (YuYueItem.DataBean) getIntent().getSerializableExtra("bean");
        service_id = Integer.parseInt(bean.getId());
        tag = getIntent().getStringExtra("tag");
        timetag = getIntent().getStringExtra("timetag");
        wsid = getIntent().getStringExtra("wsid");//WsId
        LogUtils.e(wsid + "  aaaaaaaa");
        // Falls back to the saved station id; the string "defaul" is treated as no saved value,
        // here and below.
        if (TextUtils.isEmpty(wsid)) {
            String spwsid = SaveOrDeletePrefrence.look(this, "wsid");
            if (!TextUtils.isEmpty(spwsid) && !"defaul".equals(spwsid)) {
                wsid = spwsid;
            }
        }
        LogUtils.e(wsid + "  ddddddddddddd");
        address = getIntent().getStringExtra("address");
        longitude = getIntent().getStringExtra("longitude");
        latitude = getIntent().getStringExtra("latitude");
        yuyuedesc = getIntent().getStringExtra("desc1");//需要提示的环节
        LogUtils.e(yuyuedesc + "   描述  " + bean.getDesc1());
        // Tip text comes from the "desc1" extra first, then from the service item; the tip row is
        // hidden only when both are empty.
        if (!TextUtils.isEmpty(yuyuedesc)) {//是空的，传递过来的
            yuyueLlTips.setVisibility(View.VISIBLE);
            yuyueTvTips.setText(yuyuedesc);
        } else {
            if (!TextUtils.isEmpty(bean.getDesc1())) {//是空的，传递过来的
                yuyueLlTips.setVisibility(View.VISIBLE);
                yuyueTvTips.setText(bean.getDesc1());
            } else {
                yuyueLlTips.setVisibility(View.GONE);
            }
        }

        // Saved location is loaded only when all three extras are empty; if any one is present, no
        // fallback is used and the missing ones stay empty.
        if (TextUtils.isEmpty(address) && TextUtils.isEmpty(longitude) && TextUtils.isEmpty(latitude)) {
            address = SaveOrDeletePrefrence.look(this, "address");
            latitude = SaveOrDeletePrefrence.look(this, "latitude");
            longitude = SaveOrDeletePrefrence.look(this, "longitude");
            if ("defaul".equals(address)) {
                address = null;
            }
            if ("defaul".equals(latitude)) {
                latitude = null;
            }
            if ("defaul".equals(longitude)) {
                longitude = null;
            }
        }
        if (!TextUtils.isEmpty(address) && !TextUtils.isEmpty(longitude) && TextUtils.isEmpty(latitude)) {
        }
        // The keys differ in case ("yuyue_name" and "Yuyue_phone") and must match the save calls
        // made on submit.
        String yuyueName = SaveOrDeletePrefrence.look(this, "yuyue_name");
        String yuyuePhone = SaveOrDeletePrefrence.look(this, "Yuyue_phone");
        // Both values must be saved before either is prefilled.
        if (!"defaul".equals(yuyueName) && !"defaul".equals(yuyuePhone)) {//添加判断，优化内容；
            etYuyueName.setText(yuyueName);
            etYuyuePhone.setText(yuyuePhone);
        }
        category_value = bean.getCategory();
        // Wash-car mode shows the address only when both station id and address are known, hides
        // the worker row and shows the contact fields. The other mode hides the contact fields,
        // shows the worker row and fetches the user's addresses into handler case 6.
        if ("1".equals(category_value)) {//洗车；定位模式；
            LogUtils.e("wwwwwwwww" + wsid);
            if (!TextUtils.isEmpty(wsid) && !TextUtils.isEmpty(address)) {
                yuyueDizhiTv.setText(address);
            } else {
                LogUtils.e("address == null");
            }
            yuyueGongrenBt.setVisibility(View.GONE);
            yuyueLlRemark.setVisibility(View.VISIBLE);
            etYuyueName.setVisibility(View.VISIBLE);
            etYuyuePhone.setVisibility(View.VISIBLE);
        } else {//地址选择模式；
            etYuyueName.setVisibility(View.GONE);
            etYuyuePhone.setVisibility(View.GONE);
            yuyueGongrenBt.setVisibility(View.VISIBLE);
            yuyueLlRemark.setVisibility(View.VISIBLE);
            MyHttpUtils.header(getApplicationContext() ,handler, 6, 0, MyUrl.URL + MyUrl.GETDiZhi);

        }
    }

    /**
     * Created without a Looper argument, so it runs on the thread that constructs the activity.
     * Every request in this class names it as the reply target with a distinct what code.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                // Shared by all requests as the failure code, so the message does not say which
                // request failed.
                case 0:
                    ToastUtil.showShort(MyApp.getInstance(),"请检查网络");
                    break;

                // Reply to the "price" booking. A body that is not JSON, or that lacks "code",
                // "data" or one of the price fields, only prints a stack trace.
                case 1:
                    String json = (String) msg.obj;
                    LogUtils.e("预约结果：" + json);
                    try {
                        JSONObject object = new JSONObject(json);
                        if (object.getString("code").equals("1")) {//成功之后，界面跳转；
                            lt.success();
                            JSONObject object1 = object.getJSONObject("data");
                            // The order values are stored before the delayed thread starts,
                            // because case 2 reads them from these fields.
                            order_number = object1.getString("order_number");
                            rea_price = object1.getDouble("real_price");
                            price = object1.getDouble("price");
                            vip_price = object1.getDouble("vip_price");

                            // Waits one second off the main thread so the success animation stays
                            // visible, then posts 2 back to this handler to leave the screen.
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
                        } else if (object.getString("code").equals("404")) {//Token 过期
                            ((MyApp) getApplication()).deleteUser();
                            SaveOrDeletePrefrence.delete(getApplication(), "token");
                            ToastUtil.showShort(MyApp.getInstance(),"登录超时，请重新登陆");
                            lt.setText("登录超时，请重新登陆");
                            lt.error();


                        } else if (object.getString("code").equals("101")) {//无默认地址
                            ToastUtil.showShort(MyApp.getInstance(),"请添加默认地址！");
                            // No default address: opens the address screen for the user to add
                            // one; this screen stays open underneath.
                            Intent intent = new Intent(YuYueActivity.this, MineAddressActivity.class);
                            intent.putExtra("title", "添加并选择地址");
                            startActivity(intent);
                            lt.error();
                        } else if (object.getString("code").equals("109")) {
                            ToastUtil.showShort(MyApp.getInstance(),"这个时间已经有预约，请更换预约时间！");
                            lt.setText("这个时间已经有预约，请更换预约时间！");
                            lt.error();
                        } else if(object.getString("code").equals("121")){
                            ToastUtil.showShort(MyApp.getInstance(),"当前城市没有开通该服务");
                            lt.setText("当前城市没有开通该服务");
                            lt.error();
                        }else {
                            ToastUtil.showShort(MyApp.getInstance(),object.getString("message"));
                            lt.error();
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    break;
                case 2:
                    // Price goes as a double extra while real_price and vip_price go as strings,
                    // so the payment screen must read them with matching types.
                    Intent intent = new Intent(YuYueActivity.this, CarCleanPayActivity.class);
                    intent.putExtra("order_number", order_number);
                    intent.putExtra("price", price);
                    intent.putExtra("real_price", rea_price + "");
                    intent.putExtra("vip_price", vip_price + "");
                    LogUtils.e("跳转前：" + vip_price + "");
                    intent.putExtra("title", bean.getName());
                    intent.putExtra("type", MyUrl.TYPE_Ser);
                    startActivity(intent);
                    // Finishes so that going back from payment does not return to the filled
                    // booking form.
                    finish();
                    break;

                // Reply to the "noprice" booking. It handles the same codes as case 1 except 121,
                // and on success it does not read any order data.
                case 3://站点的预约请求；
                    String json2 = (String) msg.obj;
                    LogUtils.e("预约 预约结果：" + json2);
                    try {
                        JSONObject object = new JSONObject(json2);
                        if (object.getString("code").equals("1")) {//成功之后，界面跳转；
                            lt.success();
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
                        } else if (object.getString("code").equals("404")) {//Token 过期
                            ((MyApp) getApplication()).deleteUser();
                            SaveOrDeletePrefrence.delete(getApplication(), "token");
                            ToastUtil.showShort(MyApp.getInstance(),"登录超时，请重新登陆");
                            lt.error();
                        } else if (object.getString("code").equals("101")) {//无默认地址
                            ToastUtil.showShort(MyApp.getInstance(),"无默认地址，请添加地址！");
                            lt.error();
                        } else if (object.getString("code").equals("109")) {//勿下达【重复订单】！
                            ToastUtil.showShort(MyApp.getInstance(),"请勿下达重复订单！");
                            lt.error();
                        } else {
                            ToastUtil.showShort(MyApp.getInstance(),object.getString("message"));
                            lt.error();
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    break;

                case 4://站点预约成功后跳转；
                    // Unlike case 2, this activity is not finished after opening the finished
                    // screen.
                    Intent intent1 = new Intent(YuYueActivity.this, YuyuefinishActivity.class);
                    startActivity(intent1);
                    break;
                    //获取车辆的数据；
                case 5:
                    // Car list: the first car is preselected and shown as number-brand-colour; an
                    // empty list leaves car_id at 0.
                    String json5 = (String) msg.obj;
                    LogUtils.e("获取车辆数据" + json5);
                    try {
                        JSONObject jsonObject = new JSONObject(json5);
                        if (jsonObject.getString("code").equals("1")) {
                            Gson gson = new Gson();
                            Car car = gson.fromJson(json5, Car.class);
                            if (car.getData().size() != 0) {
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

                case 6:
                    // Address list for the non-wash mode: the first address is selected, its parts
                    // joined with no separators.
                    String json3 = (String) msg.obj;
                    LogUtils.e("获取我的地址 数据" + json3);
                    try {
                        JSONObject object = new JSONObject(json3);
                        if (object.getString("code").equals("1")) {

                            Gson gson = new Gson();
                            WDDZEntity wddzEntity = gson.fromJson(json3, WDDZEntity.class);
                            if (wddzEntity.getData().size() != 0) {
                                WDDZEntity.DataBean bean = wddzEntity.getData().get(0);
                                yuyueDizhiTv.setText(bean.getProvince() + bean.getCity() + bean.getArea() + bean.getStreet() + bean.getDetail_address());
                                bespeak_address_id = bean.getId();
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
                case 7:
                    // Service hours for the city. Example: "08:30:00" and "18:30:00" give "08:30"
                    // and "18:30", with bounds 8 and 18. Only the hour is compared, so 18:10 is
                    // still rejected. A time string shorter than five characters fails in
                    // substring, is caught by the generic handler, and the earlier values are
                    // kept.
                    String json7 = (String) msg.obj;
                    LogUtils.e("获取当前城市 服务时间 " + json7);
                    try {
                        JSONObject object = new JSONObject(json7);
                        if (object.getString("code").equals("1")) {
                            JSONObject object1 = object.getJSONObject("data");
                            serviceBeginTime = object1.getString("service_begin_time").substring(0, 5);
                            serviceEndTime = object1.getString("service_end_time").substring(0, 5);
                            // A default time chosen before this reply arrives was checked against
                            // the earlier bounds and is not re-checked here.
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
                case 8:
                    // Keeps the current address if its id is still in the list; otherwise it takes
                    // the first one. An empty list resets the id to 0 and shows the prompt text.
                    String json8 = (String) msg.obj;
                    LogUtils.e("检验我的地址 数据" + json8);
                    try {
                        JSONObject object = new JSONObject(json8);
                        if (object.getString("code").equals("1")) {

                            Gson gson = new Gson();
                            WDDZEntity wddzEntity = gson.fromJson(json8, WDDZEntity.class);

                            if (wddzEntity.getData().size() != 0) {
                                //检验当前选中的地址是否还存在，不存在就用接口返回的第一个地址
                                boolean hasUp = false;
                                for (int i = 0; i < wddzEntity.getData().size(); i++) {
                                    if (wddzEntity.getData().get(i).getId() == bespeak_address_id) {
                                        hasUp = true;
                                        break;
                                    }
                                }

                                if (!hasUp) {
                                    WDDZEntity.DataBean bean = wddzEntity.getData().get(0);
                                    yuyueDizhiTv.setText(bean.getProvince() + bean.getCity() + bean.getArea() + bean.getStreet() + bean.getDetail_address());
                                    bespeak_address_id = bean.getId();
                                }

                            } else {
                                yuyueDizhiTv.setText("请选择地址");
                                bespeak_address_id = 0;
                                LogUtils.e("木有地址啊~~");
                            }

                        } else {
                            LogUtils.e("各种失败~~");
                        }
                    } catch (JSONException e) {
                        LogUtils.e("GG,json解析失败" + e.toString());
                    }
                    break;
            }
        }
    };
    /**
     * Hour bounds for bookings: an hour h is accepted when beginNum <= h < endNum. initView parses
     * them from the defaults below, giving 8 and 18.
     */
    private int beginNum;
    private int endNum;
    /**
     * Shown in the out-of-hours toast and used as the fallback booking time; case 7 replaces both
     * with the city's hours.
     */
    private String serviceBeginTime = "08:00";
    private String serviceEndTime = "18:00";

    /**
     * Sets up the loading toast, derives the hour bounds, requests the car list (case 5) and picks
     * a default booking time.
     */
    @Override
    public void initView() {
        initTitleBar(bean.getName());
        lt = new LoadToast(this);
        lt.setText("正在预约...");
        lt.setTranslationY(100);
        lt.setTextColor(R.color.AppPrimary).setBackgroundColor(Color.WHITE).setProgressColor(R.color.AppPrimary);
        //打开时默认确认时间：
        try {
            beginNum = Integer.parseInt(serviceBeginTime.substring(0, 2));
            endNum = Integer.parseInt(serviceEndTime.substring(0, 2));
        } catch (Exception e) {
            LogUtils.e("类型转换失败了~~~" + e.toString());
        }

        // Requested regardless of mode; the car row is visible only in "price" mode.
        MyHttpUtils.header(getApplicationContext() ,handler, 5, 0, MyUrl.GetCar);
        LogUtils.e("timetag " + timetag);

        // The substrings assume DEFAULT_DATE_FORMAT starts "yyyy-MM-dd HH:mm" (date at 0-10, hour
        // at 11-13). Example with bounds 8 and 18: at 09:20 the candidate is 10:20, which is in
        // range, giving "yyyy-MM-dd(week) 10:20". At 17:30 the candidate is 18:30, whose hour 18
        // is not below 18, so tomorrow at "08:00" is used and a toast names the hours.
        if ("0".equals(timetag)) {
            String currentTimeInString = TimeUtil.getTime(TimeUtil.getCurrentTimeInLong() + 60 * 60 * 1000,
                    TimeUtil.DEFAULT_DATE_FORMAT);
            LogUtils.e(currentTimeInString);

            if (Integer.parseInt(currentTimeInString.substring(11, 13))>=beginNum&&Integer.parseInt(currentTimeInString.substring(11, 13))<endNum){
                bespeak_time = currentTimeInString.substring(0, 10) + "(" + TimeUtil.getWeek(currentTimeInString.substring(0, 10)) + ") " + currentTimeInString.substring(11, 16);
                yuyueTimeTv.setText(bespeak_time);
            }else {
                String currentTimeInStrin = TimeUtil.getTime(TimeUtil.getCurrentTimeInLong() + 24 * 60 * 60 * 1000,
                        TimeUtil.DEFAULT_DATE_FORMAT);
                bespeak_time = currentTimeInStrin.substring(0, 10) + "(" + TimeUtil.getWeek(currentTimeInStrin.substring(0, 10)) + ") " + serviceBeginTime;
                yuyueTimeTv.setText(bespeak_time);
                ToastUtil.showShort(this,"预约时间仅限于每天"+serviceBeginTime+"--"+serviceEndTime);
            }

        } else {
            //明天时间：
            String currentTimeInString = TimeUtil.getTime(TimeUtil.getCurrentTimeInLong() + 24 * 60 * 60 * 1000,
                    TimeUtil.DEFAULT_DATE_FORMAT);
            LogUtils.e(currentTimeInString);
            // Tomorrow branch: the same time tomorrow is kept when in hours; otherwise tomorrow at
            // the opening time is used, not the day after.
            if (Integer.parseInt(currentTimeInString.substring(11, 13))>=beginNum&&Integer.parseInt(currentTimeInString.substring(11, 13))<endNum){
                bespeak_time = currentTimeInString.substring(0, 10) + "(" + TimeUtil.getWeek(currentTimeInString.substring(0, 10)) + ") " + currentTimeInString.substring(11, 16);
                yuyueTimeTv.setText(bespeak_time);
            }else {
                bespeak_time = currentTimeInString.substring(0, 10) + "(" + TimeUtil.getWeek(currentTimeInString.substring(0, 10)) + ") " + serviceBeginTime;
                yuyueTimeTv.setText(bespeak_time);
                ToastUtil.showShort(this,"预约时间仅限于每天"+serviceBeginTime+"--"+serviceEndTime);
            }
        }

    }

    /**
     * Shows the car row and "next step" text for "price", hides it for "noprice"; any other tag
     * leaves the layout defaults. Then it loads the service hours and labels.
     */
    @Override
    public void initData() {
        if (tag.equals("price")) {
            yuyueCarBt.setVisibility(View.VISIBLE);
            yuyueBt.setText("下一步");
        } else if (tag.equals("noprice")) {
            yuyueCarBt.setVisibility(View.GONE);
            yuyueBt.setText("立即预约");
        }
        setDatas();
    }

    private void setDatas() {
        HashMap<String, Object> map = new HashMap<>();
        map.put("city", SaveOrDeletePrefrence.look(this, "city"));
        // Uses the saved city with okHttpUtils, not the header variant used for the other
        // requests; the reply arrives as handler message 7.
        MyHttpUtils.okHttpUtils(map, handler, 7, 0, MyUrl.GetServiceTime);
        yuyueXiangmuTv.setText(bean.getName());
        // Example: price "30" and unit "次" display as "￥30元/次".
        yuyuePriceTv.setText("￥" + bean.getPrice() + "元/" + bean.getUnit());
    }

    /**
     * Returns the moment distanceDay days from now as "yyyy-MM-dd HH:mm". Calendar rolls day
     * overflow into the next month, so seven days after the 28th of a 30-day month is the 5th. The
     * format-then-parse round trip leaves a Date at whole-minute precision, and the returned text
     * is the same as the first format.
     */
    public static String getOldDate(int distanceDay) {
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

    //显示时间选择器
    private void showTimePicker() {
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        Date curDate = new Date(System.currentTimeMillis());
        String nowTime = formatter.format(curDate);
        String maxTime = getOldDate(7);//开始和结束时间；当前时间加上几天；
        TimeSelector timeSelector = new TimeSelector(this, new TimeSelector.ResultHandler() {
            @Override
            public void handle(String time) {
                LogUtils.e("" + time);
                // Example with bounds 8 and 18: "2019-06-30 11:50" becomes "2019-06-30(星期日)
                // 11:50", while "2019-06-30 18:05" is rejected because hour 18 is not below 18.
                if (Integer.parseInt(time.substring(11, 13))>=beginNum&&Integer.parseInt(time.substring(11, 13))<endNum){
                    bespeak_time = time.substring(0, 10) + "(" + TimeUtil.getWeek(time.substring(0, 10)) + ") " + time.substring(11, 16);
                    //2019-06-30(星期日) 11:50 这是显示的时间格式
                    yuyueTimeTv.setText(bespeak_time);
                }else {
                    bespeak_time = null;
                    yuyueTimeTv.setText("选择服务时间");
                    ToastUtil.showShort(YuYueActivity.this ,"预约时间仅限于每天"+serviceBeginTime+"--"+serviceEndTime);
                }


            }
        }, nowTime, maxTime);
        timeSelector.setIsLoop(false);//设置是否循环滚动
        timeSelector.show();
    }

    /**
     * Order values filled by handler case 1 and read by case 2 to build the payment intent.
     */
    private double price;
    private double rea_price;
    private Double vip_price;
    private String order_number;

    //提交各种数据去预约，而去支付
    @OnClick({R.id.yuyue_timeBt, R.id.yuyue_dizhiBt, R.id.yuyue_gongrenBt, R.id.yuyue_carBt, R.id.yuyue_bt, R.id.yuyue_pic2, R.id.yuyue_pic4})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.yuyue_timeBt:
                showTimePicker();
                break;

            case R.id.yuyue_dizhiBt:
                // Wash-car mode uses the map picker, whose reply under result code 1 supplies
                // coordinates and station id; the other mode uses the address list, whose reply
                // under code 4 supplies the address id.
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
                intent1.putExtra("category", bean.getCategory());
                // The worker picker receives the service category and station id; its reply under
                // result code 2 sets workman_id.
                intent1.putExtra("wsid", wsid);
                startActivityForResult(intent1, DIZHI);
                break;

            case R.id.yuyue_carBt://去选择车辆
                Intent intent2 = new Intent(this, CarSelectActivity.class);
                startActivityForResult(intent2, DIZHI);
                break;

            case R.id.yuyue_bt://点击这个按钮，提交预约
                LogUtils.e("地址id：" + bespeak_address_id + "\n" + "服务id：" + service_id + "\n" +
                        "服务时间：" + bespeak_time + "\n" + "工人id：" + workman_id + "\n" +
                        "车id：" + car_id + "\n" + "wsid站点id：" + wsid);
                //车，时间，人，项目，地址都是不能为null的
                String username = etYuyueName.getText().toString();
                String userphone = etYuyuePhone.getText().toString();

                if (tag.equals("price")) {
                    // Any missing field in "price" mode, including name or phone, shows the same
                    // car-info message.
                    if (service_id == 0 || bespeak_time == null || car_id == 0 || TextUtils.isEmpty(username) || TextUtils.isEmpty(userphone)) {
                        ToastUtil.showShort(this, "请填写车辆信息！");
                    } else {
                        // Address, latitude and longitude must all be present, whether they came
                        // from extras, preferences or the map picker.
                        if (!TextUtils.isEmpty(address) && !TextUtils.isEmpty(longitude) && !TextUtils.isEmpty(latitude)) {

                            if (MyStringUtil.checkPhone(userphone)) {
                                HashMap<String, Object> map = new HashMap<>();
                                map.put("service_id", service_id);
                                if (!TextUtils.isEmpty(wsid)) {
                                    map.put("wsid", wsid);
                                    // The loader is shown only after every check has passed, so
                                    // rejected submits never leave it spinning.
                                    lt.show();
                                    map.put("bespeak_time", bespeak_time);
                                    map.put("user_name", username);
                                    map.put("user_phone", userphone);
                                    // The contact is saved before the request is sent, so it is
                                    // prefilled next time even if the booking fails.
                                    SaveOrDeletePrefrence.save(this, "yuyue_name", username);
                                    SaveOrDeletePrefrence.save(this, "Yuyue_phone", userphone);
                                    map.put("address", address);
                                    LogUtils.e("latitude === " + latitude);
                                    LogUtils.e("longitude === " + longitude);
                                    // Coordinates are converted from BD-09 to GCJ-02 before
                                    // sending, with latitude first; non-numeric stored coordinates
                                    // throw in parseDouble.
                                    double[] latlon = TransUtils.bd09_To_Gcj02(Double.parseDouble(latitude), Double.parseDouble(longitude));
                                    LogUtils.e("转换之后----------   " + latlon[0] + "     " + latlon[1]);
                                    map.put("latitude", latlon[0]);
                                    map.put("longitude", latlon[1]);
                                    String remark = yuyueEtRemark.getText().toString();
                                    if (!TextUtils.isEmpty(remark)) {
                                        map.put("remark", remark);
                                    }
                                    map.put("car_id", car_id);
                                    map.put("city", SaveOrDeletePrefrence.look(this, "city"));
                                    // The signature is the SHA-1 of service_id, wsid, bespeak_time
                                    // and phone joined in that order with no separators. Example:
                                    // service_id 12 and wsid "3" give "123" followed by the time
                                    // text and then the phone digits. The server-side check
                                    // depends on this exact order.
                                    String sign = service_id + wsid + bespeak_time + userphone;
                                    String sha1String = EncryptUtils.encryptSHA1ToString(sign);
                                    LogUtils.e(sha1String);
                                    map.put("sign", sha1String);
                                    // The reply arrives as handler message 1.
                                    MyHttpUtils.okHttpUtilsHead(this, map, handler, 1, 0, MyUrl.PlaceYuYueWashCar);
                                } else {
                                    ToastUtil.showShort(this, "请先选择地址！");
                                }
                            } else {
                                ToastUtil.showShort(this, "请检查您输入的手机号");
                            }

                        } else {
                            ToastUtil.showShort(this, "请选择地址！");
                        }
                    }
                } else if (tag.equals("noprice")) {
                    // Address is optional here: it is left out when 0. car_id is sent even when 0,
                    // and wsid may be null.
                    if (service_id == 0 || bespeak_time == null || workman_id == 0) {
                        ToastUtil.showShort(this, "请填写完整信息！");
                    } else {
                        lt.show();
                        HashMap<String, Object> map = new HashMap<>();
                        if (bespeak_address_id != 0) {
                            map.put("bespeak_address_id", bespeak_address_id);
                        }
                        LogUtils.e(bespeak_address_id + "aa" + service_id + "aa" + bespeak_time + "aa" + workman_id);
                        map.put("service_id", service_id);
                        map.put("bespeak_time", bespeak_time);
                        map.put("workman_id", workman_id);
                        map.put("wsid", wsid);
                        map.put("car_id", car_id);
                        map.put("city", SaveOrDeletePrefrence.look(this, "city"));
                        // Unlike the "price" path, the path here is prefixed with MyUrl.URL; the
                        // reply arrives as handler message 3.
                        MyHttpUtils.okHttpUtilsHead(this, map, handler, 3, 0, MyUrl.URL + MyUrl.YuYue);
                    }
                }
                break;
        }
    }

}
