/*
 * Shows the time cards on offer for a region, lets the user open a bottom popup for one card, and
 * starts payment for the order that buying it creates. The service_id and order_number come from
 * launch extras, or from the query of a VIEW intent, and are sent with every list and purchase
 * request. initData asks for the card list with handler code 1; the popup's submit button posts a
 * purchase with code 2, and the handler then opens UnifyPayActivity with the returned order.
 * Picking a city from the title bar reloads the list with a region_id, and a location fix fills
 * the title text when no district was saved.
 */
package com.telribex.reginet.yizhangb.program.mine.timecard.ui;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.google.gson.Gson;
import com.telribex.reginet.yizhangb.R;
import com.telribex.reginet.yizhangb.myapp.MyApp;
import com.telribex.reginet.yizhangb.program.base.adapter.TongAdapter;
import com.telribex.reginet.yizhangb.program.base.constant.Config;
import com.telribex.reginet.yizhangb.program.base.constant.MyUrl;
import com.telribex.reginet.yizhangb.program.base.interfaces.TitleListener;
import com.telribex.reginet.yizhangb.program.base.ui.BaseActivity;
import com.telribex.reginet.yizhangb.program.mine.login.ui.LoginWithSmsActivity;
import com.telribex.reginet.yizhangb.program.mine.pay.paying.UnifyPayActivity;
import com.telribex.reginet.yizhangb.program.mine.timecard.entity.MineTimeCardJson;
import com.telribex.reginet.yizhangb.utils.CommonUtil;
import com.telribex.reginet.yizhangb.utils.DensityUtil;
import com.telribex.reginet.yizhangb.utils.DialogUtil;
import com.telribex.reginet.yizhangb.utils.GPSUtil;
import com.telribex.reginet.yizhangb.utils.LogUtils;
import com.telribex.reginet.yizhangb.utils.MyHttpUtils;
import com.telribex.reginet.yizhangb.utils.SaveOrDeletePrefrence;
import com.telribex.reginet.yizhangb.utils.ToastUtil;
import com.telribex.reginet.yizhangb.view.FullyLinearLayoutManager;
import com.telribex.reginet.yizhangb.view.citypicker.CityPickerActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import xyz.zpayh.adapter.OnItemClickListener;

/**
 * 次卡
 */

public class MineTimeCardActivity extends BaseActivity {

    @BindView(R.id.rv_card_type)
    RecyclerView rvCardType;
    @BindView(R.id.layout_title_bar_right_text)
    TextView layoutTitleBarRightText;
    @BindView(R.id.ll_empty)
    LinearLayout llEmpty;
    @BindView(R.id.tv_empty)
    TextView tvEmpty;
    /**
     * Anchor view that the card popup is shown against in dialogShow.
     */
    @BindView(R.id.ll)
    LinearLayout ll;
    @BindView(R.id.title_rl)
    RelativeLayout titleRl;

    /**
     * Name shown in the title bar; it comes from the launch extra, the saved "district" preference
     * or the city picker result.
     */
    private String district;
    /**
     * District from the last location fix, passed to the city picker as the current city; it stays
     * null until a fix arrives.
     */
    private String districtLocation;

    private LocationClient mLocationClient;
    private BDLocationListener mBDLocationListener;

    private View popupView;
    private TextView tv_time;
    private TextView tv_name;
    private ImageView iv_bg;
    private FrameLayout fl_popup;
    private TextView tv_service;
    private TextView tv_info;
    private TextView tv_submit;
    /**
     * Built again by each dialogShow call made while no popup is visible; dismissed by the back
     * key or a tap on the outer frame.
     */
    private PopupWindow popupCard;
    private LinearLayout ll_popup;//布局中的主要部分
    /**
     * Card rules with every "@" turned into a line break, ready for tv_info.
     */
    private String temp;

    private TongAdapter cardTypeAdapter;

