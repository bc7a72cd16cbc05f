/*
 * Tracks a service worker on a Baidu map by polling the trace service for the entity whose
 * entity_car column equals the worker's name. initData builds one LBSTraceClient and one
 * EntityListRequest and then starts handler, which runs a query and re-posts itself every 5000 ms.
 * listener places the first returned entity's latest position as the only marker and centers the
 * map, or shows an offline message. The loop runs until onDestroy clears the handler's queue.
 */
package com.telribex.reginet.yizhangb.program.mine.order.service.ui;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.TextView;

import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.model.LatLng;
import com.baidu.trace.LBSTraceClient;
import com.baidu.trace.api.entity.EntityInfo;
import com.baidu.trace.api.entity.EntityListRequest;
import com.baidu.trace.api.entity.EntityListResponse;
import com.baidu.trace.api.entity.FilterCondition;
import com.baidu.trace.api.entity.OnEntityListener;
import com.baidu.trace.model.CoordType;
import com.telribex.reginet.yizhangb.R;
import com.telribex.reginet.yizhangb.program.base.ui.BaseActivity;
import com.telribex.reginet.yizhangb.utils.DialogUtil;

import java.util.HashMap;
import java.util.List;

/**
 * 状态跟踪: the worker's last position from the trace service, asked again every 5 seconds.
 */
public class ServiceWorkLocationActivity extends BaseActivity {

    /**
     * Trace service the workers' devices report to.
     */
    private static final long SERVICE_ID = 156400;

    private MapView mapView;
    private TextView tvWorkmanState;
    private LBSTraceClient client;
    private EntityListRequest request;
    private String workmanName;
    private String workmanPhone;

    /**
     * Every message, whatever its what value, runs one query and queues the next, so a single
     * sendEmptyMessage starts a loop with one pending message at a time.
     */
    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            client.queryEntityList(request, listener);
            sendEmptyMessageDelayed(1, 5000);
        }
    };

    /**
     * Only the first entity is used, although up to 100 are requested; clearing the map first
     * keeps exactly one marker on it.
     */
    private OnEntityListener listener = new OnEntityListener() {
        @Override
        public void onEntityListCallback(EntityListResponse response) {
            List<EntityInfo> infos = response.getEntities();
            if (infos == null || infos.isEmpty()) {
                tvWorkmanState.setText("当前服务人员不在线，可联系服务人员");
                return;
            }
            // The trace SDK's LatLng is copied into the map SDK's LatLng; both are in bd09ll
            // because the request asks for that output.
            com.baidu.trace.model.LatLng location = infos.get(0).getLatestLocation().getLocation();
            LatLng ll = new LatLng(location.getLatitude(), location.getLongitude());
            mapView.getMap().clear();
            mapView.getMap().addOverlay(new MarkerOptions().position(ll)
                    .icon(BitmapDescriptorFactory.fromResource(R.mipmap.title_icon_location)));
            mapView.getMap().setMapStatus(MapStatusUpdateFactory.newLatLng(ll));
            tvWorkmanState.setText("服务人员" + workmanName + "正在赶来");
        }
    };

    @Override
    public int getLayoutId() {
        return R.layout.activity_service_work_location;
    }

    @Override
    public void getPreIntent() {
        workmanName = getIntent().getStringExtra("workman_name");
        workmanPhone = getIntent().getStringExtra("workman_phone");
    }

    @Override
    public void initView() {
        initTitleBar("状态跟踪");
        mapView = findViewById(R.id.mv_workman_location);
        tvWorkmanState = findViewById(R.id.tv_workman_state);
        findViewById(R.id.tv_call_workman).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DialogUtil.showCallDialog(ServiceWorkLocationActivity.this, workmanPhone);
            }
        });
    }

    @Override
    public void initData() {
        client = new LBSTraceClient(getApplicationContext());
        // only workers active in the last 5 minutes, picked by name
        FilterCondition condition = new FilterCondition();
        // The cut-off is in seconds and is fixed when the screen opens: at a clock of 1,000,000 s
        // it is 999,700, and later polls reuse that value.
        condition.setActiveTime(System.currentTimeMillis() / 1000 - 300);
        HashMap<String, String> columns = new HashMap<>();
        // The name from the workman_name extra is the only key that selects the worker.
        columns.put("entity_car", workmanName);
        condition.setColumns(columns);
        request = new EntityListRequest();
        request.setServiceId(SERVICE_ID);
        request.setPageIndex(1);
        request.setPageSize(100);
        request.setFilterCondition(condition);
        request.setCoordTypeOutput(CoordType.bd09ll);
        // Must come after client and request are built, since handleMessage uses both.
        handler.sendEmptyMessage(1);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // MapView needs the activity's resume, pause and destroy calls forwarded to it.
        mapView.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mapView.onPause();
    }

    @Override
    protected void onDestroy() {
        // The queue is cleared first, which stops the 5-second loop before the map is destroyed.
        handler.removeCallbacksAndMessages(null);
        mapView.onDestroy();
        super.onDestroy();
    }
}
