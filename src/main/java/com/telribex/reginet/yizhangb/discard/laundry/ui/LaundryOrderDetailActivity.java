/*
 * Order-detail screen that shows the items passed in through the intent and a booking time that
 * fits the region's service hours. It also shows a contact name, phone and address that it fills
 * from preferences and from the server's address list. Network replies come back to one Handler
 * and are told apart by msg.what: initData asks for the service hours (7) and checks the addresses
 * (8). The hour window in beginNum and endNum is shared between initServiceTime and the time
 * picker, and the hours reply tightens it and proposes the time again. Tapping "look more" swaps
 * the three-item preview for the full list. The remark dialog writes its text into the remark
 * view.
 */
package com.telribex.reginet.yizhangb.discard.laundry.ui;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.telribex.reginet.yizhangb.R;
import com.telribex.reginet.yizhangb.discard.laundry.adapter.LaundryOrderDetailAdapter;
import com.telribex.reginet.yizhangb.discard.laundry.entity.LaundryCarListBean;
import com.telribex.reginet.yizhangb.myapp.MyApp;
import com.telribex.reginet.yizhangb.program.base.constant.MyUrl;
import com.telribex.reginet.yizhangb.program.base.ui.BaseActivity;
import com.telribex.reginet.yizhangb.program.mine.address.entity.MineAddressJson;
import com.telribex.reginet.yizhangb.utils.LogUtils;
import com.telribex.reginet.yizhangb.utils.MyHttpUtils;
import com.telribex.reginet.yizhangb.utils.SaveOrDeletePrefrence;
import com.telribex.reginet.yizhangb.utils.TimeUtil;
import com.telribex.reginet.yizhangb.utils.ToastUtil;
import com.telribex.reginet.yizhangb.utils.TransUtils;
import com.telribex.reginet.yizhangb.view.FullyLinearLayoutManager;
import com.telribex.reginet.yizhangb.view.TimeSelector;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

//废弃类
public class LaundryOrderDetailActivity extends BaseActivity {

