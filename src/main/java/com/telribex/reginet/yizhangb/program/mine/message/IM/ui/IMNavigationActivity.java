/*
 * Shows a shared location on a Baidu map and reports the address under the map's current centre.
 * getPreIntent reads latitude, longitude, address and zoom from the launching intent. initData
 * shows that address and calls initMap, which uses the stored values to centre the map and place a
 * location marker, so getPreIntent must have run first. initMap then calls initOverlay, which sets
 * up a reverse geocoder and a map-status listener. Each time a pan ends, the new centre is sent
 * for reverse geocoding, and the result listener recentres the map and writes a place name or
 * address into tvMapAddress.
 */
package com.telribex.reginet.yizhangb.program.mine.message.IM.ui;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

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
import com.telribex.reginet.yizhangb.R;
import com.telribex.reginet.yizhangb.program.base.ui.BaseActivity;
import com.telribex.reginet.yizhangb.utils.LogUtils;
import com.telribex.reginet.yizhangb.utils.ToastUtil;

public class IMNavigationActivity extends BaseActivity {

    @BindView(R.id.mapView)
    MapView mapView;
    @BindView(R.id.iv_map_icon)
    ImageView ivMapIcon;
    @BindView(R.id.tv_map_address)
    TextView tvMapAddress;

    private String address;
    /**
     * Kept as a float for MapStatus.Builder.zoom, although it arrives as an int extra. For
     * example, 18 becomes 18.0f.
     */
    private float zoom;
    /**
     * latitude, longitude and center start from the intent and are overwritten by every finished
     * pan.
     */
    private double latitude;
    private double longitude;
    private ReverseGeoCodeOption reverseGeoCodeOption;
    private LatLng center;
    private GeoCoder search;
    private MyOnGetGeoCoderResultListener onGetGeoCoderResultListener;
    private BaiduMap mBaiduMap;

    @Override
    public void getPreIntent() {
        Intent intent = getIntent();
        // When an extra is missing, both coordinates fall back to -100, which is outside the ±90
        // latitude range.
        latitude = intent.getDoubleExtra("latitude", -100);
        longitude = intent.getDoubleExtra("longitude", -100);
        center = new LatLng(latitude, longitude);
        address = intent.getStringExtra("address");
        // Read with getIntExtra, so the sender must put an int. When the extra is absent the zoom
        // is 18.
        zoom = intent.getIntExtra("zoom_level", 18);
        LogUtils.e("latitude:" + latitude + "\n" +
                "longitude:" + longitude + "\n" +
                "位置：\n" + "address：" + address + "\n" + "zoomLevel:" + zoom);
    }

    @Override
    public void initData() {
        tvMapAddress.setVisibility(View.VISIBLE);
        tvMapAddress.setText(""+address);
        initMap();
    }

    private void initMap() {
        // mapView is a bound field, so this must run after view binding has filled it.
        mBaiduMap = mapView.getMap();
        //设置缩放按钮
        mapView.showZoomControls(true);
        mapView.getChildAt(2).setPadding(0, 0, 0, 0);//缩放控件的间距
        mapView.getChildAt(1).setPadding(0, 0, 0, 0);//缩放控件的间距
        //关闭指南针
        mBaiduMap.getUiSettings().setCompassEnabled(false);
        //设置比例尺的显示
        mapView.showScaleControl(true);
        // 开启定位图层
        mBaiduMap.setMyLocationEnabled(true);
        // 设置定位数据
        MyLocationData locData = new MyLocationData.Builder()
                .direction(100)
                .latitude(latitude)
                .longitude(longitude)
                .build();
        // The marker is placed at the coordinates from the intent, so it stays on the shared point
        // even when the map is panned away.
        mBaiduMap.setMyLocationData(locData);
        //设置定位模式 : NORMAL 普通
        mBaiduMap.setMyLocationConfiguration(new MyLocationConfiguration(MyLocationConfiguration.LocationMode.NORMAL, true, null));
        // 移动地图到指定位置
        MapStatus.Builder builder = new MapStatus.Builder();
        center = new LatLng(latitude, longitude);
        // overlook(0) keeps the map flat, with no tilt.
        builder.target(center).zoom(zoom).overlook(0);
        mBaiduMap.animateMapStatus(MapStatusUpdateFactory.newMapStatus(builder.build()));
        initOverlay();
    }

