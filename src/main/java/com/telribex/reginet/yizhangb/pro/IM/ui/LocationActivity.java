/*
 * Map picker screen: the user pans the map so its centre sits on a place, and the confirm button
 * returns that place's coordinates, address text and a static-map image URL to the caller.
 * initData runs autoLocation, which centres the map on saved or default coordinates, sets up a
 * reverse geocoder and then initPoi's suggestion search. Each time panning ends, initOverlay's
 * listener animates the pin, records the new centre and asks the geocoder for its address, which
 * updateAddress writes into three views. latitude, longitude and mapAddressTv are the shared state
 * that sendLocation reads.
 */
package com.telribex.reginet.yizhangb.pro.IM.ui;

import android.content.Context;
import android.content.Intent;
import android.hardware.SensorManager;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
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
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.geocode.GeoCodeResult;
import com.baidu.mapapi.search.geocode.GeoCoder;
import com.baidu.mapapi.search.geocode.OnGetGeoCoderResultListener;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeOption;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult;
import com.baidu.mapapi.search.poi.PoiSearch;
import com.baidu.mapapi.search.sug.OnGetSuggestionResultListener;
import com.baidu.mapapi.search.sug.SuggestionResult;
import com.baidu.mapapi.search.sug.SuggestionSearch;
import com.baidu.mapapi.search.sug.SuggestionSearchOption;
import com.telribex.reginet.yizhangb.R;
import com.telribex.reginet.yizhangb.program.base.ui.BaseActivity;
import com.telribex.reginet.yizhangb.utils.LogUtils;
import com.telribex.reginet.yizhangb.utils.SaveOrDeletePrefrence;
import com.telribex.reginet.yizhangb.utils.ToastUtil;

import java.util.ArrayList;
import java.util.HashMap;

public class LocationActivity extends BaseActivity {

    @BindView(R.id.title_bar_back_iv)
    ImageView titleBarBackIv;
    @BindView(R.id.tv_map_title)
    TextView tvMapTitle;
    @BindView(R.id.tv_location)
    TextView tvLocation;
    @BindView(R.id.map_mv)
    MapView mapMv;
    @BindView(R.id.bt_map)
    Button btMap;
    @BindView(R.id.searchkey)
    AutoCompleteTextView searchkey;
    @BindView(R.id.ll_poi_search)
    LinearLayout llPoiSearch;
    @BindView(R.id.map_address_poi_detail_name)
    TextView mapAddressPoiDetailName;
    @BindView(R.id.map_icon_location)
    ImageView mapIconLocation;
    @BindView(R.id.ivbt_location)
    ImageButton ivbtLocation;
    @BindView(R.id.map_address_tv)
    TextView mapAddressTv;
    @BindView(R.id.map_now_wash)
    Button mapNowWash;
    @BindView(R.id.ll_map_bottom)
    LinearLayout llMapBottom;


    private BaiduMap mBaiduMap;
    private ArrayList suggest;
    private ArrayList<SuggestionResult.SuggestionInfo> suggestionInfos;
    private SensorManager mSensorManager;
    private ArrayAdapter<String> sugAdapter = null;
    /**
     * Starting centre: the saved coordinates if both parse, otherwise the default pair; used for
     * the first setMapStatus and the opening animation.
     */
    private LatLng center;
    /**
     * Current selection, set through getLocation at startup and after every pan; sendLocation
     * returns these two values.
     */
    private double latitude;
    private double longitude;
    private SuggestionSearch mSuggestionSearch;
    private PoiSearch mPoiSearch;
    private float mCurrentAccracy;
    private int mCurrentDirection = 0;
    private double mCurrentLat = 0.0;
    private double mCurrentLon = 0.0;
    //定位图层显示方式
    private MyLocationConfiguration.LocationMode mCurrentMode;
    BitmapDescriptor mCurrentMarker;
    /**
     * Reverse geocoder created in initOverlay and released in onDestroy.
     */
    private GeoCoder search = null;
    private OnGetGeoCoderResultListener onGetGeoCoderResultListener;
    /**
     * Created once near the end of autoLocation and reused for every request, with only its
     * location replaced.
     */
    private ReverseGeoCodeOption reverseGeoCodeOption;
    private Double lastX = 0.0;
    boolean isFirstLoc = true;
    boolean display = false;
    private MyLocationData locData;


