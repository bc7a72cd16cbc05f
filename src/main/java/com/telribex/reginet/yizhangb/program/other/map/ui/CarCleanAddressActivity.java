/*
 * Shows a map where the user picks a car-wash service address, then returns the address,
 * coordinates and station id to the caller. Lifecycle hooks run in turn: getPreIntent reads the
 * starting point, initView sets up the map, initData wires the geocoders and search, and
 * initListener handles list taps. Each time the map stops moving, or a suggestion or list item is
 * picked, two things happen at once: the server is asked for a nearby station (getLocationWsid),
 * and a reverse geocode loads nearby POIs into poiList (poiArea). Network and search callbacks
 * reach the UI through the shared handler, which updates the station label, submit button and POI
 * list.
 */
package com.telribex.reginet.yizhangb.program.other.map.ui;

import android.content.Context;
import android.content.Intent;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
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
import com.baidu.mapapi.search.poi.PoiFilter;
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
import com.telribex.reginet.yizhangb.program.home.service.fragment.ServiceDetailFragment;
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

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONObject;

public class CarCleanAddressActivity extends BaseActivity implements SensorEventListener {


    @BindView(R.id.mapView)
    MapView mMapView;
    @BindView(R.id.iv_map_icon)
    ImageView ivMapIcon;
    @BindView(R.id.tv_map_name)
    TextView tvMapName;
    @BindView(R.id.tv_address_name)
    TextView tvAddressName;
    @BindView(R.id.tv_submit)
    TextView tvSubmit;
    @BindView(R.id.lv_poi)
    ListView lvPoi;
    @BindView(R.id.ll)
    LinearLayout ll;
    @BindView(R.id.searchkey)
    AutoCompleteTextView searchkey;
    private BaiduMap mBaiduMap;
    /**
     * Address text passed in by the caller, or the "defaul" marker when none was stored; initData
     * uses it to choose between a placeholder and a real address.
     */
    private String address;
    /**
     * Station id: starts from the intent extra, is replaced by the server's wsid on success or
     * "-1" on failure, and is sent back on submit.
     */
    private String wsid;

