/*
 * Runs the enterprise area screen: it asks the server whether the user is an enterprise user,
 * fills a horizontal weekly-new list and a vertical hot-shop list, and handles the enter and apply
 * buttons. All server replies arrive on one Handler, keyed by message code: 1 for enterprise
 * status, 2 for weekly new, 3 for hot shops and 0 for network errors. Hot shops are first
 * requested without coordinates. They are requested again once the Baidu location listener reports
 * a positive latitude and longitude, which are also kept for the apply flow. The apply flow builds
 * a registration URL from a saved region_id, saved or live coordinates, or a city picked in
 * CityPickerActivity, and opens it in OnlyWebActivity.
 */
package com.telribex.reginet.yizhangb.program.home.enterprise.ui;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.telribex.reginet.yizhangb.R;
import com.telribex.reginet.yizhangb.myapp.MyApp;
import com.telribex.reginet.yizhangb.program.base.adapter.TongAdapter;
import com.telribex.reginet.yizhangb.program.base.constant.Config;
import com.telribex.reginet.yizhangb.program.base.constant.MyUrl;
import com.telribex.reginet.yizhangb.program.base.ui.BaseActivity;
import com.telribex.reginet.yizhangb.program.home.enterprise.adapter.EnterpriseHotShopRvAdapter;
import com.telribex.reginet.yizhangb.program.home.enterprise.entity.EnterpriseShopJson;
import com.telribex.reginet.yizhangb.program.home.enterprise.entity.EnterpriseShopNewJson;
import com.telribex.reginet.yizhangb.program.home.enterprise.interfaces.OnHotShopItemClickListener;
import com.telribex.reginet.yizhangb.program.home.enterprise.service.ui.ServiceEnterpriseListActivity;
import com.telribex.reginet.yizhangb.program.mine.login.ui.LoginWithSmsActivity;
import com.telribex.reginet.yizhangb.program.other.web.ui.OnlyWebActivity;
import com.telribex.reginet.yizhangb.utils.CommonUtil;
import com.telribex.reginet.yizhangb.utils.DialogUtil;
import com.telribex.reginet.yizhangb.utils.LogUtils;
import com.telribex.reginet.yizhangb.utils.MyHttpUtils;
import com.telribex.reginet.yizhangb.utils.SaveOrDeletePrefrence;
import com.telribex.reginet.yizhangb.utils.ToastUtil;
import com.telribex.reginet.yizhangb.view.FullyLinearLayoutManager;
import com.telribex.reginet.yizhangb.view.citypicker.CityPickerActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

import xyz.zpayh.adapter.OnItemClickListener;

public class EnterpriseActivity extends BaseActivity {
    @BindView(R.id.iv_enter_enterprise)
    ImageView ivEnterEnterprise;
    @BindView(R.id.iv_apply_account)
    ImageView ivApplyAccount;
    @BindView(R.id.rv_shop_new)
    RecyclerView rvShopNew;
    @BindView(R.id.ll_shop_new)
    LinearLayout llShopNew;
    @BindView(R.id.rv_shop_list)
    RecyclerView rvShopList;
    @BindView(R.id.ll_shop_list)
    LinearLayout llShopList;

    /**
     * shopNewAdapter gets newList from handler case 2 on each reply; shopHotAdapter is built over
     * shopList in initRV and refreshed by handler case 3.
     */
    private TongAdapter shopNewAdapter;
    private EnterpriseHotShopRvAdapter shopHotAdapter;

    @Override
    protected void onResume() {
        // This runs each time the activity resumes, including returns from the pages this screen
        // opens, so the enter button image follows the latest status; the 1 passed here is the
        // message code handled by case 1 of handler.
        super.onResume();
        //发送请求,查询是否是企业用户
        MyHttpUtils.okHttpUtilsHead(this, new HashMap<>(), handler, 1, 0, MyUrl.IsEnterpriseUser);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activtiy_enterprise;
    }

    @Override
    public void initView() {
        initTitleBar("企业专区");
        initRV();
    }

    @Override
    public void getPreIntent() {

    }

