/*
 * Shows a store's position on a map along with its distance from the user and its address.
 * getPreIntent reads the user's coordinates, the store bean and an isGaode flag from the launching
 * Intent. initView parses the store's coordinate strings, optionally passing them through
 * TransUtils, and writes the distance text and address. It then calls initMap, which centres the
 * map on that parsed point. The submit button passes the store to MapSoftUtil.dialogChoiceMap, and
 * the map view's lifecycle is driven from the activity's own callbacks.
 */
package com.telribex.reginet.yizhangb.program.other.map.ui;

import android.content.Intent;
import android.text.TextUtils;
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
import com.baidu.mapapi.utils.DistanceUtil;
import com.telribex.reginet.yizhangb.R;
import com.telribex.reginet.yizhangb.program.base.ui.BaseActivity;
import com.telribex.reginet.yizhangb.program.home.service.entity.ServiceCarStoreJson;
import com.telribex.reginet.yizhangb.utils.CommonUtil;
import com.telribex.reginet.yizhangb.utils.LogUtils;
import com.telribex.reginet.yizhangb.utils.MapSoftUtil;
import com.telribex.reginet.yizhangb.utils.TransUtils;

import java.math.BigDecimal;

/**
 * <p>Title MapActivity</p>
 * <p>Description 系统定位</p>
 */

public class MapActivity extends BaseActivity {
    @BindView(R.id.mapView)
    MapView mapView;
    @BindView(R.id.tv_map_address)
    TextView tvMapAddress;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_distance)
    TextView tvDistance;
    /**
     * The user's own position from the Intent; both are 0 when the extras are absent.
     */
    private double myLat;
    private double myLon;
    /**
     * The store shown on the page. The launching Intent must carry it, because getPreIntent
     * dereferences it right away.
     */
    private ServiceCarStoreJson.DataBean bean;
    private LatLng center;
    private boolean isGaode;
    /**
     * Store coordinates as placed on the map, set in initView. They keep their default 0.0 when
     * the coordinates are missing or unparseable, so the map is then centred at 0,0.
     */
    private double latitude;
    private double longitude;
    private BaiduMap mBaiduMap;

    @OnClick({R.id.tv_submit})
    public void onViewClicked() {
        // Passes the bean's raw coordinate strings, not the converted latitude/longitude fields.
        MapSoftUtil.dialogChoiceMap(this, bean.getLat(), bean.getLon(), bean.getAddress());
    }

    @Override
    public void getPreIntent() {
        Intent intent = getIntent();
        myLat = intent.getDoubleExtra("lat", 0);
        myLon = intent.getDoubleExtra("lon", 0);
        bean = ((ServiceCarStoreJson.DataBean) intent.getSerializableExtra("bean"));
        isGaode = intent.getBooleanExtra("isGaode", false);
        LogUtils.e("myLocation:" + myLat + "   " + myLon + "\nstoreLocation:" + bean.getLat() + "    " + bean.getLon());
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_map;
    }

    @Override
    public void initData() {

    }

    @Override
    public void initView() {
        try {
            // Empty strings or the literal "0" count as no position. "0.0" is not caught here and
            // is parsed as a normal value.
            if (TextUtils.isEmpty(bean.getLat()) || TextUtils.isEmpty(bean.getLon()) || "0".equals(bean.getLat()) || "0".equals(bean.getLon())) {
                tvMapAddress.setText("获取位置错误");
            } else {
                if (isGaode) {//高德转百度
                    // When isGaode is set, element 0 of the TransUtils result is used as latitude
                    // and element 1 as longitude.
                    double[] bdPoint = TransUtils.gcj02_To_Bd09(Double.parseDouble(bean.getLat()), Double.parseDouble(bean.getLon()));
                    //符合百度的大小
                    latitude = bdPoint[0];
                    longitude = bdPoint[1];
                } else {
                    latitude = Double.parseDouble(bean.getLat());
                    longitude = Double.parseDouble(bean.getLon());
                }

                //距离
                double distance = (DistanceUtil.getDistance(new LatLng(myLat, myLon), new LatLng(latitude, longitude)));
                distance = Math.abs(distance);
                StringBuilder sb = new StringBuilder();
                sb.append("距您");
                // Exactly 1000 m still takes the metre branch. Example: 2345 m gives 2345/1000 =
                // 2.345, which HALF_UP at scale 1 makes 2.3, so "距您" + formatDoubleOne(2.3) +
                // "km".
                if (distance > 1000) {
                    //保留一位小数
                    BigDecimal d = new BigDecimal(distance / 1000).setScale(1, BigDecimal.ROUND_HALF_UP);
                    sb.append(CommonUtil.formatDoubleOne(d.doubleValue()) + "km");
                } else {
                    sb.append(CommonUtil.formatDoubleOne(distance) + "m");
                }
                tvDistance.setText(sb.toString());

                //手动定位 失败 则显示 此
                if (!TextUtils.isEmpty(bean.getAddress())) {
                    tvMapAddress.setText("" + bean.getAddress());
                } else {
                    tvMapAddress.setText("获取位置错误");
                }
            }

        } catch (Exception e) {
            tvMapAddress.setText("获取位置错误");
            e.printStackTrace();
        }
        initTitleBar("店铺位置");
        initMap();
        // When the name is empty, tvName keeps the text it has in the layout.
        if (!TextUtils.isEmpty(bean.getName())) {
            tvName.setText(bean.getName());
        }


    }


    /**
     * 初始化地图
     */
    private void initMap() {
        mBaiduMap = mapView.getMap();
        mapView.showZoomControls(true);
        // Resets padding on the map view's children at indexes 2 and 1; getChildAt returns null if
        // fewer children exist.
        mapView.getChildAt(2).setPadding(0, 0, 0, 0);
        mapView.getChildAt(1).setPadding(0, 0, 0, 0);
        mBaiduMap.getUiSettings().setCompassEnabled(false);
        mapView.showScaleControl(true);
        // Panning is off while the zoom controls stay on, so the view stays centred on the store
        // at any zoom.
        mBaiduMap.getUiSettings().setScrollGesturesEnabled(false);
        // 开启定位图层
        mBaiduMap.setMyLocationEnabled(true);

        //后面设置定位 图标， 方向,经度，纬度
        MyLocationData build = new MyLocationData.Builder()
                .direction(100).latitude(latitude).longitude(longitude).build();
        mBaiduMap.setMyLocationData(build);
        //配置定位图层显示方式：开启方向，使用默认图标
        MyLocationConfiguration myLocationConfiguration = new MyLocationConfiguration(MyLocationConfiguration.LocationMode.NORMAL, true, null);
        mBaiduMap.setMyLocationConfiguration(myLocationConfiguration);


        MapStatus.Builder bu = new MapStatus.Builder();
        center = new LatLng(latitude, longitude);
        bu.target(center).overlook(0).zoom(16);
        // Animates to the store point at zoom 16 with no tilt.
        mBaiduMap.animateMapStatus(MapStatusUpdateFactory.newMapStatus(bu.build()));

    }

    @Override
    protected void onResume() {
        super.onResume();
        // The map view's lifecycle methods are called in step with the activity's.
        mapView.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mapView.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mapView.onDestroy();
    }
}
