/*
 * Runs the booking (order placement) screen for one service: getPreIntent reads the service bean,
 * site id and location from the intent or saved preferences, and shows either the car row or the
 * worker row depending on the service category. initView sets a default booking time and requests
 * the user's cars, and initData requests the discount flag and the city's service hours. Clicks
 * open picker screens whose answers come back through onActivityResult and update shared fields
 * such as car_id, workman_id, address and wsid. On submit, those fields are read into a request
 * map that is posted to one of two endpoints chosen by tag. Every server reply arrives in the
 * handler keyed by message code, and successful orders move on after a delayed follow-up message.
 */
package com.telribex.reginet.yizhangb.pro.firstPage.ui;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.telribex.reginet.yizhangb.R;
import com.telribex.reginet.yizhangb.program.base.constant.MyUrl;
import com.telribex.reginet.yizhangb.program.base.ui.BaseActivity;
import com.telribex.reginet.yizhangb.myapp.MyApp;
import com.telribex.reginet.yizhangb.pro.firstPage.entity.Car;
import com.telribex.reginet.yizhangb.pro.firstPage.entity.RightBeanCopy;
import com.telribex.reginet.yizhangb.pro.firstPage.entity.WDDZEntity;
import com.telribex.reginet.yizhangb.pro.firstPage.ui.fragment.CarCleanPayActivity;
import com.telribex.reginet.yizhangb.program.mine.address.ui.MineAddressActivity;
import com.telribex.reginet.yizhangb.utils.EncryptUtils;
import com.telribex.reginet.yizhangb.utils.LogUtils;
import com.telribex.reginet.yizhangb.utils.MyHttpUtils;
import com.telribex.reginet.yizhangb.utils.MyStringUtil;
import com.telribex.reginet.yizhangb.utils.SaveOrDeletePrefrence;
import com.telribex.reginet.yizhangb.utils.ThreadUtils;
import com.telribex.reginet.yizhangb.utils.TimeUtil;
import com.telribex.reginet.yizhangb.utils.ToastUtil;
import com.telribex.reginet.yizhangb.utils.TransUtils;
import com.telribex.reginet.yizhangb.utils.interfaces.ThreadUtilInterface;
import com.telribex.reginet.yizhangb.view.TimeSelector;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import net.steamcrafted.loadtoast.LoadToast;

import org.json.JSONException;
import org.json.JSONObject;

/*
 *
 * 预约下单
 *
 * */

public class YuYueActivity1 extends BaseActivity {

    @BindView(R.id.title_bar_back_iv)
    ImageView mTitleBarBackIv;
    @BindView(R.id.title_bar_title)
    TextView mTitleBarTitle;
    @BindView(R.id.iv_service_pic)
    ImageView mIvServicePic;
    @BindView(R.id.tv_service_type)
    TextView mTvServiceType;
    @BindView(R.id.tv_service_info)
    TextView mTvServiceInfo;
    @BindView(R.id.tv_service_price)
    TextView mTvServicePrice;
    @BindView(R.id.tv_service_price_vip)
    TextView mTvServicePriceVip;
    @BindView(R.id.tv_user_name)
    TextView mTvUserName;
    @BindView(R.id.tv_user_phone)
    TextView mTvUserPhone;
    @BindView(R.id.tv_user_address)
    TextView mTvUserAddress;
    @BindView(R.id.tv_yuyue_time)
    TextView mTvYuyueTime;
    @BindView(R.id.tv_car)
    TextView mTvCar;
    @BindView(R.id.tv_car_info)
    TextView mTvCarInfo;
    @BindView(R.id.tv_remark)
    TextView mTvRemark;
    @BindView(R.id.et_remark)
    TextView mEtRemark;
    @BindView(R.id.tv_yuyue)
    TextView mTvYuyue;
    @BindView(R.id.tv_service_tip)
    TextView mTvServiceTip;
    @BindView(R.id.tv_submit_order)
    TextView mTvSubmitOrder;
    @BindView(R.id.ll_service_tip)
    LinearLayout mLlServiceTip;
    @BindView(R.id.yuyue_carBt)
    RelativeLayout yuyueCarBt;
    @BindView(R.id.yuyue_pic4)
    TextView yuyuePic4;
    @BindView(R.id.yuyue_gongrenTv)
    TextView yuyueGongrenTv;
    @BindView(R.id.yuyue_gongrenBt)
    RelativeLayout yuyueGongrenBt;
    @BindView(R.id.rl_remark_info)
    RelativeLayout mRlRemarkInfo;
    /**
     * Service data passed in through the intent; supplies the id, name, prices, description and
     * category used throughout the screen.
     */
    private RightBeanCopy bean;
    /**
     * Loading toast shown once a submit passes validation; the handler ends it with success() or
     * error() for each server reply it understands.
     */
    private LoadToast lt;
    /**
     * "price" selects the car-wash order posted to PlaceYuYueWashCar (reply code 1), and "noprice"
     * selects the worker booking posted to YuYue (reply code 3); for any other value the submit
     * button does nothing.
     */
    private String tag;
    /**
     * 0 means no car chosen; set from the first car in the list reply (code 5) or from the car
     * picker result (resultCode 3).
     */
    private int car_id;
    /**
     * "0" makes the default booking time one hour from now; any other value makes it one day from
     * now.
     */
    private String timetag;
    private String wsid;
    private String address;
    private String longitude;
    private String latitude;
    /**
     * 0 means no address chosen, and the worker booking sends this id only when it is non-zero.
     */
    private int bespeak_address_id;
    private int service_id;
    /**
     * Text of the form date, weekday in brackets, then HH:mm; null means no valid time is chosen,
     * which blocks both submit paths.
     */
    private String bespeak_time;
    private int workman_id;
    /**
     * Order details from a successful car-wash reply, kept here so message 2 can forward them to
     * the payment screen.
     */
    private String order_number;
    private double price;
    private double rea_price;
    private Double vip_price;

