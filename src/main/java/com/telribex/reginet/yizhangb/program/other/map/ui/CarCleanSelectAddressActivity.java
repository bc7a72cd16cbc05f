/*
 * Lets the user pick a car-wash location on a map, from search suggestions, from a list of nearby
 * points of interest, or from a saved address, then asks the server whether a wash station serves
 * that point before opening the service list. getPreIntent reads the starting coordinates and
 * address, initView sets up the map, and initData centers it, requests a station and wires the
 * geocoder, POI and suggestion searches. Map drags, list picks and suggestion picks go through
 * getLocationWsid (server lookup answered in handler what 1) and poiArea (reverse geocode, then a
 * nearby search that fills poiList). latitude, longitude, wsid and poiList are shared by all these
 * callbacks. Submitting stores the choice in preferences and starts ServiceListActivity.
 */
package com.telribex.reginet.yizhangb.program.other.map.ui;

import android.content.Context;
import android.content.Intent;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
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

import butterknife.BindView;
import butterknife.OnClick;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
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
import com.telribex.reginet.yizhangb.R;
import com.telribex.reginet.yizhangb.program.base.constant.MyUrl;
import com.telribex.reginet.yizhangb.program.base.ui.BaseActivity;
import com.telribex.reginet.yizhangb.program.home.service.ui.ServiceListActivity;
import com.telribex.reginet.yizhangb.program.mine.address.entity.MineAddressJson;
import com.telribex.reginet.yizhangb.program.mine.address.ui.MineCarCleanAddressActivity;
import com.telribex.reginet.yizhangb.program.other.map.adapter.AddressPoiAdapter;
import com.telribex.reginet.yizhangb.program.other.map.adapter.CarCleanLvPoiAdapter;
import com.telribex.reginet.yizhangb.utils.AnimationUtils;
import com.telribex.reginet.yizhangb.utils.LogUtils;
import com.telribex.reginet.yizhangb.utils.MyHttpUtils;
import com.telribex.reginet.yizhangb.utils.SaveOrDeletePrefrence;
import com.telribex.reginet.yizhangb.utils.SoftKeyboardUtil;
import com.telribex.reginet.yizhangb.utils.ToastUtil;
import com.telribex.reginet.yizhangb.view.LoadDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONObject;

/**
 * 洗车地址选择
 */

public class CarCleanSelectAddressActivity extends BaseActivity implements SensorEventListener {
    /**
     * Views injected by ButterKnife from the layout returned by getLayoutId; they are usable only
     * after binding.
     */
    @BindView(R.id.mapView)
    MapView mMapView;
    @BindView(R.id.searchkey)
    AutoCompleteTextView searchkey;
    @BindView(R.id.iv_map_icon)
    ImageView ivMapIcon;
    @BindView(R.id.tv_address_name)
    TextView tvAddressName;
    @BindView(R.id.lv_poi)
    ListView lvPoi;
    @BindView(R.id.tv_submit)
    TextView tvSubmit;
    @BindView(R.id.ll)
    LinearLayout ll;
    @BindView(R.id.tv_map_name)
    TextView tvMapName;
    /**
     * Set only in onActivityResult when the result code is 4, and read by
     * go_to_Service_List_from_address.
     */
    private MineAddressJson.DataBean address_bean;//收货地址实体

