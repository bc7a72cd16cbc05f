/*
 * Lets the user pick a point on a map for a car-wash order and checks whether a wash station
 * serves it. Each way of choosing a point in the UI goes through getLocationWsid: dragging the
 * map, tapping a suggestion, running a city keyword search, or tapping a search marker. The server
 * reply to that lookup arrives in handler, which stores wsid and enables or disables the three
 * action buttons. Dragging also starts a reverse geocode, whose result writes the address through
 * updateAddress. The action buttons then pass the shared fields latitude, longitude, wsid and the
 * address text either to YuYueActivity1 or back to the caller as a result.
 */
package com.telribex.reginet.yizhangb.pro.firstPage.ui;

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
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdate;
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
import com.baidu.mapapi.search.poi.PoiDetailSearchOption;
import com.baidu.mapapi.search.poi.PoiIndoorResult;
import com.baidu.mapapi.search.poi.PoiResult;
import com.baidu.mapapi.search.poi.PoiSearch;
import com.baidu.mapapi.search.sug.OnGetSuggestionResultListener;
import com.baidu.mapapi.search.sug.SuggestionResult;
import com.baidu.mapapi.search.sug.SuggestionSearch;
import com.baidu.mapapi.search.sug.SuggestionSearchOption;
import com.telribex.reginet.yizhangb.R;
import com.telribex.reginet.yizhangb.program.base.constant.MyUrl;
import com.telribex.reginet.yizhangb.program.base.ui.BaseActivity;
import com.telribex.reginet.yizhangb.pro.firstPage.entity.RightBeanCopy;
import com.telribex.reginet.yizhangb.utils.LogUtils;
import com.telribex.reginet.yizhangb.utils.MyHttpUtils;
import com.telribex.reginet.yizhangb.utils.PoiOverlay;
import com.telribex.reginet.yizhangb.utils.SaveOrDeletePrefrence;
import com.telribex.reginet.yizhangb.utils.ToastUtil;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 定位选择洗车地址
 */
public class MapYYActivity0 extends BaseActivity implements SensorEventListener {
    @BindView(R.id.title_bar_back_iv)
    ImageView titleBarBackIv;
    @BindView(R.id.yy_map_icon_location)
    ImageView yyMapIconLocation;
    @BindView(R.id.yy_map_address_tv)
    TextView yyMapAddressTv;
    @BindView(R.id.yy_map_yy_wash)
    Button yyMapYyWash;
    @BindView(R.id.yy_map_now_wash)
    Button yyMapNowWash;
    @BindView(R.id.yy_map_save)
    Button yyMapSave;
    @BindView(R.id.bt_map_yy)
    Button btMapYy;
    @BindView(R.id.ll_map_bottom)
    LinearLayout llMapBottom;
    /**
     * Set to null in onDestroy; the location callback checks for that null to stop handling fixes
     * after the view is gone.
     */
    @BindView(R.id.yy_map_mv)
    MapView mMapView;
    @BindView(R.id.yy_map_address_tip)
    TextView yyMapAddressTip;
    @BindView(R.id.ll_map_bottom1)
    LinearLayout llMapBottom1;
    @BindView(R.id.ivbt_location)
    ImageButton ivbtLocation;
    @BindView(R.id.ll_poi_search)
    LinearLayout llPoiSearch;
    @BindView(R.id.searchkey)
    AutoCompleteTextView searchkey;
    @BindView(R.id.tv_car_location)
    TextView tvCarLocation;

