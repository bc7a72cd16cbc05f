/*
 * Shows the laundry items passed in from the cart and collects the contact, address, appointment
 * time and remark for the order before opening the submit screen. The item list comes from the
 * launching intent; when there are more than three items, the first three are shown with a button
 * to reveal the rest. On entry, two requests start: one for the city's service hours and one for
 * the saved addresses. Their replies come back through the handler, which updates the shared
 * fields beginNum, endNum, serviceBeginTime, serviceEndTime and bespeak_address_id. Both the
 * default appointment and the user's picks are checked against the hour window those fields hold,
 * and results from other screens arrive in onActivityResult keyed by result code.
 */
package com.telribex.reginet.yizhangb.pro.laundry.ui;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.RecyclerView;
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

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.telribex.reginet.yizhangb.R;
import com.telribex.reginet.yizhangb.program.base.constant.MyUrl;
import com.telribex.reginet.yizhangb.program.base.ui.BaseActivity;
import com.telribex.reginet.yizhangb.myapp.MyApp;
import com.telribex.reginet.yizhangb.pro.firstPage.entity.WDDZEntity;
import com.telribex.reginet.yizhangb.pro.firstPage.ui.YuYueUserInfo;
import com.telribex.reginet.yizhangb.pro.firstPage.ui.YuyuefinishActivity;
import com.telribex.reginet.yizhangb.pro.laundry.adapter.LaundryOrderDetailAdapter;
import com.telribex.reginet.yizhangb.pro.laundry.entity.ShopCarListBean;
import com.telribex.reginet.yizhangb.utils.LogUtils;
import com.telribex.reginet.yizhangb.utils.MyHttpUtils;
import com.telribex.reginet.yizhangb.utils.SaveOrDeletePrefrence;
import com.telribex.reginet.yizhangb.utils.TimeUtil;
import com.telribex.reginet.yizhangb.utils.ToastUtil;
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

// 洗衣服 订单详情
public class LaundryOrderDetailActivity extends BaseActivity {

