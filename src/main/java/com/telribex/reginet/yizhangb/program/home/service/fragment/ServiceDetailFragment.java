/*
 * Shows one service's details and lets the user book it. The service bean comes in through the
 * fragment arguments. initData fills in the prices and the banner, then starts network requests
 * whose replies all return to the shared handler, keyed by message code. For category "1" the
 * screen also collects a car, a time card and a position from the location client, and those
 * coordinates are posted to fetch a station wsid; other categories use the user's saved address
 * list instead. Submitting goes through submitOrder and submitOrderWashCar (code 4, then 5 to the
 * pay screen) or through submitOtherOrder (code 10, then 11 to the success screen), while results
 * from picker screens arrive in onActivityResult and update the fields those submit methods read.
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
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.baidu.location.BDAbstractLocationListener;
import com.baidu.location.BDLocation;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.geocode.GeoCodeResult;
import com.baidu.mapapi.search.geocode.GeoCoder;
import com.baidu.mapapi.search.geocode.OnGetGeoCoderResultListener;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult;
import com.google.gson.Gson;
import com.telribex.reginet.yizhangb.R;
import com.telribex.reginet.yizhangb.myapp.MyApp;
import com.telribex.reginet.yizhangb.program.base.constant.Config;
import com.telribex.reginet.yizhangb.program.base.constant.MyUrl;
import com.telribex.reginet.yizhangb.program.base.fragment.BaseFragment;
import com.telribex.reginet.yizhangb.program.home.service.entity.ServiceDetailJson;
import com.telribex.reginet.yizhangb.program.mine.address.entity.MineAddressJson;
import com.telribex.reginet.yizhangb.program.mine.address.ui.MineAddressActivity;
import com.telribex.reginet.yizhangb.program.mine.car.entity.MineCarListJson;
import com.telribex.reginet.yizhangb.program.mine.car.ui.MineCarsActivity;
import com.telribex.reginet.yizhangb.program.mine.pay.paying.ServicePayActivity;
import com.telribex.reginet.yizhangb.program.mine.pay.paysuccess.PaySuccessServiceActivity;
import com.telribex.reginet.yizhangb.program.mine.timecard.entity.MineTimeCardPackageJson;
import com.telribex.reginet.yizhangb.program.mine.timecard.ui.MineTimeCardActivity;
import com.telribex.reginet.yizhangb.program.mine.timecard.ui.MineTimeCardDetailActivity;
import com.telribex.reginet.yizhangb.program.mine.user.entity.MineUserJson;
import com.telribex.reginet.yizhangb.program.other.map.ui.CarCleanAddressActivity;
import com.telribex.reginet.yizhangb.utils.DialogUtil;
import com.telribex.reginet.yizhangb.utils.EncryptUtils;
import com.telribex.reginet.yizhangb.utils.GPSUtil;
import com.telribex.reginet.yizhangb.utils.GlideImageLoader;
import com.telribex.reginet.yizhangb.utils.LogUtils;
import com.telribex.reginet.yizhangb.utils.MyHttpUtils;
import com.telribex.reginet.yizhangb.utils.NetworkUtil;
import com.telribex.reginet.yizhangb.utils.SaveOrDeletePrefrence;
import com.telribex.reginet.yizhangb.utils.ThreadUtils;
import com.telribex.reginet.yizhangb.utils.TimeSelectorUtil;
import com.telribex.reginet.yizhangb.utils.ToastUtil;
import com.telribex.reginet.yizhangb.utils.TransUtils;
import com.telribex.reginet.yizhangb.utils.interfaces.ThreadUtilInterface;
import com.telribex.reginet.yizhangb.view.MyBanner;
import com.youth.banner.Transformer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.steamcrafted.loadtoast.LoadToast;

import org.json.JSONObject;

/**
 说明: 服务详情
 */
@SuppressWarnings("ALL")
public class ServiceDetailFragment extends BaseFragment implements View.OnLayoutChangeListener {


    /**
     * Values for type as passed to newInstance. TYPE_ENTERPRISE makes the second price line show
     * the enterprise price and adds enterprise_id to both order requests; any other value is
     * handled like the normal service.
     */
    public static final int TYPE_SERVICE =0;
    public static final int TYPE_ENTERPRISE =1;