    @Override
    public void getPreIntent() {
        try {
            wsid = getIntent().getStringExtra("wsid");
            String lat = getIntent().getStringExtra("latitude");
            String lng = getIntent().getStringExtra("longitude");
            // "defaul" serves as a no-value marker next to empty, so either leaves latitude at
            // 0.0; a non-numeric string throws, the catch swallows it, and the field keeps its
            // previous value.
            if (!TextUtils.isEmpty(lat)&&!"defaul".equals(lat)){
                latitude = Double.parseDouble(lat);
            }
            if (!TextUtils.isEmpty(lng)&&!"defaul".equals(lng)){
                longitude = Double.parseDouble(getIntent().getStringExtra("longitude"));
            }
            // Read after both coordinates, so a parse failure above skips it and address stays
            // null, which initData treats like the marker.
            address = getIntent().getStringExtra("address");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void initView() {
        focusable();
        initMapView();
        initLocation();
    }

    /**
     * 使EditText失去焦点
     */
    private void focusable() {
        ll.setFocusable(true);
        ll.setFocusableInTouchMode(true);
    }

    private void initMapView() {
        // 隐藏缩放控件
        mMapView.showZoomControls(false);
        mMapView.getChildAt(2).setPadding(0, 0, 0, 0);
        mMapView.getChildAt(1).setPadding(0, 0, 0, 0);
        // 隐藏比例尺控件
        mMapView.showScaleControl(false);
        // 隐藏指南针
        mBaiduMap = mMapView.getMap();
        mBaiduMap.getUiSettings().setCompassEnabled(false);
    }

    /**
     * 初始化定位模式
     */
    private void initLocation() {
        MyLocationConfiguration.LocationMode locationMode = MyLocationConfiguration.LocationMode.NORMAL;
        mBaiduMap.setMyLocationConfiguration(new MyLocationConfiguration(locationMode, true, null));
    }

    private PoiSearch mPoiSearch;
    private ArrayList<SuggestionResult.SuggestionInfo> suggestionInfos;//地点检索的结果
    private AddressPoiAdapter addressPoiAdapter;
    private CarCleanLvPoiAdapter carCleanLvPoiAdapter;

    @Override
    public void initData() {
        try {
            // poiList is the same list object that the geocoder and POI callbacks later clear and
            // refill, so the adapter only needs setList to show new entries.
            carCleanLvPoiAdapter = new CarCleanLvPoiAdapter(this, poiList);
            lvPoi.setAdapter(carCleanLvPoiAdapter);
            // Either coordinate being exactly 0.0 counts as no earlier fix: the map is not centred
            // and no station lookup is sent.
            if (latitude != 0.0 && longitude != 0.0) {
                center = new LatLng(latitude, longitude);
                getLocationWsid(latitude, longitude);
            }
            MapStatus.Builder builder = new MapStatus.Builder();
            builder.target(center).zoom(18.0f).overlook(0);
            mBaiduMap.animateMapStatus(MapStatusUpdateFactory.newMapStatus(builder.build()));
            // Must be assigned before initOverlay runs, because initOverlay hands this listener to
            // the drag-end geocoder.
            onGetGeoCoderResultListener = new OnGetGeoCoderResultListener() {
                @Override
                public void onGetGeoCodeResult(GeoCodeResult result) {
                    LogUtils.e("" + result.getAddress());
                }

                @Override
                public void onGetReverseGeoCodeResult(ReverseGeoCodeResult result) {
                    // Every failed reverse geocode shows a toast and leaves the address text and
                    // POI list unchanged.
                    if (result == null || result.error != SearchResult.ERRORNO.NO_ERROR) {
                        ToastUtil.showShort("抱歉，未能找到结果");
                        return;
                    }
                    if (result == null || result.getPoiList() == null || result.getPoiList().size() == 0) {
                        // With no POIs, the plain formatted address is shown; otherwise the text
                        // reads "name(address)" from the first POI.
                        updateAddress(result.getAddress());
                    } else {
                        // The geocoder's first POI for the new point gives the displayed address.
                        if (poiList != null && poiList.size() > 0) {
                            updateAddress(result.getPoiList().get(0).name + "(" + result.getPoiList().get(0).address + ")");
                        } else {
                            updateAddress(result.getPoiList().get(0).name + "(" + result.getPoiList().get(0).address + ")");
                        }
                    }
                    // false keeps the address set just above, instead of letting poiArea's first
                    // result overwrite it.
                    poiArea(result.getLocation(), false);
                    // Clears the search box so the text left from an earlier suggestion pick no
                    // longer matches the new map position.
                    updateSearchKey("");
                    LogUtils.e(result.getAddress() + "    街牌号是：：" + result.getAddressDetail().streetNumber);
                }
            };

            initOverlay();
            // One option object is reused on every drag end, and its location is reset each time
            // before the query.
            reverseGeoCodeOption = new ReverseGeoCodeOption();
            // Creates mPoiSearch, which poiArea's callback needs before the first nearby search
            // can be sent.
            initPoi();

            // With no saved address, true lets the first POI found near center replace the
            // placeholder text; with one, false keeps the caller's address on screen.
            if (TextUtils.isEmpty(address)||"defaul".equals(address)) {
                LogUtils.e("没有成功定位过");
                updateAddress("暂未获取定位，请手动选择");
                tvSubmit.setText("附近无洗车站点");
                poiArea(center, true);
            } else {//已经定位过
                LogUtils.e("已经定位过");
                updateAddress(address);
                poiArea(center, false);
            }

        } catch (Exception e) {
            LogUtils.e("没有成功定位过,定位异常");
            updateAddress("定位异常，请手动选择");
            tvSubmit.setText("附近无洗车站点");
        }
    }

    @Override
    public void initListener() {
        lvPoi.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Taps on an empty list are ignored, since there is no entry to read a location
                // from.
                if (poiList == null || poiList.size() <= 0) {
                    return;
                }
                updateAddress(poiList.get(position).name + "(" + poiList.get(position).address + ")");
                latitude = poiList.get(position).location.latitude;
                longitude = poiList.get(position).location.longitude;
                PoiInfo poiInfo = poiList.get(position);
                LatLng latLng = poiInfo.location;
                // setMapStatus moves the map to the tapped POI without animation, and poiArea then
                // reloads the list around it.
                mBaiduMap.setMapStatus(MapStatusUpdateFactory
                        .newLatLng(latLng));
                poiArea(latLng, false);
            }
        });
    }

    /**
     * Created on the main thread, so every UI change from network and search callbacks goes
     * through it. The cases are the codes 1 and 0 passed to okHttpUtilsHead, plus 2 for POI
     * results.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 0:
                    getWsidFail("网络超时，请重试！");
                    ToastUtil.showShort("请检查网络！");
                    break;
                case 1:
                    String result = (String) msg.obj;
                    LogUtils.e("定位 获取洗车站点 数据" + result);
                    try {
                        JSONObject jsonObject = new JSONObject(result);
                        // Server code "2" means no station nearby, "1" carries data.wsid and
                        // data.station, and any other code shows the server's message. A missing
                        // key throws and lands in the catch below.
                        if (jsonObject.getString("code").equals("2")) {
                            getWsidFail("附近无洗车服务，请拖动地图选择其他位置");
                        } else if (jsonObject.getString("code").equals("1")) {
                            wsid = jsonObject.getJSONObject("data").getString("wsid");
                            String stationName = jsonObject.getJSONObject("data").getString("station");
                            if (TextUtils.isEmpty(stationName)) {
                                tvMapName.setText("附近有洗车服务");
                            } else {
                                tvMapName.setText(stationName);
                            }
                            tvMapName.setVisibility(View.VISIBLE);
                            // Submit is enabled only here, once a station id has come back for the
                            // current point.
                            tvSubmit.setEnabled(true);
                            tvSubmit.setText("确认位置");
                        } else {
                            getWsidFail(jsonObject.getString("message"));
                        }
                    } catch (Exception e) {
                        getWsidFail("获取站点失败，请重试！");
                        e.printStackTrace();
                    }
                    break;
                case 2:
                    //poi检索结果处理
                    if (carCleanLvPoiAdapter != null) {
                        carCleanLvPoiAdapter.setList(poiList);
                        // isSetPoiAddress holds the flag from the latest poiArea call, so only a
                        // poiArea(…, true) request lets the first list entry become the address.
                        if (isSetPoiAddress && !poiList.isEmpty()) {
                            updateAddress(poiList.get(0).name + "(" + poiList.get(0).address + ")");
                        }
                    }
                    break;
            }
        }
    };

    /*获取洗车站点失败*/
    private void getWsidFail(String errorMsg) {
        // "-1" replaces any earlier id, so a failed lookup never leaves an older station attached
        // to the new point.
        wsid = "-1";
        tvSubmit.setText("附近无洗车站点");
        tvSubmit.setEnabled(false);
        tvMapName.setText(errorMsg);
        tvMapName.setVisibility(View.VISIBLE);
    }

    /**
     * Runs two lookups in a chain: a reverse geocode of latLng fills poiList, then a 300 m nearby
     * search adds more POIs through mPoiSearch's listener. isSetAddress decides whether the first
     * entry also becomes the shown address.
     */
    private void poiArea(LatLng latLng, final boolean isSetAddress) {
        // Stored in a field as well as captured, because the nearby-search results reach the
        // handler, which cannot see this parameter.
        isSetPoiAddress = isSetAddress;
        // A new GeoCoder is made on every call, so each call gets its own listener bound to its
        // own latLng and isSetAddress.
        mSearch = GeoCoder.newInstance();
        OnGetGeoCoderResultListener listener = new OnGetGeoCoderResultListener() {
            @Override
            public void onGetGeoCodeResult(GeoCodeResult geoCodeResult) {
                if (geoCodeResult != null && geoCodeResult.error == SearchResult.ERRORNO.NO_ERROR) {

                }
            }

            @Override
            public void onGetReverseGeoCodeResult(ReverseGeoCodeResult reverseGeoCodeResult) {
                if (reverseGeoCodeResult == null || reverseGeoCodeResult.error != SearchResult.ERRORNO.NO_ERROR) {
                    return;
                }
                // The nearby search starts only when the reverse geocode gives at least one POI;
                // otherwise poiList and the list stay as they were.
                if (reverseGeoCodeResult != null && reverseGeoCodeResult.getPoiList() != null && reverseGeoCodeResult.getPoiList().size() != 0) {
                    if(poiList==null){
                        poiList=new ArrayList<>();
                    }
                    // Clearing first means the list reflects only the newest point, and not
                    // earlier picks as well.
                    poiList.clear();
                    poiList.addAll(reverseGeoCodeResult.getPoiList());
                    if (isSetAddress) {
                        updateAddress(poiList.get(0).name + "(" + poiList.get(0).address + ")");
                    }
                    for (int i = 0; i < poiList.size(); i++) {
                        LogUtils.e("另一个搜索poiList----" + poiList.get(i).address+"   "+poiList.get(i).name+"   经纬度"+poiList.get(i).location.latitude+"  "+poiList.get(i).location.longitude);
                    }
                    PoiNearbySearchOption nearbySearchOption = new PoiNearbySearchOption();
                    nearbySearchOption.location(latLng);
                    // The categories are joined with "$" into one keyword string, and the tag list
                    // repeats most of them as a comma-separated filter.
                    nearbySearchOption.keyword("公司$汽车" +
                            "$商务$小区$住宅$超市$家居建材$购物$房地产$酒店$公园$景区$学校$加油站" +
                            "$政府$银行");
                    nearbySearchOption.tag("汽车,购物,公司,商务,小区,住宅,超市,政府,家居建材,银行,酒店,公园,学校");
                    nearbySearchOption.radius(300);
                    nearbySearchOption.pageNum(0);
                    // Only the first page of up to 15 results is asked for, sorted by distance
                    // through the filter below. The results are added in onGetPoiResult.
                    nearbySearchOption.pageCapacity(15);
                    nearbySearchOption.scope(2);
                    nearbySearchOption.poiFilter(new PoiFilter.Builder().sortName(PoiFilter.SortName.LifeSortName.DISTANCE).isDiscount(true).sortRule(1).isGroupon(true).build());
                    mPoiSearch.searchNearby(nearbySearchOption);
                }
            }
        };
        mSearch.setOnGetGeoCodeResultListener(listener);
        mSearch.reverseGeoCode(new ReverseGeoCodeOption().location(latLng));
    }


    private GeoCoder mSearch;//地址搜索
    private boolean isSetPoiAddress;
    private OnGetGeoCoderResultListener onGetGeoCoderResultListener;
    private ReverseGeoCodeOption reverseGeoCodeOption;//逆地址编码
    /**
     * Any address text containing this string is rejected by the submit check.
     */
    private String wsid_null = "附近无洗车服务";

    public void initOverlay() {
        try {
            // This geocoder lives as long as the activity and serves only drag-end lookups, using
            // the listener built in initData.
            search = GeoCoder.newInstance();
            // 反地理编码查询结果监听
            search.setOnGetGeoCodeResultListener(onGetGeoCoderResultListener);
            mBaiduMap.setOnMapStatusChangeListener(new BaiduMap.OnMapStatusChangeListener() {
                @Override
                public void onMapStatusChangeStart(MapStatus mapStatus) {
                    LogUtils.e("开始滑动！！");
                    // Hides the station label while the map moves; getLocationWsid hides it again,
                    // and the handler shows it once a result arrives.
                    tvMapName.setVisibility(View.GONE);
                }

                @Override
                public void onMapStatusChangeStart(MapStatus mapStatus, int reasonCode) {
                    LogUtils.e("开始滑动！！====" + reasonCode);
                    // This text contains a substring that the submit check rejects, so submit
                    // fails until a geocode result replaces it.
                    updateAddress("正在获取位置");
                }

                @Override
                public void onMapStatusChange(MapStatus mapStatus) {
                    LogUtils.e("滑动中……");
                }

                @Override
                public void onMapStatusChangeFinish(MapStatus mapStatus) {
                    LogUtils.e("滑动结束……");
                    LogUtils.e(mapStatus.toString());
                    AnimationUtils.iconJump(ivMapIcon);//图标跳跃动画
                    // The map centre after a drag becomes the chosen point. Both the station
                    // lookup and the reverse geocode use it, and their results come back
                    // independently.
                    latitude = mapStatus.target.latitude;
                    longitude = mapStatus.target.longitude;
                    getLocationWsid(latitude, longitude);
                    LatLng latLng = new LatLng(latitude, longitude);
                    search.reverseGeoCode(reverseGeoCodeOption.location(latLng));
                }
            });
        } catch (Error ignored) {

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private ArrayList suggest = new ArrayList<>();
    /**
     * Shared working list: the geocoder's POIs fill it, nearby or city search results are placed
     * ahead of them, and the list view and item clicks read from it.
     */
    private List<PoiInfo> poiList = new ArrayList<>();
    private ArrayAdapter<String> sugAdapter = null;
    private SuggestionSearch mSuggestionSearch;

    /*poi检索*/
    private void initPoi() {
        try {
            mPoiSearch = PoiSearch.newInstance();
            mSuggestionSearch = SuggestionSearch.newInstance();
            sugAdapter = new ArrayAdapter<>(this, android.R.layout.simple_dropdown_item_1line);
            searchkey.setAdapter(sugAdapter);
            addressPoiAdapter = new AddressPoiAdapter(this, suggestionInfos);
            searchkey.setAdapter(addressPoiAdapter);
            // A threshold of 0 is treated as 1 by AutoCompleteTextView, so suggestions are
            // requested from the first character.
            searchkey.setThreshold(0);//设置输入一个字符 提示，默认为2
            /**
             * 当输入关键字变化时，动态更新建议列表
             */
            searchkey.addTextChangedListener(new TextWatcher() {

                @Override
                public void afterTextChanged(Editable arg0) {
                    LogUtils.e("afterTextChanged");
                }

                @Override
                public void beforeTextChanged(CharSequence arg0, int arg1, int arg2, int arg3) {
                    LogUtils.e("beforeTextChanged");
                }

                @Override
                public void onTextChanged(CharSequence cs, int arg1, int arg2, int arg3) {
                    LogUtils.e("onTextChanged :cs:" + cs);
                    // A cleared box sends no request, so the last suggestions stay in the adapter.
                    if (cs.length() <= 0) {
                        return;
                    }

                    /**
                     * 使用建议搜索服务获取建议列表，结果在onGetSuggestionResult()中更新
                     */
                    String mCity = SaveOrDeletePrefrence.look(CarCleanAddressActivity.this, "city1");
                    if (TextUtils.isEmpty(mCity) || "defaul".equals(mCity)) {
                        mCity = SaveOrDeletePrefrence.look(CarCleanAddressActivity.this, "city");
                    }
                    LogUtils.e("mCity:" + mCity);
                    mSuggestionSearch.requestSuggestion((new SuggestionSearchOption()).keyword(cs.toString()).city(mCity));
                }
            });

            searchkey.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // position indexes suggestionInfos directly; this works because the dropdown
                    // adapter holds that same list, in the same order.
                    SuggestionResult.SuggestionInfo suggestionInfo = suggestionInfos.get(position);
                    mBaiduMap.setMapStatus(MapStatusUpdateFactory.newLatLng(suggestionInfo.pt));
                    latitude = suggestionInfo.pt.latitude;
                    longitude = suggestionInfo.pt.longitude;
                    getLocationWsid(latitude, longitude);
                    LatLng latLng = new LatLng(latitude, longitude);
                    poiArea(latLng, false);

                    String key = suggestionInfo.city + suggestionInfo.district + suggestionInfo.key;
                    LogUtils.e("suggestionInfo.key:" + key);
                    // updateSearchKey sets the text without filtering, so this change does not
                    // open the dropdown again or start a new suggestion request.
                    updateSearchKey(key);
                    updateAddress("" + key);

                    InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    inputMethodManager.hideSoftInputFromWindow(getWindow().getDecorView().getWindowToken(), 0);
                }
            });

            /**
             * 获取POI检索结果,详情检索结果
             */
            OnGetPoiSearchResultListener listener = new OnGetPoiSearchResultListener() {

                @Override
                public void onGetPoiResult(PoiResult result) {
                    try {
                        //获取POI检索结果
                        if (result != null && result.error != SearchResult.ERRORNO.RESULT_NOT_FOUND && result.error == SearchResult.ERRORNO.NO_ERROR) {
                            List<PoiInfo> allPoi = result.getAllPoi();
                            LogUtils.e("allpoi:" + allPoi.size());
                            if (allPoi != null && allPoi.size() > 0) {
                                for (int i = 0; i < allPoi.size(); i++) {
                                    LogUtils.e("poiList----" + allPoi.get(i).address+"   "+allPoi.get(i).name);
                                }
                                // Inserting at index 0 puts search hits before the geocoder POIs.
                                // For example, 5 geocoder POIs plus 15 nearby hits give 20 rows,
                                // with rows 0–14 from the search.
                                poiList.addAll(0, allPoi);
                            }
                        }
                        handler.sendEmptyMessage(2);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }

                //获取Place详情页检索结果
                @Override
                public void onGetPoiDetailResult(PoiDetailResult result) {
                    LogUtils.e("poi  detail详情为：  " + result.getAddress());
                    // A detail result moves the map and asks for a station, but does not reload
                    // poiList.
                    mBaiduMap.setMapStatus(MapStatusUpdateFactory.newLatLng(result.getLocation()));
                    latitude = result.location.latitude;
                    longitude = result.location.longitude;
                    getLocationWsid(latitude, longitude);
                    updateAddress(result.name + "(" + result.getAddress() + ")");
                }

                @Override
                public void onGetPoiDetailResult(PoiDetailSearchResult poiDetailSearchResult) {

                }

                @Override
                public void onGetPoiIndoorResult(PoiIndoorResult poiIndoorResult) {

                }
            };

            OnGetSuggestionResultListener getSuggestionResultListener = new OnGetSuggestionResultListener() {
                @Override
                public void onGetSuggestionResult(SuggestionResult res) {
                    if (res == null || res.getAllSuggestions() == null) {
                        return;
                    }
                    // New lists are made on each response instead of clearing the old ones, so the
                    // adapter's earlier list stays intact until setList on the main thread swaps
                    // it.
                    suggest = new ArrayList<>();
                    suggestionInfos = new ArrayList<>();

                    for (SuggestionResult.SuggestionInfo suggestionInfo : res.getAllSuggestions()) {
                        if (suggestionInfo.key != null) {
                            LogUtils.e(suggestionInfo.key + suggestionInfo.city + suggestionInfo.district + suggestionInfo.uid + suggestionInfo.pt + suggestionInfo.describeContents());
                            // Entries without a key or a point are dropped, because picking one
                            // needs suggestionInfo.pt to move the map.
                            if (suggestionInfo.pt != null) {
                                suggest.add(suggestionInfo.key);
                                suggestionInfos.add(suggestionInfo);
                            }
                        }
                    }
                    LogUtils.e("suggestionInfos.size()" + suggestionInfos.size());
                    // Suggestion callbacks may not run on the main thread, so adapter updates are
                    // posted through handler.
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            if (addressPoiAdapter != null)
                                addressPoiAdapter.setList(suggestionInfos);
                            if (sugAdapter != null)
                                sugAdapter.notifyDataSetChanged();
                        }
                    });
                }
            };
            /**
             * 设置poi检索监听者
             */
            mPoiSearch.setOnGetPoiSearchResultListener(listener);
            mSuggestionSearch.setOnGetSuggestionResultListener(getSuggestionResultListener);
        } catch (Error ignored) {

        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @OnClick({2131231745, 2131231102, 2131231784, 2131231775, 2131232077, 2131231909})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.title_bar_back_iv:
                finish();
                break;
            case R.id.ib_search://点击搜索
                LogUtils.e("点击了搜索按钮，poi检索值为==" + searchkey.getText().toString());
                String mCity = SaveOrDeletePrefrence.look(CarCleanAddressActivity.this, "city1");
                if (TextUtils.isEmpty(mCity) || "defaul".equals(mCity)) {
                    mCity = SaveOrDeletePrefrence.look(CarCleanAddressActivity.this, "city");
                }
                LogUtils.e("mCity:" + mCity);
                // City search results go to the same onGetPoiResult, so they are placed ahead of
                // the current poiList. Whether the first one becomes the address depends on the
                // last poiArea flag.
                mPoiSearch.searchInCity(new PoiCitySearchOption().city(mCity).keyword(searchkey.getText().toString()).pageNum(0));
                break;
            case R.id.tv_submit:
                Intent intent = new Intent(CarCleanAddressActivity.this, ServiceDetailFragment.class);
                     LogUtils.e("选择了latitude "+latitude+"  latitude  "+longitude);
                // Each placeholder this class puts in the address view contains "位置" or "定位", so
                // submit is refused while any placeholder is showing.
                if (!TextUtils.isEmpty(tvAddressName.getText().toString()) &&
                        !tvAddressName.getText().toString().trim().contains("位置")&&
                        !tvAddressName.getText().toString().trim().contains("定位")&&
                        !tvAddressName.getText().toString().trim().contains(wsid_null)) {
                    String address = tvAddressName.getText().toString().trim();
                    intent.putExtra("address", "" + address);
                    // Coordinates are sent as strings, which matches how getPreIntent reads them
                    // back with getStringExtra and parseDouble.
                    intent.putExtra("latitude", "" + latitude);
                    intent.putExtra("longitude", "" + longitude);
                    intent.putExtra("wsid", wsid);
                    LogUtils.e(address);
                    // Besides the result intent, the address is also pushed straight into the
                    // fragment returned by the static accessor.
                    ServiceDetailFragment.getServiceDetailFragment().setCarCleanAddress(address, latitude + "", longitude + "", wsid);
                    setResult(1, intent);
                    finish();
                } else {
                    ToastUtil.showShort("暂未获取位置，请重试！");
                    // Disabling submit here means only a later successful station lookup in the
                    // handler can enable it again.
                    tvSubmit.setText("暂未获取位置");
                    tvSubmit.setEnabled(false);
                }
                break;
            case R.id.tv_cancel: //重设搜索关键字并收起键盘
                // Sets the text again without filtering, which closes the suggestion dropdown
                // while keeping the typed text.
                updateSearchKey("" + searchkey.getText().toString());
                SoftKeyboardUtil.closeInputMethod(CarCleanAddressActivity.this);
                break;
            case R.id.tv_mine_address://点击跳转 我的地址列表
                intent = new Intent(this, MineCarCleanAddressActivity.class);
                startActivityForResult(intent, 0);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        LogUtils.e("resultCode:" + requestCode);
        // Result code 4 with data means an address was chosen. It is passed on with result 6 only
        // when its has_wash_station equals "1"; otherwise this screen stays open.
        if (data != null && resultCode == 4) {//上一个页面选择了一个位置
            MineAddressJson.DataBean bean = (MineAddressJson.DataBean) data.getSerializableExtra("bean");
            if (bean != null&&TextUtils.equals("1", bean.getHas_wash_station())) {
                Intent intent = getIntent();
                intent.putExtra("bean", bean);
                LogUtils.e("bean:" + bean);
                setResult(6, intent);
                ServiceDetailFragment.getServiceDetailFragment().getBundleDataMineAddressCarClean(bean);
                finish();
            }
        }
    }

    private void updateSearchKey(String key) {
        // The false argument stops AutoCompleteTextView from filtering, and the selection puts the
        // cursor after the last character.
        searchkey.setText(key, false);
        searchkey.setSelection(key.length());
    }

    /**
     * 修改位置显示
     *
     * @param address
     */
    public void updateAddress(String address) {
        tvAddressName.setText(address);
    }

    /**
     * The last heading reading, compared with each new one to skip small changes.
     */
    private Double lastX = 0.0;
    private int mCurrentDirection = 0;
    private double mCurrentLat = 0.0;
    private double mCurrentLon = 0.0;
    private MyLocationData locData;
    private double latitude = 0.00;
    private double longitude = 0.00;

    @Override
    public void onSensorChanged(SensorEvent sensorEvent) {
        // values[0] is the heading. The map marker updates only when it changes by more than 1.0
        // from the previous event. For example, 10.0 → 10.8 makes no update, but 10.8 → 12.0 does;
        // lastX always takes the newest value.
        double x = sensorEvent.values[0];
        if (Math.abs(x - lastX) > 1.0) {
            mCurrentDirection = (int) x;
            locData = new MyLocationData.Builder().accuracy(0)
                    .direction(mCurrentDirection).latitude(mCurrentLat)
                    .longitude(mCurrentLon).build();
            mBaiduMap.setMyLocationData(locData);
        }
        lastX = x;
    }

    public void getLocationWsid(double lati, double longi) {
        // The arguments overwrite the chosen coordinates, so the submitted point is always the
        // latest one asked about.
        this.latitude = lati;
        this.longitude = longi;
        LogUtils.e(" latit     ==    " + latitude);
        LogUtils.e(" longitude     ==    " + longitude);
        HashMap params = new HashMap<>();
        // Both values must be strictly positive. Zeros from a missing start point, or any negative
        // coordinate, show a toast and send no request.
        if (longitude > 0 && latitude > 0) {
            params.put("latitude", "" + latitude);
            params.put("longitude", "" + longitude);
            tvMapName.setVisibility(View.GONE);
            // The response comes back through handler: code 1 carries the body string and code 0
            // signals a failed request.
            MyHttpUtils.okHttpUtilsHead(CarCleanAddressActivity.this, params, handler, 1, 0, MyUrl.Dingwei);
        } else {
            ToastUtil.showShort("获取定位信息异常");
        }
    }

    /**
     * 中心位置
     */
    private LatLng center;
    /**
     * Centre used by initData to place the camera; it is set only when the intent gives both
     * coordinates.
     */
    private GeoCoder search = null; // 搜索模块

    @Override
    public void onAccuracyChanged(Sensor sensor, int i) {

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
        // Search objects are destroyed before the map view, and mMapView is nulled so the view is
        // not kept by this activity afterwards.
        MapView.setMapCustomEnable(false);
        mPoiSearch.destroy();
        mSuggestionSearch.destroy();
        mMapView.onDestroy();
        mMapView = null;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_car_clean_address;
    }

}