    @BindView(R.id.title_bar_back_iv)
    ImageView titleBarBackIv;
    @BindView(R.id.title_bar_title)
    TextView titleBarTitle;
    @BindView(R.id.rv_orderdetail)
    RecyclerView rvOrderdetail;
    @BindView(R.id.tv_user_address)
    TextView tvUserAddress;
    @BindView(R.id.tv_user_name)
    TextView tvUserName;
    @BindView(R.id.tv_user_phone)
    TextView tvUserPhone;
    @BindView(R.id.rl_user_info)
    RelativeLayout rlUserInfo;
    @BindView(R.id.tv_yuyue)
    TextView tvYuyue;
    @BindView(R.id.iv_time)
    ImageView ivTime;
    @BindView(R.id.tv_yuyue_time)
    TextView tvYuyueTime;
    @BindView(R.id.yuyue_timeBt)
    RelativeLayout yuyueTimeBt;
    @BindView(R.id.tv_goods)
    TextView tvGoods;
    @BindView(R.id.rg_big_goods)
    RadioGroup rgBigGoods;
    @BindView(R.id.rb_big_goods1)
    RadioButton rbBigGoods1;
    @BindView(R.id.rb_big_goods2)
    RadioButton rbBigGoods2;
    @BindView(R.id.rb_big_goods3)
    RadioButton rbBigGoods3;
    @BindView(R.id.rl_big_goods)
    RelativeLayout rlBigGoods;
    @BindView(R.id.tv_remark)
    TextView tvRemark;
    @BindView(R.id.iv_remark)
    ImageView ivRemark;
    @BindView(R.id.et_remark)
    TextView etRemark;
    @BindView(R.id.tv_look_more)
    TextView tvLookMore;
    @BindView(R.id.rl_remark_info)
    RelativeLayout rlRemarkInfo;
    @BindView(R.id.tv_submit_order)
    TextView tvSubmitOrder;
    @BindView(R.id.tv_service_tip)
    TextView tvServiceTip;
    @BindView(R.id.view_gongren)
    View viewGongren;
    @BindView(R.id.ll_service_tip)
    LinearLayout llServiceTip;
    /**
     * Full item list read from the "shopList" intent extra; it is null when that extra is absent,
     * which initRecycleView allows for.
     */
    private List<LaundryCarListBean> orderList=new ArrayList<>();
    private LaundryOrderDetailAdapter mAdapter;
    /**
     * Created while the activity is constructed, so replies run on that thread's looper and the
     * cases can change views directly; the requests in this class pass 0 with 7 or 8, and case 0
     * shows a network hint.
     */
    private Handler handler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            String result;
            switch (msg.what) {
                case 0:
                    ToastUtil.showShort(MyApp.getInstance(), "请检查网络");
                    break;
                case 6:
                    // 获取地址
                    result = (String) msg.obj;
                    LogUtils.e("获取我的地址 数据" + result);

                    try {
                        JSONObject jsonObject = new JSONObject(result);
                        String a = jsonObject.getString("code");
                        if (a.equals("1")) {
                            MineAddressJson mineAddressJson = new Gson().fromJson(result, MineAddressJson.class);
                            if (mineAddressJson.getData().size() != 0) {
                                MineAddressJson.DataBean bean = mineAddressJson.getData().get(0);
                                // The address parts are joined with no separators, province first
                                // and the detail address last.
                                String format_address = bean.getProvince() + bean.getCity() + bean.getArea() + bean.getFormat_address() + bean.getStreet() + bean.getDetail_address();
                                tvUserAddress.setText(format_address);
                                // Later revalidation in case 8 compares the list against this id.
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
                    // 获取当前城市  服务时间
                    result = (String) msg.obj;
                    LogUtils.e("获取当前城市 服务时间 " + result);
                    try {
                        JSONObject object = new JSONObject(result);
                        String code = object.getString("code");
                        if (code.equals("1")) {
                            JSONObject dataJson = object.getJSONObject("data");
                            // The server times are cut to "HH:mm" and their first two characters
                            // give the hours, so "09:30:00" becomes "09:30" with beginNum 9, and
                            // "18:00:00" gives endNum 18. Because the end is exclusive, hours 9 to
                            // 17 are then accepted.
                            serviceBeginTime = dataJson.getString("service_begin_time").substring(0, 5);
                            serviceEndTime = dataJson.getString("service_end_time").substring(0, 5);
                            beginNum = Integer.parseInt(serviceBeginTime.substring(0, 2));
                            endNum = Integer.parseInt(serviceEndTime.substring(0, 2));
                            LogUtils.e("更新服务时间成功");
                            // Proposes the default time again, now checked against the fetched
                            // window.
                            initServiceTime();
                        } else {

                            LogUtils.e("各种失败~~");
                        }
                    } catch (JSONException e) {
                        LogUtils.e("json解析失败" + e.toString());
                    } catch (Exception e) {
                        // A time string shorter than five characters or a non-numeric hour ends up
                        // here, and the previous window stays in effect.
                        LogUtils.e("int强转失败了~~" + e.toString());
                    }
                    break;

                case 8:
                    //检验我的地址
                    result = (String) msg.obj;
                    LogUtils.e("检验我的地址 数据" + result);
                    try {
                        //判断json串是否正确
                        JSONObject jsonObject = new JSONObject(result);
                        String a = jsonObject.getString("code");
                        if (a.equals("1")) {
                            //json转实体bean类
                            MineAddressJson mineAddressJson = new Gson().fromJson(result, MineAddressJson.class);
                            // 验证默认地址
                            if (mineAddressJson.getData().size() != 0) {
                                // If the chosen address id is still in the list, the handler
                                // returns and leaves the shown address, name and phone alone. Only
                                // when it is gone does the code fall back to the first entry.
                                for (int i = 0; i < mineAddressJson.getData().size(); i++) {
                                    if (mineAddressJson.getData().get(i).getId() == bespeak_address_id)
                                    {
                                        return;
                                    }
                                }
                                MineAddressJson.DataBean bean = mineAddressJson.getData().get(0);
                                String format_address = bean.getProvince() + bean.getCity() + bean.getArea() + bean.getFormat_address() + bean.getStreet() + bean.getDetail_address();
                                tvUserAddress.setText(format_address);
                                tvUserName.setText(bean.getName());
                                tvUserPhone.setText(bean.getPhone());
                                bespeak_address_id = bean.getId();
                            }else {
                                tvUserAddress.setText("请选择地址");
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
                default:
                    break;
            }
        }

    };    private int OrderDetail=0;
       /**
        * Items currently given to the adapter: either the first three of orderList or all of them.
        */
       private List<LaundryCarListBean> orderShowList=new ArrayList<>();
      /**
       * Id of the chosen address, set by replies 6 and 8 and by result code 4.
       */
      private int bespeak_address_id;
    /**
     * Booking time in the form "yyyy-MM-dd(week) HH:mm"; it is null after the picker rejects a
     * time.
     */
    private String bespeak_time;
    /**
     * 服务时间--动态控制
     */
    private String serviceBeginTime = "08:00";
    private String serviceEndTime = "18:00";
    /**
     * Hour window [beginNum, endNum). Until the hours reply arrives, 0 to 24 accepts every hour,
     * even though the toasts already show the "08:00"/"18:00" text defaults.
     */
    private int beginNum = 0;
    private int endNum = 24;

    @Override
    public void getPreIntent() {
        super.getPreIntent();
        // Must run before initRecycleView, which reads this list.
        orderList = getIntent().getParcelableArrayListExtra("shopList");
    }

    @Override
    public void initView() {
        titleBarTitle.setText("订单详情");
        initRecycleView();
    }

    @Override
    public void initData() {
        super.initData();

        HashMap map = new HashMap<>();
        String region_id = SaveOrDeletePrefrence.look(this, "region_id");
        // When no region id is stored, or it holds the "defaul" placeholder, the stored
        // coordinates are sent instead. TransUtils converts them from bd09 to gcj02, with index 0
        // as latitude and index 1 as longitude.
        if (TextUtils.isEmpty(region_id) || "defaul".equals(region_id)) {
            String latitude = SaveOrDeletePrefrence.look(this, "latitude");
            String longitude = SaveOrDeletePrefrence.look(this, "longitude");
            map.put("lat", TransUtils.bd09_To_Gcj02(Double.parseDouble(latitude), Double.parseDouble(longitude))[0]);
            map.put("lon", TransUtils.bd09_To_Gcj02(Double.parseDouble(latitude), Double.parseDouble(longitude))[1]);
        } else {
            map.put("region_id", SaveOrDeletePrefrence.look(this, "region_id"));
        }
        //获取当前城市，服务时间
        MyHttpUtils.okHttpUtilsHead(this, map, handler, 7, 0, MyUrl.GetServiceTime);


        String yuyue_name = SaveOrDeletePrefrence.look(this, "yuyue_name");
        String yuyue_phone = SaveOrDeletePrefrence.look(this, "Yuyue_phone");
        // Name and phone are shown only when neither preference holds the "defaul" placeholder.
        if (!"defaul".equals(yuyue_name) && !"defaul".equals(yuyue_phone)) {
            tvUserName.setText(yuyue_name);
            tvUserPhone.setText(yuyue_phone);
        }

        // Reply 8 makes sure the shown address still exists, or falls back to the first one.
        MyHttpUtils.okHttpUtilsHead(getApplicationContext(), new HashMap<>(), handler, 8, 0, MyUrl.GETDiZhi);
        // Runs before the service-time reply arrives, so it checks against the default or earlier
        // hours; the reply runs it again with the fetched ones.
        initServiceTime();
    }

    private void initServiceTime() {
        // Proposes the moment exactly 24 hours from now. Characters 11 to 13 of the formatted
        // string are read as the hour, so DEFAULT_DATE_FORMAT must put "HH" there, as in
        // "yyyy-MM-dd HH:mm".
        String stringDate = TimeUtil.getTime(TimeUtil.getCurrentTimeInLong() + 24 * 60 * 60 * 1000, TimeUtil.DEFAULT_DATE_FORMAT);
        LogUtils.e(stringDate);
        // With a window of 8 to 18, a time of 10:15 is kept as it is. A time of 07:40 fails
        // because 7 < 8, so the same date is kept with serviceBeginTime ("08:00"), and a toast
        // shows the window.
        if (Integer.parseInt(stringDate.substring(11, 13)) >= beginNum && Integer.parseInt(stringDate.substring(11, 13)) < endNum) {
            // The date is followed by TimeUtil's weekday name in parentheses, then the HH:mm time.
            bespeak_time = stringDate.substring(0, 10) + "(" + TimeUtil.getWeek(stringDate.substring(0, 10)) + ") " + stringDate.substring(11, 16);
            tvYuyueTime.setText(bespeak_time);
        } else {
            bespeak_time = stringDate.substring(0, 10) + "(" + TimeUtil.getWeek(stringDate.substring(0, 10)) + ") " + serviceBeginTime;
            tvYuyueTime.setText(bespeak_time);
            ToastUtil.showShort(this, "预约时间仅限于每天" + serviceBeginTime + "--" + serviceEndTime);
        }
    }

    private void initRecycleView() {
        rvOrderdetail.setLayoutManager(new FullyLinearLayoutManager(this));
        rvOrderdetail.addItemDecoration(new DividerItemDecoration(this,DividerItemDecoration.VERTICAL));
        // With more than three items, only the first three are shown and "look more" stays
        // visible. With three or fewer, or with a null list, whatever exists is shown and the
        // control is hidden.
        if (orderList!=null&&orderList.size()>3){
            orderShowList.add(orderList.get(0));
            orderShowList.add(orderList.get(1));
            orderShowList.add(orderList.get(2));
        }else{
            if (orderList != null) {
                orderShowList.addAll(orderList);
            }
            tvLookMore.setVisibility(View.GONE);
        }
        mAdapter=new LaundryOrderDetailAdapter(this,orderShowList);

        rvOrderdetail.setAdapter(mAdapter);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_laundry_orderdetail;
    }

    @OnClick({2131231903, 2131231745, 2131231558, 2131232294, 2131231549, 2131232079})
    public void onClick(View v) {
        switch (v.getId()) {

            case R.id.tv_look_more:
                // Points the shown list at the full list and hands it to the adapter, and hiding
                // the control keeps this from running twice.
                orderShowList = orderList;
                mAdapter.setList(orderShowList);
                tvLookMore.setVisibility(View.GONE);
                break;
            case R.id.tv_submit_order:
                // Opens the submit screen without passing any of the order data along.
                startActivity(new Intent(this, LaundryOrderSubmitActivity.class));
                break;
            case R.id.title_bar_back_iv:
                finish();
                break;
            case R.id.yuyue_timeBt: //点击从新预约时间
                showTimePicker();
                break;
            case R.id.rl_remark_info://修改备注
                dialogShow();
                break;
        }
    }


    private void dialogShow() {
        // The dialog reuses a shared input layout, so its prompt text is replaced with a remark
        // prompt and the edit box is set to three lines.
        View view = LayoutInflater.from(LaundryOrderDetailActivity.this).inflate(R.layout.input_text_dialog, null);
        TextView tvPosi = view.findViewById(R.id.dialog_posi);
        TextView tvNage = view.findViewById(R.id.dialog_nage);
        final EditText dialog_edit = view.findViewById(R.id.dialog_edit);
        dialog_edit.setLines(3);
        TextView dialog_xingbie_text = view.findViewById(R.id.dialog_xingbie_text);
        dialog_xingbie_text.setText("请输入备注：");


        final AlertDialog alertDialog = new AlertDialog.Builder(this)
                .setView(view)
                .create();


        tvPosi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LogUtils.e("dialog  确定");
                String nick = dialog_edit.getText().toString().trim();
                // Blank or whitespace-only input shows a toast and keeps the dialog open, so the
                // previous remark stays in place.
                if (TextUtils.isEmpty(nick)) {
                    Toast.makeText(LaundryOrderDetailActivity.this, "请输入备注", Toast.LENGTH_SHORT).show();
                    return;
                }
                etRemark.setText("" + nick);
                alertDialog.dismiss();
            }
        });

        tvNage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LogUtils.e("dialog  取消");
                alertDialog.dismiss();
            }
        });
        alertDialog.show();
    }
    /**
     * 服务时间选择器
     */
    private void showTimePicker() {

        // The picker range runs from now to 30 days ahead. Both ends use "yyyy-MM-dd HH:mm", and
        // the handler reads the hour from characters 11 to 13 of the result in the same way.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        String curTime = simpleDateFormat.format(new Date(System.currentTimeMillis()));
        String afterDate = getOldDate(30);//最后可预约时间  30天
        TimeSelector timeSelector = new TimeSelector(this, new TimeSelector.ResultHandler() {
            @Override
            public void handle(String time) {
                LogUtils.e(time + "");
                // The same [beginNum, endNum) test as initServiceTime applies here. With a window
                // of 8 to 18, picking 18:30 fails because 18 is not < 18, so the booking time is
                // cleared and the label falls back to its prompt.
                if (Integer.parseInt(time.substring(11, 13)) >= beginNum && Integer.parseInt(time.substring(11, 13)) < endNum) {
                    bespeak_time = time.substring(0, 10) + "(" + TimeUtil.getWeek(time.substring(0, 10)) + ") " + time.substring(11, 16);
                    tvYuyueTime.setText(bespeak_time);
                } else {
                    bespeak_time = null;
                    tvYuyueTime.setText("选择服务时间");
                    ToastUtil.showShort(LaundryOrderDetailActivity.this, "预约时间仅限于每天" + serviceBeginTime + "--" + serviceEndTime);
                }
            }
        }, curTime, afterDate);
        timeSelector.setIsLoop(false);//设置是否需要循环滚动
        timeSelector.show();
    }


    /**
     * 获取当前日期之后 N天的日期
     */
    public static String getOldDate(int distanceDay) {
        SimpleDateFormat dft = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        Date beginDate = new Date();
        Calendar date = Calendar.getInstance();
        date.setTime(beginDate);
        // Calendar is lenient by default, so a day past the month's end carries into the next
        // month. For example, the 20th plus 30 days in a 30-day month becomes the 20th of the
        // following month, and the time of day is unchanged.
        date.set(Calendar.DATE, date.get(Calendar.DATE) + distanceDay);
        Date endDate = null;
        try {
            // Formatting and then parsing drops the seconds, so the returned string is precise
            // only to the minute.
            endDate = dft.parse(dft.format(date.getTime()));
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return dft.format(endDate);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        // Branches on resultCode rather than requestCode. Codes 1 and 4 read extras from data, so
        // the returning screen must supply an Intent carrying them.
        switch (resultCode) {
            case 1:
                //接收修改地址返回
                String name = data.getStringExtra("name");
                String phone = data.getStringExtra("phone");
                String address = data.getStringExtra("address");

                tvUserName.setText(name);
                tvUserPhone.setText(phone);
                tvUserAddress.setText(address);
                break;
            case 4:
                //从地址管理中选择新地址信息
                bespeak_address_id = data.getIntExtra("addId", 0);
                String new_addr = data.getStringExtra("add");

                tvUserAddress.setText(new_addr);
                break;
            case 5:
                //删除或修改 管理地址--未选择地址
                MyHttpUtils.okHttpUtilsHead(getApplicationContext(), new HashMap<>(), handler, 8, 0, MyUrl.GETDiZhi);
                break;
        }
    }
}
