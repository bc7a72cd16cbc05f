/*
 * Shows the details of one in-store service (banner images, prices, sold count), finds the user's
 * position, loads nearby stores and the hours open for booking, and submits a booking order that
 * then opens the payment screen. The service bean and the service type come from the fragment
 * arguments in getPreIntent. initData fills the views and starts the hours and is_q requests, then
 * the location flow, whose first fix triggers the store-list request. Every network reply arrives
 * on the shared handler, keyed by message code, and writes the fields that onClick and
 * submitOtherOrder later read. A successful order reply (code 10) stores the order figures and
 * then schedules code 5, which opens payment with them.
 */
package com.telribex.reginet.yizhangb.program.home.service.fragment;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.google.gson.Gson;
import com.telribex.reginet.yizhangb.R;
import com.telribex.reginet.yizhangb.myapp.MyApp;
import com.telribex.reginet.yizhangb.program.base.constant.Config;
import com.telribex.reginet.yizhangb.program.base.constant.MyUrl;
import com.telribex.reginet.yizhangb.program.base.fragment.BaseFragment;
import com.telribex.reginet.yizhangb.program.home.service.adapter.CarStoreAdapter;
import com.telribex.reginet.yizhangb.program.home.service.entity.ServiceCarStoreJson;
import com.telribex.reginet.yizhangb.program.home.service.entity.ServiceDetailJson;
import com.telribex.reginet.yizhangb.program.home.service.interfaces.OnCarStoreClickInterface;
import com.telribex.reginet.yizhangb.program.mine.pay.paying.ServicePayActivity;
import com.telribex.reginet.yizhangb.program.other.map.ui.MapActivity;
import com.telribex.reginet.yizhangb.utils.DensityUtil;
import com.telribex.reginet.yizhangb.utils.DialogUtil;
import com.telribex.reginet.yizhangb.utils.EncryptUtils;
import com.telribex.reginet.yizhangb.utils.GlideImageLoader;
import com.telribex.reginet.yizhangb.utils.LogUtils;
import com.telribex.reginet.yizhangb.utils.MyHttpUtils;
import com.telribex.reginet.yizhangb.utils.NetworkUtil;
import com.telribex.reginet.yizhangb.utils.SaveOrDeletePrefrence;
import com.telribex.reginet.yizhangb.utils.TimeSelectorUtil;
import com.telribex.reginet.yizhangb.utils.ToastUtil;
import com.telribex.reginet.yizhangb.utils.TransUtils;
import com.telribex.reginet.yizhangb.view.FullyLinearLayoutManager;
import com.telribex.reginet.yizhangb.view.MyBanner;
import com.youth.banner.Transformer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import net.steamcrafted.loadtoast.LoadToast;

import org.json.JSONObject;