    @Override
    public int getLayoutId() {
        return R.layout.activity_im_location;
    }

    @Override
    public void initData() {
        super.initData();

        autoLocation();
    }


    private void autoLocation() {
        mBaiduMap = mapMv.getMap();//获取map类，用来对百度地图进行控制
        mapMv.showZoomControls(false);//不显示缩放控件
        // Pads the map view's children by position, so this relies on the map view having at least
        // three child views.
        mapMv.getChildAt(2).setPadding(0, 0, 0, 0);
        mapMv.getChildAt(1).setPadding(0, 0, 0, 0);
        mBaiduMap.getUiSettings().setCompassEnabled(false);//不显示指南针图标
        mapMv.showScaleControl(false);//不显示 比例尺

        //定位
        mSensorManager = (SensorManager) getSystemService(Context.SENSOR_SERVICE);//获取传感器管理器对象
        //定位图层显示方式
        mCurrentMode = MyLocationConfiguration.LocationMode.NORMAL;
        //定位初始化 第三个参数是图标  默认更新地图
        mBaiduMap.setMyLocationConfiguration(new
                MyLocationConfiguration(mCurrentMode, true, mCurrentMarker));
        // Filled later with the centre, zoom 18 and overlook 0 for the opening animation.
        MapStatus.Builder builder = new MapStatus.Builder();
        //读取保存的坐标
        try {
            // If either saved value is null or not a number, the catch uses the default pair; if
            // latitude parses but longitude does not, latitude is also replaced by the default.
            latitude = Double.parseDouble(SaveOrDeletePrefrence.look(this, "latitude"));
            longitude = Double.parseDouble(SaveOrDeletePrefrence.look(this, "longitude"));
            center = new LatLng(latitude, longitude);
            getLocation(latitude, longitude);
        } catch (Exception e) {//没有保存的坐标
            //默认坐标
            latitude = 39.932582;
            longitude = 119.517806;
            center = new LatLng(39.932582, 119.517806);

            getLocation(latitude, longitude);
        }

        //反地理编码 和 正地理编码 事件设置监听
        onGetGeoCoderResultListener = new OnGetGeoCoderResultListener() {
            //地理编码（地址->坐标）
            @Override
            public void onGetGeoCodeResult(GeoCodeResult geoCodeResult) {
                LogUtils.e(geoCodeResult.getAddress() + "");
            }

            //反地理编码（坐标->地址）
            @Override
            public void onGetReverseGeoCodeResult(ReverseGeoCodeResult reverseGeoCodeResult) {
                // A null result or any error only shows a toast; the address views keep their
                // current text, such as the placeholder set when panning started.
                if (reverseGeoCodeResult == null || reverseGeoCodeResult.error != SearchResult.ERRORNO.NO_ERROR) {
                    ToastUtil.showShort(LocationActivity.this, "抱歉，未能找到结果");
                } else {
                    if (mBaiduMap != null) {
                        mBaiduMap.setMapStatus(MapStatusUpdateFactory.
                                newLatLng(reverseGeoCodeResult.getLocation()));
                    }
                    updateAddress(reverseGeoCodeResult.getAddress());
                    // Empty text also makes the TextWatcher return early, so no suggestion request
                    // is sent, and the address just written by updateAddress shows as the hint.
                    updateSearchKey("");
                   LogUtils.e(reverseGeoCodeResult.getAddress() + "    街牌号是：："
                            + reverseGeoCodeResult.getAddressDetail().streetNumber);
                }
            }
        };

        // Must follow the listener assignment above: initOverlay registers the current value of
        // onGetGeoCoderResultListener, so calling it earlier would register null.
        initOverlay();// 初始化图层

        mBaiduMap.setMapStatus(MapStatusUpdateFactory.newLatLng(center));//设置地图中心点

        // A missing, empty or "defaul" saved address shows the manual-selection prompt instead.
        String addressStr = SaveOrDeletePrefrence.look(this, "address");
        if (!TextUtils.isEmpty(addressStr) && !"defaul".equals(addressStr)) {
            updateAddress(addressStr);
        } else {
            updateAddress("暂未获取定位，请手动选择");
        }

        float f = 18;//图 放大地图
        builder.target(center).zoom(f);
        builder.overlook(0);


        //界面加载时图层移动至中心点
        this.mBaiduMap.animateMapStatus(MapStatusUpdateFactory.newMapStatus(builder.build()));

        //反地理编码用的  数字address 地址更新
        reverseGeoCodeOption = new ReverseGeoCodeOption();
        // Runs after the map setup; the suggestion search it creates fills sugAdapter with its
        // results.
        initPoi();//初始化POI
    }