    /**
     * Receives the server replies whose codes are passed to MyHttpUtils.okHttpUtilsHead (1 from
     * getLocationWsid, 7 from onActivityResult, and 0 in both calls), plus what 2 from the POI
     * listener. Being created with the no-argument constructor, it runs on the thread that built
     * the activity, so UI updates happen there.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                // Code 0 is the second code handed to okHttpUtilsHead; here it marks the station
                // as unavailable and also shows a network toast.
                case 0:
                    getWsidFail("网络超时，请重试！");
                    ToastUtil.showShort("请检查网络！");
                    break;
                case 1:
                    String json = (String) msg.obj;
                    LogUtils.e("定位 获取洗车站点 数据" + json);
                    try {
                        JSONObject jo = new JSONObject(json);
                        // Response code "2" means no service near the point and "1" means success
                        // with data.wsid and data.station; any other code shows the server's
                        // message. Non-JSON or missing keys fall into the catch, so submit also
                        // stays disabled.
                        if (jo.getString("code").equals("2")) {
                            getWsidFail("附近无洗车服务，请拖动地图选择其他位置");
                        } else {
                            if (jo.getString("code").equals("1")) {
                                JSONObject jdata = jo.getJSONObject("data");
                                wsid = jdata.getString("wsid");
                                String stationString = jdata.getString("station");
                                // An empty station name falls back to a generic "service nearby"
                                // text.
                                if (TextUtils.isEmpty(stationString)) {
                                    tvMapName.setText("附近有洗车服务");
                                } else {
                                    tvMapName.setText(stationString);
                                }
                                tvMapName.setVisibility(View.VISIBLE);
                                // This is the only place that enables the submit button; every
                                // failure path goes through getWsidFail, which disables it.
                                tvSubmit.setEnabled(true);
                                tvSubmit.setText("确认位置");
                            } else {
                                getWsidFail(jo.getString("message"));
                            }
                        }
                    } catch (Exception e) {
                        getWsidFail("获取站点失败，请重试！");
                        e.printStackTrace();
                    }
                    break;
                case 2:
                    // Message 2 is sent by the POI listener after it changes poiList, so the list
                    // adapter is refreshed from the handler's thread.
                    if (carCleanLvPoiAdapter != null) {
                        carCleanLvPoiAdapter.setList(poiList);
                    }
                    break;
                // Reply to the saved-address lookup started in onActivityResult; the dialog shown
                // there is dismissed first. Code "2" fails the selection, and code "1" opens the
                // service list at once. Other codes and parse errors are only logged.
                case 7:
                    LoadDialog.dismiss(CarCleanSelectAddressActivity.this);
                    String json_address = (String) msg.obj;
                    LogUtils.e("定位 站点 数据" + json_address);
                    try {
                        JSONObject jo = new JSONObject(json_address);
                        if (jo.getString("code").equals("2")) {
                            ToastUtil.showShort("此地暂无洗车服务");
                            getWsidFail("您选择的地址没有服务，请重新选择！");
                        } else {
                            if (jo.getString("code").equals("1")) {
                                JSONObject jdata = jo.getJSONObject("data");
                                wsid = jdata.getString("wsid");
                                LogUtils.e(jdata.getString("station") + "   " + wsid);
                                LogUtils.e("根据经纬度获取站点：" + wsid);
                                go_to_Service_List_from_address(wsid);
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
            }

        }
    };
    /**
     * Category_value and title come from the launching intent and are passed unchanged to
     * ServiceListActivity.
     */
    private String Category_value;
    private String title;
    /**
     * Station id of the current point: it starts from the intent, is replaced by each successful
     * lookup, and becomes "-1" after getWsidFail.
     */
    private String wsid;
    private String address;
    /**
     * Currently selected point; 0 means no value. Drags, list picks, suggestion picks and
     * getLocationWsid all overwrite these.
     */
    private double latitude;
    private double longitude;
    /**
     * Listener for the drag-time geocoder in initOverlay. It is built in initData before
     * initOverlay runs, because setOnGetGeoCodeResultListener receives the field's value at that
     * moment.
     */
    private OnGetGeoCoderResultListener onGetGeoCoderResultListener;
    /**
     * Replaced by a fresh GeoCoder on every poiArea call.
     */
    private GeoCoder mSearch;
    private CarCleanLvPoiAdapter carCleanLvPoiAdapter;

    @Override
    public int getLayoutId() {
        return R.layout.activity_car_sele_clean_address;
    }