    @BindView(R.id.title_bar_back_iv)
    ImageView titleBarBackIv;
    @BindView(R.id.title_bar_title)
    TextView titleBarTitle;
    @BindView(R.id.tv_user_name)
    TextView tvUserName;
    @BindView(R.id.tv_user_phone)
    TextView tvUserPhone;
    @BindView(R.id.tv_user_address)
    TextView tvUserAddress;
    @BindView(R.id.view_gongren)
    View viewGongren;
    @BindView(R.id.rl_user_info)
    RelativeLayout rlUserInfo;
    @BindView(R.id.iv_time)
    ImageView ivTime;
    @BindView(R.id.tv_yuyue)
    TextView tvYuyue;
    @BindView(R.id.tv_yuyue_time)
    TextView tvYuyueTime;
    @BindView(R.id.yuyue_timeBt)
    RelativeLayout yuyueTimeBt;
    @BindView(R.id.iv_remark)
    ImageView ivRemark;
    @BindView(R.id.tv_remark)
    TextView tvRemark;
    /**
     * Bound as a TextView; the remark dialog writes the entered text here.
     */
    @BindView(R.id.et_remark)
    TextView etRemark;
    @BindView(R.id.rl_remark_info)
    RelativeLayout rlRemarkInfo;
    @BindView(R.id.tv_goods)
    TextView tvGoods;
    @BindView(R.id.rb_big_goods1)
    RadioButton rbBigGoods1;
    @BindView(R.id.rb_big_goods2)
    RadioButton rbBigGoods2;
    @BindView(R.id.rb_big_goods3)
    RadioButton rbBigGoods3;
    @BindView(R.id.rg_big_goods)
    RadioGroup rgBigGoods;
    @BindView(R.id.rl_big_goods)
    RelativeLayout rlBigGoods;
    @BindView(R.id.rv_orderdetail)
    RecyclerView rvOrderdetail;
    @BindView(R.id.tv_look_more)
    TextView tvLookMore;
    @BindView(R.id.tv_service_tip)
    TextView tvServiceTip;
    @BindView(R.id.ll_service_tip)
    LinearLayout llServiceTip;
    @BindView(R.id.tv_submit_order)
    TextView tvSubmitOrder;
    /**
     * Replaced wholesale in getPreIntent by the intent's "shopList" extra, so it is null when that
     * extra is missing; initRecycleView checks for that case.
     */
    private List<ShopCarListBean> orderList = new ArrayList<>();
    private LaundryOrderDetailAdapter mAdapter;
    /**
     * Created with no Looper argument, so it is bound to the thread that builds the activity,
     * which is the main thread, and each case can touch views directly. Cases are keyed by the
     * what codes passed to MyHttpUtils in this class.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 0:
                    // Code 0 is the value passed next to each request's own what code in this
                    // class.
                    ToastUtil.showShort(MyApp.getInstance(), "请检查网络");
                    break;
                case 4:  // 提交完成跳转界面
                    // Opens the finish screen without calling finish, so this activity stays on
                    // the back stack.
                    Intent finishIntent = new Intent(LaundryOrderDetailActivity.this, YuyuefinishActivity.class);
                    startActivity(finishIntent);
                    break;
                case 6:   //  获取我的地址
                    String json6 = (String) msg.obj;
                    LogUtils.e("获取我的地址 数据" + json6);
                    try {
                        JSONObject jsonObject6 = new JSONObject(json6);
                        // Only a "code" of "1" counts as success; anything else is logged and the
                        // views are left unchanged.
                        if (jsonObject6.getString("code").equals("1")) {
                            Gson gson = new Gson();
                            WDDZEntity wddzEntity = gson.fromJson(json6, WDDZEntity.class);
                            // Takes the first address and sets only the address text and id; name
                            // and phone keep what they showed.
                            if (wddzEntity.getData().size() != 0) {
                                WDDZEntity.DataBean data = wddzEntity.getData().get(0);
                                tvUserAddress.setText(data.getProvince() + data.getCity() + data.getArea() + data.getStreet() + data.getDetail_address());
                                bespeak_address_id = data.getId();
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
                case 7:  // 获取到服务时间
                    String json7 = (String) msg.obj;
                    LogUtils.e("获取当前城市 服务时间 " + json7);
                    try {
                        JSONObject jsonObject7 = new JSONObject(json7);
                        if (jsonObject7.getString("code").equals("1")) {
                            JSONObject data = jsonObject7.getJSONObject("data");
                            // Keeps the first five characters, so "08:30:00" becomes "08:30". Only
                            // the two-digit hour feeds beginNum and endNum, so an end of "18:30"
                            // gives endNum 18, and any hour from 18 on is rejected.
                            serviceBeginTime = data.getString("service_begin_time").substring(0, 5);
                            serviceEndTime = data.getString("service_end_time").substring(0, 5);
                            beginNum = Integer.parseInt(serviceBeginTime.substring(0, 2));
                            endNum = Integer.parseInt(serviceEndTime.substring(0, 2));
                            LogUtils.e("更新服务时间成功");
                            initServiceTime();
                        } else {
                            LogUtils.e("各种失败~~");
                        }
                    } catch (JSONException e) {
                        LogUtils.e("json解析失败" + e.toString());
                    } catch (Exception e) {
                        LogUtils.e("int强转失败了~~" + e.toString());
                    }
                    break;
                case 8:  // 验地址
                    String json8 = (String) msg.obj;
                    LogUtils.e("检验我的地址 数据" + json8);
                    try {
                        JSONObject jsonObject8 = new JSONObject(json8);
                        if (jsonObject8.getString("code").equals("1")) {
                            Gson gson = new Gson();
                            WDDZEntity wddzEntity = gson.fromJson(json8, WDDZEntity.class);
                            if (wddzEntity.getData().size() != 0) {

                                // flag stays true unless the current bespeak_address_id is among
                                // the returned ids, and only then is the first address taken over
                                // with its name and phone. While the id is still 0, the first
                                // entry is chosen unless some entry has id 0.
                                boolean flag = true;
                                for (int i = 0; i < wddzEntity.getData().size(); i++) {
                                    if (wddzEntity.getData().get(i).getId() == bespeak_address_id) {
                                        flag = false;
                                        break;
                                    }
                                }

                                if (flag) {
                                    WDDZEntity.DataBean data = wddzEntity.getData().get(0);
                                    tvUserAddress.setText(data.getProvince() + data.getCity() + data.getArea() + data.getStreet() + data.getDetail_address());
                                    tvUserName.setText(data.getName());
                                    tvUserPhone.setText(data.getPhone());
                                    bespeak_address_id = data.getId();
                                }

                            } else {
                                // With no saved address, the text is reset and the id goes back to
                                // 0, which this class uses for "none chosen"; name and phone keep
                                // whatever they showed.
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
            }

        }
    };
    /**
     * 0 means no address is chosen; it is set by handler cases 6 and 8 and by result code 4.
     */
    private int bespeak_address_id;  // 选择的地址id
    /**
     * The appointment as shown: the date, the weekday in parentheses, then "HH:mm". It is set to
     * null when a picked time falls outside the window.
     */
    private String bespeak_time;
    /**
     * Request code for the contact screen; onActivityResult switches on the result code only, so
     * this value is never checked there.
     */
    private int OrderDetail = 0;