    /**
     * Wires the search box to online suggestions: each non-empty edit sends a request with the
     * saved city, and the listener replaces the dropdown entries with the returned keys.
     */
    private void initPoi() {
        // 创建 POI 检索实例
        mPoiSearch = PoiSearch.newInstance();
        // 创建搜索实例 在线建议检索
        mSuggestionSearch = SuggestionSearch.newInstance();
        //适配器 设置内容
        sugAdapter = new ArrayAdapter<String>(this, android.R.layout.simple_dropdown_item_1line);
        searchkey.setAdapter(sugAdapter);
        mSuggestionSearch.setOnGetSuggestionResultListener(new OnGetSuggestionResultListener() {
            @Override
            public void onGetSuggestionResult(SuggestionResult res) {
                // A null result leaves the previous suggestions in place; otherwise the list is
                // cleared first so results never pile up across requests, and entries with a null
                // key are dropped.
                if (res == null || res.getAllSuggestions() == null) {
                    return;
                }
                sugAdapter.clear();
                for (SuggestionResult.SuggestionInfo info : res.getAllSuggestions()) {
                    if (info.key != null) {
                        sugAdapter.add(info.key);
                    }
                }
                sugAdapter.notifyDataSetChanged();
            }
        });
        // The dropdown may open after a single typed character.
        searchkey.setThreshold(1);
        //在线监听 实例反应
        searchkey.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence cs, int start, int before, int count) {
                // Deleting all the text sends no request, so the adapter keeps its last
                // suggestions.
                if (cs.length() <= 0) {
                    return;
                }
                //获取存储的位置信息（key city）
                String mCity = SaveOrDeletePrefrence.look(LocationActivity.this, "city");
                //使用建议搜索  请求
                mSuggestionSearch.requestSuggestion((new SuggestionSearchOption())
                        .keyword(cs.toString()).city(mCity));
            }