    @Override
    public void getPreIntent() {
        // "defaul" is treated like a missing value. A parse failure jumps to the catch, so the
        // fields read after it (such as address) stay unset.
        try {
            Category_value = getIntent().getStringExtra("category_value");
            title = getIntent().getStringExtra("title");
            wsid = getIntent().getStringExtra("wsid");

            String latitudeString = getIntent().getStringExtra("latitude");
            String longitudeString = getIntent().getStringExtra("longitude");

            if (!TextUtils.isEmpty(latitudeString) && !"defaul".equals(latitudeString)) {
                latitude = Double.parseDouble(latitudeString);
            }

            if (!TextUtils.isEmpty(longitudeString) && !"defaul".equals(longitudeString)) {
                longitude = Double.parseDouble(getIntent().getStringExtra("longitude"));
            }

            address = getIntent().getStringExtra("address");

            // Only positive values count as a location, so zero (unset) or a negative value shows
            // the failure toast. The method still returns normally.
            if (latitude <= 0 || longitude <= 0) {
                ToastUtil.showShort("定位失败！");
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public void initView() {
        // The order matters: initLocation uses mBaiduMap, which initMapView assigns.
        focusable();
        initMapView();
        initLocation();
    }

    private void focusable() {
        // Lets the container itself hold focus in touch mode.
        ll.setFocusable(true);
        ll.setFocusableInTouchMode(true);
    }

    private void initMapView() {
        mMapView.showZoomControls(false);
        View zoomView = mMapView.getChildAt(2);//获取缩放控件
        zoomView.setPadding(0, 0, 0, 0);

        View mScaleView = mMapView.getChildAt(1);
        mScaleView.setPadding(0, 0, 0, 0);
        //隐藏比例尺
        mMapView.showScaleControl(false);
        // mBaiduMap is used by initLocation, initData, the listeners and the sensor callback, so
        // it must be set here first.
        mBaiduMap = mMapView.getMap();//获取BaiDuMap类对象
        mBaiduMap.getUiSettings().setCompassEnabled(false);
    }

    private void initLocation() {

        // 使用默认的定位图标
        BitmapDescriptor mCurrentMarker = null;

        // NORMAL mode with the direction flag on; the heading drawn comes from setMyLocationData
        // in onSensorChanged.
        MyLocationConfiguration.LocationMode mCurrentMode = MyLocationConfiguration.LocationMode.NORMAL;
        mBaiduMap.setMyLocationConfiguration(new MyLocationConfiguration(mCurrentMode, true, mCurrentMarker));
    }

    @Override
    public void initData() {
        try {
            // The adapter is given the same poiList instance that poiArea and the POI listener
            // later modify in place.
            carCleanLvPoiAdapter = new CarCleanLvPoiAdapter(this, poiList);
            lvPoi.setAdapter(carCleanLvPoiAdapter);
            // Only a nonzero intent coordinate pair sets center and starts a station lookup.
            if (latitude != 0 && longitude != 0) {
                center = new LatLng(latitude, longitude);
                getLocationWsid(latitude, longitude);
            }
            MapStatus.Builder builder = new MapStatus.Builder();
            // Zoom 18 with no tilt (overlook 0) around center.
            builder.target(center).zoom(18.0f).overlook(0f);
            mBaiduMap.animateMapStatus(MapStatusUpdateFactory.newMapStatus(builder.build()));

            // Handles reverse geocoding after a map move ends. It recenters the map on the result
            // and labels it with the first POI as "name(address)", or with the formatted address
            // if there are no POIs. For example, POI "A" at "B" gives "A(B)". It then refreshes
            // the POI list without relabeling and clears the search box.
            onGetGeoCoderResultListener = new OnGetGeoCoderResultListener() {
                @Override
                public void onGetGeoCodeResult(GeoCodeResult geoCodeResult) {
                    LogUtils.e("" + geoCodeResult.getAddress());
                }

                @Override
                public void onGetReverseGeoCodeResult(ReverseGeoCodeResult result) {
                    if (result == null || result.error != SearchResult.ERRORNO.NO_ERROR) {
                        ToastUtil.showShort("抱歉，未能找到结果");
                    } else {
                        if (mBaiduMap != null) {
                            mBaiduMap.setMapStatus(MapStatusUpdateFactory.newLatLng(result.getLocation()));
                        }
                        if (result != null && result.getPoiList() != null && result.getPoiList().size() != 0) {
                            updateAddress(result.getPoiList().get(0).name + "(" + result.getPoiList().get(0).address + ")");
                        } else {
                            updateAddress(result.getAddress());
                        }
                        poiArea(result.getLocation(), false);
                        updateSearchKey("");
                        LogUtils.e(result.getAddress() + "    街牌号是：：" + result.getAddressDetail().streetNumber);
                    }
                }
            };

            // initOverlay registers the listener built just above. reverseGeoCodeOption, which the
            // drag callback reuses, is created right after.
            initOverlay();
            reverseGeoCodeOption = new ReverseGeoCodeOption();

            initPoi();
            // With a usable intent address, that address stays on the label and the POI refresh
            // keeps it (false). Otherwise a placeholder is shown, and poiArea(true) replaces it
            // with the first nearby POI when one is found.
            if (!TextUtils.isEmpty(address) && !"defaul".equals(address)) {
                updateAddress(address);
                poiArea(center, false);
            } else {
                updateAddress("暂未获取定位，请手动选择");
                // Only the button text changes here; handler case 1 is what enables the button.
                tvSubmit.setText("附近无洗车站点");
                poiArea(center, true);
            }
        } catch (Exception e) {

        }
    }

    @Override
    public void initListener() {
        // The picked entry's name, address and coordinates are all read before poiArea runs, and
        // poiArea then clears and refills poiList around the new point.
        lvPoi.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (poiList != null && poiList.size() > 0) {
                    updateAddress(poiList.get(position).name + "(" + poiList.get(position).address + ")");
                    latitude = poiList.get(position).location.latitude;
                    longitude = poiList.get(position).location.longitude;
                    PoiInfo poiInfo = poiList.get(position);
                    mBaiduMap.setMapStatus(MapStatusUpdateFactory.newLatLng(poiInfo.location));
                    poiArea(poiInfo.location, false);
                }
            }
        });
    }