    @BindView(R.id.rl)
    RelativeLayout rl;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_price)
    TextView tvPrice;
    @BindView(R.id.tv_price_vip)
    TextView tvPriceVip;
    @BindView(R.id.tv_count)
    TextView tvCount;
    @BindView(R.id.iv_time)
    ImageView ivTime;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.iv_remark)
    ImageView ivRemark;
    @BindView(R.id.et_remark)
    EditText etRemark;
    @BindView(R.id.tv_remark)
    TextView tvRemark;
    @BindView(R.id.tv_car)
    TextView tvCar;
    @BindView(R.id.tv_car_info)
    TextView tvCarInfo;
    @BindView(R.id.tv_submi)
    TextView tvSubmi;
    @BindView(R.id.banner_fragment)
    MyBanner bannerFragment;
    @BindView(R.id.imageView1)
    ImageView imageView1;
    @BindView(R.id.iv_img_default)
    ImageView ivImgDefault;

    @BindView(R.id.yuyue_timeBt)
    RelativeLayout yuyueTimeBt;
    @BindView(R.id.yuyue_carBt)
    RelativeLayout yuyueCarBt;
    @BindView(R.id.yuyue_remarkBt)
    RelativeLayout yuyueRemarkBt;
    @BindView(R.id.yuyue_timeTv)
    TextView yuyueTimeTv;
    @BindView(R.id.yuyue_remarkTv)
    TextView yuyueRemarkTv;
    @BindView(R.id.yuyue_dizhiBt)
    RelativeLayout yuyueDizhiBt;
    @BindView(R.id.yuyue_dizhiTv)
    TextView yuyueDizhiTv;
    @BindView(R.id.yuyue_cardBt)
    RelativeLayout yuyueCardBt;
    @BindView(R.id.yuyue_cardTv)
    TextView yuyueCardTv;


    /**
     * Holds the most recent instance made by newInstance or getServiceDetailFragment, so code
     * elsewhere can reach the live fragment through the static getter.
     */
    private static ServiceDetailFragment serviceDetailFragment;
    /**
     * The service being booked, read from the arguments in getPreIntent; initData returns early
     * and most handler branches skip their bean-dependent extras when it is null.
     */
    private ServiceDetailJson.DataBean bean;
    private int type = 0;///0  普通  1 企业
    /**
     * Bookable window used until the city time request answers. Case 1 replaces these values with
     * the server's, and beginNum and endNum, the hour parts, bound the time picker.
     */
    private String serviceBeginTime = "08:00";
    private String serviceEndTime = "18:00";
    private int beginNum = 8;
    private int endNum = 18;
    /**
     * Id of the chosen car, where 0 means none; submitOrderWashCar sends car_id only when it is
     * non-zero, while submitOtherOrder sends it as it stands.
     */
    private int car_id = 0;
    /**
     * Banner image URLs, copied once from the bean in initData.
     */
    private List<String> bannerList = new ArrayList<>();
    /**
     * Progress toast shown while an order request is in flight; the submit methods call show, and
     * the handler ends it with success or error.
     */
    private LoadToast lt;
    private MineTimeCardPackageJson.DataBean timeCardBean;
    /**
     * Set from the first available time card in case 12. When the id is empty, the card row opens
     * the card purchase list instead of the card detail.
     */
    private String timecard_id;
    private String timecard_type;
    private LocationClient mLocationClient;
    private BDAbstractLocationListener mBDLocationListener;

    /**
     * Puts the id (when not empty), the bean (when non-null) and the type into the arguments, and
     * records the new fragment in the static field; getPreIntent reads these values back later.
     */
    public static ServiceDetailFragment newInstance(String param, ServiceDetailJson.DataBean bean,int type) {
        serviceDetailFragment = new ServiceDetailFragment();
        Bundle bundle = new Bundle();
        if (!TextUtils.isEmpty(param)) {
            bundle.putString("id", param);
        }
        if (bean != null) {
            bundle.putSerializable("bean", bean);
        }
        bundle.putInt("type", type);
        serviceDetailFragment.setArguments(bundle);
        return serviceDetailFragment;
    }

    /**
     * Returns the recorded instance, or creates a bare one with no arguments if none exists; a
     * bare fragment has no bean, so its initData does nothing.
     */
    public static ServiceDetailFragment getServiceDetailFragment() {
        if(serviceDetailFragment==null){
            serviceDetailFragment=new ServiceDetailFragment();
        }
        return serviceDetailFragment;
    }

    //重定位地址
    public void setCarCleanAddress(String address, String latitude, String longitude, String wsid) {
        // Stores the chosen place in the fields that submitOrderWashCar checks, then refreshes the
        // displayed text through getBundleDataCarCleanAddress, which may copy the same coordinates
        // again.
        this.address = address;
        this.latitude = latitude;
        this.longitude = longitude;
        this.wsid = wsid;
        getBundleDataCarCleanAddress(address, latitude, longitude, wsid);
    }

    @Override
    public void getPreIntent() {
        try {
            Bundle bundle = getArguments();
            // The id is read but not kept; type and bean are what the rest of the fragment uses.
            bundle.getString("id");
            type = bundle.getInt("type");
            bean = (ServiceDetailJson.DataBean) bundle.getSerializable("bean");
            // Without a bean the user gets a toast, and the host activity is finished 100 ms later
            // through the handler.
            if (bean == null) {
                ToastUtil.showShort("数据有误，请稍后再试");
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        getActivity().finish();
                    }
                }, 100);
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Set when initDataByNet sends the user to the GPS settings because GPS was off; onResume uses
     * it to start locating once when the user comes back.
     */
    private boolean toGps;

    @Override
    public void onResume() {
        super.onResume();
        try {
            // Applies only to category "1": returning with GPS now on clears the flag and reruns
            // the permission check, which leads on to getLocation.
            if (GPSUtil.isOPen(mActivity) && (toGps) && bean != null && "1".equals(bean.getCategory())) {//从位置设置返回且已开启定位
                toGps = false;
                loadPermission();
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    @Override
    protected void initView(View view) {
        // The LoadToast shows "正在预约..." and is shifted 100 pixels down, using the app colours for
        // text and progress on a white background.
        lt = new LoadToast(getContext());
        lt.setText("正在预约...");
        lt.setTranslationY(100);
        lt.setTextColor(R.color.AppPrimary).setBackgroundColor(Color.WHITE)
                .setProgressColor(R.color.AppPrimary);
    }

    @Override
    public void initData() {
        if (bean == null) {
            return;
        }
        // initDataByNet starts the category-specific requests. After it come the banner, the
        // service time request (case 1) and the is_q request (case 6) keyed by service_id.
        initDataByNet(bean);
        bannerList.addAll(bean.getImages());
        // An empty image list shows the placeholder image in place of the banner.
        if (bannerList.size() == 0) {
            ivImgDefault.setVisibility(View.VISIBLE);
        } else {
            ivImgDefault.setVisibility(View.GONE);
        }
        initBanner();
        initTime();
        Map<String,Object> params1=new HashMap<>();
        params1.put("service_id",bean.getId());
        MyHttpUtils.okHttpUtilsHead(getActivity(), params1, handler, 6, 0, MyUrl.GetIsQ);//是否是秦工会的
        // keyHeight is what onLayoutChange compares layout shifts against; on a 1920-pixel-high
        // screen it is 640, so the bottom edge must move more than 640 pixels to count as the
        // keyboard.
        screenHeight = this.getActivity().getWindowManager().getDefaultDisplay().getHeight(); //获取屏幕高度
        keyHeight = screenHeight / 3;//弹起高度为屏幕高度的1/3
    }

    /**
     * Fills the header texts, skipping any value that is null or the literal "null". It then
     * branches on category: "1" asks for time cards (12), restores the last picked place, starts
     * locating and asks for the car list (3); any other category asks for the saved address list
     * (9), hides the car row and turns the remark hint into a prompt for a detailed address.
     */
    private void initDataByNet(ServiceDetailJson.DataBean bean) {
        if(bean!=null){
            if(!TextUtils.isEmpty(bean.getName())&&!"null".equals(bean.getName())){
                tvName.setText(bean.getName());
            }
            // The second price line shows the enterprise price for TYPE_ENTERPRISE and the member
            // price otherwise, and in each case needs both the price and the unit to be present.
            if(type==TYPE_ENTERPRISE){
                if(bean.getEnterprise_price()!=null&&bean.getUnit()!=null&&!"null".equals(bean.getEnterprise_price())&&!"null".equals(bean.getUnit())){
                    tvPriceVip.setText("￥"+bean.getEnterprise_price()+"/"+bean.getUnit()+"(企业专享价)");
                }
            }else{
                if(bean.getVip_price()!=null&&bean.getUnit()!=null&&!"null".equals(bean.getVip_price())&&!"null".equals(bean.getUnit())){
                    tvPriceVip.setText("￥"+bean.getVip_price()+"/"+bean.getUnit()+"(会员专享价)");
                }
            }
            // tvPrice is set here and again a few lines below. The later block wins and falls back
            // to the plain price when the city price is empty or "null".
            if(bean.getCity_price()!=null&&!"null".equals(bean.getCity_price())){
                tvPrice.setText("￥"+bean.getCity_price()+"/"+bean.getUnit());
            }
            // An empty or "null" sale count hides the count line instead of showing zero.
            if(!TextUtils.isEmpty(bean.getCount())&&!"null".equals(bean.getCount())){
                tvCount.setText("已售"+bean.getCount()+"单");
            }else{
                tvCount.setVisibility(View.GONE);
            }

            if(!TextUtils.isEmpty(bean.getCity_price())&&!"null".equals(bean.getCity_price())){
                tvPrice.setText("￥"+bean.getCity_price()+"/"+bean.getUnit());
            }else  if(!TextUtils.isEmpty(bean.getPrice())){
                tvPrice.setText("￥"+bean.getPrice()+"/"+bean.getUnit());
            }
            if(TextUtils.equals("1",bean.getCategory())){
                Map<String,Object> params2=new HashMap<>();
                params2.put("service_id",bean.getId());
                // The reply is handled by case 12, which pre-selects the first available card.
                MyHttpUtils.okHttpUtilsHead(getContext(), params2, handler, 12, 0, MyUrl.GetBeUsedTimesCard);//获取可用的时间卡
            }else{
                yuyueCardBt.setVisibility(View.GONE);
            }
            // Order matters here. getAddress_inSelect fills address from the stored pick, then
            // latlngToAddress resets the address field to empty while the displayed text stays, so
            // the field is set again only by the location callback or by a later pick.
            if(TextUtils.equals("1",bean.getCategory())){
                getAddress_inSelect();
                latlngToAddress();
                initAddress();
                Map<String, Object> params=new HashMap<>();
                // Sent with empty params; case 3 pre-selects the first car returned.
                MyHttpUtils.okHttpUtilsHead(getContext(), params, handler, 3, 0, MyUrl.GetCar);//获取车辆列表
            }else{
                Map<String,Object> params2=new HashMap<>();
                // Case 9 shows the default entry of this list and sets address_id, which
                // submitOtherOrder requires.
                MyHttpUtils.okHttpUtilsHead(getContext(), params2, handler, 9, 0, MyUrl.GETDiZhi);//获取我的地址列表
                yuyueCarBt.setVisibility(View.GONE);
                yuyueRemarkTv.setHint("请输入您的详细地址等信息");
            }
        }

        // For category "1" with GPS off, the user is sent to the GPS settings, and toGps makes
        // onResume start locating when they return.
        if(!GPSUtil.isOPen(mActivity)&&"1".equals(bean.getCategory())){
            GPSUtil.GPSPermission(mActivity);
            toGps=true;
        }

    }

    //初始化位置信息
    //类型为 location 是定位选择的位置
    //类型为 address 是选择常用地址过来的
    private void getAddress_inSelect() {
        // Reads the place last picked, which is kept in preferences under the already_selected_
        // keys. The "location" and "address" types are applied in the same way; any other type,
        // including a missing value, leaves the fields untouched.
        String selectedType=SaveOrDeletePrefrence.look(getActivity(),"already_selected_type");
        String address=SaveOrDeletePrefrence.look(getActivity(),"already_selected_address");
        String longitude=SaveOrDeletePrefrence.look(getActivity(),"already_selected_longitude");
        String latitude=SaveOrDeletePrefrence.look(getActivity(),"already_selected_latitude");
        String wsid=SaveOrDeletePrefrence.look(getActivity(),"already_selected_wsid");
        if(TextUtils.equals("location",selectedType)){//位置
            LogUtils.e("从定位来的");
            setCarCleanAddress(address,latitude,longitude,wsid);
        }else if(TextUtils.equals("address",selectedType)){//地址
            setCarCleanAddress(address,latitude,longitude,wsid);
            LogUtils.e("选择常用地址来的");
        }else{
            LogUtils.e("不知道是怎么来的");
        }
    }

    //初始化轮播图
    private void initBanner() {
        // The image count is passed before the images. Playback uses a depth-page transition and
        // autoplays every 5000 ms with the indicator gravity set to 6.
        bannerFragment.setLoadCount(bannerList.size());
        bannerFragment.setImageLoader(new GlideImageLoader());
        bannerFragment.setImages(bannerList);
        bannerFragment.setBannerAnimation(Transformer.DepthPage);
        bannerFragment.isAutoPlay(true);
        bannerFragment.setDelayTime(5 * 1000);
        bannerFragment.setIndicatorGravity(6);
        bannerFragment.start();
    }

    private void initAddress() {
        // Locating goes through the permission check first, which calls getLocation either
        // directly or from onRequestPermissionsResult.
        loadPermission();
    }

    /**
     * Reverse geocoder created in latlngToAddress; its listener writes into the shared address
     * field.
     */
    private GeoCoder geoCoder;

    //逆地理编码结果转换为地址
    private void latlngToAddress() {
        // Builds the geocoder and registers its listener. A null or failed reverse result empties
        // address; a good one uses the formatted address or, when POIs exist, the first POI as
        // "name(address)", the same shape that getBundleDataCarCleanAddress splits on. Errors
        // thrown while creating the geocoder are swallowed.
        try {
            address = "";
            geoCoder = GeoCoder.newInstance();
            OnGetGeoCoderResultListener listener = new OnGetGeoCoderResultListener() {
                @Override
                public void onGetReverseGeoCodeResult(ReverseGeoCodeResult reverseGeoCodeResult) {
                    if (reverseGeoCodeResult == null || reverseGeoCodeResult.error != SearchResult.ERRORNO.NO_ERROR) {
                        address="";
                    } else {
                        address = reverseGeoCodeResult.getAddress();
                        if(reverseGeoCodeResult.getPoiList()!=null&&reverseGeoCodeResult.getPoiList().size()!=0){
                            address=reverseGeoCodeResult.getPoiList().get(0).name+"("+reverseGeoCodeResult.getPoiList().get(0).address+")";
                        }
                    }
                }

                @Override
                public void onGetGeoCodeResult(GeoCodeResult geoCodeResult) {
                    geoCodeResult.getAddress();
                }
            };
            geoCoder.setOnGetGeoCodeResultListener(listener);
        }catch (Error e){

        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * 6.0 以后的权限动态申请
     */
    private void loadPermission(){

        // Below API 23, permissions are granted at install time, so locating starts at once. From
        // API 23 on, only the permissions not yet granted are requested, and getLocation runs
        // directly when that list is empty.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            List<String> mPermissionList = new ArrayList<>();

            //定位精细权限
            if (ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.ACCESS_FINE_LOCATION) !=
                    PackageManager.PERMISSION_GRANTED) {
                mPermissionList.add(Manifest.permission.ACCESS_FINE_LOCATION);
            }

            //修改设置权限

            if (ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.WRITE_SETTINGS) !=

                    PackageManager.PERMISSION_GRANTED) {

                mPermissionList.add(Manifest.permission.WRITE_SETTINGS);

            }

            if (!mPermissionList.isEmpty()) {//有未授予的权限时申请

                // This request code is what onRequestPermissionsResult matches to recognise the
                // reply.
                requestPermissions(mPermissionList.toArray(new String[mPermissionList.size()]), Config.PERMISSION_REQUEST_MY_REQUEST);
            }else {
                getLocation();
            }

        }
        else{
            getLocation();

        }
    }
    /**
     * 定位权限申请结果回调
     * @param requestCode
     * @param permissions
     * @param grantResults
     */

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Other request codes and empty results are ignored. The outcome then depends only on the
        // fine location permission, whatever happened to WRITE_SETTINGS.
        if(grantResults!=null&&grantResults.length!=0&&requestCode==Config.PERMISSION_REQUEST_MY_REQUEST){
            if (ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.ACCESS_FINE_LOCATION) ==

                    PackageManager.PERMISSION_GRANTED) {
                LogUtils.e("现在有定位权限");
                getLocation();
            } else {
                ToastUtil.showShort( "没有开启定位权限，定位失败");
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

    //获取定位 --百度地图
    public void getLocation() {
        // The client and the listener are each created once and reused; the listener is registered
        // again on every call, and the callback stops the client after the first non-null fix.
        if (mLocationClient == null) {
            mLocationClient = new LocationClient(getActivity());
        }
        if (mBDLocationListener == null) {
            mBDLocationListener = new MyBDLocationListener();
        }
        mLocationClient.registerLocationListener(mBDLocationListener);
        LocationClientOption option = new LocationClientOption();
        option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);//高精度定位
        // Coordinates arrive in bd09ll, which is how latitude and longitude are held; both submit
        // paths convert them to gcj02 with TransUtils.bd09_To_Gcj02 before sending.
        option.setCoorType("bd09ll");//百度经纬度坐标系

        // Asks for a fix every 5000 ms together with the address, the POI list, the direction and
        // a location description, so the callback can build the "description(address)" text.
        option.setScanSpan(5000);
        //需要地址信息
        option.setIsNeedAddress(true);
        //需要POI结果，可以在BDLocation.getPoiList里得到
        option.setIsNeedLocationPoiList(true);
        //需要设备方向
        option.setNeedDeviceDirect(true);
        option.setOpenAutoNotifyMode();
        //需要位置描述，可以在BDLocation.getLocationDescribe里得到
        option.setIsNeedLocationDescribe(true);
        mLocationClient.setLocOption(option);
        //发起定位请求
        mLocationClient.start();
    }






    /**
     * Current place for a car-wash order, filled by the location callback, the geocoder listener,
     * the place picker (result 1) or the address book (result 6). wsid is the station id from the
     * Dingwei reply (case 7) or from the picker, and submitOrderWashCar refuses to send unless
     * address, latitude, longitude and wsid are all non-empty.
     */
    private String address;
    private String latitude;
    private String longitude;
    private String wsid;

    /**
     * Handles a location fix: it stops further updates, records the coordinates and the
     * "description(address)" text, shows and saves that text, stores the coordinates in app
     * preferences for initTime and submitOtherOrder, and posts them to Dingwei so that case 7 can
     * set wsid.
     */
    private class MyBDLocationListener extends BDAbstractLocationListener {
        @Override
        public void onReceiveLocation(BDLocation bdLocation) {
            if (bdLocation != null) {
                if (mLocationClient != null && mLocationClient.isStarted()) {
                    mLocationClient.stop();
                }

                // Appending "" turns the doubles into strings such as "34.26", so they fit the
                // same String fields that the picker results fill.
                latitude = bdLocation.getLatitude() + "";//获取纬度信息
                longitude = bdLocation.getLongitude() + "";//获取经度信息
                address=bdLocation.getAddrStr();
                LogUtils.e("根据定位获取地址：" + bdLocation.getLocationDescribe() + "--" + address + "    lat:" + latitude + "    lon:" + longitude);
                //位置描述(详细地址)
                address=bdLocation.getLocationDescribe()+"("+bdLocation.getAddrStr()+")";
                if(bdLocation.getPoiList()!=null&&bdLocation.getPoiList().size()!=0){
                    for(int i=0;i<bdLocation.getPoiList().size();i++){
                        LogUtils.e("定位附近POI----"+bdLocation.getPoiList().get(i).getName()+"   "+bdLocation.getPoiList().get(i).getAddr());
                    }
                }

                if (yuyueDizhiTv != null) {
                    // A null location description would give text starting with "null(", so that
                    // case also counts as a failure and sends the user to the GPS settings.
                    if (!TextUtils.isEmpty(address) && !"null".equals(address) && bdLocation.getLocationDescribe() != null) {
                        yuyueDizhiTv.setText("" + address);
                        SaveOrDeletePrefrence.save(getActivity(), "address", "" + address);
                    } else {
                        GPSUtil.GPSPermission(mActivity);
                        yuyueDizhiTv.setHint("定位失败，请手动选择");
                    }
                }

                if (!TextUtils.isEmpty(latitude) && !TextUtils.isEmpty(longitude)) {
                    // These stored coordinates are what initTime and submitOtherOrder read later,
                    // which is why they are saved under the application context.
                    SaveOrDeletePrefrence.save(MyApp.getInstance(), "latitude", "" + latitude);
                    SaveOrDeletePrefrence.save(MyApp.getInstance(), "longitude", "" + longitude);
                }

                Map<String, Object> params = new HashMap<>();
                // The code treats "defaul" as a missing stored value throughout. district, which
                // is passed to the pay screen and to the time card list, is set only on the branch
                // that posts the coordinates.
                if (!TextUtils.isEmpty(latitude) && !TextUtils.isEmpty(longitude)
                        && !"defaul".equals(latitude) && !"defaul".equals(longitude)) {
                    params.put("latitude", latitude);
                    params.put("longitude", longitude);
                    MyHttpUtils.okHttpUtilsHead(getContext(), params, handler, 7, 0, MyUrl.Dingwei);
                    LogUtils.e("latitude:" + latitude + "\nlongitude:" + longitude);
                    district=bdLocation.getDistrict();
                } else {
                    ToastUtil.showShort("定位失败");
                    yuyueDizhiTv.setHint("定位失败，请手动选择");
                }

            } else {
                // A null fix changes only the hint, and only when no address is known yet, so a
                // good address found earlier stays on screen.
                if ((TextUtils.isEmpty(address) || "null".equals(address)) && yuyueDizhiTv != null) {
                    yuyueDizhiTv.setHint("定位失败，请手动选择");
                }
            }
        }
    }

    /**
     * Asks for the bookable hours of the current area. A stored region_id is sent when present;
     * otherwise stored coordinates, converted from bd09 to gcj02, go out as lat and lon; with
     * neither, only city is sent. The reply arrives as case 1.
     */
    private void initTime() {
        Map<String, Object> params = new HashMap<>();
        params.put("city", SaveOrDeletePrefrence.look(getContext(), "city"));
        String region_id = SaveOrDeletePrefrence.look(getActivity(), "region_id");
        if (TextUtils.isEmpty(region_id) || "defaul".equals(region_id)) {
            String lat = SaveOrDeletePrefrence.look(getContext(), "latitude");
            String lon = SaveOrDeletePrefrence.look(getContext(), "longitude");
            if (!TextUtils.isEmpty(lat) && !TextUtils.isEmpty(lon)
                    && !"defaul".equals(lat) && !"defaul".equals(lon)) {
                // The conversion runs once for each array element; element 0 is the latitude and
                // element 1 the longitude.
                params.put("lat", TransUtils.bd09_To_Gcj02(Double.parseDouble(lat), Double.parseDouble(lon))[0]);
                params.put("lon", TransUtils.bd09_To_Gcj02(Double.parseDouble(lat), Double.parseDouble(lon))[1]);
            }
        } else {
            params.put("region_id", SaveOrDeletePrefrence.look(getActivity(), "region_id"));
        }
        MyHttpUtils.okHttpUtilsHead(getContext(), params, handler, 1, 0, MyUrl.GetServiceTime);
    }

    @BindView(R.id.tv_address)
    TextView tvAddress;
    /**
     * Area name passed to the pay screen and the time card list; it stays empty until a fix is
     * posted or an address-book entry is chosen.
     */
    private String district = "";
    /**
     * When case 1 answers with code "2", these keep the code and the message, and the time picker
     * and the submit button then only show that message.
     */
    private String timeCode;
    private  String timeMessage;
    @SuppressWarnings("HandlerLeak")
    private Handler handler = new Handler() {
        // Order data kept from case 4 (or 10) until case 5 (or 11), because the jump to the next
        // screen happens in a later message.
        private String order_number;
        private double price;
        private double rea_price;
        private double vip_price;

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                // Re-enables the submit button so the user can try again, and ends the progress
                // toast with an error.
                case 0://预约  预约失败
                   try {
                       if (tvSubmi != null) {
                           tvSubmi.setEnabled(true);
                           tvSubmi.setText("一键下单");
                       }
                       lt.error();
                       ToastUtil.showShort("请检查网络");
                   }catch (Exception e){
                       e.printStackTrace();
                   }
                    break;
                case 1://获取当前城市 服务时间
                    String s = (String) msg.obj;
                    LogUtils.e("获取当前城市 服务时间 " + s);
                    try {
                        JSONObject obj = new JSONObject(s);
                        if (obj.getString("code").equals("1")) {
                            JSONObject object = obj.getJSONObject("data");
                            // Keeps the "HH:mm" part of each server time and its hour. For
                            // "08:30:00" and "20:00:00" this gives beginNum 8 and endNum 20, and
                            // the nearest bookable time in that range is pre-filled. A short or
                            // malformed value falls into the catch and the defaults stay.
                            serviceBeginTime = object.getString("service_begin_time").substring(0, 5);
                            serviceEndTime = object.getString("service_end_time").substring(0, 5);
                            beginNum = Integer.parseInt(serviceBeginTime.substring(0, 2));
                            endNum = Integer.parseInt(serviceEndTime.substring(0, 2));
                            yuyueTimeTv.setText("" + TimeSelectorUtil.getNearlyTime(beginNum, endNum));
                            LogUtils.e("更新服务时间成功beginNum===="+beginNum+"\n endNum===="+endNum);
                        } else if(obj.getString("code").equals("2")){
                            timeCode=obj.getString("code");
                            timeMessage=obj.getString("message");
                            ToastUtil.showShort(""+timeMessage);
                        }else{
                            ToastUtil.showShort(""+obj.getString("message"));
                            LogUtils.e("更新服务时间 各种失败~~");
                        }
                    } catch (Exception e) {
                        LogUtils.e("int强转失败了~~" + e.toString());
                    }
                    break;
                case 3://获取车辆列表
                    String data = (String) msg.obj;
                    LogUtils.e("获取车辆数据" + data);
                    try {
                        JSONObject object = new JSONObject(data);
                        String code = object.getString("code");
                        // Only the first car in the list is pre-selected; an empty list leaves
                        // car_id at 0 and the row text as it is in the layout.
                        if(code.equals("1")) {

                            MineCarListJson jsonCar = new Gson().fromJson(data, MineCarListJson.class);
                            if (jsonCar.getData().size() == 0) {
                                LogUtils.e("现在还没有添加车啊~~");
                            } else {
                                if (tvCarInfo != null) {
                                    tvCarInfo.setText(jsonCar.getData().get(0).getCar_number() + "-" +
                                            jsonCar.getData().get(0).getBrand() + "-" + jsonCar.getData().get(0).getCar_color());
                                    car_id = jsonCar.getData().get(0).getId();

                                }

                            }
                        }
                    }catch (Exception e){
                        e.printStackTrace();
                    }
                    break;
                case 4://车辆清洗 预约结果
                    String result = (String) msg.obj;
                    LogUtils.e("预约结果：" + result);
                    try {
                        JSONObject object = new JSONObject(result);
                        // On success, the order number and the three prices are stored in the
                        // handler fields, and a background thread sends code 5 after one second,
                        // so the pay screen opens about a second after the success toast.
                        if (object.getString("code").equals("1")) {
                            lt.success();
                            JSONObject object2 = object.getJSONObject("data");
                            order_number = object2.getString("order_number");
                            rea_price=object2.getDouble("real_price");
                            price=object2.getDouble("price");
                            vip_price=object2.getDouble("vip_price");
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
                        } else if (object.getString("code").equals("404")) {
                            if (tvSubmi != null) {
                                tvSubmi.setEnabled(true);
                                tvSubmi.setText("一键下单");
                            }
                            MyApp.getInstance().deleteUser();
                            SaveOrDeletePrefrence.delete(MyApp.getAppContext(), "token");
                            ToastUtil.showShort(MyApp.getInstance(), "登录超时，请重新登陆");
                            lt.setText("登录超时，请重新登陆");
                            lt.error();
                        } else if (object.getString("code").equals("101")) {//用户数据不完善  地址没有
                            if (tvSubmi != null) {
                                tvSubmi.setEnabled(true);
                                tvSubmi.setText("一键下单");
                            }
                            ToastUtil.showShort(MyApp.getInstance(), "请添加默认地址！");
                            Intent intent = new Intent(getContext(), CarCleanAddressActivity.class);
                            intent.putExtra("title", "添加并选择地址");
                            startActivity(intent);

                            lt.error();
                        } else if (object.getString("code").equals("109")) {
                            if (tvSubmi != null) {
                                tvSubmi.setEnabled(true);
                                tvSubmi.setText("一键下单");
                            }
                            ToastUtil.showShort(MyApp.getInstance(), "这个时间已经有预约，请更换预约时间！");
                            lt.setText("这个时间已经有预约，请更换预约时间！");
                            lt.error();
                        } else if (object.getString("code").equals("121")) {
                            if (tvSubmi != null) {
                                tvSubmi.setEnabled(true);
                                tvSubmi.setText("一键下单");
                            }
                            ToastUtil.showShort(MyApp.getInstance(), "当前城市没有开通该服务");
                            lt.setText("当前城市没有开通该服务");
                            lt.error();
                        } else {
                            if (tvSubmi != null) {
                                tvSubmi.setEnabled(true);
                                tvSubmi.setText("一键下单");
                            }
                            ToastUtil.showShort(object.getString("message"));
                            lt.error();
                        }
                    } catch (Exception e) {
                        if (tvSubmi != null) {
                            tvSubmi.setEnabled(true);
                            tvSubmi.setText("一键下单");
                        }
                        e.printStackTrace();
                    }
                    break;
                case 5://预约成功  跳转支付界面
                    try {
                        // The fragment may have been detached during the one-second wait, in which
                        // case nothing opens.
                        if(getContext()==null){
                            return;
                        }
                        // Opens the pay screen for a result, passing the order number and the
                        // prices. Enterprise orders are flagged, and the title, service id and
                        // district are added when the bean is known.
                        Intent intent = new Intent(getContext(), ServicePayActivity.class);
                        intent.putExtra("order_number", order_number);
                        intent.putExtra("price", price);
                        intent.putExtra("real_price", rea_price);
                        intent.putExtra("vip_price", vip_price);

                        if (type == TYPE_ENTERPRISE) {
                            intent.putExtra("isEnterprise", true);
                        }
                        LogUtils.e("跳转前："+vip_price);
                        if (bean != null) {
                            intent.putExtra("title", bean.getName());
                            intent.putExtra("type", MyUrl.TYPE_Ser);
                            intent.putExtra("service_id", bean.getId());
                            intent.putExtra("district",district);
                        }
                        startActivityForResult(intent,0);
                        if (tvSubmi != null) {
                            tvSubmi.setEnabled(true);
                            tvSubmi.setText("一键下单");
                        }
                    }catch (Exception e){
                        e.printStackTrace();
                    }
                    break;
                case 6://是否是秦工会的
                    String is = (String) msg.obj;
                    LogUtils.e("is q"+is);
                    try {
                        JSONObject obj = new JSONObject(is);
                        // is_q stays at its default "0" unless the reply has code "1"; its value
                        // decides whether a fixed tag is prepended to the remark in both submit
                        // paths.
                        if(obj.getString("code").equals("1")){
                            JSONObject jsonObject=obj.getJSONObject("data");
                            is_q=jsonObject.getString("is_q");
                        }
                    }catch (Exception e){
                        e.printStackTrace();
                    }
                    break;
                case 7://定位  获取站点信息
                    String chezhanID = (String) msg.obj;
                    LogUtils.e("定位 数据" + chezhanID);
                    try {
                        JSONObject obJiexi = new JSONObject(chezhanID);
                        // Code "2" means no service near this point, so submit is disabled with a
                        // prompt to pick the address by hand. Code "1" re-enables submit and
                        // stores the station wsid that submitOrderWashCar needs.
                        if (obJiexi.getString("code").equals("2")) {
                            ToastUtil.showShort("此地暂无洗车服务");
                            if (tvSubmi != null) {
                                tvSubmi.setText("附近无洗车服务,请手动选择“服务地址”");
                                tvSubmi.setEnabled(false);
                            }
                        }else if (obJiexi.getString("code").equals("1")) {
                            if (tvSubmi != null) {
                                tvSubmi.setEnabled(true);
                                tvSubmi.setText("一键下单");
                            }
                            JSONObject jsonObject = obJiexi.getJSONObject("data");
                            wsid = jsonObject.getString("wsid");
                            LogUtils.e(jsonObject.getString("station") + "   " + wsid);
                            LogUtils.e("根据经纬度获取站点：" + wsid);

                            // The address text comes from the location callback that triggered
                            // this request; when it is missing, only the hint changes.
                            if (!TextUtils.isEmpty(address) && !"null".equals(address)) {
                                if(yuyueDizhiTv!=null) {
                                    yuyueDizhiTv.setText(address);
                                }
                            } else {
                                yuyueDizhiTv.setHint("定位失败，请手动选择");
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                case 8:
                    String info = (String) msg.obj;
                    LogUtils.e("用户信息：" + info);
                    try {
                        JSONObject jsonObject = new JSONObject(info);
                        String code = jsonObject.getString("code");
                        // The profile name and phone are cached and submitOrder runs again, which
                        // now finds them. The keys "yuyue_name" and "Yuyue_phone" must match the
                        // ones read in submitOrderWashCar.
                        if (code.equals("1")) {
                            MineUserJson userJson = new Gson().fromJson(info, MineUserJson.class);
                            String yuyueName = userJson.getData().getUsername();
                            String yuyuePhone = userJson.getData().getPhone();
                            SaveOrDeletePrefrence.save(getContext(), "yuyue_name", yuyueName);
                            SaveOrDeletePrefrence.save(getContext(), "Yuyue_phone", yuyuePhone);
                            submitOrder();
                        } else if (code.equals("404")) {
                            ((MyApp) (getActivity().getApplication())).deleteUser();
                            SaveOrDeletePrefrence.delete(getActivity(), "token");
                            ToastUtil.showShort("登录超时");
                            // After clearing the token, the same profile request is sent again
                            // once with what 8 as before. A further 404 is not resent.
                            if (!profileRetried) {
                                // submitOrderWashCar resets profileRetried before each profile
                                // request, so the single resend applies to each submit attempt.
                                profileRetried = true;
                                Map<String,Object> params=new HashMap<>();
                                MyHttpUtils.okHttpUtilsHead(getActivity(), params, handler, 8, 0, MyUrl.LoadMineData);
                            }
                        } else {
                            ToastUtil.showShort(jsonObject.getString("message"));
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                case 9:
                    String response = (String) msg.obj;
                    LogUtils.e("获取我的地址 数据" + response);
                    try {
                        JSONObject mineObj = new JSONObject(response);
                        String code = mineObj.getString("code");
                        if (code.equals("1")) {
                            MineAddressJson json = new Gson().fromJson(response, MineAddressJson.class);
                            // With no entries, address_id 0 blocks submitOtherOrder until an
                            // address is picked. Otherwise the first entry with default_address 1
                            // is looked up in runOnThread and shown in runOnUIThread; with no
                            // default entry, the row keeps its previous text.
                            if (json.getData().size() == 0) {//没有收货地址
                                address_id = 0;
                                address=null;
                                yuyueDizhiTv.setText("");
                                yuyueDizhiTv.setHint("请选择地址");
                            } else {
                                List<MineAddressJson.DataBean> dataList = json.getData();
                                ThreadUtils.newThread(getActivity(), new ThreadUtilInterface() {
                                    private MineAddressJson.DataBean bean;

                                    @Override
                                    public void runOnThread() {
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
                                            yuyueDizhiTv.setText(bean.getProvince()+ bean.getCity() + bean.getArea() +
                                                    bean.getFormat_address() + bean.getStreet() + bean.getDetail_address());
                                            address_id = bean.getId();
                                            LogUtils.e("address_id" + String.valueOf(address_id));
                                            nameWithAddress = bean.getName();
                                            phoneWithAddress = bean.getPhone();
                                        }
                                    }
                                });
                            }

                        } else {
                            LogUtils.e("各种失败~~");
                        }
                    } catch (Exception e) {
                        LogUtils.e("GG,json解析失败" + e.toString());
                    }
                    break;
                case 10://预约 预约结果
                    String orderResult = (String) msg.obj;
                    LogUtils.e("预约 预约结果：" + orderResult);
                    try {
                        JSONObject object = new JSONObject(orderResult);
                        // Success keeps the order number and sends code 11 one second later from a
                        // background thread. The finally block re-enables submit for every
                        // outcome, success included.
                        if (object.getString("code").equals("1")) {
                            lt.success();
                            String data1 = object.getString("data");
                            JSONObject object2 = new JSONObject(data1);
                            order_number = object2.getString("order_number");
                            new Thread(new Runnable() {
                                @Override
                                public void run() {
                                    try {
                                        Thread.sleep(1000);
                                        handler.sendEmptyMessage(11);
                                    } catch (InterruptedException e) {
                                        e.printStackTrace();
                                    }
                                }
                            }).start();
                        } else if (object.getString("code").equals("404")) {//登录超时
                            MyApp.getInstance().deleteUser();
                            SaveOrDeletePrefrence.delete(MyApp.getAppContext(), "token");
                            ToastUtil.showShort(MyApp.getInstance(), "登录超时，请重新登陆");
                            lt.error();
                        } else if (object.getString("code").equals("101")) {//用户数据不完善  地址没有
                            ToastUtil.showShort(MyApp.getInstance(), "无默认地址，请添加地址！");
                            lt.error();
                        } else if (object.getString("code").equals("109")) {//订单时间重复 不能预约
                            ToastUtil.showShort(MyApp.getInstance(), "请勿下达重复订单！");
                            lt.error();
                        } else {
                            ToastUtil.showShort(MyApp.getInstance(), object.getString("message"));
                            lt.error();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }finally {
                        if (tvSubmi != null) {
                            tvSubmi.setEnabled(true);
                            tvSubmi.setText("一键下单");
                        }
                    }
                    break;
                case 11:
                    //跳转下单成功页
                    if (getContext() == null || getActivity() == null) {
                        break;
                    }
                    Intent intent = new Intent(getContext(), PaySuccessServiceActivity.class);
                    if (!TextUtils.isEmpty(order_number)) {
                        intent.putExtra("order_number", order_number);
                    }
                    intent.putExtra("type", 2);
                    startActivity(intent);
                    getActivity().finish();
                    break;
                case 12:
                    String timecard = (String) msg.obj;
                    LogUtils.e("获取我的时间卡 数据" + timecard);
                    try {
                        JSONObject mineObj = new JSONObject(timecard);
                        String code = mineObj.getString("code");
                        if (code.equals("1")) {
                            // Only the first card is used: its name is shown and its id marks the
                            // card row as holding a card. An empty list or a null parse clears
                            // both and shows the purchase hint.
                            MineTimeCardPackageJson json = new Gson().fromJson(timecard, MineTimeCardPackageJson.class);
                            if(json!=null) {
                                if (json.getData().size() == 0) {//没有时间卡
                                    timecard_id = null;
                                    timecard_type = null;
                                    yuyueCardTv.setText("");
                                    yuyueCardTv.setHint("购买时间卡，让你更划算");
                                } else {
                                    List<MineTimeCardPackageJson.DataBean> dataList = json.getData();
                                    if (dataList.get(0) != null) {
                                        timeCardBean = dataList.get(0);
                                        timecard_id = timeCardBean.getId();
                                        timecard_type = timeCardBean.getName();
                                        if(!TextUtils.isEmpty(timecard_type)){
                                            yuyueCardTv.setText(timecard_type);
                                        }
                                    }
                                }
                            }else{
                                timecard_id = null;
                                timecard_type =null;
                                yuyueCardTv.setText("");
                                yuyueCardTv.setHint("购买时间卡，让你更划算");
                            }
                        } else {
                            LogUtils.e("获取我的时间卡-状态码错误~~");
                        }
                    } catch (Exception e) {
                        LogUtils.e("GG,json解析失败" + e.toString());
                    }
                    break;
            }
        }
    };
    /**
     * Set from case 6; "1" prepends a fixed tag to the remark in both submit paths.
     */
    String is_q="0";
    /**
     * Limits case 8 to one resend after a 404; submitOrderWashCar clears it before each profile
     * request.
     */
    private boolean profileRetried;

    /**
     * Id of the chosen saved address, where 0 means none. submitOtherOrder requires it, while
     * submitOrderWashCar sends it only when it is non-zero.
     */
    private Integer address_id = 0;
    /**
     * Books a non-car-wash service. It locks the submit button, checks the time and address_id,
     * and posts to YuYue with code 10; when a check fails, the button is unlocked and a toast
     * names the first missing item.
     */
    private void submitOtherOrder() {
        try {
            if (tvSubmi != null) {
                tvSubmi.setText("下单中，请稍后");
                tvSubmi.setEnabled(false);
            }
           String time=yuyueTimeTv.getText().toString().trim();
            LogUtils.e("service_id:" + bean.getId() + "\n"
                    + " bespeak_time:" + time + "\n address_id:" + address_id);
            if (!TextUtils.isEmpty(bean.getId())
                    && !TextUtils.isEmpty(time) && address_id != 0
                    && bean != null) {
                lt.show();
                Map<String, Object> params = new HashMap<>();
                if (address_id != 0) {
                    params.put("address_id", address_id);
                    LogUtils.e("bespeak_address_id" + address_id);
                }
                params.put("service_id", bean.getId());
                params.put("bespeak_time", time);
                // wsid is sent as it stands, which for these categories can still be null because
                // no location lookup runs for them.
                params.put("wsid", wsid);

                if (type == TYPE_ENTERPRISE) {
                    params.put("enterprise_id", bean.getEnterprise_id());
                }
                String remark = yuyueRemarkTv.getText().toString().trim();
                if("1".equals(is_q)){
                    remark="[秦工会特惠服务]"+remark;
                }
                if (!TextUtils.isEmpty(remark)) {
                    params.put("remark", remark);
                }
                params.put("car_id", car_id);

                // Region and converted coordinates are optional extras read from preferences,
                // added only when stored and not "defaul".
                String region_id = SaveOrDeletePrefrence.look(getContext(), "region_id");
                if (!TextUtils.isEmpty(region_id) && !"defaul".equals(region_id)) {
                    params.put("region_id", region_id);
                }
                String lat = SaveOrDeletePrefrence.look(getContext(), "latitude");
                String lon = SaveOrDeletePrefrence.look(getContext(), "longitude");
                if (!TextUtils.isEmpty(lat) && !"defaul".equals(lat)
                        && !TextUtils.isEmpty(lon) && !"defaul".equals(lon)) {
                    params.put("lat", TransUtils.bd09_To_Gcj02(Double.parseDouble(lat), Double.parseDouble(lon))[0]);
                    params.put("lon", TransUtils.bd09_To_Gcj02(Double.parseDouble(lat), Double.parseDouble(lon))[1]);
                }

                // The sign is the SHA-1 of the service id, address id and time joined together
                // with a fixed suffix, using the same values placed in params.
                String sign = EncryptUtils.encryptSHA1ToString(bean.getId() + address_id
                        + time + "http://service.shop.example");
                LogUtils.e(sign);
                params.put("sign", sign);
                MyHttpUtils.okHttpUtilsHead(getContext(), params, handler, 10, 0, MyUrl.YuYue);//预约 数据请求
            } else {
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
                } else if (address_id == 0) {
                    ToastUtil.showShort("请选择服务地址");
                }
            }
        } catch (Exception e) {
            if (tvSubmi != null) {
                tvSubmi.setText("一键下单");
                tvSubmi.setEnabled(true);
            }
            e.printStackTrace();
        }
    }


    /**
     * Submit first checks the network, then the time-window block (timeCode "2"), and then picks
     * the order path by category. The other rows open pickers whose results come back through
     * onActivityResult.
     */
    @OnClick({R.id.tv_submi, R.id.yuyue_timeBt,  R.id.yuyue_carBt, R.id.yuyue_remarkBt, R.id.yuyue_cardBt,
                        R.id.yuyue_dizhiBt})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_submi:
                if(!NetworkUtil.isNetAvailable(MyApp.getInstance())){
                    try {
                        ToastUtil.showLong(MyApp.getInstance(), "网络不可用，请检查网络");
                    }catch (Exception e){
                        e.printStackTrace();
                    }
                        return;
                }
                if (bean != null) {
                    LogUtils.e("bean.getCategory()"+bean.getCategory());
                    if("2".equals(timeCode)){
                        ToastUtil.showShort(""+timeMessage);
                        return;
                    }
                    if("1".equals(bean.getCategory())) {
                        submitOrder();
                    }else{
                        submitOtherOrder();
                    }
                }
                break;
            case R.id.yuyue_timeBt:
                if("2".equals(timeCode)){
                    ToastUtil.showShort(""+timeMessage);
                    return;
                }
                // The wheel offers only times between beginNum and endNum as set by case 1; the
                // chosen text is what both submit paths send as bespeak_time.
                TimeSelectorUtil.alertBottomWheelOption(getContext(), beginNum, endNum, new TimeSelectorUtil.OnWheelViewClick() {
                    @Override
                    public void onClick(String time) {
                        LogUtils.e(time);
                        yuyueTimeTv.setText("" + time);
                    }
                });
                break;
            case R.id.yuyue_carBt:
                // The car, card and car-wash address screens use request code 0. onActivityResult
                // ignores the request code and dispatches on the result code each screen returns.
                Intent intent = new Intent(getContext(), MineCarsActivity.class);
                intent.putExtra("type","carClean");
                startActivityForResult(intent, 0);
                break;
            case R.id.yuyue_cardBt://时间卡
                // A non-empty timecard_id opens the detail of that card; otherwise the purchase
                // list opens with the current district.
                if(!TextUtils.isEmpty(timecard_id)) {
                    Intent timeCardIntent= new Intent(getContext(), MineTimeCardDetailActivity.class);
                    if(timeCardBean!=null){
                        timeCardIntent.putExtra("bean",timeCardBean);
                    }
                    startActivityForResult(timeCardIntent,0);
                }else{
                    Intent timeCardIntent= new Intent(getContext(), MineTimeCardActivity.class);
                    timeCardIntent.putExtra("district",district);
                    startActivityForResult(timeCardIntent,0);
                }
                break;
            case R.id.yuyue_remarkBt:
                dialogShow();
                break;
            case R.id.yuyue_dizhiBt:
                if (bean != null) {
                    // Car-wash services open the place picker seeded with the current coordinates,
                    // wsid and address; other categories open the address book with type "2" and
                    // request code 202.
                    if(TextUtils.equals("1",bean.getCategory())) {
                        Intent addressInent = new Intent(getContext(), CarCleanAddressActivity.class);
                        addressInent.putExtra("wsid", wsid);
                        addressInent.putExtra("latitude", latitude);
                        addressInent.putExtra("longitude", longitude);
                        addressInent.putExtra("address", address);
                        startActivityForResult(addressInent, 0);
                    }else{
                        Intent intent1=new Intent(getContext(),MineAddressActivity.class);
                        intent1.putExtra("type","2");
                        startActivityForResult(intent1,202);
                    }
                }
                break;
        }
    }
    /**
     * Set in initData; onLayoutChange compares the movement of the bottom edge against keyHeight.
     */
    private int screenHeight = 0;
    private int keyHeight = 0;
    @Override
    public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
        // The bottom edge rising by more than keyHeight counts as the keyboard opening and hides
        // submit, and dropping by the same amount shows it again; zero values are ignored.
        // Example: with a 1800-pixel screen, keyHeight is 600, so a bottom going from 1700 to 900
        // hides the button and 900 to 1700 shows it.
        if (oldBottom != 0 && bottom != 0 && (oldBottom - bottom > keyHeight)) {
            LogUtils.e("监听到软键盘弹起...");
            if(tvSubmi!=null) {
                tvSubmi.setVisibility(View.GONE);
            }
        } else if (oldBottom != 0 && bottom != 0 && (bottom - oldBottom > keyHeight)) {
            LogUtils.e("监听到软件盘关闭...");
            if(tvSubmi!=null) {
                tvSubmi.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Car-wash entry point: here only an empty address stops the order, and every other check is
     * in submitOrderWashCar. Case 8 also calls this again once the profile is cached.
     */
    private void submitOrder() {

        if (TextUtils.isEmpty(address)) {
            ToastUtil.showShort("请选择地址");
        } else  {//车辆清洗 直接下单就行
            submitOrderWashCar();
        }
    }

    /**
     * Contact of the chosen saved address, set by case 9 and by getBundleDataMineAddress.
     */
    private String nameWithAddress;
    private String phoneWithAddress;

    /**
     * 车辆清洗 下单
     */
    private void submitOrderWashCar() {

        // Locks submit before any check. The early exits below unlock it, except the profile
        // fetch, which returns with the button still locked and lets case 8 resubmit.
        if(tvSubmi!=null) {
            tvSubmi.setText("下单中，请稍后");
            tvSubmi.setEnabled(false);
        }
        try {
            String time = yuyueTimeTv.getText().toString().trim();
            LogUtils.e("地址：" + address + "\n服务id：" + bean.getId() + "\n服务时间：" +
                    time + "\n车id：" + car_id + "\nwsid站点id：" + wsid);
            // When something is missing, address may be recovered from the displayed text unless
            // that text contains "选择", the word used in the pick-an-address texts. Then a single
            // error code is reported, and the last failing check wins.
            if (TextUtils.isEmpty(address) || TextUtils.isEmpty(longitude)
                    || TextUtils.isEmpty(latitude) || TextUtils.isEmpty(wsid) || bean == null) {
                tvSubmi.setEnabled(true);
                tvSubmi.setText("一键下单");
                if(!TextUtils.isEmpty(yuyueDizhiTv.getText().toString())&&!yuyueDizhiTv.getText().toString().contains("选择")) {
                    address = yuyueDizhiTv.getText().toString().trim();
                }
                if (TextUtils.isEmpty(address) || TextUtils.isEmpty(longitude)
                        || TextUtils.isEmpty(latitude) || TextUtils.isEmpty(wsid)) {
                    //只报告一个错误码，后面的优先
                    String error=TextUtils.isEmpty(address)?"601":"600";
                    if(TextUtils.isEmpty(longitude)){
                        error="602";
                    }
                    if(TextUtils.isEmpty(latitude)){
                        error="603";
                    }
                    if(TextUtils.isEmpty(wsid)){
                        error="604";
                    }
                    ToastUtil.showShort("定位失败，请选择服务地址！错误码为"+error);
                    yuyueDizhiTv.setHint("请选择服务地址");
                    return;
                }else{
                    if(bean==null){
                        ToastUtil.showShort("获取服务失败");
                        return;
                    }
                }
            }
            Map<String, Object> params = new HashMap<>();
            lt.show();
            String user_name = SaveOrDeletePrefrence.look(getContext(), "yuyue_name");
            String user_phone = SaveOrDeletePrefrence.look(getContext(), "Yuyue_phone");
            // Name and phone come from the preferences cached by case 8. When either is still
            // "defaul", the profile is fetched with code 8 first, and this method runs again from
            // that case.
            if("defaul".equals(user_name)||"defaul".equals(user_phone)){
                LogUtils.e("没有获取到手机号");
                profileRetried = false;
                Map<String,Object> params1=new HashMap<>();
                MyHttpUtils.okHttpUtilsHead(getActivity(), params1, handler, 8, 0, MyUrl.LoadMineData);
                return;
            }
            LogUtils.e("获取到手机号");
            params.put("user_name",user_name);
            params.put("user_phone",user_phone);
            params.put("service_id", bean.getId());
            if (type == TYPE_ENTERPRISE) {
                params.put("enterprise_id", bean.getEnterprise_id());
            }
            params.put("wsid", wsid);
            params.put("bespeak_time", time);
            params.put("address", address);
            // address_id is set only when a saved address was chosen through result 6; a located
            // or picked place sends just the address text.
            if (address_id != 0) {
                params.put("address_id", address_id);
            }

            // Coordinates are held in bd09 and sent as gcj02. A non-numeric latitude or longitude
            // throws into the catch, which unlocks submit.
            double []latLon=TransUtils.bd09_To_Gcj02(Double.parseDouble(latitude),Double.parseDouble(longitude));
            LogUtils.e("转换之后----------   "+latLon[0]+"     "+latLon[1]);
            params.put("latitude", latLon[0]);
            params.put("longitude", latLon[1]);
            String remark = yuyueRemarkTv.getText().toString().trim();
            if("1".equals(is_q)){
                remark="[秦工会特惠服务]"+remark;
            }
            // The remark is sent even when it is empty, unlike in submitOtherOrder.
            params.put("remark", remark);
            if (car_id != 0) {
                params.put("car_id", car_id);
            }
            // SHA-1 of the service id, wsid, time and phone joined in that order, matching the
            // values placed in params.
            String sign = EncryptUtils.encryptSHA1ToString(bean.getId() + wsid + time+user_phone);
            LogUtils.e(sign);
            params.put("sign", sign);
            MyHttpUtils.okHttpUtilsHead(getContext(), params, handler, 4, 0, MyUrl.PlaceYuYueWashCar);
        } catch (Exception e) {
            e.printStackTrace();
            if (tvSubmi != null) {
                tvSubmi.setEnabled(true);
                tvSubmi.setText("一键下单");
            }
        }
    }


    /**
     * Edits the remark in a dialog prefilled with the current remark. Confirming an empty text
     * keeps the dialog open and shows a toast; cancelling leaves the remark unchanged.
     */
    private void dialogShow() {

        View inflate = LayoutInflater.from(getContext()).inflate(R.layout.dialog_remark, null);
        TextView posi = inflate.findViewById(R.id.dialog_posi);
        TextView nage = inflate.findViewById(R.id.dialog_nage);
        EditText dialog_edit = inflate.findViewById(R.id.dialog_edit);
        String remark = yuyueRemarkTv.getText().toString().trim();
        if (!TextUtils.isEmpty(remark)) {
            dialog_edit.setText(remark);
            dialog_edit.setSelection(remark.length());
        }

        TextView title = inflate.findViewById(R.id.dialog_xingbie_text);
        title.setText("请输入备注：");
        final AlertDialog dialog = new AlertDialog.Builder(getContext()).setView(inflate).create();
        posi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LogUtils.e("dialog  确定");
                String s = dialog_edit.getText().toString().trim();
                if (TextUtils.isEmpty(s)) {
                    Toast.makeText(getContext(), "请输入备注", Toast.LENGTH_SHORT).show();
                    return;
                } else {
                    yuyueRemarkTv.setText("" + s);
                }
                dialog.dismiss();
            }
        });

        nage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LogUtils.e("dialog  取消");
                dialog.dismiss();
            }
        });

        dialog.show();
    }

    /**
     * Handles result code 0. A car is taken only when both its number and its colour are present;
     * otherwise the row asks the user to pick a car and the previous car_id stays.
     */
    public void getBundleDataMineCar(MineCarListJson.DataBean carBean) {
        try {
            if (carBean == null) {
                tvCarInfo.setText("请选择车辆");
            } else if(!TextUtils.isEmpty(carBean.getCar_number())&&!TextUtils.isEmpty(carBean.getCar_color())) {
                tvCarInfo.setText(carBean.getCar_number() + "   " + carBean.getCar_color());
                car_id = carBean.getId();
            }  else {
                tvCarInfo.setText("请选择车辆");
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Handles result code 4: sets address_id and the shown address, or clears both when no bean
     * came back. Unlike case 9, the street is not part of the shown text.
     */
    public void getBundleDataMineAddress(MineAddressJson.DataBean addressBean) {
        try {
            if (addressBean != null) {
                LogUtils.e("addressBean.getId:" + addressBean.getId());
                address_id = addressBean.getId();
                yuyueDizhiTv.setText(addressBean.getProvince()+ addressBean.getCity() + addressBean.getArea() +
                        addressBean.getFormat_address() + addressBean.getDetail_address());
                nameWithAddress = addressBean.getName();
                phoneWithAddress = addressBean.getPhone();
            } else {
                yuyueDizhiTv.setText("");
                yuyueDizhiTv.setHint("请选择地址");
                address_id = 0;
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Handles result code 6: the chosen saved address becomes the car-wash place, its coordinates
     * are posted to Dingwei so that case 7 can fill wsid, and its area becomes district. Until
     * that reply arrives, wsid keeps its old value.
     */
    public void getBundleDataMineAddressCarClean(MineAddressJson.DataBean bean) {
        try {
            LogUtils.e("bean:"+bean);
            if (bean != null) {
                LogUtils.e("addressBean.getId:" + bean.getId());
                address_id = bean.getId();
                address = bean.getProvince() + bean.getCity() + bean.getArea()
                        + bean.getFormat_address() + bean.getDetail_address();
                yuyueDizhiTv.setText(address);
                LogUtils.e("address   "+address);
                latitude=bean.getLatitude();
                longitude=bean.getLongitude();
                Map<String, Object> params = new HashMap<>();
                params.put("latitude", latitude);
                params.put("longitude", longitude);
                MyHttpUtils.okHttpUtilsHead(getContext(), params, handler, 7, 0, MyUrl.Dingwei);
                district=bean.getArea();
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        LogUtils.e("resultCode:" + resultCode);
        // Dispatches on resultCode, and a result without data is ignored. Code 1 comes from the
        // place picker, whose four values go straight into the fields used by submitOrderWashCar;
        // code 5 clears the chosen saved address.
        if (data != null) {
            switch (resultCode) {
                case 0:
                    getBundleDataMineCar((MineCarListJson.DataBean) data.getSerializableExtra("bean"));
                    break;
                case 1:
                    address=data.getStringExtra("address");
                    latitude=data.getStringExtra("latitude");
                    longitude=data.getStringExtra("longitude");
                    wsid=data.getStringExtra("wsid");
                    getBundleDataCarCleanAddress(address,latitude,longitude,wsid);
                    break;
                case 4:
                    getBundleDataMineAddress((MineAddressJson.DataBean) data.getSerializableExtra("bean"));
                    break;
                case 5:
                    yuyueDizhiTv.setText("请选择地址");
                    address_id = 0;
                    break;
                case 6:
                    getBundleDataMineAddressCarClean((MineAddressJson.DataBean) data.getSerializableExtra("bean"));
                    break;
            }
        }
    }

    //接收地址
    private void getBundleDataCarCleanAddress(String markerAddress, String message1, String message2, String mid) {
        // Shows the picked place. A "name(address)" value is split at "(" onto two lines, so
        // "Station(Main Rd 1)" shows "Station" and then "(Main Rd 1)". Only the first two pieces
        // are used, so "A(B)(C)" shows "A" and "(B)", and a value ending in "(" throws into the
        // catch. A non-empty station id re-enables submit, undoing the disable from case 7.
        try {
            if (!TextUtils.isEmpty(markerAddress)&&!"null".equals(markerAddress)) {
                LogUtils.e("address:" + markerAddress);
                if (!TextUtils.isEmpty(mid)) {
                    if (tvSubmi != null) {
                        tvSubmi.setEnabled(true);
                        tvSubmi.setText("一键下单");
                    }
                }
                LogUtils.e("地址----");
                if (markerAddress.contains("(")) {
                    LogUtils.e("地址----" + markerAddress);
                    String[] split = markerAddress.split("\\(");
                    String showAddress = split[0] + "\n" + "(" + split[1];
                    yuyueDizhiTv.setText(showAddress);
                    // The coordinates are copied only on this branch; a value without "(" leaves
                    // latitude and longitude as they were before the call.
                    latitude = message1;
                    longitude = message2;
                } else {
                    LogUtils.e("地址----" + markerAddress);
                    yuyueDizhiTv.setText("" + markerAddress);
                }
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    @Override
    public int getLayoutId() {
        // The layout that the bound views above are looked up in.
        return R.layout.fragment_car_clean_detail;
    }
}