            @Override
            public void afterTextChanged(Editable arg0) {

            }
        });
    }

    /**
     * Moves the cursor to the end; name must not be null because its length is read.
     */
    private void updateSearchKey(String name) {
        searchkey.setText(name, false);//false为不检索不联想
        //光标 设置 最后
        searchkey.setSelection(name.length());
    }

    /**
     * Writes the same text to the bottom address label, the title location label and the search
     * hint; sendLocation later reads only mapAddressTv.
     */
    public void updateAddress(String adr) {//地址更新
        mapAddressTv.setText(adr);
        tvLocation.setText(adr);
        searchkey.setHint(adr);
    }

    /**
     * Creates the reverse geocoder and registers the pan listener that drives address lookup.
     */
    public void initOverlay() {//位置覆盖
        search = GeoCoder.newInstance();
       LogUtils.e(search.toString() + "");
        search.setOnGetGeoCodeResultListener(onGetGeoCoderResultListener);//监听

        //mBaiduMap  地图相关事件
        mBaiduMap.setOnMapStatusChangeListener(new BaiduMap.OnMapStatusChangeListener() {
            //地图状态改变开始
            @Override
            public void onMapStatusChangeStart(MapStatus mapStatus) {
               LogUtils.e("开始滑动！！");
            }

            //开始滑动
            @Override
            public void onMapStatusChangeStart(MapStatus mapStatus, int i) {
               LogUtils.e("开始滑动！！====" + i);
                // This placeholder contains 位置, so if the lookup fails, sendLocation returns the
                // fallback text instead of it.
                updateAddress("正在获取位置");
            }

            //滑动中
            @Override
            public void onMapStatusChange(MapStatus mapStatus) {
               LogUtils.e("滑动中……");
            }

            //滑动结束
            @Override
            public void onMapStatusChangeFinish(MapStatus mapStatus) {
               LogUtils.e("滑动结束……");
                //定位图标先向上位移  动画监听
                TranslateAnimation translateAnimation =
                        new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0,
                                Animation.RELATIVE_TO_SELF, 0,
                                Animation.RELATIVE_TO_SELF, 0,
                                Animation.RELATIVE_TO_SELF, -0.05f);
                // The pin first moves up by 5% of its own height over 120 ms; when that ends, a
                // second 80 ms animation runs from the pin's layout position to 5% of its height
                // lower, and fillAfter holds each end position.
                translateAnimation.setDuration(120);
                translateAnimation.setFillAfter(true);//停留在结束位置
                translateAnimation.setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {
                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {
                        //动画完成后还原 第二次向下位移
                        TranslateAnimation translateAnimation =
                                new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0,
                                        Animation.RELATIVE_TO_SELF, 0,
                                        Animation.RELATIVE_TO_SELF, 0,
                                        Animation.RELATIVE_TO_SELF, 0.05f);
                        translateAnimation.setDuration(80);
                        translateAnimation.setFillAfter(true);//停留在结束位置
                        mapIconLocation.startAnimation(translateAnimation);
                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {

                    }
                });
                mapIconLocation.startAnimation(translateAnimation);

                // Stores the new centre before the address is known; e.g. after a pan to (39.94,
                // 119.52) a confirm tap made before the geocoder answers returns the new
                // coordinates with the fallback address, because the label still holds the
                // placeholder.
                latitude = mapStatus.target.latitude;
                longitude = mapStatus.target.longitude;
                LatLng target = new LatLng(latitude, longitude);
                getLocation(latitude, longitude);
                //反地理编码对象 设置经纬度
                search.reverseGeoCode(reverseGeoCodeOption.location(target));
            }
        });
    }

    /**
     * 记录当前坐标
     *
     * @param latitude
     * @param longitude
     */

    public void getLocation(double latitude, double longitude) {

        // Only these two fields are updated; this keeps sendLocation's coordinates in step with
        // the map centre.
        this.latitude = latitude;
        this.longitude = longitude;
        HashMap<String, Object> map = new HashMap<>();
        map.put("latitude", latitude);
        map.put("longitude", longitude);
    }

    @Override
    protected void onDestroy() {
        // Releases the geocoder, both search instances and the map view before the base teardown,
        // null-checking each one.
        if (search != null) {
            search.destroy();
        }
        if (mPoiSearch != null) {
            mPoiSearch.destroy();
        }
        if (mSuggestionSearch != null) {
            mSuggestionSearch.destroy();
        }
        if (mapMv != null) {
            mapMv.onDestroy();
        }
        super.onDestroy();
    }

    @OnClick(R.id.map_now_wash)
    public void onClick() {

        // The result is set first and then the screen finishes, so the caller receives it.
        sendLocation();
        finish();
    }

    private void sendLocation() {
        Intent data = new Intent();
        data.putExtra("latitude", latitude);
        data.putExtra("longitude", longitude);
        String addressStr;
        // The label is used only if it is non-empty and contains neither 位置 nor 定位; each
        // placeholder contains one of them, so e.g. 正在获取位置 becomes 该位置信息暂无.
        if (!TextUtils.isEmpty(mapAddressTv.getText().toString())
                &&!mapAddressTv.getText().toString().trim().contains("位置")
                &&!mapAddressTv.getText().toString().trim().contains("定位")) {
            addressStr = mapAddressTv.getText().toString().trim();
        } else {
            addressStr = "该位置信息暂无";
        }
        data.putExtra("address", addressStr);
        // The Intent is passed to setResult so the caller receives it.
        data.putExtra("img_url", getStaticMapUrl());
        setResult(RESULT_OK, data);
    }

    //生成站区图片
    private String getStaticMapUrl() {
        // Builds a 200x100, zoom-13 roadmap JPEG URL with one red marker at the current latitude
        // and longitude, written in full double precision.
        String url = "http://maps.google.cn/maps/api/staticmap?" +
                "size=200x100" +
                "&zoom=13" + //缩放地图
                "&markers=color:red|label:YourPosition|" + //标识点坐标
                latitude + "," + longitude +
                "&maptype=roadmap" + //地图模式
                "&sensor=false" +
                "&format=jpg";
        return url;
    }
}
