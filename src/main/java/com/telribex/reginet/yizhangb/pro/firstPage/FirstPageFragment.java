/*
 * Runs a home screen fragment that requests headlines, banner items, a promotion, a module grid
 * and a city-dependent lower list through MyHttpUtils; each reply comes back on the shared handler
 * as a JSON string, selected by msg.what. The city comes from preferences or from a Baidu location
 * fix, and any city change re-requests the lower list. The fix's coordinates also fetch wsid,
 * which the module grid adapter needs. Scan results and city picks return through
 * onActivityResult. initView must build the lists and adapters before any request, because handler
 * cases write into them.
 */
package com.telribex.reginet.yizhangb.pro.firstPage;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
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
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.OnClick;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.location.Poi;
import com.google.gson.Gson;
import com.mingle.widget.LoadingView;
import com.telribex.reginet.yizhangb.R;
import com.telribex.reginet.yizhangb.constant.Config;
import com.telribex.reginet.yizhangb.constant.MyUrl;
import com.telribex.reginet.yizhangb.pro.firstPage.adapter.MyDaohangAdapter;
import com.telribex.reginet.yizhangb.pro.firstPage.entity.ActivityBannerJson;
import com.telribex.reginet.yizhangb.pro.firstPage.entity.ChongzhikaJson;
import com.telribex.reginet.yizhangb.pro.firstPage.entity.FirstActivityJson;
import com.telribex.reginet.yizhangb.pro.firstPage.entity.FirstDataJson;
import com.telribex.reginet.yizhangb.pro.firstPage.entity.HeadJson;
import com.telribex.reginet.yizhangb.pro.firstPage.entity.MoudleBean;
import com.telribex.reginet.yizhangb.pro.firstPage.ui.ChongAdvAcitvity;
import com.telribex.reginet.yizhangb.pro.firstPage.ui.ChongzhikaActivity;
import com.telribex.reginet.yizhangb.pro.firstPage.ui.GivingCouponsActivity;
import com.telribex.reginet.yizhangb.pro.firstPage.ui.GivingCouponsOldActivity;
import com.telribex.reginet.yizhangb.pro.firstPage.ui.MouDetailActivity;
import com.telribex.reginet.yizhangb.pro.firstPage.ui.MyScanActivity;
import com.telribex.reginet.yizhangb.pro.firstPage.ui.ScanNewPayActivity;
import com.telribex.reginet.yizhangb.pro.firstPage.ui.ScanPayActivity;
import com.telribex.reginet.yizhangb.pro.firstPage.ui.SearchActivity;
import com.telribex.reginet.yizhangb.pro.mine.adapter.TongAdapter;
import com.telribex.reginet.yizhangb.pro.mine.ui.LoginWithSmsActivity;
import com.telribex.reginet.yizhangb.pro.mine.ui.OnlyWebActivity;
import com.telribex.reginet.yizhangb.pro.mine.ui.VIPActivity0;
import com.telribex.reginet.yizhangb.pro.mine.ui.WDQDAcitivity;
import com.telribex.reginet.yizhangb.pro.news.ui.WebViewActivity;
import com.telribex.reginet.yizhangb.utils.DialogUtil;
import com.telribex.reginet.yizhangb.utils.GlideImageLoader;
import com.telribex.reginet.yizhangb.utils.LogUtils;
import com.telribex.reginet.yizhangb.utils.MyHttpUtils;
import com.telribex.reginet.yizhangb.utils.NotificationsUtils;
import com.telribex.reginet.yizhangb.utils.SaveOrDeletePrefrence;
import com.telribex.reginet.yizhangb.utils.TimeUtil;
import com.telribex.reginet.yizhangb.utils.ToastUtil;
import com.telribex.reginet.yizhangb.utils.base.BaseFragment0;
import com.telribex.reginet.yizhangb.utils.interfaces.OnDialogClickListener;
import com.telribex.reginet.yizhangb.view.FirstFullyLinearLayoutManager;
import com.telribex.reginet.yizhangb.view.FullyGridLayoutManager;
import com.telribex.reginet.yizhangb.view.ObservableScrollView;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.youth.banner.Banner;
import com.youth.banner.Transformer;
import com.youth.banner.listener.OnBannerListener;
import com.zaaach.citypicker.CityPickerActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import net.steamcrafted.loadtoast.LoadToast;

import org.json.JSONException;
import org.json.JSONObject;

public class FirstPageFragment extends BaseFragment0 {

