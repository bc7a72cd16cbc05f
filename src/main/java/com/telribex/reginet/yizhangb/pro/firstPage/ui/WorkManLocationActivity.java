/*
 * Shows on a map where an assigned service worker is and how far away they are, by polling the
 * tracking service every five seconds. initData builds an offline-prompt dialog and sets up the
 * map. It then prepares the entity-list request and the listeners on a background thread before
 * posting the first poll to the main-thread handler. Each poll asks for a real-time location,
 * which onReceiveLocation uses to center the map and keep a reference point, and for the worker
 * entity list, whose callback draws the worker and writes the distance and estimated time. If no
 * entity has been listed when a check runs 8000 ms after a location fix, the dialog offers to call
 * the worker.
 */
package com.telribex.reginet.yizhangb.pro.firstPage.ui;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.widget.TextView;

import butterknife.BindView;

import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.model.LatLng;
import com.baidu.trace.LBSTraceClient;
import com.baidu.trace.api.entity.EntityInfo;
import com.baidu.trace.api.entity.EntityListRequest;
import com.baidu.trace.api.entity.EntityListResponse;
import com.baidu.trace.api.entity.FilterCondition;
import com.baidu.trace.api.entity.LocRequest;
import com.baidu.trace.api.entity.OnEntityListener;
import com.baidu.trace.api.track.DistanceResponse;
import com.baidu.trace.api.track.HistoryTrackResponse;
import com.baidu.trace.api.track.LatestPoint;
import com.baidu.trace.api.track.LatestPointResponse;
import com.baidu.trace.api.track.OnTrackListener;
import com.baidu.trace.api.track.TrackPoint;
import com.baidu.trace.model.CoordType;
import com.baidu.trace.model.TraceLocation;
import com.telribex.reginet.yizhangb.R;
import com.telribex.reginet.yizhangb.program.base.ui.BaseActivity;
import com.telribex.reginet.yizhangb.myapp.MyApp;
import com.telribex.reginet.yizhangb.utils.CommonUtil;
import com.telribex.reginet.yizhangb.utils.DialogUtil;
import com.telribex.reginet.yizhangb.utils.LogUtils;
import com.telribex.reginet.yizhangb.utils.MapUtil;
import com.telribex.reginet.yizhangb.utils.ToastUtil;
import com.telribex.reginet.yizhangb.view.LoadDialog;

import java.math.BigDecimal;
import java.util.HashMap;
import java.util.List;

public class WorkManLocationActivity extends BaseActivity {
    @BindView(R.id.mv_workman_location)
    MapView mvWorkmanLocation;
    @BindView(R.id.bt_mpv_test)
    TextView btMpvTest;
    /**
     * Written by each accepted location fix with the corrected coordinates; locTime holds that
     * fix's time.
     */
    public static double latitude, longitude;
    public static long locTime;
    private LBSTraceClient mClient;
    private MapUtil mapUtil;
    /**
     * Raw fix from the last accepted onReceiveLocation call; the entity-list callback measures
     * distance from it and draws nothing while it is null.
     */
    private TraceLocation tempUser;
    private OnEntityListener onEntityListener;
    private OnTrackListener onTrackListener;
    private EntityListRequest entityListRequest;
    private String workman_name, workman_phone;
    private AlertDialog dialog;

    /**
     * Created with the no-argument constructor while the activity is constructed, so it handles
     * messages on the main thread: what 1 polls the tracking service, and what 2 decides whether
     * to show the offline prompt.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:
                    refreshLocation();
                    // Reposts itself, so polling continues every 5000 ms until the messages are
                    // removed; onDestroy removes them.
                    handler.sendEmptyMessageDelayed(1, 5000);
                    break;
                case 2: //通知用户当前服务人员不在线
                    LogUtils.e("flagflagflag------" + flag);
                    // flag is cleared as soon as any entity is listed, so the prompt appears only
                    // if no worker entity has been received by the time this delayed message runs;
                    // the null check covers a cleared dialog after onDestroy.
                    if (flag && dialog != null)
                        dialog.show();
                    break;
            }
        }
    };

    @Override
    public int getLayoutId() {
        return R.layout.activity_work_man_location;
    }

    /**
     * Tracking service id used by both the entity-list request and the real-time location request.
     */
    long serviceId = 156400;
    String entityName = "";
    private StringBuilder result = new StringBuilder();
    /**
     * Stays true until the entity-list callback sees at least one entity.
     */
    private boolean flag = true;

    @Override
    public void initView() {
        initTitleBar("状态跟踪");
        mClient = new LBSTraceClient(MyApp.getInstance());
        workman_name = getIntent().getStringExtra("workman_name");
        workman_phone = getIntent().getStringExtra("workman_phone");
        // The name becomes the entity_car filter value in initEntityListRequest, so with an empty
        // name the worker is unlikely to be matched; the screen still carries on.
        if (TextUtils.isEmpty(workman_name)) {
            LogUtils.e(workman_name  + "::" + workman_phone);
            ToastUtil.showShort(this, "服务人员正在向您赶来，可能设备出问题了！");
        }

    }