    /**
     * 初始化反地理编码及地图状态监听
     */
    public void initOverlay() {
        try {
            // 反向地理编码配置对象
            reverseGeoCodeOption = new ReverseGeoCodeOption();
            // 获取地理编码检索实例
            search = GeoCoder.newInstance();
            // 创建反地理编码监听对象
            onGetGeoCoderResultListener = new MyOnGetGeoCoderResultListener();
            // 设置反地理编码监听
            search.setOnGetGeoCodeResultListener(onGetGeoCoderResultListener);
            // 为地图设置状态改变监听
            mBaiduMap.setOnMapStatusChangeListener(new BaiduMap.OnMapStatusChangeListener() {

                @Override
                public void onMapStatusChangeStart(MapStatus mapStatus) {
                    LogUtils.e("开始滑动！！");
                    // The one-argument start hides the label, and the overload with a reason code
                    // sets placeholder text. The label therefore shows that placeholder when it
                    // reappears.
                    tvMapAddress.setVisibility(View.GONE);
                }

                @Override
                public void onMapStatusChangeStart(MapStatus mapStatus, int i) {
                    LogUtils.e("开始滑动！！" + "====" + i);
                    tvMapAddress.setText("正在获取位置");
                }

                @Override
                public void onMapStatusChange(MapStatus mapStatus) {
                    LogUtils.e("滑动中……");
                }

                @Override
                public void onMapStatusChangeFinish(MapStatus mapStatus) {
                    LogUtils.e("滑动结束……");
                    // The label becomes visible again but keeps the placeholder until the
                    // asynchronous geocode result arrives.
                    tvMapAddress.setVisibility(View.VISIBLE);
                    // 获取坐标
                    latitude = mapStatus.target.latitude;
                    longitude = mapStatus.target.longitude;
                    center = new LatLng(latitude, longitude);
                    // 声明地理坐标点
                    LatLng location = new LatLng(latitude, longitude);
                    // The lookup runs asynchronously, and its answer is delivered to
                    // MyOnGetGeoCoderResultListener.onGetReverseGeoCodeResult.
                    search.reverseGeoCode(reverseGeoCodeOption.location(location));
                }
            });
        } catch (Error e) {
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public int getLayoutId() {
        // The layout must contain mapView, iv_map_icon and tv_map_address, or binding fails.
        return R.layout.activity_im_navigation;
    }

    /**
     * 地图经纬度-地址 转换
     */
    class MyOnGetGeoCoderResultListener implements OnGetGeoCoderResultListener {
        /**
         * 根据地址信息搜索经纬度结果
         *
         * @param result 经纬度检索结果
         */
        @Override
        public void onGetGeoCodeResult(GeoCodeResult result) {
            LogUtils.e(result.getAddress() + "");
        }

        /**
         * 根据经纬度搜索地址信息结果
         *
         * @param result 地址信息检索结果
         */
        @Override
        public void onGetReverseGeoCodeResult(ReverseGeoCodeResult result) {
            // A null result or any error code shows a toast, and the label keeps its placeholder
            // text.
            if (result != null && result.error == SearchResult.ERRORNO.NO_ERROR) {
                if (mBaiduMap != null) {
                    // Snaps the map centre, without animation, to the point the geocoder returns,
                    // which can differ slightly from where the drag ended.
                    mBaiduMap.setMapStatus(MapStatusUpdateFactory.newLatLng(result.getLocation()));
                }
                tvMapAddress.setVisibility(View.VISIBLE);
                // A point of interest is preferred when one exists. For example, a POI named
                // Station with address Main Rd shows "Station(Main Rd)". With no POIs, the
                // formatted address is shown instead.
                if (result == null || result.getPoiList() == null || result.getPoiList().size() == 0) {
                    tvMapAddress.setText(result.getAddress() + "");
                } else {
                    tvMapAddress.setText(result.getPoiList().get(0).name + "(" + result.getPoiList().get(0).address + ")");
                }
            } else {
                ToastUtil.showShort(IMNavigationActivity.this,"抱歉，未能找到结果");
            }
        }
    }
}