    @Override
    public int getLayoutId() {
        return R.layout.activity_laundry_orderdetail;
    }

    @Override
    public void getPreIntent() {
        super.getPreIntent();
        // Replaces the empty list set at construction; the recycler setup in initView reads this
        // list.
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
        HashMap<String, String> stringMap7 = new HashMap<>();
        stringMap7.put("city", SaveOrDeletePrefrence.look(this, "city"));
        // Sends the stored city; the service hours come back on handler case 7.
        MyHttpUtils.okHttpUtilsHead(LaundryOrderDetailActivity.this, stringMap7, handler, 7, 0, MyUrl.GetServiceTime);

        String name = SaveOrDeletePrefrence.look(this, "yuyue_name");
        String phone = SaveOrDeletePrefrence.look(this, "Yuyue_phone");
        // Contact fields are filled from preferences only when neither value equals the "defaul"
        // marker that the code treats as unset.
        if (!"defaul".equals(name) && !"defaul".equals(phone)) {
            tvUserName.setText(name);
            tvUserPhone.setText(phone);
        }
        // The reply goes to case 8, which keeps the current id if it is still listed and otherwise
        // picks the first address; result code 5 repeats this request.
        MyHttpUtils.okHttpUtilsHead(getApplicationContext(), new HashMap<String, Object>(), handler, 8, 0, MyUrl.GETDiZhi);  // 提前选中一个地址
        // Runs now so the time field holds a value before any reply arrives.
        initServiceTime();
    }

