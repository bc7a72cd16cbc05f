/*
 * Works as a test screen: each bound button starts one feature with fixed sample data. The
 * features include web pages, a payment screen, location, login and message screens, share
 * helpers, a mini program launch and a log dump of device and version details. All clicks go
 * through one ButterKnife-bound method that switches on the view id. Screens started for a result
 * report back to onActivityResult, which, like onResume, only logs an extra read from the intent
 * that launched this activity. dialogChoice converts a coordinate pair and lets the user pick one
 * of two map apps.
 */
package com.telribex.reginet.yizhangb.discard.xxdj.ui;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import butterknife.OnClick;

import com.example.caller.BankABCCaller;
import com.telribex.reginet.yizhangb.R;
import com.telribex.reginet.yizhangb.myapp.MyApp;
import com.telribex.reginet.yizhangb.program.base.constant.MyUrl;
import com.telribex.reginet.yizhangb.program.base.entity.ActivityCollector;
import com.telribex.reginet.yizhangb.program.base.ui.BaseActivity;
import com.telribex.reginet.yizhangb.program.home.storeunion.ui.StoreUnionQRActivity;
import com.telribex.reginet.yizhangb.program.main.ui.PermissionCheckActivity;
import com.telribex.reginet.yizhangb.program.mine.login.ui.LoginNewDialogActivity;
import com.telribex.reginet.yizhangb.program.mine.message.ui.MessageActivity;
import com.telribex.reginet.yizhangb.program.mine.order.service.ui.ServiceWorkLocationActivity;
import com.telribex.reginet.yizhangb.program.mine.order.service.ui.TalkAboutFinishActivity;
import com.telribex.reginet.yizhangb.program.mine.pay.paying.UnifyPayActivity;
import com.telribex.reginet.yizhangb.program.other.web.ui.OnlyWebActivity;
import com.telribex.reginet.yizhangb.program.test_poi.PoiTestActivity;
import com.telribex.reginet.yizhangb.utils.BankabcUtil;
import com.telribex.reginet.yizhangb.utils.LogUtils;
import com.telribex.reginet.yizhangb.utils.MapSoftUtil;
import com.telribex.reginet.yizhangb.utils.MyHttpUtils;
import com.telribex.reginet.yizhangb.utils.NewShareUtils;
import com.telribex.reginet.yizhangb.utils.TransUtils;
import com.telribex.reginet.yizhangb.utils.UpdateUtils;
import com.telribex.reginet.yizhangb.utils.WechatShareUtils;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.openapi.IWXAPI;

import java.lang.reflect.Field;
import java.util.HashMap;

public class MineTestActivity extends BaseActivity  {

    /**
     * Reused by several cases to hold the intent being started; nothing reads them after
     * startActivity, so no state carries from one click to the next.
     */
    private Intent intent,intent1;

    @Override
    public int getLayoutId() {
        return R.layout.activity_mine_test;
    }

    @Override
    public void initData() {

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Read from getIntent(), the intent that started this activity, so the value is null when
        // that intent carried no such extra.
        String param = getIntent().getStringExtra("from_bankabc_param");
        LogUtils.e("onResume:param:" + param);
    }

