/*
 * Drives the app's home screen. The fragment sizes its tiles from the screen width and reads a
 * permission map passed in as a JSON argument. It then asks for location permission and locates
 * the device with the Baidu LocationClient. The located or stored city is turned into a region id
 * or coordinates, and updateAddress sends a batch of MyHttpUtils requests with it. Each response
 * comes back to the shared Handler, tagged with a message code, and fills one section: banners,
 * module icons, person/car/family tiles, the activity button, hot services, products, and the
 * weather or service-order card. QR scan results and city-picker results return through
 * onActivityResult and can restart that request cycle. Location state is kept both in fields
 * (wsid, locationCity, city1) and in SaveOrDeletePrefrence keys.
 */
package com.telribex.reginet.yizhangb.program.home.firstpage;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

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
import com.mingle.widget.LoadingView;
import com.telribex.reginet.yizhangb.R;
import com.telribex.reginet.yizhangb.myapp.MyApp;
import com.telribex.reginet.yizhangb.program.base.adapter.TongAdapter;
import com.telribex.reginet.yizhangb.program.base.constant.Config;
import com.telribex.reginet.yizhangb.program.base.constant.MyUrl;
import com.telribex.reginet.yizhangb.program.base.entity.ActivityCollector;
import com.telribex.reginet.yizhangb.program.base.fragment.LazyloadFragment;
import com.telribex.reginet.yizhangb.program.home.enterprise.entity.HotServJson;
import com.telribex.reginet.yizhangb.program.home.enterprise.ui.EnterpriseActivity;
import com.telribex.reginet.yizhangb.program.home.firstpage.adapter.HomeServiceIconAdapter;
import com.telribex.reginet.yizhangb.program.home.firstpage.entity.ActivityBannerJson;
import com.telribex.reginet.yizhangb.program.home.firstpage.entity.FirstActivityJson;
import com.telribex.reginet.yizhangb.program.home.firstpage.entity.MoudleJson;
import com.telribex.reginet.yizhangb.program.home.firstpage.entity.PersonCarFamilyJson;
import com.telribex.reginet.yizhangb.program.home.firstpage.entity.RecommendServiceJson;
import com.telribex.reginet.yizhangb.program.home.firstpage.entity.ServiceWeatherJson;
import com.telribex.reginet.yizhangb.program.home.firstpage.entity.WeatherServiceBean;
import com.telribex.reginet.yizhangb.program.home.scan.entity.ChongzhikaJson;
import com.telribex.reginet.yizhangb.program.home.scan.ui.ChongzhikaActivity;
import com.telribex.reginet.yizhangb.program.home.scan.ui.GivingCouponsActivity;
import com.telribex.reginet.yizhangb.program.home.scan.ui.GivingCouponsOldActivity;
import com.telribex.reginet.yizhangb.program.home.scan.ui.MyScanActivity;
import com.telribex.reginet.yizhangb.program.home.search.ui.SearchActivity;
import com.telribex.reginet.yizhangb.program.home.service.pcfservice.PersonCarFamilyActivity;
import com.telribex.reginet.yizhangb.program.home.service.ui.ServiceListActivity;
import com.telribex.reginet.yizhangb.program.home.storeunion.ui.StoreUnionActivity;
import com.telribex.reginet.yizhangb.program.home.welfare.ui.WelfareActivity;
import com.telribex.reginet.yizhangb.program.main.ui.MainActivity;
import com.telribex.reginet.yizhangb.program.mine.login.ui.LoginWithSmsActivity;
import com.telribex.reginet.yizhangb.program.mine.order.service.ui.ServiceOrderActivity;
import com.telribex.reginet.yizhangb.program.mine.pay.paying.ScanNewPayActivity;
import com.telribex.reginet.yizhangb.program.mine.pay.paying.ScanPayActivity;
import com.telribex.reginet.yizhangb.program.mine.vip.ui.VipActivity;
import com.telribex.reginet.yizhangb.program.mine.wallet.ui.WalletRechargeActivity;
import com.telribex.reginet.yizhangb.program.mine.wallet.ui.WalletRechargeScanActivity;
import com.telribex.reginet.yizhangb.program.other.image.view.GlideImageLoaderNew;
import com.telribex.reginet.yizhangb.program.other.web.ui.InvitationActivity;
import com.telribex.reginet.yizhangb.program.other.web.ui.OnlyWebActivity;
import com.telribex.reginet.yizhangb.program.other.web.ui.ValueAddedServicesActivity;
import com.telribex.reginet.yizhangb.program.other.web.ui.WebViewActivity;
import com.telribex.reginet.yizhangb.program.shop.entity.ShopJson;
import com.telribex.reginet.yizhangb.program.shop.ui.ShopDetailActivity;
import com.telribex.reginet.yizhangb.utils.CommonUtil;
import com.telribex.reginet.yizhangb.utils.DateUtil;
import com.telribex.reginet.yizhangb.utils.DensityUtil;
import com.telribex.reginet.yizhangb.utils.DialogUtil;
import com.telribex.reginet.yizhangb.utils.GlideImageLoader;
import com.telribex.reginet.yizhangb.utils.LogUtils;
import com.telribex.reginet.yizhangb.utils.MyHttpUtils;
import com.telribex.reginet.yizhangb.utils.NotificationsUtils;
import com.telribex.reginet.yizhangb.utils.SaveOrDeletePrefrence;
import com.telribex.reginet.yizhangb.utils.ToastUtil;
import com.telribex.reginet.yizhangb.utils.TransUtils;
import com.telribex.reginet.yizhangb.utils.interfaces.OnDialogClickListener;
import com.telribex.reginet.yizhangb.view.FullyGridLayoutManager;
import com.telribex.reginet.yizhangb.view.FullyLinearLayoutManager;
import com.telribex.reginet.yizhangb.view.MyBanner;
import com.telribex.reginet.yizhangb.view.RoundTextView;
import com.telribex.reginet.yizhangb.view.citypicker.CityPickerActivity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.youth.banner.Transformer;
import com.youth.banner.listener.OnBannerListener;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.steamcrafted.loadtoast.LoadToast;

import org.json.JSONObject;

import xyz.zpayh.adapter.OnItemClickListener;

/**
 * 首页
 */

public class FirstPageFragment extends LazyloadFragment {

    /**
     * Station id taken from the case 6 response after a location fix. It is static, so every
     * instance and any other class reading FirstPageFragment.wsid sees the last value set. It
     * stays null until a fix has been handled, and that null is what pcfOpen, hotserv_Open and the
     * "首单特惠" banner jump pass on.
     */
    public static String wsid;
    private TongAdapter tongAdapter;
    /**
     * Product rows from the case 15 response. The item click listener reads them by position, so
     * they have to stay in the same order as the data given to tongAdapter.
     */
    private ArrayList<ShopJson.DataBean> dataBeans;
    /**
     * Activity entry taken from the case 14 response. It stays null until that response arrives
     * with data, and while it is null a tap on the activity button does nothing even for a
     * logged-in user.
     */
    private FirstActivityJson.DataBean.ActivityBean firstActivityJson;

    /**
     * One click handler for all the views listed in the annotation, dispatched on the view id. The
     * car and family tiles pass a fixed index into the list that the case 11 response filled. A
     * tile tapped before that response arrives reaches pcfOpen with a null list and is ignored.
     */
    @OnClick({R.id.first_activity_bt, R.id.firstpage_place_tv, R.id.iv_first_search, R.id.tv_first_page_search,
            R.id.rl_fuli, R.id.rl_tuijian,
            R.id.iv_pcf_car1, R.id.iv_pcf_car2, R.id.iv_pcf_car3, R.id.iv_pcf_family1, R.id.iv_pcf_family2,
            R.id.iv_scan, R.id.iv_goto_shop, R.id.rl_enterprise, R.id.rl_store_union})
    public void onClick(View view) {
        Intent intent;
        switch (view.getId()) {
            case R.id.iv_scan:
                ScanForErCode();
                break;
            case R.id.iv_first_search:
                startActivity(new Intent(getActivity(), SearchActivity.class));
                break;
            case R.id.tv_first_page_search:
                startActivity(new Intent(getActivity(), SearchActivity.class));
                break;
            case R.id.firstpage_place_tv:
                ChoiceCityPopupWindow();
                break;
            case R.id.rl_store_union:
                intent = new Intent(getActivity(), StoreUnionActivity.class);
                startActivity(intent);
                break;
            case R.id.rl_fuli:
                intent = new Intent(getActivity(), WelfareActivity.class);
                startActivity(intent);
                break;
            case R.id.rl_tuijian:
                // Screens that need an account check CommonUtil.checkLogin first. If there is no
                // login, the user gets a toast and is sent to the SMS login screen instead.
                if (CommonUtil.checkLogin(getContext())) {
                    intent = new Intent(getActivity(), InvitationActivity.class);
                    startActivity(intent);
                } else {
                    ToastUtil.showShort(getContext(), "您还没有登录");
                    intent = new Intent(getContext(), LoginWithSmsActivity.class);
                    startActivity(intent);
                }
                break;
            case R.id.rl_enterprise:
                if (CommonUtil.checkLogin(getActivity())) {
                    intent = new Intent(getActivity(), EnterpriseActivity.class);
                    startActivity(intent);
                } else {
                    ToastUtil.showShort("您还没有登录");
                    intent = new Intent(getActivity(), LoginWithSmsActivity.class);
                    startActivity(intent);
                }
                break;
            case R.id.first_activity_bt:
                //首页活动入口
                if (CommonUtil.checkLogin(getActivity())) {
                    if (null != firstActivityJson) {
                        intent = new Intent(getActivity(), OnlyWebActivity.class);
                        intent.putExtra("url", firstActivityJson.getUrl());
                        intent.putExtra("title", firstActivityJson.getActivity_name());
                        intent.putExtra("web_id", firstActivityJson.getId());
                        // The share fields are optional, so each extra is added only when its text
                        // is non-empty. The web screen therefore sees absent extras rather than
                        // empty strings.
                        if (!TextUtils.isEmpty(firstActivityJson.getShare_url())) {
                            intent.putExtra("shared_url", firstActivityJson.getShare_url());
                        }
                        if (!TextUtils.isEmpty(firstActivityJson.getShare_title())) {
                            intent.putExtra("shared_title", firstActivityJson.getShare_title());
                        }
                        if (!TextUtils.isEmpty(firstActivityJson.getShare_desc())) {
                            intent.putExtra("desc", firstActivityJson.getShare_desc());
                        }
                        if (!TextUtils.isEmpty(firstActivityJson.getShare_image())) {
                            intent.putExtra("img_url", firstActivityJson.getShare_image());
                        }
                        startActivity(intent);
                    }
                } else {
                    ToastUtil.showShort("您还没有登录");
                    intent = new Intent(getActivity(), LoginWithSmsActivity.class);
                    startActivity(intent);
                }
                break;

            // Indexes 0 to 2 map to the car slots and 0 to 1 to the family slots, matching how
            // many images case 11 loads into each row.
            case R.id.iv_pcf_car1:
                pcfOpen(pcfCarList, 0);
                break;
            case R.id.iv_pcf_car2:
                pcfOpen(pcfCarList, 1);
                break;
            case R.id.iv_pcf_car3:
                pcfOpen(pcfCarList, 2);

                break;
            case R.id.iv_pcf_family1:
                pcfOpen(pcfFamilyList, 0);

                break;
            case R.id.iv_pcf_family2:
                pcfOpen(pcfFamilyList, 1);

                break;
            case R.id.iv_goto_shop:
                ValueAddedServices();
                break;
        }
    }