    /**
     * Map controller taken from mMapView in initData; every camera move, overlay and location-data
     * update in this class goes through it.
     */
    private BaiduMap mBaiduMap;
    /**
     * Service item from the launching intent; its category picks the price or noprice tag, and the
     * whole object is forwarded to YuYueActivity1.
     */
    private RightBeanCopy bean;
    /**
     * wsid starts as the intent value and is overwritten by each lookup reply with code 1;
     * select_address, when non-empty, makes initView switch to the alternate bottom bar.
     */
    private String wsid, tag, select_address;
    /**
     * Computed once in initData from stored or fallback coordinates and never reassigned
     * afterwards, so the locate button always returns the camera to this point.
     */
    private LatLng center;
    /**
     * Parsed from bean's id; stays 0 when no bean was passed.
     */
    private int service_id;
    /**
     * Overwritten by getLocationWsid and by each drag finish, so they hold the last point queried;
     * the action buttons send them on as strings.
     */
    private double latitude, longitude;    //中心点坐标
    /**
     * Receives the station-lookup reply: what 0 shows a network toast, and what 1 carries the JSON
     * body as a String in obj. The no-argument Handler binds to the thread that builds the
     * activity, so the view updates here run on the UI thread.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 0:
                    ToastUtil.showShort(MapYYActivity0.this, "请检查网络！");
                    break;
                case 1:
                    String json = (String) msg.obj;
                    LogUtils.e("定位 数据" + json);
                    try {
                        JSONObject object = new JSONObject(json);
                        // Code 2 means no station nearby: the tip says so and all three actions
                        // are disabled until a later reply returns code 1. Any other code leaves
                        // the buttons and wsid as they were.
                        if (object.getString("code").equals("2")) {
                            yyMapAddressTip.setText("附近无洗车服务");
                            yyMapAddressTip.setVisibility(View.VISIBLE);
                            yyMapNowWash.setEnabled(false);
                            yyMapYyWash.setEnabled(false);
                            yyMapSave.setEnabled(false);
                        } else if (object.getString("code").equals("1")) {
                            yyMapSave.setEnabled(true);
                            yyMapNowWash.setEnabled(true);
                            yyMapYyWash.setEnabled(true);
                            // getJSONObject and getString throw on a missing key, which jumps to
                            // the catch with the buttons already enabled above but wsid unchanged.
                            JSONObject data = object.getJSONObject("data");
                            wsid = data.getString("wsid");
                            String station = data.getString("station");
                            // An empty station name falls back to a generic "service nearby" tip.
                            if (TextUtils.isEmpty(station)) {
                                yyMapAddressTip.setText("附近有洗车服务");
                            } else {
                                yyMapAddressTip.setText(station);
                            }
                            yyMapAddressTip.setVisibility(View.VISIBLE);
                        }
                    } catch (JSONException e) {
                        // A malformed body is only printed; no toast is shown and the UI keeps its
                        // previous state.
                        e.printStackTrace();
                    }

                    break;
                default:
                    break;
            }
        }
    };

    @Override
    public int getLayoutId() {
        return R.layout.activity_map_yy0;
    }

    @Override
    public void getPreIntent() {
        //获取页面传递过来的服务项目信息
        bean = (RightBeanCopy) getIntent().getSerializableExtra("bean");
        tag = getIntent().getStringExtra("tag");
        wsid = getIntent().getStringExtra("wsid");
        select_address = getIntent().getStringExtra("select_address");
        // Integer.parseInt throws NumberFormatException when the id is not a whole number, for
        // example "12a".
        if (bean != null) {
            service_id = Integer.parseInt(bean.getId());
        }
    }

    @Override
    public void initView() {
        // A non-empty select_address shows llMapBottom1 in place of the normal bottom bar;
        // otherwise both stay as laid out.
        if (!TextUtils.isEmpty(select_address)) {
            llMapBottom1.setVisibility(View.VISIBLE);
            llMapBottom.setVisibility(View.GONE);
        }
    }

    @Override
    public void initData() {
        // Every later step in this method uses mBaiduMap, so it must be fetched first.
        mBaiduMap = mMapView.getMap();
        mMapView.showZoomControls(false);
        mMapView.getChildAt(2).setPadding(0, 0, 0, 0);
        mMapView.getChildAt(1).setPadding(0, 0, 0, 0);
        mBaiduMap.getUiSettings().setCompassEnabled(false);//设置指南针图层显示或隐藏
        mMapView.showScaleControl(false);//设置百度地图比例尺显示隐藏
        //地图指南针初始化
        mSensorManager = (SensorManager) this.getSystemService(Context.SENSOR_SERVICE);
        // NORMAL mode with direction shown; mCurrentMarker is never assigned in this class, so
        // null is passed as the custom icon.
        mCurrentMode = MyLocationConfiguration.LocationMode.NORMAL;
        mBaiduMap.setMyLocationConfiguration(new MyLocationConfiguration(mCurrentMode, true, mCurrentMarker));
        MapStatus.Builder builder1 = new MapStatus.Builder();
        try {
            // If the stored text is null or not a number, parseDouble throws and the catch uses
            // fixed coordinates instead. Either way center is set and one station lookup is sent.
            latitude = Double.parseDouble(SaveOrDeletePrefrence.look(this, "latitude"));
            longitude = Double.parseDouble(SaveOrDeletePrefrence.look(this, "longitude"));
            center = new LatLng(latitude, longitude);
            getLocationWsid(latitude, longitude);
        } catch (Exception e) {
            latitude = 39.932582;
            longitude = 119.517806;
            center = new LatLng(latitude, longitude);
            getLocationWsid(latitude, longitude);
        }
        // Must be assigned before initOverlay, which hands this field to the geocoder; assigning
        // it later would register null there.
        onGetGeoCoderResultListener = new OnGetGeoCoderResultListener() {
            @Override
            public void onGetGeoCodeResult(GeoCodeResult geoCodeResult) {
                LogUtils.e("" + geoCodeResult.getAddress());
            }

            @Override
            public void onGetReverseGeoCodeResult(ReverseGeoCodeResult result) {
                // On success the camera recenters on the geocoded point and the real address
                // replaces the "getting location" placeholder. The search box is cleared; with
                // empty text onTextChanged sends no suggestion request.
                if (result == null || result.error != SearchResult.ERRORNO.NO_ERROR) {
                    //反地理编码失败
                    ToastUtil.showShort(MapYYActivity0.this, "抱歉，未能找到结果");
                } else {
                    if (mBaiduMap != null) {
                        mBaiduMap.setMapStatus(MapStatusUpdateFactory
                                .newLatLng(result.getLocation()));
                    }
                    updateAddress(result.getAddress());
                    updateSearchKey("");
                    LogUtils.e(result.getAddress() + "    街牌号是：：" + result.getAddressDetail().streetNumber);
                }
            }

        };
        initOverlay();
        // Jumps to center without animation; the animateMapStatus call below then zooms in on the
        // same point.
        mBaiduMap.setMapStatus(MapStatusUpdateFactory.newLatLng(center));
        // An empty stored address, or "defaul", counts as no address. A placeholder containing 定位
        // is shown and the three actions are disabled, and the click checks also reject that text.
        String address = SaveOrDeletePrefrence.look(this, "address");
        if (!TextUtils.isEmpty(address) && !"defaul".equals(address)) {
            updateAddress(address);
        } else {
            updateAddress("暂未获取定位，请手动选择");
            yyMapNowWash.setEnabled(false);
            yyMapYyWash.setEnabled(false);
            yyMapSave.setEnabled(false);
        }

        // Zoom 18 with overlook 0 gives a flat, close view of center.
        float zoom = 18.0f;
        builder1.target(center).zoom(zoom);
        builder1.overlook(0);
        mBaiduMap.animateMapStatus(MapStatusUpdateFactory.newMapStatus(builder1.build()));
        // Created once and reused for every reverse geocode in onMapStatusChangeFinish, where only
        // its location is reset. It must exist before the first drag finishes.
        reverseGeoCodeOption = new ReverseGeoCodeOption();
        initPoi();
    }

    //获取洗车网点
    public void getLocationWsid(double latitude, double longitude) {
        this.latitude = latitude;
        this.longitude = longitude;
        HashMap map = new HashMap<>();
        map.put("latitude", latitude);
        map.put("longitude", longitude);
        MyHttpUtils.okHttpUtils(map, handler, 1, 0, MyUrl.URL + MyUrl.Dingwei);
    }

    /**
     * Writes one address to the bottom-bar text, the car-location text and the search hint. The
     * action buttons read yyMapAddressTv, so any text passed here that contains 位置 or 定位, such as
     * the drag placeholder, blocks them.
     */
    public void updateAddress(String address) {
        //更新地址，并更新搜索
        yyMapAddressTv.setText(address);
        tvCarLocation.setText(address);
        searchkey.setHint(address);
    }

