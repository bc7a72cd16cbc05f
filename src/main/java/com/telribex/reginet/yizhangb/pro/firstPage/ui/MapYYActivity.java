/*
 * Lets the user pan a Baidu map to pick a wash address and sends the chosen point to the next step
 * or back to the caller. Every time panning ends, the map center goes two ways: as latitude and
 * longitude to the server's Dingwei endpoint, whose reply reaches the handler, and to a GeoCoder
 * reverse lookup, whose result fills the address text. The server reply enables or disables the
 * three action buttons, shows a nearby-service tip and updates wsid, while the address text acts
 * as the gate for every action. The start point is read from saved preferences; if it is missing
 * or not numeric, a fixed fallback coordinate is used instead. The two wash buttons start
 * YuYueActivity1, and save returns result code 1 to the caller.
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
import android.text.TextUtils;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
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
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.geocode.GeoCodeResult;
import com.baidu.mapapi.search.geocode.GeoCoder;
import com.baidu.mapapi.search.geocode.OnGetGeoCoderResultListener;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeOption;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult;
import com.telribex.reginet.yizhangb.R;
import com.telribex.reginet.yizhangb.program.base.constant.MyUrl;
import com.telribex.reginet.yizhangb.program.base.ui.BaseActivity;
import com.telribex.reginet.yizhangb.pro.firstPage.entity.YuYueItem;
import com.telribex.reginet.yizhangb.utils.LogUtils;
import com.telribex.reginet.yizhangb.utils.MyHttpUtils;
import com.telribex.reginet.yizhangb.utils.SaveOrDeletePrefrence;
import com.telribex.reginet.yizhangb.utils.ToastUtil;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class MapYYActivity extends BaseActivity implements SensorEventListener {
    @BindView(R.id.yy_map_mv)
    MapView mMapView;
    @BindView(R.id.yy_map_icon_location)
    ImageView yyMapIconLocation;
    @BindView(R.id.yy_map_address_tv)
    TextView yyMapAddressTv;
    @BindView(R.id.yy_map_now_wash)
    Button yyMapNowWash;
    @BindView(R.id.yy_map_yy_wash)
    Button yyMapYyWash;
    @BindView(R.id.yy_map_address_tip)
    TextView yyMapAddressTip;
    @BindView(R.id.yy_map_save)
    Button yyMapSave;
    /**
     * Start point from preferences or the fallback; the locate button re-centers here, not on the
     * last panned position.
     */
    private LatLng center;
    /**
     * Starts as the intent's value and is replaced only by a server reply with code "1"; a code
     * "2" reply leaves the previous value in place but disables the buttons that would send it.
     */
    private String wsid;
    @BindView(R.id.ll_map_bottom)
    LinearLayout llMapBottom;
    @BindView(R.id.ll_map_bottom1)
    LinearLayout llMapBottom1;
    private YuYueItem.DataBean bean;
    private String select_address;
    private int service_id;
    private String tag;

    /**
     * MyHttpUtils is passed what values 1 and 0, and this handler treats 0 as a network failure
     * and 1 as the reply JSON string.
     */
    private Handler handler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 0:
                    ToastUtil.showShort(MapYYActivity.this, "请检查网络！");
                    break;
                case 1:
                    String json2 = (String) msg.obj;
                    LogUtils.e("定位 数据" + json2);
                    JSONObject jsonObject;
                    try {
                        jsonObject = new JSONObject(json2);
                        // Code "2" means no wash service nearby, so all three actions are locked
                        // until a later pan gets a code "1" reply; any other code changes nothing,
                        // and a missing "code" key ends up in the JSONException catch with the UI
                        // unchanged.
                        if (jsonObject.getString("code").equals("2")) {
                            yyMapAddressTip.setText("附近无洗车服务");
                            yyMapAddressTip.setVisibility(View.VISIBLE);
                            yyMapNowWash.setEnabled(false);
                            yyMapYyWash.setEnabled(false);
                            yyMapSave.setEnabled(false);
                        } else if (jsonObject.getString("code").equals("1")) {
                            yyMapSave.setEnabled(true);
                            yyMapNowWash.setEnabled(true);
                            yyMapYyWash.setEnabled(true);
                            JSONObject data = jsonObject.getJSONObject("data");
                            wsid = data.getString("wsid");
                            String station = data.getString("station");
                            // An empty station name still counts as service being available, so a
                            // generic tip is shown instead of a blank one.
                            if (TextUtils.isEmpty(station)) {
                                yyMapAddressTip.setText("附近有洗车服务");
                            } else {
                                yyMapAddressTip.setText(station);
                            }
                            yyMapAddressTip.setVisibility(View.VISIBLE);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                default:
                    break;
            }
        }
    };

    @Override
    public int getLayoutId() {
        return R.layout.activity_map_yy;
    }

    @Override
    public void getPreIntent() {
        bean = (YuYueItem.DataBean) getIntent().getSerializableExtra("bean");
        tag = getIntent().getStringExtra("tag");
        wsid = getIntent().getStringExtra("wsid");
        select_address = getIntent().getStringExtra("select_address");
        if (bean != null) {
            // Integer.parseInt throws NumberFormatException if the id is not numeric; without a
            // bean, service_id stays 0.
            service_id = Integer.parseInt(bean.getId());
        }
    }

    @Override
    public void initView() {
        initTitleBar("选择地址");
        // A preselected address switches the screen to the other bottom bar, so only one of the
        // two bars is shown.
        if (!TextUtils.isEmpty(select_address)) {
            llMapBottom1.setVisibility(View.VISIBLE);
            llMapBottom.setVisibility(View.GONE);
        }
    }

    @Override
    public void initData() {
        mBaiduMap = mMapView.getMap();
        mMapView.showZoomControls(true);// 设置地图缩放控键
        mMapView.getChildAt(2).setPadding(0, 0, 0, 0);// 设置缩放控键的位置
        mMapView.getChildAt(1).setPadding(110, 0, 0, 0);// 设置比例尺的位置

        mMapView.showScaleControl(false);// 隐藏比例尺
        mSensorManager = (SensorManager) getSystemService(Context.SENSOR_SERVICE);
        mCurrentMode = MyLocationConfiguration.LocationMode.NORMAL;
        mBaiduMap.setMyLocationConfiguration(new MyLocationConfiguration(mCurrentMode, true, mCurrentMarker));
        MapStatus.Builder builder1 = new MapStatus.Builder();

        // Double.parseDouble throws on a null or non-numeric stored value, and the catch covers
        // both; in that case no server request is sent for the start point.
        try {
            latitude = Double.parseDouble(SaveOrDeletePrefrence.look(this, "latitude"));
            longitude = Double.parseDouble(SaveOrDeletePrefrence.look(this, "longitude"));
            center = new LatLng(latitude, longitude);
            HashMap<String, Object> params = new HashMap<>();
            params.put("latitude", latitude);
            params.put("longitude", longitude);
            MyHttpUtils.okHttpUtils(params, handler, 1, 0, MyUrl.URL + MyUrl.Dingwei);
        } catch (Exception e) {
            // A partial failure is possible: if latitude parses but longitude does not, the
            // latitude field keeps its parsed value and longitude stays 0.0, even though center
            // uses the fallback.
            center = new LatLng(39.932582, 119.517806);
        }

        // The listener must exist before initOverlay runs, because initOverlay hands this field to
        // the GeoCoder; in the reverse order the GeoCoder would get null.
        onGetGeoCoderResultListener = new OnGetGeoCoderResultListener() {
            @Override
            public void onGetGeoCodeResult(GeoCodeResult geoCodeResult) {
                LogUtils.e(geoCodeResult.getAddress() + "");
            }

            @Override
            public void onGetReverseGeoCodeResult(ReverseGeoCodeResult result) {
                // On a failed lookup the address text keeps its placeholder, so the action buttons
                // go on refusing to proceed.
                if (result == null || result.error != SearchResult.ERRORNO.NO_ERROR) {
                    ToastUtil.showShort(MapYYActivity.this, "抱歉，未能找到结果");
                    return;
                }
                // Clears map overlays and re-centers on the location the geocoder resolved.
                if (mBaiduMap != null) {
                    mBaiduMap.clear();
                    mBaiduMap.setMapStatus(MapStatusUpdateFactory.newLatLng(result.getLocation()));
                }
                yyMapAddressTv.setText(result.getAddress());
                LogUtils.e(result.getAddress() + "    街牌号是：：" + result.getAddressDetail().streetNumber);
            }
        };
        initOverlay();
        mBaiduMap.setMapStatus(MapStatusUpdateFactory.newLatLng(center));
        String address = SaveOrDeletePrefrence.look(this, "address");
        // "defaul" is the stored marker for no saved location, so the user is asked to pick one by
        // hand.
        if ("defaul".equals(address)) {
            yyMapAddressTv.setText("暂时没有获取到定位，请手动选择");
        } else {
            yyMapAddressTv.setText(address);
        }
        // Zoom 18 with zero overlook gives a close, flat view of the start point; the earlier
        // setMapStatus only moves the center.
        builder1.target(center).zoom(18);
        builder1.overlook(0);
        mBaiduMap.animateMapStatus(MapStatusUpdateFactory.newMapStatus(builder1.build()));
        // One option object is reused for every reverse lookup; location() overwrites its point on
        // each pan.
        reverseGeoCodeOption = new ReverseGeoCodeOption();
    }

    private OnGetGeoCoderResultListener onGetGeoCoderResultListener;

    /**
     * Creates the GeoCoder and installs the map-status listener that drives the server lookup and
     * reverse geocoding after each pan.
     */
    public void initOverlay() {

        search = GeoCoder.newInstance();
        LogUtils.e(search.toString());
        search.setOnGetGeoCodeResultListener(onGetGeoCoderResultListener);
        mBaiduMap.setOnMapStatusChangeListener(new BaiduMap.OnMapStatusChangeListener() {
            @Override
            public void onMapStatusChangeStart(MapStatus mapStatus) {
                LogUtils.e("开始滑动！！");
                // Hides the service tip while the map moves, because it refers to the previous
                // point; the next server reply shows it again.
                yyMapAddressTip.setVisibility(View.GONE);
            }

            @Override
            public void onMapStatusChangeStart(MapStatus mapStatus, int i) {
                LogUtils.e("开始滑动！！" + "====" + i);
                // This placeholder is the exact text the click handlers reject, so no action can
                // proceed until a reverse lookup replaces it.
                yyMapAddressTv.setText("正在获取位置");
            }

            @Override
            public void onMapStatusChange(MapStatus mapStatus) {
                LogUtils.e("滑动中……");
            }

            @Override
            public void onMapStatusChangeFinish(MapStatus mapStatus) {
                LogUtils.e("滑动结束……");
                // Moves the center pin up by 5% of its own height over 120 ms, and fillAfter holds
                // it there until the second animation replaces it.
                TranslateAnimation translateAnimation = new TranslateAnimation(
                        TranslateAnimation.RELATIVE_TO_SELF, 0,
                        TranslateAnimation.RELATIVE_TO_SELF, 0,
                        TranslateAnimation.RELATIVE_TO_SELF, 0,
                        TranslateAnimation.RELATIVE_TO_SELF, -0.05f);
                translateAnimation.setDuration(120);
                translateAnimation.setFillAfter(true);
                translateAnimation.setAnimationListener(new Animation.AnimationListener() {

                    @Override
                    public void onAnimationStart(Animation arg0) {
                    }

                    @Override
                    public void onAnimationRepeat(Animation arg0) {
                    }

                    @Override
                    public void onAnimationEnd(Animation arg0) {
                        // Replaces the first animation; its deltas are measured from the icon's
                        // laid-out position, so it runs from rest to 0.05 of the icon's height
                        // lower over 80 ms and holds that.
                        TranslateAnimation translateAnimation = new TranslateAnimation(
                                TranslateAnimation.RELATIVE_TO_SELF, 0,
                                TranslateAnimation.RELATIVE_TO_SELF, 0,
                                TranslateAnimation.RELATIVE_TO_SELF, 0,
                                TranslateAnimation.RELATIVE_TO_SELF, 0.05f);
                        translateAnimation.setDuration(80);
                        translateAnimation.setFillAfter(true);
                        yyMapIconLocation.startAnimation(translateAnimation);
                    }
                });
                yyMapIconLocation.startAnimation(translateAnimation);
                // These fields are what the click handlers send, so they always hold the center of
                // the last finished pan.
                latitude = mapStatus.target.latitude;
                longitude = mapStatus.target.longitude;
                LatLng ptCenter = new LatLng(latitude, longitude);
                HashMap<String, Object> params = new HashMap<>();
                params.put("latitude", latitude);
                params.put("longitude", longitude);
                // The server lookup and the reverse geocode run independently, so the tip and
                // buttons may update before or after the address text.
                MyHttpUtils.okHttpUtils(params, handler, 1, 0, MyUrl.URL + MyUrl.Dingwei);
                search.reverseGeoCode(reverseGeoCodeOption.location(ptCenter));
            }
        });
    }

    private GeoCoder search = null;
    private ReverseGeoCodeOption reverseGeoCodeOption;

    @OnClick({R.id.ivbt_location, R.id.yy_map_now_wash, R.id.yy_map_yy_wash, R.id.yy_map_save})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // Animates back to the start point, not to the last panned center.
            case R.id.ivbt_location:
                MapStatusUpdate msu = MapStatusUpdateFactory.newLatLng(center);
                mBaiduMap.animateMapStatus(msu);

                break;
            case R.id.yy_map_now_wash:
                LogUtils.e("点击立即洗车 按钮 wsid ===" + wsid);
                Intent intent = new Intent(this, YuYueActivity1.class);
                // Category "1" is sent on as tag "price"; every other value, null included,
                // becomes "noprice".
                if ("1".equals(bean.getCategory())) {
                    intent.putExtra("tag", "price");
                } else {
                    intent.putExtra("tag", "noprice");
                }
                intent.putExtra("bean", bean);
                intent.putExtra("wsid", wsid);
                // timetag "0" marks immediate washing; the booking branch below differs only in
                // sending "1".
                intent.putExtra("timetag", "0");
                intent.putExtra("latitude", "" + latitude);
                intent.putExtra("longitude", "" + longitude);
                // An empty address or the panning placeholder blocks the launch, which keeps a
                // half-resolved position from being sent on.
                if (TextUtils.isEmpty(yyMapAddressTv.getText().toString()) ||
                        "正在获取位置".equals(yyMapAddressTv.getText().toString().trim())) {
                    ToastUtil.showShort(this, "暂未获取位置，请稍后再试！");
                } else {
                    intent.putExtra("address", yyMapAddressTv.getText().toString().trim());
                    startActivity(intent);
                }

                break;
            case R.id.yy_map_yy_wash:
                LogUtils.e("点击预约 按钮 wsid ===" + wsid);
                Intent intent1 = new Intent(this, YuYueActivity1.class);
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
                if (TextUtils.isEmpty(yyMapAddressTv.getText().toString()) ||
                        "正在获取位置".equals(yyMapAddressTv.getText().toString().trim())) {
                    ToastUtil.showShort(this, "暂未获取位置，请稍后再试！");
                } else {
                    intent1.putExtra("address", yyMapAddressTv.getText().toString().trim());
                    startActivity(intent1);
                }
                break;
            case R.id.yy_map_save:
                // The result intent has no target; the caller reads latitude, longitude, wsid and
                // address from it.
                Intent intent0 = new Intent();
                intent0.putExtra("latitude", "" + latitude);
                intent0.putExtra("longitude", "" + longitude);
                intent0.putExtra("wsid", wsid);
                LogUtils.e("选择了latitude " + latitude + "  latitude  " + longitude);
                if (TextUtils.isEmpty(yyMapAddressTv.getText().toString()) ||
                        "正在获取位置".equals(yyMapAddressTv.getText().toString().trim())) {
                    ToastUtil.showShort(this, "暂未获取位置，请稍后再试！");
                } else {
                    String add = yyMapAddressTv.getText().toString().trim();
                    intent0.putExtra("address", "" + add);
                    LogUtils.e(add);
                    // Result code 1 is set only after the address check passes; otherwise the
                    // activity stays open and no result is set.
                    this.setResult(1, intent0);
                    finish();
                }
                break;
        }

    }

    @Override
    public void onSensorChanged(SensorEvent sensorEvent) {
        // Index DATA_X of the sensor values is used as the heading sent to the my-location marker.
        double x = sensorEvent.values[SensorManager.DATA_X];
        // Updates only on a jump of more than one unit: with lastX 10.0, a reading of 10.6 is
        // ignored and 11.5 sets the direction to 11.
        if (Math.abs(x - lastX) > 1.0) {
            mCurrentDirection = (int) x;
            locData = new MyLocationData.Builder()
                    .accuracy(0)
                    .direction(mCurrentDirection).latitude(mCurrentLat)
                    .longitude(mCurrentLon).build();
            mBaiduMap.setMyLocationData(locData);
        }
        // lastX follows every reading, so a heading that drifts less than one unit per event never
        // redraws the marker.
        lastX = x;
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int i) {
    }

    BitmapDescriptor mCurrentMarker;
    private BaiduMap mBaiduMap;
    /**
     * Cleared on the first fix, so the server lookup and the zoom to that fix happen once.
     */
    boolean isFirstLoc = true;
    private MyLocationConfiguration.LocationMode mCurrentMode;

    @Override
    protected void onPause() {
        super.onPause();
        mMapView.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        mMapView.onResume();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Turns off custom map styling before the view is torn down.
        MapView.setMapCustomEnable(false);
        mMapView.onDestroy();
        // Clearing the field stops location callbacks that arrive after destroy from touching the
        // map.
        mMapView = null;
    }

    /**
     * Pushes each location fix to the map's my-location layer and, on the first fix only, runs the
     * server lookup and zooms to it.
     */
    public class MyLocationListenner implements BDLocationListener {

        @Override
        public void onReceiveLocation(BDLocation location) {
            // map view 销毁后不在处理新接收的位置
            if (location == null || mMapView == null) {
                return;
            }
            // Stores the fix so that onSensorChanged can rebuild the marker data with a new
            // direction; until then it uses 0.0 for both.
            mCurrentLat = location.getLatitude();
            mCurrentLon = location.getLongitude();
            mCurrentAccracy = location.getRadius();
            // Accuracy is fixed at 0 whatever the fix's radius, keeping the current sensor
            // direction.
            locData = new MyLocationData.Builder()
                    .accuracy(0)
                    .direction(mCurrentDirection).latitude(location.getLatitude())
                    .longitude(location.getLongitude()).build();
            mBaiduMap.setMyLocationData(locData);

            if (isFirstLoc) {
                isFirstLoc = false;
                LatLng ll = new LatLng(location.getLatitude(),
                        location.getLongitude());
                HashMap<String, Object> params = new HashMap<>();
                params.put("latitude", location.getLatitude());
                params.put("longitude", location.getLongitude());
                // Same request as a finished pan, so the tip and buttons reflect the first fix
                // even before the user moves the map.
                MyHttpUtils.okHttpUtils(params, handler, 1, 0, MyUrl.URL + MyUrl.Dingwei);
                MapStatus.Builder builder = new MapStatus.Builder();
                builder.target(ll).zoom(18);
                mBaiduMap.animateMapStatus(MapStatusUpdateFactory.newMapStatus(builder.build()));
            }
        }

        public void onReceivePoi(BDLocation arg0) {

        }
    }


    private SensorManager mSensorManager;
    private double mCurrentLat = 0.0;// 我的位置坐标 纬度
    private double mCurrentLon = 0.0;// 我的位置坐标 经度
    LocationClient mLocClient;
    public MyLocationListenner myListener = new MyLocationListenner();
    private MyLocationData locData;
    private int mCurrentDirection = 0;
    /**
     * Defaults to 0.0 and is set from preferences and then from each finished pan; the click
     * handlers send it as a string.
     */
    private double latitude;
    private double longitude;
    /**
     * Last heading reading, compared against in onSensorChanged to skip small changes.
     */
    private Double lastX = 0.0;
    private float mCurrentAccracy;// 定位精度范围
}