    /**
     * Opens the service list for one person/car/family tile. It does nothing when the list is null
     * or x is out of range, for example x = 2 with only two entries. It passes the current static
     * wsid, together with the tile's service_type and name, to PersonCarFamilyActivity.
     */
    private void pcfOpen(List<PersonCarFamilyJson.DataBean.ListBean> pcfblist, int x) {
        if (pcfblist != null) {
            if (pcfblist.size() > x && x >= 0) {
                Intent intent = new Intent(getContext(), PersonCarFamilyActivity.class);
                intent.putExtra("wsid", wsid);
                LogUtils.e("wsid----------" + wsid);
                intent.putExtra("service_type", pcfblist.get(x).getService_type());
                intent.putExtra("name", pcfblist.get(x).getName());
                startActivity(intent);
            }

        }

    }

    /**
     * Same launch as pcfOpen, but for the hot-service list filled by case 19. It is reached from
     * the hotAdapter item click, which has already checked the bounds.
     */
    private void hotserv_Open(List<HotServJson.DataBean> hotservlist, int x) {
        if (hotservlist != null) {
            if (hotservlist.size() > x && x >= 0) {
                Intent intent = new Intent(getContext(), PersonCarFamilyActivity.class);
                intent.putExtra("wsid", wsid);
                LogUtils.e("wsid----------" + wsid);
                intent.putExtra("service_type", hotservlist.get(x).getService_type());
                intent.putExtra("name", hotservlist.get(x).getName());
                startActivity(intent);
            }

        }

    }