    /**
     * Shared failure path: sets the "-1" station sentinel, disables submit, and shows msg in the
     * station label.
     */
    private void getWsidFail(String msg) {
        wsid = "-1";
        tvSubmit.setText("您附近无洗车服务");
        tvSubmit.setEnabled(false);
        tvMapName.setText(msg);
        tvMapName.setVisibility(View.VISIBLE);
    }

    /**
     * Reverse geocodes latLng with a new GeoCoder. When POIs are found, it replaces poiList's
     * contents, relabels from the first POI if isUpdate is true, and starts a 500 m nearby search.
     * The POI listener prepends those results and sends message 2. With no POIs or an error,
     * nothing changes and no nearby search runs.
     */
    private void poiArea(LatLng latLng, final boolean isUpdate) {
        mSearch = GeoCoder.newInstance();
        OnGetGeoCoderResultListener onGetGeoCoderResultListener = new OnGetGeoCoderResultListener() {
            @Override
            public void onGetGeoCodeResult(GeoCodeResult geoCodeResult) {
                if (geoCodeResult != null && geoCodeResult.error == SearchResult.ERRORNO.NO_ERROR) {


                }
            }

            @Override
            public void onGetReverseGeoCodeResult(ReverseGeoCodeResult reverseGeoCodeResult) {//poi搜索周边适合用逆地理编码用法
                if (reverseGeoCodeResult != null && reverseGeoCodeResult.error == SearchResult.ERRORNO.NO_ERROR) {
                    if (reverseGeoCodeResult != null && reverseGeoCodeResult.getPoiList() != null && reverseGeoCodeResult.getPoiList().size() != 0) {

                        LogUtils.e(reverseGeoCodeResult.getPoiList().toString());
                        if (poiList == null) {
                            poiList = new ArrayList<>();
                        }
                        // Clearing and refilling, rather than reassigning, keeps the list instance
                        // that the adapter holds.
                        poiList.clear();
                        poiList.addAll(reverseGeoCodeResult.getPoiList());
                        if (isUpdate==true) {
                            updateAddress(poiList.get(0).name + "(" + poiList.get(0).address + ")");
                        }
                        for (int i = 0; i < poiList.size(); i++) {
                            LogUtils.e("另一个搜索poiList----" + poiList.get(i).address + "   " + poiList.get(i).name + "   经纬度" + poiList.get(i).location.latitude + "  " + poiList.get(i).location.longitude);
                        }


                        // Nearby search around the same point with an empty keyword and a 500 m
                        // radius; its results arrive in poiListener inside initPoi.
                        PoiNearbySearchOption poiNearbySearchOption = new PoiNearbySearchOption();
                        poiNearbySearchOption.location(latLng);
                        poiNearbySearchOption.keyword("");
                        poiNearbySearchOption.radius(500);
                        mPoiSearch.searchNearby(poiNearbySearchOption);

                    }
                }

            }

        };

        mSearch.setOnGetGeoCodeResultListener(onGetGeoCoderResultListener);
        mSearch.reverseGeoCode(new ReverseGeoCodeOption().location(latLng));
    }

