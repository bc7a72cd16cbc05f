/*
 * Builds and drives the home page: it reads startup permission flags, settles on a city, fetches
 * page content and fills banners, a module grid, person/car/family carousels, recommended and
 * more-service lists, an activity button and a weather or order card. getPreIntent must parse the
 * "welMap" argument before initView reads it, and initView must create the adapters before
 * initListener attaches click listeners to them. The city comes from stored preferences
 * (initplace), the city picker result or the Baidu location callback, and each path ends in
 * updateAddress, which saves the choice and fires a batch of HTTP requests. Every reply comes back
 * through the shared handler, keyed by the integer passed to MyHttpUtils.okHttpUtilsHead, and each
 * case parses the JSON and updates the matching views. State shared across these paths lives in
 * fields (city strings, the static wsid, the service lists) and in preference keys such as "city",
 * "district", "city1", "region_id", "latitude" and "longitude".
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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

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
import com.telribex.reginet.yizhangb.program.base.adapter.TongAdapter;
import com.telribex.reginet.yizhangb.program.base.constant.Config;
import com.telribex.reginet.yizhangb.program.base.constant.MyUrl;
import com.telribex.reginet.yizhangb.program.base.entity.ActivityCollector;
import com.telribex.reginet.yizhangb.program.base.fragment.LazyloadFragment;
import com.telribex.reginet.yizhangb.program.home.enterprise.ui.EnterpriseActivity;
import com.telribex.reginet.yizhangb.program.home.firstpage.adapter.HomeServiceIconAdapter;
import com.telribex.reginet.yizhangb.program.home.firstpage.entity.ActivityBannerJson;
import com.telribex.reginet.yizhangb.program.home.firstpage.entity.FirstActivityJson;
import com.telribex.reginet.yizhangb.program.home.firstpage.entity.MoreServiceJson;
import com.telribex.reginet.yizhangb.program.home.firstpage.entity.MoudleJson;
import com.telribex.reginet.yizhangb.program.home.firstpage.entity.PersonCarFamilyJson;
import com.telribex.reginet.yizhangb.program.home.firstpage.entity.RecommendMoreServiceJson;
import com.telribex.reginet.yizhangb.program.home.firstpage.entity.RecommendServiceJson;
import com.telribex.reginet.yizhangb.program.home.firstpage.entity.ServiceWeatherJson;
import com.telribex.reginet.yizhangb.program.home.firstpage.entity.WeatherServiceBean;
import com.telribex.reginet.yizhangb.program.home.scan.entity.ChongzhikaJson;
import com.telribex.reginet.yizhangb.program.home.scan.ui.ChongzhikaActivity;
import com.telribex.reginet.yizhangb.program.home.scan.ui.GivingCouponsActivity;
import com.telribex.reginet.yizhangb.program.home.scan.ui.GivingCouponsOldActivity;
import com.telribex.reginet.yizhangb.program.home.scan.ui.MyScanActivity;
import com.telribex.reginet.yizhangb.program.home.search.ui.SearchActivity;
import com.telribex.reginet.yizhangb.program.home.service.entity.ServiceListJson;
import com.telribex.reginet.yizhangb.program.home.service.pcfservice.PersonCarFamilyActivity;
import com.telribex.reginet.yizhangb.program.home.service.ui.ServiceDetailActivity;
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
import com.telribex.reginet.yizhangb.program.other.web.ui.WebViewActivity;
import com.telribex.reginet.yizhangb.utils.CommonUtil;
import com.telribex.reginet.yizhangb.utils.DateUtil;
import com.telribex.reginet.yizhangb.utils.DialogUtil;
import com.telribex.reginet.yizhangb.utils.GlideImageLoader;
import com.telribex.reginet.yizhangb.utils.LogUtils;
import com.telribex.reginet.yizhangb.utils.MyHttpUtils;
import com.telribex.reginet.yizhangb.utils.NotificationsUtils;
import com.telribex.reginet.yizhangb.utils.SaveOrDeletePrefrence;
import com.telribex.reginet.yizhangb.utils.ToastUtil;
import com.telribex.reginet.yizhangb.utils.TransUtils;
import com.telribex.reginet.yizhangb.utils.interfaces.OnDialogClickListener;
import com.telribex.reginet.yizhangb.view.FirstFullyLinearLayoutManager;
import com.telribex.reginet.yizhangb.view.FullyGridLayoutManager;
import com.telribex.reginet.yizhangb.view.MyBanner;
import com.telribex.reginet.yizhangb.view.ObservableScrollView;
import com.telribex.reginet.yizhangb.view.citypicker.CityPickerActivity;
import com.telribex.reginet.yizhangb.view.flingswipe.SwipeFlingAdapterView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.youth.banner.BannerConfig;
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
 * 首页第一个页面
 */
public class FirstPageFragment0 extends LazyloadFragment {

    /**
     * Startup flags parsed from the JSON string passed to newInstance; initView reads the
     * "locationPer_data" and "notiPer_data" entries and treats only the string "true" as granted.
     * When it is null, initView skips both the location and the notification checks.
     */
    private Map<String, String> welMap;


    /**
     * Shows the current city with a trailing 市 removed by updateAddress; tapping it opens the city
     * picker through onClick.
     */
    @BindView(R.id.firstpage_place_tv)
    TextView firstpagePlaceTv; //城市名称

    //下拉刷新
    @BindView(R.id.first_refreshLayout)
    SmartRefreshLayout firstRefreshLayout;
    @BindView(R.id.first_scroll)
    ObservableScrollView firstScroll;

    /**
     * Request code for the city picker; onActivityResult compares requestCode against it to pick
     * out the picker's reply.
     */
    private static final int REQUEST_CODE_PICK_CITY = 0;

    /**
     * Short city name from the location fix, e.g. "扬州市" becomes "扬州"; saved under the "city1"
     * preference when the user keeps or switches to the located city.
     */
    private String city1;   //部分城市名（比如 北京市 去掉“市”）
    /**
     * Located place name, taking the district when the fix has one and the city otherwise, with a
     * trailing 市 removed; it is sent to the picker as "now_city" and compared with the picked and
     * stored names.
     */
    private String locationCity;//定位到的城市名称
    /**
     * Readable address from the fix; when the fix has POIs it becomes "first POI name(address
     * string)".
     */
    private String address;   //地址
    /**
     * Holds the stored "city" value in initplace but the stored "district" value in the location
     * callback, so its meaning depends on which path set it last.
     */
    private String spcity;   //sp里面的城市
    /**
     * Read once in initView; the click handlers read the "token" preference again at click time,
     * where the value "defaul" marks a logged-out user.
     */
    private String token;   //唯一表示用户身份的标识

    /**
     * Static, so every instance of this fragment shares it; set only by a successful location
     * reply (case 6) and passed to adapters and to service screens, and it stays null until that
     * reply arrives.
     */
    public static String wsid;

    /**
     * Created lazily by getLocation and stopped either after the first handled fix or in
     * onDestroy; the listener field is reused so it can be unregistered later.
     */
    private LocationClient mLocationClient;
    private BDLocationListener mBDLocationListener;

    /**
     * Created on first use by the handler cases that parse with it, then reused; some cases build
     * their own Gson instead.
     */
    private Gson gson;


    /**
     * Module grid; its adapter is attached only when the module reply (case 9) succeeds, so the
     * grid stays empty until then.
     */
    @BindView(R.id.rv_first_moudle)
    RecyclerView rvFirstMoudle;   //首页模块儿
    /**
     * Created in initDaohang with whatever wsid holds at that moment, possibly null; case 6 pushes
     * the later value in through setWsid.
     */
    private HomeServiceIconAdapter myDaohangAdapter;

    //轮播图
    @BindView(R.id.banner_first_top)
    MyBanner bannerFirstTop;  //首页轮播
    /**
     * Top banner (bannerFirstTop) is filled from newVplist1 by case 2 and this middle banner from
     * newVplist2 by case 18, both through initBanner.
     */
    @BindView(R.id.banner_middle)
    MyBanner bannerMiddle;   //活动轮播图


    /**
     * Shown when the activity reply returns code "1" or "200" and hidden for any other code; its
     * image is loaded from the reply's icon URL.
     */
    @BindView(R.id.first_activity_bt)
    ImageView firstActivityBt;  //首页活动按钮

    /**
     * Activity behind the button, set by case 14; while it is null a logged-in tap on the button
     * does nothing.
     */
    private FirstActivityJson.DataBean.ActivityBean firstActivityJson;


    //天气 / 服务订单
    @BindView(R.id.rl_service)
    RelativeLayout rlService;
    /**
     * The weather card and the order card share one slot: case 16 makes one visible and hides the
     * other.
     */
    @BindView(R.id.rl_weather)
    RelativeLayout rlWeather;

    /***********************************************车、家、人 服务相关 成员变量** 开始***********************************************/
    @BindView(R.id.first_page_view1)
    View firstPageView1;

    /**
     * Each of the three service sections is shown by case 11 when its group has a non-empty list
     * and hidden when the list is empty; a group missing from the reply keeps its previous
     * visibility.
     */
    @BindView(R.id.ll_other_service_car)
    LinearLayout llOtherServiceCar;
    @BindView(R.id.ll_other_service_person)
    LinearLayout llOtherServicePerson;   // 首页 人服务整个 linearLayout
    @BindView(R.id.ll_other_service_family)
    LinearLayout llOtherServiceFamily;
    /**
     * Dot rows hold one ImageView per carousel page; point_long marks the current page and
     * point_short the rest, swapped by each banner's page listener.
     */
    @BindView(R.id.ll_other_service_car_point)
    LinearLayout llOtherServiceCarPoint;   //小圆点的LinearLayout
    @BindView(R.id.ll_other_service_person_point)
    LinearLayout llOtherServicePersonPoint;   //小圆点的LinearLayout
    @BindView(R.id.ll_other_service_family_point)
    LinearLayout llOtherServiceFamilyPoint;   //小圆点的LinearLayout
    @BindView(R.id.rv_service_car)
    RecyclerView rvServiceCar;
    @BindView(R.id.rv_service_family)
    RecyclerView rvServiceFamily;

    @BindView(R.id.rv_service_person)
    RecyclerView rvServicePerson;   //首页下部分 图片服务的recycle

    //首页 人 车 家 的flyingSwipe view
    @BindView(R.id.sfav_service_person)
    SwipeFlingAdapterView sfavServicePerson;
    @BindView(R.id.sfav_service_car)
    SwipeFlingAdapterView sfavServiceCar;
    @BindView(R.id.sfav_service_family)
    SwipeFlingAdapterView sfavServiceFamily;

    /**
     * These carousels run without autoplay and without the banner's own indicator, because the dot
     * rows above stand in for it.
     */
    @BindView(R.id.banner_service_person)
    MyBanner bannerServicePerson;  //  首页下部分人的服务
    @BindView(R.id.banner_service_car)
    MyBanner bannerServiceCar;  // 首页下部分车的服务
    @BindView(R.id.banner_service_family)
    MyBanner bannerServiceFamily;  // 首页下部分家的服务

    /**
     * Rebuilt on each successful case 11 reply: cleared, then filled only with groups whose list
     * is non-empty.
     */
    private ArrayList<PersonCarFamilyJson.DataBean> otherServiceList;

    /***********************************************车、家、人 服务相关 成员变量** 结束***********************************************/

    @BindView(R.id.loadView0)
    LoadingView loadView0;  //数据加载的loadView

    @BindView(R.id.rv_more_service)
    RecyclerView rvMoreService;

    /**
     * Two-column grid for recommended services; the more-service row below scrolls horizontally.
     */
    @BindView(R.id.rv_recommend_service)
    RecyclerView rvRecommendService; //推荐服务

    @BindView(R.id.rl_tops)
    RelativeLayout rlTops;   //顶部栏

    /**
     * Both adapters are handed recommendServiceList and moreServiceList, and the click listeners
     * index those same lists, so adapter positions and list indexes always match after case 15
     * refills them.
     */
    private TongAdapter mMoreServiceAdapter;
    private TongAdapter mRecommendServiceAdapter;