    /**
     * Request code for CityPickerActivity. The banner "custom" jump also starts its target with
     * this code, through the host activity.
     */
    private static final int REQUEST_CODE_PICK_CITY = 0;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == Config.ReqScanCODE && data != null) {
            Bundle bundle = data.getExtras();
            if (bundle == null)
                return;
            // A result_type of 1 means the scanner decoded a string, and 2 means decoding failed.
            // Any other value is ignored.
            if (bundle.getInt("result_type") == 1) {
                String resultString = bundle.getString("result_string");
                LogUtils.e("解析结果是：" + resultString);
                // URLs that start with one of the app's own server prefixes are routed by a
                // substring in the URL. Other strings are matched against payment and recharge
                // markers further down. Within each chain the first matching test wins.
                if (isOwnServerUrl(resultString)) {
                    if (resultString.contains("redeem")) {
                        //优惠券支付
                        if ("defaul".equals(SaveOrDeletePrefrence.look(getActivity(), "token"))) {
                            Intent intent = new Intent(getActivity(), LoginWithSmsActivity.class);
                            startActivity(intent);
                        } else {
                            LogUtils.e("充值url是===" + resultString);
                            // The token is appended as an extra query parameter, so a URL like
                            // ".../redeem?code=A1" becomes ".../redeem?code=A1&token=<token>". The
                            // request is sent with code 12, and that handler case opens
                            // ChongzhikaActivity with either the data or the server message.
                            resultString = resultString + "&token=" + SaveOrDeletePrefrence.look(getActivity(), "token");
                            MyHttpUtils.okHttpUtilsHead(getContext(), new HashMap<>(), handler, 12, 0, resultString);
                        }

                    } else if (resultString.contains("scan_qr_build_order")) {
                        LogUtils.e("这个包含的结果是  ====  " + resultString);
                        if ("defaul".equals(SaveOrDeletePrefrence.look(getActivity(), "token"))) {
                            Intent intent = new Intent(getActivity(), LoginWithSmsActivity.class);
                            startActivity(intent);
                        }

                    } else if (resultString.contains("%E7%A7%A6%E7%9A%87%E5%B2%9B%E6%80%BB%E5%B7%A5%E4%BC%9A%E4%B8%93%E4%BA%AB")) {
                        LogUtils.e("这个包含的结果是  ====  " + resultString);
                        if ("defaul".equals(SaveOrDeletePrefrence.look(getActivity(), "token"))) {
                            Intent intent = new Intent(getActivity(), LoginWithSmsActivity.class);
                            startActivity(intent);
                        } else {
                            //进入赠送优惠券界面
                            Intent intent = new Intent(getActivity(), GivingCouponsActivity.class);
                            intent.putExtra("url", resultString);
                            startActivity(intent);
                        }
                    } else if (resultString.contains("%E8%80%81%E7%94%A8%E6%88%B7%E5%9B%9E%E9%A6%88")) {
                        LogUtils.e("这个包含的结果是  ====  " + resultString);
                        if ("defaul".equals(SaveOrDeletePrefrence.look(getActivity(), "token"))) {
                            Intent intent = new Intent(getActivity(), LoginWithSmsActivity.class);
                            startActivity(intent);
                        } else {
                            //进入赠送优惠券界面
                            Intent intent = new Intent(getActivity(), GivingCouponsOldActivity.class);
                            intent.putExtra("url", resultString);
                            startActivity(intent);
                        }
                    } else {
                        //打开扫描到的网页
                        Intent intent = new Intent(getActivity(), OnlyWebActivity.class);
                        intent.putExtra("url", resultString);
                        intent.putExtra("title", "扫描网页");
                        startActivity(intent);
                    }

                } else if (resultString.contains("offline_pay")) {
                    LogUtils.e("这个包含的结果是  ====  " + resultString);
                    if ("defaul".equals(SaveOrDeletePrefrence.look(getActivity(), "token"))) {
                        Intent intent = new Intent(getActivity(), LoginWithSmsActivity.class);
                        startActivity(intent);
                    } else {
                        Intent intent = new Intent(getActivity(), ScanPayActivity.class);
                        intent.putExtra("url", resultString);
                        startActivity(intent);
                    }
                } else if (resultString.contains("OUTLINE")) {
                    LogUtils.e("这个包含的结果是  ====  " + resultString);
                    if ("defaul".equals(SaveOrDeletePrefrence.look(getActivity(), "token"))) {
                        Intent intent = new Intent(getActivity(), LoginWithSmsActivity.class);
                        startActivity(intent);
                    } else {
                        try {
                            Intent intent = new Intent(getActivity(), ScanNewPayActivity.class);
                            // The whole scanned text, not a parsed part of it, is passed as the
                            // order number.
                            intent.putExtra("order_number", resultString);
                            startActivity(intent);

                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                } else if (resultString.contains("hmy_recharge")) {
                    LogUtils.e("这个包含的结果是  ====  " + resultString);
                    if ("defaul".equals(SaveOrDeletePrefrence.look(getActivity(), "token"))) {
                        Intent intent = new Intent(getActivity(), LoginWithSmsActivity.class);
                        startActivity(intent);
                    } else {
                        try {
                            Intent intent = new Intent(getActivity(), WalletRechargeScanActivity.class);
                            startActivity(intent);

                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                } else {
                    LogUtils.e("扫描解析结果" + resultString);
                }

            } else if (bundle.getInt("result_type") == 2) {
                ToastUtil.showShort("解析二维码失败");
            }
        }
        // This check is separate from the scan branch above. A city result is handled only when
        // resultCode is RESULT_OK and data is present.
        if (requestCode == REQUEST_CODE_PICK_CITY) {
            if (resultCode == Activity.RESULT_OK && data != null) {
                String newCity = data.getStringExtra("picked_city");
                String newId = data.getStringExtra("picked_id");
                if (!TextUtils.isEmpty(newCity)) {
                    // Drops the last character whenever "市" appears anywhere in the name, so "天津市"
                    // becomes "天津".
                    if (newCity.contains("市")) {
                        newCity = newCity.substring(0, newCity.length() - 1);
                    }
                }
                // If the picked city and the located city contain one another, city1 keeps the
                // located value. For example, a pick of "北京" with locationCity "北京" stores the
                // fix's city1. Otherwise the picked name itself becomes city1.
                if (!TextUtils.isEmpty(newCity) && !TextUtils.isEmpty(locationCity)
                        && (locationCity.contains(newCity) || newCity.contains(locationCity))) {
                    SaveOrDeletePrefrence.save(getActivity(), "city1", city1);
                } else {
                    SaveOrDeletePrefrence.save(getActivity(), "city1", newCity);
                }
                LogUtils.e("用户当前选择的城市是 == " + newCity + "   定位城市是：" + locationCity + "  city1 " + city1);
                LogUtils.e("用户当前选择的城市id是 == " + newId);

                //请求地址
                if (TextUtils.isEmpty(newId) || "defaul".equals(newId)) {
                    SaveOrDeletePrefrence.delete(getActivity(), "region_id");
                    SaveOrDeletePrefrence.delete(getActivity(), "district");
                    String lat = SaveOrDeletePrefrence.look(getActivity(), "latitude");
                    String lon = SaveOrDeletePrefrence.look(getActivity(), "longitude");
                    LogUtils.e("LAT:" + lat + "----LON:" + lon);
                    updateAddress(newCity, "", lat, lon);
                } else {
                    updateAddress(newCity, newId, "", "");
                }
                // The host MainActivity is told about the change after the requests have been
                // started.
                mainNotifyLocation();
            }
        }

    }

    /**
     * Returns false for null. Otherwise a URL counts as the app's own when it starts with any of
     * the four MyUrl base addresses.
     */
    private boolean isOwnServerUrl(String url) {
        return url != null && (url.startsWith(MyUrl.URL) || url.startsWith(MyUrl.URL0)
                || url.startsWith(MyUrl.NEWURL) || url.startsWith(MyUrl.SHOPURL));
    }

    /**
     * Runtime permission checks apply only above API 22. On older releases the scanner starts
     * directly. When permission is missing, the scan resumes in onRequestPermissionsResult under
     * PERMISSION_REQUEST_CAMERA.
     */
    private void ScanForErCode() {
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP_MR1) {
            LogUtils.e("22版本以上");
            if (ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                LogUtils.e("没有权限");
                requestPermissions(new String[]{Manifest.permission.CAMERA}, Config.PERMISSION_REQUEST_CAMERA);

            } else {
                LogUtils.e("已有权限");
                StartScanErCode();
            }
        } else {
            LogUtils.e("22版本以下");
            StartScanErCode();
        }
    }

    /**
     * The scan result comes back to onActivityResult under Config.ReqScanCODE.
     */
    void StartScanErCode() {
        Intent intent = new Intent(getActivity(), MyScanActivity.class);
        startActivityForResult(intent, Config.ReqScanCODE);
    }

    /**
     * 请求危险权限
     */
    private void loadPermission() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            //检查权限是否开启
            List<String> grantPermissions = new ArrayList<>();
            //定位
            if (!isLocationPermission) {
                if (ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.ACCESS_FINE_LOCATION)
                        != PackageManager.PERMISSION_GRANTED) {
                    //没有权限
                    LogUtils.e("没有权限1");
                    grantPermissions.add(Manifest.permission.ACCESS_FINE_LOCATION);
                }
                if (ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.WRITE_EXTERNAL_STORAGE)
                        != PackageManager.PERMISSION_GRANTED) {
                    LogUtils.e("没有权限3");
                }
            }
            if (ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.CALL_PHONE)
                    != PackageManager.PERMISSION_GRANTED) {
                //没有权限
                LogUtils.e("没有权限2");
            }
            if (ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.WRITE_SETTINGS)
                    != PackageManager.PERMISSION_GRANTED) {
                //没有权限
                LogUtils.e("没有权限4");
                grantPermissions.add(Manifest.permission.WRITE_SETTINGS);
            }

            // The flag is set to true here only when nothing needs requesting. When a request goes
            // out, the flag is decided in onRequestPermissionsResult instead.
            if (!grantPermissions.isEmpty()) {
                LogUtils.e("没有权限的情况");
                requestPermissions(grantPermissions.toArray(new String[grantPermissions.size()]), Config.PERMISSION_REQUEST_MY_REQUEST);
            } else if (!isLocationPermission) {
                LogUtils.e("权限已授权");
                isLocationPermission = true;
            }
        } else {
            LogUtils.e("这个不需要权限");
            isLocationPermission = true;
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (grantResults == null || grantResults.length == 0) {
            return;
        }
        // Location is re-checked with checkSelfPermission instead of being read from grantResults,
        // because the array may also hold the WRITE_SETTINGS result in an unknown position. On
        // success the first location fix starts at once.
        if (requestCode == Config.PERMISSION_REQUEST_MY_REQUEST) {
            if (ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.ACCESS_FINE_LOCATION)
                    == PackageManager.PERMISSION_GRANTED) {
                LogUtils.e("现在有定位权限");
                isLocationPermission = true;
                getLocation();
            } else {
                //提示去打开权限
                ToastUtil.showLong(getContext(),"没有开启定位权限，定位失败");
                DialogUtil.openAppDetails(getActivity(), "定位");
            }
        } else if (requestCode == Config.PERMISSION_REQUEST_CAMERA) {
            LogUtils.e("相机权限");
            // A value of 0 is PackageManager.PERMISSION_GRANTED. Only the first result is read
            // because the camera request asks for exactly one permission.
            if (grantResults[0] == 0) {
                StartScanErCode();
                LogUtils.e("相机的 权限回调3 ---- ");
            } else {
                LogUtils.e("用户拒绝了权限");
                DialogUtil.openAppDetails(getActivity(), "相机");
            }
        }
    }

    /**
     * Bundle key for the JSON string given to newInstance. getPreIntent parses it into welMap.
     */
    private static final String ARG_WELMAP = "welMap";
    private Map<String, String> welMap;
    /**
     * Raw value from the welcome map. Only the exact string "true" counts as granted.
     */
    private String locationPer_data;//是否有定位权限
    /**
     * Gates getLocation in initData. It is set from the welcome map in initView, by
     * loadPermission, and by onRequestPermissionsResult.
     */
    private boolean isLocationPermission;//标志 是否有定位权限 在初始化数据时用

    /**
     * The argument is a JSON object text read by getPreIntent. The keys read are
     * "locationPer_data" and "notiPer_data", and each value should be the JSON string "true" to
     * count as granted.
     */
    public static FirstPageFragment newInstance(String welMap) {

        FirstPageFragment fragment = new FirstPageFragment();
        Bundle args = new Bundle();
        args.putString(ARG_WELMAP, welMap);
        fragment.setArguments(args);
        return fragment;
    }


    /**
     * View fields injected by ButterKnife from fragment_first_page. They are null until binding
     * has run, so the code that resizes or fills them depends on being called after that.
     */
    @BindView(R.id.banner_first_top)
    MyBanner bannerFirstTop;
    @BindView(R.id.banner_middle)
    MyBanner bannerMiddle;
    @BindView(R.id.iv_pcf_car1)
    ImageView ivPcfCar1;
    @BindView(R.id.iv_pcf_car2)
    ImageView ivPcfCar2;
    @BindView(R.id.iv_pcf_car3)
    ImageView ivPcfCar3;
    @BindView(R.id.iv_pcf_family1)
    ImageView ivPcfFamily1;
    @BindView(R.id.iv_pcf_family2)
    ImageView ivPcfFamily2;
    @BindView(R.id.iv_scan)
    ImageView ivScan;
    @BindView(R.id.iv_goto_shop)
    ImageView iv_goto_shop;
    @BindView(R.id.rl_enterprise)
    ImageView rl_enterprise;
    @BindView(R.id.rl_fuli)
    LinearLayout rl_fuli;
    @BindView(R.id.rl_store_union)
    ImageView rl_store_union;
    @BindView(R.id.rl_tuijian)
    ImageView rl_tuijian;
    @BindView(R.id.rv_hot_serve)
    RecyclerView rv_Hot_serve;
    @BindView(R.id.ll_other_service_family)
    LinearLayout llOtherServiceFamily;
    @BindView(R.id.ll_other_service_car)
    LinearLayout llOtherServiceCar;
    @BindView(R.id.ll_pcf_car)
    LinearLayout llPcfCar;
    @BindView(R.id.first_refreshLayout)
    SmartRefreshLayout firstRefreshLayout;
    @BindView(R.id.loadView0)
    LoadingView loadView0;

    @BindView(R.id.iv_img_default)
    ImageView ivImgDefault;
    @BindView(R.id.first_page_view1)
    View firstPageView1;
    @BindView(R.id.rv_first_moudle)
    RecyclerView rvFirstMoudle;
    @BindView(R.id.rv_shop_foods_list)
    RecyclerView rvShopFoodsList;
    @BindView(R.id.firstpage_place_tv)
    TextView firstpagePlaceTv;
    @BindView(R.id.first_activity_bt)
    ImageView firstActivityBt;
    @BindView(R.id.iv_first_search)
    ImageView ivFirstSearch;
    @BindView(R.id.tv_first_page_search)
    RoundTextView tvFirstPageSearch;

    @BindView(R.id.ll_weather_title)
    LinearLayout llWeatherTitle;
    @BindView(R.id.rl_service)
    RelativeLayout rlService;
    @BindView(R.id.rl_weather)
    RelativeLayout rlWeather;
    @BindView(R.id.rl_tops)
    RelativeLayout rlTops;
    @BindView(R.id.ll_weather5)
    LinearLayout llWeather5;
    @BindView(R.id.tv_date)
    TextView tvDate;
    @BindView(R.id.tv_week)
    TextView tvWeek;
    @BindView(R.id.iv_weather_icon)
    ImageView ivWeatherIcon;
    @BindView(R.id.tv_weather1)
    TextView tvWeather1;
    @BindView(R.id.tv_weather2)
    TextView tvWeather2;
    @BindView(R.id.tv_weather3)
    TextView tvWeather3;
    @BindView(R.id.tv_weather4)
    TextView tvWeather4;
    @BindView(R.id.tv_service_time)
    TextView tvServiceTime;
    @BindView(R.id.tv_service_type)
    TextView tvServiceType;
    @BindView(R.id.tv_service_info)
    TextView tvServiceInfo;
    @BindView(R.id.fl_banner)
    FrameLayout flBanner;
    /**
     * Module icon adapter created in initDaohang. Cases 9 and 6 give it data and the station id,
     * and case 9 attaches it to rvFirstMoudle.
     */
    private HomeServiceIconAdapter myDaohangAdapter;

    /**
     * Loading toast set up in getPreIntent. It is not shown anywhere in this class.
     */
    private LoadToast loadToast;
    private LoadToast location_loadToast;
    /**
     * Created on first use in getLocation. The listener stops the client after the first handled
     * fix, and onDestroy releases it.
     */
    private LocationClient mLocationClient;
    private BDLocationListener mBDLocationListener;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_first_page;
    }

    @Override
    protected void initView() {
        token = SaveOrDeletePrefrence.look(getContext(), "token");
        LogUtils.e("城市id-regionId:" + SaveOrDeletePrefrence.look(getContext(), "region_id"));
        SaveOrDeletePrefrence.delete(getActivity(), "wsid");
        initViewSize();
        initDaohang();
        initHotServ();
        initJXHW();

        if (welMap != null) {
            if (welMap.containsKey("locationPer_data")) {
                LogUtils.e("welMapStr:检查了定位权限");
                locationPer_data = welMap.get("locationPer_data");
                if (!TextUtils.isEmpty(locationPer_data) && "true".equals(locationPer_data)) {
                    LogUtils.e("welMapStr:有定位权限");
                    isLocationPermission = true;
                } else {
                    LogUtils.e("welMapStr:没有定位权限");
                    isLocationPermission = false;
                }
            } else {
                LogUtils.e("welMapStr:没有检查定位权限");
                isLocationPermission = false;
            }
            // Must run after isLocationPermission is set above, because loadPermission only adds
            // fine location to its request when that flag is false.
            loadPermission();
            // A missing key and any value other than "true" both lead to the notification check.
            if (welMap.containsKey("notiPer_data")) {
                LogUtils.e("welMapStr:检查通知权限");
                String notiPer_data = welMap.get("notiPer_data");
                if (!TextUtils.isEmpty(notiPer_data) && "true".equals(notiPer_data)) {
                    LogUtils.e("welMapStr:有通知权限");
                } else {
                    LogUtils.e("welMapStr:没通知权限");
                    notiPermission();
                }
            } else {
                LogUtils.e("welMapStr:没检查通知权限");
                notiPermission();
            }
        }


    }

    /**
     * Horizontal hot-service strip. Its adapter is filled by case 19.
     */
    private void initHotServ() {
        FullyLinearLayoutManager fullyLinearLayoutManager = new FullyLinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false);
        rv_Hot_serve.setLayoutManager(fullyLinearLayoutManager);
        hotAdapter = new TongAdapter();
        rv_Hot_serve.setAdapter(hotAdapter);
    }

    /**
     * Three-column product grid. Nested scrolling is disabled so the grid scrolls with the page
     * instead of on its own.
     */
    private void initJXHW() {
        FullyGridLayoutManager gridLayoutManager = new FullyGridLayoutManager(getActivity(), 3);
        rvShopFoodsList.setLayoutManager(gridLayoutManager);
        rvShopFoodsList.setNestedScrollingEnabled(false);
        tongAdapter = new TongAdapter();
        rvShopFoodsList.setAdapter(tongAdapter);
    }

    /**
     * Sizes the tiles from MyApp.screenWidth so they keep fixed proportions. For example, with a
     * width of 1080 px and 35 dp = 105 px, w = (1080 - 105) / 2 = 487. The car tiles get height
     * 487 / 167 * 149 ≈ 434 and the family tiles 487 / 167 * 144 ≈ 419.
     */
    private void initViewSize() {
        int w = (MyApp.screenWidth - DensityUtil.dp2px(getContext(), 35)) / 2;
        ViewGroup.LayoutParams layoutParamsCar1 = ivPcfCar1.getLayoutParams();
        layoutParamsCar1.width = w;
        double v = w;
        int h1 = (int) (v / 167.0d * 149);
        layoutParamsCar1.height = h1;
        ivPcfCar1.setLayoutParams(layoutParamsCar1);
        ViewGroup.LayoutParams layoutParamsCar2 = llPcfCar.getLayoutParams();
        layoutParamsCar2.width = w;
        layoutParamsCar2.height = h1;
        llPcfCar.setLayoutParams(layoutParamsCar2);
        ViewGroup.LayoutParams layoutParamsFamily1 = ivPcfFamily1.getLayoutParams();
        layoutParamsFamily1.width = w;
        int h2 = (int) (v / 167.0d * 144);
        layoutParamsFamily1.height = h2;
        ivPcfFamily1.setLayoutParams(layoutParamsFamily1);
        ViewGroup.LayoutParams layoutParamsFamily2 = ivPcfFamily2.getLayoutParams();
        layoutParamsFamily2.width = w;
        layoutParamsFamily2.height = h2;
        ivPcfFamily2.setLayoutParams(layoutParamsFamily2);
        //banner
        ViewGroup.LayoutParams params = flBanner.getLayoutParams();
        params.width = MyApp.screenWidth;
        params.height = (int) ((MyApp.screenWidth / 25.0) * 10);
        flBanner.setLayoutParams(params);

        ViewGroup.LayoutParams middleBannerLayoutParams = bannerMiddle.getLayoutParams();
        middleBannerLayoutParams.width = MyApp.screenWidth;
        middleBannerLayoutParams.height = (int) (MyApp.screenWidth / 5.0);
        bannerMiddle.setLayoutParams(middleBannerLayoutParams);

        // These two tiles take half the width less 41 px, and a height of width / 3.8. At 1080 px
        // that is 499 by 284.
        ViewGroup.LayoutParams layoutParams1 = iv_goto_shop.getLayoutParams();
        layoutParams1.width = MyApp.screenWidth / 2 - 41;
        layoutParams1.height = (int) ((MyApp.screenWidth / 38.0) * 10);
        iv_goto_shop.setLayoutParams(layoutParams1);

        ViewGroup.LayoutParams layoutParams5 = rl_store_union.getLayoutParams();
        layoutParams5.width = MyApp.screenWidth / 2 - 41;
        layoutParams5.height = (int) ((MyApp.screenWidth / 38.0) * 10);
        rl_store_union.setLayoutParams(layoutParams5);

        // The tall welfare tile is half the width less 38 px and width / 2.1 high, so 502 by 514
        // at 1080 px. The two tiles below it use width / 4.4, which gives 245.
        ViewGroup.LayoutParams imageViewParams = rl_fuli.getLayoutParams();
        imageViewParams.width = MyApp.screenWidth / 2 - 38;
        imageViewParams.height = (int) ((MyApp.screenWidth / 21.0) * 10);
        rl_fuli.setLayoutParams(imageViewParams);

        ViewGroup.LayoutParams layoutParams3 = rl_tuijian.getLayoutParams();
        layoutParams3.width = MyApp.screenWidth / 2 - 38;
        layoutParams3.height = (int) ((MyApp.screenWidth / 44.0) * 10);
        rl_tuijian.setLayoutParams(layoutParams3);

        ViewGroup.LayoutParams layoutParams4 = rl_enterprise.getLayoutParams();
        layoutParams4.width = MyApp.screenWidth / 2 - 38;
        layoutParams4.height = (int) ((MyApp.screenWidth / 44.0) * 10);
        rl_enterprise.setLayoutParams(layoutParams4);
    }

    /**
     * Login token read from preferences in initView. It is not read again in this class.
     */
    private String token;

    @Override
    protected void lazyLoad() {
        initData();
    }

    @Override
    public void getPreIntent() {
        loadToast = new LoadToast(getActivity()).setTranslationY(100);
        loadToast.setTextColor(R.color.AppPrimary).setBackgroundColor(Color.WHITE)
                .setProgressColor(R.color.AppPrimary);

        String welMapStr = getArguments().getString(ARG_WELMAP);
        LogUtils.e("welMapStr:" + welMapStr);
        welMap = new Gson().fromJson(welMapStr, Map.class);
    }

    /**
     * Shared by lazy loading and pull-to-refresh. initplace requests everything for the stored
     * city, if there is one. The module request is then sent again without location. A new
     * location fix is started only when permission is known to be granted.
     */
    public void initData() {
        initplace();
        MyHttpUtils.okHttpUtilsHead(getActivity(), new HashMap<>(), handler, 9, 0, MyUrl.GetFirstDaohang);
        if (isLocationPermission) {
            getLocation();
        }
    }

    @Override
    public void initListener() {
        initRefreshListener();
        tongAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int i) {
                if (dataBeans != null && i >= 0 && i < dataBeans.size()) {
                    Intent intent = new Intent(getActivity(), ShopDetailActivity.class);
                    intent.putExtra("id", dataBeans.get(i).getId());
                    startActivity(intent);
                }
            }
        });
        hotAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int i) {
                if (hotBeans != null && i >= 0 && i < hotBeans.size()) {
                    hotserv_Open(hotBeans, i);
                }
            }
        });
    }

    /**
     * city1 is the fix's city name with the "市" suffix removed. The coordinate strings are the raw
     * values of the last fix, passed to the module adapter in case 6.
     */
    private String city1;
    private String latitude_Str, longitude_Str;

    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            JSONObject obj;
            String data;
            switch (msg.what) {
                // Code 0 is the network-error result. It only shows a toast.
                case 0:
                    ToastUtil.showNetError();
                    break;
                // Top banner. A code of "1" with entries rebuilds the banner and hides the
                // placeholder image. An empty list shows the placeholder again.
                case 2:
                    data = (String) msg.obj;
                    LogUtils.e("首页轮播图 数据:" + data);
                    try {
                        obj = new JSONObject(data);
                        if ((obj.getString("code")).equals("1")) {
                            if (gson == null) {
                                gson = new Gson();
                            }
                            ActivityBannerJson bannerJson = gson.fromJson(data, ActivityBannerJson.class);
                            newVplist1.clear();
                            newVplist1.addAll(bannerJson.getData());

                            if (newVplist1.size() != 0) {
                                initBanner(bannerFirstTop, newVplist1);
                                ivImgDefault.setVisibility(View.GONE);
                            } else {
                                ivImgDefault.setVisibility(View.VISIBLE);
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                // Location response. On code "1" the station id is stored in the static wsid and
                // in preferences, and passed with the fix coordinates to the module adapter. The
                // adapter is refreshed even when the code is not "1".
                case 6:
                    data = (String) msg.obj;
                    LogUtils.e("定位 数据" + data);
                    try {

                        obj = new JSONObject(data);
                        if ((obj.getString("code")).equals("1")) {
                            wsid = obj.getJSONObject("data").getString("wsid");
                            myDaohangAdapter.setWsid(wsid);
                            myDaohangAdapter.setLocation(latitude_Str,longitude_Str);
                            LogUtils.e("已经在首页确定站点ID--> " + wsid);
                            SaveOrDeletePrefrence.save(getActivity(), "wsid", "" + wsid);
                        }
                        myDaohangAdapter.notifyDataSetChanged();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                // Module icons. The list is replaced and the adapter is attached on each
                // successful response, so repeated requests do not stack items.
                case 9:
                    data = (String) msg.obj;
                    LogUtils.e("首页模块儿分类数据（八大类）" + data);
                    List<MoudleJson.DataBean> bean = new ArrayList<>();
                    try {

                        obj = new JSONObject(data);
                        if ((obj.getString("code")).equals("1")) {
                            bean.clear();
                            if (gson == null) {
                                gson = new Gson();
                            }
                            MoudleJson moudleJson = gson.fromJson(data, MoudleJson.class);
                            bean.addAll(moudleJson.getData());

                            myDaohangAdapter.setBean(bean);
                            rvFirstMoudle.setAdapter(myDaohangAdapter);
                            myDaohangAdapter.notifyDataSetChanged();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                // Person/car/family tiles. Data entry 0 fills the car row, up to three images, and
                // entry 1 fills the family row, up to two. Missing entries leave the earlier
                // images and lists in place.
                case 11:
                    data = (String) msg.obj;
                    LogUtils.e("首页下部分 (人 车 家)数据： " + data);
                    try {

                        obj = new JSONObject(data);
                        if ((obj.getString("code")).equals("1")) {
                            if (gson == null) {
                                gson = new Gson();
                            }
                            PersonCarFamilyJson pcfj = gson.fromJson(data, PersonCarFamilyJson.class);
                            if (pcfj != null) {
                                List<PersonCarFamilyJson.DataBean> dataBeans = pcfj.getData();
                                if (dataBeans != null && dataBeans.size() > 0) {
                                    PersonCarFamilyJson.DataBean carBean = dataBeans.get(0);
                                    pcfCarList = carBean.getList();

                                    if (pcfCarList != null && pcfCarList.size() > 0) {
                                        Glide.with(getActivity()).load(pcfCarList.get(0).getImage_url()).into(ivPcfCar1);
                                        if (pcfCarList.size() > 1) {
                                            Glide.with(getActivity()).load(pcfCarList.get(1).getImage_url()).into(ivPcfCar2);
                                        }
                                        if (pcfCarList.size() > 2) {
                                            Glide.with(getActivity()).load(pcfCarList.get(2).getImage_url()).into(ivPcfCar3);
                                        }
                                    }

                                    if (dataBeans.size() > 1) {
                                        PersonCarFamilyJson.DataBean familyBean = dataBeans.get(1);
                                        pcfFamilyList = familyBean.getList();
                                        if (pcfFamilyList != null && pcfFamilyList.size() > 0) {
                                            Glide.with(getActivity()).load(pcfFamilyList.get(0).getImage_url()).into(ivPcfFamily1);
                                            if (pcfFamilyList.size() > 1) {
                                                Glide.with(getActivity()).load(pcfFamilyList.get(1).getImage_url()).into(ivPcfFamily2);
                                            }
                                        }
                                    }

                                }

                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;


                // Coupon redemption started from a "redeem" scan. Success passes the parsed data
                // with result "1", and any other code passes result "0" and the server message to
                // the same screen.
                case 12://使用优惠券
                    data = (String) msg.obj;
                    LogUtils.e("优惠券兑换数据：" + data);
                    try {
                        obj = new JSONObject(data);
                        if (obj.getString("code").equals("1")) {
                            ChongzhikaJson cbean = new Gson().fromJson(data, ChongzhikaJson.class);
                            Intent intent = new Intent(getActivity(), ChongzhikaActivity.class);
                            intent.putExtra("bean", cbean.getData());
                            intent.putExtra("result", "1");
                            startActivity(intent);
                        } else {
                            Intent intent = new Intent(getActivity(), ChongzhikaActivity.class);
                            intent.putExtra("result", "0");
                            intent.putExtra("message", obj.getString("message"));
                            startActivity(intent);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;

                // Codes "1" and "200" both show the activity button and store its entry. Any other
                // code hides it. The icon is loaded only when the response includes one.
                case 14:
                    data = (String) msg.obj;
                    LogUtils.e("获取到的首页活动信息：" + data);
                    try {
                        obj = new JSONObject(data);
                        if ((obj.getString("code")).equals("1")) {
                            firstActivityBt.setVisibility(View.VISIBLE);
                            FirstActivityJson firstActivityJson = new Gson().fromJson(data, FirstActivityJson.class);
                            if (null != firstActivityJson && null != firstActivityJson.getData()) {
                                FirstPageFragment.this.firstActivityJson = firstActivityJson.getData().getActivity();
                                if (!TextUtils.isEmpty(firstActivityJson.getData().getIcon())) {
                                    Glide.with(FirstPageFragment.this.getActivity()).load(firstActivityJson.getData().getIcon()).into(firstActivityBt);
                                }
                            }
                        } else if ((obj.getString("code")).equals("200")) {
                            firstActivityBt.setVisibility(View.VISIBLE);
                            FirstActivityJson firstActivityJson = new Gson().fromJson(data, FirstActivityJson.class);
                            if (null != firstActivityJson && null != firstActivityJson.getData()) {
                                FirstPageFragment.this.firstActivityJson = firstActivityJson.getData().getActivity();
                                if (!TextUtils.isEmpty(firstActivityJson.getData().getIcon())) {
                                    Glide.with(FirstPageFragment.this.getActivity()).load(firstActivityJson.getData().getIcon()).into(firstActivityBt);
                                }
                            }
                        } else {
                            firstActivityBt.setVisibility(View.GONE);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;

                // Product list. Non-empty data replaces the list. An empty page after page 0 steps
                // page back and shows a no-more-data toast. For example, page 2 with no data goes
                // back to 1. An empty first page hides the grid.
                case 15://商品列表数据
                    data = (String) msg.obj;
                    LogUtils.e("商品列表数据" + data);
                    try {
                        obj = new JSONObject(data);
                        if ((obj.getString("code")).equals("1")) {
                            ShopJson shopJson = new Gson().fromJson(data, ShopJson.class);
                            if (dataBeans == null) {
                                dataBeans = new ArrayList<>();
                            }
                            if (null != shopJson.getData() && shopJson.getData().size() > 0) {
                                dataBeans.clear();
                                dataBeans.addAll(shopJson.getData());
                                rvShopFoodsList.setVisibility(View.VISIBLE);
                                tongAdapter.setData(dataBeans);
                                LogUtils.e("aaa" + dataBeans.size());
                                tongAdapter.notifyDataSetChanged();
                            } else {
                                if (page > 0) {
                                    page--;
                                    ToastUtil.showShort(getActivity(), "暂无更多数据");

                                } else {
                                    rvShopFoodsList.setVisibility(View.GONE);
                                    tongAdapter.setData(dataBeans);
                                    tongAdapter.notifyDataSetChanged();

                                }
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                // Code "1" carries weather and shows the weather card. Code "2" carries the user's
                // current service order and shows the order card instead, so only one of the two
                // cards is visible.
                case 16:
                    data = (String) msg.obj;
                    LogUtils.e("天气或服务订单  数据" + data);
                    try {

                        JSONObject weatherJson = new JSONObject(data);
                        if (gson == null) {
                            gson = new Gson();
                        }
                        if ((weatherJson.getString("code")).equals("1")) {
                            //天气
                            WeatherServiceBean weatherServiceBean = gson.fromJson(data, WeatherServiceBean.class);
                            WeatherServiceBean.DataBean dataBean = weatherServiceBean.getData();
                            if (dataBean != null) {
                                weatherShowSetting(dataBean);
                                rlService.setVisibility(View.GONE);
                                rlWeather.setVisibility(View.VISIBLE);
                            }
                        } else if ((weatherJson.getString("code")).equals("2")) {
                            //服务订单
                            ServiceWeatherJson serviceWeatherJson = gson.fromJson(data, ServiceWeatherJson.class);
                            settingMyService(serviceWeatherJson);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;

                // Middle banner entries are stored in newVplist2. The shared list is cleared
                // first, so a successful response replaces the earlier entries.
                case 18:
                    data = (String) msg.obj;
                    LogUtils.e("中间轮播图活动 数据:" + data);

                    try {
                        obj = new JSONObject(data);
                        if ((obj.getString("code")).equals("1")) {
                            if (gson == null) {
                                gson = new Gson();
                            }
                            ActivityBannerJson bannerJson = gson.fromJson(data, ActivityBannerJson.class);
                            newVplist2.clear();
                            newVplist2.addAll(bannerJson.getData());
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                // Hot services. Only a non-empty list replaces the current one and makes the strip
                // visible.
                case 19:
                    data = (String) msg.obj;
                    LogUtils.e("热门服务数据:" + data);
                    try {
                        obj = new JSONObject(data);
                        if ((obj.getString("code")).equals("1")) {
                            HotServJson hotServJson = new Gson().fromJson(data, HotServJson.class);
                            if (hotBeans == null) {
                                hotBeans = new ArrayList<>();
                            }
                            if (hotServJson.getData() != null && hotServJson.getData().size() > 0) {
                                hotBeans.clear();
                                hotBeans.addAll(hotServJson.getData());
                                rv_Hot_serve.setVisibility(View.VISIBLE);
                                hotAdapter.setData(hotBeans);
                                LogUtils.e("热门服务数据" + hotBeans.size());
                                hotAdapter.notifyDataSetChanged();
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
            }
        }
    };

    /**
     * Hot-service rows shown by hotAdapter. Their positions are used by the item click to open
     * services.
     */
    private ArrayList<HotServJson.DataBean> hotBeans;

    private TongAdapter hotAdapter;
    private TongAdapter mRecommendServiceAdapter;
    private List<PersonCarFamilyJson.DataBean.ListBean> pcfCarList;
    private List<PersonCarFamilyJson.DataBean.ListBean> pcfFamilyList;
    private ArrayList<PersonCarFamilyJson.DataBean> otherServiceList;
    /**
     * Created on first need by several handler cases and reused after that.
     */
    private Gson gson;

    /**
     * Set once a fix has been fully processed. It is not read in this class.
     */
    boolean LocationTag = false;

    /**
     * Receives Baidu location fixes. It stops the client after the first one so the repeating scan
     * does not keep firing. A null fix offers the city picker. Otherwise it decides between the
     * located city and the stored one and starts the home-page requests.
     */
    private class MyBDLocationListener implements BDLocationListener {
        @Override
        public void onReceiveLocation(BDLocation bdLocation) {
            if (bdLocation != null) {
                LogUtils.e("location:" + bdLocation.toString());
                if (mLocationClient != null) {
                    if (mLocationClient.isStarted()) {
                        mLocationClient.unRegisterLocationListener(mBDLocationListener);
                        mLocationClient.stop();
                    }
                }
                double latitude = bdLocation.getLatitude();
                double longitude = bdLocation.getLongitude();
                address = bdLocation.getAddrStr();

                int locType = bdLocation.getLocType();
                LogUtils.e("location_locToype: " + locType + "    lat: " + latitude + " lon: " + longitude);

                // Type 167 is treated as a failed fix. The toast asking for manual selection is
                // shown only once, because reStart_location is cleared, but the client is
                // restarted on every such result.
                if (locType == 167) {
                    //定位一直拉不到经纬度  只能手动选择城市
                    if (reStart_location) {
                        ToastUtil.showShort("百度SDK定位错误，错误码：167，请手动选择城市！");
                        reStart_location = false;
                    }
                    LogUtils.e("location: 重启定位");
                    mLocationClient.restart();
                } else {
                    // With POI data the address becomes "name(address)". Otherwise it stays the
                    // plain address string.
                    if (null != bdLocation.getPoiList() && bdLocation.getPoiList().size() != 0) {
                        address = bdLocation.getPoiList().get(0).getName() + "(" + bdLocation.getAddrStr() + ")";
                    }
                    // The district is preferred over the city as the displayed place name. If both
                    // are empty, locationCity keeps its previous value.
                    if (!TextUtils.isEmpty(bdLocation.getDistrict())) {
                        locationCity = bdLocation.getDistrict();
                    } else if (!TextUtils.isEmpty(bdLocation.getCity())) {
                        locationCity = bdLocation.getCity();
                    }

                    city1 = bdLocation.getCity();
                    if (!TextUtils.isEmpty(city1) && city1.contains("市")) {
                        city1 = city1.substring(0, city1.length() - 1);
                    }

                    try {
                        LogUtils.e("locationCity的数据：  城市id:" + bdLocation.getCityCode() + "    区/县:" + bdLocation.getDistrict() + "    街道:" + bdLocation.getAddrStr() + bdLocation.getDirection()
                                + "    address:" + bdLocation.getAddrStr());
                        LogUtils.e("city ： " + locationCity + "\n address:" + address + "   latitude:" + latitude + "   longitude:" + longitude + "\nlocation.getLocationID()" + bdLocation.getLocationID());
                        latitude_Str = "" + latitude;
                        longitude_Str = "" + longitude;
                        //获取定位后 请求wsid，
                        Map<String, Object> map = new HashMap<>();
                        // Coordinates are sent only when both are positive. The station request
                        // still goes out, with an empty map, after the failure toast.
                        if (latitude > 0 && longitude > 0) {
                            map.put("latitude", "" + latitude);
                            map.put("longitude", "" + longitude);
                        } else {
                            ToastUtil.showShort("获取定位失败");
                        }
                        MyHttpUtils.okHttpUtilsHead(getContext(), map, handler, 6, 0, MyUrl.Dingwei);
                        if (!TextUtils.isEmpty(locationCity) && locationCity.contains("市")) {
                            locationCity = locationCity.substring(0, locationCity.length() - 1);
                        }
                        spcity = SaveOrDeletePrefrence.look(getActivity(), "district");
                        LogUtils.e("当前SP中存储的城市信息：" + spcity);
                        LogUtils.e("从定位中获取到的城市信息：" + locationCity);
                        // Three outcomes. With no stored district, the fix is adopted silently. If
                        // the fix differs from the stored district, the user is asked whether to
                        // switch. If it matches, the stored choice is refreshed with the new
                        // coordinates.
                        if (TextUtils.isEmpty(spcity) || "defaul".equals(spcity)) {
                            //如果SP中没有存储城市信息 直接取定位的
                            firstpagePlaceTv.setText(locationCity);
                            SaveOrDeletePrefrence.save(getActivity(), "address", address);
                            SaveOrDeletePrefrence.save(getActivity(), "district", locationCity);
                            SaveOrDeletePrefrence.save(getActivity(), "city1", city1);
                            updateAddress(locationCity, "", latitude + "", longitude + "");
                            mainNotifyLocation();
                        } else if (!TextUtils.isEmpty(locationCity) && !TextUtils.isEmpty(spcity) && !locationCity.contains(spcity)) {
                            //如果 定位的城市和 SP中存储的城市不一致 弹窗选择  定位城市
                            AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
                            builder.setTitle("定位到您在 " + locationCity);
                            builder.setMessage("是否切换至该地区？");
                            builder.setCancelable(false);
                            builder.setPositiveButton("切换", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    address = locationCity;
                                    SaveOrDeletePrefrence.save(getActivity(), "address", address);
                                    SaveOrDeletePrefrence.save(getActivity(), "district", locationCity);
                                    SaveOrDeletePrefrence.delete(getActivity(), "region_id");
                                    SaveOrDeletePrefrence.save(getActivity(), "city1", city1);

                                    updateAddress(locationCity, "", latitude + "", longitude + "");
                                    mainNotifyLocation();
                                }
                            });
                            builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    SaveOrDeletePrefrence.save(getActivity(), "city1", spcity);
                                    Map<String, String> map = new HashMap<>();
                                    map.put("lat", TransUtils.bd09_To_Gcj02(latitude, longitude)[0] + "");
                                    map.put("lon", TransUtils.bd09_To_Gcj02(latitude, longitude)[1] + "");
                                    SaveOrDeletePrefrence.delete(getActivity(), "address");
                                }
                            });
                            builder.show();
                        } else if (TextUtils.isEmpty(locationCity)) {
                            //定位位置为空的时候 不请求
                            LogUtils.e("定位到的城市信息是空的" + locationCity);
                            ToastUtil.showShort("获取城市失败，请您手动选择");
                        } else {
                            //定位城市不为空，并且和sp中存储的一样，更新数据，更新首页信息
                            LogUtils.e("定位到的城市信息不为空，更新城市信息" + locationCity);
                            SaveOrDeletePrefrence.save(getActivity(), "city1", city1);
                            SaveOrDeletePrefrence.save(getActivity(), "address", address);
                            updateAddress(locationCity, "", latitude + "", longitude + "");
                        }
                        LogUtils.e("已经成功定位");

                        LocationTag = true;
                    } catch (NullPointerException e) {
                        e.printStackTrace();
                    }
                }
            } else {
                AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
                builder.setTitle("定位失败");
                builder.setMessage("定位失败，请手动选择城市");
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
        }
    }

    /**
     * Allows the type 167 toast to be shown only the first time that result occurs.
     */
    private boolean reStart_location = true;

    private String address = "";
    private String locationCity = "";
    private String spcity = "";

    /**
     * Casts the host to MainActivity, so this fragment must be hosted by that activity whenever a
     * location change is reported.
     */
    private void mainNotifyLocation() {
        MainActivity activity = (MainActivity) getActivity();
        activity.notifyLocation();
    }

    /**
     * 首页修改首页城市后 更新首页
     */
    private void updateAddress(String city, String regionId, String latitude, String longitude) {
        LogUtils.e("city:" + city + "-----region_id:" + regionId + "----lat:" + latitude + "----lon:" + longitude);
        if (city.contains("市")) {
            city = city.substring(0, city.length() - 1);
        }
        firstpagePlaceTv.setText(city);
        SaveOrDeletePrefrence.save(getActivity(), "city", city);
        Map<String, Object> map = new HashMap<>();
        if (TextUtils.isEmpty(regionId) || "defaul".equals(regionId)) {
            LogUtils.e("城市经纬度");
            //否则取经纬度
            if (!TextUtils.isEmpty(latitude) && !TextUtils.isEmpty(longitude) && !"defaul".equals(latitude) && !"defaul".equals(longitude)) {
                double la = Double.parseDouble(latitude);
                double lo = Double.parseDouble(longitude);
                // Coordinates are written back to preferences only when positive, so a zero or
                // negative value keeps the last stored one.
                if (la > 0) {
                    SaveOrDeletePrefrence.save(getActivity(), "latitude", latitude);
                }
                if (lo > 0) {
                    SaveOrDeletePrefrence.save(getActivity(), "longitude", longitude);
                }
                map.put("lat", TransUtils.bd09_To_Gcj02(la, lo)[0]);
                map.put("lon", TransUtils.bd09_To_Gcj02(Double.parseDouble(latitude), Double.parseDouble(longitude))[1]);
            }
        } else {
            LogUtils.e("城市id");
            SaveOrDeletePrefrence.save(getActivity(), "region_id", regionId);
            SaveOrDeletePrefrence.save(getActivity(), "district", city);
            map.put("region_id", regionId);
        }
        // Requests 9, 11 and 14 are sent before the extra keys are added to the map.
        MyHttpUtils.okHttpUtilsHead(getActivity(), map, handler, 9, 0, MyUrl.GetFirstDaohang);
        MyHttpUtils.okHttpUtilsHead(getContext(), map, handler, 11, 0, MyUrl.GetIndexData);
        MyHttpUtils.okHttpUtilsHead(getActivity(), map, handler, 14, 0, MyUrl.GetIndexActivity);
        // Keys are added to the same map after the earlier calls, so the hot-service request 19
        // and the top-banner request 2 both carry nav_id and number, and request 2 also carries
        // the image location. The middle banner uses its own map2, which holds only its image
        // location and no location data.
        map.put("nav_id", 4);
        map.put("number", 9);
        MyHttpUtils.okHttpUtilsHead(getActivity(), map, handler, 19, 0, MyUrl.Hot_serv);
        map.put("image_location", "APP首页轮播");
        MyHttpUtils.okHttpUtilsHead(getActivity(), map, handler, 2, 0, MyUrl.FirstGetActivities);
        Map<String, Object> map2 = new HashMap<>();
        map2.put("image_location", "APP首页腰封");
        MyHttpUtils.okHttpUtilsHead(getActivity(), map2, handler, 18, 0, MyUrl.FirstGetActivities);
    }

    /**
     * Current product page. Case 15 steps it back when a later page comes back empty.
     */
    private int page = 0;
    List<RecommendServiceJson> recommendServiceList = new ArrayList<>();

    /**
     * Pull-to-refresh repeats initData. The spinner closes after a fixed 2000 ms, not when the
     * responses arrive.
     */
    private void initRefreshListener() {
        firstRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                initData();
                refreshLayout.finishRefresh(2000);
            }
        });
    }

    /**
     * 展示定位的内容
     */
    private void initplace() {
        if (SaveOrDeletePrefrence.isHave(getActivity(), "city")) {
            spcity = SaveOrDeletePrefrence.look(getActivity(), "city");
            String regionId = SaveOrDeletePrefrence.look(getActivity(), "region_id");
            String lat = SaveOrDeletePrefrence.look(getActivity(), "latitude");
            String lon = SaveOrDeletePrefrence.look(getActivity(), "longitude");
            LogUtils.e("sp中存储的city  === " + spcity + "    regionId:" + regionId + "   lat:" + lat + "   lon:" + lon);
            updateAddress(spcity, regionId, lat, lon);
        }
    }

    /**
     * Entries for the middle (2) and top (1) banners. Both are filled by the handler.
     */
    private List<ActivityBannerJson.DataBean> newVplist2 = new ArrayList<>();
    private List<ActivityBannerJson.DataBean> newVplist1 = new ArrayList<>();

    /**
     * Fills a banner with image URLs and titles from the entries. The click listener keeps the
     * same list, so a tap resolves position against it. An empty or null list hides the banner.
     * Errors during setup are caught and only printed.
     */
    private void initBanner(final MyBanner mybanner, final List<ActivityBannerJson.DataBean> newvp) {
        try {

            if (mybanner != null) {
                if (newvp != null && newvp.size() > 0) {
                    mybanner.setVisibility(View.VISIBLE);
                    ArrayList<String> imgs = new ArrayList<>();
                    ArrayList<String> title = new ArrayList<>();
                    for (ActivityBannerJson.DataBean bean : newvp) {
                        imgs.add(bean.getImage());
                        title.add(bean.getActivity_name());
                    }
                    mybanner.setLoadCount(imgs.size());
                    mybanner.setImages(imgs);
                    mybanner.setImageLoader(new GlideImageLoader());
                    mybanner.setBannerAnimation(Transformer.Default);
                    mybanner.isAutoPlay(true);
                    mybanner.setBannerStyle(1);
                    mybanner.setDelayTime(Config.FirstBanner);
                    mybanner.setIndicatorGravity(6);
                    mybanner.setOnBannerListener(new OnBannerListener() {
                        @Override
                        public void OnBannerClick(int position) {
                            //点击动作
                            if (position >= 0 && position < newvp.size()) {
                                // 跳转原生Activity动作
                                if ("custom".equals(newvp.get(position).getJump())) {
                                    //先判断是否登陆
                                    if (!CommonUtil.checkLogin(getContext())) {
                                        ToastUtil.showShort("您还没有登录");
                                        Intent intent = new Intent(getContext(), LoginWithSmsActivity.class);
                                        startActivity(intent);
                                    } else {
                                        try {
                                            //跳转
                                            if (TextUtils.isEmpty(newvp.get(position).getAndroid_to())) {
                                                return;
                                            }

                                            //解决包名更换问题
                                            if ("com.telribex.reginet.yizhangb.pro.mine.ui.EnterpriseActivity".equals(newvp.get(position).getAndroid_to())) {
                                                newvp.get(position).setAndroid_to("com.telribex.reginet.yizhangb.program.home.enterprise.ui.EnterpriseActivity");
                                            } else if ("com.telribex.reginet.yizhangb.pro.firstPage.ui.StoreUnionActivity".equals(newvp.get(position).getAndroid_to())) {
                                                newvp.get(position).setAndroid_to("com.telribex.reginet.yizhangb.program.home.storeunion.ui.StoreUnionActivity");
                                            }
                                            // Looks up android_to by name first. If that class
                                            // does not exist, it loads android_to_new instead. If
                                            // that also fails, the outer catch swallows the
                                            // exception.
                                            Class clazz = null;
                                            try {
                                                clazz = Class.forName(newvp.get(position).getAndroid_to());
                                            } catch (ClassNotFoundException e) {
                                                clazz = (Class.forName(newvp.get(position).getAndroid_to_new()));
                                                e.printStackTrace();
                                            } finally {
                                                assert clazz != null;
                                                Intent intent = new Intent(getActivity(), clazz);
                                                // Started through the host activity with
                                                // REQUEST_CODE_PICK_CITY, so the result goes to that
                                                // activity's onActivityResult.
                                                getActivity().startActivityForResult(intent, REQUEST_CODE_PICK_CITY);
                                            }
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }

                                    }

                                } else if ("shop".equals(newvp.get(position).getJump())) {
                                    int startPage = 0;
                                    try {
                                        startPage = Integer.parseInt(newvp.get(position).getParams());
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                    MainActivity mainActivity = (MainActivity) ActivityCollector.getActivity(MainActivity.class);
                                    if (mainActivity == null) {
                                        ActivityCollector.removeAll();
                                        Intent onlyWebIntent = new Intent(getContext(), MainActivity.class);
                                        startActivity(onlyWebIntent);
                                    } else {
                                        ActivityCollector.removeAll(MainActivity.class);
                                        mainActivity.switchFragment(1, startPage);
                                    }
                                } else if ("会员页".equals(newvp.get(position).getJump())) {
                                    //先判断是否登陆
                                    if (!CommonUtil.checkLogin(getContext())) {
                                        ToastUtil.showShort("您还没有登录");
                                        Intent intent = new Intent(getContext(), LoginWithSmsActivity.class);
                                        startActivity(intent);
                                    } else {
                                        Intent vipIntent = new Intent(getActivity(), VipActivity.class);
                                        startActivity(vipIntent);
                                    }
                                } else if ("首单特惠".equals(newvp.get(position).getJump())) {

                                    LogUtils.e("???");
                                    Intent intent1 = new Intent(getActivity(), ServiceListActivity.class);
                                    intent1.putExtra("category_value", "1");
                                    intent1.putExtra("wsid", "" + wsid);
                                    intent1.putExtra("title", "上门洗车");
                                    startActivity(intent1);

                                } else if ("充值页".equals(newvp.get(position).getJump())) {
                                    if (CommonUtil.checkLogin(getActivity())) {
                                        Intent intent = new Intent(getActivity(), WalletRechargeActivity.class);
                                        startActivity(intent);
                                    } else {
                                        Intent intent = new Intent(getActivity(), LoginWithSmsActivity.class);
                                        startActivity(intent);
                                    }
                                } else if ("网页".equals(newvp.get(position).getJump())) {
                                    if (!CommonUtil.checkLogin(getContext())) {
                                        ToastUtil.showShort(getContext(), "您还没有登录");
                                        Intent intent = new Intent(getContext(), LoginWithSmsActivity.class);
                                        startActivity(intent);
                                    } else {
                                        if (MyUrl.H5Invitation.equals(newvp.get(position).getUrl())
                                                || MyUrl.H5Invitation2.equals(newvp.get(position).getUrl())) {
                                            Intent intent = new Intent(getActivity(), InvitationActivity.class);
                                            startActivity(intent);
                                        } else {
                                            //跳转H5网页页面
                                            Intent intent = new Intent(getActivity(), OnlyWebActivity.class);
                                            intent.putExtra("url", newvp.get(position).getUrl());
                                            intent.putExtra("title", newvp.get(position).getActivity_name());
                                            intent.putExtra("web_id", newvp.get(position).getId());
                                            if (!TextUtils.isEmpty(newvp.get(position).getShare_url())) {
                                                intent.putExtra("shared_url", newvp.get(position).getShare_url());
                                            }
                                            if (!TextUtils.isEmpty(newvp.get(position).getShare_title())) {
                                                intent.putExtra("shared_title", newvp.get(position).getShare_title());
                                            }

                                            if (!TextUtils.isEmpty(newvp.get(position).getShare_desc())) {
                                                intent.putExtra("desc", newvp.get(position).getShare_desc());
                                            }

                                            // The literal text "null" is treated like an empty
                                            // share image.
                                            if (!TextUtils.isEmpty(newvp.get(position).getShare_image()) && !"null".equals(newvp.get(position).getShare_image())) {
                                                intent.putExtra("img_url", newvp.get(position).getShare_image());
                                            }

                                            // An allow_share value of "0" passes shared = -2 to
                                            // the web screen.
                                            if (!TextUtils.isEmpty(newvp.get(position).getAllow_share()) && "0".equals(newvp.get(position).getAllow_share())) {
                                                intent.putExtra("shared", -2);
                                            }

                                            startActivity(intent);
                                        }
                                    }
                                } else {
                                    Intent intent = new Intent(getActivity(), WebViewActivity.class);
                                    intent.putExtra("pic", newvp.get(position).getImage());
                                    intent.putExtra("id", newvp.get(position).getId());
                                    intent.putExtra("tag", "get_pic_content?id=");
                                    intent.putExtra("title", "活动信息");
                                    startActivity(intent);
                                }
                            }
                        }
                    });
                    // start() must come after all setters so the banner uses the new images and
                    // listener.
                    mybanner.start();
                } else {
                    mybanner.setVisibility(View.GONE);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Prompts only when notifications are off and the user has not ticked "don't ask again"
     * before. Cancelling with the box checked stores noti_echo = "1", which suppresses later
     * prompts. The final log runs in either case.
     */
    private void notiPermission() {
        final boolean isNotificationEnabled = NotificationsUtils.isNotificationEnabled(getActivity());
        if (!isNotificationEnabled) {
            LogUtils.e("还没打开呢");
            String stringValue = SaveOrDeletePrefrence.look(getActivity(), "noti_echo");
            if (!TextUtils.equals("1", stringValue)) {
                DialogUtil.showPromptDialog(getActivity(),
                        "通知权限未打开",
                        "无法获取到通知信息，请到手机应用权限管理中打开本应用通知权限",
                        new OnDialogClickListener() {
                            @Override
                            public void submitClick(boolean isCheck) {
                                NotiIntent();
                            }

                            @Override
                            public void cancleClick(boolean isCheck) {
                                if (isCheck) {
                                    SaveOrDeletePrefrence.save(getActivity(), "noti_echo", "1");
                                }

                            }
                        }, true);
            }


        }
        LogUtils.e("已经打开了");
    }

    /**
     * API 21 and above open the app's notification settings, passing the package and uid extras.
     * API 19 opens the general app-details page. Other levels start nothing.
     */
    private void NotiIntent() {
        if (Build.VERSION.SDK_INT >= 21) {
            Intent intent = new Intent();
            intent.setAction(Settings.ACTION_APP_NOTIFICATION_SETTINGS);
            intent.putExtra("app_package", getActivity().getPackageName());
            intent.putExtra("app_uid", getActivity().getApplicationInfo().uid);
            startActivity(intent);
        } else if (Build.VERSION.SDK_INT == 19) {
            Intent intent = new Intent();
            intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
            intent.addCategory(Intent.CATEGORY_DEFAULT);
            intent.setData(Uri.parse("package:" + getActivity().getPackageName()));
            startActivity(intent);
        }

    }

    /**
     * Four-column module grid with scrolling turned off so it sizes to its content. The adapter is
     * created here with whatever wsid holds now, often null, and case 6 updates it later.
     */
    private void initDaohang() {
        FullyGridLayoutManager fullyGridLayoutManager = new FullyGridLayoutManager(getActivity(), 4);
        fullyGridLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        fullyGridLayoutManager.setSmoothScrollbarEnabled(false);
        fullyGridLayoutManager.setScrollEnabled(false);
        rvFirstMoudle.setLayoutManager(fullyGridLayoutManager);
        myDaohangAdapter = new HomeServiceIconAdapter(getActivity(), wsid);
    }

    /**
     * Uses the context rather than the fragment to start either the value-added services screen or
     * the login screen.
     */
    private void ValueAddedServices() {
        LogUtils.e("这是增值服务的专属服务————");
        if (CommonUtil.checkLogin(getContext())){
            Intent intent = new Intent(getContext(), ValueAddedServicesActivity.class);
            getContext().startActivity(intent);
        }else {
            Intent intent = new Intent(getContext(), LoginWithSmsActivity.class);
            getContext().startActivity(intent);
        }
    }

    /**
     * 点击选择城市 弹框
     */
    private void ChoiceCityPopupWindow() {
        Intent intent = new Intent(getActivity(), CityPickerActivity.class);
        intent.putExtra("now_city", locationCity);
        startActivityForResult(intent, REQUEST_CODE_PICK_CITY);
    }

    /**
     * Reuses the client and listener across calls and applies fresh options each time. Results
     * arrive in MyBDLocationListener, which stops the client after the first usable fix.
     */
    public void getLocation() {
        if (mLocationClient == null) {
            mLocationClient = new LocationClient(getActivity());
        }
        if (mBDLocationListener == null) {
            mBDLocationListener = new MyBDLocationListener();
        }
        LocationClientOption option = new LocationClientOption();
        option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);//设置定位模式
        option.setCoorType("bd09ll");//返回的定位结果是百度经纬度
        // With a span of 1000 ms the client keeps reporting every second until the listener stops
        // it.
        option.setScanSpan(1000);//设置发起定位请求的间隔时间为1000ms
        option.setIsNeedAddress(true);//返回的定位结果包含地址信息
        option.setIsNeedLocationPoiList(true);//返回的定位结果包含附近的POI信息
        option.setNeedDeviceDirect(true);//返回的定位结果包含手机机头方向
        option.setAddrType("all");
        mLocationClient.setLocOption(option);//设置定位参数
        mLocationClient.registerLocationListener(mBDLocationListener);//注册监听函数
        LogUtils.e("启动定位");
        mLocationClient.start();//启动定位
        LogUtils.e("location_version: " + mLocationClient.getVersion());
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregisters and stops the client, which may still be running if no fix was handled.
        if (mLocationClient != null) {
            mLocationClient.unRegisterLocationListener(mBDLocationListener);
            mLocationClient.stop();
        }
    }

    /**
     * 天气数据赋值
     */
    private void weatherShowSetting(WeatherServiceBean.DataBean dataBean) {
        Calendar instance = Calendar.getInstance();
        // Calendar.MONTH counts from 0, so one is added to show January as 1.
        int month = instance.get(Calendar.MONTH) + 1;
        int dayOfMonth = instance.get(Calendar.DAY_OF_MONTH);
        tvDate.setText(month + "月" + dayOfMonth + "日");
        int dayOfWeek = instance.get(Calendar.DAY_OF_WEEK);
        tvWeek.setText("" + DateUtil.formatWeek(dayOfWeek));

        int hour = instance.get(Calendar.HOUR_OF_DAY);
        LogUtils.e("hour:" + hour);
        // Hours 7 to 18 inclusive use the day background, and all other hours the night one.
        if (hour >= 7 && hour <= 18) {
            GlideImageLoaderNew.displayBackground(getContext(), "https://cdn.homeapp.example/android/day.png", rlWeather);
        } else {
            GlideImageLoaderNew.displayBackground(getContext(), "https://cdn.homeapp.example/android/night.png", rlWeather);
        }
        String urlIcon = "https://cdn.homeapp.example/android/" + dataBean.getIcon() + ".png";
        GlideImageLoaderNew.displayImage(getContext(), urlIcon, ivWeatherIcon);
        tvWeather1.setText("" + dataBean.getCondition());
        tvWeather2.setText("" + dataBean.getTemp() + "℃");
        // "W" means no restriction. Other values are split into characters joined by "和", so "38"
        // becomes "3和8". An empty value shows as empty text.
        String limit = dataBean.getLimit() + "";
        if (TextUtils.equals("W", limit)) {
            limit = "不限行";
        } else {
            String limitNew = "";
            for (int i = 0; i < limit.length(); i++) {
                char c = limit.charAt(i);
                if (i == limit.length() - 1) {
                    limitNew += c;
                } else {
                    limitNew += c + "和";
                }
            }
            limit = limitNew;
        }
        tvWeather3.setText("" + limit);
        // Maps a numeric AQI onto standard bands, for example 75 becomes "良" and 160 becomes
        // "中度污染". A negative number shows as empty, and a non-numeric value is shown as it is.
        String aqi_value = dataBean.getAqi_value();
        try {
            int air = Integer.parseInt(aqi_value);
            if (air >= 0 && air <= 50) {
                aqi_value = "优";
            } else if (air >= 51 && air <= 100) {
                aqi_value = "良";
            } else if (air >= 101 && air <= 150) {
                aqi_value = "轻度污染";
            } else if (air >= 151 && air <= 200) {
                aqi_value = "中度污染";
            } else if (air >= 201 && air <= 300) {
                aqi_value = "重度污染";
            } else if (air >= 301) {
                aqi_value = "严重污染";
            } else {
                aqi_value = "";
            }
        } catch (NumberFormatException e) {
            aqi_value = "" + aqi_value;
            e.printStackTrace();
        }
        tvWeather4.setText("" + aqi_value);
        // Star count is (12 - level) / 2 with integer division. For example, level 4 gives 4 stars
        // and level 1 gives 5. A non-numeric level keeps the default of 5, and values of 12 or
        // more give no stars.
        int level = 5;
        try {
            level = Integer.parseInt(dataBean.getLevel());
            level = (12 - level) / 2;
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        //img星级评价，逐个添加图片的方式
        //先清空
        llWeather5.removeAllViews();
        LogUtils.e("level-===" + level);
        for (int i = 0; i < level; i++) {
            ImageView imageView = new ImageView(getContext());
            imageView.setImageResource(R.mipmap.icon_weather_tag);
            LinearLayout.LayoutParams layoutParams2 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            layoutParams2.setMargins(2, 2, 2, 2);
            imageView.setLayoutParams(layoutParams2);
            llWeather5.addView(imageView);
        }
    }

    /**
     * 如果有服务订单，赋值后，显示服务订单界面
     */
    private void settingMyService(ServiceWeatherJson serviceWeatherJson) {

        tvServiceTime.setText("" + serviceWeatherJson.getData().getOrder_number());
        tvServiceType.setText("" + serviceWeatherJson.getData().getService_name());
        String order_state = serviceWeatherJson.getData().getOrder_state();

        GlideImageLoaderNew.displayBackground(getContext(), "https://cdn.homeapp.example/android/order.png", rlService);
        String info = "";
        int open = 4;
        // Several states share the same open value, for example "0", "11" and "12" all give 1.
        // States "2" and "3" show the same text but give different open values, 3 and 4.
        switch (order_state) {
            case "0":
            case "11":
                info = "您的订单待支付";
                open = 1;
                break;
            case "1":
                info = "您的订单待接单";
                open = 2;
                break;
            case "10":
                info = "您的订单已接单";
                open = 2;
                break;
            case "2":
                info = "您的订单已完成";
                open = 3;
                break;
            case "3":
                info = "您的订单已完成";
                open = 4;
                break;
            case "12":
                info = "您的订单待接单";
                open = 1;
                break;
            default:
                info = "";
                open = 0;
                break;
        }
        tvServiceInfo.setText("" + info);


        rlWeather.setVisibility(View.GONE);
        rlService.setVisibility(View.VISIBLE);

        ServiceWeatherJson.DataBean dataBean = serviceWeatherJson.getData();
        String category = dataBean.getCategory();
        if ("1".equals(category)) {
            String workman_state = dataBean.getWorkman_state();
            // An empty workman_state hides the line. "0" shows service in progress, and any other
            // value prompts the user to confirm completion.
            if (TextUtils.isEmpty(workman_state)) {
                tvServiceTime.setText("未开始服务");
                tvServiceTime.setVisibility(View.GONE);
            } else if ("0".equals(workman_state)) {
                tvServiceTime.setText("正在服务中");
                tvServiceTime.setVisibility(View.VISIBLE);
            } else {
                tvServiceTime.setText("已完成服务，去确认");
                tvServiceTime.setVisibility(View.VISIBLE);
            }
        } else {
            tvServiceTime.setVisibility(View.GONE);
        }

        // Copied into an effectively final local so the click listener can read it.
        int finalOpen = open;
        rlService.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getContext(), ServiceOrderActivity.class);
                intent.putExtra("open", finalOpen);
                startActivity(intent);
            }
        });
    }

}
