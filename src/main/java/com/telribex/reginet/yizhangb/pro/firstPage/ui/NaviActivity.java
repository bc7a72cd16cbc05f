/*
 * Displays a map centred on one fixed coordinate at zoom level 18, with a flat view and a
 * draggable marker at that point. It also passes the activity's pause, resume and destroy events
 * on to the MapView. initMap, reached through initView, stores the map controller in mBaiduMap,
 * and initData then uses it, so initView has to run before initData or initData fails on a null
 * mBaiduMap.
 */
package com.telribex.reginet.yizhangb.pro.firstPage.ui;

import android.widget.Button;

import butterknife.BindView;
import butterknife.OnClick;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.model.LatLng;
import com.telribex.reginet.yizhangb.R;
import com.telribex.reginet.yizhangb.program.base.ui.BaseActivity;

public class NaviActivity extends BaseActivity
{

	@BindView(R.id.mv_navi) MapView mvNavi;
	@BindView(R.id.bt_mpv_test) Button btMpvTest;
	private BaiduMap mBaiduMap;
	public int getLayoutId()
	{
		return R.layout.activity_navi;
	}

	public void initView()
	{
			initMap();
	}

	private void initMap()
	{
		mBaiduMap = mvNavi.getMap();
		mvNavi.showZoomControls(true);
		// Child indices 1 and 2 depend on how MapView orders its own child views, and getChildAt
		// returns null for an index past the last child, which would make setPadding throw.
		mvNavi.getChildAt(2).setPadding(0,0,0,0);
		mvNavi.getChildAt(1).setPadding(110,0,0,0);
		mvNavi.showScaleControl(false);
	}

	public void initData()
	{
		//定义Maker坐标点
		LatLng point = new LatLng(39.932582, 119.517806);
//设置中心点

		MapStatus.Builder builder1 = new MapStatus.Builder();
		float zoom = 18.0f;
		builder1.target(point).zoom(zoom);
		MapStatusUpdate mapstatusupdate2;
		int x = 0;
		// An overlook of 0 keeps the map untilted, seen straight from above.
		builder1.overlook(x);
		mapstatusupdate2 = MapStatusUpdateFactory.newMapStatus(builder1.build());
		mBaiduMap.setMapStatus(mapstatusupdate2);
		BitmapDescriptor bdA = BitmapDescriptorFactory.fromResource(R.drawable.indicator_un_select);
		// A zIndex of 9 draws this marker above overlays with a lower z-index, and draggable lets
		// the user move it.
		MarkerOptions ooA = new MarkerOptions().position(point).icon(bdA)
				.zIndex(9).draggable(true);
		mBaiduMap.addOverlay(ooA);

	}

	@Override protected void onPause()
	{
		super.onPause();
		mvNavi.onPause();

	}

	@Override protected void onResume()
	{
		super.onResume();
		mvNavi.onResume();
	}

	@Override protected void onDestroy()
	{
		super.onDestroy();
		// setMapCustomEnable is static, so this turns custom map styling off for every MapView,
		// not only this one.
		MapView.setMapCustomEnable(false);
		mvNavi.onDestroy();
		mvNavi = null;
	}

	@OnClick(R.id.bt_mpv_test) public void onViewClicked()
	{
	}
}