    /**
     * Hours of service as "HH:mm" strings; beginNum and endNum hold their hour parts, and an hour
     * h is accepted when beginNum <= h < endNum.
     */
    private String serviceBeginTime = "08:00";//默认服务时间为 08:00-18:00
    private String serviceEndTime = "18:00";
    /**
     * Initial bounds 0 and 24 would accept every hour, but initView replaces them with 8 and 18
     * from the default strings before any time is checked.
     */
    private int beginNum = 0;
    private int endNum = 24;
    /**
     * Request code 1 is passed to every picker; onActivityResult switches on the result code
     * instead, so the child screen's result code (1 user info, 2 worker, 3 car, 4 address) tells
     * which picker answered.
     */
    private int DIZHI = 1;
    private AlertDialog alertDialog0;
    private String yuyuedesc;
    /**
     * "1" shows the car row and hides the worker row; any other value does the reverse and loads
     * the address list.
     */
    private String category_value;

    @Override
    public int getLayoutId() {
        return R.layout.activity_yu_yue3;
    }

    @Override
    public void getPreIntent() {
        tag = getIntent().getStringExtra("tag");
        timetag = getIntent().getStringExtra("timetag");
        wsid = getIntent().getStringExtra("wsid");
        try {
            // The cast and id parse share one try block, so if either fails the exception is only
            // printed and service_id stays 0, which later fails the submit check.
            bean = (RightBeanCopy) getIntent().getSerializableExtra("bean");
            service_id = Integer.parseInt(bean.getId());
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (bean == null) {
            ToastUtil.showShort("出现些小故障，请稍后再试！");
        }

        LogUtils.e(wsid + "  aaaaaaaa");
        // With no site id in the intent, the saved one is used unless it is empty or "defaul",
        // which the code treats as "nothing stored".
        if (TextUtils.isEmpty(wsid)) {
            String spwsid = SaveOrDeletePrefrence.look(YuYueActivity1.this, "wsid");
            if (!TextUtils.isEmpty(spwsid) && !"defaul".equals(spwsid)) {
                wsid = spwsid;
            }
        }
        LogUtils.e(wsid + "  ddddddddddddd");
        address = getIntent().getStringExtra("address");
        longitude = getIntent().getStringExtra("longitude");
        latitude = getIntent().getStringExtra("latitude");
        yuyuedesc = getIntent().getStringExtra("desc1");
        LogUtils.e(yuyuedesc + "   描述  " + bean.getDesc1());
        // Tip text priority: the intent's desc1 first, then the bean's own desc1, and the tip row
        // is hidden when both are empty.
        if (!TextUtils.isEmpty(yuyuedesc)) {
            mLlServiceTip.setVisibility(View.VISIBLE);
            mTvServiceTip.setText(yuyuedesc);
        } else {
            if (!TextUtils.isEmpty(bean.getDesc1())) {
                mLlServiceTip.setVisibility(View.VISIBLE);
                mTvServiceTip.setText(bean.getDesc1());
            } else {
                mLlServiceTip.setVisibility(View.GONE);
            }

        }
        // Saved location is loaded only when all three intent extras are empty; if any saved part
        // is "defaul", all three are cleared together so address and coordinates are never half
        // set.
        if (TextUtils.isEmpty(address) && TextUtils.isEmpty(longitude) && TextUtils.isEmpty(latitude)) {
            address = SaveOrDeletePrefrence.look(YuYueActivity1.this, "address");
            latitude = SaveOrDeletePrefrence.look(YuYueActivity1.this, "latitude");
            longitude = SaveOrDeletePrefrence.look(YuYueActivity1.this, "longitude");
            if ("defaul".equals(address) || "defaul".equals(latitude) || "defaul".equals(longitude)) {
                address = null;
                latitude = null;
                longitude = null;
            }
        }
        if (!TextUtils.isEmpty(address) && !TextUtils.isEmpty(longitude) && TextUtils.isEmpty(latitude)) {

        }
        // Name and phone saved by an earlier car-wash submit are shown again, unless either one is
        // still "defaul".
        String yuyueName = SaveOrDeletePrefrence.look(YuYueActivity1.this, "yuyue_name");
        String yuyuePhone = SaveOrDeletePrefrence.look(YuYueActivity1.this, "Yuyue_phone");
        if (!"defaul".equals(yuyueName) && !"defaul".equals(yuyuePhone)) {
            mTvUserName.setText(yuyueName);
            mTvUserPhone.setText(yuyuePhone);
        }

        category_value = bean.getCategory();
        LogUtils.e("category_value----" + category_value);
        mRlRemarkInfo.setVisibility(View.VISIBLE);
        mTvUserName.setVisibility(View.VISIBLE);
        mTvUserPhone.setVisibility(View.VISIBLE);
        if ("1".equals(category_value)) {
            LogUtils.e("wwwwwwwww" + wsid);
            // Address text is shown only when both a site id and an address are known, because the
            // car-wash submit needs both.
            if (TextUtils.isEmpty(wsid) || TextUtils.isEmpty(address)) {
                LogUtils.e("address == null");

            } else {
                mTvUserAddress.setText(address);
            }


            yuyueCarBt.setVisibility(View.VISIBLE);
            yuyueGongrenBt.setVisibility(View.GONE);
        } else {

            yuyueCarBt.setVisibility(View.GONE);
            yuyueGongrenBt.setVisibility(View.VISIBLE);
            // Non-car services fetch the user's address list; reply code 6 fills in the default
            // address, name and phone.
            MyHttpUtils.header(getApplicationContext(), handler, 6, 0, MyUrl.GETDiZhi);
        }


    }

    @Override
    public void initView() {
        initTitleBar("订单详情");

        // 加载中对话框

        lt = new LoadToast(this);
        lt.setText("正在预约...");
        lt.setTranslationY(100);
        lt.setTextColor(R.color.AppPrimary)
                .setBackgroundColor(Color.WHITE)
                .setProgressColor(R.color.AppPrimary);


        // With the default strings this gives beginNum 8 and endNum 18; the service-hours reply
        // (code 7) may replace them later, after the default time below has already been checked.
        try {
            beginNum = Integer.parseInt(serviceBeginTime.substring(0, 2));
            endNum = Integer.parseInt(serviceEndTime.substring(0, 2));
        } catch (Exception e) {
            LogUtils.e("类型转换失败了~~~" + e.toString());
        }
        // Car list reply arrives as code 5 and preselects the first car.
        MyHttpUtils.header(getApplicationContext(), handler, 5, 0, MyUrl.GetCar);


        LogUtils.e("timetag " + timetag);
        //timetag 为 "0" 时，默认预约时间向后加一个小时
        if ("0".equals(timetag)) {
            // The substrings assume the formatted text has the date in characters 0–10, the hour
            // in 11–13 and HH:mm in 11–16. Example: at 17:30 the +1 hour time is 18:30, hour 18 is
            // not below 18, so the booking falls to the next day at the service start time and the
            // hours toast is shown.
            String currentTimeInString = TimeUtil.getTime(TimeUtil.getCurrentTimeInLong() + 1000 * 60 * 60,
                    TimeUtil.DEFAULT_DATE_FORMAT);
            LogUtils.e(currentTimeInString);

            if (Integer.parseInt(currentTimeInString.substring(11, 13)) >= beginNum
                    && Integer.parseInt(currentTimeInString.substring(11, 13)) < endNum) {
                bespeak_time = currentTimeInString.substring(0, 10) + "(" + TimeUtil.getWeek(currentTimeInString.substring(0, 10)) + ") " + currentTimeInString.substring(11, 16);
                mTvYuyueTime.setText(bespeak_time);
            } else {
                String currentTimeInStrin = TimeUtil.getTime(TimeUtil.getCurrentTimeInLong() + 1000 * 60 * 60 * 24,
                        TimeUtil.DEFAULT_DATE_FORMAT);
                bespeak_time = currentTimeInStrin.substring(0, 10) + "(" + TimeUtil.getWeek(currentTimeInStrin.substring(0, 10)) + ") " + serviceBeginTime;
                mTvYuyueTime.setText(bespeak_time);
                ToastUtil.showShort(YuYueActivity1.this, "预约时间仅限于每天" + serviceBeginTime + "--" + serviceEndTime);
            }
        } else {
            //否则默认预约时间向后加一天
            String currentTimeInString = TimeUtil.getTime(TimeUtil.getCurrentTimeInLong() + 1000 * 60 * 60 * 24,
                    TimeUtil.DEFAULT_DATE_FORMAT);
            LogUtils.e(currentTimeInString);
            // The next-day default keeps the current clock time when it falls inside service
            // hours; otherwise it uses the start time on that same next day.
            if (Integer.parseInt(currentTimeInString.substring(11, 13)) >= beginNum
                    && Integer.parseInt(currentTimeInString.substring(11, 13)) < endNum) {
                bespeak_time = currentTimeInString.substring(0, 10) + "(" + TimeUtil.getWeek(currentTimeInString.substring(0, 10)) + ") " + currentTimeInString.substring(11, 16);
                mTvYuyueTime.setText(bespeak_time);
            } else {
                bespeak_time = currentTimeInString.substring(0, 10) + "(" + TimeUtil.getWeek(currentTimeInString.substring(0, 10)) + ") " + serviceBeginTime;
                mTvYuyueTime.setText(bespeak_time);
                ToastUtil.showShort(YuYueActivity1.this, "预约时间仅限于每天" + serviceBeginTime + "--" + serviceEndTime
                );
            }
        }

    }

    @Override
    public void initData() {
        // Button label follows the same tag values that choose the submit path.
        if (tag.equals("price")) {
            mTvSubmitOrder.setText("提交订单");
        } else if (tag.equals("noprice")) {
            mTvSubmitOrder.setText("立即预约");
        }

        HashMap map0 = new HashMap();
        map0.put("service_id", bean.getId());
        // Asks whether this service carries the discount flag; the reply arrives as code 9 and
        // sets is_q.
        MyHttpUtils.okHttpUtilsHead(YuYueActivity1.this, map0, handler, 9, 0, MyUrl.GetIsQ);


        setDatas();
    }

    /**
     * "1" makes both submit paths put a discount marker in front of the remark; it stays "0" until
     * reply code 9 says otherwise.
     */
    String is_q = "0";

    private void setDatas() {
        HashMap map = new HashMap();
        map.put("city", SaveOrDeletePrefrence.look(YuYueActivity1.this, "city"));
        // Service hours for the saved city come back as code 7.
        MyHttpUtils.okHttpUtils(map, handler, 7, 0, MyUrl.GetServiceTime);

        mTvServiceType.setText(bean.getName());

        if (TextUtils.isEmpty(bean.getDesc())) {
            mTvServiceInfo.setText("");
            mTvServiceInfo.setVisibility(View.GONE);
        } else {
            mTvServiceInfo.setVisibility(View.VISIBLE);
            mTvServiceInfo.setText(bean.getDesc());
        }

        Glide.with(this).load(bean.getImgae_url()).fitCenter().into(mIvServicePic);
        mTvServicePrice.setText("￥" + bean.getPrice() + "元/" + bean.getUnit());
        // Member price is the city price times the bean's percent, printed as a double; for
        // example a city price "50" with percent 0.8 shows "会员价￥40.0元/" followed by the unit.
        mTvServicePriceVip.setText("会员价￥" + Double.parseDouble(bean.getCity_price()) * bean.getPercent() + "元/" + bean.getUnit());
    }

    @OnClick({R.id.rl_user_info, R.id.yuyue_timeBt, R.id.rl_remark_info, R.id.tv_submit_order, R.id.yuyue_gongrenBt,
            R.id.yuyue_carBt})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rl_user_info:

                // Current name, phone and address go to the user-info screen so it can prefill
                // them; its answer comes back with result code 1.
                Intent i = new Intent(YuYueActivity1.this, YuYueUserInfo.class);
                i.putExtra("name", mTvUserName.getText().toString().trim());
                i.putExtra("phone", mTvUserPhone.getText().toString().trim());
                i.putExtra("address", mTvUserAddress.getText().toString().trim());
                i.putExtra("category", bean.getCategory());
                startActivityForResult(i, DIZHI);

                break;
            case R.id.yuyue_timeBt:
                showTimePicker();

                break;

            case R.id.rl_remark_info:
                dialogShow();
                break;

            case R.id.tv_submit_order:
                // 两个网络请求只有字段传的有区别处理
                LogUtils.e("地址id：" + bespeak_address_id + "\n服务id：" + service_id +
                        "\n服务时间：" + bespeak_time + "\n工人id：" + workman_id + "\n车id：" + car_id +
                        "\nwsid站点id：" + wsid);

                String username = mTvUserName.getText().toString();
                String userphone = mTvUserPhone.getText().toString();


                // Car-wash checks run in order: required fields, then location, then phone format,
                // then site id, and the loading toast is shown only after the site id check passes
                // so an early return never leaves it spinning.
                if (tag.equals("price")) {

                    /**
                     * 洗车预约
                     */

                    if (service_id == 0 || bespeak_time == null || car_id == 0
                            || TextUtils.isEmpty(username)
                            || TextUtils.isEmpty(userphone)) {
                        ToastUtil.showShort(YuYueActivity1.this, "请填写车辆信息！");
                        return;
                    }
                    if (TextUtils.isEmpty(address)
                            || TextUtils.isEmpty(longitude)
                            || TextUtils.isEmpty(latitude)) {
                        ToastUtil.showShort(YuYueActivity1.this, "请选择地址！");
                        return;
                    }
                    if (MyStringUtil.checkPhone(userphone)) {
                        HashMap map = new HashMap();
                        map.put("service_id", service_id);
                        if (!TextUtils.isEmpty(wsid)) {
                            map.put("wsid", wsid);
                            lt.show();
                        } else {
                            ToastUtil.showShort(YuYueActivity1.this, "请先选择地址！");
                            return;
                        }

                        map.put("bespeak_time", bespeak_time);
                        map.put("user_name", username);
                        map.put("user_phone", userphone);
                        // Name and phone are saved here so getPreIntent can prefill them on the
                        // next visit.
                        SaveOrDeletePrefrence.save(YuYueActivity1.this, "yuyue_name", username);
                        SaveOrDeletePrefrence.save(YuYueActivity1.this, "Yuyue_phone", userphone);
                        map.put("address", address);
                        LogUtils.e("latitude === " + latitude);
                        LogUtils.e("longitude === " + longitude);
                        // Latitude and longitude are passed in that order to
                        // TransUtils.bd09_To_Gcj02, and index 0 of the result is sent as latitude
                        // and index 1 as longitude.
                        double[] latlon = TransUtils.bd09_To_Gcj02(Double.parseDouble(latitude), Double.parseDouble(longitude));
                        LogUtils.e("转换之后----------   " + latlon[0] + "     " + latlon[1]);

                        map.put("latitude", latlon[0]);
                        map.put("longitude", latlon[1]);
                        String remark = mEtRemark.getText().toString();

                        //is_q 为 1 时，备注前加特惠标记
                        if ("1".equals(is_q)) {
                            remark = "[秦工会特惠服务]" + remark;
                        }
                        if (!TextUtils.isEmpty(remark)) {
                            map.put("remark", remark);
                        }
                        map.put("car_id", car_id);
                        map.put("city", SaveOrDeletePrefrence.look(YuYueActivity1.this, "city"));
                        // Signature is the hash of service_id, wsid, bespeak_time and phone joined
                        // without separators; for example service_id 12 and wsid "3" start the
                        // input with "123", so the order of the parts matters.
                        String sign = EncryptUtils.encryptSHA1ToString(service_id + wsid + bespeak_time + userphone);
                        LogUtils.e(sign);
                        map.put("sign", sign);
                        MyHttpUtils.okHttpUtilsHead(YuYueActivity1.this, map, handler, 1, 0, MyUrl.PlaceYuYueWashCar);
                    } else {
                        ToastUtil.showShort(YuYueActivity1.this, "请检查您输入的手机号");
                    }

                } else if (tag.equals("noprice")) {

                    /**
                     * 非洗车服务
                     */

                    if (service_id == 0 || bespeak_time == null || workman_id == 0) {
                        ToastUtil.showShort(YuYueActivity1.this, "请填写完整信息！");
                        return;
                    }
                    lt.show();
                    HashMap map = new HashMap();

                    if (bespeak_address_id != 0) {
                        map.put("bespeak_address_id", bespeak_address_id);
                    }

                    LogUtils.e(bespeak_address_id + "aa" + service_id + "aa" + bespeak_time + "aa" + workman_id);
                    map.put("service_id", service_id);
                    map.put("bespeak_time", bespeak_time);
                    map.put("workman_id", workman_id);
                    map.put("wsid", wsid);

                    String remark = mEtRemark.getText().toString();

                    //is_q 为 1 时，备注前加特惠标记
                    if ("1".equals(is_q)) {
                        remark = "[秦工会特惠服务]" + remark;
                    }

                    if (!TextUtils.isEmpty(remark)) {
                        map.put("remark", remark);
                    }
                    map.put("car_id", car_id);

                    map.put("city", SaveOrDeletePrefrence.look(YuYueActivity1.this, "city"));
                    MyHttpUtils.okHttpUtilsHead(YuYueActivity1.this, map, handler, 3, 0, MyUrl.YuYue);
                }
                break;
            case R.id.yuyue_gongrenBt: {
                //选择工人
                Intent intent = new Intent(YuYueActivity1.this, GongrenActivity.class);

                intent.putExtra("category", bean.getCategory());
                intent.putExtra("wsid", wsid);

                startActivityForResult(intent, DIZHI);
                break;
            }
            case R.id.yuyue_carBt: {
                // Car picker answers with result code 3, carrying the car id and its display text.
                Intent intent = new Intent(YuYueActivity1.this, CarSelectActivity.class);
                startActivityForResult(intent, DIZHI);
                break;
            }
        }
    }

    /**
     * Created with the default constructor while the activity is built, so messages are handled on
     * the main thread and may touch views; each case matches the code passed to one MyHttpUtils
     * call or to sendEmptyMessage.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {

                case 0:
                    // Code 0 is used for a failed request and only shows a network prompt.
                    ToastUtil.showShort(MyApp.getInstance(), "请检查网络");
                    break;

                // Success stores the order details and, after one second on a background thread,
                // posts code 2 so the success animation is seen before leaving. Codes 404, 101,
                // 109 and 121 each get their own handling, and any other code shows the server's
                // message.
                case 1://预约返回结果


                    String json = (String) msg.obj;
                    LogUtils.e("预约结果：" + json);
                    try {
                        JSONObject jsonObject = new JSONObject(json);
                        if (jsonObject.getString("code").equals("1")) {
                            lt.success();
                            JSONObject data = jsonObject.getJSONObject("data");
                            order_number = data.getString("order_number");
                            rea_price = data.getDouble("real_price");
                            price = data.getDouble("price");
                            vip_price = data.getDouble("vip_price");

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
                            SaveOrDeletePrefrence.delete(getApplication(), "token");
                            ToastUtil.showShort(MyApp.getInstance(), "登录超时，请重新登陆");
                            lt.setText("登录超时，请重新登陆");
                            lt.error();
                        } else if (jsonObject.getString("code").equals("101")) {
                            ToastUtil.showShort(MyApp.getInstance(), "请添加默认地址！");
                            // Opens the address screen so the user can add a default address, then
                            // ends the loading toast with an error.
                            Intent intent = new Intent(YuYueActivity1.this, MineAddressActivity.class);
                            intent.putExtra("title", "添加并选择地址");
                            startActivity(intent);
                            lt.error();
                        } else if (jsonObject.getString("code").equals("109")) {
                            ToastUtil.showShort(MyApp.getInstance(), "这个时间已经有预约，请更换预约时间！");
                            lt.setText("这个时间已经有预约，请更换预约时间！");
                            lt.error();
                        } else if (jsonObject.getString("code").equals("121")) {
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

                case 2: //跳转

                    // real_price and vip_price are passed as strings while price stays a double,
                    // and finish() removes this form so going back skips it.
                    Intent i8 = new Intent(YuYueActivity1.this, CarCleanPayActivity.class);
                    i8.putExtra("order_number", order_number);
                    i8.putExtra("price", price);
                    i8.putExtra("real_price", rea_price + "");
                    i8.putExtra("vip_price", vip_price + "");
                    LogUtils.e("跳转前：" + String.valueOf(vip_price));
                    i8.putExtra("title", bean.getName());
                    i8.putExtra("type", MyUrl.TYPE_Ser);

                    startActivity(i8);
                    finish();

                    break;
                // Same pattern as code 1 for the worker booking, but success needs no order data
                // and moves on through code 4.
                case 3://预约返回结果


                    String json2 = (String) msg.obj;
                    LogUtils.e("预约 预约结果：" + json2);
                    try {
                        JSONObject jsonObject = new JSONObject(json2);
                        if (jsonObject.getString("code").equals("1")) {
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
                // Opens the finish screen without calling finish(), so this form stays on the back
                // stack.
                case 4:

                    Intent i9 = new Intent(YuYueActivity1.this, YuyuefinishActivity.class);
                    startActivity(i9);
                    break;
                // Only the first car in the list is shown and selected; an empty list leaves
                // car_id at 0, so the car-wash submit keeps asking for vehicle info.
                case 5:

                    String json5 = (String) msg.obj;
                    LogUtils.e("获取车辆数据" + json5);
                    try {
                        JSONObject jsonObject = new JSONObject(json5);
                        if (jsonObject.getString("code").equals("1")) {
                            Gson gson = new Gson();
                            Car car = gson.fromJson(json5, Car.class);
                            if (car.getData().size() != 0) {

                                mTvCarInfo.setText(car.getData().get(0).getCar_number() + "-" + car.getData().get(0).getBrand()+ "-" + car.getData().get(0).getCar_color());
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
                    final String json3 = (String) msg.obj;
                    LogUtils.e("获取我的地址 数据" + json3);
                    try {
                        JSONObject jsonObject = new JSONObject(json3);
                        if (jsonObject.getString("code").equals("1")) {
                            Gson gson = new Gson();
                            WDDZEntity wddzEntity = gson.fromJson(json3, WDDZEntity.class);
                            if (wddzEntity.getData().size() != 0) {
                                final List<WDDZEntity.DataBean> dataList = wddzEntity.getData();
                                // The list is scanned off the main thread, and the first entry
                                // with default_address 1 wins; runOnUIThread then fills address,
                                // name, phone and bespeak_address_id, and leaves them untouched if
                                // there is no default.
                                ThreadUtils.newThread(YuYueActivity1.this, new ThreadUtilInterface() {
                                    private WDDZEntity.DataBean bean;

                                    @Override
                                    public void runOnThread() {
                                        ///选出默认的地址
                                        for (int i = 0; i < dataList.size(); i++) {
                                            if (dataList.get(i).getDefault_address() == 1) {
                                                bean = dataList.get(i);
                                                break;
                                            }
                                        }
                                    }

                                    @Override
                                    public void runOnUIThread() {
                                        if (bean != null) {
                                            mTvUserAddress.setText(bean.getProvince() + bean.getCity() + bean.getArea() + bean.getStreet() + bean.getDetail_address());
                                            bespeak_address_id = bean.getId();
                                            mTvUserName.setText(bean.getName());
                                            mTvUserPhone.setText(bean.getPhone());
                                        }
                                    }
                                });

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
                // Only the first five characters of each server time are kept; for example
                // "09:00:00" becomes "09:00" and beginNum 9. If a later step throws, the values
                // already assigned stay and the rest keep their old values.
                case 7:

                    String json7 = (String) msg.obj;
                    LogUtils.e("获取当前城市 服务时间 " + json7);
                    try {
                        JSONObject jsonObject = new JSONObject(json7);
                        if (jsonObject.getString("code").equals("1")) {
                            JSONObject data = jsonObject.getJSONObject("data");
                            serviceBeginTime = data.getString("service_begin_time").substring(0, 5);
                            serviceEndTime = data.getString("service_end_time").substring(0, 5);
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

                // Keeps the current address id if it is still in the returned list, returning
                // straight out of handleMessage; otherwise it falls back to the first entry, and
                // an empty list resets the id to 0 with a prompt.
                case 8:
                    final String json8 = (String) msg.obj;
                    LogUtils.e("检验我的地址 数据" + json8);
                    try {
                        JSONObject jsonObject = new JSONObject(json8);
                        if (jsonObject.getString("code").equals("1")) {
                            Gson gson = new Gson();
                            WDDZEntity wddzEntity = gson.fromJson(json8, WDDZEntity.class);
                            if (wddzEntity.getData().size() != 0) {
                                for (int i = 0; i < wddzEntity.getData().size(); i++) {
                                    if (wddzEntity.getData().get(i).getId() == bespeak_address_id) {
                                        return;
                                    }
                                }

                                WDDZEntity.DataBean bean;
                                bean = wddzEntity.getData().get(0);
                                mTvUserAddress.setText(bean.getProvince() + bean.getCity() + bean.getArea() + bean.getStreet() + bean.getDetail_address());
                                bespeak_address_id = bean.getId();
                            } else {
                                mTvUserAddress.setText("请选择地址");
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


                // Reads the discount flag; a failed code or bad JSON leaves is_q at "0".
                case 9:

                    final String json6 = (String) msg.obj;
                    LogUtils.e("is q" + json6);
                    try {
                        JSONObject jsonObject6 = new JSONObject(json6);
                        if (jsonObject6.getString("code").equals("1")) {
                            JSONObject data = jsonObject6.getJSONObject("data");
                            is_q = data.getString("is_q");

                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                    break;

            }
        }
    };

    /**
     * 备注对话框
     */
    private void dialogShow() {
        View viewDialog = LayoutInflater.from(this).inflate(R.layout.dialog_remark, null);
        TextView dialog_posi = viewDialog.findViewById(R.id.dialog_posi);
        TextView dialog_nage = viewDialog.findViewById(R.id.dialog_nage);
        final EditText dialog_edit = viewDialog.findViewById(R.id.dialog_edit);
        dialog_edit.setLines(3);
        TextView title = viewDialog.findViewById(R.id.dialog_xingbie_text);

        // Existing remark is prefilled with the cursor placed at its end.
        String remark = mEtRemark.getText().toString().trim();
        if (!TextUtils.isEmpty(remark)) {
            dialog_edit.setText(remark);
            dialog_edit.setSelection(remark.length());
        }
        title.setText("请输入备注：");

        alertDialog0 = new AlertDialog.Builder(this)
                .setView(viewDialog)
                .create();
        dialog_posi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LogUtils.e("dialog  确定");
                String reMark = dialog_edit.getText().toString().trim();
                // An empty entry is rejected, so OK cannot clear a remark; cancel closes the
                // dialog and keeps the previous remark.
                if (TextUtils.isEmpty(reMark)) {
                    Toast.makeText(YuYueActivity1.this, "请输入备注", Toast.LENGTH_SHORT).show();
                    return;
                } else {
                    mEtRemark.setText(reMark + "");
                    alertDialog0.dismiss();
                }
            }
        });
        dialog_nage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LogUtils.e("dialog  取消");
                alertDialog0.dismiss();
            }
        });
        alertDialog0.show();

    }

    // 日期控件

    private void showTimePicker() {
        // Picker range runs from now to seven days ahead, both written as "yyyy-MM-dd HH:mm".
        SimpleDateFormat formater = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        Date curDate = new Date(System.currentTimeMillis());
        String nowTime = formater.format(curDate);

        //最迟可预约时间为七天后

        String laterTime = getOldDate(7);
        TimeSelector timeSelector = new TimeSelector(this, new TimeSelector.ResultHandler() {
            @Override
            public void handle(String time) {
                LogUtils.e(time + "");
                // Picked time is checked against the service hours; with 8 and 18, 17:59 is
                // accepted but 18:00 is rejected, which clears bespeak_time so submit is blocked
                // until a valid time is chosen.
                if (Integer.parseInt(time.substring(11, 13)) >= beginNum
                        && Integer.parseInt(time.substring(11, 13)) < endNum) {
                    bespeak_time = time.substring(0, 10) + "(" + TimeUtil.getWeek(time.substring(0, 10)) + ") " + time.substring(11, 16);
                    mTvYuyueTime.setText(bespeak_time);
                } else {
                    bespeak_time = null;
                    mTvYuyueTime.setText("选择服务时间");
                    ToastUtil.showShort(YuYueActivity1.this, "预约时间仅限于每天" + serviceBeginTime + "--" + serviceEndTime);
                }

            }
        }, nowTime, laterTime);
        timeSelector.setIsLoop(false);
        timeSelector.show();
    }

    /**
     * 获取若干天后的时间
     *
     * @param distanceDay 向后推的天数
     * @return
     */
    public static String getOldDate(int distanceDay) {
        SimpleDateFormat dft = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        Date beginDate = new Date();
        Calendar date = Calendar.getInstance();
        date.setTime(beginDate);
        // Calendar is lenient by default, so adding days past the month's end rolls into the next
        // month.
        date.set(Calendar.DATE, date.get(Calendar.DATE) + distanceDay);
        Date endDate = null;
        try {
            // Format and parse once to get a Date cut to minutes; the returned text is the same as
            // formatting the calendar time directly.
            endDate = dft.parse(dft.format(date.getTime()));
        } catch (ParseException e) {
            e.printStackTrace();
        }

        return dft.format(endDate);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Switches on the result code that the child screen set, not on the request code, which is
        // always DIZHI; the cases read extras straight from data.
        switch (resultCode) {
            case 1:
                String userName = data.getStringExtra("name");
                String phone = data.getStringExtra("phone");
                address = data.getStringExtra("address");
                // Coordinates and site id change only when the result carries a latitude, so a
                // result without one keeps the earlier location and site.
                if (data.getStringExtra("latitude") != null) {
                    latitude = data.getStringExtra("latitude");
                    longitude = data.getStringExtra("longitude");
                    wsid = data.getStringExtra("wsid");
                }
                //注意这个地方，地址有可能被删，为空时，应该有反应
                if (!TextUtils.isEmpty(address)) {
                    mTvUserAddress.setText(address);
                } else {
                    mTvUserAddress.setText("");
                    mTvUserAddress.setHint("请选择地址");
                }
                mTvUserName.setText(userName);
                mTvUserPhone.setText(phone);
                break;

            case 2:
                // Worker id falls back to 0 when missing, which makes the worker booking fail its
                // required-field check.
                workman_id = data.getIntExtra("wid", 0);
                String name = data.getStringExtra("name");
                yuyueGongrenTv.setText(name);
                break;

            case 3:

                car_id = data.getIntExtra("car_id", 0);
                String car = data.getStringExtra("str");
                mTvCarInfo.setText(car);

                break;
            case 4:
                // Address picker result sets the id sent by the worker booking and the text shown
                // on screen.
                bespeak_address_id = data.getIntExtra("addId", 0);
                String add = data.getStringExtra("add");
                mTvUserAddress.setText(add);
                break;
        }
    }

}