public class CarStoreDetailFragment extends BaseFragment {
    @BindView(R.id.banner_fragment)
    MyBanner bannerFragment;
    @BindView(R.id.iv_img_default)
    ImageView ivImgDefault;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_price_vip)
    TextView tvPriceVip;
    @BindView(R.id.tv_count)
    TextView tvCount;
    @BindView(R.id.tv_price)
    TextView tvPrice;
    @BindView(R.id.yuyue_dizhiTv)
    TextView yuyueDizhiTv;
    @BindView(R.id.yuyue_dizhiBt)
    RelativeLayout yuyueDizhiBt;
    @BindView(R.id.iv_time)
    ImageView ivTime;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.yuyue_timeTv)
    TextView yuyueTimeTv;
    @BindView(R.id.yuyue_timeBt)
    RelativeLayout yuyueTimeBt;
    @BindView(R.id.tv_address)
    TextView tvAddress;
    @BindView(R.id.tv_card)
    TextView tvCard;
    @BindView(R.id.iv_card)
    ImageView ivCard;
    @BindView(R.id.yuyue_cardTv)
    TextView yuyueCardTv;
    @BindView(R.id.yuyue_cardBt)
    RelativeLayout yuyueCardBt;
    @BindView(R.id.tv_remark)
    TextView tvRemark;
    @BindView(R.id.et_remark)
    EditText etRemark;
    @BindView(R.id.yuyue_remarkTv)
    TextView yuyueRemarkTv;
    @BindView(R.id.yuyue_remarkBt)
    RelativeLayout yuyueRemarkBt;
    @BindView(R.id.iv_remark)
    ImageView ivRemark;
    @BindView(R.id.tv_submi)
    TextView tvSubmi;
    @BindView(R.id.rl)
    RelativeLayout rl;
    @BindView(R.id.imageView1)
    ImageView imageView1;

    public PopupWindow storePopupWindow;
    /**
     * Stays null until the first store-list reply (code 12). Each later reply clears and refills
     * it, and the popup and the address button both read it.
     */
    List<ServiceCarStoreJson.DataBean> carStoreList;
    private CarStoreAdapter mStoreAdapter;
    /**
     * Read by storesShow to size the popup list, but never assigned in this class. Zero selects a
     * separate fixed offset.
     */
    public int titleHeight;
    /**
     * carStoreId is the store that is actually submitted. tempId and tempName hold the row picked
     * in the popup until its confirm button copies them over.
     */
    private String carStoreId;
    private String tempId;
    private String tempName;
    LoadToast lt;

    /**
     * Both start at 0. The address button treats a 0/0 pair as "location not received yet", so
     * these initial values double as a loading flag.
     */
    private Double latitude = 0d;
    private Double longitude = 0d;
    private BDLocationListener mBDLocationListener;
    private LocationClient mLocationClient;

    private String serviceBeginTime;//预约可选时间段
    private String serviceEndTime;
    /**
     * Whole hours that bound the time wheel, parsed from the service-time reply (code 1). They
     * stay 0 until that reply arrives.
     */
    private int beginNum;
    private int endNum;
    private String is_q;//GetIsQ 接口返回的标记
    private String timeCode;//服务门店 可预约时间接口 返回code 用于判定是否可以接受预约下单
    private String timeMessage;//服务门店 可预约时间接口 返回message 用于判定是否可以接受预约下单

    private ServiceDetailJson.DataBean bean;
    /**
     * Chooses between the enterprise price and the member price, adds enterprise_id to the order,
     * and sets isEnterprise for payment.
     */
    private int type = TYPE_SERVICE;
    public static final int TYPE_SERVICE = 0;//普通服务类型
    public static final int TYPE_ENTERPRISE = 1;//企业服务类型

    /**
     * The bean is put into the Bundle only when it is non-null, so a missing bean reaches
     * getPreIntent as null and closes the screen. The code argument is not stored.
     */
    public static CarStoreDetailFragment newInstance(String code, ServiceDetailJson.DataBean bean, int type) {
        Bundle bundle = new Bundle();
        if (bean != null) {
            bundle.putSerializable("bean", bean);
        }
        bundle.putInt("type", type);
        CarStoreDetailFragment fragment = new CarStoreDetailFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_car_store_detail;
    }

    @Override
    public void getPreIntent() {
        // Assumes arguments exist, which newInstance always provides.
        Bundle b = getArguments();
        bean = (ServiceDetailJson.DataBean) b.getSerializable("bean");
        type = b.getInt("type");
        if (bean == null) {
            ToastUtil.showShort("数据有误，请稍后再试");
            // Finishes the host activity 100 ms later through the shared handler instead of right
            // away. initData still runs in the meantime, so it repeats the null check.
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    getActivity().finish();
                }
            }, 100);
        }
    }

    @Override
    protected void initView(View rootView) {
        // Created once and reused for every submit: submitOtherOrder shows it, order code 10
        // resolves it to success or error, and code 0 resolves it to error.
        lt = new LoadToast(getContext());
        lt.setText("正在预约...");
        lt.setTranslationY(100);
        lt.setTextColor(R.color.AppPrimary).setBackgroundColor(Color.WHITE).setProgressColor(R.color.AppPrimary);

    }

    private List<String> bannerList = new ArrayList<>();

    @Override
    public void initData() {
        // The bean can be null here, because getPreIntent only schedules the activity to finish
        // and does not stop this lifecycle.
        if (bean == null) {
            return;
        }
        initDataByNet(bean);
        // The banner list is only appended to, so it holds exactly the bean's images while
        // initData runs once. An empty list shows the default image instead.
        bannerList.addAll(bean.getImages());
        if (bannerList.size() == 0) {
            ivImgDefault.setVisibility(View.VISIBLE);
        } else {
            ivImgDefault.setVisibility(View.GONE);
        }
        initBanner();//轮播图
        // Runs before any location fix in this session, so initTime can only use coordinates saved
        // to preferences by an earlier fix, or a stored region_id.
        initTime();//更新预约时间
        yuyueRemarkTv.setHint("请输入您的备注信息");
        //获取 is_q 标记
        HashMap<String, String> map = new HashMap<>();
        map.put("service_id", bean.getId());
        // The reply arrives as code 6 and sets is_q, which submitOtherOrder uses to prefix the
        // remark.
        MyHttpUtils.okHttpUtilsHead(getActivity(), map, handler, 6, 0, MyUrl.GetIsQ);
        initAddress();
    }

    private void initAddress() {
        loadPermission();
    }

    /**
     * 申请定位权限
     */
    private void loadPermission() {
        // Runtime permission prompts exist only from Android M on. Older versions grant at install
        // time, so location starts straight away.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            List<String> list = new ArrayList<>();
            if (ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                list.add(Manifest.permission.ACCESS_FINE_LOCATION);
            }
            if (!list.isEmpty()) {
                // The user's answer comes back in onRequestPermissionsResult with this same
                // request code.
                requestPermissions(list.toArray(new String[list.size()]), Config.PERMISSION_REQUEST_MY_REQUEST);
            } else {
                getLocation();
            }
        } else {
            getLocation();
        }
    }

    /**
     * 定位权限回调监听
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Android delivers empty result arrays when the permission dialog is interrupted, so
        // nothing is decided in that case.
        if (grantResults == null || grantResults.length == 0) {
            return;
        }
        if (requestCode == Config.PERMISSION_REQUEST_MY_REQUEST) {
            // Decides from the current permission state rather than from grantResults.
            if (ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
                LogUtils.e("现在有定位权限");
                getLocation();
            } else {
                ToastUtil.showShort("没有开启定位权限，定位失败");
                //打开应用详情
                DialogUtil.openAppDetails(getActivity(), "定位");
                try {
                    LogUtils.e("挣扎ing……");
                    getLocation();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * 开始定位
     */
    public void getLocation() {
        LogUtils.e("开始定位");
        // The client and the listener are created once and reused, so calling this again restarts
        // the same client.
        if (mLocationClient == null) {
            mLocationClient = new LocationClient(getActivity());
        }
        if (mBDLocationListener == null) {
            mBDLocationListener = new MyBDLocationListener();
        }
        //注册监听器
        mLocationClient.registerLocationListener(mBDLocationListener);
        LocationClientOption option = new LocationClientOption();
        option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);//可选，设置定位模式，默认高精度
        option.setCoorType("bd09ll");//可选，设置返回经纬度坐标类型，默认gcj02    bd09ll-百度经纬度坐标
        // Asks for a fix every 5000 ms, but the listener stops the client on the first non-null
        // result, so in practice one fix per start is processed.
        option.setScanSpan(5000);//可选，设置发起定位请求的间隔，int类型，单位ms
        option.setIsNeedAddress(true);//可选，设置是否需要地址信息，默认不需要
        option.setIsNeedLocationPoiList(true);//可选，设置是否需要地址描述
        option.setNeedDeviceDirect(true);//可选，设置是否需要设备方向结果
        mLocationClient.setLocOption(option);
        mLocationClient.start();
    }

    private class MyBDLocationListener implements BDLocationListener {
        @Override
        public void onReceiveLocation(BDLocation location) {
            LogUtils.e("定位：" + location);
            if (location != null) {
                //定位成功处理
                if (mLocationClient != null && mLocationClient.isStarted()) {
                    mLocationClient.stop();
                }
                latitude = location.getLatitude();
                longitude = location.getLongitude();
                LogUtils.e("latitude:" + String.valueOf(latitude) + "   longitude:" + String.valueOf(longitude));
                // Rejects zero or negative values. A fix such as 34.2 / 108.9 passes, while 0.0 or
                // any negative coordinate shows a location failure and requests no stores.
                if (latitude == null || longitude == null || latitude <= 0 || longitude <= 0) {
                    ToastUtil.showShort("定位失败");
                } else {
                    HashMap<String, String> map = new HashMap<>();
                    map.put("latitude", latitude + "");
                    map.put("longitude", longitude + "");
                    // The bean is not null-checked here; the location flow only starts from
                    // initData after its own bean check.
                    map.put("service_id", bean.getId());
                    map.put("category", bean.getCategory());
                    LogUtils.e("获取洗车店铺数据，在原来接口的基础上加一个S");
                    //获取洗车店铺列表
                    MyHttpUtils.okHttpUtilsHead(getContext(), map, handler, 12, 0, MyUrl.NearWashStore_new);

                    // Saved as bd09ll strings. initTime and submitOtherOrder read them back and
                    // convert them to GCJ-02 before sending.
                    SaveOrDeletePrefrence.save(getContext(), "latitude", latitude + "");
                    SaveOrDeletePrefrence.save(getContext(), "longitude", longitude + "");
                }
            }
        }
    }

    //初始化当前城市 可预约的服务时间
    private void initTime() {
        // A stored region_id is sent alone when usable. Otherwise converted coordinates are sent
        // when both saved values are usable, and otherwise only the city goes out.
        HashMap map = new HashMap<>();
        map.put("city", SaveOrDeletePrefrence.look(getContext(), "city"));
        String region_id = SaveOrDeletePrefrence.look(getActivity(), "region_id");
        // "defaul" is the preference placeholder and counts as no value, just like empty.
        if (!TextUtils.isEmpty(region_id) && !"defaul".equals(region_id)) {
            map.put("region_id", SaveOrDeletePrefrence.look(getActivity(), "region_id"));
        } else {
            String latitude = SaveOrDeletePrefrence.look(getContext(), "latitude");
            String longitude = SaveOrDeletePrefrence.look(getContext(), "longitude");
            if (!TextUtils.isEmpty(latitude) && !TextUtils.isEmpty(longitude)
                    && !"defaul".equals(latitude) && !"defaul".equals(longitude)) {
                // bd09_To_Gcj02 returns an array whose index 0 is sent as latitude and index 1 as
                // longitude. The conversion is run twice, once for each index.
                map.put("lat", TransUtils.bd09_To_Gcj02(Double.parseDouble(latitude), Double.parseDouble(longitude))[0]);
                map.put("lon", TransUtils.bd09_To_Gcj02(Double.parseDouble(latitude), Double.parseDouble(longitude))[1]);
            }
        }
        // The reply is handled in case 1, which sets beginNum, endNum and the default booking
        // time, or records timeCode "2" to block booking.
        MyHttpUtils.okHttpUtilsHead(getContext(), map, handler, 1, 0, MyUrl.GetServiceTime);
    }

    /**
     * 初始化轮播控件
     */
    private void initBanner() {
        //加载次数
        bannerFragment.setLoadCount(bannerList.size());
        //图片加载器
        bannerFragment.setImageLoader(new GlideImageLoader());
        // The banner gets the same list whose size was checked in initData; an empty list leaves
        // the default image visible.
        bannerFragment.setImages(bannerList);
        bannerFragment.setBannerAnimation(Transformer.DepthPage);
        //轮播
        bannerFragment.isAutoPlay(true);
        //轮播间隔时间
        bannerFragment.setDelayTime(5 * 1000);
        //指示器位置
        bannerFragment.setIndicatorGravity(6);
        //开始轮播
        bannerFragment.start();
    }


    /**
     * Only fills text views from the bean. Values that are null, empty or the literal text "null"
     * are skipped, so the layout's own text stays in place.
     */
    private void initDataByNet(ServiceDetailJson.DataBean bean) {
        if (bean != null) {
            if (!TextUtils.isEmpty(bean.getName()) && !"null".equals(bean.getName())) {
                tvName.setText(bean.getName());
            }

            // An enterprise screen shows the enterprise price and a member screen shows the VIP
            // price, each as "price/unit" followed by a label.
            if (type == TYPE_ENTERPRISE) {
                if (bean.getEnterprise_price() != null && bean.getUnit() != null && !"null".equals(bean.getEnterprise_price()) && !"null".equals(bean.getUnit())) {
                    tvPriceVip.setText("￥" + bean.getEnterprise_price() + "/" + bean.getUnit() + "(企业专享价)");
                }
            } else {
                if (bean.getVip_price() != null && bean.getUnit() != null && !"null".equals(bean.getVip_price()) && !"null".equals(bean.getUnit())) {
                    tvPriceVip.setText("￥" + bean.getVip_price() + "/" + bean.getUnit() + "(会员专享价)");
                }
            }
            if (bean.getCity_price() != null && !"null".equals(bean.getCity_price())) {
                tvPrice.setText("￥" + bean.getCity_price() + "/" + bean.getUnit());
            }

            // When the sold count is missing, the whole count view is hidden rather than left
            // blank.
            if (!TextUtils.isEmpty(bean.getCount()) && !"null".equals(bean.getCount())) {
                tvCount.setText("已售" + bean.getCount() + "单");
            } else {
                tvCount.setVisibility(View.GONE);
            }


            // The city price wins when present; otherwise the base price is used. For example,
            // city price "" with price "30" and unit "次" shows "￥30/次".
            if (!TextUtils.isEmpty(bean.getCity_price()) && !"null".equals(bean.getCity_price())) {
                tvPrice.setText("￥" + bean.getCity_price() + "/" + bean.getUnit());
            } else if (!TextUtils.isEmpty(bean.getPrice())) {
                tvPrice.setText("￥" + bean.getPrice() + "/" + bean.getUnit());
            }

        }
    }

    @OnClick({R.id.tv_submi, R.id.yuyue_dizhiBt, R.id.yuyue_remarkBt, R.id.yuyue_timeBt})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.yuyue_timeBt://选择时间
                // timeCode becomes "2" only when the service-time reply (code 1) says booking is
                // closed. It is never reset, so the server message is shown from then on instead
                // of the time wheel.
                if ("2".equals(timeCode)) {
                    ToastUtil.showShort("" + timeMessage);
                } else {
                    // The wheel is bounded by the parsed hours. If the time reply has not arrived
                    // yet, both bounds are still 0.
                    TimeSelectorUtil.alertBottomWheelOption(getContext(), beginNum, endNum, new TimeSelectorUtil.OnWheelViewClick() {
                        @Override
                        public void onClick(String string) {
                            LogUtils.e(string);
                            yuyueTimeTv.setText("" + string);
                        }
                    });
                }
                break;
            case R.id.yuyue_remarkBt://备注
                dialogShow();
                break;
            case R.id.yuyue_dizhiBt://选择服务地点
                // Checks run in order: no fix yet (0/0), a negative coordinate, no stores, then
                // the popup opens. The list check also covers a fix that arrived before the store
                // reply.
                if (latitude == 0 && longitude == 0) {
                    ToastUtil.showShort("正在加载数据");
                } else if (longitude < 0 || latitude < 0) {
                    ToastUtil.showShort("定位失败");
                } else if (carStoreList == null || carStoreList.size() == 0) {
                    ToastUtil.showShort("此地区暂无服务门店");
                } else {
                    storesShow();
                }
                break;
            case R.id.tv_submi://下单
                // Stops before any UI change when there is no network, so the submit button is
                // never disabled in that case.
                if (!NetworkUtil.isNetAvailable(MyApp.getInstance())) {
                    try {
                        ToastUtil.showLong(MyApp.getInstance(), "网络不可用，请检查网络");
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    return;
                }
                if (bean != null) {
                    LogUtils.e("bean.getCategory()" + bean.getCategory());
                    // The same closed-booking check as the time button: timeCode "2" blocks the
                    // order before submitOtherOrder is called.
                    if ("2".equals(timeCode)) {
                        ToastUtil.showShort("" + timeMessage);
                        break;
                    }
                    submitOtherOrder();
                }

                break;
        }
    }

    private void storesShow() {
        // Cleared on every open, so confirming without tapping a row keeps the previously chosen
        // store.
        tempId = "";
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.popup_car_store, null);
        RecyclerView recyclerView;
        recyclerView = view.findViewById(R.id.rv);
        // A new popup and a new adapter are built on each open and anchored to the root layout rl;
        // the public field keeps only the latest popup.
        storePopupWindow = DialogUtil.showPopWithBottom(getActivity(), view, rl);

        //设置高度
        LogUtils.e("titleHeight:" + titleHeight);
        ViewGroup.LayoutParams params = recyclerView.getLayoutParams();
        // The list height is the screen height minus fixed offsets: 310 dp when titleHeight is
        // unknown (0), otherwise titleHeight plus 260 dp.
        if (titleHeight == 0) {
            params.height = MyApp.screenHeight - DensityUtil.dp2px(getActivity(), 330 - 20);
        } else {
            params.height = MyApp.screenHeight - titleHeight - DensityUtil.dp2px(getActivity(), 280 - 20);
        }
        recyclerView.setLayoutParams(params);

        recyclerView.setLayoutManager(new FullyLinearLayoutManager(getActivity()));
        // The adapter receives the shared carStoreList and the current coordinates of the fix.
        mStoreAdapter = new CarStoreAdapter(getActivity(), carStoreList, latitude, longitude);
        recyclerView.setAdapter(mStoreAdapter);

        view.findViewById(R.id.tv_submit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Confirm commits the pending pick to carStoreId and the address text, and always
                // closes the popup.
                if (!TextUtils.isEmpty(tempId)) {
                    carStoreId = tempId;
                    yuyueDizhiTv.setText(tempName);
                }
                if (storePopupWindow != null && storePopupWindow.isShowing()) {
                    storePopupWindow.dismiss();
                }
            }
        });
        mStoreAdapter.setOnItemClickListener(new OnCarStoreClickInterface() {
            @Override
            public void onItemClick(View view, int position) {
                // A tap only records a pending pick and moves the adapter's highlight. Nothing is
                // committed until confirm is pressed.
                if (carStoreList != null && position >= 0 && position < carStoreList.size() - 0) {
                    tempId = carStoreList.get(position).getId();
                    tempName = carStoreList.get(position).getName();
                    mStoreAdapter.setCurrentPosition(position);
                }
            }

            @Override
            public void onPhone(View view, int position) {
                if (carStoreList != null && position >= 0 && position < carStoreList.size()) {
                    DialogUtil.showCallDialog(getActivity(), carStoreList.get(position).getPhone());
                }
            }

            @Override
            public void onAddress(View view, int position) {
                if (carStoreList != null && position >= 0 && position < carStoreList.size()) {
                    // Opens the map with the user's coordinates and the tapped store bean.
                    Intent intent = new Intent(getContext(), MapActivity.class);
                    intent.putExtra("lat", latitude);
                    intent.putExtra("lon", longitude);
                    intent.putExtra("bean", carStoreList.get(position));
                    intent.putExtra("isGaode", false);
                    startActivityForResult(intent, 0);
                }
            }
        });
    }

    /**
     * Receives every network reply by message code (0 failure, 1 hours, 6 is_q, 10 order, 12
     * stores) plus the internal code 5. The private fields carry the order figures from case 10 to
     * case 5, so case 5 must follow a successful case 10.
     */
    private Handler handler = new Handler() {
        private String order_number;
        private double rea_price;
        private double price;
        private double vip_price;

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                // Undoes the submit state: re-enables the button, sets the LoadToast to error and
                // shows a network error.
                case 0:
                    try {
                        if (tvSubmi != null) {
                            tvSubmi.setEnabled(true);
                            tvSubmi.setText("一键下单");
                        }
                        lt.error();
                        ToastUtil.showShort("请检查网络");
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    break;
                case 1:
                    //获取服务允许时间
                    String jsonStr = (String) msg.obj;
                    LogUtils.e("获取当前城市 服务时间 " + jsonStr);
                    try {
                        JSONObject obj = new JSONObject(jsonStr);
                        if (obj.getString("code").equals("1")) {
                            //正常流程
                            JSONObject data = obj.getJSONObject("data");
                            // Keeps "HH:mm" and then the hour. For example, "08:30:00" becomes
                            // "08:30" and then beginNum 8, and "18:00:00" gives endNum 18.
                            serviceBeginTime = data.getString("service_begin_time").substring(0, 5);
                            serviceEndTime = data.getString("service_end_time").substring(0, 5);
                            beginNum = Integer.parseInt(serviceBeginTime.substring(0, 2));
                            endNum = Integer.parseInt(serviceEndTime.substring(0, 2));
                            // The default booking time is the nearest slot inside those hours, as
                            // computed by TimeSelectorUtil.
                            yuyueTimeTv.setText("" + TimeSelectorUtil.getNearlyTime(beginNum, endNum));
                            LogUtils.e("更新服务时间成功beginNum====" + beginNum + "\n endNum====" + endNum);
                        } else if (obj.getString("code").equals("2")) {
                            //非正常流程
                            timeCode = obj.getString("code");
                            timeMessage = obj.getString("message");
                            ToastUtil.showShort("" + timeMessage);
                        } else {
                            ToastUtil.showShort("" + obj.getString("message"));
                            LogUtils.e("更新服务时间 各种失败~~");
                        }
                    } catch (Exception e) {
                        // Any missing key, short string or number format error lands here, and the
                        // hour bounds keep their previous values.
                        LogUtils.e("int强转失败了~~" + e.toString());
                    }
                    break;

                case 5://跳转支付
                    try {
                        // The one-second delay gives the fragment time to detach, so it bails out
                        // when there is no context.
                        if (getContext() == null) {
                            break;
                        }
                        Intent intent = new Intent(getContext(), ServicePayActivity.class);
                        intent.putExtra("order_number", order_number);
                        intent.putExtra("price", price);
                        intent.putExtra("real_price", rea_price);
                        intent.putExtra("vip_price", vip_price);
                        // The enterprise flag is added only for enterprise screens; member screens
                        // send no isEnterprise extra at all.
                        if (type == TYPE_ENTERPRISE) {
                            intent.putExtra("isEnterprise", true);
                        }
                        LogUtils.e("跳转前：" + vip_price);
                        if (bean != null) {
                            intent.putExtra("title", bean.getName());
                            intent.putExtra("type", MyUrl.TYPE_Ser);
                            intent.putExtra("service_id", bean.getId());
                        }
                        // Opens payment with the order number and the three prices from case 10,
                        // then restores the submit button.
                        startActivityForResult(intent, 0);
                        if (tvSubmi != null) {
                            tvSubmi.setEnabled(true);
                            tvSubmi.setText("一键下单");
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;

                case 10://预约结果
                    String jsonOrder = (String) msg.obj;
                    LogUtils.e("预约 预约结果：" + jsonOrder);
                    try {
                        JSONObject obj = new JSONObject(jsonOrder);
                        // Success stores the order number and prices on the handler, then a
                        // background thread waits one second and sends code 5 to open payment.
                        if (obj.getString("code").equals("1")) {
                            lt.success();
                            JSONObject data = obj.getJSONObject("data");
                            order_number = data.getString("order_number");
                            rea_price = data.getDouble("real_price");
                            price = data.getDouble("price");
                            vip_price = data.getDouble("vip_price");
                            new Thread(new Runnable() {
                                @Override
                                public void run() {
                                    try {
                                        Thread.sleep(1000);
                                        handler.sendEmptyMessage(5);
                                    } catch (InterruptedException e) {
                                        e.printStackTrace();
                                    }
                                }
                            }).start();
                        } else if (obj.getString("code").equals("404")) {
                            // Code 404 means the login expired: the stored user and token are
                            // cleared before the message is shown.
                            MyApp.getInstance().deleteUser();
                            SaveOrDeletePrefrence.delete(MyApp.getAppContext(), "token");
                            ToastUtil.showShort(MyApp.getInstance(), "登录超时，请重新登陆");
                            lt.error();
                        } else if (obj.getString("code").equals("101")) {
                            ToastUtil.showShort(MyApp.getInstance(), "无默认地址，请添加地址！");
                            lt.error();
                        } else if (obj.getString("code").equals("109")) {
                            ToastUtil.showShort(MyApp.getInstance(), "请勿下达重复订单！");
                            lt.error();
                        } else {
                            ToastUtil.showShort(MyApp.getInstance(), obj.getString("message"));
                            lt.error();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    } finally {
                        // Runs for every outcome, including JSON errors, so the submit button
                        // never stays disabled after a reply.
                        if (tvSubmi != null) {
                            tvSubmi.setEnabled(true);
                            tvSubmi.setText("一键下单");
                        }
                    }

                    break;
                case 12://获取洗车店铺列表
                    String jsonStr1 = (String) msg.obj;
                    LogUtils.e("到店服务店铺 数据" + jsonStr1);
                    try {
                        JSONObject json1 = new JSONObject(jsonStr1);
                        if (json1.getString("code").equals("1")) {
                            // The same reply is checked with JSONObject for its code and then
                            // mapped in full by Gson.
                            ServiceCarStoreJson storeJson = new Gson().fromJson(jsonStr1, ServiceCarStoreJson.class);
                            if (carStoreList == null) {
                                carStoreList = new ArrayList<>();
                            }
                            // Cleared before refilling so repeated fixes do not duplicate stores.
                            // A reply with no data leaves the list empty, which the address button
                            // reports as no stores.
                            carStoreList.clear();
                            if (storeJson != null && storeJson.getData() != null && storeJson.getData().size() > 0) {

                                List<ServiceCarStoreJson.DataBean> data = storeJson.getData();
                                carStoreList.addAll(data);
                                // The first store becomes the default submitted store, so an order
                                // works without opening the popup.
                                ServiceCarStoreJson.DataBean dataBean = carStoreList.get(0);
                                carStoreId = dataBean.getId();
                                if (!TextUtils.isEmpty(dataBean.getName())) {
                                    yuyueDizhiTv.setText(dataBean.getName());
                                }

                            }
                        } else {
                            ToastUtil.showShort(json1.getString("message"));
                            LogUtils.e("各种失败~~");
                        }
                    } catch (Exception e) {
                        LogUtils.e("GG,json解析失败" + e.toString());
                    }
                    break;
                case 6:
                    String json = (String) msg.obj;
                    LogUtils.e("is q" + json);
                    try {
                        JSONObject obj = new JSONObject(json);
                        // is_q stays null unless the reply code is "1", and then no prefix is
                        // added to the remark.
                        if (obj.getString("code").equals("1")) {
                            JSONObject data = obj.getJSONObject("data");
                            is_q = data.getString("is_q");
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
            }
        }
    };

    /**
     * 备注弹窗
     */
    private void dialogShow() {

        View view = LayoutInflater.from(getContext()).inflate(R.layout.dialog_remark, null);
        TextView dialog_posi = view.findViewById(R.id.dialog_posi);
        TextView dialog_nage = view.findViewById(R.id.dialog_nage);
        final EditText dialog_edit = view.findViewById(R.id.dialog_edit);
        // The dialog starts with the current remark and the cursor at its end, for editing.
        String yuyueRemark = yuyueRemarkTv.getText().toString().trim();
        if (!TextUtils.isEmpty(yuyueRemark)) {
            dialog_edit.setText(yuyueRemark);
            dialog_edit.setSelection(yuyueRemark.length());
        }
        TextView tvname = view.findViewById(R.id.dialog_xingbie_text);
        tvname.setText("请输入备注：");
        AlertDialog dialog = new AlertDialog.Builder(getContext()).setView(view).create();
        final AlertDialog finalDialog = dialog;
        dialog_posi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LogUtils.e("dialog  确定");
                String string = dialog_edit.getText().toString().trim();
                // An empty entry is refused with a toast and the dialog stays open, so the dialog
                // cannot clear a remark.
                if (TextUtils.isEmpty(string)) {
                    Toast.makeText(getContext(), "请输入备注", Toast.LENGTH_SHORT).show();
                } else {
                    yuyueRemarkTv.setText("" + string);
                    finalDialog.dismiss();
                }
            }
        });
        dialog_nage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LogUtils.e("dialog  取消");
                finalDialog.dismiss();
            }
        });
        dialog.show();
    }


    /**
     * 提交其他服务订单
     */
    private void submitOtherOrder() {
        try {
            // The button is disabled for the whole request and re-enabled by validation failure,
            // by the catch block, or by reply code 0 or 10.
            if (tvSubmi != null) {
                tvSubmi.setText("下单中，请稍后");
                tvSubmi.setEnabled(false);
            }
            String remark;
            String time = yuyueTimeTv.getText().toString().trim();
            LogUtils.e("service_id:" + bean.getId() + "\n bespeak_time:" + time + "\n address_id:" + carStoreId);
            // When any required value is missing, the button is restored and a toast names the
            // first missing item: service id, then time, then store.
            if (TextUtils.isEmpty(bean.getId()) || TextUtils.isEmpty(time) || TextUtils.isEmpty(carStoreId) || bean == null) {
                if (tvSubmi != null) {
                    tvSubmi.setText("一键下单");
                    tvSubmi.setEnabled(true);
                }
                if (bean == null) {
                    ToastUtil.showShort("未获取到服务信息");
                } else if (TextUtils.isEmpty(bean.getId())) {
                    ToastUtil.showShort("未获取到服务信息");
                } else if (TextUtils.isEmpty(time)) {
                    ToastUtil.showShort("请输入预约时间");
                } else if (TextUtils.isEmpty(carStoreId)) {
                    ToastUtil.showShort("请选择店铺地址");
                }
            } else {
                // The LoadToast is shown only after validation passes; cases 10 and 0 close it.
                lt.show();
                HashMap map = new HashMap<>();
                if (!TextUtils.isEmpty(carStoreId)) {
                    map.put("store_id", carStoreId);
                    LogUtils.e("bespeak_address_id" + carStoreId);
                }
                map.put("service_id", bean.getId());
                map.put("bespeak_time", time);
                if (type == TYPE_ENTERPRISE) {
                    map.put("enterprise_id", bean.getEnterprise_id());
                }
                remark = yuyueRemarkTv.getText().toString().trim();
                //is_q 为 1 时，备注前加上 [秦工会特惠服务]
                if ("1".equals(is_q)) {
                    remark = "[秦工会特惠服务]" + remark;
                }
                if (!TextUtils.isEmpty(remark)) {
                    map.put("remark", remark);
                }
                String region_id = SaveOrDeletePrefrence.look(getContext(), "region_id");
                if (!TextUtils.isEmpty(region_id) && !"defaul".equals(region_id)) {
                    map.put("region_id", region_id);
                }
                // These local strings shadow the location fields and come from preferences, sent
                // as GCJ-02 like in initTime.
                String latitude = SaveOrDeletePrefrence.look(getContext(), "latitude");
                String longitude = SaveOrDeletePrefrence.look(getContext(), "longitude");
                if (!TextUtils.isEmpty(latitude) && !"defaul".equals(latitude) && !TextUtils.isEmpty(longitude) && !"defaul".equals(longitude)) {
                    map.put("lat", TransUtils.bd09_To_Gcj02(Double.parseDouble(latitude), Double.parseDouble(longitude))[0]);
                    map.put("lon", TransUtils.bd09_To_Gcj02(Double.parseDouble(latitude), Double.parseDouble(longitude))[1]);
                }
                // The signature is the SHA-1 string of service id + store id + time + a fixed
                // suffix. For example, "12" + "5" + "10:00" gives "12510:00" before the suffix is
                // added.
                String content = bean.getId() + carStoreId + time + "http://service.example";
                String endCode = EncryptUtils.encryptSHA1ToString(content);
                LogUtils.e(endCode);
                map.put("sign", endCode);

                // The reply is handled in case 10, which opens payment on success.
                MyHttpUtils.okHttpUtilsHead(getContext(), map, handler, 10, 0, MyUrl.PlaceWashStoreOrder);
            }
        } catch (Exception e) {
            // Any failure while building the request restores the button; the LoadToast may
            // already be showing at that point.
            if (tvSubmi != null) {
                tvSubmi.setText("一键下单");
                tvSubmi.setEnabled(true);
            }
            e.printStackTrace();
        }
    }
}