    /**
     * Only the ids listed here reach the switch; btn10, btn11 and btn16 are listed but have no
     * case, so tapping them does nothing.
     */
    @OnClick({R.id.btn3, R.id.btn1, R.id.btn2, R.id.btn6, R.id.btn10, R.id.btn11, R.id.btn12, R.id.btn13, R.id.btn14, R.id.btn15, R.id.btn16, R.id.btn17, R.id.btn18, R.id.btn19, R.id.btn21, R.id.btn22, R.id.btn23, R.id.btn24, R.id.btn25, R.id.btn26, R.id.btn27, R.id.btn28, R.id.btn32, R.id.btn29, R.id.btn4, R.id.btn30, R.id.btn31})
    public void onClick(View view) {

        switch (view.getId()) {
            case R.id.btn1:

                startActivity(new Intent(MineTestActivity.this, StoreUnionQRActivity.class));
                break;

            case R.id.btn2:
                Intent intent2 = new Intent(MineTestActivity.this, OnlyWebActivity.class);
                intent2.putExtra("url", "http://service.app.example/index_ttt.html?type=3&id=178");
                intent2.putExtra("title", "抽奖");
                intent2.putExtra("shared_title", "分享测试");
                startActivity(intent2);

                break;
            case R.id.btn3:

                UpdateUtils.goToMarket(this);

                // This is only valid on a thread that has no Looper. The main thread already has
                // one, so it is skipped there.
                if (Looper.myLooper() == null) {
                    Looper.prepare();
                }
                break;

            case R.id.btn4:
                Intent intent4 = new Intent(MineTestActivity.this, OnlyWebActivity.class);
                intent4.putExtra("url", "http://service.app.example/index_ttt.html?type=4&id=7");
                intent4.putExtra("title", "抽奖");
                intent4.putExtra("shared_title", "分享测试");
                startActivity(intent4);

                break;

            case R.id.btn6:
                Intent intent6 = new Intent(MineTestActivity.this, UnifyPayActivity.class);
                LogUtils.e("    order_number:" + "123" + "    payurl:" + MyUrl.PayForVip);
                intent6.putExtra("order_number", "123");
                intent6.putExtra("url", MyUrl.PayForVip);
                intent6.putExtra("real_price", "12.0");
                intent6.putExtra("name", "逸+会员（一年）");
                intent6.putExtra("type", UnifyPayActivity.TYPE_VIP);
                // Started with request code 0, like the asset page and the POI screen below;
                // whatever comes back only triggers the logging in onActivityResult.
                startActivityForResult(intent6, 0);

                break;
            case R.id.btn12:

                Intent intent12 = new Intent(MineTestActivity.this, ServiceWorkLocationActivity.class);
                intent12.putExtra("workman_name", "鹰眼测试2");
                intent12.putExtra("workman_phone", "13800000001");
                startActivity(intent12);

                break;
            case R.id.btn13:

                startActivity(new Intent(this, MessageActivity.class));

                break;
            case R.id.btn14:

                HashMap<String, Object> params = new HashMap<>();
                params.put("order_state", 100);

                // The new Handler has no handleMessage of its own, so whichever of codes 1 or 0 is
                // posted back is not processed here.
                MyHttpUtils.okHttpUtilsHead(this, params, new Handler(), 1, 0, MyUrl.ShopOrderList);

                break;
            case R.id.btn15:

                intent1 = new Intent(MineTestActivity.this, ServiceWorkLocationActivity.class);
                intent1.putExtra("workman_name", "鹰眼测试");
                intent1.putExtra("workman_phone", "13800000000");
                startActivity(intent1);

                break;
            case R.id.btn17:

                //判断农行app是否安装
                if (BankABCCaller.isBankABCAvaiable(MineTestActivity.this)) {
                    LogUtils.e("获取包名：" + getPackageName());
                    LogUtils.e("获取类名：" + MineTestActivity.this.getClass().getName());
                    // Passes this app's package name and this activity's class name to the caller
                    // library, along with the action string and a token string.
                    BankABCCaller.startBankABC(MineTestActivity.this, getPackageName(), MineTestActivity.this.getClass().getName(), "pay", "YOUR_BANKABC_TOKEN");
                } else {
                    //去下载农行app
                    BankabcUtil.goToBankabcaInstall(this);
                }

                break;
            case R.id.btn18:

                intent1 = new Intent(this, LoginNewDialogActivity.class);
                // FLAG_ACTIVITY_NEW_TASK launches the login screen into a separate task rather
                // than on top of this one, unless a task with its affinity already exists.
                intent1.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent1);

                break;

            case R.id.btn19:

                Intent intent19 = new Intent(this, OnlyWebActivity.class);
                intent19.putExtra("title", "与H5交互");
                intent19.putExtra("url", "file:///android_asset/jump_times_card.html");
                intent19.putExtra("desc", "测试与H5交互");

                intent19.putExtra("img_url", "https://cdn.app.example/2018-04-28-081709.png");
                startActivityForResult(intent19, 0);

                break;

            case R.id.btn21:

                startActivity(new Intent(this,PermissionCheckActivity.class));

                break;

                case R.id.btn22:

                    Intent intent22 = new Intent(this, OnlyWebActivity.class);
                    intent22.putExtra("url", "http://serve.app.example/user/api/activity_shop.html");
                    intent22.putExtra("title", "测试网页");
                    startActivity(intent22);

                break;

                case R.id.btn23:
                    WechatShareUtils.shareMusic(this);
                    break;

                case R.id.btn24:
                    WechatShareUtils.shareImage(this);
                    break;

                case R.id.btn25:

                    WechatShareUtils.shareUrl(this);

                break;

            case R.id.btn26:
                WechatShareUtils.shareMiniProGram(this);
                break;

            case R.id.btn27:

                collectCrashDeviceInfo(this);

                break;

                case R.id.btn28:

                    intent = new Intent(this, TalkAboutFinishActivity.class);
                    intent.putExtra("type", "service");
                    startActivity(intent);

                break;

                case R.id.btn29:

                    NewShareUtils.showShareWxApplet(this, null,"微信小程序", "分享微信小程序","YOUR_MINI_PROGRAM_ID", "pages/goodsDetail/goodsDetail?id=168&ttt=123", "https://cdn.app.example/2018-09-21-085939.jpg");

                break;


            case R.id.btn30:

                // The IWXAPI instance comes from the application class. The request names the mini
                // program by the id string set below, opens the given page path and selects the
                // release build type.
                IWXAPI api = MyApp.getWxapi();
                WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
                req.userName = "YOUR_MINI_PROGRAM_ID"; // 填小程序原始id
                req.path = "pages/index/index";
                req.miniprogramType = WXLaunchMiniProgram.Req.MINIPTOGRAM_TYPE_RELEASE;// 可选打开  开发版，体验版和正式版
                api.sendReq(req);
                break;

            case R.id.btn31:

                intent = new Intent(MineTestActivity.this, TalkAboutFinishActivity.class);

                    intent.putExtra("type", "shop");


                startActivity(intent);

                break;

            case R.id.btn32:

                startActivityForResult(new Intent(MineTestActivity.this, PoiTestActivity.class), 0);

                break;

        }
    }

    //参数为百度坐标的纬度、经度
    private void dialogChoice(String baidu_lat, String baidu_lng) {
        // Double.parseDouble throws NumberFormatException for non-numeric text and
        // NullPointerException for null, before any dialog appears; the converted pair in doubles
        // is used only by the second choice.
        double[] doubles = TransUtils.bd09_To_Gcj02(Double.parseDouble(baidu_lat), Double.parseDouble(baidu_lng));
        final String[] items = {"百度地图", "高德地图"};
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("单选");
        builder.setIcon(R.drawable.logo);
        // Item 0 starts checked; a tap runs the matching branch at once, and this listener does
        // not dismiss the dialog.
        builder.setSingleChoiceItems(items, 0, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                switch (which) {
                    case 0:
                        // This map app receives the coordinates exactly as passed in, while the
                        // other branch receives the converted values doubles[0] and doubles[1].
                        MapSoftUtil.goToBaiDuActivity(MineTestActivity.this, "秦皇岛火车站", "火车站", "" + baidu_lat, "" + baidu_lng);
                        break;
                    case 1:
                        MapSoftUtil.goToNaviActivity(MineTestActivity.this, "yizhangb", "火车站", "" + doubles[0], "" + doubles[1], "1", "0", null);
                        break;
                }
            }
        });
        builder.create().show();
    }


    //打印存活的Activity、版本信息和设备信息
    public void collectCrashDeviceInfo(Context ctx) {
        try {
            try {
                // This inner try catches any exception thrown while walking the shared activity
                // list, so a failure there still lets the version and Build fields be logged.
                if (ActivityCollector.activities != null && ActivityCollector.activities.size() > 0) {
                    for (int i = 0; i < ActivityCollector.activities.size(); i++) {
                        Activity activity = ActivityCollector.activities.get(i);
                        if (activity != null && !TextUtils.isEmpty(activity.getLocalClassName())) {
                            // i is the index in ActivityCollector.activities, so skipped null or
                            // unnamed entries leave gaps in the logged numbers.
                            LogUtils.e(i + "living classes activity：" + activity.getLocalClassName());
                        }
                    }
                }
            } catch (Exception e) {
                LogUtils.e("e:" + e.getMessage());
                e.printStackTrace();
            }
            // A NameNotFoundException here jumps to the outer catch and skips only the version
            // lines; the Build field loop after that try still runs.
            PackageInfo pi = ctx.getPackageManager().
                    getPackageInfo(ctx.getPackageName(), PackageManager.GET_ACTIVITIES);
            if (pi != null) {
                String versionName = pi.versionName == null ? "null" : pi.versionName;
                String versionCode = pi.versionCode + "";
                LogUtils.e("versionName：" + versionName);
                LogUtils.e("VERSION_CODE：" + versionCode);
            }
        } catch (PackageManager.NameNotFoundException e) {
            LogUtils.e("Error while collect package info" + e);
        }

        // getDeclaredFields also returns private fields, hence setAccessible. field.get(null)
        // reads static fields, and a field that throws is logged and skipped without stopping the
        // loop.
        Field[] fields = Build.class.getDeclaredFields();
        for (Field field : fields) {
            try {
                field.setAccessible(true);
                LogUtils.e("field.getName()：" + field.getName() + "    " + field.get(null));
            } catch (Exception e) {
                LogUtils.e("Error while collect crash info" + e);
            }

        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Like onResume, this reads the launching intent rather than the data returned to this
        // callback; requestCode, resultCode and data are not examined.
        String param = getIntent().getStringExtra("from_bankabc_param");
        LogUtils.e("onActivityResult:param:" + param);
    }

}