    // 初始化接单时间
    private void initServiceTime() {
        // 初始接单时间=当前时间+1天
        String time = TimeUtil.getTime(TimeUtil.getCurrentTimeInLong() + 86400000, TimeUtil.DEFAULT_DATE_FORMAT);
        // time is one day (86400000 ms) ahead of now; the code reads the date from characters 0–9,
        // the hour from 11–12 and "HH:mm" from 11–15.
        LogUtils.e(time);
        // 如果该时间在服务时间段内，就显示该时间，否则显示当天的服务开始时间
        if (Integer.parseInt(time.substring(11, 13)) >= beginNum && Integer.parseInt(time.substring(11, 13)) < endNum) {
            // The first run, from initData, has the 0 and 24 defaults, with which every hour
            // passes; the service-time reply (what 7) runs it again with the fetched window.
            bespeak_time = time.substring(0, 10) + "(" + TimeUtil.getWeek(time.substring(0, 10)) + ") " + time.substring(11, 16);
            // With a fetched window of 08–18 and an hour of 10 one day ahead, 10 >= 8 and 10 < 18
            // both hold, so that exact date and minute are shown.
            tvYuyueTime.setText(bespeak_time);

        } else {
            // For hour 20 with a window of 08–18, the next-day date is kept and paired with
            // serviceBeginTime, giving the start of service on that date, and a toast states the
            // allowed hours.
            bespeak_time = time.substring(0, 10) + "(" + TimeUtil.getWeek(time.substring(0, 10)) + ") " + serviceBeginTime;
            // 显示下一天的服务开始时间
            tvYuyueTime.setText(bespeak_time);
            ToastUtil.showShort(this, "预约时间仅限于每天" + serviceBeginTime + "--" + serviceEndTime);
        }
    }