    /**
     * Creates the POI and suggestion searches and wires up the search box. Typing requests
     * suggestions, the suggestion result swaps in a MapPOIyyAdapter over suggestionInfos, and
     * tapping an item moves the map. onDestroy destroys both searches, so this must have run by
     * then.
     */
    private void initPoi() {
        // 初始化搜索模块，注册事件监听
        mPoiSearch = PoiSearch.newInstance();
        mSuggestionSearch = SuggestionSearch.newInstance();
        // Empty initial adapter; the first suggestion result replaces it with a MapPOIyyAdapter.
        sugAdapter = new ArrayAdapter<String>(MapYYActivity0.this, android.R.layout.simple_dropdown_item_1line);
        searchkey.setAdapter(sugAdapter);
        // Threshold 1 lets the dropdown appear after a single character.
        searchkey.setThreshold(1);
        searchkey.addTextChangedListener(new TextWatcher() {

            /**
             * 输入的内容变化的监听
             */
            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {
                // Each non-empty change, including text set by updateSearchKey, sends a request
                // limited to the stored city; results arrive in onGetSuggestionResult. Empty text
                // sends nothing.
                if (s.length() > 0) {
                    String mCity = SaveOrDeletePrefrence.look(MapYYActivity0.this, "city");
                    mSuggestionSearch
                            .requestSuggestion((new SuggestionSearchOption())
                                    .keyword(s.toString()).city(mCity));
                }
            }

            /**
             * 输入内容前改变的监听
             */
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {

            }

            /**
             * 输入内容后改变的监听
             */
            @Override
            public void afterTextChanged(Editable s) {

            }

        });


        // 点击建议项时定位到该地址
        searchkey.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> arg0, View arg1, int index,
                                    long arg3) {
                LogUtils.e("dian   " + index);
                // index is a position in the adapter, which reads suggestionInfos, so it points
                // into this same list. Both the suggestion listener and the filter keep only
                // entries with a non-null pt, so pt is set here.
                SuggestionResult.SuggestionInfo suggestionInfo = suggestionInfos.get(index);
                mBaiduMap.setMapStatus(MapStatusUpdateFactory.newLatLng(suggestionInfo.pt));
                getLocationWsid(suggestionInfo.pt.latitude, suggestionInfo.pt.longitude);
                updateAddress(suggestionInfo.key);
                // The box shows city, district and name joined without separators, while the
                // address line shows only the name.
                String s = suggestionInfo.city + suggestionInfo.district + suggestionInfo.key;
                updateSearchKey(s);
                llPoiSearch.setVisibility(View.GONE);
                InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(MapYYActivity0.this.getWindow().getDecorView().getWindowToken(), 0);
            }
        });

        OnGetPoiSearchResultListener poiListener = new OnGetPoiSearchResultListener() {
            /**
             * 获取POI搜索结果，包括searchInCity，searchNearby，searchInBound返回的搜索结果
             *
             * @param result
             */
            public void onGetPoiResult(PoiResult result) {
                // A null result or RESULT_NOT_FOUND shows a toast; any other error code besides
                // NO_ERROR is passed over without a message.
                if (result == null
                        || result.error == SearchResult.ERRORNO.RESULT_NOT_FOUND) {
                    ToastUtil.showShort(MapYYActivity0.this, "未找到结果");
                    return;
                }
                if (result.error == SearchResult.ERRORNO.NO_ERROR) {
                    // clear removes earlier markers first. The overlay also becomes the marker
                    // click listener, so a tap leads to onPoiClick and then a detail search.
                    mBaiduMap.clear();
                    LogUtils.e("poi总共条目数目为：  " + result.getTotalPoiNum());
                    PoiOverlay overlay = new MyPoiOverlay(mBaiduMap);
                    mBaiduMap.setOnMarkerClickListener(overlay);
                    overlay.setData(result);
                    overlay.addToMap();
                    // zoomToSpan fits all markers, then the camera recenters on the first POI at
                    // that zoom. That POI drives the station lookup and the shown address.
                    overlay.zoomToSpan();
                    mBaiduMap.setMapStatus(MapStatusUpdateFactory.newLatLng(result.getAllPoi().get(0).location));
                    getLocationWsid(result.getAllPoi().get(0).location.latitude, result.getAllPoi().get(0).location.longitude);
                    updateAddress(result.getAllPoi().get(0).address);
                }
            }

            /**
             * 获取POI详情搜索结果，得到searchPoiDetail返回的搜索结果
             *
             * @param poiDetailResult
             */
            public void onGetPoiDetailResult(PoiDetailResult poiDetailResult) {
                // 获取Place详情页检索结果
                if (poiDetailResult == null || poiDetailResult.error != SearchResult.ERRORNO.NO_ERROR) {
                    return;
                }
                // A detail result comes from a marker tap through MyPoiOverlay; the place it names
                // becomes the chosen point.
                LogUtils.e("poi  detail详情为：  " + poiDetailResult.getAddress());
                mBaiduMap.setMapStatus(MapStatusUpdateFactory.newLatLng(poiDetailResult.getLocation()));
                getLocationWsid(poiDetailResult.location.latitude, poiDetailResult.location.longitude);
                updateAddress(poiDetailResult.getAddress());
            }

            /**
             * 获取室内POI搜索结果
             * @param poiIndoorResult
             */
            @Override
            public void onGetPoiIndoorResult(PoiIndoorResult poiIndoorResult) {

            }
        };
        /**
         * 实例化建议搜索监听接口类,有变化时执行
         */
        OnGetSuggestionResultListener onGetSuggestionResultListener = new OnGetSuggestionResultListener() {
            // Rebuilds suggest and suggestionInfos as parallel lists holding only entries that
            // have both a key and a point, so each dropdown row maps to a usable coordinate.
            public void onGetSuggestionResult(SuggestionResult res) {
                if (res == null || res.getAllSuggestions() == null) {
                    return;
                }
                suggest = new ArrayList<>();
                suggestionInfos = new ArrayList<>();

                for (SuggestionResult.SuggestionInfo info : res.getAllSuggestions()) {
                    if (info.key != null) {

                        LogUtils.e(info.key + info.city + info.district + info.uid + info.pt);
                        if (info.pt != null) {
                            suggest.add(info.key);
                            suggestionInfos.add(info);
                        }
                    }
                }
                //添加适配器
                MapPOIyyAdapter mapPOIyyAdapter = new MapPOIyyAdapter();
                // A fresh MapPOIyyAdapter is set for each result. It reads suggestionInfos
                // directly, so replacing that list above is what changes the rows.
                searchkey.setAdapter(mapPOIyyAdapter);
                sugAdapter.notifyDataSetChanged();

            }
        };
        //对搜索设置监听
        mPoiSearch.setOnGetPoiSearchResultListener(poiListener);
        mSuggestionSearch.setOnGetSuggestionResultListener(onGetSuggestionResultListener);
    }

    /**
     * setText with filter false changes the text without starting the dropdown filter, and the
     * cursor moves to the end. TextWatcher still runs, so non-empty text also requests
     * suggestions.
     */
    private void updateSearchKey(String s) {
        searchkey.setText(s, false);
        searchkey.setSelection(s.length());
    }

    private SuggestionSearch mSuggestionSearch;//建议搜索
    LocationClient mLocClient;
    public MyLocationListenner myListener = new MyLocationListenner();
    private ReverseGeoCodeOption reverseGeoCodeOption;
    private GeoCoder search;  // 百度地图地理编码类

    /**
     * Assigned in initData and registered on the geocoder by initOverlay.
     */
    private OnGetGeoCoderResultListener onGetGeoCoderResultListener;

    // 初始化反地理编码及地图状态变化监听
    public void initOverlay() {
        // Creates the geocoder and listens to camera moves. A move start hides the station tip and
        // shows a placeholder address. A finish bounces the pin, runs a station lookup for the new
        // center and reverse-geocodes it.
        search = GeoCoder.newInstance();
        LogUtils.e(search.toString());
        search.setOnGetGeoCodeResultListener(onGetGeoCoderResultListener);
        mBaiduMap.setOnMapStatusChangeListener(new BaiduMap.OnMapStatusChangeListener() {
            @Override
            public void onMapStatusChangeStart(MapStatus mapStatus) {
                LogUtils.e("开始滑动！！");
                // The tip stays hidden until the next lookup reply shows it again.
                yyMapAddressTip.setVisibility(View.GONE);
            }

            @Override
            public void onMapStatusChangeStart(MapStatus mapStatus, int i) {
                LogUtils.e("开始滑动！！====" + i);
                // The placeholder contains 位置, so the action buttons refuse to proceed until the
                // reverse geocode replaces it with a real address.
                updateAddress("正在获取位置");
            }

            @Override
            public void onMapStatusChange(MapStatus mapStatus) {
                LogUtils.e("滑动中……");
            }

            @Override
            public void onMapStatusChangeFinish(MapStatus mapStatus) {
                LogUtils.e("滑动结束……");
                // Pin bounce: the icon moves up by 5% of its own height over 120 ms and
                // setFillAfter holds it there. When that ends, a second animation runs from the
                // icon's own place to 5% below over 80 ms and is also held.
                TranslateAnimation translateAnimation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0,
                        Animation.RELATIVE_TO_SELF, 0,
                        Animation.RELATIVE_TO_SELF, 0,
                        Animation.RELATIVE_TO_SELF, -0.05f);
                translateAnimation.setDuration(120);
                translateAnimation.setFillAfter(true);
                translateAnimation.setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {

                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {
                        TranslateAnimation translateAnimation =new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0,
                            Animation.RELATIVE_TO_SELF, 0.05f);
                        translateAnimation.setDuration(80);
                        translateAnimation.setFillAfter(true);
                        yyMapIconLocation.startAnimation(translateAnimation);
                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {

                    }
                });
                yyMapIconLocation.startAnimation(translateAnimation);
                // The new map center becomes the chosen point. Both the station lookup and the
                // reverse geocode use it, and the geocode result later writes the address.
                latitude = mapStatus.target.latitude;
                longitude = mapStatus.target.longitude;
                LatLng ptCenter = new LatLng(latitude, longitude);
                getLocationWsid(latitude, longitude);
                search.reverseGeoCode(reverseGeoCodeOption.location(ptCenter));


            }
        });
    }

    // 定位相关
    boolean isFirstLoc = true; // 是否首次定位
    /**
     * Last location data given to the map. Location fixes and compass changes both rebuild it,
     * each keeping the other's latest values.
     */
    private MyLocationData locData;
    // 指南针
    private SensorManager mSensorManager;
    private float mCurrentAccracy;
    /**
     * Heading in whole degrees from the last sensor change that passed the threshold; used as the
     * direction in every locData.
     */
    private int mCurrentDirection = 0;
    /**
     * Coordinates of the last fix. onSensorChanged reuses them so that a heading update does not
     * move the location dot; both stay 0.0 until a fix arrives.
     */
    private double mCurrentLat = 0.0;
    private double mCurrentLon = 0.0;
    private MyLocationConfiguration.LocationMode mCurrentMode;
    BitmapDescriptor mCurrentMarker;
    /**
     * Reading from the previous sensor event, compared with the new one in onSensorChanged.
     */
    private Double lastX = 0.0;
    private PoiSearch mPoiSearch;//POI搜索
    /**
     * Names parallel to suggestionInfos, filled by the suggestion listener.
     */
    private ArrayList suggest;
    // The suggestion list
    private ArrayList<SuggestionResult.SuggestionInfo> suggestionInfos;
    private ArrayAdapter<String> sugAdapter = null;

    /**
     * 定位请求回调函数
     */
    public class MyLocationListenner implements BDLocationListener {
        /**
         * Each fix redraws the location dot with the current heading. Only the first fix also
         * posts a station lookup and animates the camera there at zoom 18. Unlike getLocationWsid,
         * that lookup leaves latitude and longitude unchanged.
         */
        @Override
        public void onReceiveLocation(BDLocation location) {
            // map view 销毁后不在处理新接收的位置
            if (location == null || mMapView == null) {
                return;
            }
            mCurrentLat = location.getLatitude();
            mCurrentLon = location.getLongitude();
            mCurrentAccracy = location.getRadius();
            locData = new MyLocationData.Builder()
                    .accuracy(0)
                    // 此处设置开发者获取到的方向信息，顺时针0-360
                    .direction(mCurrentDirection).latitude(location.getLatitude())
                    .longitude(location.getLongitude()).build();
            mBaiduMap.setMyLocationData(locData);   // 定位
            // The flag is cleared at once, so later fixes only move the dot and never pull the
            // camera back.
            if (isFirstLoc) {
                isFirstLoc = false;
                LatLng ll = new LatLng(location.getLatitude(),
                        location.getLongitude());
                HashMap map = new HashMap<>();
                map.put("latitude", location.getLatitude());
                map.put("longitude", location.getLongitude());
                MyHttpUtils.okHttpUtils(map, handler, 1, 0, MyUrl.URL + MyUrl.Dingwei);
                MapStatus.Builder builder = new MapStatus.Builder();
                builder.target(ll).zoom(18.0f);
                mBaiduMap.animateMapStatus(MapStatusUpdateFactory.newMapStatus(builder.build()));

            }
        }

        /**
         * 根据POI进行定位，暂时不用
         * @param poiLocation
         */
        public void onReceivePoi(BDLocation poiLocation) {
        }
    }

    boolean display = false;  //地址输入选择框是否显示

    @OnClick({R.id.title_bar_back_iv, R.id.bt_map_yy, R.id.yy_map_now_wash, R.id.yy_map_yy_wash,
            R.id.tv_map_yy_title, R.id.yy_map_save, R.id.tv_car_location,
            R.id.ivbt_location})
    public void onViewClicked(View view) {
        // All three action buttons share one rule: the address text must be non-empty and contain
        // neither 位置 nor 定位, the words used in this class's placeholders.
        switch (view.getId()) {
            case R.id.title_bar_back_iv:
                finish();
                break;
            // Returns the camera to center, the point fixed in initData, not to the latest
            // location fix.
            case R.id.ivbt_location:
                //定位到当前位置
                MapStatusUpdate msu = MapStatusUpdateFactory.newLatLng(center);
                mBaiduMap.animateMapStatus(msu);
                break;
            case R.id.bt_map_yy://搜索
                LogUtils.e("点击了搜索按钮，poi检索值为==" + searchkey.getText().toString());
                // Searches the stored city for the typed text, first page only; results come back
                // in onGetPoiResult.
                String mCity = SaveOrDeletePrefrence.look(MapYYActivity0.this, "city");
                mPoiSearch
                        .searchInCity((new PoiCitySearchOption()).city(mCity)
                                .keyword(searchkey.getText().toString()).pageNum(0));
                break;
            case R.id.tv_car_location:
            case R.id.tv_map_yy_title:
                try {
                    // display tracks whether the search panel is open. It flips only after the
                    // show or hide succeeds, so an exception leaves it unchanged.
                    if (!display) {
                        llPoiSearch.setVisibility(View.VISIBLE);
                        searchkey.setFocusable(true);
                        searchkey.setFocusableInTouchMode(true);
                        searchkey.requestFocus();
                        InputMethodManager inputManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                        inputManager.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
                    } else {
                        llPoiSearch.setVisibility(View.GONE);
                        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                        imm.hideSoftInputFromWindow(MapYYActivity0.this.getWindow().getDecorView().getWindowToken(), 0);
                    }
                    display = !display;
                } catch (Exception e) {
                    e.printStackTrace();
                    LogUtils.e("隐藏输入法发生异常");
                }
                break;
            case R.id.yy_map_now_wash://立即洗车 定位当前位置
                LogUtils.e("点击立即洗车 按钮 wsid ===" + wsid);
                // timetag 0 marks an immediate wash; the reserve button sends 1. The coordinates
                // go out as strings, so 39.9 becomes "39.9".
                Intent intent = new Intent(MapYYActivity0.this, YuYueActivity1.class);
                // Category "1" selects the price tag and any other value selects noprice; bean
                // must be non-null here.
                if ("1".equals(bean.getCategory())) {
                    intent.putExtra("tag", "price");
                } else {
                    intent.putExtra("tag", "noprice");
                }
                intent.putExtra("bean", bean);
                intent.putExtra("wsid", wsid);
                intent.putExtra("timetag", "0");
                intent.putExtra("latitude", "" + latitude);
                intent.putExtra("longitude", "" + longitude);
                // If the address is empty or contains 位置 or 定位, a toast is shown and the next
                // screen is not started.
                if (TextUtils.isEmpty(yyMapAddressTv.getText().toString()) || yyMapAddressTv.getText().toString().trim().contains("位置") ||
                        yyMapAddressTv.getText().toString().trim().contains("定位")) {
                    ToastUtil.showShort(MapYYActivity0.this, "暂未获取位置，请稍后再试！");
                } else {
                    intent.putExtra("address", yyMapAddressTv.getText().toString().trim());
                    startActivity(intent);
                }
                break;
            case R.id.yy_map_yy_wash://预约洗车
                LogUtils.e("点击预约 按钮 wsid ===" + wsid);
                Intent intent1 = new Intent(MapYYActivity0.this, YuYueActivity1.class);
                if ("1".equals(bean.getCategory())) {
                    intent1.putExtra("tag", "price");
                } else {
                    intent1.putExtra("tag", "noprice");
                }
                intent1.putExtra("bean", bean);
                intent1.putExtra("wsid", wsid);
                intent1.putExtra("timetag", "1");
                intent1.putExtra("latitude", "" + latitude);
                intent1.putExtra("longitude", "" + longitude);
                if (TextUtils.isEmpty(yyMapAddressTv.getText().toString()) || yyMapAddressTv.getText().toString().trim().contains("位置") ||
                        yyMapAddressTv.getText().toString().trim().contains("定位")) {
                    ToastUtil.showShort(MapYYActivity0.this, "暂未获取位置，请稍后再试！");
                    // Unlike the immediate-wash branch, a failed check here also disables all
                    // three actions until a lookup reply with code 1 enables them again.
                    yyMapNowWash.setEnabled(false);
                    yyMapYyWash.setEnabled(false);
                    yyMapSave.setEnabled(false);
                } else {
                    intent1.putExtra("address", yyMapAddressTv.getText().toString().trim());
                    startActivity(intent1);
                }
                break;
            case R.id.yy_map_save://选择这里
                // Returns the chosen point to the caller with result code 1 instead of opening a
                // new screen. The values are the fields from the last lookup, and finish runs only
                // when the address check passes.
                Intent intent0 = new Intent();
                intent0.putExtra("latitude", "" + latitude);
                intent0.putExtra("longitude", "" + longitude);
                intent0.putExtra("wsid", wsid);
                LogUtils.e("选择了latitude " + latitude + "  latitude  " + longitude);
                if (TextUtils.isEmpty(yyMapAddressTv.getText().toString()) || yyMapAddressTv.getText().toString().trim().contains("位置") ||
                        yyMapAddressTv.getText().toString().trim().contains("定位")) {
                    ToastUtil.showShort(MapYYActivity0.this, "暂未获取位置，请重试！");
                } else {
                    String add = yyMapAddressTv.getText().toString().trim();
                    intent0.putExtra("address", "" + add);
                    LogUtils.e(add);
                    setResult(1, intent0);
                    finish();
                }
                break;
        }
    }

    @Override
    public void onSensorChanged(SensorEvent sensorEvent) {
        // DATA_X is index 0 of values. The heading is redrawn only when the reading moves more
        // than 1.0 from the previous event: 10.0 then 11.5 redraws with direction 11, while 10.0
        // then 10.6 does not. lastX is updated on every event, so a run of steps under 1.0 never
        // redraws.
        double x = sensorEvent.values[SensorManager.DATA_X];
        if (Math.abs(x - lastX) > 1.0) {
            mCurrentDirection = (int) x;
            locData = new MyLocationData.Builder().accuracy(0)
                    // 此处设置开发者获取到的方向信息，顺时针0-360
                    .direction(mCurrentDirection).latitude(mCurrentLat)
                    .longitude(mCurrentLon).build();
            mBaiduMap.setMyLocationData(locData);
        }
        lastX = x;
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {

    }

    @Override
    protected void onPause() {
        // MapView的生命周期与Activity同步，当activity挂起时需调用MapView.onPause()
        super.onPause();
        mMapView.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // MapView的生命周期与Activity同步，当activity挂起时需调用MapView.onResume()
        mMapView.onResume();
    }

    @Override
    protected void onDestroy() {
        // The searches are destroyed before super.onDestroy and the map view after it. The view is
        // then set to null so the location listener ignores any later fix.
        mPoiSearch.destroy();//摧毁搜索监听
        mSuggestionSearch.destroy();
        super.onDestroy();
        MapView.setMapCustomEnable(false);
        mMapView.onDestroy();
        mMapView = null;

    }

    /**
     * Overlay for city-search results. Tapping a marker requests that POI's details by uid; the
     * detail arrives in onGetPoiDetailResult and becomes the chosen point. Returning true marks
     * the tap as handled.
     */
    private class MyPoiOverlay extends PoiOverlay {
        public MyPoiOverlay(BaiduMap baiduMap) {
            super(baiduMap);
        }

        @Override
        public boolean onPoiClick(int index) {
            super.onPoiClick(index);
            PoiInfo poi = getPoiResult().getAllPoi().get(index);
            mPoiSearch.searchPoiDetail((new PoiDetailSearchOption())
                    .poiUid(poi.uid));
            return true;
        }
    }

    /**
     * 搜索建议列表适配器
     */
    class MapPOIyyAdapter extends BaseAdapter implements Filterable {
        ArrayList<SuggestionResult.SuggestionInfo> list = new ArrayList<>();
        private final Object _lock = new Object();

        /**
         * Rows come straight from the outer suggestionInfos, so its size and order are the
         * adapter's. Replacing that list, in the suggestion listener or in publishResults, changes
         * what is shown.
         */
        @Override
        public int getCount() {
            return suggestionInfos.size();
        }

        @Override
        public Object getItem(int i) {
            return suggestionInfos.get(i);
        }

        @Override
        public long getItemId(int i) {
            return i;
        }

        @Override
        public View getView(int i, View view, ViewGroup viewGroup) {
            // Inflates a row and puts the suggestion name on top, with city and district below
            // after an 地址 prefix.
            View view1 = View.inflate(MapYYActivity0.this, R.layout.mapyy_poi_layout, null);
            TextView map_poiName = view1.findViewById(R.id.map_poiName);
            TextView map_poiAddress = view1.findViewById(R.id.map_poiAddress);
            SuggestionResult.SuggestionInfo suggestionInfo = suggestionInfos.get(i);
            LogUtils.e(suggestionInfo.key + suggestionInfo.city + suggestionInfo.district + suggestionInfo.uid + suggestionInfo.pt);

            map_poiName.setText(suggestionInfo.key);
            map_poiAddress.setText("地址:" + suggestionInfo.city + suggestionInfo.district);
            return view1;
        }

        @Override
        public Filter getFilter() {
            // A new Filter is made on each call. Filter runs performFiltering off the UI thread
            // and publishResults on it. The typed constraint is not used.
            Filter filter = new Filter() {
                @Override
                protected FilterResults performFiltering(CharSequence constraint) {
                    FilterResults filterResults = new FilterResults();
                    ArrayList<SuggestionResult.SuggestionInfo> newValues = new ArrayList<>();
                    // Keeps only entries with a point, a city and a district. publishResults then
                    // replaces suggestionInfos with the filtered list on the UI thread, so getCount,
                    // getItem and the click handler all see the filtered list.
                    for (SuggestionResult.SuggestionInfo vo : suggestionInfos) {
                        LatLng pt = vo.pt;
                        if (pt != null && vo.city != null && vo.district != null) {
                            newValues.add(vo);
                        }
                    }
                    //只保留有坐标、城市和区县的建议项
                    filterResults.values = newValues;
                    filterResults.count = newValues.size();
                    return filterResults;
                }

                @Override
                protected void publishResults(CharSequence constraint, FilterResults results) {
                    suggestionInfos = (ArrayList<SuggestionResult.SuggestionInfo>) results.values;
                    // A non-empty result redraws the rows; an empty one marks the adapter's data
                    // invalid.
                    if (results.count > 0) {
                        notifyDataSetChanged();
                    } else {
                        notifyDataSetInvalidated();
                    }
                }
            };
            return filter;
        }
    }
}