    @Override
    public void initData() {
        //初始化一个dialog
        dialog = new AlertDialog.Builder(this).setTitle("当前服务人员不在线").setMessage("是否联系服务人员").setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
            }
        }).setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Dials the phone number read from the intent in initView.
                DialogUtil.showCallDialog(WorkManLocationActivity.this, workman_phone);
            }
        }).create();
        mapUtil = MapUtil.getInstance();
        LoadDialog.show(this);
        mapUtil.init((com.baidu.mapapi.map.MapView) findViewById(R.id.mv_workman_location));
        initMap();
        // The request and both listeners must exist before message 1 is posted, because
        // refreshLocation passes them to the client; posting last on the same thread keeps that
        // order.
        new Thread() {
            @Override
            public void run() {
                initEntityListRequest();
                initTraceListener();
                handler.sendEmptyMessage(1);
            }
        }.start();


    }

    /**
     * 初始化地图
     */
    private void initMap() {
        mvWorkmanLocation.showZoomControls(false);//去掉自带缩放功能
        // Clears padding on the map's child views at indexes 1 and 2, which depends on the
        // MapView's internal child order.
        mvWorkmanLocation.getChildAt(2).setPadding(0, 0, 0, 0);
        mvWorkmanLocation.getChildAt(1).setPadding(0, 0, 0, 0);
        mvWorkmanLocation.showScaleControl(false);//去掉比例尺
    }


    /**
     * 计算两点间距离（米）
     */
    public double algorithm(double long1, double lat1, double long2,
                            double lat2) {
        // Haversine great-circle distance in metres on a sphere of radius 6378137 m, taking each
        // point as longitude then latitude; for example, two points 0.01° of latitude apart on one
        // meridian give 6378137 × 0.000174533 ≈ 1113.2 m. The result is rounded to four decimal
        // places.
        double a, b, R;
        R = 6378137; // 地球半径
        lat1 = rad(lat1);
        lat2 = rad(lat2);
        a = lat1 - lat2;
        b = rad(long1) - rad(long2);
        double s = 2 * Math.asin(Math.sqrt(Math.pow(Math.sin(a / 2), 2)
                + Math.cos(lat1) * Math.cos(lat2)
                * Math.pow(Math.sin(b / 2), 2)));
        s = s * R;
        s = Math.round(s * 10000) / 10000.0;
        return s;
    }

    //角度转弧度
    private static double rad(double d) {
        return d * Math.PI / 180.0;
    }

    /**
     * 初始化请求实例
     */
    private void initEntityListRequest() {
        // Only entities active within the last 300 seconds pass the filter, so a worker whose
        // device has not reported for five minutes is not listed.
        long startTime = System.currentTimeMillis() / 1000 - 300;
        FilterCondition filterCondition = new FilterCondition();
        filterCondition.setActiveTime(startTime);
        HashMap<String, String> keyworld = new HashMap<String, String>();
        // Matches entities whose custom column entity_car equals the worker name from the intent.
        keyworld.put("entity_car", workman_name);
        filterCondition.setColumns(keyworld);
        // 坐标类型
        CoordType coordTypeOutput = CoordType.bd09ll;
        // 分页信息
        int pageIndex = 1; // 分页索引
        // One page of up to 100 matches is requested; later pages are not fetched.
        int pageSize = 100; // 分页大小
        entityListRequest = new EntityListRequest();
        entityListRequest.setServiceId(serviceId);
        entityListRequest.setPageIndex(pageIndex);
        entityListRequest.setPageSize(pageSize);
        entityListRequest.setTag(5);
        entityListRequest.setFilterCondition(filterCondition);
        entityListRequest.setCoordTypeOutput(coordTypeOutput);

    }

    public void initTraceListener() {
        onEntityListener = new OnEntityListener() {
            @Override
            public void onReceiveLocation(TraceLocation traceLocation) {
                super.onReceiveLocation(traceLocation);
                LogUtils.e("当前位置" + traceLocation.getLongitude() + "  " + traceLocation.getLatitude());
                //移动地图中心点
                LatLng ll = new LatLng(traceLocation.getLatitude(), traceLocation.getLongitude());
                MapStatus.Builder builder = new MapStatus.Builder();
                builder.target(ll);
                builder.overlook(1.0f);
                mvWorkmanLocation.getMap().setMapStatus(MapStatusUpdateFactory
                        .newMapStatus(builder.build()));
                /***判断状态是否成功，以及是否是0点***/
                if (traceLocation.getStatus() == 0) {
                    if (mapUtil.isZeroPoint(traceLocation.getLatitude(),
                            traceLocation.getLongitude())) {
                        return;
                    }
                    // 纠偏后的point
                    LatLng currentLatLng = mapUtil.convertTraceLocation2Map(traceLocation);
                    if (null == currentLatLng) {
                        return;
                    }
                    locTime = mapUtil.toTimeStamp(traceLocation.getTime());
                    latitude = currentLatLng.latitude;
                    longitude = currentLatLng.longitude;
                    if (null != mapUtil) {
                        mapUtil.updateStatus(currentLatLng, true);
                    }
                    // Every accepted fix schedules another offline check, so with polls every 5000
                    // ms several checks can be pending at once, and each reads flag when it runs.
                    handler.sendEmptyMessageDelayed(2, 8000);

                    // The raw fix, not the corrected point, becomes the origin for distance.
                    tempUser = traceLocation;
                }
            }

            // 查询实体监听
            @Override
            public void onEntityListCallback(EntityListResponse response) {
                List<EntityInfo> infos = response.getEntities();
                // A missing or empty list only dismisses the loading dialog; flag stays true, so a
                // later offline check may show the prompt.
                if (infos == null || infos.isEmpty()) {
                    LoadDialog.dismiss(WorkManLocationActivity.this);
                }
                if (infos != null) {
                    for (EntityInfo e : infos) {
                        flag = false;
                        double lat = e.getLatestLocation().getLocation().getLatitude();
                        double lng = e.getLatestLocation().getLocation().getLongitude();
                        // Until a fix has been accepted there is no origin, so the callback
                        // returns before drawing, although flag has already been cleared.
                        if (tempUser == null) {
                            return;
                        }
                        double v = algorithm(lng, lat, tempUser.getLongitude(), tempUser.getLatitude());
                        LatLng l = new LatLng(lat, lng);
                        // Each callback adds an overlay for each listed entity and rewrites the
                        // label for each one, so the last entity in the list sets the text.
                        mapUtil.addOverlay(l, BitmapDescriptorFactory.fromResource(R.mipmap.workman_location), null);
                        //计算出距离 精确一位小数
                        v = new BigDecimal(v).setScale(1, BigDecimal.ROUND_HALF_UP).doubleValue();
                        LogUtils.e("两点之间距离:   " + v + "   ----  " + (v > 1000 ? v/1000 + "公里" : v + "米"));
                        String s = v > 1000 ? new BigDecimal(v / 1000).setScale(1, BigDecimal.ROUND_HALF_UP).doubleValue() + "公里" : v + "米";
                        // Estimated minutes are 5 plus one for each 300 m, truncated; for v =
                        // 1500.0, s is "1.5公里" and time is 10, so the label reads about 1.5 km and
                        // 10 minutes.
                        int time = (int) (5 + v / 300);
                        btMpvTest.setText("服务人员距离您约" + s + "，大约需要" + (time > 60 ? ((time / 60) + "小时" + time % 60 + "分钟") : ("" + time)) + "分钟");
                        LoadDialog.dismiss(WorkManLocationActivity.this);
                    }
                }
            }
        };
        onTrackListener = new OnTrackListener() {
            @Override
            public void onHistoryTrackCallback(HistoryTrackResponse response) {
                // The response text and any error or no-data note build up in result, and any
                // exception raised while reading points is caught and ignored.
                result.append(response.toString());

                try {
                    int total = response.getTotal();

                    if (0 != response.getStatus()) {

                        result.append("\n " + response.getMessage());

                    } else if (0 == total) {

                        result.append("\n 没有数据");

                    } else {

                        List<TrackPoint> points = response.getTrackPoints();

                        if (null != points) {
                            for (TrackPoint trackPoint : points) {
                                if (!mapUtil.isZeroPoint(trackPoint.getLocation().getLatitude(),
                                        trackPoint.getLocation().getLongitude())) {


                                    LogUtils.e("有数据");
                                }
                            }
                        }
                    }

                } catch (Exception e) {

                }
            }

            /**
             * 距离回调
             *
             * @param distanceResponse distanceResponse
             */
            @Override
            public void onDistanceCallback(DistanceResponse distanceResponse) {
                super.onDistanceCallback(distanceResponse);
            }
        };
    }


    public void getCurrentLocation() {
        LocRequest locRequest = new LocRequest(serviceId);
        OnTrackListener onTrackListener = new OnTrackListener() {
            @Override
            public void onLatestPointCallback(LatestPointResponse response) {
                if (0 != response.getStatus()) {
                    return;
                }

                LatestPoint point = response.getLatestPoint();
                if (null == point || mapUtil.isZeroPoint(point.getLocation().getLatitude(),
                        point.getLocation().getLongitude())) {
                    return;
                }

                LatLng currentLatLng = mapUtil.convertTrace2Map(point.getLocation());
                if (null == currentLatLng) {
                    return;
                }

                locTime = point.getLocTime();
                latitude = currentLatLng.latitude;
                longitude = currentLatLng.longitude;

                if (null != mapUtil) {
                    mapUtil.updateStatus(currentLatLng, true);
                }

            }
        };
        // The reply arrives in onEntityListener.onReceiveLocation, which centers the map and
        // updates the reference point.
        mClient.queryRealTimeLoc(locRequest, onEntityListener);
    }

    /**
     * 刷新位置信息
     */
    public void refreshLocation() {
        // Both queries are asynchronous and report to the shared onEntityListener; the handler
        // schedules the next poll whether or not they have answered.
        getCurrentLocation();
        mClient.queryEntityList(entityListRequest, onEntityListener);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        dialog = null;
        // Removing every message stops the 5000 ms poll loop and any pending offline check.
        handler.removeCallbacksAndMessages(null);
    }
}