    /**
     * Hidden by case 15 when its list comes back null or empty, so no empty heading is left on
     * screen.
     */
    @BindView(R.id.ll_recommend_service)
    LinearLayout llRecommendService;  // 推荐服务

    @BindView(R.id.ll_more_service)
    LinearLayout llMoreService;   // 更多服务
    @BindView(R.id.iv_first_search)
    ImageView ivFirstSearch;
    @BindView(R.id.tv_first_page_search)
    TextView tvFirstPageSearch;
    @BindView(R.id.iv_scan)
    ImageView ivScan;   //扫一扫
    /**
     * Placeholder shown when the top banner reply has no items and hidden once the top banner is
     * filled.
     */
    @BindView(R.id.iv_img_default)
    ImageView ivImgDefault;  //占位图
    @BindView(R.id.rv_firstpage_service)
    RecyclerView rvFirstpageService;
    @BindView(R.id.tv_weather1)
    TextView tvWeather1;  //天气-小雨
    @BindView(R.id.tv_weather2)
    TextView tvWeather2;  //天气-16度
    /**
     * Shows the restricted plate digits joined with 和, or 不限行 when the limit value is "W".
     */
    @BindView(R.id.tv_weather3)
    TextView tvWeather3;   //天气-限行
    @BindView(R.id.tv_weather4)
    TextView tvWeather4;   //天气-空气质量
    @BindView(R.id.iv_weather_icon)
    ImageView ivWeatherIcon;  //天气图标
    @BindView(R.id.tv_date)
    TextView tvDate;
    @BindView(R.id.tv_week)
    TextView tvWeek;
    @BindView(R.id.ll_weather_title)
    LinearLayout llWeatherTitle;
    /**
     * Holds one icon per level dot, rebuilt on every weather update.
     */
    @BindView(R.id.ll_weather5)
    LinearLayout llWeather5;
    /**
     * The order card's three text views; the time view is reused for the worker status on category
     * "1" orders.
     */
    @BindView(R.id.tv_service_type)
    TextView tvServiceType;  //订单类型
    @BindView(R.id.tv_service_time)
    TextView tvServiceTime;  //订单时间
    @BindView(R.id.tv_service_info)
    TextView tvServiceInfo;   //订单状态

    /**
     * Configured in getPreIntent with a downward offset of 100 and app colors.
     */
    private LoadToast loadToast; //加载中提示框


    /**
     * The map travels as a JSON string under the "welMap" argument so it survives fragment
     * recreation; getPreIntent turns it back into welMap.
     */
    public static FirstPageFragment0 newInstance(String welMap) {
        FirstPageFragment0 f = new FirstPageFragment0();
        Bundle args = new Bundle();
        args.putString("welMap", welMap); //把welmap 传过来
        f.setArguments(args);
        return f;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Null when getLocation never ran, for example when location permission was never granted.
        if (mLocationClient != null) {
            // Unregisters and stops the client, which may still be running if no fix was handled.
            mLocationClient.unRegisterLocationListener(mBDLocationListener);
            mLocationClient.stop();
        }
    }


    @Override
    protected void initView() {
        // This value is not refreshed later; listeners read the preference again at click time
        // instead of using this field.
        token = SaveOrDeletePrefrence.look(getContext(), "token");
        LogUtils.e("城市id-regionId:" + SaveOrDeletePrefrence.look(getContext(), "region_id"));

        // Finds six section views again by the same ids their @BindView fields use, so the fields
        // end up pointing at the same views.
        initViewById(view);  //根据view找id
        // Must run before any reply reaches case 6 or case 9, which dereference myDaohangAdapter.
        initDaohang();
        initRecycleOtherService();
        initRecycleRecommendService(); //初始化 recycleView

        // These adapters must exist before initListener attaches listeners and before case 15
        // calls setData on them.
        initRecycleMoreService();  //初始化recyclerview

        // The permission flags are only consulted when startup passed a map; otherwise neither the
        // location nor the notification step runs.
        if (welMap != null) {
            // A missing key, an empty value or any text other than "true" all leave
            // isLocationPermission false; e.g. "false" gives false, "true" gives true.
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
            // Runs after the flag is set because loadPermission asks for location and storage only
            // while the flag is false; it always checks phone and settings permissions too.
            loadPermission();   //申请所需权限


            // The notification prompt appears unless the flag is the string "true"; notiPermission
            // still checks the real notification state and the stored opt-out before showing a
            // dialog.
            if (welMap.containsKey("notiPer_data")) {
                LogUtils.e("welMapStr:检查通知权限");
                String notiPer_data;
                notiPer_data = welMap.get("notiPer_data");
                if (!TextUtils.isEmpty(notiPer_data) && "true".equals(notiPer_data)) {
                    LogUtils.e("welMapStr:有通知权限");
                } else {
                    LogUtils.e("welMapStr:没通知权限");
                    notiPermission();   //没有通知权限
                }
            } else {
                LogUtils.e("welMapStr:没检查通知权限");
                notiPermission();
            }

        }

    }

    /**
     * Raw "locationPer_data" string from welMap, kept only for the comparison in initView.
     */
    private String locationPer_data;

    /**
     * Page data loads only when the lazy-load base calls this; pull to refresh reuses the same
     * initData path.
     */
    @Override
    protected void lazyLoad() {
        initData();
    }

    @Override
    public void getPreIntent() {
        // Built against the host activity, so getActivity() must be non-null when this runs.
        loadToast = new LoadToast(getActivity());
        loadToast.setTranslationY(100);  //让提示框向下偏移100
        loadToast.setTextColor(R.color.AppPrimary).setBackgroundColor(Color.WHITE)
                .setProgressColor(R.color.AppPrimary);

        // The bundle is used without a null check, so the fragment must be created through
        // newInstance, which always sets arguments.
        Bundle bundle = getArguments();
        String welMapStr = bundle.getString("welMap");
        LogUtils.e("welMapStr:" + welMapStr);
        // Parsed into a raw Map; its values are later read as String and compared with "true".
        welMap = new Gson().fromJson(welMapStr, Map.class);

    }

    private void initViewById(View view) {
        // Each lookup comments say which section the view belongs to; these are the car and family
        // parts, the person parts rely on binding alone.
        llOtherServiceCar = view.findViewById(R.id.ll_other_service_car); // 首页车的服务整个大布局
        llOtherServiceFamily = view.findViewById(R.id.ll_other_service_family); // 首页家的服务整个大布局
        rvServiceCar = view.findViewById(R.id.rv_service_car);    // 首页下部分车的服务的recycle
        rvServiceFamily = view.findViewById(R.id.rv_service_family);   //首页下部分家的服务的recycle
        llOtherServiceCarPoint = view.findViewById(R.id.ll_other_service_car_point);  // 首页 车服务图片的 小圆点
        llOtherServiceFamilyPoint = view.findViewById(R.id.ll_other_service_family_point); // 首页 家服务图片的 小圆点

    }

    /**
     * The adapter gets the field list itself, initially empty; case 15 later clears and refills
     * that same list.
     */
    private void initRecycleRecommendService() {
        FullyGridLayoutManager gridLayoutManager = new FullyGridLayoutManager(getActivity(), 2);
        rvRecommendService.setLayoutManager(gridLayoutManager);
        mRecommendServiceAdapter = new TongAdapter();
        rvRecommendService.setAdapter(mRecommendServiceAdapter);
        mRecommendServiceAdapter.setData(recommendServiceList);
        mRecommendServiceAdapter.notifyDataSetChanged();
    }

    /**
     * Horizontal row; like the recommend grid it starts on the still-empty moreServiceList.
     */
    private void initRecycleMoreService() {
        FirstFullyLinearLayoutManager linearLayoutManager = new FirstFullyLinearLayoutManager(getActivity());
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rvMoreService.setLayoutManager(linearLayoutManager);
        mMoreServiceAdapter = new TongAdapter();
        rvMoreService.setAdapter(mMoreServiceAdapter);
        mMoreServiceAdapter.setData(moreServiceList);
        mMoreServiceAdapter.notifyDataSetChanged();
    }

    /**
     * Only the layout manager is set here; this list gets no adapter in this file.
     */
    private void initRecycleOtherService() {
        FirstFullyLinearLayoutManager firstFullyLinearLayoutManager = new FirstFullyLinearLayoutManager(getActivity());
        rvFirstpageService.setLayoutManager(firstFullyLinearLayoutManager);
    }

    /**
     * 加载数据
     */
    public void initData() {
        // When a city is stored, initplace already calls updateAddress, which fires the menu,
        // service, activity and banner requests with region or coordinates.
        initplace();  //城市地址赋值  （手动选择、手机   或  自动定位）
        // The module menu is also requested here with empty params; both this reply and the one
        // from updateAddress go to case 9, and whichever arrives last fills the grid.
        MyHttpUtils.okHttpUtilsHead(getActivity(), new HashMap<String, String>(), handler, 9, 0, MyUrl.GetFirstDaohang); //首页菜单
        // Location starts only when the flag is set; on later refreshes the listener sees
        // LocationTag already true and just stops the client.
        if (isLocationPermission) {
            getLocation();  //地图的location监听器
        }

    }