    @Override
    public void initData() {
        //请求每周上新服务 数据
        MyHttpUtils.okHttpUtilsHead(this, new HashMap<String, Object>(), handler, 2, 0, MyUrl.HotSecondService);
        //请求热门商铺数据
        Map<String, Object> map = new HashMap<>();
        // If no positive fix has been stored yet, the request goes out without coordinates; the
        // location listener repeats it with coordinates once a usable fix arrives.
        if (mLatitude != null && mLongitude != null && mLatitude > 0 && mLongitude > 0) {
            map.put("latitude", mLatitude);
            map.put("longitude", mLongitude);
        }
        MyHttpUtils.okHttpUtilsHead(this, map, handler, 3, 0, MyUrl.HotStore);
        // Location starts only after both requests are sent, so neither list waits on a location
        // fix.
        loadPermission();
    }

    private void loadPermission() {
        // Only permissions not yet granted are requested; if none are missing, location starts at
        // once, otherwise the answer comes back in onRequestPermissionsResult under
        // Config.PERMISSION_REQUEST_MY_REQUEST. Below API 23 runtime requests do not exist, so
        // location starts directly.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            //检查权限（NEED_PERMISSION）是否被授权 PackageManager.PERMISSION_GRANTED表示同意授权
            List<String> permissions = new ArrayList<>();
            //检查定位、电话、存储和系统设置权限
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                permissions.add(Manifest.permission.ACCESS_FINE_LOCATION);
            }
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
                permissions.add(Manifest.permission.CALL_PHONE);
            }
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                permissions.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
            }
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_SETTINGS) != PackageManager.PERMISSION_GRANTED) {
                permissions.add(Manifest.permission.WRITE_SETTINGS);
            }
            if (!permissions.isEmpty()) {
                requestPermissions(permissions.toArray(new String[permissions.size()]), Config.PERMISSION_REQUEST_MY_REQUEST);//自定义的code
            } else {
                //如果权限已经授权了 就直接调用方法
                getLocation();
            }
        } else {
            //如果是6.0以下的 那就直接调用方法好了
            getLocation();
        }
    }

    //拿到定位权限之后的调用
    public void getLocation() {
        // The client and listener are created lazily on the first call and reused on later calls,
        // so the permission result path does not build a second client.
        if (mLocationClient == null) {
            //声明LocationClient类
            mLocationClient = new LocationClient(this);
        }
        if (mBDLocationListener == null) {
            //自定义监听器
            mBDLocationListener = new MyBDLocationListener();
        }
        //注册监听函数
        mLocationClient.registerLocationListener(mBDLocationListener);
        //声明LocationClientOption类
        LocationClientOption option = new LocationClientOption();
        option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);//设置定位精确度，可选
        option.setCoorType("bd09ll");//设置百度经纬度坐标系，可选
        // With a 5000 ms scan span the client reports every 5 seconds until the listener stops it
        // after the first accepted fix.
        option.setScanSpan(5000);//设置定位间隔时间5秒
        option.setIsNeedAddress(true);//设置需要位置信息，可选
        option.setIsNeedLocationPoiList(true);//设置需要推荐的位置信息，可选
        option.setNeedDeviceDirect(true);//设置为true需要手机方向信息
        mLocationClient.setLocOption(option);
        //开启定位客户端
        mLocationClient.start();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // 如果权限验证返回为空也直接return，什么都不处理
        if (grantResults == null || grantResults.length == 0) {
            return;
        }
        switch (requestCode) {
            case Config.PERMISSION_REQUEST_MY_REQUEST:
                // The decision reads the current location permission state rather than
                // grantResults, so it depends only on location even when the user answered the
                // other requested permissions differently.
                if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {//判断是否有定位权限
                    //打开了定位权限
                    LogUtils.e("现在有定位权限");
                    getLocation();
                } else {
                    //没有开启定位权限
                    ToastUtil.showLong(this, "没有开启定位权限，定位失败");
                    // After sending the user to the app details page, getLocation is still
                    // attempted; any exception it throws is only printed.
                    DialogUtil.openAppDetails(this, "定位");
                    try {
                        LogUtils.e("挣扎ing……");
                        getLocation();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                break;
        }
    }

    /**
     * Last coordinates reported by the location listener, null until the first report; they are
     * stored even when rejected, so initData and applyAccount repeat the positive check before
     * using them.
     */
    private Double mLatitude, mLongitude;

    private MyBDLocationListener mBDLocationListener;//自定义的定位监听器
    private LocationClient mLocationClient;

    private class MyBDLocationListener implements BDLocationListener {

        @Override
        public void onReceiveLocation(BDLocation location) {
            if (location != null) {
                mLatitude = location.getLatitude();
                mLongitude = location.getLongitude();
                // A fix is accepted only when both values are positive; for example 30.5, 114.3 is
                // accepted, while 0, 0 or any negative value leaves the client running for the
                // next 5-second report.
                if (mLatitude != null && mLongitude != null && mLatitude > 0 && mLongitude > 0) {
                    //关闭定位客户端
                    if (mLocationClient != null && mLocationClient.isStarted()) {
                        if (mBDLocationListener != null) {
                            mLocationClient.unRegisterLocationListener(mBDLocationListener);
                        }
                        mLocationClient.stop();
                    }
                    //得到定位信息后,按位置重新请求热门商铺
                    shopHotAdapter.setLocation(mLatitude, mLongitude);
                    Map<String, Object> map = new HashMap<>();
                    map.put("latitude", mLatitude);
                    map.put("longitude", mLongitude);
                    MyHttpUtils.okHttpUtilsHead(EnterpriseActivity.this, map, handler, 3, 0, MyUrl.HotStore);
                }
            }
        }
    }

    /**
     * isEnterprise is set only by handler case 1 and decides which page the enter button opens; it
     * stays false until a reply with code "1" arrives.
     */
    private Boolean isEnterprise = false;
    private List<EnterpriseShopNewJson.DataBean> newList = new ArrayList<>();
    private List<EnterpriseShopJson.DataBean> shopList = new ArrayList<>();
    /**
     * The no-argument Handler binds to the looper of the thread that builds the activity, its UI
     * thread, so every case may touch views directly; each case number matches the code passed to
     * MyHttpUtils.okHttpUtilsHead.
     */
    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 0:
                    ToastUtil.showShort(MyApp.getInstance(), "请检查网络");
                    break;
                case 1:
                    String json = (String) msg.obj;
                    LogUtils.e("验证是否是企业用户：json：" + json);
                    try {
                        JSONObject object = new JSONObject(json);
                        // Any code other than "1" is treated as a non-enterprise user. If data or
                        // enterprise_image is missing, getString throws after isEnterprise is
                        // already true, and the catch leaves the current image in place.
                        if (object.getString("code").equals("1")) {
                            isEnterprise = true;
                            //1.已开通企业的用户，显示“进入企业按钮”
                            String enterprise_image = object.getJSONObject("data").getString("enterprise_image");
                            LogUtils.e("enterprise_image :" + enterprise_image);
                            // org.json's getString turns a JSON null into the text "null", so that
                            // text is treated the same as an empty image URL and the default
                            // picture is shown.
                            if (!TextUtils.isEmpty(enterprise_image) && !"null".equals(enterprise_image)) {//有开通图片
                                LogUtils.e("有图");
                                Glide.with(EnterpriseActivity.this).load(enterprise_image).into(ivEnterEnterprise);
                            } else {//没有开图片数据,就拿默认图
                                LogUtils.e("没有图");
                                Glide.with(EnterpriseActivity.this).load(R.mipmap.bg_enterprise_mine).into(ivEnterEnterprise);
                            }
                        } else {
                            isEnterprise = false;
                            //2.未开企业，显示”开通企业管理账号按钮“
                            Glide.with(EnterpriseActivity.this).load(R.mipmap.bg_enterprise_account).into(ivEnterEnterprise);
                        }
                    } catch (Exception e) {
                        LogUtils.e("e:" + e.toString());
                        e.printStackTrace();
                    }
                    break;
                case 2:
                    String newJson = (String) msg.obj;
                    LogUtils.e("每周上新服务 数据:" + newJson);
                    try {
                        JSONObject object = new JSONObject(newJson);
                        // The list is cleared before parsing, so a successful reply with empty
                        // data empties the list and hides the whole weekly-new section instead of
                        // keeping old items.
                        if ("1".equals(object.getString("code"))) {
                            if (newList == null) {
                                newList = new ArrayList<>();
                            }
                            newList.clear();
                            EnterpriseShopNewJson shopJson = new Gson().fromJson(newJson, EnterpriseShopNewJson.class);
                            if (shopJson != null && shopJson.getData() != null && shopJson.getData().size() > 0) {
                                newList.addAll(shopJson.getData());
                                llShopNew.setVisibility(View.VISIBLE);
                            } else {
                                llShopNew.setVisibility(View.GONE);
                            }
                            shopNewAdapter.setData(newList);
                            shopNewAdapter.notifyDataSetChanged();
                        } else {
                            ToastUtil.showShort(EnterpriseActivity.this, object.getString("message"));
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                case 3:
                    String hostStore = (String) msg.obj;
                    LogUtils.e("热门商铺 数据:" + hostStore);
                    try {
                        JSONObject object = new JSONObject(hostStore);
                        // This case handles both the coordinate-free request from initData and the
                        // located one from the listener; whichever reply is handled last sets the
                        // list and the section's visibility.
                        if ("1".equals(object.getString("code"))) {
                            if (shopList == null) {
                                shopList = new ArrayList<>();
                            }
                            shopList.clear();
                            EnterpriseShopJson hotJson = new Gson().fromJson(hostStore, EnterpriseShopJson.class);
                            if (hotJson != null && hotJson.getData() != null && hotJson.getData().size() > 0) {
                                shopList.addAll(hotJson.getData());
                                llShopList.setVisibility(View.VISIBLE);
                            } else {
                                llShopList.setVisibility(View.GONE);
                            }
                            // initListener reads shopList by adapter position, so the rows shown
                            // and the services clicked come from this same list.
                            shopHotAdapter.setList(shopList);
                        } else {
                            ToastUtil.showShort(EnterpriseActivity.this, object.getString("message"));
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
            }
        }
    };


    /**
     * Both lists use FullyLinearLayoutManager, and only the weekly-new one scrolls horizontally;
     * both adapters must exist before initListener and before any handler reply, since both use
     * them without null checks.
     */
    private void initRV() {
        //初始化每周上新
        FullyLinearLayoutManager newManager = new FullyLinearLayoutManager(this);
        newManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rvShopNew.setLayoutManager(newManager);
        shopNewAdapter = new TongAdapter();
        rvShopNew.setAdapter(shopNewAdapter);

        //初始化热门商铺
        rvShopList.setLayoutManager(new FullyLinearLayoutManager(this));
        shopHotAdapter = new EnterpriseHotShopRvAdapter(this, shopList);
        rvShopList.setAdapter(shopHotAdapter);
    }

    @OnClick({R.id.iv_apply_account, R.id.iv_enter_enterprise})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_apply_account:
                applyAccount();
                break;
            case R.id.iv_enter_enterprise:
                // Before the case-1 reply arrives, the default false sends the user to
                // EnterEnterpriseActivity.
                if (isEnterprise) {//进入企业管理列表页面
                    startActivityForResult(new Intent(EnterpriseActivity.this, ServiceEnterpriseListActivity.class), REQUEST_CODE_PICK_CITY);
                } else {//跳转到开通企业账号页面,让他们提交用户信息
                    startActivityForResult(new Intent(EnterpriseActivity.this, EnterEnterpriseActivity.class), REQUEST_CODE_PICK_CITY);
                }
                break;
        }
    }

    /**
     * 申请开通企业专区需要登录后进入申请页面
     */
    private void applyAccount() {
        // Login is checked first; without it the user goes to SMS login and no URL is built.
        if (CommonUtil.checkLogin(this)) {
            String url = "https://service.enterprise.example/enterprise_register?token=" + SaveOrDeletePrefrence.look(this, "token");
            //1.同城时，传入地址region_id
            //2.1.异地 传入定位的经纬度:lat,lon一起传入
            //2.2.当定位为空时，进入弹出一个切换城市的弹窗，不做其他操作!
            String region_id = SaveOrDeletePrefrence.look(this, "region_id");
            // Sources are tried in order: saved region_id, then saved latitude and longitude, then
            // the live fix, then the city picker; empty, "defaul" and "0" count as absent. For
            // example, region_id "0" with saved latitude "30.5" and longitude "114.3" appends
            // &lat=30.5&lon=114.3.
            if (TextUtils.isEmpty(region_id) || "defaul".equals(region_id) || "0".equals(region_id)) {//表示region_id为空,就拿手机的经纬度
                String latitude = SaveOrDeletePrefrence.look(this, "latitude");
                String longitude = SaveOrDeletePrefrence.look(this, "longitude");
                // Saved values starting with "-" are rejected, in line with the positive-only rule
                // applied to live fixes.
                if (!TextUtils.isEmpty(latitude) && !"defaul".equals(latitude) && !"0".equals(latitude) && !latitude.startsWith("-")
                        && !TextUtils.isEmpty(longitude) && !"defaul".equals(longitude) && !"0".equals(longitude) && !longitude.startsWith("-")) {
                    url += "&lat=" + latitude + "&lon=" + longitude;
                } else if (mLatitude != null && mLongitude != null && mLatitude > 0 && mLongitude > 0) {
                    url += "&lat=" + mLatitude + "&lon=" + mLongitude;
                } else {//上面两次都取不到定位,就弹窗让用户手动去选择城市
                    // Returning here opens no page now; the registration page opens later from
                    // onActivityResult if a city is picked.
                    cityDialogShow();
                    return;
                }
            } else {//有region_id用region_id
                url += "&region_id=" + region_id;
            }
            Intent intent = new Intent(this, OnlyWebActivity.class);
            intent.putExtra("url", url);
            intent.putExtra("shared", -2);
            intent.putExtra("title", "企业入驻");
            // onActivityResult handles only request code 0, so the return from this page only
            // triggers the status refresh in onResume.
            startActivityForResult(intent, 1);
        } else {
            ToastUtil.showShort("您还没有登录");
            startActivity(new Intent(EnterpriseActivity.this, LoginWithSmsActivity.class));
        }
    }

    /**
     * 定位失败,弹窗让用户去选择城市
     */
    private void cityDialogShow() {
        LogUtils.e("cityDialogShow:");
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("定位失败");
        builder.setMessage("定位失败，请手动选择城市");
        // The dialog cannot be dismissed by back or outside taps, so the user must press a button;
        // the negative button just closes it.
        builder.setCancelable(false);
        builder.setPositiveButton("立即选择", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                ChoiceCityPopupWindow();
            }
        });

        builder.setNegativeButton("取消", null);
        builder.show();
    }

    /**
     * Code 0 is also passed by the enter button and the hot-shop click, so any of their RESULT_OK
     * returns reaches the picked_id check in onActivityResult.
     */
    private static final int REQUEST_CODE_PICK_CITY = 0;

    private void ChoiceCityPopupWindow() {
        Intent intent = new Intent(EnterpriseActivity.this, CityPickerActivity.class);
        // now_city is always sent as an empty string.
        String cityName = "";
        intent.putExtra("now_city", cityName);//传递的城市名
        startActivityForResult(intent, REQUEST_CODE_PICK_CITY);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_CODE_PICK_CITY && resultCode == RESULT_OK) {
            //选择开通企业地区返回的上一页
            if (data != null) {
                String picked_city = data.getStringExtra("picked_city");
                String region_id = data.getStringExtra("picked_id");
                // With picked_id "12" the URL ends in &region_id=12 and opens the same page as
                // applyAccount; an empty or absent picked_id opens nothing.
                if (!TextUtils.isEmpty(region_id)) {//有参数需要拼接在URL中最后
                    String url = "https://service.enterprise.example/enterprise_register?token=" + SaveOrDeletePrefrence.look(this, "token");
                    url += "&region_id=" + region_id;
                    Intent intent = new Intent(this, OnlyWebActivity.class);
                    intent.putExtra("url", url);
                    intent.putExtra("shared", -2);
                    intent.putExtra("title", "企业入驻");
                    startActivityForResult(intent, 1);
                }
            }
        }
    }

    @Override
    public void initListener() {
        // A hot-shop click carries a shop position and a service position inside that shop, and
        // both index shopList as last set by handler case 3.
        shopHotAdapter.setOnItemClickListener(new OnHotShopItemClickListener() {
            @Override
            public void onItemItemClick(int position, int childsPosition) {
                Intent intent = new Intent(EnterpriseActivity.this, EnterpriseServiceDetailActivity.class);
                intent.putExtra("service_id", shopList.get(position).getService_list().get(childsPosition).getId());
                startActivityForResult(intent, REQUEST_CODE_PICK_CITY);
            }
        });
        // A weekly-new click indexes newList, the same list handed to shopNewAdapter by handler
        // case 2.
        shopNewAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                Intent intent = new Intent(EnterpriseActivity.this, EnterpriseServiceDetailActivity.class);
                intent.putExtra("service_id", newList.get(position).getId());
                startActivityForResult(intent, 1);
            }
        });
    }
}
