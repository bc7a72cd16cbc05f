/*
 * Lists the items of one navigation category, chosen by the id extra, with a banner pager above
 * the list, and locates the user to decide whether category 1 items can be opened. Every network
 * reply and the location fix are funnelled into the single handler as message codes, so all list,
 * banner and flag updates run in one place. initView starts the banner request, the first list
 * page and the location client. Scrolling to the bottom requests the next page. A location fix
 * triggers a server check that sets dingweiTag and wsid, which later go into the detail screen's
 * intent.
 */
package com.telribex.reginet.yizhangb.pro.firstPage.ui;

import android.content.Intent;
import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.google.gson.Gson;
import com.jude.rollviewpager.RollPagerView;
import com.mingle.widget.LoadingView;
import com.telribex.reginet.yizhangb.R;
import com.telribex.reginet.yizhangb.program.base.constant.MyUrl;
import com.telribex.reginet.yizhangb.program.base.ui.BaseActivity;
import com.telribex.reginet.yizhangb.myapp.MyApp;
import com.telribex.reginet.yizhangb.pro.firstPage.adapter.MoreAdapter;
import com.telribex.reginet.yizhangb.pro.firstPage.adapter.MyVPAdapter;
import com.telribex.reginet.yizhangb.pro.firstPage.entity.VPentity;
import com.telribex.reginet.yizhangb.pro.firstPage.entity.YuYueItem;
import com.telribex.reginet.yizhangb.utils.LogUtils;
import com.telribex.reginet.yizhangb.utils.MyHttpUtils;
import com.telribex.reginet.yizhangb.utils.ToastUtil;
import com.telribex.reginet.yizhangb.view.MyListView;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class DaoHangContentActivity extends BaseActivity {


    private RollPagerView moreRollVP;
    private MyListView moreListView;
    private MyVPAdapter myVPAdapter;
    private MoreAdapter moreAdapter;
    /**
     * Backs moreAdapter; pages are appended in arrival order and the list is only cleared in
     * initView.
     */
    private List<YuYueItem.DataBean> list = new ArrayList<>();
    private List<VPentity.DataBean> vplist = new ArrayList<>();
    private ImageView grxxBack;
    private LocationClient mLocationClient;
    private double latitudeT;
    private double longitudeT;
    private TextView place, chooseStation;
    private String placeString;
    /**
     * Moves from 0 to 1 or 2 through message 4, and to 2 when a station is picked by hand; taps
     * on category 1 items are refused until it reaches 2.
     */
    private int dingweiTag = 0;    //定位标记  0== 正在定位 1=附近无服务 2= 可获取服务
    /**
     * Next page to request; raised only after a page arrives with code "1", so a failed page is
     * asked for again on the next scroll.
     */
    private int page = 1;
    /**
     * Set just before a page request and cleared on message 3 or 0, so the scroll handler does not
     * send a second request while one is pending.
     */
    private boolean listLoading;
    private ScrollView actMoreScrollView;
    /**
     * tag1 and tag2 record that the banner and the first list page have each loaded; the loading
     * view hides only when both are true.
     */
    private boolean tag1;
    private boolean tag2;
    private LoadingView loadView;
    TextView footerView;
    private int id;
    private BDLocationListener mBDLocationListener;
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what){
                case 1://定位
                    // Reached from the location listener, so widget updates happen through the
                    // handler and not in the callback itself.
                    place.setText(placeString);
                    HashMap<String,Object> map = new HashMap<>();

                    // The location client reports bd09ll coordinates; they are converted once
                    // here, and the same converted pair is used by the station picker and the
                    // check request.
                    final double[]  doubles = bd09_To_Gcj02(latitudeT,longitudeT);

                    chooseStation.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Only category 1 opens the station picker; for other ids the click
                            // does nothing.
                            if(id==1){
                                Intent intent = new Intent(DaoHangContentActivity.this,PlaceListActivity.class);
                                intent.putExtra("latitude", doubles[0]);
                                intent.putExtra("longitude", doubles[1]);
                                startActivityForResult(intent,0);
                            }

                        }
                    });

                    map.put("latitude",doubles[0]);
                    map.put("longitude",doubles[1]);
                    // The reply comes back as message 4; message 0 reports a network failure.
                    MyHttpUtils.okHttpUtils(map,handler,4,0, MyUrl.URL+ MyUrl.Dingwei);
                    break;

                case 2: //轮播
                    String json1 = (String) msg.obj;
                    LogUtils.e("首页轮播图 数据:" + json1);

                    try {
                        JSONObject jsonObject = new JSONObject(json1);
                        // Only code "1" replaces the banner data; any other code leaves it
                        // unchanged and tag1 unset.
                        if (jsonObject.getString("code").equals("1")) {
                            Gson gson = new Gson();
                            VPentity vPentity = gson.fromJson(json1, VPentity.class);
                            vplist.clear();
                            vplist.addAll(vPentity.getData());
                            myVPAdapter.notifyDataSetChanged();
                            // Auto-play starts only with two or more pages; initView set the delay
                            // to 0.
                            if (vplist.size() >= 2)
                                moreRollVP.setPlayDelay(5000);
                            tag1 = true;
                            dismiss();
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    break;

                case 3: //加载数据
                    // Cleared before parsing, so a bad reply still lets the next scroll retry.
                    listLoading = false;
                    String json3 = (String) msg.obj;
                    LogUtils.e("导航item 数据：" + json3);
                    try {
                        JSONObject jsonObject = new JSONObject(json3);
                        if (jsonObject.getString("code").equals("1")) {
                            Gson gson = new Gson();
                            YuYueItem yyItem = gson.fromJson(json3, YuYueItem.class);
                            page++;
                            list.addAll(yyItem.getData());
                            moreAdapter.notifyDataSetChanged();
                            // An empty page only changes the footer text; another scroll to the
                            // bottom still sends a request for the same page number, one higher
                            // than the last filled page.
                            if(yyItem.getData().size() == 0){
                                footerView.setText("已无更多");
                            }else{
                                footerView.setText("上拉加载更多...");
                            }
                            tag2 = true;
                            dismiss();
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    break;

                case 4: //定位----判断是否可以获取服务

                    String json4 = (String) msg.obj;
                    LogUtils.e("定位 数据" + json4);
                    JSONObject object;
                    try {
                        object = new JSONObject(json4);
                        // Code "2" means no service nearby and "1" means service is available with
                        // a station id. Any other code leaves dingweiTag at 0, so category 1 taps
                        // keep showing the waiting message.
                        if(object.getString("code").equals("2")){
                            dingweiTag = 1;
                        }else if(object.getString("code").equals("1")){
                            dingweiTag = 2;
                            JSONObject data = object.getJSONObject("data");
                            wsid = data.getString("wsid");
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    break;
                case 0:
                    // Also clears the loading flag, so a failed page request can be retried by
                    // scrolling.
                    listLoading = false;
                    ToastUtil.showShort(MyApp.getInstance(),"请检查网络");
                    break;
            }
        }
    };

    public static double x_pi = 52.35987755982988;
    /**
     * Takes latitude then longitude and returns them in the same order, index 0 latitude and index
     * 1 longitude. It first subtracts fixed offsets from both values, then applies small sine and
     * cosine corrections to the polar radius and angle before converting back.
     */
    public static double[] bd09_To_Gcj02(double lat, double lon) {
        double x = lon - 0.0065;
        double y = lat - 0.006;
        double z = Math.sqrt(x * x + y * y) - 0.00002 * Math.sin(y * x_pi);
        double theta = Math.atan2(y, x) - 0.000003 * Math.cos(x * x_pi);
        double tempLon = z * Math.cos(theta);
        double tempLat = z * Math.sin(theta);
        double gps[] = {tempLat,tempLon};
        LogUtils.e("****  yuan:"+lat+"|"+lon+"hou:"+gps[0]+"|"+gps[1]);
        return gps;
    }
    /**
     * Station id passed to the detail screen; it comes from the location check or from the station
     * picker, and it stays null until one of them supplies it.
     */
    private String wsid;


    private class MyBDLocationListener implements BDLocationListener{
        @Override
        public void onReceiveLocation(BDLocation location) {
            // A null fix is ignored and the client keeps running, so a later fix can still arrive.
            if(location!=null) {
                double latitude = location.getLatitude();//获取纬度信息
                double longitude = location.getLongitude();    //获取经度信息
                String address = location.getAddrStr();
                if(address==null){
                    address = "获取位置失败";
                }
                LogUtils.e("tag address:"+address+" latitude:"+latitude+" longitude:"+longitude+"---");
                // Cuts the first two characters whenever the text contains that word anywhere,
                // which assumes the address begins with it.
                if(address.contains("中国")) {
                    address=address.substring(2);
                }
                placeString = address;
                latitudeT = latitude;
                longitudeT = longitude;

                // The handler does the UI and network work. The client is then stopped so its 5000
                // ms repeating scan yields one fix per start.
                handler.sendEmptyMessage(1);
                if(mLocationClient.isStarted())
                    mLocationClient.stop();
            }
        }
    }

    /**
     * 关闭进度条
     */
    private void dismiss() {
        // Both flags are needed; if either request never returns code "1", the loading view stays
        // visible.
        if (tag1 && tag2) {
            loadView.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Switches on the result code, not the request code; the picker is the only activity this
        // screen starts for a result.
        switch (resultCode){
            case 0:
                if(data!=null){
                    // A station picked by hand overrides the wsid from the location check and
                    // lets item taps through.
                    wsid = data.getStringExtra("wsid");
                    dingweiTag = 2;
                    String pl = data.getStringExtra("address");
                    place.setText(pl);
                }
                break;
                default:
                    break;
        }
    }
    /*
     * 定位控制器
     */
    public void getLocation() {
        // Asks for an address with each fix, since the listener shows it as the place text.
        LocationClientOption option = new LocationClientOption();
        option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);
        option.setCoorType("bd09ll");
        option.setScanSpan(5000);
        option.setIsNeedAddress(true);
        option.setNeedDeviceDirect(true);
        mLocationClient.setLocOption(option);
        mLocationClient.start();
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mLocationClient != null) {
            // Unregisters before stopping so no fix is delivered to a finished activity.
            mLocationClient.unRegisterLocationListener(mBDLocationListener);
            if (mLocationClient.isStarted())
                mLocationClient.stop();
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_daohang_content;
    }

    private void loadListDatas() {
        // The full-screen loading view is shown only for the first page; later pages show
        // "loading" in the footer instead.
        if (page == 1) {
            loadView.setVisibility(View.VISIBLE);
        }
        HashMap<String,Object> params = new HashMap<>();
        params.put("category",id);
        params.put("page",page);
        listLoading = true;
        MyHttpUtils.okHttpUtils(params, handler, 3, 0, MyUrl.URL + MyUrl.DaohangItem);
    }

    private void initListView() {
        moreAdapter = new MoreAdapter(this, list);
        moreListView.setAdapter(moreAdapter);



// 添加原生头部和底部到ListView
        View headerView = new View(this);
        // The empty header takes list position 0, so the data item for a clicked position is
        // list.get(position - 1); for example, position 1 maps to index 0.
        moreListView.addHeaderView(headerView);

        footerView = new TextView(this);
        footerView.setText("上拉加载更多...");
        footerView.setBackgroundColor(Color.WHITE);
        footerView.setPadding(100, 5, 5, 5);
        footerView.setGravity(4);
        moreListView.addFooterView(footerView);

        moreListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long hid) {
                // 头部和底部不对应列表项
                if(position < 1 || position > list.size()) return;
                // Category 1 items need a resolved location with service; other categories open
                // directly.
                if(id == 1) {
                    if (dingweiTag == 0) {
                        ToastUtil.showShort(getApplicationContext(), "正在获取您当前的位置, 请稍候！");
                        return;
                    } else if (dingweiTag == 1) {
                        ToastUtil.showShort(getApplicationContext(), "附近无服务！");
                        return;
                    }
                }
                Intent intent = new Intent(getApplication(),YYDetailActivity.class);
                // Category 1 opens the detail screen in "price" mode and every other id in
                // "noprice" mode.
                if(id == 1) {
                    intent.putExtra("tag", "price");
                }else {
                    intent.putExtra("tag", "noprice");
                }

                intent.putExtra("bean", (Serializable) list.get(position-1));
                intent.putExtra("wsid",wsid);
                LogUtils.e("wsid"+wsid);
                startActivity(intent);
            }
        });


    }

    private void initVP() {
        HashMap<String,Object> params = new HashMap<>();
        // The banner type is a string, "1" followed by the id; for example, id 3 sends "13".
        params.put("type","1" + id);
        MyHttpUtils.okHttpUtils(params, handler, 2, 0, MyUrl.URL + MyUrl.LunBo);
    }

    @Override
    public void getPreIntent() {
        // Defaults to 0 when the launching intent carries no id.
        id = getIntent().getIntExtra("id",0);
        LogUtils.e("___"+id);
    }

    @Override
    public void initView() {
        loadView = findViewById(R.id.more_loadView);
        moreRollVP = findViewById(R.id.more_rollVP);
        moreListView = findViewById(R.id.more_listView);
        myVPAdapter = new MyVPAdapter(moreRollVP, vplist, this);
        moreRollVP.setHintView(null);
        moreRollVP.setPlayDelay(0);
        moreRollVP.setAdapter(myVPAdapter);

        initVP();

        initListView();

        // Sets the page list to empty before the first page request, so page 1 starts from an
        // empty list.
        list.clear();
        loadListDatas();
        mLocationClient = new LocationClient(getApplicationContext());
        mBDLocationListener = new MyBDLocationListener();
        mLocationClient.registerLocationListener(mBDLocationListener);
        getLocation();
        chooseStation = findViewById(R.id.chooseStation);
        place = findViewById(R.id.more_place);
        grxxBack = findViewById(R.id.grxx_back);
        grxxBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        actMoreScrollView = findViewById(R.id.act_more_scrollView);
        actMoreScrollView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {

                    case MotionEvent.ACTION_UP:
                        if (actMoreScrollView.getScrollY() <= 0) {
                        } else {
                        }

                        //判断是否已经到达底部
                        int height = actMoreScrollView.getChildAt(0).getMeasuredHeight();
                        int scrollY = actMoreScrollView.getScrollY();
                        int height1 = actMoreScrollView.getHeight();
                        // A 5 px slack counts as the bottom. Each ACTION_UP at the bottom fires
                        // another request, unless one is already in flight.
                        if (height - 5 <= scrollY + height1 && !listLoading) {
                            footerView.setText("正在加载...");
                            loadListDatas();
                        }
                        break;
                    default:
                        break;
                }
                // Returning false lets the scroll view still handle the touch and scroll normally.
                return false;
            }

        });
    }
}