    // 初始化 订单详情
    private void initRecycleView() {
        rvOrderdetail.setLayoutManager(new FullyLinearLayoutManager(this));
        rvOrderdetail.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));
        // With more than three items, only the first three are shown and "look more" stays
        // visible. With three or fewer items, or a null list, everything available is shown and
        // the button is hidden.
        if (orderList != null && orderList.size() > 3) {
            orderShowList.add(orderList.get(0));
            orderShowList.add(orderList.get(1));
            orderShowList.add(orderList.get(2));
        } else {
            if (orderList != null) {
                orderShowList.addAll(orderList);
            }
            tvLookMore.setVisibility(View.GONE);
        }
        // The adapter starts with orderShowList; the "look more" click later hands it the full
        // list through setList.
        mAdapter = new LaundryOrderDetailAdapter(this, orderShowList);
        rvOrderdetail.setAdapter(mAdapter);
    }


    /**
     * Field initializers run before any lifecycle method, so this list exists when initRecycleView
     * fills it, even though it is declared below that method.
     */
    private List<ShopCarListBean> orderShowList = new ArrayList<>();

    @OnClick({R.id.rl_user_info, R.id.yuyue_timeBt, R.id.rl_remark_info, R.id.tv_look_more, R.id.tv_submit_order, R.id.title_bar_back_iv})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rl_user_info:
                Intent intent = new Intent(this, YuYueUserInfo.class);
                intent.putExtra("name", tvUserName.getText().toString().trim());
                intent.putExtra("phone", tvUserPhone.getText().toString().trim());
                intent.putExtra("address", tvUserAddress.getText().toString().trim());
                // YuYueUserInfo receives the current contact texts; what it returns is handled in
                // onActivityResult by result code.
                startActivityForResult(intent, OrderDetail);
                break;
            case R.id.yuyue_timeBt:
                showTimePicker();
                break;

            case R.id.rl_remark_info:
                dialogShow();
                break;
            case R.id.tv_look_more:
                // orderShowList now refers to the same list object as orderList.
                orderShowList = orderList;
                mAdapter.setList(orderShowList);
                tvLookMore.setVisibility(View.GONE);
                break;
            case R.id.tv_submit_order:
                // Starts the submit screen with no extras attached.
                Intent intent4 = new Intent(LaundryOrderDetailActivity.this, LaundryOrderSubmitActivity.class);
                startActivity(intent4);
                break;
            case R.id.title_bar_back_iv:
                finish();
                break;
        }
    }

    private void dialogShow() {
        View view = LayoutInflater.from(this).inflate(R.layout.input_text_dialog, null);
        TextView positiveButton = view.findViewById(R.id.dialog_posi);
        TextView nagetiveButton = view.findViewById(R.id.dialog_nage);
        final EditText dialogEdit = view.findViewById(R.id.dialog_edit);
        dialogEdit.setLines(3);
        TextView tv = view.findViewById(R.id.dialog_xingbie_text);
        tv.setText("请输入备注：");
        final AlertDialog alertDialog = new AlertDialog.Builder(this).setView(view).create();
        positiveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LogUtils.e("dialog  确定");
                String reMark = dialogEdit.getText().toString().trim();
                // Blank or whitespace-only input keeps the dialog open and shows a toast; only
                // non-empty text is copied to the remark field, which also closes the dialog.
                if (TextUtils.isEmpty(reMark)) {
                    Toast.makeText(LaundryOrderDetailActivity.this, "请输入备注", Toast.LENGTH_SHORT).show();
                } else {
                    etRemark.setText("" + reMark);
                    alertDialog.dismiss();
                }
            }
        });
        nagetiveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LogUtils.e("dialog  取消");
                alertDialog.dismiss();
            }
        });
        alertDialog.show();
    }

    private int beginNum = 0;
    private int endNum = 24;
    private String serviceBeginTime = "08:00";
    private String serviceEndTime = "18:00";

    // 显示时间选择器
    private void showTimePicker() {
        // The picker's range runs from now to 30 days ahead, both given as "yyyy-MM-dd HH:mm"
        // strings.
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        Date curDate = new Date(System.currentTimeMillis());
        String curDateString = formatter.format(curDate);
        String date = getOldDate(30);
        // 实例化
        TimeSelector timeSelector = new TimeSelector(this, new TimeSelector.ResultHandler() {
            @Override
            public void handle(String time) {
                LogUtils.e(time + "");
                // Uses the same hour test as initServiceTime, but a time outside the window clears
                // bespeak_time to null and restores the placeholder instead of falling back to the
                // service start.
                if (Integer.parseInt(time.substring(11, 13)) >= beginNum && Integer.parseInt(time.substring(11, 13)) < endNum) {
                    bespeak_time = time.substring(0, 10) + "(" + TimeUtil.getWeek(time.substring(0, 10)) + ") " + time.substring(11, 16);
                    tvYuyueTime.setText(bespeak_time);
                } else {
                    bespeak_time = null;
                    tvYuyueTime.setText("选择服务时间");
                    ToastUtil.showShort(LaundryOrderDetailActivity.this, "预约时间仅限于每天" + serviceBeginTime + "--" + serviceEndTime);
                }
            }
        }, curDateString, date);
        timeSelector.setIsLoop(false);
        timeSelector.show();
    }

    /**
     * 得到n天后的时间
     */
    public static String getOldDate(int distanceDay) {
        SimpleDateFormat dft = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        Date beginDate = new Date();
        Calendar date = Calendar.getInstance();
        date.setTime(beginDate);
        // Calendar is lenient by default, so adding days past the end of the month rolls over,
        // e.g. day 25 plus 30 lands in the following month.
        date.set(Calendar.DATE, date.get(Calendar.DATE) + distanceDay);
        Date endDate = null;
        try {
            // Formatting, parsing and formatting again yields the same minute-precision string
            // that a single format would.
            endDate = dft.parse(dft.format(date.getTime()));
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return dft.format(endDate);
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Switches on resultCode rather than requestCode. Code 1 replaces all three contact texts,
        // code 4 sets the address id and text, and code 5 refetches the address list to recheck
        // the chosen id.
        switch (resultCode) {
            case 1:
                String name = data.getStringExtra("name");
                String phone = data.getStringExtra("phone");
                String address = data.getStringExtra("address");
                tvUserName.setText(name);
                tvUserPhone.setText(phone);
                tvUserAddress.setText(address);
                break;
            case 4:
                // Falls back to 0, meaning "none chosen", when the extra is absent.
                bespeak_address_id = data.getIntExtra("addId", 0);
                String add = data.getStringExtra("add");
                tvUserAddress.setText(add);
                break;

            case 5:
                MyHttpUtils.okHttpUtilsHead(getApplicationContext(), new HashMap<String, Object>(), handler, 8, 0, MyUrl.GETDiZhi);
                break;
        }
    }

}