    ObservableScrollView mObservableScrollView;
    /**
     * Scroll distance in pixels over which the header fades in: banner height minus header height.
     * It is measured once after the first layout in initListener and stays 0 until then.
     */
    private int mHeight;
    RelativeLayout mHeaderContent;
    /**
     * Banner items from the latest successful reply. Handler case 2 clears and refills it, and the
     * banner click listener reads it by position.
     */
    private List<ActivityBannerJson.DataBean> newVplist1 = new ArrayList<>();
    private View view;
    RecyclerView rvFirstMoudle,rvFirstpageOther;
    TextView place_tv,tvFirstPageSearch;
    Banner firstpageRollVP;
    ImageView firstpageQiandao,ivFirstSearch;
    LinearLayout llFirstTopTitle;
    LoadingView loadView;
    /**
     * city00 holds the city name from the latest location fix, and address holds a display address
     * built from the same fix. Both are written to preferences when a city is adopted.
     */
    private String city00, address;
    private LocationClient mLocationClient;
    private BDLocationListener mBDLocationListener;
    private static final int MY_PERMISSIONS = 1;//手机定位权限
    private static final int MY_PERMISSIONS_REQUEST_CAMERA_STORAGE = 2;//相机权限
    private TongAdapter mOtherAdapter;
    private MyDaohangAdapter myDaohangAdapter;
    /**
     * Static, so every instance shares it. It is set from the location reply in handler case 6 and
     * also saved to preferences under "wsid".
     */
    public static String wsid;
    /**
     * The current promotion dialog. Each showActivityDialog call replaces it, and both of that
     * dialog's click handlers dismiss it through this field.
     */
    private Dialog mdialog;
    /**
     * tag2 is set when the banner arrives and tag3 when the lower list arrives. dismiss hides the
     * loading view only once both are true, whichever comes last. Neither flag is reset
     * afterwards.
     */
    private boolean tag2 = false, tag3 = false;
    /**
     * spcity is the city read from preferences at startup, or "defaul" when none was stored; the
     * location listener compares fixes against it. chongzhika_url keeps the last redeem request
     * URL with the token appended.
     */
    private String spcity, chongzhika_url;
    /**
     * Request code for the city picker, matched in onActivityResult.
     */
    private static final int REQUEST_CODE_PICK_CITY = 0;
    private ImageView btFirstActivity;
    /**
     * activityTime, activityUrl and activityName are filled by handler case 14 and read by
     * showActivityDialog. They stay null until a reply with data arrives.
     */
    private String activityTime;
    private String activityUrl;
    private String activityName;
    private TextView homeHeadTitle;
    private TextView homeHeadDesc;
    private LoadToast lt;
    /**
     * Headlines in arrival order. Handler case 7 appends to it, and handler case 8 and the title
     * click index it with finalI.
     */
    private ArrayList<HeadJson.DataBean> strings;
    /**
     * Index of the headline now on screen. Handler case 8 advances it and wraps it back to 0.
     */
    private int finalI = 0;
    /**
     * Location state passed to the module adapter: 0 before any reply, 1 when the server answers
     * code "2", and 2 when it answers code "1" with a wsid. Other codes leave it unchanged.
     */
    private int dingweiTag = 0;
    /**
     * Items of the lower section. Handler case 11 refills the list and hands it to mOtherAdapter.
     */
    private ArrayList<FirstDataJson.DataBean> mDownData;

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Message 8 reschedules itself, so without this removal it would keep updating the
        // headline views after the fragment is gone.
        handler.removeMessages(8);
        // The listener is unregistered and the client stopped only if location was ever started.
        if (mLocationClient != null) {
            // 注销定位监听
            mLocationClient.unRegisterLocationListener(mBDLocationListener);
            mLocationClient.stop();
        }
    }

    /**
     * 取消loadingview
     */
    private void dismiss() {
        // Called from both handler case 2 and case 11. Because the replies can arrive in either
        // order, the first call does nothing and the second hides the view.
        if (tag2 && tag3) {
            loadView.setVisibility(View.GONE);
        }
    }

    /**
     * Receives every network reply of this fragment: msg.what is the code passed with the request
     * and msg.obj is the raw JSON text. Each case checks the "code" field first. A missing field
     * throws JSONException, which is printed and leaves the screen unchanged.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 0:
                    // Every request in this class passes 0 as its second code, and this case only
                    // shows a network toast.
                    ToastUtil.showShort("请检查网络！");
                    break;
                case 2://首页-轮播图
                    String json1 = (String) msg.obj;
                    LogUtils.e("首页轮播图 数据:" + json1);
                    try {
                        JSONObject object = new JSONObject(json1);
                        // Only code "1" updates the banner. Any other code keeps the previous
                        // items and leaves tag2 unset, so the loading view stays up.
                        if (object.getString("code").equals("1")) {
                            Gson gson = new Gson();
                            ActivityBannerJson activityBannerJson = gson.fromJson(json1, ActivityBannerJson.class);
                            newVplist1.clear();
                            newVplist1.addAll(activityBannerJson.getData());
                            // Rebuilds the whole banner from the refreshed list, which is the same
                            // list the click listener reads by position.
                            initNewBanner1(newVplist1);
                            tag2 = true;
                            //两个标记都完成后隐藏loadingview
                            dismiss();
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    break;
                case 4://签到
                    String json = (String) msg.obj;
                    LogUtils.e("签到 数据" + json);
                    try {
                        JSONObject jsonObject = new JSONObject(json);
                        LogUtils.e(json);
                        String result = jsonObject.getString("code");
                        // Code "1" means the sign-in went through. Any other code still finishes
                        // the load toast, with a different text, and opens WDQDAcitivity instead.
                        if (result.equals("1")) {
                            lt.setText("签到成功");
                            lt.success();
                            ToastUtil.showShort(getActivity(), "签到成功");
                        } else {
                            lt.setText("查看积分详情");
                            lt.success();
                            Intent intent = new Intent(getActivity(), WDQDAcitivity.class);
                            startActivity(intent);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    break;
                case 6://定位
                    String json2 = (String) msg.obj;
                    LogUtils.e("定位 数据" + json2);
                    try {
                        JSONObject object = new JSONObject(json2);
                        String message = object.getString("code");
                        // Reply to the coordinates posted by updateAddress. With code "1" the data
                        // object must hold wsid, which is stored, saved and handed to the grid
                        // adapter. The adapter is refreshed with dingweiTag for every code that
                        // parses.
                        if (message.equals("2")) {
                            dingweiTag = 1;
                        } else if (message.equals("1")) {
                            dingweiTag = 2;
                            JSONObject object1 = object.getJSONObject("data");
                            wsid = object1.getString("wsid");
                            myDaohangAdapter.setWsid(wsid);
                            SaveOrDeletePrefrence.save(getActivity(), "wsid", "" + wsid);
                        }
                        myDaohangAdapter.setTag(dingweiTag);
                        myDaohangAdapter.notifyDataSetChanged();
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    break;
                case 7://头条
                    String json7 = (String) msg.obj;
                    LogUtils.e("首页头条:" + json7);
                    try {
                        JSONObject object = new JSONObject(json7);
                        String code = object.getString("code");
                        if (code.equals("1")) {
                            Gson gson = new Gson();
                            HeadJson headJson = gson.fromJson(json7, HeadJson.class);
                            // An empty data list leaves the headline area and the rotation
                            // untouched.
                            if (headJson.getData().size() != 0) {
                                strings.addAll(headJson.getData());
                                if (strings.size() >= 0) {
                                    // Shows the first stored headline at once. The rotation then
                                    // moves on after each Config.HEADTIME.
                                    homeHeadTitle.setText(strings.get(0).getTitle());
                                    homeHeadDesc.setText(strings.get(0).getDesc());
                                    if (strings.size() >= 1) {
                                        // This starts the self-rescheduling headline rotation.
                                        // Each message 8 queues the next one, so the loop runs
                                        // until the fragment is destroyed; only one loop runs.
                                        handler.removeMessages(8);
                                        handler.sendEmptyMessageDelayed(8, Config.HEADTIME);
                                    }
                                }
                            } else {
                                LogUtils.e("headJson == null");
                            }
                        } else {
                            LogUtils.e("没有获取到headJson");
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        LogUtils.e("json解析的时候出现异常");
                    }
                    break;
                case 8:
                    // While the fragment is not visible, the index is kept and only the next tick
                    // is queued, so the rotation resumes where it stopped. Example with three
                    // headlines: finalI 2 becomes 3, which reaches the size and wraps to 0.
                    if (isVisible) {
                        if (finalI <= strings.size() - 1) {
                            finalI++;
                            if (finalI >= strings.size()) {
                                finalI = 0;
                            }
                            homeHeadTitle.setText(strings.get(finalI).getTitle());
                            homeHeadDesc.setText(strings.get(finalI).getDesc());
                            handler.sendEmptyMessageDelayed(8, Config.HEADTIME);
                        } else {
                            // Reached when finalI lies beyond the last index; the rotation
                            // restarts from the first headline.
                            finalI = 0;
                            homeHeadTitle.setText(strings.get(finalI).getTitle());
                            homeHeadDesc.setText(strings.get(finalI).getDesc());
                            handler.sendEmptyMessageDelayed(8, Config.HEADTIME);
                        }
                    } else {
                        handler.sendEmptyMessageDelayed(8, Config.HEADTIME);
                    }
                    break;
                case 9://首页模块儿分类数据（八大类）
                    String json9 = (String) msg.obj;
                    LogUtils.e("首页模块儿分类数据（八大类）" + json9);
                    // A fresh list is built for each reply and handed to the adapter, so earlier
                    // grid data is replaced rather than extended.
                    ArrayList<MoudleBean.DataBean> dataBeen = new ArrayList<>();
                    try {
                        JSONObject jsonObject = new JSONObject(json9);
                        String code = jsonObject.getString("code");
                        if (code.equals("1")) {
                            dataBeen.clear();
                            Gson gson = new Gson();
                            MoudleBean moudleBean = gson.fromJson(json9, MoudleBean.class);
                            dataBeen.addAll(moudleBean.getData());
                            myDaohangAdapter.setBean(dataBeen);
                            // The adapter is attached only here, after data arrives, so the grid
                            // stays empty until this reply. The adapter itself is created in
                            // initDaohang.
                            rvFirstMoudle.setAdapter(myDaohangAdapter);
                            myDaohangAdapter.notifyDataSetChanged();
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    break;
                case 11://首页下方数据
                    String json11 = (String) msg.obj;
                    LogUtils.e("首页下部分数据：" + json11);
                    try {
                        JSONObject jsonObject = new JSONObject(json11);
                        String code = jsonObject.getString("code");
                        if (code.equals("1")) {
                            mDownData.clear();
                            Gson gson = new Gson();
                            FirstDataJson pickCity = gson.fromJson(json11, FirstDataJson.class);
                            mDownData.addAll(pickCity.getData());
                            // Each item gets the host activity as its context before the list goes
                            // to the adapter.
                            for (int i = 0; i < mDownData.size(); i++) {
                                mDownData.get(i).setContext(mActivity);
                            }
                            mOtherAdapter.setData(mDownData);
                            rvFirstpageOther.setAdapter(mOtherAdapter);
                            mOtherAdapter.notifyDataSetChanged();
                            tag3 = true;
                            dismiss();
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    break;
                case 12:
                    String json12 = (String) msg.obj;
                    LogUtils.e("优惠券兑换数据：" + json12);
                    try {
                        JSONObject jsonObject = new JSONObject(json12);
                        String code = jsonObject.getString("code");
                        // Reply to the redeem URL built in onActivityResult. Both outcomes open
                        // ChongzhikaActivity: code "1" passes the data bean with result "1", and
                        // any other code passes result "0" with the server's message field.
                        if (code.equals("1")) {
                            Gson gson = new Gson();
                            ChongzhikaJson chongzhikaJson = gson.fromJson(json12, ChongzhikaJson.class);
                            Intent intent = new Intent(getActivity(), ChongzhikaActivity.class);
                            intent.putExtra("bean", chongzhikaJson.getData());
                            intent.putExtra("result", "1");
                            startActivity(intent);
                        } else {
                            Intent intent = new Intent(getActivity(), ChongzhikaActivity.class);
                            intent.putExtra("result", "0");
                            intent.putExtra("message", jsonObject.getString("message"));
                            startActivity(intent);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    break;
                case 14:
                    String json14 = (String) msg.obj;
                    LogUtils.e("获取到的首页活动信息：" + json14);
                    try {
                        JSONObject jsonObject = new JSONObject(json14);
                        String code = jsonObject.getString("code");
                        // Code "1" shows the promotion button. The dialog values are replaced only
                        // when data is present, so a reply without data keeps the earlier values
                        // or nulls. Both times go through TimeUtil.getPhpTime2Date and are joined
                        // with a dash.
                        if (code.equals("1")) {
                            btFirstActivity.setVisibility(View.VISIBLE);
                            Gson gson = new Gson();
                            FirstActivityJson firstActivityJson = gson.fromJson(json14, FirstActivityJson.class);
                            if (firstActivityJson.getData() != null) {
                                activityTime = "活动时间：" + TimeUtil
                                        .getPhpTime2Date(firstActivityJson.getData().getStart_time())
                                        + "-" + TimeUtil
                                        .getPhpTime2Date(firstActivityJson.getData().getEnd_time());
                                activityUrl = firstActivityJson.getData().getUrl();
                                activityName = firstActivityJson.getData().getActivity_name();
                            }
                        } else {
                            btFirstActivity.setVisibility(View.GONE);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    break;
            }
        }
    };

    @Override
    public int getLayoutId() {
        return R.layout.fragment_first_page;
    }


    /**
     * On API 23 and above, this collects every listed permission not yet granted and requests them
     * together under MY_PERMISSIONS; location then starts only in onRequestPermissionsResult. When
     * nothing is missing, or below API 23, the client is created, the listener registered and
     * location started here. The notification check runs in every case.
     */
    private void loadPermission() {
        if (Build.VERSION.SDK_INT >= 23) {
            List<String> permissionList = new ArrayList<>();
            if (ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                permissionList.add(Manifest.permission.ACCESS_FINE_LOCATION);
            }
            if (ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
                permissionList.add(Manifest.permission.CALL_PHONE);
            }
            if (ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                permissionList.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
            }
            if (ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.WRITE_SETTINGS) != PackageManager.PERMISSION_GRANTED) {
                permissionList.add(Manifest.permission.WRITE_SETTINGS);
            }
            if (!permissionList.isEmpty()) {
                requestPermissions(permissionList.toArray(new String[permissionList.size()]), MY_PERMISSIONS);
            } else {
                mLocationClient = new LocationClient(getActivity());
                mBDLocationListener = new MyBDLocationListener();
                // Registration comes before getLocation so that fixes delivered after start reach
                // MyBDLocationListener.
                mLocationClient.registerLocationListener(mBDLocationListener);
                getLocation();
            }
        } else {
            mLocationClient = new LocationClient(getActivity());
            mBDLocationListener = new MyBDLocationListener();
            mLocationClient.registerLocationListener(mBDLocationListener);
            getLocation();
        }
        notiPermission();
    }

    /**
     * 推送通知的权限
     */
    private void notiPermission() {
        // Prompts only while notifications are off and the "shop_search_history" preference is not
        // "1". That key serves here as the do-not-ask-again flag for this prompt.
        if (!NotificationsUtils.isNotificationEnabled(mActivity)) {
            LogUtils.e("还没打开呢");
            String value = SaveOrDeletePrefrence.look(mActivity, "shop_search_history");
            if (!TextUtils.equals("1", value)) {
                DialogUtil.showPromptDialog(mActivity, "当前通知未打开", "请手动打开，确保可以及时收到小橙助手通知", new OnDialogClickListener() {
                    @Override
                    public void submitClick(boolean isCheck) {
                        // Confirm goes to the system settings page that NotiIntent picks by API
                        // level.
                        NotiIntent();
                    }

                    @Override
                    public void cancleClick(boolean isCheck) {
                        // Cancel sets the flag only when isCheck is true. A plain cancel lets the
                        // prompt come back on the next check.
                        if (isCheck) {
                            SaveOrDeletePrefrence.save(mActivity, "shop_search_history", "1");
                        }
                    }
                });
            }
        }
        LogUtils.e("已经打开了");
    }

    /**
     * Builds the banner from the given items. Images go to the banner in list order, so banner
     * position i matches index i of newVplist in the click listener.
     */
    private void initNewBanner1(final List<ActivityBannerJson.DataBean> newVplist) {
        //以下设置为轮播图设置监听
        ArrayList<String> imgs = new ArrayList<>(), texts = new ArrayList<>(), urls = new ArrayList<>();
        for (ActivityBannerJson.DataBean bean : newVplist) {
            imgs.add(bean.getImage());
            urls.add(bean.getUrl());
            texts.add(bean.getActivity_name());
        }
        firstpageRollVP.setImageLoader(new GlideImageLoader());
        firstpageRollVP.setImages(imgs);
        firstpageRollVP.setBannerAnimation(Transformer.DepthPage);
        // Autoplay advances every 5000 ms with the depth page transition.
        firstpageRollVP.isAutoPlay(true);
        firstpageRollVP.setDelayTime(5000);
        firstpageRollVP.setIndicatorGravity(6);
        firstpageRollVP.setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(int position) {
                // The item's jump field picks the target, compared as exact text. Any unmatched
                // value, including null, falls through to WebViewActivity with the item's image,
                // its id and the "get_pic_content?id=" tag.
                if ("会员页".equals(newVplist.get(position).getJump())) {
                    Intent intent = new Intent(getActivity(), VIPActivity0.class);
                    startActivity(intent);
                } else if ("首单特惠".equals(newVplist.get(position).getJump())) {
                    Intent intent = new Intent(getActivity(), MouDetailActivity.class);
                    // The detail page opens with category_value "1", the current static wsid and a
                    // fixed title.
                    intent.putExtra("category_value", "1");
                    intent.putExtra("wsid", "" + wsid);
                    intent.putExtra("title", "上门洗车");
                    startActivity(intent);
                } else if ("充值页".equals(newVplist.get(position).getJump())) {
                    Intent intent = new Intent(getActivity(), ChongAdvAcitvity.class);
                    startActivity(intent);
                } else if ("网页".equals(newVplist.get(position).getJump())) {
                    Intent intent = new Intent(getActivity(), OnlyWebActivity.class);
                    intent.putExtra("url", newVplist.get(position).getUrl());
                    intent.putExtra("title", newVplist.get(position).getActivity_name());
                    intent.putExtra("token", "aa");
                    startActivity(intent);
                } else {
                    Intent intent = new Intent(getActivity(), WebViewActivity.class);
                    intent.putExtra("pic", newVplist.get(position).getImage());
                    intent.putExtra("id", newVplist.get(position).getId());
                    intent.putExtra("tag", "get_pic_content?id=");
                    intent.putExtra("title", "活动信息");
                    startActivity(intent);
                }
            }
        });
        firstpageRollVP.start();
    }

    /**
     * One handler serves all bound clicks. The search image here and the separate search text
     * wired in initListener both open SearchActivity.
     */
    @OnClick({R.id.ll_first_top_title, R.id.firstpage_qiandao, R.id.firstpage_place_tv, R.id.iv_first_search
            , R.id.firstpage_real_qiandao, R.id.first_activity_bt})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_first_top_title://打开头条
                // With no headlines loaded, the click opens VIPActivity0. Otherwise it opens the
                // headline now shown, at index finalI.
                if (strings == null || strings.size() == 0) {//没有头条时打开会员页
                    Intent intent = new Intent(mActivity, VIPActivity0.class);
                    startActivity(intent);
                } else {
                    Intent intent = new Intent(mActivity, WebViewActivity.class);
                    // The id is parsed to int. A non-numeric id is logged, and the page still
                    // opens, only without the "id" extra.
                    try {
                        LogUtils.e(strings.get(finalI).getId() + "   " + strings.get(finalI).getTitle());
                        intent.putExtra("id", Integer.parseInt(strings.get(finalI).getId()));
                    } catch (Exception e) {
                        LogUtils.e("异常~~" + e.toString());
                    }
                    intent.putExtra("tag", "get_news_content?id=");
                    intent.putExtra("title", strings.get(finalI).getTitle());
                    intent.putExtra("pic", strings.get(finalI).getImage_url());
                    startActivity(intent);
                }
                break;
            case R.id.firstpage_qiandao://扫描二维码
                ScanForErCode();
                break;
            case R.id.firstpage_place_tv:
                LogUtils.e("选择城市");
                ChoiceCityPopupWindow();
                break;
            case R.id.iv_first_search://点击搜索
                Intent intent = new Intent(getActivity(), SearchActivity.class);
                startActivity(intent);
                break;
            case R.id.firstpage_real_qiandao://签到
                // This class treats "defaul" in the "token" preference as not logged in, so
                // sign-in redirects to LoginWithSmsActivity.
                if (SaveOrDeletePrefrence.look(getActivity(), "token").equals("defaul")) {
                    ToastUtil.showShort(getActivity(), "请在登录后签到！");
                    Intent intent2 = new Intent(getActivity(), LoginWithSmsActivity.class);
                    startActivity(intent2);
                } else {
                    // Shows the load toast, then posts an empty header request; handler case 4
                    // finishes the toast.
                    lt.show();
                    HashMap map = new HashMap<>();
                    MyHttpUtils.okHttpUtilsHead(getActivity(), map, handler, 4, 0, MyUrl.QianDao);
                }
                break;
            case R.id.first_activity_bt:
                showActivityDialog();
                break;
            default:
                break;
        }
    }

    /**
     * 抽奖活动的弹窗
     */
    private void showActivityDialog() {
        // Inflates a fresh dialog layout on each click and fills the time text from case 14.
        // activityTime may still be null if no reply with data has come.
        View view = View.inflate(getActivity(), R.layout.dialog_lucky_draw, null);
        ImageView ivClose = view.findViewById(R.id.iv_dialog_luckydraw_close);
        ImageView ivToLucky = view.findViewById(R.id.iv_dialog_luckydraw_main);
        TextView tvTime = view.findViewById(R.id.tv_dialog_activity_time);
        tvTime.setText(activityTime);
        ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mdialog.dismiss();
            }
        });
        ivToLucky.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Logged-in users get OnlyWebActivity with the promotion URL and name, falling
                // back to MyUrl.LuckyDraw and a fixed title when either is empty. Everyone else
                // goes to login. In both cases the dialog closes.
                if (!SaveOrDeletePrefrence.look(getActivity(), "token").equals("defaul")) {
                    Intent intent = new Intent(getActivity(), OnlyWebActivity.class);
                    if (!TextUtils.isEmpty(activityUrl)) {
                        intent.putExtra("url", activityUrl);
                    } else {
                        intent.putExtra("url", MyUrl.LuckyDraw);
                    }
                    if (!TextUtils.isEmpty(activityName)) {
                        intent.putExtra("title", activityName);
                    } else {
                        intent.putExtra("title", "抽奖");
                    }
                    intent.putExtra("token", "aa");
                    startActivity(intent);
                } else {
                    Intent intent = new Intent(getActivity(), LoginWithSmsActivity.class);
                    startActivity(intent);
                }
                mdialog.dismiss();
            }
        });
        mdialog = new Dialog(getActivity(), R.style.DialogStyle);
        mdialog.setContentView(view);
        mdialog.show();
    }

    /**
     * 定位服务
     */
    public void getLocation() {
        // Sets up continuous fixes: with a 5000 ms span the client keeps reporting until
        // MyBDLocationListener stops it after a handled fix. mLocationClient must already exist,
        // so callers create it first.
        LocationClientOption option = new LocationClientOption();
        option.setLocationMode(
                LocationClientOption.LocationMode.Hight_Accuracy
        );//设置定位模式：高精度
        option.setCoorType("bd09ll");//返回百度经纬度坐标
        option.setScanSpan(5000);//定位请求的间隔，单位ms
        option.setIsNeedAddress(true);//需要地址信息
        option.setIsNeedLocationPoiList(true);//详细获取地址信息
        option.setNeedDeviceDirect(true);//结果里包含手机机头的方向
        mLocationClient.setLocOption(option);
        mLocationClient.start();
    }

    @Override
    public void initView(View view) {
        // The load toast is configured once here and reused by every sign-in click.
        lt = new LoadToast(getActivity());
        lt.setTranslationY(100);
        lt.setTextColor(R.color.AppPrimary).setBackgroundColor(Color.WHITE).setProgressColor(R.color.AppPrimary);
        this.view = view;
        // strings and mDownData must exist before any request is sent, because handler cases 7 and
        // 11 write into them.
        strings = new ArrayList<>();
        mDownData = new ArrayList<>();
        rvFirstMoudle = view.findViewById(R.id.rv_first_moudle);
        rvFirstpageOther = view.findViewById(R.id.rv_firstpage_other);
        // Created before initplace runs, whose request fills it in handler case 11.
        mOtherAdapter = new TongAdapter();
        //设置标题栏内容
        homeHeadTitle=view.findViewById( R.id.home_head_title);
        homeHeadDesc=view.findViewById( R.id.home_head_desc);

        firstpageRollVP = view.findViewById(R.id.banner_first_top);
        //首页滚动的scrollview
        mObservableScrollView = view.findViewById(R.id.first_scroll);
        //loadview
        loadView = view.findViewById(R.id.loadView0);

        place_tv = view.findViewById(R.id.firstpage_place_tv);
        firstpageQiandao = view.findViewById(R.id.firstpage_qiandao);
        tvFirstPageSearch = view.findViewById(R.id.tv_first_page_search);

        mHeaderContent = view.findViewById(R.id.rl_tops);
        //头部内容初始化
        mHeaderContent.getBackground().setAlpha(0);
        llFirstTopTitle = view.findViewById(R.id.ll_first_top_title);
        ivFirstSearch = view.findViewById(R.id.iv_first_search);
        btFirstActivity = view.findViewById(R.id.first_activity_bt);

        //设置刷新View

        RefreshLayout mRefreshLayout = view.findViewById(R.id.first_refreshLayout);
        // 下拉刷新时重新定位并加载数据
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // A refresh re-runs the permission and location flow and all initData requests.
                // The spinner closes after 2000 ms whether or not the replies have arrived.
                loadPermission();
                initData();
                refreshlayout.finishRefresh(2000);
            }
        });
        //显示城市并加载首页下方数据
        initplace();
        // initDaohang must run before loadPermission, because a location reply in handler case 6
        // updates myDaohangAdapter.
        initDaohang();//设置导航适配器
        firstpageRollVP.setBannerStyle(1);
        loadPermission();//第一次加载调用定位权限

        // The layout manager is set here, but the adapter is attached only when the lower list
        // arrives.
        rvFirstpageOther.setLayoutManager(new FirstFullyLinearLayoutManager(mActivity));
    }

    /**
     * 去设置权限
     */
    private void NotiIntent() {
        // API 21 and up opens this app's notification settings, passing package and uid extras.
        // API 19 opens the app details page. API 20 and versions below 19 do nothing.
        if (Build.VERSION.SDK_INT >= 21) {
            //打开本应用的通知设置页
            Intent intent = new Intent();
            intent.setAction(Settings.ACTION_APP_NOTIFICATION_SETTINGS);
            intent.putExtra("app_package", getActivity().getPackageName());
            intent.putExtra("app_uid", getActivity().getApplicationInfo().uid);
            startActivity(intent);
        }
        //Android 4.4 打开应用详情页
        else if (Build.VERSION.SDK_INT == 19) {
            Intent intent = new Intent();
            intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
            intent.addCategory(Intent.CATEGORY_DEFAULT);
            intent.setData(Uri.parse("package:" + getActivity().getPackageName()));
            startActivity(intent);
        }
    }


    /**
     * 读取保存的城市，没有则默认秦皇岛
     */
    private void initplace() {
        // "defaul" or an empty value means no city was saved, so a fixed default city is shown and
        // requested. getDiffData saves that city, but spcity keeps "defaul" for this session, so
        // the first location fix still adopts the real city without asking.
        spcity = SaveOrDeletePrefrence.look(mActivity, "city");
        LogUtils.e("sp中存储的city  === " + spcity);
        if (!TextUtils.isEmpty(spcity) && !"defaul".equals(spcity)) {
            place_tv.setText(spcity);
            getDiffData(spcity);
        } else {
            place_tv.setText("秦皇岛");
            getDiffData("秦皇岛");
        }
    }


    /**
     * 请求头条、轮播图、首页活动和八大类数据
     */
    @Override
    public void initData() {
        // Fires four independent requests whose replies arrive in any order, each on its own
        // handler case: 7 for headlines, 2 for the banner, 14 for the promotion and 9 for the
        // module grid.
        HashMap map = new HashMap<>();
        MyHttpUtils.okHttpUtilsHead(getActivity(), map, handler, 7, 0, MyUrl.GetHeadLines);
        HashMap map2 = new HashMap<>();
        map2.put("image_location", "APP首页轮播");
        MyHttpUtils.okHttpUtilsHead(getActivity(), map2, handler, 2, 0, MyUrl.FirstGetActivities);
        MyHttpUtils.header(getActivity(), handler, 14, 0, MyUrl.GetIndexActivity);

        //网络查询首页八大类
        MyHttpUtils.okHttpGet(handler, 9, 0, MyUrl.GetFirstDaohang);
    }

    private void getDiffData(String city) {
        // Every city change passes through here, so the preference holds the last requested city
        // even before the reply arrives.
        SaveOrDeletePrefrence.save(getActivity(), "city", city);
        HashMap map4 = new HashMap<>();
        map4.put("city", city);
        // Makes sure handler case 11 has an adapter to fill.
        if (mOtherAdapter == null) {
            mOtherAdapter = new TongAdapter();
        }
        // The reply arrives as handler case 11 and replaces the lower list.
        MyHttpUtils.okHttpUtils(map4, handler, 11, 0, MyUrl.GetIndexData);
    }

    @Override
    public void initListener() {

        tvFirstPageSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), SearchActivity.class);
                startActivity(intent);
            }
        });
        // Heights are 0 before layout, so mHeight is computed on the first global layout. The
        // listener then removes itself so this happens only once.
        ViewTreeObserver viewTreeObserver = firstpageRollVP.getViewTreeObserver();
        viewTreeObserver.addOnGlobalLayoutListener
                (new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        firstpageRollVP.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                        // Example: a 600 px banner under a 150 px header gives mHeight 450.
                        mHeight = firstpageRollVP.getHeight() - mHeaderContent.getHeight();
                        mObservableScrollView.setOnObservableScrollViewListener(new ObservableScrollView.OnObservableScrollViewListener() {
                            @Override
                            public void onObservableScrollViewListener(int l, int t, int oldl, int oldt) {
                                // Fades the header with the scroll offset t. At t 225 with mHeight
                                // 450, scale is 0.5 and alpha is 127. From mHeight onward the
                                // background becomes first_top_bg at full opacity, and later alpha
                                // changes apply to that image.
                                if (t <= 0) {
                                    mHeaderContent.getBackground().setAlpha(0);
                                } else if (t > 0 && t < mHeight) {
                                    float scale = (float) t / mHeight;
                                    float alpha = (255 * scale);
                                    mHeaderContent.getBackground().setAlpha((int) alpha);
                                } else {
                                    mHeaderContent.setBackgroundResource(R.mipmap.first_top_bg);
                                    mHeaderContent.getBackground().setAlpha(255);
                                }
                            }
                        });
                    }
                });
    }


    /**
     * 初始化导航
     */
    private void initDaohang() {
        //表格布局管理器GridLayoutManager
        FullyGridLayoutManager mgr = new FullyGridLayoutManager(getActivity(), 4);
        // A four-column vertical grid whose own scrolling is turned off; the page scrolls through
        // the outer ObservableScrollView.
        mgr.setOrientation(FullyGridLayoutManager.VERTICAL);
        mgr.setSmoothScrollbarEnabled(false);
        mgr.setScrollEnabled(false);
        rvFirstMoudle.setLayoutManager(mgr);
        // The adapter gets wsid as it stands now, which may be null. Handler case 6 pushes later
        // values through setWsid.
        myDaohangAdapter = new MyDaohangAdapter(getActivity(), wsid);
    }

    /**
     * 打开城市选择页面
     */
    private void ChoiceCityPopupWindow() {
        // The current display text goes along as "now_city". The choice returns as "picked_city"
        // under REQUEST_CODE_PICK_CITY.
        Intent intent = new Intent(getActivity(), CityPickerActivity.class);
        intent.putExtra("now_city", place_tv.getText().toString());
        startActivityForResult(intent, REQUEST_CODE_PICK_CITY);
    }

    /**
     * 扫描二维码，需要相机权限
     */
    private void ScanForErCode() {
        // Above LOLLIPOP_MR1, that is API 23 and up, the camera permission is checked at runtime.
        // A denied request never starts the scanner, because the result handler acts only on a
        // grant.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP_MR1) {
            if (ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                requestPermissions(new String[]{Manifest.permission.CAMERA}, MY_PERMISSIONS_REQUEST_CAMERA_STORAGE);
            } else {
                StartScanErCode();
            }
        } else {
            StartScanErCode();
        }
    }

    void StartScanErCode() {
        // The scanner's result comes back in onActivityResult under Config.ReqScanCODE.
        Intent intent = new Intent(getActivity(), MyScanActivity.class);
        startActivityForResult(intent, Config.ReqScanCODE);
    }

    /**
     * Returns true only when the text parses with a host equal, ignoring case, to the host of
     * MyUrl.URL, URL0 or NEWURL. Text without a host, such as a bare code, returns false and is
     * then checked for payment markers.
     */
    private boolean isAppUrl(String url) {
        String host = Uri.parse(url).getHost();
        if (TextUtils.isEmpty(host)) {
            return false;
        }
        for (String base : new String[]{MyUrl.URL, MyUrl.URL0, MyUrl.NEWURL}) {
            if (host.equalsIgnoreCase(Uri.parse(base).getHost())) {
                return true;
            }
        }
        return false;
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        Bundle bundle;
        // For scan results, result_type 1 carries decoded text and 2 means decoding failed; other
        // values are ignored. A null intent or null extras end handling here.
        if (requestCode == Config.ReqScanCODE) {
            if (data == null) return;
            bundle = data.getExtras();
            if (bundle == null) return;

            // 处理扫描到的内容
            if (bundle.getInt("result_type") == 1) {
                String result = bundle.getString("result_string");
                LogUtils.e("解析结果是：" + result);
                // Text outside the app's hosts is checked for payment markers in order. The first
                // match wins, and anything else is only logged.
                if (!isAppUrl(result)) {
                    if (result.contains("offline_pay")) {//支付二维码
                        LogUtils.e("这个包含的结果是  ====  " + result);
                        if ("defaul".equals(SaveOrDeletePrefrence.look(getActivity(), "token"))) {
                            Intent intent = new Intent(getActivity(), LoginWithSmsActivity.class);
                            startActivity(intent);
                        } else {
                            Intent intent = new Intent(getActivity(), ScanPayActivity.class);
                            intent.putExtra("url", result);
                            startActivity(intent);
                        }
                    } else if (result.contains("OUTLINE")) {//新支付二维码
                        LogUtils.e("这个包含的结果是  ====  " + result);
                        if ("defaul".equals(SaveOrDeletePrefrence.look(getActivity(), "token"))) {
                            Intent intent = new Intent(getActivity(), LoginWithSmsActivity.class);
                            startActivity(intent);
                        } else {
                            try {
                                // The whole scanned text is passed as the order number.
                                Intent intent = new Intent(getActivity(), ScanNewPayActivity.class);
                                intent.putExtra("order_number", result);
                                startActivity(intent);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    } else {
                        LogUtils.e("扫描解析结果" + result);
                    }
                } else {
                    // App URLs are matched by substring in order, so a URL containing several
                    // markers takes the first branch that matches.
                    if (result.contains("redeem")) {//充值优惠券兑换页面
                        if ("defaul".equals(SaveOrDeletePrefrence.look(getActivity(), "token"))) {
                            Intent intent = new Intent(getActivity(), LoginWithSmsActivity.class);
                            startActivity(intent);
                        } else {
                            // The token is appended as an extra query parameter after "&", and the
                            // reply comes back as handler case 12.
                            chongzhika_url = result + "&token=" + SaveOrDeletePrefrence.look(getActivity(), "token");
                            LogUtils.e("充值url是===" + result);
                            MyHttpUtils.okHttpGet(handler, 12, 0, chongzhika_url);
                        }
                    } else if (result.contains("scan_qr_build_order")) {//扫码下单
                        LogUtils.e("这个包含的结果是  ====  " + result);
                        // For this marker a logged-in user gets no navigation; only logged-out
                        // users are sent to login.
                        if ("defaul".equals(SaveOrDeletePrefrence.look(getActivity(), "token"))) {
                            Intent intent = new Intent(getActivity(), LoginWithSmsActivity.class);
                            startActivity(intent);
                        }
                    } else if (result.contains("%E7%A7%A6%E7%9A%87%E5%B2%9B%E6%80%BB%E5%B7%A5%E4%BC%9A%E4%B8%93%E4%BA%AB")) {//跳转赠券页面
                        LogUtils.e("这个包含的结果是  ====  " + result);
                        if ("defaul".equals(SaveOrDeletePrefrence.look(getActivity(), "token"))) {
                            Intent intent = new Intent(getActivity(), LoginWithSmsActivity.class);
                            startActivity(intent);
                        } else {
                            Intent intent = new Intent(getActivity(), GivingCouponsActivity.class);
                            intent.putExtra("url", result);
                            startActivity(intent);
                        }
                    } else if (result.contains("%E8%80%81%E7%94%A8%E6%88%B7%E5%9B%9E%E9%A6%88")) {//跳转老用户赠券页面
                        LogUtils.e("这个包含的结果是  ====  " + result);
                        if ("defaul".equals(SaveOrDeletePrefrence.look(getActivity(), "token"))) {
                            Intent intent = new Intent(getActivity(), LoginWithSmsActivity.class);
                            startActivity(intent);
                        } else {
                            Intent intent = new Intent(getActivity(), GivingCouponsOldActivity.class);
                            intent.putExtra("url", result);
                            startActivity(intent);
                        }
                    } else {//普通网页
                        // Any other app URL opens in OnlyWebActivity.
                        Intent intent = new Intent(getActivity(), OnlyWebActivity.class);
                        intent.putExtra("url", result);
                        intent.putExtra("title", "扫描网页");
                        startActivity(intent);
                    }
                }
            } else if (bundle.getInt("result_type") == 2) {
                ToastUtil.showShort(getActivity(),"解析二维码失败");
            }
        }
        //选择城市的回调
        if (requestCode == REQUEST_CODE_PICK_CITY && resultCode == Activity.RESULT_OK && data != null) {
            String city = data.getStringExtra("picked_city");
            LogUtils.e("用户当前选择的城市是 == " + city);
            // Saves the raw name first. updateAddress then saves the trimmed name over it and
            // reloads the lower list.
            SaveOrDeletePrefrence.save(mActivity, "city", city);
            //彻底更新数据
            updateAddress(city);
        }
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Empty results are ignored.
        if (grantResults != null && grantResults.length != 0) {
            if (requestCode == MY_PERMISSIONS) {
                // Checks fine location directly instead of reading grantResults. The bundled
                // request lists only the permissions that were missing, so index 0 is not always
                // location.
                if (ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.ACCESS_FINE_LOCATION) == 0) {
                    LogUtils.e("现在有定位权限");
                    mLocationClient = new LocationClient(getActivity());
                    mBDLocationListener = new MyBDLocationListener();
                    mLocationClient.registerLocationListener(mBDLocationListener);
                    getLocation();
                    // The "permission" preference records "1" on grant and "0" on denial.
                    SaveOrDeletePrefrence.save(getActivity(), "permission", "1");
                } else {
                    ToastUtil.showShort("没有开启定位权限，定位失败");
                    SaveOrDeletePrefrence.save(getActivity(), "permission", "0");
                    // On denial it still tries to register and start location using the existing
                    // client fields. Any exception is printed and swallowed.
                    try {
                        LogUtils.e("挣扎ing……");
                        mLocationClient.registerLocationListener(mBDLocationListener);
                        getLocation();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                LogUtils.e("权限结果：" + grantResults.length + "   aaa   " + grantResults[0]);
            } else if (requestCode == MY_PERMISSIONS_REQUEST_CAMERA_STORAGE) {
                // The camera request asks for a single permission, so index 0 holds its result.
                if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    StartScanErCode();
                    LogUtils.e("权限回调3 ---- "); 
                }
            }
        }
    }

    /**
     * Used after a location fix. It saves the coordinates as text, applies the city the same way
     * as the one-argument version, then posts the coordinates so handler case 6 can set wsid.
     */
    private void updateAddress(String city, String lat, String lon) {
        SaveOrDeletePrefrence.save(getActivity(), "latitude", "" + lat);
        SaveOrDeletePrefrence.save(getActivity(), "longitude", "" + lon);
        // A name containing "市" loses its last character, so "北京市" becomes "北京".
        if (city.contains("市")) {
            String subcity = city.substring(0, city.length() - 1);
            SaveOrDeletePrefrence.save(getActivity(), "city", subcity);
            place_tv.setText(subcity);
            getDiffData(subcity);
        } else {
            SaveOrDeletePrefrence.save(getActivity(), "city", city);
            place_tv.setText(city);
            getDiffData(city);
        }
        HashMap map = new HashMap<>();
        map.put("latitude", lat);
        map.put("longitude", lon);
        MyHttpUtils.okHttpUtils(map, handler, 6, 0, MyUrl.URL + MyUrl.Dingwei);
    }

    /**
     * Used for picked cities. It trims as above, saves the name, shows it and reloads the lower
     * list, without touching coordinates or wsid.
     */
    private void updateAddress(String city) {
        if (city.contains("市")) {
            String subcity = city.substring(0, city.length() - 1);
            SaveOrDeletePrefrence.save(getActivity(), "city", subcity);
            place_tv.setText(subcity);
            getDiffData(subcity);
        } else {
            SaveOrDeletePrefrence.save(getActivity(), "city", city);
            place_tv.setText(city);
            getDiffData(city);
        }
    }

    /**
     * Handles each fix from the Baidu client. A handled fix adopts or offers the located city,
     * then stops the client so no further fixes arrive.
     */
    private class MyBDLocationListener implements BDLocationListener {
        @Override
        public void onReceiveLocation(BDLocation location) {
            if (location != null) {
                double latitude = location.getLatitude();    //获取纬度信息
                double longitude = location.getLongitude();    //获取经度信息
                // address starts as the plain address text. When a POI list is present, it becomes
                // the first POI's name followed by the address in parentheses.
                address = location.getAddrStr();//地址获取

                LogUtils.e("    poi   all  ---   " + location.toString());
                if (location.getPoiList() != null && location.getPoiList().size() != 0) {
                    LogUtils.e("    poi   name " + location.getPoiList().get(0).getName());// poi名称
                    LogUtils.e("    poi   id " + location.getPoiList().get(0).getId());// poi ID
                    LogUtils.e("    poi   rank " + location.getPoiList().get(0).getRank());// poi 的信息分数
                    LogUtils.e("    poi   rank " + location.getPoiList().get(0).toString());
                    address = location.getPoiList().get(0).getName() + "(" + location.getAddrStr() + ")";
                }
                try {
                    city00 = location.getCity();    //获取城市
                    LogUtils.e("city ： " + city00 + "\n address:" + address + " latitude:" + latitude + " longitude:" + longitude + "---");
                    // spcity "defaul" means no city was stored at startup. The located city is
                    // then adopted directly, trimmed of a "市" ending, with no dialog and no
                    // coordinate post.
                    if ("defaul".equals(spcity)) {
                        if (city00.contains("市")) {
                            String subcity = city00.substring(0, city00.length() - 1);
                            spcity = subcity;
                            SaveOrDeletePrefrence.save(getActivity(), "city", subcity);
                            place_tv.setText(subcity);
                            getDiffData(subcity);
                        } else {
                            spcity = city00;
                            SaveOrDeletePrefrence.save(getActivity(), "city", city00);
                            place_tv.setText(city00);
                            getDiffData(city00);
                        }
                        SaveOrDeletePrefrence.save(getActivity(), "address", address);
                    } else {
                        // If the located name does not contain the stored city, the user is asked
                        // before switching. Otherwise, and also when spcity is empty, the
                        // coordinates are posted through updateAddress without asking.
                        if (!TextUtils.isEmpty(spcity) && !city00.contains(spcity)) {

                            AlertDialog.Builder normalDialog = new AlertDialog.Builder(getActivity());
                            normalDialog.setTitle("定位到您在 " + city00);
                            normalDialog.setMessage("是否切换至该城市？");
                            normalDialog.setCancelable(false);
                            // Switch trims the name, updates spcity and posts the coordinates;
                            // cancel keeps the current city. The dialog cannot be dismissed with
                            // back or an outside touch.
                            normalDialog.setPositiveButton("切换",
                                    new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            if (city00.contains("市")) {
                                                city00 = city00.substring(0, city00.length() - 1);
                                            }
                                            spcity = city00;
                                            SaveOrDeletePrefrence.save(getActivity(), "city", city00);
                                            SaveOrDeletePrefrence.save(getActivity(), "address", address);
                                            updateAddress(city00, "" + latitude, "" + longitude);
                                        }
                                    }
                            );
                            normalDialog.setNegativeButton("取消", null);
                            // 显示
                            normalDialog.show();

                        } else {
                            SaveOrDeletePrefrence.save(getActivity(), "address", address);
                            updateAddress(city00, "" + latitude, "" + longitude);
                        }
                    }
                    // Stops the client after the first handled fix. If getCity returns null,
                    // contains throws NullPointerException and the catch below skips this stop, so
                    // later fixes from the 5000 ms span are handled again.
                    if (mLocationClient.isStarted()) {
                        mLocationClient.stop();
                    }

                } catch (NullPointerException e) {
                    // 定位信息不完整时忽略
                }
            } else {
                // A null location offers the city picker instead, and the client is not stopped
                // here.
                AlertDialog.Builder normalDialog = new AlertDialog.Builder(getActivity());
                normalDialog.setTitle("定位失败");
                normalDialog.setMessage("定位失败，请手动选择城市");
                normalDialog.setCancelable(false);
                normalDialog.setPositiveButton("立即选择",
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                ChoiceCityPopupWindow();
                            }
                        });
                normalDialog.setNegativeButton("取消", null);
                // 显示
                normalDialog.show();
            }
        }
    }

}