    @Override
    public void initListener() {  //点击事件

        initRefreshListener();

        // Logged-out users go to SMS login; otherwise ServiceDetailActivity gets the shared wsid
        // (null until case 6 succeeds) and a ServiceListJson.DataBean converted from the tapped
        // recommendation.
        mRecommendServiceAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                String token = SaveOrDeletePrefrence.look(getContext(), "token");
                if ("defaul".equals(token)) {    //未登陆
                    ToastUtil.showShort(getContext(), "您还没有登录");
                    Intent intent = new Intent(getContext(), LoginWithSmsActivity.class);
                    getContext().startActivity(intent);
                } else {    //已登陆
                    Intent intent = new Intent(getContext(), ServiceDetailActivity.class);
                    intent.putExtra("wsid", wsid);
                    LogUtils.e("wsid----------" + wsid);
                    intent.putExtra("bean", new ServiceListJson.DataBean(recommendServiceList.get(position)));
                    getContext().startActivity(intent);
                }
            }
        });

        // Same login check and screen as the recommend list, but the bean is built from the tapped
        // moreServiceList item.
        mMoreServiceAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                String token = SaveOrDeletePrefrence.look(getContext(), "token");
                if ("defaul".equals(token)) {    //未登陆
                    ToastUtil.showShort(getContext(), "您还没有登录");
                    Intent intent = new Intent(getContext(), LoginWithSmsActivity.class);
                    getContext().startActivity(intent);
                } else {    //已登陆
                    Intent intent = new Intent(getContext(), ServiceDetailActivity.class);
                    intent.putExtra("wsid", wsid);
                    LogUtils.e("wsid----------" + wsid);
                    intent.putExtra("bean", new ServiceListJson.DataBean(moreServiceList.get(position)));
                    getContext().startActivity(intent);
                }
            }
        });

    }

    /**
     * These taps check login through CommonUtil.checkLogin, while the adapter listeners compare
     * the stored token with "defaul".
     */
    @OnClick({R.id.tv_first_page_search, R.id.iv_first_search, R.id.iv_scan, R.id.first_activity_bt, //点击搜索框与扫一扫
            R.id.firstpage_place_tv, R.id.rl_store_union, R.id.rl_enterprise, R.id.rl_fuli, R.id.rl_tuijian
    })
    public void onClick(View view) {
        switch (view.getId()) {
            // Needs login; the web screen then gets url, title and id, plus each share extra only
            // when the activity provides a non-empty value for it.
            case R.id.first_activity_bt:   //首页  活动页面
                if (!CommonUtil.checkLogin(getActivity())) {
                    ToastUtil.showShort("您还没有登录");
                    startActivity(new Intent(getActivity(), LoginWithSmsActivity.class));
                } else {
                    // Before case 14 has delivered an activity this stays null and the tap is
                    // ignored.
                    if (firstActivityJson != null) {
                        Intent intent = new Intent(getActivity(), OnlyWebActivity.class);
                        intent.putExtra("url", firstActivityJson.getUrl());
                        intent.putExtra("title", firstActivityJson.getActivity_name());
                        intent.putExtra("web_id", firstActivityJson.getId());
                        //分享相关的东西
                        if (!TextUtils.isEmpty(firstActivityJson.getShare_url())) {
                            intent.putExtra("shared_url", firstActivityJson.getShare_url());   //分享链接
                        }
                        if (!TextUtils.isEmpty(firstActivityJson.getShare_title())) {
                            intent.putExtra("shared_title", firstActivityJson.getShare_title());  //分享标题
                        }
                        if (!TextUtils.isEmpty(firstActivityJson.getShare_desc())) {
                            intent.putExtra("desc", firstActivityJson.getShare_desc());  //分享描述（副标题）
                        }
                        if (!TextUtils.isEmpty(firstActivityJson.getShare_image())) {
                            intent.putExtra("img_url", firstActivityJson.getShare_image());  //分享图片
                        }
                        startActivity(intent);
                    }
                }
                break;

            case R.id.firstpage_place_tv:   //选择城市
                ChoiceCityPopupWindow();
                break;
            case R.id.iv_first_search:
                //点击搜索
                startActivity(new Intent(getActivity(), SearchActivity.class));
                break;
            case R.id.tv_first_page_search:
                //点击搜索
                startActivity(new Intent(getActivity(), SearchActivity.class));
                break;
            // Goes through the camera permission check; the scan result returns to
            // onActivityResult with Config.ReqScanCODE.
            case R.id.iv_scan: //点击扫一扫
                ScanForErCode();
                break;
            case R.id.rl_store_union:
                //点击进入 商家联盟 界面
                startActivity(new Intent(getActivity(), StoreUnionActivity.class));
                break;
            // Enterprise service and the invitation need login; store union and welfare open
            // without it.
            case R.id.rl_enterprise:
                //企业服务
                if (CommonUtil.checkLogin(getActivity())) {
                    startActivity(new Intent(getActivity(), EnterpriseActivity.class));
                } else {
                    ToastUtil.showShort("您还没有登录");
                    startActivity(new Intent(getActivity(), LoginWithSmsActivity.class));
                }
                break;
            case R.id.rl_fuli:
                //员工福利
                startActivity(new Intent(getActivity(), WelfareActivity.class));
                break;
            case R.id.rl_tuijian:   //置业邀请
                //如果没有登录
                if (!CommonUtil.checkLogin(getContext())) {
                    ToastUtil.showShort(getContext(), "您还没有登录");
                    startActivity(new Intent(getContext(), LoginWithSmsActivity.class));
                } else {
                    //如果有登录
                    Intent intent = new Intent(getActivity(), InvitationActivity.class);  //置业邀请
                    startActivity(intent);
                }
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Scan replies are handled here; a null intent, as when the scanner returns none, is
        // ignored.
        if (requestCode == Config.ReqScanCODE) {  //扫二维码的结果
            if (data != null) {
                //扫一扫扫出来的网址
                Bundle bundle = data.getExtras();
                if (bundle == null) {
                    return;
                }
                // result_type 1 means decoded and 2 means failed; any other value is ignored.
                if (bundle.getInt("result_type") == 1) {   //成功
                    // URLs on one of the app's own hosts are routed by substring first; other
                    // strings are tested for offline_pay, OUTLINE and hmy_recharge. So an app-host
                    // URL containing offline_pay ends in the web-page branch, never in
                    // ScanPayActivity.
                    String result_string = bundle.getString("result_string");
                    LogUtils.e("解析结果是：" + result_string);
                    //扫描解析的结果
                    if (isAppUrl(result_string)) {
                        // Redeem links need login; the token is appended as an extra "&token="
                        // parameter and the whole URL is requested, with the reply handled by case
                        // 12.
                        if (result_string.contains("redeem")) { //充值相关
                            String token = SaveOrDeletePrefrence.look(getActivity(), "token");
                            if ("defaul".equals(token)) {
                                startActivity(new Intent(getActivity(), LoginWithSmsActivity.class));
                            } else {
                                LogUtils.e("充值url是===" + result_string);
                                result_string = result_string + "&token=" + SaveOrDeletePrefrence.look(getActivity(), "token");
                                MyHttpUtils.okHttpUtilsHead(getContext(), new HashMap<String, String>(), handler, 12, 0, result_string);
                            }
                        } else if (result_string.contains("scan_qr_build_order")) {  //实体店 打印二维码
                            LogUtils.e("这个包含的结果是  ====  " + result_string);
                            String token = SaveOrDeletePrefrence.look(getActivity(), "token");
                            if ("defaul".equals(token)) {
                                startActivity(new Intent(getActivity(), LoginWithSmsActivity.class));
                            }

                        } else if (result_string.contains("%E7%A7%A6%E7%9A%87%E5%B2%9B%E6%80%BB%E5%B7%A5%E4%BC%9A%E4%B8%93%E4%BA%AB")) { //赠送优惠券
                            // Matched against percent-encoded text, so the comparison uses the raw
                            // scanned string and not a decoded form; logged-in users get
                            // GivingCouponsActivity with the full URL.
                            LogUtils.e("这个包含的结果是  ====  " + result_string);
                            String token = SaveOrDeletePrefrence.look(getActivity(), "token");
                            if ("defaul".equals(token)) {
                                startActivity(new Intent(getActivity(), LoginWithSmsActivity.class));
                            } else {
                                Intent intent = new Intent(getActivity(), GivingCouponsActivity.class);
                                intent.putExtra("url", result_string);
                                startActivity(intent);
                            }
                        } else if (result_string.contains("%E8%80%81%E7%94%A8%E6%88%B7%E5%9B%9E%E9%A6%88")) { //老用户回馈

                            // Another percent-encoded marker, routed the same way but to
                            // GivingCouponsOldActivity.
                            LogUtils.e("这个包含的结果是  ====  " + result_string);
                            String token = SaveOrDeletePrefrence.look(getActivity(), "token");
                            if ("defaul".equals(token)) {
                                startActivity(new Intent(getActivity(), LoginWithSmsActivity.class));
                            } else {
                                Intent intent = new Intent(getActivity(), GivingCouponsOldActivity.class);
                                intent.putExtra("url", result_string);
                                startActivity(intent);
                            }
                        } else {
                            //网页结果
                            Intent intent = new Intent(getActivity(), OnlyWebActivity.class);
                            // Any other app-host URL opens as a plain web page with a fixed title
                            // and no login check.
                            intent.putExtra("url", result_string);
                            intent.putExtra("title", "扫描网页");
                            startActivity(intent);
                        }
                    } else if (result_string.contains("offline_pay")) {    //包含offline_pay
                        LogUtils.e("这个包含的结果是  ====  " + result_string);
                        String token = SaveOrDeletePrefrence.look(getActivity(), "token");
                        if ("defaul".equals(token)) {
                            startActivity(new Intent(getActivity(), LoginWithSmsActivity.class));
                        } else {
                            Intent intent = new Intent(getActivity(), ScanPayActivity.class);
                            intent.putExtra("url", result_string);
                            startActivity(intent);
                        }
                    } else if (result_string.contains("OUTLINE")) {
                        LogUtils.e("这个包含的结果是  ====  " + result_string);
                        String token = SaveOrDeletePrefrence.look(getActivity(), "token");
                        if ("defaul".equals(token)) {
                            startActivity(new Intent(getActivity(), LoginWithSmsActivity.class));
                        } else {
                            try {
                                Intent intent = new Intent(getActivity(), ScanNewPayActivity.class);
                                intent.putExtra("order_number", result_string);
                                startActivity(intent);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    } else if (result_string.contains("hmy_recharge")) { //钱包充值
                        LogUtils.e("这个包含的结果是  ====  " + result_string);
                        String token = SaveOrDeletePrefrence.look(getActivity(), "token");
                        if ("defaul".equals(token)) {
                            startActivity(new Intent(getActivity(), LoginWithSmsActivity.class));
                        } else {
                            try {
                                Intent intent = new Intent(getActivity(), WalletRechargeScanActivity.class);
                                startActivity(intent);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    } else {
                        // Unmatched non-app strings are only logged; the user sees nothing.
                        LogUtils.e("扫描解析结果" + result_string);
                    }
                } else if (bundle.getInt("result_type") == 2) { //失败
                    // Tells the user the code could not be decoded.
                    ToastUtil.showShort("解析二维码失败");
                }
            }
        }
        if (requestCode == REQUEST_CODE_PICK_CITY) {   //城市选择的回调
            if (resultCode == Activity.RESULT_OK && data != null) {
                String pickedCity = data.getStringExtra("picked_city");
                String picked_id = data.getStringExtra("picked_id");  //这个是重点
                //注意 pickedCity 是 "扬州市"  中间需要截取一下
                if (!TextUtils.isEmpty(pickedCity) && pickedCity.contains("市")) {
                    // Drops the last character whenever the name contains 市, e.g. "扬州市" becomes
                    // "扬州".
                    pickedCity = pickedCity.substring(0, pickedCity.length() - 1);
                }
                // When picked and located names contain one another (e.g. picked "扬州", located
                // "扬州"), the short name from the location fix is kept as city1; otherwise the
                // picked name is saved.
                if (!TextUtils.isEmpty(pickedCity) && !TextUtils.isEmpty(locationCity) && (locationCity.contains(pickedCity) || pickedCity.contains(locationCity))) {
                    SaveOrDeletePrefrence.save(getActivity(), "city1", city1);
                } else {
                    SaveOrDeletePrefrence.save(getActivity(), "city1", pickedCity);
                }

                LogUtils.e("用户当前选择的城市是 == " + pickedCity + "   定位城市是：" + locationCity + "  city1 " + city1);
                LogUtils.e("用户当前选择的城市id是 == " + picked_id);

                // With no id, region_id and district are removed so updateAddress takes the
                // coordinate path using the last stored latitude and longitude.
                if (TextUtils.isEmpty(picked_id) || "defaul".equals(picked_id)) {  //按城市去搜索，
                    SaveOrDeletePrefrence.delete(getActivity(), "region_id");   //如果是按经纬度去请求，那么需要把id删除
                    SaveOrDeletePrefrence.delete(getActivity(), "district");
                    //如果是手动选择的城市, 切换城市的时候 , 有可能没有id
                    String lat = SaveOrDeletePrefrence.look(getActivity(), "latitude");  //去存储中取经纬度
                    String lon = SaveOrDeletePrefrence.look(getActivity(), "longitude");
                    LogUtils.e("LAT:" + lat + "----LON:" + lon);
                    updateAddress(pickedCity, "", lat, lon);  //手动 选择城市的

                } else {   //有id直接 传 pickedCity, pickedId,再无经纬度
                    // With an id the request goes by region, and updateAddress saves that id and
                    // the city as district.
                    updateAddress(pickedCity, picked_id, "", "");
                }
                // Lets the host activity react to the new city; this requires the host to be
                // MainActivity.
                mainNotifyLocation();
            }
        }
    }

    /**
     * Prefix test against the four base URLs; url must be non-null, as startsWith would throw on
     * null.
     */
    private static boolean isAppUrl(String url) {
        return url.startsWith(MyUrl.URL) || url.startsWith(MyUrl.URL0)
                || url.startsWith(MyUrl.NEWURL) || url.startsWith(MyUrl.SHOPURL);
    }

    /**
     * Set from the startup flag, by loadPermission or by the permission result; initData starts
     * location only while it is true.
     */
    private boolean isLocationPermission;   //是否有定位权限

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // An empty result array comes from an interrupted request and is ignored.
        if (grantResults == null || grantResults.length == 0) {
            return;
        }

        // The combined request may include storage, phone and settings permissions, but only the
        // actual fine-location state decides the outcome, so denying the others does not block
        // location.
        if (requestCode == Config.PERMISSION_REQUEST_MY_REQUEST) {  //定位相关

            if (ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
                LogUtils.e("现在有定位权限");
                isLocationPermission = true;
                getLocation();
            } else {
                ToastUtil.showLong(getContext(), "没有开启定位权限，定位失败");
                DialogUtil.openAppDetails(getActivity(), "定位");
            }

        } else if (requestCode == Config.PERMISSION_REQUEST_CAMERA) { //相机权限

            LogUtils.e("相机权限");
            // Only one permission is requested for the camera; a value of 0 is
            // PackageManager.PERMISSION_GRANTED.
            int cameraGrant = grantResults[0];
            if (cameraGrant == 0) {
                StartScanErCode();
                LogUtils.e("相机的 权限回调3 ---- ");
            } else {
                LogUtils.e("用户拒绝了权限");
                DialogUtil.openAppDetails(getActivity(), "相机");
            }

        }

    }

    /**
     * 下拉刷新
     */
    private void initRefreshListener() {

        // Pull to refresh reruns initData, so all page requests go out again.
        firstRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                initData();
                // The header closes after 2000 ms whether or not the requests have finished.
                refreshLayout.finishRefresh(2000);
            }
        });

    }

    /**
     * 判断sp里面是否有城市
     */
    private void initplace() { //把这界面上的城市名称赋值, 一开始在sp里面取出来的
        // On a first launch with no stored city nothing is requested here; the page then waits for
        // the location fix or the picker.
        if (SaveOrDeletePrefrence.isHave(getActivity(), "city")) {
            spcity = SaveOrDeletePrefrence.look(getActivity(), "city");
            String region_id = SaveOrDeletePrefrence.look(getActivity(), "region_id");
            String lat = SaveOrDeletePrefrence.look(getActivity(), "latitude");
            String lon = SaveOrDeletePrefrence.look(getActivity(), "longitude");
            LogUtils.e("sp中存储的city  === " + spcity + "    regionId:" + region_id + "   lat:" + lat + "   lon:" + lon);
            updateAddress(spcity, region_id, lat, lon);
        }
    }

    /**
     * 首页的 模块儿
     **/
    private void initDaohang() {
        // Four columns; scrolling of the grid itself is turned off and smooth scrollbar disabled.
        FullyGridLayoutManager layoutManager = new FullyGridLayoutManager(getActivity(), 4);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        layoutManager.setSmoothScrollbarEnabled(false);
        layoutManager.setScrollEnabled(false);
        // The adapter built next takes the current wsid, and it is attached to this grid only when
        // case 9 succeeds.
        rvFirstMoudle.setLayoutManager(layoutManager);

        //首页 模块导航 数据
        myDaohangAdapter = new HomeServiceIconAdapter(getActivity(), wsid);
    }

    /************************************************Banner**相关  开始***************************************************/

    private List<ActivityBannerJson.DataBean> newVplist1 = new ArrayList<>();  //上边 轮播的一个banner 的数据
    /**
     * Both banner lists are cleared and refilled in place, so the click listener captured by
     * initBanner reads the latest items.
     */
    private List<ActivityBannerJson.DataBean> newVplist2 = new ArrayList<>();  //中间 轮播的banner 的数据

    /**
     * 加载Banner
     */
    private void initBanner(MyBanner banner, List<ActivityBannerJson.DataBean> newVplist) {
        // Any exception during setup is caught and printed, so a bad banner item does not end the
        // reply handling.
        try {
            if (banner != null) {
                banner.setVisibility(View.VISIBLE);
                // Images are taken in list order, so banner position i matches newVplist item i in
                // the click listener.
                final List<String> imgIconList = new ArrayList<>();
                final List<String> titlesList = new ArrayList<>();
                for (int i = 0; i < newVplist.size(); i++) {
                    imgIconList.add(newVplist.get(i).getImage());  //获取到所有的banner的图片
                    titlesList.add(newVplist.get(i).getActivity_name());
                }
                // The page count equals the number of items.
                banner.setLoadCount(imgIconList.size());//设置加载图片的个数
                banner.setImages(imgIconList);
                banner.setImageLoader(new GlideImageLoader());   //图片加载器
                banner.setBannerAnimation(Transformer.DepthPage);//动画效果
                banner.isAutoPlay(true);  //自动轮播
                banner.setBannerStyle(BannerConfig.CIRCLE_INDICATOR);  //指示器 圆圈
                banner.setDelayTime(Config.FirstBanner);//默认轮播时间
                banner.setIndicatorGravity(BannerConfig.CENTER);  ///指示器 居中
                banner.setOnBannerListener(
                        new OnBannerListener() {
                            @Override
                            public void OnBannerClick(int position) {
                                // Positions outside the item list are ignored.
                                if (position < 0 || position >= newVplist.size()) {
                                    return;
                                }
                                // The jump field picks the target: custom class name, shop tab,
                                // member page, first-order offer, recharge, web page, or otherwise
                                // an activity detail page.
                                if ("custom".equals(newVplist.get(position).getJump())) {
                                    //跳转安卓原生页面
                                    if (!CommonUtil.checkLogin(getContext())) {
                                        ToastUtil.showShort("您还没有登录");
                                        startActivity(new Intent(getContext(), LoginWithSmsActivity.class));
                                    } else {
                                        try {
                                            // A blank class name does nothing; a legacy enterprise
                                            // class name is rewritten in the item before lookup.
                                            if (!TextUtils.isEmpty(newVplist.get(position).getAndroid_to())) {
                                                //旧的类名换成新的类名
                                                if ("com.telribex.reginet.yizhangb.pro.mine.ui.EnterpriseActivity".equals(newVplist.get(position).getAndroid_to())) {
                                                    newVplist.get(position).setAndroid_to("com.telribex.reginet.yizhangb.program.home.enterprise.ui.EnterpriseActivity");
                                                }
                                                // Class.forName throws when the name matches no
                                                // class; that is caught below and the tap does
                                                // nothing.
                                                Class mClass = Class.forName(newVplist.get(position).getAndroid_to());
                                                Intent myIntent = new Intent(getActivity(), mClass);
                                                // Started from the host activity with request code
                                                // 0.
                                                getActivity().startActivityForResult(myIntent, 0);
                                            }
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }
                                    }

                                } else if ("shop".equals(newVplist.get(position).getJump())) {
                                    // params holds the shop tab index; text that is not a number
                                    // falls back to 0, e.g. "2" gives 2 and "abc" gives 0.
                                    String params = newVplist.get(position).getParams();
                                    int pos = 0;
                                    try {
                                        pos = Integer.parseInt(params);
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                    // If MainActivity is alive, every other screen is closed and
                                    // it switches to tab 1 at pos; otherwise the whole stack is
                                    // cleared and a fresh MainActivity starts without pos.
                                    MainActivity mainActivity = (MainActivity) ActivityCollector.getActivity(MainActivity.class);
                                    if (mainActivity == null) {
                                        ActivityCollector.removeAll();//都销毁栈内所有界面
                                        Intent intent = new Intent(getContext(), MainActivity.class);
                                        startActivity(intent);
                                    } else {
                                        ActivityCollector.removeAll(MainActivity.class);
                                        mainActivity.switchFragment(1, pos);
                                    }

                                } else if ("会员页".equals(newVplist.get(position).getJump())) {
                                    //跳转会员页面
                                    if (!CommonUtil.checkLogin(getContext())) {
                                        ToastUtil.showShort("您还没有登录");
                                        startActivity(new Intent(getContext(), LoginWithSmsActivity.class));
                                    } else {
                                        Intent intent = new Intent(getActivity(), VipActivity.class);  //会员页
                                        startActivity(intent);
                                    }
                                } else if ("首单特惠".equals(newVplist.get(position).getJump())) {
                                    LogUtils.e("???");
                                    //跳转首单特惠
                                    Intent intent = new Intent(getActivity(), ServiceListActivity.class);
                                    // Opens the service list for category "1" with a fixed title
                                    // and the current wsid, with no login check.
                                    intent.putExtra("category_value", "1");
                                    intent.putExtra("wsid", wsid + "");
                                    intent.putExtra("title", "上门洗车");
                                    startActivity(intent);
                                } else if ("充值页".equals(newVplist.get(position).getJump())) {
                                    //跳转充值页
                                    if (CommonUtil.checkLogin(getActivity())) {   //如果已登陆
                                        // Recharge opens only for logged-in users; others go
                                        // straight to login without a toast.
                                        Intent intent = new Intent(getActivity(), WalletRechargeActivity.class);
                                        startActivity(intent);
                                    } else {
                                        startActivity(new Intent(getActivity(), LoginWithSmsActivity.class));
                                    }
                                } else if ("网页".equals(newVplist.get(position).getJump())) {   //跳转网页
                                    // Web-page banners need login.
                                    if (!CommonUtil.checkLogin(getContext())) {    //如果没登陆
                                        ToastUtil.showShort(getContext(), "您还没有登录");
                                        Intent intent = new Intent(getContext(), LoginWithSmsActivity.class);
                                        startActivity(intent);
                                    } else {   //如果登录
                                        //是置业邀请
                                        if (MyUrl.H5Invitation.equals(newVplist.get(position).getUrl()) || MyUrl.H5Invitation2.equals(newVplist.get(position).getUrl())) {
                                            //置业邀请界面
                                            Intent intent = new Intent(getActivity(), InvitationActivity.class);  //置业邀请
                                            startActivity(intent);
                                        } else {   //其他网页
                                            // Invitation URLs, matched by equality with two
                                            // constants, open InvitationActivity; any other URL
                                            // opens OnlyWebActivity with title and id.
                                            Intent intent = new Intent(getActivity(), OnlyWebActivity.class);
                                            intent.putExtra("url", newVplist.get(position).getUrl());
                                            intent.putExtra("title", newVplist.get(position).getActivity_name());
                                            intent.putExtra("web_id", newVplist.get(position).getId());
                                            //分享相关的东西
                                            if (!TextUtils.isEmpty(newVplist.get(position).getShare_url())) {
                                                // Share extras are added only when non-empty; the
                                                // share image is also skipped when it holds the
                                                // literal text "null".
                                                intent.putExtra("shared_url", newVplist.get(position).getShare_url());   //分享链接
                                            }
                                            if (!TextUtils.isEmpty(newVplist.get(position).getShare_title())) {
                                                intent.putExtra("shared_title", newVplist.get(position).getShare_title());  //分享标题
                                            }
                                            if (!TextUtils.isEmpty(newVplist.get(position).getShare_desc())) {
                                                intent.putExtra("desc", newVplist.get(position).getShare_desc());  //分享描述（副标题）
                                            }
                                            //分享图片
                                            if (!TextUtils.isEmpty(newVplist.get(position).getShare_image()) && !"null".equals(newVplist.get(position).getShare_image())) {
                                                intent.putExtra("img_url ", newVplist.get(position).getShare_image());  //分享图片
                                            }
                                            //是否分享
                                            if (!TextUtils.isEmpty(newVplist.get(position).getAllow_share()) && "0".equals(newVplist.get(position).getAllow_share())) {  //是否分享这个网页
                                                // allow_share "0" sends shared = -2 to turn sharing
                                                // off for this page.
                                                intent.putExtra("shared", -2);  //是否分享这个网页
                                            }
                                            startActivity(intent);
                                        }
                                    }
                                } else {  //活动详情
                                    // Fallback: WebViewActivity loads the activity content using
                                    // the image, the id and the request tag.
                                    Intent intent = new Intent(getActivity(), WebViewActivity.class);
                                    intent.putExtra("pic", newVplist.get(position).getImage()); //获取图片的url
                                    intent.putExtra("id", newVplist.get(position).getId());
                                    intent.putExtra("tag", "get_pic_content?id=");  //这个是后台接口 请求的部分url
                                    intent.putExtra("title", "活动信息"); //界面标题
                                    startActivity(intent);
                                }
                            }
                        });
            }

            // Runs after all configuration so the banner starts with the images, loader and
            // listener set.
            banner.start();//进行banner 的加载
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /***********************************************Banner**相关 结束************************************************/
    /***************************************************扫码相关  开始********************************************************************/
    private void ScanForErCode() {
        // Versions above 22 (Android 6.0 and later) need the runtime camera permission; older ones
        // scan straight away.
        if (Build.VERSION.SDK_INT > 22) {
            LogUtils.e("22版本以上");
            if (ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) { //申请相机的动态权限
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
     * 使用自定义二维码扫描界面
     */
    void StartScanErCode() {
        // Started from the fragment, so the result comes back to this fragment's onActivityResult
        // under Config.ReqScanCODE.
        Intent intent = new Intent(getActivity(), MyScanActivity.class);  //调入自定义的扫描界面
        startActivityForResult(intent, Config.ReqScanCODE);
    }

    /**
     * 动态权限框
     */
    private void loadPermission() {
        //首先做个判断, 项目是否是高于Android6.0
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // Collects every missing permission into one request so the user sees a single system
            // prompt.
            List<String> permissionList = new ArrayList<>();
            // Location and storage are asked for only while the flag is false, i.e. when startup
            // did not report location as granted.
            if (!isLocationPermission) {
                if (ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                    LogUtils.e("没有权限1");
                    permissionList.add(Manifest.permission.ACCESS_FINE_LOCATION);
                }
                if (ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                    LogUtils.e("没有权限3");
                    permissionList.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
                }
            }
            // Phone and settings permissions are checked on every call, whatever the flag says.
            if (ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
                LogUtils.e("没有权限2");
                permissionList.add(Manifest.permission.CALL_PHONE);
            }
            if (ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.WRITE_SETTINGS) != PackageManager.PERMISSION_GRANTED) {
                LogUtils.e("没有权限4");
                permissionList.add(Manifest.permission.WRITE_SETTINGS);
            }
            // The reply goes to onRequestPermissionsResult with
            // Config.PERMISSION_REQUEST_MY_REQUEST.
            if (!permissionList.isEmpty()) {
                LogUtils.e("没有权限的情况");
                //没有权限
                String[] permissions = permissionList.toArray(new String[permissionList.size()]);
                //请求权限方法  PERMISSION_REQUEST_MY_REQUEST常量标示请求的权限标示符，让后与每个权限申请的回调结果进行匹配
                requestPermissions(permissions, Config.PERMISSION_REQUEST_MY_REQUEST);
            } else {
                //有权限
                if (!isLocationPermission) {
                    // Nothing was missing, so location is usable; e.g. flag false with all
                    // permissions already granted ends with the flag true and initData starting
                    // location.
                    LogUtils.e("已授权");
                    isLocationPermission = true;
                }
            }
        } else {
            //这个说明系统版本在6.0之下，不需要动态获取权限。
            LogUtils.e("这个不需要权限");
            // Below Android 6.0 permissions come from install time, so location is treated as
            // granted.
            isLocationPermission = true;
        }

    }


    /**
     * 通知权限
     */
    private void notiPermission() {
        // Prompts only when notifications are actually off.
        if (!NotificationsUtils.isNotificationEnabled(getActivity())) {
            LogUtils.e("还没打开呢");
            // A stored "noti_echo" of "1" means the user opted out of this prompt.
            if (!TextUtils.equals("1", SaveOrDeletePrefrence.look(getActivity(), "noti_echo"))) {
                DialogUtil.showPromptDialog(getActivity(), "通知权限未打开", "无法获取到通知信息，请到手机应用权限管理中打开示例应用通知权限", new OnDialogClickListener() {
                    @Override
                    public void submitClick(boolean state) {
                        NotiIntent();
                    }

                    @Override
                    public void cancleClick(boolean state) {
                        // Cancelling with state true stores the opt-out so the dialog is not shown
                        // again.
                        if (state) {
                            SaveOrDeletePrefrence.save(getActivity(), "noti_echo", "1");  //保存通知弹出状态 ，1不再弹出
                        }
                    }
                }, true);
            }

        }
        LogUtils.e("已经打开了");
    }

    private void NotiIntent() {
        // API 21 and later open the app's notification settings; API 19 opens the app details
        // page; on API 20 and below 19 nothing opens.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {//5.0
            Intent localIntent = new Intent();
            localIntent.setAction(Settings.ACTION_APP_NOTIFICATION_SETTINGS);
            localIntent.putExtra("app_package", getActivity().getPackageName());
            localIntent.putExtra("app_uid", getActivity().getApplicationInfo().uid);
            startActivity(localIntent);
        } else if (Build.VERSION.SDK_INT == 19) {//4.4
            // Generic app details page for this package, since API 19 has no notification settings
            // action.
            Intent localIntent = new Intent();
            localIntent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
            localIntent.addCategory(Intent.CATEGORY_DEFAULT);
            localIntent.setData(Uri.parse("package:" + getActivity().getPackageName()));
            startActivity(localIntent);
        }
    }


    public void getLocation() {    //获取当前的所在地址
        // The client and listener are created once and reused across refreshes.
        if (mLocationClient == null) {
            mLocationClient = new LocationClient(getActivity());
        }
        if (mBDLocationListener == null) {
            mBDLocationListener = new MyBDLocationListener();
        }

        // Registered again on each call; the callback unregisters it after handling a fix.
        mLocationClient.registerLocationListener(mBDLocationListener); // 注册监听函数
        // Coordinates come back in bd09ll, which updateAddress converts to GCJ-02 before sending.
        LocationClientOption option = new LocationClientOption();
        option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);//设置定位模式
        //可选，默认高精度，设置定位模式，高精度，低功耗，仅设备
        option.setCoorType("bd09ll");
        //可选，默认gcj02，设置返回的定位结果坐标系
        int span = 5000;
        // With a nonzero span the client keeps reporting every 5000 ms until stopped.
        option.setScanSpan(span);
        //可选，设置发起定位请求的时间间隔，单位毫秒
        option.setIsNeedAddress(true);
        //可选，设置是否需要地址信息，默认不需要
        option.setIsNeedLocationPoiList(true);
        option.setNeedDeviceDirect(true);
        mLocationClient.setLocOption(option);
        // Results arrive in MyBDLocationListener.onReceiveLocation.
        mLocationClient.start();// 开启定位
    }

    private void mainNotifyLocation() {
        // The cast requires the host to be MainActivity.
        MainActivity mainActivity = (MainActivity) getActivity();
        mainActivity.notifyLocation();
    }

    /**
     * After the first location is handled, later callbacks only stop the client. This includes the
     * callbacks from pull to refresh, because the flag is never reset.
     */
    boolean LocationTag = false;  //做了标记的, 静默定位一次

    /**
     * 实现实位回调监听
     */
    private class MyBDLocationListener implements BDLocationListener {
        /**
         * Handles the first usable fix: builds the address and names, sends the coordinates to the
         * location endpoint, then either adopts the located place or asks whether to switch from
         * the stored district, and finally stops the client. A null location shows a dialog
         * offering the city picker.
         */
        @Override
        public void onReceiveLocation(BDLocation location) {
            //获取定位类型、定位错误返回码，具体信息可参照类参考中BDLocation类中的说明
            if (location != null) {
                // The client is started with a 5000 ms scan span, so callbacks keep arriving until
                // the client is stopped below; after the first successful one, this flag makes
                // every callback only stop the client again and return.
                if (LocationTag) {
                    if (mLocationClient != null && mLocationClient.isStarted()) {
                        mLocationClient.unRegisterLocationListener(mBDLocationListener);
                        mLocationClient.stop();// 停止定位服务
                    }
                    return;
                }
                // These are bd09ll values, as requested in getLocation.
                double latitude = location.getLatitude();    //获取纬度信息
                double longitude = location.getLongitude();    //获取经度信息
                address = location.getAddrStr();    //获取详细地址信息
                // With POIs the address becomes "POI name(address)"; without them it stays the
                // plain address string.
                if (null != location.getPoiList() && location.getPoiList().size() != 0) {
                    address = location.getPoiList().get(0).getName() + "(" + location.getAddrStr() + ")";
                }
                // District wins over city, e.g. a fix with district "江都区" and city "扬州市" sets
                // locationCity to "江都区" while city1 becomes "扬州".
                if (!TextUtils.isEmpty(location.getDistrict())) {
                    locationCity = location.getDistrict();
                } else if (!TextUtils.isEmpty(location.getCity())) {
                    locationCity = location.getCity();    //获取城市
                }
                // city1 always comes from the city field, even when locationCity was taken from
                // the district.
                city1 = location.getCity();
                if (!TextUtils.isEmpty(city1) && city1.contains("市")) {
                    city1 = city1.substring(0, city1.length() - 1);
                }
                try {

                    LogUtils.e("locationCity的数据：  城市id:" + location.getCityCode() + "    区/县:" + location.getDistrict() + "    街道:" + location.getAddrStr() + "   母鸡啊" + location.getDirection() + "    address:" + location.getAddrStr());
                    LogUtils.e("city ： " + locationCity + "\n address:" + address + "   latitude:" + latitude + "   longitude:" + longitude + "\nlocation.getLocationID()" + location.getLocationID());
                    // The request is sent even when the coordinates are unusable, just with an
                    // empty map; case 6 takes the wsid from the reply.
                    Map<String, String> map0 = new HashMap<>();
                    // Zero or negative coordinates are treated as a failed fix and not sent.
                    if (latitude > 0 && longitude > 0) {
                        map0.put("latitude", latitude + "");
                        map0.put("longitude", longitude + "");
                    } else {
                        ToastUtil.showShort("获取定位失败");
                    }
                    MyHttpUtils.okHttpUtilsHead(getContext(), map0, handler, 6, 0, MyUrl.Dingwei);

                    //出现定位城市之后，先进行判断，判断原来存储的城市是否有存值
                    if (locationCity.contains("市")) {
                        // If neither district nor city was set, locationCity is still null here;
                        // the NullPointerException is caught below, which also skips stopping the
                        // client, so the next 5000 ms fix tries again.
                        locationCity = locationCity.substring(0, locationCity.length() - 1);
                    }
                    // The stored district is the place the page currently shows; an empty or
                    // "defaul" value means none was chosen yet.
                    spcity = SaveOrDeletePrefrence.look(getActivity(), "district");
                    if (!TextUtils.isEmpty(spcity) && !"defaul".equals(spcity)) {
                        // Only a stored district that the located name does not contain triggers
                        // the dialog; e.g. stored "江都", located "江都区" counts as the same place.
                        if (!TextUtils.isEmpty(spcity) && !locationCity.contains(spcity)) {
                            AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
                            builder.setTitle("定位到您在 " + locationCity);
                            builder.setMessage("是否切换至该地区？");
                            builder.setCancelable(false);
                            builder.setPositiveButton("切换", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    // Switching stores the located place, removes region_id so
                                    // updateAddress uses the coordinates, and tells the host
                                    // activity.
                                    address = locationCity;
                                    SaveOrDeletePrefrence.save(getActivity(), "address", address);
                                    SaveOrDeletePrefrence.save(getActivity(), "district", locationCity); //区/县 or 城市
                                    // Without removing it, a later initplace would request by the
                                    // old region instead of the new coordinates.
                                    SaveOrDeletePrefrence.delete(getActivity(), "region_id");
                                    SaveOrDeletePrefrence.save(getActivity(), "city1", city1); //部分名称城市
                                    updateAddress(locationCity, "", latitude + "", longitude + "");
                                    mainNotifyLocation();
                                }
                            });
                            builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    // Cancelling keeps the stored district as city1 and removes
                                    // the saved address; the shown city is left as it is.
                                    SaveOrDeletePrefrence.save(getActivity(), "city1", spcity); //部分名称城市
                                    Map<String, String> params = new HashMap<>();
                                    params.put("lat", TransUtils.bd09_To_Gcj02(latitude, longitude)[0] + "");
                                    params.put("lon", TransUtils.bd09_To_Gcj02(latitude, longitude)[1] + "");
                                    SaveOrDeletePrefrence.delete(getActivity(), "address");

                                }
                            });
                            builder.show();
                        } else {
                            // Same place as stored: the located data is saved and requested
                            // without a dialog and without notifying the host.
                            SaveOrDeletePrefrence.save(getActivity(), "city1", city1);
                            SaveOrDeletePrefrence.save(getActivity(), "address", address);
                            updateAddress(locationCity, "", latitude + "", longitude + "");
                        }
                    } else {  //原来存储的东西为空 直接保存定位的东西
                        // Nothing stored yet, so the located place is adopted directly and the
                        // host activity is told.
                        firstpagePlaceTv.setText(locationCity);
                        SaveOrDeletePrefrence.save(getActivity(), "address", address);
                        SaveOrDeletePrefrence.save(getActivity(), "district", locationCity); //区/县 or 城市
                        SaveOrDeletePrefrence.save(getActivity(), "city1", city1); //部分名称城市
                        updateAddress(locationCity, "", latitude + "", longitude + "");
                        mainNotifyLocation();
                    }
                    // Stopping here limits handling to one fix; later callbacks that still arrive
                    // return through the LocationTag check.
                    if (mLocationClient != null && mLocationClient.isStarted()) {
                        mLocationClient.unRegisterLocationListener(mBDLocationListener);
                        mLocationClient.stop();// 停止定位服务
                    }
                    // Set only after everything above finished without a NullPointerException.
                    LocationTag = true;
                } catch (NullPointerException e) {
                    e.printStackTrace();
                }
            } else {
                // A null location gives a non-cancelable dialog whose positive button opens the
                // city picker.
                AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
                builder.setTitle("定位失败");
                builder.setMessage("定位失败，请手动选择城市");
                builder.setCancelable(false);
                builder.setPositiveButton("立即选择", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        ChoiceCityPopupWindow();    //选择城市
                    }
                });
                builder.setNegativeButton("取消", null);
                builder.show();
            }
        }
    }

    private void updateAddress(String city, String region_id, String lat, String lon) {
        // Saves the city, then requests page content by region id when one is known and by
        // converted coordinates otherwise; with neither, the requests go out with empty params.
        LogUtils.e("city:" + city + "-----region_id:" + region_id + "----lat:" + lat + "----lon:" + lon);
        // Same trim as elsewhere: "扬州市" is shown and stored as "扬州".
        if (city.contains("市")) {
            city = city.substring(0, city.length() - 1);
        }
        firstpagePlaceTv.setText(city);
        SaveOrDeletePrefrence.save(getActivity(), "city", city);
        //首页模块以及轮播图
        Map params = new HashMap<>();
        // "defaul" is the preference default for a missing key, so it counts as no id.
        if (TextUtils.isEmpty(region_id) || "defaul".equals(region_id)) {  //如果城市id为空
            LogUtils.e("城市经纬度");
            // Both coordinates must be present and not the "defaul" default before they are
            // parsed.
            if (!TextUtils.isEmpty(lat) && !TextUtils.isEmpty(lon) && !"defaul".equals(lat) && !"defaul".equals(lon)) {
                double latitude = Double.parseDouble(lat);
                double longitude = Double.parseDouble(lon);
                // Only positive values are saved, so a zero or negative fix never overwrites
                // stored coordinates.
                if (latitude > 0) {
                    SaveOrDeletePrefrence.save(getActivity(), "latitude", lat);
                }
                if (longitude > 0) {
                    SaveOrDeletePrefrence.save(getActivity(), "longitude", lon);
                }
                //这里进行 坐标系的转换处理
                params.put("lat", TransUtils.bd09_To_Gcj02(latitude, longitude)[0]);   //先由百度转换成国测局 gcj02   再传入  后台
                params.put("lon", TransUtils.bd09_To_Gcj02(Double.parseDouble(lat), Double.parseDouble(lon))[1]);
            }
        } else {   //如果城市id
            LogUtils.e("城市id");
            SaveOrDeletePrefrence.save(getActivity(), "region_id", region_id);
            SaveOrDeletePrefrence.save(getActivity(), "district", city);    //区/县
            params.put("region_id", region_id);
        }
        // These four requests share the same params map, before image_location is added below.
        MyHttpUtils.okHttpUtilsHead(getActivity(), params, handler, 9, 0, MyUrl.GetFirstDaohang);   //获取首页分类
        MyHttpUtils.okHttpUtilsHead(getContext(), params, handler, 11, 0, MyUrl.GetIndexData);  //首页下部分 人 车 家 服务

        MyHttpUtils.okHttpUtilsHead(getActivity(), params, handler, 14, 0, MyUrl.GetIndexActivity);  //首页活动 按钮

        MyHttpUtils.okHttpUtilsHead(getActivity(), params, handler, 15, 0, MyUrl.RecommendAndMoreService);   //推荐服务和更多服务

        // image_location is put after the four requests above so only the top banner request
        // carries it.
        params.put("image_location", "APP首页轮播");   //首页广告-1
        MyHttpUtils.okHttpUtilsHead(getActivity(), params, handler, 2, 0, MyUrl.FirstGetActivities);  //首页轮播图

        // The middle banner uses a separate map holding only image_location, without region or
        // coordinates.
        Map<String, String> params2 = new HashMap<>();
        params2.put("image_location", "APP首页腰封");   //腰封
        MyHttpUtils.okHttpUtilsHead(getActivity(), params2, handler, 18, 0, MyUrl.FirstGetActivities);  //中间轮播图
    }

    private void ChoiceCityPopupWindow() {
        // The result returns to onActivityResult under REQUEST_CODE_PICK_CITY.
        Intent intent = new Intent(getActivity(), CityPickerActivity.class);
        intent.putExtra("now_city", locationCity);   //当前的城市
        startActivityForResult(intent, REQUEST_CODE_PICK_CITY);
    }

    /***************************************************扫码相关  结束**********************************************************************/

    List<RecommendServiceJson> recommendServiceList = new ArrayList<>();
    /**
     * Both lists are the exact objects held by their adapters and read by the click listeners;
     * case 15 clears and refills them in place.
     */
    List<MoreServiceJson> moreServiceList = new ArrayList<>();

    /**
     * Receives every HTTP reply from MyHttpUtils; msg.what is the code passed with the request and
     * msg.obj the response body string. A JSON "code" of "1" means success in most cases.
     */
    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                // Code 0 shows the network error toast.
                case 0:
                    ToastUtil.showNetError();
                    break;
                //首页轮播图
                case 2:
                    // Top banner reply: the list is replaced, and the placeholder shows when it
                    // comes back empty.
                    String json2 = (String) msg.obj;
                    LogUtils.e("首页轮播图 数据:" + json2);

                    try {
                        JSONObject jsonObject2 = new JSONObject(json2);
                        String code2 = jsonObject2.getString("code");
                        if (code2.equals("1")) {
                            if (gson == null) {
                                gson = new Gson();
                            }
                            ActivityBannerJson activityBannerJson = gson.fromJson(json2, ActivityBannerJson.class);
                            newVplist1.clear();
                            newVplist1.addAll(activityBannerJson.getData());

                            // An empty list leaves the old banner content in place and only shows
                            // the placeholder over it.
                            if (newVplist1.size() != 0) {
                                initBanner(bannerFirstTop, newVplist1);  //首页 上边轮播
                                ivImgDefault.setVisibility(View.GONE);
                            } else {
                                ivImgDefault.setVisibility(View.VISIBLE);
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    break;
                //定位
                case 6:
                    // Location reply: a successful one stores data.wsid in the static field, the
                    // adapter and the "wsid" preference.
                    String json6 = (String) msg.obj;
                    LogUtils.e("定位 数据" + json6);
                    try {
                        JSONObject jsonObject6 = new JSONObject(json6);
                        String code6 = jsonObject6.getString("code");
                        if (code6.equals("1")) {
                            wsid = jsonObject6.getJSONObject("data").getString("wsid");
                            myDaohangAdapter.setWsid(wsid);
                            SaveOrDeletePrefrence.save(getActivity(), "wsid", wsid + "");
                        }
                        // Refreshes the module grid even on failure so items redraw with the
                        // current wsid.
                        myDaohangAdapter.notifyDataSetChanged(); //刷新数据
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                //首页模块儿分类
                case 9:
                    // Module reply; both module requests (from initData and updateAddress) end
                    // here.
                    String json9 = (String) msg.obj;
                    LogUtils.e("首页模块儿分类数据（八大类）" + json9);
                    List<MoudleJson.DataBean> moudleList = new ArrayList<>();

                    try {
                        JSONObject jsonObject9 = new JSONObject(json9);
                        String code9 = jsonObject9.getString("code");
                        if (code9.equals("1")) {
                            moudleList.clear();
                            if (gson == null) {
                                gson = new Gson();
                            }
                            MoudleJson dingweiJson;
                            dingweiJson = gson.fromJson(json9, MoudleJson.class);
                            moudleList.addAll(dingweiJson.getData());
                            myDaohangAdapter.setBean(moudleList);
                            // The adapter is attached here, not in initDaohang, so the grid shows
                            // nothing until the first successful reply.
                            rvFirstMoudle.setAdapter(myDaohangAdapter);
                            myDaohangAdapter.notifyDataSetChanged(); //刷新数据
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;

                //首页下部分 人 车 家 服务
                case 11:
                    // Person/car/family reply: each group with items is stored, numbered and sent
                    // to its carousel builder; groups with no items hide their section.
                    String json11 = (String) msg.obj;
                    LogUtils.e("首页下部分 (人 车 家)数据： " + json11);
                    try {
                        JSONObject jsonObject11 = new JSONObject(json11);
                        String code11 = jsonObject11.getString("code");
                        if (code11.equals("1")) {
                            if (gson == null) {
                                gson = new Gson();
                            }
                            PersonCarFamilyJson personCarFamilyJson = gson.fromJson(json11, PersonCarFamilyJson.class);
                            if (otherServiceList == null) {
                                otherServiceList = new ArrayList<>();
                            }
                            otherServiceList.clear();
                            LogUtils.e("context:" + getContext());
                            for (int i = 0; i < personCarFamilyJson.getData().size(); i++) {
                                PersonCarFamilyJson.DataBean dataBean = personCarFamilyJson.getData().get(i);
                                List<PersonCarFamilyJson.DataBean.ListBean> list = dataBean.getList();
                                if (list != null && list.size() != 0) {
                                    for (int j = 0; j < list.size(); j++) {
                                        // Each item learns its index within its group, e.g. the
                                        // third item gets 2.
                                        list.get(j).setmPosition(j);
                                    }
                                    otherServiceList.add(personCarFamilyJson.getData().get(i));
                                    // Groups are matched by exact name, so a group with any other
                                    // name is stored but drawn nowhere.
                                    if (TextUtils.equals(dataBean.getName(), "车服务")) {
                                        llOtherServiceCar.setVisibility(View.VISIBLE);
                                        otherServiceCar(list);
                                    }
                                    if (TextUtils.equals(dataBean.getName(), "家服务")) {
                                        llOtherServiceFamily.setVisibility(View.VISIBLE);
                                        otherServiceFamily(list);
                                    }
                                    if (TextUtils.equals(dataBean.getName(), "人服务")) {
                                        llOtherServicePerson.setVisibility(View.VISIBLE);
                                        otherServicePerson(list);
                                    }
                                } else {
                                    if (TextUtils.equals(dataBean.getName(), "车服务")) {
                                        llOtherServiceCar.setVisibility(View.GONE);
                                    }
                                    if (TextUtils.equals(dataBean.getName(), "家服务")) {
                                        llOtherServiceFamily.setVisibility(View.GONE);
                                    }
                                    if (TextUtils.equals(dataBean.getName(), "人服务")) {
                                        llOtherServicePerson.setVisibility(View.GONE);
                                    }
                                }
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;

                //中间轮播图
                case 18:
                    // Middle banner reply; an empty list leaves the banner showing its old
                    // content.
                    String json18 = (String) msg.obj;
                    LogUtils.e("中间轮播图活动 数据:" + json18);
                    try {
                        JSONObject jsonObject18 = new JSONObject(json18);
                        String code18 = jsonObject18.getString("code");
                        if (code18.equals("1")) {
                            if (gson == null) {
                                gson = new Gson();
                            }
                            ActivityBannerJson activityBannerJson1 = gson.fromJson(json18, ActivityBannerJson.class);
                            newVplist2.clear();
                            newVplist2.addAll(activityBannerJson1.getData());

                            if (newVplist2.size() != 0) {
                                initBanner(bannerMiddle, newVplist2);
                            }
                        }

                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    break;
                //优惠券兑换
                case 12:
                    // Redeem reply: success passes the parsed data to ChongzhikaActivity with
                    // result "1".
                    String json12 = (String) msg.obj;
                    LogUtils.e("优惠券兑换数据：" + json12);

                    try {
                        JSONObject jsonObject12 = new JSONObject(json12);
                        String code12 = jsonObject12.getString("code");
                        if (code12.equals("1")) {
                            ChongzhikaJson chongzhikaJson = new Gson().fromJson(json12, ChongzhikaJson.class);
                            Intent intent = new Intent(getActivity(), ChongzhikaActivity.class);
                            intent.putExtra("bean", chongzhikaJson.getData());
                            intent.putExtra("result", "1");
                            startActivity(intent); //直接进入详情界面
                        } else {
                            // Failure opens the same screen with result "0" and the server's
                            // message.
                            Intent intent = new Intent(getActivity(), ChongzhikaActivity.class);
                            intent.putExtra("result", "0");
                            intent.putExtra("message", jsonObject12.getString("message")); //错误提示
                            startActivity(intent); //直接进入详情界面
                        }

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                // Code "1" carries weather data and "2" an order; any other code leaves the card
                // as it was.
                case 16:  //天气或服务订单   数据
                    String json16 = (String) msg.obj;
                    LogUtils.e("天气或服务订单  数据" + json16);
                    try {
                        JSONObject jsonObject16 = new JSONObject(json16);
                        if (gson == null) {
                            gson = new Gson();
                        }
                        String code_tags = jsonObject16.getString("code");
                        if (code_tags.equals("1")) {  //天气
                            WeatherServiceBean weatherServiceBean = gson.fromJson(json16, WeatherServiceBean.class);
                            WeatherServiceBean.DataBean data = weatherServiceBean.getData();
                            if (data != null) {
                                weatherShowSetting(data);
                                rlService.setVisibility(View.GONE);
                                rlWeather.setVisibility(View.VISIBLE);
                            }
                        } else if (code_tags.equals("2")) {  //服务订单
                            ServiceWeatherJson serviceWeatherJson = gson.fromJson(json16, ServiceWeatherJson.class);
                            settingMyService(serviceWeatherJson);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                //首页第一个活动按钮图片
                case 14:
                    // Activity button reply; codes "1" and "200" are handled identically.
                    String json14 = (String) msg.obj;
                    LogUtils.e("获取到的首页活动信息：" + json14);
                    try {
                        JSONObject jsonObject14 = new JSONObject(json14);
                        String code14 = jsonObject14.getString("code");
                        if (code14.equals("1")) {
                            firstActivityBt.setVisibility(View.VISIBLE);
                            FirstActivityJson firstActivityJson1 = new Gson().fromJson(json14, FirstActivityJson.class);
                            if (firstActivityJson1 != null && firstActivityJson1.getData() != null) {
                                firstActivityJson = firstActivityJson1.getData().getActivity();
                                if (!TextUtils.isEmpty(firstActivityJson1.getData().getIcon())) {  //活动按钮的图片
                                    Glide.with(getActivity()).load(firstActivityJson1.getData().getIcon()).into(firstActivityBt);
                                }
                            }

                        } else if (code14.equals("200")) { //code 等于200
                            firstActivityBt.setVisibility(View.VISIBLE);
                            FirstActivityJson firstActivityJson1 = new Gson().fromJson(json14, FirstActivityJson.class);
                            if (firstActivityJson1 != null && firstActivityJson1.getData() != null) {
                                firstActivityJson = firstActivityJson1.getData().getActivity();
                                if (!TextUtils.isEmpty(firstActivityJson1.getData().getIcon())) {  //活动按钮的图片
                                    Glide.with(getActivity()).load(firstActivityJson1.getData().getIcon()).into(firstActivityBt);
                                }
                            }
                        } else {
                            // Any other code hides the button; firstActivityJson keeps whatever it
                            // held before.
                            firstActivityBt.setVisibility(View.GONE);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                // Recommended and more services come in one reply and refill both shared lists.
                case 15:
                    String json15 = (String) msg.obj;
                    LogUtils.e("获取到的推荐服务和更多服务信息：" + json15);
                    try {
                        JSONObject jsonObject15 = new JSONObject(json15);
                        String code15 = jsonObject15.getString("code");
                        if (code15.equals("1")) {
                            // Both lists are cleared before parsing, so a reply with null data
                            // leaves both empty.
                            recommendServiceList.clear();
                            moreServiceList.clear();
                            RecommendMoreServiceJson recommendMoreServiceJson = new Gson().fromJson(json15, RecommendMoreServiceJson.class);
                            if (recommendMoreServiceJson.getData() != null) {
                                List<RecommendServiceJson> recommendServiceList1 = recommendMoreServiceJson.getData().getRecommend();
                                // A null or empty list hides its section.
                                if (recommendServiceList1 != null && recommendServiceList1.size() > 0) {
                                    llRecommendService.setVisibility(View.VISIBLE);
                                    recommendServiceList.addAll(recommendServiceList1);
                                } else {
                                    llRecommendService.setVisibility(View.GONE);
                                }
                                List<MoreServiceJson> moreServiceJsonList = recommendMoreServiceJson.getData().getMore();
                                if (moreServiceJsonList != null && moreServiceJsonList.size() > 0) {
                                    llMoreService.setVisibility(View.VISIBLE);
                                    moreServiceList.addAll(moreServiceJsonList);
                                } else {
                                    llMoreService.setVisibility(View.GONE);
                                }
                            }

                            // setData is given the same list objects again before the adapters are
                            // notified.
                            mRecommendServiceAdapter.setData(recommendServiceList);
                            mRecommendServiceAdapter.notifyDataSetChanged();
                            mMoreServiceAdapter.setData(moreServiceList);
                            mMoreServiceAdapter.notifyDataSetChanged();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
            }
        }
    };


    /**
     * Fills the weather card: the date, weekday and a day or night background from the device
     * clock, plus the icon, condition, temperature, plate limit, air quality label and a row of
     * level dots from the reply.
     */
    private void weatherShowSetting(WeatherServiceBean.DataBean data) {

        // Month from Calendar is zero-based, hence the +1.
        Calendar ca = Calendar.getInstance();//获取当前时间的Calendar对象
        int month = ca.get(Calendar.MONTH) + 1;//获取月份
        int day = ca.get(Calendar.DAY_OF_MONTH);//获取当前日数
        tvDate.setText(month + "月" + day + "日");

        int week = ca.get(Calendar.DAY_OF_WEEK);//获取星期
        tvWeek.setText(DateUtil.formatWeek(week) + "");

        int hour = ca.get(Calendar.HOUR_OF_DAY);//获取当前小时
        LogUtils.e("hour:" + hour);
        // Hours 7 through 18 inclusive count as day, so 18:59 still gets the day background and
        // 19:00 the night one.
        if (hour >= 7 && hour <= 18) {   //如果是白天
            GlideImageLoaderNew.displayBackground(getContext(), "https://cdn.app.example/android/day.png", rlWeather);   //背景
        } else {  //如果是晚上
            GlideImageLoaderNew.displayBackground(getContext(), "https://cdn.app.example/android/night.png", rlWeather);   //背景
        }
        // The icon file name is the reply's icon code with ".png" added to a fixed base path.
        String weatherImgUrl = "https://cdn.app.example/android/" + data.getIcon() + ".png";
        GlideImageLoaderNew.displayImage(getContext(), weatherImgUrl, ivWeatherIcon);
        //设置天气文字
        tvWeather1.setText(data.getCondition() + "");   //预报天气
        tvWeather2.setText(data.getTemp() + "℃");   //实时温度
        String weatherLimit = data.getLimit() + "";   //限行
        String hasWeatherLimit = "";
        String hasWu = "不限行";
        // "W" means no restriction; any other value is split into characters joined with 和, e.g.
        // "49" becomes "4和9" and "5" stays "5".
        if (!TextUtils.equals("W", weatherLimit)) {
            for (int i = 0; i < weatherLimit.length(); i++) {
                if (i == weatherLimit.length() - 1) {    //判断是否为最后一位
                    hasWeatherLimit = hasWeatherLimit + weatherLimit.charAt(i);
                } else {
                    hasWeatherLimit = hasWeatherLimit + weatherLimit.charAt(i) + "和";
                }
            }
        } else {
            hasWeatherLimit = hasWu;
        }
        tvWeather3.setText(hasWeatherLimit + "");   //限行
        String aqi = data.getAqi_value();
        // AQI ranges map to labels: 0-50 优, 51-100 良, 101-150 轻度, 151-200 中度, 201-300 重度, 301 and
        // up 严重; negative gives empty text and non-numeric text is shown as received.
        try {
            int aqiInt = Integer.parseInt(aqi);
            if (aqiInt >= 0 && aqiInt <= 50) {
                aqi = "优";
            } else if (aqiInt >= 51 && aqiInt <= 100) {
                aqi = "良";
            } else if (aqiInt >= 101 && aqiInt <= 150) {
                aqi = "轻度污染";
            } else if (aqiInt >= 151 && aqiInt <= 200) {
                aqi = "中度污染";
            } else if (aqiInt >= 201 && aqiInt <= 300) {
                aqi = "重度污染";
            } else if (aqiInt >= 301) {
                aqi = "严重污染";
            } else {
                aqi = "";
            }
        } catch (NumberFormatException e) {
            aqi = "" + aqi;
            e.printStackTrace();

        }
        tvWeather4.setText(aqi + "");   //空气质量
        String level = data.getLevel();
        // Falls back to 5 dots when the level is not a number.
        int levelInt = 5;
        try {
            // Dot count is (12 - level) / 2 with integer division, e.g. level 2 gives 5, level 5
            // gives 3, and 12 or more gives none.
            int levelInt0 = 12 - Integer.parseInt(level);
            levelInt = levelInt0 / 2;
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        llWeather5.removeAllViews();
        LogUtils.e("level-===" + levelInt);

        // The old dots were removed above, so each update draws exactly levelInt dots.
        for (int i = 0; i < levelInt; i++) { //遍历去动态创建小圆点
            ImageView imageView = new ImageView(getContext());
            imageView.setImageResource(R.mipmap.icon_weather_tag);
            //参数设置,指定父布局
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            params.setMargins(2, 2, 2, 2);    //设置布局间距
            imageView.setLayoutParams(params);
            llWeather5.addView(imageView);
        }
    }

    /**
     * Fills the order card: the order state picks the text and the tab index (open) passed to
     * ServiceOrderActivity, and category "1" orders show the worker status in place of the order
     * number.
     */
    private void settingMyService(ServiceWeatherJson serviceWeatherJson) {
        // The order number goes into the time view first and is replaced below for category "1"
        // orders.
        tvServiceTime.setText(serviceWeatherJson.getData().getOrder_number() + "");
        tvServiceType.setText(serviceWeatherJson.getData().getService_name() + "");
        int open = 0;
        String order_number_information = "";
        String order_state = serviceWeatherJson.getData().getOrder_state();
        GlideImageLoaderNew.displayBackground(getContext(), "https://cdn.app.example/android/order.png", rlService);
        // A null order state would throw here; the handler catches it. States: "0"/"11" 待支付 open
        // 1, "1" and "10" open 2, "12" open 1, "2" open 3, "3" open 4, others empty text with open
        // 0.
        switch (order_state) {
            case "0":  //待支付
            case "11":  //待支付（洗车）
                order_number_information = "您的订单待支付";
                open = 1;
                break;
            case "1":
                order_number_information = "您的订单待接单";
                open = 2;
                //您的订单待接单
                break;
            case "10":   //已接单
                order_number_information = "您的订单已接单";
                open = 2;
                //您的订单已接单
                break;
            case "12":
                order_number_information = "您的订单待接单";
                open = 1;
                //您的订单待接单
                break;
            case "2":   //派单中
                open = 3;
                order_number_information = "您的订单已完成";
                break;
            case "3":   //服务中
                open = 4;
                order_number_information = "您的订单已完成";
                break;
            default:
                open = 0;
                order_number_information = "";
                break;
        }

        // Making the order card visible also hides the weather card.
        tvServiceInfo.setText(order_number_information + "");
        rlWeather.setVisibility(View.GONE);
        rlService.setVisibility(View.VISIBLE);
        //设置 服务
        ServiceWeatherJson.DataBean mServiceWeatherBean = serviceWeatherJson.getData();
        // For category "1", an empty worker state hides the line, "0" shows 正在服务中, and any other
        // value shows the confirm prompt.
        if ("1".equals(mServiceWeatherBean.getCategory())) {
            String workman_state = mServiceWeatherBean.getWorkman_state();
            if (TextUtils.isEmpty(workman_state)) {
                tvServiceTime.setText("未开始服务");
                tvServiceTime.setVisibility(View.GONE);
            } else {
                if ("0".equals(workman_state)) {
                    tvServiceTime.setText("正在服务中");
                    tvServiceTime.setVisibility(View.VISIBLE);
                } else {
                    tvServiceTime.setText("已完成服务，去确认");
                    tvServiceTime.setVisibility(View.VISIBLE);
                }
            }
        } else {
            //如果不是洗车服务 就隐藏
            tvServiceTime.setVisibility(View.GONE);
        }
        // Copied into a final local so the click listener captures the value for this order.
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

    @Override
    public int getLayoutId() {
        // Layout inflated by the base fragment for this page.
        return R.layout.fragment_first_page0;
    }


    /***********************************************车、家、人的图片开始**************************************************************/
    private void otherServiceFamily(final List<PersonCarFamilyJson.DataBean.ListBean> service_list) {

        // 首页 家服务图片的 小圆点
        llOtherServiceFamilyPoint.removeAllViews();
        // One dot per item with the first one long, matching the first page shown and the
        // listener's starting position of 0.
        for (int i = 0; i < service_list.size(); i++) {
            ImageView imageView = new ImageView(getContext());
            if (i == 0) {
                imageView.setImageResource(R.mipmap.point_long);
            } else {
                imageView.setImageResource(R.mipmap.point_short);
            }
            //参数设置,指定父布局
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            params.setMargins(0, 10, 10, 10);
            imageView.setLayoutParams(params);
            llOtherServiceFamilyPoint.addView(imageView);
        }

        // Image URLs in item order, so banner position i maps to service_list item i.
        List<String> list = new ArrayList<>();  //人 车 家 轮播图-首页-有背景色
        for (PersonCarFamilyJson.DataBean.ListBean listBean : service_list) {
            list.add(listBean.getImage_url());
        }
        bannerServiceFamily.setLoadCount(list.size());
        bannerServiceFamily.setImages(list);
        bannerServiceFamily.setImageLoader(new GlideImageLoader());
        bannerServiceFamily.setBannerAnimation(Transformer.DepthPage);
        // Autoplay is off; pages change only by swiping.
        bannerServiceFamily.isAutoPlay(false);
        bannerServiceFamily.setBannerStyle(BannerConfig.NOT_INDICATOR);  //不显示指示器
        bannerServiceFamily.setDelayTime(Config.FirstBanner);
        bannerServiceFamily.setIndicatorGravity(BannerConfig.CENTER);
        bannerServiceFamily.start();//进行banner 的加载
        // Taps open PersonCarFamilyActivity with the wsid held at tap time plus the item's service
        // type and name.
        bannerServiceFamily.setOnBannerListener(
                new OnBannerListener() {
                    @Override
                    public void OnBannerClick(int position) {
                        if (position < 0 || position >= service_list.size()) {
                            return;
                        } else {
                            Intent intent = new Intent(getContext(), PersonCarFamilyActivity.class);
                            intent.putExtra("wsid", wsid);
                            LogUtils.e("wsid----------" + wsid);
                            intent.putExtra("service_type", service_list.get(position).getService_type());  //服务类型
                            intent.putExtra("name", service_list.get(position).getName());  //服务名称
                            startActivity(intent);
                        }
                    }
                });
        bannerServiceFamily.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            // Each new listener starts at 0 because the dot row was just rebuilt with the first
            // dot long.
            private int familyPrePosition = 0;

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) { //切换到当前position
                // Out-of-range positions are ignored; otherwise the previous dot is shortened and
                // the current one lengthened, e.g. moving from page 0 to 2 swaps dot 0 to short
                // and dot 2 to long.
                if (position > -1 && position < service_list.size()) { //判断 新的position是否合法
                    //将前一个点设置为灰色
                    ImageView imageView = (ImageView) llOtherServiceFamilyPoint.getChildAt(familyPrePosition);
                    imageView.setImageResource(R.mipmap.point_short);
                    //将当前点设置为红色
                    ImageView imageView2 = (ImageView) llOtherServiceFamilyPoint.getChildAt(position);
                    imageView2.setImageResource(R.mipmap.point_long);
                    //设置完毕后 preposition变成现在的position
                    familyPrePosition = position;
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    /**
     * Builds the car carousel the same way as the family one: dots, images in order, tap to open
     * the service screen, and a listener that moves the long dot.
     */
    private void otherServiceCar(final List<PersonCarFamilyJson.DataBean.ListBean> service_list) {

        // Old dots are removed so a new reply never stacks dots from the previous one.
        llOtherServiceCarPoint.removeAllViews();

        for (int i = 0; i < service_list.size(); i++) {
            ImageView imageView = new ImageView(getContext());
            if (i == 0) {
                imageView.setImageResource(R.mipmap.point_long);
            } else {
                imageView.setImageResource(R.mipmap.point_short);
            }
            //参数设置,指定父布局
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            params.setMargins(0, 10, 10, 10);
            imageView.setLayoutParams(params);
            llOtherServiceCarPoint.addView(imageView);
        }
        LogUtils.e("点的个数" + llOtherServiceCarPoint.getChildCount());

        List<String> list = new ArrayList<>();  //人 车 家 轮播图-首页-有背景色
        for (PersonCarFamilyJson.DataBean.ListBean listBean : service_list) {
            list.add(listBean.getImage_url());
        }
        // Same banner settings as the family carousel: no autoplay and no built-in indicator.
        bannerServiceCar.setLoadCount(list.size());
        bannerServiceCar.setImages(list);
        bannerServiceCar.setImageLoader(new GlideImageLoader());
        bannerServiceCar.setBannerAnimation(Transformer.DepthPage);
        bannerServiceCar.isAutoPlay(false);
        bannerServiceCar.setBannerStyle(BannerConfig.NOT_INDICATOR);  //不显示指示器
        bannerServiceCar.setDelayTime(Config.FirstBanner);
        bannerServiceCar.setIndicatorGravity(BannerConfig.CENTER);
        bannerServiceCar.start();//进行banner 的加载
        bannerServiceCar.setOnBannerListener(
                new OnBannerListener() {
                    @Override
                    public void OnBannerClick(int position) {
                        if (position < 0 || position >= service_list.size()) {
                            return;
                        } else {
                            Intent intent = new Intent(getContext(), PersonCarFamilyActivity.class);
                            intent.putExtra("wsid", wsid);
                            LogUtils.e("wsid----------" + wsid);
                            intent.putExtra("service_type", service_list.get(position).getService_type());  //服务类型
                            intent.putExtra("name", service_list.get(position).getName());  //服务名称
                            startActivity(intent);
                        }
                    }
                });
        bannerServiceCar.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            // Tracks the previously selected car page so only two dots change per page switch.
            private int carPrePosition = 0;

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                if (position > -1 && position < service_list.size()) { //判断 新的position是否合法
                    //将前一个点设置为灰色
                    ImageView imageView = (ImageView) llOtherServiceCarPoint.getChildAt(carPrePosition);
                    imageView.setImageResource(R.mipmap.point_short);
                    //将当前点设置为红色
                    ImageView imageView2 = (ImageView) llOtherServiceCarPoint.getChildAt(position);
                    imageView2.setImageResource(R.mipmap.point_long);
                    //设置完毕后 preposition变成现在的position
                    carPrePosition = position;
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

    }

    /**
     * Builds the person carousel with the same dots, images, tap target and page listener as the
     * other two groups.
     */
    private void otherServicePerson(final List<PersonCarFamilyJson.DataBean.ListBean> service_list) {
        /* 首页人服务图片的 小圆点*/
        llOtherServicePersonPoint.removeAllViews();
        for (int i = 0; i < service_list.size(); i++) {
            ImageView imageView = new ImageView(getContext());
            if (i == 0) {
                imageView.setImageResource(R.mipmap.point_long);
            } else {
                imageView.setImageResource(R.mipmap.point_short);
            }
            //参数设置,指定父布局
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            params.setMargins(0, 10, 10, 10);
            imageView.setLayoutParams(params);
            llOtherServicePersonPoint.addView(imageView);
        }
        LogUtils.e("点的个数" + llOtherServicePersonPoint.getChildCount());

        List<String> list = new ArrayList<>();  //人 车 家 轮播图-首页-有背景色
        for (PersonCarFamilyJson.DataBean.ListBean listBean : service_list) {
            list.add(listBean.getImage_url());
        }

        bannerServicePerson.setLoadCount(list.size());
        bannerServicePerson.setImages(list);
        bannerServicePerson.setImageLoader(new GlideImageLoader());
        bannerServicePerson.setBannerAnimation(Transformer.DepthPage);
        bannerServicePerson.isAutoPlay(false);
        bannerServicePerson.setBannerStyle(BannerConfig.NOT_INDICATOR);  //不显示指示器
        bannerServicePerson.setDelayTime(Config.FirstBanner);
        bannerServicePerson.setIndicatorGravity(BannerConfig.CENTER);
        bannerServicePerson.start();//进行banner 的加载
        bannerServicePerson.setOnBannerListener(
                new OnBannerListener() {
                    @Override
                    public void OnBannerClick(int position) {
                        if (position < 0 || position >= service_list.size()) {
                            return;
                        } else {
                            Intent intent = new Intent(getContext(), PersonCarFamilyActivity.class);
                            intent.putExtra("wsid", wsid);
                            LogUtils.e("wsid----------" + wsid);
                            intent.putExtra("service_type", service_list.get(position).getService_type());  //服务类型
                            intent.putExtra("name", service_list.get(position).getName());  //服务名称
                            startActivity(intent);
                        }
                    }
                });
        bannerServicePerson.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            // Starts at 0 to match the long first dot; it is reset each time this method installs
            // a new listener.
            private int personPrePosition = 0;

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                LogUtils.e("position???" + position);
                LogUtils.e("prePosition???" + personPrePosition);
                // Same bounds check and dot swap as the car and family carousels.
                if (position > -1 && position < service_list.size()) { //判断 新的position是否合法
                    //将前一个点设置为灰色
                    ImageView imageView = (ImageView) llOtherServicePersonPoint.getChildAt(personPrePosition);
                    imageView.setImageResource(R.mipmap.point_short);
                    //将当前点设置为红色
                    ImageView imageView2 = (ImageView) llOtherServicePersonPoint.getChildAt(position);
                    imageView2.setImageResource(R.mipmap.point_long);
                    //设置完毕后 preposition变成现在的position
                    personPrePosition = position;
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }
    /***********************************************车、家、人的图片结束**************************************************************/

}
