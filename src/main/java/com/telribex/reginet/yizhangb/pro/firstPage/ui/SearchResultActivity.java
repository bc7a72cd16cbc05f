/*
 * Shows the server's results for the term passed in the "key" extra and, alongside that, asks the
 * device for its location. initData binds MoreAdapter to searchEntityList, sends the search with
 * the stored city, then starts the location client. A non-null fix is stored and posted as message
 * 1, which sends the coordinates to the Dingwei endpoint; its reply, message 4, sets dingweiTag
 * and possibly wsid. Search replies arrive as message 6 and refill the shared list in place.
 */
package com.telribex.reginet.yizhangb.pro.firstPage.ui;

import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;

import butterknife.BindView;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.google.gson.Gson;
import com.telribex.reginet.yizhangb.R;
import com.telribex.reginet.yizhangb.constant.MyUrl;
import com.telribex.reginet.yizhangb.mainUi.base.BaseActivity;
import com.telribex.reginet.yizhangb.myapp.MyApp;
import com.telribex.reginet.yizhangb.pro.firstPage.adapter.MoreAdapter;
import com.telribex.reginet.yizhangb.pro.firstPage.entity.YuYueItem;
import com.telribex.reginet.yizhangb.utils.LogUtils;
import com.telribex.reginet.yizhangb.utils.MyHttpUtils;
import com.telribex.reginet.yizhangb.utils.SaveOrDeletePrefrence;
import com.telribex.reginet.yizhangb.utils.ToastUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 搜索结果
 */
public class SearchResultActivity extends BaseActivity {

  @BindView(R.id.search_listView)
  ListView searchListView;
  @BindView(R.id.ll_search_no_result)
  LinearLayout ll_search_no_result;

  private String key;
  private MoreAdapter moreAdapter;
  /**
   * This list is handed to moreAdapter in initData, and results are copied into it rather than
   * replacing it, so the adapter keeps seeing the current data.
   */
  private List<YuYueItem.DataBean> searchEntityList = new ArrayList<>();
  private LocationClient mLocationClient;
  private BDLocationListener mBDLocationListener;
  private String placeString;

  private double latitudeT;
  private double longitudeT;

  private String wsid;
  /**
   * Starts at 0; it becomes 1 when the Dingwei reply code is "2", and 2 when the code is "1", in
   * which case wsid is also set.
   */
  private int dingweiTag = 0;

  private Handler handler = new Handler() {
    @Override
    public void handleMessage(Message msg) {
      super.handleMessage(msg);
      switch (msg.what) {
        case 0:
          ToastUtil.showShort(MyApp.getInstance(),"请检查网络！");
          break;
        case 1:
          // Message 1 is sent by the location listener right after latitudeT and longitudeT are
          // set, so these are the latest fix. Replies return as 4 and failures as 0.
          Map<String, Object> mm = new HashMap<String, Object>();
          mm.put("latitude", latitudeT);
          mm.put("longitude", longitudeT);
          MyHttpUtils.okHttpUtils(mm, handler, 4, 0, MyUrl.URL + MyUrl.Dingwei);//判断当前所选的地址属于哪里
          break;
        case 4:
          String json2 = (String) msg.obj;
          LogUtils.e("定位 数据" + json2);
          try {
            JSONObject ob = new JSONObject(json2);
            if (ob.getString("code").equals("2")) {
              dingweiTag = 1;
            } else if (ob.getString("code").equals("1")) {
              dingweiTag = 2;
              JSONObject ob2 = ob.getJSONObject("data");
              wsid = ob2.getString("wsid");
            }
          } catch (JSONException e) {
            e.printStackTrace();
          }
          break;

        case 6:
          String json = (String) msg.obj;
          LogUtils.e("搜索结果  数据" + json);
          try {
            JSONObject jsonObject = new JSONObject(json);
            if (jsonObject.getString("code").equals("1")) {
              Gson gson = new Gson();
              YuYueItem rspEntity = gson.fromJson(json, YuYueItem.class);
              // An empty result shows the no-result layout and leaves the list untouched; a
              // non-empty one replaces the list contents and refreshes the ListView.
              if (rspEntity.getData().size() == 0) {
                ll_search_no_result.setVisibility(View.VISIBLE);
              } else {
                searchEntityList.clear();
                searchEntityList.addAll(rspEntity.getData());
                moreAdapter.notifyDataSetChanged();
              }
            } else {
              ToastUtil.showShort(jsonObject.getString("message"));
            }
          } catch (JSONException e) {
            e.printStackTrace();
          }
          break;
      }
    }
  };

  private void loadDatas() {
    //{"key":”搜索内容”,"city":"选择城市"}
    Map<String, Object> map = new HashMap<>();
    map.put("key", key);
    // The city is read from preferences at call time, so results follow whichever city is stored
    // then.
    map.put("city", SaveOrDeletePrefrence.look(SearchResultActivity.this,"city"));
    MyHttpUtils.okHttpUtils(map,
      handler,
      6,
      0, MyUrl.SearchService);
  }

  public void getLocation() {
    // Asks for bd09ll coordinates with an address and a 5000 ms request interval, then starts the
    // client, which reports to MyBDLocationListener.
    LocationClientOption option = new LocationClientOption();
    option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);//可选，设置定位模式，默认高精度
    option.setCoorType("bd09ll"); //可选，设置返回经纬度坐标类型，默认gcj02
    option.setScanSpan(5000); //可选，设置发起定位请求的间隔，int类型，单位ms
    option.setIsNeedAddress(true); //可选，设置是否需要地址信息，默认不需要
    option.setNeedDeviceDirect(true);
    mLocationClient.setLocOption(option);
    mLocationClient.start();
  }

  // define the listener
  private class MyBDLocationListener implements BDLocationListener {
    @Override
    public void onReceiveLocation(BDLocation location) {
      // Null fixes are ignored and leave the client running; a missing address is replaced with a
      // failure text.
      if (location != null) {
        double latitude = location.getLatitude();
        double longitude = location.getLongitude();
        String address = location.getAddrStr();
        if (address == null) {
          address = "获取位置失败";
        }
        LogUtils.e("tag address:" + address + " latitude:" + latitude +
          " longitude:" + longitude + "---");
        placeString = address;
        latitudeT = latitude;
        longitudeT = longitude;
        handler.sendEmptyMessage(1);
        // Stopping after this fix ends the repeating 5000 ms requests.
        if(mLocationClient.isStarted()){
          mLocationClient.stop();
        }
      }
    }
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    // The client is created in initData, hence the null check. The listener is unregistered and
    // the client stopped if it is still running.
    if (mLocationClient != null) {
      mLocationClient.unRegisterLocationListener(mBDLocationListener);
      if (mLocationClient.isStarted()) {
        mLocationClient.stop();
      }
    }
  }

  @Override
  public int getLayoutId() {
    return R.layout.activity_search_result;
  }

  @Override
  public void getPreIntent() {
    key = getIntent().getStringExtra("key");
  }

  @Override
  public void initView() {
    initTitleBar("搜索结果");
  }

  @Override
  public void initData() {
    // The adapter must exist before loadDatas, since the message 6 reply calls
    // notifyDataSetChanged on it.
    moreAdapter = new MoreAdapter(this, searchEntityList);
    searchListView.setAdapter(moreAdapter);

    loadDatas();

    mLocationClient = new LocationClient(getApplicationContext());
    //声明LocationClient类
    mBDLocationListener = new MyBDLocationListener();
    mLocationClient.registerLocationListener(mBDLocationListener);    //注册监听函数
    getLocation();
  }

  @Override
  public void initListener() {
  }
}