    /**
     * When non-empty, this and order_number are added to every list, reload and purchase request.
     */
    private String service_id;
    private String order_number;//订单号

    /**
     * Reads district, order_number and service_id from extras. For an ACTION_VIEW intent,
     * non-empty query parameters override the extras: a link carrying service_id=5 replaces an
     * extra of 3 with 5. An exception is only printed, and fields keep what was set before it.
     */
    @Override
    public void getPreIntent() {
        try {
            Intent intent = getIntent();
            district = intent.getStringExtra("district");
            order_number = intent.getStringExtra("order_number");
            service_id = intent.getStringExtra("service_id");
            String action = intent.getAction();
            if (Intent.ACTION_VIEW.equals(action)) {
                Uri data = intent.getData();
                if (data != null) {
                    String queryParameter = data.getQueryParameter("service_id");
                    if (!TextUtils.isEmpty(queryParameter)) {
                        service_id = queryParameter;
                    }

                    String order_number_extra = data.getQueryParameter("order_number");
                    if (!TextUtils.isEmpty(order_number_extra)) {
                        order_number = order_number_extra;
                    }

                    LogUtils.e("从网页过来的service_id:"+service_id+"   order_number:"+order_number);
                }
            }
        }catch (Exception e){
            e.printStackTrace();
        }

    }

    /**
     * Gets HTTP results on the main thread. Each request passes 0 and its own code (1 for the
     * list, 2 for a purchase) to MyHttpUtils; msg.obj holds the raw JSON text for 1 and 2.
     */
    @SuppressLint("HandlerLeak")
    private Handler handler=new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 0:
                    ToastUtil.showNetError();
                    break;
                case 1:
                    String data1 = (String) msg.obj;
                    LogUtils.e("次卡类型  数据"+data1);
                    try {
                        JSONObject object = new JSONObject(data1);
                        // Only code "1" counts as success; any other code shows the server message
                        // and leaves the list as it was.
                        if (object.getString("code").equals("1")) {
                            Gson gson=new Gson();
                            MineTimeCardJson cardJson = gson.fromJson(data1, MineTimeCardJson.class);
                            // Clearing before refilling makes a reload after a city change replace
                            // the cards instead of adding to them. A null or empty data array
                            // hides the list and shows the empty notice.
                            cardTypeList.clear();
                            if((cardJson.getData() == null ) || (cardJson.getData().size() == 0 )){
                                rvCardType.setVisibility(View.GONE);
                                llEmpty.setVisibility(View.VISIBLE);
                                tvEmpty.setVisibility(View.VISIBLE);
                                tvEmpty.setText("此地区暂未开通次卡业务");

                            }else {
                                rvCardType.setVisibility(View.VISIBLE);
                                llEmpty.setVisibility(View.GONE);
                                cardTypeList.addAll(cardJson.getData());
                            }

                            // The adapter is handed the same list instance each time, then told to
                            // redraw.
                            cardTypeAdapter.setData(cardTypeList);
                            cardTypeAdapter.notifyDataSetChanged();
                        }else {
                            ToastUtil.showShort(MineTimeCardActivity.this,object.getString("message"));
                        }
                    }catch (Exception e){
                        e.printStackTrace();
                    }
                    break;