    /**
     * Creates the drag-time geocoder and the map status listener. When a map movement ends, it
     * takes the new center as the selection, asks the server for a station, and reverse geocodes
     * the center.
     */
    public void initOverlay() {
        try {

            search = GeoCoder.newInstance();

            search.setOnGetGeoCodeResultListener(onGetGeoCoderResultListener);
            mBaiduMap.setOnMapStatusChangeListener(new BaiduMap.OnMapStatusChangeListener() {
                public void onMapStatusChangeFinish(MapStatus mapStatus) {
                    LogUtils.e("滑动结束……");
                    // Animates the pin icon to signal that a new point was picked.
                    AnimationUtils.iconJump(ivMapIcon);
                    latitude = mapStatus.target.latitude;
                    longitude = mapStatus.target.longitude;
                    getLocationWsid(latitude, longitude);

                    LatLng ptCenter = new LatLng(latitude, longitude);
                    //反Geo搜索
                    search.reverseGeoCode(reverseGeoCodeOption.location(ptCenter));
                }

                // Two start callbacks exist. This one hides the station label, and the overload
                // with a reason shows a "getting location" label until the reverse geocode
                // answers.
                public void onMapStatusChangeStart(MapStatus mapStatus) {
                    LogUtils.e("开始滑动！！");
                    tvMapName.setVisibility(View.GONE);
                }

                @Override
                public void onMapStatusChange(MapStatus mapStatus) {
                    LogUtils.e("滑动中……");

                }

                @Override
                public void onMapStatusChangeStart(MapStatus status, int reason) {
                    LogUtils.e("开始滑动！！====" + reason);
                    updateAddress("正在获取位置");
                }
            });
        } catch (Error e) {


        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private ArrayList suggest = new ArrayList<String>();
    /**
     * Null until the first suggestion result arrives. The item click indexes into it by dropdown
     * position, which lines up because addressPoiAdapter is given the same list.
     */
    private ArrayList<SuggestionResult.SuggestionInfo> suggestionInfos;
    /**
     * Shared list: poiArea replaces its contents, the POI listener prepends to it, the list click
     * indexes into it, and the adapter displays it.
     */
    private List<PoiInfo> poiList = new ArrayList<>();
    private ArrayAdapter<String> sugAdapter = null;
    private AddressPoiAdapter addressPoiAdapter;
    private SuggestionSearch mSuggestionSearch;
    private PoiSearch mPoiSearch;

    /**
     * Creates the POI and suggestion searchers, binds the autocomplete box, and registers both
     * result listeners. The second setAdapter replaces the first, so the dropdown shows
     * addressPoiAdapter and sugAdapter is only notified.
     */
    private void initPoi() {
        try {
            mPoiSearch = PoiSearch.newInstance();
            mSuggestionSearch = SuggestionSearch.newInstance();
            sugAdapter = new ArrayAdapter<String>(this, android.R.layout.simple_dropdown_item_1line);
            searchkey.setAdapter(sugAdapter);
            addressPoiAdapter = new AddressPoiAdapter(this, suggestionInfos);
            searchkey.setAdapter(addressPoiAdapter);
            // AutoCompleteTextView treats a threshold of 0 or less as 1.
            searchkey.setThreshold(0);

            searchkey.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence cs, int arg1, int arg2, int arg3) {
                    LogUtils.e("beforeTextChanged");

                }

                @Override
                public void onTextChanged(CharSequence cs, int arg1, int arg2, int arg3) {
                    LogUtils.e("onTextChanged :cs:" + cs);
                    // Empty text, such as after updateSearchKey(""), sends no suggestion request.
                    if (cs.length() <= 0) {
                        return;
                    }
                    // City preference "city1" wins; "city" is used when "city1" is empty or
                    // "defaul".
                    String mCity = SaveOrDeletePrefrence.look(CarCleanSelectAddressActivity.this, "city1");
                    if (TextUtils.isEmpty(mCity) || "defaul".equals(mCity)) {
                        mCity = SaveOrDeletePrefrence.look(CarCleanSelectAddressActivity.this, "city");
                    }
                    LogUtils.e("mCity:" + mCity);
                    mSuggestionSearch.requestSuggestion((new SuggestionSearchOption()).keyword(cs.toString()).city(mCity));
                }

                @Override
                public void afterTextChanged(Editable arg0) {
                    LogUtils.e("afterTextChanged");
                }
            });
            // Moves the map to the chosen suggestion, sets and looks up its coordinates, and
            // refreshes nearby POIs. It then writes the suggestion into the box without
            // retriggering filtering and hides the keyboard.
            searchkey.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                    SuggestionResult.SuggestionInfo suggestionInfo = suggestionInfos.get(i);
                    mBaiduMap.setMapStatus(MapStatusUpdateFactory.newLatLng(suggestionInfo.pt));
                    latitude = suggestionInfo.pt.latitude;
                    longitude = suggestionInfo.pt.longitude;
                    getLocationWsid(latitude, longitude);
                    poiArea(new LatLng(latitude, longitude), false);
                    // Parts are joined with no separator: city "X", district "Y", key "Z" give
                    // "XYZ".
                    String key = suggestionInfo.city + suggestionInfo.district + suggestionInfo.key;
                    LogUtils.e("suggestionInfo.key:" + key);
                    updateSearchKey(key);

                    updateAddress("" + key);
                    InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(getWindow().getDecorView().getWindowToken(), 0);
                }
            });
            // Serves both the city search from the search button and the nearby search from
            // poiArea. A null or not-found result changes nothing, while success prepends the
            // results. Message 2 is sent for every outcome except an exception, so the list
            // redraws even when nothing was added.
            OnGetPoiSearchResultListener poiListener = new OnGetPoiSearchResultListener() {
                public void onGetPoiResult(PoiResult result) {
                    try {
                        if (result == null || result.error == SearchResult.ERRORNO.RESULT_NOT_FOUND) {
                        } else if (result.error == SearchResult.ERRORNO.NO_ERROR) {
                            List<PoiInfo> allPoi = result.getAllPoi();
                            LogUtils.e("allpoi:" + allPoi.size());

                            if (allPoi != null && allPoi.size() > 0) {

                                for (int i = 0; i < allPoi.size(); i++) {
                                    LogUtils.e("poiList----" + allPoi.get(i).address + "   " + allPoi.get(i).name);
                                }

                                // Insert at index 0: after poiArea, 3 geocoder POIs plus 10 nearby
                                // results give 13 entries with the nearby ones first.
                                poiList.addAll(0, allPoi);
                            }
                        }
                        handler.sendEmptyMessage(2);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                // A detail result moves the map to the POI, asks the server for its station, and
                // labels it "name(address)".
                public void onGetPoiDetailResult(PoiDetailResult result) {
                    LogUtils.e("poi  detail详情为：  " + result.getAddress());
                    mBaiduMap.setMapStatus(MapStatusUpdateFactory.newLatLng(result.getLocation()));
                    latitude = result.location.latitude;
                    longitude = result.location.longitude;
                    getLocationWsid(latitude, longitude);
                    updateAddress(result.name + "(" + result.getAddress() + ")");

                }

                @Override
                public void onGetPoiIndoorResult(PoiIndoorResult poiIndoorResult) {

                }

                @Override
                public void onGetPoiDetailResult(PoiDetailSearchResult poiDetailSearchResult) {

                }
            };

            // Keeps only suggestions with both a key and a point, since the item click needs pt.
            // Fresh lists are built on every result, and the adapter update is posted to the
            // handler.
            OnGetSuggestionResultListener sugListener = new OnGetSuggestionResultListener() {
                public void onGetSuggestionResult(SuggestionResult res) {
                    if (res == null || res.getAllSuggestions() == null) {
                        return;
                    } else {
                        suggest = new ArrayList<String>();
                        suggestionInfos = new ArrayList<SuggestionResult.SuggestionInfo>();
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
                        // The new suggestionInfos instance is handed to the adapter, and the click
                        // listener reads the same field, so both see the latest list.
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
                }
            };
            mPoiSearch.setOnGetPoiSearchResultListener(poiListener);
            mSuggestionSearch.setOnGetSuggestionResultListener(sugListener);
        } catch (Error e) {

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * setText with false skips filtering, so no dropdown opens. The cursor is then moved to the
     * end; key must be non-null.
     */
    private void updateSearchKey(String key) {
        searchkey.setText(key, false);

        searchkey.setSelection(key.length());
    }

    public void updateAddress(String ads) {
        tvAddressName.setText(ads);
    }

    /**
     * Stores the coordinates even when they are invalid. The server is called only when both
     * values are positive. For example, (31.2, 121.5) sends latitude "31.2" and longitude "121.5",
     * with the reply going to handler what 1 and failures to what 0.
     */
    public void getLocationWsid(double latit, double longit) {
        latitude=latit;
        longitude=longit;
        LogUtils.e(" latit     ==    " + latitude);
        LogUtils.e(" longitude     ==    " + longitude);

        // 传入参数
        HashMap<String, String> map = new HashMap<>();
        if (longit > 0 && latit > 0) {
            map.put("latitude", latit + "");
            map.put("longitude", longit + "");
            tvMapName.setVisibility(View.GONE);
            MyHttpUtils.okHttpUtilsHead(this, map, handler, 1, 0, MyUrl.Dingwei);
        } else {
            // On invalid input, wsid and the submit state are left as they were.
            ToastUtil.showShort("获取定位信息异常");
        }

    }

    /**
     * Click routing set up by ButterKnife. "My address" opens the saved-address screen with
     * request 0, and its result returns through onActivityResult. Search runs a city POI search on
     * the current text, page 0. Cancel re-sets the text without filtering and closes the keyboard.
     */
    @OnClick({R.id.tv_mine_address, R.id.title_bar_back_iv, R.id.ib_search, R.id.tv_cancel, R.id.tv_submit})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_mine_address:
                startActivityForResult(new Intent(this, MineCarCleanAddressActivity.class), 0);
                break;
            case R.id.title_bar_back_iv:
                finish();
                break;
            case R.id.ib_search:
                LogUtils.e("点击了搜索按钮，poi检索值为==" + searchkey.getText().toString());
                String mCity = SaveOrDeletePrefrence.look(CarCleanSelectAddressActivity.this, "city1");
                if (TextUtils.isEmpty(mCity) || "defaul".equals(mCity)) {
                    mCity = SaveOrDeletePrefrence.look(CarCleanSelectAddressActivity.this, "city");
                }
                LogUtils.e("mCity:" + mCity);
                // Results go to poiListener, which prepends them to poiList.
                mPoiSearch.searchInCity((new PoiCitySearchOption()).city(mCity).keyword(searchkey.getText().toString()).pageNum(0));
                break;
            case R.id.tv_cancel:
                updateSearchKey("" + searchkey.getText().toString());
                SoftKeyboardUtil.closeInputMethod(CarCleanSelectAddressActivity.this);
                break;
            case R.id.tv_submit:
                go_to_Service_List();
                break;
        }
    }

    /**
     * Persists the map selection under the already_selected_* keys with type "location" and the
     * label text as the address, then starts the service list. This activity stays open.
     * Coordinates are sent as strings built by concatenation.
     */
    private void go_to_Service_List() {
        LogUtils.e("获取到的地址字符串" +tvAddressName.getText().toString().trim());

        SaveOrDeletePrefrence.save(this, "already_selected_type", "location");
        SaveOrDeletePrefrence.save(this, "already_selected_address", tvAddressName.getText().toString().trim());
        SaveOrDeletePrefrence.save(this, "already_selected_wsid", wsid + "");
        SaveOrDeletePrefrence.save(this, "already_selected_longitude", longitude + "");
        SaveOrDeletePrefrence.save(this, "already_selected_latitude", latitude + "");

        Intent intent = new Intent(this, ServiceListActivity.class);
        intent.putExtra("category_value", Category_value);
        intent.putExtra("title", title);
        intent.putExtra("wsid", wsid);
        intent.putExtra("latitude", latitude + "");
        intent.putExtra("longitude ", longitude + "");
        startActivity(intent);
        LogUtils.e("选择了POI之后——启动服务列表");
    }

    /**
     * Persists a saved-address selection with type "address". The address is province, city, area,
     * format address and detail address joined with no separators, and the coordinates are the
     * bean's. It then starts the service list with the station id from handler case 7, and
     * recenters the map and its POI list on the current latitude and longitude fields.
     */
    private void go_to_Service_List_from_address(String wsid1) {
        String address = address_bean.getProvince() + address_bean.getCity() + address_bean.getArea() + address_bean.getFormat_address() + address_bean.getDetail_address();

        SaveOrDeletePrefrence.save(this, "already_selected_type", "address");
        SaveOrDeletePrefrence.save(this, "already_selected_address",address);
        SaveOrDeletePrefrence.save(this, "already_selected_wsid",wsid1);
        SaveOrDeletePrefrence.save(this, "already_selected_longitude", address_bean.getLongitude());
        SaveOrDeletePrefrence.save(this, "already_selected_latitude", address_bean.getLatitude());

        Intent intent = new Intent(this, ServiceListActivity.class);
        intent.putExtra("category_value", Category_value);
        intent.putExtra("title", title);
        intent.putExtra("wsid", wsid1);
        intent.putExtra("latitude", address_bean.getLatitude());
        intent.putExtra("longitude ", address_bean.getLongitude());
        startActivity(intent);
        LogUtils.e("选择了地址之后——启动服务列表");
        LatLng ptCenter = new LatLng(latitude, longitude);
        mBaiduMap.setMapStatus(MapStatusUpdateFactory.newLatLng(ptCenter));
        poiArea(ptCenter, false);
    }

    /**
     * Acts only on result code 4 with data; the request code is not checked. It sends the saved
     * address's coordinates to the same station URL with what 7, and handler case 7 dismisses the
     * loading dialog shown here.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        LogUtils.e("resultCode:" + requestCode);
        if (data != null) {

            if (resultCode == 4) {
                address_bean = (MineAddressJson.DataBean) data.getSerializableExtra("bean");
                HashMap<String, String> map = new HashMap<>();
                map.put("latitude", address_bean.getLatitude());
                map.put("longitude", address_bean.getLongitude());
                MyHttpUtils.okHttpUtilsHead(this, map, handler, 7, 0, MyUrl.Dingwei);
                LoadDialog.show(this, "获取服务中");
            }
        }
    }

    private MyLocationData locData;
    private BaiduMap mBaiduMap;
    private int mCurrentDirection = 0;
    private double mCurrentLat = 0.0;
    private double mCurrentLon = 0.0;
    private LatLng center;
    /**
     * Last heading reading from the sensor, compared against each new event.
     */
    private Double lastX = 0.0;

    /**
     * values[DATA_X] (index 0) is read as the heading. The location overlay is redrawn only when
     * it moves by more than 1 from the previous reading. For example, 10.0 to 11.5 differs by 1.5,
     * so the direction becomes 11 after truncation to int. lastX is updated on every event either
     * way.
     */
    @Override
    public void onSensorChanged(SensorEvent event) {
        double x = event.values[SensorManager.DATA_X];
        if (Math.abs(x - lastX) > 1.0) {
            mCurrentDirection = (int) x;
            locData = new MyLocationData.Builder().accuracy(0).direction(mCurrentDirection).latitude(mCurrentLat).longitude(mCurrentLon).build();
            mBaiduMap.setMyLocationData(locData);
        }
        lastX = x;
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int i) {

    }

    /**
     * Created in initData and reused for every drag-time reverse geocode.
     */
    private ReverseGeoCodeOption reverseGeoCodeOption;
    private String wsid_null = "附近无洗车服务";

    /**
     * Geocoder for map moves, separate from mSearch, which poiArea recreates.
     */
    private GeoCoder search = null; // 搜索模块

    /**
     * The map view must be told about activity lifecycle changes, so resume and pause are
     * forwarded to it.
     */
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

    /**
     * Releases the POI and suggestion searchers and the map view, then drops the view reference.
     * setMapCustomEnable is static, so turning off the custom map style affects the whole app.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        MapView.setMapCustomEnable(false);
        mPoiSearch.destroy();
        mSuggestionSearch.destroy();
        mMapView.onDestroy();
        mMapView = null;
    }
}
