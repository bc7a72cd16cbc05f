/*
 * Lets the user pick an address on a Baidu map and hands it back to the caller with result code 1.
 * A point can come from the address in the intent, from a device fix, from dragging the map, from
 * tapping a nearby POI row, from a search suggestion or from a city chosen in the city selector.
 * Each route stores the point in latitude and longitude and calls getLocationWsid, which posts web
 * replies to the shared handler: case 3 refreshes province, city and district, and case 1 stores
 * the station id wsid in car-clean mode. poiArea fills poiList from a reverse geocode and then
 * starts a nearby keyword search, whose hits go to the front of that list before handler case 2
 * redraws it. getPreIntent fills the fields that initView and initData read, so it has to run
 * before them.
 */
package com.telribex.reginet.yizhangb.program.other.map.ui;

import android.Manifest;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.MyLocationConfiguration;
import com.baidu.mapapi.map.MyLocationData;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.geocode.GeoCodeResult;
import com.baidu.mapapi.search.geocode.GeoCoder;
import com.baidu.mapapi.search.geocode.OnGetGeoCoderResultListener;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeOption;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult;
import com.baidu.mapapi.search.poi.OnGetPoiSearchResultListener;
import com.baidu.mapapi.search.poi.PoiCitySearchOption;
import com.baidu.mapapi.search.poi.PoiDetailResult;
import com.baidu.mapapi.search.poi.PoiDetailSearchResult;
import com.baidu.mapapi.search.poi.PoiIndoorResult;
import com.baidu.mapapi.search.poi.PoiNearbySearchOption;
import com.baidu.mapapi.search.poi.PoiResult;
import com.baidu.mapapi.search.poi.PoiSearch;
import com.baidu.mapapi.search.sug.OnGetSuggestionResultListener;
import com.baidu.mapapi.search.sug.SuggestionResult;
import com.baidu.mapapi.search.sug.SuggestionSearch;
import com.baidu.mapapi.search.sug.SuggestionSearchOption;
import com.google.gson.Gson;
import com.telribex.reginet.yizhangb.R;
import com.telribex.reginet.yizhangb.program.base.constant.Config;
import com.telribex.reginet.yizhangb.program.base.constant.MyUrl;
import com.telribex.reginet.yizhangb.program.base.ui.BaseActivity;
import com.telribex.reginet.yizhangb.program.mine.address.entity.MineAddressJson;
import com.telribex.reginet.yizhangb.program.other.map.adapter.AddressPoiAdapter;
import com.telribex.reginet.yizhangb.program.other.map.adapter.CarCleanLvPoiAdapter;
import com.telribex.reginet.yizhangb.program.other.map.entity.BdCityJson;
import com.telribex.reginet.yizhangb.utils.AnimationUtils;
import com.telribex.reginet.yizhangb.utils.CitySelectorUtil;
import com.telribex.reginet.yizhangb.utils.DialogUtil;
import com.telribex.reginet.yizhangb.utils.LogUtils;
import com.telribex.reginet.yizhangb.utils.MyHttpUtils;
import com.telribex.reginet.yizhangb.utils.SoftKeyboardUtil;
import com.telribex.reginet.yizhangb.utils.ToastUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * <P>我的地址 地址选择POI</p>
 */

public class MineAddressPoiActivity extends BaseActivity implements SensorEventListener {

    /**
     * Search box whose typed text drives suggestion requests; its drop-down shows the entries kept
     * in suggestionInfos, and picking one moves the map there.
     */
    @BindView(R.id.searchkey)
    AutoCompleteTextView searchkey;
    /**
     * Shows province, city and district separated by two spaces, or a hint when all three are
     * empty.
     */
    @BindView(R.id.tv_address_city)
    TextView tvAddressCity;
    @BindView(R.id.ll_address_city)
    LinearLayout ll_address_city;
    /**
     * List of nearby POIs backed by poiList; tapping a row makes that POI the chosen point.
     */
    @BindView(R.id.lv_poi)
    ListView lvPoi;
    @BindView(R.id.mapView)
    MapView mMapView;
    /**
     * Outer layout, made focusable in focusable() and passed to the city selector when it opens.
     */
    @BindView(R.id.ll)
    LinearLayout ll;
    /**
     * Holds the chosen address text; its content also acts as state, since submit, the location
     * callback and initData compare it with fixed prompt strings.
     */
    @BindView(R.id.tv_address_name)
    TextView tvAddressName;
    /**
     * Pin drawn over the map; it plays a jump animation each time a drag ends.
     */
    @BindView(R.id.iv_map_icon)
    ImageView ivMapIcon;
    /**
     * Shows the nearby wash station name or a failure message; it only becomes visible in
     * car-clean mode and is hidden while a new station lookup runs or a drag starts.
     */
    @BindView(R.id.tv_map_name)
    TextView tvMapName;
    /**
     * Confirm button whose text and enabled state are set by updateAddress, getWsidFail and the
     * station reply.
     */
    @BindView(R.id.tv_submit)
    TextView tvSubmit;