                case 2:
                    String data2 = (String) msg.obj;
                    LogUtils.e("次卡生成订单  数据" + data2);
                    try {
                        JSONObject object = new JSONObject(data2);
                        if (object.getString("code").equals("1")) {
                            JSONObject data = object.getJSONObject("data");
                            String order_number = data.getString("order_number");//订单号
                            //下面去支付
                            Intent intent = new Intent(MineTimeCardActivity.this, UnifyPayActivity.class);

                            // The chosen card is attached only if curPosition still falls inside
                            // the list, since a reload can shrink it between opening the popup and
                            // this response.
                            if(curPosition != -1 && cardTypeList.size() > curPosition){
                                intent.putExtra("bean",cardTypeList.get(curPosition));
                            }
                            LogUtils.e("curPosition:"+curPosition+"    order_number:"+order_number+"    payurl:"+MyUrl.PayForTimesCard);
                            intent.putExtra("order_number",order_number);
                            intent.putExtra("url",MyUrl.PayForTimesCard);

                            // Price, name and card id are taken from the order response, not from
                            // the local card bean.
                            intent.putExtra("real_price",data.getString("price"));
                            intent.putExtra("name",data.getString("name"));
                            intent.putExtra("id",data.getString("times_card_id"));
                            intent.putExtra("type",UnifyPayActivity.TYPE_TIME_CARD);

                            // Request code 0; onActivityResult does not tell it apart from the
                            // city picker's code 1.
                            startActivityForResult(intent,0);


                        }else {
                            ToastUtil.showShort(MineTimeCardActivity.this,object.getString("message"));
                        }
                    }catch (JSONException e) {
                        e.printStackTrace();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;

            }
        }
    };

    /**
     * Sets up the title bar so that its right item opens the city picker. The list and the empty
     * view stay hidden until the first list response decides which one to show.
     */
    @Override
    public void initView() {
        try {
            initTitleBar("卡包",R.mipmap.title_icon_location,"", new TitleListener() {
                @Override
                public void RightClick() {
                    ChoiceCityPopupWindow();
                }
            });

            rvCardType.setVisibility(View.GONE);
            llEmpty.setVisibility(View.GONE);
            llEmpty.setBackgroundResource(R.color.transparent);
            titleRl.setBackgroundResource(R.color.grayf5);
            initRvCardType();

        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * A saved district that is neither empty nor "defaul" wins over the launch extra and replaces
     * district. Otherwise the extra, if any, is shown. The location permission check runs first,
     * then the list is requested without region_id.
     */
    @Override
    public void initData() {
        try {

            String district_sp = SaveOrDeletePrefrence.look(MineTimeCardActivity.this, "district");
            if(!TextUtils.isEmpty(district_sp) && !"defaul".equals(district_sp)){
                district = district_sp;
                layoutTitleBarRightText.setText(""+district_sp);
            }else {
                if(!TextUtils.isEmpty(district)){
                    layoutTitleBarRightText.setText(""+district);
                }
            }

            //判断有没有定位权限，有就开启定位，没有就弹出对话框来开启权限
            loadPermission();

            Map<String, String> map = new HashMap<>();

            if(!TextUtils.isEmpty(service_id)){
                map.put("service_id", service_id);
            }

            if(!TextUtils.isEmpty(order_number)){
                map.put("order_number", order_number);
            }

            MyHttpUtils.okHttpUtilsHead(MineTimeCardActivity.this, map, handler, 1, 0, MyUrl.TimeCardType);

        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Creates cardTypeAdapter; initListener uses it, so this must have run before initListener.
     */
    private void initRvCardType() {
        cardTypeAdapter = new TongAdapter();
        FullyLinearLayoutManager manager = new FullyLinearLayoutManager(this);
        rvCardType.setLayoutManager(manager);
        rvCardType.setAdapter(cardTypeAdapter);
        cardTypeAdapter.setData(cardTypeList);

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_mine_timecard;
    }

    /**
     * Shared card list, read by the adapter, the click listener, the popup and the purchase
     * response; its indexes match the positions in the adapter.
     */
    List<MineTimeCardJson.DataBean> cardTypeList=new ArrayList<>();

    @Override
    public void initListener() {
        cardTypeAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Opens the popup only for a position inside the current list.
                if(position >= 0){
                    if(cardTypeList != null && cardTypeList.size() > position){
                        dialogShow(position);
                    }
                }
            }
        });

    }

    /**
     * While the card popup is showing, back closes it instead of leaving the screen.
     */
    @Override
    public void onBackPressed() {
        if(popupCard != null && popupCard.isShowing()){
            popupCard.dismiss();
        }else {
            super.onBackPressed();
        }
    }

    /**
     * Index of the card in the open popup, or -1 before any card is chosen; read by the submit
     * button and by the code 2 response.
     */
    private int curPosition=-1;

    /**
     * Does nothing while a popup is showing, so a second tap cannot change the card being bought.
     * Each call inflates a new popup view and wires its buttons to the chosen card.
     */
    private void dialogShow(int position) {
            if(popupCard == null || !popupCard.isShowing()){
                curPosition = position;
                MineTimeCardJson.DataBean bean = cardTypeList.get(position);

                popupView = LayoutInflater.from(MineTimeCardActivity.this).inflate(R.layout.popup_timescard, null);
                tv_time = popupView.findViewById(R.id.tv_time);
                tv_name = popupView.findViewById(R.id.tv_name);
                iv_bg = popupView.findViewById(R.id.iv_bg);
                fl_popup = popupView.findViewById(R.id.fl);
                ll_popup = popupView.findViewById(R.id.ll);
                tv_service = popupView.findViewById(R.id.tv_service);
                tv_info = popupView.findViewById(R.id.tv_info);
                tv_submit = popupView.findViewById(R.id.tv_submit_card);

                popupCard = DialogUtil.showPopWithBottom(MineTimeCardActivity.this, popupView, ll, false);

                ViewGroup.LayoutParams layoutParams = iv_bg.getLayoutParams();
                // Keeps the banner at a 333:106 ratio to the screen width minus 40dp. For example,
                // 1080px wide at 3x density gives (1080 - 120) / 333 * 106 ≈ 305.6, cut down to
                // 305.
                layoutParams.height = (int) (((double)(MyApp.screenWidth - DensityUtil.dp2px(MyApp.getInstance(),40)) / 333) * 106);
                iv_bg.setLayoutParams(layoutParams);

                // The outer frame spans the screen width and the screen height minus 220 px; taps
                // on it close the popup.
                FrameLayout.LayoutParams params1 = new FrameLayout.LayoutParams(MyApp.screenWidth, MyApp.screenHeight - 220);
                fl_popup.setLayoutParams(params1);

                // Shows "price元/count次" only when both values are non-empty; price 99 and count 10
                // give "99元/10次".
                if(!TextUtils.isEmpty(bean.getPrice()) && !TextUtils.isEmpty(bean.getCount())){
                    tv_time.setText(""+bean.getPrice()+"元/"+bean.getCount()+"次");
                }else {
                    tv_time.setText("");
                }

                if(!TextUtils.isEmpty(bean.getName())){
                    tv_name.setText(bean.getName());
                }else {
                    tv_name.setText("");
                }

                if(!TextUtils.isEmpty(bean.getService_names())){//可以适用的类型名称
                    tv_service.setText(bean.getService_names());
                }else {
                    tv_service.setText("");
                }

                String rules = bean.getRules();//规则
                temp="";
                if(!TextUtils.isEmpty(rules)){
                    LogUtils.e("rules:"+rules);
                    temp=rules;
                    String com="@";
                    // The server separates rule lines with "@": "a@b" is shown as "a" and "b" on
                    // two lines.
                    if(rules.contains(com)){
                        temp = rules.replace(com, "\n");
                    }
                }

                if(!TextUtils.isEmpty(temp)){
                    tv_info.setText(temp);
                }else {
                    tv_info.setText("");
                }

                // 触摸弹框之外的地方 关闭popWindow
                fl_popup.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if(popupCard!=null&&popupCard.isShowing()){
                            popupCard.dismiss();
                        }
                    }
                });

                //点击弹框内不关闭popWindow
                ll_popup.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                    }
                });

                tv_submit.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {//提交，购买
                        // A user who is not logged in is sent to SMS login and nothing is bought;
                        // they have to tap submit again after logging in.
                        if(CommonUtil.checkLogin(MineTimeCardActivity.this)){//判断有无登陆
                            if(curPosition>=0&&cardTypeList!=null&&curPosition<cardTypeList.size()){
                                LogUtils.e("当前的位置："+curPosition);
                                Map<String, String> map=new HashMap<String, String>();
                                // The purchase sends the chosen card's id, plus service_id and
                                // order_number when present; the reply comes back as handler code
                                // 2.
                                map.put("id", cardTypeList.get(curPosition).getId());
                                if(!TextUtils.isEmpty(service_id)){
                                    map.put("service_id", service_id);
                                }

                                if(!TextUtils.isEmpty(order_number)){
                                    map.put("order_number", order_number);
                                }
                                MyHttpUtils.okHttpUtilsHead(MineTimeCardActivity.this, map, handler, 2, 0, MyUrl.BuyTimesCard);
                            }else{
                                ToastUtil.showShort("您还没有选择次卡");
                            }
                        }else {
                            MineTimeCardActivity.this.startActivity(new Intent(MineTimeCardActivity.this, LoginWithSmsActivity.class));
                        }
                    }
                });
            }
    }

    /**
     * Ignores requestCode, so any RESULT_OK that returns data reloads the list, whether from the
     * city picker or from payment. region_id is sent as an empty string when it is missing or
     * "defaul". A non-empty city replaces district and the title text but is not saved to
     * preferences.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        LogUtils.e("resultCode:"+resultCode);
        if (resultCode == RESULT_OK && data!=null) {
            String city = data.getStringExtra("picked_city");
            String region_id = data.getStringExtra("picked_id");

            LogUtils.e("用户当前选择的地区是 == "+city);
            LogUtils.e("用户当前选择的地区id是 == "+region_id);

            Map<String, String> map = new HashMap<>();
            if(!TextUtils.isEmpty(region_id) && !"defaul".equals(region_id)){
                map.put("region_id", region_id);
            }else {
                map.put("region_id", "");
            }

            if(!TextUtils.isEmpty(city)){
                district = city;
                layoutTitleBarRightText.setText(""+district);
            }

            if(!TextUtils.isEmpty(service_id)){
                map.put("service_id", service_id);
            }

            if(!TextUtils.isEmpty(order_number)){
                map.put("order_number", order_number);
            }

            MyHttpUtils.okHttpUtilsHead(MineTimeCardActivity.this, map, handler, 1, 0, MyUrl.TimeCardType);


        }
    }

    /**
     * 打开城市选择页面
     */
    private void ChoiceCityPopupWindow() {
        // districtLocation is null until the first location fix, so the picker may get no current
        // city.
        Intent intent = new Intent(this, CityPickerActivity.class);
        intent.putExtra("now_city", districtLocation);
        startActivityForResult(intent,1);
    }

    /**
     * 开启定位
     */
    public void getLocation() {
        if (mLocationClient == null) {
            mLocationClient = new LocationClient(this);
        }
        if (mBDLocationListener == null) {
            mBDLocationListener = new MyBDLocationListener();
        }
        mLocationClient.registerLocationListener(mBDLocationListener);
        LocationClientOption option = new LocationClientOption();
        option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);
        option.setCoorType("bd09ll"); //百度经纬度
        option.setScanSpan(5000);
        option.setIsNeedAddress(true);
        option.setIsNeedLocationPoiList(true);
        option.setNeedDeviceDirect(true);//可选，设置是否需要设备方向结果；

        mLocationClient.setLocOption(option);
        mLocationClient.start();
    }

    /**
     * Stops the client at the first non-null fix, so the 5000 ms repeat gives a single result per
     * start. It saves latitude and longitude as strings, and an empty district opens the GPS
     * prompt.
     */
    private class MyBDLocationListener implements BDLocationListener {
        @Override
        public void onReceiveLocation(BDLocation location) {
            if (location != null) {
                if (mLocationClient.isStarted()) {
                    //关闭定位
                    mLocationClient.stop();
                }
                // 获得位置代码
                double latitude = location.getLatitude();
                double longitude = location.getLongitude();
                // 获取相应的定位信息
                SaveOrDeletePrefrence.save(MyApp.getInstance(), "latitude", latitude + "");
                SaveOrDeletePrefrence.save(MyApp.getInstance(), "longitude", longitude + "");
                districtLocation = location.getDistrict(); // 获取区县名称
                if(TextUtils.isEmpty(districtLocation)){//没拿到区县名称
                    //去开启定位授权窗口
                    GPSUtil.GPSPermission(MineTimeCardActivity.this);
                }

                // Location text replaces the title only when no usable district was saved, so an
                // earlier choice is not overwritten by the fix.
                String district_sp = SaveOrDeletePrefrence.look(MyApp.getInstance(), "district");
                if(TextUtils.isEmpty(district_sp) || "defaul".equals(district_sp)){
                    if(!TextUtils.isEmpty(districtLocation)){
                        layoutTitleBarRightText.setText(districtLocation);//城市
                    }else {
                        if(TextUtils.isEmpty(district)){
                            layoutTitleBarRightText.setHint("城市");
                        }else {
                            layoutTitleBarRightText.setText(district);
                        }
                    }
                }
            } else {

                // With no fix, the title falls back to district, or to the "城市" hint when district
                // is empty.
                if(TextUtils.isEmpty(district)){
                    layoutTitleBarRightText.setHint("城市");
                }else {
                    layoutTitleBarRightText.setText(district);
                }
            }
        }
    }

    private void loadPermission() {
        // On API 23 and up, the missing location, storage and write-settings permissions are asked
        // for in one request. Location starts here only when all three are already granted;
        // otherwise it starts from onRequestPermissionsResult. Below API 23 it starts at once.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {//6.0才用动态权限
            List<String> mPermissionList = new ArrayList<>();
            //定位权限
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                mPermissionList.add(Manifest.permission.ACCESS_FINE_LOCATION);
            }
            //读写权限
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                mPermissionList.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
            }
            //修改系统设置
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_SETTINGS) != PackageManager.PERMISSION_GRANTED) {
                mPermissionList.add(Manifest.permission.WRITE_SETTINGS);
            }
            if (!mPermissionList.isEmpty()) {//有未授予的权限，去申请
                String[] permissions = mPermissionList.toArray(new String[mPermissionList.size()]);//将List转为数组
                this.requestPermissions(permissions, Config.PERMISSION_REQUEST_MY_REQUEST);
            } else {
                getLocation();//开启定位
            }
        }else {
            getLocation();//开启定位
        }

    }

    /**
     *
     * @param requestCode
     *            请求码
     * @param permissions
     *           申请的权限
     * @param grantResults
     *            结果集
     */
    @Override
    public void onRequestPermissionsResult(int requestCode,  String[] permissions, int[] grantResults) {
        // Decides only on fine location, so a refused storage or settings permission does not stop
        // location.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        //没有结果时不处理
        if(grantResults == null || grantResults.length == 0){
            return;
        }

        // On refusal, it shows a toast, opens the app's settings page and still tries to start
        // location. If that throws, the title falls back to district or the hint.
        if (requestCode == Config.PERMISSION_REQUEST_MY_REQUEST) {
            boolean permis = ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED;
            if (permis) {
                LogUtils.e("现在有定位权限");
                getLocation();//开启定位
            } else {
                ToastUtil.showShort("没有开启定位权限，定位失败");
                DialogUtil.openAppDetails(this, "定位");
                try {
                    LogUtils.e("挣扎ing……");
                    getLocation();//开启定位
                }catch (Exception e){
                    if(TextUtils.isEmpty(district)){
                        layoutTitleBarRightText.setHint("城市");
                    }else {
                        layoutTitleBarRightText.setText(district);
                    }
                    e.printStackTrace();
                }
            }
        }

    }

}