    /**
     * Created on the main thread, so handleMessage runs there; what 0 is a timeout, 1 the station
     * reply, 2 a redraw of the POI list and 3 the reverse geocode web reply. Replies for different
     * points are not matched to their request, so whichever arrives last sets the fields.
     */
    private Handler handler = new Handler() {
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                // A timeout falls back to the same state as a failed station lookup, so the submit
                // button is still enabled afterwards.
                case 0: //网络超时
                    getWsidFail("网络超时，请重试！");
                    ToastUtil.showShort("请检查网络！");
                    break;
                case 1:
                    //第二步：定位 获取洗车站点
                    String data1 = (String) msg.obj;
                    // The reply is a JSON object whose string code is "1" for success with data,
                    // "2" for no station nearby, and anything else for an error that carries its
                    // own message.
                    LogUtils.e("定位 获取洗车站点 数据" + data1);
                    try {
                        JSONObject rootData = new JSONObject(data1);
                        if (rootData.getString("code").equals("2")) { //失败
                            getWsidFail(wsid_null);
                        } else if (rootData.getString("code").equals("1")) { //成功
                            JSONObject jsonData = rootData.getJSONObject("data");
                            // Kept for backWithData; it stays or returns to "-1" when no station
                            // is found, which submit treats as no station.
                            wsid = jsonData.getString("wsid");
                            String string = jsonData.getString("station");
                            // An empty station name still comes with a station id, so a generic
                            // line is shown instead of the name.
                            if (TextUtils.isEmpty(string)) {
                                tvMapName.setText("附近有洗车服务");
                            } else {
                                tvMapName.setText(string);
                            }
                            // Station replies only come in car-clean mode, where this makes the
                            // name line visible again after getLocationWsid or a drag hid it.
                            if (isCarClean) {
                                tvMapName.setVisibility(View.VISIBLE);
                            }
                            tvSubmit.setEnabled(true);
                            tvSubmit.setText("确认位置");
                        } else { //其他
                            getWsidFail(rootData.getString("message"));
                        }
                    } catch (Exception e) {
                        // Malformed JSON or a missing key lands here and falls back to the
                        // no-station state.
                        getWsidFail("获取站点失败，请重试！");
                        e.printStackTrace();
                    }
                    break;
                case 2:
                    // The adapter is handed poiList after poiArea refilled it and the nearby
                    // search prepended its hits.
                    if (carCleanLvPoiAdapter != null) {
                        carCleanLvPoiAdapter.setList(poiList);
                    }
                    break;
                case 3:       //步骤1 利用经纬度 获取省市区
                    String dataCity = (String) msg.obj;
                    LogUtils.e("根据经纬度获取省市区" + dataCity);
                    try {
                        // Parses the geocoder web reply; each of province, city and district is
                        // replaced only by a non-empty value, so a blank field keeps what the
                        // intent, device fix or city picker set.
                        BdCityJson bean = new Gson().fromJson(dataCity, BdCityJson.class);
                        if (bean.getResult() != null) {
                            BdCityJson.ResultBean result = bean.getResult();
                            if (result.getAddressComponent() != null) {
                                BdCityJson.ResultBean.AddressComponentBean addressComponent = result.getAddressComponent();
                                if (!TextUtils.isEmpty(addressComponent.getProvince())) {
                                    mProvince = addressComponent.getProvince();
                                }
                                if (!TextUtils.isEmpty(addressComponent.getCity())) {
                                    mCity = addressComponent.getCity();
                                }
                                if (!TextUtils.isEmpty(addressComponent.getDistrict())) {
                                    mDistrict = addressComponent.getDistrict();
                                }
                                updateCity();
                            }

                            // The formatted address from this reply is used only when nothing or
                            // the prompt text is shown, so a POI name already chosen is not
                            // overwritten.
                            if (TextUtils.isEmpty(tvAddressName.getText().toString().trim())
                                    || TextUtils.equals("暂未获取定位，请手动选择", tvAddressName.getText().toString().trim())) {
                                updateAddress(result.getFormatted_address());
                            }
                        }
                    } catch (Exception e) {
                        // A reply that is not JSON or has another shape ends here and the region
                        // fields keep their old values.
                        ToastUtil.showShort("获取省市区信息错误");
                        e.printStackTrace();
                    }
                    break;
            }
        }
    };
    /**
     * Adapter over poiList, created in initData and refreshed from handler case 2.
     */
    private CarCleanLvPoiAdapter carCleanLvPoiAdapter;
    /**
     * The chosen point, returned by backWithData; 0 means not set, which initView, initData and
     * getLocationWsid test for.
     */
    private double latitude = 0;
    private double longitude = 0;
    /**
     * Position sent with the direction when onSensorChanged redraws the location marker.
     */
    private double mCurrentLat = 0.0;
    private double mCurrentLon = 0.0;
    /**
     * Shared by the list adapter, the row click handler and both search callbacks; poiArea clears
     * and refills it, and the nearby search prepends to it.
     */
    private List<PoiInfo> poiList = new ArrayList<>();      //周边POI列表

    /**
     * Region names sent back to the caller and shown in tvAddressCity; an empty string means
     * unknown.
     */
    private String mProvince = "";
    private String mCity = "";
    private String mDistrict = "";
    /**
     * Message shown in car-clean mode when the server answers with code 2.
     */
    private String wsid_null = "附近无洗车服务";
    /**
     * Station id returned to the caller; "-1" means no station, and submit in car-clean mode asks
     * for confirmation in that case.
     */
    private String wsid = "-1";             //服务id

    private BaiduMap mBaiduMap;
    private LocationClient mLocationClient;
    private MyLocationData locData;
    private BDLocationListener mBDLocationListener;
    private OnGetGeoCoderResultListener onGetGeoCoderResultListener;
    /**
     * Geocoder used for map drags and device fixes, created in initOverlay with the listener built
     * in initData; its reply updates the address and calls poiArea.
     */
    private GeoCoder search = null;     //地理编码类
    /**
     * One option object reused for every request on search; its location is set again before each
     * call.
     */
    private ReverseGeoCodeOption reverseGeoCodeOption;

    /**
     * POI 搜索周边建筑 用到
     */
    private PoiSearch mPoiSearch;
    /**
     * Map centre at start and the point poiArea uses when updateAddress falls back to the prompt;
     * it is only set in initData when the intent gave coordinates, so it can stay null.
     */
    private LatLng center;          //存储中心点
    /**
     * Geocoder made anew by each poiArea call; the field only keeps the latest one.
     */
    private GeoCoder mSearch;
    /**
     * Set when the city picker starts a city search, and cleared by the first non-empty POI
     * result, which then selects its first entry.
     */
    private boolean isCitySearch = false;

    /**
     * Address passed in by the caller, or null when none was given.
     */
    private MineAddressJson.DataBean bean;
    /**
     * Car-clean mode turns on the station lookup, the station name line and the no-station
     * confirmation dialog on submit.
     */
    private boolean isCarClean = false;

    @Override
    public int getLayoutId() {
        return R.layout.activity_mine_address_poi;
    }

    @Override
    public void getPreIntent() {
        // Coordinates are parsed only when both strings are non-empty; if latitude parses and
        // longitude does not, latitude keeps its value and longitude stays 0, which the later
        // checks treat as no point. Region fields take only non-empty values.
        try {
            isCarClean = getIntent().getBooleanExtra("isCarClean", false);
            bean = (MineAddressJson.DataBean) getIntent().getSerializableExtra("bean");
            LogUtils.e("bean:" + bean);
            if (bean != null) {
                if (!TextUtils.isEmpty(bean.getLongitude()) && !TextUtils.isEmpty(bean.getLatitude())) {
                    try {
                        latitude = Double.parseDouble(bean.getLatitude());
                        longitude = Double.parseDouble(bean.getLongitude());
                    } catch (NumberFormatException e) {
                        e.printStackTrace();
                    }
                }
                if (!TextUtils.isEmpty(bean.getProvince())) {
                    mProvince = bean.getProvince();
                }
                if (!TextUtils.isEmpty(bean.getCity())) {
                    mCity = bean.getCity();
                }
                if (!TextUtils.isEmpty(bean.getArea())) {
                    mDistrict = bean.getArea();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void initView() {
        // Shows the passed-in address and region, then starts a device fix only when either
        // coordinate is 0 or below, so an intent point such as 31.2, 121.5 skips the fix.
        initTitleBar("地址选择");

        if (bean != null && !TextUtils.isEmpty(bean.getFormat_address())) {
            updateAddress(bean.getFormat_address());
        }
        if (isCarClean) {
            tvMapName.setVisibility(View.VISIBLE);
        } else {
            tvMapName.setVisibility(View.GONE);
        }

        updateCity();

        if (latitude <= 0 || longitude <= 0) {
            loadPermission();
        }

        focusable();

        // initMapView has to come before initLocation, which uses the mBaiduMap it sets.
        initMapView();
        initLocation();
    }

    private void updateCity() {
        // Shows the hint only when all three are empty; otherwise the parts are joined with two
        // spaces even if one is blank, e.g. province "A", city "" and district "C" show "A    C".
        if (TextUtils.isEmpty(mProvince) && TextUtils.isEmpty(mCity) && TextUtils.isEmpty(mDistrict)) {
            tvAddressCity.setText("");
            tvAddressCity.setHint("请选择城市");
        } else {
            tvAddressCity.setText(mProvince + "  " + mCity + "  " + mDistrict);
        }
    }

    private void loadPermission() {
        // From API 23 only the permissions not yet granted are requested and
        // onRequestPermissionsResult carries on from there; when none are missing, or below API 23
        // where grants come at install time, the fix starts at once.
        if (Build.VERSION.SDK_INT >= 23) {      //定位 6.0 动态获取权限
            //创建需要申请的权限
            List<String> permissionList = new ArrayList<>();
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION)
                    != PackageManager.PERMISSION_GRANTED) {
                permissionList.add(Manifest.permission.ACCESS_FINE_LOCATION);
            }
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_SETTINGS)
                    != PackageManager.PERMISSION_GRANTED) {
                permissionList.add(Manifest.permission.WRITE_SETTINGS);
            }
            if (!permissionList.isEmpty()) {
                //转换成数组，调起请求权限
                requestPermissions(permissionList.toArray(new String[permissionList.size()]),
                        Config.PERMISSION_REQUEST_MY_REQUEST);
            } else { //已有所有权限
                getLocation();
            }
        } else {
            getLocation();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only answers to this activity's own request code that carry at least one result are
        // handled. Whether fine location was granted decides the message and the settings dialog,
        // but getLocation runs in both branches.
        if (grantResults != null && grantResults.length != 0) {     //有申请结果
            if (requestCode == Config.PERMISSION_REQUEST_MY_REQUEST) {
                if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION)
                        == PackageManager.PERMISSION_GRANTED) {
                    LogUtils.e("现在有定位权限");
                    getLocation(); //获取定位 刷新界面
                } else {
                    ToastUtil.showShort("没有开启定位权限，定位失败");
                    DialogUtil.openAppDetails(this, "定位");
                    try {
                        LogUtils.e("挣扎ing……");
                        getLocation();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        }
    }

    /**
     * 启动定位
     */
    public void getLocation() {
        // Reuses the client and listener on repeated calls and registers the listener each time.
        // MyBDLocationListener stops the client on the first non-null fix, so the 5000 ms scan
        // span only repeats the request while fixes come back null.
        LogUtils.e("定位开始");
        if (mLocationClient == null) {
            mLocationClient = new LocationClient(this);
        }
        if (mBDLocationListener == null) {
            mBDLocationListener = new MyBDLocationListener();
        }
        mLocationClient.registerLocationListener(mBDLocationListener);
        LocationClientOption locationOptions = new LocationClientOption();

        locationOptions.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy); //设置高精度定位模式
        locationOptions.setCoorType("bd09ll");//返回经纬度类型
        locationOptions.setScanSpan(5000);//扫描间隔
        locationOptions.setIsNeedAddress(true);//返回当前的地址信息
        locationOptions.setIsNeedLocationPoiList(true);
        locationOptions.setNeedDeviceDirect(true);

        mLocationClient.setLocOption(locationOptions);//设置定位参数

        // Results arrive through MyBDLocationListener.
        mLocationClient.start();
    }


    /**
     * 让外层布局可获取焦点
     */
    private void focusable() {
        // Lets the outer layout hold focus in touch mode as well as by key navigation.
        ll.setFocusable(true);
        ll.setFocusableInTouchMode(true);
    }

    /**
     * 不显示缩放图标，不显示比例尺字样
     */
    private void initMapView() {
        // Sets mBaiduMap, which initLocation and initData use, so this must run first.
        mMapView.showZoomControls(false);
        // Clears the padding of the map view's children at index 2 and 1, so the map view needs at
        // least three children at this point.
        mMapView.getChildAt(2).setPadding(0, 0, 0, 0);
        mMapView.getChildAt(1).setPadding(0, 0, 0, 0);
        mMapView.showScaleControl(false);       //不显示比例尺
        mBaiduMap = mMapView.getMap();
        mBaiduMap.getUiSettings().setCompassEnabled(false);  //关闭指南针

    }

    /**
     * 设置定位模式：普通  直接显示定位点
     */
    private void initLocation() {
        // NORMAL mode shows the location point without moving the map to follow it, true enables
        // the direction arrow, and null keeps the default marker.
        MyLocationConfiguration.LocationMode mCurrentMode = MyLocationConfiguration.LocationMode.NORMAL;
        mBaiduMap.setMyLocationConfiguration(new MyLocationConfiguration(mCurrentMode, true, null));
    }

    @Override
    public void initData() {
        try {
            // Order matters here: the adapter is built first, initOverlay needs
            // onGetGeoCoderResultListener already built, and initPoi creates mPoiSearch, which
            // poiArea's callback starts a search on.
            carCleanLvPoiAdapter = new CarCleanLvPoiAdapter(this, poiList);
            lvPoi.setAdapter(carCleanLvPoiAdapter);

            // Both coordinates must be non-zero; otherwise center stays null and the map status
            // below is built with a null target.
            if (latitude != 0 && longitude != 0) {
                center = new LatLng(latitude, longitude);
                getLocationWsid(latitude, longitude);
            }

            MapStatus.Builder builder = new MapStatus.Builder();
            // Zoom 18 with no tilt.
            builder.target(center).zoom(18.0f).overlook(0f);
            mBaiduMap.animateMapStatus(MapStatusUpdateFactory.newMapStatus(builder.build()));

            // Reply for search (map drags and device fixes): the first POI becomes the address as
            // "name(address)", or the plain address when there are no POIs, then the nearby list
            // is reloaded and the search box cleared.
            onGetGeoCoderResultListener = new OnGetGeoCoderResultListener() {
                @Override
                public void onGetGeoCodeResult(GeoCodeResult result) {
                    LogUtils.e("" + result.getAddress());
                }

                @Override
                public void onGetReverseGeoCodeResult(ReverseGeoCodeResult result) {
                    if (result == null || result.error != SearchResult.ERRORNO.NO_ERROR) {
                        ToastUtil.showShort("抱歉，未能找到结果");
                    } else {
                        if (result == null || result.getPoiList() == null ||
                                result.getPoiList().size() == 0) {
                            updateAddress(result.getAddress());
                        } else {
                            updateAddress(result.getPoiList().get(0).name + "(" + result.getPoiList().get(0).address + ")");
                        }
                        // Reloads the POI list around the geocoded point; false leaves the address
                        // just set untouched.
                        poiArea(result.getLocation(), false);
                        updateSearchKey("");
                        String city = result.getAddressDetail().streetNumber;//街道号码获取
                        LogUtils.e(result.getAddress() + "    街牌号是：：" + city);
                    }
                }
            };

            initOverlay();
            reverseGeoCodeOption = new ReverseGeoCodeOption();

            initPoi();

            // With an address already shown, from the intent, only the list is loaded; otherwise
            // the prompt is shown and poiArea with true lets the first nearby POI become the
            // address. The literal "null" is treated as no address.
            if (!TextUtils.isEmpty(tvAddressName.getText().toString().trim()) && !"null".equals(tvAddressName.getText().toString().trim())) {
                poiArea(center, false);
            } else {
                updateAddress("暂未获取定位，请手动选择");
                poiArea(center, true);
            }

        } catch (Exception e) {
        }
    }

    @Override
    public void initListener() {
        // The size check keeps a tap on an empty list from indexing into it.
        lvPoi.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (poiList != null && poiList.size() > 0) {
                    updatePoiMap(position);
                }
            }
        });
    }


    /**
     * 点击 poi选择后，更新地图及数据
     *
     * @param position
     */
    private void updatePoiMap(int position) {
        // Reads the address, coordinates and map target from poiList before poiArea, whose
        // callback later clears and refills that list, then fetches region and station for the new
        // point.
        updateAddress(poiList.get(position).name + "(" + poiList.get(position).address + ")");
        latitude = poiList.get(position).location.latitude;
        longitude = poiList.get(position).location.longitude;

        PoiInfo info = poiList.get(position);
        mBaiduMap.setMapStatus(MapStatusUpdateFactory.newLatLng(info.location));
        poiArea(info.location, false);
        getLocationWsid(latitude, longitude);
    }

    private void getWsidFail(String message) {
        // Shared fallback for a failed or empty station lookup and for a timeout; the button is
        // left enabled in both modes. In car-clean mode wsid goes back to "-1" so submit shows the
        // no-station dialog, and the message replaces the station name.
        tvSubmit.setEnabled(true);
        if (isCarClean) {
            wsid = "-1";
            tvSubmit.setText("确认位置（无洗车站点）");
            tvMapName.setText(message);
            tvMapName.setVisibility(View.VISIBLE);
        } else {
            tvSubmit.setText("确认位置");
        }
    }

    /**
     * 根据中心点反地理编码获取周边 poi 列表，并检索附近汽车美容
     *
     * @param latLng    中心点
     * @param isUpdate  是否用第一个 poi 更新地址
     */
    private void poiArea(LatLng latLng, boolean isUpdate) {
        // A new GeoCoder and listener are made on each call so the reply closes over this call's
        // latLng and isUpdate.
        mSearch = GeoCoder.newInstance();
        OnGetGeoCoderResultListener listener = new OnGetGeoCoderResultListener() {
            // 反地理编码查询结果回调函数
            @Override
            public void onGetReverseGeoCodeResult(ReverseGeoCodeResult result) {
                //根据latlng获取了图标对应的poiList
                if (result == null || result.error != SearchResult.ERRORNO.NO_ERROR) {

                } else {
                    // Errors and empty POI lists change nothing, so the previous list and address
                    // stay.
                    if (result != null && result.getPoiList() != null && result.getPoiList().size() != 0) {
                        LogUtils.e(result.getPoiList().toString());

                        if (poiList == null) {
                            poiList = new ArrayList<>();
                        }
                        // The list is not redrawn here; handler case 2, sent from the nearby
                        // search result, passes it to the adapter.
                        poiList.clear();
                        poiList.addAll(result.getPoiList());
                        LogUtils.e("isUpdate:" + isUpdate);
                        // With isUpdate true the first POI becomes the address, e.g. name "Park"
                        // with address "1 Road" gives "Park(1 Road)".
                        if (isUpdate) {
                            updateAddress(poiList.get(0).name + "(" + poiList.get(0).address + ")");
                        }
                        PoiInfo poiInfo = poiList.get(0);
                        LogUtils.e("poiInfo:" + poiInfo + "   " + poiInfo.city + "   " + poiInfo.hasCaterDetails);

                        for (int i = 0; i < poiList.size(); i++) {
                            LogUtils.e("另一个搜索poiList----" + poiList.get(i).address + "   " + poiList.get(i).name +
                                    "   经纬度" + poiList.get(i).location.latitude + "  " + poiList.get(i).location.longitude);
                        }
                        //检索附近汽车美容
                        PoiNearbySearchOption nearbySearchOption = new PoiNearbySearchOption();
                        // Searches 200 m around the same point for the car-beauty keyword; it only
                        // starts when the reverse geocode found POIs, and its hits are prepended
                        // in onGetPoiResult.
                        nearbySearchOption.location(latLng);
                        nearbySearchOption.keyword("汽车美容");
                        nearbySearchOption.radius(200);  // 检索半径，单位是米
                        mPoiSearch.searchNearby(nearbySearchOption);

                    }
                }
            }

            // 地理编码查询结果回调函数
            @Override
            public void onGetGeoCodeResult(GeoCodeResult result) {
                if (result == null || result.error != SearchResult.ERRORNO.NO_ERROR) {
                    // 未能找到结果
                }
            }
        };
        mSearch.setOnGetGeoCodeResultListener(listener);
        // 发起反地理编码请求
        if (mSearch != null && latLng != null) {
            // A null point, such as center when the intent gave no coordinates, sends no request.
            mSearch.reverseGeoCode(new ReverseGeoCodeOption().location(latLng));
        }

    }

    public void initOverlay() {
        try {
            // Each drag end stores the new centre, fetches region and station, and reverse
            // geocodes it through search, whose listener from initData then updates the address
            // and list.
            search = GeoCoder.newInstance();
            search.setOnGetGeoCodeResultListener(onGetGeoCoderResultListener);
            mBaiduMap.setOnMapStatusChangeListener(new BaiduMap.OnMapStatusChangeListener() {

                @Override
                public void onMapStatusChangeStart(MapStatus status) {
                    LogUtils.e("开始滑动！！");
                    // The station name hides during a drag in car-clean mode and comes back when
                    // the station reply arrives.
                    if (isCarClean) {
                        tvMapName.setVisibility(View.GONE);
                    }
                }

                @Override
                public void onMapStatusChangeStart(MapStatus status, int reason) {
                    LogUtils.e("开始滑动！！====" + reason);
                    // updateAddress takes this text as a normal address and keeps submit enabled,
                    // but submit refuses it because it contains 位置.
                    updateAddress("正在获取位置");
                }

                /**
                 * 定位点时时移动    百度封装的动态检测方法
                 */
                @Override
                public void onMapStatusChange(MapStatus status) {
                    LogUtils.e("滑动中……");
                }

                /**
                 * 定点移动结束  百度封装的动态检测方法
                 */
                @Override
                public void onMapStatusChangeFinish(MapStatus status) {
                    LogUtils.e("滑动结束……");
                    //地图状态改变结束，当前地图状态及位置事件
                    AnimationUtils.iconJump(ivMapIcon);

                    // The map centre under the pin becomes the chosen point.
                    latitude = status.target.latitude;
                    longitude = status.target.longitude;
                    getLocationWsid(latitude, longitude);

                    LatLng ptCenter = new LatLng(latitude, longitude);
                    search.reverseGeoCode(reverseGeoCodeOption.location(ptCenter));
                }
            });
        } catch (Error e) {
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void initPoi() {
        try {
            // 创建 POI检索实例
            mPoiSearch = PoiSearch.newInstance();
            // 创建 搜索建议检索实例
            mSuggestionSearch = SuggestionSearch.newInstance();
            // setAdapter is called twice, so the box ends up with addressPoiAdapter; sugAdapter is
            // only notified after each suggestion result.
            sugAdapter = new ArrayAdapter<>(MineAddressPoiActivity.this, android.R.layout.simple_dropdown_item_1line);
            searchkey.setAdapter(sugAdapter);

            //定义搜索结果adapter
            addressPoiAdapter = new AddressPoiAdapter(this, suggestionInfos);
            searchkey.setAdapter(addressPoiAdapter);
            // AutoCompleteTextView treats a threshold of 0 or less as 1, so the drop-down can open
            // after one character.
            searchkey.setThreshold(0);
            /**
             * 搜索框内容改变监听事件
             */
            searchkey.addTextChangedListener(new TextWatcher() {
                @Override
                public void afterTextChanged(Editable arg0) {
                    LogUtils.e("afterTextChanged");
                }

                @Override
                public void beforeTextChanged(CharSequence arg0, int arg1,
                                              int arg2, int arg3) {
                    LogUtils.e("beforeTextChanged");
                }

                @Override
                public void onTextChanged(CharSequence cs, int arg1, int arg2,
                                          int arg3) {
                    LogUtils.e("onTextChanged :cs:" + cs);
                    // Clearing the box sends no request, so the last suggestions stay in the
                    // adapter.
                    if (cs.length() <= 0) {
                        return;
                    }
                    /**
                     * 使用建议搜索服务获取建议列表，结果在onGetSuggestionResult()中更新
                     */
                    String city = mCity;
                    // Suggestions are scoped to the city, falling back to the province when the
                    // city is empty or one of the listed generic names; e.g. province "X" with
                    // city "市辖区" searches in "X".
                    if (TextUtils.isEmpty(mCity) || TextUtils.equals("市辖区", mCity) || TextUtils.equals("市辖县", mCity)
                            || TextUtils.equals("其它8", mCity)) {
                        city = mProvince;
                    }
                    LogUtils.e("mCity:" + city);
                    mSuggestionSearch.requestSuggestion((new SuggestionSearchOption())
                            .keyword(cs.toString()).city(city));

                }
            });
            //搜索点击响应
            searchkey.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position,
                                        long id) {
                    // pt is non-null here because the suggestion callback only keeps entries that
                    // have a point.
                    final SuggestionResult.SuggestionInfo suggestionInfo = suggestionInfos.get(position);
                    mBaiduMap.setMapStatus(MapStatusUpdateFactory.newLatLng(suggestionInfo.pt));
                    latitude = suggestionInfo.pt.latitude;
                    longitude = suggestionInfo.pt.longitude;
                    getLocationWsid(latitude, longitude);
                    poiArea(new LatLng(latitude, longitude), false);

                    // City, district and key are joined with no separator, e.g. "A", "B" and "C"
                    // give "ABC", and that text becomes both the box text and the address.
                    String tempAddress = suggestionInfo.city + suggestionInfo.district + suggestionInfo.key;
                    LogUtils.e("suggestionInfo.key:" + tempAddress);
                    updateSearchKey(tempAddress);
                    updateAddress("" + tempAddress);

                    /**
                     * 搜索后隐藏软键盘
                     */
                    InputMethodManager imm = (InputMethodManager) MineAddressPoiActivity.this
                            .getSystemService(Context.INPUT_METHOD_SERVICE);
                    // Using the decor view's token hides the keyboard whichever view holds focus.
                    imm.hideSoftInputFromWindow(MineAddressPoiActivity.this.getWindow().getDecorView().getWindowToken(),
                            0);
                }
            });
            /**
             * 创建 POI 检索 结果监听器
             */
            OnGetPoiSearchResultListener poiListener = new OnGetPoiSearchResultListener() {
                @Override
                public void onGetPoiResult(PoiResult result) {
                    try {
                        // Not-found and other errors leave the list as it is but still send
                        // message 2 below, so the list is redrawn either way.
                        if (result == null
                                || result.error == SearchResult.ERRORNO.RESULT_NOT_FOUND) {
                        } else if (result.error == SearchResult.ERRORNO.NO_ERROR) {
                            List<PoiInfo> allPoi = result.getAllPoi();
                            LogUtils.e("allpoi:" + allPoi.size());
                            if (allPoi != null && allPoi.size() > 0) {
                                for (int i = 0; i < allPoi.size(); i++) {
                                    LogUtils.e("poiList----" + allPoi.get(i).address + "   " + allPoi.get(i).name);
                                }
                                // Nearby hits go in front of the POIs poiArea loaded, so
                                // car-beauty places are listed first; no check is made against
                                // entries already in the list.
                                poiList.addAll(0, allPoi);

                                LogUtils.e(isCitySearch + "   isCitySearch结果");
                                // After a city-picker search the first hit, now at index 0, is
                                // selected as if its row were tapped; the flag is cleared first so
                                // later results do not repeat this.
                                if (isCitySearch) {
                                    LogUtils.e(isCitySearch + "  走一走 isCitySearch结果");
                                    isCitySearch = false;
                                    updatePoiMap(0);
                                }
                            }
                        }
                        handler.sendEmptyMessage(2);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onGetPoiIndoorResult(PoiIndoorResult poiIndoorResult) {
                }

                @Override
                public void onGetPoiDetailResult(PoiDetailResult result) {
                    /**
                     * 获取Poi详情搜索结果，得到 searchPoiDetail 返回的搜索结果
                     */
                    LogUtils.e("poi  detail详情为：  " + result.getAddress());
                    // Takes a detail result as the chosen point, like a suggestion tap, but
                    // without reloading the nearby list.
                    mBaiduMap.setMapStatus(MapStatusUpdateFactory.newLatLng(result.getLocation()));
                    latitude = result.location.latitude;
                    longitude = result.location.longitude;
                    getLocationWsid(latitude, longitude);
                    updateAddress(result.name + "(" + result.getAddress() + ")");
                }

                @Override
                public void onGetPoiDetailResult(PoiDetailSearchResult result) {

                }
            };

            // 创建搜索建议请求监听 对象
            OnGetSuggestionResultListener listener = new OnGetSuggestionResultListener() {
                @Override
                public void onGetSuggestionResult(SuggestionResult res) {
                    // A null result keeps the old suggestions.
                    if (res == null || res.getAllSuggestions() == null) {
                        return;
                    }
                    // New lists are built instead of clearing the old ones, so the click handler
                    // reads the fresh suggestionInfos field; entries without a key or a point are
                    // dropped, since the click handler moves the map to pt.
                    suggest = new ArrayList<>();
                    suggestionInfos = new ArrayList<>();
                    for (SuggestionResult.SuggestionInfo info : res.getAllSuggestions()) {
                        if (info.key != null) {
                            LogUtils.e(info.key + info.city + info.district + info.uid + info.pt + info.describeContents());
                            if (info.pt != null) {
                                suggest.add(info.key);
                                suggestionInfos.add(info);
                            }
                        }
                    }

                    LogUtils.e("suggestionInfos.size()" + suggestionInfos.size());
                    // Posting to the handler runs the adapter update on the main thread.
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            if (addressPoiAdapter != null) {
                                addressPoiAdapter.setList(suggestionInfos);
                            }
                            if (sugAdapter != null) {
                                sugAdapter.notifyDataSetChanged();
                            }
                        }
                    });
                }
            };

            //绑定poi监听事件
            mPoiSearch.setOnGetPoiSearchResultListener(poiListener);
            //绑定搜索建议监听事件
            mSuggestionSearch.setOnGetSuggestionResultListener(listener);
        } catch (Error e) {
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void updateSearchKey(String data) {
        // false keeps the auto-complete filter from running on this text, but the TextWatcher
        // still fires, so non-empty text still sends a suggestion request.
        searchkey.setText(data, false);
        searchkey.setSelection(data.length());
    }

    public void updateAddress(String data) {
        // An empty text or the prompt means no address: the prompt is shown, submit is disabled
        // and poiArea(center, true) tries to take the first nearby POI. Its callback calls back
        // here only with a non-empty "name(address)", so the fallback does not repeat.
        if (!TextUtils.isEmpty(data) && !TextUtils.equals("暂未获取定位，请手动选择", data)) {
            tvAddressName.setText(data);
            tvSubmit.setText("确定位置");
            tvSubmit.setEnabled(true);
        } else {
            tvAddressName.setText("暂未获取定位，请手动选择");
            tvSubmit.setText("暂未获取定位，请手动选择");
            tvSubmit.setEnabled(false);
            poiArea(center, true);
        }
    }

    public void getLocationWsid(double lat, double lng) {

        //第一步：定位 获取地址信息
        MyHttpUtils.okHttpGet(handler, 3, 0, "http://api.map.baidu.com/geocoder?location="
                + lat + "," + lng + "&output=json&ak=YOUR_BAIDU_AK");

        if (isCarClean) {
            //第二步：定位 获取洗车站点
            Map<String, String> map = new HashMap<>();
            // Both coordinates must be above 0 for the station lookup; e.g. longitude 0 from an
            // unparsed intent only shows a toast and leaves wsid unchanged.
            if (lng > 0 && lat > 0) {
                map.put("latitude", "" + lat);
                map.put("longitude", "" + lng);
                // Hidden until the station reply sets and shows the new name.
                tvMapName.setVisibility(View.GONE);
                MyHttpUtils.okHttpUtilsHead(this, map, handler, 1, 0, MyUrl.Dingwei);
            } else {
                ToastUtil.showShort("获取定位信息异常");
            }
        }
    }


    /**
     * 百度地图获取定位信息回调 方法
     */
    private class MyBDLocationListener implements BDLocationListener {

        @Override
        public void onReceiveLocation(BDLocation location) {
            // Stops the client after the first non-null fix, copies the point and any non-empty
            // region names, shows the address if the fix has one, then fetches region and station
            // and reverse geocodes the point through search.
            LogUtils.e("获取到定位" + location);
            if (location != null) {
                if (mLocationClient != null && mLocationClient.isStarted()) {
                    mLocationClient.stop();
                }
                latitude = location.getLatitude();
                longitude = location.getLongitude();
                String addr = location.getAddrStr();
                if (!TextUtils.isEmpty(location.getProvince())) {
                    mProvince = location.getProvince();
                }
                if (!TextUtils.isEmpty(location.getCity())) {
                    mCity = location.getCity();
                }
                if (!TextUtils.isEmpty(location.getDistrict())) {
                    mDistrict = location.getDistrict();
                }
                updateCity();

                LogUtils.e("根据定位获取地址：" + addr + "    lat:" + latitude + "    lon:" + longitude);

                if (!TextUtils.isEmpty(addr)) {
                    updateAddress(addr);
                }
                getLocationWsid(latitude, longitude);
                LatLng ptCenter = new LatLng(latitude, longitude);
                search.reverseGeoCode(reverseGeoCodeOption.location(ptCenter));

            } else {
                // A null fix only shows a failure hint when no address is shown yet, so an address
                // from the intent stays.
                if (TextUtils.isEmpty(tvAddressName.getText().toString().trim()) || "null".equals(tvAddressName.getText().toString().trim())) {
                    tvAddressName.setText("");
                    tvAddressName.setHint("定位失败，请手动选择");
                }
            }
        }
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        double x = event.values[SensorManager.DATA_X];
        // Redraws the direction only when x moved by more than 1 since the previous event, e.g.
        // from 90.0 to 91.5 but not to 90.8; lastX is updated on every event, so a slow turn of
        // under 1 per event never redraws.
        if (Math.abs(x - lastX) > 1.0) {
            mCurrentDirection = (int) x;
            locData = new MyLocationData.Builder().accuracy(0)
                    .direction(mCurrentDirection).latitude(mCurrentLat)
                    .longitude(mCurrentLon).build();
            mBaiduMap.setMyLocationData(locData);
        }
        lastX = x;

    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {

    }

    @OnClick({R.id.ll_address_city, R.id.tv_submit, R.id.imb_poi_search})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_address_city:
                SoftKeyboardUtil.closeInputMethod(this);
                // The picked district is searched as a POI keyword in that city, or in the
                // province with the same fallback as the suggestion search, and isCitySearch makes
                // onGetPoiResult select the first hit.
                CitySelectorUtil.citySelector(this, findViewById(R.id.ll), new CitySelectorUtil.CitySelectorCallBack() {
                    @Override
                    public void callBack(String province, String city, String district) {
                        MineAddressPoiActivity.this.mProvince = province;
                        MineAddressPoiActivity.this.mCity = city;
                        MineAddressPoiActivity.this.mDistrict = district;

                        tvAddressCity.setText(mProvince + "  " + mCity + "  " + mDistrict);

                        searchkey.setText("");
                        searchkey.setHint("请输入您要搜索的地址");

                        LogUtils.e("点击了搜索按钮，poi检索值为==" + district);
                        String city1 = mCity;
                        if (TextUtils.isEmpty(mCity) || TextUtils.equals("市辖区", mCity) || TextUtils.equals("市辖县", mCity)
                                || TextUtils.equals("其它8", mCity)) {
                            city1 = mProvince;
                        }
                        LogUtils.e("mCity:" + city1);
                        // Set before the search starts so the result callback sees it.
                        isCitySearch = true;
                        mPoiSearch.searchInCity(new PoiCitySearchOption().city(city1).keyword(district).pageNum(0));
                    }
                });
                break;
            case R.id.tv_submit:
                LogUtils.e("选择了latitude " + latitude + "  latitude  " + longitude);
                // Submit refuses an empty address and any address containing 位置 or 定位, which
                // covers the prompt text and the progress text shown while dragging.
                if (TextUtils.isEmpty(tvAddressName.getText().toString())) {
                    tvSubmit.setText("暂未获取定位，请手动选择");
                    tvSubmit.setEnabled(false);
                    return;
                } else if (TextUtils.isEmpty(tvAddressName.getText().toString())
                        || tvAddressName.getText().toString().trim().contains("位置")
                        || tvAddressName.getText().toString().trim().contains("定位")) {
                    tvSubmit.setText("暂未获取定位，请手动选择");
                    ToastUtil.showShort("暂未获取位置，请重试！");
                    tvSubmit.setEnabled(false);
                    return;
                }

                // In car-clean mode with no station, the dialog's cancel button still returns the
                // address, while its submit button only closes the dialog and leaves this screen
                // open.
                if (isCarClean && TextUtils.equals("-1", wsid)) {
                    Dialog dialog = new Dialog(this, R.style.transparentCenterDialog);
                    View view2 = View.inflate(this, R.layout.dialog_wsid_info, null);
                    view2.findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dialog.dismiss();
                            backWithData();
                        }
                    });
                    view2.findViewById(R.id.tv_submit).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dialog.dismiss();
                        }
                    });
                    dialog.setContentView(view2);
                    dialog.show();
                } else {
                    backWithData();
                }
                break;
        }
    }

    private void backWithData() {
        // Returns the shown address, the chosen point as doubles, the region names and wsid in
        // this activity's own intent with result code 1; a point never chosen comes back as 0.0.
        Intent intTentBack = getIntent();
        String address = tvAddressName.getText().toString().trim();
        intTentBack.putExtra("address", "" + address);
        intTentBack.putExtra("latitude", latitude);
        intTentBack.putExtra("longitude", longitude);

        intTentBack.putExtra("province", mProvince);
        intTentBack.putExtra("city", mCity);
        intTentBack.putExtra("district", mDistrict);
        intTentBack.putExtra("wsid", wsid);

        LogUtils.e(address);
        setResult(1, intTentBack);
        finish();
    }


    @Override
    protected void onResume() {
        super.onResume();
        mMapView.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mMapView.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        MapView.setMapCustomEnable(false);
        // mPoiSearch and mSuggestionSearch are created in initPoi, so this expects initData to
        // have run.
        mPoiSearch.destroy();
        // 释放suggest检索对象
        mSuggestionSearch.destroy();
        mMapView.onDestroy();
        mMapView = null;
    }

    /**
     * Keys of the kept suggestions, replaced on each suggestion result alongside suggestionInfos.
     */
    private ArrayList suggest = new ArrayList<String>();
    /**
     * Suggestions that have a point, read by position in the search box click handler; null until
     * the first suggestion result.
     */
    private ArrayList<SuggestionResult.SuggestionInfo> suggestionInfos;
    private ArrayAdapter<String> sugAdapter = null;
    private AddressPoiAdapter addressPoiAdapter;

    private SuggestionSearch mSuggestionSearch;
    /**
     * Last direction sent to the map, truncated to an int from the sensor's x value.
     */
    private int mCurrentDirection = 0;
    /**
     * Previous x reading, compared in onSensorChanged.
     */
    private Double lastX = 0.0;
}
